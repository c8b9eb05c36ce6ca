/*
 * Selection listener for a GalleryPageView's gallery. It passes each selected position to
 * setPageIndex and stores, in the layout's shared first-page list at the view's index, whether
 * position 0 is the one now selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.component.ModulePageLayout;

public final class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
    private ModulePageLayout layout;
    private GalleryPageView spinner;
    
    public GallerySelectionListener(ModulePageLayout layout, GalleryPageView spinner) {
        super();
        this.layout = layout;
        this.spinner = spinner;
    }
    
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        this.spinner.setPageIndex(position);
        if (position == 0) {
            ModulePageLayout.getFirstPageFlags(this.layout).set(this.spinner.index, true);
        } else {
            ModulePageLayout.getFirstPageFlags(this.layout).set(this.spinner.index, false);
        }
    }
    
    public final void onNothingSelected(AdapterView parent) {}
}

/*
 * Keeps the layout's shared first-page flag for one GalleryPanel in step with its gallery. The
 * entry at panel.index, the slot the panel reserved when it was built, becomes true when position
 * 0 is selected and false for any other position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.component.ModulePageLayout;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private GalleryPanel panel;
    
    GalleryItemSelectedListener(GalleryPanel panel, ModulePageLayout layout) {
        super();
        this.panel = panel;
    }
    
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (position == 0) {
            ModulePageLayout.getFirstPageFlags(this.panel.layout).set(this.panel.index, true);
        } else {
            ModulePageLayout.getFirstPageFlags(this.panel.layout).set(this.panel.index, false);
        }
    }
    
    public final void onNothingSelected(AdapterView parent) {}
}

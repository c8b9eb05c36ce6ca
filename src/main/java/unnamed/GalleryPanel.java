/*
 * A gallery module for ModulePageLayout, inflated from module_gallery with its bar hidden.
 * Building it appends one entry to each of two shared lists in the layout: a touch state starting
 * false and a first-page flag starting true. The new slot index is then handed to its touch and
 * selection listeners, which write those entries.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;
import cn.zhui.client2410172.component.MyGallery;

public final class GalleryPanel extends LinearLayout {
    boolean autoScrollEnabled = true;
    int index;
    public MyGallery gallery;
    private RelativeLayout lastBar;
    final ModulePageLayout layout;
    
    public GalleryPanel(ModulePageLayout layout, Context context) {
        super(context);
        this.layout = layout;
        inflate(context, R.layout.module_gallery, this);
        this.gallery = (MyGallery) this.findViewById(R.id.moduleGallery);
        this.lastBar = (RelativeLayout) this.findViewById(R.id.moduleGalleryBar);
        this.lastBar.setVisibility(View.GONE);
        this.gallery.setSpacing(-1);
        ModulePageLayout.getGalleryTouchStates(layout).add(Boolean.valueOf(false));
        ModulePageLayout.getFirstPageFlags(layout).add(Boolean.valueOf(true));
        // The slot is taken from the touch-state list's length. This only matches the first-page
        // list while both lists grow together, one entry each per panel.
        this.index = ModulePageLayout.getGalleryTouchStates(layout).size() - 1;
        
        this.gallery.setOnTouchListener(new GalleryTouchListener(this, layout));
        this.gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, layout));
    }
}

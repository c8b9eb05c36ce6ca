/*
 * Marks a GalleryPanel's slot in the layout's shared touch-state list as touched while a finger is
 * down or moving, and clears it on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.component.ModulePageLayout;

final class GalleryTouchListener implements View.OnTouchListener {
    private GalleryPanel panel;
    
    GalleryTouchListener(GalleryPanel panel, ModulePageLayout layout) {
        super();
        this.panel = panel;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            ModulePageLayout.getGalleryTouchStates(this.panel.layout).set(this.panel.index, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ModulePageLayout.getGalleryTouchStates(this.panel.layout).set(this.panel.index, false);
        }
        
        // Returning false leaves the event unconsumed, so the gallery still handles it itself.
        return false;
    }
}

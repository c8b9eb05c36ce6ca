/*
 * Runs on its own thread and walks a GalleryPageView's gallery back and forth through its items.
 * It shares two pieces of state: the layout's per-gallery touch-state list and the view's
 * scrollEnabled direction flag.
 */
package unnamed;

import cn.zhui.client2410172.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Loop that moves the gallery one step every 3000 ms and reverses direction at either end, until
 * its thread is interrupted.
 */
public final class AutoScrollTask implements Runnable {
    private ArrayList items;
    private ModulePageLayout layout;
    private GalleryPageView spinner;
    
    public AutoScrollTask(ModulePageLayout layout, GalleryPageView spinner, ArrayList items) {
        super();
        this.layout = layout;
        this.spinner = spinner;
        this.items = items;
    }
    
    public final void run() {
        
        while (true) {
        	try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) { return; }
        	
            // Each tick resets this gallery's entry in the layout's shared touch-state list, at
            // the slot given by spinner.index.
            ModulePageLayout.getGalleryTouchStates(this.layout).set(this.spinner.index, false);
            int selItem = this.spinner.gallery.getSelectedItemPosition();
            // scrollEnabled true means stepping backwards. The flag flips once the position read
            // before the step is at an end. Example: with 4 items and selection 0, this tick calls
            // scrollPrevious and flips; later ticks call scrollNext until one starts at 3.
            if (this.spinner.scrollEnabled) {
            	this.spinner.gallery.scrollPrevious();
                if (selItem <= 0) {
                    this.spinner.scrollEnabled = !this.spinner.scrollEnabled;
                }
            } else {
            	this.spinner.gallery.scrollNext();
                if (selItem >= this.items.size() - 1) {
                    this.spinner.scrollEnabled = !this.spinner.scrollEnabled;
                }
            }
        }
    }
}

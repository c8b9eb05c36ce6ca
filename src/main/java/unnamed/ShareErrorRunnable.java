/*
 * Posted by ShareTask when the share request throws. It shows the exception's message in
 * ShareActivity's alert dialog; that message may be null.
 */
package unnamed;

import cn.zhui.client2410172.ShareActivity;

final class ShareErrorRunnable implements Runnable {
    private Exception e;
    private ShareTask outer;
    
    ShareErrorRunnable(ShareTask outer, Exception e) {
        super();
        this.outer = outer;
        this.e = e;
    }
    
    public final void run() {
        ShareActivity.showAlertDialog(this.outer.outer.activity, this.outer.outer.activity, this.e.getMessage());
    }
}

/*
 * Posted by ShareTask when the share request returns a failed status. On the handler's thread it
 * shows that response's status message in ShareActivity's alert dialog.
 */
package unnamed;

import cn.zhui.client2410172.ShareActivity;

final class ShareDoneRunnable implements Runnable {
    private ShareTask outer;
    
    ShareDoneRunnable(ShareTask outer) {
        super();
        this.outer = outer;
    }
    
    public final void run() {
        ShareActivity.showAlertDialog(this.outer.outer.activity, this.outer.outer.activity, ShareActivity.getResponse(this.outer.outer.activity).status.message);
    }
}

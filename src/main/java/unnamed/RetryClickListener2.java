/*
 * Retry button of the load error dialog: shows the detail page's progress dialog again and runs
 * the view's load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CommodityDetailPageView;

final class RetryClickListener2 implements
        DialogInterface.OnClickListener {
    private ErrorDialogRunnable3 parent;

    RetryClickListener2(ErrorDialogRunnable3 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommodityDetailPageView.getProgressDialog(parent.loader.view).show();
        new Thread(CommodityDetailPageView.getLoadRunnable(parent.loader.view)).start();
    }
}

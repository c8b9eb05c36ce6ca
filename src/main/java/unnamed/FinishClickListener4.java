/*
 * Negative button of the load error dialog: finishes the detail page's activity, which it reaches
 * through the parent runnable's loader and its view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CommodityDetailPageView;

final class FinishClickListener4 implements
        DialogInterface.OnClickListener {
    private ErrorDialogRunnable3 parent;

    FinishClickListener4(ErrorDialogRunnable3 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommodityDetailPageView.getActivity(parent.loader.view).finish();
    }
}

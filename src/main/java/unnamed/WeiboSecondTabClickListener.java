/*
 * Switches to page mode 1 when another mode is active. It shows the progress dialog and, after a
 * 500 ms delay on the view's handler, runs WeiboSecondTabSwitchRunnable.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeiboDetailPageView;

final class WeiboSecondTabClickListener implements View.OnClickListener {

    final WeiboPageBinder binder;

    WeiboSecondTabClickListener(WeiboPageBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        if (WeiboDetailPageView.getPageMode(binder.view) != 1) {
            WeiboDetailPageView.getProgressDialog(binder.view).show();
            WeiboDetailPageView.getHandler(binder.view).postDelayed(new WeiboSecondTabSwitchRunnable(this), 500L);
        }
    }

}

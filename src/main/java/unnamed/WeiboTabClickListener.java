/*
 * Switches to page mode 2 when another mode is active. It shows the progress dialog and, after a
 * 500 ms delay on the view's handler, runs WeiboTabSwitchRunnable.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeiboDetailPageView;

final class WeiboTabClickListener implements View.OnClickListener {

    final WeiboPageBinder binder;

    WeiboTabClickListener(WeiboPageBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        if (WeiboDetailPageView.getPageMode(binder.view) != 2) {
            WeiboDetailPageView.getProgressDialog(binder.view).show();
            WeiboDetailPageView.getHandler(binder.view).postDelayed(new WeiboTabSwitchRunnable(this), 500L);
        }
    }

}

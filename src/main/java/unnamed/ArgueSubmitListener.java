/*
 * When tapped, shows the argue screen's progress dialog and starts an ArgueSubmitTask on a new
 * thread, so the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.WeShopArgueActivity;

public final class ArgueSubmitListener implements android.view.View.OnClickListener
{

    public ArgueSubmitListener(WeShopArgueActivity argueactivity)
    {
        activity = argueactivity;
    }

    public final void onClick(View view)
    {
        // The dialog opens before the thread starts, because ArgueSubmitTask dismisses it on both
        // its success and failure paths.
        WeShopArgueActivity.getProgressDialog(activity).show();
        (new Thread(new ArgueSubmitTask(this))).start();
    }

    final WeShopArgueActivity activity;
}

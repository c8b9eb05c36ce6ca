/*
 * Closes the argue screen when its view is tapped; nothing is saved or sent.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.WeShopArgueActivity;

public final class CloseClickListener implements android.view.View.OnClickListener
{

    public CloseClickListener(WeShopArgueActivity argueactivity)
    {
        activity = argueactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    private WeShopArgueActivity activity;
}

/*
 * A dialog button that closes PaylistActivity, returning the action item's uiControl value as the
 * result code.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.PaylistActivity;

public final class PaylistCloseListener implements android.content.DialogInterface.OnClickListener
{

    public PaylistCloseListener(PaylistActivity paylistactivity)
    {
        activity = paylistactivity;
    }

    public final void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
        // The caller receives uiControl as the result code, the same value the success path in
        // PaylistResultHandler returns.
        activity.setResult(activity.actionItem.uiControl);
        activity.finish();
    }

    private PaylistActivity activity;
}

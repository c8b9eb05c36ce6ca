/*
 * Asks the user to confirm that payment has been completed. Only the OK button acts, through
 * PayDoneDialogListener; cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2410172.WeShopPayActivity;

public final class PayConfirmListener implements android.view.View.OnClickListener
{

    public PayConfirmListener(WeShopPayActivity weshoppayactivity)
    {
        activity = weshoppayactivity;
    }

    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The negative button has a null listener, so pressing it only dismisses the dialog.
        builder.setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.prompt).setMessage(R.string.pay_done_confirm).setPositiveButton(R.string.ok, new PayDoneDialogListener(this)).setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    final WeShopPayActivity activity;
}

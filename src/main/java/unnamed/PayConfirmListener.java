package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2410172.WeShopPayActivity;

/**
 * Asks the user to confirm that payment is done. Only the positive button continues, and the
 * negative one just closes the dialog.
 */
public final class PayConfirmListener implements android.view.View.OnClickListener
{

    public PayConfirmListener(WeShopPayActivity weshoppayactivity)
    {
        activity = weshoppayactivity;
    }

    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(0x7f02008b).setTitle(0x7f070024).setMessage(0x7f0700bc).setPositiveButton(0x7f070021, new PayDoneDialogListener(this)).setNegativeButton(0x7f070022, null);
        builder.show();
    }

    final WeShopPayActivity activity;
}

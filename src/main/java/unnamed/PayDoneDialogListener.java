/*
 * Runs when the user confirms payment is done. It returns result code 1 to the pay screen's
 * caller, then opens BaseActivity with buyok set to false and the pay screen's target user id, and
 * finishes the pay screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.WeShopPayActivity;

final class PayDoneDialogListener implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        parent.activity.setResult(1);

        Intent intent = new Intent(parent.activity.getBaseContext(), BaseActivity.class);
        ActionItem actionItem = new ActionItem();

        // BaseActivity receives a fresh ActionItem whose only field set here is this type value.
        // PayResultHandler uses the same value on its success path.
        actionItem.type = 0x30d43;
        intent.putExtra("buyok", false);
        intent.putExtra("toUID", WeShopPayActivity.getToUid(parent.activity));
        intent.putExtra("ActionItem", actionItem);

        parent.activity.startActivityForResult(intent, 0xeb4a);
        parent.activity.finish();
    }

    private PayConfirmListener parent;

    PayDoneDialogListener(PayConfirmListener payConfirmListener)
    {
    
        parent = payConfirmListener;
    }
}

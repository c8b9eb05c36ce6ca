/*
 * A dialog button that sets the PhoneGap screen's result to RESULT_CANCELED without finishing it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2410172.PhoneGap;

public final class PhoneGapCancelListener implements android.content.DialogInterface.OnClickListener
{

    public PhoneGapCancelListener(PhoneGap phoneGap)
    {
        this.phoneGap = phoneGap;
    }

    public final void onClick(DialogInterface dialog, int i)
    {
        // Only the result is set; the screen stays open until something else finishes it.
        phoneGap.setResult(Activity.RESULT_CANCELED);
    }

    private PhoneGap phoneGap;
}

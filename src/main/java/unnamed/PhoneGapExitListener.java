/*
 * A dialog button that sets RESULT_OK on the PhoneGap screen, asks the application object to exit,
 * and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2410172.MyApplication;
import cn.zhui.client2410172.PhoneGap;

public final class PhoneGapExitListener implements android.content.DialogInterface.OnClickListener
{

    public PhoneGapExitListener(PhoneGap phoneGap)
    {
        this.phoneGap = phoneGap;
    }

    public final void onClick(DialogInterface dialog, int i)
    {
        phoneGap.setResult(Activity.RESULT_OK);
        MyApplication.instance.exit();
        // System.exit(0) ends the process, so no lifecycle callbacks or later code run after this
        // line.
        System.exit(0);
    }

    private PhoneGap phoneGap;
}

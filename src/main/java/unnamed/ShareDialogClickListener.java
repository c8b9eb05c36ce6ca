/*
 * A DialogInterface click listener for ShareActivity dialogs whose onClick takes no action.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.ShareActivity;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    public ShareDialogClickListener(ShareActivity activity) {
        super();
    }
    
    public final void onClick(DialogInterface dialog, int which) {}
}

/*
 * Handles the OK button of the plain alert that AlertResultTask builds, acting only when that
 * response succeeded. The host's own actionItem.uiControl picks the step: 1 finishes the host
 * activity, 6 finishes it with result code 2, and 7 and 8 start main; any other value leaves the
 * screen as it is.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.main;

final class AlertOkListener implements DialogInterface.OnClickListener {
    private AlertResultTask task;
    
    AlertOkListener(AlertResultTask task) {
        super();
        this.task = task;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        if (this.task.result.response.success) {
            switch (this.task.host.actionItem.uiControl) {
            case 1:
                this.task.host.activity.finish();
                break;
            case 6:
                this.task.host.activity.setResult(2);
                this.task.host.activity.finish();
                break;
            case 7:
                Intent mainIntent = new Intent(this.task.host.activity, main.class);
                // Together with CLEAR_TOP, SINGLE_TOP hands the intent to a main already at the
                // top of the task instead of creating a new one.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.task.host.activity.startActivity(mainIntent);
                break;
            case 8:
                Intent intent = new Intent(this.task.host.activity, main.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Unlike case 7, this start sets no SINGLE_TOP flag and adds the RELOAD extra.
                intent.putExtra("RELOAD", true);
                this.task.host.activity.startActivity(intent);
            }
        }
    }
}

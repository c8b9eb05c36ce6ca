/*
 * Shows the outcome of an API call held in an ApiResultHolder on the activity of an
 * ActivityHolder. It takes one of three paths: a login prompt, the AlertDialogActivity screen when
 * the response lists actions, or a plain alert whose OK button AlertOkListener handles. Because it
 * builds dialogs and starts activities, it has to run on the main thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.AlertDialogActivity;

import java.io.Serializable;

final class AlertResultTask implements Runnable {
    final ActivityHolder host;
    final ApiResultHolder result;
    
    AlertResultTask(ActivityHolder host, ApiResultHolder result) {
        super();
        this.host = host;
        this.result = result;
    }
    
    public final void run() {
        // An action refused for want of a login asks the user to log in.
        if (this.result.needLogin) {
            new LoginDialogHolder(this.host, this.result.response.message).show();
            return;
        }
        // Only the first action is passed on, and its uiControl is also sent on its own. The reply
        // comes back to the host's onActivityResult with request code 60234.
        if (this.result.response.actions != null && this.result.response.actions.size() > 0) {
            Intent intent = new Intent(this.host.activity, AlertDialogActivity.class);
            intent.putExtra("ReturnCode", this.result.response.message);
            intent.putExtra("Status", this.result.response.success);
            intent.putExtra("UIControl", this.result.response.actions.get(0).uiControl);
            intent.putExtra("ActionItem", (Serializable) this.result.response.actions.get(0));
            this.host.activity.startActivityForResult(intent, 60234);
        } else {
            // With a null or empty action list the message shows in a simple alert, and
            // AlertOkListener reads this task's result and host.
            new AlertDialog.Builder(this.host.activity).setIcon(R.drawable.ic_action_bar_bell).setTitle(R.string.title_tips).setMessage(this.result.response.message).setNegativeButton(R.string.btnOk, new AlertOkListener(this)).show();
        }
    }
}

/*
 * Posted from HtmlLoadRunnable's error path to show the load exception's message in an alert on
 * the host activity, with retry and quit buttons whose listeners reach back through this object's
 * parent. If building or showing the dialog throws, the message appears as a long toast instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ContentShowView;

final class ErrorDialogRunnable2 implements Runnable {

	final HtmlLoadRunnable parent;
	private Exception exception;
	ErrorDialogRunnable2(HtmlLoadRunnable parent,Exception e){
		this.parent = parent;
		this.exception = e;
	}
	
	@Override
	public final void run() {
		try{
            new AlertDialog.Builder(ContentShowView.getHostActivity(parent.view)).setIcon(
                    R.drawable.ic_dialog_alert).setTitle(R.string.process_alert).setMessage(
                    		exception.getMessage()).setPositiveButton(R.string.retry_action,
                            new ContentRetryListener(this)).setNegativeButton(
                    R.string.quit_action, new ErrorExitListener(this)).show();
        }catch(Exception e){
            Toast.makeText(ContentShowView.getHostActivity(parent.view),
            	exception.getMessage(), Toast.LENGTH_LONG).show();
        }
	}

}

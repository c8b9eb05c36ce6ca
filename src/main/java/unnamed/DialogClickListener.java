/*
 * Handles a button press in the alert dialog activity. In finish mode it sets a result code or
 * returns to the main screen; otherwise it runs the activity's pending action, if there is one,
 * and does not finish the activity here.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.component.AlertDialogActivity;
import cn.zhui.client2410172.main;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	
	private AlertDialogActivity activity;
	
	public DialogClickListener(AlertDialogActivity dialogActivity){
		this.activity = dialogActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (AlertDialogActivity.isFinishMode(activity))
		{
			switch(AlertDialogActivity.getResultType(activity))
			{
				case 1:
					this.activity.setResult(1);
					break;
				case 2:
					this.activity.setResult(2);
					break;
				case 6:
					this.activity.setResult(6);
					break;
				// Types 7 and 8 bring the main activity to the front with CLEAR_TOP and SINGLE_TOP
				// and return before finish(); 8 also sends RELOAD as true. Unlisted types finish
				// without setting a result.
				case 7:
					Intent intent = new Intent(activity, main.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					activity.startActivity(intent);
					return;
				case 8:
					intent = new Intent(activity, main.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("RELOAD",true);
					activity.startActivity(intent);
					return;
			}
			this.activity.finish();
			
		}else
		{
			if (AlertDialogActivity.getPendingAction(this.activity) != null)
			{
				ActionDispatcher.doAction(this.activity, AlertDialogActivity.getPendingAction(activity), null);
			}
		}
		
	}
}

/*
 * Submit button handler. It hides the keyboard, then toasts when the view reports it cannot
 * submit. Otherwise it runs EvaluationSubmitTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopEvaluationView;

public final class EvaluationSubmitListener implements View.OnClickListener {
	final WeShopEvaluationView view;
	
	public EvaluationSubmitListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopEvaluationView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopEvaluationView.getInput(this.view).getWindowToken(), 0);
		if (!WeShopEvaluationView.canSubmit(this.view))
			Toast.makeText(WeShopEvaluationView.getActivity(this.view), R.string.ws_msg_remark_empty, Toast.LENGTH_SHORT).show();
		else {
			// Joins the first id of each uploaded picture with a trailing comma, e.g. ids 12 and
			// 34 give "12,34,"; no uploads give an empty string.
			String picIds = "";
			for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.view).size(); i++) {
				picIds += WeShopEvaluationView.getUploadedPics(this.view).get(i).ids.get(0) + ",";
			}
			new Thread(new EvaluationSubmitTask(this, picIds)).start();
		}
	}
}

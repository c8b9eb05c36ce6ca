/*
 * Opens the picture picker when tapped. It starts BaseActivity for a result with action type
 * 200007, the first cover info and the currently selected pictures. It uses request code 60234,
 * which EvaluationActivityResultHandler answers.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopEvaluationView;

import java.io.Serializable;

public final class EvaluationPicPickListener implements View.OnClickListener {
	final WeShopEvaluationView view;
	
	public EvaluationPicPickListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// With no cover info there is nothing to pass, so a message is posted to the view's
		// handler instead.
		if (WeShopEvaluationView.getCoverInfos(this.view).size() > 0) {
			Intent intent = new Intent(WeShopEvaluationView.getActivity(this.view), BaseActivity.class);
			
			ActionItem actionItem = new ActionItem();
			actionItem.type = 200007;
			intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(this.view).get(0));
			intent.putExtra("ActionItem", actionItem);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.view));
			WeShopEvaluationView.getActivity(this.view).startActivityForResult(intent, 60234);
		} else
			WeShopEvaluationView.getHandler(this.view).post(new EvaluationEmptyPicTask(this));
	}
}

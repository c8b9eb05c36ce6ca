/*
 * Handles the picture picker's result for the evaluation screen. It stores the returned pictures
 * on the view and switches between the single add view and the picture grid. It then starts an
 * upload task for each picture still below 100 percent. It reacts only to request code 60234, the
 * code EvaluationPicPickListener sends, and only when the result code is 50000.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationActivityResultHandler implements ActivityResultListener {
	private WeShopEvaluationView view;
	
	public EvaluationActivityResultHandler(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			if (resultCode == 50000) {
				// A missing extra leaves the previously selected list in place, so the checks
				// below still run against that list.
				ArrayList pictures = data.getParcelableArrayListExtra("SelectedPics");
				if (pictures != null) {
					WeShopEvaluationView.setSelectedPics(this.view, pictures);
				}
				// The grid is shown only when the list holds more than one entry; with one entry
				// or none, the add view is shown instead.
				if (WeShopEvaluationView.getSelectedPics(this.view).size() > 1) {
					WeShopEvaluationView.getAddPicView(this.view).setVisibility(View.GONE);
					WeShopEvaluationView.getPicGrid(this.view).setVisibility(View.VISIBLE);
					// A new adapter is built on each result and keeps the list it is given, so the
					// grid draws straight from the view's selected list.
					WeShopEvaluationView.setPicAdapter(this.view, new EvaluationPicAdapter(this.view, WeShopEvaluationView.getSelectedPics(this.view)));
					WeShopEvaluationView.getPicGrid(this.view).setAdapter(WeShopEvaluationView.getPicAdapter(this.view));
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopEvaluationView.getInputLayout(this.view).getLayoutParams();
					// BELOW places the input under the divider above the grid.
					params.addRule(RelativeLayout.BELOW, R.id.pe_divider_1);
					WeShopEvaluationView.getInputLayout(this.view).setLayoutParams(params);
					// the last entry is the "add" button; upload every picture not yet finished
					for (int i = 0; i < WeShopEvaluationView.getPicAdapter(this.view).getCount() - 1; i++) {
						PhotoItem photoItem = WeShopEvaluationView.getPicAdapter(this.view).getEntry(i);
						if (photoItem.progress != 100) {
							// Each task is built with the entry's index i.
							PhotoUploadTask task = new PhotoUploadTask(this.view, i);
							// executeOnExecutor needs API 11; older devices fall back to execute. The
							// shared pool runs the uploads side by side.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
							} else {
								task.execute(new Void[0]);
							}
						}
					}
				} else {
					WeShopEvaluationView.getAddPicView(this.view).setVisibility(View.VISIBLE);
					WeShopEvaluationView.getPicGrid(this.view).setVisibility(View.GONE);
				}
			}
		}
	}

}

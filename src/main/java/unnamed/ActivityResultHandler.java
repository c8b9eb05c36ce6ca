/*
 * Routes an activity result to its ActionView and holds it back while the view is still loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client2410172.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
	private ActionView view;
	public ActivityResultHandler(ActionView view){
		this.view = view;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped without touching any pending state.
		if(resultCode == Activity.RESULT_OK)
		{
			// keep the result until the view has finished loading
			if ( !ActionView.isLoaded ( view ) ) {
				
				// LayoutBuilderRunnable replays these stored values once it marks the view loaded,
				// then clears the pending flag.
				ActionView.setRequestCode(view,requestCode);
				ActionView.setResultCode( view,resultCode);
				ActionView.setResultData(view,data);
				ActionView.setResultPending(view,true);
			}
			else
			{
				ActionView.setResultPending(view,false);
				view.handleActivityResult(requestCode, resultCode, data);
			}
		}
	}
}

/*
 * Submits an order evaluation off the main thread. It reads the typed text and sends it with the
 * picture ids in one request. It posts the outcome to the view's handler, where the toast, message
 * and finish calls run.
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopEvaluationView;

import org.json.JSONObject;

final class EvaluationSubmitTask implements Runnable {
	final EvaluationSubmitListener owner;
	private String picIds;
	
	EvaluationSubmitTask(EvaluationSubmitListener owner, String picIds) {
		this.owner = owner;
		this.picIds = picIds;
	}

	@Override
	public final void run() {
		try {
			String text = WeShopEvaluationView.getInput(this.owner.view).getText().toString();
			// An empty text with pictures attached is replaced by the tip string; empty text with
			// no pictures is sent as is.
			if (text.equals("") && !picIds.equals(""))
				text = WeShopEvaluationView.getActivity(this.owner.view).getString(R.string.ws_msg_evaluation_tip);
			// The text is URL-encoded but picIds goes in as built; only the StatusInfo object of
			// the JSON reply feeds the LoadResult.
			LoadResult r = new LoadResult(new JSONObject(HttpClient.fetch(WeShopEvaluationView.getActivity(this.owner.view), 
					UrlHelper.getBaseUrl(WeShopEvaluationView.getActivity(this.owner.view), "") + "/weshop/order/WsOrderFinish." + UrlHelper.pageExtension + "?" + 
						WeShopEvaluationView.getOrderParams(this.owner.view) + "&msg=" + UrlHelper.encode(text) + "&PicIds=" + this.picIds +
							UrlHelper.getCommonParams(WeShopEvaluationView.getActivity(this.owner.view)), 
								0, true, false)).optJSONObject("StatusInfo"));
			if (!r.success) {
				WeShopEvaluationView.getHandler(this.owner.view).post(new EvaluationSubmitResultTask(this, r));
			} else {
				WeShopEvaluationView.getHandler(this.owner.view).post(new EvaluationSubmitSuccessTask(this));
			}
		} catch (Exception e) { 
			WeShopEvaluationView.getHandler(this.owner.view).post(new EvaluationSubmitErrorTask(this, e)); 
		}
	}
}

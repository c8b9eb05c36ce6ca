/*
 * Loads a page in the background and then either starts an activity for it or embeds a view for it
 * into a given container. The constructor shows a spinner dialog at once. doInBackground calls
 * fetchPage, which picks a loader call by actionItem.moduleType. onPostExecute then reads the
 * result on the main thread and dismisses the dialog. The context is cast to Activity, and to
 * BaseActivity when embedding, so it must be one. A failed status or a thrown exception is
 * reported through ActionDispatcher.postToHandler instead of showing a page.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.component.LayoutRelative;
import cn.zhui.client2410172.view.CommodityDetailPageView;
import cn.zhui.client2410172.view.ContentShowView;
import cn.zhui.client2410172.view.PersonDetailPageView;
import cn.zhui.client2410172.view.WeiboDetailPageView;

public final class HtmlPageLoadTask extends AsyncTask {

	private Context context;
	private ProgressDialog progressDialog;
	private Intent intent;
	private ActionItem actionItem;
	private InnerItem innerItem;
	/**
	 * A negative value embeds a view into container. 0 starts BaseActivity with the page. 1 starts
	 * it for a result.
	 */
	private int openMode;
	/**
	 * container and layoutParams are read only when openMode is negative.
	 */
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Appended to actionItem.actionParam in every loader call, e.g. param "a" with suffix "&p=2"
	 * sends "a&p=2".
	 */
	private String pathSuffix;
	/**
	 * Set by fetchPage on the background thread and left null when the loader throws.
	 */
	private HtmlPageInfo result;

	public HtmlPageLoadTask(Context context, ActionItem actionItem, String pathSuffix, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams){

		this.context = context;
		this.actionItem = actionItem;
		this.openMode = openMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.pathSuffix = pathSuffix;
		// The dialog appears when the task is constructed, not when it is executed. Back or an
		// outside touch only hides it; no cancel listener is set, so the task keeps running.
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {

		return fetchPage();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		HtmlPageInfo result = (HtmlPageInfo)obj;

		// A null result means fetchPage already posted the exception, so only a non-null failed
		// status is posted here, with its own message.
		if (result == null || !result.status.success)
		{
			if (result != null)
			{
				ActionDispatcher.postToHandler((Activity) context,
						result.status.message, result.status);
			}
		}
		else if (openMode >= 0)
		{
			// open the page in its own activity
			intent = new Intent(context,
					BaseActivity.class);
			// putExtra accepts these objects only because HtmlPageInfo, ActionItem and InnerItem
			// are Parcelable or Serializable. The ids and the param also go in as separate extras.
			intent.putExtra("HtmlPageInfo", result);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("ZID", actionItem.zid);
			intent.putExtra("ActionID", actionItem.actionId);
			intent.putExtra("SourceID", actionItem.sourceId);
			intent.putExtra("ActionParam", actionItem.actionParam);
			intent.putExtra("InnerItem", innerItem);
			// Without keepHistory the started activity is not kept in the back stack once the user
			// leaves it. setFlags replaces any flags set earlier on this intent.
			if (!actionItem.keepHistory) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}

			// Mode 1 uses the fixed request code 60234, which the calling activity's
			// onActivityResult has to match.
			if (openMode == 0) {
				context.startActivity(intent);
			} else if (openMode == 1) {
				((Activity) context).startActivityForResult(
						intent,
						60234);
			}

		}
		else
		{
			// embed the page view in the given container
			switch(actionItem.moduleType)
			{
				// Each case builds a view, applies layoutParams, binds the page with the context
				// as BaseActivity and adds the view to container. Type 0 and any unlisted type
				// both get a ContentShowView.
				case 0:
				{
					ContentShowView contentShowView = new ContentShowView(
							context);

					contentShowView.setLayoutParams(layoutParams);
					contentShowView.bindPage(
							(BaseActivity) context,
							actionItem, result);
					container.addView(contentShowView);
					break;
				}

				case 3:
				{
					WeiboDetailPageView p = new WeiboDetailPageView(
							context);
					p.setLayoutParams(layoutParams);
					p.bindPage((BaseActivity) context,
							actionItem, result);
					container.addView(p);
					break;
				}

				case 2:
				{
					CommodityDetailPageView commodityDetailView = new CommodityDetailPageView(
							context);
					commodityDetailView.setLayoutParams(layoutParams);
					commodityDetailView.bindPage(
							(BaseActivity) context,
							actionItem, result);
					container.addView(commodityDetailView);
					break;
				}

				case 301:
				{
					PersonDetailPageView personDetailPageView = new PersonDetailPageView(
							context);
					personDetailPageView.setLayoutParams(layoutParams);
					personDetailPageView.bindPage(
							(BaseActivity) context,
							actionItem, result);
					container.addView(personDetailPageView);
					break;
				}

				default:
					ContentShowView contentShowView = new ContentShowView(
							context);
					contentShowView.setLayoutParams(layoutParams);
					contentShowView.bindPage(
							(BaseActivity) context,
							actionItem, result);
					container.addView(contentShowView);
					break;
			}
		}


		// Reached on every path through this method, so the dialog closes after the page is shown
		// or the error is posted.
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * Type 2 calls loadHtmlPage with an empty source id, width 200, optimize flag 0 and a final
	 * true. Types 3 and 301 call loadDetailPage with the same arguments. Every other type uses the
	 * screen width, the stored NoOptimize value and a final false.
	 */
	private HtmlPageInfo fetchPage() {
		try {
			switch (actionItem.moduleType) {
				default:
					DisplayMetrics displayMetrics = new DisplayMetrics();
					((Activity) context).getWindowManager().getDefaultDisplay()
							.getMetrics(displayMetrics);
					// The screen width minus 40, e.g. 1080 px gives 1040. Only a 40 px wide screen
					// yields 0 and falls back to 280.
					int width = displayMetrics.widthPixels - 40;
					if (width == 0) {
						width = 280;
					}
					// Read from the private "htmlshow" preferences, defaulting to 0 when never
					// written.
					int isNoOptimize = context
							.getSharedPreferences(
									"htmlshow",
									Context.MODE_PRIVATE).getInt(
									"NoOptimize", 0);
					result = AppLog
							.loadHtmlPage(context, actionItem.zid,
									actionItem.actionId, actionItem.sourceId,
									actionItem.actionParam + pathSuffix, 1, isNoOptimize, "", "",
									width, actionItem, false);
					break;
				case 2:
					result = AppLog
							.loadHtmlPage(context, actionItem.zid,
									actionItem.actionId, "",
									actionItem.actionParam + pathSuffix, 1, 0, "", "",
									200, actionItem, true);
					break;
				case 3:
				case 301:
					result = AppLog
							.loadDetailPage(context, actionItem.zid,
									actionItem.actionId, "",
									actionItem.actionParam + pathSuffix, 1, 0, "", "",
									200, actionItem, true);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
			ActionDispatcher.postToHandler((Activity) context,
					e.getMessage(), null);
		}
		return result;
	}
}

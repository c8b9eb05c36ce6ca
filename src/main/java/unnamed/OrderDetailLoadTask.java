/*
 * Background task that fetches the order detail off the UI thread and hands the page either the
 * data or an error message.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2410172.view.WeShopOrderDetailPage;

/** Loads the order that the page's action names; the page shows it, or a dialog the failure. */
public final class OrderDetailLoadTask extends AsyncTask<Void, Void, Object> {
	private final WeShopOrderDetailPage page;

	public OrderDetailLoadTask(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return AppLog.orderDetail(WeShopOrderDetailPage.getActivity(page), WeShopOrderDetailPage.getItem(page).actionParam);
		} catch (Exception e) {
			// The exception is returned rather than thrown so onPostExecute, on the UI thread, can
			// show its message.
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof Exception) {
			WeShopOrderDetailPage.showDialog(page, ((Exception) result).getMessage());
		} else if (!((OrderDetailData) result).status.success) {
			WeShopOrderDetailPage.showDialog(page, ((OrderDetailData) result).status.message);
		} else {
			page.show((OrderDetailData) result);
		}
	}
}

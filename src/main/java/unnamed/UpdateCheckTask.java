/*
 * Queries the update endpoint off the UI thread and posts the outcome to OptionListActivity's
 * handler. A success posts UpdateAvailableRunnable with a message and the download URL, a refusal
 * posts UpdateNotAvailableRunnable with the response, and any exception posts UpdateErrorRunnable.
 */
package unnamed;

import cn.zhui.client2410172.OptionListActivity;
import cn.zhui.client2410172.R;

final class UpdateCheckTask implements Runnable {
	final CheckUpdateClickListener owner;

	UpdateCheckTask(CheckUpdateClickListener owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			OptionListActivity activity = owner.adapter.activity;

			String listUrl = UrlHelper.getBaseUrl(activity, "")
					+ "/utility/Update." + UrlHelper.pageExtension + "?"
					+ UrlHelper.getCommonParams(activity);

			String resultStr = HttpClient.fetch(activity, listUrl, 0, true, true);
			final UpdateResponse resp = new UpdateResponse(resultStr);

			if (resp.result.success) {
				// The message has three lines: check_update with update_found, then the version,
				// then the last update time, with each label followed by a full-width colon.
				String msg = owner.adapter.activity.getString(R.string.check_update) + "：" + owner.adapter.activity.getString(R.string.update_found) + "\n"
						+ owner.adapter.activity.getString(R.string.version) + "：" + resp.version
						+ "\n" + owner.adapter.activity.getString(R.string.last_update_time) + "：" + resp.updateTime;
				final String url = resp.downloadUrl;

				owner.adapter.activity.handler.post(new UpdateAvailableRunnable(this, msg, url));
			} else {
				owner.adapter.activity.handler.post(new UpdateNotAvailableRunnable(this, resp));
			}
		} catch (Exception e) {
			owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}

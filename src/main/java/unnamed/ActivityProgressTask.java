/*
 * Splits a progress total into fixed-size steps and feeds them to BaseActivity.applyProgress on
 * the UI thread. The activity is marked as running before the first step and as stopped after the
 * last. The first parameter is the total and the second is the signed step, whose sign carries
 * into every applied value.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2410172.BaseActivity;

public final class ActivityProgressTask extends
		AsyncTask<Integer, Integer, Void> {

	private BaseActivity activity;

	public ActivityProgressTask(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Publishes ceil(total / |step|) updates, each tagged with its 1-based count; for example,
	 * total 10 with step 3 gives 4 updates. A step of 0 throws ArithmeticException.
	 */
	@Override
	protected final Void doInBackground(Integer... params) {
		// 计算更新进度百分比循环次数、定义进度变量
		// Calculate the progress percent and define progress variable
		int times = params[0] / Math.abs(params[1]);
		if (params[0] % Math.abs(params[1]) != 0) {
			times = times + 1;
		}
		for (int i = 0; i < times; i++) {
			this.publishProgress(params[0], params[1], i + 1);
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		BaseActivity.setProgressRunning(activity, false);
		super.onPostExecute(result);
	}

	/**
	 * Applies the full step while some total remains, and only the leftover on the last update:
	 * for total 10 and step 3, update 4 gives executed 12 and remain -2, so it applies 3 - 2 = 1,
	 * and the applied values sum to 10.
	 */
	@Override
	protected final void onProgressUpdate(Integer... values) {
		// 已执行百分比数目递增
		// Increase the percent of executed
		int executed = Math.abs(values[1]) * values[2];

		// 剩余百分比递减
		// Reduce the remain percent
		int remain = values[0] - executed;
		int setProgress;

		if (values[1] < 0) {
			if (remain > 0) {
				setProgress = values[1];
			} else {
				setProgress = -(Math.abs(values[1]) - Math.abs(remain));
			}
		} else {
			if (remain > 0) {
				setProgress = values[1];
			} else {
				setProgress = Math.abs(values[1]) - Math.abs(remain);
			}
		}

		BaseActivity.applyProgress(activity, setProgress);
	}

	@Override
	protected final void onPreExecute() {
		BaseActivity.setProgressRunning(activity, true);
		// 更改线程优先级
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}
}

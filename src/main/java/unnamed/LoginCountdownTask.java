/*
 * Schedules the whole countdown at once from the background thread and returns at once; the
 * handler's thread shows each step.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2410172.R;

/**
 * After a successful login check: the notice in the TextView counts three seconds down, one a
 * second, through the handler, then goes. Nothing waits on the task's thread.
 */
public final class LoginCountdownTask extends AsyncTask {
	private Context context;
	private Handler handler;
	private TextView textView;

	public LoginCountdownTask(Context context, Handler handler, TextView textView) {
		this.context = context;
		this.handler = handler;
		this.textView = textView;
	}

	@Override
	protected final Object doInBackground(Object[] parameters) {
		String notice = context.getString(R.string.weshop_login_notice);
		for (int i = 3; i > 0; i--) {
			// Example: i = 3, 2, 1 posts the notice with # replaced by 3 at 0 ms, by 2 at 1000 ms
			// and by 1 at 2000 ms.
			handler.postDelayed(new NoticeTextRunnable(textView, notice.replace("#", String.valueOf(i)), View.VISIBLE), (3 - i) * 1000L);
		}
		// At 3000 ms the text is cleared and the view hidden.
		handler.postDelayed(new NoticeTextRunnable(textView, "", View.GONE), 3000L);
		return null;
	}
}

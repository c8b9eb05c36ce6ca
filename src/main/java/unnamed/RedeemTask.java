package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/** Runs the redeem action (type 200008); written with the dispatcher's tasks issue. */
final class RedeemTask extends AsyncTask<Object, Void, Object> {
	RedeemTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}

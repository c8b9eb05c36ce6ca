package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/** Runs the simple action (type 232); written with the dispatcher's tasks issue. */
final class SimpleActionTask extends AsyncTask<Object, Void, Object> {
	SimpleActionTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}

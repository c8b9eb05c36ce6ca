package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/** Runs shares the current item (action type 202); written with the dispatcher's tasks issue. */
final class ShareLoadTask extends AsyncTask<Object, Void, Object> {
	ShareLoadTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}

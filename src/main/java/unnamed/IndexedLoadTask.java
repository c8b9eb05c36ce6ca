package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/** Runs the action that loads a form action (type 3); written with the forms issue. */
final class IndexedLoadTask extends AsyncTask<Object, Void, Object> {
	IndexedLoadTask(Context context, ActionItem item, String extra, int index, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}

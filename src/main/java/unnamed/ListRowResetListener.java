/*
 * Only rows holding a view with id loading are touched; for them the loading view is hidden and
 * the icon, title and used views are shown again, undoing a footer's loading state.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.zhui.client2410172.R;

/**
 * A row leaving the plain list for reuse: a footer row that showed its loading view shows its
 * row views again, so the row drawn on it next does not look like loading.
 */
public final class ListRowResetListener implements AbsListView.RecyclerListener {
	@Override
	public void onMovedToScrapHeap(View view) {
		if (view.findViewById(R.id.loading) != null) {
			view.findViewById(R.id.loading).setVisibility(View.GONE);
			view.findViewById(R.id.loading_icon).setVisibility(View.VISIBLE);
			view.findViewById(R.id.title).setVisibility(View.VISIBLE);
			view.findViewById(R.id.used).setVisibility(View.VISIBLE);
		}
	}
}

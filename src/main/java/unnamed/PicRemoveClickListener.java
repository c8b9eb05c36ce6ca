/*
 * On a tap, takes the picture out of the adapter's list, drops every stored upload answer whose
 * part names include the picture's id, then refreshes the grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopEvaluationView;

import java.util.Iterator;
import java.util.List;

/** A picture's remove button: the picture leaves the grid, and the ids its upload got are not sent. */
final class PicRemoveClickListener implements View.OnClickListener {
	private final EvaluationPicAdapter adapter;
	private final int position;

	PicRemoveClickListener(EvaluationPicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The id must be read before the removal, because afterwards this position refers to the
		// next picture.
		String name = String.valueOf(adapter.getEntry(position).id);
		adapter.getItems().remove(position);
		List<PicIdList> uploads = WeShopEvaluationView.getUploadedPics(adapter.view);
		// The loop holds the list's monitor, so code that also synchronizes on the list cannot
		// change it mid-iteration.
		synchronized (uploads) {
			for (Iterator<PicIdList> it = uploads.iterator(); it.hasNext();) {
				if (it.next().names.contains(name)) {
					// Removing through the iterator keeps the loop valid while it deletes; every
					// matching upload goes, not just the first.
					it.remove();
				}
			}
		}
		// The grid is notified last, so it redraws once after both lists have changed.
		adapter.notifyDataSetChanged();
	}
}

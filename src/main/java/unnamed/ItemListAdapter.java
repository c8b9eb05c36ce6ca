/*
 * Answers count and item from the list it was given, which callers may replace through the public
 * field; the list is used as passed, not copied.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.List;

/** An adapter over a list of items: one row each, its id its position; the subclass makes the rows. */
public abstract class ItemListAdapter<T> extends BaseAdapter {
	public List<T> items;

	ItemListAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever rows are added or reordered.
		return position;
	}
}

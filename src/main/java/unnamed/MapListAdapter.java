/*
 * Adds nothing to SimpleAdapter: each map's values under the from keys are bound to the views with
 * the matching to ids.
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** Rows of plain texts from maps, as the list's single message row. */
final class MapListAdapter extends SimpleAdapter {
	MapListAdapter(Context context, List<? extends Map<String, ?>> data, int layout, String[] from, int[] to) {
		super(context, data, layout, from, to);
	}
}

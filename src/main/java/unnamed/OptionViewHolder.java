/*
 * Caches an options row's label and icon views between getView calls.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of the options screen. */
final class OptionViewHolder {
	TextView label;
	ImageView icon;

	OptionViewHolder(OptionListAdapter adapter) {
	}
}

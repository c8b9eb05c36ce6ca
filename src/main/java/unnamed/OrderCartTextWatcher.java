/*
 * Text watcher for one shop row: writes the remark box's text into that shop's seller comment on
 * every change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps what is typed in a shop row's remark box as that shop's seller comment. */
final class OrderCartTextWatcher implements TextWatcher {
	/** The seller comment of the row's shop. */
	final SellerCommentEntry entry;

	OrderCartTextWatcher(OrderCartAdapter adapter, OrderItem2 shopRow) {
		// Finds the comment whose itemId equals the row's shopId, once, at construction; if
		// several match, the last one wins.
		SellerCommentEntry found = null;
		for (Object comment : adapter.view.sellerComments) {
			if (((SellerCommentEntry) comment).itemId == shopRow.shopId) {
				found = (SellerCommentEntry) comment;
			}
		}
		entry = found;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit replaces the whole comment with the box's current text.
		entry.comment = s.toString();
	}
}

/*
 * Handles taps on a dialog list built from titles. Row which maps to the item at the same index in
 * items. Any row at or past the end of items only closes the dialog, so titles holds at least one
 * row more than items.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

/** A row of the action chooser: runs that action; the last row is cancel. */
final class ActionChoiceListener implements DialogInterface.OnClickListener {
	private final CharSequence[] titles;
	private final Activity activity;
	private final ArrayList<ActionItem> items;
	private final InnerItem innerItem;

	ActionChoiceListener(CharSequence[] titles, Activity activity, ArrayList<ActionItem> items, InnerItem innerItem) {
		this.titles = titles;
		this.activity = activity;
		this.items = items;
		this.innerItem = innerItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first whatever the row, so the dialog closes even when no action runs.
		dialog.dismiss();
		if (which < items.size()) {
			ActionDispatcher.doAction(activity, items.get(which), innerItem);
		}
	}
}

/*
 * Built with a message and an optional result, then posted to the main thread. run chooses between
 * a list of choices and a plain alert.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import cn.zhui.client2410172.R;

import java.util.ArrayList;

/**
 * Shows a failure or a server message on the main thread: with the result's actions as rows to
 * choose from (and cancel), or as a plain message.
 */
final class ApiResultPoster implements Runnable {
	private final LoadResult result;
	private final Activity activity;
	private final String message;

	ApiResultPoster(LoadResult result, Activity activity, String message) {
		this.result = result;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// A null result, or one with no actions, falls back to a plain alert with an OK button.
		if (result != null && result.actions.size() > 0) {
			ArrayList<ActionItem> actions = result.actions;
			// One extra slot holds Cancel at the end. For two actions, titles is [first, second,
			// Cancel]: indexes below actions.size() match actions.get(i), and the last index is
			// Cancel.
			CharSequence[] titles = new CharSequence[actions.size() + 1];
			for (int i = 0; i < actions.size(); i++) {
				titles[i] = actions.get(i).title;
			}
			titles[actions.size()] = activity.getString(R.string.cancel);
			// The message becomes the list's title, because a dialog with items shows no message
			// body.
			builder.setTitle(message).setItems(titles, new ActionChoiceListener(titles, activity, actions, null));
		} else {
			builder.setTitle(R.string.prompt).setMessage(message).setPositiveButton(R.string.ok, null);
		}
		builder.show();
	}
}

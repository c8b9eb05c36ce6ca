/*
 * Carries a text and a visibility so a background thread can post both changes to a TextView as
 * one step.
 */
package unnamed;

import android.widget.TextView;

/** Shows the text in the TextView, or hides it, on the thread of the handler it is posted to. */
final class NoticeTextRunnable implements Runnable {
	private TextView textView;
	private String text;
	private int visibility;

	NoticeTextRunnable(TextView textView, String text, int visibility) {
		this.textView = textView;
		this.text = text;
		this.visibility = visibility;
	}

	@Override
	public final void run() {
		// Both are applied within one run, so the view is not drawn between them.
		textView.setText(text);
		textView.setVisibility(visibility);
	}
}

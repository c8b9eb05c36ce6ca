/*
 * A Gallery that can be stepped one item at a time from any thread by posting a small Runnable to
 * its UI-thread queue.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A module page's gallery; other threads can move it one picture on or back. */
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Moves to the next picture, on the UI thread. */
	public void scrollNext() {
		// View.post queues the step on the UI thread, so the banner's background thread can call
		// this method.
		post(new Step(this, 1));
	}

	/** Moves to the picture before, on the UI thread. */
	public void scrollPrevious() {
		post(new Step(this, -1));
	}

	/** One step of the gallery's selection, kept inside its pictures. */
	private static final class Step implements Runnable {
		private final MyGallery gallery;
		private final int step;

		Step(MyGallery gallery, int step) {
			this.gallery = gallery;
			this.step = step;
		}

		@Override
		public void run() {
			// Nothing happens when the step would leave the range, and there is no wrap-around.
			// With 5 items and position 4, next is 5, which is not below 5, so the gallery stays.
			int next = gallery.getSelectedItemPosition() + step;
			if (next >= 0 && next < gallery.getCount()) {
				gallery.setSelection(next, true);
			}
		}
	}
}

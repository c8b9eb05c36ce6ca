/*
 * Returns to the main activity from the image list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.main;

final class OpenMainClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	OpenMainClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, main.class);
		// With CLEAR_TOP and SINGLE_TOP set, an existing main instance in the task has the
		// activities above it closed and receives this intent instead of being recreated.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.context.startActivity(intent);
	}
}

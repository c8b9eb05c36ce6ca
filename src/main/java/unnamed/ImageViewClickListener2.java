/*
 * Opens the dialog-style picture viewer from the adapter's activity, passing the feed item's image
 * field as the "SourceID" extra, so the viewer gets its set id from that field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;

/** A tap on the picture of a plain row of the card list: opens ImageViewDialogActivity with it as "SourceID". */
final class ImageViewClickListener2 implements View.OnClickListener {
	private final CListFullAdapter adapter;
	private final FeedItem item;

	ImageViewClickListener2(CListFullAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.image);
		adapter.activity.startActivity(intent);
	}
}

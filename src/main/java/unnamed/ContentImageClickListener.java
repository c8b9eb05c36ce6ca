/*
 * Handles a tap on a card's quote image by opening ImageViewDialogActivity, passing the quote's
 * image string as the "SourceID" extra. The adapter attaches it only when a quote exists and its
 * image is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;

final class ContentImageClickListener implements View.OnClickListener
{
	
	private FeedItem item;
	
	private CListFullAdapter adapter;
	
	ContentImageClickListener(CListFullAdapter adapter,
			FeedItem feedItem) {
		this.adapter=adapter;
		this.item=feedItem;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.activity,ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.payload.content.quote.image);
		adapter.activity.startActivity(intent);
	}
}

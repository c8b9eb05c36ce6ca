/*
 * Handles a tap on a card's secondary picture by opening ImageViewDialogActivity, passing the
 * card's image2 string as the "SourceID" extra. The adapter attaches it only to cards with no
 * quote and a non-empty image2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;

final class SecondaryImageClickListener implements View.OnClickListener
{
	
	private FeedItem item;
	
	private CListFullAdapter adapter;
	
	SecondaryImageClickListener(CListFullAdapter adapter,
			FeedItem feedItem) {
		this.adapter=adapter;
		this.item=feedItem;
	}
	
	@Override
	public void onClick(View v) {
						
		Intent intent=new Intent(adapter.activity,ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.payload.content.image2);
		adapter.activity.startActivity(intent);
	}
}

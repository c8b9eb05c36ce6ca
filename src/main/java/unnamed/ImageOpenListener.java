/*
 * Handles a click on a feed item's own image by starting ImageViewDialogActivity with the item's
 * unsized image URL in the "SourceID" extra, the same key the quote image listener uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;

final class ImageOpenListener
    implements android.view.View.OnClickListener
{

    private FeedItem item;
    private FeedItemAdapter adapter;

    ImageOpenListener(FeedItemAdapter adapter, FeedItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.imageUrl);
        adapter.activity.startActivity(intent);
    }
}

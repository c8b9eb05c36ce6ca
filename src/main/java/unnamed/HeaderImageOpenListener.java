/*
 * Handles a click on a quoted entry's image by starting ImageViewDialogActivity from the adapter's
 * activity. It passes the quote's raw image URL, not the sized thumbnail URL, under the "SourceID"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;

final class HeaderImageOpenListener
    implements android.view.View.OnClickListener
{

    private FeedItemAdapter adapter;
    private FeedHeader header;

    HeaderImageOpenListener(FeedItemAdapter adapter, FeedHeader header)
    {
        this.adapter = adapter;
        this.header = header;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", header.imageUrl);
        adapter.activity.startActivity(intent);
    }
}

/*
 * Click handler that opens ImageViewDialogActivity with the item's image URL in the SourceID
 * extra. WeiboPageBinder attaches it to the repost image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;

final class WeiboAvatarClickListener implements View.OnClickListener {

    private WeiboPageBinder binder;
    private WeiboItem item;

    WeiboAvatarClickListener(WeiboPageBinder binder, WeiboItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.binder.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.image.url);
        this.binder.activity.startActivity(intent);
    }

}

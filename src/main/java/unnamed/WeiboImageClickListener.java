/*
 * Opens ImageViewDialogActivity from the binder's activity, passing the item's image URL as the
 * SourceID extra. WeiboPageBinder sets it on the header image view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;

final class WeiboImageClickListener implements View.OnClickListener {

    private WeiboPageBinder binder;
    private WeiboItem item;

    WeiboImageClickListener(WeiboPageBinder binder, WeiboItem item) {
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

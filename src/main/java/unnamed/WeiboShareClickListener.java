/*
 * Opens ShareActivity for the bound post. It passes the view's ActionItem, a title formatted from
 * the share string and the author name, the header image URL or an empty string, and the header's
 * text parts joined without separators as the description.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.ShareActivity;
import cn.zhui.client2410172.view.WeiboDetailPageView;

final class WeiboShareClickListener implements View.OnClickListener {

    private WeiboPageBinder binder;

    WeiboShareClickListener(WeiboPageBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(binder.activity, ShareActivity.class);
        intent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(binder.view));
        // This requires the header and its author to be non-null.
        intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(binder.view).getString(R.string.weibo_share_title), binder.data.header.author.name));
        intent.putExtra("ImageURL", binder.data.header.image != null ? binder.data.header.image.url : "");
        StringBuffer sb = new StringBuffer();
        // textParts must be non-null; an empty list gives an empty description.
        for (WeiboTextPart part : binder.data.header.textParts) {
            sb.append(part.text);
        }
        intent.putExtra("Description", sb.toString());
        WeiboDetailPageView.getActivity(binder.view).startActivity(intent);
    }

}

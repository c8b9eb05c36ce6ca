/*
 * Opens ShareActivity from the host activity and passes the action item and the page title as the
 * ActionItem and Title extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ShareActivity;
import cn.zhui.client2410172.view.ContentShowView;

public final class ShareClickListener2 implements View.OnClickListener {
	private ActionItem actionItem;
	private HtmlPageInfo itemDetail;
	private ContentShowView contentView;
	public ShareClickListener2(ContentShowView contentView,ActionItem actionItem, HtmlPageInfo itemDetail)
	{
		this.contentView=contentView;
		this.actionItem=actionItem;
		this.itemDetail=itemDetail;
	}
	@Override
	public final void onClick(View v) {
		Intent intent=new Intent(ContentShowView.getHostActivity(contentView),ShareActivity.class);
		// Passing ActionItem through an Intent extra requires the type to be Serializable or
		// Parcelable.
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("Title", itemDetail.title);
		ContentShowView.getHostActivity(contentView).startActivity(intent);
	}
}

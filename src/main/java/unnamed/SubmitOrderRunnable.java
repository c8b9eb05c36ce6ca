/*
 * Submits the cart as an order: it appends the seller comments to the view's comment parameters,
 * builds the submit URL from the cart id, comments, extra parameters, receiver id and order
 * identity, and fetches it. On success it sets result 10009, then starts WeShopPayActivity with
 * the returned TIDs when payment is needed, or otherwise BaseActivity under action type 200003,
 * both with request code 60234. A failed status or an exception is shown through the view's
 * handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.WeShopPayActivity;
import cn.zhui.client2410172.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class SubmitOrderRunnable implements Runnable 
{
	final OrderSubmitTask submitTask;
	
	SubmitOrderRunnable(OrderSubmitTask submitTask)
	{
		this.submitTask=submitTask;
	}

	@Override
	public final void run()
	{
		try 
		{
			// Each non-empty seller comment is appended as "&sellerComment_<itemId>=<comment>",
			// the comment encoded. For example, item 7 with "fast" gives "&sellerComment_7=fast";
			// empty comments are skipped.
			for(int i=0;i<submitTask.listener.view.sellerComments.size();i++)
			{
				if(!submitTask.listener.view.sellerComments.get(i).comment.equals(""))
				{
						WeShopOrderCartView.appendComment(submitTask.listener.view,"&sellerComment_"+submitTask.listener.view.sellerComments.get(i).itemId+"="+URLEncoder.encode(submitTask.listener.view.sellerComments.get(i).comment));
				}					
			}

			BaseActivity activity=WeShopOrderCartView.getActivity(submitTask.listener.view);
			String cartId=WeShopOrderCartView.getCartId(submitTask.listener.view);
			String note=WeShopOrderCartView.getCommentParams(submitTask.listener.view);
			String param=WeShopOrderCartView.getExtraParams(submitTask.listener.view);
			long receiverId=WeShopOrderCartView.getReceiverId(submitTask.listener.view);
			String orderIdentity=WeShopOrderCartView.getCartInfo(submitTask.listener.view).orderIdentity;
			// Only the seller comments are URL-encoded; the other values go into the URL as they
			// stand.
			String url=UrlHelper.getBaseUrl(activity, "")+"/weshop/order/WsOrderCartSubmit."+UrlHelper.pageExtension+"?CartID="+cartId+note+param+"&ReceiverId="+receiverId+"&OrderIdentity="+orderIdentity+UrlHelper.getCommonParams(activity);
			OrderSubmitResult result=new OrderSubmitResult(HttpClient.fetch(activity,url,0,true,false));
			// The dialog is dismissed before the status is checked, so it closes on success and
			// failure alike.
			WeShopOrderCartView.getProgressDialog(submitTask.listener.view).dismiss();
			if(result.status.success)
			{
				Intent intent=new Intent();
				// The empty result intent is set first, and the variable is then reused for the
				// next screen.
				WeShopOrderCartView.getActivity(submitTask.listener.view).setResult(10009,intent);
				if(result.needPay)
				{
					intent=new Intent(WeShopOrderCartView.getActivity(submitTask.listener.view),WeShopPayActivity.class);
					intent.putExtra("TIDs",result.tids);
					WeShopOrderCartView.getActivity(submitTask.listener.view).startActivityForResult(intent,60234);
				}
				else
				{
					intent=new Intent(WeShopOrderCartView.getActivity(submitTask.listener.view),BaseActivity.class);
					ActionItem action=new ActionItem();
					action.type=200003;
					intent.putExtra("buyok", true);
					intent.putExtra("ActionItem",action);
					WeShopOrderCartView.getActivity(submitTask.listener.view).startActivityForResult(intent,60234);
				}
			}
			else
			{
				WeShopOrderCartView.getHandler(submitTask.listener.view).post(new SubmitOrderErrorRunnable(this,result));
			}					
		} 
		catch (Exception e) 
		{
			// This also covers a fetch that throws or a reply that cannot be read, dismissing the
			// dialog before the message is posted.
			WeShopOrderCartView.getProgressDialog(submitTask.listener.view).dismiss();
			e.printStackTrace();
			// A failed request says so: the order was not placed.
			WeShopOrderCartView.getHandler(submitTask.listener.view).post(new Runnable() {
				public void run() {
					BaseActivity activity = WeShopOrderCartView.getActivity(submitTask.listener.view);
					WeShopOrderCartView.showMessage(submitTask.listener.view, activity, activity.getString(R.string.network_error));
				}
			});
		}
	}
}

/*
 * Runs on its own thread to ask the server to send a code to the phone number typed in the login
 * view, then reports any failure back on the UI thread through SendCodeResultRunnable.
 */
package unnamed;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopLoginView;

import org.json.JSONObject;

import java.net.URLEncoder;

final class SendPhoneCodeRunnable implements Runnable 
{
	final SendCodeClickListener clickListener;

	SendPhoneCodeRunnable(SendCodeClickListener clickListener)
	{
		this.clickListener=clickListener;
	}

	@Override
	public final void run() 
	{
		try 
		{
			BaseActivity activity=WeShopLoginView.getActivity(clickListener.view);
			String phone=WeShopLoginView.getPhoneEdit(clickListener.view).getText().toString();
			// The number is URL-encoded as UTF-8, and the common parameters are appended after it.
			String url=UrlHelper.getBaseUrl(activity, "")+"/weshop/login/WsUserLoginSendPhoneCode."+UrlHelper.pageExtension+"?phone="+URLEncoder.encode(phone,"UTF-8")+UrlHelper.getCommonParams(activity);
			// The reply's StatusInfo object becomes the status; if that object is missing, null is
			// passed.
			LoadResult status=new LoadResult(new JSONObject(HttpClient.fetch(activity,url,0,true,false)).optJSONObject("StatusInfo"));
			// A failed status or request is reported through the view's handler; on success
			// nothing is shown.
			if(!status.success)
			{
				WeShopLoginView.getHandler(clickListener.view).post(new SendCodeResultRunnable(this,status));
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Any exception, bad JSON included, becomes a status carrying the network error text.
			LoadResult failure=new LoadResult(null);
			failure.message=WeShopLoginView.getActivity(clickListener.view).getString(R.string.network_error);
			WeShopLoginView.getHandler(clickListener.view).post(new SendCodeResultRunnable(this,failure));
		}
	}
}

/*
 * Receives the payment result string on the UI thread for WeShopPayActivity. It pulls the "{code}"
 * status text out of the string and first checks the result against the order id with
 * PayResultParser. It then either finishes with a purchase-done hand-off to BaseActivity or shows
 * an alert for the code. Message kinds other than 1 go straight to the base handler.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.WeShopPayActivity;

public final class PayResultHandler extends Handler
{

    public PayResultHandler(WeShopPayActivity weshoppayactivity)
    {
        super();
        activity = weshoppayactivity;
    }

    public final void handleMessage(Message message)
    {
    	try
        {
            String result = (String)message.obj;
            // Only what == 1 is handled; any other value skips to super.handleMessage.
            switch(message.what)
            {
            case 1: // '\001'
                activity.dismissProgress();
                try
                {
                    int i = result.indexOf("resultStatus=");
                	i = i + "resultStatus=".length();
                    // Takes the text after "resultStatus=" up to and including the next "}". For
                    // example, "resultStatus={9000};memo=..." gives "{9000}". If no "}" follows,
                    // the end index is 0, substring throws, and the catch below shows the raw
                    // result.
                    String resStr = result.substring(i, result.indexOf("}", i) + 1);
                    PayResultParser payResultParser = new PayResultParser(result);
                    // A parse result of 1 means the check against this order id failed; an alert
                    // is shown and no status code is acted on.
                    int status = payResultParser.parse(WeShopPayActivity.getOrderInfo(activity).orderId);

                    if(status == 1)
                    {
                        String title = activity.getString(R.string.prompt);
                        String msg = activity.getResources().getString(R.string.pay_result_check_failed);
                        AppLog.show(activity, title, msg, android.R.drawable.ic_dialog_alert);
                        break;
                    }

                    // Only the exact text "{9000}" takes the completion path; every other code
                    // falls through to the error message lookup.
                    if(resStr.equals("{9000}"))
                    {
                        // A screen started with request code 60235 gets that code back as its
                        // result; any other caller gets 1.
                        if (WeShopPayActivity.getRequestCode(activity) != 60235) {
                       	 	activity.setResult(1);  
                       }else{
                    	   activity.setResult(60235);
                       }
                        activity.finish();
                        Intent intent = new Intent(activity.getBaseContext(), BaseActivity.class);
                        ActionItem actionItem = new ActionItem();
                        actionItem.type = 0x30d43;

                        intent.putExtra("buyok", true);
                        intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
                        intent.putExtra("ActionItem", actionItem);

                        activity.startActivityForResult(intent, 0xeb4a);
                        break;
                    }
                    String title = activity.getString(R.string.prompt);
                    Resources resources = activity.getResources();
                    String alpayError = "alpay_error_";
                    // The braces are removed to build the string resource name. For example,
                    // "{4000}" gives "4000" and then "alpay_error_4000".
                    String strId = resStr.substring(1, resStr.length() - 1);
                    String str = alpayError + strId;
                    String string = "string";
                    String pkg = activity.getPackageName();

                    int id = resources.getIdentifier(str, string, pkg);
                    // With no matching resource, getIdentifier returns 0 and getString throws. The
                    // catch then shows the raw result text instead.
                    String msg = activity.getString(id);
                    int icon = R.drawable.pay_alert_icon;
                    AppLog.show(activity, title, msg, icon);
                    break;
                }
                catch(Exception exception1)
                {
                    exception1.printStackTrace();
                    String title = activity.getString(R.string.prompt);
                    int icon = R.drawable.pay_alert_icon;
                    // The fallback shows the unparsed result string as the alert message.
                    AppLog.show(activity, title, result, icon);
                    break;
                }
            }
            super.handleMessage(message);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private WeShopPayActivity activity;
}

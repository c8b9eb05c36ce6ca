/*
 * Handles the payment result string for PaylistActivity on the UI thread. It extracts the "{code}"
 * status and checks the result against the order id. On "{9000}" it returns uiControl and
 * finishes. Otherwise it shows the matching alpay_error_ string, or the raw text if the lookup or
 * parse fails.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client2410172.PaylistActivity;

public final class PaylistResultHandler extends Handler
{

    public PaylistResultHandler(PaylistActivity paylistactivity)
    {
        activity = paylistactivity;
    }

    public final void handleMessage(Message message)
    {
        try
        {
            String res = (String)message.obj;
            // Only message kind 1 is processed; any other goes to the base handler unchanged.
            switch(message.what)
            {
            case 1: // '\001'
                activity.dismissProgress();
                try
                {
                	
                    String flag = "resultStatus=";
                    int indexOfResultStatus = res.indexOf(flag);
                    int length = "resultStatus=".length();
                    
                    //获取字符中resultStatus的起始游标
                    indexOfResultStatus += length;
                    String brace = "}";
                    int indexOfBrace = res.indexOf(brace, indexOfResultStatus);
                    // For example, "...resultStatus={6001};..." gives "{6001}". If no "}" follows
                    // the marker, substring(start, 0) throws and the raw text is shown.
                    String statusSubStr = res.substring(indexOfResultStatus, indexOfBrace + 1);
                    // 获取res中的包含了resultStatus的子字符串
                    
                    PayResultParser payResultParser = new PayResultParser(res);
                    // The parser result is checked before the status code, so a result of 1 shows
                    // the check-failed alert even when the code is "{9000}".
                    int resultStatus = payResultParser.parse(PaylistActivity.getOrderInfo(activity).orderId);
                    if(resultStatus == 1)
                    { 
                        String title = activity.getString(R.string.prompt);
                        String massage = activity.getResources().getString(R.string.pay_result_check_failed);
                        int icon = android.R.drawable.ic_dialog_alert;
                        AppLog.show(activity, title, massage, icon);
                    } else
                    if(statusSubStr.equals("{9000}"))
                    {
                        // Unlike PayResultHandler, success only returns uiControl and finishes; no
                        // further screen is opened here.
                        activity.setResult(activity.actionItem.uiControl);
                        activity.finish();
                    } else
                    {
                    	//数据回传失败，提示回传失败的原因
                        String title = activity.getString(R.string.prompt);
                        Resources resources = activity.getResources();
                        String alPayError = "alpay_error_";
                        int errorCode = statusSubStr.length() - 1;
                        // Drops the first and last characters (the braces). For example, "{4000}"
                        // gives "4000".
                        String code = statusSubStr.substring(1, errorCode);
                        String fieldName = alPayError + code;
                        String defType = "string";
                        String packageName = activity.getPackageName();
                        int identifier = resources.getIdentifier(fieldName, defType, packageName);
                        // An unknown code resolves to id 0, and getString(0) throws into the catch
                        // below.
                        String message1 = activity.getString(identifier);
                        int iconID = R.drawable.pay_alert_icon;
                        AppLog.show(activity, title, message1, iconID);
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                    String title = activity.getString(R.string.prompt);
                    // The fallback alert shows the unparsed result string.
                    AppLog.show(activity, title, res, R.drawable.pay_alert_icon);
                }
                break;
            }
            // Kind 1 also reaches the base handler after its own work.
            super.handleMessage(message);
            return;
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
    }

    private PaylistActivity activity;
}

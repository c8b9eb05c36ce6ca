/*
 * An AsyncTask that asks the server to start payment for an order and then starts the chosen
 * channel on the UI thread. doPay builds the WsOrderPay request, stores the parsed reply on
 * WeShopPayActivity, and returns its success flag. onPostExecute then runs the plugin for type 2
 * or OrderSubmitter for type 1. Other type values do nothing on success.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2410172.WeShopPayActivity;

public final class PayRequestTask extends AsyncTask
{

    public PayRequestTask(WeShopPayActivity weshoppayactivity, String s, long l, Context context1, int i)
    {
        activity = weshoppayactivity;
        tids = s;
        tid = l;
        context = context1;
        payType = i;
    }

    /**
     * Runs off the UI thread. Any exception yields false, which onPostExecute reports.
     */
    private Boolean doPay()
    {
        boolean flag;
        try
        {
        	WeShopPayActivity payActivity = activity;
        	Context context1 = context;
        	int p = payType;
        	long t = tid;
        	String ts = tids;
        	
        	StringBuilder urlBuilder = new StringBuilder(UrlHelper.getBaseUrl(context1, ""));
        	// Example: tid 5, tids "a,b" and type 2 give
        	// "<base>/weshop/order/WsOrderPay.<ext>?TID=5&TIDs=a,b&PayType=2" followed by the
        	// common parameters.
        	String url = urlBuilder.append("/weshop/order/WsOrderPay.").append(UrlHelper.pageExtension).append("?").append("TID=").append(t).append("&TIDs=").append(ts).append("&PayType=").append(p).append(UrlHelper.getCommonParams(context1)).toString();
        	
        	// PayResponse parses the raw reply. A fetch or parse exception skips the store below
        	// and returns false.
        	PayResponse payResponse = new PayResponse(HttpClient.fetch(context1, url, 0, true, false));
        	
        	WeShopPayActivity.setPayResponse(payActivity, payResponse);
            // The flag comes from the order info held by the activity after the store, not from
            // the local payResponse, so onPostExecute reads the same state.
            flag = WeShopPayActivity.getOrderInfo(activity).response.success;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            flag = false;
        }
        return Boolean.valueOf(flag);
    }

    /**
     * This runs on the background thread. The vararg parameters are ignored because all inputs
     * come from the constructor.
     */
    protected final Object doInBackground(Object aobj[])
    {
        return doPay();
    }

    /**
     * Runs on the UI thread after doPay returns, so it can show dialogs and toasts directly.
     */
    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        // Only a successful request starts a payment channel.
        if(boolean1.booleanValue())
            try
            {
            	int p = payType;
                switch(p)
                {
                    default:
                        break;

                    case 2:
                    	WeShopPayActivity viewActivity = activity;
                        viewActivity.dismissProgress();
                        String orderNo = WeShopPayActivity.getOrderInfo(activity).orderNo;
                        String mode = "00";
                        // Type 2 hands the order number to the payment plugin with mode "00"; the
                        // progress dialog is closed just before.
                        int ret = PayPlugin.pay(activity, null, null, orderNo, mode);
                        boolean flag;
                        if(ret != 0)
                            flag = false;
                        else
                            flag = true;
                        // A non-zero return from the plugin leads to the dialog offering to
                        // install the plugin or cancel.
                        if(!flag)
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            int icon = R.drawable.alert_dialog_icon;
                            builder.setIcon(icon).setTitle(R.string.prompt).setMessage(R.string.pay_plugin_missing).setPositiveButton(R.string.pay_plugin_install, new PayDialogPositiveListener(this)).setNegativeButton(R.string.pay_plugin_cancel, new PayDialogNegativeListener(this));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        break;

                    case 1:
                        OrderSubmitter submitter = new OrderSubmitter();
                        orderNo = WeShopPayActivity.getOrderInfo(activity).orderNo;
                        String params = WeShopPayActivity.getPayParam(activity);

                        // Type 1 submits the order number with the activity's pay parameter string
                        // and type 1.
                        boolean flag1 = submitter.submit(orderNo, params, 1, activity);

                        // Only when submission starts is the old progress dialog swapped for a new
                        // "processing" one. A false return leaves the current dialog state
                        // unchanged.
                        if(flag1)
                        {
                            activity.dismissProgress();
                            WeShopPayActivity.setProgressDialog(activity, AppLog.showProgress(activity, null, activity.getString(R.string.pay_processing), false));
                        }
                        break;
                }
            }
            catch(Exception exception)
            {
        	// An exception while starting either channel shows the same toast as a failed request.
        	// A duration of 0 is Toast.LENGTH_SHORT.
        	Toast.makeText(activity, R.string.pay_start_failed, 0).show();
            }
        else
        {
            // A failed request closes the spinner that channel 2 opened, which can't be cancelled,
            // and says the payment did not start.
            activity.dismissProgress();
            Toast.makeText(activity, R.string.pay_start_failed, 0).show();
        }
        super.onPostExecute(boolean1);
    }

    final WeShopPayActivity activity;
    private Context context;
    private int payType;
    private long tid;
    private String tids;

    
}

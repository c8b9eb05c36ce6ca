/*
 * An AsyncTask that requests payment data for an action item and then starts the chosen channel
 * for PaylistActivity. doPay stores the parsed reply on the activity and returns its success flag.
 * onPostExecute runs the plugin for type 2 or OrderSubmitter for type 1, and other types do
 * nothing. Inputs are fixed at construction.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2410172.PaylistActivity;

public final class PaylistPayTask extends AsyncTask
{

    public PaylistPayTask(PaylistActivity paylistactivity, ActionItem actionitem, Context context1, int i)
    {
        activity = paylistactivity;
        actionItem = actionitem;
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
            PaylistActivity paylistactivity = activity;
            Context cont = context;
            
            ActionItem actionitem = actionItem;
            int i = payType;
            
            // The base URL depends on the action item's host type, unlike PayRequestTask, which
            // passes an empty string.
            StringBuilder urlBuilder = new StringBuilder(UrlHelper.getBaseUrl(cont, actionitem.hostType)); 
            // actionParam is appended as is, with no separator added, between ZID and PayType.
            // PayType and UIControl then close the query before the common parameters.
            String url = urlBuilder.append("/pay/PayGet.").append(UrlHelper.pageExtension).append("?").append("ActionID=").append(actionitem.actionId).append("&SourceID=").append(actionitem.sourceId).append("&ZID=").append(actionitem.zid).append(actionitem.actionParam).append("&PayType=").append(i).append("&UIControl=").append(actionitem.uiControl).append(UrlHelper.getCommonParams(cont)).toString();
            // The cache time goes to the fetch, and caching is switched on only when it is zero or
            // more. For example, -1 passes false.
            PayResponse payResponse = new PayResponse(HttpClient.fetch(cont, url, actionitem.cacheTime, actionitem.cacheTime >= 0, false));
            
            PaylistActivity.setPayResponse(paylistactivity, payResponse);
            // The success flag is read back through the activity's order info after the response
            // is stored.
            flag = PaylistActivity.getOrderInfo(activity).response.success;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            flag = false;
        }
        return Boolean.valueOf(flag);
    }

    protected final Object doInBackground(Object aobj[])
    {
        return doPay();
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        // A failed request starts no channel.
        if(boolean1.booleanValue())
            try
            {
                // Only types 1 and 2 do anything; any other value leaves the screen and its
                // progress dialog as they are.
                switch(payType)
                {
                default:
                    break;

                case 2:
                    activity.dismissProgress();
                    String orderNo = PaylistActivity.getOrderInfo(activity).orderNo;
                    
                    boolean flag;
                    // The plugin is called with the order number and mode "00", as in
                    // PayRequestTask.
                    int i1 = PayPlugin.pay(activity, null, null, orderNo, "00");
                    if(i1 != 0)
                        flag = true;
                    else
                        flag = false;
                    // A non-zero plugin return sets flag to true here, so this branch shows the
                    // install-or-cancel dialog.
                    if(flag == true)
                    {
                    	AlertDialog.Builder builder;
                    	int icon = R.drawable.alert_dialog_icon;
                    	
                        builder = new AlertDialog.Builder(activity);
                        
                        AlertDialog.Builder iconDialog = builder.setIcon(icon);
                        
                        AlertDialog.Builder titleDialog = iconDialog.setTitle(R.string.prompt);
                        
                        AlertDialog.Builder msgDialog = titleDialog.setMessage(R.string.pay_plugin_missing);
                        
                        PaylistPositiveListener pp = new PaylistPositiveListener(this);
                        AlertDialog.Builder positiveDialog = msgDialog.setPositiveButton(R.string.pay_plugin_install, pp);
                        
                        PaylistNegativeListener nl = new PaylistNegativeListener(this);
                        positiveDialog.setNegativeButton(R.string.pay_plugin_cancel, nl);
                        
                        builder.show();
                        
                    }

                    break;

                case 1:
                    // Type 1 passes the activity's tids string as the second argument, where
                    // PayRequestTask passes a pay parameter string.
                    OrderSubmitter ordersub = new OrderSubmitter();
                    String tmpOrderNo = PaylistActivity.getOrderInfo(activity).orderNo;
                    String tmpTids = PaylistActivity.getTids(activity);
                    int type = 1;
                    boolean flag1 = ordersub.submit(tmpOrderNo, tmpTids, type, activity);
                    // The progress dialog is replaced only when submission returns true.
                    if(flag1)
                    {
                        activity.dismissProgress();
                        PaylistActivity.setProgressDialog(activity, AppLog.showProgress(activity, null, activity.getString(R.string.pay_processing), false));
                    }
                    break;
                }
            }
            catch(Exception exception)
            {
            	// 0 is the value of Toast.LENGTH_SHORT.
            	int shortLength = 0;
            	Toast.makeText(activity, R.string.pay_start_failed, shortLength).show();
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

    private Context context;
    final PaylistActivity activity;
    private ActionItem actionItem;
    private int payType;

}

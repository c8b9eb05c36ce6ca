/*
 * Runs on a worker thread and sends the typed argue message to the server, using the screen's
 * action parameters. It reads the JSON reply's StatusInfo object into a LoadResult. On success it
 * closes the argue screen; otherwise it shows the server's message as a toast. Either way the
 * progress dialog opened by ArgueSubmitListener is dismissed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.WeShopArgueActivity;

import org.json.JSONObject;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable
{

    public final void run()
    {
        try
        {
            WeShopArgueActivity argueActivity = parent.activity;
            String tmpStr = WeShopArgueActivity.getArgueInfo(parent.activity).actionParam;
            EditText editText = WeShopArgueActivity.getMsgInput(parent.activity);
            // The message is URL-encoded before it goes into the query string, so spaces and '&'
            // in user text cannot break the parameter list.
            String msg = URLEncoder.encode(editText.getText().toString());
            StringBuilder urlBuilder = new StringBuilder(UrlHelper.getBaseUrl(argueActivity, ""));
            // The action parameter string is inserted right after '?', and msg and the common
            // parameters follow it. An example result is base +
            // "/weshop/order/WsOrderArgue.<ext>?<actionParam>&msg=<encoded><common>".
            String url = urlBuilder.append("/weshop/order/WsOrderArgue.").append(UrlHelper.pageExtension).append("?").append(tmpStr).append("&msg=").append(msg).append(UrlHelper.getCommonParams(argueActivity)).toString();
            // A reply that is not JSON makes the JSONObject constructor throw, which leads to the
            // network error toast in the catch below.
            LoadResult loadResult = new LoadResult(new JSONObject(HttpClient.fetch(argueActivity, url, 0, true, false)).optJSONObject("StatusInfo"));
            ProgressDialog progressDialog = WeShopArgueActivity.getProgressDialog(parent.activity);
            progressDialog.dismiss();
            if(!loadResult.success)
            {
                final String errorMsg = loadResult.message;
                // Toasts need the UI thread; this runs on a worker thread
                parent.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(parent.activity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else
            {
                // Success closes the argue screen with no toast.
                parent.activity.finish();
            }
        }
        catch(Exception exception)
        {
            // Any failure keeps the screen open and says the network failed.
            exception.printStackTrace();
            WeShopArgueActivity.getProgressDialog(parent.activity).dismiss();
            parent.activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(parent.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private ArgueSubmitListener parent;

    ArgueSubmitTask(ArgueSubmitListener argueSubmitListener)
    {
    
        parent = argueSubmitListener;
    }
}

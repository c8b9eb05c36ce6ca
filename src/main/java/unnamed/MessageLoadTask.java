/*
 * Loads messages in the background for an ActionItem, then either opens BaseActivity with them or
 * inserts a history list view into a given container. The constructor shows a cancelable progress
 * dialog at once, so the task must be created on the UI thread. doInBackground calls fetchMessage
 * on the worker thread, which stores the result in messageResult for onPostExecute to read.
 * openMode 0 starts the activity, 1 starts it for a result with request code 60234, and any
 * negative value builds the inline list.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.LayoutRelative;
import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public final class MessageLoadTask extends AsyncTask {
    private Intent resultIntent;
    private MessageResult messageResult;
    private Context context;
    private ActionItem actionItem;
    private int openMode;
    private InnerItem innerItem;

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchMessage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        MessageResult messageResult = (MessageResult)result;
        // A null result skips both branches; fetchMessage returns null after an exception, having
        // already posted that exception's message.
        if (messageResult != null && messageResult.result.success) {
            // An openMode above 1 builds the intent but starts nothing, because only 0 and 1 are
            // handled below.
            if (openMode >= 0) {
                resultIntent = new Intent(context, BaseActivity.class);
                resultIntent.putExtra("Message", this.messageResult);
                resultIntent.putExtra("ActionItem", this.actionItem);
                resultIntent.putExtra("ZID", this.actionItem.zid);
                resultIntent.putExtra("ActionID", this.actionItem.actionId);
                resultIntent.putExtra("SourceID", this.actionItem.sourceId);
                resultIntent.putExtra("ActionParam", this.actionItem.actionParam);
                resultIntent.putExtra("InnerItem", this.innerItem);
                // Without keepHistory the started activity gets FLAG_ACTIVITY_NO_HISTORY, so it
                // leaves the back stack once the user navigates away.
                if (!this.actionItem.keepHistory)
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                if (openMode == 0) {
                    context.startActivity(resultIntent);
                } else if (openMode == 1) {
                    ((Activity)context).startActivityForResult(resultIntent, 60234);
                }
            } else {
                // a negative mode shows the history list inline instead of opening an activity
                WeShopMessageHistroyListView listView = new WeShopMessageHistroyListView(context);
                listView.setLayoutParams(layoutParams);
                // The cast requires a BaseActivity context in the inline case, and the failure
                // branch below needs one as well.
                listView.setData((BaseActivity)context, this.messageResult, this.actionItem);
                container.addView(listView);
            }
        } else if (messageResult != null) {
            // The server's failure message and the failed result are handed to ActionDispatcher to
            // show.
            ActionDispatcher.postToHandler((BaseActivity)context, this.messageResult.result.message, this.messageResult.result);
        }
        // Runs for success, failure and null results alike, so the spinner never outlives the
        // task's completion.
        progressDialog.dismiss();
        super.onPostExecute(messageResult);
    }

    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private ProgressDialog progressDialog;

    public MessageLoadTask(Context context, ActionItem actionItem, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.message_load));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
    }

    private MessageResult fetchMessage() {
        try {
            // The result is kept in the field so that onPostExecute puts the same object into the
            // Message extra or the list view.
            this.messageResult = AppLog.loadMessage(this.context, this.actionItem.actionParam, 10, 1);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            // The exception message is posted with a null result; context is cast to Activity
            // here.
            ActionDispatcher.postToHandler((Activity)context, e.getMessage(), null);
        }

        return this.messageResult;
    }

}

/*
 * Loads a module page in the background, then either opens it in a new BaseActivity or embeds it
 * as a ModulePageView in the given container, as the open mode chooses. A cancelable spinner
 * dialog appears as soon as the task is constructed and is dismissed when the load throws or when
 * onPostExecute finishes. The loaded result is kept in a field that onPostExecute reads.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.component.LayoutRelative;
import cn.zhui.client2410172.view.ModulePageView;

public final class ModuleLoadTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    private int openMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private String pathSuffix;
    private ProgressDialog progressDialog;
    private ModuleResult result;
    private Intent intent;

    /**
     * The dialog is shown right away, so the task must be created on the UI thread with an
     * Activity context, which postToHandler also casts to.
     */
    public ModuleLoadTask(Context context, ActionItem actionItem, String pathSuffix, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.pathSuffix = pathSuffix;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
    }

    protected final Object doInBackground(Object[] args)
    {
        return loadModule();
    }


    /**
     * The page path is the action parameter with pathSuffix appended. On an exception the dialog
     * is dismissed and the message posted, and the field is returned, which stays null unless an
     * earlier call set it.
     */
    private ModuleResult loadModule() {
        try {
            result = AppLog.loadModulePage(context, actionItem.moduleId, actionItem.actionParam + pathSuffix);
        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
            ActionDispatcher.postToHandler((Activity)context, ex.getMessage(), null);
        }
        return result;
    }

    protected final void onPostExecute(Object result)
    {
        ModuleResult moduleResult = (ModuleResult)result;
        // A null result means loadModule already reported the exception, so only an unsuccessful
        // status is posted here.
        if (this.result == null || !this.result.status.success) {
            if (this.result != null)
                ActionDispatcher.postToHandler((Activity)context, this.result.status.message, this.result.status);
        }
        else {
            // A negative mode embeds the page into the container instead of opening an activity
            if (openMode >= 0) {
                intent = new Intent(context, BaseActivity.class);
                intent.putExtra("ModulePage", this.result);
                intent.putExtra("ActionItem", actionItem);
                intent.putExtra("ZID", actionItem.zid);
                intent.putExtra("ActionID", actionItem.actionId);
                intent.putExtra("SourceID", actionItem.sourceId);
                intent.putExtra("ActionParam", actionItem.actionParam);
                intent.putExtra("InnerItem", innerItem);
                if (!actionItem.keepHistory)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Mode 0 starts the activity and mode 1 starts it for a result with a fixed
                // request code. Any other non-negative mode builds the intent without starting it.
                if (openMode == 0)
                    context.startActivity(intent);
                else
                if (openMode == 1)
                    ((Activity)context).startActivityForResult(intent, 0xeb4a);
            } else {
                // The embedded path casts the context to BaseActivity.
                ModulePageView view = new ModulePageView(context);
                view.setLayoutParams(layoutParams);
                view.init((BaseActivity)context, actionItem, this.result);
                container.addView(view);
            }
        }
        progressDialog.dismiss();
        super.onPostExecute(moduleResult);
    }
}

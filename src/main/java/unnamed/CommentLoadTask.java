/*
 * Fetches a page of comments for an action in the background, with a cancelable spinner shown from
 * construction until the result arrives. The constructor shows the dialog, doInBackground calls
 * loadComments, which stores the page in the comment field, and onPostExecute reads that page. On
 * success the mode picks the outcome: 0 starts BaseActivity with the page and the action's fields
 * as extras, 1 starts it for a result, and a negative mode builds a WeShopCommentListView inside
 * the given container. A failed status is passed to ActionDispatcher.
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
import cn.zhui.client2410172.view.WeShopCommentListView;

public final class CommentLoadTask extends AsyncTask
{
    private CommentPage comment;
    private RelativeLayout.LayoutParams layoutParams;
    private ActionItem actionItem;
    private ProgressDialog progressDialog;
    private Context context;
    private int mode;//0: startActivity, 1: startActivityForResult, <0: show the list in the container
    private Intent intent;
    private InnerItem innerItem;
    private LayoutRelative container;
 
    @Override
    protected final Object doInBackground(Object[] params)
    {
            return loadComments();
    }
   
    @Override
    protected final void onPostExecute(Object result) 
    {
            CommentPage cp=(CommentPage)result;
            // A null page, as when loading throws, skips both branches; only the dialog is
            // dismissed below.
            if(cp!=null && cp.status.success)
            {
                    if(mode>=0)
                    {
                            intent=new Intent(context,BaseActivity.class);
                            intent.putExtra("Comment",comment);
                            intent.putExtra("ActionItem",actionItem);
                            intent.putExtra("ZID",actionItem.zid);
                            intent.putExtra("ActionID",actionItem.actionId);
 
                            intent.putExtra("SourceID",actionItem.sourceId);
                            intent.putExtra("ActionParam",actionItem.actionParam);
                            intent.putExtra("InnerItem", innerItem);
 
                            // Unless the action keeps history, the started activity is left out of
                            // the back stack.
                            if(!actionItem.keepHistory)
                            {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            }
                            // Any positive mode other than 1 builds the intent but starts nothing.
                            if(mode==0)
                            {
                                    context.startActivity(intent);
                            }
                            else if(mode==1)
                            {
                                    ((Activity)context).startActivityForResult(intent, 60234);
                            }
                    }
                    else
                    {
                            // The container path casts context to BaseActivity, so this mode needs
                            // a BaseActivity context.
                            WeShopCommentListView libraryView=new WeShopCommentListView(context);
                            libraryView.setLayoutParams(layoutParams);
                            libraryView.init((BaseActivity)context,actionItem,comment);
                            container.addView(libraryView);
                    }
            }
            else if(result!=null)
            {
                    ActionDispatcher.postToHandler((Activity)context, comment.status.message, comment.status);
            }
           
            this.progressDialog.dismiss();
            super.onPostExecute(result);
    }
 
    public CommentLoadTask(Context context,ActionItem actionItem,int mode,InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams)
    {
            this.context=context;
            this.actionItem=actionItem;
            this.mode=mode;
            this.innerItem=innerItem;
            this.container=container;
            this.layoutParams=layoutParams;
           
            // The dialog is shown while the task is built, so construct on the UI thread;
            // cancelling it by back or an outside touch only hides the spinner and does not stop
            // the task.
            this.progressDialog=new ProgressDialog(this.context);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setMessage(context.getString(R.string.loading));
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(true);
            this.progressDialog.show();
    }
   
    private CommentPage loadComments()
    {
            try
            {
                    // On any exception the page keeps its earlier value, null for a fresh task,
                    // and the error message goes to ActionDispatcher with no status.
                    this.comment=AppLog.getComments(this.context,this.actionItem.actionParam,1,20);
            }
            catch(Exception e)
            {
                    e.printStackTrace();
                    this.progressDialog.dismiss();
                    ActionDispatcher.postToHandler((Activity)this.context, e.getMessage(), null);
            }           
            return comment;
    }
}

/*
 * Turns an ActionItem into what the app does next. runAction either starts a task chosen by the
 * item's type, or builds an Intent for one of the app's screens, another installed app or a system
 * dial or view action, and then starts it. The public entry points decide how: doAction and
 * doActionWithProgress pass flag 1, so the Activity starts the Intent for a result under request
 * 60234, while doActionInContext passes flag 0 and uses plain startActivity. Type 4 instead shows
 * a spinner and hands off to an ActivityHolder. showActionChooser lists several items in a dialog,
 * and postToHandler queues a message runnable on the shared main Handler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.zhui.client2410172.AlbumActivity;
import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.ImageViewerActivity;
import cn.zhui.client2410172.MediaPlayerActivity;
import cn.zhui.client2410172.MyApplication;
import cn.zhui.client2410172.OptionListActivity;
import cn.zhui.client2410172.PaylistActivity;
import unnamed.R;
import cn.zhui.client2410172.WeShopArgueActivity;
import cn.zhui.client2410172.HtmlModeActivity;
import cn.zhui.client2410172.PhoneGap;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActionDispatcher
{
  /**
   * Handler() binds to the Looper of the thread that first loads this class, and every
   * postToHandler call queues its runnable there.
   */
  static Handler mainHandler = new Handler();

  /**
   * flag selects how a built Intent is started: 0 calls startActivity, 1 calls
   * startActivityForResult with request 60234 and needs context to be an Activity, and any other
   * value builds the Intent but starts nothing. extra is appended to actionParam only for internal
   * targets.
   */
  private static void runAction(Context context, ActionItem item, String extra, int flag, InnerItem innerItem)
  {
    // A positive moduleId takes precedence over type: the module task handles the item whatever
    // its type, and nothing below runs.
    if (item.moduleId > 0) {
      new ModuleLoadTask(context, item, extra, flag, innerItem, null, null).execute();
      return;
    }
    Intent intent = null;
    // non-zero when the target is one of the app's own screens and gets the action extras
    int internal = 0;
    // Types not listed here, type 16 and type 4 leave intent null, so the method ends without
    // doing anything. Each task-backed case starts its task and returns, skipping the Intent code
    // below.
    switch (item.type)
    {
    	case 1:
    	{
	  		new LoadViewTask(context, item, extra, flag, innerItem, null, null).execute();
	  	    return;
    	}
    	case 3:
    	{
	    	new IndexedLoadTask(context, item, extra, 0, flag, innerItem, null, null).execute();
	     	return;
    	}
    	case 2:
    	{
	    	new HtmlPageLoadTask(context, item, extra, flag, innerItem, null, null).execute();
	     	return;
    	}
    	case 10:
    	case 200001:
    	case 200004:
    	{
	    	// 200001 the cart, 200004 an item (SourceID) bought now: BaseActivity shows them
	    	intent = new Intent(context, BaseActivity.class);
	    	internal = 1;
    		break;
    	}
    	case 11:
    	{
	    	intent = new Intent(context, ImageViewerActivity.class);
	    	internal = 1;
   	  		break;     	
    	}
    	case 12:
    	{
	    	intent = new Intent(context, AlbumActivity.class);
	    	internal = 1;
   	  		break;
    	}
    	case 13:
    	{
	    	// sourceId is the address of the media to play.
	    	intent = new Intent(context, MediaPlayerActivity.class);
	    	internal = 1;
   	  		break;
    	}
    	case 14:
    	{
	    	// actionParam is expected as "&PackageID=" followed by the package name; removing the
	    	// prefix leaves the name, e.g. "&PackageID=a.b.c" gives "a.b.c". Text without the
	    	// prefix is used unchanged.
	    	String packageName = item.actionParam.replace("&PackageID=", "");
	    	Intent launcherIntent = new Intent("android.intent.action.MAIN", null);
	    	launcherIntent.addCategory("android.intent.category.LAUNCHER");
	    	AppLog.log("CheckNewService", packageName);
	    	// Every launcher activity on the device is listed, and the first one whose package
	    	// matches supplies the class to start.
	    	List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(launcherIntent, 0);
	    	String className = "";
	    	for (int i = 0; i < resolveInfos.size(); i++) {
	    		AppLog.log("CheckNewService", resolveInfos.get(i).activityInfo.packageName);
	    		if (resolveInfos.get(i).activityInfo.packageName.equals(packageName)) {
	    			className = resolveInfos.get(i).activityInfo.name;
	    			break;
	    		}
	    	}
	    	// With no launcher activity for the package (for example when it is not installed),
	    	// BaseActivity opens instead as an internal target, so it receives the action extras.
	    	if (className.equals(""))
	    	{
	    		intent = new Intent(context, BaseActivity.class);
	    		internal = 1;
	    		break;
	    	}
	    	// The other app is started by explicit component; as an external target it gets no
	    	// action extras and runs in a new task.
	    	intent = new Intent();
	    	intent.setClassName(packageName, className);
	    	internal = 0;
    		break;
    	}
    	case 15:
    	{
	    	intent = new Intent(context, PaylistActivity.class);
	    	// The later internal step puts the copy under the same "ActionItem" key, replacing the
	    	// item stored in this bundle.
	    	Bundle bundleExtras = new Bundle();
	    	bundleExtras.putSerializable("ActionItem", item);
	    	intent.putExtras(bundleExtras);
	    	internal = 1;
   	  		break;     	
    	}
    	case 16:
    	{
    		break;
    	}
    	case 17:
    	{
	    	// the options screen (search, local settings, update, feedback, account, help)
	    	intent = new Intent(context, OptionListActivity.class);
	    	internal = 1;
    		break;
    	}
    	case 20:
    	{
	    	// sourceId is the address of the site shown in HTML mode.
	    	intent = new Intent(context, HtmlModeActivity.class);
	    	internal = 1;
    		break;
    	}
    	case 21:
    	{
	    	// sourceId is the address of the web app's start page.
	    	intent = new Intent(context, PhoneGap.class);
	    	internal = 1;
    		break;
    	}
    	case 100:
    	{
	    	// sourceId becomes the number in a tel: URI, so the dialer opens with it filled in but
	    	// no call is placed.
	    	intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + item.sourceId));
    		internal = 0;
    		break;
    	}
    	case 101:
    	{
	    	// sourceId is parsed as a URI and passed to whichever app views it; types 101 and 102
	    	// build the same Intent.
	    	intent = new Intent("android.intent.action.VIEW");
	    	intent.setData(Uri.parse(item.sourceId));
	      	internal = 0;
   	  		break;     	
    	}
    	case 102:
    	{
	    	intent = new Intent("android.intent.action.VIEW");
	    	intent.setData(Uri.parse(item.sourceId));
	    	internal = 0;
   	  		break;     	
    	}
    	case 103:
    	{
	    	intent = new Intent(context, CaptureActivity.class);
   	  		Bundle extras = new Bundle();
	    	// As with type 15, the internal step below replaces this "ActionItem" entry with the
	    	// copy that has extra appended.
	    	extras.putSerializable("ActionItem", item);
	    	intent.putExtras(extras);
	    	internal = 1;
    		break;
    	}
    	case 104:
    	{
    	    // Sharing runs when wxApi is null or reports its app installed; otherwise a
    	    // not-installed message is posted. The cast needs context to be an Activity.
    	    if ((MyApplication.wxApi != null) && (!MyApplication.wxApi.isWXAppInstalled())) {
    	    	postToHandler((Activity)context, context.getString(R.string.toast_weixin_not_installed), null);
            } else {
                // The last argument is true only for type 105, so inside this case it is false.
                new WebpageShareTask(item.thumbUrl, item.sourceId, item.description, item.title, item.type == 105 ? true : false).execute();
            }
            return;
    	}
    	case 105:
    	{
    		if ((MyApplication.wxApi != null) && (!MyApplication.wxApi.isWXAppInstalled())) {
    			postToHandler((Activity)context, context.getString(R.string.toast_weixin_not_installed), null);
            } else {
                // Same as type 104, except item.type is 105 here, so the flag passed is true.
                new WebpageShareTask(item.thumbUrl, item.sourceId, item.description, item.title, item.type == 105 ? true : false).execute();
            }
            return;
    	}
    	case 202:
    	{
	     	new ShareLoadTask(context, item, flag, innerItem, null, null).execute();
	     	return;
    	}
    	case 210:
    	{
	    	new PointsTask(context, item, flag, innerItem, null, null).execute();
	     	return;    		
    	}
    	case 220:
    	{
	    	new CommentLoadTask(context, item, flag, innerItem, null, null).execute();
	     	return; 
    	}
    	case 230:
    	{
	    	new ConfigTask(context, item, flag, innerItem, null, null).execute();
	     	return;
    	}
    	case 231:
    	{
	    	new LogoutTask(context, item).execute();
	    	return;
    	}
    	case 232:
    	{
	    	new SimpleActionTask(context, item, flag, innerItem, null, null).execute();
	     	return;
    	}
    	case 233:
    	{
    		new ProfileTask(context, item, flag, innerItem, null, null).execute();
	     	return;
    	}
    	case 234:
    	{
    		// Started for a result under its own request code 60235, without InnerItem or the
    		// internal extras; the cast needs an Activity context.
    		Intent oldIntent = new Intent(context, BaseActivity.class);
        	oldIntent.putExtra("ActionItem", item);
        	((Activity)context).startActivityForResult(oldIntent, 60235);
	     	return;
    	}
    	case 235:
    	{
    		new SignInTask(context, item).execute();
	     	return;
    	}
    	case 237:
    	{
	    	new ExitTask(context, item).execute();
	     	return;
    	}
    	case 238:
    	{
	    	// RefreshTask gets flag 0 and a null InnerItem whatever the caller passed.
	    	new RefreshTask(context, item, 0, null, null, null).execute();
	     	return;
    	}
    	case 240:
    	{
    		new MessageLoadTask(context, item, flag, innerItem, null, null).execute();
	     	return;
    	}
    	case 241:
    	{
    		new FavoriteTask(context, item, flag, innerItem, null, null).execute();
	     	return;
    	}
    	case 242:
    	case 243:
    	case 246:
    	case 247:
    	{
    		// the shop's order screens: my orders, an order's detail, its logistics, its evaluation
    		intent = new Intent(context, BaseActivity.class);
    		internal = 1;
    		break;
    	}
    	case 244:
    	{
    		// Types 244 and 245 both give WeShopArgueActivity the item as received, with no extra
    		// appended, and mark it external, so it runs in a new task.
    		intent = new Intent(context, WeShopArgueActivity.class);
    		intent.putExtra("ActionItem", item);
   	  		internal = 0;
   	  		break;
    	}
    	case 245:
    	{
    		intent = new Intent(context, WeShopArgueActivity.class);
   	  		intent.putExtra("ActionItem", item);
   	  		internal = 0;
   	  		break;
    	}
    	case 248:
    	case 249:
    	{
    		// the shop's conversation list (248) and phone login (249), shown by BaseActivity
    		intent = new Intent(context, BaseActivity.class);
    		internal = 1;
    		break;
    	}
    	case 250:
    	{
	    	new CouponTask(context, item, flag, innerItem, null, null).execute();
	     	return;
    	}    	
    	case 200008:
    	{
	    	new RedeemTask(context, item, flag, innerItem, null, null).execute();
	     	return;
    	}  		
     }
    // Only the cases that break with an Intent reach this point; InnerItem is attached for
    // internal and external targets alike.
    if (intent != null)
    {
      intent.putExtra("InnerItem", innerItem);
      if (internal != 0)
      {
        // The ActionItem extra gets actionParam with extra appended: actionParam "&id=3" with
        // extra "&p=2" gives "&id=3&p=2".
        ActionItem copyItem = item.copy();
        copyItem.actionParam = (item.actionParam + extra);
        intent.putExtra("ActionItem", copyItem);
        intent.putExtra("ZID", item.zid);
        intent.putExtra("ActionID", item.actionId);
        intent.putExtra("SourceID", item.sourceId);
        intent.putExtra("ActionParam", item.actionParam);
        // Unless the item keeps history, the screen leaves no back-stack entry once the user moves
        // away; setFlags replaces any flags set before.
        if (!item.keepHistory)
          intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        boolean mFlag = item.modal;
      }
      else
      {
        // An outside target (or one started from a plain context) runs in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      if (flag == 0)
      {
        context.startActivity(intent);
      }
      else if (flag == 1)
      {
        ((Activity)context).startActivityForResult(intent, 60234);
      }
    }
  }

  /**
   * Shorthand for doActionWithProgress with no extra and no parameter items; always returns 0.
   */
  public static int doAction(Activity activity, ActionItem item, InnerItem innerItem)
  {
    return doActionWithProgress(activity, item, "", null, innerItem);
  }

  /**
   * Starts with flag 0, so a built Intent goes through startActivity and no result comes back.
   * Always returns 0.
   */
  public static int doActionInContext(Context context, ActionItem item, InnerItem innerItem)
  {
    runAction(context, item, "", 0, innerItem);
    return 0;
  }

  /**
   * Every type but 4 goes straight to runAction with flag 1. Type 4 shows a cancelable spinner and
   * passes paramItems, the dialog and the rest to an ActivityHolder that is started; the dialog is
   * not dismissed here. Returns 0 either way.
   */
  public static int doActionWithProgress(Activity activity, ActionItem item, String extra, ActionParamItem[] paramItems, InnerItem innerItem)
  {
	if (item.type != 4) {
		runAction(activity, item, extra, 1, innerItem);
	} else if (item.type == 4) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(activity
				.getString(R.string.tip_loading_please_wait));
		progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
        new ActivityHolder(paramItems, activity, item, extra, innerItem, progressDialog).start();
	}
	return 0;
  }
  
  /**
   * titles has one slot per item plus a final cancel entry; with 2 items the cancel label sits at
   * index 2. The listener gets the titles and items so it can act on the chosen row. A failure to
   * show the dialog is swallowed.
   */
  public static void showActionChooser(final Activity activity, ArrayList<ActionItem> actionItems, final InnerItem innerItem)
  {
    final CharSequence[] titles = new CharSequence[1 + actionItems.size()];
    // The loop has no end condition; it leaves only through the returns once i passes the last
    // item.
    for (int i = 0; ; i++)
    {
      if (i >= actionItems.size())
      {
        titles[titles.length - 1] = activity.getString(R.string.cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.fragment_artical_share));
        builder.setItems(titles, new ActionChoiceListener(titles, activity, actionItems, innerItem));
        try
        {
          builder.create().show();
          return;
        }
        catch (Exception e2)
        {
          return;
        }
      }
      titles[i] = (actionItems.get(i)).title;
    }
  }

  public static void loadItemById(Activity activity, long id)
  {
    // The id goes to the task boxed as a Long.
    new ItemLoadTask(activity).execute(Long.valueOf(id));
  }

  public static void executeNamedTask(Activity activity, String taskName, String taskParam)
  {
    // The task receives taskParam first and taskName second.
    new NamedTaskRunner(activity).execute(taskParam, taskName);
  }

  /**
   * result may be null, as runAction passes for the not-installed message; the runnable runs on
   * mainHandler's thread even when called from elsewhere.
   */
  static void postToHandler(Activity activity, String message, LoadResult result)
  {
    mainHandler.post(new ApiResultPoster(result, activity, message));
  }
}

/*
 * Asks the server to prepare a share of ShareActivity's content and, on success, opens
 * BaseActivity with the reply. It reads the activity's action item, title, image URL and text,
 * builds the share2aiidnew request with the chosen sharetype, and stores the parsed ShareResponse
 * on the activity. The loadDone flag is set before the fetch and cleared on every failure path, so
 * a later tap can retry.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable {
    private int position;
    final ShareItemClickListener outer;
    
    ShareTask(ShareItemClickListener outer, int position) {
        super();
        this.outer = outer;
        this.position = position;
    }
    
    public final void run() {
        try {
            // A run that finds loadDone already set does nothing, and the progress dialog stays
            // open.
            if (!ShareActivity.isLoadDone(outer.activity)) {
                ShareActivity.setLoadDone(outer.activity, true);
                ShareActivity activity = outer.activity;
                Context baseContext = outer.activity.getBaseContext();
                String actionItemStr = ShareActivity.getActionItem(outer.activity).toParamString();
                String title = ShareActivity.getShareTitle(outer.activity);
                int type = ShareActivity.getListItem(outer.activity).get(position).type;
                String imgurl = ShareActivity.getImageUrl(outer.activity);
                String description = ShareActivity.getShareContent(outer.activity);
                // Every value except the integer sharetype is URL-encoded. A null title, image URL
                // or description makes URLEncoder.encode throw, which leads to the catch below.
                String shareUrl = UrlHelper.getBaseUrl(baseContext, "") + "/content/share2aiidnew." + UrlHelper.pageExtension + "?ActionItem=" + URLEncoder.encode(actionItemStr) + "&title=" + URLEncoder.encode(title) + "&sharetype=" + type + "&imgurl=" + URLEncoder.encode(imgurl) + "&description=" + URLEncoder.encode(description) + UrlHelper.getCommonParams(baseContext);
                ShareActivity.setResponse(activity, new ShareResponse(HttpClient.fetch(baseContext, shareUrl, 0, true, false)));
                // On success loadDone stays true and the activity finishes after handing off. The
                // new screen gets an ActionItem of type 3, the response as ApiFormShowList, and
                // the share type.
                if (ShareActivity.getResponse(outer.activity).status.success) {
                    Intent intent = new Intent(outer.activity.getBaseContext(), BaseActivity.class);
                    ActionItem item = new ActionItem();
                    item.type = 3;
                    intent.putExtra("ActionItem", item);
                    intent.putExtra("ApiFormShowList", ShareActivity.getResponse(outer.activity));
                    intent.putExtra("ShareType", ShareActivity.getListItem(outer.activity).get(position).type);
                    outer.activity.startActivity(intent);
                    ShareActivity.getDialog(outer.activity).dismiss();
                    outer.activity.finish();
                } else {
                    // On a failed status the dialog is closed and loadDone is reset before the
                    // server's message is posted, so another attempt is accepted.
                    ShareActivity.getDialog(outer.activity).dismiss();
                    ShareActivity.setLoadDone(outer.activity, false);
                    ShareActivity.getHandler(outer.activity).post(new ShareDoneRunnable(this));
                }
            }
        } catch (Exception e) {
            // Any exception, from the network or from encoding, takes the same reset path but
            // shows the exception's message.
            ShareActivity.getDialog(outer.activity).dismiss();
            ShareActivity.setLoadDone(outer.activity, false);
            ShareActivity.getHandler(outer.activity).post(new ShareErrorRunnable(this, e));
            e.printStackTrace();
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeiboDetailPageView;

/**
 * Option indexes below the action count run that action. The next index reloads the page, unless
 * the result forbids a retry.
 */
public final class WeiboItemClickListener implements DialogInterface.OnClickListener {

    private WeiboDetailPageView view;
    private LoadResult result;
    private Context context;
    private CharSequence[] options;

    public WeiboItemClickListener(WeiboDetailPageView view, LoadResult result, Context context, CharSequence[] options) {
        this.view = view;
        this.result = result;
        this.context = context;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < result.actions.size()) {
            ActionDispatcher.doActionInContext(context, result.actions.get(which), null);
        } else if (which == result.actions.size() && !result.noRetry) {
            // the entry right after the actions reloads the page
            new Thread(WeiboDetailPageView.getRefreshRunnable(view)).start();
        } else {
            CharSequence[] previous = options;
        }
    }

}

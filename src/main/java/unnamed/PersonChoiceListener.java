/*
 * Same entry handling as the module page dialog, but for the person detail page. Index i below the
 * action count runs action i through ActionDispatcher in the stored context, and the reload it can
 * start is the person page's load runnable. With two actions, index 2 reloads and index 3 is
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.PersonDetailPageView;

public final class PersonChoiceListener
    implements android.content.DialogInterface.OnClickListener
{

    private PersonDetailPageView view;
    private Context context;
    private LoadResult result;
    private CharSequence items[];

    public PersonChoiceListener(PersonDetailPageView view, LoadResult result, Context context, CharSequence items[])
    {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int i)
    {
        // Entries past the action list: the first one retries loading unless retry is disabled
        if(i < result.actions.size())
            ActionDispatcher.doActionInContext(context, result.actions.get(i), null);
        else
        if(i == result.actions.size() && !result.noRetry)
            (new Thread(PersonDetailPageView.getLoadRunnable(view))).start();
    }
}

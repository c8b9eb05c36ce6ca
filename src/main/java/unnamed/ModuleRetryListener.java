/*
 * Retry button of a module page load-error dialog: it shows the page's progress dialog, then
 * starts its load runnable on a new thread, reaching both through the error runnable's owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.ModulePageView;

final class ModuleRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    private ModulePageLoadErrorRunnable runnable;

    ModuleRetryListener(ModulePageLoadErrorRunnable pageloaderrorrunnable)
    {
        runnable = pageloaderrorrunnable;
    }

    public final void onClick(DialogInterface dialog, int i)
    {
        ModulePageView.getProgressDialog(runnable.owner.modulePageView).show();
        (new Thread(ModulePageView.getLoadRunnable(runnable.owner.modulePageView))).start();
    }

}

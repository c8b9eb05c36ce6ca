/*
 * Retry button of the person page load-error dialog: it starts the page load runnable on a new
 * thread and shows the progress dialog, which the loader dismisses after a successful load or an
 * exception.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.PersonDetailPageView;

final class ErrorRetryListener
        implements DialogInterface.OnClickListener {

    ErrorRetryListener(PersonErrorDialog pageloaderrordialog) {
        dialog = pageloaderrordialog;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        (new Thread(PersonDetailPageView.getLoadRunnable(dialog.loader.view))).start();
        PersonDetailPageView.getProgressDialog(dialog.loader.view).show();
    }

    private PersonErrorDialog dialog;
}

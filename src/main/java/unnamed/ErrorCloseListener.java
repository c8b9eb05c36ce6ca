/*
 * Close button of the person page load-error dialog: it finishes the activity that hosts the page
 * view instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.PersonDetailPageView;

final class ErrorCloseListener
        implements android.content.DialogInterface.OnClickListener {

    ErrorCloseListener(PersonErrorDialog pageloaderrordialog) {
        dialog = pageloaderrordialog;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonDetailPageView.getActivity(dialog.loader.view).finish();
    }

    private PersonErrorDialog dialog;
}

package unnamed;

import cn.zhui.client2410172.view.PersonDetailPageView;

/**
 * Shows the load error message with a retry button and a close button. Runs on the UI thread.
 */
final class PersonErrorDialog
        implements Runnable {

    PersonErrorDialog(PersonHtmlLoader personhtmlloader, Exception exception) {
        loader = personhtmlloader;
        error = exception;
    }

    public final void run() {
        // A failure while showing the dialog is only logged.
        try {
            (new android.app.AlertDialog.Builder(PersonDetailPageView.getActivity(loader.view))).setIcon(0x7f02008b).setTitle(0x7f070024).setMessage(error.getMessage()).setPositiveButton(0x7f070023, new ErrorRetryListener(this)).setNegativeButton(0x7f070025, new ErrorCloseListener(this)).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final PersonHtmlLoader loader;
    private Exception error;
}

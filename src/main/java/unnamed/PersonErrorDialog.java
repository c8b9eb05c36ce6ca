/*
 * Posted to the UI handler when a person page load throws, it shows an alert with the exception's
 * message, a retry button and a close button. Any exception while building or showing the alert is
 * printed and swallowed, so no dialog appears.
 */
package unnamed;

import cn.zhui.client2410172.view.PersonDetailPageView;

final class PersonErrorDialog
        implements Runnable {

    PersonErrorDialog(PersonHtmlLoader loader, Exception exception) {
        this.loader = loader;
        error = exception;
    }

    public final void run() {
        try {
            (new android.app.AlertDialog.Builder(PersonDetailPageView.getActivity(loader.view))).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.prompt).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new ErrorRetryListener(this)).setNegativeButton(R.string.dialog_close, new ErrorCloseListener(this)).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final PersonHtmlLoader loader;
    private Exception error;
}

/*
 * Shows an error dialog on the UI thread with the exception's message after an HTML load throws.
 * Its retry and finish buttons get listeners that reach back through this runnable's loader field
 * to the CommodityDetailPageView, which is why that field has package access.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CommodityDetailPageView;

final class ErrorDialogRunnable3 implements Runnable {
    final LoadHtmlRunnable loader;
    private Exception e;

    ErrorDialogRunnable3(LoadHtmlRunnable loader, Exception e) {
        this.loader = loader;
        this.e = e;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.loader.view))
                    .setIcon(R.drawable.close)
                    .setTitle(R.string.error_dialog_title)
                    .setMessage(e.getMessage())
                    .setPositiveButton(R.string.prompt_retry,
                            new RetryClickListener2(this))
                    .setNegativeButton(R.string.prompt_finish,
                            new FinishClickListener4(this))
                    .show();
        } catch (Exception e1) {
            // Failures while building or showing the dialog are only printed, so this runnable
            // does not throw into the handler.
            e1.printStackTrace();
        }
    }
}

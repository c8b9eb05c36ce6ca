/*
 * Same back-or-exit logic as HtmlBackClickListener, with HtmlBackOrExitDialogListener as confirm:
 * the WebView goes back a page while it can, otherwise an exit prompt appears whose cancel only
 * sets RESULT_CANCELED.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2410172.HtmlModeActivity;
import unnamed.R;

public final class HtmlBackOrExitClickListener
   implements View.OnClickListener
{
  final HtmlModeActivity activity;

  public HtmlBackOrExitClickListener(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final void onClick(View view)
  {
    if (activity.webView.canGoBack()) {
    	activity.webView.goBack();
    } else {
      new AlertDialog.Builder(activity).setIcon(R.drawable.icon_alert).setTitle(R.string.warming).setMessage(R.string.exit_confirm).setPositiveButton(R.string.confirm, new HtmlBackOrExitDialogListener(this)).setNegativeButton(R.string.cancel, new HtmlCancelDialogListener(activity)).show();
    }
  }
}

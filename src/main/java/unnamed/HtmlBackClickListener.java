/*
 * Back button for the HTML screen: while the WebView has history it steps back one page; at the
 * first page it asks to exit, where confirm quits through HtmlBackExitListener and cancel only
 * sets RESULT_CANCELED.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2410172.HtmlModeActivity;
import unnamed.R;

public final class HtmlBackClickListener
  implements View.OnClickListener
{
  final HtmlModeActivity activity;

  public HtmlBackClickListener(HtmlModeActivity activity)
  {
  	this.activity = activity;
  }

  @Override
public final void onClick(View view)
  {
    if (activity.webView.canGoBack()) {
    	activity.webView.goBack();
    } else {
      new AlertDialog.Builder(activity).setIcon(R.drawable.icon_alert).setTitle(R.string.warming).setMessage(R.string.exit_confirm).setPositiveButton(R.string.confirm, new HtmlBackExitListener(this)).setNegativeButton(R.string.cancel, new HtmlCancelDialogListener(activity)).show();
    }
  }
}

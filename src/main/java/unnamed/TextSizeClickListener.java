/*
 * Applies the choice from a text size dialog: index 0 picks the small text appearance style, 1
 * picks medium, and any other index picks large. The chosen style resource id is saved as txtSize
 * in the htmlshow preferences. The WebView then reloads the stored HTML with network images
 * blocked, and the view reapplies its settings.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.ContentShowView;

final class TextSizeClickListener implements
		DialogInterface.OnClickListener {
	private TextSizeMenuListener owner;

	TextSizeClickListener(TextSizeMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int textsize;
		switch (which) {
		case 0:
			textsize = android.R.style.TextAppearance_Small;
			break;
		case 1:
			textsize = android.R.style.TextAppearance_Medium;
			break;
		default:
			textsize = android.R.style.TextAppearance_Large;
			break;
		}
		// The platform style resource id itself is stored, so any code reading txtSize has to
		// compare it against these same ids.
		android.content.SharedPreferences.Editor se = ContentShowView.getHostActivity(owner.view).getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit();
		se.putInt("txtSize", textsize);
		se.commit();
		ContentShowView.getWebView(owner.view).getSettings().setBlockNetworkImage(true);
		// Reloads from the HTML the view keeps, with an empty base URL, so nothing is fetched
		// again over the network.
		ContentShowView.getWebView(owner.view).loadDataWithBaseURL("",
				ContentShowView.getHtmlData(owner.view), "text/html", "utf-8", "");
		owner.view.applySettings();
	}
}

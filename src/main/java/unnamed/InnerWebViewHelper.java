/*
 * Takes an InnerWebView in its constructor but keeps no reference, holds no state and defines no
 * methods.
 */
package unnamed;

import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebViewHelper {
	public InnerWebViewHelper(InnerWebView webview) {
	}
}

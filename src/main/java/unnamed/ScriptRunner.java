/*
 * Wraps evaluateJavascript, which runs the script asynchronously and passes its result, as a JSON
 * string, to the callback.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/** Runs a script in the page a web view shows; an empty script is not run. */
public final class ScriptRunner {
	private final WebView webView;

	public ScriptRunner(WebView webView) {
		this.webView = webView;
	}

	public void execute(String script, ValueCallback<String> callback) {
		// An empty script skips the call, so the callback is never invoked for it.
		if (script.length() > 0) {
			webView.evaluateJavascript(script, callback);
		}
	}
}

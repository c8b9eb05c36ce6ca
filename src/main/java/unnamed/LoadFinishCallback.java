/*
 * Implementations reload their own content when onLoadFinished is called.
 */
package unnamed;

/** A view's reload hook, which BaseActivity calls when a screen it opened changed what this one shows. */
public interface LoadFinishCallback {
	void onLoadFinished();
}

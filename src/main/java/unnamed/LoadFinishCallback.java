package unnamed;

/** A view's reload hook, which BaseActivity calls when a screen it opened asks for a reload (result 60235). */
public interface LoadFinishCallback {
	void onLoadFinished();
}

package unnamed;

/** A view's reload: runs when the screen is told its content changed. */
public interface LoadFinishCallback {
	void onLoadFinished();
}

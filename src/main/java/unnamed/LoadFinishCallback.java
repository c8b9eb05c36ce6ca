package unnamed;

/** Told when a view's load has finished. */
public interface LoadFinishCallback {
	void onLoadFinished();
}

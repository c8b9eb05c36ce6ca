/*
 * A one-method interface; its callers decide when pause runs.
 */
package unnamed;

/** Runs each time the screen leaves the front. */
public interface PauseCallback {
	void pause();
}

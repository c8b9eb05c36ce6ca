/*
 * A one-method callback; each implementation holds the work that refresh must redo.
 */
package unnamed;

/** Runs again each time the screen comes back to the front. */
public interface EvaluationRefreshAction {
	void refresh();
}

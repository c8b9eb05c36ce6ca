/*
 * Holds action-type constants for handleUrl and others; the private constructor prevents
 * instances.
 */
package unnamed;

/** Action types that links inside web pages name. */
public final class ActionType {
	/** A group of actions: the page of actions (type 10) with that ActionID. */
	public static final int ACTIONGROUP = 10;

	private ActionType() {
	}
}

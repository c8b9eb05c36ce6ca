/*
 * A one-method callback interface, implemented by whatever must act in onFinish.
 */
package unnamed;

/** Told when the screen is about to finish, before it closes. */
public interface FinishListener {
	void onFinish();
}

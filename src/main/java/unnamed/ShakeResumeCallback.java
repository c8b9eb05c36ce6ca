/*
 * Runs as the controller's refresh action by calling startShake; it pairs with ShakePauseCallback,
 * which stops the detector.
 */
package unnamed;

/** The shake screen comes back to the front: the detector listens again. */
public final class ShakeResumeCallback implements EvaluationRefreshAction {
	private final CShakeViewController controller;

	public ShakeResumeCallback(CShakeViewController controller) {
		this.controller = controller;
	}

	@Override
	public void refresh() {
		controller.startShake();
	}
}

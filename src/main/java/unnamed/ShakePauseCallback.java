/*
 * Unregisters the detector on pause, so the accelerometer stops reporting while the screen is
 * away.
 */
package unnamed;

/** The shake screen leaves the front: the detector stops listening. */
public final class ShakePauseCallback implements PauseCallback {
	private final ShakeDetector detector;

	public ShakePauseCallback(ShakeDetector detector) {
		this.detector = detector;
	}

	@Override
	public void pause() {
		detector.stop();
	}
}

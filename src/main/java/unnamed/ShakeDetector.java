/*
 * Turns accelerometer readings into shake events. Each reading is scaled to g, and its magnitude
 * must pass the threshold at least a second after the last reported shake. Listening lasts from
 * start to stop.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Tells its ShakeHandler of each shake that the accelerometer feels while started: a pull of
 * more than 2.5 g, at most one a second (a shake's later swings count as the same shake).
 */
public final class ShakeDetector implements SensorEventListener {
	private static final float THRESHOLD = 2.5f;
	private static final long GAP = 1000;
	private final SensorManager sensorManager;
	private final ShakeHandler handler;
	/**
	 * Starts one gap back so the first strong reading counts: elapsedRealtime is never negative,
	 * so now minus -1000 is at least 1000.
	 */
	private long lastShake = -GAP;

	public ShakeDetector(Context context, ShakeHandler handler) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.handler = handler;
	}

	public void start() {
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0] / SensorManager.GRAVITY_EARTH;
		float y = event.values[1] / SensorManager.GRAVITY_EARTH;
		float z = event.values[2] / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.elapsedRealtime();
		// Example: (24.5, 0, 9.8) m/s² gives about (2.50, 0, 1.00) g, a magnitude of 2.69, so it
		// is a shake. A second one 600 ms later is dropped; one 1000 ms later counts.
		if (Math.sqrt(x * x + y * y + z * z) > THRESHOLD && now - lastShake >= GAP) {
			lastShake = now;
			handler.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

/*
 * Stand-in for the old Baidu location SDK (com.baidu.location), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.baidu.location;

import android.location.Location;

/** A location fix: degrees, accuracy radius in metres and heading ("derect" in the SDK). */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;

	/** The fix the device's location service gave. */
	BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		radius = location.getAccuracy();
		direction = location.getBearing();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return direction;
	}
}

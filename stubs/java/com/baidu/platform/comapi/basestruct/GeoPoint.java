/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi, com.baidu.platform.comapi), which no
 * registry serves: only the members the app calls. See stubs/README.md.
 */
package com.baidu.platform.comapi.basestruct;

/** A place on the map, in microdegrees (31.2304 degrees is 31230400). */
public class GeoPoint {
	private int latitudeE6;
	private int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof GeoPoint && ((GeoPoint) other).latitudeE6 == latitudeE6
				&& ((GeoPoint) other).longitudeE6 == longitudeE6;
	}

	@Override
	public int hashCode() {
		return latitudeE6 * 31 + longitudeE6;
	}

	@Override
	public String toString() {
		return "GeoPoint: Latitude: " + latitudeE6 + ", Longitude: " + longitudeE6;
	}
}

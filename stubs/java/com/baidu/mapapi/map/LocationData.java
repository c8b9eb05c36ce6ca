/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi.map), which no registry serves: only the
 * members the app calls. See stubs/README.md.
 */
package com.baidu.mapapi.map;

/** Where the device is, for MyLocationOverlay: degrees, accuracy in metres and heading. */
public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}

/*
 * Stand-in for the old Baidu location SDK (com.baidu.location), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.baidu.location;

/** How LocationClient locates: with GPS or not, the coordinate system, the time between fixes. */
public class LocationClientOption {
	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes; under 1000, one fix a request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}

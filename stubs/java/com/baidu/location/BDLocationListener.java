/*
 * Stand-in for the old Baidu location SDK (com.baidu.location), which no registry serves: only
 * the members the app calls. See stubs/README.md.
 */
package com.baidu.location;

/** Told each location fix (and each place search result) that LocationClient gets. */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}

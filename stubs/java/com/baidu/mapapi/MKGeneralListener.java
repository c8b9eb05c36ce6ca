/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi), which no registry serves: only the
 * members the app calls. See stubs/README.md.
 */
package com.baidu.mapapi;

/** Told by the map engine when the network or the app's key fails. */
public interface MKGeneralListener {
	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}

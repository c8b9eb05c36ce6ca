/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi), which no registry serves: only the
 * members the app calls. The map engine's servers can't be had here, so it checks no key and
 * reports nothing by itself; it keeps the key and the listener it was given. See stubs/README.md.
 */
package com.baidu.mapapi;

import android.content.Context;

/** The map engine, set up once by the app with its key. */
public class BMapManager {
	/** The key and the listener of the last init; a test can tell the listener of a failure. */
	public String key;
	public MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.listener = listener;
		return true;
	}
}

/*
 * Stand-in for the old Baidu location SDK (com.baidu.location), which no registry serves: only
 * the members the app calls. The SDK locates through Baidu's servers, which can't be had here;
 * this client takes its fixes from the device's own LocationManager (the GPS provider when the
 * option opens GPS, else the network provider) and tells them to its listeners, with the
 * coordinates as the device gives them. See stubs/README.md.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Locates the device while started. */
public class LocationClient {
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final DeviceListener deviceListener = new DeviceListener();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** A new option takes effect at once on a started client. */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
		if (started) {
			manager.removeUpdates(deviceListener);
			requestUpdates();
		}
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void start() {
		started = true;
		requestUpdates();
	}

	public void stop() {
		started = false;
		manager.removeUpdates(deviceListener);
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Asks for a fix now: the device's last known one is told to the listeners. Returns 0, or 1
	 * when the client is not started.
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		// Only the device's cached location is reported, and nothing when there is none; the SDK
		// starts a new locate and reports its result.
		final Location last = manager.getLastKnownLocation(provider());
		if (last != null) {
			handler.post(new Runnable() {
				public void run() {
					tell(last);
				}
			});
		}
		return 0;
	}

	private String provider() {
		return option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
	}

	private void requestUpdates() {
		// A span under 1000 still gives updates every 1000 ms here; the SDK locates only once for
		// such a span.
		manager.requestLocationUpdates(provider(), Math.max(option.scanSpan, 1000), 0, deviceListener, Looper.getMainLooper());
	}

	private void tell(Location location) {
		BDLocation fix = new BDLocation(location);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(fix);
		}
	}

	/** The device's fixes, while started. */
	private final class DeviceListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			tell(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}
}

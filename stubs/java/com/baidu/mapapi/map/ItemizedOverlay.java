/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi.map), which no registry serves: only the
 * members the app calls. See stubs/README.md.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of markers drawn with one picture. A tap on the map comes to onTap(GeoPoint, MapView);
 * a tap on a marker's place goes on to onTap(index) with the marker's index.
 */
public class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	public void addItem(List<OverlayItem> items) {
		this.items.addAll(items);
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	public Drawable getMarker() {
		return marker;
	}

	/** A tap on marker index; true when taken. */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getPoint().equals(point)) {
				return onTap(i);
			}
		}
		return false;
	}
}

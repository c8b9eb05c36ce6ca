/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi.map), which no registry serves: only the
 * members the app calls. The map engine draws tiles from Baidu's servers, which can't be had
 * here: this view draws no map. It keeps what the app puts on it (centre, zoom, overlays, the
 * child views with their places, the lifecycle calls) and hands a tap on the map to the
 * overlays, as the engine does with a touch. See stubs/README.md.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** The map. */
public class MapView extends ViewGroup {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	/** What the engine shows: the zoom buttons, whether it runs (between onResume and onPause), whether it is gone, how often it was redrawn. */
	public boolean builtInZoomControls;
	public boolean resumed;
	public boolean destroyed;
	public int refreshCount;

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	/** Draws the overlays again. */
	public void refresh() {
		// This stub only counts the call, since it draws nothing. The real view redraws its
		// overlays on the map.
		refreshCount++;
	}

	/**
	 * A tap on the map at point, as the engine hands on a touch once the controller enabled
	 * clicks: the overlays, top first, are asked until one takes it. Returns whether one did.
	 */
	public boolean tap(GeoPoint point) {
		if (!controller.clickEnabled) {
			return false;
		}
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).onTap(point, this)) {
				return true;
			}
		}
		return false;
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void destroy() {
		// This stub only marks the view stopped and gone. The real view also releases its map
		// engine here.
		resumed = false;
		destroyed = true;
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("map_center_lat", center.getLatitudeE6());
		state.putInt("map_center_lon", center.getLongitudeE6());
		state.putInt("map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		center = new GeoPoint(state.getInt("map_center_lat", center.getLatitudeE6()),
				state.getInt("map_center_lon", center.getLongitudeE6()));
		zoom = state.getInt("map_zoom", zoom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** The child views (pop-ups) sit at the top left: no map is drawn to place them on. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, 0);
	}

	/** A child view's size and its place on the map (null: none), with its alignment there. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}
}

/*
 * A click on the locate button posts a LocateToggleRunnable to the map view's handler instead of
 * toggling location directly.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListMapView;

public final class LocateToggleListener implements View.OnClickListener {
	final CListMapView mapView;

	public LocateToggleListener(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onClick(View view) {
		CListMapView.getHandler(this.mapView).post(new LocateToggleRunnable(this));	
	}
}

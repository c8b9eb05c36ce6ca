/*
 * Saves the map view's instance state into the given bundle; the constructor argument is ignored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2410172.view.CListMapView;

public final class MapSaveStateCallback implements SaveStateCallback {

	public MapSaveStateCallback(CListMapView mapView) {
		
	}

	@Override
	public final void saveState(Bundle state) {
		CListMapView.getMapView().onSaveInstanceState(state);
	}
}

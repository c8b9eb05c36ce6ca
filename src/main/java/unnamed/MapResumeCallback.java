/*
 * On refresh, resumes the map view; the map view passed to the constructor is not kept.
 */
package unnamed;

import cn.zhui.client2410172.view.CListMapView;

public final class MapResumeCallback implements EvaluationRefreshAction {

	public MapResumeCallback(CListMapView mapView) {
		
	}

	@Override
	public final void refresh() {
		CListMapView.getMapView().onResume();
	}

}

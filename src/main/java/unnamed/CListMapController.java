/*
 * Implements PauseCallback by pausing the map view returned by CListMapView's static getMapView.
 */
package unnamed;

import cn.zhui.client2410172.view.CListMapView;

public class CListMapController implements PauseCallback {

    public CListMapController(CListMapView view) {
    }

    public void pause() {
        CListMapView.getMapView().onPause();
    }
}

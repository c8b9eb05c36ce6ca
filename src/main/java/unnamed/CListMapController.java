package unnamed;

import cn.zhui.client2410172.view.CListMapView;

public class CListMapController {

    public CListMapController(CListMapView view) {
    }

    public void pause() {
        CListMapView.getMapView().onPause();
    }
}

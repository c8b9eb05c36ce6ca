/*
 * Implements RestoreStateCallback by handing the saved-state Bundle to the map view returned by
 * CListMapView's static getMapView, so the map restores its own state.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2410172.view.CListMapView;

public class CListMapRestoreHelper implements RestoreStateCallback {

    public CListMapRestoreHelper(CListMapView view) {
    }

    public void restoreState(Bundle savedInstanceState) {
        CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
    }
}

/*
 * Holds a CShakeView and starts shake detection through the detector that
 * CShakeView.getShakeDetector returns for that view.
 */
package unnamed;

import cn.zhui.client2410172.view.CShakeView;

public class CShakeViewController {

    public final CShakeView view;

    public CShakeViewController(CShakeView view) {
        this.view = view;
    }

    public void startShake() {
        CShakeView.getShakeDetector(view).start();
    }
}

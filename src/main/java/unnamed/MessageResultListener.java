/*
 * When the step changes to 4, sets a fixed result code on the message history view's activity.
 * Every other step is ignored.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public final class MessageResultListener implements StepListener {
  private WeShopMessageHistroyListView activity;
  
  public MessageResultListener(WeShopMessageHistroyListView activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onStepChanged(int step) {
    if (step == 4) {
      WeShopMessageHistroyListView.getActivity(this.activity).setResult(60235);
    }
  }
}

/*
 * Runnable that sets the BaseActivity's overlay view to GONE when a Handler or view runs it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;

public final class HideViewRunnable
  implements Runnable
{
  private BaseActivity activity;

  public HideViewRunnable(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final void run()
  {
    activity.overlayView.setVisibility(View.GONE);
  }
}

/*
 * TouchCallback that forwards every touch report to the BaseActivity's handleTouch, without using
 * the event itself.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2410172.BaseActivity;

public final class ActivityTouchListener
  implements TouchCallback
{
  private BaseActivity activity;

  public ActivityTouchListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTouched(MotionEvent event)
  {
    this.activity.handleTouch();
  }
}

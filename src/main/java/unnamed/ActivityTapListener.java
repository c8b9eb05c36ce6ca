/*
 * Touch listener that closes the BaseActivity's slide menu on any touch event, then returns false
 * so the touched view still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;

public final class ActivityTapListener
  implements View.OnTouchListener
{
  private BaseActivity activity;

  public ActivityTapListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.slideMenu.close();
    return false;
  }
}

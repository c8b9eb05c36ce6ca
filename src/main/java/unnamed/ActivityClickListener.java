/*
 * Click listener that toggles the slide menu of the BaseActivity given at construction, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;

public final class ActivityClickListener
  implements View.OnClickListener
{
  private BaseActivity activity;

  public ActivityClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final void onClick(View view)
  {
    this.activity.slideMenu.toggle();
  }
}

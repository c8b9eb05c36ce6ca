/*
 * Click listener bound to one index that calls openItem(index, true) on its BaseActivity, the same
 * call ActivityItemOpenClickListener makes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;

public final class ActivityItemSelectClickListener
  implements View.OnClickListener
{
  private int index;
  private BaseActivity activity;

  public ActivityItemSelectClickListener(BaseActivity activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }

  @Override
public final void onClick(View view)
  {
    this.activity.openItem(this.index, true);
  }
}

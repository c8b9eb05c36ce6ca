/*
 * Click listener bound to one index: a click asks its BaseActivity to open the item at that index,
 * passing true as the second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;

public final class ActivityItemOpenClickListener
  implements View.OnClickListener
{
  private int index;
  private BaseActivity activity;

  public ActivityItemOpenClickListener(BaseActivity activity, int index)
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

/*
 * Click listener that finishes the BaseActivity it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;

public final class FinishClickListener
  implements View.OnClickListener
{
  private BaseActivity activity;

  public FinishClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final void onClick(View view)
  {
    this.activity.finish();
  }
}

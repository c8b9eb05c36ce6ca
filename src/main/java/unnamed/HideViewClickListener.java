/*
 * Click listener that sets the BaseActivity's overlay view to GONE, so it is hidden and takes no
 * layout space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;

public final class HideViewClickListener
  implements View.OnClickListener
{
  private BaseActivity activity;

  public HideViewClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final void onClick(View view)
  {
    this.activity.overlayView.setVisibility(View.GONE);
  }
}

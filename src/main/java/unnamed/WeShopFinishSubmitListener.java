/*
 * On tap, runs action type 232 through a SimpleActionTask against the finish view's activity, with
 * keepHistory off and 0 as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopFinishView;

public final class WeShopFinishSubmitListener implements View.OnClickListener 
{
	private WeShopFinishView view;

	public WeShopFinishSubmitListener(WeShopFinishView view) 
	{
                this.view=view;
	}

	@Override
	public final void onClick(View v) 
	{
        ActionItem act = new ActionItem();
        act.type = 232;
        act.keepHistory=false;
        SimpleActionTask task = new SimpleActionTask(WeShopFinishView.getActivity(view),act,0,null,null,null);
        task.execute();
	}
}

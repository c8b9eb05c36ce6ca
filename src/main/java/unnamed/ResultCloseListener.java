/*
 * When the step index reaches 4, sets result code 1 on the activity that owns the finish view;
 * other steps do nothing.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopFinishView;

public final class ResultCloseListener implements StepListener 
{
	private WeShopFinishView view;
	
	public ResultCloseListener(WeShopFinishView view)
	{
		this.view=view;
	}
	
	@Override
	public final void onStepChanged(int index) 
	{
		if(index==4)
		{
			WeShopFinishView.getActivity(view).setResult(1);
		}
	}
}

/*
 * When the finish flow reports it is done, sets result code 1 on the activity that owns the finish
 * view.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopFinishView;

public final class FinishCloseListener implements FinishListener 
{
    private WeShopFinishView view;

    public FinishCloseListener(WeShopFinishView view)
    {
            this.view=view;
    }

    @Override
    public final void onFinish() 
    {
    	WeShopFinishView.getActivity(view).setResult(1);
    }
}

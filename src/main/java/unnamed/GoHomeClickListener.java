/*
 * On tap, returns from the finish view's activity to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.main;
import cn.zhui.client2410172.view.WeShopFinishView;

public final class GoHomeClickListener implements View.OnClickListener 
{
    private WeShopFinishView view;

    public GoHomeClickListener(WeShopFinishView view) 
    {
            this.view=view;
    }

    @Override
    public final void onClick(View v) 
    {
        Intent intent = new Intent(WeShopFinishView.getActivity(view),main.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing main instance and closes the activities
        // above it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopFinishView.getActivity(view).startActivity(intent);
    }
}

/*
 * Handles a tap by building a type-240 action aimed at one user and running it through a
 * MessageLoadTask against the activity that owns the finish view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopFinishView;

public final class ChatToUserClickListener implements View.OnClickListener  
{
        private WeShopFinishView view;
        private long userId;

        public ChatToUserClickListener(WeShopFinishView view,long userId)
        {
                this.view=view;
                this.userId=userId;
        }

        @Override
        public final void onClick(View v) 
        {
            ActionItem act = new ActionItem();
            act.type = 240;
            // The user id goes in as a parameter fragment; for example, user 42 gives "&toUID=42".
            act.actionParam="&toUID="+userId;
            act.keepHistory=false;
            MessageLoadTask task=new MessageLoadTask(WeShopFinishView.getActivity(view),act,0,null,null,null);
            task.execute();
        }
}

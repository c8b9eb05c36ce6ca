/*
 * Click handler that runs the first action of a ShareResponse through ActionView.runAction,
 * passing the view's activity and the field list of its loaded action data.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ActionView;

public final class ActionButtonClickListener implements View.OnClickListener {
	private ActionView view;
	private ShareResponse group;
	public ActionButtonClickListener(ActionView view, ShareResponse group){
		this.view = view;
		this.group = group;
	}
	@Override
	public final void onClick(View v) {
		ActionView.runAction ( view, ActionView.getActivity ( view ), group.actions.get ( 0 ), ActionView.getActionData( view ).fields );
	}
}

/*
 * Button click handler built by LayoutBuilderRunnable: runs the button's ActionItem against the
 * action data's field list, using the clicked view's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ActionView;

import java.util.ArrayList;

final class CataValueClickListener implements View.OnClickListener {
	private LayoutBuilderRunnable owner;
	private ActionItem item;
	private ArrayList items;
	CataValueClickListener(LayoutBuilderRunnable owner,ActionItem item,ArrayList items){
		this.owner = owner;
		this.item = item;
		this.items = items;
	}
	@Override
	public final void onClick(View v) {
		ActionView.runAction ( owner.view, v.getContext ( ), item, items );
	}
}

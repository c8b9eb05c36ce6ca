/*
 * Handles a tap on a content row by choosing one of the item's actions and passing it to
 * ActionDispatcher with the page's activity. Items whose action list is null or empty ignore the
 * tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.ModulePageLayout;

public final class ContentItemClickListener implements View.OnClickListener {
	private ContentItem item;
	private ModulePageLayout layout;
	
	public ContentItemClickListener(ModulePageLayout layout, ContentItem item)
	{
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (this.item.actions != null && this.item.actions.size() > 0)
    	{
    				// prefer the action marked as default, else the first one
    				ActionItem action = this.item.actions.get(0);
    				
    				for(int i=0;i<this.item.actions.size();i++)
    				{
    					if (this.item.actions.get(i).isDefault)
    					{
    						action = this.item.actions.get(i);
    						break;
    					}
    				}
    				
    				// With several actions, e.g. [A, B marked default, C], B is dispatched along
    				// with an InnerItem built from this item; a single action is dispatched alone
    				// with null as the third argument.
    				if (this.item.actions.size() > 1)
    				{
    					InnerItem ii = new InnerItem(true,null,this.item);
    					ActionDispatcher.doAction(ModulePageLayout.getActivity(this.layout), action, ii);
    				}
    				else if (this.item.actions.size() == 1 && action != null)
    				{
    					ActionDispatcher.doAction(ModulePageLayout.getActivity(this.layout), action, null);
    				}
		}
	}
}

/*
 * Dispatches an action when a content item is tapped, using the page layout's activity. The list
 * is scanned for the first entry flagged isDefault, falling back to entry 0, and a null or empty
 * action list makes the tap do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.ModulePageLayout;

public final class ContentItemClickListenerSecond implements View.OnClickListener {
	
	private ContentItem item;
	
	private ModulePageLayout layout;
	
	public ContentItemClickListenerSecond(ModulePageLayout layout, ContentItem item)
	{
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.actions != null && item.actions.size() > 0)
		    	{
		    				ActionItem action = item.actions.get(0);
		    				
		    				for(int i=0;i<item.actions.size();i++)
		    				{
		    					if (item.actions.get(i).isDefault)
		    					{
		    						action = item.actions.get(i);
		    						
		    						break;
		    					}
		    				}
		    				
		    				// Example: three actions with none flagged sends the first one plus an
		    				// InnerItem for the item; a one-action list sends that action with
		    				// null.
		    				if (item.actions.size() > 1)
		    				{
		    					InnerItem ii = new InnerItem(true,null,item);
		    					ActionDispatcher.doAction(ModulePageLayout.getActivity(layout), action, ii);
		    					
		    				}else if (item.actions.size() == 1 && action != null)
		    				{
		    					ActionDispatcher.doAction(ModulePageLayout.getActivity(layout), action, null);
		    				}
		    	}
	}
}

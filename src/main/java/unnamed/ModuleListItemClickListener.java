/*
 * Item-click handler for a module list whose rows match, by position, the ContentItem objects in
 * items. Like the button listeners, it chooses the first action flagged isDefault, or else the
 * first action, and dispatches it through ActionDispatcher.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleListItemClickListener implements AdapterView.OnItemClickListener {
    private ArrayList items;
    private ModulePageLayout layout;
    
    public ModuleListItemClickListener(ModulePageLayout layout, ArrayList items) {
        super();
        this.layout = layout;
        this.items = items;
    }
    
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Every entry of items has to be a ContentItem, and position has to lie within the list. A
        // row whose actions are null or empty is ignored.
        if (((ContentItem) this.items.get(position)).actions != null && ((ContentItem) this.items.get(position)).actions.size() > 0) {
            ContentItem contentItem = (ContentItem) this.items.get(position);
            ActionItem action = contentItem.actions.get(0);
            
            // The first action with isDefault set wins.
            for (int i = 0; i < contentItem.actions.size(); i++) {
                if (contentItem.actions.get(i).isDefault) {
                    action = contentItem.actions.get(i);
                    break;
                }
            }
            
            // An InnerItem carrying the full ContentItem accompanies the action when there is more
            // than one. A lone action is dispatched with null.
            if (contentItem.actions.size() > 1) {
                InnerItem innerItem = new InnerItem(true, null, contentItem);
                ActionDispatcher.doAction(ModulePageLayout.getActivity(this.layout), action, innerItem);
            } else if (contentItem.actions.size() == 1 && action != null) {
                ActionDispatcher.doAction(ModulePageLayout.getActivity(this.layout), action, null);
            }
        }
    }
}

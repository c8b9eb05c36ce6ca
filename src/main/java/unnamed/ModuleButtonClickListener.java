/*
 * Click handler for a button bound to one ContentItem. It picks the first action flagged
 * isDefault, or else the first action, and dispatches it through ActionDispatcher with the page
 * layout's activity. Nothing happens when the item's action list is null or empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.ModulePageLayout;

public final class ModuleButtonClickListener implements View.OnClickListener {
    private ContentItem data;
    private ModulePageLayout layout;
    
    public ModuleButtonClickListener(ModulePageLayout layout, ContentItem data) {
        super();
        this.layout = layout;
        this.data = data;
    }
    
    public final void onClick(View v) {
        if (this.data.actions != null && this.data.actions.size() > 0) {
            ActionItem action = this.data.actions.get(0);
            
            // The first action with isDefault set wins.
            for (int i = 0; i < data.actions.size(); i++) {
                if (this.data.actions.get(i).isDefault) {
                    action = this.data.actions.get(i);
                    break;
                }
            }
            // With several actions, an InnerItem wrapping the whole ContentItem goes along with
            // the chosen one. A single action is dispatched with null instead.
            if (this.data.actions.size() > 1) {
                InnerItem innerItem = new InnerItem(true, null, this.data);
                ActionDispatcher.doAction(ModulePageLayout.getActivity(this.layout), action, innerItem);
            } else if (this.data.actions.size() == 1 && action != null) {
                ActionDispatcher.doAction(ModulePageLayout.getActivity(this.layout), action, null);
            }
        }
    }
}

/*
 * Click handler for a view bound to one ContentItem. It dispatches that item's default action, or
 * its first action when none is flagged, through ActionDispatcher using the layout's activity. A
 * null or empty action list makes the click a no-op.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.ModulePageLayout;

public final class ModuleItemClickListener implements View.OnClickListener {
    private ContentItem data;
    private ModulePageLayout layout;
    
    public ModuleItemClickListener(ModulePageLayout layout, ContentItem data) {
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
            
            // More than one action means the dispatcher also receives an InnerItem holding the
            // ContentItem. With exactly one action, null is passed in its place.
            if (this.data.actions.size() > 1) {
                InnerItem innerItem = new InnerItem(true, null, this.data);
                ActionDispatcher.doAction(ModulePageLayout.getActivity(this.layout), action, innerItem);
            } else if (this.data.actions.size() == 1 && action != null) {
                ActionDispatcher.doAction(ModulePageLayout.getActivity(this.layout), action, null);
            }
        }
    }
}

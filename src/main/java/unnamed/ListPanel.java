/*
 * Inflates module_list into this LinearLayout and exposes the MyListView found in it as the public
 * list field, for callers to populate.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;
import cn.zhui.client2410172.component.MyListView;

public final class ListPanel extends LinearLayout {
    public MyListView list;
    
    public ListPanel(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.module_list, this);
        this.list = (MyListView) this.findViewById(R.id.moduleList);
    }
}

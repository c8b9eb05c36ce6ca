/*
 * Inflates module_grid into this LinearLayout and exposes the MyGridView found in it as the public
 * grid field, for callers to populate.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;
import cn.zhui.client2410172.component.MyGridView;

public final class GridPanel extends LinearLayout {
    public MyGridView grid;
    
    public GridPanel(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.module_grid, this);
        this.grid = (MyGridView) this.findViewById(R.id.moduleGrid);
    }
}

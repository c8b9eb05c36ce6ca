/*
 * Inflates the module list layout into this LinearLayout and exposes its MyListView as list for
 * callers.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;
import cn.zhui.client2410172.component.MyListView;

public final class ListItemView extends LinearLayout {
	public MyListView list;

	public ListItemView(ModulePageLayout layout, Context context) {
		super(context);
		this.inflate(context, R.layout.module_list, this);
		this.list = (MyListView) this.findViewById(R.id.moduleList);
	}
}

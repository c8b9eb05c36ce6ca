/*
 * Row view that inflates the checkbox item layout into itself and exposes the check box found in
 * it.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ActionView;

public final class CheckBoxItemView extends LinearLayout {
	public CheckBox checkBox;
	public CheckBoxItemView(ActionView view,Context context){
		super(context);
		inflate ( context, R.layout.actionview_checkbox_item, this );
		checkBox = (CheckBox) this.findViewById ( R.id.checkButton );
	}
}

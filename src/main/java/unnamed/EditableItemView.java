/*
 * Builds a row by inflating the editable item layout into this LinearLayout, then keeps references
 * to its text input and title views so callers can set and read them.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;

public final class EditableItemView extends LinearLayout {
	public EditText input;
	public TextView title;

	public EditableItemView(ModulePageLayout layout, Context context) {
		super(context);
		this.inflate(context, R.layout.module_editable_item_layout, this);
		this.input = (EditText) this.findViewById(R.id.module_item_input);
		this.title = (TextView) this.findViewById(R.id.module_item_title);
	}
}

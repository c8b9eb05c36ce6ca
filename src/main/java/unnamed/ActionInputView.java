/*
 * Inflates the action_input layout into this LinearLayout and keeps its icon, button, text field
 * and label as public fields, so callers fill and wire these views directly instead of looking
 * them up again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ActionView;

public final class ActionInputView extends LinearLayout {
	public ImageView iconView;
	public Button actionButton;
	public EditText inputField;
	public TextView labelView;

	public ActionInputView(ActionView view, Context context) {
		super(context);
		// Passing this as the root attaches the inflated views to this layout, which the
		// findViewById lookups below depend on.
		View.inflate(context, R.layout.action_input, this);

		this.iconView = (ImageView) findViewById(R.id.action_input_icon);
		this.actionButton = (Button) findViewById(R.id.action_input_button);
		this.inputField = (EditText) findViewById(R.id.action_input_field);
		this.labelView = (TextView) findViewById(R.id.action_input_label);
	}
}

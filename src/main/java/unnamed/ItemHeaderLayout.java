/*
 * Header row that inflates R.layout.itemheader into itself and exposes its icon and text views as
 * public fields for callers to fill in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;

public final class ItemHeaderLayout extends LinearLayout {

	public TextView textView;
	public View iconView;

	public ItemHeaderLayout(BaseActivity activity, Context context) {
		super(context);

		inflate(context, R.layout.itemheader, this);
		iconView = findViewById(R.id.itemheader_icon);
		textView = (TextView) findViewById(R.id.itemheader_text);
	}
}

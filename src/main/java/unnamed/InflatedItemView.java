/*
 * Inflates a layout found by asset name into this LinearLayout and sizes it to the content width
 * with a height of 5/8 of it, e.g. 640 wide gives 400 high.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client2410172.component.ModulePageLayout;

public final class InflatedItemView extends LinearLayout {
	public View view;

	public InflatedItemView(ModulePageLayout layout, Context context, String asset_name) {
		super(context);

		int id = BitmapCompressor.getLayoutId(context, asset_name);
		// With a root given, View.inflate returns that root, so view is this object.
		view = View.inflate(context,id,this);

		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ModulePageLayout.getContentWidth(layout), ModulePageLayout.getContentWidth(layout)*5/8);
		
		view.setLayoutParams(lp);
	}
}

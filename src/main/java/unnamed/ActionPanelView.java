/*
 * Inflates the action_panel layout into this LinearLayout and exposes two row containers, an image
 * and a button as public fields for callers to fill in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ActionView;

public final class ActionPanelView extends LinearLayout {
	public RelativeLayout firstRow;
	public RelativeLayout secondRow;
	
	public ImageView imageView;
	public Button button;

	public ActionPanelView(ActionView view, Context context) {
		super(context);
		// With this as the root the lookups below search the new children; any id the layout lacks
		// gives null.
		View.inflate(context, R.layout.action_panel, this);
		
		firstRow = (RelativeLayout) findViewById(R.id.action_panel_first_row);
		secondRow = (RelativeLayout) findViewById(R.id.action_panel_second_row);
		
		this.imageView = (ImageView) findViewById(R.id.action_panel_image);
		this.button = (Button) findViewById(R.id.action_panel_button);
	}
}

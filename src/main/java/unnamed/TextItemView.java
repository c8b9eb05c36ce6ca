/*
 * Builds a styled text cell from the module text item layout, sized and colored from a
 * ModuleConfig and from whether the cell is selected.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.FrameTextView;
import cn.zhui.client2410172.component.ModulePageLayout;

public final class TextItemView extends LinearLayout {
	public FrameTextView text;
	
	public TextItemView(ModulePageLayout layout, Context context, ModuleConfig cfg, boolean isSelected_) {
		super(context);

		this.inflate(context, R.layout.module_text_item, this);
		this.text = (FrameTextView) this.findViewById(R.id.module_text);		
		
		if (cfg.columnCount > 0 && cfg.displayStyle > 1)
		{
			// Example: a content width of 720 with 4 columns gives (700 / 4) - 3 = 172 pixels;
			// only display styles above 1 get a fixed width.
			this.text.getLayoutParams().width = ((ModulePageLayout.getContentWidth(layout)- 20) / (cfg.columnCount)) - 3;
			if (cfg.displayStyle == 3)
			{
				this.text.setSingleLine(true);
			}
		}		
		
		this.text.applyStyle(cfg, isSelected_ ? 1 : 2, ModulePageLayout.getColorScheme(layout));
		if (isSelected_)
		{
			// Colors are set after applyStyle, so these config colors replace any text color that
			// call applies.
			this.text.setTextColor(cfg.selectedTextColor);
		}else
		{
			this.text.setTextColor(cfg.textColor);
		}
		this.text.setTextSize(15.0f);
		this.text.setPadding(10, 10, 10, 10);
		
		// textAlign values other than 1, 2 and 3 keep the gravity from the layout.
		switch(cfg.textAlign)
		{
			case 1:
				text.setGravity(Gravity.CENTER);
				break;
			case 2:
				text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				break;
			case 3:
				text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				break;
		}
	}
}

/*
 * Builds a view from the module text item layout, inflated into this LinearLayout, and keeps its
 * FrameTextView in text so callers can set content and style.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.FrameTextView;
import cn.zhui.client2410172.component.ModulePageLayout;

public final class PlainTextItemViewAlt extends LinearLayout {
	public FrameTextView text;

	public PlainTextItemViewAlt(ModulePageLayout layout, Context context) {
		super(context);
		this.inflate(context, R.layout.module_text_item, this);
		this.text = (FrameTextView) this.findViewById(R.id.module_text);
	}
}

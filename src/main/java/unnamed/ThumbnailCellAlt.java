/*
 * Creates a gallery cell view from the product gallery cell layout and keeps its FrameImageView in
 * the public image field for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.FrameImageView;
import cn.zhui.client2410172.component.ModulePageLayout;

public final class ThumbnailCellAlt extends LinearLayout {
	public FrameImageView image;

	public ThumbnailCellAlt(ModulePageLayout layout, Context context) {
		super(context);
		this.inflate(context, R.layout.product_gallery_cell, this);
		this.image = (FrameImageView) this.findViewById(R.id.img);

	}
}

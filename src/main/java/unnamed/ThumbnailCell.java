/*
 * Inflates the product gallery cell layout into this LinearLayout and exposes its FrameImageView
 * as image, for callers to load a picture into.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.FrameImageView;
import cn.zhui.client2410172.component.ModulePageLayout;

public final class ThumbnailCell extends LinearLayout {
	public FrameImageView image;

	public ThumbnailCell(ModulePageLayout layout, Context context) {
		super(context);
		this.inflate(context, R.layout.product_gallery_cell, this);
		this.image = (FrameImageView) this.findViewById(R.id.img);

	}
}

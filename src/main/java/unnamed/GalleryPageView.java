/*
 * Wraps a gallery with a page indicator and registers it with the owning page layout. Each
 * instance appends false to the layout's gallery touch states and true to its first-page flags,
 * and its touch listener updates the touch-state slot that belongs to this instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;
import cn.zhui.client2410172.component.MyGallery;
import cn.zhui.client2410172.component.PointPageView;

public final class GalleryPageView extends LinearLayout {
	boolean scrollEnabled = true;
	public MyGallery gallery;
	public PointPageView pointIndicator;
	private RelativeLayout hintLayout;
	final ModulePageLayout owner;
	
	int index;

	public GalleryPageView(ModulePageLayout layout, Context context) {
		super(context);
		owner = layout;
		this.inflate(context, R.layout.product_gallery, this);
		this.gallery = (MyGallery) this.findViewById(R.id.product_gallery);
		this.hintLayout = (RelativeLayout) this.findViewById(R.id.hint_layout);
		this.pointIndicator = (PointPageView) this.findViewById(R.id.point_page);
		
		this.pointIndicator.setVisibility(View.VISIBLE);
		this.hintLayout.setVisibility(View.GONE);
		this.gallery.setSpacing(-1);
		
		
		ModulePageLayout.getGalleryTouchStates(layout).add(false);
		ModulePageLayout.getFirstPageFlags(layout).add(true);
		
		// The index is read after the add, so it is the slot just appended; with two galleries
		// already registered the size becomes 3 and index is 2.
		index = ModulePageLayout.getGalleryTouchStates(layout).size() - 1;
		
		this.gallery.setOnTouchListener(new GalleryTouchListener2(this, layout));
		
	}
	
	public void setPageIndex(int pagindex)
	{
		
		this.pointIndicator.setPageIndex(pagindex);
	}
}

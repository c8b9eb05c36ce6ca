/*
 * Opens a product preview when a message badge is tapped. It looks up the review picture whose id
 * matches the message's goodsId, fills the preview with its image, name and detail, and slides the
 * panel in. Only the first match is used; a null list or no match leaves the screen as it is.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

final class HistoryImageClickListener implements View.OnClickListener {
	final HistoryMessageAdapter adapter;
	private HistoryMessage item;

	HistoryImageClickListener(HistoryMessageAdapter adapter, HistoryMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopMessageHistroyListView.getReviewPics(this.adapter.view) != null) {
			for (Object element : WeShopMessageHistroyListView.getReviewPics(this.adapter.view)) {
				ReviewPicItem review = (ReviewPicItem) element;
				if (review.id == item.goodsId) {
					// The preview is a square with a side of three fifths of the screen width,
					// e.g. 1080 px gives 648 px; the same size is requested in the image URL.
					int iw = this.adapter.activity.screenWidth * 3 / 5;
					WeShopMessageHistroyListView.getPreviewImage(this.adapter.view).getLayoutParams().width = iw;
					WeShopMessageHistroyListView.getPreviewImage(this.adapter.view).getLayoutParams().height = iw;
					WeShopMessageHistroyListView.getPreviewImage(this.adapter.view).setScaleType(ImageView.ScaleType.FIT_XY);
					this.adapter.activity.imageLoader.loadImage(this.adapter.activity, AppLog.buildImageUrl(this.adapter.activity, review.pic, iw, iw), 
							WeShopMessageHistroyListView.getPreviewImage(this.adapter.view), this.adapter.activity.defaultImage, iw, iw, null, 0);
					WeShopMessageHistroyListView.getPreviewName(this.adapter.view).setText(review.name);
					WeShopMessageHistroyListView.getPreviewDetail(this.adapter.view).setText(review.detail.getDisplayText());
					WeShopMessageHistroyListView.getPreviewPanel(this.adapter.view).setVisibility(View.VISIBLE);
					// slide the preview panel in from above the screen
					TranslateAnimation tAnim = new TranslateAnimation(0, 0, this.adapter.activity.screenHeight * -1, 0);
					// This listener rotates the preview icon at the start and the end of the
					// slide.
					tAnim.setAnimationListener(new HistoryAnimationListener(this));
					tAnim.setDuration(500);
					WeShopMessageHistroyListView.getPreviewPanel(this.adapter.view).startAnimation(tAnim);
					// The close listener is set again on every open and points at this listener's
					// adapter.
					WeShopMessageHistroyListView.getPreviewClose(this.adapter.view).setOnClickListener(new HistoryHideClickListener(this));
					break;
				}
			}
		}
	}	
}

/*
 * Builds the views of a banner gallery from the gallery view's feed list. An item whose inner part
 * has type 1 gets an ad layout with an image, a title, a price and a struck-through original
 * price. Every other item gets a banner layout with an image, a title and a summary. Each layout
 * keeps its child views in a holder set as the view's tag, and a recycled view is reused only when
 * its tag is the holder class of the layout needed. Empty strings hide the matching child view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListGalleryView;

import java.util.ArrayList;

/**
 * 焦点Adaapter
 * 
 */
public final class GalleryMixedAdapter extends BaseAdapter {
	ArrayList items;
	private CListGalleryView galleryView;
	private LayoutInflater inflater;
	private BaseActivity activity;

	GalleryMixedAdapter(CListGalleryView galleryView, BaseActivity activity) {
		this.galleryView = galleryView;
		this.items = CListGalleryView.getFeedItems(galleryView);
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		FeedItem item = (FeedItem) items.get(position);
		GalleryAdHolder adHolder;
		GalleryBannerHolder bannerHolder;
		boolean adVisible = false;
		// Only inner type 1 is handled here; a null inner part, type 0 or any other type falls
		// through to the banner layout.
		if (item.inner != null && item.inner.type != 0) {
			switch (item.inner.type) {
			case 1:
				adVisible = true;
				// A recycled banner view carries a GalleryBannerHolder tag, so it fails this check
				// and the ad layout is inflated anew.
				if (view == null || view.getTag() == null
						|| !(view.getTag() instanceof GalleryAdHolder)) {
					adHolder = new GalleryAdHolder();
					view = inflater
							.inflate(R.layout.banner_detail_view, null);
					adHolder.image = (ImageView) view
							.findViewById(R.id.listImage);
					adHolder.title = (TextView) view
							.findViewById(R.id.bannerTitle);
					adHolder.price = (TextView) view
							.findViewById(R.id.newsPrice);
					adHolder.oldPrice = (TextView) view
							.findViewById(R.id.originPrice);
					// The ad title takes three fifths of the screen width; for example, a width of
					// 1080 pixels gives 648.
					adHolder.title.getLayoutParams().width = activity.screenWidth * 3 / 5;
					view.setTag(adHolder);
				} else {
					adHolder = (GalleryAdHolder) view.getTag();
				}
				// The detail strings must be non-null. Only an empty string means absent.
				if (!item.inner.ad.imageUrl.equals("")) {
					adHolder.image.setVisibility(View.VISIBLE);
					// The ad image is made square, with both sides set to the gallery's item
					// width.
					adHolder.image.getLayoutParams().width = CListGalleryView
							.getItemWidth(galleryView);
					adHolder.image.getLayoutParams().height = CListGalleryView
							.getItemWidth(galleryView);
					// The URL is built for the item width with a height of 0, and the width is
					// also passed to the loader.
					activity.imageLoader.loadImage(
							activity,
							AppLog.buildImageUrl(activity,
									item.inner.ad.imageUrl, CListGalleryView
											.getItemWidth(galleryView), 0),
							adHolder.image, activity.defaultImage, CListGalleryView
									.getItemWidth(galleryView), 0, null, 0);
				} else {
					adHolder.image.setVisibility(View.GONE);
				}
				if (!item.inner.ad.title.equals("")) {
					adHolder.title.setVisibility(View.VISIBLE);
					adHolder.title.setText(Html
							.fromHtml(item.inner.ad.title));
				} else {
					adHolder.title.setVisibility(View.GONE);
				}
				if (!item.inner.ad.price.equals("")) {
					adHolder.price.setVisibility(View.VISIBLE);
					adHolder.price.setText(activity.getString(R.string.current_money)
							+ item.inner.ad.price);
				} else {
					adHolder.price.setVisibility(View.GONE);
				}
				// An original price of "0" counts as absent, the same as an empty one.
				if (item.inner.ad.originalPrice.equals("0")
						|| item.inner.ad.originalPrice.equals("")) {
					adHolder.oldPrice.setVisibility(View.GONE);
				} else {
					adHolder.oldPrice.setVisibility(View.VISIBLE);
					adHolder.oldPrice.setText(activity
							.getString(R.string.current_money)
							+ item.inner.ad.originalPrice);
					// The strike-through flag is OR-ed into the existing paint flags, so the other
					// flags stay as they are.
					adHolder.oldPrice.getPaint().setFlags(adHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				break;
			}
		}
		// The ad view is returned here; the banner code below runs only for items that are not
		// ads.
		if (adVisible)
			return view;

		AppLog.log("大图轮播列表 view new");

		// Mirrors the ad check: only a view tagged with a GalleryBannerHolder is reused.
		if (view == null || view.getTag() == null
				|| !(view.getTag() instanceof GalleryBannerHolder)) {
			bannerHolder = new GalleryBannerHolder();
			view = inflater.inflate(R.layout.stream_item_picture_banner, null);
			bannerHolder.image = (ImageView) view.findViewById(R.id.listImage);
			// The minimum height and width are both the item width, which keeps the image area at
			// least square.
			bannerHolder.image.setMinimumHeight(CListGalleryView
					.getItemWidth(galleryView));
			bannerHolder.image.setMinimumWidth(CListGalleryView
					.getItemWidth(galleryView));

			bannerHolder.title = (TextView) view.findViewById(R.id.bannerTitle);
			bannerHolder.summary = (TextView) view
					.findViewById(R.id.bannerSummary);
			view.setTag(bannerHolder);
		} else {
			bannerHolder = (GalleryBannerHolder) view.getTag();
		}

		activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity,
				item.imageUrl, CListGalleryView.getItemWidth(galleryView),
				CListGalleryView.getItemHeight(galleryView)),
				bannerHolder.image, activity.defaultImage, 0, 0, null, 0);

		// Unlike the ad fields, title and info are tested directly with equals, so both must be
		// non-null.
		if (item.title.equals("")) {
			bannerHolder.title.setVisibility(View.GONE);
		} else {
			bannerHolder.title.setVisibility(View.VISIBLE);
			bannerHolder.title.setText(Html.fromHtml(item.title));
		}
		if (item.info.equals("")) {
			bannerHolder.summary.setVisibility(View.GONE);
		} else {
			bannerHolder.summary.setVisibility(View.VISIBLE);
			bannerHolder.summary.setText(Html.fromHtml(item.info));
		}

		return view;
	}
}

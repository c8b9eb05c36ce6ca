/*
 * Binds feed items to rows of a person page. Each row shows an optional avatar, name, text and
 * footer, plus either the item's own image or a quoted entry with its own title, text, image and
 * two counts. Row views are cached in an ItemViewHolder stored as the row's tag, and images go
 * through the activity's image loader with its default image as placeholder. Clicks on images
 * start ImageViewDialogActivity with the image URL, and clicks on a row go to
 * FeedItemClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.PersonDetailPageView;

import java.util.ArrayList;

public final class FeedItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * Read by the image click listeners to start activities from this adapter's activity.
     */
    BaseActivity activity;

    FeedItemAdapter(PersonDetailPageView view, BaseActivity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * When the item at this position is null, the recycled view is returned unchanged, and it is
     * itself null if no view was offered.
     */
    public final View getView(int i, View view, ViewGroup parent) {
        FeedItem item = (FeedItem) items.get(i);
        if (item == null)
            return view;
        ItemViewHolder holder = null;
        // A tag of any other type, or no tag, means the view is not one of these rows, so a fresh
        // row is inflated and a new holder is tagged onto it.
        if (view != null && view.getTag() != null && (view.getTag() instanceof ItemViewHolder))
            holder = (ItemViewHolder) view.getTag();
        if (holder == null) {
            holder = new ItemViewHolder();
            view = inflater.inflate(R.layout.person_feed_item, null);
            holder.avatar = (ImageView) view.findViewById(R.id.feed_avatar);
            holder.name = (TextView) view.findViewById(R.id.item_name);
            holder.content = (TextView) view.findViewById(R.id.feed_content);
            holder.image = (ImageView) view.findViewById(R.id.feed_image);
            holder.quoteLayout = (RelativeLayout) view.findViewById(R.id.feed_quote_layout);
            holder.quoteTitle = (TextView) view.findViewById(R.id.feed_quote_title);
            holder.quoteContent = (TextView) view.findViewById(R.id.feed_quote_content);
            holder.quoteImage = (ImageView) view.findViewById(R.id.feed_quote_image);
            holder.footer = (TextView) view.findViewById(R.id.feed_footer);
            holder.quoteFirst = (TextView) view.findViewById(R.id.feed_quote_first_count);
            holder.quoteSecond = (TextView) view.findViewById(R.id.feed_quote_second_count);
            view.setTag(holder);
        }
        // Every optional view is set to VISIBLE or GONE on each bind, because a recycled row still
        // carries the visibility of the item it showed before. These string fields must be
        // non-null since equals is called on them; an empty string hides the view.
        if (!item.avatarUrl.equals("")) {
            holder.avatar.setVisibility(View.VISIBLE);
            // The same converted 32F size is passed for both width and height, so the URL asks for
            // a square avatar.
            int avatarSize = BitmapCompressor.dipToPx(activity, 32F);
            activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, item.avatarUrl, avatarSize, avatarSize), holder.avatar, activity.defaultImage, 0, 0, null, 0);
        } else {
            holder.avatar.setVisibility(View.GONE);
        }
        if (!item.name.equals("")) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(item.name);
        } else {
            holder.name.setVisibility(View.GONE);
        }
        if (!item.content.equals("")) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(item.content);
        } else {
            holder.content.setVisibility(View.GONE);
        }
        // An item shows either its own image or the quoted entry
        if (!item.imageUrl.equals("")) {
            holder.image.setVisibility(View.VISIBLE);
            holder.quoteLayout.setVisibility(View.GONE);
            // 150F is converted the same way to request a square image. The listener is recreated
            // on each bind so that a recycled row opens the current item's image.
            int imageSize = BitmapCompressor.dipToPx(activity, 150F);
            activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, item.imageUrl, imageSize, imageSize), holder.image, activity.defaultImage, 0, 0, null, 0);
            holder.image.setOnClickListener(new ImageOpenListener(this, item));
        } else if (item.quote == null) {
            holder.quoteLayout.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.quoteLayout.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            if (item.quote != null) {
                FeedHeader quote = item.quote;
                if (!quote.title.equals("")) {
                    holder.quoteTitle.setVisibility(View.VISIBLE);
                    holder.quoteTitle.setText(quote.title);
                } else {
                    holder.quoteTitle.setVisibility(View.GONE);
                }
                if (!quote.content.equals("")) {
                    holder.quoteContent.setVisibility(View.VISIBLE);
                    holder.quoteContent.setText(quote.content);
                } else {
                    holder.quoteContent.setVisibility(View.GONE);
                }
                if (!quote.imageUrl.equals("")) {
                    holder.quoteImage.setVisibility(View.VISIBLE);
                    int quoteImageSize = BitmapCompressor.dipToPx(activity, 150F);
                    activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, quote.imageUrl, quoteImageSize, quoteImageSize), holder.quoteImage, activity.defaultImage, 0, 0, null, 0);
                    holder.quoteImage.setOnClickListener(new HeaderImageOpenListener(this, quote));
                } else {
                    holder.quoteImage.setVisibility(View.GONE);
                }
                // Each count is the prefix string with the value appended and no separator added,
                // so a value of 12 follows the prefix text directly.
                holder.quoteFirst.setText(activity.getString(R.string.forward_count_prefix) + quote.firstValue);
                holder.quoteSecond.setText(activity.getString(R.string.comment_count_prefix) + quote.secondValue);
            }
        }
        if (!item.footer.equals("")) {
            holder.footer.setVisibility(View.VISIBLE);
            holder.footer.setText(item.footer);
        } else {
            holder.footer.setVisibility(View.GONE);
        }
        // Touch, click and background are reset on every bind, so a recycled row gets listeners
        // tied to the current item rather than the previous one.
        view.setOnTouchListener(new ItemTouchListener(this));
        view.setBackgroundColor(view.getResources().getColor(R.color.list_row_bg));
        view.setClickable(true);
        view.setOnClickListener(new FeedItemClickListener(this, item));
        return view;
    }
}

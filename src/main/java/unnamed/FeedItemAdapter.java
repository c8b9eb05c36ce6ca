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

/**
 * Adapter for the feed entries of a person page. Row views are recycled through an ItemViewHolder
 * tag.
 */
public final class FeedItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items;
    BaseActivity activity;

    /**
     * The list must not be null, since getCount reads its size.
     */
    FeedItemAdapter(PersonDetailPageView persondetailpageview, BaseActivity baseactivity, ArrayList arraylist) {
        items = arraylist;
        activity = baseactivity;
        inflater = (LayoutInflater) baseactivity.getSystemService("layout_inflater");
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

    public final View getView(int i, View view, ViewGroup viewgroup) {
        FeedItem feeditem = (FeedItem) items.get(i);
        // A null entry gets the recycled view back unchanged.
        if (feeditem == null)
            return view;
        ItemViewHolder itemviewholder = null;
        // A recycled view is reused only if it is tagged with an ItemViewHolder. Any other view is
        // replaced by a newly inflated row.
        if (view != null && view.getTag() != null && (view.getTag() instanceof ItemViewHolder))
            itemviewholder = (ItemViewHolder) view.getTag();
        if (itemviewholder == null) {
            itemviewholder = new ItemViewHolder(this, (byte) 0);
            view = inflater.inflate(R.layout.person_feed_item, null);
            itemviewholder.avatar = (ImageView) view.findViewById(R.id.feed_avatar);
            itemviewholder.name = (TextView) view.findViewById(R.id.item_name);
            itemviewholder.content = (TextView) view.findViewById(R.id.feed_content);
            itemviewholder.image = (ImageView) view.findViewById(R.id.feed_image);
            itemviewholder.quoteLayout = (RelativeLayout) view.findViewById(R.id.feed_quote_layout);
            itemviewholder.quoteTitle = (TextView) view.findViewById(R.id.feed_quote_title);
            itemviewholder.quoteContent = (TextView) view.findViewById(R.id.feed_quote_content);
            itemviewholder.quoteImage = (ImageView) view.findViewById(R.id.feed_quote_image);
            itemviewholder.footer = (TextView) view.findViewById(R.id.feed_footer);
            itemviewholder.quoteFirst = (TextView) view.findViewById(R.id.feed_quote_first_count);
            itemviewholder.quoteSecond = (TextView) view.findViewById(R.id.feed_quote_second_count);
            view.setTag(itemviewholder);
        }
        // Every field is set or hidden on each call, because a recycled row still shows the
        // previous entry's values.
        if (!feeditem.avatarUrl.equals("")) {
            itemviewholder.avatar.setVisibility(View.VISIBLE);
            // Avatars are fetched at 32 dp square. Feed and quote images are fetched at 150 dp.
            int j = BitmapCompressor.dipToPx(activity, 32F);
            activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, feeditem.avatarUrl, j, j), itemviewholder.avatar, activity.defaultImage, 0, 0, null, 0);
        } else {
            itemviewholder.avatar.setVisibility(View.GONE);
        }
        if (!feeditem.name.equals("")) {
            itemviewholder.name.setVisibility(View.VISIBLE);
            itemviewholder.name.setText(feeditem.name);
        } else {
            itemviewholder.name.setVisibility(View.GONE);
        }
        if (!feeditem.content.equals("")) {
            itemviewholder.content.setVisibility(View.VISIBLE);
            itemviewholder.content.setText(feeditem.content);
        } else {
            itemviewholder.content.setVisibility(View.GONE);
        }
        // An item shows either its own image or the quoted entry
        if (!feeditem.imageUrl.equals("")) {
            // An item's own image takes precedence, so the quote is hidden even when one is
            // present.
            itemviewholder.image.setVisibility(View.VISIBLE);
            itemviewholder.quoteLayout.setVisibility(View.GONE);
            int k = BitmapCompressor.dipToPx(activity, 150F);
            activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, feeditem.imageUrl, k, k), itemviewholder.image, activity.defaultImage, 0, 0, null, 0);
            itemviewholder.image.setOnClickListener(new ImageOpenListener(this, feeditem));
        } else if (feeditem.quote == null) {
            itemviewholder.quoteLayout.setVisibility(View.GONE);
            itemviewholder.image.setVisibility(View.GONE);
        } else {
            itemviewholder.quoteLayout.setVisibility(View.VISIBLE);
            itemviewholder.image.setVisibility(View.GONE);
            if (feeditem.quote != null) {
                FeedHeader feedheader = feeditem.quote;
                if (!feedheader.title.equals("")) {
                    itemviewholder.quoteTitle.setVisibility(View.VISIBLE);
                    itemviewholder.quoteTitle.setText(feedheader.title);
                } else {
                    itemviewholder.quoteTitle.setVisibility(View.GONE);
                }
                if (!feedheader.content.equals("")) {
                    itemviewholder.quoteContent.setVisibility(View.VISIBLE);
                    itemviewholder.quoteContent.setText(feedheader.content);
                } else {
                    itemviewholder.quoteContent.setVisibility(View.GONE);
                }
                if (!feedheader.imageUrl.equals("")) {
                    itemviewholder.quoteImage.setVisibility(View.VISIBLE);
                    int l = BitmapCompressor.dipToPx(activity, 150F);
                    activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, feedheader.imageUrl, l, l), itemviewholder.quoteImage, activity.defaultImage, 0, 0, null, 0);
                    itemviewholder.quoteImage.setOnClickListener(new HeaderImageOpenListener(this, feedheader));
                } else {
                    itemviewholder.quoteImage.setVisibility(View.GONE);
                }
                // Each quote counter is shown as a string resource prefix followed by the value.
                itemviewholder.quoteFirst.setText(activity.getString(R.string.forward_count_prefix) + feedheader.firstValue);
                itemviewholder.quoteSecond.setText(activity.getString(R.string.comment_count_prefix) + feedheader.secondValue);
            }
        }
        if (!feeditem.footer.equals("")) {
            itemviewholder.footer.setVisibility(View.VISIBLE);
            itemviewholder.footer.setText(feeditem.footer);
        } else {
            itemviewholder.footer.setVisibility(View.GONE);
        }
        // Listeners are set anew on each call so they point at this row's entry, not the one the
        // recycled row last showed.
        view.setOnTouchListener(new ItemTouchListener(this));
        view.setBackgroundColor(view.getResources().getColor(R.color.list_row_bg));
        view.setClickable(true);
        view.setOnClickListener(new FeedItemClickListener(this, feeditem));
        return view;
    }
}

/*
 * Binds feed items to rows of a full-width list, choosing one of two layouts per row in getView.
 * Items whose payload kind is 2 get a card layout whose child views are cached in an
 * ItemViewHolder and reused across recycled rows. Every other item gets a plain layout inflated
 * anew on each call. Images load through the activity's imageLoader using URLs from
 * AppLog.buildImageUrl. Clicks go to small listener classes that hold this adapter and the item,
 * and reach the activity through the adapter's activity field.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.MyGridImageView;
import cn.zhui.client2410172.view.CListFullView;

import java.util.ArrayList;

public final class CListFullAdapter extends BaseAdapter {

	/**
	 * The owning view; getView asks it whether loading has finished when it binds an ErrorFeedItem
	 * row.
	 */
	final CListFullView listView;

	/**
	 * Takes the item list from the view through its static getFeedItems accessor, and the inflater
	 * from the activity's system service.
	 */
	CListFullAdapter(CListFullView listView,BaseActivity activity) {
		this.listView=listView;
		this.items = CListFullView.getFeedItems(listView);
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Field initializers run before the constructor body, so this null is replaced by the inflater
	 * assigned in the constructor.
	 */
	private LayoutInflater inflater=null;

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the position, so ids shift when items move: inserting at index 0 gives the former
	 * item 0 the id 1.
	 */
	public final long getItemId(int position) {
		return position;
	}


	/**
	 * Raw list; getView casts each element to FeedItem.
	 */
	ArrayList items;
	/**
	 * Package-visible because the click listeners start activities through adapter.activity.
	 */
	BaseActivity activity;

	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		View vi=convertView;
		
		final FeedItem feedItem = (FeedItem) items.get(position);
		
		// A null item gets no binding; convertView is returned as given.
		if(feedItem==null)
			return vi;
		
		// Records whether the card path bound the row. It stays false for a null payload, kind 0,
		// kind 1 (which only breaks) and any other kind, all of which fall through to the plain
		// layout.
		boolean flag = false;
		
		if(feedItem.payload!=null && feedItem.payload.kind!=0) {
			switch(feedItem.payload.kind)
			{
				case 1:
					break;
				
				case 2:
					// A recycled view is reused only when its tag is an ItemViewHolder.
					// Plain-layout rows are inflated without a tag, so this path never reuses
					// them.
					if (convertView == null
							|| convertView.getTag() == null
							|| !(convertView.getTag() instanceof ItemViewHolder)) {
						holder=new ItemViewHolder();
						vi = inflater.inflate(R.layout.full_list_card, null);
						holder.avatar = (ImageView) vi.findViewById(R.id.avatar);
						holder.pictureView = (ImageView) vi.findViewById(R.id.picture_view);
						holder.textTop = (TextView) vi.findViewById(R.id.text_top);
						holder.textMiddle = (TextView) vi.findViewById(R.id.text_middle);
						holder.textBottom = (TextView) vi.findViewById(R.id.text_bottom);
						holder.timeText = (TextView) vi.findViewById(R.id.time_text);
						holder.sourceText = (TextView) vi.findViewById(R.id.source_text);
						
						holder.quoteLayout = (RelativeLayout) vi.findViewById(R.id.content_quote_layout);
						holder.quoteName = (TextView) vi.findViewById(R.id.quote_text_name);
						holder.quoteText = (TextView) vi.findViewById(R.id.quote_text);
						holder.quoteImage = (ImageView) vi.findViewById(R.id.quote_image_view);
						
						vi.setTag(holder);
					} else {
						holder=(ItemViewHolder)vi.getTag();
					}
					
					// text1 fills the top view, text3 the middle and text2 the bottom. Each view
					// is hidden when its text is empty, so a reused card does not keep the
					// previous item's text.
					if(!feedItem.payload.content.text1.equals("")){
						holder.textTop.setVisibility(View.VISIBLE);
						holder.textTop.setText(Html.fromHtml(feedItem.payload.content.text1));
					}else{
						holder.textTop.setVisibility(View.GONE);
					}
					if(!feedItem.payload.content.text3.equals("")){
						holder.textMiddle.setVisibility(View.VISIBLE);
						holder.textMiddle.setText(Html.fromHtml(feedItem.payload.content.text3));
					}else{
						holder.textMiddle.setVisibility(View.GONE);
					}
					if(!feedItem.payload.content.text2.equals("")){
						holder.textBottom.setVisibility(View.VISIBLE);
						holder.textBottom.setText(Html.fromHtml(feedItem.payload.content.text2));
					}else{
						holder.textBottom.setVisibility(View.GONE);
					}
					
					
					// The time view shows the forward-count label and the source view shows the
					// comment-count label.
					holder.timeText.setText(activity.getString(R.string.forward_count_prefix) + feedItem.payload.content.forwardCount);
					holder.sourceText.setText(activity.getString(R.string.comment_count_prefix) + feedItem.payload.content.commentCount);

					if(!feedItem.payload.content.image.equals("")){
						holder.avatar.setVisibility(View.VISIBLE);
						// 32 dp is converted to pixels and used as both dimensions of the avatar
						// URL.
						int avatarSize = BitmapCompressor.dipToPx(activity, 32.0F);
						activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, feedItem.payload.content.image,avatarSize,avatarSize), 
								holder.avatar, activity.defaultImage, 0, 0, null, 0);
					}else{
						holder.avatar.setVisibility(View.GONE);
					}
					
					// A quote takes priority: pictureView is hidden even when image2 is non-empty.
					if(feedItem.payload.content.quote!=null){
						holder.quoteLayout.setVisibility(View.VISIBLE);
						holder.pictureView.setVisibility(View.GONE);
						
						holder.quoteName.setText("@"+feedItem.payload.content.quote.name+":");
						holder.quoteText.setText(feedItem.payload.content.quote.text);
						if(!feedItem.payload.content.quote.image.equals("")){
							holder.quoteImage.setVisibility(View.VISIBLE);
							// 150 dp is converted to pixels for the width; the height argument is
							// 0.
							int imageSize = BitmapCompressor.dipToPx(activity, 150.0F);
							activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, feedItem.payload.content.quote.image,imageSize,0), 
									holder.quoteImage, activity.defaultImage, 0, 0, null, 0);
							holder.quoteImage.setClickable(true);
							// A new listener is set on each bind, replacing the one left by the
							// previous item on a reused card.
							holder.quoteImage.setOnClickListener(new ContentImageClickListener(this, feedItem));
						}else{
							holder.quoteImage.setVisibility(View.GONE);
						}
					}else{
						holder.quoteLayout.setVisibility(View.GONE);
						
						if(!feedItem.payload.content.image2.equals("")){
							holder.pictureView.setVisibility(View.VISIBLE);
							int imageSize = BitmapCompressor.dipToPx(activity, 150.0F);
							activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, feedItem.payload.content.image2,imageSize,0), 
									holder.pictureView, activity.defaultImage, 0, 0, null, 0);
							holder.pictureView.setClickable(true);
							holder.pictureView.setOnClickListener(new SecondaryImageClickListener(this, feedItem));
						}else{
							holder.pictureView.setVisibility(View.GONE);
						}
					}

					// Card rows share one background at every position, unlike the alternating
					// plain rows.
					vi.setOnTouchListener(new ItemTouchListener(this));
					vi.setBackgroundColor(vi.getResources().getColor(R.color.list_row_bg));
					flag = true;
					
					break;
			}
		}
		
		// Runs for every item the card path did not bind. The plain layout is inflated anew,
		// ignoring convertView, and none of its view lookups are cached.
		if(flag==false){
			AppLog.log("\u5fae\u535a\u5217\u8868 view new");
			vi=inflater.inflate(R.layout.full_list_item, null);
			
			// imageView1 is also the view the ErrorFeedItem branch below sets to the load-more
			// icon.
			vi.findViewById(R.id.imageViewNormal).setVisibility(View.GONE);
			vi.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
			
	
			if(!feedItem.thumbnail.equals("")){
				ImageView imageView=(ImageView)vi.findViewById(R.id.imageView1);
				// Both sizes are set to WRAP_CONTENT and the URL requests 0 by 0, so the thumbnail
				// is shown at its loaded size.
				imageView.getLayoutParams().width=ViewGroup.LayoutParams.WRAP_CONTENT;
				imageView.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
				activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, feedItem.thumbnail,0,0), 
						imageView, activity.defaultImage, 0, 0, null, 0);
			}
			
			// The row's picture, at 90 by 90.
			if(!feedItem.image.equals("")){
				MyGridImageView imageView=(MyGridImageView)vi.findViewById(R.id.archive_item_image_view);
				imageView.setVisibility(View.VISIBLE);
				activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, feedItem.image,90,90), 
						imageView, activity.defaultImage, 0, 0, null, 0);
				imageView.setClickable(true);
				imageView.setOnClickListener(new ImageViewClickListener2(this,feedItem));
			}else{
				vi.findViewById(R.id.archive_item_image_view).setVisibility(View.GONE);
			}

			// The title is always shown; the subtitle and body appear only when they are non-null
			// and non-empty.
			TextView textView=(TextView)vi.findViewById(R.id.test_title);
			textView.setVisibility(View.VISIBLE);
			textView.setText(Html.fromHtml(feedItem.title));
			
			if(feedItem.subtitle!=null && !feedItem.subtitle.equals("")){
				textView=(TextView)vi.findViewById(R.id.test_subtitle);
				textView.setText(Html.fromHtml(feedItem.subtitle));
				textView.setVisibility(View.VISIBLE);
			}else{
				vi.findViewById(R.id.test_subtitle).setVisibility(View.GONE);
			}
			if(feedItem.body!=null && !feedItem.body.equals("")){
				textView=(TextView)vi.findViewById(R.id.test_body);
				textView.setText(Html.fromHtml(feedItem.body));
				textView.setVisibility(View.VISIBLE);
			}else{
				vi.findViewById(R.id.test_body).setVisibility(View.GONE);
			}
			
			// Counts the actions not marked hidden, which decides the button's mode below.
			int actualActionCount=0;
			
			for(int i=0;i<feedItem.actions.size();i++)
			{
				if(feedItem.actions.get(i).hidden==false)
					actualActionCount++;
			}
			
			Button button=(Button)vi.findViewById(R.id.test_button1);
			// Two or more visible actions show the "more" button. Exactly one shows that
			// action's label and binds it. Zero hides the button. Example: [visible, hidden,
			// visible] counts 2, so the button offers both.
			if(actualActionCount>1)
			{
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new MoreActionsClickListener(this,feedItem));
			}
			else if(actualActionCount==1)
			{
				// Binds the first non-hidden action, which is the only one when the count is 1.
				for(int i=0;i<feedItem.actions.size();i++)
				{
					ActionItem actionItem=feedItem.actions.get(i);
					if(actionItem.hidden==false)
					{
						button.setVisibility(View.VISIBLE);
						button.setText(actionItem.title);
						final ActionItem _actionItem=feedItem.actions.get(i);
						button.setOnClickListener(new RemoveItemClickListener(this,_actionItem,feedItem));
						break;
					}
				}
			}
			else button.setVisibility(View.GONE);
			
			
			vi.setOnTouchListener(new PositionTouchListener(this, position));
			// Odd positions use list_row_bg and even positions use list_row_bg_alt: position 0
			// gets the alternate colour and position 1 the plain one.
			if(position%2==1)
				vi.setBackgroundColor(vi.getResources().getColor(R.color.list_row_bg));
			else vi.setBackgroundColor(vi.getResources().getColor(R.color.list_row_bg_alt));
		}
		
		//设置状态
		if(feedItem instanceof ErrorFeedItem)
		{
			// While the view reports loading unfinished, the error row becomes a load-more row:
			// more icon, title, no subtitle, and a tap that runs LoadMoreClickListener. Once
			// loading has finished, no click listener is set here.
			if(CListFullView.isLoadingFinished(listView)==false)
			{
				ImageView imageView=(ImageView)vi.findViewById(R.id.imageView1);
				imageView.setImageResource(R.drawable.list_more_icon);
				TextView textView=(TextView)vi.findViewById(R.id.test_title);
				textView.setVisibility(View.VISIBLE);
				textView.setText(Html.fromHtml(feedItem.title));
				vi.findViewById(R.id.test_subtitle).setVisibility(View.GONE);
				vi.setOnClickListener(new LoadMoreClickListener(this));
			}
		}
		else
		{	vi.setClickable(true);
    		vi.setOnClickListener(new FeedItemClickListener(this,feedItem));
		}

		return vi;
	}
}

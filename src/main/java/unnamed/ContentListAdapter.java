/*
 * Binds a list of ContentItem objects to rows built from one layout, each with an optional square
 * icon and an HTML title, summary and footer. Rows are reused through a ContentItemHolder stored
 * as the view tag; styling that depends only on the config is set when a row is inflated, while
 * stripe colors, text, image and listeners are reapplied on every bind. Each bind attaches a
 * ContentItemTouchListener for press colors and a ContentItemClickListener that dispatches the
 * item's action.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;

import java.util.ArrayList;

public final class ContentListAdapter extends BaseAdapter {
	private ArrayList items;
	Context context;
	private LayoutInflater inflater;
	ModuleConfig config;
	private int imageSize;
	final ModulePageLayout layout;
	
	public ContentListAdapter(ModulePageLayout layout, Context context, ArrayList items, ModuleConfig config)
	{
		super();
		this.layout = layout;
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.config = config;
		// Icon edge in pixels: iconSize 1 gives 32 dp, 2 gives 64 dp, and 3 or any other value
		// gives 96 dp.
		switch(this.config.iconSize)
		{
			case 1:
				imageSize = BitmapCompressor.dipToPx(this.context, 32.0f);
				break;
			case 2:
				imageSize = BitmapCompressor.dipToPx(this.context, 64.0f);
				break;
			case 3:
				imageSize = BitmapCompressor.dipToPx(this.context, 96.0f);
				break;
			default:
				imageSize = BitmapCompressor.dipToPx(this.context, 96.0f);
				break;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = null;
		ContentItemHolder holder = null;
		ContentItem item = ((ContentItem)items.get(position));
		// A recycled view without a tag has no holder, so it is treated like a missing one and a
		// new row is inflated.
		if(convertView==null || convertView.getTag()==null){
			v = inflater.inflate(R.layout.list_item_new, null);
			holder = new ContentItemHolder();
			holder.title = (TextView)v.findViewById(R.id.text_title);
			holder.image = (ImageView)v.findViewById(R.id.image);
			holder.footer = (TextView)v.findViewById(R.id.text_bottom_right);
			holder.summary = (TextView)v.findViewById(R.id.text_content);
			
			// The returned colour is used for all three text views. Stripe styles paint over the
			// background this call sets, below.
			int typeColor = ModulePageLayout.applyItemBackground(this.layout, v, config.backgroundStyle);
			
			holder.title.setTextColor(typeColor);
			holder.summary.setTextColor(typeColor);
			holder.footer.setTextColor(typeColor);
			
			// Separator style is read only at inflate time: 1 uses the light separator color, any
			// other non-zero value the normal one, and 0 leaves the separator as the layout
			// defines it.
			if (config.separatorStyle != 0)
			{
				holder.separator = v.findViewById(R.id.v_separator);
				holder.separator.setVisibility(View.VISIBLE);
				if (config.separatorStyle == 1)
				{
					holder.separator.setBackgroundColor(ModulePageLayout.getColorScheme(layout).lightSeparatorColor);
				}else
				{
					holder.separator.setBackgroundColor(ModulePageLayout.getColorScheme(layout).separatorColor);
				}
			}
			
			v.setTag(holder);
		}else
		{
			holder = (ContentItemHolder)convertView.getTag();
			v = convertView;
		}
		
		// styles 8 and 9 alternate the row colors by position, on every bind
		if (config.backgroundStyle > 7)
		{
			if (config.backgroundStyle == 8)
			{
				if (position % 2 == 0)
				{
					v.setBackgroundColor(ModulePageLayout.getColorScheme(layout).stripeEvenColor);
				}else
				{
					v.setBackgroundColor(ModulePageLayout.getColorScheme(layout).stripeOddColor);
				}
			}
			else if (config.backgroundStyle == 9)
			{
				if (position % 2 == 0)
				{
					v.setBackgroundColor(ModulePageLayout.getColorScheme(layout).alternateEvenColor);
				}else
				{
					v.setBackgroundColor(ModulePageLayout.getColorScheme(layout).alternateOddColor);
				}
			}
		}
		
		v.findViewById(R.id.image_new).setVisibility(View.GONE);
	
			
		// The icon is shown at imageSize square, and the URL given to the loader is built from the
		// item's URL and that size; rows without an image hide the icon.
		if (!item.imageUrl.equals("") )
		{
			
			holder.image.setVisibility(View.VISIBLE);
			holder.image.getLayoutParams().width = imageSize;
			holder.image.getLayoutParams().height = imageSize;
			ModulePageLayout.getImageLoader(layout).loadImage(context, AppLog.buildImageUrl(context, item.imageUrl, imageSize),
					holder.image, ModulePageLayout.getDefaultImage(layout), 0, 0, null, 0);
		}else
		{
			holder.image.setVisibility(View.GONE);
			
		}
	

		holder.title.setVisibility(View.VISIBLE);
		holder.title.setText(Html.fromHtml(item.title));
		
		// Without a summary the title reserves at least two lines; when a summary shows, that
		// minimum is reset to zero, which matters for recycled rows that had it set.
		if (item.summary != null && !item.summary.equals(""))
		{
			holder.title.setMinLines(0);
			holder.summary.setText(Html.fromHtml(item.summary));
			holder.summary.setVisibility(View.VISIBLE);
		}else
		{
			holder.title.setMinLines(2);
			holder.summary.setVisibility(View.GONE);
		}
		
		if (item.footer != null && !item.footer.equals(""))
		{
			holder.footer.setText(Html.fromHtml(item.footer));
			holder.footer.setVisibility(View.VISIBLE);
		}else
		{
			holder.footer.setVisibility(View.GONE);
		}
		
		v.setClickable(true);
		
		// New listeners are made on each bind, so a recycled row's touch listener uses its current
		// position for the stripe parity and its click listener uses the current item.
		v.setOnTouchListener(new ContentItemTouchListener(this,position));
		v.setOnClickListener(new ContentItemClickListener(this.layout,item));
		
		return v;
	}
}

/*
 * Binds ContentItem objects to grid cells, each an image with an optional HTML title. Cell width
 * and height are fixed in the constructor from the content width, column count and display style,
 * and every cell image is sized to them; the mode chosen at construction decides whether the title
 * view is shown. Each bind picks an image URL, falling back to a linked target's image, and loads
 * it through the page's image loader.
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

public final class ModuleImageAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;
	private ModuleConfig config;
	private int mode = 0;
	private int itemWidth;
	private int itemHeight;
	private ModulePageLayout layout;

	public ModuleImageAdapter(ModulePageLayout layout, Context context, ArrayList items, int mode, ModuleConfig config)
	{
		super();
		
		this.layout = layout;
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.config = config;
		
		// Example: a content width of 720 with 3 columns gives 240 per cell; a column count of 0
		// or less uses the full width.
		if (this.config.columnCount > 0)
		{
			itemWidth = ModulePageLayout.getContentWidth(this.layout) / this.config.columnCount;
		}else
		{
			itemWidth = ModulePageLayout.getContentWidth(this.layout) ;
		}
		
		// height follows the configured aspect ratio
		switch (this.config.displayStyle)
		{
			// With width 240 and integer division: style 4 gives 135, 1 gives 240, 2 and unknown
			// styles give 180, 3 gives 120, 0 and 5 give 148, 6 gives 40, and 7 gives 80.
			case 4:
				itemHeight = itemWidth * 9 / 16 ;
				break;
			case 1:
				itemHeight = itemWidth;
				break;		
			case 2:
				itemHeight = itemWidth * 3 / 4;
				break;		
			case 3:
				itemHeight = itemWidth / 2;
				break;		
			case 0:
				itemHeight = itemWidth * 1000 / 1618;
				break;
			case 5:
				itemHeight = itemWidth * 1000 / 1618;
				break;
			case 6:
				itemHeight = itemWidth /6;
				break;
			case 7:
				itemHeight = itemWidth / 3;
				break;
			default:
				itemHeight = itemWidth * 3 / 4;
				break;
		}
		
		this.mode = mode;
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
	
	public int getItemWidth()
	{
		return itemWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = null;
		ImageGridHolder holder = null;
		ContentItem item = ((ContentItem)items.get(position));
		// Any non-null convertView is reused through its tag, so views handed back must have been
		// made by this adapter.
		if(convertView==null){
			
			holder = new ImageGridHolder();
			v = inflater.inflate(R.layout.list_item_grid_image_new, null);
			holder.image = (ImageView)v.findViewById(R.id.grid_item_image);
			holder.image.getLayoutParams().width = itemWidth;
			holder.image.getLayoutParams().height = itemHeight;
			holder.text = (TextView)v.findViewById(R.id.img_text);
			
			// Mode 2 always hides the title; modes 0, 1 and 3 show it at cell width unless
			// hideTitle is set; other modes keep the layout's visibility.
			switch(mode)
			{
				case 2:
					holder.text.setVisibility(View.GONE);
					break;
				case 0:
				case 1:
				case 3:
					if (!config.hideTitle)
					{
						holder.text.setVisibility(View.VISIBLE);
						holder.text.getLayoutParams().width = itemWidth;
					}else
					{
						holder.text.setVisibility(View.GONE);
					}
					break;
			}
			
			v.setTag(holder);
		
		}else
		{
			holder = (ImageGridHolder)convertView.getTag();
			v = convertView;
		}
		
		String url = "";

		// without an own image, fall back to the image of the linked target
		if (item.link.type == 2 && item.link.target != null && item.imageUrl.equals(""))
		{
			// A non-null cover takes priority even when its URL is empty, in which case the
			// target's imageUrl is not tried and the default image shows.
			if (item.link.target.cover != null)
			{
				if (!item.link.target.cover.url.equals(""))
				{
					url = item.link.target.cover.url;
				}
			}else
			{
				if (!item.link.target.imageUrl.equals(""))
				{
					url = item.link.target.imageUrl;
				}
				
			}
		}else
		{
			url = item.imageUrl;
		}
			
		// An empty url loads nothing and shows the default image, so a recycled cell keeps no
		// earlier picture.
		if (!url.equals(""))
		{
			ModulePageLayout.getImageLoader(layout).loadImage(
					this.context,
					AppLog.buildImageUrl(this.context, url,
									itemWidth, itemHeight),
							holder.image, ModulePageLayout.getDefaultImage(layout), 0, 0, null, 0);
			
		}else
		{
			ModulePageLayout.getImageLoader(layout).loadImage(this.context, "", holder.image, ModulePageLayout.getDefaultImage(layout), 0, 0, null, 0);
		}
		
		// Title text is set only when mode is 1 or lower, and an empty title hides the view for
		// that bind.
		if (this.mode <=1 && !this.config.hideTitle)
		{
			if (!item.title.equals(""))
			{
				holder.text.setVisibility(View.VISIBLE);
				holder.text.setText(Html.fromHtml(item.title));
			}else
			{
				holder.text.setVisibility(View.GONE);
			}
		}
		return v;
	}
}

/*
 * Adapter that shows a CListGridImgTxtView's grid items as image cells built in code rather than
 * inflated. A tap on a cell is handled by GridItemClickListener, which resets the view to page 1
 * of that item's category and starts a refreshing load.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.component.MyGridImageView;
import cn.zhui.client2410172.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter{
	GridImageAdapter(CListGridImgTxtView view,BaseActivity activity)
	{
		listView=view;
		items=CListGridImgTxtView.getGridItems(view);
		this.activity=activity;
	}
	
	/**
	 * Package-visible so GridItemClickListener can reach the view through the adapter.
	 */
	final CListGridImgTxtView listView;
	
	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int idx) {
		return items.get(idx);
	}

	public final long getItemId(int idx) {
		return idx;
	}

	ArrayList items;
	private BaseActivity activity;

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		MyGridImageView view;
		
		if(convertView==null)
		{
			//自定义子项样式
			view=new MyGridImageView(this.activity,true);
			// Layout params are in pixels: the cell is itemSize wide and itemSize plus 30 tall, so
			// itemSize 200 gives 200 by 230.
			view.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getItemSize(listView),
					CListGridImgTxtView.getItemSize(listView)+30));
	      	view.setAdjustViewBounds(false);
	      	view.setScaleType(ImageView.ScaleType.CENTER);
		}
		else view=(MyGridImageView)convertView;
		
		GridItem item=(GridItem)items.get(position);
		// A null item gets an empty cell, new or recycled.
		if(item==null)
		{
			view.setImageDrawable(null);
			view.setOnClickListener(null);
			return view;
		}
		
		// The URL is built from a single size, the view's itemSize.
		activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, item.imageUrl,
				CListGridImgTxtView.getItemSize(listView)), 
				view, activity.defaultImage, 0, 0, null, 0);
		
		view.setClickable(true);
		// A new listener on each bind replaces the one left by the cell's previous item.
		view.setOnClickListener(new GridItemClickListener(this,item));
		
		return view;
	}
}

/*
 * Adapter that shows a CListGridView's feed items as square image cells built in code.
 * DataRefreshTask creates it for page 1 and, for later pages, swaps in the view's feed list and
 * calls notifyDataSetChanged. A tap on a cell is handled by PhotoClickListener with that cell's
 * item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.component.MyGridImageView;
import cn.zhui.client2410172.view.CListGridView;

import java.util.ArrayList;

public final class PhotoGridAdapter extends BaseAdapter{
	PhotoGridAdapter(CListGridView listView, BaseActivity activity) {
		this.gridView=listView;
		this.items=CListGridView.getFeedItems(listView);
		this.activity=activity;
	}
	
	private CListGridView gridView;
	
	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int idx) {
		return items.get(idx);
	}

	public final long getItemId(int idx) {
		return idx;
	}

	/**
	 * Package-visible so DataRefreshTask can replace it before notifying the adapter.
	 */
	ArrayList items;
	BaseActivity activity;

	public final View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView view;
		
		FeedItem item = (FeedItem) items.get(position);
		
		if(convertView==null) {
			if(item==null)
				return null;
		
			//自定义子项样式
			view=new MyGridImageView(this.activity,true);
			// Both dimensions are the view's itemSize in pixels, and the URL requests that same
			// size.
			view.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getItemSize(gridView),
					CListGridView.getItemSize(gridView)));
	      	view.setAdjustViewBounds(false);
		} else view=(MyGridImageView)convertView;
		
		activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, item.imageUrl,
				CListGridView.getItemSize(gridView), CListGridView.getItemSize(gridView)), 
				view, activity.defaultImage, 0, 0, null, 0);
		view.setClickable(true);
		// A new listener on each bind replaces the one left by the cell's previous item.
		view.setOnClickListener(new PhotoClickListener(this,item));
		
		return view;
	}
}

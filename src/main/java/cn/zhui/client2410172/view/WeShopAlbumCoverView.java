/*
 * Lists albums in one full-size ListView filled by AlbumListAdapter, which gets this view and the
 * albums. The selection list handed to bind is kept here so the adapter's side can read it back
 * through getSource.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.AlbumListAdapter;
import unnamed.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums of a product's pictures (type 200002) or of the photo picker (type 200007): each
 * album's cover and "name(count)"; a tap opens the album (WeShopAlbumView). In the picker the
 * source is the selection being made, which the album changes.
 */
public class WeShopAlbumCoverView extends LinearLayout {
	/**
	 * Set only by bind. Null means the albums are only shown, not picked from.
	 */
	private ArrayList<PhotoItem> source;

	public WeShopAlbumCoverView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, List albums, ArrayList<PhotoItem> source) {
		this.source = source;
		// The title follows the mode: album_pictures when there is no selection, album_pick when
		// there is one.
		activity.updateTitle(activity.getString(source == null ? R.string.album_pictures : R.string.album_pick), null);
		ListView list = new ListView(activity);
		list.setAdapter(new AlbumListAdapter(this, albums, activity));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The picker's selection; null when the albums are only shown. */
	public static ArrayList<PhotoItem> getSource(WeShopAlbumCoverView view) {
		return view.source;
	}
}

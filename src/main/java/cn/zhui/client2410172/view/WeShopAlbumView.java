/*
 * Shows an album's pictures in album_view's grid through AlbumPictureAdapter and, in picker mode,
 * edits the caller's selection list in place. togglePicture adds or removes a PhotoItem, then
 * refreshes the grid and the done button's count. indexOf and updateDone both skip items of type
 * 3, the trailing add cell. bind must run before any other method, because it sets the activity,
 * the source and the adapter.
 */
package cn.zhui.client2410172.view;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.Album;
import unnamed.AlbumDoneClickListener;
import unnamed.AlbumPictureAdapter;
import unnamed.PhotoItem;

import java.util.ArrayList;

/**
 * One album's pictures in a grid. Shown, a tap opens the picture; in the picker (a source, the
 * selection, is given) a tap picks or drops the picture, and the done button returns the
 * selection (result 50000, "SelectedPics").
 */
public class WeShopAlbumView extends LinearLayout {
	private BaseActivity activity;
	private ArrayList<PhotoItem> source;
	private AlbumPictureAdapter adapter;

	public WeShopAlbumView(BaseActivity activity) {
		super(activity);
	}

	public void bind(BaseActivity activity, Album album, ArrayList<PhotoItem> source) {
		this.activity = activity;
		this.source = source;
		activity.updateTitle(album.name, null);
		LayoutInflater.from(activity).inflate(R.layout.album_view, this);
		// The first entry of album.images is left out of the grid, so the grid starts at index 1.
		adapter = new AlbumPictureAdapter(this, album.images.subList(1, album.images.size()));
		((GridView) findViewById(R.id.album_grid)).setAdapter(adapter);
		// The done button is shown and wired only in picker mode.
		if (source != null) {
			Button done = (Button) findViewById(R.id.album_done);
			done.setVisibility(VISIBLE);
			done.setOnClickListener(new AlbumDoneClickListener(this));
			updateDone();
		}
	}

	/** Whether the picker's selection holds the picture at path. */
	public boolean isPicked(String path) {
		return indexOf(path) >= 0;
	}

	/** Picks the picture at path, or drops it if it was picked; a picked one goes before the selection's "add" cell. */
	public void togglePicture(String path) {
		int index = indexOf(path);
		if (index >= 0) {
			source.remove(index);
		} else {
			// The new id is one past the largest id in the selection: ids 0, 4 and 7 give 8, and
			// an empty list gives 1.
			long id = 0;
			for (PhotoItem item : source) {
				id = Math.max(id, item.id);
			}
			PhotoItem picked = new PhotoItem(1, path, id + 1);
			picked.source = 1;
			picked.deletable = 1;
			// With [A, B, add cell] the new picture goes to index 2, ahead of the add cell.
			// Without a trailing type 3 item it is appended.
			boolean addCell = source.size() > 0 && source.get(source.size() - 1).type == 3;
			source.add(addCell ? source.size() - 1 : source.size(), picked);
		}
		adapter.notifyDataSetChanged();
		updateDone();
	}

	/**
	 * Returns the position of the picture with that path, or -1. Type 3 items never match,
	 * whatever their path.
	 */
	private int indexOf(String path) {
		for (int i = 0; i < source.size(); i++) {
			if (source.get(i).type != 3 && path.equals(source.get(i).path)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Counts the selection without its type 3 items, so [A, B, add cell] shows 2 on the done
	 * button.
	 */
	private void updateDone() {
		int picked = 0;
		for (PhotoItem item : source) {
			picked += item.type == 3 ? 0 : 1;
		}
		((Button) findViewById(R.id.album_done)).setText(activity.getString(R.string.album_done, picked));
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	/** The picker's selection; null when the album is only shown. */
	public static ArrayList<PhotoItem> getSource(WeShopAlbumView view) {
		return view.source;
	}
}

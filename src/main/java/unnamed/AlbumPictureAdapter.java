/*
 * Feeds the album grid one cell per path in the list. Each cell loads its picture through the
 * activity's image loader. It shows the check mark only in picker mode when its path is picked,
 * and gets a click listener for that path. Picker mode means the view's getSource is not null; the
 * adapter reads it on every bind, so a mode change shows at the next redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopAlbumView;

import java.util.List;

/** The pictures of an album's grid; in the picker a picked one shows its mark. */
public final class AlbumPictureAdapter extends BaseAdapter {
	private final WeShopAlbumView albumView;
	private final List<String> pictures;

	public AlbumPictureAdapter(WeShopAlbumView view, List<String> pictures) {
		this.albumView = view;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; the list of paths holds no other key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopAlbumView.getActivity(albumView);
		// Recycled cells are reused, so every bind sets the picture, the mark and the listener
		// again. Without this, a cell would keep the previous path's mark and tap target.
		View cell = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.album_picture_item, parent, false);
		String path = pictures.get(position);
		activity.imageLoader.loadImage(activity, path, (ImageView) cell.findViewById(R.id.album_picture), activity.defaultImage, 0, 0, null, 5);
		// Outside picker mode isPicked is not consulted and the mark stays hidden.
		boolean picked = WeShopAlbumView.getSource(albumView) != null && albumView.isPicked(path);
		cell.findViewById(R.id.album_picture_check).setVisibility(picked ? View.VISIBLE : View.GONE);
		cell.setOnClickListener(new AlbumPictureClickListener(albumView, path));
		return cell;
	}
}

/*
 * Supplies one row per album, each showing a cover image and the album's name with its image
 * count. A click on a row gives the adapter and row position to AlbumClickListener, which later
 * reads this adapter's album list, activity and cover view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumListAdapter extends BaseAdapter
{

    final WeShopAlbumCoverView view;
    public List albums;
    public BaseActivity activity;

    public AlbumListAdapter(WeShopAlbumCoverView view, List list, BaseActivity activity)
    {
        super();
        this.view = view;
        albums = list;
        this.activity = activity;
    }

    public final int getCount()
    {
        return albums.size();
    }

    public final Object getItem(int i)
    {
        return albums.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * A recycled row is reused only when it carries a holder tag. Otherwise a fresh row is
     * inflated and its two child views are cached in a new holder.
     */
    public final View getView(int i, View convertView, ViewGroup parent)
    {
        Album album = (Album)albums.get(i);
        View row = null;
        AlbumViewHolder holder;
        if(convertView != null && convertView.getTag() != null)
        {
            holder = (AlbumViewHolder)convertView.getTag();
        } else
        {
            holder = new AlbumViewHolder(view);
            row = LayoutInflater.from(activity).inflate(R.layout.album_cover_item, null);
            holder.cover = (ImageView)row.findViewById(R.id.album_cover);
            holder.title = (TextView)row.findViewById(R.id.album_title);
            row.setTag(holder);
            convertView = row;
        }
        // The first entry of the image list is not an image; the cover is the second one
        if(album.images.size() > 1 && album.images.get(1) != null)
            activity.imageLoader.loadImage(activity, String.valueOf(album.images.get(1)), holder.cover, null, 0, 0, null, 5);
        else
            holder.cover.setImageResource(R.drawable.album_cover_default);
        // The count leaves out the non-image first entry, so an album with four entries shows as
        // "name(3)".
        holder.title.setText(album.name + "(" + (album.images.size() - 1) + ")");
        // A new listener is attached on every bind, so a recycled row opens the album at its
        // current position.
        convertView.setOnClickListener(new AlbumClickListener(this, i));
        return convertView;
    }
}

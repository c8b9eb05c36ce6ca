/*
 * List adapter over an array of image paths for AlbumActivity. Each row is an item_photoview
 * layout whose image view takes the activity's imageWidth and imageHeight and is filled through
 * the activity's image loader, with its default image as fallback. Rows keep their ImageView in
 * the view tag, so a recycled row skips findViewById.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2410172.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter
{
    private AlbumActivity activity;
    private String[] paths;
    private Context context;
    private LayoutInflater inflater;
    /**
     * ImageView of the row built last; it is reassigned on every getView call and only meaningful
     * during that call.
     */
    private ImageView currentImage;

    public AlbumAdapter(AlbumActivity activity, Context context, String[] paths)
    {
        this.activity = activity;
        this.context = context;
        this.paths = paths;
        this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    }

    public final int getCount()
    {
        return this.paths.length;
    }

    public final Object getItem(int position)
    {
        return this.paths[position];
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int index, View convertView, ViewGroup parent)
    {
        String path = this.paths[index];
        View itemView;
        // An empty path loads nothing: it gets a fresh row with no picture.
        if (path.equals(""))
        {
          itemView = this.inflater.inflate(R.layout.item_photoview, null);
        } else {
        	// A recycled row is reused only when it carries a tag; untagged rows, like those made
        	// for empty paths, are inflated anew.
        	if ((convertView != null) && (convertView.getTag() != null)) {
        		this.currentImage = ((ImageView)convertView.getTag());
        		itemView = convertView;
        	} else {
        		itemView = this.inflater.inflate(R.layout.item_photoview, null);
        		this.currentImage = ((ImageView)itemView.findViewById(R.id.photoview));
        		itemView.setTag(this.currentImage);
        	}
        	this.currentImage.getLayoutParams().width = this.activity.imageWidth;
        	this.currentImage.getLayoutParams().height = this.activity.imageHeight;
          // The width and height go both into the URL built by AppLog.buildImageUrl and into the
          // loader call itself.
          this.activity.imageLoader.loadImage(this.context, AppLog.buildImageUrl(this.context, path, this.activity.imageWidth, this.activity.imageHeight), this.currentImage, this.activity.defaultImage, this.activity.imageWidth, this.activity.imageHeight, null, 0);
        }
        return itemView;
	}
}

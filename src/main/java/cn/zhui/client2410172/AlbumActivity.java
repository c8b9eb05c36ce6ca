/*
 * onCreate sizes the photos to the screen, hands the gallery to AlbumHolder, builds the popup bar
 * and starts AlbumLoadTask with the intent's ActionItem. showAlbum then takes a loaded ImageList
 * and fills the adapter, the counter and the bar's title, and only then shows the bar. The public
 * fields and static accessors give the sizes, the loader, the default bitmap, the popup, the
 * counter and the URL list to the helper classes that receive this activity.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.AlbumAdapter;
import unnamed.AlbumCloseListener;
import unnamed.AlbumHolder;
import unnamed.AlbumLoadTask;
import unnamed.ImageList;
import unnamed.ImageLoader;

/**
 * A photo album: the album's photos in a gallery, one a page, with the counter "n/N"; on the
 * first page a bar at the top offers the album's title and close.
 */
public class AlbumActivity extends Activity {
	public int imageWidth;
	public int imageHeight;
	public ImageLoader imageLoader;
	public Bitmap defaultImage;
	public PopupWindow popupWindow;
	private TextView indexView;
	/**
	 * Starts empty, not null, so getImageUrls yields an array even before showAlbum runs.
	 */
	private String[] imageUrls = new String[0];
	private Gallery gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		imageWidth = getResources().getDisplayMetrics().widthPixels;
		// The frame is 4:3 from the full width: 1080 px wide gives 1080 * 3 / 4 = 810 px high, and
		// integer math rounds down.
		imageHeight = imageWidth * 3 / 4;
		imageLoader = new ImageLoader();
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		indexView = (TextView) findViewById(R.id.album_index);
		gallery = (Gallery) findViewById(R.id.album_gallery);
		new AlbumHolder(this).watch(gallery);
		View bar = getLayoutInflater().inflate(R.layout.album_popup, null);
		bar.findViewById(R.id.album_close).setOnClickListener(new AlbumCloseListener(this));
		popupWindow = new PopupWindow(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		new AlbumLoadTask(this, (ActionItem) getIntent().getSerializableExtra("ActionItem")).execute();
	}

	public static TextView getIndexView(AlbumActivity activity) {
		return activity.indexView;
	}

	public static String[] getImageUrls(AlbumActivity activity) {
		return activity.imageUrls;
	}

	/** Shows the album's photos from the first one. */
	public void showAlbum(ImageList album) {
		imageUrls = album.images;
		((TextView) popupWindow.getContentView().findViewById(R.id.album_title)).setText(album.title);
		gallery.setAdapter(new AlbumAdapter(this, this, imageUrls));
		// An empty album reads 0/0; otherwise the counter starts at 1 of N, for example 1/12.
		indexView.setText((imageUrls.length == 0 ? 0 : 1) + "/" + imageUrls.length);
		// The bar appears only once an album is shown, pinned to the top of the gallery's window.
		popupWindow.showAtLocation(gallery, Gravity.TOP, 0, 0);
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before super.onDestroy so that its window doesn't outlive the
		// activity.
		popupWindow.dismiss();
		super.onDestroy();
	}
}

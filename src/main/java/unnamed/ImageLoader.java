/*
 * Keeps decoded bitmaps in memory and decodes the others on two worker threads. loadImage tags the
 * view with the address, shows a cached or the default bitmap at once, and queues a decode. The
 * worker caches the result and posts it to the main thread, where it is set only if the view still
 * carries the same tag, so a recycled view does not show another row's picture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into ImageViews in the background; the default picture shows until the
 * picture arrives. Mode 5 reads a local file path, any other mode a URL.
 */
public final class ImageLoader {
	/**
	 * With no sizeOf override, LruCache counts entries, so 64 is a number of bitmaps, not bytes.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void loadImage(Context context, final String url, final ImageView view, Bitmap defaultImage, int width, int height, String ext, final int mode) {
		view.setTag(url);
		Bitmap cached = url == null ? null : cache.get(url);
		view.setImageBitmap(cached != null ? cached : defaultImage);
		// Nothing to fetch for a cache hit, a null address or an empty one; the last two keep the
		// default picture.
		if (cached != null || url == null || url.equals("")) {
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = decode(url, mode);
				// A failed decode leaves the default picture and caches nothing, so the next call
				// for the same address tries again.
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap decode(String url, int mode) {
		if (mode == 5) {
			return BitmapFactory.decodeFile(url);
		}
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			AppLog.log("ImageLoader", url + ": " + e);
			return null;
		}
	}
}

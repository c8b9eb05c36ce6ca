/*
 * Static helpers with no state. One JPEG-encodes a bitmap into a byte array in memory, one
 * converts density-independent lengths to pixels with rounding, and two look up layout and
 * drawable ids by name in the app's own package.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Turns pictures into bytes to send, and sizes and layouts into the app's resources. */
public final class BitmapCompressor {
	private BitmapCompressor() {
	}

	/** The picture as JPEG bytes; recycle frees the picture afterwards. */
	public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 90 of 100; the whole encoded picture is held in the in-memory stream before it
		// is copied out.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		// Recycling after compress is possible because the bytes are already in out; once recycle
		// is true the caller must not draw or read the bitmap again.
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** dip density-independent pixels in this screen's pixels. */
	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the int cast rounds positive values to nearest, e.g. 3 dip at density
		// 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The app's layout of that name; 0 when there is none. */
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/** The id of the app's drawable of that name, or 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}

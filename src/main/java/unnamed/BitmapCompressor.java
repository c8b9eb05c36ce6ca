package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Turns pictures into bytes to send. */
public final class BitmapCompressor {
	private BitmapCompressor() {
	}

	/** The picture as JPEG bytes; recycle frees the picture afterwards. */
	public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}

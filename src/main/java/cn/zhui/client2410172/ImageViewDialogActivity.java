/*
 * Opens a preview of one picture and lets the user move on to the full image viewer. onCreate
 * loads the picture into the view, with the default image as the placeholder, and wires the open
 * button.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.OpenImageViewerListener;

/**
 * The picture preview: shows the picture that the "SourceID" extra names; its button opens the
 * picture in the image viewer and closes the preview.
 */
public class ImageViewDialogActivity extends Activity {
	/**
	 * Kept in a field so the open button's listener can read it through getSourceId.
	 */
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_dialog);
		sourceId = getIntent().getStringExtra("SourceID");
		new ImageLoader().loadImage(this, sourceId, (ImageView) findViewById(R.id.image_dialog_picture),
				BitmapFactory.decodeResource(getResources(), R.drawable.default_image), 0, 0, null, 0);
		findViewById(R.id.image_dialog_open).setOnClickListener(new OpenImageViewerListener(this));
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}

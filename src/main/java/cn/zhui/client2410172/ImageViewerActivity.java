package cn.zhui.client2410172;

import android.app.Activity;

/** Shows the image viewer. Its content is written with its own issue. */
public class ImageViewerActivity extends Activity {
}

package cn.zhui.client2410172;

import android.app.Activity;

/** Shows the share screen. Its content is written with its own issue. */
public class ShareActivity extends Activity {
}

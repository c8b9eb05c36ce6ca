package cn.zhui.client2410172;

import android.app.Activity;

/** Shows the order dispute screen. Its content is written with its own issue. */
public class WeShopArgueActivity extends Activity {
}

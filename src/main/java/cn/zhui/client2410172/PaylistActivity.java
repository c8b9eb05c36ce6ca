package cn.zhui.client2410172;

import android.app.Activity;

/** Shows payment from a server action. Its content is written with its own issue. */
public class PaylistActivity extends Activity {
}

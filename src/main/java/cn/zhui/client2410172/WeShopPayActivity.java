package cn.zhui.client2410172;

import android.app.Activity;

/** Pays a submitted order (extras "TID" and "toUID", or "TIDs"). Its content is written with its own issue. */
public class WeShopPayActivity extends Activity {
}

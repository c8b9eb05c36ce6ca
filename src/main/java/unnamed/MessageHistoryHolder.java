/*
 * Bundles two text views and two image views for one row; the list view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public final class MessageHistoryHolder {
	TextView title;
	TextView subtitle;
	ImageView icon;
	ImageView badge;
	
	MessageHistoryHolder(WeShopMessageHistroyListView view) {
	}
}

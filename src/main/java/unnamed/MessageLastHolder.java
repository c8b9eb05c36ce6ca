/*
 * Holds the avatar and four text views of one conversation row; MessageLastAdapter stores it as
 * the row's tag so recycled rows skip view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

public final class MessageLastHolder {
	TextView title;
	TextView unreadCount;
	TextView time;
	TextView content;
	ImageView avatar;
	
	MessageLastHolder(WeShopMessageLastListView listView) {
		
	}
}

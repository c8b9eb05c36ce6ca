/*
 * Hands a menu to its ContentShowView, then enables the view's menu only when the view's share URL
 * is not empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client2410172.view.ContentShowView;

public class ContentShowMenuHelper {
    public final ContentShowView view;

    public ContentShowMenuHelper(ContentShowView view) {
        this.view = view;
    }

    public void updateMenu(Menu menu) {
        ContentShowView.setMenu(this.view, menu);
        view.setMenuEnabled(!ContentShowView.getShareUrl(this.view).equals(""));
    }
}

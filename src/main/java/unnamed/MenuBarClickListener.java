/*
 * Click handler that toggles the menu bar, opening it when closed and closing it when open.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
    private BaseMenuBar menuBar;

    public MenuBarClickListener(BaseMenuBar bar) {
        this.menuBar = bar;
    }

    public final void onClick(View view) {
        this.menuBar.toggle();
    }
}

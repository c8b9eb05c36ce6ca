/*
 * Home menu entry: closes the menu by toggling the bar, then returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.main;

final class MenuHomeClickListener implements View.OnClickListener {
   private MenuItemAdapter adapter;

   MenuHomeClickListener(MenuItemAdapter adapter) {
      this.adapter = adapter;
   }

   public final void onClick(View view) {
      this.adapter.menuBar.toggle();
      Intent intent = new Intent(this.adapter.activity, main.class);
      // CLEAR_TOP finishes the activities above an existing main instance, and SINGLE_TOP reuses
      // that instance instead of creating a new one.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      this.adapter.activity.startActivity(intent);
   }
}

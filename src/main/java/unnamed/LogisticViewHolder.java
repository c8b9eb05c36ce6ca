/*
 * Holds the four views of one logistic row. The constructor ignores its argument, and
 * LogisticAdapter fills the fields.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.view.WeShopLogisticView;

public final class LogisticViewHolder {
  TextView remarkView;
  TextView timeView;
  TextView statusView;
  RelativeLayout rowLayout;
  
  LogisticViewHolder(WeShopLogisticView weShopLogisticView) {
  }
}

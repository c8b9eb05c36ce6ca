/*
 * Caches the child views of one cart row; a shop row fills only nameView, priceView, remarkEdit
 * and remarkWatcher, and an item row fills the others, so the null fields tell the adapter the
 * row's kind.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.view.WeShopOrderCartView;

public final class OrderCartViewHolder 
{
        TextView nameView;
        TextView priceView;
       
        TextView titleView;
        TextView quantityView;
        TextView subtitleView;
        TextView skuView;
        EditText remarkEdit;
        OrderCartTextWatcher remarkWatcher;
        LinearLayout extrasLayout;
       
        TextView giftView;
        TextView noteView;
       
        OrderCartViewHolder(WeShopOrderCartView view)
        {
        }
}

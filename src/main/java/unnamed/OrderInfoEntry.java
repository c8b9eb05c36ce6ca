/*
 * Holds one label and value pair; the cart view passed in is not kept.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopOrderCartView;

public final class OrderInfoEntry 
{
        public String label;
        public String value;
        
        public OrderInfoEntry(WeShopOrderCartView view)
        {
        }
}

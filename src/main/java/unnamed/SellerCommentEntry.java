/*
 * Pairs an item id with a seller comment; the comment starts empty, and order submission skips
 * empty comments.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopOrderCartView;

public final class SellerCommentEntry 
{
        public int itemId;
        String comment="";
       
        public SellerCommentEntry(WeShopOrderCartView view)
        {
        }
}

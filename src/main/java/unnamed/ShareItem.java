/*
 * One entry of the share list: a drawable resource id, a label, and a type code that ShareTask
 * sends as sharetype.
 */
package unnamed;

import cn.zhui.client2410172.ShareActivity;

public final class ShareItem {
    Integer icon;
    String label;
    int type;
    
    public ShareItem(ShareActivity activity, Integer icon, String label, int type) {
        super();
        this.icon = icon;
        this.label = label;
        this.type = type;
    }
}

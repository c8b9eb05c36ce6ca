package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.ShareActivity;

/**
 * Keeps a row's views so that recycled rows skip findViewById.
 */
public final class ShareItemViewHolder {
    ImageView icon;
    TextView label;
    
    ShareItemViewHolder(ShareActivity activity) {
        super();
    }
}

/*
 * Caches the cover image and title views of one album row so getView can skip the lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.view.WeShopAlbumCoverView;

public final class AlbumViewHolder
{

    ImageView cover;
    TextView title;

    AlbumViewHolder(WeShopAlbumCoverView view)
    {
        super();
    }
}

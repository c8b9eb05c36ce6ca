package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client2410172.view.WeShopAlbumCoverView;
import cn.zhui.client2410172.view.WeShopAlbumView;

final class AlbumClickListener
    implements android.view.View.OnClickListener
{

    private AlbumListAdapter adapter;
    private int position;

    AlbumClickListener(AlbumListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Replaces everything in the activity's content layout with a full-size album view. The album is looked up by the stored
     * position, which must still be valid in the list.
     */
    public final void onClick(View view)
    {
        adapter.activity.contentLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WeShopAlbumView albumView = new WeShopAlbumView(adapter.activity);
        albumView.setLayoutParams(params);
        Album album = (Album)adapter.albums.get(position);
        albumView.bind(adapter.activity, album, WeShopAlbumCoverView.getSource(adapter.view));
        adapter.activity.contentLayout.addView(albumView);
    }
}

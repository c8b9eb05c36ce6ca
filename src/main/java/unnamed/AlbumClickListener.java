package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopAlbumCoverView;
import cn.zhui.client2410172.view.WeShopAlbumView;

final class AlbumClickListener
    implements android.view.View.OnClickListener
{

    private AlbumListAdapter adapter;
    private int position;

    AlbumClickListener(AlbumListAdapter albumlistadapter, int i)
    {
        adapter = albumlistadapter;
        position = i;
    }

    /**
     * Replaces everything in the activity's content layout with a full-size album view (-1 is
     * MATCH_PARENT). The album is looked up by the stored position, which must still be valid in
     * the list.
     */
    public final void onClick(View view)
    {
        adapter.activity.contentLayout.removeAllViews();
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        WeShopAlbumView weshopalbumview = new WeShopAlbumView(adapter.activity);
        weshopalbumview.setLayoutParams(layoutparams);
        Album album = (Album)adapter.albums.get(position);
        weshopalbumview.bind(adapter.activity, album, WeShopAlbumCoverView.getSource(adapter.view));
        adapter.activity.contentLayout.addView(weshopalbumview);
    }
}

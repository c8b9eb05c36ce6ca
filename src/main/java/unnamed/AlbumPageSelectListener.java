/*
 * Keeps the album popup and page counter in step with the selected picture: the popup window takes
 * touches only on the first picture, and the index text shows the 1-based position over the image
 * count, so position 2 of 5 images shows "3/5".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.AlbumActivity;

final class AlbumPageSelectListener implements AdapterView.OnItemSelectedListener
{
    private AlbumHolder owner;

    AlbumPageSelectListener(AlbumHolder holder, AlbumActivity activity)
    {
        this.owner = holder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        if (position == 0) {
            this.owner.activity.popupWindow.setTouchable(true);
        } else {
            this.owner.activity.popupWindow.setTouchable(false);
        }
        AlbumActivity.getIndexView(this.owner.activity).setText((position + 1) + "/" + AlbumActivity.getImageUrls(this.owner.activity).length);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}

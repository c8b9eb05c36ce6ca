/*
 * Fills the map card screen from the activity's current card. It loads the card image, sets the
 * title, address, phone and intro texts, wires the call button and updates the screen title. All
 * data is read through MapCardActivity's static accessors. The call button gets a
 * MapCardCallListener that holds this runnable in order to reach the activity.
 */
package unnamed;

import cn.zhui.client2410172.MapCardActivity;

public final class MapCardUpdater
  implements Runnable
{
  final MapCardActivity activity;

  public MapCardUpdater(MapCardActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // The image URL is built from the card's imageUrl and the width and height the activity
    // reports, and defaultImage is passed along with the request.
    this.activity.imageLoader.loadImage(this.activity, AppLog.buildImageUrl(this.activity, MapCardActivity.getCard(this.activity).imageUrl, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getImageView(this.activity), this.activity.defaultImage, 0, 0, null, 0);

    MapCardActivity.getTitleText(this.activity).setText(MapCardActivity.getCard(this.activity).title);
    MapCardActivity.getAddressText(this.activity).setText(MapCardActivity.getCard(this.activity).address);
    MapCardActivity.getPhoneText(this.activity).setText(MapCardActivity.getCard(this.activity).phone);
    MapCardActivity.getIntroText(this.activity).setText(MapCardActivity.getCard(this.activity).intro);
    MapCardActivity.getCallButton(this.activity).setOnClickListener(new MapCardCallListener(this));
    this.activity.updateTitle(MapCardActivity.getCard(this.activity).title, null);
  }
}

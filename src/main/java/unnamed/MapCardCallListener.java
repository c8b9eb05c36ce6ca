/*
 * Click handler on the map card that opens the phone dialer with the current card's phone number;
 * ACTION_DIAL only fills in the number, so the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2410172.MapCardActivity;

final class MapCardCallListener implements View.OnClickListener {

	private MapCardUpdater card;

	MapCardCallListener(MapCardUpdater card) {
		this.card = card;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCard(card.activity).phone);
		Intent intent = new Intent("android.intent.action.DIAL",uri);
		card.activity.startActivity(intent);
	}
}

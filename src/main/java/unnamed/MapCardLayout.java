/*
 * Inflates the map card layout and passes each of its views to MapCardActivity through static
 * setters: the icon, the title, address, intro and phone text, and the call frame. showCard is
 * called last, after every view has been registered with the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.MapCardActivity;
import cn.zhui.client2410172.R;

public final class MapCardLayout extends LinearLayout {

	public MapCardLayout(MapCardActivity activity, Context context) {
		super(context);

		inflate(context, R.layout.mapcard, this);
		MapCardActivity.setImageView(activity, (ImageView) this.findViewById(R.id.card_icon));
		MapCardActivity.setTitleText(activity, (TextView) this.findViewById(R.id.row_value));
		MapCardActivity.setAddressText(activity, (TextView) this.findViewById(R.id.card_username));
		MapCardActivity.setIntroText(activity, (TextView) this.findViewById(R.id.card_summary));
		MapCardActivity.setPhoneText(activity, (TextView) this.findViewById(R.id.card_zhuitime));
		MapCardActivity.setCallButton(activity, (RelativeLayout) this.findViewById(R.id.card_mainframe));
		MapCardActivity.showCard(activity);
	}
}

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
		MapCardActivity.setIconView(activity, (ImageView) this.findViewById(R.id.card_icon));
		MapCardActivity.setTitleView(activity, (TextView) this.findViewById(R.id.row_value));
		MapCardActivity.setUsernameView(activity, (TextView) this.findViewById(R.id.card_username));
		MapCardActivity.setSummaryView(activity, (TextView) this.findViewById(R.id.card_summary));
		MapCardActivity.setTimeView(activity, (TextView) this.findViewById(R.id.card_zhuitime));
		MapCardActivity.setMainFrame(activity, (RelativeLayout) this.findViewById(R.id.card_mainframe));
		MapCardActivity.showCard(activity);
	}
}

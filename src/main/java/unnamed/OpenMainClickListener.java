package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.main;

final class OpenMainClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	OpenMainClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, main.class);
		intent.setFlags(67108864);
		intent.addFlags(536870912);
		this.adapter.context.startActivity(intent);
	}
}

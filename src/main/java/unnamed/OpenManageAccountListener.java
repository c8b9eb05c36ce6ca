/*
 * Dialog button handler that opens ManageAccountActivity with isExtends set. It reaches the
 * activity through the OpenManageAccountClickListener that created it and that listener's adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.ManageAccountActivity;

final class OpenManageAccountListener implements DialogInterface.OnClickListener {
	private OpenManageAccountClickListener adapter;

	OpenManageAccountListener(OpenManageAccountClickListener adapter) {
		this.adapter = adapter;
	}

	public final void onClick(DialogInterface dlg, int id) {
		Intent intent = new Intent(this.adapter.adapter.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.adapter.adapter.activity.startActivity(intent);
	}
}

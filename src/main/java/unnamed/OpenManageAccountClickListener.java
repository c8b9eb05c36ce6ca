/*
 * Click handler that reads the saved user name and shows it in a dialog; OK hands off to
 * OpenManageAccountListener, built with this listener, and Cancel only closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client2410172.R;

/**
 * The options screen's manage-account row: a dialog naming the account now logged in (prefs
 * "login"), whose OK opens the account list (OpenManageAccountListener).
 */
final class OpenManageAccountClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OpenManageAccountClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The name is read at each click, so a login since the last click shows.
		String name = adapter.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		// An empty or missing name shows the no-account message; any other name fills the
		// current-account text.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.head_manage_account)
				.setMessage(name.equals("") ? adapter.activity.getString(R.string.no_account) : adapter.activity.getString(R.string.current_account, name))
				.setPositiveButton(R.string.ok, new OpenManageAccountListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}

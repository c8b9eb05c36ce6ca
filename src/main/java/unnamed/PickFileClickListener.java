/*
 * Opens FileListActivity for result with request code 3 and the isExtends flag, from the
 * ActionView's activity; the intent uses the clicked view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.FileListActivity;
import cn.zhui.client2410172.view.ActionView;

public final class PickFileClickListener implements View.OnClickListener {
	private ActionView actionView;
	public PickFileClickListener(ActionView actionView){
		this.actionView = actionView;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(),FileListActivity.class);
		intent.putExtra ( "isExtends", true );
		ActionView.getActivity ( actionView ).startActivityForResult ( intent, 3 );
	}
}

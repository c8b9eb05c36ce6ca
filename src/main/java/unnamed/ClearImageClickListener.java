/*
 * Drops the chosen file from the ActionView and swaps back from the file info panel to the file
 * select panel.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
	private ActionView actionView;
	public ClearImageClickListener(ActionView actionView){
		this.actionView = actionView;
	}
	@Override
	public final void onClick(View v) {
		ActionView.setFileUri ( actionView, null );
	    ActionView.getFileSelectView ( actionView ).setVisibility ( View.VISIBLE );
		ActionView.getFileInfoView ( actionView ).setVisibility ( View.GONE );
	}
}

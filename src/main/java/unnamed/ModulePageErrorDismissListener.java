/*
 * Exit button of the load error dialog built by ModulePageLoadErrorRunnable. It reaches the
 * ModulePageView through that runnable's owner and finishes the view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.ModulePageView;

final class ModulePageErrorDismissListener implements
		DialogInterface.OnClickListener {
	private ModulePageLoadErrorRunnable owner;

	ModulePageErrorDismissListener(ModulePageLoadErrorRunnable outerClass) {
	
		owner = outerClass;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(owner.owner.modulePageView).finish();
	}
}

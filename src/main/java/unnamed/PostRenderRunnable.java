/*
 * Posted to the view's handler after a successful HTML load; it renders the loaded content of the
 * parent's view.
 */
package unnamed;

import cn.zhui.client2410172.view.ContentShowView;

final class PostRenderRunnable implements Runnable {

	private HtmlLoadRunnable parent;
	PostRenderRunnable(HtmlLoadRunnable parent){
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		ContentShowView.renderContent(parent.view);
	}

}

/*
 * Handles the back control: with more than one page in the view's history it steps back inside the
 * view, otherwise it finishes the host activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ContentShowView;

/**
 * 判断当前程序是正常的程序返回还是历史回退
 */
public final class BackClickListener implements View.OnClickListener {

	private ContentShowView view;
	
	public BackClickListener(ContentShowView view){
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// 需要判断历史页面下是否使用本地关闭
        if(ContentShowView.getHistory(view).size() > 1){
            view.goBack();
        }else{
            ContentShowView.getHostActivity(view).finish();
        }
	}
}

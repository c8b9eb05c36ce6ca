/*
 * Menu handler that opens the view's source URL in an external app through an ACTION_VIEW intent,
 * doing nothing when that URL is null. It returns false in both cases.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client2410172.view.ContentShowView;

/**
 * 在浏览器中打开
 */
public final class OpenInBrowserListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView view;
	
	public OpenInBrowserListener(ContentShowView view){
		this.view = view;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// 用手机浏览器打开内容源
        if(ContentShowView.getSourceUrl(view) != null){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ContentShowView.getSourceUrl(view)));
            ContentShowView.getHostActivity(view).startActivity(intent);
        }
		return false;
	}

}

/*
 * Menu handler that opens a single-choice dialog of three font sizes, preselecting the one stored
 * under txtSize in the htmlshow preferences. The shown dialog is stored on the view, and choices
 * go to a TextSizeClickListener that is given this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ContentShowView;

/**
 * 文字大小选择
 */
public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {

	final ContentShowView view;
	
	public TextSizeMenuListener(ContentShowView view){
		this.view = view;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// 获取字体大小配置，并将其显示在对话框中
        SharedPreferences settings = ContentShowView.getHostActivity(view).getSharedPreferences(
            "htmlshow", Context.MODE_PRIVATE);
        // 获取配置信息
        int txtSize = settings.getInt("txtSize", android.R.style.TextAppearance_Small);
        // Maps the stored style id to a list index: Small gives 0, which is also the result when
        // nothing is stored, Medium gives 1, and any other value, Large or unknown, gives 2.
        int sizeIndex = 0;
        if(txtSize == android.R.style.TextAppearance_Small){
            sizeIndex = 0;
        }else if(txtSize == android.R.style.TextAppearance_Medium){
            sizeIndex = 1;
        }else{
            sizeIndex = 2;
        }
        // 生成对话框
        ContentShowView.setTextSizeDialog(view,
        	new AlertDialog.Builder(ContentShowView.getHostActivity(view)).setIcon(
                R.drawable.ic_dialog_alert).setTitle(R.string.font_size).setSingleChoiceItems(
                
                new CharSequence[] {
                    ContentShowView.getHostActivity(view).getString(R.string.font_small),
                    ContentShowView.getHostActivity(view).getString(R.string.font_medium),
                    ContentShowView.getHostActivity(view).getString(R.string.font_large)
                },
                sizeIndex, 
                new TextSizeClickListener(this)).show());
		// Returns false whether or not the dialog opened.
		return false;
	}

}

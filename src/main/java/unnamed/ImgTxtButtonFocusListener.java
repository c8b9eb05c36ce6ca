/*
 * Recolors the child view tagged mText on focus change: title_focus while the view has focus,
 * title when it loses it. The view must contain that tagged TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ImgTxtButton;

public final class ImgTxtButtonFocusListener implements View.OnFocusChangeListener {
	
	public ImgTxtButtonFocusListener(ImgTxtButton imgTxtButton)
	{
		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
		{
			((TextView)v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.title_focus));
		}else
		{
			((TextView)v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.title));
		}
	}
}

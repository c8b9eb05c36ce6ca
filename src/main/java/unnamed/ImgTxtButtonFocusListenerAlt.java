/*
 * Switches the text color of the descendant tagged mText between the title_focus color, while
 * focused, and the title color otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ImgTxtButton;

public final class ImgTxtButtonFocusListenerAlt implements View.OnFocusChangeListener {
	
	public ImgTxtButtonFocusListenerAlt(ImgTxtButton imgTxtButton)
	{
		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The view passed in must contain a TextView with that tag.
		if (hasFocus)
		{
			((TextView)v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.title_focus));
		}else
		{
			((TextView)v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.title));
		}
	}
}

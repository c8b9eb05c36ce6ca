/*
 * Gives press feedback by recoloring the descendant tagged mText: the title_focus color on touch
 * down and the title color on touch up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ImgTxtButton;

public final class ImgTxtButtonTouchListenerAlt implements View.OnTouchListener {
	
	public ImgTxtButtonTouchListenerAlt(ImgTxtButton imgTxtButton)
	{
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			((TextView)v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.title_focus));
		}else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			((TextView)v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.title));
		}
		// The event is not consumed, so the normal click still happens; other actions change
		// nothing.
		return false;
	}
}

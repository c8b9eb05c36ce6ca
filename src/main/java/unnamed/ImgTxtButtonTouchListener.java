/*
 * Highlights the child tagged mText while a button is pressed, using title_focus on touch down and
 * title on touch up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ImgTxtButton;

public final class ImgTxtButtonTouchListener implements View.OnTouchListener {
	
	public ImgTxtButtonTouchListener(ImgTxtButton imgTxtButton)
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
		// Move and cancel events leave the color as is; returning false lets the view's own click
		// handling run.
		return false;
	}
}

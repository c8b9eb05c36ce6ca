/*
 * Gives a touched view the hover background on press and restores the item background on release,
 * cancel or outside touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.MyGridImageTextItem;

public final class ItemTouchHighlighter implements View.OnTouchListener {
	public ItemTouchHighlighter(MyGridImageTextItem item){
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction ( ) == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundColor ( v.getResources ( ).getColor ( R.color.gray_bg_hover_color ) );
		}
		else if(event.getAction ( ) == MotionEvent.ACTION_UP || event.getAction ( ) == MotionEvent.ACTION_OUTSIDE || event.getAction ( ) == MotionEvent.ACTION_CANCEL)
		{
			v.setBackgroundColor ( v.getResources ( ).getColor ( R.color.item_background_color ) );
		}
		// Returning false leaves the event unconsumed, so click and other listeners still receive
		// it.
		return false;
	}
}

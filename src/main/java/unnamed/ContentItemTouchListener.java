/*
 * Gives a list row press feedback. The pressed row turns to the selected color on touch down, and
 * on any later event other than a move it is repainted with applyItemBackground and, for styles 8
 * and 9, the stripe color for its position.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;

final class ContentItemTouchListener implements View.OnTouchListener {
	private ContentListAdapter adapter;
	private int position;
	
	ContentItemTouchListener(ContentListAdapter adapter, int position){
	 this.adapter = adapter;
	 this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundColor(v.getResources().getColor(R.color.list_selected));
		}
		else if(event.getAction()!=MotionEvent.ACTION_MOVE){
			
			// restore the row background after the press ends
			if (this.adapter.config.backgroundStyle != 0)
			{
				v.setBackgroundColor(v.getResources().getColor(R.color.list_unselected));
			}
			
			ModulePageLayout.applyItemBackground(this.adapter.layout, v, this.adapter.config.backgroundStyle);
			
			// Styles 8 and 9 override the background just set with a per-position stripe, e.g.
			// position 3 with style 8 is odd and gets stripeOddColor.
			if (this.adapter.config.backgroundStyle > 7)
			{
				if (this.adapter.config.backgroundStyle == 8)
				{
					if (position % 2 == 0)
					{
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).stripeEvenColor);
					}else
					{
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).stripeOddColor);
					}
				}
				else if (this.adapter.config.backgroundStyle == 9)
				{
					if (position % 2 == 0)
					{
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).alternateEvenColor);
					}else
					{
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).alternateOddColor);
					}
				}
			}
		}
		
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}

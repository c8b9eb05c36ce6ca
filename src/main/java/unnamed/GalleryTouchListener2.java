/*
 * Records in the owning layout whether this gallery is being touched, in the slot given by the
 * gallery's index.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.component.ModulePageLayout;

final class GalleryTouchListener2 implements View.OnTouchListener {
	private GalleryPageView parent;

	GalleryTouchListener2(GalleryPageView parent, ModulePageLayout layout){
		this.parent = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down and move mark it held, up clears it; other actions leave the value unchanged.
		if((event.getAction()==MotionEvent.ACTION_DOWN) || (event.getAction()==MotionEvent.ACTION_MOVE))
		{
			ModulePageLayout.getGalleryTouchStates(this.parent.owner).set(parent.index, true);
		}
		else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			ModulePageLayout.getGalleryTouchStates(this.parent.owner).set(parent.index, false);
		}
		return false;
	}
}

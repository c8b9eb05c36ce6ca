/*
 * Gesture callbacks for a LayoutRelative root: a touch down marks the root as scrolling, and a
 * scroll is reported as handled only for a near-horizontal rightward drag. Both act only while the
 * root has slideEnabled and touchEnabled set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.zhui.client2410172.component.LayoutRelative;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener  {
	private LayoutRelative relative;
	
	public SwipeGestureListener(LayoutRelative root){
		super();
		this.relative = root;
	}
   
    @Override
    public boolean onDown(MotionEvent e){

    	if (this.relative.slideEnabled && this.relative.touchEnabled)
    	{
    		LayoutRelative.setScrolling(this.relative,true);
    	}
    	return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
    	if (e1!=null && e2!=null)
    	{
        	if (this.relative.slideEnabled  && this.relative.touchEnabled)
        	{
        		if (!LayoutRelative.isScrolling(this.relative) && LayoutRelative.getSlideListener(this.relative) != null)
        		{
        			LayoutRelative.getSlideListener(this.relative);
        		}
        		
        		// only a nearly horizontal swipe to the right is consumed
        		if (e1.getX() - e2.getX() < 0.0f && Math.abs(e1.getY() - e2.getY()) < 6.0f)
        		{
        			// Example: a start x of 100 and an end x of 160 with 3 px of vertical change
        			// gives -60 and 3, so true; a leftward drag or 6 px of vertical drift gives
        			// false.
        			return true;
        		}else
        		{
        			return false;
        		}
        	}
        }
        
    	return false;
    }
    
}

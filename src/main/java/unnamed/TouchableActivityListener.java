package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.component.ModulePageLayout;

public final class TouchableActivityListener implements TouchCallback {
	private ModulePageLayout layout;
	private BaseActivity activity;
	
	public TouchableActivityListener(ModulePageLayout layout, BaseActivity activity)
	{
		this.layout = layout;
		this.activity = activity;
	}

	@Override
	public void onTouched(MotionEvent event) 
	{
		// While any gallery is held, the content layer stops taking swipes, and it takes them
		// again once none is held.
		if (ModulePageLayout.isGalleryTouched(layout))
		{
			activity.contentLayout.setTouchable(false);
		}else
		{
			activity.contentLayout.setTouchable(true);
		}
	}
}

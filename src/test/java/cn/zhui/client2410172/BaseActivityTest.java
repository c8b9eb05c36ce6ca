/*
 * Builds BaseActivity from an intent carrying an ActionItem, ZID and ActionID, and checks that the
 * title comes from the item's title and that screenWidth is set by setup. It then checks that
 * onActivityResult hands the request and result codes, unchanged, to the listener set through
 * setActivityResultListener.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void opensWithTheLoadTasksExtrasAndHandsResultsToTheView() {
		ActionItem item = new ActionItem();
		item.title = "最新资讯";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ActionItem", item).putExtra("ZID", 1).putExtra("ActionID", 101);
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
		BaseActivity activity = controller.get();
		assertEquals("最新资讯", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
		assertTrue(activity.screenWidth > 0);

		// An array, since the lambda can only capture effectively final locals, and it records
		// both codes.
		int[] seen = new int[2];
		activity.setActivityResultListener((request, result, data) -> {
			seen[0] = request;
			seen[1] = result;
		});
		// The data intent is null; the listener still gets both codes as given.
		activity.onActivityResult(60234, 6, null);
		assertEquals(60234, seen[0]);
		assertEquals(6, seen[1]);
	}
}

/*
 * Drives the social post screen and the person page under Robolectric against StubServer data. The
 * home's 社区动态 entry opens a post whose repost, counts and list of reposts or comments are checked.
 * The tests tap its buttons, switch its two tabs and page its list through the trailing "更多…" row,
 * and check the requests, started intents and submitted actions that result. The person page opens
 * from the post's avatar. The last test removes posts and people from the server data to force
 * failed loads, then checks the retry, close and item actions offered, and restores the data in a
 * finally block.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** The post page and the person page, from the home's 社区动态. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	/**
	 * Rows and pages are Views, so this finds by id from the given view and reads the text.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Row i of a list, as its adapter builds it. */
	private static View row(ListView list, int i) {
		// A null convertView makes the adapter build a new row, so each call reflects the
		// adapter's current data.
		return list.getAdapter().getView(i, null, list);
	}

	private void tab(BaseActivity post, int id) {
		post.findViewById(id).performClick();
		// A dialog is showing right after the tab tap, which proves the tap started a load.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Runs the main looper 500 ms forward so the load started by the tap finishes and the list
		// gets its new adapter.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void aPostShowsItsRepostAndItsButtonsWork() throws Exception {
		BaseActivity post = Ui.open(home, "社区动态");
		View page = post.contentLayout;
		assertEquals("小明", text(page, R.id.weibo_name));
		// The post text is the first child of a LinearLayout and not a plain TextView.
		assertEquals("周末去了新开的书店，推荐给大家！", ((TextView) ((LinearLayout) page.findViewById(R.id.weibo_text)).getChildAt(0)).getText().toString());
		// This post has no image of its own, so its image view is GONE; only the repost shows a
		// picture.
		assertEquals(View.GONE, page.findViewById(R.id.weibo_image).getVisibility());
		assertEquals("书店君", text(page, R.id.weibo_repost_name));
		assertEquals("转发8", text(page, R.id.weibo_repost_forward_count));
		assertEquals("评论12", text(page, R.id.weibo_repost_comment_count));
		assertEquals("2024-06-01 10:00", text(page, R.id.weibo_time));
		assertEquals("评论:5", text(page, R.id.weibo_tab_comments));
		assertEquals("转发:4", text(page, R.id.weibo_tab_reposts));
		ListView list = (ListView) page.findViewById(R.id.weibo_list);
		// The reposts tab shows first: its entries plus a trailing "更多…" row at index 3, which is
		// a bare TextView.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("阿华", text(row(list, 0), R.id.weibo_item_name));
		assertEquals("更多…", ((TextView) row(list, 3)).getText().toString());

		page.findViewById(R.id.weibo_repost_image).performClick();
		Intent preview = shadowOf(post).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
		// The repost image opens the image viewer with the picture's URL passed as SourceID.
		assertEquals("http://127.0.0.1:8089/photo/shop.png", preview.getStringExtra("SourceID"));
		page.findViewById(R.id.weibo_share).performClick();
		Intent share = shadowOf(post).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The share title is built from the poster's name; the description is the post text.
		assertEquals("分享小明的微博", share.getStringExtra("Title"));
		assertEquals("周末去了新开的书店，推荐给大家！", share.getStringExtra("Description"));

		// The server appends every submitted action to this array, so the newest entry is the last
		// one.
		JSONArray submitted = server.data.getJSONArray("submitted");
		page.findViewById(R.id.weibo_praise).performClick();
		Ui.waitForAlert("已赞");
		JSONObject sent = submitted.getJSONObject(submitted.length() - 1);
		// Praise sends ActionID 502 for source 501.
		assertEquals("502", sent.getString("ActionID"));
		assertEquals("501", sent.getString("SourceID"));
		page.findViewById(R.id.weibo_repost_button).performClick();
		Ui.waitForAlert("已转发");
	}

	@Test
	public void theTabsSwitchTheList() {
		BaseActivity post = Ui.open(home, "社区动态");
		ListView list = (ListView) post.findViewById(R.id.weibo_list);
		// Captured before switching so the test can check that going back to reposts brings back
		// this same adapter.
		Object reposts = list.getAdapter();
		tab(post, R.id.weibo_tab_comments);
		assertEquals("小美", text(row(list, 0), R.id.weibo_item_name));
		// The tapped tab uses the active text colour and the other tab uses the inactive one.
		assertEquals(post.getResources().getColor(R.color.weibo_tab_text_color), ((TextView) post.findViewById(R.id.weibo_tab_comments)).getCurrentTextColor());
		assertEquals(post.getResources().getColor(R.color.weibo_tab_text_inactive_color), ((TextView) post.findViewById(R.id.weibo_tab_reposts)).getCurrentTextColor());
		tab(post, R.id.weibo_tab_reposts);
		// Switching back uses the kept reposts adapter and does not build or load a new one.
		assertEquals(reposts, list.getAdapter());
		assertEquals(post.getResources().getColor(R.color.weibo_tab_text_color), ((TextView) post.findViewById(R.id.weibo_tab_reposts)).getCurrentTextColor());
	}

	@Test
	public void moreAppendsTheNextPageOfTheCurrentTab() {
		BaseActivity post = Ui.open(home, "社区动态");
		ListView list = (ListView) post.findViewById(R.id.weibo_list);
		tab(post, R.id.weibo_tab_comments);
		// Row 3 is "更多…" on the comments tab, so the tap loads page 2 of the comments.
		shadowOf(list).performItemClick(3);
		// Page 2 adds comments after the first page, so the list grows to 5 rows; the new comment
		// sits at index 4.
		Ui.waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals("书虫", text(row(list, 4), R.id.weibo_item_name));
		// The WeiboID carries the post ID and the tab as "501:Comments", with the colon
		// URL-encoded as %3A.
		assertTrue(server.requests.get(server.requests.size() - 1).startsWith("/content/WeiboList.aspx?&WeiboID=501%3AComments&Page=2&"));
		tab(post, R.id.weibo_tab_reposts);
		// The extra page belongs to the comments tab only; the reposts tab still has its 4 rows.
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void aPersonPageOpensFromThePostAndItsTapsRunTheirActions() throws Exception {
		BaseActivity post = Ui.open(home, "社区动态");
		post.findViewById(R.id.weibo_avatar).performClick();
		BaseActivity person = Ui.started(post);
		View page = person.contentLayout;
		// The person page opens with moduleType 301.
		assertEquals(301, person.actionItem.moduleType);
		assertEquals("小明", text(page, R.id.person_name));
		// The mark uses the person_mark_on background, read through its Robolectric drawable
		// shadow.
		assertEquals(R.drawable.person_mark_on, shadowOf(page.findViewById(R.id.person_mark).getBackground()).getCreatedFromResId());
		assertEquals("爱读书，爱生活", text(page, R.id.person_description));
		assertEquals("北京 朝阳", text(page, R.id.person_extra));
		assertEquals("20", text(page, R.id.person_second_count));
		assertEquals("粉丝", text(page, R.id.person_third_label));
		// Each count block is a third of the screen width less 10 px, e.g. a screen 720 px wide
		// gives 230.
		assertEquals(person.screenWidth / 3 - 10, page.findViewById(R.id.person_first_count_layout).getLayoutParams().width);
		assertEquals("关注", text(page, R.id.person_primary_button));
		// The secondary button is disabled on this profile.
		assertFalse(page.findViewById(R.id.person_secondary_button).isEnabled());
		ListView feed = (ListView) page.findViewById(R.id.person_feed);
		assertEquals(2, feed.getAdapter().getCount());
		View own = row(feed, 0);
		View quoting = row(feed, 1);
		// The first feed entry is the person's own post, so its quote block is GONE; the second
		// quotes another post and has no image of its own.
		assertEquals(View.GONE, own.findViewById(R.id.feed_quote_layout).getVisibility());
		assertEquals(View.GONE, quoting.findViewById(R.id.feed_image).getVisibility());
		assertEquals("转发：8", text(quoting, R.id.feed_quote_first_count));

		page.findViewById(R.id.person_first_count_layout).performClick();
		// The count block and the more button both open a screen with actionId 101.
		assertEquals(101, Ui.started(person).actionItem.actionId);
		page.findViewById(R.id.person_more).performClick();
		assertEquals(101, Ui.started(person).actionItem.actionId);
		own.performClick();
		// Tapping the person's own post opens it with actionId 501.
		assertEquals(501, Ui.started(person).actionItem.actionId);
		quoting.findViewById(R.id.feed_quote_image).performClick();
		assertEquals("http://127.0.0.1:8089/photo/shop.png", shadowOf(person).getNextStartedActivity().getStringExtra("SourceID"));
		page.findViewById(R.id.person_primary_button).performClick();
		Ui.waitForAlert("已关注");
		JSONArray submitted = server.data.getJSONArray("submitted");
		// Following sends ActionID 513, read from the newest submitted entry.
		assertEquals("513", submitted.getJSONObject(submitted.length() - 1).getString("ActionID"));
	}

	@Test
	public void failedLoadsOfferTheirActionsRetryAndClose() throws Exception {
		BaseActivity post = Ui.open(home, "社区动态");
		post.findViewById(R.id.weibo_avatar).performClick();
		// The person page is opened before the data is removed, because the avatar tap needs the
		// post and profile to load first.
		BaseActivity person = Ui.started(post);
		JSONObject posts = server.data.getJSONObject("posts");
		JSONObject people = server.data.getJSONObject("people");
		// The removed entries are kept so the finally block can put them back for later tests.
		Object entry = posts.remove("501");
		Object profile = people.remove("511");
		try {
			ListView list = (ListView) post.findViewById(R.id.weibo_list);
			shadowOf(list).performItemClick(3);
			// With post 501 gone, loading the next page shows a dialog titled 内容不存在 whose list
			// offers three actions.
			ListView rows = Ui.waitForTitled("内容不存在").getListView();
			assertEquals(3, rows.getCount());
			server.down = true;
			// The server is down, so the action at position 1 fails and a prompt dialog offers to
			// retry.
			shadowOf(rows).performItemClick(1);
			AlertDialog error = Ui.waitForTitled(post.getString(R.string.prompt));
			server.down = false;
			posts.put("501", entry);
			// Read before the retry, so the retry's first request is the one at this index.
			int asked = server.requests.size();
			error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The retry runs only once the dialog is dismissed, so the wait needs both a new
			// request and no dialog showing.
			Ui.waitFor(() -> server.requests.size() > asked && !ShadowDialog.getLatestDialog().isShowing());
			assertTrue(server.requests.get(asked).startsWith("/content/Detail.aspx?&ZID=1&ActionID=501&"));
			// The retry reloads the post, now back in the data, and its list shows its 4 rows
			// again.
			assertEquals(4, list.getAdapter().getCount());

			// Calling onActivityResult directly makes the person page load again; its profile is
			// still missing, so it shows 内容不存在.
			person.onActivityResult(0, 1, null);
			shadowOf(Ui.waitForTitled("内容不存在").getListView()).performItemClick(0);
			// The first action on that dialog starts a screen with ActionID 103.
			assertEquals(103, shadowOf(person).getNextStartedActivity().getIntExtra("ActionID", 0));
			server.down = true;
			// With the server down, this load fails and shows the prompt; its negative button
			// closes the person page.
			person.onActivityResult(0, 1, null);
			Ui.waitForTitled(person.getString(R.string.prompt)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Ui.waitFor(person::isFinishing);
		} finally {
			server.down = false;
			posts.put("501", entry);
			people.put("511", profile);
		}
	}
}

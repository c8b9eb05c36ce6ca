/*
 * Tests for the product page opened from the home's 热卖商品: title, gallery, price times quantity,
 * links, comments and replies, sharing, album browsing, the photo picker and the viewed-products
 * panel. setUp replaces the server's history with an empty array, so each test's first visit
 * counts as the only one. logIn adds a user and sets the static UrlHelper.loginString, which
 * tearDown clears after every test. product treats a visible history panel as the page having
 * finished loading. open builds any intent as a BaseActivity and runs the main looper's pending
 * work.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.Album;
import unnamed.PhotoItem;
import unnamed.UrlHelper;

/** The product page from the home's 热卖商品: price and count, links, comments, share, pictures, the history panel. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Starts the viewed-products history empty, so the first product page shows a count of 1.
		server.data.put("history", new JSONArray());
		home = Ui.home();
	}

	@After
	public void tearDown() {
		// loginString is static, so a login from one test would otherwise carry into the next.
		UrlHelper.loginString = "";
	}

	private BaseActivity product() {
		BaseActivity page = Ui.open(home, "热卖商品");
		Ui.waitFor(() -> page.findViewById(R.id.detail_history_panel).getVisibility() == View.VISIBLE);
		return page;
	}

	private static BaseActivity open(Intent intent) {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// Runs work the activity posted during setup, so its content exists before the caller
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	private void logIn() throws Exception {
		// The name is unique per call; LoginStr is fixed to match the loginString set below, so
		// the server finds this user.
		JSONObject user = new JSONObject().put("UserName", "buyer" + System.nanoTime()).put("PassWord", "pw").put("LoginStr", "buyer-login");
		server.data.getJSONArray("users").put(user);
		UrlHelper.loginString = "buyer-login";
	}

	private static void send(BaseActivity page, String comment) {
		((EditText) page.findViewById(R.id.detail_comment_input)).setText(comment);
		page.findViewById(R.id.detail_comment_send).performClick();
	}

	@Test
	public void theProductPageShowsTheProduct() {
		BaseActivity page = product();
		assertEquals("手工陶瓷杯", text(page, R.id.detail_title));
		Gallery gallery = (Gallery) page.findViewById(R.id.detail_gallery);
		assertEquals(3, gallery.getCount());
		assertEquals("¥12.50", text(page, R.id.detail_price));
		assertEquals("相似商品", text(page, R.id.detail_nav_1));
		// The tab shows the total of 4 comments while the list holds only 3 rows.
		assertEquals("评论：4", text(page, R.id.detail_tab_comments));
		ListView comments = (ListView) page.findViewById(R.id.detail_comments);
		assertEquals(3, comments.getAdapter().getCount());
		assertEquals("杯子很漂亮，手感好", text(row(comments, 0), R.id.comment_content));
		// Switching to the description tab hides the comment section and shows the description
		// text.
		page.findViewById(R.id.detail_tab_description).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.detail_comment_section).getVisibility());
		assertTrue(text(page, R.id.detail_description).startsWith("手工拉坯"));

		// away from its first picture the gallery keeps the content from sliding to the menu
		gallery.setSelection(1);
		// A down touch while the gallery is past its first picture turns
		// contentLayout.touchEnabled off; on the first picture the same touch turns it back on.
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(page.contentLayout.touchEnabled);
		gallery.setSelection(0);
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(page.contentLayout.touchEnabled);
	}

	@Test
	public void theCountSetsTheTotalWithinTheStock() {
		BaseActivity page = product();
		View picker = page.findViewById(R.id.detail_quantity);
		EditText count = (EditText) picker.findViewById(R.id.range_number);
		// The unit price is ¥12.50: one increase gives a count of 2 and ¥25.00, and typing 7 gives
		// 7 × 12.50 = ¥87.50.
		picker.findViewById(R.id.range_increase).performClick();
		assertEquals("¥25.00", text(page, R.id.detail_price));
		count.setText("7");
		assertEquals("¥87.50", text(page, R.id.detail_price));
		// Typing 25 is clamped to 20, and increase at 20 stays 20; decrease at 1 stays 1, so the
		// count stays within 1 to 20.
		count.setText("25");
		assertEquals("20", count.getText().toString());
		picker.findViewById(R.id.range_increase).performClick();
		assertEquals("20", count.getText().toString());
		count.setText("1");
		picker.findViewById(R.id.range_decrease).performClick();
		assertEquals("1", count.getText().toString());
	}

	@Test
	public void theLinksRunTheirActionsAndTheSellerNeedsALogin() throws Exception {
		BaseActivity page = product();
		// nav_1 opens another product page, nav_2 starts action 103, and the info and
		// more-comments links start screens carrying ListInfo and Comment extras.
		page.findViewById(R.id.detail_nav_1).performClick();
		assertEquals("手工茶壶", text(Ui.started(page), R.id.detail_title));
		page.findViewById(R.id.detail_nav_2).performClick();
		assertEquals(103, ((ActionItem) shadowOf(page).getNextStartedActivityForResult().intent.getSerializableExtra("ActionItem")).actionId);
		page.findViewById(R.id.detail_info_link).performClick();
		assertTrue(Ui.next(page).hasExtra("ListInfo"));
		page.findViewById(R.id.detail_comments_more).performClick();
		assertTrue(Ui.next(page).hasExtra("Comment"));

		// Without a login the contact button only shows a prompt and starts nothing. Its positive
		// button opens LoginActivity, and after logIn the same button starts a tel: intent.
		page.findViewById(R.id.detail_contact).performClick();
		AlertDialog prompt = Ui.waitForAlert(page.getString(R.string.not_logged_in));
		assertEquals(null, shadowOf(page).getNextStartedActivityForResult());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
		logIn();
		page.findViewById(R.id.detail_contact).performClick();
		assertEquals("tel:4008000701", shadowOf(page).getNextStartedActivityForResult().intent.getDataString());
	}

	@Test
	public void aCommentOrAReplyGoesOnTopAndThreeStay() throws Exception {
		BaseActivity page = product();
		ListView comments = (ListView) page.findViewById(R.id.detail_comments);
		// The first send, made without a login, is refused with the not-logged-in alert.
		send(page, "想买两个");
		Ui.waitForAlert(page.getString(R.string.not_logged_in));
		logIn();
		send(page, "想买两个");
		// The new comment goes on top while the list stays at three rows, pushing 阿华's comment
		// down to the last row. The server keeps the new comment first under product 701.
		Ui.waitFor(() -> text(row(comments, 0), R.id.comment_content).equals("想买两个"));
		assertEquals(3, comments.getAdapter().getCount());
		assertEquals("阿华", text(row(comments, 2), R.id.comment_user));
		JSONArray kept = server.data.getJSONObject("comments").getJSONArray("701");
		assertEquals("想买两个", kept.getJSONObject(0).getString("Content"));

		// Tapping a comment prefills the input with a reply prefix naming its author. The reply is
		// stored with that comment's ID 4 and its user 21, compared together as "4:21".
		row(comments, 1).performClick();
		assertEquals("回复小林:", text(page, R.id.detail_comment_input));
		send(page, "回复小林:同感");
		Ui.waitFor(() -> text(row(comments, 0), R.id.comment_content).equals("回复小林:同感"));
		JSONObject reply = server.data.getJSONObject("comments").getJSONArray("701").getJSONObject(0);
		assertEquals(4 + ":" + 21, reply.getLong("ReplyID") + ":" + reply.getLong("ReplyUserID"));
		// Tapping row 2 sets a prefix, but the sent text replaces it, so the comment is stored
		// with ReplyID 0.
		row(comments, 2).performClick();
		send(page, "不回复了");
		Ui.waitFor(() -> text(row(comments, 0), R.id.comment_content).equals("不回复了"));
		assertEquals(0, server.data.getJSONObject("comments").getJSONArray("701").getJSONObject(0).getLong("ReplyID"));

		// Whitespace-only text is refused as an empty comment.
		send(page, " ");
		Ui.waitForAlert("评论内容不能为空");
	}

	@Test
	public void shareSendsTheProduct() {
		BaseActivity page = product();
		// The share intent carries the product's title, first picture URL, description and
		// ActionItem 701.
		page.findViewById(R.id.detail_share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("手工陶瓷杯", share.getStringExtra("Title"));
		assertEquals("http://127.0.0.1:8089/photo/cup1.png", share.getStringExtra("ImageURL"));
		assertTrue(share.getStringExtra("Description").startsWith("手工拉坯"));
		assertEquals(701, ((ActionItem) share.getSerializableExtra("ActionItem")).actionId);
	}

	@Test
	public void thePicturesOpenByAlbum() {
		BaseActivity page = product();
		page.findViewById(R.id.detail_pictures).performClick();
		// The pictures link starts an album list. Each cover shows the album name with its picture
		// count, and tapping one shows its pictures in a grid.
		BaseActivity albums = open(shadowOf(page).getNextStartedActivity());
		ListView covers = (ListView) ((LinearLayout) albums.contentLayout.getChildAt(0)).getChildAt(0);
		assertEquals("买家秀(2)", text(row(covers, 1), R.id.album_title));
		row(covers, 0).performClick();
		GridView grid = (GridView) albums.findViewById(R.id.album_grid);
		assertEquals("商品实拍", text(albums, R.id.base_title));
		assertEquals(3, grid.getAdapter().getCount());
		grid.getAdapter().getView(2, null, grid).performClick();
		// Tapping a picture starts a viewer with that picture's URL as SourceID.
		assertEquals("http://127.0.0.1:8089/photo/cup3.png", shadowOf(albums).getNextStartedActivity().getStringExtra("SourceID"));
	}

	@Test
	public void thePickerReturnsThePicturesPicked() {
		// An album of two images and one earlier selection of type 3; item type 200007 makes
		// BaseActivity show the picker.
		Album album = new Album("camera", "相机");
		album.images.add("/sdcard/DCIM/a.jpg");
		album.images.add("/sdcard/DCIM/b.jpg");
		ArrayList<PhotoItem> selection = new ArrayList<PhotoItem>();
		selection.add(new PhotoItem(3, "", 0));
		ActionItem item = new ActionItem();
		item.type = 200007;
		Intent intent = new Intent(home, BaseActivity.class).putExtra("ActionItem", item).putExtra("CoverInfo", album)
				.putParcelableArrayListExtra("SelectedPics", selection);
		BaseActivity picker = open(intent);
		ListView covers = (ListView) ((LinearLayout) picker.contentLayout.getChildAt(0)).getChildAt(0);
		assertEquals("相机(2)", text(row(covers, 0), R.id.album_title));
		row(covers, 0).performClick();
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		// Tapping a, then b, then a again leaves only b selected, so the done button counts 1.
		grid.getAdapter().getView(0, null, grid).performClick();
		grid.getAdapter().getView(1, null, grid).performClick();
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("完成(1)", text(picker, R.id.album_done));
		picker.findViewById(R.id.album_done).performClick();
		assertEquals(50000, shadowOf(picker).getResultCode());
		ArrayList<PhotoItem> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		// The result lists the new pick b first and the earlier type 3 selection after it, two
		// items in all.
		assertEquals(2, picked.size());
		assertEquals("/sdcard/DCIM/b.jpg", picked.get(0).path);
		assertEquals(3, picked.get(1).type);
	}

	@Test
	public void theHistoryPanelPutsTheNewestFirstAndKeepsSix() throws Exception {
		BaseActivity page = product();
		// The count includes the product now shown.
		assertEquals("看过的商品(1)", text(page, R.id.detail_history_count));
		page.findViewById(R.id.detail_nav_1).performClick();
		BaseActivity pot = Ui.started(page);
		ListView history = (ListView) pot.findViewById(R.id.detail_history_list);
		// The second product's panel lists two products, newest first: the pot itself, then the
		// cup at ¥12.50.
		Ui.waitFor(() -> history.getAdapter().getCount() == 2);
		assertEquals("手工茶壶", text(row(history, 0), R.id.history_title));
		assertEquals("¥12.50", text(row(history, 1), R.id.history_price));
		assertEquals("看过的商品(2)", text(pot, R.id.detail_history_count));

		// Six earlier visits plus this one give a count of 7, but the panel lists only the six
		// newest, still newest first.
		server.data.put("history", new JSONArray("['701','701','701','701','701','701']"));
		page.findViewById(R.id.detail_nav_1).performClick();
		BaseActivity again = Ui.started(page);
		ListView six = (ListView) again.findViewById(R.id.detail_history_list);
		Ui.waitFor(() -> text(again, R.id.detail_history_count).equals("看过的商品(7)"));
		assertEquals(6, six.getAdapter().getCount());
		assertEquals("手工茶壶", text(row(six, 0), R.id.history_title));
		row(six, 1).performClick();
		// Tapping a history row starts another screen.
		Ui.waitFor(() -> shadowOf(again).peekNextStartedActivityForResult() != null);
	}
}

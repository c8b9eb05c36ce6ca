/*
 * Tests for the shop's phone login with SMS code, the conversation list and the chat. Data comes
 * from StubServer fixtures under phoneLogin, contacts and users. Phone numbers are built from
 * nanoTime, so each run asks for a code for a new number. endCountdown stops the code button's
 * countdown early by interrupting whichever thread is running unnamed.CountdownTask. openChat goes
 * from the home through 我的消息 to the first conversation and returns the chat screen it started.
 * requested copies the request list before searching it, because picture loads may still be adding
 * to it.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;
import cn.zhui.client2410172.view.WeShopMessageLastListView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.HistoryMessage;

import java.util.ArrayList;

/** The shop's phone login, conversation list and chat, from the home's 手机登录 and 我的消息. */
@RunWith(RobolectricTestRunner.class)
public class ShopChatTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	/** Whether a request the stand-in got starts so (a copy: pictures still load meanwhile). */
	private boolean requested(String prefix) {
		// Copying first means a request logged while the stream runs cannot disturb the iteration.
		return new ArrayList<String>(server.requests).stream().anyMatch(r -> r.startsWith(prefix));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Cuts the code button's countdown short (its second-long sleeps), until the button is back. */
	private static void endCountdown(TextView button) {
		// The whole scan runs inside the waited condition, so each evaluation interrupts any
		// CountdownTask thread present at that moment.
		Ui.waitFor(() -> {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				for (StackTraceElement frame : thread.getStackTrace()) {
					// Any frame of that class counts, so a thread is interrupted wherever the task
					// sits on its stack.
					if (frame.getClassName().equals("unnamed.CountdownTask")) {
						thread.interrupt();
					}
				}
			}
			// Interrupting the sleeps makes the countdown finish early; the wait ends once the
			// button is enabled again.
			return button.isEnabled();
		});
	}

	private BaseActivity openChat() {
		BaseActivity list = Ui.open(home, "我的消息");
		ListView rows = WeShopMessageLastListView.getListView((WeShopMessageLastListView) list.contentLayout.getChildAt(0));
		// The conversation adapter is set only after the list loads, so the row is built after
		// that.
		Ui.waitFor(() -> rows.getAdapter() != null);
		rows.getAdapter().getView(0, null, rows).performClick();
		return Ui.started(list);
	}

	@Test
	public void phoneLoginSendsTheIssuedCodeAndItsLinksOpenTheCheckedPages() throws Exception {
		JSONObject links = server.data.getJSONObject("phoneLogin");
		BaseActivity screen = Ui.open(home, "手机登录");
		// The link URLs reach MyApplication asynchronously; the links are clicked only after they
		// match the server's values.
		Ui.waitFor(() -> MyApplication.primaryLinkUrl.equals(links.optString("PrimaryLinkUrl")));
		// "139" plus the nanoTime remainder, padded to eight digits, gives eleven digits. For
		// example, a remainder of 12345678 gives 13912345678, and a remainder of 42 gives
		// 13900000042.
		String phone = String.format("139%08d", System.nanoTime() % 100000000);
		((EditText) screen.findViewById(R.id.weshop_login_phone)).setText(phone);
		TextView getCode = (TextView) screen.findViewById(R.id.weshop_login_get_code);
		getCode.performClick();
		// The server stores each issued code under the phone number in phoneLogin's Codes object.
		Ui.waitFor(() -> links.optJSONObject("Codes").has(phone));
		assertTrue(requested("/weshop/login/WsUserLoginSendPhoneCode.aspx?phone=" + phone + "&"));
		endCountdown(getCode);

		EditText code = (EditText) screen.findViewById(R.id.weshop_login_code);
		// A wrong code is sent first and refused; then the issued code is read back from the
		// server data and accepted.
		code.setText("abc");
		screen.findViewById(R.id.weshop_login_submit).performClick();
		Ui.waitForAlert("验证码错误");
		code.setText(links.getJSONObject("Codes").getString(phone));
		screen.findViewById(R.id.weshop_login_submit).performClick();
		Ui.waitForAlert("登录成功");
		JSONArray users = server.data.getJSONArray("users");
		// After login the app's session equals the LoginStr of the newest user the server created.
		assertEquals(users.getJSONObject(users.length() - 1).getString("LoginStr"), MyApplication.session);
		assertEquals(phone, users.getJSONObject(users.length() - 1).getString("Phone"));

		screen.findViewById(R.id.weshop_login_primary_link).performClick();
		// Each link opens an ActionItem of type 10 whose sourceId is the server's URL.
		ActionItem page = (ActionItem) shadowOf(screen).getNextStartedActivityForResult().intent.getSerializableExtra("ActionItem");
		assertEquals(10, page.type);
		assertEquals(links.getString("PrimaryLinkUrl"), page.sourceId);
		screen.findViewById(R.id.weshop_login_secondary_link).performClick();
		page = (ActionItem) shadowOf(screen).getNextStartedActivityForResult().intent.getSerializableExtra("ActionItem");
		assertEquals(links.getString("SecondaryLinkUrl"), page.sourceId);
	}

	@Test
	public void aPhoneLoginLogsTheAppIn() throws Exception {
		JSONObject login = server.data.getJSONObject("phoneLogin");
		BaseActivity screen = Ui.open(home, "手机登录");
		String phone = String.format("137%08d", System.nanoTime() % 100000000);
		((EditText) screen.findViewById(R.id.weshop_login_phone)).setText(phone);
		screen.findViewById(R.id.weshop_login_get_code).performClick();
		// Codes may not exist until a code is first issued, so optJSONObject is null-checked
		// before has.
		Ui.waitFor(() -> login.optJSONObject("Codes") != null && login.optJSONObject("Codes").has(phone));
		endCountdown((TextView) screen.findViewById(R.id.weshop_login_get_code));
		((EditText) screen.findViewById(R.id.weshop_login_code)).setText(login.getJSONObject("Codes").getString(phone));
		screen.findViewById(R.id.weshop_login_submit).performClick();
		Ui.waitForAlert("登录成功");
		JSONArray users = server.data.getJSONArray("users");
		String loginStr = users.getJSONObject(users.length() - 1).getString("LoginStr");

		BaseActivity product = Ui.open(home, "热卖商品");
		Ui.waitFor(() -> product.findViewById(R.id.detail_history_panel).getVisibility() == View.VISIBLE);
		// The logged-in state shows in later product requests, which must carry this user's
		// LoginStr as a parameter.
		assertTrue(new ArrayList<String>(server.requests).stream().anyMatch(r -> r.startsWith("/content/Html.aspx?") && r.contains("&LoginStr=" + loginStr + "&")));
		product.findViewById(R.id.detail_contact).performClick();
		assertEquals("tel:4008000701", shadowOf(product).getNextStartedActivityForResult().intent.getDataString());
	}

	@Test
	public void getCodeWantsElevenDigitsAndCountsDownWithoutHoldingTheOtherTasks() {
		BaseActivity screen = Ui.open(home, "手机登录");
		EditText phone = (EditText) screen.findViewById(R.id.weshop_login_phone);
		TextView getCode = (TextView) screen.findViewById(R.id.weshop_login_get_code);
		getCode.performClick();
		// An empty phone is refused with one toast and a seven-digit phone with another, before
		// any request is made.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		phone.setText("1380013");
		getCode.performClick();
		assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());

		phone.setText("13800138000");
		getCode.performClick();
		// A valid number starts the countdown at 60 seconds and disables the button.
		Ui.waitFor(() -> getCode.getText().toString().equals("60秒后重新获取"));
		assertFalse(getCode.isEnabled());
		// The chat opens and loads while the countdown still runs, so the countdown does not block
		// other tasks.
		openChat();
		assertFalse(getCode.isEnabled());
		endCountdown(getCode);
		assertEquals("获取验证码", getCode.getText().toString());
	}

	@Test
	public void conversationsShowUnreadCountsPageOnTheFooterAndReloadAfterTheChat() throws Exception {
		BaseActivity screen = Ui.open(home, "我的消息");
		ListView rows = WeShopMessageLastListView.getListView((WeShopMessageLastListView) screen.contentLayout.getChildAt(0));
		Ui.waitFor(() -> rows.getAdapter() != null);
		// The first page of conversations yields 21 rows; row 20 is the one tapped later to load
		// more.
		assertEquals(21, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("茶香旗舰店", text(first, R.id.messageLastItemTitle));
		assertEquals("您的订单已发货", text(first, R.id.messageLastItemContent));
		assertEquals("06-03 08:00", text(first, R.id.messageLastItemTime));
		assertEquals("3", text(first, R.id.messageLastItemUnreadCount));
		// A large unread count shows as 99+, and a conversation with none hides its count
		// (INVISIBLE).
		assertEquals("99+", text(rows.getAdapter().getView(2, null, rows), R.id.messageLastItemUnreadCount));
		assertEquals(View.INVISIBLE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.messageLastItemUnreadCount).getVisibility());

		// the footer still draws while a page loads
		WeShopMessageLastListView list = (WeShopMessageLastListView) screen.contentLayout.getChildAt(0);
		// With the loading flag set, getView must still return a row for the paging footer instead
		// of failing.
		WeShopMessageLastListView.setLoading(list, true);
		assertTrue(rows.getAdapter().getView(20, null, rows) != null);
		WeShopMessageLastListView.setLoading(list, false);
		rows.getAdapter().getView(20, null, rows).performClick();
		// Tapping the footer fetches the next page, adding one row.
		Ui.waitFor(() -> rows.getAdapter().getCount() == 22);
		assertEquals("家居生活", text(rows.getAdapter().getView(21, null, rows), R.id.messageLastItemTitle));

		first.performClick();
		BaseActivity chat = Ui.started(screen);
		// The chat for the first conversation asks for page 1 of ten messages with contact 7.
		assertTrue(requested("/weshop/user/WsMsgList.aspx?&PageSize=10&Page=1&toUID=7&ItemId=0&"));
		assertEquals("茶香旗舰店", text(chat.getWindow().getDecorView(), R.id.base_title));
		chat.finish();
		// Finishing the chat sets this result code. Feeding it back through onActivityResult makes
		// the list reload to 21 rows, with the first row's unread count now hidden.
		assertEquals(60235, shadowOf(chat).getResultCode());
		screen.onActivityResult(60234, 60235, null);
		Ui.waitFor(() -> rows.getAdapter().getCount() == 21
				&& rows.getAdapter().getView(0, null, rows).findViewById(R.id.messageLastItemUnreadCount).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void chatShowsBubblesTimesOlderPagesAndTheGoodsPreview() throws Exception {
		// The total number of messages the server keeps for contact 7; loading every older page
		// must end with exactly this many rows.
		int kept = server.data.getJSONObject("contacts").getJSONObject("7").getJSONArray("Messages").length();
		BaseActivity chat = openChat();
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) chat.contentLayout.getChildAt(0);
		ListView list = WeShopMessageHistroyListView.getListView(view);
		// 11 rows are consistent with one page of ten messages plus the older-pages row at index
		// 0, which is tapped below.
		assertEquals(11, list.getAdapter().getCount());
		// the older-pages row still draws while a page loads
		WeShopMessageHistroyListView.setLoading(view, true);
		assertTrue(list.getAdapter().getView(0, null, list) != null);
		WeShopMessageHistroyListView.setLoading(view, false);
		list.getAdapter().getView(0, null, list).performClick();
		Ui.waitFor(() -> list.getAdapter().getCount() == kept);
		assertEquals("您好，欢迎光临茶香旗舰店", ((HistoryMessage) list.getAdapter().getItem(0)).content);

		View theirs = list.getAdapter().getView(0, null, list);
		View mine = list.getAdapter().getView(1, null, list);
		View icon = theirs.findViewById(R.id.mhi_icon_bg);
		// The icon's position within its parent tells the sides apart: index 0 for the contact's
		// message, index 2 for one of the user's own.
		assertEquals(0, ((ViewGroup) icon.getParent()).indexOfChild(icon));
		icon = mine.findViewById(R.id.mhi_icon_bg);
		assertEquals(2, ((ViewGroup) icon.getParent()).indexOfChild(icon));
		View goods = list.getAdapter().getView(2, null, list);
		// The goods message shows its time as the title and has a badge; the user's own message
		// hides both.
		assertEquals("2024-06-01 09:06:00", text(goods, R.id.mhi_title));
		assertEquals(View.GONE, mine.findViewById(R.id.mhi_title).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.mhi_badge).getVisibility());

		View panel = WeShopMessageHistroyListView.getPreviewPanel(view);
		// Tapping the goods badge opens the preview panel with the product's name and price; its
		// close button hides it again.
		goods.findViewById(R.id.mhi_badge).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("有机红茶礼盒", WeShopMessageHistroyListView.getPreviewName(view).getText().toString());
		assertEquals("¥128.00", WeShopMessageHistroyListView.getPreviewDetail(view).getText().toString());
		WeShopMessageHistroyListView.getPreviewClose(view).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void aSentMessageJoinsTheChatAndTheContactsHistoryAndARefusedOneStaysTyped() throws Exception {
		BaseActivity chat = openChat();
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) chat.contentLayout.getChildAt(0);
		EditText input = (EditText) chat.findViewById(R.id.send_message_input);
		// The message count before sending, so the sent message is expected at index shown.
		int shown = WeShopMessageHistroyListView.getMessages(view).size();
		input.setText("请问有优惠吗");
		chat.findViewById(R.id.send_message_button).performClick();
		Ui.waitFor(() -> WeShopMessageHistroyListView.getMessages(view).size() == shown + 1);
		// A sent message clears the input and is appended as isMine, with the id the server stored
		// it under.
		assertEquals("", input.getText().toString());
		HistoryMessage sent = WeShopMessageHistroyListView.getMessages(view).get(shown);
		assertTrue(sent.isMine);
		JSONArray history = server.data.getJSONObject("contacts").getJSONObject("7").getJSONArray("Messages");
		JSONObject kept = history.getJSONObject(history.length() - 1);
		assertEquals("请问有优惠吗", kept.getString("Content"));
		assertEquals(sent.id, kept.getLong("ID"));

		// 201 copies of one character, one more than the 200-character limit. The refusal keeps
		// the text in the input and adds no message.
		String tooLong = new String(new char[201]).replace('\0', '长');
		input.setText(tooLong);
		chat.findViewById(R.id.send_message_button).performClick();
		Ui.waitForAlert("消息不能超过200字");
		assertEquals(tooLong, input.getText().toString());
		assertEquals(shown + 1, WeShopMessageHistroyListView.getMessages(view).size());
	}
}

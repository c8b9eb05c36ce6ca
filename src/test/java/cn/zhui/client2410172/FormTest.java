/*
 * Opens the home's 意见反馈 form, which BaseActivity builds as an ActionView from /action/Form.aspx,
 * and checks its fields, the Province to City catalog cascade, photo and file attachments,
 * submitting, recreating and load failures. Fields are found by group name through
 * ActionView.getFormFields, and helpers cast the value view to the widget each kind uses. The
 * camera and file picker are answered by hand: the started intent is read back and receiveResult
 * delivers the result, with request code 1 for the camera and 3 for the picker. Submissions are
 * read from server.data's submitted array, whose Parts object holds each field by name.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2410172.view.ActionView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.CheckBoxItemView;
import unnamed.FormField;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Forms from the home: fields, cascading catalogs, a photo and a file, submitting, rotating. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
	private StubServer server;
	private main home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	/** Taps the home's 意见反馈 and builds the screen the app opens for it. */
	private ActivityController<BaseActivity> openForm() {
		Ui.tap(home, "意见反馈");
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, Ui.next(home)).setup();
		// City is filled by its own catalog request after the form appears, so the wait for two
		// cities makes every test start from a complete form.
		Ui.waitFor(() -> spinner(form(controller.get()), "City").getCount() == 2);
		return controller;
	}

	private static ActionView form(BaseActivity screen) {
		return (ActionView) screen.contentLayout.getChildAt(0);
	}

	/** The view that holds the value of the field of that name. */
	private static View field(ActionView form, String name) {
		for (FormField field : ActionView.getFormFields(form)) {
			if (field.group.name.equals(name)) {
				return field.view;
			}
		}
		// A missing field fails the test with its name, instead of a null view failing later.
		throw new AssertionError("no field " + name);
	}

	private static Spinner spinner(ActionView form, String name) {
		return (Spinner) field(form, name);
	}

	private static CheckBox box(ActionView form, String name, int index) {
		// A checkbox field is a ViewGroup of CheckBoxItemView children, and index is the position
		// in that group.
		return ((CheckBoxItemView) ((ViewGroup) field(form, name)).getChildAt(index)).checkBox;
	}

	private static void choose(ActionView form, String name, int position) {
		spinner(form, name).setSelection(position);
	}

	private static String selected(ActionView form, String name) {
		return spinner(form, name).getSelectedItem().toString();
	}

	/** Takes a photo as the camera would: writes a picture where the app asked, and answers OK. */
	private static byte[] takePhoto(BaseActivity screen) throws Exception {
		Ui.button(form(screen), "拍照").performClick();
		IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		// The output path comes from the EXTRA_OUTPUT the form put in the camera intent; an 8 by 8
		// PNG is written there so the form reads real bytes.
		File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(file)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The bytes are returned so the submit test can compare their count with the uploaded
		// Size.
		return Files.readAllBytes(file.toPath());
	}

	/** Picks a file as the file picker would: answers its path. */
	private static File pickFile(BaseActivity screen) throws Exception {
		Ui.button(form(screen), "选择文件").performClick();
		IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("cn.zhui.client2410172.FileListActivity", picker.intent.getComponent().getClassName());
		assertEquals(3, picker.requestCode);
		File file = File.createTempFile("notes", ".txt");
		Files.write(file.toPath(), "日志内容".getBytes("UTF-8"));
		// A temporary file with known text, returned through a file Uri as the picker's result
		// data.
		shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return file;
	}

	@Test
	public void aFormOpensWithEachKindOfField() throws Exception {
		BaseActivity screen = openForm().get();
		ActionView form = form(screen);
		assertEquals("意见反馈", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/action/Form.aspx?") && r.contains("ActionID=401")));
		EditText content = (EditText) field(form, "Content");
		assertEquals("反馈内容", content.getHint().toString());
		// Input stops at 140 characters, so 150 are cut to 140, and the counter label reads
		// 140/140.
		content.setText("x".repeat(150));
		assertEquals(140, content.getText().length());
		assertEquals("140/140", ((TextView) screen.findViewById(R.id.action_input_label)).getText().toString());
		assertEquals("广东", selected(form, "Province"));
		assertEquals("广州", selected(form, "City"));
		assertEquals("内容", box(form, "Topics", 1).getText().toString());
		assertEquals("邮件", box(form, "Reply", 1).getText().toString());
		// The photo holder and the file info stay hidden until something is attached.
		assertEquals(View.GONE, ActionView.getImageHolder(form).imageContainer.getVisibility());
		assertEquals(View.GONE, ActionView.getFileInfoView(form).getVisibility());
		assertTrue(Ui.button(form, "查看示例") != null && Ui.button(form, "提交") != null);

		// the second button opens another form, whose action groups run their actions
		Ui.button(form, "其他方式").performClick();
		BaseActivity other = Robolectric.buildActivity(BaseActivity.class, Ui.next(screen)).setup().get();
		Ui.waitFor(() -> Ui.button(form(other), "拨打客服电话") != null);
		assertEquals("其他反馈方式", ((TextView) other.findViewById(R.id.base_title)).getText().toString());
		Ui.button(form(other), "拨打客服电话").performClick();
		assertEquals("tel:4008000000", shadowOf(other).getNextStartedActivity().getDataString());
	}

	@Test
	public void aParentChoiceRefillsItsChildFromTheServer() {
		ActionView form = form(openForm().get());
		// Choosing province 1 sends a Catalog.aspx request with CataLogID=city and CataValue=zj,
		// and City is refilled with two entries.
		choose(form, "Province", 1);
		Ui.waitFor(() -> selected(form, "City").equals("杭州"));
		assertEquals(2, spinner(form, "City").getCount());
		assertTrue(server.requests.get(server.requests.size() - 1).matches("/action/Catalog.aspx\\?ActionID=401&ZID=1&CataLogID=city&.*CataValue=zj.*"));

		// Province 2's catalog has no entries, so a toast is shown and City keeps its previous
		// choice.
		choose(form, "Province", 2);
		Ui.waitFor(() -> "没有可选的项".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("杭州", selected(form, "City"));
	}

	@Test
	public void aPhotoAndAFileAttach() throws Exception {
		// The camera button checks external storage, so the state is set to mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity screen = openForm().get();
		ActionView form = form(screen);
		takePhoto(screen);
		assertEquals(View.VISIBLE, ActionView.getImageHolder(form).imageContainer.getVisibility());
		assertTrue(ActionView.getImageHolder(form).imageView.getDrawable() != null);
		Ui.button(form, "删除照片").performClick();
		assertEquals(View.GONE, ActionView.getImageHolder(form).imageContainer.getVisibility());

		// 查看原图 opens the preview of the server picture about.png, even after the photo was
		// removed.
		Ui.button(form, "查看原图").performClick();
		Intent preview = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8089/img/about.png", preview.getStringExtra("SourceID"));

		File file = pickFile(screen);
		assertEquals(View.VISIBLE, ActionView.getFileInfoView(form).getVisibility());
		assertEquals(View.GONE, ActionView.getFileSelectView(form).getVisibility());
		assertEquals(file.getName(), ((TextView) screen.findViewById(R.id.action_file_name)).getText().toString());
		Ui.button(form, "清除").performClick();
		assertEquals(View.VISIBLE, ActionView.getFileSelectView(form).getVisibility());
		assertEquals(View.GONE, ActionView.getFileInfoView(form).getVisibility());
	}

	@Test
	public void aResultBeforeTheFormIsBuiltIsReplayed() throws Exception {
		Ui.tap(home, "意见反馈");
		// Only create() runs, so the form is not yet loaded when the request-3 result arrives; it
		// is kept and applied once the form loads after resume.
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, Ui.next(home)).create();
		BaseActivity screen = controller.get();
		assertFalse(ActionView.isLoaded(form(screen)));
		File file = File.createTempFile("early", ".txt");
		shadowOf(screen).callOnActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		controller.start().resume().visible();
		Ui.waitFor(() -> ActionView.isLoaded(form(screen)));
		assertEquals(View.VISIBLE, ActionView.getFileInfoView(form(screen)).getVisibility());
		assertEquals(file.getName(), ((TextView) screen.findViewById(R.id.action_file_name)).getText().toString());
	}

	@Test
	public void theCameraNeedsStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		BaseActivity screen = openForm().get();
		Ui.button(form(screen), "拍照").performClick();
		// With storage unmounted, the alert names the storage state and no camera intent is
		// started.
		assertEquals("存储卡不可用，无法拍照：" + Environment.MEDIA_UNMOUNTED,
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
	}

	@Test
	public void aSubmitSendsEachFieldsValue() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity screen = openForm().get();
		ActionView form = form(screen);
		((EditText) field(form, "Content")).setText("页面太慢");
		choose(form, "Province", 1);
		Ui.waitFor(() -> selected(form, "City").equals("杭州"));
		choose(form, "City", 1);
		// "1" is a value of its own beside "11"; the second group keeps its values too
		box(form, "Topics", 1).setChecked(true);
		box(form, "Topics", 0).setChecked(true);
		box(form, "Topics", 2).setChecked(true);
		box(form, "Topics", 0).setChecked(false);
		box(form, "Reply", 1).setChecked(true);
		byte[] photo = takePhoto(screen);
		File file = pickFile(screen);
		JSONArray submitted = server.data.getJSONArray("submitted");
		int sent = submitted.length();
		// Photo and attachment go up as file parts with a FileName and Size, compared with the
		// bytes written and the picked file's length.
		Ui.button(form, "提交").performClick();
		Ui.waitForAlert("提交成功，感谢您的反馈");
		assertEquals(sent + 1, submitted.length());
		JSONObject parts = submitted.getJSONObject(sent).getJSONObject("Parts");
		assertEquals("401", submitted.getJSONObject(sent).getString("ActionID"));
		assertEquals("页面太慢", parts.getString("Content"));
		assertEquals("zj", parts.getString("Province"));
		assertEquals("nb", parts.getString("City"));
		assertEquals("11,2,", parts.getString("Topics"));
		assertEquals("mail,", parts.getString("Reply"));
		assertEquals("camera.jpg", parts.getJSONObject("Photo").getString("FileName"));
		assertEquals(photo.length, parts.getJSONObject("Photo").getInt("Size"));
		assertEquals(file.getName(), parts.getJSONObject("Attachment").getString("FileName"));
		assertEquals(file.length(), parts.getJSONObject("Attachment").getInt("Size"));
	}

	@Test
	public void anEmptyRequiredInputIsRefused() throws Exception {
		ActionView form = form(openForm().get());
		int sent = server.data.getJSONArray("submitted").length();
		// The empty required Content is stopped on the device with a toast, and submitted does not
		// grow.
		Ui.button(form, "提交").performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		Ui.waitFor(() -> true);
		assertEquals(sent, server.data.getJSONArray("submitted").length());
	}

	@Test
	public void theFormKeepsItsValuesAcrossARotation() throws Exception {
		ActivityController<BaseActivity> controller = openForm();
		ActionView form = form(controller.get());
		((EditText) field(form, "Content")).setText("横屏再看");
		choose(form, "Province", 1);
		Ui.waitFor(() -> selected(form, "City").equals("杭州"));
		choose(form, "City", 1);
		Ui.waitFor(() -> true);
		// recreate destroys and rebuilds the activity; Content and Province come back at once, but
		// City is refilled by a new catalog request.
		controller.recreate();
		ActionView again = form(controller.get());
		Ui.waitFor(() -> ActionView.isLoaded(again));
		assertEquals("横屏再看", ((EditText) field(again, "Content")).getText().toString());
		assertEquals("浙江", selected(again, "Province"));
		// Lets that catalog request finish before City's count and selection are read.
		Ui.settle(server.requests, 300);
		Ui.waitFor(() -> spinner(again, "City").getCount() == 2);
		assertEquals("宁波", selected(again, "City"));
		// another province's cities start from the first
		choose(again, "Province", 0);
		Ui.waitFor(() -> selected(again, "City").equals("广州"));
	}

	@Test
	public void aFormThatFailsToLoadOffersRetryAndFinish() {
		// Action 499 fails to load; the failure list offers its action, 重试 and, at row 2, a choice
		// that finishes the screen.
		ActionItem item = new ActionItem();
		item.type = 3;
		item.actionId = 499;
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, new Intent(home, BaseActivity.class).putExtra("ActionItem", item)).setup().get();
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
		AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("会员中心", choice.getListView().getItemAtPosition(0).toString());
		assertEquals("重试", choice.getListView().getItemAtPosition(1).toString());
		shadowOf(choice.getListView()).performItemClick(2);
		assertTrue(screen.isFinishing());

		// With the server down, loading shows an alert titled 错误; the server is back before its
		// positive button retries, so the form loads.
		server.down = true;
		item.actionId = 401;
		BaseActivity other = Robolectric.buildActivity(BaseActivity.class, new Intent(home, BaseActivity.class).putExtra("ActionItem", item)).setup().get();
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() != choice && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("错误", shadowOf(error).getTitle().toString());
		server.down = false;
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.waitFor(() -> ActionView.getFormFields(form(other)).size() > 0);
		assertEquals("意见反馈", ((TextView) other.findViewById(R.id.base_title)).getText().toString());
	}
}

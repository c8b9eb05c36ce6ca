/*
 * Opens the image viewer, album, media player and file picker from the home or from handmade
 * intents, against a StubServer that is started before each test. The viewer test reads the HTML
 * the viewer loaded into its WebView, and the album test reads the counter and the sized picture
 * requests. player() reads the length of the served WAV header and registers it with
 * ShadowMediaPlayer before the player screen is built. The player is kept in a field so tearDown
 * can destroy it, and the picker test walks a temp folder row by row down to a file and reads the
 * result.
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
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.StubServer;

/** The image viewer, the photo album, the media player and the file picker. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	private StubServer server;
	private main home;
	/**
	 * Only player() sets this field, and tearDown destroys it.
	 */
	private ActivityController<MediaPlayerActivity> playing;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = Ui.home();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Checking the target class first makes a wrong screen fail here rather than at a later
		// cast.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String page(ImageViewerActivity viewer) {
		// The viewer renders its pictures through loadDataWithBaseURL. Before the first load there
		// is none, and the empty string lets the polls in waitFor return false instead of
		// throwing.
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) viewer.findViewById(R.id.image_viewer_web)).getLastLoadDataWithBaseURL();
		return page == null ? "" : page.data;
	}

	@Test
	public void theViewerShowsASetItsControlsAndAnotherSet() {
		Ui.tap(home, "美图欣赏");
		ImageViewerActivity viewer = start(ImageViewerActivity.class, Ui.next(home));
		// Both pictures of the set are in one page.
		Ui.waitFor(() -> page(viewer).contains("/photo/lake.png"));
		assertTrue(page(viewer).contains("/photo/hill.png"));
		assertEquals("风景", viewer.getTitle().toString());

		View controls = viewer.findViewById(R.id.image_viewer_controls);
		assertEquals(View.VISIBLE, controls.getVisibility());
		// Four seconds of main-looper time let the auto-hide run. A touch on the web view shows
		// the controls again, and the toggle hides them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, controls.getVisibility());
		viewer.findViewById(R.id.image_viewer_web).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.VISIBLE, controls.getVisibility());
		viewer.findViewById(R.id.image_viewer_toggle).performClick();
		assertEquals(View.GONE, controls.getVisibility());

		GridView list = (GridView) viewer.findViewById(R.id.image_viewer_list);
		// A null convertView makes the adapter build a new row, here the other-set item at
		// position 1.
		View other = list.getAdapter().getView(1, null, list);
		assertEquals("换一批图片", ((TextView) other.findViewById(R.id.item_name)).getText().toString());
		other.performClick();
		Ui.waitFor(() -> page(viewer).contains("/photo/noodles.png"));
		assertEquals("美食", viewer.getTitle().toString());
		// The other set is asked with the same SourceID plus Other=1.
		assertTrue(server.requests.get(server.requests.size() - 1).contains("SourceID=1&Other=1"));

		// Position 0 goes home with CLEAR_TOP and SINGLE_TOP, so an existing main screen is
		// reused.
		list.getAdapter().getView(0, null, list).performClick();
		Intent homeIntent = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), homeIntent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, homeIntent.getFlags());
		viewer.findViewById(R.id.image_viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void aPicturesAddressOpensItsSetAndAnUnknownOneFails() {
		// SourceID may be a picture's address, and the viewer then shows the set that holds it,
		// here the set with cake.png.
		Intent intent = new Intent(home, ImageViewerActivity.class).putExtra("SourceID", "http://127.0.0.1:8089/photo/tea.png");
		ImageViewerActivity viewer = start(ImageViewerActivity.class, intent);
		Ui.waitFor(() -> page(viewer).contains("/photo/cake.png"));
		assertEquals("美食", viewer.getTitle().toString());

		// The same intent is reused with an address the server does not know, and the server's
		// error message ends up in the toast.
		start(ImageViewerActivity.class, intent.putExtra("SourceID", "http://127.0.0.1:8089/photo/none.png"));
		Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("页面加载出错: 图片不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAlbumShowsItsPhotosWithACounter() {
		Ui.tap(home, "店面相册");
		AlbumActivity album = start(AlbumActivity.class, Ui.next(home));
		TextView counter = (TextView) album.findViewById(R.id.album_index);
		// The counter is the 1-based position over the count, so selecting index 2 gives "3/4".
		Ui.waitFor(() -> counter.getText().toString().equals("1/4"));
		assertTrue(album.popupWindow.isShowing());
		assertTrue(album.popupWindow.isTouchable());

		Gallery gallery = (Gallery) album.findViewById(R.id.album_gallery);
		gallery.setSelection(2);
		Ui.waitFor(() -> counter.getText().toString().equals("3/4"));
		assertEquals("http://127.0.0.1:8089/photo/shop3.png", gallery.getSelectedItem());
		// An item's id equals its position.
		assertEquals(2, gallery.getSelectedItemId());
		assertFalse(album.popupWindow.isTouchable());
		// The picture is asked sized to the album's own imageWidth and imageHeight.
		String sized = "/photo/shop3.png?Width=" + album.imageWidth + "&Height=" + album.imageHeight;
		Ui.waitFor(() -> server.requests.contains(sized));

		album.popupWindow.getContentView().findViewById(R.id.album_close).performClick();
		assertTrue(album.isFinishing());
	}

	/** The player of the home's film, its length read from the file the stand-in serves, as a device would. */
	private MediaPlayerActivity player() throws Exception {
		Ui.tap(home, "宣传片");
		Intent intent = Ui.next(home);
		String url = intent.getStringExtra("SourceID");
		try (DataInputStream wav = new DataInputStream(new URL(url).openStream())) {
			// The first 44 bytes are the canonical WAV header.
			byte[] header = new byte[44];
			wav.readFully(header);
			// Bytes 40–42 hold the low three bytes of the little-endian data size, and bytes 28–30
			// the byte rate, so each must be below 2^24. size * 1000 / rate is the length in
			// milliseconds, and the player test needs 75000 ("1:15"). size * 1000 stays within an
			// int only while size is below 2147484.
			int size = (header[40] & 0xFF) | (header[41] & 0xFF) << 8 | (header[42] & 0xFF) << 16;
			int rate = (header[28] & 0xFF) | (header[29] & 0xFF) << 8 | (header[30] & 0xFF) << 16;
			// The second argument is the preparation delay: the player becomes prepared 100 ms
			// after it starts preparing.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(size * 1000 / rate, 100));
		}
		assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
		// The controller is stored so that tearDown can destroy the player and stop its clock.
		playing = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
		return playing.get();
	}

	/** A player stops its clock and lets go of the media when its screen goes. */
	@After
	public void tearDown() {
		// Only tests that called player() have a controller.
		if (playing != null) {
			playing.destroy();
		}
	}

	@Test
	public void thePlayerLoadsPlaysAndPauses() throws Exception {
		MediaPlayerActivity player = player();
		TextView loading = (TextView) player.findViewById(R.id.media_loading);
		TextView time = (TextView) player.findViewById(R.id.media_time);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals("宣传片", ((TextView) player.findViewById(R.id.media_title)).getText().toString());

		// Idling 100 ms covers the preparation delay registered in player(), after which playback
		// starts and the loading text hides.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(View.VISIBLE, time.getVisibility());
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		// The time text is position over length as m:ss: 0 ms gives 0:00 and 75000 ms gives 1:15.
		Ui.waitFor(() -> time.getText().toString().equals("0:00 / 1:15"));

		ImageView play = (ImageView) player.findViewById(R.id.media_play);
		play.performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		// While paused the button shows the play picture, and while playing the pause picture.
		assertEquals(R.drawable.player_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		assertEquals(R.drawable.player_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void aSeekMovesTheTimeText() throws Exception {
		MediaPlayerActivity player = player();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		SeekBar seek = (SeekBar) player.findViewById(R.id.media_seek);
		// the user drags the bar's thumb to its middle
		float middle = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) / 2f;
		// Down, move and up make a full drag, so the bar reports the change when the thumb is
		// released.
		seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5, 0));
		seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, middle, 5, 0));
		seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, middle, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Half of 75000 ms is 37500. With progress 500, the bar's range is 1000: 500 / 1000 ×
		// 75000 = 37500.
		assertEquals(37500, MediaPlayerActivity.getMediaPlayer(player).getCurrentPosition());
		TextView time = (TextView) player.findViewById(R.id.media_time);
		Ui.waitFor(() -> time.getText().toString().equals("0:37 / 1:15"));
		assertEquals(500, seek.getProgress());
	}

	@Test
	public void theFilePickerReturnsTheChosenFile() throws Exception {
		// The canonical path resolves symlinks in the temp folder, so the paths built below match
		// the ones the picker lists.
		File folder = Files.createTempDirectory("pick").toFile().getCanonicalFile();
		File chosen = new File(folder, "notes.txt");
		// The 2048 zero bytes make the row's size read 2KB.
		Files.write(chosen.toPath(), new byte[2048]);
		new File(folder, "sub").mkdir();
		// the form's file button (PickFileClickListener) starts the picker so, for request 3
		FileListActivity picker = start(FileListActivity.class, new Intent(home, FileListActivity.class).putExtra("isExtends", true));
		// Index 0 of the path list holds the current folder, and the picker starts at the root.
		assertEquals("/", FileListActivity.getFilePaths(picker).get(0));
		ArrayList<String> steps = new ArrayList<String>();
		// This builds the folder's ancestors from the top down, without "/" itself: /tmp/pick1
		// gives ["/tmp", "/tmp/pick1"], clicked in that order.
		for (File f = folder; f.getParentFile() != null; f = f.getParentFile()) {
			steps.add(0, f.getPath());
		}
		for (String step : steps) {
			row(picker, step).performClick();
		}
		assertEquals(folder.getPath(), FileListActivity.getFilePaths(picker).get(0));
		assertEquals(folder.getPath() + "/sub", FileListActivity.getFilePaths(picker).get(1));
		// Inside sub, row 0 is the way back up, and it returns to folder.
		row(picker, folder.getPath() + "/sub").performClick();
		View up = picker.listView.getAdapter().getView(0, null, picker.listView);
		assertEquals("返回上一级", ((TextView) up.findViewById(R.id.row_value)).getText().toString());
		up.performClick();
		assertEquals(folder.getPath(), FileListActivity.getFilePaths(picker).get(0));

		View file = row(picker, chosen.getPath());
		// The label is the modification time as yyyy-MM-dd HH:mm, four spaces and the size in KB.
		assertTrue(((TextView) file.findViewById(R.id.row_lable)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d    2KB"));
		file.performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要打开这个文件吗？", shadowOf(confirm).getMessage().toString());
		// The negative button only closes the dialog, so the picker stays open and the file can be
		// chosen again.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.waitFor(() -> !confirm.isShowing());
		assertFalse(picker.isFinishing());
		row(picker, chosen.getPath()).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(picker::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The positive button finishes the picker with RESULT_OK and the file's file: URI as data.
		assertEquals(Uri.fromFile(chosen), shadowOf(picker).getResultIntent().getData());
	}

	/** The picker's row of that path, as the list shows it. */
	private static View row(FileListActivity picker, String path) {
		// indexOf gives -1 for a path that is not listed, and index 0 is the current-folder or up
		// row. Both fail the check, which has path as its message.
		int position = FileListActivity.getFilePaths(picker).indexOf(path);
		assertTrue(path, position > 0);
		return picker.listView.getAdapter().getView(position, null, picker.listView);
	}
}

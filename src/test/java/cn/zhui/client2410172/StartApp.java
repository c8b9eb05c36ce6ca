/*
 * Starts StubServer, launches the main activity under Robolectric at 360×640 dp xhdpi, prints
 * every visible text on the home screen and any showing dialog, and saves a PNG of the screen.
 * `start` waits for the home title to load before printing or drawing, so the output shows the
 * loaded screen. `printTexts` walks the view tree depth-first. `screenshot` lays out and draws the
 * window into a bitmap, which needs the native graphics mode set on the class.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (README): the server stand-in, then the launcher under Robolectric; saves
 * target/start.png and prints the texts the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.start();
		// setup runs the activity through create, start, resume and visible, so its window and
		// views exist.
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// The home title fills in only after the server answers, so an empty title means the
		// screen has not loaded yet.
		Ui.waitFor(() -> ((TextView) activity.findViewById(R.id.home_title)).getText().length() > 0);
		System.out.println("screen " + activity.getClass().getName() + ":");
		printTexts(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:");
			printTexts(dialog.getWindow().getDecorView());
		}
		screenshot(activity, "target/start.png");
	}

	static void printTexts(View view) {
		// A view that is GONE or INVISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so only labels the screen actually shows get printed.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	static void screenshot(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// At xhdpi (density 2) the 360×640 dp screen is 720×1280 px, the bitmap size.
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		// Measuring and laying out at exactly the display size gives the views real bounds before
		// drawing, since nothing else has laid out the window.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist; the path is relative to the working directory.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
	}
}

package cn.zhui.client2410172;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Runs the main looper while background tasks work, until what a test waits for shows. */
final class Ui {
	private Ui() {
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The alert that shows this message, once it shows. */
	static AlertDialog waitForAlert(String message) {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).equals(message));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}
}

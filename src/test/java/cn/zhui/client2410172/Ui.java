/*
 * All waiting goes through waitFor, which runs the main looper's queued tasks and then sleeps
 * briefly before each check, so results posted from other threads can arrive. The helpers for
 * dialogs, the home and started screens are just conditions handed to it. open is tap followed by
 * started. started reads its intent through next, which removes that intent from the activity's
 * shadow, so each call takes a different one.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The tests' shared steps: runs the main looper until what a test waits for shows, opens the home and the screens it starts, finds buttons and dialogs. */
final class Ui {
	private Ui() {
	}

	/**
	 * Polls condition and fails the test after 20 seconds of wall-clock time. The last idle runs
	 * whatever the satisfying step posted, so waitFor(() -> true) is one pass of the looper; the
	 * tests use it to flush pending work.
	 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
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

	/** Waits until no request has reached the stand-in for pause milliseconds. */
	static void settle(List<String> requests, long pause) throws InterruptedException {
		// Compares the list's size before and after each sleep and returns once a whole pause
		// passes with no growth. For example, sizes 3 then 3 return after one sleep, while 3 then
		// 5 start another round.
		int seen;
		do {
			seen = requests.size();
			Thread.sleep(pause);
		} while (requests.size() != seen);
	}

	/** The alert that shows this message, once it shows. */
	static AlertDialog waitForAlert(String message) {
		// Only the latest dialog is checked, so an alert covered by a newer dialog never matches.
		// String.valueOf turns a missing message into "null" instead of throwing.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).equals(message));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The dialog titled so, once it shows. */
	static AlertDialog waitForTitled(String title) {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& title.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The button with that text in view or among its descendants, or null. */
	static Button button(View view, String text) {
		// Depth-first in child order, so the first match wins; the instanceof test in the loop
		// skips views that aren't groups.
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The home screen, once its buttons show. */
	static main home() {
		// The home_actions row fills after setup, so the wait makes sure tap has buttons to find.
		main home = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> ((LinearLayout) home.findViewById(R.id.home_actions)).getChildCount() > 0);
		return home;
	}

	/** Taps the home's button with that title. */
	static void tap(main home, String title) {
		tap((LinearLayout) home.findViewById(R.id.home_actions), title);
	}

	/** Taps the button with that title among the children of bar. */
	static void tap(LinearLayout bar, String title) {
		// Every child is cast to TextView, so a child of another kind throws ClassCastException;
		// the first exact text match is clicked.
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (((TextView) bar.getChildAt(i)).getText().toString().equals(title)) {
				bar.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no button " + title);
	}

	/** The intent that from starts for a result next, once it does. */
	static Intent next(Activity from) {
		// peek leaves the intent queued while waiting, and the get call below then removes it.
		waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		return shadowOf(from).getNextStartedActivityForResult().intent;
	}

	/** The screen that from starts for a result next, built, once the main looper has run. */
	static BaseActivity started(Activity from) {
		// The intent's component is never checked: the screen is always built as BaseActivity. The
		// idle runs work posted during setup.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, next(from)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** Taps the home's button with that title and opens the screen it starts. */
	static BaseActivity open(main home, String title) {
		tap(home, title);
		return started(home);
	}
}

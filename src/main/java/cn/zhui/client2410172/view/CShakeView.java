/*
 * Runs the shake screen. bind inflates the layout, prepares a swinging rotate animation and the
 * shake sound, and builds a ShakeDetector that reports to ShakeHandler; only then does
 * CShakeViewController start shaking. A shake calls startShake or restartShake. Both raise the
 * shaking flag and query the server with ShakeLoadRunnable on a new thread. The answer ends in
 * showResult or showMessage, and both clear the flag so that the next shake counts. The activity's
 * resume and pause callbacks receive the controller and the detector, and the static accessors
 * expose the views, animation, sound player and detector to the helper classes.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.CShakeViewController;
import unnamed.FeedItem;
import unnamed.ShakeDetector;
import unnamed.ShakeHandler;
import unnamed.ShakeLoadRunnable;
import unnamed.ShakePauseCallback;
import unnamed.ShakeResumeCallback;
import unnamed.SoundPlayer;

/**
 * Shake (list types 11, 12, 18 and 19): a shake of the device (ShakeDetector, ShakeHandler) plays
 * a sound, swings the hand or the result shown, and asks the server what the shake found; the
 * result shows in the card of the list type. A shake while one is asked is not taken.
 */
public class CShakeView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem item;
	private View handView;
	private TextView hintView;
	private View resultView;
	private View type11View;
	private View type12View;
	private View type18View;
	private View type19View;
	private int resultType;
	/**
	 * Set while a server query runs and cleared by showResult and showMessage; other code reads it
	 * through isShaking.
	 */
	private boolean shaking;
	private Animation shakeAnimation;
	private SoundPlayer soundPlayer;
	private ShakeDetector shakeDetector;

	public CShakeView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		inflate(activity, R.layout.shake, this);
		handView = findViewById(R.id.shake_hand);
		hintView = (TextView) findViewById(R.id.shake_hint);
		resultView = findViewById(R.id.shake_result);
		type11View = findViewById(R.id.shake_result_11);
		type12View = findViewById(R.id.shake_result_12);
		type18View = findViewById(R.id.shake_result_18);
		type19View = findViewById(R.id.shake_result_19);
		// Swings from -15 to 15 degrees about the view's centre at 150 ms per sweep; REVERSE with
		// 3 repeats plays four sweeps, back and forth twice, about 600 ms in all.
		shakeAnimation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		shakeAnimation.setDuration(150);
		shakeAnimation.setRepeatCount(3);
		shakeAnimation.setRepeatMode(Animation.REVERSE);
		soundPlayer = new SoundPlayer(activity);
		soundPlayer.load(1, R.raw.shake);
		shakeDetector = new ShakeDetector(activity, new ShakeHandler(this));
		CShakeViewController controller = new CShakeViewController(this);
		// Called last, once every field that a shake uses has been set.
		controller.startShake();
		activity.setRefreshAction(new ShakeResumeCallback(controller));
		activity.setPauseCallback(new ShakePauseCallback(shakeDetector));
	}

	/** A shake with no result showing: the hand swings while the server is asked. */
	public void startShake() {
		// The flag is raised before the thread starts, so a second shake during the query already
		// sees it.
		shaking = true;
		handView.startAnimation(shakeAnimation);
		new Thread(new ShakeLoadRunnable(this)).start();
	}

	/** A shake over a result: the server is asked again; the result stays until the next shows. */
	public void restartShake() {
		// Unlike startShake, this does not animate the hand.
		shaking = true;
		new Thread(new ShakeLoadRunnable(this)).start();
	}

	/** What the shake found, in the card of the list type; the next shake is taken. */
	public static void showResult(CShakeView view, FeedItem found) {
		view.shaking = false;
		// The card is chosen by the action's list type, not by anything in the found item.
		view.resultType = view.item.listType;
		View card = view.typeView(view.resultType);
		// Exactly one of the four cards stays visible; for list type 12, only type12View shows.
		view.type11View.setVisibility(card == view.type11View ? VISIBLE : GONE);
		view.type12View.setVisibility(card == view.type12View ? VISIBLE : GONE);
		view.type18View.setVisibility(card == view.type18View ? VISIBLE : GONE);
		view.type19View.setVisibility(card == view.type19View ? VISIBLE : GONE);
		((TextView) card.findViewById(R.id.shake_title)).setText(found.title);
		((TextView) card.findViewById(R.id.shake_info)).setText(found.info);
		// The picture is requested at 90 density-independent pixels; at density 1.5 that is 135
		// pixels.
		int size = (int) (90 * view.getResources().getDisplayMetrics().density);
		// A non-empty image address is turned into a sized URL by AppLog.buildImageUrl; any other
		// address is passed on unchanged.
		view.activity.imageLoader.loadImage(view.activity, found.imageUrl.equals("") ? "" : AppLog.buildImageUrl(view.activity, found.imageUrl, size),
				(ImageView) card.findViewById(R.id.shake_image), view.activity.defaultImage, 0, 0, null, 0);
		view.resultView.setVisibility(VISIBLE);
	}

	/** Nothing found: the hint tells why; the next shake is taken. */
	public static void showMessage(CShakeView view, String message) {
		view.shaking = false;
		// Only the hint changes; the result card keeps whatever it showed before.
		view.hintView.setText(message);
		view.hintView.setVisibility(VISIBLE);
	}

	/** The card of a list type; 11 for a type of none of the four. */
	private View typeView(int type) {
		switch (type) {
		case 12:
			return type12View;
		case 18:
			return type18View;
		case 19:
			return type19View;
		default:
			return type11View;
		}
	}

	public static BaseActivity getActivity(CShakeView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CShakeView view) {
		return view.item;
	}

	public static boolean isShaking(CShakeView view) {
		return view.shaking;
	}

	public static View getResultView(CShakeView view) {
		return view.resultView;
	}

	public static int getResultType(CShakeView view) {
		return view.resultType;
	}

	public static View getType11View(CShakeView view) {
		return view.type11View;
	}

	public static View getType12View(CShakeView view) {
		return view.type12View;
	}

	public static View getType18View(CShakeView view) {
		return view.type18View;
	}

	public static View getType19View(CShakeView view) {
		return view.type19View;
	}

	public static Animation getShakeAnimation(CShakeView view) {
		return view.shakeAnimation;
	}

	public static View getHintView(CShakeView view) {
		return view.hintView;
	}

	public static SoundPlayer getSoundPlayer(CShakeView view) {
		return view.soundPlayer;
	}

	public static ShakeDetector getShakeDetector(CShakeView view) {
		return view.shakeDetector;
	}
}

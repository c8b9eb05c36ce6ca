/*
 * Shows the MapItem passed in the "mapitem" extra as a card. onCreate fixes the picture's size and
 * adds MapCardLayout. That layout creates the views, hands them back through the setters, and
 * calls showCard. showCard then posts MapCardUpdater, which reads the card and the views through
 * the getters.
 */
package cn.zhui.client2410172;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardLayout;
import unnamed.MapCardUpdater;
import unnamed.MapItem;

/**
 * A place's card, opened from a marker of the map list: its picture, title, address, intro and
 * phone, and a button that dials the phone.
 */
public class MapCardActivity extends BaseActivity {
	private MapItem card;
	private ImageView imageView;
	private TextView titleText;
	private TextView addressText;
	private TextView introText;
	private TextView phoneText;
	private View callButton;
	private int imageWidth;
	private int imageHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		card = (MapItem) getIntent().getSerializableExtra("mapitem");
		// The picture is as wide as the screen, using BaseActivity's screenWidth.
		imageWidth = screenWidth;
		// 160 dp converted to pixels. At density 2.0, for example, this gives 320 px.
		imageHeight = (int) (160 * getResources().getDisplayMetrics().density);
		contentLayout.addView(new MapCardLayout(this, this));
	}

	/** Fills the card once its views are set. */
	public static void showCard(MapCardActivity activity) {
		// Posting runs the update on the UI thread after the current work finishes, for example
		// after the layout's constructor has set every view.
		activity.handler.post(new MapCardUpdater(activity));
	}

	public static MapItem getCard(MapCardActivity activity) {
		return activity.card;
	}

	public static ImageView getImageView(MapCardActivity activity) {
		return activity.imageView;
	}

	public static void setImageView(MapCardActivity activity, ImageView view) {
		activity.imageView = view;
	}

	public static int getImageWidth(MapCardActivity activity) {
		return activity.imageWidth;
	}

	public static int getImageHeight(MapCardActivity activity) {
		return activity.imageHeight;
	}

	public static TextView getTitleText(MapCardActivity activity) {
		return activity.titleText;
	}

	public static void setTitleText(MapCardActivity activity, TextView view) {
		activity.titleText = view;
	}

	public static TextView getAddressText(MapCardActivity activity) {
		return activity.addressText;
	}

	public static void setAddressText(MapCardActivity activity, TextView view) {
		activity.addressText = view;
	}

	public static TextView getIntroText(MapCardActivity activity) {
		return activity.introText;
	}

	public static void setIntroText(MapCardActivity activity, TextView view) {
		activity.introText = view;
	}

	public static TextView getPhoneText(MapCardActivity activity) {
		return activity.phoneText;
	}

	public static void setPhoneText(MapCardActivity activity, TextView view) {
		activity.phoneText = view;
	}

	public static View getCallButton(MapCardActivity activity) {
		return activity.callButton;
	}

	/**
	 * Takes a RelativeLayout but stores it as a plain View.
	 */
	public static void setCallButton(MapCardActivity activity, RelativeLayout view) {
		activity.callButton = view;
	}
}

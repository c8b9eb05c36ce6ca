/*
 * Drives the home's map-list and shake screens under Robolectric against a local StubServer that
 * is started fresh before each test. open taps a home button and builds the started BaseActivity
 * without creating it, so a caller can add sensors before setup (the shake test) or set it up at
 * once. openMap sets it up, waits for the map's two overlays and stores the map and its marker
 * overlay in the shared fields. The map tests then tap markers, follow the place card, use the
 * locate button and drive the lifecycle, while the shake test sends accelerometer events and
 * counts what the server recorded.
 */
package cn.zhui.client2410172;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import cn.zhui.client2410172.view.CListMapView;
import cn.zhui.client2410172.view.CShakeView;
import stubserver.StubServer;

/** The home's 附近门店 (a map list), the place card it opens, and 摇一摇 (shake). */
@RunWith(RobolectricTestRunner.class)
public class MapShakeTest {
	private StubServer server;
	/**
	 * Only openMap fills map and markers, so they stay null in tests that never call it.
	 */
	private MapView map;
	private ItemizedOverlay markers;

	@Before
	public void setUp() throws Exception {
		// The server's requests list and data object are what the assertions read, so each test
		// starts from a new server.
		server = StubServer.start();
	}

	/** Taps the home's button titled title; returns the screen it starts, not yet created. */
	private static ActivityController<BaseActivity> open(String title) {
		main home = Ui.home();
		Ui.tap(home, title);
		// Without setup the activity is built but not created, which lets the caller change system
		// services before its views register with them.
		return Robolectric.buildActivity(BaseActivity.class, Ui.next(home));
	}

	private ActivityController<BaseActivity> openMap() {
		// setup runs create, start and resume, so the map view exists and the list request has
		// been sent before getMapView is read.
		ActivityController<BaseActivity> controller = open("附近门店").setup();
		map = CListMapView.getMapView();
		// Overlay index 1 is read right after this, so waiting until there are two overlays keeps
		// get(1) in range while the list loads.
		Ui.waitFor(() -> map.getOverlays().size() == 2);
		markers = (ItemizedOverlay) map.getOverlays().get(1);
		return controller;
	}

	private static String text(View view, int id) {
		// The id must name a TextView inside view, or the cast or the dereference throws.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void aMapListShowsItsMarkersAndASecondTapOpensThePlaceCard() {
		BaseActivity screen = openMap().get();
		// Map points are in millionths of a degree, as the locate test shows: a 31.25 fix becomes
		// 31250000.
		assertEquals(new GeoPoint(31230400, 121473700), map.getMapCenter());
		assertEquals(14, map.getZoomLevel());
		assertEquals(3, markers.size());
		View popup = CListMapView.getPopupView();
		assertEquals(View.GONE, popup.getVisibility());

		// The first tap on a marker only shows its popup, and a tap on empty ground hides it
		// again.
		map.tap(markers.getItem(0).getPoint());
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("追生活旗舰店", text(popup, R.id.title));
		map.tap(new GeoPoint(30000000, 120000000));
		assertEquals(View.GONE, popup.getVisibility());
		// The marker's second tap opens the card even though the popup was hidden in between.
		map.tap(markers.getItem(0).getPoint());
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), intent.getComponent().getClassName());

		MapCardActivity activity = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
		View card = activity.getWindow().getDecorView();
		// The card fills from a server answer, so the other fields are read only after row_value
		// has text.
		Ui.waitFor(() -> text(card, R.id.row_value).length() > 0);
		assertEquals("追生活旗舰店", text(card, R.id.base_title));
		assertEquals("上海市黄浦区南京东路100号", text(card, R.id.card_username));
		assertEquals("全品类旗舰店，周末有会员活动", text(card, R.id.card_summary));
		assertEquals("02160000001", text(card, R.id.card_zhuitime));
		// Only the prefix is matched because the card adds a Width it derives itself.
		Ui.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/photo/shop1.png?Width=")));
		// A tap on the main frame dials the phone number shown, as an ACTION_DIAL intent with a
		// tel: address.
		card.findViewById(R.id.card_mainframe).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02160000001", dial.getDataString());
	}

	@Test
	public void anItemWithoutCoordinatesGetsNoMarkerAndTheOthersKeepTheirOwn() {
		openMap();
		// the second row has no coordinates: the second marker is the third row's
		map.tap(markers.getItem(1).getPoint());
		assertEquals("城东分店", text(CListMapView.getPopupView(), R.id.title));
		// The request count is taken before the tap, so the search below covers only what this tap
		// sends.
		int sent = server.requests.size();
		map.tap(markers.getItem(1).getPoint());
		// its default action (关于我们, type 2) runs, not the second row's
		Ui.waitFor(() -> server.requests.subList(sent, server.requests.size()).stream()
				.anyMatch(r -> r.startsWith("/content/Html.aspx?&ZID=1&ActionID=102&SourceID=1")));
		// List.aspx would be the second row's action, and it must not be asked.
		assertFalse(server.requests.subList(sent, server.requests.size()).stream().anyMatch(r -> r.startsWith("/content/List.aspx")));
	}

	@Test
	public void theLocateButtonFollowsTheDeviceAndTheScreenReachesTheMap() {
		ActivityController<BaseActivity> controller = openMap();
		// The screen's content view is the first child of contentLayout.
		CListMapView view = (CListMapView) controller.get().contentLayout.getChildAt(0);
		LocationManager locations = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
		View locate = CListMapView.getLocateButton(view);
		// The first click starts the location client and the compass, and the second stops both
		// and removes every location listener.
		locate.performClick();
		Ui.waitFor(() -> CListMapView.getLocationClient(view).isStarted());
		assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.25);
		fix.setLongitude(121.5);
		fix.setAccuracy(30);
		// The simulated GPS fix moves the map center at a scale of one million: 31.25 becomes
		// 31250000 and 121.5 becomes 121500000.
		shadowOf(locations).simulateLocation(fix);
		Ui.waitFor(() -> map.getMapCenter().equals(new GeoPoint(31250000, 121500000)));
		assertEquals(30f, CListMapView.getLocationOverlay(view).getMyLocation().accuracy, 0f);
		locate.performClick();
		Ui.waitFor(() -> !CListMapView.getLocationClient(view).isStarted());
		assertFalse(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());

		// The map is told of each pause, resume and destroy of the screen.
		assertTrue(map.resumed);
		controller.pause();
		assertFalse(map.resumed);
		controller.resume();
		assertTrue(map.resumed);
		// The state is saved at zoom 14 and the zoom is then set to 3; restoring brings back 14,
		// so the zoom is carried in the saved bundle.
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		map.getController().setZoom(3);
		controller.restoreInstanceState(state);
		assertEquals(14, map.getZoomLevel());
		controller.pause().stop().destroy();
		assertTrue(map.destroyed);
	}

	/** A shake of the device: a pull of about 3 g. */
	private static void shake(SensorManager sensors) {
		// The values give a magnitude of sqrt(625 + 100 + 96.04) ≈ 28.65 m/s², about 2.9 g.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {25f, 10f, 9.8f}).build());
	}

	@Test
	public void aShakePlaysTheSoundAndShowsWhatTheServerFound() throws Exception {
		// The accelerometer has to exist in the shadow SensorManager before setup, when the shake
		// view looks it up.
		ActivityController<BaseActivity> controller = open("摇一摇");
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		CShakeView view = (CShakeView) controller.setup().get().contentLayout.getChildAt(0);
		// The server appends one entry to "shaken" for every shake request it answers, so before
		// is the count from earlier runs.
		JSONArray shaken = server.data.getJSONArray("shaken");
		int before = shaken.length();

		shake(sensors);
		// The hint hides as soon as a shake is taken.
		assertEquals(View.INVISIBLE, CShakeView.getHintView(view).getVisibility());
		// a second shake while the first is asked is not taken
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		shake(sensors);
		Ui.waitFor(() -> CShakeView.getResultView(view).getVisibility() == View.VISIBLE);
		// Exactly one new entry shows that the second shake sent no request.
		assertEquals(before + 1, shaken.length());
		View card = CShakeView.getType11View(view);
		assertEquals(View.VISIBLE, card.getVisibility());
		assertEquals(shaken.getJSONObject(before).getString("Title"), text(card, R.id.shake_title));
		// The sound plays once for each shake that is taken. The count reaches 2 after the later
		// shake.
		assertEquals(1, shadowOf(CShakeView.getSoundPlayer(view).soundPool).getResourcePlaybacks(R.raw.shake).size());

		// a shake over a result swings it and asks again
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		shake(sensors);
		// A shake taken over a shown result starts the view's shake animation on the card while
		// the next request runs.
		assertSame(CShakeView.getShakeAnimation(view), card.getAnimation());
		// isShaking turns false once the new answer is shown, so the second entry and title are
		// read only after that.
		Ui.waitFor(() -> !CShakeView.isShaking(view));
		assertEquals(before + 2, shaken.length());
		assertEquals(shaken.getJSONObject(before + 1).getString("Title"), text(card, R.id.shake_title));
		assertEquals(2, shadowOf(CShakeView.getSoundPlayer(view).soundPool).getResourcePlaybacks(R.raw.shake).size());
	}
}

/*
 * Runs once per process, before any screen. It restores the saved login string, registers the
 * WeChat API, and starts the map engine. Its static fields carry session and link data between
 * screens. ActivityList records every screen that registers, so exit() can finish them all at
 * once.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.MapGeneralListener;
import unnamed.UrlHelper;

import java.util.ArrayList;

/** The app: holds the running screens so that leaving the app can close them all. */
public class MyApplication extends Application {
	public static MyApplication instance;
	/**
	 * Static, so every screen can register with it before or after instance is set.
	 */
	public static final ActivityList activityManager = new ActivityList();
	/** The shop's session, from the phone login (which makes it the login string) or the login check. */
	public static String session = "";
	/** The login screen's two links (the terms and the privacy policy), from the login check. */
	public static String primaryLinkUrl = "";
	public static String secondaryLinkUrl = "";
	/** WeChat, for sharing: made and registered with the app's id at start. */
	public static IWXAPI wxApi;
	/** The map engine, set up at start with the app's key; a refused key clears mapKeyValid. */
	public BMapManager mapManager;
	public boolean mapKeyValid = true;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Restores the login string saved under "loginstr". If nothing was saved it is "".
		UrlHelper.loginString = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_app_id));
		wxApi.registerApp(getString(R.string.weixin_app_id));
		mapManager = new BMapManager(this);
		// Starts the map engine. MapGeneralListener receives the engine's answers.
		mapManager.init(getString(R.string.baidu_map_key), new MapGeneralListener());
	}

	/** Leaving the app: every running screen finishes (activityManager.finishAll()). */
	public void exit() {
		activityManager.finishAll();
	}

	/** The app's screens, in the order they opened; each adds itself and goes when destroyed. */
	public static final class ActivityList {
		private final ArrayList<Activity> activities = new ArrayList<Activity>();

		public void add(Activity activity) {
			activities.add(activity);
		}

		public void remove(Activity activity) {
			activities.remove(activity);
		}

		public void finishAll() {
			// Loops over a copy, so a remove() made during the loop cannot disturb the iteration.
			for (Activity activity : new ArrayList<Activity>(activities)) {
				activity.finish();
			}
			// Cleared afterwards, so no finished screen stays listed. A screen added twice is kept
			// twice, and remove() drops only one of the two entries.
			activities.clear();
		}
	}
}

/*
 * Receives the map library's general state callbacks, logs each one and warns the user with the
 * network_error toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2410172.MyApplication;
import cn.zhui.client2410172.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {
	public final void onGetNetworkState(int state) {
		AppLog.log("MyGeneralListener", "onGetNetworkState error is " + state);
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
	}

	public final void onGetPermissionState(int state) {
		AppLog.log("MyGeneralListener", "onGetPermissionState error is " + state);
		// Only a permission state of 0 marks the map key invalid on the application instance;
		// other values are only logged.
		if (state == 0) {
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
			MyApplication.instance.mapKeyValid = false;
		}
	}
}

/*
 * Stand-in for the maker's own socket push client (cn.zhui.push.TuisongService), which no
 * registry serves: a push service is a server that commands the device, and there is none here.
 * It is a plain service that starts and stops, so that the local settings' "socket" choice runs.
 * See stubs/README.md.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

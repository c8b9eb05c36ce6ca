/*
 * Binder for CheckNewService that holds no state of its own.
 */
package unnamed;

import android.os.Binder;

import cn.zhui.client2410172.CheckNewService;

public final class CheckNewBinder extends Binder {

	public CheckNewBinder(CheckNewService service) {
	}
}

/*
 * Posted when the loaded region list is empty. When run, it posts a CityListErrorTask to the same
 * handler, which shows the message.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

final class CityListEmptyTask implements Runnable {
	final CityListLoadTask owner;

	CityListEmptyTask(CityListLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.getHandler(owner.owner.view).post(
				new CityListErrorTask(this));
	}
}

/*
 * Last step of the empty-list path. It reaches the address view through CityListEmptyTask and
 * CityListLoadTask and shows the empty-region message on the handler's thread.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

final class CityListErrorTask implements Runnable {
	private CityListEmptyTask task;

	CityListErrorTask(CityListEmptyTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Shows string resource R.string.region_list_empty through the same call CityListResultTask uses.
		WeShopReceiverAddressAddView.showMessage(task.owner.owner.view,
				WeShopReceiverAddressAddView.getActivity(task.owner.owner.view),
				task.owner.owner.view.getResources().getString(
						R.string.region_list_empty));
	}
}

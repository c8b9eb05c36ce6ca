package unnamed;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

final class CityListResultTask implements Runnable {
	private CityListLoadTask owner;
	private CityListInfo result;

	CityListResultTask(CityListLoadTask owner, CityListInfo result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		// Shows the city load message through the view's showMessage(view, context, message).
		WeShopReceiverAddressAddView.showMessage(owner.owner.view,
				WeShopReceiverAddressAddView.getActivity(owner.owner.view),
				result.status.message);
	}
}

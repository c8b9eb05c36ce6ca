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
		// Shows the city load message a.b through the view's a(view, context, message).
		WeShopReceiverAddressAddView.a(owner.owner.view,
				WeShopReceiverAddressAddView.a(owner.owner.view),
				result.a.message);
	}
}

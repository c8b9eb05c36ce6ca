package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

public final class CityPickResultListener implements
		ActivityResultListener {
	private WeShopReceiverAddressAddView view;

	public CityPickResultListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Items go from broad to narrow: index 0 sets d (Province), 1 sets e (City) and 2 sets f
		// (District), the order AddressSaveTask sends them in.
		if (requestCode == 60234 && resultCode == 10000) {
			WeShopReceiverAddressAddView.a(view, data
					.getParcelableArrayListExtra("preCity"));
			// A null or empty list changes nothing.
			if (WeShopReceiverAddressAddView.c(view) != null
					&& WeShopReceiverAddressAddView.c(view).size() > 0) {
				WeShopReceiverAddressAddView.d(view).setText(
						((CityItem) WeShopReceiverAddressAddView.c(view).get(0)).b);
				WeShopReceiverAddressAddView.e(view).d = ((CityItem) WeShopReceiverAddressAddView
						.c(view).get(0)).a;
				// A shorter list clears the later labels and ids, so none stays from an earlier pick.
				WeShopReceiverAddressAddView.f(view).setText("");
				WeShopReceiverAddressAddView.g(view).setText("");
				WeShopReceiverAddressAddView.e(view).e = 0;
				WeShopReceiverAddressAddView.e(view).f = 0;
				if (WeShopReceiverAddressAddView.c(view).size() > 1) {
					WeShopReceiverAddressAddView.f(view).setText(
							((CityItem) WeShopReceiverAddressAddView.c(view).get(1)).b);
					WeShopReceiverAddressAddView.e(view).e = ((CityItem) WeShopReceiverAddressAddView
							.c(view).get(1)).a;
					if (WeShopReceiverAddressAddView.c(view).size() > 2) {
						WeShopReceiverAddressAddView.g(view).setText(
								((CityItem) WeShopReceiverAddressAddView.c(view).get(2)).b);
						WeShopReceiverAddressAddView.e(view).f = ((CityItem) WeShopReceiverAddressAddView
								.c(view).get(2)).a;
					}
				}
			}
		}
	}
}

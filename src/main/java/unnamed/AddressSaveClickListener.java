package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements
		android.view.View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public AddressSaveClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// A zero Province, City or District id counts as not chosen. Each check stops at the first
		// failure with its own toast.
		if (WeShopReceiverAddressAddView.e(view).d == 0
				|| WeShopReceiverAddressAddView.e(view).e == 0
				|| WeShopReceiverAddressAddView.e(view).f == 0)
			Toast.makeText(WeShopReceiverAddressAddView.a(view), 0x7f070175, 0)
					.show();
		else if (WeShopReceiverAddressAddView.h(view).getText().length() == 0)
			Toast.makeText(WeShopReceiverAddressAddView.a(view), 0x7f070176, 0)
					.show();
		else {
			// Fields are written as each check passes, so a later failure leaves the earlier
			// fields already stored.
			WeShopReceiverAddressAddView.e(view).g = WeShopReceiverAddressAddView.h(
					view).getText().toString();
			if (WeShopReceiverAddressAddView.i(view).getText().length() == 0)
				Toast.makeText(WeShopReceiverAddressAddView.a(view), 0x7f070177, 0)
						.show();
			else {
				WeShopReceiverAddressAddView.e(view).name = WeShopReceiverAddressAddView.i(
						view).getText().toString();
				if (WeShopReceiverAddressAddView.j(view).getText().length() == 0)
					Toast.makeText(WeShopReceiverAddressAddView.a(view),
							0x7f070178, 0).show();
				else {
					WeShopReceiverAddressAddView.e(view).mobile = WeShopReceiverAddressAddView.j(
							view).getText().toString();
					if (WeShopReceiverAddressAddView.k(view).getText().length() == 0)
						Toast.makeText(WeShopReceiverAddressAddView.a(view),
								0x7f070179, 0).show();
					else {
						WeShopReceiverAddressAddView.e(view).j = WeShopReceiverAddressAddView.k(
								view).getText().toString();
						// Full address text joins the three region labels and the street with
						// spaces, for example "P C D No.5".
						WeShopReceiverAddressAddView.e(view).address = (new StringBuilder())
								.append(WeShopReceiverAddressAddView.d(view).getText())
								.append(" ")
								.append(WeShopReceiverAddressAddView.f(view).getText())
								.append(" ")
								.append(WeShopReceiverAddressAddView.g(view).getText())
								.append(" ").append(
										WeShopReceiverAddressAddView.e(view).g).toString();
						// l(view) supplies the IsDefault flag sent with the request.
						WeShopReceiverAddressAddView.e(view).isDefault = WeShopReceiverAddressAddView.l(view);
						// Show the progress dialog before the thread starts. AddressSaveTask
						// closes it on every path.
						view.a.show();
						(new Thread(new AddressSaveTask(this))).start();
					}
				}
			}
		}
	}
}

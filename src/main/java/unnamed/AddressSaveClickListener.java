/*
 * Checks the receiver-address form when save is clicked. If every check passes, it copies the form
 * into the view's shared ReceiverInfo and starts an AddressSaveTask on a new thread to save it.
 * The checks run in a fixed order: region ids, street, name, mobile, then post code. The first
 * empty field shows its toast and stops the save, but fields that passed before it are already
 * written into the info object. The progress dialog is shown here, and AddressSaveTask dismisses
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements
		android.view.View.OnClickListener {
	/**
	 * The address form that supplies every input; AddressSaveTask reaches the form and its dialog
	 * through this field.
	 */
	final WeShopReceiverAddressAddView view;

	public AddressSaveClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// A region id of 0 means that level was never picked. CityPickResultListener resets the
		// city and district ids to 0 on each new pick, so a province-only pick fails here.
		if (WeShopReceiverAddressAddView.getInfo(view).provinceId == 0
				|| WeShopReceiverAddressAddView.getInfo(view).cityId == 0
				|| WeShopReceiverAddressAddView.getInfo(view).districtId == 0)
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_region_empty, Toast.LENGTH_SHORT)
					.show();
		else if (WeShopReceiverAddressAddView.getStreetEdit(view).getText().length() == 0)
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_street_empty, Toast.LENGTH_SHORT)
					.show();
		else {
			WeShopReceiverAddressAddView.getInfo(view).street = WeShopReceiverAddressAddView.getStreetEdit(
					view).getText().toString();
			if (WeShopReceiverAddressAddView.getNameEdit(view).getText().length() == 0)
				Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_name_empty, Toast.LENGTH_SHORT)
						.show();
			else {
				WeShopReceiverAddressAddView.getInfo(view).name = WeShopReceiverAddressAddView.getNameEdit(
						view).getText().toString();
				if (WeShopReceiverAddressAddView.getMobileEdit(view).getText().length() == 0)
					Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
							R.string.address_mobile_empty, Toast.LENGTH_SHORT).show();
				else {
					WeShopReceiverAddressAddView.getInfo(view).mobile = WeShopReceiverAddressAddView.getMobileEdit(
							view).getText().toString();
					if (WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().length() == 0)
						Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
								R.string.address_postcode_empty, Toast.LENGTH_SHORT).show();
					else {
						WeShopReceiverAddressAddView.getInfo(view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(
								view).getText().toString();
						// The display address joins the three region labels and the street with
						// single spaces. For example, labels "A", "B", "C" and street "1 Main St"
						// give "A B C 1 Main St".
						WeShopReceiverAddressAddView.getInfo(view).address = WeShopReceiverAddressAddView.getProvinceText(view).getText()
								+ " " + WeShopReceiverAddressAddView.getCityText(view).getText()
								+ " " + WeShopReceiverAddressAddView.getDistrictText(view).getText()
								+ " " + WeShopReceiverAddressAddView.getInfo(view).street;
						// isDefaultChecked(view) supplies the IsDefault flag sent with the request.
						WeShopReceiverAddressAddView.getInfo(view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);
						// The dialog is shown before the thread starts, so it stays up for the
						// whole request.
						view.progressDialog.show();
						(new Thread(new AddressSaveTask(this))).start();
					}
				}
			}
		}
	}
}

/*
 * Applies the regions chosen in the picker to the address form when it returns request code 60234
 * with result 10000. The picked list is stored on the view. Its items then fill the province, city
 * and district labels and the matching ids in the view's ReceiverInfo. AddressSaveClickListener
 * checks those ids for zero before saving.
 */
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
		// Items go from broad to narrow: index 0 sets the Province, 1 the City and 2 the
		// District, the order AddressSaveTask sends them in.
		if (requestCode == 60234 && resultCode == 10000) {
			WeShopReceiverAddressAddView.setPickedRegions(view, data
					.getParcelableArrayListExtra("preCity"));
			// A null or empty list leaves every label and id unchanged, as does any other request
			// or result code.
			if (WeShopReceiverAddressAddView.getPickedRegions(view) != null
					&& WeShopReceiverAddressAddView.getPickedRegions(view).size() > 0) {
				WeShopReceiverAddressAddView.getProvinceText(view).setText(
						((CityItem) WeShopReceiverAddressAddView.getPickedRegions(view).get(0)).name);
				WeShopReceiverAddressAddView.getInfo(view).provinceId = ((CityItem) WeShopReceiverAddressAddView
						.getPickedRegions(view).get(0)).id;
				// A shorter list clears the later labels and ids, so none stays from an earlier pick.
				WeShopReceiverAddressAddView.getCityText(view).setText("");
				WeShopReceiverAddressAddView.getDistrictText(view).setText("");
				WeShopReceiverAddressAddView.getInfo(view).cityId = 0;
				WeShopReceiverAddressAddView.getInfo(view).districtId = 0;
				// With a two-item list, the province and city are set and the district stays ""
				// with id 0. Saving then shows the region-empty toast.
				if (WeShopReceiverAddressAddView.getPickedRegions(view).size() > 1) {
					WeShopReceiverAddressAddView.getCityText(view).setText(
							((CityItem) WeShopReceiverAddressAddView.getPickedRegions(view).get(1)).name);
					WeShopReceiverAddressAddView.getInfo(view).cityId = ((CityItem) WeShopReceiverAddressAddView
							.getPickedRegions(view).get(1)).id;
					if (WeShopReceiverAddressAddView.getPickedRegions(view).size() > 2) {
						WeShopReceiverAddressAddView.getDistrictText(view).setText(
								((CityItem) WeShopReceiverAddressAddView.getPickedRegions(view).get(2)).name);
						WeShopReceiverAddressAddView.getInfo(view).districtId = ((CityItem) WeShopReceiverAddressAddView
								.getPickedRegions(view).get(2)).id;
					}
				}
			}
		}
	}
}

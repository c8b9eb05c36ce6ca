/*
 * Submits the order on a tap. When a receiver is set, it shows the progress dialog and runs
 * OrderSubmitTask2 on a new thread; otherwise it shows an alert asking for a delivery address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

public final class OrderSubmitButtonListener implements View.OnClickListener {
	final WeShopOrderSubmitView owner;

	public OrderSubmitButtonListener(WeShopOrderSubmitView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopOrderSubmitView.getData(owner).receiver != null) {
			WeShopOrderSubmitView.getProgressDialog(owner).show();
			Thread loader = new Thread(new OrderSubmitTask2(this));
			loader.start();
		} else {
			WeShopOrderSubmitView
					.showAlert(
							owner,
							WeShopOrderSubmitView.getActivity(owner),
							"请填写收货地址！");
		}
	}
}

package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

final class QuantityConfirmListener implements
		android.view.View.OnClickListener {
	private QuantityDialogClickListener owner;

	QuantityConfirmListener(QuantityDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getQuantityDialog(owner.view).dismiss();
		// Total = unit price × pending count − discount + freight. For example, "12.50" × 3 − 5 + 8 = 40.50.
		// parseDouble throws on a non-numeric price.
		WeShopOrderSubmitView.setTotal(owner.view, Double.parseDouble(
				WeShopOrderSubmitView.getBuyItem(owner.view).price.value)
				* (double) WeShopOrderSubmitView.getPendingCount(owner.view)
				- WeShopOrderSubmitView.getDiscount(owner.view)
				+ WeShopOrderSubmitView.getFreight(owner.view));
		WeShopOrderSubmitView.getTotalText(owner.view).setText(WeShopOrderSubmitView.getCurrencySymbol(owner.view)
				+ String.format("%.2f", WeShopOrderSubmitView.getTotal(owner.view)));
		// The count is committed only on confirm. Cancel leaves it unchanged.
		WeShopOrderSubmitView.getBuyItem(owner.view).count = WeShopOrderSubmitView.getPendingCount(owner.view);
		WeShopOrderSubmitView.getCountText(owner.view).setText(String.valueOf(WeShopOrderSubmitView.getPendingCount(owner.view)));
	}
}

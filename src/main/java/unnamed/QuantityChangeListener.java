package unnamed;

import android.widget.Toast;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

/**
 * Records every range change as the pending count. The toast fires when count exceeds the stock, but the
 * count is still stored.
 */
final class QuantityChangeListener implements PriceChangeListener {
	private QuantityDialogClickListener owner;

	QuantityChangeListener(QuantityDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onQuantityChanged(int count) {
		WeShopOrderSubmitView.setPendingCount(owner.view, count);
		if (count > WeShopOrderSubmitView.getBuyItem(owner.view).stock)
			Toast.makeText(WeShopOrderSubmitView.getActivity(owner.view), "\u5E93\u5B58\u4E0D\u8DB3", Toast.LENGTH_SHORT)
					.show();
	}
}

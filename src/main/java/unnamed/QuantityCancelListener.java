package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

/**
 * Closes the quantity dialog only. The pending count is re-seeded from the committed count when the dialog next
 * opens.
 */
final class QuantityCancelListener implements
		android.view.View.OnClickListener {
	private QuantityDialogClickListener owner;

	QuantityCancelListener(QuantityDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getQuantityDialog(owner.view).dismiss();
	}
}

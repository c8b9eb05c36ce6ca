package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2410172.component.MyRange;
import cn.zhui.client2410172.view.WeShopOrderSubmitView;

public final class QuantityDialogClickListener implements
		android.view.View.OnClickListener {
	final WeShopOrderSubmitView view;

	public QuantityDialogClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Seed the pending count with the committed count on every open.
		// QuantityChangeListener updates it through the same call.
		WeShopOrderSubmitView.setPendingCount(view, WeShopOrderSubmitView.getBuyItem(view).count);
		// Build the quantity dialog on first use, reuse it afterwards
		if (WeShopOrderSubmitView.getQuantityDialog(view) == null) {
			WeShopOrderSubmitView.setQuantityDialog(view, new Dialog(WeShopOrderSubmitView.getActivity(view)));
			WeShopOrderSubmitView.getQuantityDialog(view).setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.getQuantityDialog(view).setContentView(R.layout.quantity_dialog);
			WeShopOrderSubmitView.getQuantityDialog(view).show();
			((TextView) WeShopOrderSubmitView.getQuantityDialog(view).findViewById(R.id.quantity_stock))
					.setText(String.valueOf(WeShopOrderSubmitView.getBuyItem(view).stock));
			MyRange myRange = (MyRange) WeShopOrderSubmitView.getQuantityDialog(view)
					.findViewById(R.id.quantity_range);
			myRange.setCount(WeShopOrderSubmitView.getBuyItem(view).count);
			// The upper bound is the stock, the same value shown in the text view above.
			myRange.setMax(WeShopOrderSubmitView.getBuyItem(view).stock);
			myRange.setOnChange(new QuantityChangeListener(this));
			WeShopOrderSubmitView.getQuantityDialog(view).findViewById(R.id.quantity_confirm)
					.setOnClickListener(new QuantityConfirmListener(this));
			WeShopOrderSubmitView.getQuantityDialog(view).findViewById(R.id.quantity_cancel)
					.setOnClickListener(new QuantityCancelListener(this));
		} else {
			// The range shows the committed quantity again, not a cancelled change.
			((MyRange) WeShopOrderSubmitView.getQuantityDialog(view).findViewById(R.id.quantity_range)).setCount(WeShopOrderSubmitView.getBuyItem(view).count);
			WeShopOrderSubmitView.getQuantityDialog(view).show();
		}
	}
}

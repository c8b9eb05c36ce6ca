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
			WeShopOrderSubmitView.getQuantityDialog(view).setContentView(0x7f030090);
			WeShopOrderSubmitView.getQuantityDialog(view).show();
			((TextView) WeShopOrderSubmitView.getQuantityDialog(view).findViewById(0x7f090259))
					.setText((new StringBuilder()).append(
							WeShopOrderSubmitView.getBuyItem(view).stock).toString());
			new MyRange(WeShopOrderSubmitView.getActivity(view));
			MyRange myRange = (MyRange) WeShopOrderSubmitView.getQuantityDialog(view)
					.findViewById(0x7f0901a1);
			myRange.setCount(WeShopOrderSubmitView.getBuyItem(view).count);
			// The upper bound is the stock, the same value shown in the text view above.
			myRange.setMax(WeShopOrderSubmitView.getBuyItem(view).stock);
			myRange.setOnChange(new QuantityChangeListener(this));
			WeShopOrderSubmitView.getQuantityDialog(view).findViewById(0x7f09025b)
					.setOnClickListener(new QuantityConfirmListener(this));
			WeShopOrderSubmitView.getQuantityDialog(view).findViewById(0x7f09025a)
					.setOnClickListener(new QuantityCancelListener(this));
		} else {
			// The range shows the committed quantity again, not a cancelled change.
			((MyRange) WeShopOrderSubmitView.getQuantityDialog(view).findViewById(0x7f0901a1)).setCount(WeShopOrderSubmitView.getBuyItem(view).count);
			WeShopOrderSubmitView.getQuantityDialog(view).show();
		}
	}
}

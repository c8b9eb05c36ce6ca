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
		// Seed the pending count with the committed quantity g on every open.
		// QuantityChangeListener updates it through the same call.
		WeShopOrderSubmitView.a(view, WeShopOrderSubmitView.e(view).g);
		// Build the quantity dialog on first use, reuse it afterwards
		if (WeShopOrderSubmitView.j(view) == null) {
			WeShopOrderSubmitView.a(view, new Dialog(WeShopOrderSubmitView.getActivity(view)));
			WeShopOrderSubmitView.j(view).setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.j(view).setContentView(0x7f030090);
			WeShopOrderSubmitView.j(view).show();
			((TextView) WeShopOrderSubmitView.j(view).findViewById(0x7f090259))
					.setText((new StringBuilder()).append(
							WeShopOrderSubmitView.e(view).e).toString());
			new MyRange(WeShopOrderSubmitView.getActivity(view));
			MyRange myRange = (MyRange) WeShopOrderSubmitView.j(view)
					.findViewById(0x7f0901a1);
			myRange.setCount(WeShopOrderSubmitView.e(view).g);
			// The upper bound is e, the same value shown in the text view above.
			myRange.setMax(WeShopOrderSubmitView.e(view).e);
			myRange.setOnChange(new QuantityChangeListener(this));
			WeShopOrderSubmitView.j(view).findViewById(0x7f09025b)
					.setOnClickListener(new QuantityConfirmListener(this));
			WeShopOrderSubmitView.j(view).findViewById(0x7f09025a)
					.setOnClickListener(new QuantityCancelListener(this));
		} else {
			// The range shows the committed quantity again, not a cancelled change.
			((MyRange) WeShopOrderSubmitView.j(view).findViewById(0x7f0901a1)).setCount(WeShopOrderSubmitView.e(view).g);
			WeShopOrderSubmitView.j(view).show();
		}
	}
}

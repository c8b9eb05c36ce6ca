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
		WeShopOrderSubmitView.j(owner.view).dismiss();
		// Total = price d.b × pending count − l + m. For example, "12.50" × 3 − 5 + 8 = 40.50.
		// parseDouble throws on a non-numeric price.
		WeShopOrderSubmitView.a(owner.view, Double.parseDouble(
				WeShopOrderSubmitView.e(owner.view).d.b)
				* (double) WeShopOrderSubmitView.k(owner.view)
				- WeShopOrderSubmitView.l(owner.view)
				+ WeShopOrderSubmitView.m(owner.view));
		WeShopOrderSubmitView.p(owner.view).setText((new StringBuilder())
				.append(WeShopOrderSubmitView.n(owner.view))
				.append(String.format("%.2f", new Object[] { Double
						.valueOf(WeShopOrderSubmitView.o(owner.view)) })).toString());
		// The quantity g is committed only on confirm. Cancel leaves it unchanged.
		WeShopOrderSubmitView.e(owner.view).g = WeShopOrderSubmitView.k(owner.view);
		WeShopOrderSubmitView.q(owner.view).setText((new StringBuilder()).append(
				WeShopOrderSubmitView.k(owner.view)).toString());
	}
}

package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopEvaluationView;

/**
 * Updates the remaining-characters label after each edit by replacing # in the template string
 * with the count.
 */
public final class EvaluationTextWatcher implements TextWatcher {
	private WeShopEvaluationView view;
	public EvaluationTextWatcher(WeShopEvaluationView view) { this.view= view; }

	/**
	 * Example: 25 characters give 140 - 25 = 115; nothing clamps the value, so text longer than
	 * 140 characters shows a negative count.
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		// remaining characters out of 140
		WeShopEvaluationView.getRemainingText(this.view).setText(WeShopEvaluationView.getActivity(this.view).getString(R.string.ws_msg_print_trail).replace("#", String.valueOf(140 - s.length())));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) { }
}

/*
 * Shows the result of a purchase from weshop_finish. bind sets the title and the paid or unpaid
 * text, then gives the chat, home and submit buttons their listeners. It also installs the
 * activity's finish and step listeners, both given this view, so closing the screen runs through
 * them. bind must come first, because getActivity returns null before it.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ChatToUserClickListener;
import unnamed.FinishCloseListener;
import unnamed.GoHomeClickListener;
import unnamed.ResultCloseListener;
import unnamed.WeShopFinishSubmitListener;

/**
 * The purchase result (BaseActivity for type 200003): paid ("buyok") or waiting for the payment's
 * confirmation, with chat with the seller ("toUID"), go home and the server's action (type 232).
 * Leaving the screen gives its opener result 1.
 */
public class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;

	public WeShopFinishView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_finish, this);
	}

	public void bind(BaseActivity activity, boolean buyOk, long toUid) {
		this.activity = activity;
		activity.updateTitle(activity.getString(R.string.finish_title), null);
		((TextView) findViewById(R.id.finish_result)).setText(buyOk ? R.string.finish_paid : R.string.finish_unpaid);
		// The chat listener carries the seller's id passed to bind.
		findViewById(R.id.finish_chat).setOnClickListener(new ChatToUserClickListener(this, toUid));
		findViewById(R.id.finish_home).setOnClickListener(new GoHomeClickListener(this));
		findViewById(R.id.finish_submit).setOnClickListener(new WeShopFinishSubmitListener(this));
		// Both close listeners are installed last, after the buttons are wired.
		activity.setFinishListener(new FinishCloseListener(this));
		activity.setStepListener(new ResultCloseListener(this));
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}

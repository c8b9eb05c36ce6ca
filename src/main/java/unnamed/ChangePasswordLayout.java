/*
 * Builds the change-password screen by inflating R.layout.changepassword into itself and wiring
 * its button to a ChangePasswordClickListener, which gets both password fields. The activity is
 * kept so the background task can reach its handler, its preferences and finish().
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.ChangePasswordActivity;
import cn.zhui.client2410172.R;

public final class ChangePasswordLayout extends RelativeLayout {

	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;

		// Inflating with this as root must happen before the findViewById calls below, or they
		// would find nothing.
		this.inflate(context, R.layout.changepassword, this);

		// 设置各控件
		// Set controls
		EditText oldPwd = (EditText) this.findViewById(R.id.changepwd_password_old);
		EditText newPwd = (EditText) this.findViewById(R.id.changepwd_password_new);
		TextView changePwd = (TextView) this.findViewById(R.id.changepwd_btn);
		changePwd.setOnClickListener(new ChangePasswordClickListener(this, activity, oldPwd, newPwd));

		activity.updateTitle(this.getResources().getString(R.string.changepassword), null);
	}
}

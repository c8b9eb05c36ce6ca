/*
 * Builds the change-username screen by inflating R.layout.changeusername into itself, wiring its
 * button to a ChangeUsernameClickListener and setting the activity title. The activity is kept so
 * the background task can reach its handler, its preferences and finish().
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.ChangeUsernameActivity;
import cn.zhui.client2410172.R;

public final class ChangeUsernameLayout extends RelativeLayout {

	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;

		this.inflate(context, R.layout.changeusername, this);

		// 设置各控件
		// Setup controls
		EditText oldUser = (EditText) this.findViewById(R.id.changeuser_password);
		// The new name is read from the changeuser_email_new view, and the password field found
		// above is passed on as oldUser.
		EditText newUser = (EditText) this.findViewById(R.id.changeuser_email_new);
		TextView changeUser = (TextView) this.findViewById(R.id.changeuser_btn);
		changeUser.setOnClickListener(new ChangeUsernameClickListener(this, activity, oldUser, newUser));

		activity.updateTitle(this.getResources().getString(R.string.changeusername), null);
	}
}

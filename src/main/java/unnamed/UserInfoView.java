/*
 * Builds UserInfoActivity's account view from user_info. It sets the title and fills the name and
 * password lines from the login preferences. The third line changes text only when no login string
 * is saved. Its click goes to AccountClickListener with that string, which may be empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.UserInfoActivity;

public final class UserInfoView extends RelativeLayout {
    final UserInfoActivity activity;
    
    public UserInfoView(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.user_info, this);
        String title = this.getResources().getString(R.string.lbMyAccount);
        activity.updateTitle(title, null);

        SharedPreferences prefs = activity.getSharedPreferences("login", Activity.MODE_PRIVATE);
        String userName = prefs.getString("username", "");
        String password = prefs.getString("password", "");
        TextView txtName = (TextView) findViewById(R.id.txtName);
        txtName.setText(activity.getString(R.string.lbUsername) + "：" + userName);
        TextView txtPwd = (TextView) findViewById(R.id.txtPwd);
        // An empty stored password, which is what RegRequestTask writes after a registration,
        // shows the lbEmpty text instead.
        if ("".equals(password)) {
            password = activity.getString(R.string.lbEmpty);
        }
            
        txtPwd.setText(activity.getString(R.string.lbPwd) + "：" + password);
		TextView txtBebind = (TextView) findViewById(R.id.txtBebind);
        prefs = activity.getSharedPreferences("login", Activity.MODE_PRIVATE);
        String loginStr = prefs.getString("loginstr", "");
        // When a login string is saved, this line keeps the text it had in the layout.
        if (loginStr.equals(""))
        {
        	txtBebind.setText(this.getResources().getString(R.string.lbUnBindAccount));
        }
        txtBebind.setOnClickListener(new AccountClickListener(this, activity, loginStr));
    }
}

/*
 * A RelativeLayout that inflates the registration form into itself and wires the submit button to
 * RegSubmitListener with the four input fields. It also sets the registration title on
 * RegActivity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.RegActivity;

public final class RegFormView extends RelativeLayout
{

    public RegFormView(RegActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        // The inflate must come first; before it the findViewById calls below would return null
        // and the listener setup would fail.
        inflate(context, R.layout.register_form, this);
        EditText regName = (EditText)findViewById(R.id.reg_username);
        EditText regPwd1 = (EditText)findViewById(R.id.reg_password);
        EditText regPwd2 = (EditText)findViewById(R.id.reg_password_confirm);
        EditText regMail = (EditText)findViewById(R.id.reg_email);
        TextView submitBtn = (TextView)findViewById(R.id.reg_submit);
        // The listener is given the field views themselves, so it reads their text only when
        // tapped, not at construction.
        submitBtn.setOnClickListener(new RegSubmitListener(this, activity, regName, regPwd1, regPwd2, regMail));
        String str = getResources().getString(R.string.reg_prompt);
        activity.updateTitle(str, null);
    }

    final RegActivity activity;
}

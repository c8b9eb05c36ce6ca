package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.RegActivity;

/**
 * Registration form: inflates its layout into itself and wires the submit button to the four input
 * fields.
 */
public final class RegFormView extends RelativeLayout
{

    public RegFormView(RegActivity regactivity, Context context)
    {
        super(context);
        activity = regactivity;
        // The layout must be inflated before findViewById, or every lookup returns null.
        inflate(context, 0x7f030091, this);
        EditText regName = (EditText)findViewById(0x7f09025c);
        EditText regPwd1 = (EditText)findViewById(0x7f09025d);
        EditText regPwd2 = (EditText)findViewById(0x7f09025e);
        EditText regMail = (EditText)findViewById(0x7f09025f);
        TextView submitBtn = (TextView)findViewById(0x7f090260);
        submitBtn.setOnClickListener(new RegSubmitListener(this, regactivity, regName, regPwd1, regPwd2, regMail));
        String str = getResources().getString(0x7f070192);
        // Shows the initial registration prompt as soon as the form is built.
        regactivity.updateTitle(str, null);
    }

    final RegActivity activity;
}

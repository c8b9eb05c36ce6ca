package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.RegActivity;

/**
 * Reads the form and starts the registration request on a background thread.
 */
final class RegSubmitListener implements android.view.View.OnClickListener
{
	RegSubmitListener(RegFormView owner, RegActivity activity, EditText nameEdit, EditText passwordEdit, EditText confirmPasswordEdit, EditText mailEdit) {
		this.owner = owner;
		nameInput = nameEdit;
		pwdInput = passwordEdit;
		confirmInput = confirmPasswordEdit;
		mailInput = mailEdit;
	}

	public final void onClick(View view) {
		
		// All four inputs are trimmed, so surrounding spaces are never sent.
		String regName = nameInput.getText().toString().trim();
		String regPwd1 = pwdInput.getText().toString().trim();
		String regCode = confirmInput.getText().toString().trim();
		String regMail = mailInput.getText().toString().trim();
		
        if(regName == null || regPwd1 == null)
            return;
        // Empty name or password silently cancels; a confirmation that differs from the password
        // is refused with a message. The form has no phone field, so no phone is sent.
        if(regName.equals("") || regPwd1.equals(""))
            return;
        if(!regCode.equals(regPwd1)) {
            Toast.makeText(view.getContext(), R.string.reg_password_mismatch, Toast.LENGTH_LONG).show();
            return;
        }
        // Each valid click starts a new thread running one RegRequestTask.
        Thread thread = new Thread(new RegRequestTask(this, regName, regPwd1, "", regMail));
        thread.start();
	}
	
	private EditText nameInput;
	private EditText pwdInput;
	private EditText confirmInput;
	private EditText mailInput;
	final RegFormView owner;
}

/*
 * On tap, hides the soft keyboard for the view's input field and then starts PhoneLoginRunnable on
 * a new thread, so the login request does not run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopLoginView;

public final class LoginHideKeyboardClickListener implements View.OnClickListener 
{
                final WeShopLoginView view;

                public LoginHideKeyboardClickListener(WeShopLoginView view)
                {
                        this.view=view;
                }

                @Override
                public final void onClick(View v) 
                {
                        WeShopLoginView.getInputManager(view).hideSoftInputFromWindow(WeShopLoginView.getInputView(view).getWindowToken(), 0);
                        final Runnable loginTask=new PhoneLoginRunnable(this);
                        new Thread(loginTask).start();
                }
}

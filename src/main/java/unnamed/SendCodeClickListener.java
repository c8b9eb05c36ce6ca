package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client2410172.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener 
{
            final WeShopLoginView view;

            public SendCodeClickListener(WeShopLoginView view)
            {
                    this.view=view;
            }

            @Override
            public final void onClick(View v) 
            {
                    // An empty field and a length other than 11 each get their own toast; only
                    // exactly 11 characters go on to request a code.
                    if(WeShopLoginView.getPhoneEdit(view).getText().length()==0)
                    {
                            Toast.makeText(WeShopLoginView.getActivity(view), R.string.phone_empty, Toast.LENGTH_LONG).show();
                    }
                    else if(WeShopLoginView.getPhoneEdit(view).getText().length()!=11)
                    {
                            Toast.makeText(WeShopLoginView.getActivity(view), R.string.phone_invalid, Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                                // The request runs on its own thread while the 60-second countdown
                                // starts at once, whatever the request returns; it counts on the pool,
                                // so the app's other tasks don't wait the minute behind it.
                                new Thread(new SendPhoneCodeRunnable(this)).start();
                                new CountdownTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{60});
                    }
            }
}

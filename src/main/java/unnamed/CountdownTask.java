/*
 * Drives a per-second countdown on the login view's auth code button. The button is disabled
 * before the start, relabelled with each remaining number, and re-enabled with its hint text when
 * counting ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {
  private WeShopLoginView view;
  
  CountdownTask(WeShopLoginView view) {
    this.view = view;
  }
  
  /**
   * Expects at least one argument. A start of 3 publishes 3, 2, 1 and 0 and sleeps one second
   * after each, about four seconds in all, while a negative start returns at once.
   */
  private Void countdown(Integer... countdown) {
    int i = countdown[0];
    while (i >= 0) {
      publishProgress(new Integer[] { i });
      try {
        Thread.sleep(1000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      i--;
    }
    return null;
  }
  
  @Override
  protected final void onProgressUpdate(Object[] values) {
    Integer[] args = (Integer[])values;
    // Each published number replaces '#' in the counting string.
    WeShopLoginView.getCodeButton(view).setText(WeShopLoginView.getActivity(view).getString(R.string.weshop_get_auth_code_counting).replace("#", String.valueOf(args[0])));
  }
  
  @Override
  protected final void onPostExecute(Object object) {
    WeShopLoginView.getCodeButton(view).setEnabled(true);
    WeShopLoginView.getCodeButton(view).setText(R.string.weshop_get_auth_code_hint);
  }
  
  @Override
  protected final void onPreExecute() {
    WeShopLoginView.getCodeButton(view).setEnabled(false);
  }
  
  @Override
  protected final Object doInBackground(Object[] parameters) {
    return countdown((Integer[])parameters);
  }
}

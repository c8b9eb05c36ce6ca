/*
 * Deletes one cart entry on the server and reports the outcome through the cart view's UI handler.
 * The delete URL is built from the base URL, the page extension, the entry's cart id and the
 * common parameters. It is fetched through HttpClient and the response is wrapped. Success posts
 * WeShopCartDeleteSuccessRunnable; a failed result posts WeShopCartDeleteFailureRunnable with the
 * wrapper. Any exception posts a network error dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopCartView;

final class WeShopCartDeleteRunnable implements Runnable {

    WeShopCartDeleteRunnable(WeShopCartItemHolder holder) {
        owner = holder;
    }

    public final void run()
    {
        try
        {
            // cartId is turned into text and parsed, so it must be an integer that fits in a long,
            // e.g. 42 gives "cartid=42". Otherwise NumberFormatException lands in the catch below.
            long cartId = Long.parseLong(owner.listener.cartItem.cartId+"");
            BaseActivity context = owner.listener.adapter.activity;
            String modulePageurl = UrlHelper.getBaseUrl(context, "");
            StringBuilder sb = new StringBuilder();
            sb.append(modulePageurl);
            sb.append("/weshop/order/WsShopCartDel.")
                    .append(UrlHelper.pageExtension)
                    .append("?cartid=").append(cartId)
                    .append(UrlHelper.getCommonParams(context));

            ResponseWrapper wrapper = new ResponseWrapper(HttpClient.fetch(context, sb.toString(), 0, true, false));

            if(wrapper.result.success)
            {
                WeShopCartView.getUiHandler(this.owner.listener.adapter.cartView).post(new WeShopCartDeleteSuccessRunnable(this));
            }
            else
            {
                WeShopCartView.getUiHandler(this.owner.listener.adapter.cartView).post(new WeShopCartDeleteFailureRunnable(this, wrapper));
            }
        }
        catch (Exception exception)
        {
            // A failed request shows the network error, and the entry stays.
            exception.printStackTrace();
            // The dialog is created inside a runnable posted to the cart view's handler, so it is
            // built on that handler's thread.
            WeShopCartView.getUiHandler(this.owner.listener.adapter.cartView).post(new Runnable() {
                public void run() {
                    new AlertDialog.Builder(owner.listener.adapter.activity).setMessage(R.string.network_error)
                            .setPositiveButton(R.string.network_error_ok_button, null).show();
                }
            });
        }
    }

    /**
     * Gives access to the cart item, adapter, activity and cart view through its listener.
     */
    final WeShopCartItemHolder owner;
}

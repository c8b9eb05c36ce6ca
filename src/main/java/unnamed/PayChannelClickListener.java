package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client2410172.WeShopPayActivity;

/**
 * Starts payment for the tapped channel. Only logoIds 1 and 2 do anything.
 */
final class PayChannelClickListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        switch(((PayChannelItem)adapter.items.get(position)).logoId)
        {
        case 1:
            // Channel 1 goes ahead only when the network is connected, and otherwise NetworkChecker
            // says so. No progress dialog is opened here.
            if(new NetworkChecker(adapter.activity).isConnected())
            {
                new PayRequestTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayChannelItem)adapter.items.get(position)).logoId).execute();
            }
            break;
        case 2:
            // Channel 2 opens the progress dialog first. PayRequestTask dismisses it when the
            // request ends.
            WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.pay_processing)));
            new PayRequestTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayChannelItem)adapter.items.get(position)).logoId).execute();
            break;
        default:
            break;
        }
    }

    private PayChannelAdapter adapter;
    private int position;

    PayChannelClickListener(PayChannelAdapter payChannelAdapter, int i)
    {
        adapter = payChannelAdapter;
        position = i;
    }
}

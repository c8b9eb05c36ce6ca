package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client2410172.PaylistActivity;

import java.util.ArrayList;

/**
 * Starts payment for the tapped pay-list channel. LogoIds other than 1 and 2 are ignored.
 */
final class PaylistChannelClickListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
    	ArrayList arrayList = adapter.items;
        PaylistChannelItem payChannelItem = (PaylistChannelItem)arrayList.get(position);
        switch(payChannelItem.logoId)
        {
        case 1:
            // Channel 1 needs a connected network, and otherwise NetworkChecker says so. No progress
            // dialog is shown for it.
            if(new NetworkChecker(adapter.activity).isConnected())
            {
                new PaylistPayTask(adapter.activity, adapter.activity.actionItem, adapter.context, ((PaylistChannelItem)adapter.items.get(position)).logoId).execute();
            }
            break;

        case 2:
            // Channel 2 shows the progress dialog before the task starts, and PaylistPayTask
            // dismisses it when the request ends.
            PaylistActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.pay_processing)));
            new PaylistPayTask(adapter.activity, adapter.activity.actionItem, adapter.context, ((PaylistChannelItem)adapter.items.get(position)).logoId).execute();
            break;

        default:
            break;
        }
    }

    private PaylistChannelAdapter adapter;
    private int position;

    PaylistChannelClickListener(PaylistChannelAdapter payChannelAdapter, int i)
    {

        adapter = payChannelAdapter;
        position = i;
    }
}

/*
 * Backs the payment channel list on PaylistActivity. It renders logo and label rows from the
 * activity's channels list and gives each row a PaylistChannelClickListener bound to its position.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.PaylistActivity;

import java.util.ArrayList;

public final class PaylistChannelAdapter extends BaseAdapter
{

    public PaylistChannelAdapter(PaylistActivity paylistactivity, Context context1)
    {
        activity = paylistactivity;
        // The same list object as the activity's channels field is kept, so the two stay in step
        // without copying.
        items = paylistactivity.channels;
        context = context1;
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    public final int getCount()
    {
        ArrayList arrayList = items;
        return arrayList.size();
    }

    public final Object getItem(int i)
    {
        ArrayList arrayList = items;
        return arrayList.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View convertView, ViewGroup viewgroup)
    {
        // Inflates a new row for every position instead of reusing convertView, so each row always
        // gets its own fresh listener.
        View cont = inflater.inflate(R.layout.pay_channel_item, null);
        
        ImageView logo = (ImageView)cont.findViewById(R.id.pay_channel_logo);
        TextView label = (TextView)cont.findViewById(R.id.item_name);
        Resources resources = activity.getResources();
        ArrayList arrayList = items;
        PaylistChannelItem payChannelItem = (PaylistChannelItem)arrayList.get(i);
        // Example: logoId 1 gives the drawable name "paylogo_1", which is resolved in this app's
        // package.
        String logoID = (new StringBuilder("paylogo_")).append(payChannelItem.logoId).toString();
        String drawable = "drawable";
        String packageName = activity.getPackageName();
        
        // getIdentifier returns 0 when no drawable has that name.
        int id = resources.getIdentifier(logoID, drawable, packageName);
        logo.setImageResource(id);
        
        ArrayList arrayList2 = items;
        PaylistChannelItem paylistChannelItem2 = (PaylistChannelItem)arrayList2.get(i);
        String str = paylistChannelItem2.label;
        label.setText(str);
        // The position is captured now, and the listener looks the item up again when clicked.
        cont.setOnClickListener(new PaylistChannelClickListener(this, i));
        
        return cont;
    }

    ArrayList items;
    Context context;
    final PaylistActivity activity;
    private LayoutInflater inflater;
}

/*
 * Backs a list of payment channels on WeShopPayActivity. Each row shows a logo and label, and a
 * click on a row goes to PayChannelClickListener with that row's position. Rows read the
 * activity's channels list directly, so the activity must fill it before the list asks for views.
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

import cn.zhui.client2410172.WeShopPayActivity;

import java.util.ArrayList;

public final class PayChannelAdapter extends BaseAdapter
{

    public PayChannelAdapter(WeShopPayActivity weshoppayactivity, Context context1)
    {
        activity = weshoppayactivity;
        // The adapter keeps the same list reference as activity.channels rather than a copy.
        // Changes to that list show up after notifyDataSetChanged.
        items = activity.channels;
        context = context1;
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
        inflater = layoutInflater;
    }

    public final int getCount()
    {
        ArrayList arrayList = items;
        return arrayList.size();
    }

    public final Object getItem(int position) {
    	ArrayList arrayList = items;
        return arrayList.get(position);
    }

    public final long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable if the list is reordered.
        return (long)position;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = inflater;
        // A new row is inflated on every call and the recycled view is ignored, so no stale
        // listener or image carries over between positions.
        View view1 = layoutInflater.inflate(R.layout.pay_channel_item, null);
        
        ImageView logo = (ImageView)view1.findViewById(R.id.pay_channel_logo);
        TextView label = (TextView)view1.findViewById(R.id.item_name);
        Resources systemResources = activity.getResources();
        PayChannelItem payChannelItem = (PayChannelItem)items.get(position);
        String logoStr = "paylogo_";
        int logoId = payChannelItem.logoId;
        // The logo is looked up by name. For example, logoId 2 gives "paylogo_2" in this package's
        // drawable resources.
        String logo_id = logoStr + logoId;
        String tilename = "drawable";
        String pkgName = activity.getPackageName();
        int tile_id = systemResources.getIdentifier(logo_id, tilename, pkgName);
        logo.setImageResource(tile_id);
        PayChannelItem tmpItem = (PayChannelItem)items.get(position);
        String tmpStr = tmpItem.label;
        label.setText(tmpStr);
        // Each row gets its own listener bound to its position. The listener later reads the item
        // again from the adapter's list.
        view1.setOnClickListener(new PayChannelClickListener(this, position));
        return view1;
    }

    ArrayList items;
    Context context;
    final WeShopPayActivity activity;
    private LayoutInflater inflater;
}

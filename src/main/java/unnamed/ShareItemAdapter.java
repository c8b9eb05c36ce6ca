/*
 * Adapter that shows a list of ShareItem objects, one sharea_item row each with its icon and
 * label. A new row keeps its ImageView and TextView in a ShareItemViewHolder set as the view's
 * tag. A recycled convertView reads them back, so the views are looked up once per created row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.ShareActivity;

import java.util.List;

public final class ShareItemAdapter extends BaseAdapter {
    private ShareActivity activity;
    private Context context;
    private LayoutInflater inflater;
    private List items;
    
    public ShareItemAdapter(ShareActivity activity, Context context, List list) {
        super();
        this.activity = activity;
        this.context = context;
        items = list;
        inflater = LayoutInflater.from(this.context);
    }
    
    public int getCount() {
        return items.size();
    }
    
    public Object getItem(int position) {
        return items.get(position);
    }
    
    /**
     * A row's position doubles as its id.
     */
    public long getItemId(int position) {
        return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup par) {
        ShareItemViewHolder holder;
        View view;
        // Inflating with a null parent drops the layout_ attributes on the row's root element.
        if (convertView == null) {
            holder = new ShareItemViewHolder(this.activity);
            view = inflater.inflate(R.layout.sharea_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.sharea_item_imgIcon);
            holder.label = (TextView) view.findViewById(R.id.sharea_item_lbLabel);
            view.setTag(holder);
        } else {
            holder = (ShareItemViewHolder) convertView.getTag();
            view = convertView;
        }
        // icon is an Integer unboxed for setImageResource, so a ShareItem with a null icon throws
        // here.
        holder.icon.setImageResource(((ShareItem) items.get(position)).icon);
        holder.label.setText(((ShareItem) items.get(position)).label);
        return view;
    }
}

/*
 * Adapter that lists ActionItem options as text rows with an optional arrow icon. Rows reuse a
 * TextItemViewHolder stored in the view's tag. The row at the view's selected position is drawn in
 * the current colour. Taps on a label go to TextItemClickListener, which changes the selection in
 * the owning view.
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
import cn.zhui.client2410172.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class TextListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList options;
    
    /**
     * Package-visible so TextItemClickListener can reach the view.
     */
    final CListGridImgTxtView listView;
    
    public TextListAdapter(CListGridImgTxtView listView,ArrayList b)
    {
    	this.listView=listView;
    	options=b;
    	inflater=(LayoutInflater)CListGridImgTxtView.getActivity(listView).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return options.size();
    }

    public final Object getItem(int idx) {
        return options.get(idx);
    }

    public final long getItemId(int idx) {
        return idx;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TextItemViewHolder holder;
		View vi=convertView;
		
		ActionItem option = (ActionItem) options.get(position);
		
		// A null option gets no binding; convertView is returned as given.
		if(option==null)
    		return vi;
		
		if (convertView == null
				|| convertView.getTag() == null) {
			holder=new TextItemViewHolder(this);
			vi = inflater.inflate(R.layout.text_option_item, null);
			holder.label = (TextView) vi.findViewById(R.id.text);
			holder.icon = (ImageView) vi.findViewById(R.id.image);
			vi.setTag(holder);
		} else {
			holder=(TextItemViewHolder)vi.getTag();
		}
		
		// Both branches set a colour, so a reused row does not keep an old highlight. If the
		// selected position is 2, row 2 uses current_type_color and every other row uses
		// text_type_color.
		if(CListGridImgTxtView.getSelectedPosition(listView)==position)
			holder.label.setTextColor(this.listView.getResources().getColor(R.color.current_type_color));
		else holder.label.setTextColor(this.listView.getResources().getColor(R.color.text_type_color));
		
		// Only kinds 10 and 11 show an icon.
		if(option.type==10){
			holder.icon.setImageResource(R.drawable.arraw_down);
		}else if(option.type==11){
			holder.icon.setImageResource(R.drawable.arraw_up);
		}else holder.icon.setImageDrawable(null);
		holder.label.setText(option.title);
		
		// The listener goes on the label rather than the row, so only taps on the text select the
		// option.
		holder.label.setOnClickListener(new TextItemClickListener(this,option));
		
		return vi;
	}
}

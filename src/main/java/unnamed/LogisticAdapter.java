/*
 * Feeds the logistic view's records to a list, one row per record. Data is read through
 * WeShopLogisticView.getLogisticData on every call, so counts and rows follow the current records.
 * Rows are reused through a LogisticViewHolder kept in the view tag, and each bind resets the
 * colours, background and remark visibility.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopLogisticView;

public final class LogisticAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private BaseActivity activity;
  private WeShopLogisticView view;
  
  public LogisticAdapter(WeShopLogisticView view, BaseActivity activity) {
    this.view = view;
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);
  }
  
  @Override
  public final int getCount() {
    return WeShopLogisticView.getLogisticData(view).logistic.records.size();
  }
  
  @Override
  public final Object getItem(int position) {
    return WeShopLogisticView.getLogisticData(view).logistic.records.get(position);
  }
  
  @Override
  public final long getItemId(int position) {
    return (long)position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    LogisticRecord record = WeShopLogisticView.getLogisticData(this.view).logistic.records.get(position);
    LogisticViewHolder viewHolder;
    View view;
    // A recycled view without a tag is treated like no view, so a fresh row is inflated and its
    // holder is filled.
    if (convertView == null || convertView.getTag() == null) {
      viewHolder = new LogisticViewHolder(this.view);
      view = inflater.inflate(R.layout.layout_wespt_logistic_row, null);
      viewHolder.remarkView = (TextView)view.findViewById(R.id.txtview_remarkView);
      viewHolder.timeView = (TextView)view.findViewById(R.id.txtview_time);
      viewHolder.statusView = (TextView)view.findViewById(R.id.txtview_status);
      viewHolder.rowLayout = (RelativeLayout)view.findViewById(R.id.rltvlayout_logistic_row);
      view.setTag(viewHolder);
    } else {
      viewHolder = (LogisticViewHolder)convertView.getTag();
      view = convertView;
    }
    // the newest record is highlighted
    if (position == 0) {
      viewHolder.rowLayout.setBackgroundResource(R.drawable.detail_logistic_selector);
      viewHolder.timeView.setTextColor(this.view.getResources().getColor(android.R.color.white));
      viewHolder.statusView.setTextColor(this.view.getResources().getColor(android.R.color.white));
    } else {
      viewHolder.rowLayout.setBackgroundResource(R.drawable.detail_logistic_n);
      viewHolder.timeView.setTextColor(Color.parseColor("#444649"));
      viewHolder.statusView.setTextColor(Color.parseColor("#444649"));
    }
    // The remark must not be null. An empty remark hides its view, which also clears a remark left
    // over from the row's earlier use.
    if (!record.remark.equals("")) {
      viewHolder.remarkView.setVisibility(View.VISIBLE);
      viewHolder.remarkView.setText(record.remark);
    } else {
      viewHolder.remarkView.setVisibility(View.GONE);
    }
    // Keeps the text between the first space and the last colon, so 'A 08:30:15' shows as '08:30'.
    // The time needs a colon after its first space.
    viewHolder.timeView.setText(record.time.substring(record.time.indexOf(" ") + 1, record.time.lastIndexOf(":")));
    viewHolder.statusView.setText(record.status);
    return view;
  }
}

/*
 * Binds an order's detail data to a list. A null entry becomes an empty view, an entry with a
 * detail value becomes a product row, and an entry without one becomes a summary row filled from
 * the data's summary and totals. Product rows show up to two action buttons taken from the item's
 * action list. Taps on those buttons and on the row go to listeners that are given this adapter
 * and the item. The data object is read on every call, so changes to its item list appear after
 * the next notify.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Supplies the image loader, the string and color resources, and the context for the empty
	 * view built for null entries.
	 */
	BaseActivity activity;
	private OrderDetailData data;
	
	public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity context, OrderDetailData data) {
	    this.activity = context;
	    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.data = data;
	}
	
	@Override
	public final int getCount() {
		return data.items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return data.items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
	    
		// A null entry gets an empty row.
		OrderDetailItem item = data.items.get(position);
		
		View view = convertView;
		
		if (item == null) {
		    // This empty view is created anew and left untagged, so a later row that receives it
		    // as convertView inflates its own layout.
		    return new View(activity);
		}
        
		if (item.detail != null) {
		    
		    OrderDetailItemHolder holder;
		    
		    if (convertView == null || convertView.getTag() == null) {
		        holder = new OrderDetailItemHolder(this);
		        view = inflater.inflate(R.layout.weshop_order_detail_item, null);
	            holder.icon = (ImageView)view.findViewById(R.id.orderDetailItemIcon);
	            holder.badge = (TextView)view.findViewById(R.id.orderDetailItemBadge);
	            holder.title = (TextView)view.findViewById(R.id.orderDetailItemTitle);
	            holder.subtitle = (TextView)view.findViewById(R.id.orderDetailItemSubtitle);
	            holder.price = (TextView)view.findViewById(R.id.orderDetailItemPrice);
	            holder.amount = (TextView)view.findViewById(R.id.orderDetailItemAmount);
	            holder.action1 = (TextView)view.findViewById(R.id.orderDetailItemAction1);
	            holder.action2 = (TextView)view.findViewById(R.id.orderDetailItemAction2);
	            
		    } else {
		        holder = (OrderDetailItemHolder)convertView.getTag();
		    }
		    
		    activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, item.imageKey, 0), holder.icon, null, 0, 0, null, 0);
		    
		    // Null or empty badge text removes the badge from the layout (GONE) rather than
		    // showing a blank label.
		    if (item.badgeText != null && !item.badgeText.equals("")) {
		        holder.badge.setVisibility(View.VISIBLE);
		        holder.badge.setText(item.badgeText);
		    } else {
		        holder.badge.setVisibility(View.GONE);
		    }
		    
	        holder.title.setText(item.title);
	        holder.subtitle.setText(item.subtitle);
	        // The price must be non-null here; its display text is shown as it is.
	        holder.price.setText(item.price.getDisplayText());
	        // The amount follows the detail_quantity string directly; no separator is added here.
	        holder.amount.setText(activity.getString(R.string.detail_quantity) + item.amount);
	        
	        // A null action list hides both buttons. Otherwise each button shows only when its
	        // slot exists and is non-null, e.g. a one-entry list shows the first button and hides
	        // the second.
	        if (item.actions != null) {
	            if (item.actions.size() > 0 && item.actions.get(0) != null) {
	                holder.action1.setVisibility(View.VISIBLE);
	                holder.action1.setText(item.actions.get(0).title);
	                
	                // Types 244 and 245 get the primary background with primark_color text; every
	                // other type gets the plain background with white text.
	                if (item.actions.get(0).type == 244 || item.actions.get(0).type == 245) {
	                    holder.action1.setBackgroundResource(R.drawable.button_order_detail_action_primary);
	                    holder.action1.setTextColor(activity.getResources().getColor(R.color.primark_color));
	                } else {
	                    holder.action1.setBackgroundResource(R.drawable.button_order_detail_action);
	                    holder.action1.setTextColor(Color.WHITE);
	                }
	                
	                // The listener is set again with this item on every bind, so a button acts on
	                // the row it currently shows.
	                holder.action1.setOnClickListener(new OrderDetailItemFirstClickListener(this, item));
	            } else {
	                holder.action1.setVisibility(View.GONE);
	            }
	            
	            if (item.actions.size() > 1 && item.actions.get(1) != null) {
	                holder.action2.setVisibility(View.VISIBLE);
                    holder.action2.setText(item.actions.get(1).title);
                    
                    if (item.actions.get(1).type == 244 || item.actions.get(1).type == 245) {
                        holder.action2.setBackgroundResource(R.drawable.button_order_detail_action_primary);
                        holder.action2.setTextColor(activity.getResources().getColor(R.color.primark_color));
                    } else {
                        holder.action2.setBackgroundResource(R.drawable.button_order_detail_action);
                        holder.action2.setTextColor(Color.WHITE);
                    }
                    
                    holder.action2.setOnClickListener(new OrderDetailItemSecondClickListener(this, item));
                } else {
                    holder.action2.setVisibility(View.GONE);
                }
	            
	        } else {
	            holder.action1.setVisibility(View.GONE);
	            holder.action2.setVisibility(View.GONE);
	        }
	        
	        // The row's own listener is replaced on each bind for the same reason.
	        view.setOnClickListener(new OrderDetailItemClickListener(this, item));
		
		} else {
		    
		    // Summary rows read nothing from their item, so every summary row shows the same
		    // summary and totals from the data object.
		    OrderDetailSummaryHolder holder;
		    
		    if (convertView == null || convertView.getTag() == null) {
		        holder = new OrderDetailSummaryHolder(this);
		        view = inflater.inflate(R.layout.weshop_order_detail_summary, null);
	            holder.titleText = (TextView)view.findViewById(R.id.orderDetailSummaryTitle);
	            holder.subtitleText = (TextView)view.findViewById(R.id.orderDetailSummarySubtitle);
	            holder.noteText = (TextView)view.findViewById(R.id.orderDetailSummaryNote);
	            holder.totalLabel = (TextView)view.findViewById(R.id.orderDetailSummaryLabel);
	            holder.totalValue = (TextView)view.findViewById(R.id.orderDetailSummaryValue);
	            
		    } else {
		        holder = (OrderDetailSummaryHolder)convertView.getTag();
		    }
		    
		    holder.titleText.setText(data.summary.title);
		    holder.subtitleText.setText(data.summary.subtitle);
		    holder.noteText.setText(data.summary.note);
		    holder.totalLabel.setText(data.totals.label);
		    holder.totalValue.setText(data.totals.value);
		}
		
		return view;
	}

}

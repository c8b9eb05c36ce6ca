/*
 * Supplies a list with cart rows of two kinds, drawn from one list of OrderItem2: a row whose
 * shopName is set shows a shop header with a total and an editable remark, and any other row shows
 * one item with quantity, spec, extras, note and gift. getView picks or rebuilds the row view so
 * its holder matches the kind, then fills it. Each shop row's remark is read from, and watched by,
 * an OrderCartTextWatcher built for that item. Extras are drawn by the owning cart view from its
 * extraItems map.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter 
{
        final WeShopOrderCartView view;
        /**
         * The constructor replaces this with the caller's list itself, not a copy, so the rows
         * shown are the caller's items.
         */
        private ArrayList items=new ArrayList();
        private BaseActivity activity;
        private LayoutInflater inflater;
        /**
         * Position of the shop row whose remark box should take focus on redraw; -1 means none.
         */
        int selectedPosition=-1;

        public OrderCartAdapter(WeShopOrderCartView view,ArrayList items, BaseActivity context)
        {
        	this.view=view;
        	
            activity = context;
            this.items=items;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public final int getCount() 
        {
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) 
        {
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position)
        {
            // Ids are positions, so they shift when rows are added or removed.
            return position;
        }

        @Override
        public final View getView(int position, View resertView, ViewGroup parent)
        {
        	OrderCartViewHolder holder;
        	View itemView;
            // The holder is stored as the view's tag so that, when the view is recycled, it can be
            // checked against the next row's kind.
            if (resertView==null)// 如果没有缓存View，那么按条目类型新建一个。
            {
            	// A shop-layout holder gets only name, total and remark views, so its item fields
            	// stay null.
            	if(((OrderItem2)this.items.get(position)).shopName!=null && !equals(((OrderItem2)this.items.get(position)).shopName))
            	{
                    holder=new OrderCartViewHolder(view);
                    itemView=inflater.inflate(R.layout.order_cart_shop_item, null);
                    holder.nameView=(TextView)itemView.findViewById(R.id.cart_shop_name);
                    holder.priceView=(TextView)itemView.findViewById(R.id.cart_shop_total);
                    holder.remarkEdit=(EditText)itemView.findViewById(R.id.cart_shop_remark);
                }
                else
                {
                    holder=new OrderCartViewHolder(view);
                    itemView=inflater.inflate(R.layout.order_cart_goods_item, null);
                    holder.titleView=(TextView)itemView.findViewById(R.id.cart_item_title);
                    holder.quantityView=(TextView)itemView.findViewById(R.id.cart_item_quantity);
                    holder.subtitleView=(TextView)itemView.findViewById(R.id.cart_item_subtitle);
                    holder.skuView=(TextView)itemView.findViewById(R.id.cart_item_sku);
                    itemView.findViewById(R.id.cart_item_unbound_1);
                    itemView.findViewById(R.id.cart_item_unbound_2);
                    holder.giftView=(TextView)itemView.findViewById(R.id.cart_item_gift);
                    holder.noteView=(TextView)itemView.findViewById(R.id.cart_item_note);
                    holder.extrasLayout=(LinearLayout)itemView.findViewById(R.id.cart_item_extras);
                }
                itemView.setTag(holder);
            }
            else//缓存View不为空，那么判断原来缓存的View能否服用，如果能服用则服用。
            {
                // A recycled view is kept only if its holder has the fields this kind needs: a
                // holder without nameView cannot show a shop, one without titleView cannot show an
                // item, and either mismatch inflates a new view instead.
                itemView=resertView;
                holder=(OrderCartViewHolder)itemView.getTag();
                if (((OrderItem2)this.items.get(position)).shopName!=null && holder.nameView==null)
                {
                    holder=new OrderCartViewHolder(view);
                    itemView=inflater.inflate(R.layout.order_cart_shop_item, null);
                    holder.nameView=(TextView)itemView.findViewById(R.id.cart_shop_name);
                    holder.priceView=(TextView)itemView.findViewById(R.id.cart_shop_total);
                    holder.remarkEdit=(EditText)itemView.findViewById(R.id.cart_shop_remark);
                    itemView.setTag(holder);
                }
                else if (((OrderItem2)this.items.get(position)).shopName==null && holder.titleView==null)
                {
                    holder=new OrderCartViewHolder(view);
                    itemView=inflater.inflate(R.layout.order_cart_goods_item, null);
                    holder.titleView=(TextView)itemView.findViewById(R.id.cart_item_title);
                    holder.quantityView=(TextView)itemView.findViewById(R.id.cart_item_quantity);
                    holder.subtitleView=(TextView)itemView.findViewById(R.id.cart_item_subtitle);
                    holder.skuView=(TextView)itemView.findViewById(R.id.cart_item_sku);
                    itemView.findViewById(R.id.cart_item_unbound_1);
                    itemView.findViewById(R.id.cart_item_unbound_2);
                    holder.giftView=(TextView)itemView.findViewById(R.id.cart_item_gift);
                    holder.noteView=(TextView)itemView.findViewById(R.id.cart_item_note);
                    holder.extrasLayout=(LinearLayout)itemView.findViewById(R.id.cart_item_extras);
                    itemView.setTag(holder);
                }              
            }
            // Filling repeats the same shop test as creation, so the holder fields set up above
            // are the ones written here.
            final OrderItem2 orderItem=(OrderItem2)this.items.get(position);
            if(((OrderItem2)this.items.get(position)).shopName!=null && !equals(((OrderItem2)this.items.get(position)).shopName))
            {
                    holder.nameView.setText(orderItem.shopName);
                    // The total is printed with two decimals after the view's currency symbol; for
                    // example, 12.5 becomes 12.50 after the symbol.
                    holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(view) + String.format("%.2f",orderItem.total));
                    // A new touch listener is made on each bind to carry this row's position,
                    // since a recycled box may have shown another row.
                    holder.remarkEdit.setOnTouchListener(new OrderCartTouchListener(this,position));
                    // A recycled box drops the watcher of the shop it showed before and shows
                    // this shop's remark.
                    holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
                    holder.remarkWatcher=new OrderCartTextWatcher(this,orderItem);
                    holder.remarkEdit.setText(holder.remarkWatcher.entry.comment);
                    // Attaching after setText keeps the load of the stored remark from reaching
                    // the watcher as an edit.
                    holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);
                    // Focus is cleared on every bind and restored only for selectedPosition, so a
                    // recycled box does not keep the focus of the row it showed before.
                    holder.remarkEdit.clearFocus();
                    if(selectedPosition!=-1 && selectedPosition==position)
                    {
                    	holder.remarkEdit.requestFocus();
                    }
            }
            else
            {
                    holder.titleView.setText(orderItem.title);
                    // The count is shown with a fixed suffix appended.
                    holder.quantityView.setText(orderItem.count + "件");
                    holder.subtitleView.setText(orderItem.subtitle);
                    holder.skuView.setText(orderItem.spec.getText());
                    if(orderItem.hasExtras)//如果有附加商品
                    {
                            holder.extrasLayout.setVisibility(View.VISIBLE);
                            // Extras are looked up in the cart view's extraItems by the row's
                            // extrasKey and drawn into this row's layout by the cart view.
                            view.fillExtras(view.extraItems.get(Integer.valueOf(orderItem.extrasKey)),holder.extrasLayout);
                    }
                    else
                    {
                            holder.extrasLayout.setVisibility(View.GONE);
                    }
               
                    // Each visibility is set on both branches, since a recycled row may still show
                    // the note, gift or extras of the item it held before.
                    if(orderItem.noteFlag==0)
                    {
                            holder.noteView.setVisibility(View.GONE);
                    }
                    else
                    {
                            holder.noteView.setVisibility(View.VISIBLE);
                            holder.noteView.setText(orderItem.note);
                    }
                   
                    if(orderItem.giftFlag==0)
                    {
                            holder.giftView.setVisibility(View.GONE);
                    }
                    else
                    {
                            holder.giftView.setVisibility(View.VISIBLE);
                            holder.giftView.setText(orderItem.gift);
                    }
            }
            return itemView;
        }
}

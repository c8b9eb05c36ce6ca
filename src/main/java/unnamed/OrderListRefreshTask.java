/*
 * Merges a fetched page into the order list. It drops a trailing placeholder, appends the
 * response's orders and adds a new empty ShopOrder while more pages remain. It then rebinds the
 * list and clears the loading flag. Page 1 gets a new OrderListAdapter set on the widget; later
 * pages give the same item list to the existing adapter and notify it.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMyOrderView;

public final class OrderListRefreshTask implements Runnable {
	
	private WeShopMyOrderView listView;
	
	public OrderListRefreshTask(WeShopMyOrderView listView) {
		this.listView = listView;
	}
	
    @Override
    public final void run() {
        
        if (WeShopMyOrderView.getItems(listView).size() > 0) {
            // An order with a null orderNo is treated as the placeholder left by the previous
            // page, so it is removed before new orders are appended.
            if (WeShopMyOrderView.getItems(listView).get(WeShopMyOrderView.getItems(listView).size() - 1).orderNo == null) {
        		System.out.println("item del");
        		WeShopMyOrderView.getItems(listView).remove(
        			WeShopMyOrderView.getItems(listView).size() - 1);
            }
        }
        
	    if (WeShopMyOrderView.getResponse(listView).items.size() > 0) {
	        for (ShopOrder item : WeShopMyOrderView.getResponse(listView).items) {
	            WeShopMyOrderView.getItems(listView).add(item);
	        }

	        // The page count comes from this response, e.g. page 2 with pageCount 3 gets a
	        // placeholder, while page 3 does not.
	        if (WeShopMyOrderView.getResponse(listView).pageInfo.pageCount > WeShopMyOrderView.getPage(listView)) {
	            System.out.println("item add");
	            
	            ShopOrder addNew = new ShopOrder();
	            WeShopMyOrderView.getItems(listView).add(addNew);
	        }
	        
	        if (WeShopMyOrderView.getPage(listView) > 1) {
	            WeShopMyOrderView.getAdapter(listView).items = WeShopMyOrderView.getItems(listView);
	            WeShopMyOrderView.getAdapter(listView).notifyDataSetChanged();
	        } else {
	            WeShopMyOrderView.setAdapter(listView, new OrderListAdapter(listView, WeShopMyOrderView.getActivity(listView), WeShopMyOrderView.getItems(listView)));
	            WeShopMyOrderView.getListView(listView).setAdapter(WeShopMyOrderView.getAdapter(listView));
	        }
	    }
	    
	    // The flag is cleared even when the page was empty, so a later scroll can start another
	    // load.
	    WeShopMyOrderView.setLoading(listView, false);
    }
}

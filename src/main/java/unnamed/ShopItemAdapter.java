/*
 * Feeds the list view's grid items to GridItemListAdapter with the clittle layout and its view
 * ids; the base adapter does all the binding.
 */
package unnamed;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListView;

/** The plain list's rows when its pages have grid items: each a picture and a title. */
public final class ShopItemAdapter extends GridItemListAdapter {
	public ShopItemAdapter(CListView view, BaseActivity activity) {
		super(CListView.getGridItems(view), activity, R.layout.clittle, new int[] {R.id.cl_view_num, R.id.cl_date,
				R.id.cl_but_2, R.id.cl_but_detail}, R.id.citd, R.id.cl_label, false);
	}
}

/*
 * Handles a tap on an option label in TextListAdapter. It selects that action in the
 * CListGridImgTxtView and then refreshes the view's selection, which the adapter shows by
 * recolouring the selected position.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListGridImgTxtView;

final class TextItemClickListener implements View.OnClickListener
{
	TextItemClickListener(TextListAdapter parentAdapter,
			ActionItem actionItem) {
		this.parentAdapter=parentAdapter;
		option=actionItem;
	}

	public void onClick(View v) {
		CListGridImgTxtView.selectAction(parentAdapter.listView, option);
		CListGridImgTxtView.refreshSelection(parentAdapter.listView);
	}
	
	private TextListAdapter parentAdapter;
	private ActionItem option;
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGridImgTxtView;

/**
 * Dialog监听
 * 
 */
public final class GridDialogClickListener implements
		DialogInterface.OnClickListener {
	private LoadResult data;
	private Context context;
	private CharSequence[] choices;
	private CListGridImgTxtView gridView;

	public GridDialogClickListener(CListGridImgTxtView gridView,
			LoadResult dataParem, Context contextParem,
			CharSequence[] choicesParem) {
		this.gridView = gridView;
		this.data = dataParem;
		this.context = contextParem;
		this.choices = choicesParem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The progress dialog is dismissed first for every choice.
		CListGridImgTxtView.getProgressDialog(gridView).dismiss();
		// An index inside the items runs that item's action. An index equal to the size starts the
		// loader only when hasMore is false.
		if (which < data.items.size()) {
			ActionItem actionItem = (ActionItem) data.items.get(which);
			ActionDispatcher.doActionInContext(context, actionItem, null);
		} else if (which == data.items.size() && !data.hasMore) {
			(new Thread(CListGridImgTxtView.getLoader(gridView))).start();
		} else {
			CharSequence[] options = choices;
		}
	}

}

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
		// loader only when noRetry is false.
		if (which < data.actions.size()) {
			ActionItem actionItem = data.actions.get(which);
			ActionDispatcher.doActionInContext(context, actionItem, null);
		} else if (which == data.actions.size() && !data.noRetry) {
			(new Thread(CListGridImgTxtView.getLoader(gridView))).start();
		} else {
			CharSequence[] options = choices;
		}
	}

}

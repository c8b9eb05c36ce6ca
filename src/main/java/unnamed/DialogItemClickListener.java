package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGridView;

public final class DialogItemClickListener implements DialogInterface.OnClickListener{
	public DialogItemClickListener(CListGridView gridView,LoadResult pageResult, Context context,
			CharSequence[] items) {
		this.gridView=gridView;
		this.pageResult=pageResult;
		this.context=context;
		this.labels=items;
	}

	/**
	 * Indexes below actions.size run that action. The index equal to size runs a load only when
	 * noRetry is false. Example: 3 actions map 0 to 2 to actions and 3 to a load.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		if(which<pageResult.actions.size())
			ActionDispatcher.doActionInContext(context, pageResult.actions.get(which), null);
		else if(which==pageResult.actions.size() && pageResult.noRetry==false){
			new Thread(CListGridView.getLoadTask(gridView)).start();
		} else {
			CharSequence[] l = labels;
		}
	}
	
	private CListGridView gridView;
	private LoadResult pageResult;
	private Context context;
	private CharSequence[] labels;
}

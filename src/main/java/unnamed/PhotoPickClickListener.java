/*
 * On tap, starts BaseActivity under action type 200007 for a result with request code 60234,
 * passing the evaluation view's first cover info and its list of selected pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopEvaluationView;

import java.io.Serializable;

final class PhotoPickClickListener implements View.OnClickListener
{
	private EvaluationPicAdapter holder;
	
	PhotoPickClickListener(EvaluationPicAdapter holder)
	{
		this.holder=holder;
	}
	
	@Override
	public final void onClick(View v) 
	{
		Intent intent=new Intent(WeShopEvaluationView.getActivity(holder.view),BaseActivity.class);
		ActionItem action=new ActionItem();
		action.type=200007;
		// This needs at least one cover info; get(0) throws on an empty list.
		intent.putExtra("CoverInfo",(Serializable)WeShopEvaluationView.getCoverInfos(holder.view).get(0));
		intent.putExtra("ActionItem",action);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(holder.view));
		WeShopEvaluationView.getActivity(holder.view).startActivityForResult(intent,60234);
	}
}

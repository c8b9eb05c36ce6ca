/*
 * Click handler that opens ImageViewDialogActivity with the catalog group's sourceId under the
 * "SourceID" extra, using a plain startActivity with no result expected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;
import cn.zhui.client2410172.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener {
	private ActionView view;
	private CatalogGroup item;
	public ImageViewClickListener(ActionView view, CatalogGroup item){
		this.view = view;
		this.item = item;
	}
	@Override
	public final void onClick(View v) {
   		Intent myIntent = new Intent(ActionView.getActivity ( view ),ImageViewDialogActivity.class);
   		myIntent.putExtra ( "SourceID", item.sourceId);
   		ActionView.getActivity ( view ).startActivity ( myIntent );
	}
}

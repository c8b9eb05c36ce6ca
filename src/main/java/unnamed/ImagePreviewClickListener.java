/*
 * Opens ImageViewDialogActivity for the catalog group's image, passing the group's sourceId as the
 * "SourceID" extra; it starts a plain activity, not one for result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;
import cn.zhui.client2410172.view.ActionView;

public final class ImagePreviewClickListener implements View.OnClickListener {
	private ActionView view;
	private CatalogGroup item;
	public ImagePreviewClickListener(ActionView view, CatalogGroup item){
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

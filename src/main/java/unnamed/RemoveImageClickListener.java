/*
 * Removes the picked image: clears the ActionView's image URI, empties the preview bitmap and
 * hides its container.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ActionView;

public final class RemoveImageClickListener implements View.OnClickListener {
	private ActionView view;
	public RemoveImageClickListener(ActionView view){
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		ActionView.setImageUri ( view, null );
		ActionView.getImageHolder( view ).imageView.setImageBitmap ( null );
		ActionView.getImageHolder( view ).imageContainer.setVisibility ( View.GONE );
	}
}

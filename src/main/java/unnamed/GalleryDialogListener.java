package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGalleryView;

/**
 * Choice indices below items.size() map to action items, and the index just past them starts the
 * loader.
 */
public final class GalleryDialogListener implements
		DialogInterface.OnClickListener {

	private LoadResult data;
	private Context context;
	private CharSequence[] choices;
	private CListGalleryView galleryView;

	public GalleryDialogListener(CListGalleryView view, LoadResult dataParem,
			Context contextParem, CharSequence[] choicesParem) {
		this.galleryView = view;
		this.data = dataParem;
		this.context = contextParem;
		this.choices = choicesParem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An index inside the items runs that item's action. An index equal to the size starts the
		// loader unless the server said not to retry.
		if (which < data.actions.size()) {
			ActionItem item = data.actions.get(which);
			ActionDispatcher.doActionInContext(context, item, null);
		} else if (which == data.actions.size() && !data.noRetry) {
			(new Thread(CListGalleryView.getLoader(galleryView))).start();
		} else {
			CharSequence[] options = choices;
		}
	}

}

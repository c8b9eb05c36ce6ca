/*
 * Works the same way as ImageViewContextListener but holds an Activity. It opens
 * ImageViewerActivity with the given source id when a dialog button is pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.ImageViewerActivity;

final class ImageViewDialogListener implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int i)
    {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        // The id goes in under "SourceID", the same key the context-based listener uses.
        intent.putExtra("SourceID", sourceId);
        activity.startActivity(intent);
    }

   private Activity activity;
    private String sourceId;

    ImageViewDialogListener(Activity activity, String sourceId)
    {
    
    	this.activity = activity;
        this.sourceId = sourceId;
    }
}

/*
 * A dialog button handler that opens ImageViewerActivity for one source id. It uses a plain
 * Context, so it can be built outside an activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.ImageViewerActivity;

final class ImageViewContextListener implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int i)
    {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        // The viewer receives the id under the "SourceID" key, so that key must match what
        // ImageViewerActivity reads.
        intent.putExtra("SourceID", sourceId);
        context.startActivity(intent);
    }

    private Context context;
    private String sourceId;

    ImageViewContextListener(Context context, String sourceId)
    {
    
        this.context = context;
        this.sourceId = sourceId;
    }
}

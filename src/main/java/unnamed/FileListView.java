/*
 * Builds the file browser layout, gives its ListView to the activity, calls updateList with nulls,
 * then shows the filesystem root "/" with its entries.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.FileListActivity;
import unnamed.R;

import java.io.File;

public final class FileListView extends RelativeLayout
{
	public FileListView(FileListActivity activity, Context context)
  	{
		super(context);
		inflate(context, R.layout.layout_file_list, this);
	    activity.listView = ((ListView)findViewById(R.id.listview));
	    activity.updateList(null, null);
	    FileListActivity.showDirectory(activity, "/", new File("/").listFiles());
   	}
}

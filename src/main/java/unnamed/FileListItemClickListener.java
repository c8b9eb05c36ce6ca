/*
 * Handles a tap on one row of FileListActivity's list by position: row 0 moves up to a parent
 * folder, a folder row opens that folder, and a file row asks for confirmation before opening.
 * Positions past the end of the activity's path list are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2410172.FileListActivity;
import unnamed.R;

import java.io.File;

final class FileListItemClickListener
  implements View.OnClickListener
{
  private int position;
  final FileListAdapter owner;

  FileListItemClickListener(FileListAdapter adapter, int position)
  {
    this.owner = adapter;
    this.position = position;
  }

  @Override
public final void onClick(View view)
  {
    int index = this.position;
    if (FileListActivity.getFilePaths(owner.activity).size() > this.position)
    {
      // Row 0's path gives the folder to go up to; when it has no parent, as at "/", nothing
      // happens.
      if (this.position == 0)
      {
        File file = new File(FileListActivity.getFilePaths(owner.activity).get(index));
        if (file.getParent() != null)
          FileListActivity.showDirectory(owner.activity, file.getParent(), file.getParentFile().listFiles());
      }
      else
      {
        File file = new File(FileListActivity.getFilePaths(owner.activity).get(index));
        if (file.isDirectory())
        {
          FileListActivity.showDirectory(owner.activity, file.getAbsolutePath(), file.listFiles());
        }
        else
        {
          // Confirm hands this path to FileOpenConfirmListener; cancel goes to FileCancelListener.
          final String str = FileListActivity.getFilePaths(owner.activity).get(index);
          new AlertDialog.Builder(view.getContext()).setIcon(R.drawable.icon_alert).setTitle(R.string.warming).setMessage(R.string.open_file_confirm).setPositiveButton(R.string.confirm, new FileOpenConfirmListener(this, str)).setNegativeButton(R.string.cancel, new FileCancelListener(this)).show();
        }
      }
    }
  }
}

/*
 * Starts a share when a row of ShareActivity's list is tapped. It shows a cancellable spinner
 * dialog and runs ShareTask for that position on a new thread. Types 1 and 2 go ahead only when
 * MyApplication.wxApi is null or reports its app installed; otherwise the lbNoWxInstalled alert is
 * shown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.MyApplication;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareActivity activity;
    
    public ShareItemClickListener(ShareActivity activity) {
        super();
        this.activity = activity;
    }
    
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((ShareActivity.getListItem(this.activity).get(position).type != 1 && ShareActivity.getListItem(this.activity).get(position).type != 2) || MyApplication.wxApi == null || MyApplication.wxApi.isWXAppInstalled()) {
            // The dialog is stored on the activity so that ShareTask can dismiss it when the
            // request ends.
            ShareActivity.setDialog(this.activity, new ProgressDialog(this.activity));
            ShareActivity.getDialog(this.activity).setCancelable(true);
            ShareActivity.getDialog(this.activity).setCanceledOnTouchOutside(true);
            ShareActivity.getDialog(this.activity).setMessage(this.activity.getString(R.string.lbLoadData));
            ShareActivity.getDialog(this.activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
            ShareActivity.getDialog(this.activity).show();
            new Thread(new ShareTask(this, position)).start();
        } else {
            ShareActivity.showAlertDialog(this.activity, this.activity, this.activity.getString(R.string.lbNoWxInstalled));
        }
    }
}

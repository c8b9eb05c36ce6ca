/*
 * Starts the system camera so it writes its photo to a fixed file under the app's folder on
 * external storage. When that storage isn't mounted, shows a dialog with the storage state
 * instead. The file and its folders are created first if missing, and the camera activity is
 * started for result with request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraClickListener implements View.OnClickListener {
	private ActionView view;
	public CameraClickListener(ActionView view){
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
	
		//准备启动摄像头
		
		String status=Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)){
			//先定义一个文件保存路径
			String path=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separatorChar+"Android/data/"+ActionView.getActivity ( this.view ).getPackageName()+"/files/camera.jpg";
			File f=new File(path);
			try{
				//判断是否存在
				if (!f.exists())
				{
					// mkdirs runs first because createNewFile throws IOException when the parent
					// folder is missing.
					File parent = f.getParentFile ( );
					parent.mkdirs ( );
					f.createNewFile();
				}
			}
			catch(IOException e)
			{
				// A failure is only logged, and the camera intent is still sent with the same
				// path.
				AppLog.error("ZhuiDebug", "Could not create file.", e);
			}
			AppLog.log ( "ZhuiDebug", path );
			//准备回调Uri
			Uri photoUri = Uri.fromFile ( f );
			Intent cameraIntent = new Intent ( MediaStore.ACTION_IMAGE_CAPTURE );
			cameraIntent.putExtra ( MediaStore.EXTRA_OUTPUT, photoUri );
			ActionView.getActivity ( this.view ).startActivityForResult ( cameraIntent, 1 );
		}
		else
		{
			// The raw storage state string is appended to the no-camera message.
			new AlertDialog.Builder ( ActionView.getActivity ( this.view ) ).setMessage ( ActionView.getActivity ( this.view ).getString ( R.string.msg_no_camera )+status ).setCancelable ( true ).create ( ).show ( );
		}	
	}
	
}

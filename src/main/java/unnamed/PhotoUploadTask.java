/*
 * Uploads one picture of the evaluation view, picked by its index in the picture adapter, and
 * keeps that entry's progress and failed flags in step. The constructor resets the entry and
 * redraws. The background step reads and uploads the image and adds the returned ids to the view's
 * uploaded list, and onPostExecute sets progress to 100 only when ids came back. If the upload
 * throws, the background step posts PhotoUploadFailRunnable instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client2410172.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask
{
        final WeShopEvaluationView view;
        int index;

        @Override
        protected final Object doInBackground(Object[] params)
        {
        	return uploadPhoto();
        }
        
        @Override
        protected final void onPostExecute(Object result) 
        {
            // A null result means the upload threw before returning ids and the failure runnable
            // was posted; the redraw below runs either way.
            if (result != null) {
                WeShopEvaluationView.getPicAdapter(view).getEntry(index).progress=100;
            }
            WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
        }
        
        public PhotoUploadTask(WeShopEvaluationView view,int index)
        {
                super();
                this.view=view;
                this.index=index;
                // Clearing both flags here shows the entry as pending even if it failed before;
                // construct on the UI thread, since this redraws the list.
                WeShopEvaluationView.getPicAdapter(view).getEntry(this.index).failed=0;
                WeShopEvaluationView.getPicAdapter(view).getEntry(this.index).progress=0;
                WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
        }
        
        private PicIdList uploadPhoto()
        {
            byte[] imageData=null;
            PicIdList list=null;
            try 
            {
                    // Only entries with source 1 are read from a file; for any other source,
                    // imageData stays null and that null is what the upload part carries.
                    if(WeShopEvaluationView.getPicAdapter(view).getEntry(index).source==1)
                    {
                            String filePath=WeShopEvaluationView.getPicPath(view,WeShopEvaluationView.getPicAdapter(view).getEntry(index).id);
                            Bitmap bp=BitmapFactory.decodeFile(filePath);
                            imageData=BitmapCompressor.toByteArray(bp, false);
                    }

                    ActionParamItem picJP=new ActionParamItem("Camera.jpg",imageData,WeShopEvaluationView.getPicAdapter(view).getEntry(index).id+"","image/jpeg");
                    ActionParamItem []aps={picJP};
                    list=new PicIdList(HttpClient.upload(WeShopEvaluationView.getActivity(view), "http://www.shop-host.example/api/PicUpload."+UrlHelper.pageExtension,"itemId=0&picType=2"+UrlHelper.getCommonParams(WeShopEvaluationView.getActivity(view)),aps,WeShopEvaluationView.getHandler(view),WeShopEvaluationView.getPicAdapter(view),WeShopEvaluationView.getPicAdapter(view).getEntry(index)));
                    WeShopEvaluationView.getUploadedPics(view).add(list);
            } 
            catch (Exception e) 
            {
                    e.printStackTrace();
                    WeShopEvaluationView.getHandler(view).post(new PhotoUploadFailRunnable(this));
            }
            return list;
        }
}

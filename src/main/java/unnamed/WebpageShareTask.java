/*
 * Sends a webpage link through MyApplication.wxApi as a SendMessageToWX request. In the background
 * it builds a WXWebpageObject with the URL, title and description, adds a thumbnail when a URL is
 * given, and picks one of two scenes from timeline. Errors are only logged, and the returned
 * result is false on every path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client2410172.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public final class WebpageShareTask extends AsyncTask {
    private String thumbUrl;
    private String webpageUrl;
    private String description;
    private String title;
    private boolean timeline;
    
    public WebpageShareTask(String thumbUrl, String webpageUrl, String description, String title, boolean timeline) {
        super();
        this.thumbUrl = thumbUrl;
        this.webpageUrl = webpageUrl;
        this.description = description;
        this.title = title;
        this.timeline = timeline;
    }
    
    protected final Object doInBackground(Object... params) {
        try {
            WXWebpageObject wxMediaObject = new WXWebpageObject();
            wxMediaObject.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(wxMediaObject);
            msg.title = title;
            msg.description = description;
            
            // A thumbnail is fetched only for a non-empty thumbUrl, and the stream is closed even
            // if decoding throws.
            if (thumbUrl != null && !thumbUrl.equals("")) {
                InputStream in = new URL(thumbUrl).openStream();
                Bitmap thumb;
                try {
                    thumb = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                // The image is scaled to 100 by 100 pixels whatever its aspect ratio, and the
                // full-size bitmap is recycled at once. If the stream does not decode, the bitmap
                // is null, createScaledBitmap throws, and nothing is sent.
                Bitmap s = Bitmap.createScaledBitmap(thumb, 100, 100, true);
                thumb.recycle();
                msg.thumbData = BitmapCompressor.toByteArray(s, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            String transactionType = "webpage";
            String transaction;
            if (transactionType == null) {
                transaction = String.valueOf(System.currentTimeMillis());
            } else {
                // The transaction id is the text webpage followed by the current time in
                // milliseconds.
                transaction = transactionType + System.currentTimeMillis();
            }
            req.transaction = transaction;
            req.message = msg;
            // 1: moments timeline, 0: chat session
            req.scene = timeline ? 1 : 0;
            // A null wxApi throws here, and like every other failure that is only logged.
            MyApplication.wxApi.sendReq(req);
        } catch (Exception e) { e.printStackTrace();}
        
        return false;
    }
}

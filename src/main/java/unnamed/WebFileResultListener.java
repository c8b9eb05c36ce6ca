package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cn.zhui.client2410172.view.InnerWebView;

public final class WebFileResultListener
    implements ActivityResultListener
{
    private InnerWebView webView;

    public WebFileResultListener(InnerWebView webView)
    {
        this.webView = webView;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request code 1 is the file chooser; hand the picked file (or null) back to the page
        if(requestCode == 1 && InnerWebView.getUploadCallback(webView) != null)
        {
            Uri uri;
            // A missing intent, or any result code other than RESULT_OK, passes null, so the
            // page still gets an answer.
            if(intent == null || resultCode != Activity.RESULT_OK)
                uri = null;
            else
                uri = intent.getData();
            InnerWebView.getUploadCallback(webView).onReceiveValue(uri);
            // The callback is cleared after its one answer, so a later result cannot reach it
            // again.
            InnerWebView.setUploadCallback(webView, null);
        }
    }
}

package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import cn.zhui.client2410172.view.InnerWebView;

public final class WebFileResultListener
    implements ActivityResultListener
{
    private InnerWebView webView;

    public WebFileResultListener(InnerWebView webView)
    {
        this.webView = webView;
    }

    @TargetApi(7)
    public final void onActivityResult(int i, int j, Intent intent)
    {
        // Request code 1 is the file chooser; hand the picked file (or null) back to the page
        if(i == 1 && InnerWebView.getUploadCallback(webView) != null)
        {
            Uri uri;
            // A missing intent, or any result code other than RESULT_OK (-1), passes null, so the
            // page still gets an answer.
            if(intent == null || j != -1)
                uri = null;
            else
                uri = intent.getData();
            InnerWebView.getUploadCallback(webView).onReceiveValue(uri);
            // The callback is cleared after its one answer, so a later result cannot reach it
            // again.
            InnerWebView.setUploadCallback(webView, (ValueCallback) null);
        }
    }
}

/*
 * Shows a picture set as plain HTML in a web view. onCreate wires the web clients and the touch
 * listeners, fills the control grid with two action cells, and starts ImageListLoader with the
 * first SourceID. showImages then renders whatever set it is given. It also takes that set's id as
 * the current one, so a later "another set" request starts from the set on screen.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import cn.zhui.client2410172.component.ControlBar;
import unnamed.ActionItem;
import unnamed.FinishClickListener2;
import unnamed.ImageList;
import unnamed.ImageListAdapter;
import unnamed.ImageListLoader;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;
import unnamed.ReloadClickListener;
import unnamed.UrlHelper;

import java.util.ArrayList;

/**
 * The image viewer: the pictures of the set that the "SourceID" extra names (a set's id or one
 * of its pictures) in a web view, the load's progress in the title bar. Touching the pictures
 * shows the controls: back home, another set, close.
 */
public class ImageViewerActivity extends Activity {
	public ControlBar controls;
	private String sourceId;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before setContentView. Android throws if it is
		// requested afterwards.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		sourceId = getIntent().getStringExtra("SourceID");
		webView = (WebView) findViewById(R.id.image_viewer_web);
		webView.setWebViewClient(new ImageViewerWebClient(this));
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		controls = (ControlBar) findViewById(R.id.image_viewer_controls);
		// Two ActionItems, of types 100 and 105, are the only cells of the control grid.
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		items.add(new ActionItem());
		items.get(0).type = 100;
		items.add(new ActionItem());
		items.get(1).type = 105;
		GridView list = (GridView) findViewById(R.id.image_viewer_list);
		list.setAdapter(new ImageListAdapter(this, this, items));
		list.setOnTouchListener(new ImageViewerTouchListener(this));
		findViewById(R.id.image_viewer_close).setOnClickListener(new FinishClickListener2(this));
		findViewById(R.id.image_viewer_toggle).setOnClickListener(new ReloadClickListener(this));
		new ImageListLoader(this, sourceId, false).execute();
	}

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}

	/** Shows the set's pictures one under the other; the set is now the one "other" starts from. */
	public void showImages(ImageList list) {
		// Replaces the starting id, so getSourceId returns the set that is on screen now.
		sourceId = list.sourceId;
		setTitle(list.title);
		StringBuilder html = new StringBuilder("<html><body style=\"margin:0;background:#000\">");
		for (String image : list.images) {
			// Each picture gets its own full-width block. A set of three pictures, for example,
			// makes three img tags stacked top to bottom.
			html.append("<img src=\"").append(image).append("\" style=\"display:block;width:100%\"/>");
		}
		html.append("</body></html>");
		// The base URL lets relative picture paths in the set resolve against the server.
		webView.loadDataWithBaseURL(UrlHelper.getBaseUrl(this, ""), html.toString(), "text/html", "utf-8", null);
		controls.show();
	}
}

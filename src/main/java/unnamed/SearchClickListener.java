/*
 * Turns the search bar's text into a web action. The text is URL-encoded and put in place of every
 * {zhuiword} in the configured searchUrl, and the resulting WebUrl is dispatched as a new
 * ActionItem.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener implements View.OnClickListener {
    private ModulePageLayout layout;
    private EditableItemView searchBar;
    private ModuleConfig searchConfig;
    
    public SearchClickListener(ModulePageLayout layout, EditableItemView searchBar, ModuleConfig searchConfig) {
        super();
        this.layout = layout;
        this.searchBar = searchBar;
        this.searchConfig = searchConfig;
    }
    
    public final void onClick(View v) {
        // Any exception here, such as a null searchUrl, is only logged, and the click then does
        // nothing.
        try {
            // URLEncoder form-encodes the text, so "a b" becomes "a+b".
            String keyword = URLEncoder.encode(searchBar.input.getText().toString());
            String searchUrl = searchConfig.searchUrl.replace("{zhuiword}", keyword);
            WebUrl url = new WebUrl(searchUrl);
            ActionItem item = new ActionItem(url);
            ActionDispatcher.doAction(ModulePageLayout.getActivity(layout), item, null);
        } catch (Exception e) { e.printStackTrace(); }
    }
}

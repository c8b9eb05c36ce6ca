package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.ModulePageLayout;

import java.net.URLEncoder;

/**
 * Runs the configured search URL with the typed keyword.
 */
public final class SearchClickListener implements View.OnClickListener {
    private ModulePageLayout layout;
    private EditableItemView searchBar;
    private ModuleConfig searchConfig;
    
    public SearchClickListener(ModulePageLayout layout1, EditableItemView searchBar1, ModuleConfig searchConfig1) {
        super();
        this.layout = layout1;
        this.searchBar = searchBar1;
        this.searchConfig = searchConfig1;
    }
    
    public final void onClick(View v) {
        try {
            // The keyword is URL-encoded before substitution. For example, "a b" becomes "a+b",
            // replacing every {zhuiword}.
            String keyword = URLEncoder.encode(searchBar.input.getText().toString());
            String searchUrl = searchConfig.searchUrl.replace("{zhuiword}", keyword);
            WebUrl url = new WebUrl(searchUrl);
            ActionItem item = new ActionItem(url);
            ActionDispatcher.doAction(ModulePageLayout.getActivity(layout), item, null);
        } catch (Exception e) { e.printStackTrace(); }
    }
}

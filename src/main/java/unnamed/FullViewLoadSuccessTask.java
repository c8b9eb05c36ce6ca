/*
 * Posted by the load task when the server answers with an unsuccessful result: it passes that
 * status to the view, then replaces the list with a single row showing the message text.
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class FullViewLoadSuccessTask implements Runnable {
    private FullViewLoadTask task;
    private LoadResult result;
    private String text;

    FullViewLoadSuccessTask(FullViewLoadTask task, LoadResult result, String text) {
        this.task = task;
        this.result = result;
        this.text = text;
    }

    public final void run() {
        this.task.view.showResult(this.result);
        // The one-element list of maps feeds MapListAdapter, which binds the text key to the
        // full_error_text view.
        ArrayList data = new ArrayList();
        HashMap map = new HashMap();
        map.put("text", this.text);
        data.add(map);
        MapListAdapter adapter = new MapListAdapter(CListFullView.getContext(this.task.view), data, R.layout.full_error, new String[]{"text"}, new int[]{R.id.full_error_text});
        CListFullView.getListView(this.task.view).setAdapter(adapter);
    }
}

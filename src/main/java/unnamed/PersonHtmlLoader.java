/*
 * Loads the person detail page on a worker thread and routes the outcome back to the view. A
 * failed status is posted as a PersonResultPoster, a success is shown through showPage, and an
 * exception posts a PersonErrorDialog. The view's loading flag makes a run return at once while
 * another load is in progress.
 */
package unnamed;

import cn.zhui.client2410172.view.PersonDetailPageView;

public final class PersonHtmlLoader
    implements Runnable {
    final PersonDetailPageView view;

    public PersonHtmlLoader(PersonDetailPageView view) {
        this.view = view;
    }

    public final void run() {
        if (PersonDetailPageView.isLoading(view))
            return;
        PersonDetailPageView.setLoading(view, true);
        AppLog.log("ZhuiDebug", "StartLoadingHtml");
        try {
            PersonDetailPageView.setPageData(view, AppLog.loadDetailPage(PersonDetailPageView.getActivity(view), PersonDetailPageView.getActionItem(view).zid, PersonDetailPageView.getActionItem(view).actionId, "", PersonDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getActionItem(view), true));
            AppLog.log("ZhuiDebug", "EndLoadingHtml");
            if (!PersonDetailPageView.getPageData(view).status.success) {
                LoadResult status = PersonDetailPageView.getPageData(view).status;
                PersonDetailPageView.getUiHandler(view).post(new PersonResultPoster(this, status));
                return;
            }
            PersonDetailPageView.showPage(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getPageData(view).pageDetail.content);
            PersonDetailPageView.setLoading(view, false);
            PersonDetailPageView.getProgressDialog(view).dismiss();
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            PersonDetailPageView.setLoading(view, false);
            PersonDetailPageView.getProgressDialog(view).dismiss();
            PersonDetailPageView.getUiHandler(view).post(new PersonErrorDialog(this, ex));
        }
    }
}

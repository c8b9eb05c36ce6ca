/*
 * Refresh hook for the person page: it re-applies the view's current page data to its activity
 * through applyData, without loading again.
 */
package unnamed;

import cn.zhui.client2410172.view.PersonDetailPageView;

public final class PersonRefreshCallback
    implements EvaluationRefreshAction
{

    private PersonDetailPageView view;

    public PersonRefreshCallback(PersonDetailPageView view)
    {
        this.view = view;
    }

    public final void refresh()
    {
        PersonDetailPageView.getActivity(view).applyData(PersonDetailPageView.getPageData(view));
    }
}

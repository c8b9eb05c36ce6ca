/*
 * PersonHtmlLoader posts this to the UI handler when a load returns an unsuccessful status; it
 * shows that status in the view's status dialog.
 */
package unnamed;

import cn.zhui.client2410172.view.PersonDetailPageView;

final class PersonResultPoster
    implements Runnable
{

    private LoadResult result;
    private PersonHtmlLoader loader;

    PersonResultPoster(PersonHtmlLoader loader, LoadResult result)
    {
        this.loader = loader;
        this.result = result;
    }

    public final void run()
    {
        loader.view.showStatusDialog(PersonDetailPageView.getActivity(loader.view), result);
    }
}

/*
 * When a load finishes, asks PersonDetailPageView to reload the page, passing the activity the
 * view belongs to.
 */
package unnamed;

import cn.zhui.client2410172.view.PersonDetailPageView;

public final class PersonReloadCallback
    implements LoadFinishCallback
{

    private PersonDetailPageView view;

    public PersonReloadCallback(PersonDetailPageView view)
    {
        this.view = view;
    }

    public final void onLoadFinished()
    {
        PersonDetailPageView.reloadPage(view, PersonDetailPageView.getActivity(view));
    }
}

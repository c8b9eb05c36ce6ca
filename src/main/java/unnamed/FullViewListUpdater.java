/*
 * Merges the latest loaded page into the full list view's rows. In refresh mode both row lists are
 * emptied first; otherwise the placeholder row left at the end of the previous page is removed.
 * Feed items in the result take priority over grid items, and whichever set is non-empty is
 * appended, followed by a loading footer while more pages remain. Page one gets a new adapter,
 * later pages update the adapter already attached, and the requesting flag set by the load task is
 * cleared at the end.
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListFullView;

import java.util.Iterator;

public final class FullViewListUpdater implements Runnable {
    private CListFullView view;

    public FullViewListUpdater(CListFullView view) {
        this.view = view;
    }

    public final void run() {
        // Refresh mode rebuilds from scratch, so no old rows or placeholders survive.
        if (CListFullView.isRefreshMode(this.view)) {
            CListFullView.getFeedItems(this.view).clear();
            CListFullView.getGridItems(this.view).clear();
        } else {
            // Drop the trailing footer row left over from the previous page
            if (CListFullView.getFeedItems(this.view).size() > 0 && CListFullView.getFeedItems(this.view).get(CListFullView.getFeedItems(this.view).size() - 1) instanceof ErrorFeedItem) {
                // The ErrorFeedItem is the feed list's trailing placeholder; it goes before new
                // rows are appended so it never sits in the middle.
                CListFullView.getFeedItems(this.view).remove(CListFullView.getFeedItems(this.view).size() - 1);
                // When only one page exists, the attached adapter is pointed at the trimmed list
                // and redrawn at once, so the removed placeholder disappears.
                if (CListFullView.getMaxPage(this.view) == 1) {
                    CListFullAdapter loAdapter = (CListFullAdapter) CListFullView.getListView(this.view).getAdapter();
                    loAdapter.items = CListFullView.getFeedItems(this.view);
                    loAdapter.notifyDataSetChanged();
                }
            }

            // The grid list uses FooterEntry as its trailing placeholder and is trimmed the same
            // way.
            if (CListFullView.getGridItems(this.view).size() > 0 && CListFullView.getGridItems(this.view).get(CListFullView.getGridItems(this.view).size() - 1) instanceof FooterEntry) {
                CListFullView.getGridItems(this.view).remove(CListFullView.getGridItems(this.view).size() - 1);
                if (CListFullView.getMaxPage(this.view) == 1) {
                    FullListAdapter loAdapter = (FullListAdapter) CListFullView.getListView(this.view).getAdapter();
                    loAdapter.items = CListFullView.getGridItems(this.view);
                    loAdapter.notifyDataSetChanged();
                }
            }
        }

        // Feed items win: when the result has any, its grid items are ignored; when neither list
        // has items, only the footer and flag updates below run.
        if (CListFullView.getResult(this.view).feedItems.size() > 0) {
            Iterator loIterator = CListFullView.getResult(this.view).feedItems.iterator();

            FeedItem lnIndex;
            while (loIterator.hasNext()) {
                lnIndex = (FeedItem) loIterator.next();
                CListFullView.getFeedItems(this.view).add(lnIndex);
            }

            // A footer row is added only while pages remain; e.g. pageCount 3 on page 2 adds one,
            // on page 3 none, so the last page ends without a placeholder.
            if (CListFullView.getResult(this.view).pageInfo.pageCount > CListFullView.getPage(this.view)) {
                CListFullView.getFeedItems(this.view).add(new ErrorFeedItem(CListFullView.getContext(this.view).getString(R.string.default_loading)));
            }

            // Later pages reuse the attached adapter and swap in the grown list; a failed cast or
            // missing adapter is ignored, leaving the list as drawn.
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    CListFullAdapter loAdapter = (CListFullAdapter) CListFullView.getListView(this.view).getAdapter();
                    loAdapter.items = CListFullView.getFeedItems(this.view);
                    loAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // The first page installs a new adapter built from the view and its context.
                CListFullView.getListView(this.view).setAdapter(new CListFullAdapter(this.view, CListFullView.getContext(this.view)));
            }
        } else if (CListFullView.getResult(this.view).gridItems.size() > 0) {
            Iterator loIterator = CListFullView.getResult(this.view).gridItems.iterator();

            GridItem gridItem;
            while (loIterator.hasNext()) {
                gridItem = (GridItem) loIterator.next();
                CListFullView.getGridItems(this.view).add(gridItem);
            }

            // Same rule as the feed footer: a FooterEntry follows only when pageCount exceeds the
            // current page.
            if (CListFullView.getResult(this.view).pageInfo.pageCount > CListFullView.getPage(this.view)) {
                CListFullView.getGridItems(this.view).add(new FooterEntry(CListFullView.getContext(this.view).getString(R.string.default_loading)));
            }

            // Grid rows follow the same split: update the attached adapter after page one,
            // otherwise attach a new one.
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    FullListAdapter loAdapter = (FullListAdapter) CListFullView.getListView(this.view).getAdapter();
                    loAdapter.items = CListFullView.getGridItems(this.view);
                    loAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListFullView.getListView(this.view).setAdapter(new FullListAdapter(this.view, CListFullView.getContext(this.view)));
            }
        }

        // Runs after either branch, so the footer reflects the new state even when the page
        // brought no rows.
        CListFullView.updateFooter(this.view);
        // Resets the flag the load task set at its start, ending this request.
        CListFullView.setRequesting(this.view, false);
    }
}

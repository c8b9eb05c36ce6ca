/*
 * Merges a fetched page of history into the view's message list. Each fetched message is inserted
 * at the top, so later entries of the page end up above earlier ones. A message's time is cleared
 * when it lies less than 20 minutes from the message handled before it. A load-more placeholder
 * goes back on top while pages remain, and the loading flag and pager values are set from the
 * result at the end.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryListUpdater implements Runnable {
	private WeShopMessageHistroyListView view;
	public HistoryListUpdater(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// drop the "load more" placeholder at the top
		if (WeShopMessageHistroyListView.getMessages(this.view).size()>0 
				&& WeShopMessageHistroyListView.getMessages(this.view).get(0).id==0) {
			WeShopMessageHistroyListView.getMessages(this.view).remove(0);
		}
		if (WeShopMessageHistroyListView.getHistoryResult(this.view).messages.size() > 0) {
			// On the first page, the first fetched message's time seeds both the gap baseline and
			// the last message time.
			if (WeShopMessageHistroyListView.getPageIndex(this.view) == 1) {
				WeShopMessageHistroyListView.setLastTime(this.view, 
						WeShopMessageHistroyListView.getHistoryResult(this.view).messages
						.get(0).time);
				WeShopMessageHistroyListView.setLastMessageTime(this.view, 
						WeShopMessageHistroyListView.getHistoryResult(this.view).messages
						.get(0).time);
			}
			for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(this.view).messages.size(); i++) {
				HistoryMessage msg = WeShopMessageHistroyListView.getHistoryResult(this.view).messages.get(i);
				try {
					// Gap in minutes from the baseline, e.g. 10:30 against 10:12 gives 18, so that
					// message's time is cleared. On page 1 the first message is compared with
					// itself and gets 0.
					long minute = (WeShopMessageHistroyListView.getDateFormat(this.view)
							.parse(WeShopMessageHistroyListView.getLastTime(this.view)).getTime() 
							- WeShopMessageHistroyListView.getDateFormat(this.view).parse(msg.time).getTime()) / 1000 / 60;
					
					// The baseline moves before the time may be blanked, so the next message is
					// compared with this one's real time.
					WeShopMessageHistroyListView.setLastTime(this.view, msg.time);
					// hide the time of messages less than 20 minutes apart
					if (minute < 20) {
						msg.time = "";
					} 
				} catch (ParseException e) { e.printStackTrace(); }
				
				// A message whose time fails to parse keeps its time and is still added.
				WeShopMessageHistroyListView.getMessages(this.view).add(0, WeShopMessageHistroyListView.getHistoryResult(this.view).messages.get(i));
			}
			// While more pages remain, an empty message goes on top as the load-more row.
			if (WeShopMessageHistroyListView.getHistoryResult(this.view).pager.pageCount > WeShopMessageHistroyListView.getPageIndex(this.view)) {
				HistoryMessage message = new HistoryMessage();
				WeShopMessageHistroyListView.getMessages(this.view).add(0, message);
			}
			// Later pages reuse the list's existing adapter and point it at the updated list.
			// Selecting the fetched count keeps the view near the rows just inserted instead of
			// jumping to the top.
			if (WeShopMessageHistroyListView.getPageIndex(this.view) > 1) {
				this.view.adapter = (HistoryMessageAdapter) WeShopMessageHistroyListView.getListView(this.view).getAdapter();
				this.view.adapter.items = WeShopMessageHistroyListView.getMessages(this.view);
				this.view.adapter.notifyDataSetChanged();
				WeShopMessageHistroyListView.getListView(this.view).setSelection(
					WeShopMessageHistroyListView.getHistoryResult(this.view).messages.size());
			} else {
				this.view.adapter = new HistoryMessageAdapter(this.view, 
						WeShopMessageHistroyListView.getActivity(this.view), 
						WeShopMessageHistroyListView.getMessages(this.view));
				WeShopMessageHistroyListView.getListView(this.view).setAdapter(this.view.adapter);
				// The first page scrolls to the end of the list.
				WeShopMessageHistroyListView.getListView(this.view).setSelection(this.view.adapter.getCount());
			}
		}
		// These steps run even for an empty page, so loading always ends here and the pager
		// follows the server's values.
		WeShopMessageHistroyListView.setLoading(this.view, false);
		WeShopMessageHistroyListView.setPageCount(this.view, 
			WeShopMessageHistroyListView.getHistoryResult(this.view).pager.pageCount);
		WeShopMessageHistroyListView.setPageIndex(this.view, 
			WeShopMessageHistroyListView.getHistoryResult(this.view).pager.pageIndex);
	}
}

/*
 * Immutable bundle for the notice dialog's buttons: the home task that raised it, the notice's
 * last id, check date and link.
 */
package unnamed;

/** A server notice as its dialog's buttons need it. */
final class NotifyData {
	final HomeLoadTask parent;
	final String lastId;
	final String checkDate;
	final String url;

	NotifyData(HomeLoadTask parent, String lastId, String checkDate, String url) {
		this.parent = parent;
		this.lastId = lastId;
		this.checkDate = checkDate;
		this.url = url;
	}
}

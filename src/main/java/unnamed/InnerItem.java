/*
 * Bundles what a started action knows about its source item so it can travel in an Intent; every
 * field must stay Serializable for that to work.
 */
package unnamed;

import java.io.Serializable;

/** The content item that an action was started from, handed on to the screen it opens. */
public class InnerItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The item has more actions than the one started. */
	public boolean hasActions;
	/** The list row the action came from; null for a module page's item. */
	public Serializable listItem;
	public ContentItem contentItem;

	public InnerItem(boolean hasActions, Serializable listItem, ContentItem contentItem) {
		this.hasActions = hasActions;
		this.listItem = listItem;
		this.contentItem = contentItem;
	}
}

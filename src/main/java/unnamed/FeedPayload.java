/*
 * A serializable wrapper read from JSON: the kind by optInt, and the Content object, or an empty
 * one when absent, as a FeedCard.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The card record of a row of the card list: its kind (2 draws the card) and the card itself. */
public class FeedPayload implements Serializable {
	private static final long serialVersionUID = 1L;

	public int kind;
	public FeedCard content;

	public FeedPayload(JSONObject json) {
		kind = json.optInt("Kind");
		// Because it goes through FeedInner.record, content is never null.
		content = new FeedCard(FeedInner.record(json, "Content"));
	}
}

/*
 * Builds a person page from one JSON object: the header is always made, and the section only when
 * its object exists.
 */
package unnamed;

import org.json.JSONObject;

/** A person page's content: the profile with its buttons (header), and the person's feed (section, null when absent). */
public class PersonPageData {
	public PersonHeader header;
	public PersonSection section;

	/**
	 * json must be non-null. A missing Header still yields a PersonHeader, so header itself is
	 * never null; only its three fields can be.
	 */
	public PersonPageData(JSONObject json) {
		header = new PersonHeader(json.optJSONObject("Header"));
		// PersonSection reads its object without a null check, which this test guarantees.
		if (json.optJSONObject("Section") != null) {
			section = new PersonSection(json.optJSONObject("Section"));
		}
	}

	/** The profile (null when absent) and the primary and secondary buttons (null when absent). */
	public static class PersonHeader {
		public PersonInfo info;
		public ActionButton primaryButton;
		public ActionButton secondaryButton;

		/** An absent header has none of the three. */
		PersonHeader(JSONObject json) {
			if (json == null) {
				return;
			}
			// Each part is built only when its key holds an object; a key holding any other type
			// is treated as absent.
			if (json.optJSONObject("Info") != null) {
				info = new PersonInfo(json.optJSONObject("Info"));
			}
			if (json.optJSONObject("PrimaryButton") != null) {
				primaryButton = new ActionButton(json.optJSONObject("PrimaryButton"));
			}
			if (json.optJSONObject("SecondaryButton") != null) {
				secondaryButton = new ActionButton(json.optJSONObject("SecondaryButton"));
			}
		}
	}
}

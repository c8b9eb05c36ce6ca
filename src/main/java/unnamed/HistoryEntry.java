/*
 * An immutable serializable record of one address and two flags, all set once in the constructor;
 * because the fields are final, changing a flag means building a new entry.
 */
package unnamed;

import java.io.Serializable;

/**
 * One page a web screen went to. The web clients record every visited address but the server's
 * jump pages; the two flags are kept as they give them.
 */
public class HistoryEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String url;
	public final boolean reload;
	public final boolean visited;

	public HistoryEntry(String url, boolean reload, boolean visited) {
		this.url = url;
		this.reload = reload;
		this.visited = visited;
	}
}

/*
 * Serializable holder for one address string.
 */
package unnamed;

import java.io.Serializable;

/** A web address that an action opens. */
public class WebUrl implements Serializable {
	private static final long serialVersionUID = 1L;

	public String url;

	public WebUrl(String url) {
		this.url = url;
	}
}

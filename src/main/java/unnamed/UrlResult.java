/*
 * value starts as "", so it is null only if something assigns null.
 */
package unnamed;

/**
 * What AppLog.handleUrl made of a link: a web page to load in place, or an action group (type
 * ACTIONGROUP, value its ActionID) to run; anything else the app took care of.
 */
public class UrlResult {
	public boolean isWebUrl;
	public int type;
	public String value = "";
}

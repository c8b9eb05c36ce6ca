/*
 * Holds the file name, bytes, field name and MIME type of one value; ActivityHolder passes an
 * array of them to HttpClient.post.
 */
package unnamed;

/** One value sent with an action: a form field or a file, as one part of a multipart post. */
public class ActionParamItem {
	public final String fileName;
	public final byte[] data;
	public final String name;
	public final String mimeType;

	public ActionParamItem(String fileName, byte[] data, String name, String mimeType) {
		this.fileName = fileName;
		this.data = data;
		this.name = name;
		this.mimeType = mimeType;
	}
}

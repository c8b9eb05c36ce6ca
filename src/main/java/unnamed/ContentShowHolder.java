/*
 * Its constructor accepts a ContentShowView and stores no reference to it.
 */
package unnamed;

import cn.zhui.client2410172.view.ContentShowView;

public final class ContentShowHolder {
	public ContentShowHolder(ContentShowView contentShowView)
	{
	}
}

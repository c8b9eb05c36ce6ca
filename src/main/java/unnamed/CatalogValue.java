/*
 * Holds one catalog group's name and its comma-terminated selected values.
 */
package unnamed;

import cn.zhui.client2410172.view.ActionView;

public final class CatalogValue {
	public String name;
	public String value;
	public CatalogValue(ActionView view,String name, String value){
		this.name = name;
		this.value = value;
	}
}

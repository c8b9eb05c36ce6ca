/*
 * One option-list row: its label text, and a type number that OptionListAdapter uses both as the
 * item id and to pick the row's click handler.
 */
package unnamed;

import cn.zhui.client2410172.OptionListActivity;

public final class OptionItem {
	String label = "";
	int type = 0;

	public OptionItem(OptionListActivity optionListActivity, String label, int type) {
		this.label = label;
		this.type = type;
	}
}

/*
 * Keeps the ActionView's comma-terminated value list for a catalog group in step with its check
 * boxes: checking adds the tagged option's value, and unchecking removes it.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client2410172.view.ActionView;

public final class CatalogCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private ActionView view;
	private CatalogGroup item;
	public CatalogCheckedListener(ActionView view, CatalogGroup item){
		this.view = view;
		this.item = item;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		CatalogOption value = (CatalogOption)buttonView.getTag ( );
		CatalogValue entry = null;
		// There is no break, so when names repeat the last matching entry is used.
		for ( CatalogValue catalog : ActionView.getCatalogValues ( view ) ) {
			if ( catalog.name.equals ( item.name ) ) {
				entry = catalog;
			}
		}
		// Values are matched whole: "1" is not found inside "11,".
		if(isChecked)
		{
			// A group's first check adds its entry; later checks append to it.
			if ( entry == null ) {
				ActionView.getCatalogValues ( view ).add ( new CatalogValue(view, item.name , value.value + ",") );
			} else if ( ( "," + entry.value ).indexOf ( "," + value.value + "," ) < 0 ) {
				entry.value += value.value + ",";
			}
		}
		else if ( entry != null )
		{
			// Example: with entry "1,11,", unchecking "1" turns ",1,11," into ",11," and then
			// "11,"; the leading comma lets the first value match too.
			entry.value = ( "," + entry.value ).replace ( "," + value.value + ",", "," ).substring ( 1 );
		}
	}
}

package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client2410172.view.ActionView;

/**
 * Keeps a comma-terminated list of checked option values for each group name. For example,
 * checking "a" and then "b" gives "a,b,".
 */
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
		if(isChecked)
		{
			// A new entry is added only when the list is empty; later checks append to an entry
			// with the same name.
			if(ActionView.getCatalogValues ( view ) == null || ActionView.getCatalogValues ( view ).size ( ) <= 0)
				ActionView.getCatalogValues ( view ).add ( new CatalogValue(view, item.name , value.value + ",") );
			else
			{	
				for(int i=0;i<ActionView.getCatalogValues ( view ).size ( );i++){
					if ( ( (CatalogValue)ActionView.getCatalogValues ( view ).get ( i ) ).name.equals ( item.name ) == false ){
						continue;
					}
					else if(( (CatalogValue)ActionView.getCatalogValues ( view ).get ( i ) ).value.indexOf ( value.value ) < 0){
						CatalogValue prevCatalog = ( (CatalogValue)ActionView.getCatalogValues ( view ).get ( i ) );
						prevCatalog.value += value.value + ",";
					}
				}
			}
		}
		else
		{
			for ( int i = 0; i < ActionView.getCatalogValues ( view ).size ( ); i++ ) {
				if ( ((CatalogValue) ActionView.getCatalogValues ( view ).get ( i ) ).name.equals ( item.name ) == false ) {
					continue;
				} else if ( ( (CatalogValue) ActionView.getCatalogValues ( view ).get ( i ) ).value.indexOf ( value.value) >= 0 ) {
					CatalogValue prevCatalog = (CatalogValue) ActionView.getCatalogValues ( view ).get ( i );
					// Unchecking removes the "value," piece from the stored list.
					prevCatalog.value = prevCatalog.value.replace ( value.value + ",", "" );
				}
			}
		}
	}
}

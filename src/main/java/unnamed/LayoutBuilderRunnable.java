/*
 * Builds the ActionView's content from its loaded action data and then finishes loading. Layout
 * type 0 gets one view per field plus a right-aligned bar of command buttons; any other type is
 * handed to buildCustomLayout. Afterwards the title is updated, the view is marked loaded, and any
 * activity result held back by ActivityResultHandler is replayed.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ActionView;

import java.util.ArrayList;

public final class LayoutBuilderRunnable implements Runnable {
	final ActionView view;
	public LayoutBuilderRunnable(ActionView view){
		this.view = view;
	}
	@Override
	public final void run() {
		if(ActionView.getActionData( view ).layoutType == 0) {
		   final int catalogCount = ActionView.getActionData( view ).fields.size();
		   for(int i=0;i< catalogCount;i++)
		   {
		   	final int index = i;
		   	// A field that fails to build is skipped, so the rest of the form still appears.
		   	try{
		   		ActionView.addFieldView ( view, ActionView.getContentLayout ( view ), ActionView.getActionData( view ).fields.get(index), index );
		   	}
		   	catch(Exception e)
		   	{
		   		
		   	}
		   }
		   
		   ActionView.finishFieldLayout ( view );
			LinearLayout barLayout = new LinearLayout ( ActionView.getActivity ( view ) );
			LayoutParams param = new LayoutParams ( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
			barLayout.setLayoutParams ( param );
			barLayout.setOrientation ( LinearLayout.HORIZONTAL );
			barLayout.setGravity ( Gravity.RIGHT | Gravity.TOP );
			
			
			// The bar is added only when the data has at least one button.
			if ( ActionView.getActionData( view ).buttons != null && ActionView.getActionData( view ).buttons.size ( ) > 0 ) {
				for ( int i = 0; i < ActionView.getActionData( view ).buttons.size ( ); i++ ) {
					Button button = new Button ( ActionView.getActivity ( view ) );
					button.setBackgroundResource ( R.drawable.cmd_button_selector );
					button.setTextColor ( view.getResources ( ).getColor ( R.color.white ) );
					button.setText ( ActionView.getActionData( view ).buttons.get ( i ).title );
					button.setTextSize ( 20 );
					button.setPadding ( 60, 15, 60, 15 );
					// Each button runs its own ActionItem with the full field list when clicked.
					final ActionItem parent = ActionView.getActionData( view ).buttons.get ( i );
			    	final ArrayList items = ActionView.getActionData( view ).fields;
					button.setOnClickListener ( new CataValueClickListener(this, parent, items) );
					final LayoutParams btnParams = new LayoutParams ( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
					btnParams.setMargins ( 0, 20, 8, 0 );
					barLayout.addView ( button, btnParams );
					// addView throws if the bar already has a parent, so it is removed first; with
					// three buttons the bar is detached and re-added three times, ending attached
					// once as the last child.
					ActionView.getContentLayout ( view ).removeView ( barLayout );
					ActionView.getContentLayout ( view ).addView ( barLayout, new LinearLayout.LayoutParams ( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
				}
			}
		}
		else
		{
			ActionView.buildCustomLayout(view, ActionView.getContentLayout(view), ActionView.getActionData( view ));
		}
		
		ActionView.getActivity ( view ).updateTitle ( ActionView.getActionData( view ).title, null );

		// From here on, ActivityResultHandler passes results straight to the view instead of
		// storing them.
		ActionView.setLoaded( view,true );
		if (ActionView.isResultPending( view )) {										
			view.handleActivityResult( ActionView.getRequestCode( view ),  ActionView.getResultCode( view ),  ActionView.getResultData( view ));					
			ActionView.setResultPending( view,false);;
		}
	}
}

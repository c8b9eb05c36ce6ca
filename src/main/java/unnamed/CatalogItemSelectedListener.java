/*
 * Links two spinner fields: when the parent field's option changes, asks the server for the
 * options that go with it and refills the dependent field's spinner. The request is built and sent
 * on a worker thread in load. Every outcome (a failure message, new options or an exception) goes
 * back through the view's handler as a runnable, so spinners and toasts are touched on the
 * handler's thread. refill replaces the dependent field's option list and its adapter together, so
 * their positions stay aligned.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ActionView;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class CatalogItemSelectedListener implements AdapterView.OnItemSelectedListener {
	/**
	 * The dependent field, which gets refilled; its catalogId names the catalog requested.
	 */
	private FormField firstItem;
	/**
	 * The field whose selected option value is sent as CataValue.
	 */
	private FormField secondItem;
	final ActionView view;
	public CatalogItemSelectedListener(ActionView view,FormField item,FormField parent){
		this.view = view;
		firstItem = item;
		secondItem = parent;
	}
	@Override
	public final void onItemSelected(AdapterView<?> parent,View view,int position,long id) {
		// The request runs on its own thread; the spinner is refilled on the UI thread.
		new Thread ( new CatalogRequestRunnable(this, position) ).start ( );
	}

	/** Asks the server for the options that go with secondItem's option at position. */
	final void load(int position) {
		try
		{
			BaseActivity context = ActionView.getActivity ( this.view );
			int zid = ActionView.getActionItem(this.view).zid;
			int actionID = ActionView.getActionItem(this.view).actionId; 
			String cataID = firstItem.group.catalogId;
			String sourceid = ActionView.getActionItem(this.view).sourceId;
			String extra = ActionView.getActionItem(this.view).actionParam;

			int state = ActionView.getActionItem(this.view).cacheTime;
			ActionItem actionItem = ActionView.getActionItem(this.view);

			String catalogUrl = UrlHelper.getBaseUrl ( context, actionItem.hostType ) + "/action/Catalog." + UrlHelper.pageExtension + "?ActionID=" + actionID + "&ZID=" + zid + "&CataLogID=" + cataID + UrlHelper.getCommonParams ( context );
			// position indexes secondItem's options, so it must follow the same order as that
			// spinner's adapter.
			String value = secondItem.options.get ( position ).value;
			// Optional parts are added only when set; the value is URL-encoded, while extra is
			// appended as given.
			if ( sourceid != null ) {
				catalogUrl += "&SourceID=" + sourceid;
			}
			if ( value != null ) {
				catalogUrl += "&CataValue=" + URLEncoder.encode ( value );
			}
			if ( extra != null ) {
				catalogUrl += extra;
			}
			// The action's cacheTime is passed on, together with whether it is non-negative.
			String data = HttpClient.fetch ( context, catalogUrl, state, state >= 0, false );
			ResultWrapper result = new ResultWrapper ( data );

			if ( result.status.success == false ) {

				final String message = result.status.message;
				this.view.handler.post ( new ToastMessageRunnable(this, message) );
			} else {
				this.view.handler.post ( new CatalogRefillRunnable(this, result) );
			}
		}
		catch(Exception e)
		{
			// Any failure in building, fetching or parsing ends as a long toast of the exception
			// message.
			this.view.handler.post ( new ErrorToastRunnable(this, e) );
		}
	}

	/** Refills firstItem's spinner with the server's options. */
	final void refill(ResultWrapper result) {
		if ( firstItem.view instanceof Spinner ) {
			Spinner spinner = ((Spinner) firstItem.view );
			int count = result.options.size ( );
			ArrayList listItems = firstItem.options;
			// Clearing in place keeps the list object that firstItem holds, so index i of its
			// options and of the adapter's texts name the same entry.
			listItems.clear ( );
			ArrayList<String> list = new ArrayList<String>();
			for ( int i = 0; i < count; i++ ) {
				listItems.add ( result.options.get ( i ) );
				list.add ( result.options.get ( i ).text );
			}

			ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(ActionView.getActivity ( this.view ), R.layout.spinner_item, list.toArray ( new String[] {}));
			cityAdapter.setDropDownViewResource ( R.layout.spinner_item );
			spinner.setAdapter ( cityAdapter );
			ActionView.restoreField ( this.view, firstItem );
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}
}

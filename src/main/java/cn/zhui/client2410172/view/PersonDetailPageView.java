/*
 * Shows a person's page. bindPage calls bindLayout, finds the profile, counter, button, feed and
 * "more" views, creates the PersonHtmlLoader and hands the activity the refresh and reload hooks.
 * It then calls showPage with the first page's content. showPage parses that content as JSON on
 * the calling thread and posts a PersonDetailBinder, which fills the views on the UI thread
 * through the static getters. reloadPage shows the progress dialog and runs the loader on a new
 * thread. A failed load comes back through showStatusDialog, which builds and shows its dialog
 * directly, so it must be called on the UI thread.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.HtmlPageInfo;
import unnamed.LoadResult;
import unnamed.PersonChoiceListener;
import unnamed.PersonDetailBinder;
import unnamed.PersonHtmlLoader;
import unnamed.PersonPageData;
import unnamed.PersonRefreshCallback;
import unnamed.PersonReloadCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The person page (module type 301): the profile with its counters and buttons, the person's
 * feed and its "more" link. It loads again (PersonHtmlLoader, on a worker thread) when a screen
 * it opened reports a change; a failed load offers the result's actions, a retry and cancel.
 */
public class PersonDetailPageView extends DetailPageView {
	private PersonHtmlLoader loadRunnable;
	private View infoLayout;
	private ImageView avatarView;
	private TextView nameView;
	private View markView;
	private TextView descriptionView;
	private TextView extraView;
	private View firstCountLayout;
	private View secondCountLayout;
	private View thirdCountLayout;
	private TextView firstCountView;
	private TextView secondCountView;
	private TextView thirdCountView;
	private TextView firstLabelView;
	private TextView secondLabelView;
	private TextView thirdLabelView;
	private Button primaryButton;
	private Button secondaryButton;
	private ListView feedList;
	private View moreView;

	public PersonDetailPageView(Context context) {
		super(context);
	}

	/** Shows the page that the load task brought, and hands the activity the refresh and reload hooks. */
	public void bindPage(BaseActivity activity, ActionItem item, HtmlPageInfo info) {
		// bindLayout must come first: it inflates person_detail into this view, which the lookups
		// below need, and it creates the progress dialog.
		bindLayout(activity, item, info, R.layout.person_detail);
		infoLayout = findViewById(R.id.person_info);
		avatarView = (ImageView) findViewById(R.id.person_avatar);
		nameView = (TextView) findViewById(R.id.person_name);
		markView = findViewById(R.id.person_mark);
		descriptionView = (TextView) findViewById(R.id.person_description);
		extraView = (TextView) findViewById(R.id.person_extra);
		firstCountLayout = findViewById(R.id.person_first_count_layout);
		secondCountLayout = findViewById(R.id.person_second_count_layout);
		thirdCountLayout = findViewById(R.id.person_third_count_layout);
		firstCountView = (TextView) findViewById(R.id.person_first_count);
		secondCountView = (TextView) findViewById(R.id.person_second_count);
		thirdCountView = (TextView) findViewById(R.id.person_third_count);
		firstLabelView = (TextView) findViewById(R.id.person_first_label);
		secondLabelView = (TextView) findViewById(R.id.person_second_label);
		thirdLabelView = (TextView) findViewById(R.id.person_third_label);
		primaryButton = (Button) findViewById(R.id.person_primary_button);
		secondaryButton = (Button) findViewById(R.id.person_secondary_button);
		feedList = (ListView) findViewById(R.id.person_feed);
		moreView = findViewById(R.id.person_more);
		// The loader exists before the refresh and reload hooks that may start it are handed to
		// the activity.
		loadRunnable = new PersonHtmlLoader(this);
		activity.setRefreshAction(new PersonRefreshCallback(this));
		activity.setLoadFinishCallback(new PersonReloadCallback(this));
		// Only the first page's content is shown here; later content arrives through showPage from
		// the loader.
		showPage(this, activity, info.pageDetail.content);
	}

	/** A failed load: ends it and offers the result's actions, a retry unless the result forbids it, and cancel. */
	public void showStatusDialog(BaseActivity host, LoadResult result) {
		// endFailedLoad has already cleared the loading flag and dismissed the progress dialog by
		// the time the choice dialog opens.
		CharSequence[] titles = endFailedLoad(host, result);
		new AlertDialog.Builder(host).setTitle(result.message).setItems(titles, new PersonChoiceListener(this, result, host, titles)).show();
	}

	/** Shows a person page's content (its JSON text) from any thread: the binder fills the page on the UI thread. */
	public static void showPage(PersonDetailPageView view, BaseActivity activity, Object content) {
		try {
			// The JSON is parsed on the calling thread, and only the binding is posted.
			// String.valueOf turns a null content into "null", which JSONObject rejects. Text such
			// as "{}" parses and is handed to the binder.
			view.handler.post(new PersonDetailBinder(view, new PersonPageData(new JSONObject(String.valueOf(content))), activity));
		} catch (JSONException e) {
			// The parse failure is rethrown unchecked, so bad content fails at once instead of
			// leaving the page half filled.
			throw new IllegalArgumentException(e);
		}
	}

	/** Loads the page again on a worker thread under the progress dialog. */
	public static void reloadPage(PersonDetailPageView view, BaseActivity activity) {
		// The dialog is shown on the calling thread before the loader starts on its new thread.
		view.progressDialog.show();
		new Thread(view.loadRunnable).start();
	}

	public static Handler getUiHandler(PersonDetailPageView view) {
		return view.handler;
	}

	public static PersonHtmlLoader getLoadRunnable(PersonDetailPageView view) {
		return view.loadRunnable;
	}

	public static int getScreenWidth(PersonDetailPageView view) {
		// The full screenWidth, with no margin taken off.
		return view.activity.screenWidth;
	}

	public static View getInfoLayout(PersonDetailPageView view) {
		return view.infoLayout;
	}

	public static ImageView getAvatarView(PersonDetailPageView view) {
		return view.avatarView;
	}

	public static TextView getNameView(PersonDetailPageView view) {
		return view.nameView;
	}

	public static View getMarkView(PersonDetailPageView view) {
		return view.markView;
	}

	public static TextView getDescriptionView(PersonDetailPageView view) {
		return view.descriptionView;
	}

	public static TextView getExtraView(PersonDetailPageView view) {
		return view.extraView;
	}

	public static View getFirstCountLayout(PersonDetailPageView view) {
		return view.firstCountLayout;
	}

	public static View getSecondCountLayout(PersonDetailPageView view) {
		return view.secondCountLayout;
	}

	public static View getThirdCountLayout(PersonDetailPageView view) {
		return view.thirdCountLayout;
	}

	public static TextView getFirstCountView(PersonDetailPageView view) {
		return view.firstCountView;
	}

	public static TextView getSecondCountView(PersonDetailPageView view) {
		return view.secondCountView;
	}

	public static TextView getThirdCountView(PersonDetailPageView view) {
		return view.thirdCountView;
	}

	public static TextView getFirstLabelView(PersonDetailPageView view) {
		return view.firstLabelView;
	}

	public static TextView getSecondLabelView(PersonDetailPageView view) {
		return view.secondLabelView;
	}

	public static TextView getThirdLabelView(PersonDetailPageView view) {
		return view.thirdLabelView;
	}

	public static Button getPrimaryButton(PersonDetailPageView view) {
		return view.primaryButton;
	}

	public static Button getSecondaryButton(PersonDetailPageView view) {
		return view.secondaryButton;
	}

	public static ListView getFeedList(PersonDetailPageView view) {
		return view.feedList;
	}

	public static View getMoreView(PersonDetailPageView view) {
		return view.moreView;
	}
}

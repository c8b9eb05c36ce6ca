/*
 * Builds a server-described form inside a scroll view and sends its values with a button's action.
 * bindForm registers the view for the activity's results and saved state. It then either posts the
 * layout build for data it was given, or shows a progress dialog and starts DataLoaderRunnable on
 * a new thread. addFieldView adds one row per CatalogGroup and records what holds its value in
 * formFields, and finishFieldLayout and restoreField then put back values saved before a
 * configuration change. runAction looks each group up in formFields, packs the values into
 * multipart parts and a query string, and hands them to ActionDispatcher, reading the photo and
 * file URIs that handleActivityResult stored.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionButtonClickListener;
import unnamed.ActionData;
import unnamed.ActionDispatcher;
import unnamed.ActionInputView;
import unnamed.ActionItem;
import unnamed.ActionPanelView;
import unnamed.ActionParamItem;
import unnamed.ActionViewStateSaver;
import unnamed.ActivityResultHandler;
import unnamed.CameraClickListener;
import unnamed.CatalogCheckedListener;
import unnamed.CatalogGroup;
import unnamed.CatalogItemSelectedListener;
import unnamed.CatalogOption;
import unnamed.CatalogValue;
import unnamed.CharLimitTextWatcher;
import unnamed.CheckBoxItemView;
import unnamed.ClearImageClickListener;
import unnamed.DataLoaderRunnable;
import unnamed.FormField;
import unnamed.ImageHolder;
import unnamed.ImagePreviewClickListener;
import unnamed.ImageViewClickListener;
import unnamed.LayoutBuilderRunnable;
import unnamed.ListItemClickListener;
import unnamed.LoadResult;
import unnamed.PickFileClickListener;
import unnamed.RemoveImageClickListener;
import unnamed.ShareResponse;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A server-defined form (action type 3): its title, one row per field (text inputs with their
 * 140-character counter, spinners, check-box groups, a photo row, a file row, picture panels)
 * and a bar of its buttons; with another layout type, its action groups instead. A button sends
 * the fields' values with its action. Given no form, the view loads it itself.
 */
public class ActionView extends ScrollView {
	/**
	 * Created on the thread that constructs the view, so postBuildLayout's runnables run on that
	 * thread's looper.
	 */
	public final Handler handler = new Handler();

	/**
	 * Null until bindForm, which every builder and runAction need first.
	 */
	private BaseActivity activity;
	private ActionItem actionItem;
	private ActionData actionData;
	private final LinearLayout contentLayout;
	/**
	 * Kept in the order the rows were added; addFieldView looks for a spinner's parent among
	 * earlier entries, so a parent group must come before its dependents.
	 */
	private final ArrayList<FormField> formFields = new ArrayList<FormField>();
	/** The checked values of each check-box group. */
	private final ArrayList<CatalogValue> catalogValues = new ArrayList<CatalogValue>();
	/**
	 * Set by a photo row (type 4); handleActivityResult drops a camera result while it is null.
	 */
	private ImageHolder imageHolder;
	/**
	 * Null until a photo is taken; runAction adds an image part only when it is set.
	 */
	private Uri imageUri;
	/**
	 * Null until the picker returns a file; runAction adds a file part only when it is set.
	 */
	private Uri fileUri;
	private View fileSelectView;
	private View fileInfoView;
	private TextView fileNameView;
	/**
	 * Volatile, so a value written on one thread, such as the one bindForm starts, is seen on the
	 * others.
	 */
	private volatile boolean loaded;
	/** A result that came before the form was built, replayed once it is. */
	private boolean resultPending;
	/**
	 * Together with resultCode and resultData, the result kept while resultPending is set.
	 */
	private int requestCode;
	private int resultCode;
	private Intent resultData;
	/**
	 * Shown by bindForm only when it must load the form itself.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Created by bindForm on every call, and started on its own thread when no data was given.
	 */
	private DataLoaderRunnable loadRunnable;
	/** The values saved before a configuration change, which the fields take back (restoreField). */
	private Bundle savedState;

	public ActionView(Context context) {
		super(context);
		// A ScrollView holds a single child, so every row goes into this vertical layout.
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(10, 10, 10, 10);
		// Full width and wrapped height, so a form taller than the screen scrolls.
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the form (null: loads the form of the item first) and takes the activity's results
	 * and saved state; savedState holds the values saved before a configuration change, or null.
	 */
	public void bindForm(BaseActivity activity, ActionItem item, ActionData data, Bundle savedState) {
		this.activity = activity;
		actionItem = item;
		this.savedState = savedState;
		// Both hooks are set before the form exists, so the activity's callbacks reach this view
		// even while it is still loading.
		activity.setActivityResultListener(new ActivityResultHandler(this));
		activity.setSaveStateCallback(new ActionViewStateSaver(this));
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.tip_loading_please_wait));
		loadRunnable = new DataLoaderRunnable(this);
		// Given data, the build is still posted rather than run inline, so it happens after the
		// current message even on the UI thread.
		if (data != null) {
			actionData = data;
			postBuildLayout(this);
		} else {
			// The loader runs off the UI thread while the dialog covers the screen.
			progressDialog.show();
			new Thread(loadRunnable).start();
		}
	}

	/** Builds the form on the UI thread. */
	public static void postBuildLayout(ActionView view) {
		view.handler.post(new LayoutBuilderRunnable(view));
	}

	/** The row of one field under its title; what holds its value joins the form's fields. */
	public static void addFieldView(ActionView view, LinearLayout layout, CatalogGroup group, int index) {
		Context context = view.activity;
		// A panel (type 6) puts its title on its button, and an empty title gives no label.
		if (group.type != 6 && group.title.length() > 0) {
			TextView title = new TextView(context);
			title.setText(group.title);
			title.setTextColor(view.getResources().getColor(R.color.black));
			title.setPadding(0, 10, 0, 0);
			layout.addView(title);
		}
		// A type outside 1 to 6 adds no row and no FormField, so runAction skips that group.
		switch (group.type) {
		case 1: {
			ActionInputView row = new ActionInputView(view, context);
			// The input's icon and button are hidden; only the text field is used.
			row.iconView.setVisibility(View.GONE);
			row.actionButton.setVisibility(View.GONE);
			row.inputField.setHint(group.title);
			// The watcher is added before setText, so the starting value already passes through
			// it.
			row.inputField.addTextChangedListener(new CharLimitTextWatcher(view, row));
			row.inputField.setText(group.value);
			layout.addView(row);
			view.formFields.add(new FormField(row.inputField, group, null));
			break;
		}
		case 2: {
			Spinner spinner = new Spinner(context);
			// A copy of the options goes into the FormField; runAction maps the selected position
			// back into it.
			ArrayList<CatalogOption> options = new ArrayList<CatalogOption>(group.options);
			ArrayList<String> texts = new ArrayList<String>();
			// The last option whose value equals group.value is chosen, otherwise the first;
			// values a, b, b with value b give position 2.
			int chosen = 0;
			for (int i = 0; i < options.size(); i++) {
				texts.add(options.get(i).text);
				if (options.get(i).value.equals(group.value)) {
					chosen = i;
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, texts);
			adapter.setDropDownViewResource(R.layout.spinner_item);
			spinner.setAdapter(adapter);
			spinner.setSelection(chosen);
			FormField field = new FormField(spinner, group, options);
			// the spinner it depends on refills it through the server when its choice changes
			for (FormField parent : view.formFields) {
				// The parent is an earlier spinner whose catalogId equals this group's parentId;
				// an empty parentId links to none.
				if (group.parentId.length() > 0 && parent.view instanceof Spinner && parent.group.catalogId.equals(group.parentId)) {
					((Spinner) parent.view).setOnItemSelectedListener(new CatalogItemSelectedListener(view, field, parent));
				}
			}
			layout.addView(spinner);
			view.formFields.add(field);
			break;
		}
		case 3: {
			LinearLayout boxes = new LinearLayout(context);
			boxes.setOrientation(LinearLayout.VERTICAL);
			for (CatalogOption option : group.options) {
				CheckBoxItemView item = new CheckBoxItemView(view, context);
				item.checkBox.setText(option.text);
				// Each box is tagged with its option; the group's checked values are kept in
				// catalogValues, which runAction reads by name.
				item.checkBox.setTag(option);
				item.checkBox.setOnCheckedChangeListener(new CatalogCheckedListener(view, group));
				boxes.addView(item);
			}
			layout.addView(boxes);
			view.formFields.add(new FormField(boxes, group, group.options));
			break;
		}
		case 4: {
			View row = View.inflate(context, R.layout.action_image, null);
			row.findViewById(R.id.action_image_camera).setOnClickListener(new CameraClickListener(view));
			View preview = row.findViewById(R.id.action_image_preview);
			preview.setOnClickListener(new ImagePreviewClickListener(view, group));
			// The preview shows only when the group has a sourceId.
			preview.setVisibility(group.sourceId.length() > 0 ? View.VISIBLE : View.GONE);
			row.findViewById(R.id.action_image_remove).setOnClickListener(new RemoveImageClickListener(view));
			// The picture and its container, which handleActivityResult fills and shows.
			view.imageHolder = new ImageHolder((ImageView) row.findViewById(R.id.action_image_picture), row.findViewById(R.id.action_image_container));
			layout.addView(row);
			view.formFields.add(new FormField(row, group, null));
			break;
		}
		case 5: {
			View row = View.inflate(context, R.layout.action_file, null);
			// The select view and the info view take turns: handleActivityResult hides the first
			// and shows the second once a file is chosen.
			view.fileSelectView = row.findViewById(R.id.action_file_select);
			view.fileSelectView.setOnClickListener(new PickFileClickListener(view));
			view.fileInfoView = row.findViewById(R.id.action_file_info);
			view.fileNameView = (TextView) row.findViewById(R.id.action_file_name);
			row.findViewById(R.id.action_file_clear).setOnClickListener(new ClearImageClickListener(view));
			layout.addView(row);
			view.formFields.add(new FormField(row, group, null));
			break;
		}
		case 6: {
			ActionPanelView panel = new ActionPanelView(view, context);
			view.activity.imageLoader.loadImage(context, group.sourceId, panel.imageView, view.activity.defaultImage, 0, 0, null, 0);
			panel.button.setText(group.title);
			panel.button.setOnClickListener(new ImageViewClickListener(view, group));
			layout.addView(panel);
			view.formFields.add(new FormField(panel, group, null));
			break;
		}
		}
	}

	/**
	 * After the fields: each takes back its value saved before a configuration change. A spinner
	 * that depends on another takes its choice back once the server has refilled it.
	 */
	public static void finishFieldLayout(ActionView view) {
		// Runs after every field is added, so restoreField's parent search sees the whole form.
		for (FormField field : view.formFields) {
			if (field.group.parentId.length() == 0) {
				restoreField(view, field);
			}
		}
	}

	/**
	 * The field's text or spinner choice as saved before a configuration change. A dependent
	 * spinner takes its choice back from each refill while its parent shows the parent's saved choice.
	 */
	public static void restoreField(ActionView view, FormField field) {
		String name = field.group.name;
		// With nothing saved under the field's name, the field keeps its server value.
		if (view.savedState == null || !view.savedState.containsKey(name)) {
			return;
		}
		// If the parent spinner's position differs from its saved one (-1 when none was saved),
		// the dependent waits; saved parent 2 with the parent at 0 leaves it unchanged. A parent
		// found by catalogId is taken to be a spinner.
		for (FormField parent : view.formFields) {
			if (field.group.parentId.length() > 0 && parent.group.catalogId.equals(field.group.parentId)
					&& ((Spinner) parent.view).getSelectedItemPosition() != view.savedState.getInt(parent.group.name, -1)) {
				return;
			}
		}
		if (field.view instanceof EditText) {
			((EditText) field.view).setText(view.savedState.getString(name));
		} else if (field.view instanceof Spinner && view.savedState.getInt(name) < ((Spinner) field.view).getCount()) {
			((Spinner) field.view).setSelection(view.savedState.getInt(name));
		}
	}

	/** A layout other than the fields': each action group under its title, as a button running its first action. */
	public static void buildCustomLayout(ActionView view, LinearLayout layout, ActionData data) {
		// A group with no actions shows only its title; a button shows the first action's title,
		// and its listener gets the whole group.
		for (ShareResponse group : data.groups) {
			if (group.title.length() > 0) {
				TextView title = new TextView(view.activity);
				title.setText(group.title);
				title.setTextColor(view.getResources().getColor(R.color.black));
				layout.addView(title);
			}
			if (group.actions.size() > 0) {
				Button button = new Button(view.activity);
				button.setBackgroundResource(R.drawable.cmd_button_selector);
				button.setTextColor(view.getResources().getColor(R.color.white));
				button.setText(group.actions.get(0).title);
				button.setOnClickListener(new ActionButtonClickListener(view, group));
				layout.addView(button);
			}
		}
	}

	/**
	 * Runs the button's action with the values of the fields: each value is one part of the post
	 * (an input's text, a spinner's chosen value, a check-box group's checked values, the photo,
	 * the file); for an action other than type 4 the values also go into its query. A required
	 * input left empty stops it with a toast.
	 */
	public static void runAction(ActionView view, Context context, ActionItem item, ArrayList fields) {
		// params are the post's parts. query gets "&name=value" for each text value, URL-encoded
		// in UTF-8, so a value "a b" gives "&name=a+b".
		ArrayList<ActionParamItem> params = new ArrayList<ActionParamItem>();
		StringBuilder query = new StringBuilder();
		try {
			// Each element is cast to CatalogGroup and matched by identity, so the list must hold
			// the same group objects the form was built from; one with no row is skipped.
			for (Object group : fields) {
				FormField field = fieldOf(view, (CatalogGroup) group);
				if (field == null) {
					continue;
				}
				String name = field.group.name;
				String value = null;
				switch (field.group.type) {
				case 1:
					value = ((EditText) field.view).getText().toString();
					// Only inputs check required; whitespace alone counts as empty, and the return
					// comes before anything is sent.
					if (field.group.required && value.trim().length() == 0) {
						Toast.makeText(context, context.getString(R.string.form_required, field.group.title), Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case 2:
					int position = ((Spinner) field.view).getSelectedItemPosition();
					// No selection (-1) or a position past the options leaves the value null, so
					// the spinner adds no part.
					if (position >= 0 && position < field.options.size()) {
						value = field.options.get(position).value;
					}
					break;
				case 3:
					// The empty string is the default, so a group with nothing checked still sends
					// its name with an empty value; the last matching CatalogValue wins.
					value = "";
					for (CatalogValue checked : view.catalogValues) {
						if (checked.name.equals(name)) {
							value = checked.value;
						}
					}
					break;
				// The photo and the file only add parts; their value stays null, so they never
				// reach the query.
				case 4:
					if (view.imageUri != null) {
						params.add(new ActionParamItem("camera.jpg", readFile(view.imageUri), name, "image/jpeg"));
					}
					break;
				case 5:
					if (view.fileUri != null) {
						params.add(new ActionParamItem(view.fileUri.getLastPathSegment(), readFile(view.fileUri), name, "application/octet-stream"));
					}
					break;
				}
				if (value != null) {
					// Text parts carry no file name.
					params.add(new ActionParamItem(null, value.getBytes("UTF-8"), name, "text/plain; charset=UTF-8"));
					query.append('&').append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
				}
			}
		} catch (IOException e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		// A type 4 action gets an empty query, so its values travel only as parts.
		ActionDispatcher.doActionWithProgress(view.activity, item, item.type == 4 ? "" : query.toString(),
				params.toArray(new ActionParamItem[params.size()]), null);
	}

	/**
	 * Identity match, first hit; null when the group has no row.
	 */
	private static FormField fieldOf(ActionView view, CatalogGroup group) {
		for (FormField field : view.formFields) {
			if (field.group == group) {
				return field;
			}
		}
		return null;
	}

	private static byte[] readFile(Uri uri) throws IOException {
		// The URI's path is used as a local file path, and the whole file is read into memory.
		return Files.readAllBytes(new File(uri.getPath()).toPath());
	}

	/** The file the camera writes the photo to (CameraClickListener names the same). */
	private static File cameraFile(ActionView view) {
		// The same path every time, so each photo replaces the last one.
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/"
				+ view.activity.getPackageName() + "/files/camera.jpg");
	}

	/** A failed load: its message over its actions, then retry unless the server says no, then finish. */
	public void showResultDialog(LoadResult result) {
		// The titles are passed to the listener too, so it can map the tapped index back to a
		// choice.
		CharSequence[] titles = result.choiceTitles(activity, R.string.str_retry, R.string.str_finish);
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(titles, new ListItemClickListener(this, result, titles)).show();
	}

	/** The photo the camera took (request 1) or the file the picker chose (request 3) joins the form. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked; a non-empty camera file is taken as the photo.
		if (requestCode == 1 && imageHolder != null) {
			File file = cameraFile(this);
			if (file.length() > 0) {
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(), bounds);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first decode reads only the size; the sample size is width / 400, at least
				// 1. A 3264-pixel photo gives 8, about 408 pixels wide; a 300-pixel one gives 0,
				// raised to 1.
				options.inSampleSize = Math.max(1, bounds.outWidth / 400);
				imageUri = Uri.fromFile(file);
				imageHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
				imageHolder.imageContainer.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == 3 && fileInfoView != null && data != null && data.getData() != null) {
			fileUri = data.getData();
			fileNameView.setText(fileUri.getLastPathSegment());
			fileSelectView.setVisibility(View.GONE);
			fileInfoView.setVisibility(View.VISIBLE);
		}
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.actionItem;
	}

	public static ActionData getActionData(ActionView view) {
		return view.actionData;
	}

	public static void setActionData(ActionView view, ActionData data) {
		view.actionData = data;
	}

	public static LinearLayout getContentLayout(ActionView view) {
		return view.contentLayout;
	}

	public static ArrayList<FormField> getFormFields(ActionView view) {
		return view.formFields;
	}

	public static ArrayList<CatalogValue> getCatalogValues(ActionView view) {
		return view.catalogValues;
	}

	public static ImageHolder getImageHolder(ActionView view) {
		return view.imageHolder;
	}

	/**
	 * Null drops the photo: runAction then sends no image part.
	 */
	public static void setImageUri(ActionView view, Uri uri) {
		view.imageUri = uri;
	}

	/**
	 * Null drops the file: runAction then sends no file part.
	 */
	public static void setFileUri(ActionView view, Uri uri) {
		view.fileUri = uri;
	}

	/**
	 * Null until a file row (type 5) is built.
	 */
	public static View getFileSelectView(ActionView view) {
		return view.fileSelectView;
	}

	public static View getFileInfoView(ActionView view) {
		return view.fileInfoView;
	}

	public static boolean isLoaded(ActionView view) {
		return view.loaded;
	}

	public static void setLoaded(ActionView view, boolean loaded) {
		view.loaded = loaded;
	}

	public static boolean isResultPending(ActionView view) {
		return view.resultPending;
	}

	public static void setResultPending(ActionView view, boolean pending) {
		view.resultPending = pending;
	}

	public static int getRequestCode(ActionView view) {
		return view.requestCode;
	}

	public static void setRequestCode(ActionView view, int requestCode) {
		view.requestCode = requestCode;
	}

	public static int getResultCode(ActionView view) {
		return view.resultCode;
	}

	public static void setResultCode(ActionView view, int resultCode) {
		view.resultCode = resultCode;
	}

	public static Intent getResultData(ActionView view) {
		return view.resultData;
	}

	public static void setResultData(ActionView view, Intent data) {
		view.resultData = data;
	}

	public static ProgressDialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}

	/**
	 * The runnable bindForm created; null before bindForm.
	 */
	public static DataLoaderRunnable getLoadRunnable(ActionView view) {
		return view.loadRunnable;
	}
}

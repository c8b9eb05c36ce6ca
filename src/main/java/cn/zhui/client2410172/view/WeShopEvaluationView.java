/*
 * Collects an order evaluation. init wires the text watcher, the add-picture button, the send
 * button, the activity-result handler and the refresh action, and reads the photo folders once.
 * selectedPics is the picker's selection, seeded with a type 3 add cell so that picked pictures go
 * ahead of it. coverInfos holds the folders to pick from, and uploadedPics holds what has been
 * uploaded so far. The listeners reach all of this through the static accessors: canSubmit checks
 * the remark and uploadedPics, and getPicPath maps an id back to a picked file.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.Album;
import unnamed.EvaluationActivityResultHandler;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationPicAdapter;
import unnamed.EvaluationPicPickListener;
import unnamed.EvaluationRefreshAction2;
import unnamed.EvaluationSubmitListener;
import unnamed.EvaluationTextWatcher;
import unnamed.PhotoItem;
import unnamed.PicIdList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Evaluates an order (action type 247): a remark of up to 140 characters with what is left of
 * them, and pictures picked from the device's photo folders (the photo picker, type 200007), each
 * uploaded as soon as it is picked; sending gives the order the remark and the uploaded pictures.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem item;
	private final Handler handler = new Handler();
	private final EditText input;
	private final View inputLayout;
	private final View addPicView;
	private final GridView picGrid;
	private final TextView remainingText;
	private EvaluationPicAdapter picAdapter;
	/**
	 * Starts with the add cell alone; setSelectedPics can replace the whole list.
	 */
	private ArrayList<PhotoItem> selectedPics = new ArrayList<PhotoItem>();
	/**
	 * Replaced as a whole by each refresh.
	 */
	private ArrayList<Album> coverInfos = new ArrayList<Album>();
	/**
	 * Wrapped by Collections.synchronizedList, so each single add or read on it is synchronized.
	 */
	private final List<PicIdList> uploadedPics = Collections.synchronizedList(new ArrayList<PicIdList>());

	public WeShopEvaluationView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ws_evaluation, this);
		input = (EditText) findViewById(R.id.pe_input);
		inputLayout = findViewById(R.id.pe_input_layout);
		addPicView = findViewById(R.id.pe_add_pic);
		picGrid = (GridView) findViewById(R.id.pe_pic_grid);
		remainingText = (TextView) findViewById(R.id.pe_remaining);
		// The add cell has type 3 and id 0, so under WeShopAlbumView's id rule the first picked
		// picture gets id 1.
		selectedPics.add(new PhotoItem(3, "", 0));
	}

	/** Evaluates the order that item names. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		// The remaining-characters text starts with # replaced by 140, the full allowance.
		remainingText.setText(activity.getString(R.string.ws_msg_print_trail).replace("#", "140"));
		input.addTextChangedListener(new EvaluationTextWatcher(this));
		addPicView.setOnClickListener(new EvaluationPicPickListener(this));
		findViewById(R.id.pe_submit).setOnClickListener(new EvaluationSubmitListener(this));
		activity.setActivityResultListener(new EvaluationActivityResultHandler(this));
		activity.setRefreshAction(new EvaluationRefreshAction2(this));
		// The folders are read once now; the refresh action set above can read them again later.
		refresh(this, getRefreshData(this));
	}

	/** The device's photo folders (each folder of DCIM that holds pictures), to pick pictures from. */
	public static ArrayList<Album> getRefreshData(WeShopEvaluationView view) {
		ArrayList<Album> albums = new ArrayList<Album>();
		// listFiles returns null when DCIM is missing or cannot be listed, and then the result is
		// an empty list.
		File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
		if (folders != null) {
			// Sorted by path, so the folders come in the same order each time.
			Arrays.sort(folders);
		}
		for (int i = 0; folders != null && i < folders.length; i++) {
			File[] files = folders[i].listFiles();
			Album album = new Album(folders[i].getPath(), folders[i].getName());
			// A folder that cannot be listed gets no images and is then dropped by the size check.
			for (int j = 0; files != null && j < files.length; j++) {
				// The lower-cased name makes the match ignore case: IMG.JPG and a.png count,
				// notes.txt does not.
				String name = files[j].getName().toLowerCase();
				if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
					album.images.add(files[j].getPath());
				}
			}
			// Only albums whose image list holds more than one entry are kept.
			if (album.images.size() > 1) {
				albums.add(album);
			}
		}
		return albums;
	}

	/** The screen is back: the photo folders to pick from are taken again. */
	public static void refresh(WeShopEvaluationView view, ArrayList<Album> albums) {
		view.coverInfos = albums;
	}

	/** A remark or an uploaded picture is there to send. */
	public static boolean canSubmit(WeShopEvaluationView view) {
		// Either one is enough: a remark with no pictures, or one uploaded picture with no remark.
		return view.input.getText().length() > 0 || view.uploadedPics.size() > 0;
	}

	/** The file of the picked picture with that id. */
	public static String getPicPath(WeShopEvaluationView view, long id) {
		// Searches the selection in order; an id that is not found gives null.
		for (PhotoItem picture : view.selectedPics) {
			if (picture.id == id) {
				return picture.path;
			}
		}
		return null;
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		// Closing the dialog goes to EvaluationDialogDismissListener, which gets this view.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.ok, new EvaluationDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static String getOrderParams(WeShopEvaluationView view) {
		// The order parameters come from the action that opened this screen.
		return view.item.actionParam;
	}

	public static EditText getInput(WeShopEvaluationView view) {
		return view.input;
	}

	public static InputMethodManager getInputMethodManager(WeShopEvaluationView view) {
		// Fetched from the activity on each call, so init must have run first.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static View getInputLayout(WeShopEvaluationView view) {
		return view.inputLayout;
	}

	public static View getAddPicView(WeShopEvaluationView view) {
		return view.addPicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static TextView getRemainingText(WeShopEvaluationView view) {
		return view.remainingText;
	}

	public static EvaluationPicAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, EvaluationPicAdapter adapter) {
		view.picAdapter = adapter;
	}

	public static ArrayList<PhotoItem> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList<PhotoItem> pictures) {
		view.selectedPics = pictures;
	}

	public static ArrayList<Album> getCoverInfos(WeShopEvaluationView view) {
		return view.coverInfos;
	}

	public static List<PicIdList> getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}
}

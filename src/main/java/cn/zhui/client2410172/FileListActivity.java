/*
 * updateList needs a first call with a null path, which attaches the adapter over names. Each
 * later call with a folder refills filePaths and names together and notifies that adapter. Because
 * both lists are filled in the same order, a row's position indexes both, and getFilePaths gives
 * the paths to code that holds this activity.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.FileListAdapter;
import unnamed.FileListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The file picker: browses the file system from "/", folders first; the first row goes up a
 * level. A file the user confirms goes back to the caller as the result's data (a file: Uri).
 */
public class FileListActivity extends Activity {
	public ListView listView;
	/** The shown folder, then each row's file, in the rows' order. */
	private final ArrayList<String> filePaths = new ArrayList<String>();
	private final ArrayList<String> names = new ArrayList<String>();
	private FileListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FileListView(this, this));
	}

	/**
	 * Shows the folder at path with its files (null when it can't be read); a null path only
	 * gives the list its adapter.
	 */
	public void updateList(String path, File[] files) {
		if (path == null) {
			adapter = new FileListAdapter(this, this, names);
			listView.setAdapter(adapter);
			return;
		}
		// Both lists are cleared and refilled in step, so position i in names matches position i
		// in filePaths, and row 0 is the folder itself.
		filePaths.clear();
		names.clear();
		filePaths.add(path);
		names.add(path);
		// Cloning leaves the caller's array in its order; an unreadable folder (null) shows only
		// its own row.
		File[] sorted = files == null ? new File[0] : files.clone();
		Arrays.sort(sorted, new FileOrder());
		for (File file : sorted) {
			filePaths.add(file.getPath());
			names.add(file.getName());
		}
		// For example, "/sdcard" holding b.txt, a folder Music and a.txt gives the rows /sdcard,
		// Music, a.txt, b.txt.
		adapter.notifyDataSetChanged();
		setTitle(path);
	}

	public static void showDirectory(FileListActivity activity, String path, File[] files) {
		activity.updateList(path, files);
	}

	public static ArrayList<String> getFilePaths(FileListActivity activity) {
		return activity.filePaths;
	}

	/** Folders before files, each by name. */
	private static final class FileOrder implements Comparator<File> {
		@Override
		public int compare(File a, File b) {
			if (a.isDirectory() != b.isDirectory()) {
				return a.isDirectory() ? -1 : 1;
			}
			// Names compare without case, so "readme" sorts before "Zip".
			return a.getName().compareToIgnoreCase(b.getName());
		}
	}
}

/*
 * Adapts a list of file-name strings to the rows of a directory browser. Each row is inflated from
 * filelist_row or recycled, striped by position, and given touch and click listeners that carry
 * its position. Row 0 is always drawn as the go-up entry. Every other row looks up its full path
 * in FileListActivity.getFilePaths at the same index, so that list must stay aligned with items.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.FileListActivity;
import cn.zhui.client2410172.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class FileListAdapter extends BaseAdapter {

	/**
	 * Each element is cast to String in getView, so any other element type fails there.
	 */
	private ArrayList items;
	// 自定义布局ID
	// Custom layout ID
	private int itemLayoutId;
	private LayoutInflater inflater;
	final FileListActivity activity;

	public FileListAdapter(FileListActivity activity, Context context, ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
		// 自定义项目布局
		// Custom item layout
		this.itemLayoutId = R.layout.filelist_row;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is just its position, so ids change whenever the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int rowLayout;
		View view;
		rowLayout = this.itemLayoutId;

		// Because rows are recycled, every child view touched below is reset on every branch,
		// which is why visibility is always set explicitly.
		if (convertView == null) {
			view = this.inflater.inflate(rowLayout, parent, false);
		} else {
			view = convertView;
		}

		String fName = (String) items.get(position);

		// A null entry leaves the view as it came, with no new listeners. Otherwise odd positions
		// (1, 3, 5 and so on) get lightdevider and even ones get lightundevider.
		if (fName != null) {
			// 为偶数时改变颜色
			if (position % 2 == 1) {
				view.setBackgroundColor(view.getResources().getColor(
						R.color.lightdevider));
			} else {
				view.setBackgroundColor(view.getResources().getColor(
						R.color.lightundevider));
			}
			view.setOnTouchListener(new FileListItemTouchListener(this, position));

			TextView message = (TextView) view.findViewById(R.id.row_value);
			TextView time = null;
			message.setVisibility(View.VISIBLE);

			// Row 0 skips the file lookup entirely. Later rows build a File from the path list and
			// choose the folder or page icon using isDirectory().
			if (position > 0) {
				File file = new File(
						FileListActivity.getFilePaths(activity).get(position));
				if (file.isDirectory()) {
					((ImageView) view.findViewById(R.id.row_icon))
							.setImageDrawable(view.getResources().getDrawable(
									R.drawable.folder));
					time = (TextView) view.findViewById(R.id.row_lable);
					time.setVisibility(View.GONE);
				} else {
					((ImageView) view.findViewById(R.id.row_icon))
							.setImageDrawable(view.getResources().getDrawable(
									R.drawable.page));
					time = (TextView) view.findViewById(R.id.row_lable);
					// The last-modified time is shown as year-month-day hour:minute, with
					// Calendar's zero-based month shifted up by one, so a March file shows 03.
					Date when = new Date(file.lastModified());
					Calendar cal = Calendar.getInstance();
					cal.setTime(when);
					// 将长整型时间转换为yyyy-mm--dd hh:mm等格式的字符串
					// Convert long type time into format string
					// like yyyy-mm--dd hh:mm and so on
					String date = String.format("%1$4d-%2$02d-%3$02d %4$02d:%5$02d",
							cal.get(Calendar.YEAR),
							cal.get(Calendar.MONTH) + 1,
							cal.get(Calendar.DATE),
							cal.get(Calendar.HOUR_OF_DAY),
							cal.get(Calendar.MINUTE));
					long size = file.length();
					String sizeStr;
					// Sizes use whole-unit integer division: 500 bytes shows as 500字节, 1536 bytes
					// as 1KB and 3,500,000 bytes as 3MB.
					if (size < 1024) {
						sizeStr = String.format("%d字节", size); 
					} else if (size >= 1024 && size < 1024*1024) {
						sizeStr = String.format("%dKB", size/1024);
					} else if (size >= 1024*1024) {
						sizeStr = String.format("%dMB", size/1024/1024);
					} else {
						sizeStr = "";
					}
					time.setText(date + "    " +
							sizeStr);
					time.setVisibility(View.VISIBLE);
				}
				message.setText(file.getName());
			} else {
				((ImageView) view.findViewById(R.id.row_icon))
						.setImageDrawable(view.getResources().getDrawable(
								R.drawable.folderup));
				message.setText(R.string.updir);
				time = (TextView) view.findViewById(R.id.row_lable);
				time.setVisibility(View.GONE);
			}
			// Both branches get the same two-line minimum and the hidden secondary line, so a
			// recycled row looks the same whichever kind it was before.
			message.setMinLines(2);
			((TextView) view.findViewById(R.id.row_value2))
					.setVisibility(View.GONE);

			// Listeners are recreated on each bind so a recycled view reports its current position
			// rather than the one it was first built for.
			view.setOnClickListener(new FileListItemClickListener(this, position));
		}
		return view;
	}
}

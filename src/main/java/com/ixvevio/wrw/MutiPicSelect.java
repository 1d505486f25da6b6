/*
 * Lets the user pick up to a set number of device images, shown as a grid of checkable thumbnails,
 * and records each pick as a row in the app's tmp_xcpic table for the current user. Opening the
 * screen or tapping a type filter shows a loading overlay and posts a message to load_handler,
 * which clears the user's stored rows, rebuilds the list through GetImageList and binds a new
 * adapter. Each tap toggles a cell, inserts or deletes the matching row and adjusts the selected
 * count. OK returns RESULT_OK with no intent data, so the picks exist only in the table.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MutiPicSelect extends Activity {
	TextView txt_xchistorypiclist_title; // 标题

	private String imageID = "imageID";
	private String imageInfo = "imageInfo";
	private GridView gview_xchistorypiclist;
	private int c_cur_lb = 1;// 类别
	/**
	 * Replaced in onCreate by the c_go_num extra; a value of 0 makes every tap get refused, and a
	 * value above 1 shows the hint banner.
	 */
	private int c_cur_num = 3;// 允许最多选择张数
	private String c_cur_title = ""; // 标题
	/**
	 * Counts rows this screen has inserted. It is reset to 0 on every reload and passed as iDesc,
	 * so each insert stores its pick order, 0 for the first.
	 */
	private int c_cur_sel_int = 0;// 已经选择张数
	/**
	 * Holds only the thumbnail decoded most recently by getView; onDestroy recycles just this one
	 * bitmap.
	 */
	private Bitmap m_Bitmap;

	private View loadshowFramelayout = null;

	/**
	 * Full file paths in the same order as the adapter's rows, so one grid position indexes both
	 * lists; GetImageList refills it.
	 */
	private ArrayList<String> arr_pic_file = new ArrayList<String>();
	private MultipleChoiceImageListAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xchistorypiclist);

		// On API levels above 10, main-thread disk and network access is logged, and a leaked
		// SQLite object ends the process because of penaltyDeath.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}

		// getExtras is used without a null check, so the caller must supply extras; getInt yields
		// 0 for a missing key.
		Bundle bundle = this.getIntent().getExtras();
		c_cur_lb = bundle.getInt("c_go_lb");
		c_cur_num = bundle.getInt("c_go_num");
		c_cur_title = bundle.getString("c_go_title");

		loadshowFramelayout = (View) super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout xchistorypiclist_RLayout = (RelativeLayout) findViewById(R.id.xchistorypiclist_RLayout);
		// -1 is MATCH_PARENT for both width and height, so the overlay covers the whole layout
		// while visible.
		xchistorypiclist_RLayout.addView(loadshowFramelayout, -1, -1);
		loadshowFramelayout.setVisibility(View.GONE);

		// back和ok
		txt_xchistorypiclist_title = (TextView) findViewById(R.id.txt_xchistorypiclist_title);
		txt_xchistorypiclist_title.setTextSize(16);
		txt_xchistorypiclist_title.setText(c_cur_title);

		ImageView img_xchistorypiclist_return = (ImageView) findViewById(R.id.img_xchistorypiclist_return);
		img_xchistorypiclist_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		ImageView img_xchistorypiclist_ok = (ImageView) findViewById(R.id.img_xchistorypiclist_ok);
		img_xchistorypiclist_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});

		// Filter codes 1, 2 and 3 select the MIME filters in GetImageList; each reload also drops
		// all stored picks.
		RadioButton rdo_xchistorypiclist_all = (RadioButton) findViewById(R.id.rdo_xchistorypiclist_all);
		rdo_xchistorypiclist_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load_Thread(1);
			}
		});
		RadioButton rdo_xchistorypiclist_jpg = (RadioButton) findViewById(R.id.rdo_xchistorypiclist_jpg);
		rdo_xchistorypiclist_jpg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load_Thread(2);
			}
		});
		RadioButton rdo_xchistorypiclist_png = (RadioButton) findViewById(R.id.rdo_xchistorypiclist_png);
		rdo_xchistorypiclist_png.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load_Thread(3);
			}
		});

		final FrameLayout flay_xchistorypiclist_hint = (FrameLayout) findViewById(R.id.flay_xchistorypiclist_hint);
		if (c_cur_num > 1) {
			flay_xchistorypiclist_hint.setVisibility(View.VISIBLE);
		} else {
			flay_xchistorypiclist_hint.setVisibility(View.GONE);
		}
		ImageView img_xchistorypiclist_hintdel = (ImageView) findViewById(R.id.img_xchistorypiclist_hintdel);
		img_xchistorypiclist_hintdel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flay_xchistorypiclist_hint.setVisibility(View.GONE);
			}
		});
		gview_xchistorypiclist = (GridView) findViewById(R.id.gview_xchistorypiclist);
		gview_xchistorypiclist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						CheckedTextView checkedTextView = (CheckedTextView) view
								.findViewById(R.id.chk_xchistorypiclistview);
						// The view's check state is toggled first, so isChecked below is the new
						// state the user asked for.
						checkedTextView.toggle();
						mAdapter.setCheckItem(position,
								checkedTextView.isChecked());

						String tmp_date = mAdapter.mList.get(position)
								.get(imageInfo).toString();

						if (checkedTextView.isChecked()) {
							// Example: with c_cur_num 3 and three already chosen, a fourth tap is
							// reverted in the else branch and a toast is shown, so the count never
							// passes the limit.
							if (c_cur_sel_int < c_cur_num) {
								if (!checkxcpictosqldata(arr_pic_file
										.get(position).toString(), tmp_date,
										c_cur_sel_int, 1)) {
									// If the insert threw, the adapter's state is reset to
									// unchecked and the count is left unchanged.
									mAdapter.setCheckItem(position, false);
								} else {
									c_cur_sel_int++;
								}
							} else {
								checkedTextView.setChecked(false);
								mAdapter.setCheckItem(position, false);
								((pubapplication) getApplication())
										.showpubToast("对不起，目前最多一次只能选择"
												+ c_cur_num + "张图片！");
							}
						} else {
							// Unchecking deletes the row; if that throws, the adapter is marked
							// checked again and the count stays the same.
							if (!checkxcpictosqldata(arr_pic_file.get(position)
									.toString(), tmp_date, c_cur_sel_int, 0)) {
								mAdapter.setCheckItem(position, true);
							} else {
								c_cur_sel_int--;
							}
						}
						txt_xchistorypiclist_title.setText(c_cur_title + "-已选"
								+ c_cur_sel_int + "张");
					}
				});

		load_Thread(0);
	}

	/**
	 * tmp_ms 1 inserts a row and any other value deletes the row keyed by user, path and date. The
	 * method returns true only when execSQL threw no SQLException, and the click handler uses that
	 * to decide whether to change the count. A delete that matches no row still returns true.
	 */
	public boolean checkxcpictosqldata(String tmp_path, String tmp_date,
			int tmp_desc, int tmp_ms) {
		String strsql;
		boolean tmp_flag = false;

		SQLiteDatabase db = ((pubapplication) getApplication()).pub_mOpenHelper
				.getWritableDatabase();

		if (tmp_ms == 1) {// 选中，加入数据库
			// iDesc receives tmp_desc, the count before this pick; clb and cflag are fixed at '1'.
			strsql = "insert into tmp_xcpic (cpicpath,cdate,clb,cuid,cname,ccontext,cflag,cRemark,iDesc) values(?,?,'1',?,'','','1','',?);";
			try {
				db.execSQL(strsql, new Object[] { tmp_path, tmp_date,
						((pubapplication) getApplication()).c_pub_cur_user,
						tmp_desc });
				tmp_flag = true;
			} catch (SQLException e) {
			}
		} else {
			// tmp_date must be the same time2String output used at insert time, or no row matches.
			strsql = "Delete FROM tmp_xcpic where cuid=? and cpicpath=? and cdate=?";
			try {
				db.execSQL(strsql, new Object[] {
						((pubapplication) getApplication()).c_pub_cur_user,
						tmp_path, tmp_date });
				tmp_flag = true;
			} catch (SQLException e) {

			}
		}

		return tmp_flag;
	}

	/**
	 * Runs on the main thread from load_handler; tmp_a is the filter code passed to GetImageList.
	 */
	private void refreshpiclistview(int tmp_a) {
		try {
			SQLiteDatabase db = ((pubapplication) getApplication()).pub_mOpenHelper
					.getWritableDatabase();
			// Wiping the user's rows first keeps the table in step with a fresh grid where nothing
			// is checked.
			db.execSQL("Delete FROM tmp_xcpic where cuid=?",
					new Object[] { ((pubapplication) getApplication()).c_pub_cur_user });
		} catch (SQLException e) {
		}
		// the stored selection was cleared, so the count starts over
		c_cur_sel_int = 0;

		mAdapter = null;
		try {
			String[] from = { imageID, imageInfo };
			mAdapter = new MultipleChoiceImageListAdapter(this,
					GetImageList(tmp_a), R.layout.xchistorypiclistview, from,
					new int[] { R.id.img_xchistorypiclistview,
							R.id.chk_xchistorypiclistview });
			gview_xchistorypiclist.setAdapter(mAdapter);
		} catch (Exception e) {
			// the list could not be built: the grid is emptied, so no tap reaches a null mAdapter
			gview_xchistorypiclist.setAdapter(null);
			return;
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * getView is overridden, so the from/to binding of SimpleAdapter is not used for drawing. map
	 * holds each position's check state, and state lists the checked positions in the order they
	 * were checked.
	 */
	class MultipleChoiceImageListAdapter extends SimpleAdapter {

		private List<? extends Map<String, ?>> mList;
		LayoutInflater mInflater;
		ViewHolder list_holder = null;
		private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
		private List<Integer> state;

		public MultipleChoiceImageListAdapter(Context context,
				List<Map<String, String>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);

			mInflater = LayoutInflater.from(context);
			mList = data;

			// getView unboxes map.get for every position it draws, so each position gets an entry
			// here.
			for (int i = 0; i < data.size(); i++) {
				map.put(i, false);
			}
			state = new ArrayList<Integer>();
		}

		/**
		 * Clears the same list object passed to the constructor, so getCount drops to 0.
		 */
		public void clean() {
			mList.clear();
		}

		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Integer.valueOf makes remove drop the value, not an index. Re-checking moves the
		 * position to the end of state, so it never appears twice.
		 */
		public void setCheckItem(int position, Boolean isChecked) {
			map.put(position, isChecked);
			if (state.contains(position)) {
				state.remove(Integer.valueOf(position));
			}
			if (isChecked) {
				state.add(position);
			}
		}

		/**
		 * Returns checked positions in the order they were checked; for example, checking 4 and
		 * then 1 gives {4, 1}.
		 */
		public long[] getCheckItemIds() {
			int count = state.size();
			long[] ids = new long[count];
			for (int i = 0; i < count; i++) {
				ids[i] = state.get(i);
			}
			return ids;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			list_holder = null;
			// A recycled cell reuses the holder stored in its tag instead of looking its views up
			// again.
			if (convertView == null) {
				list_holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.xchistorypiclistview, null);
				list_holder.vh_chktxt = (CheckedTextView) convertView
						.findViewById(R.id.chk_xchistorypiclistview);
				list_holder.vh_image = (ImageView) convertView
						.findViewById(R.id.img_xchistorypiclistview);
				convertView.setTag(list_holder);
			} else
				list_holder = (ViewHolder) convertView.getTag();

			// Set on every bind because a recycled view still carries the check state of the row
			// it showed before.
			list_holder.vh_chktxt.setChecked(map.get(position));

			// Decodes the micro thumbnail synchronously on each bind, including rebinds while
			// scrolling, using the media ID string stored under imageID.
			m_Bitmap = MediaStore.Images.Thumbnails.getThumbnail(
					getContentResolver(),
					Long.parseLong((String) mList.get(position).get(imageID)),
					MediaStore.Images.Thumbnails.MICRO_KIND, null);
			list_holder.vh_image.setImageBitmap(m_Bitmap);

			return convertView;
		}

		public final class ViewHolder {
			public CheckedTextView vh_chktxt;
			public ImageView vh_image;
		}
	}

	private ArrayList<Map<String, String>> GetImageList(int tmp_where) {
		ArrayList<Map<String, String>> imageList = new ArrayList<Map<String, String>>();

		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = null;
		// Default used for code 0 and any code outside 1 to 3: JPEG only.
		String selection = "mime_type='image/jpeg'";
		String[] selectionArgs = null;
		String sortOrder = null;
		String[] projectionPhotos = { MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.ImageColumns.DISPLAY_NAME,
				MediaStore.Images.ImageColumns.DATA,
				MediaStore.Images.ImageColumns.DATE_TAKEN, };
		projection = projectionPhotos;

		switch (tmp_where) {
		case 1:
			selection = "mime_type='image/jpeg' OR mime_type='image/jpg' OR mime_type='image/png'";
			break;
		case 2:
			selection = "mime_type='image/jpeg' OR mime_type='image/jpg'";
			break;
		case 3:
			selection = "mime_type='image/png'";
		}
		// Rows come back sorted by display name, which fixes the grid order and the positions
		// shared with arr_pic_file.
		sortOrder = MediaStore.Images.Media.DISPLAY_NAME;

		Cursor mCursor = getContentResolver().query(uri, projection, selection,
				selectionArgs, sortOrder);

		int tmp_i = 1;
		imageList.clear();
		arr_pic_file.clear();
		// A null cursor leaves both lists empty, and the grid shows nothing.
		if (mCursor != null) {
			mCursor.moveToFirst();

			while (mCursor.getPosition() != mCursor.getCount()) {
				String tmp_cursor_text = mCursor.getString(mCursor
						.getColumnIndex(MediaStore.Images.Media.DATA))
						.toLowerCase();
				// The match must come after index 0. For example, "/sdcard/dcim/a.jpg" passes on
				// "/dcim/" at index 7, but "/sdcard/a.jpg" fails because "/sdcard" sits at index
				// 0.
				if (tmp_cursor_text.indexOf("/dcim/") > 0
						|| tmp_cursor_text.indexOf("/sdcard") > 0) {
					HashMap<String, String> imageMap = new HashMap<String, String>();
					imageMap.put(
							imageID,
							mCursor.getString(mCursor
									.getColumnIndex(MediaStore.Images.ImageColumns._ID)));
					imageMap.put(
							imageInfo,
							time2String(mCursor.getLong(mCursor
									.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN))));
					imageList.add(imageMap);
					// Added together with imageMap so both lists keep the same length and order.
					arr_pic_file
							.add(mCursor.getString(mCursor
									.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
				}

				// tmp_i starts at 1 and the loop breaks when it reaches 500, so at most 499 cursor
				// rows are examined, whether they match or not.
				tmp_i++;
				if (tmp_i >= 500) {
					break;
				}

				mCursor.moveToNext();
			}

			mCursor.close();
		}
		return imageList;
	}

	/**
	 * Shows the overlay at once; the new thread only posts a message, so the query and adapter
	 * rebuild run in load_handler on its thread.
	 */
	private void load_Thread(final int tmp_lb) {

		loadshowFramelayout.setVisibility(View.VISIBLE);
		Thread t = new Thread(new Runnable() {
			public void run() {
				// The thread's Looper is prepared and then quit without ever looping; the message
				// is delivered through load_handler's own looper.
				Looper.prepare();
				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putInt("msg_a", tmp_lb);
				msg.setData(bundle);
				load_handler.sendMessage(msg);
				Looper.myLooper().quit();
			}
		});
		t.start();
	}

	/**
	 * Created with the activity instance on the main thread, so the no-argument Handler binds to
	 * the main looper and handleMessage may touch views.
	 */
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int tmp_aa;

				tmp_aa = msg.getData().getInt("msg_a");

				refreshpiclistview(tmp_aa);
				loadshowFramelayout.setVisibility(View.GONE);
				break;
			}
		}
	};

	/**
	 * Formats epoch milliseconds in the device's default zone. The result is shown under imageInfo
	 * and also used as cdate, the delete key.
	 */
	private String time2String(long time) {
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 将毫秒数转换成程序中日期格式对象
		Date currentTime = new Date(time);
		return format1.format(currentTime);
	}

	/**
	 * true shows the overlay immediately; false hides it after 1000 ms through a Handler on the
	 * calling thread's looper.
	 */
	private void closeloadshowpar(boolean b_flag) {
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			};
			handler.postDelayed(runnable, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		// Only the last decoded thumbnail is recycled; the others are left to the garbage
		// collector.
		if (m_Bitmap != null && !m_Bitmap.isRecycled()) {
			m_Bitmap.recycle();
			m_Bitmap = null;
			System.gc();
		}
		super.onDestroy();
	}

}

package com.ixvevio.wrw.photo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevio.wrw.ImageManager2;
import com.ixvevio.wrw.R;
import com.ixvevio.wrw.photo.util.Bimp;
import com.ixvevio.wrw.photo.util.ImageItem;
import com.ixvevio.wrw.photo.util.PublicWay;

import java.util.ArrayList;
import java.util.List;

/**
 * Album picker: lists the device's pictures, newest first, and lets the user tick up to the int
 * extra c_num of them (PublicWay.num when missing; with 1 a new tick replaces the old one).
 * Pictures already in Bimp.tempSelectBitmap start ticked. Done puts the ticked ones into
 * Bimp.tempSelectBitmap and closes; Return closes leaving Bimp as it was. The calling screen reads
 * Bimp in its onRestart.
 */
public class AlbumSelPhoto extends Activity {

	private static final int PERM_READ = 1;

	private int c_num = PublicWay.num;
	private final List<ImageItem> m_list = new ArrayList<ImageItem>();
	private final List<ImageItem> m_sel = new ArrayList<ImageItem>();
	private TextView txt_albumselphoto_done;
	private BaseAdapter mAdapter;
	private int c_thumb_size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albumselphoto);
		PublicWay.activityList.add(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getInt("c_num") > 0)
			c_num = extras.getInt("c_num");
		for (ImageItem item : Bimp.tempSelectBitmap) {
			if (item != null && m_sel.size() < c_num)
				m_sel.add(item);
		}
		c_thumb_size = getResources().getDisplayMetrics().widthPixels / 3;

		findViewById(R.id.albumselphoto_back).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		txt_albumselphoto_done = (TextView) findViewById(R.id.albumselphoto_done);
		txt_albumselphoto_done.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Bimp.tempSelectBitmap.clear();
				Bimp.tempSelectBitmap.addAll(m_sel);
				Bimp.max = m_sel.size();
				finish();
			}
		});
		showselnum();

		GridView grid = (GridView) findViewById(R.id.albumselphoto_grid);
		grid.setEmptyView(findViewById(R.id.albumselphoto_empty));
		mAdapter = new AlbumAdapter();
		grid.setAdapter(mAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selpic(m_list.get(position));
			}
		});

		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, PERM_READ);
		} else {
			load_Thread();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Without the permission the query finds nothing and the empty note shows.
		if (requestCode == PERM_READ)
			load_Thread();
	}

	@Override
	protected void onDestroy() {
		PublicWay.activityList.remove(this);
		super.onDestroy();
	}

	private void showselnum() {
		txt_albumselphoto_done.setText(getString(R.string.albumselphoto_done, m_sel.size(), c_num));
	}

	private int selindex(String path) {
		for (int i = 0; i < m_sel.size(); i++) {
			if (m_sel.get(i).getImagePath().equals(path))
				return i;
		}
		return -1;
	}

	private void selpic(ImageItem item) {
		int i = selindex(item.getImagePath());
		if (i >= 0) {
			m_sel.remove(i);
		} else if (c_num == 1) {
			m_sel.clear();
			m_sel.add(item);
		} else if (m_sel.size() >= c_num) {
			Toast.makeText(this, getString(R.string.albumselphoto_max, c_num), Toast.LENGTH_SHORT).show();
			return;
		} else {
			m_sel.add(item);
		}
		showselnum();
		mAdapter.notifyDataSetChanged();
	}

	/** Reads the picture paths of the media store off the main thread. */
	private void load_Thread() {
		new Thread() {
			public void run() {
				List<ImageItem> list = new ArrayList<ImageItem>();
				Cursor c = null;
				try {
					c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Images.Media.DATA },
							MediaStore.Images.Media.SIZE + ">0", null,
							MediaStore.Images.Media.DATE_ADDED + " DESC");
					while (c != null && c.moveToNext()) {
						String path = c.getString(0);
						if (path != null && path.length() > 0)
							list.add(new ImageItem(path));
					}
				} catch (Exception e) {
				} finally {
					if (c != null)
						c.close();
				}
				load_handler.sendMessage(load_handler.obtainMessage(1, list));
			}
		}.start();
	}

	private Handler load_handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing())
				return;
			m_list.clear();
			m_list.addAll((List<ImageItem>) msg.obj);
			mAdapter.notifyDataSetChanged();
		}
	};

	private class AlbumAdapter extends BaseAdapter {
		public int getCount() {
			return m_list.size();
		}

		public Object getItem(int position) {
			return m_list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.albumselphoto_item, parent, false);
				convertView.findViewById(R.id.albumselphoto_item_img).getLayoutParams().height = c_thumb_size;
			}
			ImageView img = (ImageView) convertView.findViewById(R.id.albumselphoto_item_img);
			String path = m_list.get(position).getImagePath();
			ImageManager2.from(AlbumSelPhoto.this).displayImage(img, path, R.drawable.no_pic,
					c_thumb_size / 2, c_thumb_size / 2, 0, 1);
			boolean sel = selindex(path) >= 0;
			if (sel)
				img.setColorFilter(0x66000000);
			else
				img.clearColorFilter();
			convertView.findViewById(R.id.albumselphoto_item_check).setVisibility(sel ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}

/*
 * Builds one composite picture: a background is stretched over the whole output size, then one to
 * nine picked photos are drawn into layout cells, and the result is saved as a PNG that can also
 * be copied into the gallery. The album picker fills Bimp.tempSelectBitmap; onRestart copies those
 * paths into m_loc_list_pic, rebuilds the layout buttons for that count and calls load_Thread(1,
 * ...), which runs cllocpic on a worker thread. cllocpic picks combineBitmaps_N by the number of
 * paths, and c_cur_pic_where picks the layout inside it. load_handler then writes mBitmap_new to a
 * temporary file, shows it and reveals the save button. Background tiles, layout buttons and the
 * size and margin fields each change shared fields (mBitmap_bg, c_cur_pic_where, c_cur_pic_bg_w/h,
 * c_cur_pic_bj) and then start the same compose path, and the done button passes the temporary
 * file path back through SharedPreferences.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixvevio.wrw.photo.activity.AlbumSelPhoto;
import com.ixvevio.wrw.photo.util.Bimp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

//照片处理-无缩放(自定义版面)
/**
 * 图片处理界面：把选中的多张图片按排列方式合并到背景图上。
 * Composes a background and a list of local photos into one bitmap using fixed grid layouts.
 * Activity that composes several pictures onto one background bitmap in one of ten layouts.
 */
@SuppressWarnings("deprecation")
public class PhotoCLView extends Activity {

	private IWXAPI weixin_api;// 微信接口

	// 变量
	DisplayMetrics dm;

	/**
	 * Filled by load_handler with the path that Bitmaptofile returns after a compose. It stays
	 * empty until the first composite is written, and both the done button and the save button
	 * check its length before they act.
	 */
	String c_tmp_ycl_pic = "";// 处理后图片的保存路径
	// picture
	//c_cur_pic_where版样
	/**
	 * Selects the layout; values 1 to 10 are handled. Any other value returns the background
	 * alone, though the earlier piece is still recycled.
	 * Selects layouts 1 to 10. Any other value draws only the background.
	 * Each of the eight layouts below places list indexes 0 to 8.
	 * Set to the clicked button's grid position, so reordering the buttons changes which value
	 * each one sends.
	 */
	int c_cur_pic_where = 1;
	int c_cur_pic_num = 4;
	/**
	 * Composite size in pixels and the border width kept clear on every side.
	 * Output size used until a frame background replaces it with that frame's own pixel size.
	 */
	int c_cur_pic_bg_w = 640;// 背景图的宽度
	/**
	 * onInit overwrites both sizes with the default frame drawable's pixel size before any compose
	 * runs. Later a frame tile, a local or remote background, or the confirm button replaces them,
	 * and every combiner reads them as the canvas size.
	 */
	int c_cur_pic_bg_h = 960;// 背景图的高度
	/**
	 * c_cur_pic_bj serves both as the outer border and as the gap between pictures, so one change
	 * moves every slot.
	 * Used both as the outer margin and as the gap between neighbouring cells.
	 * This value is both the outer margin and the gap between slots. Each column or row start adds
	 * one more of it, for example left = 3*bj + 2*width.
	 * The worked sizes in the layouts below assume this 20 px margin and the 640x960 canvas.
	 */
	int c_cur_pic_bj = 20;// 图片间边距
	/**
	 * Sent to the picker as the c_num extra. Nine is also the largest list size that cllocpic has
	 * a combiner for.
	 */
	private int cur_pic_sel_num = 9;// 每次最多选择处理图片数
	//图片
	Bitmap mBitmap_cp;

	// 网络图片变量
	String tmp_web_bg_x = "http://www.pics.example/img/mb/bg/mpbg_x";
	/**
	 * readwebbgpic swaps the tmp_web_bg_x prefix of a list entry for this one before resolving it,
	 * and keeps the two-digit number and the .jpg suffix.
	 */
	String tmp_web_bg_b = "http://www.pics.example/img/mb/bg/mpbg_";
	// 图片变量
	/**
	 * Empty paths are skipped but keep their index, so a picture's slot follows its list position,
	 * not how many pictures precede it.
	 * Entries are file paths. An empty string skips that slot, and a null entry throws at the
	 * length check.
	 * Photo paths by slot index. An empty string marks an unused slot.
	 * Paths of the pictures picked for processing. While it is empty, every tile and button click
	 * is refused.
	 */
	List<String> m_loc_list_pic = new ArrayList<String>();// 待处理图片
	/**
	 * Kept the same length as m_loc_list_pic, one name per path. It holds empty strings when the
	 * list is filled from the picker, and no combiner here reads it.
	 */
	List<String> m_loc_list_title = new ArrayList<String>();
	/**
	 * Indexes 0 to 13 hold placeholder numbers whose tiles map to fixed drawables in
	 * GridViewbgpicAdapter. From index 14 on, the entries are remote image names that are fetched
	 * by position.
	 */
	List<String> m_loc_list_bgpic = new ArrayList<String>();// 背景图片
	/**
	 * getmodeList rebuilds this as a new list object. Index 0 is always fs_x0 and a tap on it is
	 * ignored, so button position n selects layout n.
	 */
	List<Integer> m_loc_list_modepic = new ArrayList<Integer>();// 排列方式图标
	List<String> m_loc_list_fstxt = new ArrayList<String>();
	//背景图
	Bitmap mBitmap_bg;
	/**
	 * The last composite produced by cllocpic. load_handler writes it to a file and shows it, and
	 * destory_Bimap recycles it.
	 */
	Bitmap mBitmap_new;
	/**
	 * Holds the drawable whose bitmap is the current background whenever that background came from
	 * resources. destory_Bimap drops the reference.
	 */
	BitmapDrawable mBDraw;

	// 视图变量
	EditText txt_photoclview_bj;// 图片边距
	EditText txt_photoclview_bg_w;// 背景宽度
	EditText txt_photoclview_bg_h;// 背景高度
	GridView mGridview_bg;// 选定背景图
	GridView mGridview_fs;// 排列方式选择
	GridViewbgpicAdapter gridViewbgpicAdapter; // 选定背景图适配器
	GridViewbgpicAdapter gridViewfsbtnAdapter;
	ImageView img_photoclview_pic;
	TextView txt_photoclview_title;
	/**
	 * Settings panel. The title text toggles it, and load_handler collapses it after each compose.
	 */
	FrameLayout flay_photoclview_set;
	/**
	 * Save button. onInit hides it, and it is shown only after the first composite is written.
	 */
	FrameLayout flay_photoclview_save;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is added, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoclview);
		pubapplication.getInstance().addActivity(this);
		// On API 11 and above, disk and network use on the main thread is only logged. A leaked
		// SQLite cursor or database kills the process through penaltyDeath, so every cursor opened
		// in this activity has to be closed.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		onInit();
		// The picker's shared selection is cleared after the views exist and before the picker
		// opens, so onRestart recomposes only after the picker has stored a new selection.
		Bimp.tempSelectBitmap.clear();
		Bimp.max = 0;
		// The picker is opened with startActivity and no request code, so its result comes back
		// through Bimp and onRestart, not through onActivityResult.
		selmorepic();
	}

	/**
	 * Order matters here. The overlay and the views are looked up first, the default frame then
	 * sets the output size, and both grids are filled before their width is computed from the item
	 * counts.
	 */
	private void onInit() {
		weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		// The loading overlay covers the whole root layout (-1 is MATCH_PARENT in both directions)
		// and starts hidden. closeloadshowpar shows and hides it around each worker job.
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);// 加载提示图片等待
		RelativeLayout useryjadd_RLayout = (RelativeLayout) findViewById(R.id.lay_photoclview);
		useryjadd_RLayout.addView(loadshowFramelayout, -1, -1);
		loadshowFramelayout.setVisibility(View.GONE);
		img_photoclview_pic = (ImageView) findViewById(R.id.img_photoclview_pic);
		txt_photoclview_bj = (EditText) findViewById(R.id.txt_photoclview_bj);
		txt_photoclview_bg_w = (EditText) findViewById(R.id.txt_photoclview_bg_w);
		txt_photoclview_bg_h = (EditText) findViewById(R.id.txt_photoclview_bg_h);
		flay_photoclview_set = (FrameLayout) findViewById(R.id.flay_photoclview_set);
		// 选择设置
		txt_photoclview_title = (TextView) findViewById(R.id.txt_photoclview_title);
		txt_photoclview_title.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The arrow in the title follows the panel state: ▲ while it is open and ▼ while
				// it is closed. load_handler also resets it to ▼ after a compose.
				if (flay_photoclview_set.getVisibility() == View.GONE) {
					txt_photoclview_title.setText("图片处理▲");
					flay_photoclview_set.setVisibility(View.VISIBLE);
				} else {
					txt_photoclview_title.setText("图片处理▼");
					flay_photoclview_set.setVisibility(View.GONE);
				}
			}
		});
		// 显示默认背景图
		mBDraw = (BitmapDrawable) getResources().getDrawable(
				R.drawable.emptyframe);
		// The resource bitmap becomes the background and its pixel size becomes the output size,
		// so the first composite has exactly the frame image's dimensions.
		mBitmap_bg = mBDraw.getBitmap();
		img_photoclview_pic.setImageBitmap(mBitmap_bg);
		c_cur_pic_bg_w = mBitmap_bg.getWidth();
		c_cur_pic_bg_h = mBitmap_bg.getHeight();
		txt_photoclview_bg_w.setText(c_cur_pic_bg_w + "");
		txt_photoclview_bg_h.setText(c_cur_pic_bg_h + "");
		// 选项页面返回
		ImageView btn_photoclview_return = (ImageView) findViewById(R.id.btn_photoclview_return);
		btn_photoclview_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				closepub();
			}
		});
		// 选项页面确定
		ImageView btn_photoclview_done = (ImageView) findViewById(R.id.btn_photoclview_done);
		btn_photoclview_done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a finished composite is handed back. Its path is stored under c_text in the
				// private "Text" preferences, and RESULT_OK (-1) is set only when commit() reports
				// success. Without a composite, or when the commit fails, the activity still
				// finishes, with whatever result was set before.
				if (c_tmp_ycl_pic.length() > 0) {
					SharedPreferences preferences = getSharedPreferences("Text",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("c_text", c_tmp_ycl_pic);
					if (editor.commit()) {
						setResult(-1);// Activity.RESULT_OK
					}
				}
				closepub();
			}
		});
		// 选择图片
		Button btn_photoclview_selpic = (Button) findViewById(R.id.btn_photoclview_selpic);
		btn_photoclview_selpic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selmorepic();
			}
		});
		// 边距确认
		Button btn_photoclview_bjqr = (Button) findViewById(R.id.btn_photoclview_bjqr);
		btn_photoclview_bjqr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three fields are read as text. If any of them is empty, a toast is shown and
				// no value changes.
				String tmp_w = txt_photoclview_bg_w.getText().toString();
				String tmp_h = txt_photoclview_bg_h.getText().toString();
				String tmp_bj = txt_photoclview_bj.getText().toString();
				if (tmp_w.length() > 0 && tmp_h.length() > 0
						&& tmp_bj.length() > 0) {
					// Width and height must each lie in 320..999, and every field must hold a
					// decimal integer for Integer.valueOf. The margin gets no range check. For
					// example, 640 and 960 pass, while a width of 1080 shows the range toast and
					// leaves all three values as they were.
					if (Integer.valueOf(tmp_w) >= 320
							&& Integer.valueOf(tmp_w) <= 999
							&& Integer.valueOf(tmp_h) >= 320
							&& Integer.valueOf(tmp_h) <= 999) {
						c_cur_pic_bg_w = Integer.valueOf(tmp_w);
						c_cur_pic_bg_h = Integer.valueOf(tmp_h);
						c_cur_pic_bj = Integer.valueOf(tmp_bj);
						// When no photos have been picked, the picker is reopened instead of
						// composing. The new sizes and margin are kept and used by the next
						// compose.
						if (m_loc_list_pic.size() == 0) {
							((pubapplication) getApplication()).showpubToast("请先选择要处理的图片！");
							selmorepic();
						} else {
							load_Thread(1, 0, 1);
						}
					} else {
						((pubapplication) getApplication()).showpubToast("背景图的高度(320~999之间)或宽度(320~999之间)必须在这个范围内。");
					}
				} else {
					((pubapplication) getApplication()).showpubToast("请先输入图片的边距或背景图的高度和宽度！");
				}
			}
		});
		// 保存
		flay_photoclview_save = (FrameLayout) findViewById(R.id.flay_photoclview_save);
		// Stays hidden until load_handler has written the first composite.
		flay_photoclview_save.setVisibility(View.GONE);
		flay_photoclview_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving copies the temporary file, so a finished composite is required. tmp_show
				// 0 skips the loading overlay for this job.
				if (c_tmp_ycl_pic.length() > 0) {
					load_Thread(3, 0, 0);
				}else{
					((pubapplication) getApplication()).showpubToast("请先处理图片，才能保存。");					
				}

			}
		});
		// 选择背景图
		mGridview_bg = (GridView) findViewById(R.id.gview_photoclview_bg);
		mGridview_fs = (GridView) findViewById(R.id.gview_photoclview_fs);
		dm = new DisplayMetrics();
		// dm.density scales the 60-unit tiles of both grids. onRestart and onActivityResult reuse
		// it whenever they rebuild the layout grid.
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取宽和高
		getbgList();
		setbgGridView(dm.density);
		// The layout row shows the two-picture buttons until a selection replaces them with the
		// set for that count.
		getmodeList(2);
		setmodeGridView(dm.density);

	}

	// 设置GRdiView列数
	private void setbgGridView(float f) {
		// 动态设置GRidView大小
		int size = m_loc_list_bgpic.size();
		int length = 60;
		// The grid is sized as a single row holding every item: width = size * (60 + 4) * density,
		// with one column per item. For example, the 59 background entries at density 2.0 give 59
		// * 64 * 2 = 7552 px, with columns 120 px wide.
		int gridviewWidth = (int) (size * (length + 4) * f);
		int itemWidth = (int) (length * f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
		mGridview_bg.setLayoutParams(params);
		mGridview_bg.setColumnWidth(itemWidth);
		mGridview_bg.setHorizontalSpacing(1); // 间距
		mGridview_bg.setStretchMode(GridView.NO_STRETCH);
		mGridview_bg.setNumColumns(size);
		GridViewbgpicAdapter adapter = new GridViewbgpicAdapter(this, m_loc_list_bgpic);
		mGridview_bg.setAdapter(adapter);
	}

	// 获取背景图片列表
	private List<String> getbgList() {
		// Indexes 0 to 13 get non-empty placeholders so that the adapter shows and wires their
		// tiles. The adapter picks what each of these tiles shows and does by its position, not by
		// the string.
		m_loc_list_bgpic.add("0");
		m_loc_list_bgpic.add("1");
		m_loc_list_bgpic.add("2");
		m_loc_list_bgpic.add("3");
		m_loc_list_bgpic.add("4");
		m_loc_list_bgpic.add("5");
		m_loc_list_bgpic.add("6");
		m_loc_list_bgpic.add("7");
		m_loc_list_bgpic.add("8");
		m_loc_list_bgpic.add("9");
		m_loc_list_bgpic.add("10");
		m_loc_list_bgpic.add("11");
		m_loc_list_bgpic.add("12");
		m_loc_list_bgpic.add("13");
		// Adds 45 remote names numbered 1 to 45, zero-padded to two digits and followed by .jpg.
		// For example, i = 7 gives "07" and i = 12 gives "12".
		for (int i = 1; i < 46; i++) {
			String tmp_aa = "";
			if (i < 10) {
				tmp_aa = "0" + i;
			} else {
				tmp_aa = i + "";
			}
			m_loc_list_bgpic.add(tmp_web_bg_x + tmp_aa + ".jpg");
		}
		return m_loc_list_bgpic;
	}

	// 设置模式GRdiView列数
	private void setmodeGridView(float f) {
		// 动态设置GRidView大小
		int size = m_loc_list_modepic.size();
		int length = 60;
		// Uses the same one-row sizing as setbgGridView. A fresh adapter is bound each time
		// because getmodeList replaces the list object, so an older adapter would still point at
		// the previous list.
		int gridviewWidth = (int) (size * (length + 4) * f);
		int itemWidth = (int) (length * f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
		mGridview_fs.setLayoutParams(params);
		mGridview_fs.setColumnWidth(itemWidth);
		mGridview_fs.setHorizontalSpacing(1); // 间距
		mGridview_fs.setStretchMode(GridView.NO_STRETCH);
		mGridview_fs.setNumColumns(size);
		GridViewfsbtnAdapter adapter = new GridViewfsbtnAdapter(this,
				m_loc_list_modepic);
		mGridview_fs.setAdapter(adapter);
	}

	// 加载过程画面变量
	private View loadshowFramelayout = null;
	/**
	 * onActivityResult matches these request codes. sellocbgpic passes the literal 1008, which
	 * equals RETURN_LOCPIC_CODE_BGPIC.
	 */
	private final int RETURN_LOCPIC_CODE_MORE = 1007;
	private final int RETURN_LOCPIC_CODE_BGPIC = 1008;

	// 处理多线程异步处理
	private Handler load_handler = new Handler() {
		// The handler is created in a field initializer while the activity is being constructed,
		// so it is bound to the main looper and handleMessage runs on the UI thread. Worker
		// threads only touch views by sending it a message.
		@Override
		public void handleMessage(Message msg) {
			String msga = "";
			String loc_pic = "";
			switch (msg.what) {
			// A compose has finished, so the settings panel collapses and the overlay hides after
			// 10 ms. The composite is written as wyx_mp_hebin.png at quality 100 under
			// PIC_TEMP_PATH, or under PIC_TEMP_PATH_MOB when gethasSdcard reports no card, so
			// every compose uses the same file name.
			case 1:
				txt_photoclview_title.setText("图片处理▼");
				flay_photoclview_set.setVisibility(View.GONE);
				closeloadshowpar(false, 10);
				// mBitmap_new is null when no composite has been produced, for example when the
				// combiner found no background. In that case a toast is shown and the activity
				// finishes.
				if (mBitmap_new != null) {
					try {
						loc_pic = ((pubapplication) getApplication()).PIC_TEMP_PATH;
						if (!((pubapplication) getApplication()).gethasSdcard())// sdcard卡不存在
							loc_pic = ((pubapplication) getApplication()).PIC_TEMP_PATH_MOB;
						c_tmp_ycl_pic = ((pubapplication) getApplication())
								.Bitmaptofile(mBitmap_new, loc_pic
										+ "wyx_mp_hebin.png", 100);
						img_photoclview_pic.setImageBitmap(mBitmap_new);
						// The save button appears after the first successful write and stays
						// visible from then on.
						if (flay_photoclview_save.getVisibility() == View.GONE) {
							flay_photoclview_save.setVisibility(View.VISIBLE);

						}
					} catch (NullPointerException e) {
						((pubapplication) getApplication())
								.showpubToast("图片加载失败！");
						closepub();
					}
				} else {
					((pubapplication) getApplication()).showpubToast("图片传入错误！");
					closepub();
				}
				break;
			// A background fetch has finished. The value "1" means readwebbgpic replaced
			// mBitmap_bg, so its pixel size becomes the output size and fills the fields before a
			// recompose starts. Any other value keeps the previous background and size.
			case 2:
				closeloadshowpar(false, 10);
				// readwebbgpic returns either "1" or an empty string, so the value read here is
				// never null.
				msga = msg.getData().getString("msg_a").toString();
				if (msga.equalsIgnoreCase("1")) {// 背景图加载成功，按新尺寸重新合并
					c_cur_pic_bg_w = mBitmap_bg.getWidth();
					c_cur_pic_bg_h = mBitmap_bg.getHeight();
					txt_photoclview_bg_w.setText(c_cur_pic_bg_w + "");
					txt_photoclview_bg_h.setText(c_cur_pic_bg_h + "");
					load_Thread(1, 0, 1);
				} else {
					((pubapplication) getApplication()).showpubToast("加载引用背景图片失败！");
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Replaces m_loc_list_modepic with a new list: fs_x0 first, then one thumbnail per layout that
	 * the combiner for tmp_num pictures handles (6, 5, 10, 10, 11, 10, 10, 10 and 8 for counts 1
	 * to 9). Any other count leaves only fs_x0. For example, three pictures give 11 buttons, and
	 * positions 1 to 10 select layouts 1 to 10 of combineBitmaps_3.
	 */
	private List<Integer> getmodeList(int tmp_num){
		m_loc_list_modepic.clear();
		// The field now points at a new object, so setmodeGridView has to be called afterwards to
		// bind it to the grid.
		m_loc_list_modepic=null;
		m_loc_list_modepic= new ArrayList<Integer>();
		m_loc_list_modepic.add(R.drawable.fs_x0);
		switch(tmp_num){
		case 1:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_6);
			break;
		case 2:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_5);
			break;
		case 3:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_10);
			break;
		case 4:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_10);
			break;
		case 5:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_10);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_11);
			break;
		case 6:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_10);
			break;
		case 7:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_10);
			break;
		case 8:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_10);
			break;
		case 9:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_8);
		}
		return m_loc_list_modepic;
	}
	private void selmorepic(){			
		// Starts the album picker with the selection limit. The picked photos come back through
		// Bimp.tempSelectBitmap and are read in onRestart.
		Intent i = new Intent(PhotoCLView.this,AlbumSelPhoto.class);
		i.putExtra("c_num", cur_pic_sel_num);
		startActivity(i);
	}
	private void sellocbgpic(){			
		Intent localIntent = new Intent();  
        localIntent.setType("image/*");  
        localIntent.setAction(Intent.ACTION_GET_CONTENT);  
        Intent localIntent2 = Intent.createChooser(localIntent, "选择图片");  
        startActivityForResult(localIntent2, 1008);
	}
	
	/**
	 * Composes the single picked photo. The background is stretched over the canvas, then the
	 * photo is decoded for its cell and drawn at the cell's top-left corner at its decoded size.
	 * With a 640x960 canvas and a 20 px margin the free area is 600x920: layout 1 uses all of it,
	 * layouts 2 to 5 use a 300x460 quarter, and layout 6 centres a 300x460 cell.
	 */
	private Bitmap combineBitmaps_1() 
	{
		if(mBitmap_bg==null)
			return null;
		int maxWidthPerImage = c_cur_pic_bg_w;
		int maxHeightPerImage = c_cur_pic_bg_h;
		Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mPaint.setTextSize(12);mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setColor(Color.WHITE);        
		Canvas cv = new Canvas(newBitmap);
		RectF dst = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);// 背景位置
		cv.drawBitmap(mBitmap_bg, null, dst, null);// 绘背景
		// Only the piece left by the previous compose is recycled here, before any new decoding
		// starts. Inside the loop each decode reassigns mBitmap_cp.
		if(mBitmap_cp != null && ! mBitmap_cp.isRecycled()){ 
			mBitmap_cp.recycle(); 
			mBitmap_cp = null;
			System.gc();
		}
		int i_left=c_cur_pic_bj, i_top=c_cur_pic_bj, 
			i_right=c_cur_pic_bj, i_bottom=c_cur_pic_bj;
		int tmp_width=(maxWidthPerImage-i_left-i_right), tmp_height=(maxHeightPerImage-i_top-i_bottom);
		int i_width=tmp_width, i_height=tmp_height;
		// Entries with an empty path are skipped. A layout value outside 1..6 draws nothing, so
		// only the background remains.
		for(int i=0;i<m_loc_list_pic.size();i++)			
		{
			if(m_loc_list_pic.get(i).length()>0)
			{
				int tmp_left, tmp_top;
				switch(c_cur_pic_where)
				{
				case 1:		
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					// The top coordinate is i_right, which holds the same margin value as i_left,
					// so the photo starts at (20, 20) for a 20 px margin.
					cv.drawBitmap(mBitmap_cp, i_left, i_right, null);
					break;
				case 2:
					// Layouts 2 to 5 halve both free dimensions to give a quarter cell with no gap
					// between quarters, and this case keeps the top-left corner. Example: 600 / 2
					// = 300 wide and 920 / 2 = 460 high, at (20, 20).
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, i_left, i_right, null);
					break;
				case 3:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					// Top-right quarter: the cell starts one half-width in, at 20 + 300 = 320.
					tmp_left=i_left+i_width;
					tmp_top=i_top;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 4:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					tmp_left=i_left;
					// Bottom-left quarter: top = 20 + 460 = 480.
					tmp_top=i_top+i_height;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 5:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					// Bottom-right quarter, at (320, 480) in the example.
					tmp_left=i_left+i_width;
					tmp_top=i_top+i_height;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 6:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					// Adding half of the cell size to the margin centres the cell in the free
					// area: left = 20 + 150 = 170 and top = 20 + 230 = 250. The cell ends at 470
					// and 710, leaving 170 px on the left and right and 250 px at the top and
					// bottom.
					tmp_left=i_left+i_width/2;
					tmp_top=i_top+i_height/2;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				}
			}
		}
		 
		// Saves and at once restores the canvas state. The drawn pixels are already in newBitmap,
		// which is returned.
		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
		cv.restore();
		return newBitmap;
	}

	/**
	 * Composes two photos in one of five layouts: stacked with heights 1:2, 1:1 or 2:1, side by
	 * side, or the second photo inset in the first photo's lower-right corner. i_width and
	 * i_height keep their values across iterations, so index 1 reads the cell size that index 0
	 * left behind.
	 */
	private Bitmap combineBitmaps_2() {		
		Bitmap nbm=null; 
		if(mBitmap_bg!=null)
		{
			// 计算新图片的宽高 
			int maxWidthPerImage = c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h; 
			
			nbm= Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);
			
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
		            | Paint.DEV_KERN_TEXT_FLAG);
		    paint.setTextSize(12);   
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
		    paint.setColor(Color.WHITE); 
		    
		    Canvas cv = new Canvas(nbm);
		    
		    RectF rectF =new RectF(0,0,maxWidthPerImage,maxHeightPerImage);
		    cv.drawBitmap(mBitmap_bg, null, rectF, null); 
		    
		    if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
		    	mBitmap_cp.recycle();
		    	mBitmap_cp = null;
		    	System.gc();
			}
		    		    
		    //画图片到指定位置
		    int i_left=c_cur_pic_bj,i_top=c_cur_pic_bj,i_right=c_cur_pic_bj,i_bottom=c_cur_pic_bj;
		    // 150 is only the starting size. In layouts 1 to 4, index 1 reads the size left by
		    // index 0, so these defaults reach index 1 when entry 0 is empty.
		    int i_width=150,i_height=150;	    
		    int tmp_width=0,tmp_height=0;
		    
		    int tmp_left,tmp_top;
		    
		    for(int i=0;i<m_loc_list_pic.size();i++)
		    {
		    	if(m_loc_list_pic.get(i).length()>0){
		    		tmp_left=i_left;
			    	tmp_top=i_top;
			    	switch(c_cur_pic_where)
			    	{
			    		case 1:
			    			// Stacked layout. The free height loses one more margin for the gap
			    			// between the two cells. Example with 640x960 and a 20 px margin: 960
			    			// - 60 = 900; index 0 is 300 high at top 20, and index 1 is 600 high
			    			// starting at 20 + 20 + 300 = 340, ending at 940.
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
			    			switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_height/3;
					    			break;
					    		case 1:
					    			tmp_top=tmp_top+i_top+i_height;
					    			i_height=tmp_height/3*2;
					    			break;
					    		
					    		default:
					    			break;
					    	}
			    			mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 2:
			    			// Equal halves of the 900 px stack height: index 0 is 450 high at 20,
			    			// and index 1 starts at 20 + 20 + 450 = 490.
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_height/2;
					    			break;
					    		case 1:
					    			tmp_top=tmp_top+i_top+i_height;
					    			i_height=tmp_height/2;
					    			break;
					    		
					    		default:
					    			break;
					    	}
					    	
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 3:
			    			// The reverse of layout 1: index 0 takes two thirds (600) and index 1
			    			// takes the last third (300), starting at 20 + 20 + 600 = 640.
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_height/3*2;
					    			break;
					    		case 1:
					    			tmp_top=tmp_top+i_top+i_height;
					    			i_height=tmp_height/3;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		
		    			break;
			    		case 4:
			    			// Side by side. The free width loses an extra margin for the middle
			    			// gap, 640 - 60 = 580, so each cell is 290 by 920. Index 1 keeps the
			    			// width that index 0 set and starts at 20 + 290 + 20 = 330, ending at
			    			// 620.
			    			tmp_width=maxWidthPerImage-i_left-i_right-i_right;
					    	i_height=maxHeightPerImage-i_top-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_width/2;
					    			break;
					    		case 1:
					    			tmp_left=tmp_left+i_width+i_left;
					    			break;
					    		
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		
		    			break;
			    		case 5:
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	i_height=maxHeightPerImage-i_top-i_bottom;	
					    	switch(i)
					    	{
					    		case 0:
					    			// Index 0 fills the whole free area (600x920) and stores that
					    			// size in tmp_width and tmp_height for index 1.
					    			tmp_width=i_width;
					    			tmp_height=i_height;
					    			break;
					    		case 1://小图
					    			// Index 1 is a square one third of the stored width, 600 / 3 =
					    			// 200, placed so its lower-right corner meets index 0's: left
					    			// 20 + 600 - 200 = 420 and top 20 + 920 - 200 = 740. It is
					    			// drawn after index 0, so it appears on top.
					    			i_width=tmp_width/3;
					    			i_height=i_width;
					    			tmp_top=tmp_top+tmp_height-i_width;
					    			tmp_left=tmp_left+tmp_width-i_width;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);					    	
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		default:
			    			break;
			    	}

		    	}
		    	
		    	
		    	
		    }

		    cv.save(Canvas.ALL_SAVE_FLAG);    
		    cv.restore();        
		}
		return nbm;
    } 
	
	/**
	 * Composes three photos in one of ten layouts built from rows and columns of the free area.
	 * tmp_left and tmp_top go back to the margin for every picture, and later indexes either
	 * compute their offsets from the totals or read the i_height left by an earlier index.
	 */
	private Bitmap combineBitmaps_3() {		
		Bitmap nbm=null; 
		if(mBitmap_bg!=null)
		{
			// 计算新图片的宽高 
			int maxWidthPerImage = c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h; 
			
			nbm= Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);
			
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
		            | Paint.DEV_KERN_TEXT_FLAG);
		    paint.setTextSize(12);   
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
		    paint.setColor(Color.WHITE); 
		    
		    Canvas cv = new Canvas(nbm);
		    
		    RectF rectF =new RectF(0,0,maxWidthPerImage,maxHeightPerImage);
		    cv.drawBitmap(mBitmap_bg, null, rectF, null); 
		    
		    if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
		    	mBitmap_cp.recycle();
		    	mBitmap_cp = null;
		    	System.gc();
			}
		    		    
		    //画图片到指定位置
		    int i_left=c_cur_pic_bj,i_top=c_cur_pic_bj,i_right=c_cur_pic_bj,i_bottom=c_cur_pic_bj;
		    int i_width=150,i_height=150;	    
		    
		    int tmp_left,tmp_top;
		    
		    for(int i=0;i<m_loc_list_pic.size();i++)
		    {
		    	if(m_loc_list_pic.get(i).length()>0){
		    		tmp_left=i_left;
			    	tmp_top=i_top;
			    	switch(c_cur_pic_where)
			    	{
			    		case 1:
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	// Three equal rows; the height loses four margins (top, bottom and two
					    	// gaps). Example: (960 - 80) / 3 = 293, with tops 20, 333 and 646.
					    	// Integer division makes the last row end at 939.
					    	i_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom)/3;
			    			switch(i)
					    	{
					    		case 1:
					    			tmp_top=tmp_top+i_top+i_height;
					    			break;
					    		case 2:
					    			tmp_top=tmp_top+i_top+i_height+i_top+i_height;
					    			break;
					    		default:
					    			break;
					    	}
			    			mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 2:
			    			// tmp_w and tmp_h are declared inside this case but remain in scope
			    			// for the later cases of the same switch, which assign them before
			    			// use.
			    			int tmp_w;
			    			int tmp_h;
			    			i_width=maxWidthPerImage-i_left-i_right;
			    			tmp_w=i_width;
					    	tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			// Index 0 is full width and two thirds of the stack height:
					    			// 600x600 for a 640x960 canvas.
					    			i_height=tmp_h/3*2;
					    			break;
					    		case 1:
					    			// Index 1 reads index 0's i_height (600) before overwriting
					    			// it, so its top is 20 + 600 + 20 = 640. The two lower cells
					    			// split the width after one gap: (600 - 20) / 2 = 290.
					    			tmp_top=tmp_top+i_height+i_top;
					    			i_width=(tmp_w-i_left)/2;
					    			i_height=tmp_h/3;
					    			break;
					    		case 2:
					    			// Index 2 computes the same top directly from tmp_h, 900 / 3 *
					    			// 2 + 40 = 640, and sits to the right of index 1 at 20 + 290 +
					    			// 20 = 330.
					    			tmp_top=tmp_h/3*2+i_top+i_top;
					    			i_width=(tmp_w-i_left)/2;
					    			tmp_left=tmp_left+i_width+i_left;
					    			i_height=tmp_h/3;
					    			break;
					    		default:
					    			break;
					    	}
					    	
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 3:
			    			// Same shape as layout 2 but with halves: a 600x450 top cell and two
			    			// 290x450 cells starting at 490.
			    			i_width=maxWidthPerImage-i_left-i_right;
			    			tmp_w=i_width;
					    	tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_h/2;
					    			break;
					    		case 1:
					    			tmp_top=tmp_top+i_height+i_top;
					    			i_width=(tmp_w-i_left)/2;
					    			i_height=tmp_h/2;
					    			break;
					    		case 2:
					    			tmp_top=tmp_h/2+i_top+i_top;
					    			i_width=(tmp_w-i_left)/2;
					    			tmp_left=tmp_left+i_width+i_left;
					    			i_height=tmp_h/2;
					    			break;
					    		default:
					    			break;
					    	}
					    	
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 4:
			    			// A tall left cell and two stacked right cells. Example: the width 640
			    			// - 60 = 580 halves to 290. Index 0 is 290x920, index 1 is 290x450 at
			    			// left 330, and index 2 starts at 20 + 450 + 20 = 490 because it reads
			    			// index 1's height before reassigning it.
			    			tmp_w=maxWidthPerImage-i_left-i_right-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w/2;
					    			i_height=tmp_h;
					    			break;
					    		case 1:
					    			i_width=tmp_w/2;
					    			i_height=(tmp_h-i_bottom)/2;
					    			tmp_left=tmp_left+i_width+i_left;
					    			break;
					    		case 2:
					    			i_width=tmp_w/2;
					    			tmp_top=tmp_top+i_height+i_top;
					    			tmp_left=tmp_left+i_width+i_left;
					    			i_height=(tmp_h-i_bottom)/2;
					    			break;
					    		
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		
		    			break;
			    		case 5:
			    			// A full-width 600x600 top cell, then a bottom row split 2:1 after one
			    			// gap: (600 - 20) / 3 * 2 = 386 and 193 wide, both 300 high from 640.
			    			// Index 2 starts at 386 + 40 = 426, and integer division leaves its
			    			// right edge at 619.
			    			tmp_w=maxWidthPerImage-i_left-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w;
					    			i_height=tmp_h/3*2;
					    			break;
					    		case 1:
					    			i_width=(tmp_w-i_right)/3*2;
					    			i_height=tmp_h/3;
					    			tmp_top=tmp_h/3*2+i_top+i_top;
					    			break;
					    		case 2:
					    			i_width=(tmp_w-i_right)/3;
					    			i_height=tmp_h/3;
					    			tmp_top=tmp_h/3*2+i_top+i_top;
					    			tmp_left=(tmp_w-i_right)/3*2+i_left+i_left;
					    			break;
					    		
					    		default:
					    			break;
					    	}
					    	
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 6:
			    			tmp_w=maxWidthPerImage-i_left-i_right;
			    			// Three full-width rows with heights 1:2:3 of 960 - 80 = 880: 146, 292
			    			// and 438, at tops 20, 186 and 498.
			    			tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w;
					    			i_height=tmp_h/6;
					    			break;
					    		case 1:
					    			i_width=tmp_w;
					    			i_height=tmp_h/6*2;
					    			tmp_top=tmp_h/6+i_top+i_top;
					    			break;
					    		case 2:
					    			i_width=tmp_w;
					    			i_height=tmp_h/6*3;
					    			tmp_top=tmp_h/6+i_top+tmp_h/6*2+i_top+i_top;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 7:
			    			// A top row split 1:2 after one gap and a full-width bottom cell, with
			    			// heights 2:3 of 900 (360 and 540). Example: the top cells are 193 and
			    			// 386 wide at lefts 20 and 233, and the bottom cell is 600x540 from
			    			// 400.
			    			tmp_w=maxWidthPerImage-i_left-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=(tmp_w-i_left)/3;
					    			i_height=tmp_h/5*2;
					    			break;
					    		case 1:
					    			i_width=(tmp_w-i_left)/3*2;
					    			i_height=tmp_h/5*2;
					    			tmp_left=(tmp_w-i_left)/3+i_left+i_left;
					    			break;
					    		case 2:
					    			i_width=tmp_w;
					    			i_height=tmp_h/5*3;
					    			tmp_top=tmp_h/5*2+i_top+i_top;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 8:
			    			// A left column split 2:1 in height and a full-height right column.
			    			// Example: both columns are 290 wide; index 0 is 600 high, index 1 is
			    			// 300 high from 640, and index 2 is 290x920 at left 330.
			    			tmp_w=maxWidthPerImage-i_left-i_right-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w/2;
					    			i_height=(tmp_h-i_bottom)/3*2;
					    			break;
					    		case 1:
					    			i_width=tmp_w/2;
					    			i_height=(tmp_h-i_bottom)/3;
					    			tmp_top=(tmp_h-i_bottom)/3*2+i_top+i_top;
					    			break;
					    		case 2:
					    			i_width=tmp_w/2;
					    			i_height=tmp_h;
					    			tmp_left=tmp_w/2+i_left+i_left;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 9:
			    			// A left cell three fifths of 580 wide (348) at full height, and two
			    			// stacked cells two fifths wide (232). Both right cells start at 348 +
			    			// 40 = 388 and are (920 - 20) / 2 = 450 high; the lower one starts at
			    			// 490.
			    			tmp_w=maxWidthPerImage-i_left-i_right-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w/5*3;
					    			i_height=tmp_h;
					    			break;
					    		case 1:
					    			i_width=tmp_w/5*2;
					    			i_height=(tmp_h-i_bottom)/2;
					    			tmp_left=tmp_w/5*3+i_left+i_left;
					    			break;
					    		case 2:
					    			i_width=tmp_w/5*2;
					    			i_height=(tmp_h-i_bottom)/2;
					    			tmp_left=tmp_w/5*3+i_left+i_left;
					    			tmp_top=(tmp_h-i_bottom)/2+i_top+i_top;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 10:
			    			// Two cells across the top two thirds and one full-width cell across
			    			// the bottom third. The width here is 580, so index 2 adds one margin
			    			// back: 580 + 20 = 600 wide and 300 high from 640. The top cells are
			    			// 290x600 at lefts 20 and 330.
			    			tmp_w=maxWidthPerImage-i_left-i_right-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w/2;
					    			i_height=tmp_h/3*2;
					    			break;
					    		case 1:
					    			i_width=tmp_w/2;
					    			i_height=tmp_h/3*2;
					    			tmp_left=tmp_w/2+i_left+i_left;
					    			break;
					    		case 2:
					    			i_width=tmp_w+i_right;
					    			i_height=tmp_h/3;
					    			tmp_top=tmp_h/3*2+i_top+i_top;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		
			    		default:
			    			break;
			    	}

		    	}
		    	
		    	
		    	
		    }

		    cv.save(Canvas.ALL_SAVE_FLAG);    
		    cv.restore();   
		    
		}
		return nbm;
   } 

	/**
	 * Composes four photos in ten layouts. Each case only sets the cell size and offsets, and one
	 * decode and draw after the switch serves all of them; the default branch skips to the next
	 * picture without decoding. tmp_width (600) and tmp_height (900 for a 640x960 canvas) are
	 * recomputed for every picture.
	 */
	private Bitmap combineBitmaps_4()
	{
		if(mBitmap_bg!=null){
			int maxWidthPerImage = c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h;		
					
			 // Create result large bitmap
		    Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Config.ARGB_8888);	   
		    // Init canvas
		    Paint mBitmap_bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG
			         | Paint.DEV_KERN_TEXT_FLAG);			
		    mBitmap_bgPaint.setTextSize(12);
		    mBitmap_bgPaint.setTypeface(Typeface.DEFAULT_BOLD);
		    mBitmap_bgPaint.setColor(Color.WHITE);
		    
		    Canvas cv = new Canvas(newBitmap);

		    // Draw source bitmap into a rectangle
		    RectF rectF = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);
		    cv.drawBitmap(mBitmap_bg, null, rectF, null);
		    
		    if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
				mBitmap_cp.recycle();
				mBitmap_cp = null;
				System.gc();
			}
		    
		    int i_left = c_cur_pic_bj;
		    int i_top = c_cur_pic_bj;
		    int i_right = c_cur_pic_bj;
		    int i_bottom = c_cur_pic_bj;
		    int i_width = 150;
		    int i_height = 150;
		    int tmp_left;
		    int tmp_top;
		    int tmp_width;
		    int tmp_height;
		    

			for(int i=0;i<m_loc_list_pic.size();i++){
		    	if(m_loc_list_pic.get(i).length()>0){
		    		tmp_left = i_left;
					tmp_top = i_top;
					tmp_width = maxWidthPerImage -i_left - i_right;
					tmp_height =  maxHeightPerImage -i_top - i_bottom -i_bottom;
					switch(c_cur_pic_where){
					case 1:
						// 2x2 grid of cells (600 - 20) / 2 = 290 by 900 / 2 = 450. The right
						// column starts at 20 + 20 + 290 = 330 and the lower row at 20 + 20 + 450
						// = 490.
						i_width = (tmp_width - i_right )/2;
						i_height = tmp_height/2;
						switch (i) {
						case 1:
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						case 3:
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						default:
							break;
						}	
						break;
						
					case 2:
						switch (i) {
						case 0:
							i_width = tmp_width;
							// A large 600x600 top cell and three cells below it, each (600 - 40) /
							// 3 = 186 wide and 300 high from 640, at lefts 20, 226 and 432.
							i_height = tmp_height/3*2;
							break;
						case 1:
							i_width = (tmp_width - i_right - i_right)/3;
							i_height = tmp_height/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						case 2:
							i_width = (tmp_width - i_right - i_right)/3;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right - i_right)/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						case 3:
							i_width = (tmp_width - i_right - i_right)/3;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right - i_right)/3 + i_right + (tmp_width - i_right - i_right)/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						default:
							break;
						}	
						break;
						
					case 3:
						switch (i) {
						case 0:
							// The top half holds a 290x450 cell and, on the right, two stacked
							// cells of (450 - 20) / 2 = 215 at tops 20 and 255. Below them is a
							// full-width 600x450 cell from 490.
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/2;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height/2 - i_bottom)/2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height/2 - i_bottom)/2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							tmp_top = i_top + i_bottom + (tmp_height/2 - i_bottom)/2;
							break;
						case 3:
							i_width = tmp_width;
							i_height = tmp_height/2;
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						default:
							break;
						}	
						break;
						
					case 4:
						switch (i) {
						case 0:
							// Two rows whose widths go 3:2 and then 2:3. The first row has 348 and
							// 232 (the second cell at 388), the second row 232 and 348 (the second
							// cell at 272), all 450 high.
							i_width = (tmp_width - i_right)/5*3;
							i_height = tmp_height/2;
							break;
						case 1:
							i_width = (tmp_width - i_right)/5*2;
							i_height = tmp_height/2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/5*3;
							break;
						case 2:
							i_width = (tmp_width - i_right)/5*2;
							i_height = tmp_height/2;
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/5*3;
							i_height = tmp_height/2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/5*2;
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						default:
							break;
						}	
						break;
						
					case 5:
						switch (i) {
						case 0:
							// The left cell spans the full height: tmp_height + margin gives 920,
							// because tmp_height already removed one extra margin. The right
							// column has three cells of (900 - 20) / 3 = 293 at tops 20, 333 and
							// 646.
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height + i_bottom;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/3;
							tmp_top = i_top + i_bottom + (tmp_height - i_bottom)/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/3;
							tmp_top = i_top + i_bottom + (tmp_height - i_bottom)/3 + i_top + (tmp_height - i_bottom)/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						default:
							break;
						}	
						break;
						
					case 6:
						switch (i) {
						case 0:
							// The left column is stacked 3:2:1 in units of (900 - 20) / 6 = 146:
							// heights 438, 292 and 146 at tops 20, 478 and 790. Index 3 is the
							// 290x920 right column.
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/6*3;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/6*2;
							tmp_top = i_top + i_bottom + (tmp_height - i_bottom)/6*3;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/6;
							tmp_top = i_top + i_bottom + (tmp_height - i_bottom)/6*3 + i_top + (tmp_height - i_bottom)/6*2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height + i_bottom;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						default:
							break;
						}	
						break;
						
					case 7:
						switch (i) {
						case 0:
							// Staggered columns: the left one has 600 over 300 and the right one
							// 300 over 600. Index 3 starts at 20 + 20 + 300 = 340 and ends at 940.
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3*2;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3*2;
							tmp_top = i_top + i_bottom + tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						default:
							break;
						}	
						break;
						
					case 8:
						switch (i) {
						case 0:
							// The mirror of layout 7: the left column has 300 over 600 and the
							// right column 600 over 300.
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3*2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3*2;
							tmp_top = i_top + i_bottom + tmp_height/3;
							break;
						case 3:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						default:
							break;
						}	
						break;
						
					case 9:
						switch (i) {
						case 0:
							// Columns 1:2 of 580 (193 and 386) and rows 1:2 of 900 (300 and 600).
							// The wider column starts at 20 + 20 + 193 = 233 and the lower row at
							// 340.
							i_width = (tmp_width - i_right)/3;
							i_height = tmp_height/3;
							break;
						case 1:
							i_width = (tmp_width - i_right)/3*2;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/3;
							break;
						case 2:
							i_width = (tmp_width - i_right)/3;
							i_height = tmp_height/3*2;
							tmp_top = i_top + i_bottom + tmp_height/3;
							break;
						case 3:
							i_width = (tmp_width - i_right)/3*2;
							i_height = tmp_height/3*2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/3;
							tmp_top = i_top + i_bottom + tmp_height/3;
							break;
						default:
							break;
						}	
						break;
						
					case 10:
						switch (i) {
						case 0:
							// Columns 2:1 (386 and 193, the narrow one at 426) and rows 2:1 (600
							// and 300, the lower row at 640).
							i_width = (tmp_width - i_right)/3*2;
							i_height = tmp_height/3*2;
							break;
						case 1:
							i_width = (tmp_width - i_right)/3;
							i_height = tmp_height/3*2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/3*2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/3*2;
							i_height = tmp_height/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/3;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/3*2;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						default:
							break;
						}	
						break;
						
					default:
						// unknown layout: nothing is drawn
						continue;
					}
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);//按目标尺寸解码
					// Decoding waits until the cell size is known. The piece is drawn at its
					// decoded size at (tmp_left, tmp_top), so the cell only takes effect through
					// what PicdecodeFile_5 returns for i_width and i_height.
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
		    	}			
			}		    
		    // save all pending canvas stuff 
		    cv.save(Canvas.ALL_SAVE_FLAG);
		    cv.restore();
			return newBitmap;
		}else{
			return null;
		}		
	}

	//合并为一张
	private Bitmap combineBitmaps_5() {
		// Composes five photos in eleven layouts. tmp_oldwidth and tmp_oldheight live outside the
		// loop and carry a cell size from an earlier index, usually 0 or 1, to later ones, so
		// these layouts rely on the list being walked in index order. tmp_width and tmp_height are
		// reset for every picture.
		if (mBitmap_bg!=null) {
			int maxWidthPerImage = c_cur_pic_bg_w;//画布宽度
			int maxHeightPerImage = c_cur_pic_bg_h;//画布高度
			Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);

			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			p.setTextSize(12);
			p.setTypeface(Typeface.DEFAULT_BOLD);
			p.setColor(Color.WHITE);
			Canvas cv = new Canvas(newBitmap);

			RectF rectF = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);//左、上、右、下
			//版底
			cv.drawBitmap(mBitmap_bg, null, rectF, null);

			if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
				//回收图片
				mBitmap_cp.recycle();
				mBitmap_cp = null;
				System.gc();
			}

			//版片
			int i_left = c_cur_pic_bj;//左边距
			int i_top = c_cur_pic_bj;//上边距
			int i_right = c_cur_pic_bj;//间隔
			int i_bottom =c_cur_pic_bj;

			int i_width = 150;//宽
			int i_height = 150;//高
			int tmp_top=0;
			int tmp_left=0;

			int tmp_oldheight = 0;
			int tmp_oldwidth = 0;

			for (int i=0;i<m_loc_list_pic.size();i++) {
				if (m_loc_list_pic.get(i).length() > 0) {

					int tmp_width=0;
					int tmp_height=0;

					switch (c_cur_pic_where){
						case 1:{
							//--------------------------第1种 版样
							tmp_width = maxWidthPerImage-i_left -i_right-i_right;
							// A wide left cell three fifths across and four stacked cells on the
							// right. Example: a width of 580 gives 348 and 232. The right cells
							// are (920 - 60) / 4 = 215 high at tops 20, 255, 490 and 725, sized
							// from the tmp_oldheight that index 1 sets.
							tmp_height =maxHeightPerImage  -i_top -i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i){
								case 0: {
									i_width = tmp_width/5*3;
									i_height = tmp_height;
									break;}
								case 1: {i_width = tmp_width/5*2;i_height = (tmp_height-i_bottom-i_bottom-i_bottom)/4;
									tmp_oldheight = i_height;
									tmp_left = tmp_width/5*3+i_left+i_left;break;}
								case 2: {i_width = tmp_width/5*2;
									i_height = tmp_oldheight;
									tmp_left = tmp_width/5*3+i_left+i_left;
									tmp_top = i_top+tmp_oldheight+i_top;break;}
								case 3: {i_width = tmp_width/5*2;
									i_height = tmp_oldheight;
									tmp_left = tmp_width/5*3+i_left+i_left;
									tmp_top = i_top+tmp_oldheight+i_top+tmp_oldheight+i_top;break;}
								case 4: {i_width = tmp_width/5*2;
									i_height = tmp_oldheight;
									tmp_left = tmp_width/5*3+i_left+i_left;
									tmp_top = i_top+tmp_oldheight+i_top+tmp_oldheight+i_top+tmp_oldheight+i_top;break;}
								default:
									break;
							}

							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 2:{
							//--------------------------第2种 版样
							tmp_width = maxWidthPerImage-i_left -i_right-i_right;
							tmp_height =maxHeightPerImage  -i_top -i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i){
								// Two columns 2:1 of 580 (386 and 193). The left column has two
								// cells of (920 - 20) / 2 = 450 at tops 20 and 490: index 0, and
								// index 3 at lower left. The right column holds indexes 1, 2 and
								// 4, each (920 - 40) / 3 = 293 high, at tops 20, 333 and 646.
								case 0: {i_width = tmp_width/3*2;tmp_oldwidth = i_width;
									i_height = (tmp_height-i_bottom)/2;break;}
								case 1: {i_width = tmp_width/3;i_height = (tmp_height-i_bottom-i_bottom)/3;
									tmp_oldheight = i_height;
									tmp_left = i_left+tmp_oldwidth+i_left;break;}
								case 2: {i_width = tmp_width/3;
									i_height = tmp_oldheight;
									tmp_left = i_left+tmp_oldwidth+i_left;
									tmp_top = i_top+tmp_oldheight+i_top;break;}
								case 3: {i_width = tmp_oldwidth;
									i_height = (tmp_height-i_bottom)/2;
									tmp_top = (tmp_height-i_bottom)/2+i_top+i_top;break;}
								case 4: {i_width = tmp_width/3;
									i_height = tmp_oldheight;
									tmp_left = i_left+tmp_oldwidth+i_left;
									tmp_top = i_top+tmp_oldheight+i_top+tmp_oldheight+i_top;break;}
								default:
									break;
							}

							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 3: {
							//--------------------------第3种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									// The top-left cell is two thirds of the width and height:
									// (600 - 20) / 3 * 2 = 386 by (920 - 20) / 3 * 2 = 600.
									// Indexes 1 and 2 split its height on the right, (600 - 20) /
									// 2 = 290 each, at tops 20 and 330. Indexes 3 and 4 form a
									// 300-high bottom row from 640.
									i_width = (tmp_width - i_left) / 3 * 2;
									tmp_oldwidth = i_width;
									i_height = (tmp_height - i_bottom) / 3 * 2;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = (tmp_width - i_left) / 3;
									i_height = (tmp_oldheight - i_right) / 2;
									tmp_left = i_left + tmp_oldwidth + i_left;
									break;
								}
								case 2: {
									i_width = (tmp_width - i_left) / 3;
									i_height = (tmp_oldheight - i_right) / 2;
									tmp_top = (tmp_oldheight - i_right) / 2 + i_top + i_top;
									tmp_left = i_left + tmp_oldwidth + i_left;
									break;
								}
								case 3: {
									i_width = tmp_oldwidth;
									i_height = (tmp_height - i_bottom) / 3;

									tmp_top = i_top + tmp_oldheight + i_top;
									break;
								}
								case 4: {
									i_width = (tmp_width - i_left) / 3;
									i_height = (tmp_height - i_bottom) / 3;
									tmp_top = i_top + (tmp_oldheight - i_right) / 2 + i_top + i_top+ (tmp_oldheight - i_right) / 2;
									tmp_left = i_left + tmp_oldwidth + i_left;
									break;
								}
								default:
									break;
							}

							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 4: {
							//--------------------------第4种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom - i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									// A full-width top half (600x450) over a 2x2 block. Each lower
									// cell is 290 by (450 - 20) / 2 = 215, at tops 490 and 725 and
									// lefts 20 and 330.
									i_width = tmp_width;
									i_height = tmp_height / 2;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = (tmp_width - i_right) / 2;
									i_height = (tmp_oldheight - i_bottom) / 2;

									tmp_top = i_top + tmp_oldheight + i_top;
									break;
								}
								case 2: {
									i_width = (tmp_width - i_right) / 2;
									i_height = (tmp_oldheight - i_bottom) / 2;
									tmp_top = i_top + tmp_oldheight + i_top;
									tmp_left = (tmp_width - i_right) / 2 + i_left + i_left;
									break;
								}
								case 3: {
									i_width = (tmp_width - i_right) / 2;
									i_height = (tmp_oldheight - i_bottom) / 2;
									tmp_top = i_top + i_top + i_top + (tmp_oldheight - i_bottom) / 2  + tmp_oldheight;
									break;
								}
								case 4: {
									i_width = (tmp_width - i_right) / 2;
									i_height = (tmp_oldheight - i_bottom) / 2;
									tmp_top = i_top + i_top + i_top + (tmp_oldheight - i_bottom) / 2  + tmp_oldheight;
									tmp_left = (tmp_width - i_right) / 2 + i_left + i_left;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 5: {
							//--------------------------第5种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom - i_bottom-i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_right) / 2;
									// Three bands sized 2:3:2 in sevenths of 960 - 80 = 880: 250,
									// 375 and 250. The top and bottom bands each hold two 290-wide
									// cells, and the middle band holds one full-width cell from
									// 290. The bottom band starts at 685.
									i_height = tmp_height / 7 * 2;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = (tmp_width - i_right) / 2;
									i_height = tmp_oldheight;
									tmp_left = i_left + i_left + (tmp_width - i_right) / 2 ;
									break;
								}
								case 2: {
									i_width = tmp_width;
									i_height = tmp_height / 7 * 3;
									tmp_top = i_top + i_top + tmp_oldheight;
									break;
								}
								case 3: {
									i_width = (tmp_width - i_right) / 2;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top+ i_top + tmp_oldheight + tmp_height / 7 * 3;
									break;
								}
								case 4: {
									i_width = (tmp_width - i_right) / 2;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top+ i_top  + tmp_oldheight + tmp_height / 7 * 3;
									tmp_left = i_left + i_left + (tmp_width - i_right) / 2 ;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 6: {
							//--------------------------第6种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom - i_bottom-i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_right) / 2;
									tmp_oldwidth = i_width;
									// Four 290x293 cells in a 2x2 grid (293 = 880 / 3), then a
									// full-width 600x293 cell below them from 646.
									i_height = tmp_height / 3;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_left = i_left + i_left + tmp_oldwidth ;
									break;
								}
								case 2: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top + tmp_oldheight;
									break;
								}
								case 3: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top + tmp_oldheight;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 4: {
									i_width = tmp_width ;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top+ i_top  + tmp_oldheight + tmp_oldheight;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 7: {
							//--------------------------第7种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									// The left column, three fifths wide (348), holds indexes 0, 1
									// and 3, each 293 high, at tops 20, 333 and 646. The right
									// column, two fifths wide (232, at 388), holds indexes 2 and
									// 4, each 450 high, at tops 20 and 490.
									i_width = (tmp_width - i_right) / 5 * 3;
									i_height = (tmp_height - i_bottom-i_bottom) / 3;
									tmp_oldwidth = i_width;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top + tmp_oldheight;
									break;
								}
								case 2: {
									i_width = (tmp_width - i_right) / 5 * 2;
									i_height = (tmp_height - i_bottom) / 2;
									tmp_left = i_left + i_left+ tmp_oldwidth;
									break;
								}
								case 3: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top+ i_top + tmp_oldheight + tmp_oldheight;
									break;
								}
								case 4: {
									i_width = (tmp_width - i_right) / 5 * 2;
									i_height = (tmp_height - i_bottom) / 2;
									tmp_top = i_top+i_top + (tmp_height - i_bottom) / 2 ;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 8: {
							//--------------------------第8种 版样
							tmp_width = maxWidthPerImage - i_left - i_right-i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom-i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {

									// Rows of 2:1 on the left and 1:1:1 on the right.
									// tmp_oldheight is a third of 900 (300). Index 0 is 290x600
									// and index 1 is 290x300 at left 330. Index 2 starts at 340
									// and is 300 - 20 = 280 high, so it ends one gap above index
									// 4. Indexes 3 and 4 form a 300-high bottom row from 640.
									i_width = tmp_width / 2;
									tmp_oldheight = tmp_height / 3;
									i_height = tmp_oldheight * 2 ;
									tmp_oldwidth = i_width;
									break;
								}
								case 1: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight ;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 2: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight-i_bottom;
									tmp_top = i_top + i_top + tmp_oldheight;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 3: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top+i_top  + tmp_oldheight*2;
									break;
								}
								case 4: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top +i_top + tmp_oldheight*2;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 9: {
							//--------------------------第9种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_right) / 3;
									// A top row split 1:2 (193 and 386), a full-width middle band
									// and a bottom row split 2:1. Heights are 2:3:2 sevenths of
									// 880: 250, 375 and 250. The middle band starts at 290 and the
									// bottom row at 685, where index 4 starts at 20 + 20 + 386 =
									// 426.
									i_height = (tmp_height - i_bottom-i_bottom) / 7 * 2;
									tmp_oldwidth = i_width;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = tmp_oldwidth*2;
									i_height = tmp_oldheight ;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 2: {
									i_width = tmp_width;
									i_height = (tmp_height - i_bottom-i_bottom) / 7 * 3;
									tmp_top = i_top + i_top + tmp_oldheight;

									break;
								}
								case 3: {
									i_width = tmp_oldwidth*2;
									i_height = tmp_oldheight;
									tmp_top = i_top+i_top  + i_top + tmp_oldheight+(tmp_height - i_bottom-i_bottom) / 7 * 3;
									break;
								}
								case 4: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top+i_top  + i_top + tmp_oldheight+(tmp_height - i_bottom-i_bottom) / 7 * 3;
									tmp_left = i_left + i_left + tmp_oldwidth*2;

									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 10: {
							//--------------------------第10种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom -i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = tmp_width;
									// A large top cell four fifths of 900 (600x720) over a strip
									// of four cells. Each strip cell is (600 - 60) / 4 = 135 wide
									// and 180 high, starting at 760, at lefts 20, 175, 330 and
									// 485. Each further left adds one more margin and one more
									// cell width.
									i_height = tmp_height / 5*4;
									tmp_oldheight=i_height;
									break;
								}
								case 1: {
									i_width = (tmp_width - i_right-i_right-i_right) / 4;
									tmp_oldwidth=i_width;
									i_height = tmp_height / 5;
									tmp_top = i_top  + i_top + tmp_oldheight;

									break;
								}
								case 2: {
									i_width =tmp_oldwidth;
									i_height = tmp_height / 5;
									tmp_top =i_top  + i_top + tmp_oldheight;
									tmp_left = i_left + i_left +  tmp_oldwidth ;
									break;
								}
								case 3: {
									i_width =tmp_oldwidth;
									i_height = tmp_height / 5;
									tmp_top = i_top  + i_top + tmp_oldheight;
									tmp_left = i_left + i_left +i_left  + tmp_oldwidth+tmp_oldwidth;
									break;
								}
								case 4: {
									i_width =tmp_oldwidth;
									i_height = tmp_height / 5;
									tmp_top = i_top  + i_top + tmp_oldheight;
									tmp_left = i_left + i_left +i_left +i_left  + tmp_oldwidth+tmp_oldwidth +tmp_oldwidth;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 11: {
							//--------------------------第11种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom ;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									// A top block five sevenths of (920 - 20), which is 640 high.
									// It holds a 348-wide cell on the left and three right cells
									// of (640 - 40) / 3 = 200 at tops 20, 240 and 460. Index 4 is
									// a full-width 600x256 cell from 680.
									i_width = (tmp_width - i_right) / 5 *3;
									i_height = (tmp_height - i_bottom) / 7 * 5;
									tmp_oldheight=i_height;
									tmp_oldwidth=i_width;
									break;
								}
								case 1: {
									i_width = (tmp_width - i_right) / 5 * 2;

									i_height = (tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 2: {
									i_width =(tmp_width - i_right) / 5 * 2;
									i_height = (tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_top =i_top  + i_top + (tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 3: {
									i_width =(tmp_width - i_right) / 5 * 2;
									i_height = (tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_top =i_top  + i_top+i_top  + (tmp_oldheight-i_bottom-i_bottom) / 3+(tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_left = i_left + i_left + tmp_oldwidth;

									break;
								}
								case 4: {
									i_width =tmp_width;
									i_height = (tmp_height  - i_bottom )/ 7 * 2;
									tmp_top =i_top  + i_top  + tmp_oldheight;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						default:
							break;
					}

				}//有图片

			}

			cv.save(Canvas.ALL_SAVE_FLAG);
			cv.restore();
			return newBitmap;
		}
		return null;
	}

	/**
	 * 合并图片：先画背景，再按当前版式把列表中的图片逐张画上去
	 * 
	 * @return 合成后的图片，没有背景图片时返回null
	 */
	private Bitmap combineBitmaps_6() {
		// Composes six photos in ten layouts. An earlier index stores the basic cell in
		// tmp_oldwidth and tmp_oldheight, and every later index is placed from those stored
		// values. Each left or top adds one margin for every cell it passes.
		if (mBitmap_bg != null) {
			// 按合成尺寸创建合成图片bitmap对象（后面是Bitmap的配置信息）
			int maxWidthPerImage = c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h;

			Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage,
					maxHeightPerImage, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(257);

			paint.setTextSize(12);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(Color.WHITE);
			Canvas cv = new Canvas(newBitmap);

			// 以合成图片的大小作为绘制区域
			 RectF dst = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);

			// 把背景图片绘制到空白的图片上
			cv.drawBitmap(mBitmap_bg, null, dst, null);
			
			int i_left=c_cur_pic_bj,i_top=c_cur_pic_bj,i_right=c_cur_pic_bj,i_bottom=c_cur_pic_bj;
			int tmp_width,tmp_height,tmp_oldwidth=0,tmp_oldheight=0;
			int i_width=150,i_height=150;
			
			int tmp_left,tmp_top;
			
			if(mBitmap_cp!=null&& !mBitmap_cp.isRecycled()){
				mBitmap_cp.recycle();
				mBitmap_cp=null;
				System.gc();
			}
			
			// 按版式逐张计算位置和尺寸并绘制
			for(int i=0;i<m_loc_list_pic.size();i++){								
				if(m_loc_list_pic.get(i).length()>0){
					tmp_left=i_left;
					tmp_top=i_top;
					
					switch(c_cur_pic_where){					
						case 1:	//2*2格 1
							 // The left column has one 290x450 cell over another. The right column
							 // has four cells of (450 - 20) / 2 = 215. Example for 640x960: a
							 // width of 580 halves to 290 and a height of 900 halves to 450; the
							 // right-hand tops are 20, 255, 490 and 725.
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width/2;
								 i_height=tmp_height/2;								
								 tmp_oldwidth=i_width;
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								 
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;								 
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;	
								 tmp_top=i_top+i_top+tmp_oldheight;
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+(tmp_oldheight-i_bottom)/2;								
								 break;
							}								
							mBitmap_cp =((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);										
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;
						case 2:	//2*2格 2
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 // The mirror of layout 1. Two 215-high cells sit at the top left
								 // (indexes 0 and 1) with a 290x450 cell at the top right. A
								 // 290x450 cell sits at the lower left with two 215-high cells at
								 // the lower right.
								 i_width=tmp_width/2;
								 tmp_oldwidth=i_width;
								 tmp_oldheight=tmp_height/2;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=tmp_height/2;
								 tmp_left=i_left+i_left+tmp_oldwidth;	
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;	
								 tmp_top=i_top+i_top+tmp_oldheight;
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+(tmp_oldheight-i_bottom)/2;
								 break;

							}							
							 									
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;
						case 3: //三格 3
							 // Rows of one, two and three cells, each 293 high (880 / 3). The
							 // middle cells are (600 - 20) / 2 = 290 wide at lefts 20 and 330. The
							 // bottom cells are (600 - 40) / 3 = 186 wide at lefts 20, 226 and
							 // 432; index 3 stores that width for indexes 4 and 5.
							 tmp_width=maxWidthPerImage-i_left-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width;
								 i_height=tmp_height/3;								
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=(tmp_width-i_right)/2;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;								
								 break;
							 case 2:
								 i_width=(tmp_width-i_right)/2;
								 i_height=tmp_oldheight;
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 tmp_left=i_left+i_left+(tmp_width-i_right)/2;	
								 break;
							 case 3:
								 i_width=(tmp_width-i_right-i_right)/3;
								 tmp_oldwidth=i_width;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;	
								 tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);								
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;							
						case 4: //三格 4
							//相当于2*3格							
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width/2;
								 i_height=tmp_height/3;								
								 tmp_oldwidth=i_width;
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								 
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;
								 tmp_top=i_top+i_top+tmp_oldheight;									 
								 break;
							 case 3:							
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 								 
								 tmp_top=i_top+i_top+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;	
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);								
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;
						case 5: //三格 5
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 // Three rows, each 293 high. The first row is split 1:2 (193, and
								 // 386 at 233). The second row has two halves of 580 (290 at 20
								 // and 330). The third row is split 2:1 (386, and 193 at 426).
								 i_width=tmp_width/3;
								 i_height=tmp_height/3;								
								 tmp_oldwidth=i_width;
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_oldheight;								 
								 tmp_left=i_left+i_left+tmp_oldwidth;								
								 break;
							 case 2:
								 i_width=tmp_width/2;
								 i_height=tmp_oldheight;
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 3:
								 i_width=tmp_width/2;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 tmp_left=i_left+i_left+tmp_width/2;								 
								 break;
							 case 4:
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth*2;
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);										
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;
						case 6:	//4格 6							
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 // The top half holds four 290x215 cells in a 2x2 grid, over two
								 // 290x450 cells from 490.
								 i_width=tmp_width/2;
								 tmp_oldwidth=i_width;
								 tmp_oldheight=tmp_height/2;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;	
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								 								 
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;								 
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);	
							break;
						case 7:	//四格 7
							 tmp_width=maxWidthPerImage-i_left-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 // Four rows of 215, from (960 - 100) / 4. The first two rows each
								 // hold two 290-wide cells, then come two full-width 600 cells at
								 // tops 490 and 725.
								 i_width=(tmp_width-i_right)/2;
								 i_height=tmp_height/4;								
								 tmp_oldwidth=i_width;
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 4:
								 i_width=tmp_width;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_width;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;	
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);		
							break;
						case 8:	//三格 8
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 // Three rows of 293, each split 2:1 of 580: 386 on the left and
								 // 193 on the right at 20 + 20 + 386 = 426.
								 i_width=tmp_width/3*2;
								 i_height=tmp_height/3;								
								 tmp_oldwidth=i_width;
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_width/3;
								 i_height=tmp_oldheight;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 break;
							 case 3:
								 i_width=tmp_width/3;
								 i_height=tmp_oldheight;								 								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_width/3;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;	
						case 9:	// 三格   9
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 // The rows alternate 2:1, 1:2 and 2:1. The 193-wide cells sit at
								 // 426 on rows one and three and at 20 on row two, where the
								 // 386-wide cell starts at 233.
								 tmp_oldwidth=tmp_width/3;
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_height/3;								
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_left=i_left+i_left+tmp_oldwidth*2;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 break;
							 case 3:
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_oldheight;								 								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 4:
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth*2;
								 break;
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);											
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);	
							break;
						case 10: 	//6格
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 // The top part is 540 high (three fifths of 900): a 348x540 cell
								 // plus three stacked 232-wide cells of (540 - 40) / 3 = 166 at
								 // tops 20, 206 and 392. Index 1 stores that width for indexes 2
								 // and 3. The bottom part holds two 290x360 cells from 580.
								 i_width=tmp_width/5*3;
								 i_height=tmp_height/5*3;								
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_width/5*2;
								 tmp_oldwidth=i_width;
								 i_height=(tmp_oldheight-i_bottom-i_bottom)/3;								
								 tmp_left=i_left+i_left+tmp_width/5*3;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom-i_bottom)/3;								
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom-i_bottom)/3;	
								 tmp_left=i_left+i_left+tmp_width/5*3;
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom-i_bottom)/3;								 								 
								 tmp_top=i_top+i_top+i_top+(tmp_oldheight-i_bottom-i_bottom)/3+(tmp_oldheight-i_bottom-i_bottom)/3;								 
								 tmp_left=i_left+i_left+tmp_width/5*3;
								 break;
							 case 4:
								 i_width=tmp_width/2;
								 i_height=tmp_height/5*2;								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_width/2;
								 i_height=tmp_height/5*2;								
								 tmp_top=i_top+i_top+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_width/2;
								 break;
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;	
						default:	
							break;
					}									
				}				
			}
			
			// 保存
			cv.save(Canvas.ALL_SAVE_FLAG);
			
			cv.restore();
						
			return newBitmap;
		} else {
			return null;
		}
	}

	// Draws the background and up to seven photos from the list onto one bitmap,
	// placed by the layout selected in c_cur_pic_where; returns null without a background.
	private Bitmap combineBitmaps_7() {
		if (mBitmap_bg == null) {
			return null;
		}
		// The canvas and every layout below read c_cur_pic_bg_w and c_cur_pic_bg_h directly
		// instead of local copies.
		Bitmap zombinedBitmap = Bitmap.createBitmap(c_cur_pic_bg_w,c_cur_pic_bg_h, Bitmap.Config.ARGB_8888);
		Paint zpaint= new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
		zpaint.setTextSize(12);
		zpaint.setTypeface(Typeface.DEFAULT_BOLD);           
		zpaint.setColor(Color.WHITE);
		Canvas zcanvas = new Canvas(zombinedBitmap);
		RectF mRect=new RectF();
		mRect.left=0;mRect.top=0;mRect.right=c_cur_pic_bg_w;mRect.bottom=c_cur_pic_bg_h;
		zcanvas.drawBitmap(mBitmap_bg, null, mRect,null);
		if (mBitmap_cp!=null) {
			if (!mBitmap_cp.isRecycled()){
				mBitmap_cp.recycle();
				mBitmap_cp=null;
				System.gc();
			}
		}
		int i_left=c_cur_pic_bj;
		int i_top=c_cur_pic_bj;
		int i_right=c_cur_pic_bj;
		int i_bottom=c_cur_pic_bj;
		int i_width=150;
		int i_height=150;
		int tmp_width=0;
		int tmp_height=0;
		int tmp_top=0;
		int tmp_left=0;
		int tmp_oldwidth=0;
		int tmp_oldheight=0;
		for(int i=0;i<m_loc_list_pic.size();i++){
			if (m_loc_list_pic.get(i).length()>0){
				switch(c_cur_pic_where)
				{
				case 1:
					// Three columns of (600 - 40) / 3 = 186 on the top and bottom rows, each 220
					// high (880 / 4), with a full-width 600x440 band between them from 260. The
					// bottom row starts at 20 + 20 + 20 + 220 + 440 = 720.
					tmp_width=c_cur_pic_bg_w-i_left-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_height/4;
						tmp_oldwidth=i_width;
						tmp_oldheight=i_height;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_width;
						i_height=tmp_height/2;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_height/2;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_height/2;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_height/2;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 2:
					// Four 290 by 293 cells in a 2x2 grid, above a row of three 186-wide cells
					// from 646 at lefts 20, 226 and 432.
					tmp_width=c_cur_pic_bg_w-i_left-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=(tmp_width-i_right)/2;
						i_height=tmp_height/3;
						tmp_oldwidth=i_width;
						tmp_oldheight=i_height;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 4:
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 5:
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+(tmp_width-i_right-i_right)/3;
						break;
					case 6:
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+(tmp_width-i_right-i_right)/3+(tmp_width-i_right-i_right)/3;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 3:
					// A width of 640 - 80 = 560 gives columns of 186. A double cell spans two
					// columns plus the gap between them: 186 * 2 + 20 = 392. Rows are 293 high:
					// rows one and two each hold 392 and then 186 at 432, and row three holds
					// three 186 cells at 20, 226 and 432.
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3*2+i_right;
						i_height=tmp_height/3;
						tmp_oldwidth=tmp_width/3;
						tmp_oldheight=tmp_height/3;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth*2+i_right;
						break;
					case 2:
						i_width=tmp_oldwidth*2+i_right;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth*2+i_right;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth*2+i_right;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 4:
					// Three columns of 186. The outer columns each hold two cells of (920 - 20) /
					// 2 = 450. The middle column holds three cells of (920 - 40) / 3 = 293 at tops
					// 20, 333 and 646.
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3;
						i_height=(tmp_height-i_bottom)/2;
						tmp_oldwidth=i_width;
						tmp_oldheight=i_height;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_top=i_top+i_top+(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+tmp_oldwidth;
						tmp_top=i_top+i_top+i_top+(tmp_height-i_bottom-i_bottom)/3+(tmp_height-i_bottom-i_bottom)/3;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 5:
					// Rows of 293: first 186 then 392 (at 226), then three 186 cells, then 392
					// then 186 (at 432).
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3;
						i_height=tmp_height/3;
						tmp_oldwidth=i_width;
						tmp_oldheight=i_height;
						break;
					case 1:
						i_width=tmp_oldwidth*2+i_right;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 5:
						i_width=tmp_oldwidth*2+i_right;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 6:
					// The same grid as layout 3 with a different row pattern: 392 then 186 on row
					// one, three 186 cells on row two, and 392 then 186 on row three.
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3*2+i_right;
						i_height=tmp_height/3;
						tmp_oldwidth=tmp_width/3;
						tmp_oldheight=tmp_height/3;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth*2+i_right;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 5:
						i_width=tmp_oldwidth*2+i_right;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 7:
					// The left and middle columns each hold two cells 450 high. The right column
					// (left 432) holds three cells 293 high at tops 20, 333 and 646.
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3;
						i_height=(tmp_height-i_bottom)/2;
						tmp_oldwidth=i_width;
						tmp_oldheight=i_height;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_top=i_top+i_top+(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_top=i_top+i_top+i_top+(tmp_height-i_bottom-i_bottom)/3+(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 8:
					// Rows of (960 - 100) / 4 = 215. Index 0 spans two rows plus their gap on the
					// left, 215 * 2 + 20 = 450 high, with two 290x215 cells stacked beside it. Two
					// more rows of two cells follow, from 490 and 725.
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/2;
						i_height=tmp_height/4*2+i_bottom;
						tmp_oldwidth=tmp_width/2;
						tmp_oldheight=tmp_height/4;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 9:
					tmp_width=c_cur_pic_bg_w-i_left-i_right;
					// A full-width 600x450 top cell (two rows of 215 plus a gap), then two rows of
					// three 186-wide cells from 490 and 725. Here index 1 first sets tmp_oldwidth,
					// so indexes 2 to 6 depend on it.
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width;
						i_height=tmp_height/4*2+i_bottom;
						tmp_oldheight=tmp_height/4;
						break;
					case 1:
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_oldheight;
						tmp_oldwidth=(tmp_width-i_right-i_right)/3;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 10:
					// The top row holds four cells of (600 - 60) / 4 = 135 at 20, 175, 330 and
					// 485. The second row holds two 290 cells from 255, and a full-width 600x450
					// cell fills the bottom from 490.
					tmp_width=c_cur_pic_bg_w-i_left-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=(tmp_width-i_right-i_right-i_right)/4;
						i_height=tmp_height/4;
						tmp_oldwidth=i_width;
						tmp_oldheight=i_height;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;
						break;
					case 4:
						i_width=(tmp_width-i_right)/2;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 5:
						i_width=(tmp_width-i_right)/2;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+(tmp_width-i_right)/2;
						break;
					case 6:
						i_width=tmp_width;
						i_height=tmp_oldheight*2+i_bottom;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				}				
			}
		}
		zcanvas.save(Canvas.ALL_SAVE_FLAG);
		zcanvas.restore();
		return zombinedBitmap;
	}

	/**
	 * Composes eight photos in ten layouts, using the same stored-cell scheme as the six- and
	 * seven-photo combiners, with index 0 storing the cell in most layouts.
	 */
	private Bitmap combineBitmaps_8() {
		if (mBitmap_bg != null) {
			int maxWidthPerImage =c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h;
			int tmp_width=0;//临时宽
			int tmp_height=0;//临时长
			int tmp_top=0;//上到边的距离
			int tmp_left=0;//左到边的距离
			int tmp_oldwidth=0;//基准图片宽
			int tmp_oldheight=0;//基准图片长
			int i_width=150;
			int i_height=150;
			int i_left=c_cur_pic_bj;
			int i_top=c_cur_pic_bj;
			int i_right=c_cur_pic_bj;
			int i_bottom=c_cur_pic_bj;
			// 创建透明画布
			Bitmap bitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);
			Paint mPaint  = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);  
			mPaint.setTextSize(12);//文字大小
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);//粗体
			mPaint.setColor(0xFFFFFFFF);//颜色
			Canvas cv = new Canvas(bitmap);
			//图片背景
			RectF rectF = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);
			cv.drawBitmap(mBitmap_bg, null, rectF, null);//画背景
			
				
			if(mBitmap_cp!=null&&!mBitmap_cp.isRecycled()){//先回收图片
				mBitmap_cp.recycle();
				mBitmap_cp=null;
				System.gc();
			}
			for (int i = 0; i < m_loc_list_pic.size(); i++) {
				if(m_loc_list_pic.get(i).length()>0){
					//按拼图模板计算每张图的大小和位置
					switch (c_cur_pic_where) {
					case 1:
						// A 2x4 grid of 290 by 215 cells (580 / 2 and 860 / 4), with lefts 20 and
						// 330 and tops 20, 255, 490 and 725.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/2;
							i_height=tmp_height/4;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 2:
						// Three columns of 186 (width 640 - 80 = 560). The outer columns hold
						// three cells 293 high. The middle column (left 226) holds two cells 450
						// high: indexes 1 and 6.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/3;
							i_height=(tmp_height-i_bottom-i_bottom)/3;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=(tmp_height-i_bottom)/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=(tmp_height-i_bottom)/2;
							tmp_top=i_top+i_top+(tmp_height-i_bottom)/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 3:
						// Index 0 is a 392x450 block (two columns and two rows plus their gaps),
						// with a 186x450 cell beside it at 432. Below come two rows of three
						// 186x215 cells, from 490 and 725.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							tmp_oldwidth=tmp_width/3;
							i_width=tmp_oldwidth*2+i_right;
							tmp_oldheight=tmp_height/4;
							i_height=tmp_oldheight*2+i_bottom;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight*2+i_bottom;
							tmp_left=i_left+i_left+(tmp_oldwidth*2+i_right);
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+(tmp_oldheight*2+i_bottom);
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+(tmp_oldheight*2+i_bottom);
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+(tmp_oldheight*2+i_bottom);
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+(tmp_oldheight*2+i_bottom)+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+(tmp_oldheight*2+i_bottom)+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+(tmp_oldheight*2+i_bottom)+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 4:
						// Rows of 293: three 186 cells, then a 392 double cell and a 186 cell at
						// 432, then three 186 cells.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/3;
							i_height=tmp_height/3;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 3:
							i_width=tmp_oldwidth*2+i_right;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 5:
						// Like layout 4, except that the middle row holds two equal cells of (186
						// * 3 + 20) / 2 = 289 at 20 and 329.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/3;
							i_height=tmp_height/3;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 3:
							i_width=(tmp_oldwidth*3+i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=(tmp_oldwidth*3+i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+(tmp_oldwidth*3+i_right)/2;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 6:
						// The top half holds two 290x450 cells. The bottom half holds two rows of
						// three cells, each 186 by (450 - 20) / 2 = 215, from 490 and 725.
						tmp_width=maxWidthPerImage-i_left-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=(tmp_width-i_right)/2;
							i_height=tmp_height/2;
							break;
						case 1:
							i_width=(tmp_width-i_right)/2;
							i_height=tmp_height/2;
							tmp_left=i_left+i_left+(tmp_width-i_right)/2;
							break;
						case 2:
							i_width=(tmp_width-i_right-i_right)/3;
							tmp_oldwidth=i_width;
							i_height=(tmp_height/2-i_bottom)/2;
							tmp_oldheight=i_height;
							tmp_top=i_top+i_top+tmp_height/2;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_height/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_height/2;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 7:
						// The height is split into four 220-high units (880 / 4). Row one holds a
						// 290 cell and two 135 cells at 330 and 485. Then come two 290x440 cells
						// from 260. The last row holds two 135 cells (at 20 and 175) and a 290
						// cell at 330, from 720.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/2;
							i_height=tmp_height/4;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+(tmp_oldwidth-i_right)/2;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight*2;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight*2;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 5:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight*3;
							break;
						case 6:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight*3;
							tmp_left=i_left+i_left+(tmp_oldwidth-i_right)/2;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight*3;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 8:
						// Rows of 215: three 186 cells, then two full-width 600 cells (tops 255
						// and 490), then three 186 cells from 725.
						tmp_width=maxWidthPerImage-i_left-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=(tmp_width-i_right-i_right)/3;
							i_height=tmp_height/4;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 3:
							i_width=tmp_width;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=tmp_width;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 9:
						// Four rows of 215, each split 1:3 or 3:1 of 580 (145 and 435). The narrow
						// cell is on the left in rows one and three and at 475 in rows two and
						// four. When the wide cell comes second it starts at 185.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/4;
							i_height=tmp_height/4;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth*3;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth*3;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth*3;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 5:
							i_width=tmp_oldwidth*3;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 6:
							i_width=tmp_oldwidth*3;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth*3;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 10:
						// Four 290x450 quadrants. The top-left quadrant holds two 135-wide cells,
						// the top-right two 215-high cells, the bottom-left two 215-high cells,
						// and the bottom-right two 135-wide cells at 330 and 485.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							tmp_oldwidth=tmp_width/2;
							tmp_oldheight=tmp_height/2;
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							break;
						case 1:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+(tmp_oldwidth-i_right)/2;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=(tmp_oldheight-i_bottom)/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=(tmp_oldheight-i_bottom)/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=(tmp_oldheight-i_bottom)/2;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=(tmp_oldheight-i_bottom)/2;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+(tmp_oldheight-i_bottom)/2;
							break;
						case 6:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+(tmp_oldwidth-i_right)/2;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					}
				}
			}		
			
	        cv.save(Canvas.ALL_SAVE_FLAG);  
	        cv.restore();                   
			
			return bitmap;
		}
		return null;
	}

	//合成一张图片
	private Bitmap combineBitmaps_9() {  
		// Composes nine photos in eight layouts. Each layout is built from a stored cell size and
		// per-index offsets. A cell in a double-height row adds one gap to its height, and each
		// row start adds one margin for every row above it.
		if (mBitmap_bg==null) return null;
		// 设置canvas的宽度、高度和Bitmap相同，这样就不用关心其他复杂的矩阵运算了
		int maxWidthPerImage = c_cur_pic_bg_w, maxHeightPerImage = c_cur_pic_bg_h; 
		Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, 
				Bitmap.Config.ARGB_8888);
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		textPaint.setTextSize(12.0F);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setColor(Color.WHITE);
		Canvas cv = new Canvas(newBitmap);//在新bitmap上作画
		//先画入背景图
		RectF rectF_1 = new RectF(0,0,maxWidthPerImage,maxHeightPerImage);//位置矩形,一次性铺满
		cv.drawBitmap(mBitmap_bg, null, rectF_1,null); 
		if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
			mBitmap_cp.recycle();
			mBitmap_cp = null;
			System.gc();
		}
		
		//位置布局在此处
		int i_left=c_cur_pic_bj, i_top=c_cur_pic_bj, i_right=c_cur_pic_bj, i_bottom=c_cur_pic_bj, i_width=150, i_height=150;// 按照比例绘制
		int tmp_oldwidth=0,tmp_oldheight=0,tmp_width=0,tmp_height=0,tmp_top=0,tmp_left=0;//内置参数，方便按照比例绘制计算位置
		for(int i=0;i<m_loc_list_pic.size();i++){//按照顺序，绘制照片
			if (m_loc_list_pic.get(i).length()>0){
				switch (c_cur_pic_where) 
				{
				case 1:
					// 三行三列等分
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0: i_width=tmp_width/3;i_height=tmp_height/3;tmp_oldwidth=i_width;tmp_oldheight=i_height;break;
					case 1: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 3: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 4: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break; 
					case 5: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 6: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;break;
					case 7: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth; break;
					case 8: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth; break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 2:
					//三行，每行宽度1:2:1，中间一行双倍高度
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:i_width=tmp_width/4;i_height=tmp_height/4;tmp_oldwidth=i_width;tmp_oldheight=i_height;break;
					case 1:i_width=tmp_oldwidth*2;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth*3;break;
					case 3:i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 4:i_width=tmp_oldwidth*2;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break; 
					case 5:i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth*3;break;
					case 6:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;break;
					case 7:i_width=tmp_oldwidth*2;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 8:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+i_left+tmp_oldwidth*3;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 3:
					//第一行二格，第二行三格，第三行四格
					tmp_width=(maxWidthPerImage-i_left-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:i_width=(tmp_width-i_right)/2;i_height=tmp_height/2;break;
					case 1:i_width=(tmp_width-i_right)/2;i_height=tmp_height/2;tmp_left=i_left+i_left+(tmp_width-i_right)/2;break;
					case 2:i_width=(tmp_width-i_right-i_right)/3;i_height=tmp_height/3;tmp_top=i_top+i_top+tmp_height/2;break;
					case 3:i_width=(tmp_width-i_right-i_right)/3;i_height=tmp_height/3;tmp_top=i_top+i_top+tmp_height/2;tmp_left=i_left+i_left+(tmp_width-i_right-i_right)/3;break;
					case 4:i_width=(tmp_width-i_right-i_right)/3;i_height=tmp_height/3;tmp_top=i_top+i_top+tmp_height/2;tmp_left=i_left+i_left+i_left+(tmp_width-i_right-i_right)/3+(tmp_width-i_right-i_right)/3;break;
					case 5:i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_height/6;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_height/3;break;
					case 6:i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_height/6;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_height/3;tmp_left=i_left+i_left+(tmp_width-i_right-i_right-i_right)/4;break;
					case 7:i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_height/6;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_height/3;tmp_left=i_left+i_left+i_left+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4;break;
					case 8:i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_height/6;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_height/3;tmp_left=i_left+i_left+i_left+i_left+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 4:
					//上方一大格，下方两行各四格
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:	tmp_oldwidth=tmp_width/4;i_width=tmp_oldwidth*4+i_right+i_right+i_right;i_height=tmp_height/2;break;
					case 1:i_width=tmp_oldwidth;tmp_oldheight=(int)((tmp_height/2-i_bottom)/2);i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_height/2;break;
					case 2:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;tmp_top=i_top+i_top+tmp_height/2;break;
					case 3:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_height/2;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 4:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_height/2;tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;break;
					case 5:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;break;
					case 6:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 7:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 8:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 5:
					//前两行各二格，第三行一宽格，第四行四格
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:i_width=tmp_width/2;tmp_oldheight=(int)((tmp_height/3-i_bottom)/2);i_height=tmp_oldheight;tmp_oldwidth=i_width;break;
					case 1:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 3:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 4:i_width=tmp_oldwidth*2+i_right;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;break;
					case 5:i_width=(tmp_oldwidth-i_right)/2;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_height/3;break;
					case 6:i_width=(tmp_oldwidth-i_right)/2;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_height/3;tmp_left=i_left+i_left+(tmp_oldwidth-i_right)/2;break;
					case 7:i_width=(tmp_oldwidth-i_right)/2;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_height/3;tmp_left=i_left+i_left+i_left+(tmp_oldwidth-i_right)/2+(tmp_oldwidth-i_right)/2;break;
					case 8:i_width=(tmp_oldwidth-i_right)/2;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_height/3;tmp_left=i_left+i_left+i_left+i_left+(tmp_oldwidth-i_right)/2+(tmp_oldwidth-i_right)/2+(tmp_oldwidth-i_right)/2;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 6:
					//第一行四格，第二行一宽格，第三行四格
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:i_width=tmp_width/4;i_height=tmp_height/3;tmp_oldwidth=i_width;tmp_oldheight=i_height;break;
					case 1:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 3:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;break;
					case 4:i_width=maxWidthPerImage-i_left-i_right;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 5:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;break;
					case 6:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 7:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 8:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 7:
					// Rows of 220: three 186 cells; then two (600 - 20) / 2 = 290 cells, 440 high,
					// from 260; then four 135 cells from 720.
					tmp_width=(maxWidthPerImage-i_left-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch  (i) 
					{
					case 0: i_width=(tmp_width-i_right-i_right)/3;i_height=tmp_height/4;tmp_oldwidth=i_width;tmp_oldheight=i_height; break;//第一行，三格
					case 1: i_width=tmp_oldwidth;i_height=tmp_oldheight; tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2: i_width=tmp_oldwidth;i_height=tmp_oldheight; tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 3: i_width=(tmp_width-i_right)/2;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;break;//第二行，二格
					case 4: i_width=(tmp_width-i_right)/2;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+(tmp_width-i_right)/2;break;
					case 5: i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;break;//第三行，四格
					case 6: i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+(tmp_width-i_right-i_right-i_right)/4;break;
					case 7: i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+i_left+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4;break;
					case 8: i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+i_left+i_left+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4;break;
					default: break;
					}
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 8:
					// Three columns of 186, with rows 220, 440 and 220 high at tops 20, 260 and
					// 720.
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch  (i) 
					{
					case 0: i_width=tmp_width/3;i_height=tmp_height/4;tmp_oldwidth=i_width;tmp_oldheight=i_height; break;//第一行，三格
					case 1: i_width=tmp_oldwidth;i_height=tmp_oldheight; tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2: i_width=tmp_oldwidth;i_height=tmp_oldheight; tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 3: i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;break;//第二行，三格
					case 4: i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 5: i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 6: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;break;//第三行，三格
					case 7: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 8: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					default: break;
					}
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				default: break;
				}
			}
		}
		cv.save(Canvas.ALL_SAVE_FLAG); //保存
		cv.restore();//恢复
		return newBitmap;
	}

	/**
	 * 处理本地图片
	 */
	private void cllocpic(){
		// Picks the combiner by the number of paths. Empty paths count toward that number even
		// though they are not drawn. A size of 0 or more than 9 runs nothing and leaves
		// mBitmap_new as it was.
		if(m_loc_list_pic!=null)
		{
			switch(m_loc_list_pic.size()){
			case 1:
				mBitmap_new = combineBitmaps_1();
				break;
			case 2:
				mBitmap_new = combineBitmaps_2();
				break;
			case 3:
				mBitmap_new = combineBitmaps_3();
				break;
			case 4:
				mBitmap_new = combineBitmaps_4();
				break;
			case 5:
				mBitmap_new = combineBitmaps_5();
				break;
			case 6:
				mBitmap_new = combineBitmaps_6();
				break;
			case 7:
				mBitmap_new = combineBitmaps_7();
				break;
			case 8:
				mBitmap_new = combineBitmaps_8();
				break;
			case 9:
				mBitmap_new = combineBitmaps_9();
				break;
			default:
				break;
			}
		}
		else
		{
			((pubapplication) getApplication()).showpubToast("请先选择要处理的图片！");
		}
	}
  
	/**
	 * 读取网络背景图
	 * @param tmp_page 背景图序号
	 * @return 成功时为"1"，否则为空串
	 */
	private String readwebbgpic(int tmp_page)
	{  
		// Resolves the background at index tmp_page and decodes it with PicdecodeFile_3 at the
		// current output width. An exception from getImageURI leaves an empty path. An empty path
		// or a null decode makes the method return an empty string, and mBitmap_bg keeps its old
		// value.
		String tmp_return="";
		String tmp_pic =m_loc_list_bgpic.get(tmp_page);
		// Example: an entry built from tmp_web_bg_x plus "07.jpg" becomes tmp_web_bg_b plus
		// "07.jpg".
		tmp_pic=tmp_pic.replace(tmp_web_bg_x, tmp_web_bg_b);
		try{
			tmp_pic = ((pubapplication) getApplication()).getImageURI(tmp_pic);
		}catch(Exception ex){
			tmp_pic="";
		}
		if(tmp_pic.length()>0){
			Bitmap tmp_bg = ((pubapplication) getApplication()).PicdecodeFile_3(tmp_pic,c_cur_pic_bg_w);
			// "1" only when the picture decoded; otherwise mBitmap_bg keeps the old background.
			if(tmp_bg!=null){ mBitmap_bg = tmp_bg; tmp_return = "1"; }
		}
		
		return tmp_return;
	}

	/**
	 * 将处理好的图片保存到手机相册
	 */
	private void saveclpictoloc(){
		// Copies the composite file into DCIM/Camera when that folder exists, otherwise into DCIM.
		// The copy is named from the current user and the time in milliseconds. When neither
		// folder exists, the method only reports the temporary path.
		String tmp_locpic="";
		String name=((pubapplication) getApplication()).c_pub_cur_user+"_"+System.currentTimeMillis()+".png";
		String MOB_DCIM=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"DCIM"+File.separator;
		String MOB_DCIM_C=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"DCIM"+File.separator+"Camera"+File.separator;
		File f = new File(MOB_DCIM_C);
		if(!f.exists())
		{
			f = new File(MOB_DCIM);
			if(!f.exists())
			{
				f=null;
			}
		}
		else
		{
			MOB_DCIM=MOB_DCIM_C;
		}
		if(f!=null)
		{
			File file = new File(MOB_DCIM, name);
			// An existing file with the same name is reported as saved, and no copy is made.
			if (file.exists()){
				tmp_locpic=file.getAbsolutePath();
			}else{
				try {
				
					int bytesum = 0;
					int byteread = 0;
					// When the composite file is missing, nothing is copied and tmp_locpic stays
					// empty, which leads to the failure toast.
					if(new File(c_tmp_ycl_pic).exists()){
						InputStream inStream = new FileInputStream(c_tmp_ycl_pic);
						// Each nested finally closes its stream even when a read or write throws.
						// The exception then reaches the outer catch, which clears tmp_locpic.
						try {
							FileOutputStream fs = new FileOutputStream(MOB_DCIM+name);
							try {
								// Copies in chunks of 1444 bytes. bytesum only feeds the running
								// total that is printed.
								byte[] buffer = new byte[1444];
								while ((byteread = inStream.read(buffer)) != -1) {
									bytesum += byteread; 
									System.out.println(bytesum);
									fs.write(buffer, 0, byteread);
								}
							} finally {
								fs.close();
							}
						} finally {
							inStream.close();
						}
						tmp_locpic=MOB_DCIM+name;
	
						// A failure of the gallery insert is ignored, and the media-scan broadcast
						// below still runs for the copied file.
						try {
							((pubapplication) getApplication()).insertgalleryfile(MOB_DCIM+name, name);
						} catch (Exception e) {
							 
						}
	
						// ACTION_MEDIA_SCANNER_SCAN_FILE with the file uri asks the media scanner
						// to index the new picture.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri = Uri.fromFile(new File(tmp_locpic));
						intent.setData(uri);
						sendBroadcast(intent);
						tmp_locpic="图片已保存相册中："+name;	
					}
				} catch (Exception e) {
					 tmp_locpic="";
				}
			}
		}
		else
		{
			tmp_locpic="图片保存在："+c_tmp_ycl_pic;
		}
		// On success the message is shown three times, and on failure the failure message is shown
		// twice.
		if(tmp_locpic.length()>0)
		{
			((pubapplication) getApplication()).showpubToast(tmp_locpic);
			((pubapplication) getApplication()).showpubToast(tmp_locpic);
			((pubapplication) getApplication()).showpubToast(tmp_locpic);
		}
		else
		{
			((pubapplication) getApplication()).showpubToast("图片保存失败！");
			((pubapplication) getApplication()).showpubToast("图片保存失败！");
		}
	}
	
	/**
	 * 新开线程控制
	 * @param tmp_lb 处理分类
	 * @param tmp_page 背景图序号
	 * @param tmp_show 为1时显示屏蔽层
	 */
	private void load_Thread(final int tmp_lb,final int tmp_page,int tmp_show) {
		// With tmp_show 1, the overlay is shown on the calling thread before the worker starts.
		// load_handler hides it again for jobs 1 and 2.
		if (tmp_show == 1) {
			closeloadshowpar(true, 10);
		}
		Thread t = new Thread(new Runnable() {
			public void run() {
				// A Looper lets code run on this worker thread create Handlers. It is quit
				// after the message is sent, so the thread ends.
				Looper.prepare();
				// msg.what carries the job type so that load_handler can run the matching UI step.
				// load_handler has no case for job 3.
				final Message msg = new Message();
				msg.what = tmp_lb;
				Bundle bundle = new Bundle();
				switch (tmp_lb) {
				case 1:
					cllocpic();
					break;
				case 2:// 读取网络背景图
					String tmp_aa = readwebbgpic(tmp_page);
					bundle.putString("msg_a", tmp_aa);
					msg.setData(bundle);
					break;
				case 3:// 保存
					saveclpictoloc();
					break;
				default:
					break;
				}
				// The message is sent only after the job has returned, so the handler always sees
				// the finished result. Each call starts a new thread.
				load_handler.sendMessage(msg);
				Looper.myLooper().quit();
			}

		});
		t.start();
	}
	

	
	/**
	 * 屏蔽操作控制
	 * @param b_flag 是否屏蔽
	 * @param i_time 延时多久
	 */
	private void closeloadshowpar(boolean b_flag, int i_time) {
		// Showing happens at once. Hiding is posted with an i_time ms delay through a new Handler
		// bound to the calling thread's looper, so the caller needs a looper; here that is the
		// main thread.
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
			handler.postDelayed(runnable, i_time);
		}
	}
	
	private void closepub() {
		finish();
	}
	
	/**
	 * Runs on the way back from the picker. Only when the picker left selections and Bimp.max is
	 * positive does it replace the paths, reset the layout to 1, rebuild the layout buttons for
	 * the new count and recompose. Otherwise the current composite and state stay as they are.
	 */
	@Override
	protected void onRestart() {
		if(Bimp.tempSelectBitmap.size()>0 && Bimp.max>0)
		{
			m_loc_list_pic.clear();
			m_loc_list_title.clear();
			c_cur_pic_where=1;
			for(int i=0;i<Bimp.tempSelectBitmap.size();i++)
			{
				// getImagePath gives each picked item's path, and each title gets an empty string
				// so that both lists keep the same length.
				m_loc_list_pic.add(Bimp.tempSelectBitmap.get(i).getImagePath());
				m_loc_list_title.add("");
			}
			// The layout buttons are rebuilt for the new count, and c_cur_pic_where has been reset
			// to 1, which every combiner handles.
			getmodeList(Bimp.tempSelectBitmap.size());
			setmodeGridView(dm.density);
			load_Thread(1,0,1);
			Bimp.max = 0;// 已读入，返回本界面时不再重复合并
		}
		super.onRestart();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case 1007:
			// 从临时表重新读取已选图片
			if (resultCode == RESULT_OK || intent != null) {
				try {
					m_loc_list_pic.clear();
					m_loc_list_title.clear();
					c_cur_pic_where=1;
					
					// The cursor is closed after reading, which matters under the leaked-object
					// check set in onCreate.
					SQLiteDatabase db = ((pubapplication) getApplication()).pub_mOpenHelper.getWritableDatabase();
					String sql="SELECT cpicpath,cname FROM tmp_xcpic where cuid=? order by iDesc,cdate";
					Cursor myCursor_read =db.rawQuery(sql,new String[]{String.valueOf(((pubapplication) getApplication()).c_pub_cur_user)});
					int i=0;
					// With no rows, both lists stay cleared and no compose starts. Any exception
					// in this branch is swallowed.
					if(myCursor_read.moveToFirst())
					{
		        		do{
		        			String db_tmp_picpath=myCursor_read.getString(myCursor_read.getColumnIndex("cpicpath"));
		        			String db_tmp_picname=myCursor_read.getString(myCursor_read.getColumnIndex("cname"));
		        			m_loc_list_pic.add(db_tmp_picpath);
		        			m_loc_list_title.add(db_tmp_picname);
		        			i++;
		        		}while(myCursor_read.moveToNext());
		        		getmodeList(i);
		        		setmodeGridView(dm.density);
		        		load_Thread(1,0,1);
					}
					myCursor_read.close();
				} catch (Exception ex) {

				}
			}
			break;
		case 1008:
			// 选择本地背景图
				try {
					Uri uri = null;
					// A cancelled pick leaves uri null. The query and every later step are inside
					// the try, so any exception ends the branch quietly after whatever already
					// ran.
					if (intent != null && resultCode == RESULT_OK) {
						uri = intent.getData();
	
					}
					String[] proj = { MediaStore.Images.Media.DATA };
	
					@SuppressWarnings("deprecation")
					Cursor cursor = getContentResolver().query(uri, proj, null,null, null);
	
					String path;
					try {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						path = cursor.getString(column_index);
					} finally {
						cursor.close();
					}
					// Strips everything up to and including the first "/mnt" in the path. For
					// example, "/mnt/sdcard/a.jpg" becomes "/sdcard/a.jpg".
					if (path.indexOf("/mnt") >= 0) {
						path = path.substring(path.indexOf("/mnt") + 4);
					}
					
					// The image is decoded against the current output size. Its decoded pixel size
					// then becomes the new output size and fills the fields before the recompose
					// starts.
					mBitmap_bg =  ((pubapplication)getApplication()).PicdecodeFile_5(path,c_cur_pic_bg_w,c_cur_pic_bg_h);
					c_cur_pic_bg_w=mBitmap_bg.getWidth();
					c_cur_pic_bg_h=mBitmap_bg.getHeight();
					txt_photoclview_bg_w.setText(c_cur_pic_bg_w+"");
					txt_photoclview_bg_h.setText(c_cur_pic_bg_h+"");
					load_Thread(1,0,1);
				} catch (Exception e) {
				}
			break;
		default:
			break;
		}
	}

	/**
	 * 释放bitmap资源
	 */
	private void destory_Bimap() {  

		// Recycles the last decoded piece and the last composite, then drops the drawable
		// reference. mBitmap_bg is not recycled here.
		if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {  
			   mBitmap_cp.recycle();  
			   mBitmap_cp = null;  
			   System.gc();    	
			  }  
		if (mBitmap_new != null && !mBitmap_new.isRecycled()) {  
			  mBitmap_new.recycle();  
			  mBitmap_new = null;  
			  System.gc();    	
			 }  
		if(mBDraw!=null)
		{
			mBDraw=null;
		} 
		
	}

	@Override
	protected void onDestroy() {
		destory_Bimap();
		super.onDestroy();
	}

	@Override
	protected void onResume() { 
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	//实现GridView上加载显示附加功能图标
	public class GridViewbgpicAdapter extends BaseAdapter {
		/**
		 * Holds the list object passed in, m_loc_list_bgpic, so position n here is index n of that
		 * list.
		 */
		private List<String> mPaths=null;
		private  Context mContext;		
		
		public GridViewbgpicAdapter (Context cx, List<String> paths ) {
			// Only the application context is kept, so the adapter holds no reference to the
			// activity through mContext.
			mContext =  cx.getApplicationContext();
			mPaths = paths;
		}
		@Override
		public int getCount() {
			return mPaths.size();
		}
		@Override
		public Object getItem(int position) {
			return position >= getCount() ? null : mPaths.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public final class ViewHolder{
			public ImageView  vh_bgimg;
			public TextView   vh_btntxt;
		}
		/**
		 * A single holder field shared by every getView call. It is reset and reassigned on each
		 * call, so it only refers to the view being bound at that moment.
		 */
		ViewHolder list_bgholder=null; 

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			list_bgholder=null;
			// A recycled view already carries its holder in its tag. A new view is inflated from
			// photocllistview and tagged.
			if (convertView == null) {			
				list_bgholder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.photocllistview, null);					
				list_bgholder.vh_bgimg = (ImageView) convertView.findViewById(R.id.img_photocllistview);
				list_bgholder.vh_btntxt = (TextView) convertView.findViewById(R.id.txt_photocllistview);					
				convertView.setTag(list_bgholder);				
			} else {
				list_bgholder = (ViewHolder) convertView.getTag();
			}
			list_bgholder.vh_btntxt.setVisibility(View.GONE);
			// Every entry from getbgList is non-empty, so every tile gets an image and a click
			// handler. Positions 0 to 13 show fixed drawables, and later positions are loaded by
			// ImageManager2 with the loading drawable as placeholder.
			if (mPaths.get(position).length()>0){
				switch (position) {
				case 0:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.bg_x0);					
					break;
				case 1:  //本地
					list_bgholder.vh_bgimg.setImageResource(R.drawable.bg_x1);					
					break;	
				case 2:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.bg_x2);				
					break;
				case 3:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.bg_x3);
					break;					
				case 4: 
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_black);
					break;
				case 5:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_blue);				
					break;
				case 6:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_brown);
					break;					
				case 7:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_green);					
					break;
				case 8: 
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_orange);
					break;
				case 9:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_pink);				
					break;
				case 10: 
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_purple);
					break;
				case 11:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_red);				
					break;						
				case 12:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_white);
					break;
				case 13:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_yellow);				
					break;							
				default:
					ImageManager2.from(mContext).displayImage(list_bgholder.vh_bgimg,mPaths.get(position),R.drawable.loading,60,60,0,1);
					break;
				}
			
				// A new listener is set on every bind and captures that bind's position.
				list_bgholder.vh_bgimg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// No background change happens before photos are picked; the picker opens
						// instead.
						if (m_loc_list_pic.size()==0){
							((pubapplication)getApplication()).showpubToast("请先选择要处理的图片！");
							selmorepic();
							return;
						}
						
						switch(position)
						{
						// Position 0 does nothing when tapped.
						case 0:
							break;
							
						case 1: //从本地选择背景图片
							sellocbgpic();
							break;
						case 2:
							// A frame tile makes the frame's pixel size the output size and shows
							// it in the fields before the recompose.
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.emptyframe);
							mBitmap_bg=mBDraw.getBitmap();
							c_cur_pic_bg_w = (int) mBitmap_bg.getWidth();
							c_cur_pic_bg_h = (int) mBitmap_bg.getHeight();
							txt_photoclview_bg_w.setText(c_cur_pic_bg_w+"");
							txt_photoclview_bg_h.setText(c_cur_pic_bg_h+"");		
							
							load_Thread(1,0,1);
							break;
						case 3:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.emptyframeno);
							mBitmap_bg=mBDraw.getBitmap();
							c_cur_pic_bg_w = (int) mBitmap_bg.getWidth();
							c_cur_pic_bg_h = (int) mBitmap_bg.getHeight();
							txt_photoclview_bg_w.setText(c_cur_pic_bg_w+"");
							txt_photoclview_bg_h.setText(c_cur_pic_bg_h+"");	
							
							load_Thread(1,0,1);
							break;
						case 4:
							// Colour tiles keep the current output size, and the combiners stretch
							// the colour bitmap over the whole canvas.
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_black);
							mBitmap_bg=mBDraw.getBitmap();
							load_Thread(1,0,1);
							break;
						case 5:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_blue);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;
						case 6:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_brown);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;
						case 7:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_green);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;								
						case 8:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_orange);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;	
						case 9:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_pink);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;
						case 10:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_purple);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;		
						case 11:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_red);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;								
						case 12:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_white);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;	
						case 13:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_yellow);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;	
						default: 
							// Positions from 14 on fetch a remote background on the worker thread.
							// The output size changes in load_handler only after the fetch reports
							// success.
							load_Thread(2,position,1);									
							break;
						}						
					}
				});						
			}
			return convertView;
		}
		
	}

	//实现GridView上加载显示功能按钮
	public class GridViewfsbtnAdapter  extends BaseAdapter{
		/**
		 * Holds drawable ids for the layout thumbnails. The list is the one given to the
		 * constructor, so the list built by a later getmodeList call needs a new adapter.
		 */
		private List<Integer> mPaths=null;
		private  Context mContext;		
		
		public GridViewfsbtnAdapter (Context cx, List<Integer> paths ) {
			mContext =  cx.getApplicationContext();
			mPaths = paths;
		}
		@Override
		public int getCount() {
			return mPaths.size();
		}
		@Override
		public Object getItem(int position) {
			return position >= getCount() ? null : mPaths.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public final class ViewHolder{
			public ImageView  vh_bgimg;
			public TextView   vh_btntxt;
		}
		ViewHolder list_bgholder=null; 

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			list_bgholder=null;
			if (convertView == null) {			
				list_bgholder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.photocllistview, null);					
				list_bgholder.vh_bgimg = (ImageView) convertView.findViewById(R.id.img_photocllistview);
				list_bgholder.vh_btntxt = (TextView) convertView.findViewById(R.id.txt_photocllistview);					
				convertView.setTag(list_bgholder);				
			} else {
				list_bgholder = (ViewHolder) convertView.getTag();
			}
			list_bgholder.vh_btntxt.setVisibility(View.GONE);
			// mPaths holds resource ids, which are set directly on the image.
			list_bgholder.vh_bgimg.setImageResource(mPaths.get(position));
			
			list_bgholder.vh_bgimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Position 0 is the fs_x0 header and is ignored. Any other position becomes
					// the layout number; for example, the thumbnail at position 3 selects case 3
					// in the combiner for the current photo count.
					if (position >0){
						if (m_loc_list_pic.size()==0){
							((pubapplication)getApplication()).showpubToast("请先选择要处理的图片！");
							selmorepic();
							return;
						}						
						c_cur_pic_where = position;
						load_Thread(1,0,1);
					}
					
				}
			});			
			return convertView;
		}
		
	}	
}

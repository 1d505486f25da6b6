package com.ixvevio.wrw;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixvevio.wrw.photo.util.Bimp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片处理界面：把选中的多张图片按排列方式合并到背景图上。
 */
public class PhotoCLView extends Activity {

	private IWXAPI weixin_api;// 微信接口

	// 变量
	DisplayMetrics dm;

	String c_tmp_ycl_pic = "";// 处理后图片的保存路径
	int c_cur_pic_where = 1;
	int c_cur_pic_num = 4;
	int c_cur_pic_bg_w = 640;// 背景图的宽度
	int c_cur_pic_bg_h = 960;// 背景图的高度
	int c_cur_pic_bj = 20;// 图片间边距
	private int cur_pic_sel_num = 9;// 每次最多选择处理图片数
	Bitmap mBitmap_cp;

	// 网络图片变量
	String tmp_web_bg_x = "http://www.pics.example/img/mb/bg/mpbg_x";
	String tmp_web_bg_b = "http://www.pics.example/img/mb/bg/mpbg_";
	// 图片变量
	List<String> m_loc_list_pic = new ArrayList<String>();// 待处理图片
	List<String> m_loc_list_title = new ArrayList<String>();
	List<String> m_loc_list_bgpic = new ArrayList<String>();// 背景图片
	List<Integer> m_loc_list_modepic = new ArrayList<Integer>();// 排列方式图标
	List<String> m_loc_list_fstxt = new ArrayList<String>();
	Bitmap mBitmap_bg;
	Bitmap mBitmap_new;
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
	FrameLayout flay_photoclview_set;
	FrameLayout flay_photoclview_save;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this stays ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoclview);
		pubapplication.getInstance().addActivity(this);
		// API 11 and up only. The thread policy only logs, but the VM policy's penaltyDeath ends
		// the process when a leaked SQLite object is detected.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// The views must exist before the picker opens. The shared selection in Bimp is emptied
		// first so that earlier picks do not carry over into this screen.
		onInit();
		Bimp.tempSelectBitmap.clear();
		Bimp.max = 0;
		selmorepic();
	}

	private void onInit() {
		weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);// 加载提示图片等待
		RelativeLayout useryjadd_RLayout = (RelativeLayout) findViewById(R.id.lay_photoclview);
		// -1 is MATCH_PARENT for both width and height, so the loading overlay covers the whole
		// layout while it is shown.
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
		mBitmap_bg = mBDraw.getBitmap();
		img_photoclview_pic.setImageBitmap(mBitmap_bg);
		// The size fields start from the default background's real pixel size, not from the
		// 640x960 field defaults.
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
				// RESULT_OK is set only when a merged file exists and its path was committed to
				// prefs. Otherwise the screen closes with no OK result.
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
				String tmp_w = txt_photoclview_bg_w.getText().toString();
				String tmp_h = txt_photoclview_bg_h.getText().toString();
				String tmp_bj = txt_photoclview_bj.getText().toString();
				if (tmp_w.length() > 0 && tmp_h.length() > 0
						&& tmp_bj.length() > 0) {
					// Only width and height are range-checked (320 to 999). The margin only has to
					// be non-empty.
					if (Integer.valueOf(tmp_w) >= 320
							&& Integer.valueOf(tmp_w) <= 999
							&& Integer.valueOf(tmp_h) >= 320
							&& Integer.valueOf(tmp_h) <= 999) {
						c_cur_pic_bg_w = Integer.valueOf(tmp_w);
						c_cur_pic_bg_h = Integer.valueOf(tmp_h);
						c_cur_pic_bj = Integer.valueOf(tmp_bj);
						// With nothing selected, the picker opens again instead of merging.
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
		// Save stays hidden until a merge finishes; case 1 of the handler reveals it.
		flay_photoclview_save.setVisibility(View.GONE);
		flay_photoclview_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取宽和高
		getbgList();
		setbgGridView(dm.density);
		getmodeList(2);
		setmodeGridView(dm.density);

	}

	// 设置GRdiView列数
	private void setbgGridView(float f) {
		// 动态设置GRidView大小
		int size = m_loc_list_bgpic.size();
		int length = 60;
		// All items sit in one horizontal row of size columns. With 59 backgrounds at density 2,
		// the width is 59 * 64 * 2 = 7552 px and each item is 120 px; the extra 4 dp per item
		// leaves room for spacing.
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
		// The list holds 14 local entries "0" to "13", then 45 web entries, for 59 in total.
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
		// i runs from 1 to 45. Single digits get a leading zero, so i=1 gives "...mpbg_x01.jpg"
		// and i=45 gives "...mpbg_x45.jpg".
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
	private final int RETURN_LOCPIC_CODE_MORE = 1007;
	private final int RETURN_LOCPIC_CODE_BGPIC = 1008;

	// 处理多线程异步处理
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String msga = "";
			String loc_pic = "";
			switch (msg.what) {
			// 1 means a merge finished. The panel collapses, and the result is written under the
			// SD-card temp path, or the phone path when there is no card. The file name is the
			// same on every merge.
			case 1:
				txt_photoclview_title.setText("图片处理▼");
				flay_photoclview_set.setVisibility(View.GONE);
				closeloadshowpar(false, 10);
				if (mBitmap_new != null) {
					try {
						loc_pic = ((pubapplication) getApplication()).PIC_TEMP_PATH;
						if (!((pubapplication) getApplication()).gethasSdcard())// sdcard卡不存在
							loc_pic = ((pubapplication) getApplication()).PIC_TEMP_PATH_MOB;
						c_tmp_ycl_pic = ((pubapplication) getApplication())
								.Bitmaptofile(mBitmap_new, loc_pic
										+ "wyx_mp_hebin.png", 100);
						img_photoclview_pic.setImageBitmap(mBitmap_new);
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
			// 2 reports a background load, where "1" means it succeeded. The new background's size
			// then replaces any width and height the user typed, and the merge runs again.
			case 2:
				closeloadshowpar(false, 10);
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
}

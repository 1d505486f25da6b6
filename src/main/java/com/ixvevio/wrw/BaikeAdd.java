package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布文章：c_in_type "1" 原创，"2" 转载（需填写文章来源）。
 * 保存后 c_cur_baike_add = 1，ListmainMy 返回时重读文章列表。
 */
public class BaikeAdd extends Activity {
	EditText txt_baikeadd_title, txt_baikeadd_text, txt_baikeadd_xxly;
	TextView txt_baikeadd_sort;
	LinearLayout lay_baikeadd_xxly;
	RadioGroup rdo_baikeadd_wzms;
	private View loadshowFramelayout = null;

	private String c_cur_in_type = "1";		// 1原创 2转载
	private String c_cur_sort = "";			// 文章分类
	// 文章分类（与 Listmain 分类一致）
	private final String[] c_sort_ids = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "12", "13" };
	private final String[] c_sort_names = { "旅游", "情感", "职场", "娱乐", "笑话", "教育", "美食", "健康", "生活", "其它", "游戏", "视频" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baikeadd);
		pubapplication.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(BaikeAdd.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null && "2".equals(bundle.getString("c_in_type"))) c_cur_in_type = "2";
			onInit();
		}
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout baikeadd_RLayout = (RelativeLayout) findViewById(R.id.baikeadd_RLayout);
		baikeadd_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		txt_baikeadd_title = (EditText) findViewById(R.id.txt_baikeadd_title);
		txt_baikeadd_text = (EditText) findViewById(R.id.txt_baikeadd_text);
		txt_baikeadd_xxly = (EditText) findViewById(R.id.txt_baikeadd_xxly);
		lay_baikeadd_xxly = (LinearLayout) findViewById(R.id.lay_baikeadd_xxly);

		rdo_baikeadd_wzms = (RadioGroup) findViewById(R.id.rdo_baikeadd_wzms);
		rdo_baikeadd_wzms.check(c_cur_in_type.equals("2") ? R.id.rdo_baikeadd_wc : R.id.rdo_baikeadd_yc);
		setintypeshow();
		rdo_baikeadd_wzms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				c_cur_in_type = (checkedId == R.id.rdo_baikeadd_wc) ? "2" : "1";
				setintypeshow();
			}
		});

		// 文章分类
		txt_baikeadd_sort = (TextView) findViewById(R.id.txt_baikeadd_sort);
		txt_baikeadd_sort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(BaikeAdd.this).setTitle("选择文章分类")
						.setItems(c_sort_names, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								c_cur_sort = c_sort_ids[which];
								txt_baikeadd_sort.setText(c_sort_names[which]);
							}
						}).setNegativeButton(R.string.quxiao_btn, null).create().show();
			}
		});

		ImageView btn_baikeadd_return = (ImageView) findViewById(R.id.btn_baikeadd_return);
		btn_baikeadd_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_baikeadd_save = (Button) findViewById(R.id.btn_baikeadd_save);
		btn_baikeadd_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String tmp_error = "";
				if (txt_baikeadd_title.getText().toString().trim().length() == 0) tmp_error = "请输入文章标题！";
				else if (c_cur_sort.length() == 0) tmp_error = "请选择文章分类！";
				else if (txt_baikeadd_text.getText().toString().trim().length() == 0) tmp_error = "请输入文章内容！";
				else if (c_cur_in_type.equals("2") && txt_baikeadd_xxly.getText().toString().trim().length() == 0) tmp_error = "请输入转载文章的来源！";
				if (tmp_error.length() > 0) {
					((pubapplication) getApplication()).showpubToast(tmp_error);
				} else if (!((pubapplication) getApplication()).isNetworkAvailable()) {
					((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
				} else {
					load_Thread(1);
				}
			}
		});

		// 从微信分享过来的内容：标题与描述填入
		if (pubapplication.weixin_bundle != null) {
			try {
				WXMediaMessage tmp_msg = WXMediaMessage.Builder.fromBundle(pubapplication.weixin_bundle);
				if (tmp_msg.title != null) txt_baikeadd_title.setText(tmp_msg.title);
				if (tmp_msg.description != null) txt_baikeadd_text.setText(tmp_msg.description);
			} catch (Exception e) {
			}
		}
	}

	/** 转载时显示文章来源 */
	private void setintypeshow() {
		lay_baikeadd_xxly.setVisibility(c_cur_in_type.equals("2") ? View.VISIBLE : View.GONE);
	}

	/** 保存文章，成功返回文章编号 */
	private String savebaikedata(String tmp_title, String tmp_text, String tmp_xxly) {
		String tmp_lb = "63";
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_fs", c_cur_in_type);
		map.put("c_sort", c_cur_sort);
		map.put("c_title", tmp_title);
		map.put("c_text", tmp_text);
		map.put("c_source", c_cur_in_type.equals("2") ? tmp_xxly : "");
		map.put("c_userno", ((pubapplication) getApplication()).c_pub_cur_user);
		map.put("c_username", ((pubapplication) getApplication()).c_pub_cur_name);
		map.put("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
		map.put("c_usersex", ((pubapplication) getApplication()).c_pub_cur_sex);
		map.put("c_areano", ((pubapplication) getApplication()).c_pub_cur_area);
		map.put("c_areaname", ((pubapplication) getApplication()).c_pub_cur_areaname);
		map.put("c_ac", MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb + ((pubapplication) getApplication()).GetNowDate(1)));
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		String returnid = "";
		try {
			String tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
			if (tmp_domain.length() == 0) tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			returnid = pubfunc.sendPostRequest(tmp_domain + ((pubapplication) getApplication()).c_save_pubdata_m_url, map, "utf-8", 6).trim();
		} catch (Exception e) {
		}
		return ((pubapplication) getApplication()).isNum(returnid) ? returnid : "";
	}

	private void load_Thread(final int tmp_lb) {
		closeloadshowpar(true);
		final String tmp_title = txt_baikeadd_title.getText().toString().trim();
		final String tmp_text = txt_baikeadd_text.getText().toString().trim();
		final String tmp_xxly = txt_baikeadd_xxly.getText().toString().trim();
		Thread t = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					msg.arg1 = savebaikedata(tmp_title, tmp_text, tmp_xxly).length() > 0 ? 1 : 0;
					break;
				}
				load_handler.sendMessage(msg);
				Looper.myLooper().quit();
			}
		});
		t.start();
	}

	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				closeloadshowpar(false);
				if (msg.arg1 == 1) {
					((pubapplication) getApplication()).c_cur_baike_add = 1;
					((pubapplication) getApplication()).showpubToast("文章发布成功！");
					finish();
				} else {
					((pubapplication) getApplication()).showpubToast("文章发布失败！请检查您发布的内容是否有误！");
				}
				break;
			}
		}
	};

	private void closeloadshowpar(boolean b_flag) {
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

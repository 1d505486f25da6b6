package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 发布活动：标题、分类、城市、开始与结束日期、是否接受报名、内容。
 * 保存后 c_cur_baike_add = 2，ListmainMy 返回时重读活动列表。
 */
public class HuodongAdd extends Activity {
	EditText txt_huodongadd_title, txt_huodongadd_text;
	TextView txt_huodongadd_sort, txt_huodongadd_area;
	Button btn_huodongadd_sdate, btn_huodongadd_edate;
	CheckBox chk_huodongadd_bm;
	private View loadshowFramelayout = null;

	private String c_cur_sort = "";			// 活动分类
	private String c_cur_areano = "";		// 活动城市
	private String c_cur_areaname = "";
	private String c_cur_sdate = "";		// 开始日期 yyyy-MM-dd
	private String c_cur_edate = "";		// 结束日期
	private final int RETURN_CITY_CODE = 100;
	// 活动分类（与 ListmainHD 分类一致）
	private final String[] c_sort_ids = { "1", "2", "3", "4", "5", "6", "9" };
	private final String[] c_sort_names = { "旅游活动", "闲聊小聚", "体育运动", "公益运动", "自驾运动", "商业运动", "其它运动" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huodongadd);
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
			mainIntent.setClass(HuodongAdd.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			onInit();
		}
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout huodongadd_RLayout = (RelativeLayout) findViewById(R.id.huodongadd_RLayout);
		huodongadd_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		txt_huodongadd_title = (EditText) findViewById(R.id.txt_huodongadd_title);
		txt_huodongadd_text = (EditText) findViewById(R.id.txt_huodongadd_text);
		chk_huodongadd_bm = (CheckBox) findViewById(R.id.chk_huodongadd_bm);

		// 活动分类
		txt_huodongadd_sort = (TextView) findViewById(R.id.txt_huodongadd_sort);
		txt_huodongadd_sort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(HuodongAdd.this).setTitle("选择活动分类")
						.setItems(c_sort_names, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								c_cur_sort = c_sort_ids[which];
								txt_huodongadd_sort.setText(c_sort_names[which]);
							}
						}).setNegativeButton(R.string.quxiao_btn, null).create().show();
			}
		});

		// 活动城市，默认为会员所在地
		c_cur_areano = ((pubapplication) getApplication()).c_pub_cur_area;
		c_cur_areaname = ((pubapplication) getApplication()).c_pub_cur_areaname;
		txt_huodongadd_area = (TextView) findViewById(R.id.txt_huodongadd_area);
		if (c_cur_areano.length() > 0) txt_huodongadd_area.setText(c_cur_areaname);
		txt_huodongadd_area.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HuodongAdd.this, citylist.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 0);
				intent.putExtras(bundle);
				startActivityForResult(intent, RETURN_CITY_CODE);
			}
		});

		// 开始与结束日期
		btn_huodongadd_sdate = (Button) findViewById(R.id.btn_huodongadd_sdate);
		btn_huodongadd_sdate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showdatedialog(1);
			}
		});
		btn_huodongadd_edate = (Button) findViewById(R.id.btn_huodongadd_edate);
		btn_huodongadd_edate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showdatedialog(2);
			}
		});

		ImageView btn_huodongadd_return = (ImageView) findViewById(R.id.btn_huodongadd_return);
		btn_huodongadd_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_huodongadd_save = (Button) findViewById(R.id.btn_huodongadd_save);
		btn_huodongadd_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String tmp_error = "";
				if (txt_huodongadd_title.getText().toString().trim().length() == 0) tmp_error = "请输入活动标题！";
				else if (c_cur_sort.length() == 0) tmp_error = "请选择活动分类！";
				else if (c_cur_areano.length() == 0) tmp_error = "请选择活动城市！";
				else if (c_cur_sdate.length() == 0 || c_cur_edate.length() == 0) tmp_error = "请选择活动的开始与结束日期！";
				else if (c_cur_edate.compareTo(c_cur_sdate) < 0) tmp_error = "结束日期不能早于开始日期！";
				else if (c_cur_edate.compareTo(((pubapplication) getApplication()).GetNowDate(1)) < 0) tmp_error = "活动已经结束，不能发布！";
				else if (txt_huodongadd_text.getText().toString().trim().length() == 0) tmp_error = "请输入活动内容！";
				if (tmp_error.length() > 0) {
					((pubapplication) getApplication()).showpubToast(tmp_error);
				} else if (!((pubapplication) getApplication()).isNetworkAvailable()) {
					((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
				} else {
					load_Thread(1);
				}
			}
		});
	}

	/** 选择日期：tmp_fs 1开始 2结束 */
	private void showdatedialog(final int tmp_fs) {
		Calendar tmp_cal = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month, int day) {
				String tmp_date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
				if (tmp_fs == 1) {
					c_cur_sdate = tmp_date;
					btn_huodongadd_sdate.setText(tmp_date);
				} else {
					c_cur_edate = tmp_date;
					btn_huodongadd_edate.setText(tmp_date);
				}
			}
		}, tmp_cal.get(Calendar.YEAR), tmp_cal.get(Calendar.MONTH), tmp_cal.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** 保存活动，成功返回活动编号 */
	private String savehuodongdata(String tmp_title, String tmp_text, String tmp_bm) {
		String tmp_lb = "64";
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_sort", c_cur_sort);
		map.put("c_title", tmp_title);
		map.put("c_text", tmp_text);
		map.put("c_areano", c_cur_areano);
		map.put("c_areaname", c_cur_areaname);
		map.put("c_sdate", c_cur_sdate);
		map.put("c_edate", c_cur_edate);
		map.put("c_bm", tmp_bm);
		map.put("c_userno", ((pubapplication) getApplication()).c_pub_cur_user);
		map.put("c_username", ((pubapplication) getApplication()).c_pub_cur_name);
		map.put("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
		map.put("c_usersex", ((pubapplication) getApplication()).c_pub_cur_sex);
		map.put("c_ac", MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb + ((pubapplication) getApplication()).GetNowDate(1)));
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		String returnid = "";
		try {
			String tmp_domain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
			if (tmp_domain.length() == 0) tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			returnid = pubfunc.sendPostRequest(tmp_domain + ((pubapplication) getApplication()).c_save_pubdata_m_url, map, "utf-8", 6).trim();
		} catch (Exception e) {
		}
		return ((pubapplication) getApplication()).isNum(returnid) ? returnid : "";
	}

	private void load_Thread(final int tmp_lb) {
		closeloadshowpar(true);
		final String tmp_title = txt_huodongadd_title.getText().toString().trim();
		final String tmp_text = txt_huodongadd_text.getText().toString().trim();
		final String tmp_bm = chk_huodongadd_bm.isChecked() ? "1" : "0";
		Thread t = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					msg.arg1 = savehuodongdata(tmp_title, tmp_text, tmp_bm).length() > 0 ? 1 : 0;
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
					((pubapplication) getApplication()).c_cur_baike_add = 2;
					((pubapplication) getApplication()).showpubToast("活动发布成功！");
					finish();
				} else {
					((pubapplication) getApplication()).showpubToast("活动发布失败！请检查您发布的内容是否有误！");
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RETURN_CITY_CODE && resultCode == RESULT_OK) {
			// citylist 写入 "Text"：city_name 与 city_info（"城市代码@$@纬度@$@经度"）
			SharedPreferences preferences = getSharedPreferences("Text", 0);
			String tmp_areaname = preferences.getString("city_name", "");
			String tmp_info = preferences.getString("city_info", "");
			if (tmp_info.indexOf("@$@") > 0 && tmp_areaname.length() > 0) {
				c_cur_areano = tmp_info.substring(0, tmp_info.indexOf("@$@"));
				c_cur_areaname = tmp_areaname;
				txt_huodongadd_area.setText(c_cur_areaname);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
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

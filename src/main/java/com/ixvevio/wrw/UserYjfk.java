package com.ixvevio.wrw;

import android.app.Activity;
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
import android.widget.RelativeLayout;

import com.ixvevio.wrw.tools.MD5;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** 意见反馈 */
public class UserYjfk extends Activity {
	EditText txt_useryjfk_text;
	private View loadshowFramelayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useryjfk);
		pubapplication.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		onInit();
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout useryjfk_RLayout = (RelativeLayout) findViewById(R.id.useryjfk_RLayout);
		useryjfk_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		txt_useryjfk_text = (EditText) findViewById(R.id.txt_useryjfk_text);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.getString("c_go_txt") != null) {
			txt_useryjfk_text.setText(bundle.getString("c_go_txt"));
		}

		ImageView btn_useryjfk_return = (ImageView) findViewById(R.id.btn_useryjfk_return);
		btn_useryjfk_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_useryjfk_send = (Button) findViewById(R.id.btn_useryjfk_send);
		btn_useryjfk_send.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (txt_useryjfk_text.getText().toString().trim().length() == 0) {
					((pubapplication) getApplication()).showpubToast("请先输入您的意见或建议！");
				} else if (!((pubapplication) getApplication()).isNetworkAvailable()) {
					((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
				} else {
					load_Thread(1);
				}
			}
		});
	}

	/** 发送反馈 */
	private boolean saveyjfkdata(String tmp_text) {
		String tmp_lb = "62";
		boolean tmp_return = false;
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
		map.put("c_text", tmp_text);
		map.put("c_ac", MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb + ((pubapplication) getApplication()).GetNowDate(1)));
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		try {
			String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
			if (tmp_domain.length() == 0) tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			String returnid = pubfunc.sendPostRequest(tmp_domain + ((pubapplication) getApplication()).c_save_pubdata_m_url, map, "utf-8", 6);
			if (returnid.trim().equalsIgnoreCase("1")) {
				tmp_return = true;
			}
		} catch (Exception e) {
		}
		return tmp_return;
	}

	private void load_Thread(final int tmp_lb) {
		closeloadshowpar(true);
		final String tmp_text = txt_useryjfk_text.getText().toString().trim();
		Thread t = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					msg.arg1 = saveyjfkdata(tmp_text) ? 1 : 0;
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
					((pubapplication) getApplication()).showpubToast("反馈已提交，谢谢您的宝贵意见！");
					finish();
				} else {
					((pubapplication) getApplication()).showpubToast("反馈提交失败，请稍后再试！");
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

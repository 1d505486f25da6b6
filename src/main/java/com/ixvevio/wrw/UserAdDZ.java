package com.ixvevio.wrw;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

/**
 * 在线支付：现金充值(0)、名片模板(2)、开通加粉功能(4)、会员服务(8)。
 * 支付在webmain中打开网站的支付页面完成，只有支付成功返回页(return_url)才会带回RESULT_OK，
 * 此时重新读取用户资料并返回RESULT_OK；其它情况都是RESULT_CANCELED。
 */
public class UserAdDZ extends Activity {
	private int c_cur_lb = 0;				// 支付类别
	private String c_cur_grade = "0";		// 等级（模板类别/会员等级）
	private String c_cur_price = "0";		// 价格
	private String c_cur_title = "";		// 支付项目
	private String c_cur_text = "";		// 支付说明
	EditText txt_useraddz_price;
	TextView txt_useraddz_kyxj;
	private View loadshowFramelayout = null;
	private final int RETURN_PAY_CODE = 2000;
	String tmp_url_pay = "/payment/pay.asp";	// 支付页面

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useraddz);
		pubapplication.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		setResult(RESULT_CANCELED);
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(UserAdDZ.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				c_cur_lb = bundle.getInt("c_go_lb");
				if (bundle.getString("c_go_grade") != null) c_cur_grade = bundle.getString("c_go_grade");
				if (bundle.getString("c_go_price") != null) c_cur_price = bundle.getString("c_go_price");
				if (bundle.getString("c_go_title") != null) c_cur_title = bundle.getString("c_go_title");
				if (bundle.getString("c_go_text") != null) c_cur_text = bundle.getString("c_go_text");
			}
			onInit();
		}
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout useraddz_RLayout = (RelativeLayout) findViewById(R.id.useraddz_RLayout);
		useraddz_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		String tmp_title = "在线支付";
		String tmp_text = "";
		switch (c_cur_lb) {
		case 0:
			tmp_title = "现金充值";
			tmp_text = "充值的现金可用于发布任务、发红包、兑换积分和开通各项服务。";
			break;
		case 2:
			tmp_title = "名片模板";
			tmp_text = "您选择的名片模板需要付费（模板等级：" + c_cur_grade + "），支付后即可使用。";
			break;
		case 4:
			tmp_title = "开通加粉功能";
			tmp_text = "开通后可以使用自我推荐、批量添加到通讯录等加粉功能。";
			break;
		case 8:
			tmp_title = "会员服务";
			tmp_text = "开通会员（等级：" + c_cur_grade + "）后即可享受会员的各项服务。";
			break;
		}
		if (c_cur_title.length() == 0) c_cur_title = tmp_title;
		if (c_cur_text.length() == 0) c_cur_text = tmp_text;

		TextView txt_useraddz_title = (TextView) findViewById(R.id.txt_useraddz_title);
		txt_useraddz_title.setText(tmp_title);
		TextView txt_useraddz_name = (TextView) findViewById(R.id.txt_useraddz_name);
		txt_useraddz_name.setText(c_cur_title);
		TextView txt_useraddz_text = (TextView) findViewById(R.id.txt_useraddz_text);
		txt_useraddz_text.setText(c_cur_text);
		txt_useraddz_kyxj = (TextView) findViewById(R.id.txt_useraddz_kyxj);
		txt_useraddz_kyxj.setText("￥" + ((pubapplication) getApplication()).c_pub_userxj_count + "元");
		txt_useraddz_price = (EditText) findViewById(R.id.txt_useraddz_price);
		txt_useraddz_price.setText(c_cur_price);
		TextView txt_useraddz_hint = (TextView) findViewById(R.id.txt_useraddz_hint);
		if (c_cur_lb == 0) {
			txt_useraddz_hint.setText("提示：请输入要充值的金额（整数，单位：元），点击去支付后在支付页面完成付款。");
		} else {
			txt_useraddz_price.setEnabled(false);	// 服务价格不能修改
			txt_useraddz_hint.setText("提示：点击去支付后在支付页面完成付款，付款成功后自动开通。");
		}

		ImageView btn_useraddz_return = (ImageView) findViewById(R.id.btn_useraddz_return);
		btn_useraddz_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_useraddz_pay = (Button) findViewById(R.id.btn_useraddz_pay);
		btn_useraddz_pay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String tmp_price = txt_useraddz_price.getText().toString().trim();
				boolean tmp_flag = false;
				try {
					tmp_flag = Float.valueOf(tmp_price) > 0;
				} catch (Exception e) {
				}
				if (c_cur_lb == 0 && !((pubapplication) getApplication()).isNum(tmp_price)) tmp_flag = false;
				if (!tmp_flag) {
					((pubapplication) getApplication()).showpubToast("支付金额输入错误！请输入大于0的金额。");
				} else if (!((pubapplication) getApplication()).isNetworkAvailable()) {
					((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
				} else {
					c_cur_price = tmp_price;
					callopenpay();
				}
			}
		});
	}

	/** 在webmain中打开支付页面 */
	private void callopenpay() {
		String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
		if (tmp_weburl.length() == 0) {
			tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		String tmp_title = c_cur_title;
		try {
			tmp_title = URLEncoder.encode(c_cur_title, "UTF-8");
		} catch (Exception e) {
		}
		String tmp_url = tmp_weburl + tmp_url_pay + "?c_uid=" + ((pubapplication) getApplication()).c_pub_cur_user
				+ "&c_lb=" + c_cur_lb + "&c_grade=" + c_cur_grade + "&c_price=" + c_cur_price + "&c_title=" + tmp_title;
		closeloadshowpar(true);
		Intent intent = new Intent();
		intent.setClass(UserAdDZ.this, webmain.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_zoom", 0);
		bundle.putInt("c_share", 0);
		bundle.putString("c_cur_url", tmp_url);
		bundle.putString("c_share_url", "");
		bundle.putString("c_share_name", "");
		bundle.putString("c_share_text", "");
		intent.putExtras(bundle);
		startActivityForResult(intent, RETURN_PAY_CODE);
		closeloadshowpar(false);
	}

	/** 支付成功：重新读取用户资料 */
	private void readpaydata() {
		((pubapplication) getApplication()).readwebuseraddata("18", ((pubapplication) getApplication()).c_pub_cur_user);
		if (c_cur_lb == 2) {	// 已支付的模板等级
			int tmp_grade = 0;
			try {
				tmp_grade = Integer.valueOf(((pubapplication) getApplication()).c_pub_cur_mpgrade);
			} catch (Exception e) {
			}
			try {
				if (tmp_grade < Integer.valueOf(c_cur_grade)) ((pubapplication) getApplication()).c_pub_cur_mpgrade = c_cur_grade;
			} catch (Exception e) {
			}
		}
	}

	private void load_Thread(final int tmp_lb) {
		closeloadshowpar(true);
		Thread t = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					readpaydata();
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
				loadshowFramelayout.setVisibility(View.GONE);
				((pubapplication) getApplication()).showpubToast(c_cur_title + "支付成功！");
				setResult(RESULT_OK);
				finish();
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
		switch (requestCode) {
		case RETURN_PAY_CODE:
			if (resultCode == RESULT_OK) {
				load_Thread(1);
			} else {
				((pubapplication) getApplication()).showpubToast("支付未完成！");
			}
			break;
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

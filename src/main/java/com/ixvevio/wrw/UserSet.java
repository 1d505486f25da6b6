package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/** 个人设置：当前帐号、退出登录 */
public class UserSet extends Activity {
	private View loadshowFramelayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userset);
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
			mainIntent.setClass(UserSet.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			onInit();
		}
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout userset_RLayout = (RelativeLayout) findViewById(R.id.userset_RLayout);
		userset_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		TextView txt_userset_user = (TextView) findViewById(R.id.txt_userset_user);
		txt_userset_user.setText("当前帐号：" + ((pubapplication) getApplication()).c_pub_cur_name
				+ "（" + ((pubapplication) getApplication()).c_pub_cur_user + "）");

		ImageView btn_userset_return = (ImageView) findViewById(R.id.btn_userset_return);
		btn_userset_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_userset_logout = (Button) findViewById(R.id.btn_userset_logout);
		btn_userset_logout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Dialog dialog = new AlertDialog.Builder(UserSet.this)
						.setTitle(R.string.hello)
						.setMessage("确认退出当前登录的帐号？")
						.setPositiveButton(R.string.queren_btn,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										load_Thread(1);
									}
								})
						.setNegativeButton(R.string.quxiao_btn,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
									}
								}).create();
				dialog.show();
			}
		});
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
					((pubapplication) getApplication()).userlogout();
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
				((pubapplication) getApplication()).showpubToast("您已退出登录！");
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

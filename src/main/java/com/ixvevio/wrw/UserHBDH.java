/*
 * Lets a logged-in user exchange available cash for points (or for the label that replaces them)
 * and submit that exchange to a server. onCreate sends a user with no current id to the login
 * screen; otherwise onInit wires the views, where typing an amount fills in the result at ten per
 * yuan. The confirm button checks the amount against the cash balance cached on pubapplication,
 * then starts a worker thread. That thread posts the exchange with two MD5 check values, updates
 * the cached balances on success, and messages load_handler to hide the loading overlay.
 */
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UserHBDH extends Activity {
	/**
	 * Amount of cash the user enters; the text watcher derives the result field from it.
	 */
	EditText txt_userhbdh_dhxj;
	TextView txt_userhbdh_dhjb,txt_userhbdh_name,txt_userhbdh_kyxj,txt_userhbdh_yyjf;
	/**
	 * Label for the kind of exchange; it may be replaced in onInit or by the radio group, and it
	 * drives every label and the c_dbsort value sent.
	 */
	private String c_tmp_sort_name="积分";

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // This call has to come before setContentView, because requesting a window feature after
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userhbdh);
		pubapplication.getInstance().addActivity(this);
		// Thread violations are only logged, but a leaked SQLite object kills the process through
		// penaltyDeath.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// An empty user id sends the user to UserLogin and finishes, so onInit never runs and the
		// views stay unbound for this instance.
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(UserHBDH.this, UserLogin.class);
			UserHBDH.this.startActivity(mainIntent);
			UserHBDH.this.finish();
		} else {
			onInit();
		}
	}

	/**
	 * Null until onInit inflates it; closeloadshowpar dereferences it, so it relies on onInit
	 * having run.
	 */
	private View loadshowFramelayout = null;
	private void onInit() {
		// 主况查询中提示
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout userhbdh_RLayout = (RelativeLayout) findViewById(R.id.userhbdh_RLayout);
		// The overlay is stacked full-size over the root layout and stays hidden until a load
		// starts.
		userhbdh_RLayout.addView(loadshowFramelayout,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
        // This is checked before any label text is built, so every label below uses the replaced
        // name.
        if(((pubapplication) getApplication()).c_cur_feng_iscj.equalsIgnoreCase("0")){
        	c_tmp_sort_name="计数";
        }
		txt_userhbdh_dhxj = (EditText) findViewById(R.id.txt_userhbdh_dhxj);
		txt_userhbdh_dhxj.addTextChangedListener(textWatcher);
		txt_userhbdh_dhjb = (TextView) findViewById(R.id.txt_userhbdh_dhjb);
		txt_userhbdh_name = (TextView) findViewById(R.id.txt_userhbdh_name);
		txt_userhbdh_kyxj = (TextView) findViewById(R.id.txt_userhbdh_kyxj);
		txt_userhbdh_kyxj.setText(((pubapplication) getApplication()).c_pub_userxj_count);
		txt_userhbdh_yyjf = (TextView) findViewById(R.id.txt_userhbdh_yyjf);
		txt_userhbdh_yyjf.setText(((pubapplication) getApplication()).c_pub_userjf_count);
		
		// The watcher is already attached, so this sets the result field to "2000.0"; the next
		// line then overwrites it with "2000".
		txt_userhbdh_dhxj.setText("200");
		txt_userhbdh_dhjb.setText("2000");
		txt_userhbdh_name.setText("兑换"+c_tmp_sort_name+"：");
		
		RadioButton rdo_userhbdh_pic= (RadioButton) findViewById(R.id.rdo_userhbdh_pic);
		rdo_userhbdh_pic.setText(c_tmp_sort_name);
		TextView txt_userhbdh_yyhint = (TextView) findViewById(R.id.txt_userhbdh_yyhint);
		txt_userhbdh_yyhint.setText("已有"+c_tmp_sort_name+"：");
		TextView txt_userhbdh_hint = (TextView) findViewById(R.id.txt_userhbdh_hint);
		txt_userhbdh_hint.setText("提示：1元=10个"+c_tmp_sort_name);
		
		ImageView btn_userhbdh_return = (ImageView) findViewById(R.id.btn_userhbdh_return);
		btn_userhbdh_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				chkexiteditdialog();
			}
		});

		Button btn_userhbdh_qrdh = (Button) findViewById(R.id.btn_userhbdh_qrdh);
		btn_userhbdh_qrdh.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Checks run in order: empty entry, then the isNum test, then the cached cash
				// balance. Only an amount that passes all three reaches the confirm dialog.
				if (txt_userhbdh_dhxj.getText().length() != 0) {
					String tmp_error = "", tmp_aa = txt_userhbdh_dhxj.getText()
							.toString(), tmp_bb;
					if (!((pubapplication) getApplication()).isNum(tmp_aa)) {
						tmp_error = "您要兑换现金输入错误！必须是整数。";
					}
					if (tmp_error.length() > 0) {
						((pubapplication) getApplication())
								.showpubToast(tmp_error);
					} else {
						tmp_bb = ((pubapplication) getApplication()).c_pub_userxj_count;
						// Compared as floats; with a cached cash balance of "150", an entry of
						// "200" gives the shortage toast and "100" opens the dialog.
						if (Float.valueOf(tmp_aa) <= Float.valueOf(tmp_bb)) {
							Dialog dialog = new AlertDialog.Builder(UserHBDH.this)
									.setTitle(R.string.hello)
									.setMessage(
											"确认定制后将从您的现金上扣除" + tmp_aa
													+ "元作为进行兑换？")
									.setPositiveButton(R.string.queren_btn,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// The exchange runs on a worker thread so that the
													// network post never blocks the UI thread.
													load_Thread(1);
												}
											})
									.setNegativeButton(R.string.quxiao_btn,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).create();
							dialog.show();
						} else {
							((pubapplication) getApplication())
									.showpubToast("对不起，您当前的可用现金不足！请先充值后才能兑换，谢谢！");
						}
					}
				} else {
					((pubapplication) getApplication())
							.showpubToast("请先输入要兑换的可用现金！");
				}
			}
		});

		Button btn_userhbdh_xjcz = (Button) findViewById(R.id.btn_userhbdh_xjcz);
		btn_userhbdh_xjcz.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
		   		Intent intent = new Intent();
				intent.setClass(UserHBDH.this, UserAdDZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 0);
				bundle.putString("c_go_grade", "0");
				// Opens the top-up screen with fixed extras; a RESULT_OK reply is handled under
				// request code 2002 in onActivityResult.
				bundle.putString("c_go_price", "200");
				intent.putExtras(bundle);
				startActivityForResult(intent, RETURN_MOBPAY_CODE);
			}
		});

		Button btn_userhbdh_adhelp = (Button) findViewById(R.id.btn_userhbdh_adhelp);
		btn_userhbdh_adhelp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_cur_feng_iscj.equalsIgnoreCase("0")){
					((pubapplication) getApplication()).showpubDialog(UserHBDH.this, "提示","直接根据上面的提示操作兑换即可。");
				}else{
					String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					// Falls back to the general domain when no per-user web base is set.
					if(tmp_weburl.length()==0) tmp_weburl=((pubapplication) getApplication()).c_pub_webdomain_m;
					// Shows the overlay while the page launches; the call after startActivity
					// hides it one second later.
					closeloadshowpar(true);
					Intent intent = new Intent();
					intent.setClass(UserHBDH.this, webmain.class);
					Bundle bundle = new Bundle();
					bundle.putInt("c_zoom", 0);
					bundle.putInt("c_share", 0);
					bundle.putString("c_cur_url", tmp_weburl + ((pubapplication) getApplication()).c_wyx_help_jfsm);
					bundle.putString("c_share_url", "");
					bundle.putString("c_share_name", "");
					bundle.putString("c_share_text", "");
					intent.putExtras(bundle);
					startActivity(intent);
					closeloadshowpar(false);
				}
			}
		});
		
		RadioGroup rdo_userhbdh_group =(RadioGroup) findViewById(R.id.rdo_userhbdh_group);
        rdo_userhbdh_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        	// Takes the name from the checked button's text and clears both amounts, so an old
        	// result never stays next to the new label.
        	public void onCheckedChanged(RadioGroup arg0, int arg1) {
        		int radioButtonId =arg0.getCheckedRadioButtonId();
                RadioButton rb =(RadioButton)UserHBDH.this.findViewById(radioButtonId);
                c_tmp_sort_name=rb.getText().toString();
				txt_userhbdh_name.setText("兑换"+c_tmp_sort_name+"：");
				txt_userhbdh_dhxj.setText("");
				txt_userhbdh_dhjb.setText("");
			}
        });
	}
	
	private TextWatcher textWatcher = new TextWatcher() { 
         public void afterTextChanged(Editable s) { 
        	 if(s.toString().length()>0){
 	        	double tmp_bb=0;
 	        	if(c_tmp_sort_name.equalsIgnoreCase("金币")){ 	        		
 	        		// Either kind gives the entry times ten as a double, so "35" shows "350.0"; an
 	        		// empty entry clears the result.
 	        		tmp_bb=Float.parseFloat(s.toString())*10;
 	        	}else{
 	        		tmp_bb=Float.parseFloat(s.toString())*10;
 	        	}
 	        	txt_userhbdh_dhjb.setText(tmp_bb+"");
 	        }else{
 	        	txt_userhbdh_dhjb.setText("");
 	        }
         } 
         public void beforeTextChanged(CharSequence s, int start, int count, 
                 int after) { 
         } 
         public void onTextChanged(CharSequence s, int start, int before, 
                 int count) { 
         } 
	}; 

	/**
	 * Runs on the worker thread from load_Thread. It posts the exchange with type "12" and treats
	 * only a reply of "1" as success.
	 */
	private void saveuserhbdhata() {
		String tmp_lb = "12";
		boolean tmp_return = false;
		// Time-based check value made from a fixed prefix, the type and GetNowDate(1); the same
		// date is also sent as c_acdate.
		String c_ac = MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb
				+ ((pubapplication) getApplication()).GetNowDate(1));
		// Binds the user id and both amounts into a second hash, so it changes whenever any of
		// them changes.
		String c_ac2 = MD5.lowMD5("wyx_" + tmp_lb
				+ ((pubapplication) getApplication()).c_pub_cur_user
				+ txt_userhbdh_dhxj.getText().toString()
				+ txt_userhbdh_dhjb.getText().toString());
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
		String tmp_sort="2";
		// Any name other than 金币 is sent as sort "2".
		if(c_tmp_sort_name.equalsIgnoreCase("金币")) tmp_sort="1";
		map.put("c_dbsort", tmp_sort);
		map.put("c_dhA", txt_userhbdh_dhxj.getText().toString());
		map.put("c_dhB", txt_userhbdh_dhjb.getText().toString());
		map.put("c_mob", ((pubapplication) getApplication()).c_pub_cur_mob);
		map.put("c_lm", "2");
		map.put("c_ac2", c_ac2);
		map.put("c_ac", c_ac);
		map.put("c_acdate",
				((pubapplication) getApplication()).GetNowDate(1));
		try {
			String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
			// An empty per-user domain falls back to c_pub_webdomain_m.
			if(tmp_domain.length()==0) tmp_domain =((pubapplication) getApplication()).c_pub_webdomain_m;
			String returnid = pubfunc.sendPostRequest(tmp_domain
					+ ((pubapplication) getApplication()).c_save_pubdata_m_url,
					map, "utf-8",6);
			// A 400 marker, any other reply, or an exception thrown by the post all leave
			// tmp_return false.
			if (!returnid.equalsIgnoreCase("http_error_400")) {
				if (returnid.equalsIgnoreCase("1")) {
					tmp_return = true;
				}
			}
		} catch (Exception e) {
		}
		// The cached balances change locally. For example, cash "500" and points "100" with A
		// "200" and B "2000" become "300.0" and "2100.0".
		if (tmp_return) {
			String tmp_aaa = txt_userhbdh_dhxj.getText().toString();
			String tmp_bbb = txt_userhbdh_dhjb.getText().toString();
			((pubapplication) getApplication()).c_pub_userxj_count = String
					.valueOf(Float.valueOf(((pubapplication) getApplication()).c_pub_userxj_count) - Float.valueOf(tmp_aaa));
			((pubapplication) getApplication()).c_pub_userjf_count = String
					.valueOf(Float.valueOf(((pubapplication) getApplication()).c_pub_userjf_count) + Float.valueOf(tmp_bbb));
			((pubapplication) getApplication())
					.showpubToast(c_tmp_sort_name+"兑换成功！");
			// RESULT_OK tells the calling activity that the balances changed.
			setResult(RESULT_OK);
			finish();
		} else {
			((pubapplication) getApplication())
					.showpubToast(c_tmp_sort_name+"兑换失败！请检查您现金输入是否有误！");
		}
	}

	/**
	 * The positive button finishes the activity; the negative button only dismisses the dialog.
	 */
	private void chkexiteditdialog() {
		Dialog dialog = new AlertDialog.Builder(UserHBDH.this)
				.setTitle(R.string.hello).setMessage("您还没有积分兑换，是否离开页面？")
				.setPositiveButton(R.string.queren_btn,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						})
				.setNegativeButton(R.string.quxiao_btn,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		dialog.show();
	}

	/**
	 * Must equal the literal 2002 tested in onActivityResult.
	 */
	private final int RETURN_MOBPAY_CODE = 2002;

	/**
	 * Built when the activity is created on the UI thread, so handleMessage runs there; what 1
	 * marks the end of the exchange and hides the overlay.
	 */
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				closeloadshowpar(false);
				break;
			}
		}
	};

	private void load_Thread(final int tmp_lb) {
		// The overlay goes up before the thread starts, so the user sees loading for the whole
		// post.
		closeloadshowpar(true);
		Thread t = new Thread(new Runnable() {
			public void run() {
				// Gives the worker a Looper so that code reached from saveuserhbdhata can build
				// Handler-based objects; quit releases it because loop() never runs.
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					saveuserhbdhata();
					break;
				}
				// Sent whatever the outcome, so the overlay is always hidden after the post.
				load_handler.sendMessage(msg);
				Looper.myLooper().quit();
			}
		});
		t.start();
	}

	/**
	 * true shows the overlay at once; false hides it 1000 ms later, using a Handler built on the
	 * calling thread's Looper.
	 */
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

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2002:
			if (resultCode == RESULT_OK) {
				((pubapplication) getApplication()).readwebuseraddata("18",
						((pubapplication) getApplication()).c_pub_cur_user);
				txt_userhbdh_kyxj.setText("￥"+ ((pubapplication) getApplication()).c_pub_userxj_count+"元");
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back opens the exit dialog, and super.onKeyDown is never called for any key, so leaving goes
	 * through chkexiteditdialog.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chkexiteditdialog();
		}
		return false;
	}

	@Override
    protected void onResume() {
       super.onResume();
       // Reports resume and pause to the MobclickAgent analytics session so that time on this
       // screen is counted.
       MobclickAgent.onResume(this); 
    }

    @Override
    protected void onPause() {
       super.onPause();
       MobclickAgent.onPause(this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

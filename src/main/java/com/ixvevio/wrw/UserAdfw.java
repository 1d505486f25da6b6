/*
 * Lets a logged-in user choose paid exclusive ad styles, shows the total charge, and pays for it
 * from the cash balance held on the shared application object. onCreate first sends users with no
 * login to the login screen. Otherwise onInit binds the views and wires the listeners. onCreate
 * then marks the styles the user already has, deducts them from the bundle price and pre-selects
 * the style passed in the launching intent. Checkbox clicks update the running total through fyjs,
 * or directly for the all-styles box. Confirming runs saveuseradfwata on a worker thread behind a
 * loading overlay. On success the local balance drops by the charge and the screen closes with
 * RESULT_OK.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened with an Intent extra "c_go_lb" (an int, read in onCreate). The chosen style codes are
 * kept as comma-terminated tokens such as "2," in the application's c_pub_userad_ktzt string,
 * which every handler here checks with indexOf.
 */
public class UserAdfw extends Activity {
	TextView txt_useradfw_kyxj;// 可用现金
	TextView txt_useradfw_hjkk;// 合计扣款
	TextView txt_useradfw_fyzk;// 费用折扣

	CheckBox chk_useradfw_all;
	CheckBox chk_useradfw_pic;
	CheckBox chk_useradfw_tw;
	CheckBox chk_useradfw_mp;
	CheckBox chk_useradfw_ewm;
	CheckBox chk_useradfw_xf;
	CheckBox chk_useradfw_ggdz;

	TextView txt_useradfw_all_price;
	TextView txt_useradfw_pic_price;
	TextView txt_useradfw_tw_price;
	TextView txt_useradfw_mp_price;
	TextView txt_useradfw_ewm_price;
	TextView txt_useradfw_xf_price;
	TextView txt_useradfw_ggdz_price;

	ImageView img_useradfw_ok_all;
	ImageView img_useradfw_ok_pic;
	ImageView img_useradfw_ok_tw;
	ImageView img_useradfw_ok_mp;
	ImageView img_useradfw_ok_ewm;
	ImageView img_useradfw_ok_xf;
	LinearLayout lay_useradfw_all;
	LinearLayout lay_useradfw_pic;
	LinearLayout lay_useradfw_tw;
	LinearLayout lay_useradfw_mp;
	LinearLayout lay_useradfw_ewm;
	LinearLayout lay_useradfw_xf;

	Button btn_useradfw_qrdz;

	/**
	 * Style category requested by the launching intent: 0 selects all styles, 2 to 6 select one
	 * style, and any other value preselects nothing.
	 */
	private int c_tmp_cur_lb = 0;
	/**
	 * Running sum of the selected single-style and customisation prices, kept by fyjs; the
	 * all-styles handler overwrites it with the full total.
	 */
	int c_tmp_cur_yjprice = 0;// 一键执行价格
	/**
	 * Bundle price less the single-style price once for each style the user already has, so the
	 * all-styles option only charges for what is missing.
	 */
	int c_tmp_new_zyggprice = 0;// 优惠后广告设置价格
	/**
	 * Amount shown as the total and charged on confirm; the confirm button requires it to be above
	 * zero.
	 */
	int c_tmp_cur_price = 0;// 当前总价格
	/**
	 * Incremented on each checked style passed to fyjs and decremented on each uncheck.
	 */
	int c_tmp_cur_selnum = 0;// 已经选择的
	/**
	 * Reset to 10 and its discount label cleared on every fyjs call.
	 */
	double c_tmp_cur_zk = 10;
	/**
	 * Loading overlay added over the whole layout in onInit; closeloadshowpar toggles it.
	 */
	private View loadshowFramelayout = null;// 载入动画
	/**
	 * Request code shared by the recharge screen and by web pages opened with tmp_fh == 1;
	 * onActivityResult refreshes the balance for it.
	 */
	private final int RETURN_PAY_CODE = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this precedes the layout
		// inflation below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.useradfw);
		pubapplication.getInstance().addActivity(this);
		// StrictMode only logs thread-policy violations, but a leaked SQLite object kills the
		// process because of penaltyDeath.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode
					.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
							.detectDiskReads()
							.detectDiskWrites()
							.detectNetwork()
							.penaltyLog()
							.build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// 当前用户判断
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			// An empty current-user string means nobody is logged in: the login screen opens and
			// this activity finishes without calling onInit, so its view fields stay unbound.
			Intent mainIntent = new Intent();
			mainIntent.setClass(this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			// getExtras() must be non-null here, so every caller has to pass the "c_go_lb" extra.
			c_tmp_cur_lb = getIntent().getExtras().getInt("c_go_lb");
			onInit();
			// 设置优惠后专用广告价格
			c_tmp_new_zyggprice = Integer
					.valueOf(((pubapplication) getApplication()).c_cur_hyfy_ggys);
			// 开通状态设置
			String c_tmp_userggzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;
			// For each already-opened style, the box is checked and hidden, a tick icon is shown
			// and the price text says opened. One single-style price is subtracted from the bundle
			// price. Example: bundle "300", single "100", state "2,5," gives 300 - 100 - 100 =
			// 100.
			if (c_tmp_userggzt.indexOf("2,") >= 0) {// 图片
				chk_useradfw_pic.setChecked(true);
				chk_useradfw_pic.setVisibility(View.GONE);
				img_useradfw_ok_pic.setVisibility(View.VISIBLE);
				txt_useradfw_pic_price.setText("已开通");
				// 设置优惠后专用广告价格
				c_tmp_new_zyggprice = c_tmp_new_zyggprice
						- Integer
								.valueOf(((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			}
			if (c_tmp_userggzt.indexOf("3,") >= 0) {// 二维码
				chk_useradfw_ewm.setChecked(true);
				chk_useradfw_ewm.setVisibility(View.GONE);
				img_useradfw_ok_ewm.setVisibility(View.VISIBLE);
				txt_useradfw_ewm_price.setText("已开通");
				// 设置优惠后专用广告价格
				c_tmp_new_zyggprice = c_tmp_new_zyggprice
						- Integer
								.valueOf(((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			}
			if (c_tmp_userggzt.indexOf("4,") >= 0) {// 悬浮
				chk_useradfw_xf.setChecked(true);
				chk_useradfw_xf.setVisibility(View.GONE);
				img_useradfw_ok_xf.setVisibility(View.VISIBLE);
				txt_useradfw_xf_price.setText("已开通");
				// 设置优惠后专用广告价格
				c_tmp_new_zyggprice = c_tmp_new_zyggprice
						- Integer
								.valueOf(((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			}
			if (c_tmp_userggzt.indexOf("5,") >= 0) {// 图文
				chk_useradfw_tw.setChecked(true);
				chk_useradfw_tw.setVisibility(View.GONE);
				img_useradfw_ok_tw.setVisibility(View.VISIBLE);
				txt_useradfw_tw_price.setText("已开通");
				// 设置优惠后专用广告价格
				c_tmp_new_zyggprice = c_tmp_new_zyggprice
						- Integer
								.valueOf(((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			}
			if (c_tmp_userggzt.indexOf("6,") >= 0) {// 名片
				chk_useradfw_mp.setChecked(true);
				chk_useradfw_mp.setVisibility(View.GONE);
				img_useradfw_ok_mp.setVisibility(View.VISIBLE);
				txt_useradfw_mp_price.setText("已开通");
				// 设置优惠后专用广告价格
				c_tmp_new_zyggprice = c_tmp_new_zyggprice
						- Integer
								.valueOf(((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			}
			// For the all-styles case the total is the reduced bundle price while
			// c_tmp_cur_yjprice stays 0. setlayshow(true) then hides the single-style rows and
			// unchecks their boxes.
			if (c_tmp_cur_lb == 0) {// 专用广告
				chk_useradfw_all.setChecked(true);
				// 初始化价格
				c_tmp_cur_yjprice = 0;
				c_tmp_cur_price = c_tmp_new_zyggprice;
				txt_useradfw_hjkk.setText("￥" + c_tmp_cur_price + "元");
				setlayshow(true);
			} else if (c_tmp_cur_lb == 2) {// 图片
				// For a single style, the box is ticked in code, which does not fire its click
				// listener, so fyjs is called directly. That adds the single price once, e.g. 0 +
				// 100 = 100.
				chk_useradfw_pic.setChecked(true);
				fyjs(true,
						((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			} else if (c_tmp_cur_lb == 3) {// 二维码
				chk_useradfw_ewm.setChecked(true);
				fyjs(true,
						((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			} else if (c_tmp_cur_lb == 4) {// 悬浮
				chk_useradfw_xf.setChecked(true);
				fyjs(true,
						((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			} else if (c_tmp_cur_lb == 5) {// 图文
				chk_useradfw_tw.setChecked(true);
				fyjs(true,
						((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			} else if (c_tmp_cur_lb == 6) {// 名片
				chk_useradfw_mp.setChecked(true);
				fyjs(true,
						((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
			}
		}
	}

	/** 初始化 */
	private void onInit() {
		// The overlay is inflated without a parent and attached full size to the root
		// RelativeLayout, then hidden until a network or save step shows it.
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout useradfw_RLayout = (RelativeLayout) findViewById(R.id.useradfw_RLayout);
		useradfw_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// 关闭遮罩层
		loadshowFramelayout.setVisibility(View.GONE);

		// 可用现金
		txt_useradfw_kyxj = (TextView) findViewById(R.id.txt_useradfw_kyxj);
		// 现金显示
		txt_useradfw_kyxj.setText("￥"
				+ ((pubapplication) getApplication()).c_pub_userxj_count + "元");
		// Total and discount labels are only bound here; onCreate or fyjs fills in the total
		// afterwards.
		txt_useradfw_hjkk = (TextView) findViewById(R.id.txt_useradfw_hjkk);
		txt_useradfw_fyzk = (TextView) findViewById(R.id.txt_useradfw_fyzk);
		txt_useradfw_fyzk.setText("");

		chk_useradfw_all = (CheckBox) findViewById(R.id.chk_useradfw_all);
		chk_useradfw_pic = (CheckBox) findViewById(R.id.chk_useradfw_pic);
		chk_useradfw_tw = (CheckBox) findViewById(R.id.chk_useradfw_tw);
		chk_useradfw_mp = (CheckBox) findViewById(R.id.chk_useradfw_mp);
		chk_useradfw_ewm = (CheckBox) findViewById(R.id.chk_useradfw_ewm);
		chk_useradfw_xf = (CheckBox) findViewById(R.id.chk_useradfw_xf);
		chk_useradfw_ggdz = (CheckBox) findViewById(R.id.chk_useradfw_ggdz);

		txt_useradfw_all_price = (TextView) findViewById(R.id.txt_useradfw_all_price);
		txt_useradfw_pic_price = (TextView) findViewById(R.id.txt_useradfw_pic_price);
		txt_useradfw_tw_price = (TextView) findViewById(R.id.txt_useradfw_tw_price);
		txt_useradfw_mp_price = (TextView) findViewById(R.id.txt_useradfw_mp_price);
		txt_useradfw_ewm_price = (TextView) findViewById(R.id.txt_useradfw_ewm_price);
		txt_useradfw_xf_price = (TextView) findViewById(R.id.txt_useradfw_xf_price);
		txt_useradfw_ggdz_price = (TextView) findViewById(R.id.txt_useradfw_ggdz_price);

		// Price labels show the raw strings from the application object; the same strings are
		// parsed with Integer.valueOf elsewhere, so they must hold whole numbers.
		txt_useradfw_all_price.setText("￥"
				+ ((pubapplication) getApplication()).c_cur_hyfy_ggys + "元");
		txt_useradfw_pic_price
				.setText("￥"
						+ ((pubapplication) getApplication()).c_cur_hyfy_ggys_one
						+ "元");
		txt_useradfw_tw_price.setText("￥"
				+ ((pubapplication) getApplication()).c_cur_hyfy_ggys_one
				+ "元");
		txt_useradfw_mp_price.setText("￥"
				+ ((pubapplication) getApplication()).c_cur_hyfy_ggys_one
				+ "元");
		txt_useradfw_ewm_price.setText("￥"
				+ ((pubapplication) getApplication()).c_cur_hyfy_ggys_one
				+ "元");
		txt_useradfw_xf_price.setText("￥"
				+ ((pubapplication) getApplication()).c_cur_hyfy_ggys_one
				+ "元");
		txt_useradfw_ggdz_price.setText("￥"
				+ ((pubapplication) getApplication()).c_cur_hyfy_ggdz + "元");

		TextView txt_useradfw_hint = (TextView) findViewById(R.id.txt_useradfw_hint);
		txt_useradfw_hint
				.setText("注：开通专享广告，可以单独开通某项广告样式，也可以多个开通。开通专享所有广告样式则可以提供定制一张广告图片，开通其它单独样式则不提供定制图片。如有问题可咨询QQ：100000000");

		img_useradfw_ok_all = (ImageView) findViewById(R.id.img_useradfw_ok_all);
		img_useradfw_ok_pic = (ImageView) findViewById(R.id.img_useradfw_ok_pic);
		img_useradfw_ok_tw = (ImageView) findViewById(R.id.img_useradfw_ok_tw);
		img_useradfw_ok_mp = (ImageView) findViewById(R.id.img_useradfw_ok_mp);
		img_useradfw_ok_ewm = (ImageView) findViewById(R.id.img_useradfw_ok_ewm);
		img_useradfw_ok_xf = (ImageView) findViewById(R.id.img_useradfw_ok_xf);

		lay_useradfw_all = (LinearLayout) findViewById(R.id.lay_useradfw_all);
		lay_useradfw_pic = (LinearLayout) findViewById(R.id.lay_useradfw_pic);
		lay_useradfw_tw = (LinearLayout) findViewById(R.id.lay_useradfw_tw);
		lay_useradfw_mp = (LinearLayout) findViewById(R.id.lay_useradfw_mp);
		lay_useradfw_ewm = (LinearLayout) findViewById(R.id.lay_useradfw_ewm);
		lay_useradfw_xf = (LinearLayout) findViewById(R.id.lay_useradfw_xf);

		btn_useradfw_qrdz = (Button) findViewById(R.id.btn_useradfw_qrdz);

		// All tick icons start hidden; onCreate shows them only for styles found in the
		// opened-state string.
		img_useradfw_ok_all.setVisibility(View.GONE);
		img_useradfw_ok_pic.setVisibility(View.GONE);
		img_useradfw_ok_tw.setVisibility(View.GONE);
		img_useradfw_ok_mp.setVisibility(View.GONE);
		img_useradfw_ok_ewm.setVisibility(View.GONE);
		img_useradfw_ok_xf.setVisibility(View.GONE);

		// 返回
		ImageView btn_useradfw_return = (ImageView) findViewById(R.id.btn_useradfw_return);
		// The on-screen return arrow goes through the same leave-confirmation dialog as the
		// hardware back key.
		btn_useradfw_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chkexiteditdialog();
			}
		});

		// 钱包详情
		ImageView btn_useradfw_qbmx = (ImageView) findViewById(R.id.btn_useradfw_qbmx);
		btn_useradfw_qbmx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserAdfw.this, UserMoneryList.class);
				startActivity(intent);
			}
		});

		// 确认开通
		btn_useradfw_qrdz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Two checks come before the dialog: the total must be positive, and the cash
				// string parsed as a float must cover it. Example: balance "150.5" with total 100
				// passes, while balance "80" fails and shows a toast.
				if (c_tmp_cur_price > 0) {
					// 可用现金判断
					if (Float
							.valueOf(((pubapplication) getApplication()).c_pub_userxj_count) >= c_tmp_cur_price) {
						// The dialog message repeats the total so the user sees the exact
						// deduction before confirming.
						Dialog dialog = new AlertDialog.Builder(UserAdfw.this)
								.setTitle(R.string.hello)
								.setMessage(
										"确认开通服务后将从您的现金上扣除" + c_tmp_cur_price
												+ "元费用？")
								.setPositiveButton(R.string.queren_btn,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Saving does network I/O, so it runs through
												// load_Thread with the overlay shown (second
												// argument 1) rather than on the UI thread.
												load_Thread(1, 1);
											}
										})
								.setNegativeButton(R.string.quxiao_btn,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
											}
										}).create();// 创建按钮
						dialog.show();
					} else {
						((pubapplication) getApplication())
								.showpubToast("对不起，您的可用现金不足，无法确认开通！");
					}
				} else {
					((pubapplication) getApplication()).showpubToast("请先选择所要开通的服务！");
				}
			}
		});

		// 现金充值
		Button btn_useradfw_xjcz = (Button) findViewById(R.id.btn_useradfw_xjcz);
		// Recharge opens the top-up screen for a result with category 0, grade "0" and the current
		// total as a string. A RESULT_OK reply makes onActivityResult reload the balance.
		btn_useradfw_xjcz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserAdfw.this, UserAdDZ.class);
				Bundle bundle = new Bundle();
				// Passing c_go_lb 0 means the top-up screen, when it calls back into this class's
				// pattern, is asked for the all-styles category.
				bundle.putInt("c_go_lb", 0);
				bundle.putString("c_go_grade", "0");
				bundle.putString("c_go_price", "" + c_tmp_cur_price);
				intent.putExtras(bundle);
				startActivityForResult(intent, RETURN_PAY_CODE);
			}
		});

		// 全部广告
		chk_useradfw_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 全部广告块
				String c_tmp_userggzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;
				// Nothing happens when the opened state already contains "a,", the all-styles
				// token that saveuseradfwata sends.
				if (c_tmp_userggzt.indexOf("a,") < 0) {
					// Checking all styles sets the total to the reduced bundle price, plus the
					// customisation price if that box is ticked. Example: 100 + 50 = 150. The
					// single-style rows are then hidden and unchecked.
					if (chk_useradfw_all.isChecked()) {
						if (chk_useradfw_ggdz.isChecked()) {
							// The running sum is set to this total too, so a later fyjs call
							// (customisation toggle) adds to or subtracts from the bundle figure.
							c_tmp_cur_price = Integer
									.valueOf(((pubapplication) getApplication()).c_cur_hyfy_ggdz)
									+ c_tmp_new_zyggprice;
						} else {
							c_tmp_cur_price = c_tmp_new_zyggprice;
						}
						c_tmp_cur_yjprice = c_tmp_cur_price;
						txt_useradfw_hjkk.setText("￥" + c_tmp_cur_price + "元");
						setlayshow(true);
					} else {
						// Unchecking all styles leaves only the customisation price, or 0, and
						// shows the single-style rows again. Their boxes stay unchecked from
						// setlayshow(true), so no single prices are carried over.
						if (chk_useradfw_ggdz.isChecked()) {
							c_tmp_cur_price = Integer
									.valueOf(((pubapplication) getApplication()).c_cur_hyfy_ggdz);
						} else {
							c_tmp_cur_price = 0;
						}
						c_tmp_cur_yjprice = c_tmp_cur_price;
						txt_useradfw_hjkk.setText("￥" + c_tmp_cur_price + "元");
						setlayshow(false);
					}
				}

			}
		});

		// 图片广告
		chk_useradfw_pic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 开通判断
				String c_tmp_userggzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;
				// The listener ignores clicks on a style already present in the opened state; such
				// boxes are also hidden in onCreate.
				if (c_tmp_userggzt.indexOf("2,") < 0) {
					fyjs(chk_useradfw_pic.isChecked(),
							((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
				}
			}
		});

		// 图文
		chk_useradfw_tw.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 开通判断
				String c_tmp_userggzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;
				if (c_tmp_userggzt.indexOf("5,") < 0) {
					fyjs(chk_useradfw_tw.isChecked(),
							((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
				}
			}
		});

		// 名片
		chk_useradfw_mp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 开通判断
				String c_tmp_userggzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;
				if (c_tmp_userggzt.indexOf("6,") < 0) {
					fyjs(chk_useradfw_mp.isChecked(),
							((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
				}
			}
		});

		// 二维码
		chk_useradfw_ewm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 开通判断
				String c_tmp_userggzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;
				if (c_tmp_userggzt.indexOf("3,") < 0) {
					fyjs(chk_useradfw_ewm.isChecked(),
							((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
				}
			}
		});

		// 悬浮
		chk_useradfw_xf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 开通判断
				String c_tmp_userggzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;
				if (c_tmp_userggzt.indexOf("4,") < 0) {
					fyjs(chk_useradfw_xf.isChecked(),
							((pubapplication) getApplication()).c_cur_hyfy_ggys_one);
				}
			}
		});

		// 广告定制
		chk_useradfw_ggdz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Customisation is added or removed through fyjs with its own price and no
				// opened-state check, so it can be combined with either the bundle or single
				// styles.
				fyjs(chk_useradfw_ggdz.isChecked(),
						((pubapplication) getApplication()).c_cur_hyfy_ggdz);
			}
		});

		// 帮助
		LinearLayout lay_useradfw_all_help = (LinearLayout) findViewById(R.id.lay_useradfw_all_help);
		lay_useradfw_all_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The help URL uses the per-user mobile web root if one is set, otherwise the
				// default mobile domain. It appends the help path, a section number (2 here, 6 for
				// customisation) and the current user id.
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				// Example shape: root + helpPath + "?c_w=2&c_user=" + user; zoom, share and return
				// flags are all off in the call below.
				String tmp_url = tmp_weburl
						+ ((pubapplication) getApplication()).c_wyx_help_hyfwsm
						+ "?c_w=2&c_user="
						+ ((pubapplication) getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0, "", "", "", 0);// 调用打开WEB
			}
		});

		LinearLayout lay_useradfw_pic_help = (LinearLayout) findViewById(R.id.lay_useradfw_pic_help);
		lay_useradfw_pic_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((pubapplication) getApplication()).showpubDialog(
						UserAdfw.this, "帮助", "通栏图片样式方式展示广告，可以放入整张图片,具有较强视觉效果");
			}
		});
		LinearLayout lay_useradfw_ewm_help = (LinearLayout) findViewById(R.id.lay_useradfw_ewm_help);
		lay_useradfw_ewm_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((pubapplication) getApplication()).showpubDialog(
						UserAdfw.this, "帮助", "二维码图片样式方式展示广告，上传您的微信二维码让更多的人扫描关注");
			}
		});
		LinearLayout lay_useradfw_xf_help = (LinearLayout) findViewById(R.id.lay_useradfw_xf_help);
		lay_useradfw_xf_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((pubapplication) getApplication()).showpubDialog(
						UserAdfw.this, "帮助",
						"悬浮图片样式方式展示广告，是左右方式悬浮在页面的两边，同时会去除文章页面中所有其它的广告内容，只展示自己的广告，享受独享的效果。");
			}
		});
		LinearLayout lay_useradfw_tw_help = (LinearLayout) findViewById(R.id.lay_useradfw_tw_help);
		lay_useradfw_tw_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((pubapplication) getApplication()).showpubDialog(
						UserAdfw.this, "帮助",
						"图片+文字方式展示广告，可有效展示品牌LOGO,辅助简短文字描述");
			}
		});
		LinearLayout lay_useradfw_mp_help = (LinearLayout) findViewById(R.id.lay_useradfw_mp_help);
		lay_useradfw_mp_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((pubapplication) getApplication()).showpubDialog(
						UserAdfw.this, "帮助",
						"名片地址电话方式展示广告，可以放头像图片，支持在线拔打可直链通微名片");
			}
		});

		// 广告定制
		LinearLayout lay_useradfw_ggdz_help = (LinearLayout) findViewById(R.id.lay_useradfw_ggdz_help);
		lay_useradfw_ggdz_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				String tmp_url = tmp_weburl
						+ ((pubapplication) getApplication()).c_wyx_help_hyfwsm
						+ "?c_w=6&c_user="
						+ ((pubapplication) getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0, "", "", "", 0);// 调用打开WEB
			}
		});

	}

	/**
	 * 重置页面显示
	 * 
	 * @param tmp_flag
	 *            ：是否是专享所有广告,true=隐藏所有详细项，false=全部显示出来
	 */
	private void setlayshow(boolean tmp_flag) {
		// true hides the five single-style rows and unchecks their boxes without touching the
		// running sum. false only shows the rows again.
		if (tmp_flag) {
			lay_useradfw_pic.setVisibility(View.GONE);
			lay_useradfw_ewm.setVisibility(View.GONE);
			lay_useradfw_xf.setVisibility(View.GONE);
			lay_useradfw_tw.setVisibility(View.GONE);
			lay_useradfw_mp.setVisibility(View.GONE);
			// setChecked does not fire the click listeners, so these unchecks do not go through
			// fyjs and do not change the totals.
			chk_useradfw_pic.setChecked(false);
			chk_useradfw_ewm.setChecked(false);
			chk_useradfw_xf.setChecked(false);
			chk_useradfw_tw.setChecked(false);
			chk_useradfw_mp.setChecked(false);
		} else {
			lay_useradfw_pic.setVisibility(View.VISIBLE);
			lay_useradfw_ewm.setVisibility(View.VISIBLE);
			lay_useradfw_xf.setVisibility(View.VISIBLE);
			lay_useradfw_tw.setVisibility(View.VISIBLE);
			lay_useradfw_mp.setVisibility(View.VISIBLE);
		}
	}

	/** 价格的计算 */
	private void fyjs(boolean c_chk, String tmp_price) {
		// Checking adds the price to the running sum and the count. Unchecking subtracts both.
		// Example: sum 100, check "100" gives 200; uncheck gives 100 again.
		if (c_chk) {
			c_tmp_cur_yjprice = c_tmp_cur_yjprice + Integer.valueOf(tmp_price);
			c_tmp_cur_selnum++;
			c_tmp_cur_zk = 10;
			txt_useradfw_fyzk.setText("");
		} else {
			// Integer.valueOf throws NumberFormatException if the price string is empty or not a
			// whole number.
			c_tmp_cur_yjprice = c_tmp_cur_yjprice - Integer.valueOf(tmp_price);
			c_tmp_cur_selnum--;
			c_tmp_cur_zk = 10;
			txt_useradfw_fyzk.setText("");
		}
		// The displayed total always becomes the running sum, replacing any value the all-styles
		// handler set beyond it.
		c_tmp_cur_price = c_tmp_cur_yjprice;
		txt_useradfw_hjkk.setText("￥" + c_tmp_cur_price + "元");
	}

	/** 调用打开WEB */
	private void callopenweb(String c_url, int tmp_z, int tmp_s,
			String tmp_s_url, String tmp_s_name, String tmp_s_text, int tmp_fh) {
		// With no network only a toast appears. Otherwise the overlay is shown while the web
		// screen starts, and hidden again one second later by closeloadshowpar(false).
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(UserAdfw.this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z);
			bundle.putInt("c_share", tmp_s);
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			// Only tmp_fh == 1 waits for a result under RETURN_PAY_CODE; every call in this class
			// passes 0.
			if (tmp_fh == 1) {
				startActivityForResult(intent, RETURN_PAY_CODE);// 转入网址
			} else {
				startActivity(intent);// 转入网址
			}
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/** 保存 */
	private void saveuseradfwata() {
		// Request fields: category "17", the total as a string, an empty unit price, mode "5" or
		// "51" with customisation, grade "1", the style tokens and flag "2".
		String tmp_lb = "17";
		String tmp_price = String.valueOf(c_tmp_cur_price);// 转成字符串
		String tmp_djprice = "";
		String tmp_fs = "5";
		String tmp_ktzt = "";
		String tmp_ktflag = "2";
		String tmp_text = ((pubapplication) getApplication()).c_pub_cur_user
				+ "开通专享广告服务( ";
		// With all styles ticked only "a," is sent. Otherwise each single style is sent if it is
		// checked and not already in the opened state. Example: state "2," with picture and QR
		// ticked sends "3,".
		if (chk_useradfw_all.isChecked()) {
			tmp_ktflag = "2";
			tmp_ktzt = tmp_ktzt + "a,";
			tmp_text = tmp_text + "所有样式 ";
		} else {
			if (((pubapplication) getApplication()).c_pub_userad_ktzt
					.indexOf("2,") < 0 && chk_useradfw_pic.isChecked()) {
				tmp_ktzt = tmp_ktzt + "2,";
				tmp_text = tmp_text + "图片样式 ";
			}
			if (((pubapplication) getApplication()).c_pub_userad_ktzt
					.indexOf("3,") < 0 && chk_useradfw_ewm.isChecked()) {
				tmp_ktzt = tmp_ktzt + "3,";
				tmp_text = tmp_text + "二维码样式 ";
			}
			if (((pubapplication) getApplication()).c_pub_userad_ktzt
					.indexOf("4,") < 0 && chk_useradfw_xf.isChecked()) {
				tmp_ktzt = tmp_ktzt + "4,";
				tmp_text = tmp_text + "悬浮样式 ";
			}
			if (((pubapplication) getApplication()).c_pub_userad_ktzt
					.indexOf("5,") < 0 && chk_useradfw_tw.isChecked()) {
				tmp_ktzt = tmp_ktzt + "5,";
				tmp_text = tmp_text + "图文样式 ";
			}
			if (((pubapplication) getApplication()).c_pub_userad_ktzt
					.indexOf("6,") < 0 && chk_useradfw_mp.isChecked()) {
				tmp_ktzt = tmp_ktzt + "6,";
				tmp_text = tmp_text + "名片样式 ";
			}

		}
		// The customisation choice travels by appending "1" to the mode field, giving "51", and
		// also goes into the description text.
		if (chk_useradfw_ggdz.isChecked()) {
			tmp_fs = tmp_fs + "1";
			tmp_text = tmp_text + "广告定制 ";
		}
		tmp_text = tmp_text + ")花费了￥" + c_tmp_cur_price + "元";
		String tmp_grade = "1";
		boolean tmp_return = false;
		String c_ac = "";
		String c_ac2 = "";
		// c_ac hashes a fixed prefix, the category and the current date from GetNowDate(1), and
		// the date is sent as c_acdate. c_ac2 hashes "wyx_", category, user, price and mode, so it
		// covers those four posted values.
		c_ac = MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb
				+ ((pubapplication) getApplication()).GetNowDate(1));
		c_ac2 = MD5.lowMD5("wyx_" + tmp_lb
				+ ((pubapplication) getApplication()).c_pub_cur_user
				+ tmp_price + tmp_fs);
		// HashMap holds one value per key; every key below is distinct.
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
		map.put("c_price", tmp_price);
		map.put("c_djprice", tmp_djprice);
		map.put("c_fs", tmp_fs);
		map.put("c_g", tmp_grade);
		map.put("c_ktzt", tmp_ktzt);
		map.put("c_ktflag", tmp_ktflag);
		map.put("c_mob", ((pubapplication) getApplication()).c_pub_cur_mob);
		map.put("c_text", tmp_text);
		map.put("c_ac2", c_ac2);
		map.put("c_ac", c_ac);
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		String returnid = "";
		// The base URL is the user's own domain if set, else the default mobile domain. The 6
		// passed to sendPostRequest is a library argument not shown here.
		try {
			String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
			if (tmp_domain.length() == 0) {
				tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}
			returnid = pubfunc.sendPostRequest(tmp_domain
					+ ((pubapplication) getApplication()).c_save_pubdata_m_url,
					map, "utf-8", 6);// 发送POST请求
			// Only a response of exactly "1" (case-insensitive) counts as success.
			// "http_error_400", any other text or a thrown exception all leave tmp_return false.
			if (!returnid.equalsIgnoreCase("http_error_400")) {
				if (returnid.equalsIgnoreCase("1")) {
					tmp_return = true;
				} else {
					tmp_return = false;
				}
			}
		} catch (Exception e) {
			// 请求出错时按保存失败处理
		}
		// On success the charge is subtracted locally as a float and stored back as text. Example:
		// "150" - 100 gives "50.0", which the block below trims to "50", while "50.5" is kept.
		if (tmp_return) {
			// 当前可用现金-扣除费用
			((pubapplication) getApplication()).c_pub_userxj_count = String
					.valueOf(Float.valueOf(((pubapplication) getApplication()).c_pub_userxj_count)
							.floatValue()
							- c_tmp_cur_price);
			// 小数部分为0时去掉小数
			if (((pubapplication) getApplication()).c_pub_userxj_count
					.indexOf(".") > 0) {
				// The digits after the decimal point are parsed as an integer; if they equal 0 the
				// string is cut at the point.
				if (Integer.valueOf(((pubapplication) getApplication()).c_pub_userxj_count
						.substring(((pubapplication) getApplication()).c_pub_userxj_count
								.indexOf(".") + 1)) == 0) {
					((pubapplication) getApplication()).c_pub_userxj_count = ((pubapplication) getApplication()).c_pub_userxj_count
							.substring(
									0,
									((pubapplication) getApplication()).c_pub_userxj_count
											.indexOf("."));
				}
			}
			((pubapplication) getApplication()).readwebuseraddata("18",
					((pubapplication) getApplication())
							.c_pub_cur_user);// 更新客户资料
			((pubapplication) getApplication()).showpubToast("操作成功！如还不能操作请重新进入即可操作。");
			// RESULT_OK lets a caller that started this screen for a result know the service was
			// opened. This runs on the save worker thread, as does the toast above.
			this.setResult(RESULT_OK);
			finish();
		} else {
			((pubapplication) getApplication()).showpubToast("操作失败！请检查您输入是否有误！");
		}
	}

	/** 离开的提示信息 */
	private void chkexiteditdialog() {
		// Confirming the dialog finishes the activity without saving; cancelling only closes the
		// dialog.
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.hello)
				.setMessage("您还没有点击确认开通服务，是否离开页面？")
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
						}).create();// 创建按钮
		dialog.show();
	}

	/** 线程 */
	private void load_Thread(final int tmp_lb, int tmp_load) {
		// Only tmp_load == 1 shows the overlay; hiding it is left to load_handler once the worker
		// posts its message.
		if (tmp_load == 1) {
			closeloadshowpar(true);
		}
		// The worker runs the step chosen by tmp_lb and then posts a message with the same code.
		// Only 1 (save) does any work here.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// Preparing a Looper lets code on this thread that needs one, such as creating a
				// Handler, work. The loop is never run and is quit after the message is sent.
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					saveuseradfwata();
					break;
				default:
					break;
				}
				// load_handler was created on the main thread when the activity was built, so its
				// handleMessage runs there even though this send comes from the worker.
				load_handler.sendMessage(msg);
				Looper.myLooper().quit();
			}
		});
		t.start();
	}

	/** 线程启动句柄 */
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 1 hides the overlay after the delay in closeloadshowpar; other codes are
			// ignored.
			switch (msg.what) {
			case 1:
				closeloadshowpar(false);
				break;
			default:
				break;
			}
		}
	};

	/** 关闭载入动画 */
	private void closeloadshowpar(boolean b_flag) {
		// Showing happens immediately. Hiding is posted one second later through a Handler bound
		// to the calling thread's Looper, so the caller must be on a thread that has one.
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {// 关闭遮罩层
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	/** 返回 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RETURN_PAY_CODE with RESULT_OK reloads the user's data (query "18") and redraws the
		// cash label; any other result changes nothing.
		switch (requestCode) {
		case RETURN_PAY_CODE:
			if (resultCode == RESULT_OK) {
				((pubapplication) getApplication()).readwebuseraddata("18",
						((pubapplication) getApplication())
								.c_pub_cur_user);// 更新客户现金
				// 可用现金
				txt_useradfw_kyxj.setText("￥"
						+ ((pubapplication) getApplication()).c_pub_userxj_count
						+ "元");
			}
			break;
		default:
			break;
		}
		// The superclass receives every result after the local handling, whatever its code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 拦截回退按钮事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the leave dialog; the method returns false for every key and never calls the
		// superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chkexiteditdialog();
		}
		return false;
	}

	/** 数据显示 */
	@Override
	protected void onResume() {
		// 可用现金
		txt_useradfw_kyxj.setText("￥"
				+ ((pubapplication) getApplication()).c_pub_userxj_count + "元");
		// The cash label is rewritten on every resume, so the balance shows changes made on
		// screens such as the wallet list, after the analytics session resumes.
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each onPause is matched with an onResume call to the analytics agent so it can time the
		// page session.
		MobclickAgent.onPause(this);// 分析
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

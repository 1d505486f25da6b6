/*
 * Shows the main menu for the fan-adding feature and sends the user on to the feature screens, a
 * payment screen or an in-app web page. Every decision reads shared state on the pubapplication
 * object: c_pub_cur_user must be non-empty or the screen goes to login, and c_tmp_jfval_flag
 * decides whether the feature is open. The feature counts as open when that flag is "1" or "2".
 * When the flag is "-1", onCreate starts load_Thread, and its result comes back through
 * load_handler on the main thread, which re-parses the status and updates two buttons.
 * onActivityResult and onResume keep those buttons in step with the flag after the user returns
 * from payment.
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
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 功能说明：加粉功能
 */
public class Jfmain extends Activity {
	/**
	 * Full-screen waiting overlay. It stays null until onInit inflates it, and closeloadshowpar
	 * shows or hides it.
	 */
	private View loadshowFramelayout = null;
	/**
	 * These two buttons change visibility with the open/closed flag in three places: onInit,
	 * load_handler and onResume.
	 */
	Button btn_jfmain_jfcjwthelp;
	Button btn_jfmain_resetapk;

	/**
	 * Request code given to startActivityForResult in callopenktjf and matched again in
	 * onActivityResult.
	 */
	private final int RETURN_PAY_CODE = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfmain);
		pubapplication.getInstance().addActivity(this);
		// On API levels above 10, the thread policy logs disk and network use on the main thread.
		// The VM policy ends the process when a SQLite object is leaked.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// With no logged-in user the screen opens login and finishes. Because finish() is called
		// inside onCreate, onResume never runs, so it never touches the buttons that onInit did
		// not set up.
		if (((pubapplication) this.getApplication()).c_pub_cur_user.length() == 0) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(Jfmain.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			onInit();
			// Only "-1" starts a server read. Any other value is taken as the current open/closed
			// state.
			if (((pubapplication) getApplication()).c_tmp_jfval_flag
					.equalsIgnoreCase("-1")) {
				// 读取加粉开通状态
				load_Thread(2);
			}
		}
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout jfmain_RLayout = (RelativeLayout) findViewById(R.id.jfmain_RLayout);
		// The two -1 arguments are MATCH_PARENT for width and height. Added last, the overlay
		// draws above the other children of the layout.
		jfmain_RLayout.addView(loadshowFramelayout, -1, -1);
		// 关闭等待
		loadshowFramelayout.setVisibility(View.GONE);

		final ImageView btn_jfmain_return = (ImageView) findViewById(R.id.btn_jfmain_return);
		btn_jfmain_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Jfmain.this.finish();
			}
		});
		// 帮助
		final RelativeLayout ray_jfmain_help = (RelativeLayout) findViewById(R.id.ray_jfmain_help);
		ray_jfmain_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An open feature gets a dialog that can open the instructions page. A closed
				// feature only gets plain setup steps.
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					String tmp_mess;
					tmp_mess = "一、如果是第一次操作则先看一下加粉操作说明，点进去查看手机通讯录和微信的设置(需打开手机通讯录的读写权限和微信隐私中打开向我推荐通讯录朋友)；\n二、根据不同的功能方式进去操作(如：微+互粉、地区加粉、自选号码等)，进入相应的功能中右上角同样会有帮助提示；";
					AlertDialog.Builder b = new AlertDialog.Builder(Jfmain.this);
					Dialog dialog = b
							.setTitle("帮助")
							.setMessage(tmp_mess)
							.setPositiveButton("查看加粉操作说明",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// An empty per-user web base falls back to the shared
											// web domain. The invite and FAQ handlers use the same
											// fallback.
											String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
											if (tmp_weburl.length() == 0) {
												tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
											}
											// With base "B" and user "u", the URL becomes B +
											// c_wyx_help_cjjfsm + "?c_lm=" + name_lm +
											// "&user=u&c_fs=2&c_xsnr=1". The other arguments are
											// zoom 0, share 0 and empty share fields.
											callopenweb(
													tmp_weburl
															+ ((pubapplication) getApplication()).c_wyx_help_cjjfsm
															+ "?c_lm="
															+ getResources()
																	.getString(
																			R.string.name_lm)
															+ "&user="
															+ ((pubapplication) getApplication()).c_pub_cur_user
															+ "&c_fs=2&c_xsnr=1",
													0, 0, "", "", "", 0);
										}

									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									}).create();
					dialog.show();
				} else {
					String tmp_mess;
					tmp_mess = "一、先进入加粉设置功能进行设置内容；\n二、再进行开通加粉功能，查看加粉操作说明帮助；\n三、根据不同的功能方式进去操作；";
					((pubapplication) getApplication()).showpubDialog(
							Jfmain.this, "帮助", tmp_mess);
				}
			}
		});
		// 点击加粉
		final LinearLayout lay_jfmain_jf = (LinearLayout) findViewById(R.id.lay_jfmain_jf);
		lay_jfmain_jf.setOnClickListener(new View.OnClickListener() {
			// This tile is the only feature tile that is not gated on the flag. It always opens
			// UserZWTJ with c_in_type "1".
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Jfmain.this, UserZWTJ.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");// 微+互加推广
				intent.putExtras(bundle);
				Jfmain.this.startActivity(intent);
			}
		});
		// 开通加粉
		final LinearLayout lay_jfmain_tg = (LinearLayout) findViewById(R.id.lay_jfmain_tg);
		lay_jfmain_tg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Gate used by every feature tile below: flag "1" or "2" opens the target screen
				// with its c_in_type code, and anything else shows the paywall dialog from
				// callopenktjf.
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					// 打开
					Intent intent = new Intent();
					intent.setClass(Jfmain.this, ListmainJF.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "1");// 单个（软文分享）
					intent.putExtras(bundle);
					Jfmain.this.startActivity(intent);
				} else {
					callopenktjf();
				}
			}
		});
		// 开通栽圈
		final LinearLayout lay_jfmain_zq = (LinearLayout) findViewById(R.id.lay_jfmain_zq);
		lay_jfmain_zq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					// 打开
					Intent intent = new Intent();
					intent.setClass(Jfmain.this, ListmainJF.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "2");// 多个（软文分享）
					intent.putExtras(bundle);
					Jfmain.this.startActivity(intent);
				} else {
					callopenktjf();
				}
			}
		});
		// 地区加粉
		final LinearLayout lay_jfmain_xy = (LinearLayout) findViewById(R.id.lay_jfmain_xy);
		lay_jfmain_xy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					Intent intent = new Intent();
					intent.setClass(Jfmain.this, UserZWTJ.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "2");// 地区加推广
					intent.putExtras(bundle);
					Jfmain.this.startActivity(intent);
				} else {
					callopenktjf();
				}
			}
		});
		// 日期加粉
		final LinearLayout lay_jfmain_rq = (LinearLayout) findViewById(R.id.lay_jfmain_rq);
		lay_jfmain_rq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					Intent intent = new Intent();
					intent.setClass(Jfmain.this, UserZWTJ.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "3");// 日期来源推广
					intent.putExtras(bundle);
					Jfmain.this.startActivity(intent);
				} else {
					callopenktjf();
				}
			}
		});
		// 自选手机号
		final LinearLayout lay_jfmain_mp = (LinearLayout) findViewById(R.id.lay_jfmain_mp);
		lay_jfmain_mp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					Intent intent = new Intent();
					intent.setClass(Jfmain.this, UserZWTJ.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "5");// 自选手机号
					intent.putExtras(bundle);
					Jfmain.this.startActivity(intent);
				} else {
					callopenktjf();
				}
			}
		});
		// 姓名加粉
		final LinearLayout lay_jfmain_xm = (LinearLayout) findViewById(R.id.lay_jfmain_xm);
		lay_jfmain_xm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					Intent intent = new Intent();
					intent.setClass(Jfmain.this, UserZWTJ.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "4");// 姓名加推广
					intent.putExtras(bundle);
					Jfmain.this.startActivity(intent);
				} else {
					callopenktjf();
				}
			}
		});
		// 粉丝管理
		final LinearLayout lay_jfmain_yc = (LinearLayout) findViewById(R.id.lay_jfmain_yc);
		lay_jfmain_yc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					Intent intent = new Intent();
					intent.setClass(Jfmain.this, ListmainJF.class);
					Bundle bundle = new Bundle();
					// ListmainJF receives type "1", "2" or "3" depending on which tile was tapped.
					bundle.putString("c_in_type", "3");
					intent.putExtras(bundle);
					Jfmain.this.startActivity(intent);
				} else {
					callopenktjf();
				}
			}
		});
		// 邀请关注公众号
		final LinearLayout lay_jfmain_yq = (LinearLayout) findViewById(R.id.lay_jfmain_yq);
		lay_jfmain_yq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This tile checks only for a login, not the open/closed flag.
				if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
					((pubapplication) getApplication())
							.showpubToast("请先登录注册！");
				} else {
					// 微信文章连接
					String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length() == 0) {
						tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
					}
					tmp_weburl += ((pubapplication) getApplication()).c_wyx_mpmob_zsewm
							+ "?c_lm="
							+ getResources().getString(R.string.name_lm)
							+ "&user="
							+ ((pubapplication) getApplication()).c_pub_cur_user;

					callopenweb(tmp_weburl, 0, 0, "", "", "", 0);
				}
			}
		});
		btn_jfmain_jfcjwthelp = (Button) findViewById(R.id.btn_jfmain_jfcjwthelp);
		// Hidden at start. onResume or load_handler shows it once the flag reads "1" or "2".
		btn_jfmain_jfcjwthelp.setVisibility(View.GONE);
		btn_jfmain_jfcjwthelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					// 微信常见问题和帮助
					String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length() == 0) {
						tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
					}
					// Along with the usual parameters, c_ktzt passes the flag itself, so the page
					// receives "1" or "2".
					tmp_weburl += ((pubapplication) getApplication()).c_wyx_help_wxjfsm
							+ "?c_lm="
							+ getResources().getString(R.string.name_lm)
							+ "&user="
							+ ((pubapplication) getApplication()).c_pub_cur_user
							+ "&c_fs=2&c_xsnr=1&c_ktzt="
							+ ((pubapplication) getApplication()).c_tmp_jfval_flag;
					callopenweb(tmp_weburl, 0, 0, "", "", "", 0);
				} else {
					callopenktjf();
				}
			}
		});
		btn_jfmain_resetapk = (Button) findViewById(R.id.btn_jfmain_resetapk);
		// Sets the first visibility from the cached flag. The async reply can change it later.
		if (((pubapplication) getApplication()).c_tmp_jfval_flag
				.equalsIgnoreCase("1")
				|| ((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("2")) {
			btn_jfmain_resetapk.setVisibility(View.GONE);
		} else {
			btn_jfmain_resetapk.setVisibility(View.VISIBLE);
		}
		btn_jfmain_resetapk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((pubapplication) getApplication()).restartAPP(Jfmain.this, 10L);
			}
		});
	}

	/**
	 * Shows a dialog telling the user the feature must be opened first. Its confirm button starts
	 * the payment screen for a result.
	 */
	private void callopenktjf() {
		String tmp_hint = "对不起，必须先开通加粉功能才能使用(如果已经充值开通功能请先关闭App软件后再打开试试)！";
		// Compares the user's balance with the price, both held as text. With balance "30" and
		// price "25", 30 >= 25 picks the "already paid, just open it" message. Non-numeric text
		// makes Float.valueOf throw NumberFormatException.
		if (Float.valueOf(((pubapplication) getApplication()).c_pub_userxj_count)
				>= Float.valueOf(((pubapplication) getApplication()).c_cur_hyfy_cjjf)) {
			tmp_hint = "您好，您已经充值了费用，只要去点一下开通即可就可以使用了(不需要再付款了)！";
		}
		Dialog dialog = new AlertDialog.Builder(Jfmain.this)
				.setTitle(R.string.hint_title)
				.setMessage(tmp_hint)
				.setPositiveButton("马上去开通，查看",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 充值
								Intent intent = new Intent();
								intent.setClass(Jfmain.this, UserAdDZ.class);
								Bundle bundle = new Bundle();
								// Tells UserAdDZ what is being bought: category 4, grade "0", the
								// feature price, and empty title and text.
								bundle.putInt("c_go_lb", 4);// 充值加粉功能
								bundle.putString("c_go_grade", "0");
								bundle.putString("c_go_price",
										((pubapplication) getApplication()).c_cur_hyfy_cjjf);
								bundle.putString("c_go_title", "");
								bundle.putString("c_go_text", "");
								intent.putExtras(bundle);
								// The outcome comes back to onActivityResult under
								// RETURN_PAY_CODE.
								startActivityForResult(intent, RETURN_PAY_CODE);
							}
						})
				.setNegativeButton("以后再说，取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		dialog.show();
	}

	private void callopenweb(String c_url, int tmp_z, int tmp_s,
			String tmp_s_url, String tmp_s_name, String tmp_s_text, int tmp_fh) {
		// Without a network only a toast is shown, and the overlay is not touched.
		if (((pubapplication) this.getApplication()).isNetworkAvailable()) {
			// Shows the overlay before launching the web screen. The closeloadshowpar(false) call
			// below hides it one second later, not at once.
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(Jfmain.this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z);
			bundle.putInt("c_share", tmp_s);
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);
		} else {
			((pubapplication) this.getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}

	// 加载等待
	private void closeloadshowpar(boolean b_flag) {
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			// The Handler binds to the calling thread's looper. Every caller runs in a click
			// handler on the main thread, so the overlay is hidden on the UI thread.
			final Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			};
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * 自定义一个支持线程询问的网络地址处理
	 */
	private void load_Thread(final int tmp_lb) {
		// The worker thread starts only when the network is available. Otherwise a toast is shown
		// and the buttons keep their onInit state.
		if (((pubapplication) this.getApplication()).isNetworkAvailable()) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					// Gives the worker thread a looper so Handler-based code called from it can be
					// created there.
					Looper.prepare(); // 否则报can't create handler inside thread that has
										// not called Looper.prepare()
					android.os.Message msg = new android.os.Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					switch (tmp_lb) {
					case 2:// 设置栽圈好按钮
						String cur_tmp_returnxml = ((pubapplication) getApplication())
								.readwebuserzwtjata(
										"28",
										((pubapplication) getApplication()).c_pub_cur_user);// 获取微信相关信息
						// 加载不成功自动重试，共3次
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebuserzwtjata(
											"28",
											((pubapplication) getApplication()).c_pub_cur_user);// 获取微信相关信息
							if (cur_tmp_returnxml.length() < 1) {
								cur_tmp_returnxml = ((pubapplication) getApplication())
										.readwebuserzwtjata(
												"28",
												((pubapplication) getApplication()).c_pub_cur_user);// 获取微信相关信息
							}
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						break;
					}
					// Hands the reply to load_handler, so parsing and view changes happen on the
					// main thread rather than this worker.
					load_handler.sendMessage(msg);
					// Quits the looper prepared at the start of run.
					Looper.myLooper().quit();
				}
			});
			t.start();
		} else {
			((pubapplication) this.getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}

	// 异步
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:// 设置栽圈好按钮
				String tmp_xml2 = msg.getData().getString("msg_a");
				((pubapplication) getApplication())
						.readuserzwtjdatatoxml(tmp_xml2);
				if (((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_tmp_jfval_flag
								.equalsIgnoreCase("2")) {
					btn_jfmain_jfcjwthelp.setVisibility(View.VISIBLE);
					btn_jfmain_resetapk.setVisibility(View.GONE);
				} else {
					// When the feature is closed, only the restart button is shown. The FAQ button
					// keeps whatever visibility it already had.
					btn_jfmain_resetapk.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		case RETURN_PAY_CODE:
			// -1 is Activity.RESULT_OK. The flag is set to "1" on the spot without asking the
			// server again, which opens every gated tile.
			if (resultCode == -1) {
				((pubapplication) getApplication()).c_tmp_jfval_flag = "1";
			}
			break;
		}
	}

	protected void onResume() {
		// onActivityResult runs before onResume when the payment screen returns, so a flag just
		// set to "1" is shown here straight away.
		if (((pubapplication) getApplication()).c_tmp_jfval_flag
				.equalsIgnoreCase("1")
				|| ((pubapplication) getApplication()).c_tmp_jfval_flag
						.equalsIgnoreCase("2")) {
			btn_jfmain_jfcjwthelp.setVisibility(View.VISIBLE);
			btn_jfmain_resetapk.setVisibility(View.GONE);
		} else {
			btn_jfmain_resetapk.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}
}

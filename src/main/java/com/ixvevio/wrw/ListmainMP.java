/*
 * Shows two switchable lists on one screen, a card list and a project list, and fills each page by
 * page from data read by readwebbaikedata on background threads. Every load goes through
 * load_Thread, whose worker posts the raw result to load_handler on the UI thread. The handler
 * either rebuilds a list (a full load) or appends a page, and it drops page replies that are older
 * than the last full load by comparing per-list generation counters. Scrolling to the last loaded
 * row requests the next page, and pulling down reloads page one of whichever list is visible.
 * Checked cards collect in a comma-separated string that can be passed to insertmobtxl in one
 * batch.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * PullRefreshLayout calls back into onPullOut, onPullIn and onSnapToTop, and onSnapToTop is the
 * one that starts a reload through pull_mHandler.
 */
public class ListmainMP extends Activity implements PullRefreshLayout.OnPullListener,
		PullRefreshLayout.OnPullStateListener {

	/**
	 * The two lists are never visible together: every switch sets one to VISIBLE and the other to
	 * GONE, and most handlers branch on which one is visible.
	 */
	ListView mListView_mp;
	ListView mListView_xm;
	/**
	 * This is the filter-button bar for the card list. It is shown only while the card list is
	 * visible and its first visible row is below 2.
	 */
	LinearLayout Lay_listmainmp_qh;
	RelativeLayout rlay_listmainmp_footer;
	FrameLayout flay_listmainmp_notice;
	FrameLayout flay_listmainmp_txlhint;
	FrameLayout fLay_listmainmp_addtxl;
	ImageView img_listmainmp_add;
	ImageView img_listmainmp_help;

	Button btn_listmainmp_mptj;
	Button btn_listmainmp_mptc;
	Button btn_listmainmp_mpmysc;
	Button btn_listmainmp_mpscmy;

	Button btn_listmainmp_qh_mp;
	Button btn_listmainmp_qh_xm;
	ListMasterAdapter adapter_mp;
	ListMasterAdapter adapter_xm;

	/**
	 * A full-screen loading overlay is added on top of the root layout in onInit. closeloadshowpar
	 * shows it at once and hides it one second later.
	 */
	private View loadshowFramelayout = null;

	/**
	 * These are the card-list query filters read by the worker thread for load types 1 and 2.
	 * mpwhereevent rewrites all three together.
	 */
	private String c_cur_tmpwhere_sort = "1";
	private String c_cur_tmpwhere_user = "";
	private String c_cur_tmpwhere_area = "";

	/**
	 * These hold the pending contact for load type 3. load_Thread copies them into finals before
	 * starting the worker, so a later overwrite does not change a request already started.
	 */
	private String tmp_curlxrname = "";
	private String tmp_curlxrmob = "";
	private String tmp_curlxrpic = "";
	private String tmp_curlxrcomp = "";

	/**
	 * Holds checked cards as ",id:name,id:name,". It always starts and ends with a comma, so a
	 * search for ",id:name," matches only whole entries.
	 */
	private String c_tmp_lxr_user_list = ",";
	/**
	 * This is the project-list user filter. When it is empty, all projects are listed; the add
	 * button sets it to the current user.
	 */
	private String c_cur_tmpwhere_user_xm = "";

	// list加载
	private int i_mp_one = 1;
	/**
	 * coefficient_mp is the last page number requested. m_cur_listitemcount_mp is the row count
	 * that triggers the next page, and it grows by 20 per page. m_cur_listitem_mp stops the same
	 * scroll position from triggering the page twice.
	 */
	private int coefficient_mp = 1;
	private int m_cur_listitem_mp = 0;
	private int m_cur_listitemcount_mp = 20;
	private boolean endOfAlbums_mp = false;
	/**
	 * This counter is bumped on every full card-list load. Page replies carry the value from their
	 * request in arg1 and are discarded when it no longer matches.
	 */
	private int m_load_generation_mp = 0;// 整表加载次数

	private int coefficient_xm = 1;
	private int m_cur_listitem_xm = 0;
	private int m_cur_listitemcount_xm = 20;
	private boolean endOfAlbums_xm = false;
	private int m_load_generation_xm = 0;// 整表加载次数

	/**
	 * Sent after a full refresh so that load_handler hides the overlay again after the usual
	 * one-second delay.
	 */
	private final int MSG_LOADBK = 99;

	/**
	 * Set by a worker when a full load of either list returns an empty string. onResume then
	 * reloads the visible list once and clears the flag.
	 */
	private boolean c_tmp_is_nolist_flag = false;

	private String[] arr_users;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView adds the content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmainmp);
		pubapplication.getInstance().addActivity(this);
		// StrictMode exists only above API 10. The VM policy uses penaltyDeath, so a leaked SQLite
		// object ends the process rather than just logging.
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
		// If no user is stored, checktablecolumn is called before any view is built.
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			((pubapplication) getApplication()).checktablecolumn();
		}

		// The overlay is inflated without a parent and then added with MATCH_PARENT in both
		// directions, so it covers the whole screen when shown.
		loadshowFramelayout = (View) super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout listmainmp_RLayout = (RelativeLayout) findViewById(R.id.listmainmp_RLayout);
		listmainmp_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		rlay_listmainmp_footer = (RelativeLayout) findViewById(R.id.rlay_listmainmp_footer);
		rlay_listmainmp_footer.setVisibility(View.GONE);
		flay_listmainmp_txlhint = (FrameLayout) findViewById(R.id.flay_listmainmp_txlhint);
		fLay_listmainmp_addtxl = (FrameLayout) findViewById(R.id.fLay_listmainmp_addtxl);
		fLay_listmainmp_addtxl.setVisibility(View.GONE);

		// TOP_SHOW_HEIGHT is a static field on PullRefreshLayout. It is reset on every list switch
		// and in onResume: 120 dimension for the project list, 160 for the card list.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
				R.dimen.photo_thum_120);
		mRotateUpAnimation = AnimationUtils.loadAnimation(ListmainMP.this,
				R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(ListmainMP.this,
				R.anim.rotate_down);
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_listmainmp);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);

		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_down);

		Lay_listmainmp_qh = (LinearLayout) findViewById(R.id.Lay_listmainmp_qh);

		ImageView img_listmainmp_return = (ImageView) findViewById(R.id.img_listmainmp_return);
		img_listmainmp_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Without a login this button opens the login screen. Otherwise it opens UserCard on the
		// card list, or reloads page one of the project list filtered to the current user.
		img_listmainmp_add = (ImageView) findViewById(R.id.img_listmainmp_add);
		img_listmainmp_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
					Intent mainIntent = new Intent();
					mainIntent.setClass(ListmainMP.this, UserLogin.class);
					startActivity(mainIntent);
				} else {
					if (mListView_mp.getVisibility() == View.VISIBLE) {
						Intent mainIntent = new Intent(ListmainMP.this,
								UserCard.class);
						startActivity(mainIntent);
					} else if (mListView_xm.getVisibility() == View.VISIBLE) {
						c_cur_tmpwhere_user_xm = ((pubapplication) getApplication()).c_pub_cur_user;
						load_Thread(4, 1, "", "1");
					}
				}
			}
		});

		// On the card list this button opens the help page in webmain. On the project list it
		// shows a notice dialog to VIP levels "1" and "2", and to others a dialog that offers the
		// VIP order screen or a VIP info page.
		img_listmainmp_help = (ImageView) findViewById(R.id.img_listmainmp_help);
		img_listmainmp_help.setImageResource(R.drawable.btn_write_selector);
		img_listmainmp_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListView_mp.getVisibility() == View.VISIBLE) {
					String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length() == 0) {
						tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
					}
					// The page base falls back from c_pub_cur_webmain_m to c_pub_webdomain_m when
					// the first is empty.
					String tmp_url = tmp_weburl
							+ ((pubapplication) getApplication()).c_wyx_help_mpsm;
					callopenweb(tmp_url, 0, 0, tmp_url,
							"微名片介绍",
							"微名片介绍");
				} else if (mListView_xm.getVisibility() == View.VISIBLE) {
					if (((pubapplication) getApplication()).c_pub_cur_uservip
							.equalsIgnoreCase("1")
							|| ((pubapplication) getApplication()).c_pub_cur_uservip
									.equalsIgnoreCase("2")) {
						((pubapplication) getApplication())
								.showpubDialog(
										ListmainMP.this,
										"提示",
										"目前招商项目只能在电脑上发布，您可以登录电脑版微任务(www.pcsite.example)去发布，谢谢！");
					} else {
						Dialog dialog = new AlertDialog.Builder(ListmainMP.this)
								.setTitle(R.string.hello)
								.setMessage(
										"您不是VIP会员，不能发布招商项目信息，是否成为VIP会员？")
								.setPositiveButton(
										R.string.queren_btn,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The order screen is opened with category 8, grade
												// "1" and the price held in c_cur_hyfy_grhy.
												// jumpuservipdialog sends the same bundle.
												Intent intent = new Intent();
												intent.setClass(
														ListmainMP.this,
														UserAdDZ.class);
												Bundle bundle = new Bundle();
												bundle.putInt("c_go_lb", 8);
												bundle.putString("c_go_grade",
														"1");
												bundle.putString(
														"c_go_price",
														((pubapplication) getApplication()).c_cur_hyfy_grhy);
												intent.putExtras(bundle);
												ListmainMP.this
														.startActivity(intent);
											}
										})
								.setNegativeButton(
										R.string.quxiao_btn,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
												if (tmp_weburl.length() == 0) {
													tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
												}
												// This URL appends a query with c_app set to "a"
												// plus the name_lm string, and user set to the
												// current user id.
												String tmp_url = tmp_weburl
														+ ((pubapplication) getApplication()).c_wyx_help_hyfw
														+ "?c_app=a"
														+ getResources()
																.getString(
																		R.string.name_lm)
														+ "&user="
														+ ((pubapplication) getApplication()).c_pub_cur_user;
												callopenweb(
														tmp_url,
														0,
														0,
														tmp_url,
														"VIP会员介绍",
														"VIP会员介绍");
											}
										}).create();
						dialog.show();
					}
				}
			}
		});

		flay_listmainmp_notice = (FrameLayout) findViewById(R.id.flay_listmainmp_notice);
		// Tapping the notice opens UserCardInfo and hides the notice for the rest of this screen's
		// life, unless a later switch or selection shows it again.
		flay_listmainmp_notice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent startMain = new Intent(ListmainMP.this,
						UserCardInfo.class);
				ListmainMP.this.startActivity(startMain);
				flay_listmainmp_notice.setVisibility(View.GONE);
			}
		});

		ImageView img_listmainmp_noticedel = (ImageView) findViewById(R.id.img_listmainmp_noticedel);
		img_listmainmp_noticedel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				flay_listmainmp_notice.setVisibility(View.GONE);
			}
		});

		ImageView img_listmainmp_txlhintdel = (ImageView) findViewById(R.id.img_listmainmp_txlhintdel);
		img_listmainmp_txlhintdel
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						flay_listmainmp_txlhint.setVisibility(View.GONE);
					}
				});

		// This batch add is limited to VIP levels "1" and "2". Each "id:name" entry starts its own
		// type-3 load, with sort "1" so that the worker shows no per-contact toast; only the
		// summary toast with the count appears.
		Button btn_listmainmp_addtxl = (Button) findViewById(R.id.btn_listmainmp_addtxl);
		btn_listmainmp_addtxl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_pub_cur_uservip
						.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_pub_cur_uservip
								.equalsIgnoreCase("2")) {
					int i;
					int tmp_count = 0;
					// The list is split first and then reset to ",", so the next selection starts
					// empty. The check boxes keep their state in checkedMap.
					arr_users = c_tmp_lxr_user_list.split(",");
					c_tmp_lxr_user_list = ",";
					for (i = 0; i < arr_users.length; i++) {
						// The leading empty piece from the first comma is skipped. An entry needs
						// a colon after at least one character. For "12345:Ann", the id becomes
						// the number and "Ann" becomes the name.
						if (arr_users[i].length() > 0
								&& arr_users[i].indexOf(":") > 0) {
							tmp_curlxrmob = arr_users[i].substring(0,
									arr_users[i].indexOf(":"));
							tmp_curlxrname = arr_users[i].substring(arr_users[i]
									.indexOf(":") + 1);
							tmp_curlxrpic = "";
							tmp_curlxrcomp = "";
							// The contact fields are copied inside load_Thread before it returns,
							// so the next loop pass can overwrite them.
							load_Thread(3, 1, "1", "1");
							tmp_count++;
						}
					}
					fLay_listmainmp_addtxl.setVisibility(View.GONE);
					((pubapplication) getApplication()).showpubToast("添加成功，共添加了"
							+ tmp_count + "个微名片联系人到通讯录！");
				} else {
					jumpuservipdialog();
				}
			}
		});

		// Switching to projects always reloads page one unfiltered and hides the card-only bar,
		// notice and hint panels.
		btn_listmainmp_qh_xm = (Button) findViewById(R.id.btn_listmainmp_qh_xm);
		btn_listmainmp_qh_xm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				c_cur_tmpwhere_user_xm = "";
				load_Thread(4, 1, "", "1");

				img_listmainmp_help.setImageResource(R.drawable.btn_write_selector);
				mListView_xm.setVisibility(View.VISIBLE);
				mListView_mp.setVisibility(View.GONE);
				btn_listmainmp_qh_xm.setTextColor(Color.BLACK);
				btn_listmainmp_qh_xm
						.setBackgroundResource(R.drawable.switch_left_effect);
				btn_listmainmp_qh_mp.setTextColor(Color.WHITE);
				btn_listmainmp_qh_mp
						.setBackgroundResource(R.drawable.switch_right);

				Lay_listmainmp_qh.setVisibility(View.GONE);
				flay_listmainmp_notice.setVisibility(View.GONE);
				flay_listmainmp_txlhint.setVisibility(View.GONE);
				fLay_listmainmp_addtxl.setVisibility(View.GONE);
				c_cur_tmpwhere_user_xm = "";
				PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
						R.dimen.photo_thum_120);
			}
		});

		btn_listmainmp_qh_mp = (Button) findViewById(R.id.btn_listmainmp_qh_mp);
		btn_listmainmp_qh_mp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The card list is loaded only the first time it is opened. Later switches just
				// show the list that is already loaded.
				if (i_mp_one == 1) {// 还没有打开微名片列表
					i_mp_one = 2;
					load_Thread(1, 1, c_cur_tmpwhere_sort, "1");
					flay_listmainmp_notice.setVisibility(View.VISIBLE);
					flay_listmainmp_txlhint.setVisibility(View.VISIBLE);
				}

				img_listmainmp_help.setImageResource(R.drawable.nav_help);
				mListView_mp.setVisibility(View.VISIBLE);
				mListView_xm.setVisibility(View.GONE);
				btn_listmainmp_qh_mp.setTextColor(Color.BLACK);
				btn_listmainmp_qh_mp
						.setBackgroundResource(R.drawable.switch_left_effect);
				btn_listmainmp_qh_xm.setTextColor(Color.WHITE);
				btn_listmainmp_qh_xm
						.setBackgroundResource(R.drawable.switch_right);
				Lay_listmainmp_qh.setVisibility(View.VISIBLE);

				PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
						R.dimen.photo_thum_160);
			}
		});

		btn_listmainmp_mptj = (Button) findViewById(R.id.btn_listmainmp_mptj);
		btn_listmainmp_mptj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mpwhereevent(2);
			}
		});

		btn_listmainmp_mptc = (Button) findViewById(R.id.btn_listmainmp_mptc);
		btn_listmainmp_mptc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mpwhereevent(3);
			}
		});

		btn_listmainmp_mpmysc = (Button) findViewById(R.id.btn_listmainmp_mpmysc);
		btn_listmainmp_mpmysc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mpwhereevent(4);
			}
		});

		btn_listmainmp_mpscmy = (Button) findViewById(R.id.btn_listmainmp_mpscmy);
		btn_listmainmp_mpscmy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mpwhereevent(5);
			}
		});

		// The card list starts hidden, so the project list is what the screen shows first.
		mListView_mp = (ListView) findViewById(R.id.lview_listmainmp);
		mListView_mp.setVisibility(View.GONE);
		adapter_mp = new ListMasterAdapter(
				null,
				ListmainMP.this,
				mListView_mp,
				null,
				loadshowFramelayout,
				"",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				(pubapplication) getApplication());
		mListView_mp.setAdapter(adapter_mp);
		mListView_mp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ListViewModel model = (ListViewModel) adapter_mp
						.getItem(position);
				// Only ids longer than one character can be checked. Checking adds "id:name,"
				// once, and unchecking replaces ",id:name," with "," so the list keeps its comma
				// framing.
				if (model.list_model_id.length() > 1) {
					CheckedTextView checkedTextView = (CheckedTextView) v
							.findViewById(R.id.chk_listmainviewrw);
					checkedTextView.toggle();
					if (checkedTextView.isChecked()) {
						checkedTextView.setChecked(true);
						if (c_tmp_lxr_user_list.indexOf("," + model.list_model_id + ":"
										+ model.list_model_username + ",") < 0) {
							c_tmp_lxr_user_list += model.list_model_id + ":"
									+ model.list_model_username + ",";
						}
					} else {
						checkedTextView.setChecked(false);
						if (c_tmp_lxr_user_list.indexOf("," + model.list_model_id + ":"
										+ model.list_model_username + ",") >= 0) {
							c_tmp_lxr_user_list = c_tmp_lxr_user_list
									.replace(
											"," + model.list_model_id + ":"
													+ model.list_model_username
													+ ",", ",");
						}
					}
					((pubapplication) getApplication()).checkedMap.put(
							position, checkedTextView.isChecked());
					// A string longer than 10 characters means at least one entry is in it; for
					// example ",12345:Ann," has 11. The add-to-contacts bar then replaces the
					// notice and hint, and they swap back when the list empties.
					if (c_tmp_lxr_user_list.length() > 10) {
						fLay_listmainmp_addtxl.setVisibility(View.VISIBLE);
						flay_listmainmp_notice.setVisibility(View.GONE);
						flay_listmainmp_txlhint.setVisibility(View.GONE);
					} else {
						fLay_listmainmp_addtxl.setVisibility(View.GONE);
						flay_listmainmp_notice.setVisibility(View.VISIBLE);
						flay_listmainmp_txlhint.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// A long press offers a single-contact menu. The model id is passed as the number and the
		// title as the company.
		mListView_mp.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				ListViewModel model = (ListViewModel) adapter_mp
						.getItem(position);
				if (model.list_model_id.length() > 0) {
					lxuserlistselect(model.list_model_username,
							model.list_model_id, model.list_model_userpic,
							model.list_model_title, "", "");
				} else {
					((pubapplication) getApplication()).showpubToast("Ta不想打扰，不能添加到通讯录！");
				}
				// Returning true consumes the long press.
				return true;
			}
		});
		mListView_mp.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Paging example: with the threshold at 20, firstVisibleItem 12 and
				// visibleItemCount 8 give 20. That requests page "2", raises the threshold to 40
				// and records 20, so later onScroll calls at the same position do nothing.
				int _lastItem = firstVisibleItem + visibleItemCount;
				if (_lastItem > 0 && totalItemCount > 0
						&& _lastItem == m_cur_listitemcount_mp
						&& false == endOfAlbums_mp
						&& m_cur_listitem_mp != _lastItem
						&& ((pubapplication) getApplication()).isNetworkAvailable()) {
					m_cur_listitem_mp = _lastItem;
					rlay_listmainmp_footer.setVisibility(View.VISIBLE);
					m_cur_listitemcount_mp += 20;
					coefficient_mp += 1;
					load_Thread(2, 0, c_cur_tmpwhere_sort,
							String.valueOf(coefficient_mp));
				}
				// The filter bar follows the scroll: it is shown while the top two rows are
				// visible and hidden once the list scrolls past them.
				if (mListView_mp.getVisibility() == View.VISIBLE) {
					if (firstVisibleItem < 2) {
						if (Lay_listmainmp_qh.getVisibility() == View.GONE) {
							Lay_listmainmp_qh.setVisibility(View.VISIBLE);
						}
					} else {
						if (Lay_listmainmp_qh.getVisibility() == View.VISIBLE) {
							Lay_listmainmp_qh.setVisibility(View.GONE);
						}
					}
				}
			}
		});

		mListView_xm = (ListView) findViewById(R.id.lview_listmainxm);
		adapter_xm = new ListMasterAdapter(
				null,
				ListmainMP.this,
				mListView_xm,
				null,
				loadshowFramelayout,
				"",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				(pubapplication) getApplication());
		mListView_xm.setAdapter(adapter_xm);
		mListView_xm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				ListViewModel model = (ListViewModel) adapter_xm
						.getItem(position);
				// Rows with an empty id do nothing. With no network a toast is shown instead of
				// opening the page.
				if (model.list_model_id.length() > 0) {
					if (((pubapplication) getApplication())
							.isNetworkAvailable()) {
						closeloadshowpar(true);
						Intent intent = new Intent();
						intent.setClass(ListmainMP.this, coopwebmain.class);
						Bundle bundle = new Bundle();

						String tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
						if (tmp_domain.length() == 0) {
							tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
						}
						String tmp_wzurl;
						// The info URL has two forms. When c_cur_infoshowfs is 1 it is
						// "/item/info.asp?c_id=57&c_zid=u1&c_app=a" plus name_lm. Otherwise it is
						// "/item/info_57_u1~a" plus name_lm plus ".html". The user part is omitted
						// in both forms when no one is logged in.
						if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {
							tmp_wzurl = tmp_domain + "/item/info.asp?c_id="
									+ model.list_model_id;
							if (((pubapplication) getApplication()).c_pub_cur_user
									.length() != 0) {
								tmp_wzurl += "&c_zid="
										+ ((pubapplication) getApplication()).c_pub_cur_user;
							}
							tmp_wzurl += "&c_app=a"
									+ getResources().getString(R.string.name_lm);
						} else {
							tmp_wzurl = tmp_domain + "/item/info_"
									+ model.list_model_id;
							if (((pubapplication) getApplication()).c_pub_cur_user
									.length() != 0) {
								tmp_wzurl += "_"
										+ ((pubapplication) getApplication()).c_pub_cur_user;
							}
							tmp_wzurl += "~a"
									+ getResources().getString(R.string.name_lm);
							tmp_wzurl += ".html";
						}
						// The bundle carries the project owner's fields from the row and fixed
						// defaults for area, grade and sharing.
						bundle.putString("c_cur_url", tmp_wzurl);
						bundle.putString("c_cur_user", model.list_model_user);
						bundle.putString("c_cur_username",
								model.list_model_username);
						bundle.putString("c_cur_userpic",
								model.list_model_userpic);
						bundle.putString("c_cur_usersex",
								model.list_model_usersex);
						bundle.putString("c_cur_area", "");
						bundle.putString("c_cur_areaname", "");
						bundle.putString("c_cur_wzgrade", "0");
						bundle.putInt("c_share", 1);
						bundle.putString("c_share_pic", "");
						bundle.putInt("c_share_sort", 0);
						bundle.putInt("c_share_ms", 0);
						intent.putExtras(bundle);
						startActivity(intent);
						closeloadshowpar(false);
					} else {
						((pubapplication) getApplication())
								.showpubToast(getResources().getString(
										R.string.net_message));
					}
				}
			}
		});

		mListView_xm.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// This is the same paging rule as the card list, using the project counters and
				// load type 5 with an empty sort.
				int _lastItem = firstVisibleItem + visibleItemCount;
				if (_lastItem > 0 && totalItemCount > 0
						&& _lastItem == m_cur_listitemcount_xm
						&& false == endOfAlbums_xm
						&& m_cur_listitem_xm != _lastItem
						&& ((pubapplication) getApplication()).isNetworkAvailable()) {
					m_cur_listitem_xm = _lastItem;
					rlay_listmainmp_footer.setVisibility(View.VISIBLE);
					m_cur_listitemcount_xm += 20;
					coefficient_xm += 1;
					load_Thread(5, 0, "", String.valueOf(coefficient_xm));
				}
			}
		});

		// The filters are reset before the first load. The project list is the first one fetched,
		// with load type 4 for page one.
		c_cur_tmpwhere_sort = "1";
		c_cur_tmpwhere_user = "";
		c_cur_tmpwhere_user_xm = "";
		c_cur_tmpwhere_area = "";
		load_Thread(4, 1, "", "1");

	}

	/**
	 * tmp_lb picks the filter: 2 sets sort "1"; 3 sets sort "4" with area "lat,lng"; 4 sets sort
	 * "2" and 5 sets sort "3", both with the current user. All four buttons are first reset, and
	 * then the chosen one is highlighted.
	 */
	private void mpwhereevent(int tmp_lb) {
		btn_listmainmp_mptj.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_mptc.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_mpmysc.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_mpscmy.setBackgroundResource(R.drawable.switch_line);

		c_cur_tmpwhere_sort = "";
		c_cur_tmpwhere_user = "";
		c_cur_tmpwhere_area = "";
		switch (tmp_lb) {
		case 2:
			btn_listmainmp_mptj
					.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_sort = "1";
			load_Thread(1, 1, c_cur_tmpwhere_sort, "1");
			break;
		case 3:
			// Both coordinates are required. Without them the sort stays "" and page 1 reloads
			// with that empty sort, and the list still scrolls to the top.
			if (((pubapplication) getApplication()).c_pub_cur_lat.length() == 0
					|| ((pubapplication) getApplication()).c_pub_cur_lng
							.length() == 0) {
				((pubapplication) getApplication())
						.showpubToast("暂时无法定位当前位置，无法检索周边数据！");
				load_Thread(1, 1, c_cur_tmpwhere_sort, "1");
			} else {
				c_cur_tmpwhere_sort = "4";
				btn_listmainmp_mptc
						.setBackgroundResource(R.drawable.switch_line_effect);
				c_cur_tmpwhere_area = ((pubapplication) getApplication()).c_pub_cur_lat
						+ "," + ((pubapplication) getApplication()).c_pub_cur_lng;
				load_Thread(1, 1, c_cur_tmpwhere_sort, "1");
			}
			break;
		case 4:
			btn_listmainmp_mpmysc
					.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_sort = "2";
			c_cur_tmpwhere_user = ((pubapplication) getApplication()).c_pub_cur_user;
			load_Thread(1, 1, c_cur_tmpwhere_sort, "1");
			break;
		case 5:
			btn_listmainmp_mpscmy
					.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_sort = "3";
			c_cur_tmpwhere_user = ((pubapplication) getApplication()).c_pub_cur_user;
			load_Thread(1, 1, c_cur_tmpwhere_sort, "1");
			break;
		}

		// A new filter always restarts at the top of the list, whatever the load outcome.
		mListView_mp.scrollTo(0, 0);
		mListView_mp.setSelection(0);
	}

	/**
	 * A full rebuild clears the adapter and resets paging to page 1 with a threshold of 20 before
	 * parsing. endOfAlbums_mp is read from c_pub_tmp_boolean right after webmplistdatatoxml, so it
	 * reflects what that call left in the shared field.
	 */
	private void refreshmplistview(String tmp_xml) {
		adapter_mp.clean();
		coefficient_mp = 1;
		m_cur_listitem_mp = 0;
		m_cur_listitemcount_mp = 20;

		((pubapplication) getApplication()).webmplistdatatoxml(tmp_xml, "20",
				1, adapter_mp);
		endOfAlbums_mp = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter_mp.notifyDataSetChanged();

		// The overlay is hidden at once here. MSG_LOADBK also posts the delayed hide through
		// load_handler.
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
	}

	/**
	 * A next page is appended without clearing or resetting counters, and the footer spinner shown
	 * by onScroll is hidden again.
	 */
	private void refreshmpnextlistview(String tmp_xml) {
		((pubapplication) getApplication()).webmplistdatatoxml(tmp_xml, "20",
				1, adapter_mp);
		endOfAlbums_mp = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter_mp.notifyDataSetChanged();
		rlay_listmainmp_footer.setVisibility(View.GONE);
	}

	private void refreshxmlistview(String tmp_xml) {
		adapter_xm.clean();
		coefficient_xm = 1;
		m_cur_listitem_xm = 0;
		m_cur_listitemcount_xm = 20;

		((pubapplication) getApplication()).webxmlistdatatoxml(tmp_xml, "20",
				1, adapter_xm);
		endOfAlbums_xm = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter_xm.notifyDataSetChanged();

		loadshowFramelayout.setVisibility(View.GONE);
		Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
	}

	private void refreshxmnextlistview(String tmp_xml) {
		((pubapplication) getApplication()).webxmlistdatatoxml(tmp_xml, "20",
				1, adapter_xm);
		endOfAlbums_xm = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter_xm.notifyDataSetChanged();
		rlay_listmainmp_footer.setVisibility(View.GONE);
	}

	/**
	 * The chosen contact is stored in the shared fields because userlxr_select reads them later,
	 * when the user picks a menu item.
	 */
	private void lxuserlistselect(String tmp_name, String tmp_mob,
			String tmp_pic, String tmp_comp, String tmp_mail, String tmp_qq) {
		tmp_curlxrname = tmp_name;
		tmp_curlxrmob = tmp_mob;
		tmp_curlxrpic = tmp_pic;
		tmp_curlxrcomp = tmp_comp;

		String[] choices = new String[] { "添加到通讯录",
				"给Ta打电话"
				};

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_menu_more)
				.setTitle("微营销名片")
				.setItems(choices, userlxr_select)
				.setNegativeButton(R.string.quxiao_btn,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create();
		dialog.show();
	}

	DialogInterface.OnClickListener userlxr_select = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// Item 0 adds the contact through a type-3 load with an empty sort, so the worker
			// shows a success or failure toast. Item 1 dials tmp_curlxrmob with ACTION_CALL, which
			// places the call directly instead of opening the dialer.
			switch (which) {
			case 0:
				load_Thread(3, 1, "", "1");
				break;
			case 1:
				Intent intent = new Intent("android.intent.action.CALL",
						Uri.parse("tel:" + tmp_curlxrmob));
				startActivity(intent);
				break;
			}
		}
	};

	private void jumpuservipdialog() {
		Dialog dialog = new AlertDialog.Builder(ListmainMP.this)
				.setTitle(R.string.hello)
				.setMessage("您不是VIP会员，不能批量添加，是否成为VIP会员？")
				.setPositiveButton(R.string.queren_btn,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								intent.setClass(ListmainMP.this, UserAdDZ.class);
								Bundle bundle = new Bundle();
								bundle.putInt("c_go_lb", 8);
								bundle.putString("c_go_grade", "1");
								bundle.putString(
										"c_go_price",
										((pubapplication) getApplication()).c_cur_hyfy_grhy);
								intent.putExtras(bundle);
								ListmainMP.this.startActivity(intent);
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
	 * ************************************************************数据加载*********************
	 * ***************************
	 */
	private void load_Thread(final int tmp_lb, final int tmp_load,
			final String tmp_sort, final String tmp_page) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			if (tmp_load == 1) {
				closeloadshowpar(true);
			}
			// Only full loads (1 and 4) reset the end-of-list flag and bump the generation. Page
			// loads reuse the current generation, so a full load started later makes their replies
			// stale.
			if (tmp_lb == 1) {
				endOfAlbums_mp = false;
				m_load_generation_mp++;
			}
			if (tmp_lb == 4) {
				endOfAlbums_xm = false;
				m_load_generation_xm++;
			}
			// Types 1 to 3 take the card generation and 4 and 5 take the project generation.
			final int tmp_gen = tmp_lb < 4 ? m_load_generation_mp : m_load_generation_xm;
			final String tmp_name = tmp_curlxrname;
			final String tmp_mob = tmp_curlxrmob;
			final String tmp_pic = tmp_curlxrpic;
			final String tmp_comp = tmp_curlxrcomp;
			Thread t = new Thread(new Runnable() {
				public void run() {
					// The worker gets its own Looper so that code called from it which needs one
					// on the current thread can run. The Looper is quit after the message is sent, so the
					// thread ends.
					Looper.prepare();
					String cur_tmp_returnxml = "";
					final Message msg = new Message();
					msg.what = tmp_lb;
					msg.arg1 = tmp_gen;
					final Bundle bundle = new Bundle();
					switch (tmp_lb) {
					case 3:
						boolean tmp_fh = ((pubapplication) getApplication())
								.insertmobtxl(tmp_name, tmp_mob,
										tmp_pic, tmp_comp, "", "",
										"");
						if (tmp_sort.length() == 0) {
							if (tmp_fh) {
								((pubapplication) getApplication())
										.showpubToast("添加成功！");
							} else {
								((pubapplication) getApplication())
										.showpubToast("添加失败！");
							}
						}
						break;
					case 1:
					case 2:
						// While the result is empty, the fetch is retried up to twice with
						// different trailing arguments. An empty string after the third try is
						// still posted and parsed.
						cur_tmp_returnxml = ((pubapplication) getApplication())
								.readwebbaikedata("30", tmp_sort,
										c_cur_tmpwhere_user, "", "", "", "",
										c_cur_tmpwhere_area, "20", tmp_page, 0,
										"");
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebbaikedata("30", tmp_sort,
											c_cur_tmpwhere_user, "", "", "", "",
											c_cur_tmpwhere_area, "20",
											tmp_page, 0, "1");
						}
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebbaikedata("30", tmp_sort,
											c_cur_tmpwhere_user, "", "", "", "",
											c_cur_tmpwhere_area, "20",
											tmp_page, 1, "2");
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						// Only an empty full load sets the flag. An empty next page does not.
						if (tmp_lb == 1 && cur_tmp_returnxml.length() == 0) {
							c_tmp_is_nolist_flag = true;
						}
						break;
					case 4:
					case 5:
						cur_tmp_returnxml = ((pubapplication) getApplication())
								.readwebbaikedata("34", tmp_sort,
										c_cur_tmpwhere_user_xm, "", "", "", "",
										"", "20", tmp_page, 0, "");
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebbaikedata("34", tmp_sort,
											c_cur_tmpwhere_user_xm, "", "", "",
											"", "", "20", tmp_page, 0, "1");
						}
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebbaikedata("34", tmp_sort,
											c_cur_tmpwhere_user_xm, "", "", "",
											"", "", "20", tmp_page, 1, "2");
						}

						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						if (tmp_lb == 4 && cur_tmp_returnxml.length() == 0) {
							c_tmp_is_nolist_flag = true;
						}
						break;
					}
					load_handler.sendMessage(msg);
					Looper.myLooper().quit();
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/**
	 * The handler is built with the no-argument constructor during activity construction on the
	 * main thread, so handleMessage runs on the UI thread. That is why workers only post results
	 * here instead of touching views.
	 */
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			String tmp_xml;
			switch (msg.what) {
			case 1:
				tmp_xml = msg.getData().getString("msg_a");
				refreshmplistview(tmp_xml);
				break;
			case 2:
				tmp_xml = msg.getData().getString("msg_a");
				// A stale page reply only hides the footer. Its rows are not appended to a list
				// that a newer full load has already rebuilt.
				if (msg.arg1 != m_load_generation_mp) { rlay_listmainmp_footer.setVisibility(View.GONE); break; }
				refreshmpnextlistview(tmp_xml);
				break;
			// Both the post-refresh message and finished contact inserts only schedule the overlay
			// to hide.
			case 99:
			case 3:
				closeloadshowpar(false);
				break;
			case 4:
				tmp_xml = msg.getData().getString("msg_a");
				refreshxmlistview(tmp_xml);
				break;
			case 5:
				tmp_xml = msg.getData().getString("msg_a");
				if (msg.arg1 != m_load_generation_xm) { rlay_listmainmp_footer.setVisibility(View.GONE); break; }
				refreshxmnextlistview(tmp_xml);
				break;
			}
		}
	};

	/**
	 * tmp_z and tmp_s go into the bundle as c_zoom and c_share. Every caller here passes 0 for
	 * both and the page URL as the share URL.
	 */
	private void callopenweb(String c_url, int tmp_z, int tmp_s,
			String tmp_s_url, String tmp_s_name, String tmp_s_text) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(ListmainMP.this, webmain.class);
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
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/**
	 * The hide is posted to a Handler on the calling thread with a 1000 ms delay. A show call made
	 * within that second is still undone when the hide fires.
	 */
	private void closeloadshowpar(boolean b_flag) {
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	protected void onResume() {
		if (mListView_mp.getVisibility() == View.VISIBLE) {
			PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
					R.dimen.photo_thum_160);
			// An earlier empty full load is retried once when the screen returns, for whichever
			// list is visible.
			if (c_tmp_is_nolist_flag) {
				c_tmp_is_nolist_flag = false;
				load_Thread(1, 1, c_cur_tmpwhere_sort, "1");
			}
		} else if (mListView_xm.getVisibility() == View.VISIBLE) {
			PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
					R.dimen.photo_thum_120);
			if (c_tmp_is_nolist_flag) {
				c_tmp_is_nolist_flag = false;
				load_Thread(4, 1, "", "1");
			}
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The bitmap lives on the application object, so it is recycled and cleared here only if
		// it is still present and not already recycled.
		if ((((pubapplication) getApplication()).c_pub_cur_main_bitmap != null)
				&& (!((pubapplication) getApplication()).c_pub_cur_main_bitmap
						.isRecycled())) {
			((pubapplication) getApplication()).c_pub_cur_main_bitmap.recycle();
			((pubapplication) getApplication()).c_pub_cur_main_bitmap = null;
			System.gc();
		}
		super.onDestroy();
	}

	/**
	 * These values match load types 1 and 2, but they are only sent to pull_mHandler, so they
	 * never reach load_handler.
	 */
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;

	private PullRefreshLayout mPullLayout;
	private View mProgress;
	private View mActionImage;
	private TextView mActionText;
	private TextView mTimeText;
	/**
	 * True from snap-to-top until pull_dataloaded runs. It blocks repeated reloads and the arrow
	 * animations during that time.
	 */
	private boolean mInLoading;


	private Handler pull_mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A pull reloads page one of the visible list. The project reload also clears the user
			// filter and hides the card-only panels.
			case MSG_LOADING:
                if (mListView_mp.getVisibility() == View.VISIBLE) {
                    Lay_listmainmp_qh.setVisibility(View.VISIBLE);
                    load_Thread(1, 1, c_cur_tmpwhere_sort, "1");
                } else if (mListView_xm.getVisibility() == View.VISIBLE) {
                    Lay_listmainmp_qh.setVisibility(View.GONE);
                    flay_listmainmp_notice.setVisibility(View.GONE);
                    flay_listmainmp_txlhint.setVisibility(View.GONE);
                    fLay_listmainmp_addtxl.setVisibility(View.GONE);
                    c_cur_tmpwhere_user_xm = "";
                    load_Thread(4, 1, "", "1");
                }
				// The header resets a fixed second after the reload starts, whether or not the
				// data has arrived by then.
				sendEmptyMessageDelayed(MSG_LOADED, 1000);
				break;
			case MSG_LOADED:
                pull_dataloaded();
				break;
			}
		}
	};

    private void pull_dataloaded() {
        if (mInLoading) {
            mInLoading = false;
            mPullLayout.setEnableStopInActionView(false);
            mPullLayout.hideActionView();
            mActionImage.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            // If the user is still dragging, the header returns to the release state with the up
            // arrow; otherwise it shows the pull-down hint. The update time comes from
            // GetNowDate(2).
            if (mPullLayout.isPullOut()) {
                mActionText.setText(R.string.note_pull_refresh);
                mActionImage.clearAnimation();
                mActionImage.startAnimation(mRotateUpAnimation);
            } else {
                mActionText.setText(R.string.note_pull_down);
            }
            mTimeText.setText(getString(R.string.note_update_at,
                    ((pubapplication) getApplication()).GetNowDate(2)));
        }
    }

	@Override
	public void onPullOut() {
		// The arrow and text follow the drag only while no reload is running.
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	@Override
	public void onPullIn() {
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	@Override
	public void onSnapToTop() {
		// This starts the reload at most once per pull. It keeps the header in view and swaps the
		// arrow for the progress view until pull_dataloaded resets it.
		if (!mInLoading) {
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);
			mActionImage.clearAnimation();
			mActionImage.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			mActionText.setText(R.string.note_pull_loading);
			pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

}

/*
 * Shows a paged list of tasks fetched from the server through the application object, with search,
 * a filter menu, pull-to-refresh and a double back press to exit. load_Thread fetches XML on a new
 * worker thread and posts the result to load_handler, which fills the adapter on the main thread.
 * A full load (type 1) clears the list and resets paging. An append (type 2) starts when scrolling
 * reaches the end of the current page. The paging fields, the filter fields and m_load_generation
 * are shared by the scroll listener, the menu, the search button, the refresh handler and
 * onResume, and must change only on the main thread.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.ixvevio.wrw.tools.PullRefreshLayout.OnPullListener;
import com.ixvevio.wrw.tools.PullRefreshLayout.OnPullStateListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The PullRefreshLayout callbacks drive the refresh header: onPullOut and onPullIn swap the arrow
 * animation, and onSnapToTop starts a reload that pull_dataloaded later closes.
 */
public class ListmainRW extends Activity implements OnPullListener,
		OnPullStateListener {
	// 声明当前layout XML加载的控件变量
	TextView txt_listmainrw_title;
	/**
	 * Footer shown while an append page is loading and hidden when that page arrives or is
	 * discarded as stale.
	 */
	RelativeLayout rlay_listmainrw_footer;
	LinearLayout lay_listmainrw_search;
	/**
	 * Used to hide the soft keyboard after a search is started.
	 */
	InputMethodManager tmp_cur_imm;
	EditText edt_listmainrw_key;
	ImageView img_listmainrw_sou;
	ListView mListView;
	// -------------------------------------
	private View loadshowFramelayout = null;
	// 弹出自定义菜单
	private View menulistFramelayout = null;
	/**
	 * Menu overlay list; its rows come from menulist_data, so a click position also indexes that
	 * list.
	 */
	private ListView listV_framemenulist = null;
	/**
	 * Each entry holds the label under "db_a" and the action code "1" to "5" under "db_b".
	 */
	List<Map<String, Object>> menulist_data = new ArrayList<Map<String, Object>>();
	// 临时变量，当前显示的菜单状态
	private String cur_tmp_where_user = "";
	/**
	 * Holds "2" or "3" after menu choices 2 and 3, and is empty for "all tasks".
	 */
	private String cur_tmp_where_my = "";
	/**
	 * Set from the application's c_cur_rw_readsort, where "a" maps to an empty sort.
	 */
	private String c_cur_tmp_sort = "";
	// 临时变量，当前显示的xml数据
	// 临时变量，当前搜索关健字
	private String c_cur_tmp_soukey = "";
	/**
	 * Page number sent as tmp_page. It is reset to 1 on each full load and goes up by one before
	 * each append, so the second page requests "2".
	 */
	private int coefficient = 1; // 读取数据记录设定页累加器系数
	/**
	 * Last visible count that already started an append, so repeated scroll callbacks at the same
	 * position do not load the same page twice.
	 */
	private int m_cur_listitem = 0; // 当前指针所在数字
	/**
	 * An append starts only when the last visible position equals this value, and the value grows
	 * by 20 for each append (20, 40, 60 and so on).
	 */
	private int m_cur_listitemcount = 20; // 每页读取条数
	/**
	 * Copied from the application's c_pub_tmp_boolean after each parse. While it is true,
	 * scrolling starts no more appends.
	 */
	private boolean endOfAlbums = false; // false:可以读取条数；true:读取到结尾不能读取
	/**
	 * Counter of full loads. An append result carrying an older value in arg1 is dropped, so a
	 * page from a replaced list is never added to the new one.
	 */
	private int m_load_generation = 0; // 整表加载次数
	// 定义适配器对象
	ListMasterAdapter adapter;

	// ====刷新
	private PullRefreshLayout mPullLayout;
	/**
	 * Header views and animations that the pull callbacks swap between the arrow, the progress
	 * indicator and the status text.
	 */
	private View mActionImage;
	private View mProgress;
	private TextView mActionText;
	private TextView mTimeText;
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;
	/**
	 * True from onSnapToTop until pull_dataloaded. It blocks a second refresh and the arrow
	 * animations while a refresh is running.
	 */
	private boolean mInLoading = false;
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler pull_mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOADING:
				// A pull refresh drops the search keyword. The field is cleared before load_Thread
				// because the worker reads it.
				c_cur_tmp_soukey = "";
				load_Thread(1, 1, c_cur_tmp_sort, cur_tmp_where_user,
						cur_tmp_where_my, "1");
				// The header closes one second later no matter when the fetch finishes.
				sendEmptyMessageDelayed(MSG_LOADED, 1000);
				break;
			case MSG_LOADED:
				pull_dataloaded();
				break;
			}
		}

	};
	// ====刷新完

	// 此Handler实现关键返回页面值重填
	private Handler load_handler = new Handler() {
		// msg.what matches the tmp_lb of load_Thread: 1 replaces the list, 2 appends a page, and
		// MSG_LOADBK hides the waiting overlay.
		@Override
		public void handleMessage(Message msg) {
			// 处理UI
			switch (msg.what) {
			case 1: // 初始化读取ListView
				// 动态数组适配显示数据
				String tmp_xml = msg.getData().getString("msg_a");
				refresrwklistview(tmp_xml);
				break;
			case 2: // 上一页(下一页)读取ListView
				String tmp_xml2 = msg.getData().getString("msg_a");
				// arg1 holds the generation captured when the append started. If a full load began
				// after it, the footer is hidden and the page is dropped.
				if (msg.arg1 != m_load_generation) { rlay_listmainrw_footer.setVisibility(View.GONE); break; }
				refreshrwnextlistview(tmp_xml2);
				break;
			// Posted by refresrwklistview once the list is filled. closeloadshowpar(false) hides
			// the overlay after one more second.
			case MSG_LOADBK:
				// 关闭等待进度条
				closeloadshowpar(false);
				break;
			}
		}
	};
	//
	private final int MSG_LOADBK = 99;
	// 判断是否数据库不存在标记
	private boolean c_tmp_is_nolist_flag = false;

	// 退出两次程序的标记
	private static boolean isExit = false;
	/**
	 * Static, so the state lives across activity instances for the whole process.
	 */
	private static boolean hasTask = false;
	/**
	 * Timer that clears isExit two seconds after the first back press. onDestroy cancels it.
	 */
	Timer tExit = new Timer();
	/**
	 * This task can run only once. Later presses schedule a new task instead of this one.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = true;
		}
	};

	/**
	 * requestWindowFeature must come before setContentView, which is why the window feature is
	 * requested first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listmainrw);

		// 记录页面到application进行管理activity
		pubapplication.getInstance().addActivity(this);

		// On API 11 and later, disk and network access on the main thread is logged, and a leaked
		// SQLite object ends the process through penaltyDeath.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}

		// 初始化当前layout XML加载的控件
		onInit();

	}

	/**
	 * 初始化方法
	 */
	private void onInit() {
		// 获取当前键盘对象
		tmp_cur_imm = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);

		// checktablecolumn is called only while no user id is stored.
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			((pubapplication) getApplication()).checktablecolumn();
		}

		// 读取等待进度条提示
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		// ==加入当前的页面中
		// 先找到当前的根视图So
		RelativeLayout listmainrw_RLayout = (RelativeLayout) findViewById(R.id.listmainrw_RLayout);
		// 加入添加到主页面中
		listmainrw_RLayout.addView(loadshowFramelayout, -1, -1);
		loadshowFramelayout.setVisibility(View.GONE);
		// 菜单框
		menulistFramelayout = super.getLayoutInflater().inflate(
				R.layout.framemenulist, null);
		// ==加入当前的页面中
		// 加入添加到主页面中
		listmainrw_RLayout.addView(menulistFramelayout, -1, -1);
		menulistFramelayout.setVisibility(View.GONE);
		// Needs menulistFramelayout already inflated, because it looks up the menu views inside
		// it.
		onListMenuInit();

		// 显示更多加载
		rlay_listmainrw_footer = (RelativeLayout) findViewById(R.id.rlay_listmainrw_footer);
		rlay_listmainrw_footer.setVisibility(View.GONE);

		txt_listmainrw_title = (TextView) findViewById(R.id.txt_listmainrw_title);
		// When c_cur_dhcd_flag contains "|rw|", the title switches to the nav_main_rwa string. The
		// same check runs for the footer label below.
		if (((pubapplication) getApplication()).c_cur_dhcd_flag
				.indexOf("|rw|") >= 0) {
			txt_listmainrw_title.setText(getResources().getString(
					R.string.nav_main_rwa));
		}

		// TOP_SHOW_HEIGHT is static on PullRefreshLayout, so it applies to every instance. It is
		// 120 here, 250 while the search bar is open and 160 after it closes, and onResume sets it
		// back to 120.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
				.getDimensionPixelSize(R.dimen.photo_thum_120);
		mRotateUpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotate_down);

		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_listmainrw);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);

		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_down);

		// 搜索
		lay_listmainrw_search = (LinearLayout) findViewById(R.id.lay_listmainrw_search);
		edt_listmainrw_key = (EditText) findViewById(R.id.edt_listmainrw_key);
		img_listmainrw_sou = (ImageView) findViewById(R.id.img_listmainrw_sou);
		RelativeLayout ray_listmainrw_sou = (RelativeLayout) findViewById(R.id.ray_listmainrw_sou);
		ray_listmainrw_sou.setVisibility(View.VISIBLE);
		ray_listmainrw_sou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the search bar and changes the pull header height to match it.
				if (lay_listmainrw_search.getVisibility() == View.GONE) {
					lay_listmainrw_search.setVisibility(View.VISIBLE);
					img_listmainrw_sou.setImageResource(R.drawable.nav_search_disable);
					PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
							.getDimensionPixelSize(R.dimen.photo_thum_250);
				} else {
					lay_listmainrw_search.setVisibility(View.GONE);
					img_listmainrw_sou.setImageResource(R.drawable.nav_search);
					PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
							.getDimensionPixelSize(R.dimen.photo_thum_160);
					// Closing the bar clears the keyword without reloading, so the shown list
					// stays filtered until the next load.
					c_cur_tmp_soukey = "";
				}
			}
		});
		Button btn_listmainrw_search = (Button) findViewById(R.id.btn_listmainrw_search);
		btn_listmainrw_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty keyword shows a toast and starts no load.
				if (edt_listmainrw_key.getText().toString().length() > 0) {
					c_cur_tmp_soukey = edt_listmainrw_key.getText().toString();
					load_Thread(1, 1, c_cur_tmp_sort, cur_tmp_where_user,
							cur_tmp_where_my, "1");
					// The keyboard is hidden only when the input method is active.
					if (tmp_cur_imm.isActive()) {
						tmp_cur_imm.hideSoftInputFromWindow(v
								.getApplicationWindowToken(), 0);
					}
				} else {
					((pubapplication) getApplication())
							.showpubToast("对不起，请先输入要检索的关健词！");
				}
			}
		});

		// 打开菜单
		RelativeLayout ray_listmainrw_menu = (RelativeLayout) findViewById(R.id.ray_listmainrw_menu);
		ray_listmainrw_menu.setOnClickListener(new OnClickListener() {
			Intent mainIntent;

			@Override
			public void onClick(View v) {
				// The menu opens only for a logged-in user, so cases 2 and 3 of the menu always
				// find a user id. Without a login, the login screen opens.
				if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
					mainIntent = new Intent();
					mainIntent.setClass(ListmainRW.this, UserLogin.class);
					startActivity(mainIntent);
				} else {
					if (menulistFramelayout.getVisibility() == View.GONE) {
						menulistFramelayout.setVisibility(View.VISIBLE);
					} else {
						menulistFramelayout.setVisibility(View.GONE);
					}
				}
			}
		});

		// 返回
		ImageView img_listmainrw_return = (ImageView) findViewById(R.id.img_listmainrw_return);
		// The return icon is hidden, so its finish() listener runs only if something makes it
		// visible again.
		img_listmainrw_return.setVisibility(View.GONE);
		img_listmainrw_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 公告通知
		final FrameLayout flay_listmainrw_notice = (FrameLayout) findViewById(R.id.flay_listmainrw_notice);
		flay_listmainrw_notice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开公告页面
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				// Falls back to c_pub_webdomain_m when the current web base is empty.
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				// The URL is the base, then c_wyx_help_cssm, then "?c_lm=" with the name_lm
				// string, then "&user=" with the current user id, which may be empty.
				callopenwebtwo(tmp_weburl
						+ ((pubapplication) getApplication()).c_wyx_help_cssm
						+ "?c_lm="
						+ getResources().getString(R.string.name_lm) + "&user="
						+ ((pubapplication) getApplication()).c_pub_cur_user);
				// 隐藏公告栏
				flay_listmainrw_notice.setVisibility(View.GONE);
			}
		});
		ImageView img_listmainrw_noticedel = (ImageView) findViewById(R.id.img_listmainrw_noticedel);
		img_listmainrw_noticedel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flay_listmainrw_notice.setVisibility(View.GONE);
			}
		});

		// =====底层按钮
		// 广场
		LinearLayout lay_listmainrw_foot_main = (LinearLayout) findViewById(R.id.lay_listmainrw_foot_main);
		lay_listmainrw_foot_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开UserMain
				Intent mainIntent = new Intent(ListmainRW.this, UserMain.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "");
				bundle.putString("c_in_value", "");
				mainIntent.putExtras(bundle);
				// REORDER_TO_FRONT brings a running instance of the target forward instead of
				// stacking a new one. The same flag is used for the other footer tabs.
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mainIntent);
			}
		});
		// 文章
		TextView txt_listmainrw_foot_wz = (TextView) findViewById(R.id.txt_listmainrw_foot_wz);
		if (((pubapplication) getApplication()).c_cur_dhcd_flag
				.indexOf("|rw|") >= 0) {
			txt_listmainrw_foot_wz.setText(getResources().getString(
					R.string.nav_main_rwa));
		}
		LinearLayout lay_listmainrw_foot_wz = (LinearLayout) findViewById(R.id.lay_listmainrw_foot_wz);
		lay_listmainrw_foot_wz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开Listmain
				Intent mainIntent = new Intent(ListmainRW.this, Listmain.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "");
				bundle.putString("c_in_value", "");
				mainIntent.putExtras(bundle);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mainIntent);
			}
		});

		// 我的收藏
		LinearLayout lay_listmainrw_foot_my = (LinearLayout) findViewById(R.id.lay_listmainrw_foot_my);
		lay_listmainrw_foot_my.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开UserMonery
				Intent mainIntent = new Intent();
				mainIntent.setClass(ListmainRW.this, UserMonery.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mainIntent);
			}
		});

		// 内容列表区
		mListView = (ListView) findViewById(R.id.lview_listmainrw);
		// The waiting overlay and the application object are handed to the adapter, which also
		// receives the parsed rows from webrenwudatatoxml.
		adapter = new ListMasterAdapter(null, this, mListView, null,
				loadshowFramelayout, "",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				(pubapplication) getApplication());
		mListView.setAdapter(adapter);

		// ==ListView点击事件
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// A click whose position equals the adapter count is ignored, so getItem is called
				// only with a position below the count.
				if (position != adapter.getCount()) {
					ListViewModel model = (ListViewModel) adapter
							.getItem(position);
					// 相应点击的变量
					if (model.list_model_id.length() > 0) {
						// Only rows whose sort is 5 open a task page. Other sort values fall
						// through with no action.
						switch (model.list_model_sort) {
						// 任务
						case 5:
							if (((pubapplication) getApplication())
									.isNetworkAvailable()) {
								// 读取等待进度条
								closeloadshowpar(true);
								Intent intent = new Intent();
								intent.setClass(ListmainRW.this,
										RenWuWebShow.class);
								Bundle bundle = new Bundle();
								String tmp_domain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
								if (tmp_domain.length() == 0) {
									tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
								}
								String tmp_wzurl = "";
								// Two URL forms. With c_cur_infoshowfs 1 it is
								// domain/renwu/info.asp?c_id=ID&c_zid=USER&c_app=aNAME. Otherwise
								// it is a path, for example id 12 and user 7 give
								// domain/renwu/info_12_7~aNAME.html. The user part is left out
								// when nobody is logged in.
								if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {
									tmp_wzurl = tmp_domain + "/renwu/info.asp?c_id="
											+ model.list_model_id;
									if (((pubapplication) getApplication()).c_pub_cur_user
											.length() != 0) {
										tmp_wzurl += "&c_zid="
												+ ((pubapplication) getApplication()).c_pub_cur_user;
									}
									tmp_wzurl += "&c_app=a"
											+ getResources().getString(
													R.string.name_lm);
								} else {
									tmp_wzurl = tmp_domain + "/renwu/info_"
											+ model.list_model_id;
									// 如果用户登陆了的话，就显示终端登陆ID
									if (((pubapplication) getApplication()).c_pub_cur_user
											.length() != 0) {
										tmp_wzurl += "_"
												+ ((pubapplication) getApplication()).c_pub_cur_user;
									}
									tmp_wzurl += "~a"
											+ getResources().getString(
													R.string.name_lm);
									tmp_wzurl += ".html";
								}
								bundle.putString("c_cur_url", tmp_wzurl);
								bundle.putInt("c_share", 1);
								bundle.putString("c_go_rwlb",
										model.list_model_lb);
								bundle.putString("c_go_rwid",
										model.list_model_id);
								bundle.putString("c_go_rwuser",
										model.list_model_user);
								bundle.putString("c_go_rwprice",
										model.list_model_price);
								bundle.putString("c_go_rwhttp",
										model.list_model_http);
								bundle.putString("c_go_rwwxid",
										model.list_model_wxid);
								// list_model_istj and list_model_isfs must hold decimal integers,
								// or Integer.valueOf throws NumberFormatException.
								bundle.putInt("c_go_rwflag",
										Integer.valueOf(model.list_model_istj));
								bundle.putInt("c_go_rwaudit",
										Integer.valueOf(model.list_model_isfs));
								intent.putExtras(bundle);
								startActivity(intent);
								// 关闭等待进度条
								closeloadshowpar(false);
							} else {
								((pubapplication) getApplication())
										.showpubToast(getResources().getString(
												R.string.net_message));
							}
							break;

						}
					}

				}
			}
		});

		// ==listView实现底部自动加载
		mListView.setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// view：当前view
				// scrollState：停止或拖动状态
				// SCROLL_STATE_FLING (2)：用户强有力的抛动/松手后持续依惯性滚动的状态
				// SCROLL_STATE_IDLE (0)：滚动停止
				// SCROLL_STATE_TOUCH_SCROLL (1)：手指在屏幕触摸滚动的状态
			}

			// Example: with 20 rows loaded, first visible 12 and 8 visible give 20, which equals
			// m_cur_listitemcount and differs from m_cur_listitem 0. The listener then records 20,
			// raises the threshold to 40 and loads page 2 with tmp_load 0, showing the footer
			// instead of the overlay. If a page brings fewer than 20 rows, the count never reaches
			// the new threshold and no further append starts.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// firstVisibleItem：当前能看见的第一个列表项id
				// visibleItemCount：当前能看见的列表项个数(小半个也算)
				// totalItemCount：列表项总个数
				int _lastItem = firstVisibleItem + visibleItemCount;
				// lastItem为最后一格
				if (_lastItem > 0 && totalItemCount > 0
						&& _lastItem == m_cur_listitemcount && !endOfAlbums
						&& m_cur_listitem != _lastItem
						&& ((pubapplication) getApplication()).isNetworkAvailable()) {
					// 记录当前指针
					m_cur_listitem = _lastItem;
					// 显示页脚有多可多次读取提示
					rlay_listmainrw_footer.setVisibility(View.VISIBLE);
					// 取得总录数
					m_cur_listitemcount += 20;
					// 累加器递加
					coefficient = coefficient + 1;
					// 正在加载
					load_Thread(2, 0, c_cur_tmp_sort, cur_tmp_where_user,
							cur_tmp_where_my, String.valueOf(coefficient));
				}
			}
		});

		// 如果主页控制设置值<>0进入详细数据加载
		if (!((pubapplication) getApplication()).c_cur_rw_readsort
				.equalsIgnoreCase("0")) {
			if (((pubapplication) getApplication()).c_cur_rw_readsort
					.equalsIgnoreCase("a")) {
				c_cur_tmp_sort = "";
			} else {
				c_cur_tmp_sort = ((pubapplication) getApplication()).c_cur_rw_readsort;
			}
			load_Thread(1, 1, c_cur_tmp_sort, cur_tmp_where_user,
					cur_tmp_where_my, "1");
		}

	}

	/**
	 * 功能:自定义列表菜单处理
	 */
	private void onListMenuInit() {
		// 当点击左上角关闭菜单
		TextView txt_no_framemenulist = (TextView) menulistFramelayout
				.findViewById(R.id.txt_no_framemenulist);
		// The close label only hides the menu and leaves the filter unchanged.
		txt_no_framemenulist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menulistFramelayout.setVisibility(View.GONE);
			}
		});
		// 菜单列表选择
		listV_framemenulist = (ListView) menulistFramelayout
				.findViewById(R.id.listV_framemenulist);
		// SimpleAdapter shows the "db_a" label of each entry in txt_list_item_4.
		listV_framemenulist
				.setAdapter(new SimpleAdapter(ListmainRW.this, getmenuData(),
						R.layout.city_list_item_4,
						new String[] { "db_a" },
						new int[] { R.id.txt_list_item_4 }));

		listV_framemenulist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// db_b is parsed as an integer to choose the action. Positions line up because the
				// adapter was built from this same list.
				String tmp_num = menulist_data.get(position).get("db_b")
						.toString();

				switch (Integer.valueOf(tmp_num)) {
				// Clears both filters. It reloads only when readsort is not "0", the same rule
				// that onCreate follows.
				case 1: // 所有任务
					txt_listmainrw_title.setText(menulist_data.get(position)
							.get("db_a").toString());
					cur_tmp_where_user = "";
					cur_tmp_where_my = "";
					if (!((pubapplication) getApplication()).c_cur_rw_readsort
							.equalsIgnoreCase("0")) {
						load_Thread(1, 1, c_cur_tmp_sort, cur_tmp_where_user,
								cur_tmp_where_my, "1");
					}
					break;
				case 2: // 我投稿的
					txt_listmainrw_title.setText(menulist_data.get(position)
							.get("db_a").toString());
					// Choices 2 and 3 filter by the logged-in user and differ only in the
					// cur_tmp_where_my code.
					cur_tmp_where_user = ((pubapplication) getApplication()).c_pub_cur_user;
					cur_tmp_where_my = "2";
					load_Thread(1, 1, c_cur_tmp_sort, cur_tmp_where_user,
							cur_tmp_where_my, "1");
					break;
				case 3: // 我未投稿的
					txt_listmainrw_title.setText(menulist_data.get(position)
							.get("db_a").toString());
					cur_tmp_where_user = ((pubapplication) getApplication()).c_pub_cur_user;
					cur_tmp_where_my = "3";
					load_Thread(1, 1, c_cur_tmp_sort, cur_tmp_where_user,
							cur_tmp_where_my, "1");
					break;
				case 4: // 我已发布的
					// 加载相关信息
					Intent mainIntent_yd = new Intent(ListmainRW.this,
							ListmainMy.class);
					// Choices 4 and 5 open other screens and keep the current filter.
					startActivity(mainIntent_yd);
					break;
				case 5: // 我要发布
					// 加载相关信息
					Intent mainIntent_zj = new Intent(ListmainRW.this,
							RenWuAdd.class);
					startActivity(mainIntent_zj);
					break;
				}
				// The menu closes after any choice, including codes outside 1 to 5.
				menulistFramelayout.setVisibility(View.GONE);
			}

		});

	}

	/**
	 * 功能:读取菜单列表数据 返回:List<Map<String, Object>> 列表
	 */
	private List<Map<String, Object>> getmenuData() {
		// 所有任务
		Map<String, Object> map_tmp_1 = new HashMap<String, Object>();
		// Entries are appended to the field and the same list is returned. The labels are shown,
		// and the codes are what the click listener switches on.
		map_tmp_1.put("db_a", "所有任务");
		map_tmp_1.put("db_b", "1");
		menulist_data.add(map_tmp_1);
		// 我投稿过的任务
		Map<String, Object> map_tmp_2 = new HashMap<String, Object>();
		map_tmp_2.put("db_a", "我投稿过的任务");
		map_tmp_2.put("db_b", "2");
		menulist_data.add(map_tmp_2);
		// 我未投稿的任务
		Map<String, Object> map_tmp_3 = new HashMap<String, Object>();
		map_tmp_3.put("db_a", "我未投稿的任务");
		map_tmp_3.put("db_b", "3");
		menulist_data.add(map_tmp_3);
		// 我已发布的任务
		Map<String, Object> map_tmp_4 = new HashMap<String, Object>();
		map_tmp_4.put("db_a", "我已发布的任务");
		map_tmp_4.put("db_b", "4");
		menulist_data.add(map_tmp_4);
		// 发布新任务
		Map<String, Object> map_tmp_5 = new HashMap<String, Object>();
		map_tmp_5.put("db_a", "我要发布任务");
		map_tmp_5.put("db_b", "5");
		menulist_data.add(map_tmp_5);

		return menulist_data;
	}

	/**
	 * 功能:刷新列表
	 */
	private void refresrwklistview(String tmp_xml) {
		// 动态数组适配显示数据
		adapter.clean();
		// 近期任务ListView更多相关参数
		coefficient = 1; // 读取数据记录设定页累加器系数
		// A full load restarts paging at page 1 with a threshold of 20 before the new rows are
		// parsed.
		m_cur_listitem = 0; // 当前指针所在数字
		m_cur_listitemcount = 20; // 每页读取条数
		((pubapplication) getApplication()).webrenwudatatoxml(tmp_xml, "20", 1,
				adapter);
		// The end flag is read from the application's shared c_pub_tmp_boolean right after the
		// parse, before any other parse can overwrite it.
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		// 通知ListView数据改变，并更新
		adapter.notifyDataSetChanged();
		// 关闭等待进度条
		loadshowFramelayout.setVisibility(View.GONE);
		// The overlay is hidden at once above, and MSG_LOADBK also routes through
		// closeloadshowpar(false), which hides it again after one second.
		Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
	}

	/**
	 * 功能:读取下一页数据
	 */
	private void refreshrwnextlistview(String tmp_xml) {
		((pubapplication) getApplication()).webrenwudatatoxml(tmp_xml, "20", 1, adapter);
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		// 通知ListView数据改变，并更新
		adapter.notifyDataSetChanged();
		// 关闭正在读取其他页面提示
		rlay_listmainrw_footer.setVisibility(View.GONE);
	}

	/**
	 * 功能:后台list读取xml 参数：tmp_lb，刷新方式1、首次读取；2、追加读取
	 */
	private void load_Thread(final int tmp_lb, final int tmp_load,
			final String tmp_sort, final String tmp_uid, final String tmp_my,
			final String tmp_page) {
		// Without a network, only a toast is shown and none of the paging state changes. tmp_load
		// 1 shows the overlay, and tmp_lb 1 clears the end flag and starts a new generation before
		// the worker starts.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			if (tmp_load == 1) {
				// 读取等待进度条
				closeloadshowpar(true);
			}
			if (tmp_lb == 1) {
				endOfAlbums = false;
				m_load_generation++;
			}
			// Captured on the main thread so the result carries the generation that was current
			// when this load started.
			final int tmp_gen = m_load_generation;
			// Each call starts its own thread and nothing cancels earlier ones, so several loads
			// can run at once. The generation check in load_handler keeps only appends from the
			// current list.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// The thread prepares its own Looper and quits it after posting the result,
					// so the thread ends.
					Looper.prepare();
					// Each load keeps its own result so parallel loads do not share it.
					String cur_tmp_returnxml = "";
					Message msg = new Message();
					msg.what = tmp_lb;
					msg.arg1 = tmp_gen;
					Bundle bundle = new Bundle();
					// 调用服务器方法
					switch (tmp_lb) {
					case 1:
					case 2:
						// The user filter and the search key are read from the fields here on the
						// worker, while the sort, the my-code and the page come from the
						// arguments.
						cur_tmp_returnxml = ((pubapplication) getApplication())
								.readwebbaikedata("24", tmp_sort,
										cur_tmp_where_user, "", "", "",
										tmp_my, c_cur_tmp_soukey, "20",
										tmp_page, 0, "");
						// 改链接调用
						if (cur_tmp_returnxml.length() < 1) {
							// Each fallback runs only if the previous call returned an empty
							// string. The fallbacks differ only in the last two arguments.
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebbaikedata("24", tmp_sort,
											cur_tmp_where_user, "", "", "",
											tmp_my, c_cur_tmp_soukey, "20",
											tmp_page, 0, "1");
							// 改备用链接调用
							if (cur_tmp_returnxml.length() < 1) {
								cur_tmp_returnxml = ((pubapplication) getApplication())
										.readwebbaikedata("24", tmp_sort,
												cur_tmp_where_user, "", "", "",tmp_my, c_cur_tmp_soukey, "20",
												tmp_page, 1, "2");
							}
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						// An empty first-page result sets the flag so that the next onResume
						// retries the load once.
						if (tmp_lb == 1 && cur_tmp_returnxml.length() == 0)
							c_tmp_is_nolist_flag = true;
						break;
					}
					load_handler.sendMessage(msg);// 执行Message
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
	 * 功能:打开推广 参数(需要打开的网址)
	 */
	private void callopenwebtwo(final String c_url) {
		// Opens coopwebmain with the given URL, blank user fields and sharing off, showing the
		// overlay around the start.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			// 读取等待进度条
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(this, coopwebmain.class);
			Bundle bundle = new Bundle();
			bundle.putString("c_cur_url", c_url); // 需要打开的网址
			bundle.putString("c_cur_user", "");
			bundle.putString("c_cur_username", ""); // 当前帐户昵称
			bundle.putString("c_cur_userpic", ""); // 当前帐户头像
			bundle.putString("c_cur_usersex", ""); // 当前帐户性别
			bundle.putString("c_cur_area", ""); // 当前城市分类
			bundle.putString("c_cur_areaname", ""); // 当前城市分类名称
			bundle.putString("c_cur_wzgrade", "0"); // 当前用户等级
			bundle.putInt("c_share", 0); // 是否显示分享按钮
			bundle.putString("c_share_pic", ""); // 分享图片网络地址
			bundle.putInt("c_share_sort", 0);
			bundle.putInt("c_share_ms", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			// 关闭等待进度条
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/**
	 * 功能:打开网页 参数：网址、显示比例、是否显示分享、分享网址、分享标题、分享内容
	 */
	private void callopenweb(String c_url, int tmp_z, int tmp_s,
			String tmp_s_url, String tmp_s_name, String tmp_s_text, int tmp_fh) {
		// Passes the zoom, share flag and share texts to webmain under the keys it reads.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			// 读取等待进度条
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z); // 显示比例系数
			bundle.putInt("c_share", tmp_s); // 是否显示分享按钮
			bundle.putString("c_cur_url", c_url); // 需要打开的网址
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			startActivity(intent);
			// 关闭等待进度条
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/**
	 * 功能:打开或延时关闭等待进度条
	 */
	private void closeloadshowpar(boolean b_flag) {
		// true shows the overlay at once. false hides it after 1000 ms through a Handler bound to
		// the calling thread, so it must be called on a thread with a Looper, as every call here
		// is on the main thread.
		if (b_flag) {
			// 读取等待进度条
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 关闭等待进度条
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	// 当调用完onCreate后，onResume从启
	@Override
	protected void onResume() {
		// Resets the pull height to 120 on every resume, even if the search bar is still open.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
				.getDimensionPixelSize(R.dimen.photo_thum_120);
		// Retries the first page when the last full load returned nothing. Clearing the flag first
		// limits this to one retry per empty result.
		if (c_tmp_is_nolist_flag) {
			// 防止重复执行
			c_tmp_is_nolist_flag = false;
			// 读取数据
			load_Thread(1, 1, c_cur_tmp_sort, cur_tmp_where_user,
					cur_tmp_where_my, "1");
		}
		super.onResume();
		// Analytics resume and pause calls are paired with the activity lifecycle.
		MobclickAgent.onResume(this);
	}

	// 当调用完onResume后，onPause暂停
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// A canceled Timer accepts no more tasks, and isExit is static, so it is cleared so that
		// the next instance starts clean.
		tExit.cancel();
		isExit = false;
		super.onDestroy();
	}

	/**
	 * 功能:是否退出本程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press sets isExit and shows a toast. A second press before the timer
		// clears isExit, two seconds later, finishes the activity and calls exitmain.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 是否退出应用
			if (!isExit) {
				isExit = true;
				((pubapplication) getApplication()).showpubToast(getResources()
						.getString(R.string.quit_message));
				// A TimerTask can be scheduled only once. hasTask is set when the task has run, so
				// a new task is scheduled for later presses.
				if (!hasTask) {
					tExit.schedule(task, 2000);
				} else {
					tExit.schedule(new TimerTask() {
						@Override
						public void run() {
							isExit = false;
						}
					}, 2000);
				}
			} else {
				finish();
				((pubapplication) getApplication()).exitmain();
			}
		}
		return false;
	}

	// ====刷新
	private void pull_dataloaded() {
		// Runs only while a refresh is active. It closes the header, swaps the progress indicator
		// back for the arrow and stamps the update time from GetNowDate(2).
		if (mInLoading) {
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
			mActionImage.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			// If the user is still pulling, the header shows the release prompt with the up arrow
			// instead of the pull-down prompt.
			if (mPullLayout.isPullOut()) {
				mActionText.setText(R.string.note_pull_refresh);
				mActionImage.clearAnimation();
				mActionImage.startAnimation(mRotateUpAnimation);
			} else {
				mActionText.setText(R.string.note_pull_down);
			}
			mTimeText.setText(getString(
					R.string.note_update_at,
					((pubapplication) getApplication()).GetNowDate(2)));
		}
	}

	/**
	 * Show and hide events need no action here.
	 */
	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onPullOut() {
		// Arrow animations are skipped while a refresh is in progress.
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
		// Marks the refresh as active, keeps the header open through
		// setEnableStopInActionView(true) and starts the reload through pull_mHandler.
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
	// ====刷新完

}

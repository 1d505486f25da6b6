/*
 * Shows a paged article list fetched from the app's web service, with pull-to-refresh, a
 * sort-filter overlay, a footer navigation bar and, for a fixed set of users, a long-press menu
 * that re-grades or deletes an article. Every fetch goes through load_Thread, which does the
 * network work on a new thread and posts a Message to load_handler; the Message's what is the
 * request code (1, 2, 5, 10 or 11). The handler then runs the matching refresh method on the main
 * thread, which fills an adapter through pubapplication and copies the shared c_pub_tmp_boolean
 * field into the list's end flag. Two lists share this machinery: the tj list (codes 10 and 11) is
 * shown, and the bk list (codes 1 and 2) starts hidden. Scroll listeners request the next page of
 * 20 rows, and per-list generation counters let load_handler drop a next-page reply that was
 * started before a newer full refresh.
 */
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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives PullRefreshLayout's pull callbacks itself; onInit registers this activity with
 * mPullLayout as both the pull listener and the pull-state listener.
 */
public class Listmain extends Activity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {
	private PullRefreshLayout mPullLayout;
	/**
	 * True from onSnapToTop until pull_dataloaded runs; while it is set, further pulls neither
	 * restart loading nor re-animate the arrow, so only one pull refresh is in flight at a time.
	 */
	private boolean mInLoading = false;
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;
	private View mActionImage;
	private View mProgress;
	private TextView mActionText;
	private TextView mTimeText;
	/**
	 * Message codes for pull_mHandler only; load_handler is a separate Handler, so the value 1
	 * also being a request code there does not clash.
	 */
	private static final int MSG_LOADING = 1; 
	private static final int MSG_LOADED = 2;
	
	//是否首次按下返回键
	private static boolean isExit = false;
	/**
	 * Static like isExit, so it outlives this instance: once any instance's task has run, later
	 * back presses, including those in new instances, take the branch that schedules a fresh
	 * TimerTask.
	 */
	private static boolean hasTask = false;
	private View loadshowFramelayout = null;
	private View bksortFramelayout=null;
	private View circlehintFramelayout=null;
	private String c_afferent_type = ""; //传值类型
	private String c_afferent_value = ""; //传值值
	private String tmp_curdelid = ""; //当前选中微吧ID
	private String tmp_curdeluser = ""; //当前选中用户名
	private String c_cur_tmp_sort_bk="";//当前微吧话题
	private boolean c_tmp_ispyq_open=false;
	//临时变量
	
	//分页所需的变量
	private int coefficient_tj = 1;// 每页数据量=coefficient*size;
	/**
	 * Last visible-end position that already triggered a tj page request; onScroll fires many
	 * times per scroll, and a callback reporting the same position again is ignored.
	 */
	private int m_cur_listitem_tj = 0;// 防止重复加载
	/**
	 * Row count at which the next tj page is requested; it starts at 20 and grows by 20 with each
	 * request, in step with coefficient_tj (page 2 at 20 rows, page 3 at 40).
	 */
	private int m_cur_listitemcount_tj = 20;
	/**
	 * Copied from pubapplication.c_pub_tmp_boolean after each tj parse; while it is true the
	 * scroll listener requests no more pages, and a full refresh (code 10) sets it back to false
	 * before fetching.
	 */
	private boolean endOfAlbums_tj = false;
	/**
	 * Raised by each full tj refresh; next-page requests carry the value that was current when
	 * they started in msg.arg1, so load_handler can drop replies that predate the latest refresh.
	 */
	private int m_load_generation_tj = 0;//整表加载次数
	private int coefficient_bk = 1;// 每页数据量=coefficient*size;
	private int m_cur_listitem_bk = 0;// 防止重复加载
	private int m_cur_listitemcount_bk = 20;
	private boolean endOfAlbums_bk = false;
	private int m_load_generation_bk = 0;//整表加载次数
	/**
	 * Written by the worker thread when a full refresh gets no XML, then read and cleared in
	 * onResume, which reloads the tj list once when the screen returns to the front.
	 */
	private boolean c_tmp_is_nolist_flag = false;
	private int i_hd_one=1;
	private int i_bk_one=1;	
	
	/**
	 * Each list has its own ListMasterAdapter; onInit sets the bk list to GONE, so the tj list is
	 * the one on screen.
	 */
	ListView mListView_tj;
	ListView mListView_bk;
	ListMasterAdapter adapter_tj;
	ListMasterAdapter adapter_bk;
	/**
	 * Footer spinner row: shown when a scroll listener requests a page, hidden by the next-page
	 * refresh or when load_handler drops a stale page.
	 */
	RelativeLayout rlay_listmain_footer;
	FrameLayout flay_listmain_zfhint;
	
	//控件
	RadioButton chk_framebksort_all; 
	RadioButton chk_framebksort_a;
	RadioButton chk_framebksort_b;
	RadioButton chk_framebksort_c;
	RadioButton chk_framebksort_d;
	RadioButton chk_framebksort_e;
	RadioButton chk_framebksort_f;
	RadioButton chk_framebksort_g;
	RadioButton chk_framebksort_h;
	RadioButton chk_framebksort_i;
	RadioButton chk_framebksort_j;
	RadioButton chk_framebksort_k;
	RadioButton chk_framebksort_l;
	
	/**
	 * Sent by both full-refresh methods to hide the loading overlay; its value stays clear of the
	 * request codes 1, 2, 5, 10 and 11 that load_handler also switches on.
	 */
	private final int MSG_LOADBK=99; 
	private final int RETURN_CITY_CODE=100;
	
	/**
	 * Drives the pull-to-refresh cycle on the main thread: MSG_LOADING starts a tj page-1 refresh
	 * with the current sort code, and MSG_LOADED resets the pull header.
	 */
	private Handler pull_mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case MSG_LOADING: //刷新			
				load_Thread(10,true,c_cur_tmp_sort_bk,"1","");
				// The header reset is scheduled a fixed 1000 ms after the request starts, not when
				// data arrives, so the header can close before or after the list refills; it still
				// arrives when load_Thread finds no network and starts nothing.
				sendEmptyMessageDelayed(MSG_LOADED,1000);
				break;
			case MSG_LOADED: //加载完成
				pull_dataloaded();				
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView; Android throws if a window feature is requested after
		// the content view exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//屏幕标题去掉
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmain);
		pubapplication.getInstance().addActivity(this);
		// On API levels above 10, the thread policy logs disk and network access made on the main
		// thread, and the VM policy logs a leaked SQLite object and then kills the process.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// getExtras returns null when the activity is launched without extras; the empty Bundle
		// lets both reads fall back to their supplied defaults instead of dereferencing null.
		Bundle bundle = getIntent().getExtras()==null ? new Bundle() : getIntent().getExtras();
		c_afferent_type = bundle.getString("c_in_type","");
		c_afferent_value = bundle.getString("c_in_value","");
		((pubapplication) this.getApplication()).c_pub_wzhb_zfvalue="0";
		// All view wiring and the first data request run after setContentView, because every
		// findViewById in onInit needs the inflated layout.
		onInit();
	}
	
	/**
	 * Builds the screen in order: three overlays, header and footer controls, both lists with
	 * their click, scroll and long-press listeners, and finally the first tj load with an empty
	 * sort code.
	 */
	private void onInit() {
		// Each overlay is added to the root RelativeLayout at full size and then hidden; a child
		// added later draws over earlier ones, so the circle hint sits above the sort panel, which
		// sits above the loading overlay.
		loadshowFramelayout = (View)super.getLayoutInflater().inflate(R.layout.loadshow,null);
		RelativeLayout listmain_RLayout=(RelativeLayout)findViewById(R.id.listmain_RLayout);
		listmain_RLayout.addView(loadshowFramelayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		bksortFramelayout = (View)super.getLayoutInflater().inflate(R.layout.framebksort,null);
		listmain_RLayout.addView(bksortFramelayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bksortFramelayout.setVisibility(View.GONE);
		onSortInit();
		
		circlehintFramelayout = (View)super.getLayoutInflater().inflate(R.layout.framecirclehint,null);
		listmain_RLayout.addView(circlehintFramelayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		circlehintFramelayout.setVisibility(View.GONE);		
		onCircleInit();
				
		//初始化
		rlay_listmain_footer=(RelativeLayout)findViewById(R.id.rlay_listmain_footer);
		rlay_listmain_footer.setVisibility(View.GONE);
		
		flay_listmain_zfhint=(FrameLayout)findViewById(R.id.flay_listmain_zfhint);
		flay_listmain_zfhint.setVisibility(View.GONE);
		
		// TOP_SHOW_HEIGHT is a static field on PullRefreshLayout, so it is set here before the
		// layout is looked up and set again in onResume.
		PullRefreshLayout.TOP_SHOW_HEIGHT=getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
		mPullLayout = (PullRefreshLayout)findViewById(R.id.pull_container_listmain);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		
		//重新绑定控件
		//进度条Progress
		mProgress = findViewById(android.R.id.progress);
		//刷新指示器
		mActionImage = findViewById(android.R.id.icon);
		//用户提示
		mActionText =(TextView) findViewById(R.id.pull_note);
		//时间提示
		mTimeText = (TextView)findViewById(R.id.refresh_time);
		//初始化界面元素
		mActionText.setText(R.string.note_pull_down);
		
		//排序和返回按钮
		ImageView img_listmain_sort = (ImageView)findViewById(R.id.img_listmain_sort);
		// Only opens the sort panel; the chosen sort takes effect when the panel's confirm button
		// is pressed.
		img_listmain_sort.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				bksortFramelayout.setVisibility(View.VISIBLE);			
			}
		});
		
		ImageView img_listmainrw_return = (ImageView)findViewById(R.id.img_listmain_return);
		img_listmainrw_return.setVisibility(View.INVISIBLE);
		img_listmainrw_return.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				finish();
			}
			
		});
		
		ImageView img_listmain_hintdel = (ImageView)findViewById(R.id.img_listmain_hintdel);
		img_listmain_hintdel.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				flay_listmain_zfhint.setVisibility(View.GONE);
			}
		});

		//底部LinearLayout
		LinearLayout lay_listmain_foot_main = (LinearLayout)findViewById(R.id.lay_listmain_foot_main);
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing UserMain instance to the front instead
		// of stacking a new one; the other footer targets use the same flag.
		lay_listmain_foot_main.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent mainIntent = new Intent(Listmain.this, UserMain.class);
				Bundle bundle = new Bundle();
				//---用bundle存放数据---
				bundle.putString("c_in_type", "");
				bundle.putString("c_in_value", "");
				mainIntent.putExtras(bundle);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Listmain.this.startActivity(mainIntent);
			}
			
		});
		
		LinearLayout lay_listmain_foot_rw = (LinearLayout)findViewById(R.id.lay_listmain_foot_rw);
		TextView txt_listmain_foot_rw = (TextView)findViewById(R.id.txt_listmain_foot_rw);
		// The footer label is switched only at creation; the click handler rechecks the flag on
		// every tap, so a flag that changes later affects navigation but not this text.
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>=0){
			txt_listmain_foot_rw.setText(getResources().getString(R.string.nav_main_rwa));
		}
		// Three outcomes: when c_cur_dhcd_flag contains "|rw|" it opens ListmainRW; otherwise a
		// user who is not logged in (c_pub_cur_user of length 0) gets a toast, and a logged-in
		// user gets the survey page only when c_cur_adcoop contains "3".
		lay_listmain_foot_rw.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>=0){
					Intent startMain = new Intent(Listmain.this, ListmainRW.class);
					startMain.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					Listmain.this.startActivity(startMain);								
				} else {
					if(((pubapplication)getApplication()).c_pub_cur_user.length()==0) {
						((pubapplication)getApplication()).showpubToast("请先登录注册！");
					} else {
						if(((pubapplication)getApplication()).c_cur_adcoop.indexOf("3")>=0) {
							String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
							if(tmp_weburl.length()==0)
							{
								tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
							}
							// Built as base + c_adcoop_dwj_url + "?c_app=a" + name_lm +
							// "&cuserno=" + user; for base B, path /p, name_lm N and user u this
							// gives B/p?c_app=aN&cuserno=u. The base falls back to
							// c_pub_webdomain_m when c_pub_cur_webmain_m has length 0.
							tmp_weburl=tmp_weburl+((pubapplication)getApplication()).c_adcoop_dwj_url
									+"?c_app=a"+getResources().getString(R.string.name_lm)
									+"&cuserno="+((pubapplication)getApplication()).c_pub_cur_user;
							callopenwebtwo(tmp_weburl);
						} else {
							((pubapplication)getApplication()).showpubToast("对不起，暂时关闭有奖问卷内容。");
						}
					}
				}
			}
			
		});
		
		LinearLayout lay_listmain_foot_my = (LinearLayout)findViewById(R.id.lay_listmain_foot_my);
		lay_listmain_foot_my.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent mainIntent=new Intent();
				mainIntent.setClass(Listmain.this,UserMonery.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
				Listmain.this.startActivity(mainIntent);
			}
			
		});
		//listview
		mListView_bk = (ListView)findViewById(R.id.lview_listmain); 
		mListView_bk.setVisibility(View.GONE);
		// 判断填充数据
		adapter_bk = new ListMasterAdapter(null,
				this, mListView_bk,null,loadshowFramelayout, "", 
				((pubapplication)getApplication()).c_pub_cur_displaymetrics,((pubapplication)getApplication()));
		mListView_bk.setAdapter(adapter_bk); 	
		// An item opens something only when its id is non-empty and its list_model_sort is 1; the
		// article opens in coopwebmain, with the author details and share settings passed as
		// extras.
		mListView_bk.setOnItemClickListener(new OnItemClickListener(){
			
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				// Adapter positions run from 0 to getCount()-1, so a position equal to getCount()
				// lies past the adapter's items and is ignored.
				if(position==adapter_bk.getCount()) return; //点击最后一个item时
				ListViewModel model_wz = (ListViewModel) adapter_bk.getItem(position);
				if(model_wz.list_model_id.length()>0)
				{
					switch(model_wz.list_model_sort)
					{
						case 1: //百科
							if(((pubapplication)getApplication()).isNetworkAvailable()){
								closeloadshowpar(true);
								Intent intent=new Intent();
								intent.setClass(Listmain.this,coopwebmain.class);
								Bundle bundle = new Bundle();
								String tmp_domain=((pubapplication)getApplication()).c_cur_wzshow_domain;
								if(tmp_domain.length()==0)
								{
									tmp_domain=((pubapplication)getApplication()).c_pub_webdomain_m;
								}
								String tmp_wzurl="";
								// c_cur_infoshowfs picks the URL form. With domain D, id 57, user
								// u and name_lm N, a value of 1 gives
								// D/wenzhang/info.asp?c_id=57&c_zid=u&c_app=aN, and any other
								// value gives D/wenzhang/info_57_u~aN.html. When no user is logged
								// in, the c_zid or _u part is left out.
								if(((pubapplication)getApplication()).c_cur_infoshowfs==1) {
									tmp_wzurl=tmp_domain+"/wenzhang/info.asp?c_id="+model_wz.list_model_id;
									if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
										tmp_wzurl=tmp_wzurl+"&c_zid="+((pubapplication)getApplication()).c_pub_cur_user;
									}	
									tmp_wzurl=tmp_wzurl+"&c_app=a"+getResources().getString(R.string.name_lm);
								} else {
									tmp_wzurl=tmp_domain+"/wenzhang/info_"+model_wz.list_model_id;
									if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
										tmp_wzurl=tmp_wzurl+"_"+((pubapplication)getApplication()).c_pub_cur_user;
									}
									tmp_wzurl=tmp_wzurl+"~a"+getResources().getString(R.string.name_lm);
									tmp_wzurl=tmp_wzurl+".html";	
								}
								bundle.putString("c_cur_url",tmp_wzurl);
								bundle.putString("c_cur_user",model_wz.list_model_user);
								bundle.putString("c_cur_username",model_wz.list_model_username);
								bundle.putString("c_cur_userpic",model_wz.list_model_userpic);
								bundle.putString("c_cur_usersex",model_wz.list_model_usersex);
								bundle.putString("c_cur_area",model_wz.list_model_area);
								bundle.putString("c_cur_areaname",model_wz.list_model_areaname);
								bundle.putString("c_cur_wzgrade",""+model_wz.list_model_desc);
								//分享用
								bundle.putInt("c_share",1);
								bundle.putString("c_share_pic",model_wz.list_model_pic);
								// list_model_lb must hold a decimal integer; otherwise
								// Integer.valueOf throws NumberFormatException and the click ends
								// before startActivity.
								bundle.putInt("c_share_sort",Integer.valueOf(model_wz.list_model_lb));
								bundle.putInt("c_share_ms",model_wz.list_model_isms);
								intent.putExtras(bundle);
								startActivity(intent);
								// The overlay shown before building the intent is hidden one
								// second after the new activity starts, through closeloadshowpar's
								// delayed runnable.
								closeloadshowpar(false);
							} else {
								((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
							}
							break;
					}					
				}
			}
						
		});
		// Requests the next bk page when the visible end plus pubapplication.c_tmp_listitem_nonum
		// reaches the current threshold; both bk refresh methods reset that shared counter to 0
		// before parsing.
		mListView_bk.setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int _firstItem, int _count, int _totalCount) {
				// 数据为空或者为0时。如果想要正常显示下拉刷新，一定要考虑到ListView数据还没有初始化的情况。
				int _lastItem = _firstItem + _count;// 算出最后一项
				// Requiring _lastItem and _totalCount to be positive skips callbacks that arrive
				// before the list has data. Example: with nonum 0 and threshold 20, a first index
				// of 12 and 8 visible rows give 20 >= 20, so page 2 is requested and the threshold
				// moves to 40.
				if (_lastItem > 0 && _totalCount > 0 
						&& (((pubapplication)getApplication()).c_tmp_listitem_nonum+_lastItem) >= m_cur_listitemcount_bk && endOfAlbums_bk == false) {
					if (m_cur_listitem_bk != _lastItem && ((pubapplication) getApplication()).isNetworkAvailable()) {
						m_cur_listitem_bk = _lastItem;
						rlay_listmain_footer.setVisibility(View.VISIBLE);
						// 当一次请求后再次读取数据不成功时，将不再重新请求数据页。
						m_cur_listitemcount_bk = m_cur_listitemcount_bk + 20;
						coefficient_bk = coefficient_bk + 1;
						load_Thread(2,false,c_cur_tmp_sort_bk,String.valueOf(coefficient_bk),"");
					}
				}
			}
		});
		
		// The long-press re-grade/delete menu is attached only when the logged-in name matches one
		// of the four illegal_*user string resources, ignoring case; for any other user no
		// long-press listener is set.
		if(((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_auser))
				||((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_buser))
				||((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_cuser))
				||((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_duser))) 
		{
			mListView_bk.setOnItemLongClickListener(new OnItemLongClickListener() {

				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					ListViewModel model_wz = (ListViewModel) adapter_bk.getItem(position);
					if(model_wz.list_model_id.length()>0)
					{
						deluserlistselect(model_wz.list_model_id,model_wz.list_model_user,1);
					}
					return true;
				}
				
			});	
		}		
		// 判断填充数据
		mListView_tj = (ListView)findViewById(R.id.lview_listmain_tj); 
		adapter_tj = new ListMasterAdapter(null,
				this, mListView_tj,null,loadshowFramelayout, "", 
				((pubapplication)getApplication()).c_pub_cur_displaymetrics,((pubapplication)getApplication()));
		mListView_tj.setAdapter(adapter_tj); 	
		// Same handling as the bk list's click listener, reading from adapter_tj instead.
		mListView_tj.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				if(position==adapter_tj.getCount()) return; //点击最后一个item时
				ListViewModel model_wz = (ListViewModel) adapter_tj.getItem(position);
				if(model_wz.list_model_id.length()>0)
				{
					switch(model_wz.list_model_sort)
					{
						case 1: //百科
							if(((pubapplication)getApplication()).isNetworkAvailable()){
								closeloadshowpar(true);
								Intent intent=new Intent();
								intent.setClass(Listmain.this,coopwebmain.class);
								Bundle bundle = new Bundle();
								String tmp_domain=((pubapplication)getApplication()).c_cur_wzshow_domain;
								if(tmp_domain.length()==0)
								{
									tmp_domain=((pubapplication)getApplication()).c_pub_webdomain_m;
								}
								String tmp_wzurl="";
								if(((pubapplication)getApplication()).c_cur_infoshowfs==1) {
									tmp_wzurl=tmp_domain+"/wenzhang/info.asp?c_id="+model_wz.list_model_id;
									if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
										tmp_wzurl=tmp_wzurl+"&c_zid="+((pubapplication)getApplication()).c_pub_cur_user;
									}	
									tmp_wzurl=tmp_wzurl+"&c_app=a"+getResources().getString(R.string.name_lm);
								} else {
									tmp_wzurl=tmp_domain+"/wenzhang/info_"+model_wz.list_model_id;
									if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
										tmp_wzurl=tmp_wzurl+"_"+((pubapplication)getApplication()).c_pub_cur_user;
									}
									tmp_wzurl=tmp_wzurl+"~a"+getResources().getString(R.string.name_lm);
									tmp_wzurl=tmp_wzurl+".html";	
								}
								bundle.putString("c_cur_url",tmp_wzurl);
								bundle.putString("c_cur_user",model_wz.list_model_user);
								bundle.putString("c_cur_username",model_wz.list_model_username);
								bundle.putString("c_cur_userpic",model_wz.list_model_userpic);
								bundle.putString("c_cur_usersex",model_wz.list_model_usersex);
								bundle.putString("c_cur_area",model_wz.list_model_area);
								bundle.putString("c_cur_areaname",model_wz.list_model_areaname);
								bundle.putString("c_cur_wzgrade",""+model_wz.list_model_desc);
								//分享用
								bundle.putInt("c_share",1);
								bundle.putString("c_share_pic",model_wz.list_model_pic);
								bundle.putInt("c_share_sort",Integer.valueOf(model_wz.list_model_lb));
								bundle.putInt("c_share_ms",model_wz.list_model_isms);
								intent.putExtras(bundle);
								startActivity(intent);
								closeloadshowpar(false);
							} else {
								((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
							}
							break;
					}					
				}
			}		
		});
		
		// Unlike the bk listener, this one ignores c_tmp_listitem_nonum and fires only when the
		// visible end equals the threshold exactly.
		mListView_tj.setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int _firstItem, int _count, int _totalCount) {
				// 数据为空或者为0时。如果想要正常显示下拉刷新，一定要考虑到ListView数据还没有初始化的情况。
				int _lastItem = _firstItem + _count;// 算出最后一项
				// Example: with threshold 20, a first index of 12 and 8 visible rows give 20, so
				// page 2 is requested with the current sort code, the footer appears and the
				// threshold becomes 40; a callback reporting 22 does not match and requests
				// nothing.
				if (_lastItem > 0 && _totalCount > 0 
						&& _lastItem == m_cur_listitemcount_tj && endOfAlbums_tj == false) {
					if (m_cur_listitem_tj != _lastItem && ((pubapplication) getApplication()).isNetworkAvailable()) {
						m_cur_listitem_tj = _lastItem;
						rlay_listmain_footer.setVisibility(View.VISIBLE);
						// 当一次请求后再次读取数据不成功时，将不再重新请求数据页。
						m_cur_listitemcount_tj = m_cur_listitemcount_tj + 20;
						coefficient_tj = coefficient_tj + 1;
						load_Thread(11,false,c_cur_tmp_sort_bk,String.valueOf(coefficient_tj),"");
					}
				}
			}
		});
		
		if(((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_auser))
				||((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_buser))
				||((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_cuser))
				||((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_duser))) 
		{
			mListView_tj.setOnItemLongClickListener(new OnItemLongClickListener() {

				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					ListViewModel model_wz = (ListViewModel) adapter_tj.getItem(position);
					if(model_wz.list_model_id.length()>0)
					{
						deluserlistselect(model_wz.list_model_id,model_wz.list_model_user,1);
					}
					return true;
				}
				
			});	
		}		
		// First load: the tj list, page 1, with an empty sort code and the loading overlay shown.
		load_Thread(10,true,"","1","");
	}
	/**
	 * Wires the sort panel: each radio button stores a sort code in c_cur_tmp_sort_bk, and only
	 * the confirm button uses that code to reload.
	 */
	private void onSortInit(){
		TextView btn_no_framebksort=(TextView)bksortFramelayout.findViewById(R.id.txt_no_framebksort);
		btn_no_framebksort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				bksortFramelayout.setVisibility(View.GONE);
			}
		});
		ImageView bth_del_framebksort=(ImageView)bksortFramelayout.findViewById(R.id.bth_del_framebksort);
		bth_del_framebksort.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				bksortFramelayout.setVisibility(View.GONE);
			}
		});
		
		//设置点击对象
		chk_framebksort_all=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_all);
		// Each radio handler first unchecks all thirteen buttons through setradiofalg and then
		// checks itself, so exactly one stays checked. The stored code is "" for all, "1" through
		// "10" for a to j, then "12" and "13".
		chk_framebksort_all.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_all.setChecked(true);
				c_cur_tmp_sort_bk="";
			}
		});
		
		chk_framebksort_a=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_a);
		chk_framebksort_a.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_a.setChecked(true);
				c_cur_tmp_sort_bk="1";
			}
		});
		
		chk_framebksort_b=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_b);
		chk_framebksort_b.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_b.setChecked(true);
				c_cur_tmp_sort_bk="2";
			}
		});
		
		chk_framebksort_c=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_c);
		chk_framebksort_c.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_c.setChecked(true);
				c_cur_tmp_sort_bk="3";
			}
		});
		
		chk_framebksort_d=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_d);
		chk_framebksort_d.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_d.setChecked(true);
				c_cur_tmp_sort_bk="4";
			}
		});
		
		chk_framebksort_e=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_e);
		chk_framebksort_e.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_e.setChecked(true);
				c_cur_tmp_sort_bk="5";
			}
		});
		
		chk_framebksort_f=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_f);
		chk_framebksort_f.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_f.setChecked(true);
				c_cur_tmp_sort_bk="6";
			}
		});
		
		chk_framebksort_g=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_g);
		chk_framebksort_g.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_g.setChecked(true);
				c_cur_tmp_sort_bk="7";
			}
		});
		
		chk_framebksort_h=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_h);
		chk_framebksort_h.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_h.setChecked(true);
				c_cur_tmp_sort_bk="8";
			}
		});
		
		chk_framebksort_i=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_i);
		chk_framebksort_i.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_i.setChecked(true);
				c_cur_tmp_sort_bk="9";
			}
		});
		
		chk_framebksort_j=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_j);
		chk_framebksort_j.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_j.setChecked(true);
				c_cur_tmp_sort_bk="10";
			}
		});
		
		chk_framebksort_k=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_k);
		chk_framebksort_k.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_k.setChecked(true);
				c_cur_tmp_sort_bk="12";
			}
		});
		
		chk_framebksort_l=(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_l);
		chk_framebksort_l.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framebksort_l.setChecked(true);
				c_cur_tmp_sort_bk="13";
			}
		});
		
		Button btn_framebksort_queren=(Button)bksortFramelayout.findViewById(R.id.btn_framebksort_queren);
		// Reloads the tj list from page 1 with the chosen code, which also stays in
		// c_cur_tmp_sort_bk for later pull refreshes and next pages. Closing the panel with either
		// of the other two buttons keeps the stored code without reloading.
		btn_framebksort_queren.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				load_Thread(10,true,c_cur_tmp_sort_bk,"1","");
				bksortFramelayout.setVisibility(View.GONE);
			}
		});	
	}
	/**
	 * Unchecks every sort radio button; each caller checks one afterwards.
	 */
	private void setradiofalg()
	{
		chk_framebksort_all.setChecked(false);
		chk_framebksort_a.setChecked(false);
		chk_framebksort_b.setChecked(false);
		chk_framebksort_c.setChecked(false);
		chk_framebksort_d.setChecked(false);
		chk_framebksort_e.setChecked(false);
		chk_framebksort_f.setChecked(false);
		chk_framebksort_g.setChecked(false);
		chk_framebksort_h.setChecked(false);
		chk_framebksort_i.setChecked(false);
		chk_framebksort_j.setChecked(false);
		chk_framebksort_k.setChecked(false);
		chk_framebksort_l.setChecked(false);
	}
	
	/**
	 * Wires the circle-hint overlay: its close icon hides it, and when the network is available
	 * its body opens a help page in webmain, hides the overlay and sets c_tmp_ispyq_open.
	 */
	private void onCircleInit(){
		ImageView bth_del_framecirclehint=(ImageView)circlehintFramelayout.findViewById(R.id.bth_del_framecirclehint);
		bth_del_framecirclehint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				circlehintFramelayout.setVisibility(View.GONE);
			}
		});
		RelativeLayout rlay_framecirclehint_hint=(RelativeLayout)circlehintFramelayout.findViewById(R.id.rlay_framecirclehint_hint);
		rlay_framecirclehint_hint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).isNetworkAvailable()){
					String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
					if(tmp_weburl.length()==0)
					{
						tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
					}
					// Built as base + c_wyx_help_pyqsm + "?c_lm=" + name_lm + "&user=" + user,
					// with the same fallback base as the survey link; callopenweb gets zoom 0,
					// share 0 and empty share fields.
					String tmp_url=tmp_weburl
							+((pubapplication)getApplication()).c_wyx_help_pyqsm
							+"?c_lm="+getResources().getString(R.string.name_lm)+"&user=" + ((pubapplication)getApplication()).c_pub_cur_user;						
					callopenweb(tmp_url,0,0,"","","",0);
					circlehintFramelayout.setVisibility(View.GONE);	
					c_tmp_ispyq_open=true;
				}
			}
		});
	}
	
	//刷新微吧列表
	private void refreshbklistview(String tmp_xml) {
		// Full bk refresh on the main thread: clears the adapter and resets paging to page 1 with
		// threshold 20 before parsing, so the scroll listener counts again from the new rows.
		adapter_bk.clean();
		coefficient_bk = 1;// 每页数据量=coefficient*size;
		m_cur_listitem_bk = 0;// 防止重复加载
		m_cur_listitemcount_bk = 20;
		((pubapplication)getApplication()).c_tmp_listitem_nonum=0;
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_xml,"20",1,adapter_bk);
		// Read right after webbaikedatatoxml and copied into endOfAlbums_bk, which stops further
		// bk page requests while it is true.
		endOfAlbums_bk=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_bk.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		
		// Hides the loading overlay through load_handler's MSG_LOADBK case, which delays the hide
		// by one second.
		Message msg=new Message();
		msg.what=MSG_LOADBK;
		load_handler.sendMessage(msg);	
	}
	/**
	 * Next bk page: parses into the same adapter without clearing it or touching the paging
	 * counters, which the scroll listener has already advanced, then hides the footer spinner.
	 */
	private void refreshbknextlistview(String tmp_xml) {
		((pubapplication)getApplication()).c_tmp_listitem_nonum=0;
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_xml,"20",1,adapter_bk);
		endOfAlbums_bk=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_bk.notifyDataSetChanged();
		rlay_listmain_footer.setVisibility(View.GONE);
	}
	//刷新微头条列表
	private void refreshtjlistview(String tmp_xml) {
		// Full tj refresh with the same steps as refreshbklistview, except that
		// c_tmp_listitem_nonum is left alone; only the bk scroll check reads it.
		adapter_tj.clean();
		coefficient_tj = 1;// 每页数据量=coefficient*size;
		m_cur_listitem_tj = 0;// 防止重复加载
		m_cur_listitemcount_tj = 20;
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_xml,"20",1,adapter_tj);
		endOfAlbums_tj=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_tj.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		
		Message msg=new Message();
		msg.what=MSG_LOADBK;
		load_handler.sendMessage(msg);	
	}
	/**
	 * Next tj page: parses into adapter_tj without clearing it, updates the end flag and hides the
	 * footer spinner.
	 */
	private void refreshtjnextlistview(String tmp_xml) {
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_xml,"20",1,adapter_tj);
		endOfAlbums_tj=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_tj.notifyDataSetChanged();
		rlay_listmain_footer.setVisibility(View.GONE);
	}
	
	//调整或删除列表数据
	private boolean deluserlistdata(String tmp_lb, String tmp_user, String tmp_id,String tmp_fs) {
		// Called only from load_Thread's worker (request code 5), so the blocking POST stays off
		// the main thread. Returns true only when the reply equals "1", ignoring case;
		// "http_error_400", any other reply, or a swallowed exception all give false.
		boolean tmp_return=false;
		try {
			// c_ac is the lower-case MD5 of a fixed prefix, the category and GetNowDate(1); the
			// same date form is also sent as c_acdate.
			String c_ac = MD5.lowMD5("ixvevio_delpuddata_"+ tmp_lb + ((pubapplication)getApplication()).GetNowDate(1));
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_uid", tmp_user);
			map.put("c_id", tmp_id);
			map.put("c_fs", tmp_fs);
			map.put("c_ac", c_ac);
			map.put("c_acdate", ((pubapplication)getApplication()).GetNowDate(1));
			String tmp_domain=((pubapplication)getApplication()).c_cur_wzshow_domain;
			if(tmp_domain.length()==0)
			{
				tmp_domain=((pubapplication)getApplication()).c_pub_webdomain_m;
			}
			// The endpoint is the article-display domain, or c_pub_webdomain_m when that is empty,
			// followed by c_del_pubdata_m_url.
			String returnid = pubfunc.sendPostRequest(tmp_domain
					+ ((pubapplication)getApplication()).c_del_pubdata_m_url, map, "utf-8",6);
			if (returnid.equalsIgnoreCase("http_error_400")) {
				((pubapplication)getApplication()).showpubToast(getResources()
						.getString(R.string.net_loaderror));
			} else {
				if(returnid.equalsIgnoreCase("1")) {
					((pubapplication)getApplication()).showpubToast("恭喜，操作成功！");
					tmp_return=true;
				} else {
					((pubapplication)getApplication()).showpubToast("对不起，操作失败！");
				}
			}
		} catch (Exception e) {

		}
		return tmp_return;
	}
	
	/**
	 * Stores the chosen item's id and user in fields, because the dialog listener starts
	 * load_Thread and the worker reads them from there rather than from parameters.
	 */
	private void deluserlistselect(String tmp_id,String tmp_user,int tmp_lb)
	{
		tmp_curdelid=tmp_id;
		tmp_curdeluser=tmp_user;
		String[] choices = { "文章降至★", "文章升至★★", "删除该文章"  };
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_menu_more)
				.setTitle("微任务")
				.setItems(choices, userdel_select)
				.setNegativeButton(R.string.quxiao_btn,new DialogInterface.OnClickListener() {
							
					public void onClick(DialogInterface dialog,int which) {
					}						
				}).create();
		dialog.show();						
	}
	/**
	 * Maps the dialog choice to the tmp_fs code sent to the server: item 0 sends "1", item 1 sends
	 * "2" and item 2 sends "0". Each choice first requires a logged-in user.
	 */
	private DialogInterface.OnClickListener userdel_select = new  DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int which) {
			switch(which)
			{
				case 0: //降至一星
					if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
						load_Thread(5,true,"","1","1");
					} else {
						((pubapplication)getApplication()).showpubToast("您还没有登陆，不能操作！");
					}
					break;
				case 1: //升至二星
					if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
						load_Thread(5,true,"","1","2");
					} else {
						((pubapplication)getApplication()).showpubToast("您还没有登陆，不能操作！");
					}
					break;
				case 2: //删除
					if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
						load_Thread(5,true,"","1","0");
					} else {
						((pubapplication)getApplication()).showpubToast("您还没有登陆，不能操作！");
					}
					break;
			}
		}
	};
	//自定义子线程用于数据的更新
	//tmp_fs 0删除 1降至一星 2升至二星
	private void load_Thread(final int tmp_lb, final boolean tmp_load,final String tmp_sort,
			final String tmp_page,final String tmp_fs) { 
		// Starts a worker only when the network is available; otherwise it shows a toast and
		// changes no state, so neither the generation counters nor the overlay change. When
		// tmp_load is true the loading overlay is shown first.
		if(((pubapplication)getApplication()).isNetworkAvailable()){
		if (tmp_load) {
			//加载提示
			closeloadshowpar(true);
		}
		// Full refreshes (codes 1 and 10) reopen paging and raise their list's generation before
		// the thread starts, so any next-page reply already in flight for that list carries an
		// older generation.
		if(tmp_lb==1)
		{
			endOfAlbums_bk = false;
			m_load_generation_bk++;
		}
		if(tmp_lb==10)
		{
			endOfAlbums_tj = false;
			m_load_generation_tj++;
		}
		// Codes below 10 belong to the bk list and the rest to the tj list, so code 5 carries the
		// bk generation, which load_handler does not check for that code.
		final int tmp_gen = tmp_lb < 10 ? m_load_generation_bk : m_load_generation_tj;
		Thread t=new Thread(new Runnable(){ 
			public void run() {
			// Gives this new thread its own Looper, which it quits before exiting; loop() is never
			// run, so the thread ends right after posting its one Message.
			Looper.prepare();
			String cur_tmp_returnxml="";
			//创建message对象
			Message msg=new Message();
			msg.what=tmp_lb;
			msg.arg1=tmp_gen;
			//创建Bundle对象，用于存放下载主页的数据
			Bundle bundle=new Bundle();
			switch(tmp_lb){
			case 1: // 微吧刷新
			case 2: // 微吧下一页
				((pubapplication)getApplication()).c_old_wzshow_domain=((pubapplication)getApplication()).c_cur_wzshow_domain;
				// Up to three fetch attempts: each later call runs only when the previous one
				// returned an empty string and changes only the last two arguments. An empty
				// result after all three is still posted, so the refresh method receives an empty
				// string.
				cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("17",
						tmp_sort,"", "","1","0","", "","20",tmp_page,0,"");
				if(cur_tmp_returnxml.length()<1){
					cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("17",
							tmp_sort,"", "","1","0","", "","20",tmp_page,0,"1");
					if(cur_tmp_returnxml.length()<1){
						cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("17",
								tmp_sort,"", "","1","0","", "","20",tmp_page,1,"2");
					}
				}

				bundle.putString("msg_a", cur_tmp_returnxml);
				msg.setData(bundle);
				// A full bk refresh that gets nothing sets the flag that makes onResume reload.
				if(tmp_lb==1 && cur_tmp_returnxml.length()==0){
					c_tmp_is_nolist_flag=true;
				}
				break;
			case 5: //删除数据
				// Uses tmp_curdeluser and tmp_curdelid stored by deluserlistselect, with category
				// "3"; a false result adds this failure toast after any toast shown inside
				// deluserlistdata.
				boolean tmp_return = deluserlistdata("3",tmp_curdeluser,tmp_curdelid,tmp_fs);
				if(!tmp_return){
					((pubapplication)getApplication()).showpubToast("删除失败！可能无法链接服务器。");
				}
				break;
			case 10: // 微头条刷新
			case 11: // 微头条下一页
				((pubapplication)getApplication()).c_old_wzshow_domain=((pubapplication)getApplication()).c_cur_wzshow_domain;
				cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("17",
						tmp_sort,"", "1","2","1","", "","20",tmp_page,0,"");
				if(cur_tmp_returnxml.length()<1){
					cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("17",
							tmp_sort,"", "1","2","1","", "","20",tmp_page,0,"1");
					if(cur_tmp_returnxml.length()<1){
						cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("17",
								tmp_sort,"", "1","2","1","", "","20",tmp_page,1,"2");
					}
				}

				bundle.putString("msg_a", cur_tmp_returnxml);
				msg.setData(bundle);
				if(tmp_lb==10 && cur_tmp_returnxml.length()==0){
					c_tmp_is_nolist_flag=true;
				}
				break;
			}
			// load_handler was created on the main thread, so posting to it moves all adapter and
			// view changes there; code 5 posts a Message with no data.
			load_handler.sendMessage(msg);
			Looper.myLooper().quit();
		}
		});
		t.start();
		} else {
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	
	/**
	 * Opens tmp_url in coopwebmain with empty author fields, grade "0" and sharing on with no
	 * picture, or shows a toast when offline.
	 */
	private void callopenwebtwo(String tmp_url) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			Intent intent = new Intent();
			intent.setClass(Listmain.this, coopwebmain.class);
			Bundle bundle = new Bundle();
			bundle.putString("c_cur_url", tmp_url);
			bundle.putString("c_cur_user", "");
			bundle.putString("c_cur_username", "");
			bundle.putString("c_cur_userpic", "");
			bundle.putString("c_cur_usersex", "");
			bundle.putString("c_cur_area", "");
			bundle.putString("c_cur_areaname", "");
			bundle.putString("c_cur_wzgrade", "0");
			bundle.putInt("c_share",1);
			bundle.putString("c_share_pic","");
			bundle.putInt("c_share_sort",0);
			bundle.putInt("c_share_ms",0);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}
	
	/**
	 * Opens c_url in webmain with the given zoom and share settings and share URL, name and text,
	 * or shows a toast when offline.
	 */
	private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,
			String tmp_s_name,String tmp_s_text,int tmp_fh)
	{
		if(((pubapplication)getApplication()).isNetworkAvailable()){
			Intent intent=new Intent();
			intent.setClass(Listmain.this,webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom",tmp_z);
			bundle.putInt("c_share",tmp_s);
			bundle.putString("c_cur_url",c_url);
			bundle.putString("c_share_url",tmp_s_url);
			bundle.putString("c_share_name",tmp_s_name);
			bundle.putString("c_share_text",tmp_s_text);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	//调用 handler等待主线程操作
	Handler load_handler=new Handler(){
		// Runs on the main thread for every worker reply. Full refreshes (codes 1 and 10) are
		// always applied; next pages (codes 2 and 11) are applied only while msg.arg1 still equals
		// that list's current generation.
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					//刷新列表
					String tmp_xml=msg.getData().getString("msg_a");
					refreshbklistview(tmp_xml);
					break;
				case 2: //下一页
					String tmp_xml2=msg.getData().getString("msg_a");
					// Example: a page-2 request starts with generation 1, then a pull refresh
					// raises it to 2; when page 2 arrives, its arg1 of 1 no longer matches, so the
					// rows are dropped and only the footer is hidden, leaving the state the
					// refresh set.
					if (msg.arg1!=m_load_generation_bk) { rlay_listmain_footer.setVisibility(View.GONE); break; }
					refreshbknextlistview(tmp_xml2);
					break;
				case 5: //删除数据
					closeloadshowpar(false);
					break;
				case 10:
					//刷新列表
					String tmp_xml0=msg.getData().getString("msg_a");
					refreshtjlistview(tmp_xml0);
					break;
				case 11: //下一页
					String tmp_xml11=msg.getData().getString("msg_a");
					if (msg.arg1!=m_load_generation_tj) { rlay_listmain_footer.setVisibility(View.GONE); break; }
					refreshtjnextlistview(tmp_xml11);
					break;
				case MSG_LOADBK:
					closeloadshowpar(false);
					break;
			}
		}
	};
	
	/**
	 * true shows the loading overlay at once; false hides it after 1000 ms through a new Handler
	 * bound to the calling thread's Looper, and every call in this class comes from the main
	 * thread.
	 */
	private void closeloadshowpar(boolean b_flag)
	{
		if(b_flag){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			Handler delay_handler = new Handler();
			delay_handler.postDelayed(new Runnable() {
		    public void run() {
		    	loadshowFramelayout.setVisibility(View.GONE);
		    	return;
		    }
			}, 1000);						
		}
	}
	
	@Override
	protected void onResume() {
		// Re-applied on every resume because TOP_SHOW_HEIGHT is static and shared by every
		// PullRefreshLayout.
		PullRefreshLayout.TOP_SHOW_HEIGHT=getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		((pubapplication)getApplication()).c_cur_baike_wzid = "";
		((pubapplication)getApplication()).c_cur_baike_wztitle = "";
		// Clears the flag before reloading, so the tj list is reloaded once per empty result
		// rather than on every resume.
		if(c_tmp_is_nolist_flag) {
			c_tmp_is_nolist_flag=false;
			load_Thread(10,true,c_cur_tmp_sort_bk,"1","");
		}
		super.onResume();
		// Umeng analytics session tracking; each onResume call is paired with the onPause call
		// below.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the back-key timer so a pending reset cannot run after this instance is gone,
		// and clears the static isExit so the next instance starts in the single-press state.
		tExit.cancel();
		isExit = false;
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pressing back twice within two seconds exits: the first press sets isExit and shows
		// quit_message, a timer clears isExit after 2000 ms, and a second press before then
		// finishes the activity and calls exitmain.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.quit_message));
				// task is scheduled only while hasTask is false; after task has run, a new
				// TimerTask is used, because Timer throws IllegalStateException when the same
				// TimerTask is scheduled twice.
				if(!hasTask){
					tExit.schedule(task, 2000);
				}else{
					tExit.schedule(new TimerTask() {
						@Override
						public void run() {
							isExit = false;
						}
					}, 2000);
				}
			} else {
				finish();
				((pubapplication) this.getApplication()).exitmain();
			}
		}
		// Returns false for every key, including back.
		return false;
	}

	Timer tExit = new Timer();
	/**
	 * Clears isExit when the 2 s window ends and sets hasTask, which makes later presses schedule
	 * new tasks instead of this one.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = true;
		}
	};
	
	
	/**
	 * Resets the pull header after a refresh cycle; it does nothing unless onSnapToTop set
	 * mInLoading, so an extra MSG_LOADED has no effect.
	 */
	private void pull_dataloaded() { //刷新完成
		if(mInLoading) {
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
			
			mActionImage.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			
			// If the layout is still pulled out, the header returns to the release prompt with the
			// up rotation; otherwise it shows the pull-down prompt. In both cases the update time
			// comes from GetNowDate(2).
			if(mPullLayout.isPullOut()) { //还是下拉状态
				mActionText.setText(R.string.note_pull_refresh);
				mActionImage.clearAnimation();
				mActionImage.startAnimation(mRotateUpAnimation);
			} else { //收起状态
				mActionText.setText(R.string.note_pull_down);
			}
			mTimeText.setText(getString(R.string.note_update_at, ((pubapplication)getApplication()).GetNowDate(2)));
		}
	}
	
	/////////////////// OnPull接口实现 ////////////////////////////////////////////
	public void onPullOut() {
		// Called by PullRefreshLayout; unless a refresh is running, it shows the release prompt
		// and rotates the arrow up.
		if(!mInLoading) {
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	/**
	 * Mirror of onPullOut: unless a refresh is running, it shows the pull-down prompt and rotates
	 * the arrow down.
	 */
	public void onPullIn() {
		if(!mInLoading) {
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	/**
	 * Starts one refresh cycle: marks loading, lets the layout hold the header open, swaps the
	 * arrow for the progress view and hands the request to pull_mHandler, which posts MSG_LOADED
	 * one second later.
	 */
	public void onSnapToTop() {
		if(!mInLoading) {
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true); // 正在加载数据，解除下拉限制
			
			mActionImage.clearAnimation();
			mActionImage.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			
			mActionText.setText(R.string.note_pull_loading);
			pull_mHandler.sendEmptyMessage(MSG_LOADING); 
		}
	}

	/**
	 * onShow and onHide do no work; they are empty to satisfy OnPullStateListener.
	 */
	public void onShow() {
	}

	public void onHide() {
	}
}

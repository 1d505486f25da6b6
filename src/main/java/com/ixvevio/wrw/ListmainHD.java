/*
 * Shows a paged list of activity posts fetched from the web, filtered by a category code and an
 * area number. The user picks these in an overlay panel or through a city-picker screen, and the
 * chosen area is saved in the "curcityhd" preferences. Every fetch goes through load_Thread, which
 * runs the blocking download on a worker thread and posts the reply to load_handler on the main
 * thread. There a full reload (what 1) replaces the adapter rows and a page load (what 2) appends
 * to them. A generation counter, bumped by each full reload, lets replies from page loads started
 * before it be dropped.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as both pull listener and pull-state listener, so the pull container drives the header
 * arrow, text and progress views declared below.
 */
public class ListmainHD extends Activity implements PullRefreshLayout.OnPullListener,
		PullRefreshLayout.OnPullStateListener {

	// get data from Internet
	private static final int MSG_LOADING = 1;
	// refresh finished
	private static final int MSG_LOADED = 2;
	
	//底部提示层和选择层
	private View loadshowFramelayout = null;//提示层
	/**
	 * Holds the category radio buttons, the area button and the confirm button; stays hidden until
	 * the sort icon is tapped.
	 */
	private View hdsortFramelayout = null;//浮动选择层
	//地域和分类
	private String c_cur_tmp_areano = "";
	/**
	 * Together with c_cur_tmp_areano above, this is the current area filter. The worker reads the
	 * number when the fetch runs rather than when load_Thread is called; the name only feeds the
	 * title and the area button.
	 */
	private String c_cur_tmp_areaname = "";
	/**
	 * Category code sent with each fetch: "" for all, otherwise "1" to "6" or "9" as set by the
	 * radio buttons. It is used by the next confirm, refresh or scroll load.
	 */
	private String c_cur_tmp_sort = "";
	//选择数据
	Button btn_framehdsort_area;
	RadioButton chk_framehdsort_all;
	RadioButton chk_framehdsort_a;
	RadioButton chk_framehdsort_b;
	RadioButton chk_framehdsort_c;
	RadioButton chk_framehdsort_d;
	RadioButton chk_framehdsort_e;
	RadioButton chk_framehdsort_f;
	RadioButton chk_framehdsort_g;
	//客户端传送数据
	
	//列表
	private int coefficient = 1;// 加载数据时使用
	/**
	 * Bottom position that already triggered a page load, so repeated onScroll calls at the same
	 * position fire only once.
	 */
	private int m_cur_listitem = 0;//当前最后一个列表标记
	/**
	 * Row count at which the next page is requested; it starts at 20 and grows by 20 per request.
	 * A page returning fewer than 20 rows leaves the list below the new threshold, so the visible
	 * bottom can never equal it.
	 */
	private int m_cur_listitemcount = 20;// 默认为最大条目
	/**
	 * Set from the parser's end-of-data flag; it blocks page loads until a full reload clears it.
	 */
	private boolean endOfAlbums = false;
	/**
	 * Bumped by each full reload; page replies carry the value current when they started and are
	 * dropped if it has moved on.
	 */
	private int m_load_generation = 0;// 整表加载次数
	TextView txt_listmainhd_title;
	RelativeLayout rlay_listmainhd_footer;
	ListView mListView;
	ListMasterAdapter adapter;
	
	// 本地城市
	private SharedPreferences tmp_curcityhd; 
	/**
	 * Kept as a field because the dialog's confirm handler reads it after chkcurcitydialog has
	 * returned.
	 */
	private String tmp_city;//市
	
/////////////////////////////////////下拉刷新变量/////////////////////////////////////////////////////////////////
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;
	private PullRefreshLayout mPullLayout;
	private View mActionImage;
	private TextView mActionText;
	private TextView mTimeText;
	private View mProgress;
/////////////////////////////////////下拉刷新变量/////////////////////////////////////////////////////////////////

	private final int MSG_LOADBK = 99; 
	/**
	 * Request code for the city picker; MSG_LOADBK above is a handler code kept apart from the
	 * request kinds 1, 2 and 5.
	 */
	private final int RETURN_CITY_CODE= 100; 
    //是否载入中 
    private boolean mInLoading = false; 
    
    /**
     * Hides the title bar before setContentView, since the feature must be requested before
     * content is added. It then hands the activity to addActivity on the application, installs
     * StrictMode and builds the screen in onInit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// 无标题 
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.listmainhd);
        pubapplication.getInstance().addActivity(this);
        
        // On API levels above 10, the thread policy logs disk and network access on the main
        // thread, and the VM policy ends the process when a SQLite object leaks.
        if (Build.VERSION.SDK_INT > 10 ) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
            .detectDiskReads().detectDiskWrites().detectNetwork()  
            .penaltyLog().build()); 
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build()); 
        }
        
        ((pubapplication) getApplication()).c_pub_wzhb_zfvalue = "0";
    	
    	onInit();
    }
    
    //初始化内容
    private void onInit(){
    	// Builds both overlays, restores the saved area, wires the title icons, list and pull
    	// container, then starts the first load of page 1. If no saved default is flagged but the
    	// application holds an area longer than one character, it queues request 5 to offer that
    	// area as the default. onSortInit must run before the restore, because it assigns
    	// btn_framehdsort_area, which the restore writes to.
    	if (((pubapplication) getApplication()).c_pub_cur_user.length()==0) {
			//检查本地表和缓存中是否存在当前用户
	    	((pubapplication) getApplication()).checktablecolumn();
		}
    	//底部提示层
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		// Both overlays are added to the root layout after its existing children at full size, so
		// when visible they cover the list.
		RelativeLayout listmainhd_RLayout = (RelativeLayout) findViewById(R.id.listmainhd_RLayout);
		listmainhd_RLayout.addView(loadshowFramelayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);//不显示
		
		//浮动选择层
		hdsortFramelayout = super.getLayoutInflater().inflate(
				R.layout.framehdsort, null);
		listmainhd_RLayout.addView(hdsortFramelayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		hdsortFramelayout.setVisibility(View.GONE);//不显示
		
		// 选择层布局初始化
		onSortInit();
		
		//底部刷新层
		rlay_listmainhd_footer = (RelativeLayout) findViewById(R.id.rlay_listmainhd_footer);
		rlay_listmainhd_footer.setVisibility(View.GONE);//不显示
		
		txt_listmainhd_title = (TextView) findViewById(R.id.txt_listmainhd_title);
    	
    	//读取本地数据
		tmp_curcityhd = getSharedPreferences("curcityhd", 0);
    	// The saved filter applies only when hd_iscur is "1". Each saved value replaces the empty
    	// default only if it is longer than one character.
    	String hd_areano = tmp_curcityhd.getString("hd_areano", "");
		String hd_areaname = tmp_curcityhd.getString("hd_areaname", "");
		String hd_iscur = tmp_curcityhd.getString("hd_iscur", "");
    	if (hd_iscur.equalsIgnoreCase("1")) {
			if (hd_areano.length()>1) {
				c_cur_tmp_areano = hd_areano;
			}
			if (hd_areaname.length()>1) {
				c_cur_tmp_areaname = hd_areaname;
			}
			btn_framehdsort_area.setText(c_cur_tmp_areaname);
		}
    	if (c_cur_tmp_areaname.length()>0) {
    		txt_listmainhd_title.setText("微任务-活动("+c_cur_tmp_areaname+")");
		}
    	
/////////////////////////////////////下拉刷新初始化/////////////////////////////////////////////////////////////////
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
				.getDimensionPixelSize(R.dimen.photo_thum_120);
		// TOP_SHOW_HEIGHT, set just above, is a static field shared by every PullRefreshLayout;
		// onResume assigns it again on each return to this screen.
		mRotateUpAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_down);
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_listmainhd);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_down);
/////////////////////////////////////下拉刷新初始化/////////////////////////////////////////////////////////////////
        
		// 标题栏 - 直接选择
		ImageView img_listmainhd_sort = (ImageView) this
				.findViewById(R.id.img_listmainhd_sort);
		// Only shows the overlay; nothing loads until confirm is tapped.
		img_listmainhd_sort.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				hdsortFramelayout.setVisibility(View.VISIBLE);
			}
		});
		//刷新
		ImageView img_listmainhd_refresh = (ImageView) this
				.findViewById(R.id.img_listmainhd_refresh);
		img_listmainhd_refresh.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Reloads page 1 with the current category and shows the full loading overlay.
				load_Thread(1, 1, c_cur_tmp_sort, "1");
			}
		});
		// 标题栏 - 后退
		ImageView img_listmainhd_return = (ImageView) this
				.findViewById(R.id.img_listmainhd_return);
		img_listmainhd_return.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// 元件 - 内容列表
		mListView = (ListView) findViewById(R.id.lview_listmainhd);
		// Rows are added only by webhuodongdatatoxml in the two refresh methods below.
		adapter = new ListMasterAdapter(null, this, mListView, null,
				loadshowFramelayout, "", ((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				((pubapplication) getApplication()));
		// 绑定
		mListView.setAdapter(adapter);
		// 列表单击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Positions equal to the adapter count are ignored. Rows with an empty id, or with
				// a sort other than 2, do nothing.
				if (position != adapter.getCount()) {
					ListViewModel model = (ListViewModel) adapter.getItem(position);
					if (model.list_model_id.length()>0) {
						switch (model.list_model_sort) {
						case 2:
							// The overlay is shown before the detail screen starts and hidden one
							// second later by closeloadshowpar(false).
							if (((pubapplication) getApplication()).isNetworkAvailable()==true) {
								//loading层
								closeloadshowpar(true);
								// define
								Intent intent = new Intent();
								intent.setClass(ListmainHD.this, coopwebmain.class);
								Bundle bundle = new Bundle();
								
								// 当前大站域名
								String tmp_domain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
								//后备
		        				if (tmp_domain.length()==0) {
		        					// Falls back to c_pub_webdomain_m when no show domain is set.
		        					tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
								}
		        				String tmp_wzurl = "";
		        				// Example with domain D, id 7, user u and name_lm value n: mode 1
		        				// gives D/huodong/info.asp?c_id=7&c_zid=u&c_app=an, and other
		        				// modes give D/huodong/info_7_u~an.html. The user part is left out
		        				// when no user is set.
		        				if (((pubapplication)getApplication()).c_cur_infoshowfs==1) {
		        					tmp_wzurl = tmp_domain + "/huodong/info.asp?c_id="+model.list_model_id;
			        				if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
			        					tmp_wzurl = tmp_wzurl + "&c_zid=" + ((pubapplication)getApplication()).c_pub_cur_user;
									}
			        				tmp_wzurl = tmp_wzurl + "&c_app=a"+ getResources().getString(R.string.name_lm);
		        				}else {
		        					tmp_wzurl = tmp_domain + "/huodong/info_"+model.list_model_id;
		        					if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0) {
			        					tmp_wzurl = tmp_wzurl + "_" + ((pubapplication)getApplication()).c_pub_cur_user;
									}
			        				tmp_wzurl = tmp_wzurl + "~a"+ getResources().getString(R.string.name_lm);
									tmp_wzurl = tmp_wzurl+ ".html";
								}
		        				bundle.putString("c_cur_url", tmp_wzurl); 
								//传递用户
								bundle.putString("c_cur_user",model.list_model_user); 
								bundle.putString("c_cur_username",model.list_model_username); 
								bundle.putString("c_cur_userpic",model.list_model_userpic); 
								bundle.putString("c_cur_usersex",model.list_model_usersex); 
								//分类和地域
								bundle.putString("c_cur_area","");
								bundle.putString("c_cur_areaname","");
								//是否专家
								bundle.putString("c_cur_wzgrade", "0");
								//分享
		        				bundle.putInt("c_share",1); 
		        				bundle.putString("c_share_pic", model.list_model_pic); 
		        				// Integer.valueOf throws NumberFormatException if list_model_lb is
		        				// not numeric.
		        				bundle.putInt("c_share_sort",Integer.valueOf(model.list_model_lb)); 
		        				bundle.putInt("c_share_ms",model.list_model_isms); 
		        				intent.putExtras(bundle);
								startActivity(intent);
								//loading层
								closeloadshowpar(false);
							}else {
								((pubapplication) getApplication()).showpubToast(getResources().getString(
										R.string.net_message));
							}
							break;
						}
					}
				}
			}

		});
		// 列表滚动事件
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// One past the last visible position, which is the number of rows down to the
				// bottom of the screen.
				int _lastItem = firstVisibleItem + visibleItemCount;
				// Example: after a first page of 20 rows, showing positions 12 to 19 gives 12 + 8
				// = 20, equal to the threshold. The block records 20, raises the threshold to 40
				// and asks for page 2. Later onScroll calls still at 20 are stopped by
				// m_cur_listitem.
				if (_lastItem > 0 && totalItemCount > 0
						&& _lastItem == m_cur_listitemcount
						&& endOfAlbums == false
						&& m_cur_listitem != _lastItem
						&& ((pubapplication) getApplication()).isNetworkAvailable()) {// 当_lastItem数值改变时,下面代码仅执行一次
					m_cur_listitem = _lastItem;
					rlay_listmainhd_footer.setVisibility(View.VISIBLE);
					m_cur_listitemcount = m_cur_listitemcount + 20;// 20为加载信息的最大条目
					coefficient += 1;//页数加1
					// Page loads pass tmp_load 0, so only the footer shows, not the full overlay.
					load_Thread(2, 0, c_cur_tmp_sort, String.valueOf(coefficient));
				}
			}

		});
		
		//读出数据
		load_Thread(1, 1, "", "1");
		
		//如果不是本地或没设置当前
		if (!hd_iscur.equalsIgnoreCase("1")) {
			//系统本是城市
	    	if (((pubapplication) getApplication()).c_pub_cur_area.length() > 1){
	    		//提示设置当前
	    		load_Thread(5, 0,hd_iscur,"");
			}
		}
    }
	
	//选择层布局初始化
	private void onSortInit() {
		// 选择 - 退出
		ImageView bth_del_framehdsort = (ImageView) hdsortFramelayout
				.findViewById(R.id.bth_del_framehdsort);
		// Wires the overlay's controls. Category and area choices only update fields, and the
		// close button hides the panel without reloading.
		bth_del_framehdsort.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				hdsortFramelayout.setVisibility(View.GONE);
			}
		});
		// 选择 - 地域清空
		ImageView img_del_framehdsortarea = (ImageView) hdsortFramelayout
				.findViewById(R.id.img_del_framehdsortarea);
		img_del_framehdsortarea
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						// Clears the filter fields only; the saved default in preferences is kept.
						// Page loads that follow already use the empty area number.
						c_cur_tmp_areano = "";
						c_cur_tmp_areaname = "";
						btn_framehdsort_area.setText("");
					}
				});
		
		// 选择-分类-所有
		chk_framehdsort_all = (RadioButton) hdsortFramelayout
				.findViewById(R.id.chk_framehdsort_all);
		chk_framehdsort_all.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// setradiofalg unchecks every radio and then one is checked, so exactly one stays
				// checked.
				setradiofalg();
				chk_framehdsort_all.setChecked(true);
				c_cur_tmp_sort = "";
			}
		});
		
		// 选择-分类-a
		chk_framehdsort_a = (RadioButton) hdsortFramelayout
				.findViewById(R.id.chk_framehdsort_a);
		chk_framehdsort_a.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framehdsort_a.setChecked(true);
				c_cur_tmp_sort = "1";
			}
		});
		// 选择-分类-b
		chk_framehdsort_b = (RadioButton) hdsortFramelayout
				.findViewById(R.id.chk_framehdsort_b);
		chk_framehdsort_b.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framehdsort_b.setChecked(true);
				c_cur_tmp_sort = "2";
			}
		});
		// 选择-分类-c
		chk_framehdsort_c = (RadioButton) hdsortFramelayout
				.findViewById(R.id.chk_framehdsort_c);
		chk_framehdsort_c.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framehdsort_c.setChecked(true);
				c_cur_tmp_sort = "3";
			}
		});
		// 选择-分类-d
		chk_framehdsort_d = (RadioButton) hdsortFramelayout
				.findViewById(R.id.chk_framehdsort_d);
		chk_framehdsort_d.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framehdsort_d.setChecked(true);
				c_cur_tmp_sort = "4";
			}
		});
		// 选择-分类-e
		chk_framehdsort_e = (RadioButton) hdsortFramelayout
				.findViewById(R.id.chk_framehdsort_e);
		chk_framehdsort_e.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framehdsort_e.setChecked(true);
				c_cur_tmp_sort = "5";
			}
		});
		// 选择-分类-f
		chk_framehdsort_f = (RadioButton) hdsortFramelayout
				.findViewById(R.id.chk_framehdsort_f);
		chk_framehdsort_f.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framehdsort_f.setChecked(true);
				c_cur_tmp_sort = "6";
			}
		});
		// 选择-分类-g
		chk_framehdsort_g = (RadioButton) hdsortFramelayout
				.findViewById(R.id.chk_framehdsort_g);
		chk_framehdsort_g.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				setradiofalg();
				chk_framehdsort_g.setChecked(true);
				// Button g maps to code "9", matching case 9 in readradioname.
				c_cur_tmp_sort = "9";
			}
		});
		
		// 选择地域
		btn_framehdsort_area = (Button) hdsortFramelayout
				.findViewById(R.id.btn_framehdsort_area);
		btn_framehdsort_area.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The picker's result is handled in onActivityResult; the overlay hides after one
				// second whether or not the picker has returned.
				closeloadshowpar(true);
				// 打开城市列表
				Intent intent = new Intent();
				intent.setClass(ListmainHD.this, citylist.class);
				Bundle bundle = new Bundle();
				// 本页数据内容
				bundle.putInt("c_go_lb", 0);
				intent.putExtras(bundle);
				// 返回参数
				startActivityForResult(intent, RETURN_CITY_CODE);
				closeloadshowpar(false);
			}
		});
		
		// 选择确认
		Button btn_framehdsort_queren = (Button) hdsortFramelayout
				.findViewById(R.id.btn_framehdsort_queren);
		btn_framehdsort_queren.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Rebuilds the title from the category name, plus the area name when set. It then
				// reloads page 1 and hides the panel.
				if (c_cur_tmp_areaname.length() > 0) {
		    		txt_listmainhd_title.setText("微任务-"+readradioname(c_cur_tmp_sort)+"("+c_cur_tmp_areaname+")");
				}else {
					txt_listmainhd_title.setText("微任务-"+readradioname(c_cur_tmp_sort));
				}
				
				load_Thread(1, 1, c_cur_tmp_sort, "1");
				hdsortFramelayout.setVisibility(View.GONE);
			}
		});
	}
	
	//设置分类选择为false
	private void setradiofalg(){
		// Unchecks all eight category radios.
		chk_framehdsort_all.setChecked(false);
		chk_framehdsort_a.setChecked(false);
		chk_framehdsort_b.setChecked(false);
		chk_framehdsort_c.setChecked(false);
		chk_framehdsort_d.setChecked(false);
		chk_framehdsort_e.setChecked(false);
		chk_framehdsort_f.setChecked(false);
		chk_framehdsort_g.setChecked(false);
	}
	
	
	/**
	 * 读出分类名称
	 * @param tmp_id
	 * @return
	 */
	private String readradioname(String tmp_id){
		// Maps a category code to its display name. "" and unlisted numeric codes keep the default
		// name, and a non-numeric code makes Integer.valueOf throw.
		String tmp_name = "广场";//所有
		if (tmp_id.length()>0) {
			switch (Integer.valueOf(tmp_id)) {
			case 1:
				tmp_name = "旅游活动";
				break;
			case 2:
				tmp_name = "闲聊小聚";
				break;
			case 3:
				tmp_name = "体育运动";
				break;
			case 4:
				tmp_name = "公益运动";
				break;
			case 5:
				tmp_name = "自驾运动";
				break;
			case 6:
				tmp_name = "商业运动";
				break;
			case 9:
				tmp_name = "其它运动";
				break;
			}
		}
		return tmp_name;
	}

	/**
	 * 读取刷新列表
	 */
	private void refreshdklistview(String tmp_xml) {
			//清空
			adapter.clean();
			//重新设置
	    	coefficient = 1;// 加载数据时使用
			// Handles a full-reload reply on the main thread. The adapter is cleared and paging
			// reset to page 1 with threshold 20 before parsing, so the scroll check starts over.
			m_cur_listitem = 0;//当前最后一个列表标记
			m_cur_listitemcount = 20;// 默认为最大条目
			//解析数据
			((pubapplication) getApplication()).webhuodongdatatoxml(tmp_xml, "20", 2, adapter);
	    	// webhuodongdatatoxml fills adapter from the XML and leaves its end-of-data flag in
	    	// c_pub_tmp_boolean, which is read right after the call.
	    	endOfAlbums = ((pubapplication)getApplication()).c_pub_tmp_boolean;
			adapter.notifyDataSetChanged();
			//画面提示不显示
			loadshowFramelayout.setVisibility(View.GONE);
	    	//线程关闭loading层
	    	Message msg = new Message();
	    	// Goes through MSG_LOADBK to closeloadshowpar(false), which hides the overlay again
	    	// one second later; the line above has already hidden it.
	    	msg.what = MSG_LOADBK;
	    	load_handler.sendMessage(msg);
	}
	
	/**
	 * 读取刷新其他列表
	 */
	private void refreshbknextlistview(String tmp_xml) {
			//解析数据
	    	((pubapplication) getApplication()).webhuodongdatatoxml(tmp_xml, "20", 2, adapter);
	    	// Handles a page reply by adding its rows without clearing, then hides the footer.
	    	// load_handler calls it only when the reply's generation is current.
	    	endOfAlbums = ((pubapplication)getApplication()).c_pub_tmp_boolean;
			adapter.notifyDataSetChanged();
			rlay_listmainhd_footer.setVisibility(View.GONE);
	}
	
	/**
	 * Offers the application's current area as the default. readmorecitytoone is called with
	 * option 3 on the area name, and the full name is used when it returns empty.
	 */
	private void chkcurcitydialog(){
		//判断是否要设置
		tmp_city = ((pubapplication) getApplication()).readmorecitytoone(
		((pubapplication) getApplication()).c_pub_cur_areaname, 3);
		if (tmp_city.length() == 0) {
			tmp_city = ((pubapplication) getApplication()).c_pub_cur_areaname;
		}
		Dialog dialog = new AlertDialog.Builder(this).setTitle(
				R.string.hello).setMessage(
				"是否设置当前城市“" + tmp_city
						+ "”作为默认活动城市？取消则不进行设置！").setPositiveButton(
				R.string.queren_btn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirm saves number, name and flag in three separate commits and adopts
						// them as the filter. It then reloads page 1 with category "", while
						// c_cur_tmp_sort keeps its value.
						tmp_curcityhd.edit().putString("hd_areano", ((pubapplication) getApplication()).c_pub_cur_area).commit();
						tmp_curcityhd.edit().putString("hd_areaname", tmp_city).commit();
						tmp_curcityhd.edit().putString("hd_iscur", "1").commit();
						c_cur_tmp_areano = ((pubapplication) getApplication()).c_pub_cur_area;
						c_cur_tmp_areaname = tmp_city;
						btn_framehdsort_area.setText(c_cur_tmp_areaname);
						txt_listmainhd_title.setText("微任务-活动("+c_cur_tmp_areaname+")");
						load_Thread(1, 1, "", "1");
					}
				}).setNegativeButton(R.string.quxiao_btn,
				new DialogInterface.OnClickListener() {
					// Cancel saves nothing, so the offer can come again on a later start.
					public void onClick(DialogInterface dialog,
							int whichButton) {
					}
				}).create();
		dialog.show();// 显示Dialog.
	}

	
	/**
	 * 起线程
	 * @param tmp_lb  1：刷新读取 2、下继续读取 5、提示设置当前城市
	 * @param tmp_load 1:显示提示层
	 * @param tmp_sort 活动分类
	 * @param tmp_page 页数
	 */
	private void load_Thread(final int tmp_lb,final int tmp_load,final String tmp_sort,final String tmp_page) {
		// Without network only a toast shows and no state changes. Each call starts its own
		// thread, so several fetches can be in flight at once.
		if (((pubapplication) getApplication())
				.isNetworkAvailable() == true) {
			if (tmp_load == 1) {
				closeloadshowpar(true);
			}
			// A full reload clears the end flag and bumps the generation before its thread starts,
			// so load_handler drops any page reply still in flight.
			if (tmp_lb == 1) {
				//防止二次下拉列表
				endOfAlbums = false;
				m_load_generation++;
			}
			// Snapshot taken on the main thread, since m_load_generation can change while the
			// worker runs.
			final int tmp_gen = m_load_generation;
			// 线程
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// The worker gets its own Looper. It is quit once the reply is sent, so run()
					// returns.
					Looper.prepare();
					// 开始加载内容信息
					Message msg = new Message();
					// The request kind doubles as the message code. Kind 5 carries no data and
					// only makes load_handler open the city dialog.
					msg.what = tmp_lb;// 信息标志
					msg.arg1 = tmp_gen;
					Bundle bundle = new Bundle();
					String tmp_returnxml = "";
					switch (tmp_lb) {
					case MSG_LOADING:
					case 2:
						// Up to three attempts, each made only when the one before returned an
						// empty string; they differ only in the last two arguments. If all fail,
						// the empty string is still posted.
						tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("19", tmp_sort, "", "0", "", "", "",c_cur_tmp_areano, "20", tmp_page, 0,"");
						if (tmp_returnxml.length()<1) {
							//起线程读取数据0
							tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("19", tmp_sort, "", "0", "", "", "",c_cur_tmp_areano, "20", tmp_page, 0,"1");
							if (tmp_returnxml.length()<1) {
								//起线程读取数据1
								tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("19", tmp_sort, "", "0", "", "", "",c_cur_tmp_areano, "20", tmp_page, 1,"2");
							}
						}
						bundle.putString("msg_a", tmp_returnxml);
						msg.setData(bundle);
						break;
					default:
						break;
					}
					// load_handler was created on the main thread, so the reply is handled on the
					// UI thread.
					load_handler.sendMessage(msg);
					Looper.myLooper().quit();
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication()).showpubToast(getResources().getString(
					R.string.net_message));
		}
	}

	//android提供的handler方法
	private Handler load_handler = new Handler() {
		// Full-reload replies are applied as they arrive; only page replies are checked against
		// m_load_generation.
		public void handleMessage(Message msg) {
			// 判断消息
			switch (msg.what) {
			// 刷新读取
			case MSG_LOADING:
				String tmp_xml = msg.getData().getString("msg_a");
				// 刷新列表
				refreshdklistview(tmp_xml);
				break;
			// 继续读取
			case 2:
				String tmp_xml2 = msg.getData().getString("msg_a");
				// A stale page reply hides the footer and is discarded. The counters onScroll
				// already advanced stay as they are until the next full reload resets them.
				if (msg.arg1 != m_load_generation) { rlay_listmainhd_footer.setVisibility(View.GONE); break; }
				// 刷新列表
				refreshbknextlistview(tmp_xml2);
				break;
			//提示设置当前
			case 5:
				chkcurcitydialog();
				break;
			//loading层
	        case MSG_LOADBK:  
	        	closeloadshowpar(false);
	        	break;
			}
		}
	};
	
	/**
	 * 提示出现层
	 * @param c_show 为真则显示
	 */
	private void closeloadshowpar(boolean c_show){
		// Showing is immediate. Hiding is posted one second later on the calling thread's Looper,
		// so a show made within that second is undone when the delayed hide runs.
		if (c_show==true) {
			//显示
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else {
			//保护层
			Handler handler = new Handler();
			Runnable r = new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			};
			handler.postDelayed(r, 1000);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result from the city picker is used.
		if (requestCode == RETURN_CITY_CODE && resultCode == RESULT_OK) {
			// 取城市代码
			SharedPreferences preferences = getSharedPreferences("Text", 0);
			String tmp_areaname = preferences.getString("city_name", null);
			String cInfo = preferences.getString("city_info", null);
			// Both keys must be present in the "Text" preferences, and city_info must contain
			// "@$@"; the text before it becomes the area number, so "A1@$@xyz" gives "A1". No
			// reload starts here, so the new area applies from the next confirm, refresh or page
			// load.
			String tmp_area = cInfo.substring(0, cInfo.indexOf("@$@"));
			c_cur_tmp_areano = tmp_area;
			c_cur_tmp_areaname = tmp_areaname;
			btn_framehdsort_area.setText(c_cur_tmp_areaname);
			
			// Also saved as the default with flag "1", so onInit restores it on the next start.
			tmp_curcityhd.edit().putString("hd_areano", tmp_area).commit();
			tmp_curcityhd.edit().putString("hd_areaname", tmp_areaname).commit();
			tmp_curcityhd.edit().putString("hd_iscur", "1").commit();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		// Reassigns the static pull height, clears c_cur_baike_wzid and c_cur_baike_wztitle on the
		// application, and reports the resume to MobclickAgent.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
				.getDimensionPixelSize(R.dimen.photo_thum_120);
		((pubapplication)getApplication()).c_cur_baike_wzid="";
		((pubapplication)getApplication()).c_cur_baike_wztitle="";
		super.onResume();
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

	/////////////////////////////////////下拉刷新/////////////////////////////////////////////////////////////////
	/**
	 * 线程刷新关闭
	 */
	private void pull_dataloaded() {
		// Runs from MSG_LOADED one second after a pull refresh starts, not when its data arrives.
		// It acts only while a pull refresh is active, restores the arrow and sets the updated-at
		// text from GetNowDate(2).
		if (mInLoading == true) {
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
			// If you have animation to hide actionItem, do it here.
			mActionImage.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			// If the list is still pulled past the threshold, the arrow goes back to its
			// release-to-refresh state.
			if (mPullLayout.isPullOut() == true) {
				mActionText.setText(R.string.note_pull_refresh);
				mActionImage.clearAnimation();
				mActionImage.startAnimation(mRotateUpAnimation);
			} else {
				mActionText.setText(R.string.note_pull_down);
			}
			mTimeText.setText(getString(
					R.string.note_update_at,((pubapplication)getApplication()).GetNowDate(2)));
		}
	}

	@Override
	public void onPullOut() {
		// Arrow animations play only while no pull refresh is running.
		if (mInLoading == false) {
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	@Override
	public void onPullIn() {
		if (mInLoading == false) {
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	@Override
	public void onSnapToTop() {//执行线程操作
		// mInLoading blocks a second refresh until pull_dataloaded clears it; the load itself is
		// posted to pull_mHandler.
		if (mInLoading == false) {
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);
			mActionImage.clearAnimation();
			mActionImage.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			mActionText.setText(R.string.note_pull_loading);

			//执行msg_loading
			pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

	/**
	 * 下拉刷新处理
	 */
	private Handler pull_mHandler = new Handler() {

		// MSG_LOADING starts a full reload of page 1 with the current category and queues
		// MSG_LOADED one second later to reset the pull header.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOADING:
				//执行msg_load
				load_Thread(MSG_LOADING, 1, c_cur_tmp_sort, "1");
				//延时执行msg_loaded
				sendEmptyMessageDelayed(MSG_LOADED, 1000);
				break;

			case MSG_LOADED:
				//执行刷新完成
				pull_dataloaded();

				break;
			}
		}
	};
	
	/////////////////////////////////////下拉刷新/////////////////////////////////////////////////////////////////
}

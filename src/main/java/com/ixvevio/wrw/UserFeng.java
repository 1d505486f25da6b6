/*
 * Shows a paged list of records for one link id, with the "c_fs" extra (1 to 4) choosing the title
 * texts, the query code sent to the server and the parser that fills the adapter. load_Thread
 * fetches XML on a worker thread and posts it to load_handler on the main thread, which rebuilds
 * the list for page 1 or appends for later pages. Scrolling to the end of each block of 20 rows
 * requests the next page, while pull-down, the refresh icon and start-up reload page 1. The paging
 * fields, endOfAlbums and m_load_generation are shared by these paths, and the generation lets
 * late next-page results be dropped after a full reload. Tapping a row builds a URL from
 * application-wide settings and opens a web screen.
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
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

public class UserFeng extends Activity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener{
    private String c_cur_linkid = "";
    private String c_cur_title = "";
    private String c_tmp_whereuser = "";
    private String c_tmp_wheresort = "";
    /**
     * Defaults to 1 until onCreate reads "c_fs", and 1, 3 and 4 also filter the query by the
     * logged-in user.
     */
    private int c_cur_fs = 1;   //2 积分消耗，3 转发内容，4 朋友圈红包
	
    /**
     * Full-screen loading overlay that closeloadshowpar shows and hides, also handed to the
     * adapter.
     */
    private View loadshowFramelayout = null;
    
    ListMasterAdapter adapter;

    RelativeLayout rlay_userfeng_footer;

    private int coefficient = 1; //当前页码
    private int m_cur_listitem = 0;  //控制上拉加载
    private int m_cur_listitemcount = 20;  //控制上拉加载
    private boolean endOfAlbums=false; //当前是否还有下一页
    /**
     * Bumped by every page-1 load; worker results carry the value they started with so
     * handleMessage can tell stale next-page replies apart.
     */
    private int m_load_generation=0; //整表加载次数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because window features cannot be
        // requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.userfeng);
		
        pubapplication.getInstance().addActivity(this);
        // The thread policy only logs disk and network use on the main thread, but the VM policy
        // kills the process on a leaked SQLite object.
        if (Build.VERSION.SDK_INT > 10) {
	    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		    .detectDiskReads()
		    .detectDiskWrites()
		    .detectNetwork()
		    .penaltyLog()
		    .build());
	    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
		    .penaltyLog()
		    .penaltyDeath()
		    .build());
        }
    	
        //获取传入参数
        Bundle bundle = getIntent().getExtras(); // 获取intent里面的bundle对象
        c_cur_linkid = bundle.getString("c_id"); 
        c_cur_title = bundle.getString("c_title");
        c_tmp_wheresort = bundle.getString("c_sort");
        c_cur_fs = bundle.getInt("c_fs");
        // Mode 2 leaves c_tmp_whereuser empty, so its query is not narrowed to the current user.
        if(c_cur_fs == 1 || c_cur_fs == 3 || c_cur_fs == 4) {
            c_tmp_whereuser = ((pubapplication) getApplication()).c_pub_cur_user;        	
        }
        onInit();
    }
	
    private void onInit(){
	//加载提示层
	loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow,null);
	RelativeLayout userfeng_RLayout = (RelativeLayout)findViewById(R.id.userfeng_RLayout);
	// Added last with match-parent size (-1, -1) so it covers the whole screen, then hidden until
	// a load starts.
	userfeng_RLayout.addView(loadshowFramelayout, -1, -1);
	loadshowFramelayout.setVisibility(View.GONE);
       //加载更多
        rlay_userfeng_footer = (RelativeLayout) findViewById(R.id.rlay_userfeng_footer);
        rlay_userfeng_footer.setVisibility(View.GONE);
	TextView txt_userfeng_title = (TextView) findViewById(R.id.txt_userfeng_title);
	TextView txt_userfeng_jfms = (TextView) findViewById(R.id.txt_userfeng_jfms);
	Button btn_userfeng_help = (Button) findViewById(R.id.btn_userfeng_help);
	// Mode 1 keeps the layout's default texts, and only mode 4 also changes the description and
	// help button label.
	if(c_cur_fs == 2) {
	    txt_userfeng_title.setText("积分消耗情况");			    
	} else if(c_cur_fs == 3) {
	    txt_userfeng_title.setText("转发内容情况");			    
	} else if(c_cur_fs == 4) {
	    txt_userfeng_title.setText("朋友圈红包情况");
	    txt_userfeng_jfms.setText("分享红包记录到微信中可引起围观哦");
	    btn_userfeng_help.setText("常见问题");
	}
	//下拉刷新头
	PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
	mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
	mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
	mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_userfeng);
	mPullLayout.setOnActionPullListener(this);
	mPullLayout.setOnPullStateChangeListener(this);
	mProgress = findViewById(android.R.id.progress);
	mActionImage = findViewById(android.R.id.icon);
	mActionText = (TextView) findViewById(R.id.pull_note);
	mTimeText = (TextView) findViewById(R.id.refresh_time);
	mActionText.setText(R.string.note_pull_down);
	//返回
	ImageView img_userfeng_return = (ImageView) findViewById(R.id.img_userfeng_return);
	img_userfeng_return.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		finish();
	    }
	});
	//刷新
	ImageView img_userfeng_refresh = (ImageView) findViewById(R.id.img_userfeng_refresh);
	img_userfeng_refresh.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Same call as start-up: first page, with the overlay shown.
		load_Thread(1,1,"1");
	    }
	});
	TextView txt_userfeng_jfsm = (TextView) findViewById(R.id.txt_userfeng_jfsm);
	txt_userfeng_jfsm.setText(c_cur_title);
	//帮助说明
	btn_userfeng_help.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
		// An empty current mobile site address falls back to the default mobile domain, and the
		// help path then depends on whether the mode is 4.
		if(tmp_weburl.length()==0) {
		    tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		if(c_cur_fs == 4) {
		    tmp_weburl = tmp_weburl + ((pubapplication) getApplication()).c_wyx_help_wxpyqsm;
		} else {
		    tmp_weburl = tmp_weburl + ((pubapplication) getApplication()).c_wyx_help_jfsm;
		}
		closeloadshowpar(true);
		Intent intent = new Intent();
		intent.setClass(UserFeng.this, webmain.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_zoom", 0);
		bundle.putInt("c_share", 0);
		bundle.putString("c_cur_url", tmp_weburl);
		bundle.putString("c_share_url", "");
		bundle.putString("c_share_name", "");
		bundle.putString("c_share_text", "");
		intent.putExtras(bundle);
		UserFeng.this.startActivity(intent);
		closeloadshowpar(false);
	    }
	});
	mListView = (ListView)findViewById(R.id.lview_userfeng);
	adapter = new ListMasterAdapter(null, this, mListView, null, loadshowFramelayout, "", ((pubapplication) getApplication()).c_pub_cur_displaymetrics, ((pubapplication) getApplication()));
	mListView.setAdapter(adapter);
       //点击响应
       mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	   
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position equal to the adapter count is skipped, so getItem is only asked for adapter
		// rows.
		if(position!=adapter.getCount()){
		       ListViewModel model = (ListViewModel) adapter.getItem(position);
			// Rows with an empty id do nothing, and without a network only a toast is shown.
			if(model.list_model_id.length()>0) {
			    if (((pubapplication) getApplication()).isNetworkAvailable()) {
				closeloadshowpar(true);
				Intent intent =new Intent();
				Bundle bundle = new Bundle();
				// Each tap follows one branch: a type-2 row opens the user's /bk/ page as
				// shareable, id "0" (the reward row added in refreshfenglistview) opens UserAdSet
				// with an empty bundle, and anything else opens coopwebmain with a built article
				// URL.
				if(model.list_model_lmlb == 2) {
				    String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
				    if(tmp_domain.length()==0) {
					tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
				    }
				    intent.setClass(UserFeng.this, webmain.class);
				    String tmp_blog = tmp_domain + "/bk/"+ model.list_model_user;
				    bundle.putInt("c_zoom", 0);
				    bundle.putInt("c_share", 1);
				    bundle.putString("c_cur_url", tmp_blog);
				    bundle.putString("c_share_url",tmp_blog);
				    bundle.putString("c_share_name", "");
				    bundle.putString("c_share_text", "");
				} else if(model.list_model_id.equalsIgnoreCase("0")) {
				    intent.setClass(UserFeng.this, UserAdSet.class);
				} else {
				    intent.setClass(UserFeng.this, coopwebmain.class);
				    String tmp_wzurl = "";
				    if(model.list_model_lmlb == 4) {
					String tmp_domain = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if(tmp_domain.length()==0) {
					    tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
					}
					// The access code is the lowercase MD5 of the fixed prefix plus row id plus
					// row user, sent with both values so the server can recompute it.
					String tmp_ac = MD5.lowMD5("wyx_wxpyq_" +model.list_model_id +model.list_model_user);
					tmp_wzurl = tmp_domain + ((pubapplication) getApplication()).c_wyx_mpmob_wxpyq + "?lmid=" +model.list_model_id + "&uid="+model.list_model_user + "&c_ac="+tmp_ac;					
				    } else {
					// Type "2" rows use the /huodong/ path on the interaction domain, and other
					// rows use /wenzhang/ on the article domain, each falling back to the default
					// mobile domain when empty.
					if (model.list_model_lb.equalsIgnoreCase("2")) { //互动
					    String tmp_domain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
					    if(tmp_domain.length()==0) {
						tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
					    }
					    if(((pubapplication) getApplication()).c_cur_infoshowfs == 1) {   //动态网页
						tmp_wzurl = tmp_domain + "/huodong/info.asp?c_id="+ model.list_model_id;
					    } else {
						tmp_wzurl = tmp_domain + "/huodong/info_"+ model.list_model_id;
					    }
					} else { //文章
					    String tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
					    if(tmp_domain.length()==0) {
						tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
					    }
					    if(((pubapplication) getApplication()).c_cur_infoshowfs == 1) {   //动态网页
						tmp_wzurl = tmp_domain + "/wenzhang/info.asp?c_id="+ model.list_model_id;
					    } else {
						tmp_wzurl = tmp_domain + "/wenzhang/info_"+ model.list_model_id;
					    }
					}
					// Dynamic mode extends a query string and static mode extends a file name, for
					// example id 57, user u9, name X gives info.asp?c_id=57&c_zid=u9&c_app=aX or
					// info_57_u9~aX.html.
					if(((pubapplication) getApplication()).c_cur_infoshowfs == 1) {   //动态网页
					    if(((pubapplication) getApplication()).c_pub_cur_user.length()!=0)     //如果不登录，没有用户id
					    {
						tmp_wzurl = tmp_wzurl + "&c_zid=" + ((pubapplication) getApplication()).c_pub_cur_user;
					    }
					    tmp_wzurl = tmp_wzurl + "&c_app=a" + getResources().getString(R.string.name_lm);
					} else {
					    if(((pubapplication) getApplication()).c_pub_cur_user.length()!=0)     //如果不登录，没有用户id
					    {
						tmp_wzurl = tmp_wzurl + "_" + ((pubapplication) getApplication()).c_pub_cur_user;
					    }
					    tmp_wzurl = tmp_wzurl + "~a"+ getResources().getString(R.string.name_lm);
					    tmp_wzurl = tmp_wzurl +".html";
					}
				    }
				    bundle.putString("c_cur_url", tmp_wzurl);
				    bundle.putString("c_cur_user", "");
				    bundle.putString("c_cur_username", "");
				    bundle.putString("c_cur_userpic", "");
				    bundle.putString("c_cur_usersex", "");
				    bundle.putString("c_cur_area", "");
				    bundle.putString("c_cur_areaname", "");
				    bundle.putString("c_cur_wzgrade", "0");
				    bundle.putInt("c_share", 1);
				    if(model.list_model_pic == null) {
					bundle.putString("c_share_pic","");
				    } else {
					bundle.putString("c_share_pic",model.list_model_pic);
				    }
				    // list_model_lb is parsed as an integer here, so the share sort follows the
				    // same value that chose the URL path.
				    bundle.putInt("c_share_sort", Integer.valueOf(model.list_model_lb));
				    bundle.putInt("c_share_ms", model.list_model_isms);
				}
				intent.putExtras(bundle);
				UserFeng.this.startActivity(intent);
				closeloadshowpar(false);
			    } else {
				((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
			    }
			}
		 }
	  }
	});
	
	mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	
	    }
	
	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// One past the last visible position, for example first 12 plus 8 visible gives 20, which
		// matches the starting threshold of 20 and asks for page 2.
		int _lastItem = firstVisibleItem + visibleItemCount;
		if (_lastItem > 0 && totalItemCount > 0 && _lastItem == m_cur_listitemcount) {
		    // 判断是否已经滚动到了最后
		    if (!endOfAlbums && m_cur_listitem != _lastItem && ((pubapplication) getApplication()).isNetworkAvailable()) {
			m_cur_listitem = _lastItem;
			rlay_userfeng_footer.setVisibility(View.VISIBLE);
			// The threshold grows by 20 with each page, matching the page size "20" passed to the
			// server and the parser.
			m_cur_listitemcount = m_cur_listitemcount + 20;
			coefficient = coefficient + 1;
			load_Thread(2,0,String.valueOf(coefficient));
		    }
		}
	    }
	});
        load_Thread(1,1,"1");
    }
	
    /**
     * Rebuilds the list from a page-1 reply and resets the paging state so scroll-driven loading
     * starts again from page 2.
     */
    private void refreshfenglistview(String tmp_xml) {
    	//清空列表
    	adapter.clean();
    	//为保证上拉数据及时刷新，重新初始化
    	coefficient = 1;
    	m_cur_listitem = 0;
        m_cur_listitemcount = 20;
    	// In mode 1 a positive point count adds a synthetic row with id "0" ahead of the parsed
    	// rows, and tapping it opens UserAdSet.
    	if(c_cur_fs == 1 && Float.valueOf(((pubapplication) getApplication()).c_pub_userjf_count) > 0) {
    		adapter.addFengListView(4, "0", "会员广告设置奖励积分", ((pubapplication) getApplication()).c_pub_cur_user, "0", "100", "", "", "0", c_cur_fs);
    	}
        if(c_cur_fs == 4) {
    	    ((pubapplication) getApplication()).webpyqhbdatatoxml(tmp_xml, "20", c_cur_fs, adapter);
        } else {
    	    ((pubapplication) getApplication()).webfengbmdatatoxml(tmp_xml, "20", c_cur_fs, adapter);
        }
        // Read right after the parse call, so it takes the flag the application object holds once
        // this page is parsed.
        endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
        adapter.notifyDataSetChanged();
    	// The overlay is hidden here at once, and the 99 message below hides it again through
    	// closeloadshowpar after its one-second delay.
    	loadshowFramelayout.setVisibility(View.GONE);
        //关闭加载提示
        Message msg  = new Message();    
        msg.what   = 99;    
        load_handler.sendMessage(msg);
    }
    
    /**
     * Appends a later page to the existing rows without clearing them, then hides the footer shown
     * by onScroll.
     */
    private void refreshfengnextlistview(String tmp_xml) {
        if(c_cur_fs == 4) {
    	    ((pubapplication) getApplication()).webpyqhbdatatoxml(tmp_xml, "20", c_cur_fs, adapter);
        } else {
    	    ((pubapplication) getApplication()).webfengbmdatatoxml(tmp_xml, "20", c_cur_fs, adapter);
        }
        endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
        adapter.notifyDataSetChanged();
        rlay_userfeng_footer.setVisibility(View.GONE);
    }
    
    //通过线程获取网络数据【tmp_lb  1：获取第一页数据，2：获取下一页数据】
    private void load_Thread(final int tmp_lb, final int tmp_load, final String tmp_page) {
	// Without a network nothing is fetched and only a toast appears, so the overlay and footer are
	// left as they were.
	if (((pubapplication) getApplication()).isNetworkAvailable()) {
	    if(tmp_load == 1) {
	    	closeloadshowpar(true);
	    }
	    // A page-1 load re-enables paging and starts a new generation, which makes any next-page
	    // reply still in flight stale.
	    if(tmp_lb == 1) {
	    	endOfAlbums = false;
	    	m_load_generation++;
	    }
	    // Copied into a final local so the worker thread reports the generation current at launch,
	    // not at reply time.
	    final int tmp_gen = m_load_generation;
    	Thread t = new Thread(new Runnable() {
    	public void run() {
    	        // Each worker gets its own Looper before it runs, and it is quit after the reply
    	        // is posted so the thread can end.
    	        Looper.prepare();
    		Message msg = new Message();
       		// what carries the request kind (1 or 2) so the handler knows whether to rebuild or
       		// append.
       		msg.what = tmp_lb;
       		msg.arg1 = tmp_gen;
       	   	Bundle bundle = new Bundle();
       	   	String cur_tmp_returnxml = "";
       	   	switch(tmp_lb) {
       	   		case 1:
       	   		case 2:
       	   			//读取数据，失败时换方式重试
       	   			String tmp_lb = "21";
       	   			if(c_cur_fs == 4) {
       	   			    tmp_lb = "29";
       	   			}
       	   			cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata(tmp_lb, c_cur_linkid, c_tmp_whereuser, c_tmp_wheresort, "", "", "1", "", "20", tmp_page, 0,"");
       	   			// An empty reply is retried up to twice with different trailing arguments, and
       	   			// whatever the last attempt returns, even empty, is posted.
       	   			if(cur_tmp_returnxml.length()<1) {	//等于0是数据有问题
       	   				cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata(tmp_lb, c_cur_linkid, c_tmp_whereuser, c_tmp_wheresort, "", "", "1", "", "20", tmp_page, 0,"1");
       	   				if(cur_tmp_returnxml.length()<1) {	//等于0是数据有问题
       	   				    cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata(tmp_lb, c_cur_linkid, c_tmp_whereuser, c_tmp_wheresort, "", "", "1", "", "20", tmp_page, 1,"2");
       	   				}
       	   			}
       	   			bundle.putString("msg_a", cur_tmp_returnxml);
       	   			msg.setData(bundle);	//mes利用Bundle存放数据			
	   				break;
       	   	}
       	   	load_handler.sendMessage(msg);
       	        Looper.myLooper().quit();
    	  }
    	});
    	t.start();
	} else {
		((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
	}
    }
	
    /**
     * Created on the main thread, so these callbacks run there and may touch views and adapter
     * state.
     */
    private Handler load_handler = new Handler() {
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 1: 
	    	String tmp_xml = msg.getData().getString("msg_a");
	    	refreshfenglistview(tmp_xml);
	    	break;
	    case 2:
	    	tmp_xml = msg.getData().getString("msg_a");
	    	// A next-page reply from before the latest page-1 load is dropped, and only the footer
	    	// is hidden.
	    	if (msg.arg1 != m_load_generation) { rlay_userfeng_footer.setVisibility(View.GONE); break; }
	    	refreshfengnextlistview(tmp_xml);
	        break;
	    case 99:
	       	closeloadshowpar(false);
	        break;	       	
	    default:
	        break;
	    }
	}
    };
    
    /**
     * true shows the overlay at once, and false hides it after 1000 ms on the calling thread's
     * looper.
     */
    private void closeloadshowpar(boolean b_flag) {
 	if(b_flag) {
 	   	loadshowFramelayout.setVisibility(View.VISIBLE);
 	} else {
	    new Handler().postDelayed(new Runnable(){
	      public void run() {
	    	  loadshowFramelayout.setVisibility(View.GONE);
	      }
	   }, 1000);
 	}
    }
	
    @Override
    protected void onResume() {
	// Restores the static header height in case another screen changed it while this one was in
	// the background.
	PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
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
    //下拉刷新头
    private PullRefreshLayout mPullLayout;
    private View mProgress;
    private View mActionImage;
    private TextView mActionText;
    private TextView mTimeText;
    ListView mListView;
	
    private Animation mRotateUpAnimation;//箭头向上方面的动画
    private Animation mRotateDownAnimation;//箭头向下方面的动画
    private static final int MSG_LOADING = 0x0001;
    private static final int MSG_LOADED = 0x0002;
    /**
     * Same value as the close-overlay case in load_handler.
     */
    private final int MSG_LOADBK = 99;

    /**
     * Drives the pull-to-refresh cycle: MSG_LOADING starts a page-1 load and schedules MSG_LOADED
     * one second later, whether or not the fetch has finished.
     */
    private Handler pull_mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	      //加载中消息
	      case MSG_LOADING:
	        load_Thread(1,1,"1");
	        sendEmptyMessageDelayed(MSG_LOADED, 1000);
	        break;
		//加载完成消息
	      case MSG_LOADED:
	        pull_dataloaded();
	        break;
	    }
	}
    };

    /**
     * Set in onSnapToTop and cleared in pull_dataloaded, and while true the arrow and note text
     * ignore further pull gestures.
     */
    private boolean mInLoading = false;
	
    @Override
    public void onShow() {
    }
	
    @Override
    public void onHide() {
    }
	
    @Override
    public void onPullOut() {
	// Past the trigger distance the note switches to release-to-refresh and the arrow turns up.
	if(!mInLoading){
	   mActionText.setText(R.string.note_pull_refresh);
	   mActionImage.clearAnimation();
	   mActionImage.startAnimation(mRotateUpAnimation);
	}
    }
	
    @Override
    public void onPullIn() {
	// Back below the trigger distance the note and arrow return to pull-down.
	if(!mInLoading){
	   mActionText.setText(R.string.note_pull_down);
	   mActionImage.clearAnimation();
	   mActionImage.startAnimation(mRotateDownAnimation);
	}
    }
	
    @Override
    public void onSnapToTop() {
	// Only the first snap starts a load, and the header stays open showing the progress view
	// instead of the arrow.
	if(!mInLoading){
	    mInLoading = true;
	    mPullLayout.setEnableStopInActionView(true);
	    mActionImage.clearAnimation();
	    mActionImage.setVisibility(View.GONE);
	    mProgress.setVisibility(View.VISIBLE);
	    mActionText.setText(R.string.note_pull_loading);
	    pull_mHandler.sendEmptyMessage(MSG_LOADING);
	}
    }
	
    /**
     * Closes the header and restores the arrow, turning it up again if the user is still pulled
     * out, then stamps the update time from GetNowDate(2).
     */
    private void pull_dataloaded() {
        if(mInLoading){
	    mInLoading = false;
	    mPullLayout.setEnableStopInActionView(false);
	    mPullLayout.hideActionView();
	    mActionImage.setVisibility(View.VISIBLE);
	    mProgress.setVisibility(View.GONE);
	    if(mPullLayout.isPullOut()){
	       mActionText.setText(R.string.note_pull_refresh);
	       mActionImage.clearAnimation();
	       mActionImage.startAnimation(mRotateUpAnimation);
	    }else{
	       mActionText.setText(R.string.note_pull_down);
	    }
	    mTimeText.setText(getString(R.string.note_update_at, ((pubapplication) getApplication()).GetNowDate(2)));
        }
    }
}

/*
 * Shows the signed-in user's own published items in three switchable lists (articles, activities,
 * tasks) and lets the user page through them, pull to refresh, open an item and delete it by
 * long-press. Every network action goes through load_Thread. It runs a worker thread and posts a
 * Message whose what is the action code and whose arg1 is a load generation. load_handler then
 * passes the reply XML to the matching refresh method, which fills that list's adapter. Which of
 * the three ListViews is VISIBLE is the shared state that decides what the add button,
 * pull-to-refresh, delete-reload and onResume act on.
 */
package com.ixvevio.wrw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.LayoutInflater;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both pull-layout listener interfaces, so the pull header's arrow, text and progress
 * views are driven from this class rather than by the layout itself.
 */
public class ListmainMy extends Activity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener 
{
	/**
	 * Full-screen loading overlay, inflated in onInit and shared by all three lists; it is shown
	 * directly and hidden through closeloadshowpar.
	 */
	private View loadshowFramelayout = null;	
	
	/**
	 * Sort argument passed to every list fetch; nothing shown here changes it from the empty
	 * string.
	 */
	private String c_cur_tmp_sort="";
	/**
	 * Id, category (1 article, 2 activity, 3 task) and paid flag of the row chosen for deletion.
	 * deluserlistselect sets them before the dialog opens, and the delete worker thread reads the
	 * id later.
	 */
	private String tmp_curdelid = ""; //被删除ID
	private int tmp_curdellb = 1;	//被删除类别
	private int tmp_curdelyc = 0;	//被删除内容是否为有偿推广文章
	
	
	ListView mListView_bk; //第一个列表对象  
	ListMasterAdapter adapter_bk;
	/**
	 * Page number last requested for the article list; reset to 1 by a first-page refresh and
	 * raised by 1 for each next-page fetch.
	 */
	private int coefficient_bk = 1;  //当前获取第几页内容
	/**
	 * The last-visible position that already triggered a next-page fetch, kept so one scroll
	 * position cannot fire the same request twice.
	 */
	private int m_cur_listitem_bk = 0; //当前最后显示的记录数  
	/**
	 * Row count at which the next page is requested: 20 after a fresh load, then 40, 60 and so on
	 * as each page is asked for.
	 */
	private int m_cur_listitemcount_bk = 20; //自然加载数，小于默认值不加载  
	/**
	 * True when parsing reported no further rows, which stops scroll paging for this list.
	 */
	private boolean endOfAlbums_bk = false;   //是否还有记录 
	/**
	 * Raised on each first-page article load; next-page replies tagged with an older value are
	 * dropped by load_handler.
	 */
	private int m_load_generation_bk = 0;   //整表加载次数
	
	ListView mListView_hd; //第二个列表对象  
	ListMasterAdapter adapter_hd;
	/**
	 * 1 until the activity list is first shown; the center button then loads its first page once
	 * and sets this to 2.
	 */
	private int i_hd_one = 1; //活动是否已获取
	private int coefficient_hd = 1;  //当前获取第几页内容
	private int m_cur_listitem_hd = 0; //当前最后显示的记录数  
	private int m_cur_listitemcount_hd = 20; //自然加载数，小于默认值不加载  
	private boolean endOfAlbums_hd = false;   //是否还有记录 
	private int m_load_generation_hd = 0;   //整表加载次数
	
	ListView mListView_rw; //第三个列表对象  
	ListMasterAdapter adapter_rw;
	/**
	 * Same one-time flag for the task list, used by the right-hand button.
	 */
	private int i_rw_one = 1; //任务是否已获取
	private int coefficient_rw = 1;  //当前获取第几页内容
	private int m_cur_listitem_rw = 0; //当前最后显示的记录数  
	private int m_cur_listitemcount_rw = 20; //自然加载数，小于默认值不加载  
	private boolean endOfAlbums_rw = false;   //是否还有记录 
	private int m_load_generation_rw = 0;   //整表加载次数
	
	/**
	 * Footer "loading more" bar, shared by the three lists and shown while a next-page fetch is in
	 * flight.
	 */
	RelativeLayout rlay_listmainmy_footer;
	
	private Button btn_listmainmy_qh_left;
	private Button btn_listmainmy_qh_center;
	private Button btn_listmainmy_qh_right;
	
	/**
	 * Message codes: 99 goes to load_handler to schedule hiding the overlay; 1 and 2 go to
	 * pull_mHandler to start a pull refresh and to reset the header one second later.
	 */
	private final int MSG_LOADBK = 99;  //消息处理关闭等待画面
	private final int MSG_LOADED = 2;   //消息处理传递消息ID
	private final int MSG_LOADING = 1;  //消息处理传递消息ID
	/**
	 * True from the moment a pull snaps to the top until pull_dataloaded runs; while set, pull-in
	 * and pull-out gestures leave the header alone.
	 */
	private boolean mInLoading = false;
	
	private PullRefreshLayout mPullLayout;
	private View mProgress;
	private View mActionImage;
	private TextView mActionText;
	private TextView mTimeText;
	
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;

	/**
	 * Requests the untitled window before setContentView, since window features must be set before
	 * content is added, then registers with the application and calls onInit.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);	// 去除标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmainmy);
		
		pubapplication.getInstance().addActivity(this);
		
		// On API levels above 10, the thread policy only logs disk and network access on the main
		// thread, but the VM policy ends the process when a leaked SQLite object is detected.
		if (android.os.Build.VERSION.SDK_INT > 10 ) 
		{  
		    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());  
		    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());  
		}

		onInit();
	}
	
	/**
	 * Builds every view and listener, then starts the first-page article fetch at the end. The
	 * article list is the only one loaded up front; the other two load on first switch.
	 */
	private void onInit()
	{		
		//判断是否已经登陆
		if ( ((pubapplication)getApplication()).c_pub_cur_user.length() == 0 )
		{
			((pubapplication)getApplication()).checktablecolumn();
		}
		
		//显示等待画面
		LayoutInflater mInflater = super.getLayoutInflater();
		// The overlay is added over the whole root layout and hidden at once;
		// closeloadshowpar(true) makes it visible later.
		loadshowFramelayout = mInflater.inflate(R.layout.loadshow, null);    	  
		RelativeLayout listmainmy_RLayout = (RelativeLayout) findViewById(R.id.listmainmy_RLayout);
		listmainmy_RLayout.addView(loadshowFramelayout,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		//底部加载提示控制
		rlay_listmainmy_footer = (RelativeLayout) findViewById(R.id.rlay_listmainmy_footer);
		rlay_listmainmy_footer.setVisibility(View.GONE);
		
		btn_listmainmy_qh_left = (Button) this.findViewById(R.id.btn_listmainmy_qh_left);
		btn_listmainmy_qh_center = (Button) this.findViewById(R.id.btn_listmainmy_qh_center);
		btn_listmainmy_qh_right = (Button) this.findViewById(R.id.btn_listmainmy_qh_right);
		// The center (activity) switch button starts hidden, though its listener is still wired
		// below.
		btn_listmainmy_qh_center.setVisibility(View.GONE);
		
		// TOP_SHOW_HEIGHT is a static field of PullRefreshLayout, so one value is shared by every
		// instance; this screen sets it here and again in onResume.
		PullRefreshLayout.TOP_SHOW_HEIGHT = (int)getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		
		mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
		
		
		//下拉刷新控制
		mPullLayout = (PullRefreshLayout)findViewById(R.id.pull_container_listmainmy);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		mProgress =findViewById(android.R.id.progress);
		mActionImage =findViewById(android.R.id.icon);
		mActionText =(TextView) findViewById(R.id.pull_note);
		mTimeText =(TextView)findViewById(R.id.refresh_time);
		
		mActionText.setText(R.string.note_pull_down);
		
		//添加点击内容控制
		ImageView img_listmainmy_add = (ImageView)findViewById(R.id.img_listmainmy_add);
		// Opens the add screen that matches the visible list. The article screen gets c_in_type
		// "1"; the activity and task screens get no extras.
		img_listmainmy_add.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				Intent mainIntent;			    	
				if ( mListView_bk.getVisibility() == View.VISIBLE )
				{
					mainIntent = new Intent(ListmainMy.this, BaikeAdd.class);
					Bundle bundle = new Bundle();
			    	bundle.putString("c_in_type", "1");
			    	mainIntent.putExtras(bundle);
				} else if ( mListView_hd.getVisibility() == View.VISIBLE ) {
					mainIntent = new Intent(ListmainMy.this, HuodongAdd.class);
				} else {
					mainIntent = new Intent(ListmainMy.this, RenWuAdd.class);
				}
				
				ListmainMy.this.startActivity(mainIntent);
			}
		});
		
		ImageView img_listmainmy_return = (ImageView)findViewById(R.id.img_listmainmy_return);
		img_listmainmy_return.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				ListmainMy.this.finish();
			}
		});
		
		//添加提示框控制
		final FrameLayout flay_listmainmy_hint = (FrameLayout)findViewById(R.id.flay_listmainmy_hint);
		ImageView img_listmainmy_hintdel = (ImageView)findViewById(R.id.img_listmainmy_hintdel);
		img_listmainmy_hintdel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				flay_listmainmy_hint.setVisibility(View.GONE);
			}
		});
		
		
		//栏目切换控制
		btn_listmainmy_qh_left.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				mListView_bk.setVisibility(View.VISIBLE);
				mListView_hd.setVisibility(View.GONE);
				mListView_rw.setVisibility(View.GONE);
				btn_listmainmy_qh_left.setTextColor(Color.BLACK);
				btn_listmainmy_qh_left.setBackgroundResource(R.drawable.switch_left_effect);
				btn_listmainmy_qh_center.setTextColor(Color.WHITE);
				btn_listmainmy_qh_center.setBackgroundResource(R.drawable.switch_right);
				btn_listmainmy_qh_right.setTextColor(Color.WHITE);
				btn_listmainmy_qh_right.setBackgroundResource(R.drawable.switch_right);				
			}
		});
		
		btn_listmainmy_qh_center.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				// The first visit loads page 1 with the overlay (code 3); later visits only switch
				// visibility and keep the loaded rows.
				if ( i_hd_one == 1 )
				{
					i_hd_one = 2;
					load_Thread(3,1,c_cur_tmp_sort,"1"); //活动
				}
					
				mListView_bk.setVisibility(View.GONE);
				mListView_hd.setVisibility(View.VISIBLE);
				mListView_rw.setVisibility(View.GONE);
				btn_listmainmy_qh_left.setTextColor(Color.WHITE);
				btn_listmainmy_qh_left.setBackgroundResource(R.drawable.switch_left);
				btn_listmainmy_qh_center.setTextColor(Color.BLACK);
				btn_listmainmy_qh_center.setBackgroundResource(R.drawable.switch_right_effect);
				btn_listmainmy_qh_right.setTextColor(Color.WHITE);
				btn_listmainmy_qh_right.setBackgroundResource(R.drawable.switch_left);				
			}
		});
		
		btn_listmainmy_qh_right.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				// Same one-time first load for tasks, with code 7.
				if ( i_rw_one == 1 )
				{
					i_rw_one = 2;
					load_Thread(7,1,c_cur_tmp_sort,"1"); //任务
				}
				
				mListView_bk.setVisibility(View.GONE);
				mListView_hd.setVisibility(View.GONE);
				mListView_rw.setVisibility(View.VISIBLE);
				btn_listmainmy_qh_left.setTextColor(Color.WHITE);
				btn_listmainmy_qh_left.setBackgroundResource(R.drawable.switch_left);
				btn_listmainmy_qh_center.setTextColor(Color.WHITE);
				btn_listmainmy_qh_center.setBackgroundResource(R.drawable.switch_left);
				btn_listmainmy_qh_right.setTextColor(Color.BLACK);
				btn_listmainmy_qh_right.setBackgroundResource(R.drawable.switch_right_effect);				
			}
		});		
		
		//百科列表控制加载
		mListView_bk = (ListView) findViewById(R.id.lview_listmainmy_bk);
				
		// Each list gets its own ListMasterAdapter but shares the same overlay view and
		// application object.
		adapter_bk = new ListMasterAdapter(null,this,mListView_bk,null,loadshowFramelayout,"",
				((pubapplication)getApplication()).c_pub_cur_displaymetrics,(pubapplication)getApplication());
		
		mListView_bk.setAdapter(adapter_bk);	
		mListView_bk.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				// A position equal to the adapter count does nothing; only positions below it
				// reach getItem.
				if (position == adapter_bk.getCount()) 
				{
        		} else {     		
        			ListViewModel model = (ListViewModel)adapter_bk.getItem(position);
        			if ( model.list_model_id.length() > 0 )
        			{
        				// Only sort 1 rows open from the article list; any other sort value is
        				// ignored.
        				switch (model.list_model_sort)
                		{
	                		case 1:	//文章         			
	                			// Shows the overlay, launches the web screen and then schedules
	                			// the overlay to hide one second later; offline, only a toast
	                			// appears.
	                			if ( ((pubapplication)getApplication()).isNetworkAvailable() )
								{			        					
									ListmainMy.this.closeloadshowpar(true);
				        			Intent intent = new Intent();
				        			intent.setClass(ListmainMy.this, coopwebmain.class);
				    	            Bundle bundle = new Bundle();
				    	            String tmp_wzurl = "";
				    	            // Uses the article display domain if set, else the main mobile
				    	            // domain. With c_cur_infoshowfs 1 the URL is query style, e.g.
				    	            // id 123 and user u9 give
				    	            // "/wenzhang/info.asp?c_id=123&c_zid=u9&c_app=a" plus the
				    	            // name_lm string. Otherwise it is path style,
				    	            // "/wenzhang/info_123_u9~a" plus name_lm and ".html". The user
				    	            // part is left out when no one is signed in.
				    	            String tmp_domain = ((pubapplication)getApplication()).c_cur_wzshow_domain;
				    	            if ( tmp_domain.length() == 0 ) tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
				    	            if ( ((pubapplication)getApplication()).c_cur_infoshowfs == 1 )
        			            	{
        			            		tmp_wzurl = tmp_domain + "/wenzhang/info.asp?c_id=" + model.list_model_id;
        			            		if ( ((pubapplication)getApplication()).c_pub_cur_user.length() != 0 ) 
        		    	            			tmp_wzurl += "&c_zid=" + ((pubapplication)getApplication()).c_pub_cur_user;
        		    	            	tmp_wzurl += "&c_app=a" + ListmainMy.this.getResources().getString(R.string.name_lm);
        			            	} else {
        			            		tmp_wzurl = tmp_domain + "/wenzhang/info_" + model.list_model_id;
        			            		if ( ((pubapplication)getApplication()).c_pub_cur_user.length() != 0 ) 
        		    	            			tmp_wzurl += "_" + ((pubapplication)getApplication()).c_pub_cur_user;
        		    	            	tmp_wzurl += "~a" + ListmainMy.this.getResources().getString(R.string.name_lm);
        		    	            	tmp_wzurl += ".html";
        			            	}
				    				bundle.putString("c_cur_url", tmp_wzurl);	
				    				
				    				bundle.putString("c_cur_user", model.list_model_user);
				    				bundle.putString("c_cur_username", model.list_model_username);
				    				bundle.putString("c_cur_userpic", model.list_model_userpic);
				    				bundle.putString("c_cur_usersex", model.list_model_usersex);
				    				
				    				bundle.putString("c_cur_area", model.list_model_area);
				    				bundle.putString("c_cur_areaname", model.list_model_areaname);
				    				bundle.putString("c_cur_wzgrade", ""+model.list_model_desc);
				    				
				        			bundle.putInt("c_share", 1);
				        			bundle.putString("c_share_pic", model.list_model_pic);
				        			// Integer.valueOf throws NumberFormatException if
				        			// list_model_lb is not an integer string.
				        			bundle.putInt("c_share_sort", Integer.valueOf(model.list_model_lb));
				        			bundle.putInt("c_share_ms", model.list_model_isms);
				        			
				        			intent.putExtras(bundle);
				        			ListmainMy.this.startActivity(intent);
				        			ListmainMy.this.closeloadshowpar(false);				        			
								} else {
									((pubapplication)getApplication()).showpubToast(ListmainMy.this.getResources().getString(R.string.net_message));
								}					
				    			break;
	                		default:
	                			break;
                		}
        			}
        		}
			}
		});
		mListView_bk.setOnScrollListener(new OnScrollListener() 
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { }
			
			//媒体列表上滚动事件
			//firstVisibleItem:当前第一个可见的item的位置；
			//visibleItemCount:当前屏幕可见的item的个数；
			//totalItemCount:当前listview中item的总个数  
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
			{
				// Next-page trigger. For example, firstVisibleItem 12 and visibleItemCount 8 give
				// 20, which equals the target of 20, so page 2 is requested and the target becomes
				// 40. If a page holds fewer than 20 rows, the last position never reaches the new
				// target and paging stops. Being offline blocks the trigger without changing any
				// counter.
				int _lastItem = firstVisibleItem + visibleItemCount;  //当前最后显示的记录数  
				if (_lastItem > 0 && totalItemCount > 0 && _lastItem == m_cur_listitemcount_bk && !endOfAlbums_bk  && m_cur_listitem_bk != _lastItem && ((pubapplication) getApplication()).isNetworkAvailable())    // 说明数据要翻1页  
				{	
					m_cur_listitem_bk = _lastItem;	
					rlay_listmainmy_footer.setVisibility(View.VISIBLE);
					m_cur_listitemcount_bk += 20; //自然加载数  
					coefficient_bk +=1;
					// Code 2 appends a page without showing the overlay; the reply carries the
					// current article generation.
					load_Thread(2,0,c_cur_tmp_sort,String.valueOf(coefficient_bk));
				}
			}
		});
		// Long-press on a row with an id asks whether to delete it; the paid flag list_model_isms
		// may block the dialog. Returning true stops the press from also counting as a click.
		mListView_bk.setOnItemLongClickListener(new OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) 
			{
				ListViewModel model = (ListViewModel)adapter_bk.getItem(position);  
				if ( model.list_model_id.length() > 0 )
				{		
					deluserlistselect(model.list_model_id, 1, model.list_model_isms); //按提示判断是否删除
				}
				return true;
			}
		});
		
		
		//活动列表控制加载
		mListView_hd = (ListView) findViewById(R.id.lview_listmainmy_hd);
		// Hidden at start; the center button is the only thing that shows it.
		mListView_hd.setVisibility(View.GONE);
				
		adapter_hd = new ListMasterAdapter(null,this,mListView_hd,null,loadshowFramelayout,"",
				((pubapplication)getApplication()).c_pub_cur_displaymetrics,(pubapplication)getApplication());
		
		mListView_hd.setAdapter(adapter_hd);		
		mListView_hd.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				if (position == adapter_hd.getCount()) 
				{
        		} else {     		
        			ListViewModel model = (ListViewModel)adapter_hd.getItem(position);
        			if ( model.list_model_id.length() > 0 )
        			{
        				// Only sort 2 rows open from the activity list. Unlike articles, area
        				// fields are sent empty and grade "0". The domain comes from the activity
        				// display domain with the same fallback and the URL has the same two
        				// forms, under "/huodong/".
        				switch (model.list_model_sort)
                		{
	                		case 2:	//活动
	                			if ( ((pubapplication)getApplication()).isNetworkAvailable() )
								{			        					
									ListmainMy.this.closeloadshowpar(true);
				        			Intent intent = new Intent();
				        			intent.setClass(ListmainMy.this, coopwebmain.class);
				    	            Bundle bundle = new Bundle();
				    	            String tmp_wzurl = "";
				    	            String tmp_domain = ((pubapplication)getApplication()).c_cur_hdshow_domain;
				    	            if ( tmp_domain.length() == 0 ) tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
				    	            if ( ((pubapplication)getApplication()).c_cur_infoshowfs == 1 )
        			            	{
        			            		tmp_wzurl = tmp_domain + "/huodong/info.asp?c_id=" + model.list_model_id;
        			            		if ( ((pubapplication)getApplication()).c_pub_cur_user.length() != 0 ) 
        		    	            			tmp_wzurl += "&c_zid=" + ((pubapplication)getApplication()).c_pub_cur_user;
        		    	            	tmp_wzurl += "&c_app=a" + ListmainMy.this.getResources().getString(R.string.name_lm);
        			            	} else {
        			            		tmp_wzurl = tmp_domain + "/huodong/info_" + model.list_model_id;
        			            		if ( ((pubapplication)getApplication()).c_pub_cur_user.length() != 0 ) 
        		    	            			tmp_wzurl += "_" + ((pubapplication)getApplication()).c_pub_cur_user;
        		    	            	tmp_wzurl += "~a" + ListmainMy.this.getResources().getString(R.string.name_lm);
        		    	            	tmp_wzurl += ".html";
        			            	}
				    				bundle.putString("c_cur_url", tmp_wzurl);	
				    				
				    				bundle.putString("c_cur_user", model.list_model_user);
				    				bundle.putString("c_cur_username", model.list_model_username);
				    				bundle.putString("c_cur_userpic", model.list_model_userpic);
				    				bundle.putString("c_cur_usersex", model.list_model_usersex);
				    				
				    				bundle.putString("c_cur_area", "");
				    				bundle.putString("c_cur_areaname", "");
				    				bundle.putString("c_cur_wzgrade", "0");
				    				
				        			bundle.putInt("c_share", 1);
				        			bundle.putString("c_share_pic", model.list_model_pic);
				        			bundle.putInt("c_share_sort", Integer.valueOf(model.list_model_lb));
				        			bundle.putInt("c_share_ms", model.list_model_isms);
				        			
				        			intent.putExtras(bundle);
				        			ListmainMy.this.startActivity(intent);
				        			ListmainMy.this.closeloadshowpar(false);
								} else {
									((pubapplication)getApplication()).showpubToast(ListmainMy.this.getResources().getString(R.string.net_message));
								}						
				    			break;
	                		default:
	                			break;
                		}
        			}
        		}
			}
		});
		mListView_hd.setOnScrollListener(new OnScrollListener() 
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { }
			
			//媒体列表上滚动事件
			//firstVisibleItem:当前第一个可见的item的位置；
			//visibleItemCount:当前屏幕可见的item的个数；
			//totalItemCount:当前listview中item的总个数  
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
			{		
				int _lastItem = firstVisibleItem + visibleItemCount;  //当前最后显示的记录数  
				if (_lastItem > 0 && totalItemCount > 0 && _lastItem == m_cur_listitemcount_hd && !endOfAlbums_hd  && m_cur_listitem_hd != _lastItem && ((pubapplication) getApplication()).isNetworkAvailable())    // 说明数据要翻1页  
				{	
					m_cur_listitem_hd = _lastItem;	
					rlay_listmainmy_footer.setVisibility(View.VISIBLE);
					m_cur_listitemcount_hd += 20; //自然加载数  
					coefficient_hd +=1;
					// Code 4 appends the next activity page, tagged with the activity generation.
					load_Thread(4,0,c_cur_tmp_sort,String.valueOf(coefficient_hd));
				}
			}
		});
		mListView_hd.setOnItemLongClickListener(new OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) 
			{
				ListViewModel model = (ListViewModel)adapter_hd.getItem(position);  
				if ( model.list_model_id.length() > 0 )
				{		
					deluserlistselect(model.list_model_id, 2, model.list_model_isms); //按提示判断是否删除
				}
				return true;
			}
		});
		
		//任务列表控制加载
		
		mListView_rw = (ListView) findViewById(R.id.lview_listmainmy_rw);
		mListView_rw.setVisibility(View.GONE);
				
		adapter_rw = new ListMasterAdapter(null,this,mListView_rw,null,loadshowFramelayout,"",
				((pubapplication)getApplication()).c_pub_cur_displaymetrics,(pubapplication)getApplication());
		
		mListView_rw.setAdapter(adapter_rw);		
		mListView_rw.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				if (position == adapter_rw.getCount()) 
				{
        		} else {     		
        			ListViewModel model = (ListViewModel)adapter_rw.getItem(position);
        			if ( model.list_model_id.length() > 0 )
        			{
        				// Only sort 5 rows open, in the task web screen. It receives the task id,
        				// owner, price and two integer flags; istj and isfs must be integer
        				// strings or Integer.valueOf throws. The URL uses the activity display
        				// domain, under "/renwu/".
        				switch (model.list_model_sort)
                		{
	                		case 5: //任务
	                			if ( ((pubapplication)getApplication()).isNetworkAvailable() )
								{			        					
									ListmainMy.this.closeloadshowpar(true);
				        			Intent intent = new Intent();
				        			intent.setClass(ListmainMy.this, RenWuWebShow.class);
				    	            Bundle bundle = new Bundle();
				    	            String tmp_wzurl = "";
				    	            String tmp_domain = ((pubapplication)getApplication()).c_cur_hdshow_domain;
				    	            if ( tmp_domain.length() == 0 ) tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
				    	            if ( ((pubapplication)getApplication()).c_cur_infoshowfs == 1 )
        			            	{
        			            		tmp_wzurl = tmp_domain + "/renwu/info.asp?c_id=" + model.list_model_id;
        			            		if ( ((pubapplication)getApplication()).c_pub_cur_user.length() != 0 ) 
        		    	            			tmp_wzurl += "&c_zid=" + ((pubapplication)getApplication()).c_pub_cur_user;
        		    	            	tmp_wzurl += "&c_app=a" + ListmainMy.this.getResources().getString(R.string.name_lm);
        			            	} else {
        			            		tmp_wzurl = tmp_domain + "/renwu/info_" + model.list_model_id;
        			            		if ( ((pubapplication)getApplication()).c_pub_cur_user.length() != 0 ) 
        		    	            			tmp_wzurl += "_" + ((pubapplication)getApplication()).c_pub_cur_user;
        		    	            	tmp_wzurl += "~a" + ListmainMy.this.getResources().getString(R.string.name_lm);
        		    	            	tmp_wzurl += ".html";
        			            	}
				        			bundle.putInt("c_share", 1);
				        			
				        			bundle.putString("c_cur_url", tmp_wzurl);
				    				bundle.putString("c_go_rwid", model.list_model_id);
				    				bundle.putString("c_go_rwuser", model.list_model_user);
				    				bundle.putString("c_go_rwprice", model.list_model_price);
				    				bundle.putInt("c_go_rwflag", Integer.valueOf(model.list_model_istj));						    				
				    				bundle.putInt("c_go_rwaudit", Integer.valueOf(model.list_model_isfs));
				        			
				    				intent.putExtras(bundle);
				        			ListmainMy.this.startActivity(intent);
				        			ListmainMy.this.closeloadshowpar(false);
								} else {
									((pubapplication)getApplication()).showpubToast(ListmainMy.this.getResources().getString(R.string.net_message));
								}
				    			break;
	                		default:
	                			break;
                		}
        			}
        		}
			}
		});
		mListView_rw.setOnScrollListener(new OnScrollListener() 
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { }
			
			//媒体列表上滚动事件
			//firstVisibleItem:当前第一个可见的item的位置；
			//visibleItemCount:当前屏幕可见的item的个数；
			//totalItemCount:当前listview中item的总个数  
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
			{		
				int _lastItem = firstVisibleItem + visibleItemCount;  //当前最后显示的记录数  
				if (_lastItem > 0 && totalItemCount > 0 && _lastItem == m_cur_listitemcount_rw && !endOfAlbums_rw  && m_cur_listitem_rw != _lastItem && ((pubapplication) getApplication()).isNetworkAvailable())    // 说明数据要翻1页  
				{	
					m_cur_listitem_rw = _lastItem;	
					rlay_listmainmy_footer.setVisibility(View.VISIBLE);
					m_cur_listitemcount_rw += 20; //自然加载数  
					coefficient_rw +=1;
					// Code 8 appends the next task page.
					load_Thread(8,0,c_cur_tmp_sort,String.valueOf(coefficient_rw));
				}
			}
		});
		mListView_rw.setOnItemLongClickListener(new OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) 
			{
				ListViewModel model = (ListViewModel)adapter_rw.getItem(position);  
				if ( model.list_model_id.length() > 0 )
				{		
					// A task can be deleted only while list_model_isfs is "0"; otherwise a toast
					// says it is already audited. Tasks always pass 0 as the paid flag, so the
					// dialog is not blocked.
					if ( model.list_model_isfs.equalsIgnoreCase("0") )
					{
						deluserlistselect(model.list_model_id, 3, 0); //按提示判断是否删除
					}else{
						((pubapplication)getApplication()).showpubToast("任务已经审核，不能删除！");
					}
				}
				return true;
			}
		});
		
		// First article load with the overlay. It returns with only a toast when offline or signed
		// out.
		load_Thread(1,1,"","1"); //百科
	}
	
	/**
	 * Runs the pull refresh on the main thread. MSG_LOADING reloads page 1 of whichever list is
	 * visible and, after a fixed 1000 ms, MSG_LOADED resets the header whether or not the fetch
	 * has returned.
	 */
	@SuppressLint("HandlerLeak")
	private Handler pull_mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case MSG_LOADING:  
					if ( mListView_bk.getVisibility() == View.VISIBLE )
					{
						load_Thread(1,1,c_cur_tmp_sort,"1"); //百科
					} else if ( mListView_hd.getVisibility() == View.VISIBLE ) {
						load_Thread(3,1,c_cur_tmp_sort,"1"); //活动
					} else {
						load_Thread(7,1,c_cur_tmp_sort,"1"); //任务
					}
					sendEmptyMessageDelayed(MSG_LOADED, 1000);
					break;
				case MSG_LOADED:
					pull_dataloaded();
					break;
			}
		}
	};
	
	/**
	 * The dialog has a single item, so which 0 is that item. The signed-in check is repeated here,
	 * and the category stored by deluserlistselect picks delete code 5, 6 or 9.
	 */
	private DialogInterface.OnClickListener userdel_select = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which)
		{
			switch (which) {
				case 0:
					if ( ((pubapplication)getApplication()).c_pub_cur_user.length() != 0 )
					{
						if (tmp_curdellb == 1)
						{
							load_Thread(5,1,"","1"); //文章
						} else if (tmp_curdellb == 2) {
							load_Thread(6,1,"","1"); //活动
						} else {
							load_Thread(9,1,"","1"); //任务
						}
					}
					else
						((pubapplication)getApplication()).showpubToast("您还没有登陆，不能删除！");
					break;
			}
		}
	};
	
	/**
	 * Receives every worker reply on the main thread. Delete codes carry no data and only schedule
	 * the overlay hide, because the list reload has already been started from the worker.
	 */
	@SuppressLint("HandlerLeak")
	private Handler load_handler = new Handler()
	{
		@Override
        public void handleMessage(Message msg) 
        {
			switch(msg.what)
			{
				case 5: case 6: case 9: //删除后
				case 99: //关闭等待画面
					closeloadshowpar(false);
					break;
				case 1: //刷新百科第一页列表
					String tmp_wbxml = msg.getData().getString("msg_a");
					refreshbklistview(tmp_wbxml);
					break;
				case 2: //刷新百科下一页列表 
					tmp_wbxml = msg.getData().getString("msg_a");
					// A next-page reply from before the latest full reload is dropped. For
					// example, with the generation at 1 a page-2 fetch goes out tagged 1; a
					// refresh then raises it to 2; when the page-2 reply arrives, 1 differs from
					// 2, so only the footer is hidden.
					if ( msg.arg1 != m_load_generation_bk ) { rlay_listmainmy_footer.setVisibility(View.GONE); break; }
					refreshbknextlistview(tmp_wbxml);
					break;
				case 3: //刷新活动第一页列表
					tmp_wbxml = msg.getData().getString("msg_a");
					refreshhdlistview(tmp_wbxml);
					break;
				case 4: //刷新活动下一页列表 
					tmp_wbxml = msg.getData().getString("msg_a");
					if ( msg.arg1 != m_load_generation_hd ) { rlay_listmainmy_footer.setVisibility(View.GONE); break; }
					refreshhdnextlistview(tmp_wbxml);
					break;
				case 7: //刷新任务第一页列表
					tmp_wbxml = msg.getData().getString("msg_a");
					refreshrwlistview(tmp_wbxml);
					break;
				case 8: //刷新任务下一页列表 
					tmp_wbxml = msg.getData().getString("msg_a");
					if ( msg.arg1 != m_load_generation_rw ) { rlay_listmainmy_footer.setVisibility(View.GONE); break; }
					refreshrwnextlistview(tmp_wbxml);
					break;
			}
		}
	};
	
	/**
	 * Replaces the article list with page 1. It clears the adapter and resets page, trigger and
	 * target counters before parsing, then reads the end flag the parse leaves in
	 * c_pub_tmp_boolean.
	 */
	private void refreshbklistview(String tmp_wbxml)
	{
		adapter_bk.clean();
		coefficient_bk = 1;
		m_cur_listitem_bk = 0;
		m_cur_listitemcount_bk = 20;
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_wbxml,"20",3,adapter_bk);
			
		endOfAlbums_bk = ((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_bk.notifyDataSetChanged(); 
		
		// Hides the overlay now and also queues code 99, which schedules a second hide one second
		// later through closeloadshowpar.
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg=new Message();
		msg.what=MSG_LOADBK;
		load_handler.sendMessage(msg);
	}
	
	/**
	 * Appends a parsed page to the current rows without resetting counters, then refreshes the end
	 * flag and hides the footer.
	 */
	private void refreshbknextlistview(String tmp_wbxml)
	{
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_wbxml,"20",3,adapter_bk);
		
		endOfAlbums_bk = ((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_bk.notifyDataSetChanged(); 
		
		rlay_listmainmy_footer.setVisibility(View.GONE);
	}
	
	/**
	 * Activity counterpart of refreshbklistview, using the activity parser and counters.
	 */
	private void refreshhdlistview(String tmp_wbxml)
	{
		adapter_hd.clean();
		coefficient_hd = 1;
		m_cur_listitem_hd = 0;
		m_cur_listitemcount_hd = 20;
		((pubapplication)getApplication()).webhuodongdatatoxml(tmp_wbxml,"20",3,adapter_hd);
			
		endOfAlbums_hd = ((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_hd.notifyDataSetChanged(); 
		
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg=new Message();
		msg.what=MSG_LOADBK;
		load_handler.sendMessage(msg);
	}
	
	/**
	 * Appends an activity page and hides the footer.
	 */
	private void refreshhdnextlistview(String tmp_wbxml)
	{
		((pubapplication)getApplication()).webhuodongdatatoxml(tmp_wbxml,"20",3,adapter_hd);
		
		
		endOfAlbums_hd = ((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_hd.notifyDataSetChanged(); 
		
		rlay_listmainmy_footer.setVisibility(View.GONE);
	}
	
	/**
	 * Task counterpart of the first-page refresh.
	 */
	private void refreshrwlistview(String tmp_wbxml)
	{
		adapter_rw.clean();
		coefficient_rw = 1;
		m_cur_listitem_rw = 0;
		m_cur_listitemcount_rw = 20;
		((pubapplication)getApplication()).webrenwudatatoxml(tmp_wbxml,"20",3,adapter_rw);
		
		endOfAlbums_rw = ((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_rw.notifyDataSetChanged(); 
		
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg=new Message();
		msg.what=MSG_LOADBK;
		load_handler.sendMessage(msg);
	}
	
	/**
	 * Appends a task page and hides the footer.
	 */
	private void refreshrwnextlistview(String tmp_wbxml)
	{
		((pubapplication)getApplication()).webrenwudatatoxml(tmp_wbxml,"20",3,adapter_rw);
		
		endOfAlbums_rw = ((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_rw.notifyDataSetChanged(); 
		
		rlay_listmainmy_footer.setVisibility(View.GONE);
	}

	/**
	 * Runs on the delete worker thread and posts a delete for one item. It returns true only when
	 * the server replies "1"; every other reply, including any exception, yields false.
	 */
	private boolean deluserlistdata(String tmp_lb,String tmp_user,String tmp_id)
    {
		String returnid = "";
		boolean tmp_return = false;
		try
		{
			// c_ac is the lowercase MD5 of a fixed prefix, the category and GetNowDate(1); the
			// same date is sent as c_acdate.
			String c_ac = MD5.lowMD5("ixvevio_delpuddata_" + tmp_lb + ((pubapplication)getApplication()).GetNowDate(1));
			Map<String, String> map =new HashMap<String, String>();
			map.put("c_lb",tmp_lb);
			map.put("c_uid",tmp_user);
			map.put("c_id",tmp_id);
			map.put("c_ac",c_ac);
			map.put("c_acdate",((pubapplication)getApplication()).GetNowDate(1));	
			
			String tmp_domain = "";
			// Category "3" (articles) posts to the article display domain and all others to the
			// activity display domain, either falling back to the main mobile domain when empty.
			if (tmp_lb.equalsIgnoreCase("3"))
			{
				tmp_domain = ((pubapplication)getApplication()).c_cur_wzshow_domain;
			}else{
				tmp_domain = ((pubapplication)getApplication()).c_cur_hdshow_domain;
			}
			if ( tmp_domain.length() == 0 ) tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;		
			returnid = pubfunc.sendPostRequest(tmp_domain + ((pubapplication)getApplication()).c_del_pubdata_m_url,
					map,"utf-8",6);
			
			// An "http_error_400" reply shows the load-error toast; the caller then adds its own
			// failure toast, since false is returned.
			if ( returnid.equalsIgnoreCase("http_error_400") )
			{
				((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));							        		
			} else if (returnid.equalsIgnoreCase("1")) {				
				//删除成功! 列表在界面线程重新读取
				runOnUiThread(new Runnable() {
					// load_Thread changes views, so the reload of the visible list is sent to the
					// UI thread instead of being called from this worker.
					public void run() {
						if ( mListView_bk.getVisibility() == View.VISIBLE )
						{
							load_Thread(1,1,c_cur_tmp_sort,"1"); //百科
						} else if ( mListView_hd.getVisibility() == View.VISIBLE ) {
							load_Thread(3,1,c_cur_tmp_sort,"1"); //活动
						} else {
							load_Thread(7,1,c_cur_tmp_sort,"1"); //任务
						}
					}
				});
				tmp_return = true;
			} else {
				((pubapplication)getApplication()).showpubToast("对不起，删除失败1！");
			}
		}
		catch(Exception e){}
		return tmp_return;
    }
	
	//删除提醒对话框
	private void deluserlistselect(String tmp_id, int tmp_lb,int tmp_yc)
	{
		tmp_curdelid = tmp_id;
		tmp_curdellb = tmp_lb;  //被删除类别
		tmp_curdelyc = tmp_yc;  //被删除内容是否为有偿推广文章
		
		if (tmp_curdelyc == 1)
		{
			((pubapplication)getApplication()).showpubToast("对不起，软文推广有偿文章不能直接删除，否则积分将不会退还。\n如要删除请联系QQ咨询：100000000");
		} else {
			String tmp_hint = "删除文章";
			if (tmp_curdellb == 2)
			{
				tmp_hint = "删除活动";
			} else if (tmp_curdellb == 3) {
				tmp_hint = "删除任务";
			}
			
			String[] choices = new String[]{tmp_hint};
					
			AlertDialog dialog = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_menu_more)//设置图标        
				.setTitle("微任务")//设置对话框标题
				.setItems(choices, userdel_select)//设置显示的选择项列表
				.setNegativeButton(R.string.quxiao_btn, 
					new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						//不操作，直接关闭
					}
				})
			.create();
			dialog.show();
		}
	}
	
	//调用打开新的网页页面
	private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text,int tmp_fh)
	{							
		if ( ((pubapplication)getApplication()).isNetworkAvailable() )
		{								
			ListmainMy.this.closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(ListmainMy.this, webmain.class);
	        Bundle bundle = new Bundle();
	        bundle.putInt("c_zoom", tmp_z);
	        bundle.putInt("c_share", tmp_s);
	        
	        bundle.putString("c_cur_url", c_url);
	        
	        bundle.putString("c_share_url", tmp_s_url);
	        bundle.putString("c_share_name", tmp_s_name);
	        bundle.putString("c_share_text", tmp_s_text);
	        
			intent.putExtras(bundle);
			ListmainMy.this.startActivity(intent);
			ListmainMy.this.closeloadshowpar(false);
		} else {
			((pubapplication)getApplication()).showpubToast(ListmainMy.this.getResources().getString(R.string.net_message));
		}
	}
	
	/**
	 * Central loader. tmp_lb is the action (1/3/7 first page, 2/4/8 next page, 5/6/9 delete) and
	 * tmp_load 1 shows the overlay. tmp_page is the page number as a string. Being offline or
	 * signed out gives only a toast and no thread.
	 */
	private void load_Thread(final int tmp_lb,final int tmp_load,final String tmp_sort,final String tmp_page)
	{		
		if ( ((pubapplication)getApplication()).isNetworkAvailable() )
		{
			if ( ((pubapplication)getApplication()).c_pub_cur_user.length() > 0 )
			{
				if ( tmp_load == 1 ) closeloadshowpar(true);
				// A first-page load clears the end flag so paging can resume, and raises the
				// generation that stale next-page replies are checked against.
				if ( tmp_lb == 1 ) { endOfAlbums_bk = false; m_load_generation_bk++; }
				if ( tmp_lb == 3 ) { endOfAlbums_hd = false; m_load_generation_hd++; }
				if ( tmp_lb == 7 ) { endOfAlbums_rw = false; m_load_generation_rw++; }
				// Picks the generation to tag the reply with: codes below 3 use articles, below 7
				// use activities, the rest use tasks; for example, 4 is not below 3 but is below
				// 7, so it is tagged with the activity generation.
				final int tmp_gen = tmp_lb < 3 ? m_load_generation_bk : tmp_lb < 7 ? m_load_generation_hd : m_load_generation_rw;
				//启动新线程读取数据
				Thread t=new Thread(new Runnable()
				{
					@Override
					public void run()
					{				
						// Gives the worker thread its own Looper, which Android requires for
						// anything on that thread that creates a Handler. The looper is never run,
						// and quit releases it once the reply is posted.
						Looper.prepare();
						String cur_tmp_returnxml = "";
						Message msg=new Message();
						msg.what=tmp_lb;
						msg.arg1=tmp_gen;
						Bundle bundle=new Bundle();
						
						switch (tmp_lb)
						{
							case 1: //百科第一页
							case 2: //百科下一页
								// Up to three attempts, each made only when the previous one
								// returned an empty string; they differ only in the last two
								// arguments. Whatever comes back, possibly empty, is sent as
								// msg_a.
								cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("17",
										tmp_sort,
										((pubapplication)getApplication()).c_pub_cur_user,
										"",
										"",
										"",
										"1",
										"",
										"20",
										tmp_page,
										0,
										"");
								if ( cur_tmp_returnxml.length() < 1 ) //尝试1域名
								{
									cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("17",
											tmp_sort,
											((pubapplication)getApplication()).c_pub_cur_user,
											"",
											"",
											"",
											"1",
											"",
											"20",
											tmp_page,
											0,
											"1");
									if ( cur_tmp_returnxml.length() < 1 ) //尝试2域名
									{
										cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("17",
												tmp_sort,
												((pubapplication)getApplication()).c_pub_cur_user,
												"",
												"",
												"",
												"1",
												"",
												"20",
												tmp_page,
												1,
												"2");
									}
								}
								bundle.putString("msg_a", cur_tmp_returnxml);
								msg.setData(bundle);
								break;
							case 3: //活动第一页
							case 4: //活动下一页
								// Same three-attempt fetch for activities, with that list's first
								// argument.
								cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("19",
										tmp_sort,
										((pubapplication)getApplication()).c_pub_cur_user,
										"",
										"",
										"",
										"1",
										"",
										"20",
										tmp_page,
										0,
										"");
								if ( cur_tmp_returnxml.length() < 1 ) //尝试1域名
								{
									cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("19",
											tmp_sort,
											((pubapplication)getApplication()).c_pub_cur_user,
											"",
											"",
											"",
											"1",
											"",
											"20",
											tmp_page,
											0,
											"1");
									if ( cur_tmp_returnxml.length() < 1 ) //尝试2域名
									{
										cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("19",
												tmp_sort,
												((pubapplication)getApplication()).c_pub_cur_user,
												"",
												"",
												"",
												"1",
												"",
												"20",
												tmp_page,
												1,
												"2");
									}
								}
								bundle.putString("msg_a", cur_tmp_returnxml);
								msg.setData(bundle);
								break;
							case 7: //任务第一页
							case 8: //任务下一页
								// Same three-attempt fetch for tasks.
								cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("24",
										tmp_sort,
										((pubapplication)getApplication()).c_pub_cur_user,
										"",
										"",
										"",
										"1",
										"",
										"20",
										tmp_page,
										0,
										"");
								if ( cur_tmp_returnxml.length() < 1 ) //尝试1域名
								{
									cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("24",
											tmp_sort,
											((pubapplication)getApplication()).c_pub_cur_user,
											"",
											"",
											"",
											"1",
											"",
											"20",
											tmp_page,
											0,
											"1");
									if ( cur_tmp_returnxml.length() < 1 ) //尝试2域名
									{
										cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("24",
												tmp_sort,
												((pubapplication)getApplication()).c_pub_cur_user,
												"",
												"",
												"",
												"1",
												"",
												"20",
												tmp_page,
												1,
												"2");
									}
								}
								bundle.putString("msg_a", cur_tmp_returnxml);
								msg.setData(bundle);
								break;								
							// Delete codes map to server categories 1 to "3", 2 to "4" and 3 to
							// "5". They use the id saved by deluserlistselect and add a failure
							// toast whenever false comes back.
							case 5: //删除百科数据
								boolean tmp_return = deluserlistdata("3",((pubapplication)getApplication()).c_pub_cur_user,tmp_curdelid);
								if ( !tmp_return )
									((pubapplication)getApplication()).showpubToast("删除失败！可能无法链接服务器。");	
								break;
							case 6: //删除活动数据
								tmp_return = deluserlistdata("4",((pubapplication)getApplication()).c_pub_cur_user,tmp_curdelid);
								if ( !tmp_return )
									((pubapplication)getApplication()).showpubToast("删除失败！可能无法链接服务器。");	
								break;
							case 9: //删除任务数据
								tmp_return = deluserlistdata("5",((pubapplication)getApplication()).c_pub_cur_user,tmp_curdelid);
								if ( !tmp_return )
									((pubapplication)getApplication()).showpubToast("删除失败！可能无法链接服务器。");	
								break;
						}
						
						// Posted for every code, including deletes, so load_handler always gets a
						// chance to hide the overlay.
						load_handler.sendMessage(msg);
						Looper.myLooper().quit();
					}
				});
				t.start();
			} else {
				((pubapplication)getApplication()).showpubToast("您还没有登陆！不能读取您发布的数据！");
			}
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	
	/**
	 * true shows the overlay at once; false hides it one second later through a Handler on the
	 * calling thread, so false must be called from a thread with a Looper, which the main thread
	 * has.
	 */
	@SuppressLint("HandlerLeak") private void closeloadshowpar(boolean b_flag) //显示或关闭等待画面
	{
		if ( b_flag )
		{
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
    		new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {	
                	loadshowFramelayout.setVisibility(View.GONE);
                }
            },1000); // 1秒
		}
	}
	
    /**
     * Reloads only when c_cur_baike_add equals the visible list's number (1 articles, 2
     * activities, 3 tasks), then clears it to 0. A flag set for a hidden list stays until that
     * list is visible at a later resume. The article reload skips the overlay.
     */
    @Override
    protected void onResume()
    {    
    	PullRefreshLayout.TOP_SHOW_HEIGHT = (int)getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
    	if ( mListView_bk.getVisibility() == View.VISIBLE )
		{
    		if ( ((pubapplication)getApplication()).c_cur_baike_add == 1 )
    		{
    			((pubapplication)getApplication()).c_cur_baike_add = 0;
    			load_Thread(1,0,c_cur_tmp_sort,"1"); //百科
    		}
		} else if ( mListView_hd.getVisibility() == View.VISIBLE ) {			
    		if ( ((pubapplication)getApplication()).c_cur_baike_add == 2 )
    		{
    			((pubapplication)getApplication()).c_cur_baike_add = 0;
    			load_Thread(3,1,c_cur_tmp_sort,"1"); //活动
    		}
		} else {
			if ( ((pubapplication)getApplication()).c_cur_baike_add == 3 )
    		{
    			((pubapplication)getApplication()).c_cur_baike_add = 0;
    			load_Thread(7,1,c_cur_tmp_sort,"1"); //任务
    		}
		}
        
    	super.onResume();
    	// Pairs with the onPause call so the analytics agent sees each session of this screen.
    	MobclickAgent.onResume(this);
    }
    
    @Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
    
    @Override
	protected void onDestroy()
	{			
		super.onDestroy();
	}
    
    /**
     * Ends a pull refresh only if one is active. It hides the header, swaps progress back to the
     * arrow, picks the text by whether the layout is still pulled out, and stamps the update time.
     */
    private void pull_dataloaded() 
	{
		if (mInLoading) 
		{
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
			mActionImage.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			if (mPullLayout.isPullOut()) 
			{
				mActionText.setText(R.string.note_pull_refresh);
				mActionImage.clearAnimation();
				mActionImage.startAnimation(mRotateUpAnimation);
			} else {
				mActionText.setText(R.string.note_pull_down);
			}
			mTimeText.setText(getString(R.string.note_update_at,((pubapplication)getApplication()).GetNowDate(2)));
		}
	}

	/**
	 * While no refresh is running, pulling past the threshold flips the arrow up and shows the
	 * release prompt; onPullIn reverses it.
	 */
	@Override
	public void onPullOut() 
	{
		if (!mInLoading) 
		{
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	@Override
	public void onPullIn() 
	{
		if (!mInLoading) 
		{
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	/**
	 * Starts a refresh once per pull: mInLoading blocks repeats, the header is held open with a
	 * progress view, and the reload goes through pull_mHandler.
	 */
	@Override
	public void onSnapToTop() 
	{
		if (!mInLoading) 
		{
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
	public void onShow() 
	{	
	}

	@Override
	public void onHide() 
	{
		
	}
	
}

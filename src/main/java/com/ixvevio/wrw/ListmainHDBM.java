/*
 * Shows a paged list for the id passed as c_id in the launching intent. load_Thread fetches XML on
 * a worker thread and posts it to load_handler on the main thread, which parses it into the
 * ListMasterAdapter through pubapplication.webhuodongbmdatatoxml. A message with what 1 rebuilds
 * the list from page 1, and what 2 appends the next page when scrolling reaches the last loaded
 * row. Each full reload bumps m_load_generation, and appended pages tagged with an older
 * generation are dropped. During full loads an overlay covers the list and is hidden again after
 * the data arrives.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class ListmainHDBM extends Activity {

	RelativeLayout rlay_listmainhdbm_footer;
	TextView txt_listmainhdbm_nojl;
	
	ListMasterAdapter adapter;
	ListView mListView;
	
	private View loadshowFramelayout=null;
	
	private String c_cur_hdid="";
	private String c_cur_title="";

	/**
	 * Page number sent with each request: 1 for a full load, then one higher for each appended
	 * page.
	 */
	private int coefficient=1;				// 获取记录系数
	private int m_cur_listitem=0;           // 当前列表数
	/**
	 * Row count at which the next page is requested; it grows by 20 per request and resets to 20
	 * on a full load.
	 */
	private int m_cur_listitemcount=20;     // 列表最大可加载数
	/**
	 * Copied from pubapplication.c_pub_tmp_boolean after each parse. While it is true, scrolling
	 * requests no more pages, and a full reload sets it back to false.
	 */
	private boolean endOfAlbums=false;
	/**
	 * Incremented on each full reload; appended-page results tagged with an older value are
	 * discarded.
	 */
	private int m_load_generation=0;        // 整表加载次数
	
	private final int MSG_LOADBK=99;
	
	public void onCreate(Bundle savedInstanceState) {	
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmainhdbm);	
    	
		pubapplication.getInstance().addActivity(this);
		
		// On API levels above 10, disk and network access on the main thread is logged, and a
		// leaked SQLite object kills the process.
		if (Build.VERSION.SDK_INT > 10 ) {
		    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
		    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
		}
		
        // The launching intent must carry extras, or getString is called on null.
        Bundle bundle = this.getIntent().getExtras();					
        c_cur_hdid=bundle.getString("c_id");
        c_cur_title=bundle.getString("c_title");

        onInit();
	}
	
	private void onInit() {
		
		// 设置加蒙版层
		loadshowFramelayout=super.getLayoutInflater().inflate(R.layout.loadshow,null);
		RelativeLayout listmainhdbm_RLayout=(RelativeLayout)this.findViewById(R.id.listmainhdbm_RLayout);
		// -1 is MATCH_PARENT for both dimensions, so the overlay covers the whole layout; it
		// starts hidden.
		listmainhdbm_RLayout.addView(loadshowFramelayout,-1,-1);
		loadshowFramelayout.setVisibility(View.GONE);
		
		rlay_listmainhdbm_footer=(RelativeLayout)findViewById(R.id.rlay_listmainhdbm_footer);
		rlay_listmainhdbm_footer.setVisibility(View.GONE);
		txt_listmainhdbm_nojl=(TextView)findViewById(R.id.txt_listmainhdbm_nojl);

        ImageView img_listmainhdbm_sort=(ImageView)findViewById(R.id.img_listmainhdbm_sort);
        img_listmainhdbm_sort.setOnClickListener((new View.OnClickListener() {
        	public void onClick(View v) { finish(); }
        }));
        
        ImageView img_listmainhdbm_refresh=(ImageView)findViewById(R.id.img_listmainhdbm_refresh);
        img_listmainhdbm_refresh.setOnClickListener((new View.OnClickListener() {
        	public void onClick(View v) { 
        		// Refresh does a full reload with the overlay shown, starting again from page 1.
        		load_Thread(1,1,c_cur_hdid,"1");
        	}
        }));
		
        mListView=(ListView)findViewById(R.id.lview_listmainhdbm);
        adapter=new ListMasterAdapter(null,this,mListView,null,loadshowFramelayout,
        					"",((pubapplication)getApplication()).c_pub_cur_displaymetrics,
        					((pubapplication)getApplication()));
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {																									
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position != adapter.getCount()) {
					ListViewModel model = (ListViewModel) adapter.getItem(position);
					if (model.list_model_id.length()!=0) {
			        	
			        }
				}
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {	
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int _lastItem = firstVisibleItem+visibleItemCount;
				// Fires only when the last visible row equals the current threshold. Example: with
				// 20 rows loaded and rows 12 to 19 visible, 12+8=20, so page 2 is requested and
				// the threshold moves to 40.
				if (_lastItem>0 && totalItemCount>0 && _lastItem == m_cur_listitemcount) {
					// m_cur_listitem stops the repeated onScroll calls at the same position from
					// requesting the same page twice.
					if (endOfAlbums==false && m_cur_listitem!=_lastItem && ((pubapplication)getApplication()).isNetworkAvailable()) {
						m_cur_listitem=_lastItem;
						// 列表加载底部提示定义
						rlay_listmainhdbm_footer.setVisibility(View.VISIBLE);

						m_cur_listitemcount+=20;
						coefficient+=1;
						// tmp_load 0 keeps the overlay hidden, so the footer is the only progress
						// sign for appended pages.
						load_Thread(2,0,c_cur_hdid,String.valueOf(coefficient));	
					}
				}
			}
		});
		
		// 加载数据
        load_Thread(1,1,c_cur_hdid,"1");    	
	}

	/**
	 * Clears the rows and resets paging before parsing, so the parser fills an empty adapter. A
	 * true result from the parser shows txt_listmainhdbm_nojl.
	 */
	private void refreshhdbmlistview(String tmp_xml) {
		adapter.clean();		
		coefficient=1;				// 获取记录系数
		m_cur_listitem=0;           // 当前列表数
		m_cur_listitemcount=20;     // 列表最大可加载数		
		boolean tmp_return=((pubapplication)getApplication()).webhuodongbmdatatoxml(tmp_xml,
					"20",3,adapter);	   
		if (tmp_return==true) {
			txt_listmainhdbm_nojl.setVisibility(View.VISIBLE);
		} else {
			txt_listmainhdbm_nojl.setVisibility(View.GONE);
		}
		endOfAlbums=((pubapplication)getApplication()).c_pub_tmp_boolean; // 到页尾后隐藏加载提示
		adapter.notifyDataSetChanged();
		
		// Hidden at once here, and the MSG_LOADBK message below also schedules a second hide one
		// second later through closeloadshowpar.
		loadshowFramelayout.setVisibility(View.GONE);
		
		Message msg=new Message();
		msg.what=MSG_LOADBK;
		load_handler.sendMessage(msg);	
	}

	/**
	 * Appends the parsed page to the existing rows; the parser's return value is ignored, and the
	 * footer is hidden afterwards.
	 */
	private void refreshhdbmnextlistview(String tmp_xml) {
		((pubapplication)getApplication()).webhuodongbmdatatoxml(tmp_xml,
				"20",3,adapter);
		endOfAlbums=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		rlay_listmainhdbm_footer.setVisibility(View.GONE);	
	}
	
	/**
	 * tmp_lb becomes the message's what (1 for a full reload, 2 for the next page), and tmp_load 1
	 * shows the overlay. Without a network, only a toast is shown and nothing is fetched.
	 */
	private void load_Thread(final int tmp_lb,int tmp_load,final String tmp_id,final String tmp_page) {
		if (((pubapplication)getApplication()).isNetworkAvailable()==true) {			
			// 在此调用或解析网络数据函数
			if (tmp_load==1) closeloadshowpar(true);
			if (tmp_lb==1) { endOfAlbums=false; m_load_generation++; }
			// Captured before the thread starts, so the result is tagged with the generation that
			// was current when it was requested.
			final int tmp_gen=m_load_generation;
			
			Thread t=new Thread(new Runnable() {		
				public void run() {
					// The worker prepares a Looper and quits it after posting; the result itself
					// goes to load_handler, which belongs to the main thread.
					Looper.prepare();
					Message msg=new Message();
					msg.what=tmp_lb;
					msg.arg1=tmp_gen;
					String cur_tmp_returnxml="";
	        		Bundle bundle = new Bundle();
	        		switch (tmp_lb) {
	        		case 1:
	        		case 2:
	        			// 依次尝试三种读取方式，直到取得数据
	        			cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("20",tmp_id,"","0","","","","","20",tmp_page,0,"");	        			
	        			if (cur_tmp_returnxml.length()<1) {
	        				cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("20",tmp_id,"","0","","","","","20",tmp_page,0,"1");
	        				if (cur_tmp_returnxml.length()<1) {
	        					cur_tmp_returnxml=((pubapplication)getApplication()).readwebbaikedata("20",tmp_id,"","0","","","","","20",tmp_page,1,"2");	
	        				}
	        			}

		        		bundle.putString("msg_a",cur_tmp_returnxml);		
		        		msg.setData(bundle);		
		        		break;
	        		}	    		
		            load_handler.sendMessage(msg);    
		            Looper.myLooper().quit(); 
				}
			});
			t.start();
		} else {
			((pubapplication)getApplication()).showpubToast(getResources().
					getString(R.string.net_message));
		}
	}
	
	/**
	 * Created while the activity is constructed, so it handles messages on the main thread.
	 */
	private final Handler load_handler=new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle=null;					
		    switch (msg.what) {
		    case 1:		// 列表内容加载
		    	bundle=msg.getData();									
				String tmp_xml=bundle.getString("msg_a");		
				refreshhdbmlistview(tmp_xml);
				return;
		    case 2:		// 新增下一组列表内容	
		    	bundle=msg.getData();									
				String tmp_xmln=bundle.getString("msg_a");		
				// Drops a page requested before a newer full reload. Example: page 2 is requested
				// at generation 1, then refresh raises the generation to 2, so arg1 1 no longer
				// matches. Full loads have no such check.
				if (msg.arg1!=m_load_generation) { rlay_listmainhdbm_footer.setVisibility(View.GONE); return; }
				refreshhdbmnextlistview(tmp_xmln);
				return;
		    case 99:	// 关闭等待条
				closeloadshowpar(false);
		        return;
		    }
		}
	};
	
	/**
	 * true shows the overlay at once; false hides it after 1000 ms through a Handler on the
	 * calling thread's Looper.
	 */
	private void closeloadshowpar(boolean b_flag) {
		if (b_flag==true) {
		  	loadshowFramelayout.setVisibility(View.VISIBLE);	
		} else {
			Handler mHandlerP=new Handler();
			mHandlerP.postDelayed(new Runnable() {
	        	public void run() {	
		            		loadshowFramelayout.setVisibility(View.GONE);
		            }
			}, 1000);
		}
	}
	
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
}

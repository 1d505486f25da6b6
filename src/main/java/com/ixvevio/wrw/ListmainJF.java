/*
 * Shows a paged list of user records fetched from a web service and lets the user pick rows to add
 * to the phone's contacts, or view and save a row's QR image to the photo gallery, depending on
 * the "c_in_type" extra. Loads run on worker threads through load_Thread, which posts results to
 * load_handler on the main thread; load_handler either refills the adapter, appends a page or
 * hides the loading overlay. Paging state (page number, scroll trigger count, end flag and a load
 * generation counter) is shared between the scroll listener, load_Thread and load_handler.
 * Selected rows build up in a delimited string that the batch add button splits into one
 * contact-add thread per entry. A pull-down header triggers a full reload, and the gender and
 * industry buttons rewrite the filter field and reload from page 1.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.ContactsContract.Groups;
import android.provider.MediaStore;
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
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.ixvevio.wrw.tools.PullRefreshLayout.OnPullListener;
import com.ixvevio.wrw.tools.PullRefreshLayout.OnPullStateListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements both pull callbacks so the pull-down header can drive a full reload through
 * pull_mHandler.
 */
public class ListmainJF extends Activity  implements OnPullListener,OnPullStateListener{
	ListView mListView_jf;
    ListMasterAdapter adapter_jf;
    Cursor myCursor_read;
    SQLiteDatabase tmp_cur_db;
    /**
     * Full-screen loading overlay added in onInit; closeloadshowpar(true) shows it at once and
     * closeloadshowpar(false) hides it one second later.
     */
    private View loadshowFramelayout=null;//创建loadshow层
    /**
     * QR overlay shown when a type "2" row is tapped.
     */
    private View imageshowFramelayout=null;//创建二维码大图
    
    /**
     * Sort argument passed to every list load; it stays "1" in this class.
     */
    private String c_cur_tmpwhere_fs="1";
    /**
     * Current user id, sent as c_uid and folded into the second request token.
     */
    private String c_cur_tmpwhere_user="";
    /**
     * "1", or "2" when the incoming type is "2"; sent as c_ws and handed to the adapter with every
     * parsed row.
     */
    private String c_cur_tmpwhere_ws="";
    /**
     * Sent as c_class. It holds an industry code ("01".."09") from mpwhereevent or "", "man" or
     * "nv" from mnwhereevent, so whichever filter was tapped last wins.
     */
    private String c_cur_tmpwhere_lb="01";//分类
    /**
     * Contact fields for the next add; load_Thread copies them into finals before its thread
     * starts.
     */
    private String tmp_curlxrname="";
    private String tmp_curlxrmob="";
    private String tmp_curlxrpic="";
    private String tmp_curlxrcomp="";
    /**
     * URL of the QR image currently on screen; the save button reads it.
     */
    private String c_tmp_cur_ewmimgpic="";

    TextView txt_userzwtj_title;
	LinearLayout Lay_listmainjf_qh;
	LinearLayout Lay_listmainjf_mn;
	Button btn_listmainjf_mnall;
	Button btn_listmainjf_man;
	Button btn_listmainjf_nv;
	Button btn_listmainjf_lb01;
	Button btn_listmainjf_lb02;
	Button btn_listmainjf_lb03;
	Button btn_listmainjf_lb04;
	Button btn_listmainjf_lb05;
	Button btn_listmainjf_lb06;
	Button btn_listmainjf_lb07;
	Button btn_listmainjf_lb08;
	Button btn_listmainjf_lb09;
	
	FrameLayout fLay_listmainjf_addtxl;
  
    /**
     * Pending contacts as ",mob:name,mob:name,". The leading and trailing commas let an entry be
     * found or removed by searching ",entry,". Names have ',' and ':' stripped during parsing so
     * they cannot break this format.
     */
    private String c_tmp_lxr_user_list=",";//待添加通讯录的用户
    private String[] arr_users;
    FrameLayout flay_listmainjf_txlhint;
    TextView txt_listmainjf_txlhint;
    private int i_mp_one=1;
    
    /**
     * Page number sent with the next scroll load; refreshmplistview resets it to 1.
     */
    private int coefficient_mp=1;//当前页码
    /**
     * The lastItem value that last started a page load, so repeated onScroll calls at the same
     * position do not request the same page twice.
     */
    private int m_cur_listitem_mp=0;//目前Item位置
    /**
     * Item count at which the next page is requested: 20, then 40, 60 and so on.
     */
    private int m_cur_listitemcount_mp=20;//目前Item个数
    /**
     * Becomes true once a response reports fewer rows than a full page; while true, scrolling
     * loads nothing more.
     */
    private boolean endOfAlbums_jf=false; //是否是最后一行
    /**
     * Incremented on each full load. Page-load messages carry the value current when they started,
     * and load_handler drops them if it has changed since.
     */
    private int m_load_generation=0; //整表加载次数
    RelativeLayout rlay_listmainjf_footer;//等待
	ImageView img_listmainjf_help;//指导说明
	ImageView img_frameimgeshow;//显示二维码
	TextView txttitle_frameimge;
	
	/**
	 * What codes for pull_mHandler. MSG_LOADBK goes to load_handler after a full list refresh.
	 */
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;
	final private int MSG_LOADBK=99;
	private boolean c_tmp_is_nolist_flag=false;//判断是否有数据

	private String c_afferent_type="1";//传入值
	
	/**
	 * Guards the pull header. onSnapToTop sets it and pull_dataloaded clears it, so a second pull
	 * during a refresh starts nothing.
	 */
	private boolean mInLoading = false;// 是否在刷新,防止重复刷新
	private PullRefreshLayout mPullLayout;
	    private View mProgress;
	    private View mActionImage;
	    private TextView mActionText;
	    private TextView mTimeText;
	    private Animation mRotateUpAnimation; //旋转
	    private Animation mRotateDownAnimation;
	    /**
	     * MSG_LOADING starts a full reload and schedules MSG_LOADED one second later. The header
	     * resets on that timer, not when the network reply arrives.
	     */
	    private Handler pull_mHandler = new Handler() {
	       @Override
	       public void handleMessage(Message msg) {
	           switch (msg.what) {
	              case MSG_LOADING://刷新时要做的事情
	            	  load_Thread(1,1,c_cur_tmpwhere_fs,"1");
	                  sendEmptyMessageDelayed(MSG_LOADED, 1000);
	                  break;
	              case MSG_LOADED://刷新结束
						pull_dataloaded();
	                	break;
	           }
	       }
	    };

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Must run before setContentView, or the window feature request throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.listmainjf);
        pubapplication.getInstance().addActivity(this);
        //2.3以上strictMode
        if (android.os.Build.VERSION.SDK_INT > 10 ) {
        	// On API 11 and above, disk and network access on the main thread is logged, and a
        	// leaked SQLite object kills the process (penaltyDeath), so every cursor opened here
        	// must be closed.
        	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
        	.detectDiskReads()
        	.detectDiskWrites()
        	.detectNetwork()   // or .detectAll() for all detectable problems
        	.penaltyLog()
        	.build());
        	StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
        	.detectLeakedSqlLiteObjects()
        	.penaltyLog()
        	.penaltyDeath()
        	.build());
        }
        
        //取得传入值
		c_afferent_type=this.getIntent().getExtras().getString("c_in_type");

		// onInit binds the views and already starts the first list request, so the mode-based
		// visibility below runs while that request is in flight.
		onInit();	   	    

        // Both filter bars start hidden. The branch below shows the industry bar for type "3" and
        // the gender bar for the other types.
        Lay_listmainjf_qh.setVisibility(View.GONE);
		Lay_listmainjf_mn.setVisibility(View.GONE);

		PullRefreshLayout.TOP_SHOW_HEIGHT= this.getResources().getDimensionPixelSize(R.dimen.photo_thum_160);//滑动长度
		if(c_afferent_type.equalsIgnoreCase("3")){
			//行业加粉;
			txt_userzwtj_title.setText("行业加粉");
			Lay_listmainjf_qh.setVisibility(View.VISIBLE);
		}else if(c_afferent_type.equalsIgnoreCase("1")){
			//微+的手机通讯录加粉;
			txt_userzwtj_title.setText("微+互粉");
			txt_listmainjf_txlhint.setText("提示：您只要对想要添加的用户数据打钩后，然后点击添加到通讯录按钮即可导入到你的手机通讯录中(数据随机产生)。");
			Lay_listmainjf_mn.setVisibility(View.VISIBLE);
		}
		else{
			//二维码扫描加粉;
			txt_userzwtj_title.setText("扫描加粉");
			txt_listmainjf_txlhint.setText("提示：您只要点击某用户会弹出二维码，保存到相册中，然后打开微信扫一扫，扫描相册中的二维码即可(数据随机产生)。");
			Lay_listmainjf_mn.setVisibility(View.VISIBLE);
		}
	    
		((pubapplication)getApplication()).checkedMap.clear();
		
		// Ensures the contact group with app_groupId exists before any contact is added.
		chklxrgroups();
		// Opened after onInit. Only contact-add loads (tmp_lb 3) read it, and those start from
		// user actions.
		tmp_cur_db=((pubapplication)getApplication()).pub_mOpenHelper.getWritableDatabase(); 	
		

    }
    
	/**
	 * Builds the overlays, binds every view and listener, sets the default query fields and starts
	 * the first full load. It must run after setContentView, because all views are looked up in
	 * that layout.
	 */
	private void onInit() {
	    //页面loadshow层
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
        RelativeLayout listmainjf_RLayout=(RelativeLayout)this.findViewById(R.id.listmainjf_RLayout);
		// Adding the overlays last to the root RelativeLayout draws them above the list.
		listmainjf_RLayout.addView(loadshowFramelayout,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		//加入个人二维码
		imageshowFramelayout = super.getLayoutInflater().inflate(R.layout.frameimageshow, null);
		listmainjf_RLayout.addView(imageshowFramelayout,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		imageshowFramelayout.setVisibility(View.GONE);
		onewmimageInit();
		

		txt_userzwtj_title=(TextView)this.findViewById(R.id.txt_userzwtj_title);
		
		rlay_listmainjf_footer=(RelativeLayout)this.findViewById(R.id.rlay_listmainjf_footer);//滚屏等待
		rlay_listmainjf_footer.setVisibility(View.GONE);
		flay_listmainjf_txlhint=(FrameLayout)this.findViewById(R.id.flay_listmainjf_txlhint);
		fLay_listmainjf_addtxl=(FrameLayout)this.findViewById(R.id.fLay_listmainjf_addtxl);
		fLay_listmainjf_addtxl.setVisibility(View.GONE);
		
		
		// TOP_SHOW_HEIGHT is a static field, so this sets the pull distance for every
		// PullRefreshLayout.
		PullRefreshLayout.TOP_SHOW_HEIGHT= this.getResources().getDimensionPixelSize(R.dimen.photo_thum_160);//滑动长度
		//旋转动画
		mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_down);
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_listmainjf);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_down);
		
		Lay_listmainjf_qh=(LinearLayout)this.findViewById(R.id.Lay_listmainjf_qh);//行业布局		
		Lay_listmainjf_mn=(LinearLayout)this.findViewById(R.id.Lay_listmainjf_mn);//性别布局
		
	    final ImageView img_listmainjf_return = (ImageView) findViewById(R.id.img_listmainjf_return);
	    //OnClickListener
	    OnClickListener btn_return_Listener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (v==img_listmainjf_return) {
					finish();    	    
				}
			}
		};
	    //btn_return_Listener实现监听
	    img_listmainjf_return.setOnClickListener(btn_return_Listener);	    

	    //指导说明
	    img_listmainjf_help=(ImageView)this.findViewById(R.id.img_listmainjf_help); 
	    // Accounts whose flag is "1" or "2" get the usage steps, worded per type. Any other flag
	    // gets the offer to open the feature.
	    img_listmainjf_help.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断账号是否已经开通
				if(((pubapplication)getApplication()).c_tmp_jfval_flag.equalsIgnoreCase("1")||((pubapplication)getApplication()).c_tmp_jfval_flag.equalsIgnoreCase("2")){
					String tmp_hint="加粉操作步骤：";
					String tmp_mess="一、如果是第一次操作则先看一下加粉操作说明，点进去查看手机通讯录和微信的设置(需打开手机通讯录的读写权限和微信隐私中打开向我推荐通讯录朋友)；\n二、点击某个想添加的用户(这时用户右上角就会自动打钩，同时在下面会显示添加通讯录按钮)；\n三、选好添加的用户数据后只要点一下添加通讯录按钮；\n四、然后打开微信通讯录去添加即可；";
					
					if(c_afferent_type.equalsIgnoreCase("3")){
						//行业加粉;
						tmp_mess="一、如果是第一次操作则先看一下加粉操作说明，点进去查看手机通讯录和微信的设置(需打开手机通讯录的读写权限和微信隐私中打开向我推荐通讯录朋友)；\n二、先选择您想添加的行业(只要点一下行业分类名称即可)；\n三、点击某个想添加的用户(这时用户右上角就会自动打钩，同时在下面会显示添加通讯录按钮)；\n四、选好添加的用户数据后只要点一下添加通讯录按钮；\n五、然后打开微信通讯录去添加即可；";
					}else{
						//微+的手机通讯录加粉;
						//二维码扫描加粉;
						if(c_afferent_type.equalsIgnoreCase("2")){//二维码
							tmp_mess="一、先点击某用户，会弹出二维码，然后保存到相册中(可以先重复多个用户这样操作)；\n二、然后打开微信扫一扫，扫描相册中的刚保存的二维码即可。";
						}
					}
					//单独分开二维码
					if(c_afferent_type.equalsIgnoreCase("2")){//二维码
						((pubapplication)getApplication()).showpubDialog(ListmainJF.this,tmp_hint,tmp_mess);
					}else{
						Dialog dialog = new AlertDialog.Builder(ListmainJF.this)
						.setTitle(tmp_hint)
						.setMessage(tmp_mess)
						.setPositiveButton("通讯录和微信的设置->查看", 
				                new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog, int which) {
		            	  String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
		            	  if(tmp_weburl.length()==0){tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;} 
	                	  // Help URL: the current web root, or the default domain when that is
	                	  // empty, followed by the help path and its query.
	                	  callopenweb(tmp_weburl+((pubapplication)getApplication()).c_wyx_help_cjjfsm+"?c_lm="+getResources().getString(R.string.name_lm)+"&user="+((pubapplication)getApplication()).c_pub_cur_user+"&c_fs=2&c_xsnr=1",0,0,"","","",0);
		                }
		       })
		       .setNegativeButton("取消" ,new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		                                                         
		            }  
		       })
		       .create();  
		      dialog.show();	
					}
				}else{
					//提示开通VIP
					Dialog dialog = new AlertDialog.Builder(ListmainJF.this)
					.setTitle(R.string.hello)
					.setMessage("您还没有开通加粉功能，不能批量添加，马上去开通？")
					.setPositiveButton(R.string.queren_btn, 
			                new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {

			            // Opens UserAdDZ with type 4, grade "0" and the current price taken from
			            // the application.
			            Intent intent = new Intent();
				        intent.setClass(ListmainJF.this, UserAdDZ.class);
		
						Bundle bundle = new Bundle();  
						bundle.putInt("c_go_lb",4);//开通加粉类型
						bundle.putString("c_go_grade","0");//开通级别
						bundle.putString("c_go_price",((pubapplication)getApplication()).c_cur_hyfy_cjjf);//当前价格
						intent.putExtras(bundle);
				        startActivity(intent); 
			          }
			   })
			   .setNegativeButton(R.string.quxiao_btn ,new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
				                                                         
			        }  
			   })
			   .create();  
			  dialog.show();	
				}
			}
		});

	    //txt_listmainjf_txlhint
	    txt_listmainjf_txlhint=(TextView)this.findViewById(R.id.txt_listmainjf_txlhint);
	    final ImageView img_listmainjf_txlhintdel=(ImageView)this.findViewById(R.id.img_listmainjf_txlhintdel); //添加通讯录提示
	    img_listmainjf_txlhintdel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				flay_listmainjf_txlhint.setVisibility(View.GONE);
			}
		});
	    final Button btn_listmainjf_addtxl=(Button)this.findViewById(R.id.btn_listmainjf_addtxl); //添加到通讯录
	    btn_listmainjf_addtxl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断账号是否已经开通
				if(((pubapplication)getApplication()).c_tmp_jfval_flag.equalsIgnoreCase("1")||((pubapplication)getApplication()).c_tmp_jfval_flag.equalsIgnoreCase("2")){
					//批量添加
					arr_users=c_tmp_lxr_user_list.split(",");
					c_tmp_lxr_user_list=",";
					int tmp_addcount=0;//有效用户数
					int i=0;
					for(i=0;i<arr_users.length;i++){
						if(arr_users[i].length()>0&&arr_users[i].indexOf(":")>0){
							tmp_curlxrmob=arr_users[i].substring(0,arr_users[i].indexOf(":"));
							tmp_curlxrname=arr_users[i].substring(arr_users[i].indexOf(":")+1);
							tmp_curlxrpic="";
							tmp_curlxrcomp="";
							// One thread per entry. load_Thread snapshots the four contact fields
							// before starting, so the next loop pass can overwrite them without
							// touching the thread already started. Sort "1" makes the thread add
							// the contact without recording it in wyx_jfmobuser and without a
							// per-user toast.
							load_Thread(3,1,"1","1");
							tmp_addcount++;
						}
					}
					// The count reports entries handed to threads, before any of them has
					// finished.
					fLay_listmainjf_addtxl.setVisibility(View.GONE);
					((pubapplication)getApplication()).showpubToast("添加成功，共添加了"+tmp_addcount+"个用户到通讯录！");
				}else{
					//提示开通VIP
					jumpuservipdialog();
				}
			}
		});
	    
	    //性别btn
	    btn_listmainjf_mnall=(Button)this.findViewById(R.id.btn_listmainjf_mnall);
	    // Gender filters: 0 is all, 1 and 2 are the two sexes. See mnwhereevent.
	    btn_listmainjf_mnall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mnwhereevent(0);
			}
		});
	    
	    btn_listmainjf_man=(Button)this.findViewById(R.id.btn_listmainjf_man);
	    btn_listmainjf_man.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mnwhereevent(1);
			}
		});
	    
	    btn_listmainjf_nv=(Button)this.findViewById(R.id.btn_listmainjf_nv);
	    btn_listmainjf_nv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mnwhereevent(2);
			}
		});
	    
	    //行业
	    btn_listmainjf_lb01=(Button)this.findViewById(R.id.btn_listmainjf_lb01);
	    // Industry buttons 1 to 9. mpwhereevent maps each one to a class code.
	    btn_listmainjf_lb01.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(1);
			}
		});
	    
	    btn_listmainjf_lb02=(Button)this.findViewById(R.id.btn_listmainjf_lb02);
	    btn_listmainjf_lb02.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(2);
			}
		});
	    
	    btn_listmainjf_lb03=(Button)this.findViewById(R.id.btn_listmainjf_lb03);
	    btn_listmainjf_lb03.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(3);
			}
		});
	    
	    btn_listmainjf_lb04=(Button)this.findViewById(R.id.btn_listmainjf_lb04);
	    btn_listmainjf_lb04.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(4);
			}
		});
	    
	    btn_listmainjf_lb05=(Button)this.findViewById(R.id.btn_listmainjf_lb05);
	    btn_listmainjf_lb05.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(5);
			}
		});
	    
	    btn_listmainjf_lb06=(Button)this.findViewById(R.id.btn_listmainjf_lb06);
	    btn_listmainjf_lb06.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(6);
			}
		});
	    
	    btn_listmainjf_lb07=(Button)this.findViewById(R.id.btn_listmainjf_lb07);
	    btn_listmainjf_lb07.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(7);
			}
		});
	    
	    btn_listmainjf_lb08=(Button)this.findViewById(R.id.btn_listmainjf_lb08);
	    btn_listmainjf_lb08.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(8);
			}
		});

	    btn_listmainjf_lb09=(Button)this.findViewById(R.id.btn_listmainjf_lb09);
	    btn_listmainjf_lb09.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpwhereevent(9);
			}
		});

	    
        mListView_jf=(ListView)this.findViewById(R.id.lview_listmainjf);
        // The adapter receives the loading overlay and the application object along with the list.
        adapter_jf=new ListMasterAdapter(null,this,mListView_jf,null,loadshowFramelayout,"",((pubapplication)getApplication()).c_pub_cur_displaymetrics,((pubapplication)getApplication()));
        mListView_jf.setAdapter(adapter_jf);
         
    	//OnItemClickListener
        mListView_jf.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				ListViewModel model =(ListViewModel)adapter_jf.getItem(position);				
				// Type "2" rows open the QR overlay with that row's image. Other rows toggle
				// selection for the batch add.
				if(model.list_model_isfs.equalsIgnoreCase("2")){
					//二维码
					c_tmp_cur_ewmimgpic=model.list_model_pic;
					txttitle_frameimge.setText("关注"+model.list_model_username);
					ImageLoader.getInstance().displayImage(model.list_model_pic,img_frameimgeshow, ((pubapplication)getApplication()).universal_options_slt);
					imageshowFramelayout.setVisibility(View.VISIBLE);
				}else{
					// Only rows whose id is longer than one character can be selected. The id is
					// later used as the mobile number.
					if(model.list_model_id.length()>1){
						CheckedTextView checkedTextView=(CheckedTextView)v.findViewById(R.id.chk_listmainviewrw);
						checkedTextView.toggle();
						if (checkedTextView.isChecked()) {
							checkedTextView.setChecked(true);
							//启用
							if (c_tmp_lxr_user_list.indexOf(","+model.list_model_id+":"+model.list_model_username+",")<0) {
								c_tmp_lxr_user_list+=model.list_model_id+":"+model.list_model_username+",";
							}
						}else{
							checkedTextView.setChecked(false);
							if (c_tmp_lxr_user_list.indexOf(","+model.list_model_id+":"+model.list_model_username+",")>=0) {
								// Replacing ",entry," with "," keeps the separators of the
								// neighbouring entries.
								c_tmp_lxr_user_list=c_tmp_lxr_user_list.replace(","+model.list_model_id+":"+model.list_model_username+",", ",");
							}
						}
						((pubapplication)getApplication()).checkedMap.put(position, checkedTextView.isChecked());
						// For example, ",7:Ann," has 7 characters, so the button stays hidden;
						// ",7:Ann,9:Bo," has 12 and shows it.
						if (c_tmp_lxr_user_list.length()>10) {
							fLay_listmainjf_addtxl.setVisibility(View.VISIBLE);
						}else{
							fLay_listmainjf_addtxl.setVisibility(View.GONE);
						}
					}
				}
				
			}
		});
        
    	//OnItemLongClickListener
        mListView_jf.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				ListViewModel model =(ListViewModel)adapter_jf.getItem(position);
				// Rows with an empty id cannot be added, and a toast says so instead.
				if (model.list_model_id.length()>0){
					lxuserlistselect(model.list_model_username,model.list_model_id,model.list_model_userpic,model.list_model_title,"","");
				}else{
					((pubapplication)getApplication()).showpubToast("Ta不想打扰，不能添加到通讯录！");
				}
				return true;
			}
		});
        
        //OnScrollListener
        mListView_jf.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Index one past the last visible row. __load_listdata_mp compares it with the
				// page-size multiple.
				int _lastItem = firstVisibleItem + visibleItemCount;// get last item
				//计算最后一个item
				__load_listdata_mp(_lastItem,totalItemCount);
			}
		});
        
        
        // Default query: ws "2" for QR type "2", otherwise "1"; first industry code; current user.
        // Then page 1 is loaded.
        c_cur_tmpwhere_ws="1";
        if(c_afferent_type.equalsIgnoreCase("2")){c_cur_tmpwhere_ws="2";}
		c_cur_tmpwhere_fs="1";
		c_cur_tmpwhere_lb="01";//默认分类	
		c_cur_tmpwhere_user=((pubapplication)getApplication()).c_pub_cur_user;//用户		
	    //读取数据
		load_Thread(1,1,c_cur_tmpwhere_fs,"1");
	   
	}
	//二维码大图层
	private void onewmimageInit(){
		TextView txt_no_frameimageshow = (TextView)imageshowFramelayout.findViewById(R.id.txt_no_frameimageshow); 
		txt_no_frameimageshow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imageshowFramelayout.setVisibility(View.GONE);
			}
		});
		
		ImageView bth_del_frameimge = (ImageView)imageshowFramelayout.findViewById(R.id.bth_del_frameimge);
		bth_del_frameimge.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imageshowFramelayout.setVisibility(View.GONE);
			}
		});
		
		txttitle_frameimge = (TextView) imageshowFramelayout.findViewById(R.id.txttitle_frameimge); 
		img_frameimgeshow = (ImageView)imageshowFramelayout.findViewById(R.id.img_frameimgeshow);
		
		
		Button btn_frameimge_save = (Button)imageshowFramelayout.findViewById(R.id.btn_frameimge_save);
		btn_frameimge_save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The URL is copied so that a later tap on another row cannot change what this
				// save downloads. The download runs off the main thread while the overlay hides at
				// once.
				final String tmp_pic=c_tmp_cur_ewmimgpic;
				new Thread(new Runnable() {
					public void run() {
						saveimgtoxc(tmp_pic);
					}
				}).start();
				imageshowFramelayout.setVisibility(View.GONE);
			}
		});
	}
	
	//保存二维码到相册
	private void saveimgtoxc(String tmp_pic) {
		// The name carries the current milliseconds, so the exists check below rarely skips a
		// download.
		String pic_name=((pubapplication)getApplication()).c_pub_cur_user+"_ewm_"+System.currentTimeMillis()+".jpg";
		String tmp_path=((pubapplication)getApplication()).PIC_TEMP_PATH;
		if(!((pubapplication)getApplication()).gethasSdcard()){
			tmp_path=((pubapplication)getApplication()).PIC_TEMP_PATH_MOB;
		}
		// Target folder: DCIM/Camera when it exists, otherwise DCIM when it exists, otherwise the
		// app temp path, on the SD card or on internal storage depending on gethasSdcard.
		String MOB_DCIM = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM"+ File.separator;
		String MOB_DCIM_C = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator +"Camera"+ File.separator;
		if(!new File(MOB_DCIM_C).exists()){
			if(new File(MOB_DCIM).exists()){
				tmp_path=MOB_DCIM;
			}
		}else{
			tmp_path=MOB_DCIM_C;
		}
		 File file = new File(tmp_path, pic_name);
         if(!file.exists()){    
             try {    
                URL url = new URL(tmp_pic);    
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();    
                // 6 s connect and read timeouts. A non-200 reply writes no file, and any exception is
                // ignored; the toast below then reports the failure.
                conn.setConnectTimeout(6 * 1000);    
                conn.setReadTimeout(6 * 1000);
                conn.setRequestMethod("GET");    
                conn.setDoInput(true);    
                // Only a 200 reply writes a file. Any other code leaves nothing on disk.
                if (conn.getResponseCode() == 200) {    
                    InputStream is = conn.getInputStream();    
                    FileOutputStream fos = new FileOutputStream(file);    
                    byte[] buffer = new byte[1024];    
                    int len = 0;    
                    while ((len = is.read(buffer)) != -1) {    
                        fos.write(buffer, 0, len);    
                    }    
                    is.close();    
                    fos.close();    
                }  
            } catch (Exception e) {    
               
            }  
        }
      String loc_name=tmp_path+pic_name;
      // The message depends only on whether the file exists after the attempt.
      loc_name=file.exists() ? "图片已保存："+loc_name : "图片保存失败！";
      // The gallery insert and the scan broadcast run even when the download failed. Insert
      // exceptions are ignored.
      try {/*把文件插入到系统图库*/    
    	  ((pubapplication) getApplication()).insertgalleryfile(tmp_path+pic_name, pic_name);
		} catch (Exception e) {
		}    
          //保存图片后发送广播通知更新数据库  
          Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);    
          Uri uri = Uri.fromFile(new File(tmp_path+pic_name));    
          intent.setData(uri);    
          sendBroadcast(intent);   
          ((pubapplication)getApplication()).showpubToast(loc_name);
          ((pubapplication)getApplication()).showpubToast(loc_name);
	}
	
	//性别点击事件
	private void mnwhereevent(int tmp_lb){
		((pubapplication)getApplication()).checkedMap.clear();
		// All three buttons are reset, then the chosen one is highlighted.
		btn_listmainjf_mnall.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_man.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_nv.setBackgroundResource(R.drawable.switch_line);
		// 0 clears the filter, 1 sets "man", 2 sets "nv". Other values leave the filter unchanged
		// but still reload.
		switch (tmp_lb) {
		case 0:
			btn_listmainjf_mnall.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="";
			break;
		case 1:
			btn_listmainjf_man.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="man";
			break;
		case 2:
			btn_listmainjf_nv.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="nv";
			break;
		default:
			break;
		}		        		

		//读取数据
		load_Thread(1,1,c_cur_tmpwhere_fs,"1");
		mListView_jf.scrollTo(0, 0);
		mListView_jf.setSelection(0);
	}
	
	//行业点击事件
	private void mpwhereevent(int tmp_lb){
		((pubapplication)getApplication()).checkedMap.clear();
		btn_listmainjf_lb01.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_lb02.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_lb03.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_lb04.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_lb05.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_lb06.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_lb07.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_lb08.setBackgroundResource(R.drawable.switch_line);
		btn_listmainjf_lb09.setBackgroundResource(R.drawable.switch_line);
		// Button-to-code mapping: 1 gives "01", 2 gives "03", 3 gives "02", and 4 to 9 give "04"
		// to "09".
		switch (tmp_lb) {
		case 1:
			btn_listmainjf_lb01.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="01";
			break;
		case 2:
			btn_listmainjf_lb02.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="03";
			break;
		case 3:
			btn_listmainjf_lb03.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="02";
			break;
		case 4:
			btn_listmainjf_lb04.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="04";
			break;
		case 5:
			btn_listmainjf_lb05.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="05";
			break;
		case 6:
			btn_listmainjf_lb06.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="06";
			break;
		case 7:
			btn_listmainjf_lb07.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="07";
			break;
		case 8:
			btn_listmainjf_lb08.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="08";
			break;
		case 9:
			btn_listmainjf_lb09.setBackgroundResource(R.drawable.switch_line_effect);
			c_cur_tmpwhere_lb="09";
			break;
		default:
			break;
		}		        		

		//读取数据
		load_Thread(1,1,c_cur_tmpwhere_fs,"1");
		mListView_jf.scrollTo(0, 0);
		mListView_jf.setSelection(0);
	}
	
	// 判断是否已建手机群组
	private void chklxrgroups() {
		// Any failure, including a null cursor or a denied contacts permission, lands in the catch
		// block and sets app_groupId to 0.
		try {  			
			boolean tmp_group=false;
			Cursor groupCur= getContentResolver().query(Groups.CONTENT_URI, null, null, null, null);
            // Scans every group and sets the flag when any _ID equals app_groupId.
            if (groupCur.moveToFirst()) { 
            	do{
            		if(((pubapplication)getApplication()).app_groupId==groupCur.getInt(groupCur.getColumnIndex(Groups._ID))){
            			tmp_group=true;
            		}
                }while(groupCur.moveToNext());    
            }    
            groupCur.close();
            // When no group matched, inserts one with that id and the app name as its title.
            if(!tmp_group){
            	ContentValues values=new ContentValues();  
            	values.put(Groups._ID, ((pubapplication)getApplication()).app_groupId);//增加一个分组	  
            	values.put(Groups.TITLE,getResources().getString(R.string.app_name));//为组起一个名字
            	getContentResolver().insert(Groups.CONTENT_URI, values);
            	values.clear();  
            }
		}catch (Exception e) {
			((pubapplication)getApplication()).app_groupId=0;//标志为0，群组未开通
		}
	}
	
	//加载数据 mp
	private void refreshmplistview(String tmp_xml) {
		// Full refresh: empties the adapter and resets paging to page 1 with a 20-item trigger
		// before parsing.
		adapter_jf.clean();
		coefficient_mp=1;
		m_cur_listitem_mp=0;
		m_cur_listitemcount_mp=20;
		webjflistdatatoxml(tmp_xml,"20",1,adapter_jf);
		// Flag written by webjflistdatatoxml. If parsing threw, it still holds the value from an
		// earlier call.
		endOfAlbums_jf=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter_jf.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		// Hides the loading overlay one second later, through load_handler and closeloadshowpar.
		Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
	} 
	
	//加载数据 mp滚屏
	private void refreshmpnextlistview(String tmp_xml) {
		// Appends the next page to the rows already shown, then hides the footer spinner.
		webjflistdatatoxml(tmp_xml,"20",1,adapter_jf);
		endOfAlbums_jf=((pubapplication)getApplication()).c_pub_tmp_boolean;//是否是最后一页
		adapter_jf.notifyDataSetChanged();
		rlay_listmainjf_footer.setVisibility(View.GONE);//隐藏滚屏等待
	} 
	
	/**
	 * Stores the row's fields for the dialog's add choice. The row id is passed as the mobile
	 * number.
	 */
	private void lxuserlistselect(String tmp_name, String tmp_mob,
			String tmp_pic, String tmp_comp, String tmp_mail, String tmp_qq) {
		tmp_curlxrname=tmp_name;
		tmp_curlxrmob=tmp_mob;
		tmp_curlxrpic=tmp_pic;
		tmp_curlxrcomp=tmp_comp;
		// Only the first choice triggers an action.
		String[] choices={"添加到通讯录","给Ta打电话(关闭)"};
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_menu_more)
		.setTitle(R.string.app_name)
		.setItems(choices, userlxr_select)
		.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
										
			}
		})
		.create();	
		dialog.show();
	}
	
	//添加到通讯录
	DialogInterface.OnClickListener userlxr_select = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch(which){
	        	case 0:
	        		// An empty sort string makes the thread record the number in wyx_jfmobuser and
	        		// toast the result.
	        		load_Thread(3,1,"","1");
	        		break;
	        	default:
	        		break;
			}
		}
	};
	
	/**
	 * Same prompt as the help icon's else branch. Confirming opens UserAdDZ with the open-feature
	 * extras.
	 */
	private void jumpuservipdialog() {
	//提示开通VIP
	Dialog dialog = new AlertDialog.Builder(ListmainJF.this)
	.setTitle(R.string.hello)
	.setMessage("您还没有开通加粉功能，不能批量添加，马上去开通？")
	.setPositiveButton(R.string.queren_btn, 
			new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			//去开通
		Intent intent = new Intent();
				        intent.setClass(ListmainJF.this, UserAdDZ.class);
		
						Bundle bundle = new Bundle();  
						bundle.putInt("c_go_lb",4);//开通加粉类型
						bundle.putString("c_go_grade","0");//开通级别
						bundle.putString("c_go_price",((pubapplication)getApplication()).c_cur_hyfy_cjjf);//当前价格
						intent.putExtras(bundle);
				        startActivity(intent); 
			          }
			   })
			   .setNegativeButton(R.string.quxiao_btn ,new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
				                                                         
			        }  
			   })
			   .create();  
			  dialog.show();	
		}
		
		//从互联网读取加粉数据
		private String readwebjflistedata(String tmp_lb,String tmp_fs,String tmp_uid,String tmp_ws,String tmp_class,String tmp_num,String tmp_page){
			String tmp_return;
			try{
				// Two MD5 tokens: one from a fixed prefix and today's date, the other from fs, uid
				// and num joined with "~". The date is also sent, presumably so the server can
				// rebuild the first token.
				String c_ac=MD5.lowMD5("ixvevio_pubdata_"+((pubapplication)getApplication()).GetNowDate(1));
				String c_ac2=MD5.lowMD5("wyx_wxjf_"+tmp_fs+"~"+tmp_uid+"~"+tmp_num);
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("c_lb", tmp_lb);
				map.put("c_fs", tmp_fs);
				map.put("c_uid", tmp_uid);
				map.put("c_ws",tmp_ws);
				map.put("c_class",tmp_class);
				map.put("c_app","a"+getResources().getString(R.string.name_lm));
				map.put("i_num",tmp_num);
				map.put("page", tmp_page);
				
				map.put("c_ac", c_ac);
				map.put("c_ac2", c_ac2);
				map.put("c_acdate", ((pubapplication)getApplication()).GetNowDate(1));
				
				// Uses the current display domain, or the default domain when that is empty.
				String tmp_url=((pubapplication)getApplication()).c_cur_wzshow_domain;
				if(tmp_url.length()==0){
					tmp_url=((pubapplication)getApplication()).c_pub_webdomain_m;
				}
			    tmp_return=pubfunc.sendPostRequest(tmp_url+((pubapplication)getApplication()).c_read_pubxml_url,map,"utf-8",6);
			    // The "http_error_400" marker and any exception both become "", which callers
			    // treat as no data.
			    if(tmp_return.equalsIgnoreCase("http_error_400")){tmp_return="";}	
			}
			catch(Exception e){tmp_return="";}
			return tmp_return;			
		} //readwebjflistedata
		//读取数据转成xml 加粉
		public boolean webjflistdatatoxml(String tmp_xml,String tmp_num,int tmp_lm,ListMasterAdapter adapter){
			boolean tmp_return=false;			
			try{

				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = dbf.newDocumentBuilder();		
				InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
				Document doc = builder.parse(xmlss);
				Element root = doc.getDocumentElement();
				// A missing date_count element throws here. The catch returns false and leaves
				// c_pub_tmp_boolean unchanged.
				String date_count=root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
				if(!date_count.equalsIgnoreCase("0")){
					NodeList books = root.getElementsByTagName("lists");
					if (books .getLength()>0){
						for (int i=0;i<books.getLength();i++) {
							Element book = (Element) books.item(i);
							  String db_uid = book.getElementsByTagName("c_uid").item(0).getFirstChild().getNodeValue();
							  String db_username = book.getElementsByTagName("c_username").item(0).getFirstChild().getNodeValue();
							  String db_userpic = book.getElementsByTagName("c_userpic").item(0).getFirstChild().getNodeValue();
							  String db_sex = book.getElementsByTagName("c_sex").item(0).getFirstChild().getNodeValue();
							  String db_pic = book.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
							  String db_mob = book.getElementsByTagName("c_mob").item(0).getFirstChild().getNodeValue();
							  // Values shorter than two characters count as absent, and a mobile
							  // of "0" means none.
							  if(db_userpic.length()<2){
								  db_userpic="";
							  }
							  if(db_pic.length()<2){
								  db_pic="";
							  }
							  if(db_mob.equalsIgnoreCase("0")){
								  db_mob="";
							  }
							  // Removes ',' and ':' so the name fits the ",mob:name," selection
							  // format.
							  db_username=db_username.replace(",","").replace(":","");
							  if(db_mob.length()>1){
								  db_mob=db_mob.replace(",","").replace(":","");
							  }
							  adapter.addJFListListView(14, db_uid, db_username, db_userpic, db_sex, db_pic, db_mob,c_cur_tmpwhere_ws,tmp_lm);
						}
						tmp_return=true;
					}else{
						tmp_return=true;
					}
				}
				// With tmp_num "20", a date_count of "20" sets the flag false (more pages), while
				// "7" or "0" sets it true (last page).
				if(!tmp_num.equalsIgnoreCase(date_count)){
					((pubapplication)getApplication()).c_pub_tmp_boolean=true;
				}else{
					((pubapplication)getApplication()).c_pub_tmp_boolean=false;//还有下一页
				}
			}
			catch(Exception e){
			}
			
			return tmp_return;
		}//webjflistdatatoxml
		
		//加载和网页浏览webmain
		private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text,int tmp_fh){
			// Opens webmain with zoom, share and URL extras only when a network is available.
			// Otherwise it shows a toast.
			boolean tmp_isNetworkAvailable=((pubapplication)getApplication()).isNetworkAvailable();
			if(tmp_isNetworkAvailable){
				Intent intent = new Intent();
				    intent.setClass(ListmainJF.this, webmain.class);
					Bundle bundle = new Bundle();  
					bundle.putInt("c_zoom",tmp_z);//是否显示放大缩小
					bundle.putInt("c_share",tmp_s);//是否分享
					bundle.putString("c_cur_url",c_url);
					bundle.putString("c_share_url",tmp_s_url);
					bundle.putString("c_share_name",tmp_s_name);
					bundle.putString("c_share_text",tmp_s_text);
					intent.putExtras(bundle);
					startActivity(intent); 
			}else{
				  ((pubapplication)getApplication()).showpubToast(ListmainJF.this.getResources().getString(R.string.net_message));
			}
		}
			
		/**
		 * tmp_lb 1 is a full reload, 2 the next page and 3 a contact add. tmp_load 1 shows the
		 * loading overlay first. Without a network, it only toasts.
		 */
		private void load_Thread(final int tmp_lb,final int tmp_load,final String tmp_sort,final String tmp_page) {
			boolean tmp_isNetworkAvailable=((pubapplication)getApplication()).isNetworkAvailable();
			if(tmp_isNetworkAvailable){
				if(tmp_load==1){
					closeloadshowpar(true);
				}
				// Only full loads clear the end flag and start a new generation, which makes older
				// in-flight page loads stale.
				if (tmp_lb==1) {
					endOfAlbums_jf=false; //初始化不是最后页
					m_load_generation++;
				}
				final int tmp_gen=m_load_generation;
				//启动线程前取当前联系人，批量添加时不被后面的覆盖
				final String cur_lxrname=tmp_curlxrname;
				final String cur_lxrmob=tmp_curlxrmob;
				final String cur_lxrpic=tmp_curlxrpic;
				final String cur_lxrcomp=tmp_curlxrcomp;
				Thread t=new Thread(new Runnable() {
					public void run() {	
						// Gives the worker thread a looper for calls made on it, such as the
						// toasts below. It is quit once the message is posted.
						Looper.prepare();
						String cur_tmp_returnxml="";
						Message msg = new Message();
						msg.what = tmp_lb;
						msg.arg1 = tmp_gen;
						Bundle bundle = new Bundle();
						switch (tmp_lb) {
						case 1:
						case 2:
							// Pages 1 and 2 use the same request of 20 rows per page. An empty
							// reply is retried once.
							cur_tmp_returnxml=readwebjflistedata("37",tmp_sort,c_cur_tmpwhere_user,c_cur_tmpwhere_ws,c_cur_tmpwhere_lb,"20",tmp_page);//20表条数，tmp_page分页
							if(cur_tmp_returnxml.length()<1){
								cur_tmp_returnxml=readwebjflistedata("37",tmp_sort,c_cur_tmpwhere_user,c_cur_tmpwhere_ws,c_cur_tmpwhere_lb,"20",tmp_page);
							}
							bundle.putString("msg_a", cur_tmp_returnxml);
							msg.setData(bundle);
							// An empty first page sets the no-data flag.
							if(tmp_lb==1&&cur_tmp_returnxml.length()==0){c_tmp_is_nolist_flag=true;}//是否有数据
							break;
						case 3:
							//通讯录
							//判断是否已添加	
							String strsql="SELECT cMob FROM wyx_jfmobuser where clb='1' and cMob=? limit 1";
							// Looks up the mobile among numbers already recorded with clb '1'. A
							// match shows a toast and adds nothing.
							Cursor myCursor_read=tmp_cur_db.rawQuery(strsql,new String[]{cur_lxrmob});
							if (myCursor_read.moveToFirst()){

								 ((pubapplication)getApplication()).showpubToast("该用户已添过！");
							}else{
								// insertmobtxl reports whether the contact was written.
								boolean tmp_fh=((pubapplication)getApplication()).insertmobtxl(cur_lxrname,cur_lxrmob,cur_lxrpic,cur_lxrcomp,"","","");

								// Only single adds, which pass an empty sort, record the number
								// and toast the result. Batch adds skip both.
								if(tmp_sort.length()==0){
									if(tmp_fh){
										strsql="insert into wyx_jfmobuser (clb,cUid,cMob,cDate,cRemark) values('1','',?,?,'');";
										try{
											tmp_cur_db.execSQL(strsql,new Object[]{cur_lxrmob,((pubapplication)getApplication()).GetNowDate(2)});	
										}catch(SQLException ex){
											
										}
										((pubapplication)getApplication()).showpubToast("添加成功！");
									}else{
										((pubapplication)getApplication()).showpubToast("添加失败！");
									}
								}
							}
							// Closed on both paths, since StrictMode kills the process on leaked
							// SQLite objects.
							myCursor_read.close();
							break;
						default:
							break;
						}
						// A message with what equal to tmp_lb is always sent, even for empty
						// replies, so load_handler can finish the UI work.
						load_handler.sendMessage(msg);
						Looper.myLooper().quit();				
						
					}
				});
				t.start();
			}else{
				  ((pubapplication)getApplication()).showpubToast(ListmainJF.this.getResources().getString(R.string.net_message));
			}
		}
		

		
			//滚屏加载下一页
			private void __load_listdata_mp(int _lastItem,int totalItemCount){				
				// Example: after the first page, showing row 20 gives lastItem 20, which equals
				// the trigger of 20. The trigger moves to 40, and page 2 loads unless the end flag
				// is set or no network is available.
				if(_lastItem>0&&totalItemCount>0){
					if(_lastItem==m_cur_listitemcount_mp){
						if(endOfAlbums_jf!=true&&m_cur_listitem_mp!=_lastItem&&((pubapplication)getApplication()).isNetworkAvailable()){
							m_cur_listitem_mp=_lastItem;
							rlay_listmainjf_footer.setVisibility(View.VISIBLE);
							//底部滚屏更新数据
							m_cur_listitemcount_mp=m_cur_listitemcount_mp+20;

							coefficient_mp=coefficient_mp+1;
							load_Thread(2,0,c_cur_tmpwhere_fs,String.valueOf(coefficient_mp));
						}
					}
				}
			}
			/**
			 * Runs on the main thread and applies worker results to the adapter and the overlays.
			 */
			private Handler load_handler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						String tmp_xml=msg.getData().getString("msg_a");
						refreshmplistview(tmp_xml);
						break;
					case 2:
						String tmp_xml2=msg.getData().getString("msg_a");
						// A page started before the latest full reload is dropped, and only its
						// footer spinner is hidden.
						if (msg.arg1!=m_load_generation) { rlay_listmainjf_footer.setVisibility(View.GONE); break; }
						refreshmpnextlistview(tmp_xml2);
						break;
					case 3:
						// A finished contact add hides the overlay shown when the add began.
						closeloadshowpar(false);
						break;
					case MSG_LOADBK:
						//读取数据
						closeloadshowpar(false);
						break;
					}
				}
			};
			
			//关闭loadshow
			private void closeloadshowpar(boolean b_flag){
				// true shows the overlay at once. false hides it after a one-second delay.
				if(b_flag){
					loadshowFramelayout.setVisibility(View.VISIBLE);
				}else{
					Handler handler = new Handler();
					Runnable runnable=new Runnable(){
						@Override
						public void run() {
							loadshowFramelayout.setVisibility(View.GONE);
						}
					};
					handler.postDelayed(runnable, 1000);//停留1秒
				}
			}
			
			@Override
			protected void onResume() {
			    //行业加粉显示行业分类
	            if(c_afferent_type.equalsIgnoreCase("3")){
	            	Lay_listmainjf_qh.setVisibility(View.VISIBLE);
	            	Lay_listmainjf_mn.setVisibility(View.GONE);
	            }else{
	            	Lay_listmainjf_qh.setVisibility(View.GONE);
	            	Lay_listmainjf_mn.setVisibility(View.VISIBLE);
	            }
	            
	            super.onResume();
	            MobclickAgent.onResume(this);  //友盟
			}
			@Override
			protected void onPause() {		
				super.onPause();
				MobclickAgent.onPause(this);//友盟
			}
			@Override
			protected void onDestroy() {
				// Recycles the bitmap held by the application, if one is present, and clears the
				// reference.
				if((((pubapplication)getApplication()).c_pub_cur_main_bitmap)!=null && !((pubapplication)getApplication()).c_pub_cur_main_bitmap.isRecycled()){   
		            (((pubapplication)getApplication()).c_pub_cur_main_bitmap).recycle(); 
		            ((pubapplication)getApplication()).c_pub_cur_main_bitmap = null;
		            System.gc();
			     }
				super.onDestroy();
			}	
			//判断刷新结束
		    private void pull_dataloaded() {
		        // Runs only while a pull refresh is active. It restores the arrow and records the
		        // update time.
		        if (mInLoading) {
		            mInLoading = false;
		            mPullLayout.setEnableStopInActionView(false);
		            mPullLayout.hideActionView();
		            mActionImage.setVisibility(View.VISIBLE);
		            mProgress.setVisibility(View.GONE);
		            // If the header is still pulled out, the arrow points up again to show that a
		            // release will refresh.
		            if (mPullLayout.isPullOut()) {
		                mActionText.setText(R.string.note_pull_refresh);
		                mActionImage.clearAnimation();
		                mActionImage.startAnimation(mRotateUpAnimation);
		            } else {
		                mActionText.setText(R.string.note_pull_down);
		            }
		            mTimeText.setText(getString(R.string.note_update_at,((pubapplication)getApplication()).GetNowDate(2)));
		        }
		    } //pull_dataloaded
		    /**
		     * Header text and arrow follow the pull direction, but only when no refresh is
		     * running.
		     */
		    public void onPullOut() {
		        //文字向上
		        if (!mInLoading) {
		            mActionText.setText(R.string.note_pull_refresh);
		            mActionImage.clearAnimation();
		            mActionImage.startAnimation(mRotateUpAnimation);
		        }
		    }
		    public void onPullIn() {
		        //文字向下
		        if (!mInLoading) {
		            mActionText.setText(R.string.note_pull_down);
		            mActionImage.clearAnimation();
		            mActionImage.startAnimation(mRotateDownAnimation);
		        }
		    }
		    /**
		     * Releasing past the threshold starts one refresh. mInLoading blocks repeats until
		     * pull_dataloaded clears it.
		     */
		    public void onSnapToTop() {
		        //文字刷新
		        if (!mInLoading) {
		            mInLoading = true;
		            mPullLayout.setEnableStopInActionView(true);
		            mActionImage.clearAnimation();
		            mActionImage.setVisibility(View.GONE);
		            mProgress.setVisibility(View.VISIBLE);
		            mActionText.setText(R.string.note_pull_loading);
		            pull_mHandler.sendEmptyMessage(MSG_LOADING);//进度条
		        }
		    }
		    /**
		     * Required by OnPullStateListener; nothing happens on show or hide.
		     */
		    public void onShow() {
		    }
		    public void onHide() {
		    }
}

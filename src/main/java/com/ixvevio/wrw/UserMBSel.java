/*
 * Lets a logged-in user pick a card template, background or music from a web selection page shown
 * in a WebView, preview it and save the choice to the server. The integer extra "c_go_lb" sets the
 * mode (2 background, 3 music, anything else template), and that mode chooses the selection URL,
 * the title parser, the preview URL and the save check. The selection page reports the current
 * pick through its document title. Save handlers check the parsed value and then either open a
 * payment activity, for templates above the user's grade, or post the value on a worker thread
 * whose result comes back to the UI thread through load_handler. A pull-down on the
 * PullRefreshLayout reloads the selection page through pull_mHandler.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both pull listener interfaces so the pull layout can report drag, release and snap
 * events back to this activity.
 */
public class UserMBSel extends Activity implements PullRefreshLayout.OnPullListener ,PullRefreshLayout.OnPullStateListener{

	private WebView mWebmainView_a = null;						//模板
	private WebView webview_preview = null;						//webview 预览
	private View loadshowFramelayout = null;   					//加载中对话框

    RelativeLayout rlay_usermbsel_a,rlay_usermbsel_preview;
	private Button btn_usermbsel_pa,btn_usermbsel_pclose;
	/**
	 * Stays true while readwebmbmb may copy the grade digit from the page title into the app-wide
	 * grade; onActivityResult clears it after a successful payment, and chkmpmb sets it again when
	 * a template needs payment.
	 */
	private boolean c_tmp_mp_zffalg=true;						//支付标记 true：读取模板时用标题中的等级更新当前名片等级  false：支付成功后保存时不再更新等级
	
	/**
	 * Values other than 2 and 3 behave as template mode everywhere below.
	 */
	int c_afferent_sort=1;										//1:模板 2:背景 3:音乐 传递进来的值
	String c_afferent_hint="模板";								//提示
	private int c_tmp_mpmb_lb=0;								//当前选中的模板类别（0免费 1普通业务员资格以上 2高级业务员资格以上 3顶级业务员资格以上） 
	/**
	 * Overwritten in onCreate from the application field, and again by readwebmbmb whenever the
	 * title's tail is numeric.
	 */
	private String c_tmp_mpmb_price="80";						//当前选中的MP模板完善资料价格
	//模板中使用到的url
	private String c_tmp_mpmb_url="";		
	private String c_tmp_mpbg_url="";
	private String c_tmp_mpmusic_url="";
	public UserMBSel() {
	}

	/**
	 * Matched in onActivityResult to recognise the return from the payment screen.
	 */
	private final int RETURN_PAY_CODE =2000;							//支付界面返回的请求码
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermbsel);
        pubapplication.getInstance().addActivity(this);						//记录每个activity

		//判断google严苛模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
            // Thread violations are only logged, but the VM policy kills the process on a leaked
            // SQLite object; both apply only above API 10.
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
        //判断是否登录
		if( ((pubapplication)this.getApplication()).c_pub_cur_user.length()==0){
			// An empty current user means not logged in: go to login and finish without running
			// onInit, so both WebViews stay null, which is why onDestroy null-checks them.
			Intent mainIntent = new Intent();
			mainIntent.setClass( UserMBSel.this, UserLogin.class);
			startActivity(mainIntent);
			this.finish();
		}else{
			Bundle bundle = this.getIntent().getExtras();					// 获得传入的数据
			c_afferent_sort = bundle.getInt("c_go_lb");						//1：模板 2背景 3音乐 传递进来
			if(c_afferent_sort==2)c_afferent_hint="背景";
			else if(c_afferent_sort==3)c_afferent_hint="音乐";
			else c_afferent_hint="模板";
			// Default template price taken from the application before any title has been parsed.
			c_tmp_mpmb_price=((pubapplication)this.getApplication()).c_cur_hyfy_gjmp;
			onInit();									
		}
	}

   private void onInit(){

	   //加载中数据
	   loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
	   // Loading overlay covers the whole root layout and starts hidden; preview loads, saves and
	   // callopenweb show it.
	   RelativeLayout usermbsel_RLayout = (RelativeLayout) this.findViewById(R.id.usermbsel_RLayout);
	   usermbsel_RLayout.addView(loadshowFramelayout,RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
       loadshowFramelayout.setVisibility(View.GONE);
	   
	   //初始初下拉框高度
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		// TOP_SHOW_HEIGHT is a static assigned just above, before the layout and its listeners are
		// wired.
		mPullLayout = (PullRefreshLayout) this.findViewById(R.id.pull_container_usermbsel);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		// Progress and icon views come from the pull header through the platform ids; the icon is
		// hidden for good.
		mProgress = findViewById(android.R.id.progress);
		findViewById(android.R.id.icon).setVisibility(View.GONE);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_wyx_a);
		mTimeText.setText(R.string.note_pull_wyx_b);
       //设置title
       TextView txt_usermbsel_title = (TextView)findViewById(R.id.txt_usermbsel_title);
       txt_usermbsel_title.setText("名片"+c_afferent_hint+"设置");

		ImageView btn_usermbsel_return = (ImageView)findViewById(R.id.btn_usermbsel_return);
        btn_usermbsel_return.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				// A numeric first title character means a selection page has reported a pick; e.g.
				// title "2g0580" gives "2", so the unsaved-changes dialog is shown, while a null
				// or empty title just finishes.
				String tmp_mb = mWebmainView_a.getTitle();
				if(tmp_mb==null)tmp_mb="";
				if(tmp_mb.length()>0){
					tmp_mb = tmp_mb.substring(0,1);
					if(!((pubapplication)UserMBSel.this.getApplication()).isNum(tmp_mb))tmp_mb="";
				}
				if(tmp_mb.length()>0){
					chkexiteditdialog();
				}else{
					finish();
				}
            }
        });
		ImageView btn_usermbsel_save = (ImageView)findViewById(R.id.btn_usermbsel_save);
		btn_usermbsel_save.setOnClickListener(new View.OnClickListener() {
			// Dispatches on the mode, matching the title parser each save check uses.
			public void onClick(View v) {
				if(c_afferent_sort==2)chkmpbg();		
				else if(c_afferent_sort==3)chkmpmusic();
				else chkmpmb();
			}
		});

		btn_usermbsel_pa = (Button)findViewById(R.id.btn_usermbsel_pa);
		btn_usermbsel_pa.setText("预览选中的名片"+c_afferent_hint);
		btn_usermbsel_pa.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Parses the current pick for this mode; any non-numeric result is blanked and a
				// toast asks the user to choose first.
				String tmp_mb="";
				if(c_afferent_sort==2)tmp_mb = readwebmbbg();		//读取背景
				else if(c_afferent_sort==3)tmp_mb = readwebmusic();	//读取音乐
				else tmp_mb = readwebmbmb();						//读取模板

				if(!((pubapplication)UserMBSel.this.getApplication()).isNum(tmp_mb))tmp_mb="";
				if(tmp_mb.length()<1){
					((pubapplication)UserMBSel.this.getApplication()).showpubToast("请先选择要更换的"+c_afferent_hint+"才能进行预览！");
				}else{
					loadshowFramelayout.setVisibility(View.VISIBLE);
					String tmp_weburl=((pubapplication)UserMBSel.this.getApplication()).c_pub_cur_webmain_m;
					if(tmp_weburl.length()==0)tmp_weburl=((pubapplication)UserMBSel.this.getApplication()).c_pub_webdomain_m;
					// Backgrounds use "@" and other modes "/", e.g. user "abc" with background
					// "12" gives base+"/mp/abc@12", and template "05" gives base+"/mp/abc/05".
					if(c_afferent_sort==2){
						webview_preview.loadUrl(tmp_weburl+"/mp/"+((pubapplication)UserMBSel.this.getApplication()).c_pub_cur_user+"@"+tmp_mb);
					}else{
						webview_preview.loadUrl(tmp_weburl+"/mp/"+((pubapplication)UserMBSel.this.getApplication()).c_pub_cur_user+"/"+tmp_mb);
					}
					// Shows the preview panel and swaps the preview button for the close button;
					// btn_usermbsel_pclose reverses this.
					rlay_usermbsel_preview.setVisibility(View.VISIBLE);
					btn_usermbsel_pclose.setVisibility(View.VISIBLE);
					btn_usermbsel_pa.setVisibility(View.GONE);
				}
			}
		});
		btn_usermbsel_pclose = (Button)findViewById(R.id.btn_usermbsel_pclose);
		btn_usermbsel_pclose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rlay_usermbsel_preview.setVisibility(View.GONE);
				btn_usermbsel_pclose.setVisibility(View.GONE);
				btn_usermbsel_pa.setVisibility(View.VISIBLE);
			}
		});

		LinearLayout lay_usermbsel_preview = (LinearLayout) findViewById(R.id.lay_usermbsel_preview);		
		// In music mode the whole preview row is hidden, so the preview handler is never used
		// there.
		if(c_afferent_sort==3)lay_usermbsel_preview.setVisibility(View.GONE);	//选择音乐不显示预览按钮


		//模板
		mWebmainView_a = (WebView) findViewById(R.id.wv_usermbsel_a);
        mWebmainView_a.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every non-empty URL except about:blank tells the WebView the
				// host handles it, and nothing here loads it, so link clicks inside the page do
				// not navigate.
				return url != null && url.length() != 0
						&& !(url.equalsIgnoreCase("about:blank")) ;
            }
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
        });
		mWebmainView_a.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(UserMBSel.this)
						.setTitle(R.string.hint_title)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										result.confirm();
									}})
						.setCancelable(false).create().show();
				return true;
			}
		});
		// Fits the page width to the screen, runs page scripts, which the selection page relies on
		// to set its title, and hides zoom controls.
		mWebmainView_a.getSettings().setLoadWithOverviewMode(true);		//自适应屏幕
		mWebmainView_a.getSettings().setUseWideViewPort(true);			//自适应屏幕
		mWebmainView_a.getSettings().setJavaScriptEnabled(true);		//启用JavaScript
		mWebmainView_a.getSettings().setBuiltInZoomControls(false);		//启用内置缩放功能	，设置为false，禁用之
		mWebmainView_a.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

		//预览
		rlay_usermbsel_preview = (RelativeLayout) findViewById(R.id.rlay_usermbsel_preview);
		webview_preview = (WebView) findViewById(R.id.wv_usermbsel_preview);
		webview_preview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return url != null && url.length() != 0
						&& !(url.equalsIgnoreCase("about:blank")) ;
			}
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A load error hides the overlay so the screen is not left blocked.
				loadshowFramelayout.setVisibility(View.GONE);
			}
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				//掉线或者打不开网址，10秒后执行以下操作
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						loadshowFramelayout.setVisibility(View.GONE);
					}
				}, 10000);
				super.onPageStarted(view, url, favicon);
			}
			public void onPageFinished(WebView view, String url) {
				loadshowFramelayout.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});
		webview_preview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(UserMBSel.this)
						.setTitle(R.string.hint_title)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										result.confirm();
									}})
						.setCancelable(false).create().show();
				return true;
			}
		});
		webview_preview.getSettings().setLoadWithOverviewMode(true);		//自适应屏幕
		webview_preview.getSettings().setUseWideViewPort(true);			//自适应屏幕
		webview_preview.getSettings().setJavaScriptEnabled(true);		//启用JavaScript
		webview_preview.getSettings().setBuiltInZoomControls(false);		//启用内置缩放功能	，设置为false，禁用之
		webview_preview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
		//webview信息字符设置
		String tmp_agent=webview_preview.getSettings().getUserAgentString();		//添加UserAgent信息
		if(tmp_agent.length()==0)tmp_agent=((pubapplication)this.getApplication()).c_moren_webuseragent;
		tmp_agent+=" wyxokokok/"+getResources().getString(R.string.version);
		webview_preview.getSettings().setUserAgentString(tmp_agent);

		//初始模板、背景、音乐中的url
		String tmp_weburl=((pubapplication)this.getApplication()).c_pub_cur_webmain_m;
		if(tmp_weburl.length()==0)tmp_weburl=((pubapplication)this.getApplication()).c_pub_webdomain_m;
		c_tmp_mpmb_url = tmp_weburl+((pubapplication)this.getApplication()).c_wyx_fabu_selmp+"?c_fs=1&c_uid="+((pubapplication)this.getApplication()).c_pub_cur_user;
		c_tmp_mpbg_url = tmp_weburl+((pubapplication)this.getApplication()).c_wyx_help_selmpbg+"?c_fs=1&c_uid="+((pubapplication)this.getApplication()).c_pub_cur_user;
		c_tmp_mpmusic_url = tmp_weburl+((pubapplication)this.getApplication()).c_wyx_help_selmusic+"?c_fs=1&c_uid="+((pubapplication)this.getApplication()).c_pub_cur_user;
		//加载网页（选背景、选音乐、选模板）
		if(c_afferent_sort==2)mWebmainView_a.loadUrl(c_tmp_mpbg_url);
		else if(c_afferent_sort==3)mWebmainView_a.loadUrl(c_tmp_mpmusic_url);
		else mWebmainView_a.loadUrl(c_tmp_mpmb_url);
            
   }
   
	/**
	 * Created on the main thread when the activity is constructed, so handleMessage runs on the UI
	 * thread even though load_Thread sends from a worker.
	 */
	private Handler load_handler = new Handler(){  
		@Override  
		public void handleMessage(Message msg) {  
			switch (msg.what) {
			case 1:	//查看自己的mp
				// "1" is the only success value savewebmpmbdata returns; success opens the user's
				// own card through readmymp, which finishes this activity.
				if(msg.getData().getString("msg_a").equalsIgnoreCase("1")){
					((pubapplication)UserMBSel.this.getApplication()).showpubToast("名片"+c_afferent_hint+"设置成功！查看自己的名片。");
					//发布成功后查看自已的名片
					readmymp();
				}else{
					((pubapplication)UserMBSel.this.getApplication()).showpubToast("名片"+c_afferent_hint+"设置失败，请稍后重试！");
				}
				loadshowFramelayout.setVisibility(View.GONE);
			    break;
			}

			super.handleMessage(msg);
		}  
	};
	
	//读取当前页面的模板信息
	private String readwebmbmb(){
		// Title layout is grade digit, category letter, two-character item number, then price;
		// e.g. "2g0580" stores grade "2" (only while the payment flag is true), category 2, price
		// "80" and returns "05". Titles under four characters return "" with category 0.
		c_tmp_mpmb_lb=0;						//当前选中的模板类别（0免费 1普通业务员资格以上 2高级业务员资格以上 3顶级业务员资格以上） 
		String tmp_mb=mWebmainView_a.getTitle();
		//标题有值
		if(tmp_mb==null)tmp_mb="";
		//判断当前模板是否可用
		if(tmp_mb.length()<4)tmp_mb="";
		if(tmp_mb.length()>0){
			
			String tmp_grade=tmp_mb.substring(0, 1);		//第一位：当前名片等级
			//未支付时才用标题中的等级更新当前名片等级
			if(c_tmp_mp_zffalg)if(((pubapplication)UserMBSel.this.getApplication()).isNum(tmp_grade))((pubapplication)UserMBSel.this.getApplication()).c_pub_cur_mpgrade=tmp_grade;
			
			tmp_mb=tmp_mb.substring(1);				//去除掉第一位
			String tmp_aa=tmp_mb.substring(0, 1);
			tmp_mb=tmp_mb.substring(1);				//去除掉第二位
											
			String tmp_price=tmp_mb.substring(2);	//模板编号之后：价格
			if(((pubapplication)this.getApplication()).isNum(tmp_price))c_tmp_mpmb_price=tmp_price;		//存储价格
			
			tmp_mb=tmp_mb.substring(0, 2);			//只取前两位
			//存储当前选中的模板类别
			if(tmp_aa.equalsIgnoreCase("p")){
				c_tmp_mpmb_lb=1;
			}else if(tmp_aa.equalsIgnoreCase("g")){
				c_tmp_mpmb_lb=2;
			}else if(tmp_aa.equalsIgnoreCase("d")){
				c_tmp_mpmb_lb=3;
			}
		}
		return tmp_mb;
	}
	//读取当前页面的背景信息
	private String readwebmbbg(){
		// Backgrounds are reported as a bare number; any non-numeric title becomes "".
		String tmp_mb=mWebmainView_a.getTitle();
		if(tmp_mb==null)tmp_mb="";
		if(tmp_mb.length()>0){
			if(!((pubapplication)this.getApplication()).isNum(tmp_mb))tmp_mb="";
		}
		return tmp_mb;	
	}
	
	//读取当前页面的音乐
	private String readwebmusic(){
		String tmp_mb=mWebmainView_a.getTitle();		//存储URL
		if(tmp_mb==null)tmp_mb="";
		if(tmp_mb.length()>7){
			if(!tmp_mb.toLowerCase().substring(0, 7).equalsIgnoreCase("http://"))tmp_mb="";
		}else{
			tmp_mb="";
		}
		return tmp_mb;	
	}
	
	//保存背景
	private void chkmpbg(){
		// Checked as numeric again before posting with message code 1.
		String tmp_mb = readwebmbbg();
		if(!((pubapplication)UserMBSel.this.getApplication()).isNum(tmp_mb))tmp_mb="";
		if(tmp_mb.length()<1){
			((pubapplication)UserMBSel.this.getApplication()).showpubToast("请先选择您想引用的背景！");
		}else{
			load_Thread(1,tmp_mb);
		}
	}
	
	//保存用户选中的模板
	private void chkmpmb(){
		// Any exception, such as Integer.valueOf failing on a non-numeric stored grade, resets the
		// category and shows the failure toast.
		try {
			String tmp_mb = readwebmbmb();
			if(!((pubapplication)this.getApplication()).isNum(tmp_mb))tmp_mb="";
			if(tmp_mb.length()<1){
				((pubapplication)this.getApplication()).showpubToast("请先选择您想引用的模板！");
			}else{
				boolean tmp_flag=false;
				// Payment is required only when the stored grade is below the template category;
				// e.g. grade "1" with a "g" template (2) opens payment, while grade "3" saves
				// directly.
				if(c_tmp_mpmb_lb>0){		//选择的模板是有门槛的
					if(Integer.valueOf(((pubapplication)UserMBSel.this.getApplication()).c_pub_cur_mpgrade)<c_tmp_mpmb_lb)tmp_flag=true;		//弹出支付界面
				}

				if(tmp_flag){
					// Payment only changes the flag in onActivityResult; the user must press save
					// again to post the template.
					c_tmp_mp_zffalg=true;		//选中的模板需要资费才可以
					((pubapplication)this.getApplication()).showpubToast("你选的模板需要付费！");
					
					Intent intent = new Intent();       
					intent.setClass(UserMBSel.this, UserAdDZ.class);       
					Bundle bundle = new Bundle();
					// Tells the payment screen it came from template selection and passes the
					// required category and the parsed price.
					bundle.putInt("c_go_lb", 2);						//上传MB进来
					bundle.putString("c_go_grade", String.valueOf(c_tmp_mpmb_lb));			//上传模板类别
					bundle.putString("c_go_price", c_tmp_mpmb_price);						//上传价格
					intent.putExtras(bundle);         
					startActivityForResult(intent, RETURN_PAY_CODE);
				}else{
					load_Thread(1,tmp_mb);		//保存用户选中的模板
				}		
			}	
		} catch (Exception e) {
			c_tmp_mpmb_lb=0;
			((pubapplication)this.getApplication()).showpubToast("名片"+c_afferent_hint+"设置失败，请稍后重试！");
		}
	}
	
	//保存音乐
	private void chkmpmusic(){
		String tmp_mb = readwebmusic();		
		if(tmp_mb.length()<1){
			((pubapplication)UserMBSel.this.getApplication()).showpubToast("请先选择您想引用的音乐！");
		}else{
			load_Thread(1,tmp_mb);
		}
	}
	
	//保存用户选择的模板
	private String savewebmpmbdata(String tmp_mymb){
		// Runs on the worker thread from load_Thread. The request carries the user, the picked
		// value, the mode and an MD5 token built from a fixed prefix, the type "18" and
		// GetNowDate(1), sent with that date.
		String tmp_lb="18";						//模板
		String tmp_return="";			        //保存成功时为"1"
		String c_ac = MD5.lowMD5("ixvevio_savepuddata_"+tmp_lb+((pubapplication)this.getApplication()).GetNowDate(1));	
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_uid", ((pubapplication)this.getApplication()).c_pub_cur_user);
		map.put("c_num", tmp_mymb);
		map.put("c_w", String.valueOf(c_afferent_sort));	//1：模板 2背景 3音乐 传递进来
		map.put("c_ac", c_ac);
		map.put("c_acdate", ((pubapplication)this.getApplication()).GetNowDate(1));
		try{
			// Posts to the user's own domain, or to the default domain when that is empty.
			String tmp_url=((pubapplication)this.getApplication()).c_cur_user_domain;
			if(tmp_url.length()==0)tmp_url=((pubapplication)this.getApplication()).c_pub_webdomain_m;
			String returnid = pubfunc.sendPostRequest(tmp_url+((pubapplication)this.getApplication()).c_save_pubdata_m_url, map, "utf-8",6 );
			// Only a body equal to "1" in any case gives "1"; "http_error_400", any other reply or
			// an exception leaves "".
			if(!returnid.equalsIgnoreCase("http_error_400")){
				if(returnid.equalsIgnoreCase("1"))tmp_return="1";
			}
		}catch(Exception e){
		}
		return tmp_return;
	}
	
	//查看自己的mp
	private void readmymp(){
				
		// Builds the user's own card link and share texts, then opens them with zoom 0 and sharing
		// 1.
		String tmp_weburl=((pubapplication)this.getApplication()).c_cur_user_domain;
		if(tmp_weburl.length()==0)tmp_weburl=((pubapplication)this.getApplication()).c_pub_webdomain_m;
		//自己名片的链接
		String tmp_blog=tmp_weburl+"/mp/"+((pubapplication)this.getApplication()).c_pub_cur_user;
		String tmp_url = tmp_blog;

		String tmp_s_name=((pubapplication)this.getApplication()).c_pub_cur_name+"的微名片";
		if(((pubapplication)this.getApplication()).c_pub_cur_sex.equalsIgnoreCase("男")){
		}
		String tmp_s_text="您好！我是"+((pubapplication)this.getApplication()).c_pub_cur_name+"，这是我的微名片，请我指教。";
		
		callopenweb(tmp_url,0,1,tmp_blog,tmp_s_name,tmp_s_text);
	}
	
  /**
   * With a network, starts the web page activity with the URL and share extras and finishes this
   * one; without a network it only shows a toast and stays.
   */
  private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text){
	  //加载网页
	  if(((pubapplication)this.getApplication()).isNetworkAvailable()){
		  loadshowFramelayout.setVisibility(View.VISIBLE);
		  Intent mainIntent = new Intent();
		  mainIntent.setClass(UserMBSel.this, webmain.class);
		  Bundle bundle = new Bundle();
		  bundle.putInt("c_zoom", tmp_z);
		  bundle.putInt("c_share", tmp_s);
		  bundle.putString("c_cur_url",c_url);
		  bundle.putString("c_share_url",tmp_s_url);
		  bundle.putString("c_share_name",tmp_s_name);
		  bundle.putString("c_share_text",tmp_s_text);
		  mainIntent.putExtras(bundle);
		  startActivity(mainIntent);
		  loadshowFramelayout.setVisibility(View.GONE);
		  finish();
	  }else{
		  ((pubapplication)this.getApplication()).showpubToast(getResources().getString(R.string.net_message));
	  }
  }
  
	//保存背景、模板、音乐
	private void load_Thread(final int tmp_lb,final String tmp_mb){		
		//判断网络是否畅通
		if(((pubapplication)this.getApplication()).isNetworkAvailable()){
			// The worker prepares a Looper for its own thread and hands the result to
			// load_handler; any code other than 1 sends a message with no data, which load_handler
			// ignores.
			loadshowFramelayout.setVisibility(View.VISIBLE);
			Thread t = new Thread(new Runnable() { 
				public void run() {
					Looper.prepare();
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					switch(tmp_lb){	
						case 1:	//发布mp或者背景、音乐
							String returnxml = savewebmpmbdata(tmp_mb);
							bundle.putString("msg_a", returnxml);
							msg.setData(bundle);
							break;
					}
					load_handler.sendMessage(msg);
					Looper.myLooper().quit();
				}
			});
			t.start();
		}else{
			((pubapplication)this.getApplication()).showpubToast(getResources().getString(R.string.net_message));
		} 
	}
	
	//退出当前页面时判断是否编辑模板
	private void chkexiteditdialog(){
		// Confirm finishes the activity without saving; cancel only closes the dialog.
		Dialog dialog = new AlertDialog.Builder(this)
		.setTitle(R.string.hello)
		.setMessage("您还没保存选中的"+c_afferent_hint+"(右上角“√”)，是否确认离开？")
		.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();			
			}
		}).setNegativeButton(R.string.quxiao_btn,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){				
			}})
			.create();
		dialog.show();
	}

	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  		
			// Only the payment request code is handled; RESULT_OK clears the flag so later title
			// parses stop overwriting the stored grade.
			switch (requestCode) {
			//支付界面返回
			case RETURN_PAY_CODE:
				int ret = resultCode;
				if(ret==Activity.RESULT_OK)c_tmp_mp_zffalg=false;		//既然支付了，下次 在保存的时候就不要验证支付了
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards lifecycle to both WebViews and the analytics agent.
		mWebmainView_a.onResume();
		webview_preview.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mWebmainView_a.onPause();
		webview_preview.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		//未登录时直接结束，WebView尚未初始化
		if(mWebmainView_a!=null)mWebmainView_a.loadUrl("about:blank");	//防后台播放flash视频的关键
		// Loading about:blank stops whatever the preview page is still playing before the activity
		// is destroyed.
		if(webview_preview!=null)webview_preview.loadUrl("about:blank");
		super.onDestroy();
	}
	
	
	/***********下拉刷新设置****************/
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;
	/**
	 * MSG_LOADING reloads the selection page for the current mode, then posts MSG_LOADED 100 ms
	 * later to close the header without waiting for the page to finish.
	 */
	private Handler pull_mHandler = new Handler(){  
		@Override  
		public void handleMessage(Message msg) {  
			switch (msg.what) {  
			case MSG_LOADING:
				//模板
				if(c_afferent_sort==2)mWebmainView_a.loadUrl(c_tmp_mpbg_url);
				else if(c_afferent_sort==3)mWebmainView_a.loadUrl(c_tmp_mpmusic_url);
				else mWebmainView_a.loadUrl(c_tmp_mpmb_url);
				sendEmptyMessageDelayed(MSG_LOADED, 100);
				break;  
			case MSG_LOADED:
				pull_dataloaded();
			}  
			super.handleMessage(msg);
		}  
	};
	/**
	 * Guards against starting a second refresh while one is in progress.
	 */
	private boolean mInLoading = false;
	private PullRefreshLayout mPullLayout;
	private View mProgress;
	private TextView mActionText;
	private TextView mTimeText;
	//数据加载完成
	private void pull_dataloaded(){
		// Acts only during a refresh, so a stray MSG_LOADED does nothing.
		if(mInLoading){
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
			mProgress.setVisibility(View.GONE);
		}
	}
	/**
	 * Shows the host of a real URL in the pull header, with a fixed second line for one known
	 * host; null, empty or about:blank restore the default header texts.
	 */
	private void readcurdomain(String tmp_url){
		if( tmp_url != null && tmp_url.length() != 0
		&& !(tmp_url.equalsIgnoreCase("about:blank")) ){
			String s = readhttptodomain(tmp_url);
			mActionText.setText("页面由 "+s+" 提供");
			mTimeText.setText("该网页域名尚不知什么公司\n\n");
			if(s.equalsIgnoreCase("www.taskcard.example"))mTimeText.setText("该页面域名由微任务提供\n\n");
		}else{
			mActionText.setText(R.string.note_pull_wyx_a);
			mTimeText.setText(R.string.note_pull_wyx_b);
		}
	}
	private String readhttptodomain(String tmp_url){
		String tmp_domain="";
		if(tmp_url.length()>0){
			String s = tmp_url.toLowerCase();
			s = s.replace("https://","");
			s = s.replace("http://","");
			if(s.indexOf("/")>0){
				tmp_domain = s.substring(0,s.indexOf("/"));
			}
		}
		return tmp_domain;
	}
	@Override
	public void onPullOut() {
		//拉动松手返回
	}
	/**
	 * Shows the spinner as soon as the user releases a pull.
	 */
	@Override
	public void onPullIn() {
		//拉动松手动作
		mProgress.setVisibility(View.VISIBLE);
	}
	/**
	 * Past the refresh height, starts one reload and keeps the header open until pull_dataloaded
	 * runs.
	 */
	@Override
	public void onSnapToTop() {
		//大于刷新高度
		if(!mInLoading) {
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);
			mProgress.setVisibility(View.VISIBLE);
			pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	}
	/**
	 * No extra work is needed when the header is shown or hidden.
	 */
	@Override
	public void onShow() {
	}
	@Override
	public void onHide() {
	}
    
}

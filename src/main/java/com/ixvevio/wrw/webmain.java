/*
 * Hosts one WebView screen that loads the URL passed in the launching intent and routes every link
 * through shouldOverrideUrlLoading. That method either loads the link in place, opens a native
 * activity for a known site path, hands it to an outside app, ends the screen with a payment
 * result, or opens the share menu. Site base URLs come from shared fields on the pubapplication
 * object; c_pub_cur_webmain_m falls back to c_pub_webdomain_m when it is empty. Sharing runs
 * readsharechick, then readsharefun, then readweixin or readumengshare, all reading the c_cur_url,
 * c_cur_url_desc and c_cur_weibo_url fields set just before. A full-screen loading overlay is
 * toggled by closeloadshowpar, and pull-to-refresh reloads only pages under a fixed list of URL
 * prefixes.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.LaunchUtils;
import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.net.URLDecoder;

/**
 * Serves as both listeners of the PullRefreshLayout: onSnapToTop starts a reload through
 * pull_mHandler, and onPullIn shows the progress view for pages that can be refreshed.
 */
public class webmain extends Activity  implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener{

	/**
	 * Top bar whose background is reset when a page finishes or fails, and recoloured by
	 * readwebmainbg for pages under the bk path.
	 */
	LinearLayout	lay_webmain_top;
	private RelativeLayout webmain_RLayout=null;
	private WebView 		mWebmainView=null;
	private ImageView 		btn_web_share=null;
	public ProgressDialog myWebDialog = null;
	/**
	 * Created in onInit and added last over the whole RelativeLayout, so when visible it covers
	 * the WebView; closeloadshowpar is the only code that toggles it, apart from the 10-second
	 * hide in onPageStarted.
	 */
	private View loadshowFramelayout = null;		// 载入效果loadshow	
	
	/**
	 * Share target URL; readsharechick and the share-trigger branch of shouldOverrideUrlLoading
	 * overwrite it right before a share dialog opens. onCreate declares a local variable with the
	 * same name, so the intent URL never lands here.
	 */
	String  c_cur_url ="http://www.taskcard.example/";
	String  c_cur_url_desc ="";
	/**
	 * Link placed in the text of the share through the other platforms; readsharechick clears it
	 * to "" first and uses that empty value to decide whether the intent's share values should
	 * replace the page values.
	 */
	String  c_cur_weibo_url ="http://www.taskcard.example/";
	/**
	 * Created in onCreate before onInit runs; readweixin uses it to send a share request or a
	 * response back to the messenger.
	 */
	private IWXAPI weixin_api;  //weixin
	/**
	 * Fallback thumbnail resource for the messenger share, set by readsharechick before
	 * readsharefun opens the menu.
	 */
	int wx_icon;
	
	/**
	 * Once a page sets this to 1 or 2, no code sets it back to 0, so later pages keep the close or
	 * screenshot action.
	 */
	int p_cur_btn_sort=0;	// 右上角按钮状态  0分享   1关闭    2截图保存
	/**
	 * The three extras below are read from the intent in onCreate; a missing int extra reads as 0,
	 * so zoom and the share button default to off.
	 */
	private int c_cur_zoom=0;	// 是否缩放  0-固定大小  1缩放
	private int c_cur_share=0;	// 是否分享  0-不分享  1分享
	/**
	 * Used by readsharechick only when its length is over 2; in that case it replaces the page
	 * URL, title and description in the share.
	 */
	private String c_cur_share_url="";		// 分享连接
	private String c_cur_share_name="";		// 分享对象
	private String c_cur_share_text="";		// 分享内容

	private boolean c_tmp_mp_isshare=true;

	/**
	 * URL prefixes checked by readwebreload: pull-to-refresh reloads or shows progress only when
	 * the current URL contains one of the entries from tmp_url_1 to tmp_url_19.
	 */
	String tmp_url_1="http://m.tour.example/hotel/info.asp";	//酒店
	String tmp_url_2="http://m.tour.example/menpiao/info.asp";	//门票
	String tmp_url_3="http://m.tour.example/xianlu/info.asp";	//线路
	String tmp_url_4="http://m.tour.example/jingdian/info.asp";	//景点
	String tmp_url_5="http://m.tour.example/gonglve/info.asp";	//攻略
	String tmp_url_6="http://m.tour.example/city/info.asp";	//城市
	String tmp_url_7="http://m.tour.example/huodong/info.asp";	//活动
	String tmp_url_8="http://m.tour.example/lxs/info.asp";	//旅行社
	String tmp_url_9="http://m.tour.example/city/weather.asp";	//天气
	String tmp_url_10="http://m.tour.example/city/city_info.asp";
	String tmp_url_11="http://m.tour.example/city/subjectinfo.asp";	//专题
	String tmp_url_12="http://m.tour.example/android/";
	String tmp_url_13="http://m.tour.example/iphone/";
	String tmp_url_14="http://m.tour.example/mobile/";
	String tmp_url_15="http://m.tour.example/blog/";
	String tmp_url_16="http://m.tour.example/dt/";
	String tmp_url_17="http://jieban.tour.example/";
	String tmp_url_18="http://www.taskcard.example/bk/";
	String tmp_url_19="http://www.taskcard.example/mp/";
	String tmp_url_music="http://m.tour.example/jingdian/music.asp";
	/**
	 * Any link containing either download address is passed to an ACTION_VIEW intent instead of
	 * being loaded in the WebView.
	 */
	String tmp_url_apkdown="http://m.tour.example/pub/down.asp";	//下载
	String tmp_url_apkdown_yl="http://www.partner.example/public/down.asp";	//下载
	String tmp_url_pubdata="http://m.tour.example/pub/readpubdata.asp";
	/**
	 * The path fragments below are joined to the site base URL and matched with indexOf, so they
	 * match anywhere in the link.
	 */
	String tmp_url_user="/user/";		//用户
	String tmp_url_userpay="/payment/";	//个人支付信息
	String tmp_url_userorder="http://m.tour.example/user/userorderjump.asp";	//个人订单信息
	/**
	 * Payment-result pages: success sets RESULT_OK and finishes, failure finishes without a
	 * result, so the caller sees the default RESULT_CANCELED.
	 */
	String tmp_url_alipay_yes="/payment/alipay/return_url.asp";	//支付成功跳转页面　url
	String tmp_url_alipay_no="/payment/alipay/merchant_url.asp";	//支付失败跳转页面　url	
	//菜单跳转
	String tmp_url_wx_wyxgz="http://mp.weixin.qq.com/s?__biz=MzAwMjE0MzQwNQ==&mid=202135212&idx=1&sn=6df89d0d35dffede84f27aead0599726#rd"; // 公众号
	/**
	 * These suffixes are joined to c_cur_user_domain, or to c_pub_webdomain_m when that is empty,
	 * and compared with equalsIgnoreCase, so a link with extra query text or a different host does
	 * not match.
	 */
	String tmp_url_wx_wyxuser="/user/";	
	String tmp_url_wx_wyxmpgl="/mpgl/";	
	String tmp_url_wx_wyxdown="/down/mobdown.html";	
	String tmp_url_wx_wmphb="/help/wmphbsm.asp";	// 微名片
	//新用户流程(一)  URL;
	String tmp_wyxlc_one_reg="/register/";	// 完善信息
	String tmp_wyxlc_one_adset="/help/wyx_lchelp.asp?fs=one_adset";	// 虚拟币广告设置
	/**
	 * Matched with indexOf, unlike tmp_wyxlc_one_adset, so this page also matches with extra query
	 * text after it.
	 */
	String tmp_url_wx_adset="/help/ggsm.asp";	// 广告设置闯入URL
	String tmp_wyxlc_one_wzzz="/help/wyx_lchelp.asp?fs=one_wzzz";	// 新手浏览查阅文章
	String tmp_wyxlc_one_fbwz="/help/wyx_lchelp.asp?fs=one_fbwz";	// 发布文章
	String tmp_wyxlc_one_zzwz="/help/wyx_lchelp.asp?fs=one_zzwz";	// 转载文章
	String tmp_wyxlc_one_fbhd="/help/wyx_lchelp.asp?fs=one_fbhd";	// 发布挑战活动
	
	
	//新用户流程(二)  URL;
	String tmp_wyxlc_two_cz="/help/wyx_lchelp.asp?fs=two_cz";	// 账户充值
	String tmp_wyxlc_two_dhjf="/help/wyx_lchelp.asp?fs=two_dhjf";	// 兑换积分
	String tmp_wyxlc_two_fbrw="/help/wyx_lchelp.asp?fs=two_fbrw";	// 发布任务
	
	
	//新用户流程(三)  URL;
	String tmp_wyxlc_three_rwlist="/help/wyx_lchelp.asp?fs=three_rwlist";	// 参与活动
	String tmp_wyxlc_three_wzlist="/help/wyx_lchelp.asp?fs=three_wzlist"; 	// 欣赏文章
	String tmp_wyxlc_three_hdlist="/help/wyx_lchelp.asp?fs=three_hdlist"; 	// 量力而行

	//新用户流程(四)  URL;
	String tmp_wyxlc_four_pyqhb="/help/wyx_lchelp.asp?fs=four_pyqhb"; 	// 朋友圈红包
	String tmp_wyxlc_four_cjvmp="/help/wyx_lchelp.asp?fs=four_cjvmp"; 	// 创建名片
	String tmp_wyxlc_four_vmphb="/help/wyx_lchelp.asp?fs=four_vmphb"; 	// 会员卡红包
	String tmp_wyxlc_four_cjjf="/help/wyx_lchelp.asp?fs=four_cjjf"; 	// 积分超市
	String tmp_wyxlc_four_grzl="/help/wyx_lchelp.asp?fs=four_grzl"; 	// 个人资料完善


	//个人中心URL;
	String tmp_wyxlc_wyx_mpsc="/help/wyx_lchelp.asp?fs=wyx_mpsc"; // 名片收藏
	String tmp_wyxlc_wyx_bkgz="/help/wyx_lchelp.asp?fs=bk_gz"; 	// 百科关注	

	/**
	 * Matched with indexOf; opens UserAdDZ with c_go_lb 8, grade "1" and the price held in
	 * c_cur_hyfy_grhy.
	 */
	String tmp_url_wx_hyfw="/user/payuser.asp?c_app=1";	// 会员服务
	/**
	 * Pressing the back button while the current URL contains any of the first four domains ends
	 * the activity instead of going back; links on the fourth open in coopwebmain; the fifth turns
	 * the top-right button into a close button.
	 */
	String tmp_url_coop_web_1=".taobao.com";	//外部跳转域名
	String tmp_url_coop_web_2=".17u.cn";	//外部跳转域名
	String tmp_url_coop_web_3=".elong.com";	//外部跳转域名
	String tmp_url_coop_web_4=".ly.com";	//外部跳转域名
	String tmp_url_coop_web_5=".alipay.com";	//外部跳转域名
	
	/**
	 * Registered twice through setListenerList in readumengshare; each result only shows a toast
	 * with the outcome.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			((pubapplication) getApplication()).showpubToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			((pubapplication) getApplication()).showpubToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			((pubapplication) getApplication()).showpubToast("分享取消");			
		}
	};	
	
 	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView; the window rejects feature requests once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webmain);
		pubapplication.getInstance().addActivity(this);		
		// On API levels above 10 the thread policy only logs disk and network access on the main
		// thread, while the VM policy ends the process when a leaked SQLite object is found.
		if(android.os.Build.VERSION.SDK_INT>10) {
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
		// The extras must hold these keys; getString gives null for a missing key, so the three
		// share strings can be null.
		Bundle bundle = this.getIntent().getExtras();
		c_cur_zoom=bundle.getInt("c_zoom");
		c_cur_share=bundle.getInt("c_share");
		c_cur_share_url=bundle.getString("c_share_url");
		c_cur_share_name=bundle.getString("c_share_name");
		c_cur_share_text=bundle.getString("c_share_text");
		// Local variable that hides the field of the same name; it is passed straight to onInit.
		String c_cur_url=bundle.getString("c_cur_url");
		if (c_cur_url==null) c_cur_url="";
		if (!((pubapplication) getApplication()).isNetworkWifi() && ((pubapplication) getApplication()).c_pub_cur_isyh.length()==0 && c_cur_url.indexOf("i_istp=1")<=0) {		
			if (c_cur_url.indexOf("?")>=0) {
				c_cur_url=c_cur_url+"&i_istp=1";
			} else {
				c_cur_url=c_cur_url+"?i_istp=1";
			}			
		}		
		weixin_api=WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");     //weixin	
		// Runs after setContentView and after weixin_api is set, because it looks up views in the
		// layout and wires handlers that may share.
		onInit(c_cur_url);
	}
	
	private void onInit(String tmp_url) {

		// The overlay is added after the layout views, so it is drawn on top, and it is hidden
		// until a load begins.
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		webmain_RLayout=(RelativeLayout)findViewById(R.id.webmain_RLayout);		
		webmain_RLayout.addView(loadshowFramelayout,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);   // 再设为不可见	
		
		lay_webmain_top=(LinearLayout)findViewById(R.id.lay_webmain_top);		 
				
		// TOP_SHOW_HEIGHT is a static field shared by every PullRefreshLayout, so onResume sets it
		// again each time this screen comes back.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120); 		// 下拉显示距离
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_webmain);		
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		// The progress view stays hidden until readwebreload(2) shows it during a pull, and
		// pull_dataloaded hides it again.
		mProgress = findViewById(android.R.id.progress);
        mProgress.setVisibility(View.GONE);		
		View mActionImage = findViewById(android.R.id.icon);
	    mActionImage.setVisibility(View.GONE);		
		mActionText = (TextView)findViewById(R.id.pull_note);
		mTimeText = (TextView)findViewById(R.id.refresh_time);
		
		mActionText.setText(R.string.note_pull_wyx_a);
		mTimeText.setText(R.string.note_pull_wyx_b);
				
		mWebmainView = (WebView) findViewById(R.id.web_wv1);

		ImageView webbackBtn = (ImageView) findViewById(R.id.web_go_back);
		// With network and back history: a partner-domain page ends the activity; otherwise the
		// WebView goes back, a 500 ms wait dialog and the overlay appear, and the top-right button
		// is re-evaluated from the URL now reported. With no network or no history the activity
		// ends.
		webbackBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				if(((pubapplication) getApplication()).isNetworkAvailable() && mWebmainView.canGoBack()) {
					if (mWebmainView.getUrl().indexOf(tmp_url_coop_web_1)>=0 || mWebmainView.getUrl().indexOf(tmp_url_coop_web_2)>=0 || mWebmainView.getUrl().indexOf(tmp_url_coop_web_3)>=0 || mWebmainView.getUrl().indexOf(tmp_url_coop_web_4)>=0) {		
						finish();
					} else {
						mWebmainView.goBack();
						((pubapplication) getApplication()).progress_wait(webmain.this,500,R.string.wait_message);
						closeloadshowpar(true,1000);
						String url=mWebmainView.getUrl();
						String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
						if (tmp_weburl.length()==0)	{
							tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
						}
						// User-center pages, payment pages and the fifth partner domain turn the
						// top-right button into a close button.
						if (url.indexOf(tmp_weburl+tmp_url_user)>=0 || url.indexOf(tmp_weburl+tmp_url_userpay)>=0 || url.indexOf(tmp_url_coop_web_5)>=0) {		
							p_cur_btn_sort=1;
							btn_web_share.setImageResource(R.drawable.filter_cancel);
							btn_web_share.setVisibility(View.VISIBLE);							
						}
						// Checked after the close test, so when both match, the screenshot action
						// wins.
						if (mWebmainView.getUrl().indexOf(tmp_weburl+((pubapplication) getApplication()).c_wyx_mpmob_zsewm)>=0) {		
							p_cur_btn_sort=2;
							btn_web_share.setImageResource(R.drawable.arrow_jt);
							btn_web_share.setVisibility(View.VISIBLE);							
						}						
					}			
				}else{
					finish();
				}
			}
		});
		
		btn_web_share = (ImageView) findViewById(R.id.btn_web_share);
		// The intent flag decides visibility first; the zsewm check below can still show the
		// button in screenshot mode even when c_share is 0.
		if (c_cur_share==1) {
			btn_web_share.setVisibility(View.VISIBLE);		
		} else {
			btn_web_share.setVisibility(View.GONE);		
		}
		String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
		if (tmp_weburl.length()==0)	{
			tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		if (tmp_url.indexOf(tmp_weburl+((pubapplication) getApplication()).c_wyx_mpmob_zsewm)>=0) {		
			p_cur_btn_sort=2;
			btn_web_share.setImageResource(R.drawable.arrow_jt);
			btn_web_share.setVisibility(View.VISIBLE);							
		}				
		btn_web_share.setOnClickListener(new OnClickListener() {
			// Action chosen by p_cur_btn_sort: 1 ends the activity, 2 saves a screenshot of the
			// WebView, any other value opens the share flow.
			public void onClick(View v) {
				if (p_cur_btn_sort==1) {
					finish();
				} else if (p_cur_btn_sort==2){
					// The drawing cache must be on before getDrawingCache returns a bitmap; it is
					// switched off again after saving so the cache is released.
					mWebmainView.setDrawingCacheEnabled(true);
		            Bitmap mBitmap_screen = mWebmainView.getDrawingCache();				            			            
		            if(mBitmap_screen!=null){
		            	
		    			// File name is the current user, "_ws_", the time in milliseconds and
		    			// ".jpg"; user "u1" at 123 ms gives "u1_ws_123.jpg".
		    			String pic_name=((pubapplication) getApplication()).c_pub_cur_user+"_ws_"+System.currentTimeMillis()+".jpg";
		    			// Folder priority: DCIM/Camera/ when it exists, else DCIM/ when it exists,
		    			// else the app's temp path, which is the phone-memory variant when there
		    			// is no SD card.
		    			String tmp_path=((pubapplication) getApplication()).PIC_TEMP_PATH;         	
		    			if (!((pubapplication) getApplication()).gethasSdcard()) {
		    				tmp_path=((pubapplication) getApplication()).PIC_TEMP_PATH_MOB;
		    			}   
		    			final String MOB_DCIM=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"DCIM"+File.separator;
		    			final String MOB_DCIM_C=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"DCIM"+File.separator+"Camera"+File.separator;
		    			File f = new File(MOB_DCIM_C);
		    			if(!f.exists()) {
		    				File f1 = new File(MOB_DCIM);
			    			if(f1.exists()) {
			    				tmp_path=MOB_DCIM;
			    			}
		    			} else{
		    				tmp_path=MOB_DCIM_C;
		    			}				    			
		    			// Saved at quality 80; the returned name is shown in the toast.
		    			String loc_name=((pubapplication) getApplication()).Bitmaptofile(mBitmap_screen, tmp_path+pic_name, 80);  //本地存储
		    			loc_name="图片已保存："+loc_name;							    			
		    			// A failed gallery insert is ignored; the media-scanner broadcast after it
		    			// still asks the system to index the file.
		    			try {
							((pubapplication) getApplication()).insertgalleryfile(tmp_path+pic_name, pic_name);
						} catch (Exception e) {
						}
						//更新库立即生效
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri=Uri.fromFile(new File(tmp_path+pic_name));
						intent.setData(uri);
						sendBroadcast(intent);	
		    			((pubapplication) getApplication()).showpubToast(loc_name); 	            	
		    			((pubapplication) getApplication()).showpubToast(loc_name); 	            	
		            }else{
		            	((pubapplication) getApplication()).showpubToast("截图失败！ ");
		            }
		            mWebmainView.setDrawingCacheEnabled(false);							
				} else {
					readsharechick();
				}
			}
		});
				
		mWebmainView.setWebViewClient(new WebViewClient() {
			// Always returns true, so the WebView never follows a link by itself; every allowed
			// link is loaded here with loadUrl, and the rest become intents or native screens.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Empty links and about:blank are swallowed without loading anything.
				if(url==null || url.length()==0 || url.equalsIgnoreCase("about:blank")){
					return true;
				}
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length()==0)	{
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				// Links containing any of the three partner markers are replaced by the site base
				// plus c_web_tmp_url; the requested link itself is not loaded.
				if (url.indexOf( ((pubapplication) getApplication()).c_pub_gl_cooptc ) >= 0) { 
					mWebmainView.loadUrl(tmp_weburl + ((pubapplication) getApplication()).c_web_tmp_url);		
					
				} else if ( url.indexOf(  ((pubapplication) getApplication()).c_pub_gl_coopxc ) >= 0) {				
					mWebmainView.loadUrl(tmp_weburl + ((pubapplication) getApplication()).c_web_tmp_url);		
				
				} else if (url.indexOf(  ((pubapplication) getApplication()).c_pub_gl_coopzn ) >= 0) {				
					mWebmainView.loadUrl(tmp_weburl + ((pubapplication) getApplication()).c_web_tmp_url);	
			
				} else if (url.indexOf(  ((pubapplication) getApplication()).updatehttp ) >= 0) {				
					Uri down_uri = Uri.parse(url); 
					Intent down_intent = new Intent(Intent.ACTION_VIEW,down_uri);		
					startActivity(down_intent);						
				} else {
					String webview_url=url;
					if (((pubapplication) getApplication()).c_cur_adcoop.indexOf("2")>=0 && webview_url.startsWith("ymarket://")) {
						 LaunchUtils.launchMZG(view.getContext().getApplicationContext(), url, Intent.FLAG_ACTIVITY_NEW_TASK);						 
					} else if (webview_url.indexOf("http://")>=0) {  // 跳转判断
						if(((pubapplication) getApplication()).isNetworkAvailable()) {

							if (webview_url.indexOf(tmp_url_apkdown)<0 && webview_url.indexOf(tmp_url_apkdown_yl)<0) {
								
								// The share branch trims a two-digit suffix from the page title.
								// For example "Card 12" becomes "Card ", while a title of two
								// characters or fewer is kept whole.
								if (webview_url.indexOf(tmp_url_wx_wyxgz)>=0) {
									
									c_cur_url = mWebmainView.getUrl();
									c_cur_weibo_url = c_cur_url;
									c_cur_url_desc="这里TA的电子微名片，赶快看一下吧。";
									String c_cur_url_title = mWebmainView.getTitle();
									String tmp_mbbg_num = c_cur_url_title;
									if (tmp_mbbg_num.length() > 2) {
										tmp_mbbg_num = tmp_mbbg_num.substring(tmp_mbbg_num.length() - 2);
										if (((pubapplication) getApplication()).isNum(tmp_mbbg_num)) {
											c_cur_url_title=c_cur_url_title.substring(0, c_cur_url_title.length() - 2);
										}										
									}
									readsharefun(c_cur_url_title);								
								
								} else {
									
									String tmp_userurl=((pubapplication) getApplication()).c_cur_user_domain;
									if (tmp_userurl.length()==0)	{
										tmp_userurl = ((pubapplication) getApplication()).c_pub_webdomain_m;
									}
									
							
									// The personal-center, card-management and download paths open
									// a native screen: UserCardInfo when the original page URL is
									// under the site base plus "/mp/", otherwise UserUpdate filled
									// with the signed-in user's fields.
									if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_url_wx_wyxuser)||  // 个人中心(用户)
												webview_url.equalsIgnoreCase(tmp_userurl+tmp_url_wx_wyxmpgl) || 
												webview_url.equalsIgnoreCase(tmp_userurl+tmp_url_wx_wyxdown)) {

										// Each native route shows the overlay, starts the activity
										// and then schedules the overlay to hide 1000 ms later;
										// the WebView stays on its current page.
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();										
										String tmp_web = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
										if (tmp_web.length()==0)	{
											tmp_web = ((pubapplication) getApplication()).c_pub_webdomain_m;
										}										
										if (mWebmainView.getOriginalUrl().indexOf( tmp_web+"/mp/")>=0) { // 名片
											mainIntent.setClass(webmain.this,UserCardInfo.class);
										} else {  // 用户
											mainIntent.setClass(webmain.this,UserUpdate.class);		
											Bundle bundle = new Bundle();				
											bundle.putString("c_userno", ((pubapplication) getApplication()).c_pub_cur_user);
											bundle.putString("c_username", ((pubapplication) getApplication()).c_pub_cur_name);
											bundle.putString("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
											bundle.putString("c_rsgy", ((pubapplication) getApplication()).c_pub_cur_rsgy);
											bundle.putInt("c_lb", 1);								
											mainIntent.putExtras(bundle);										
										}
										startActivity(mainIntent);	
										closeloadshowpar(false,1000);
										
									} else if (webview_url.indexOf(tmp_userurl+tmp_url_wx_wmphb)>=0) {	// 微名片
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,WxpyqAdd.class);		
										Bundle bundle = new Bundle();				
										bundle.putInt("c_go_lb", 1);
										mainIntent.putExtras(bundle);
										startActivity(mainIntent);		
										closeloadshowpar(false,1000);

									} else if  (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_one_reg)) { 	// 新用户流程1 注册
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,UserLogin.class);		
										startActivity(mainIntent);		
										closeloadshowpar(false,1000);
										
									} else if  (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_one_adset) || 
											webview_url.indexOf(tmp_userurl+tmp_url_wx_adset)>=0) { 	// 新用户流程1 虚拟币广告设置
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,UserAdSet.class);										
										startActivity(mainIntent);	
										closeloadshowpar(false,1000);										
										
									} else if  (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_one_fbwz)) { 	// 新用户流程1 发布文章
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();				
										mainIntent.setClass(webmain.this, BaikeAdd.class);		
										Bundle bundle = new Bundle();				
										bundle.putString("c_in_type", "1");						
										mainIntent.putExtras(bundle);
										startActivity(mainIntent);	
										closeloadshowpar(false,1000);								

									} else if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_one_zzwz)) {  // 新用户流程1 转发文章
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();				
										mainIntent.setClass(webmain.this, BaikeAdd.class);		
										Bundle bundle = new Bundle();				
										bundle.putString("c_in_type", "2");						
										mainIntent.putExtras(bundle);
										startActivity(mainIntent);	
										closeloadshowpar(false,1000);								

									} else if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_one_fbhd)) {  // 新用户流程1 发布活动
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();				
										mainIntent.setClass(webmain.this, HuodongAdd.class);															
										startActivity(mainIntent);	
										closeloadshowpar(false,1000);
										
									} else if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_two_cz)) {   // 新用户流程2 账户充值
										
										closeloadshowpar(true,1000);
										Intent intent = new Intent(); 
										intent.setClass(webmain.this, UserAdDZ.class);
										Bundle bundle = new Bundle();
										bundle.putInt("c_go_lb", 0);
										bundle.putString("c_go_grade", "0");   
										bundle.putString("c_go_price", "200"); 
										intent.putExtras(bundle);  		
										startActivity(intent);	
										closeloadshowpar(false,1000);
										
									} else if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_two_dhjf)) {    // 新用户流程2 兑换积分
										
										closeloadshowpar(true,1000);
										Intent intent = new Intent(); 
										intent.setClass(webmain.this, UserHBDH.class);  		
										startActivity(intent);	
										closeloadshowpar(false,1000);										

									} else if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_two_fbrw)) {  // 新用户流程2 发布任务
										
										closeloadshowpar(true,1000);
										Intent intent = new Intent();
										intent.setClass(webmain.this, RenWuAdd.class);
										startActivity(intent);	
										closeloadshowpar(false,1000);
										
									} else if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_three_rwlist)) {   // 新用户流程3 参与活动
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent(webmain.this, ListmainRW.class);			
										// REORDER_TO_FRONT brings an existing instance of the list
										// screen forward instead of stacking a new one.
										mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(mainIntent);											
										closeloadshowpar(false,1000);
										
									} else if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_one_wzzz) || 
											webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_three_wzlist) || 
											webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_three_hdlist)) {  // 新用户流程1  浏览查阅文章  //新用户流程3  欣赏文章/量力而行  

										closeloadshowpar(true,1000);
										// The hdlist page opens ListmainHD; the article pages open
										// Listmain, both with empty c_in_type and c_in_value.
										Intent mainIntent = new Intent(webmain.this, webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_three_hdlist) ? ListmainHD.class : Listmain.class);
										Bundle bundle = new Bundle();
										bundle.putString("c_in_type", "");
										bundle.putString("c_in_value", ""); 
										mainIntent.putExtras(bundle);
										mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(mainIntent);											
										closeloadshowpar(false,1000);
										
									}else if (webview_url.indexOf(tmp_userurl+tmp_wyxlc_four_pyqhb)>=0) {   // 新用户流程4 朋友圈红包
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,WxpyqAdd.class);		
										Bundle bundle = new Bundle();				
										bundle.putInt("c_go_lb", 3);
										mainIntent.putExtras(bundle);
										startActivity(mainIntent);		
										closeloadshowpar(false,1000);
										
									} else if (webview_url.indexOf(tmp_userurl+tmp_wyxlc_four_cjvmp)>=0) {  // 新用户流程4 创建名片
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();				
										mainIntent.setClass(webmain.this, UserCard.class);		
										startActivity(mainIntent);	
										closeloadshowpar(false,1000);								

									} else if (webview_url.indexOf(tmp_userurl+tmp_wyxlc_four_vmphb)>=0) {   // 新用户流程4 会员卡红包
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,WxpyqAdd.class);		
										Bundle bundle = new Bundle();				
										bundle.putInt("c_go_lb", 1);
										mainIntent.putExtras(bundle);
										startActivity(mainIntent);		
										closeloadshowpar(false,1000);
										
									} else if (webview_url.indexOf( tmp_userurl+tmp_wyxlc_four_cjjf)>=0) {  // 新用户流程4 积分超市
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();				
										mainIntent.setClass(webmain.this, Jfmain.class);		
										startActivity(mainIntent);	
										closeloadshowpar(false,1000);

									} else if (webview_url.equalsIgnoreCase(tmp_userurl+tmp_wyxlc_four_grzl)) {   // 新用户流程4 个人资料完善
										
										closeloadshowpar(true,1000);
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,UserUpdate.class);		
										Bundle bundle = new Bundle();				
										bundle.putString("c_userno", ((pubapplication) getApplication()).c_pub_cur_user);
										bundle.putString("c_username", ((pubapplication) getApplication()).c_pub_cur_name);
										bundle.putString("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
										bundle.putString("c_rsgy", ((pubapplication) getApplication()).c_pub_cur_rsgy);
										bundle.putInt("c_lb", 1);								
										mainIntent.putExtras(bundle);
										startActivity(mainIntent);	
										closeloadshowpar(false,1000);
										
									} else if (webview_url.indexOf(tmp_userurl+tmp_wyxlc_wyx_mpsc)>=0) {   // 个人中心 名片收藏
										
										// With nobody signed in, the login screen opens and
										// nothing is saved.
										if (((pubapplication) getApplication()).c_pub_cur_user.length()==0) {
											Intent mainIntent = new Intent();
											mainIntent.setClass(webmain.this,UserLogin.class);		
											startActivity(mainIntent);
										}else{
											String tmp_hy_user="";
											String tmp_hy_name="";
											String tmp_hy_sex="";
											String tmp_hy_pic="";											
											String tmp_url="";
											// Each parameter is the text after its key up to the
											// next "&" or the end; 8 and 9 are the lengths of
											// "c_hyuid=" and "c_hyname=". For example
											// "...&c_hyname=Tom%20Lee&c_hysex=1" gives name "Tom
											// Lee" and sex "1". A missing key leaves "".
											if (webview_url.indexOf("c_hyuid=")>=0) {
												tmp_url=webview_url.substring(webview_url.indexOf("c_hyuid=")+8);
												if (tmp_url.indexOf("&")>=0) {
													tmp_hy_user=tmp_url.substring(0, tmp_url.indexOf("&"));
												} else {
													tmp_hy_user=tmp_url;
												}
											}
											if (webview_url.indexOf("c_hyname=")>=0) {
												tmp_url=webview_url.substring(webview_url.indexOf("c_hyname=")+9);
												if (tmp_url.indexOf("&")>=0) {
													tmp_hy_name=tmp_url.substring(0, tmp_url.indexOf("&"));
												} else {
													tmp_hy_name=tmp_url;
												}	
												try {
													// Name, sex and picture are URL-decoded as UTF-8,
													// and a decode failure keeps the raw text; c_hyuid
													// is used without decoding.
													tmp_hy_name = URLDecoder.decode(tmp_hy_name,"UTF-8");
												} catch (Exception e) {
												}	
											}		
											if (webview_url.indexOf("c_hysex=")>=0) {
												tmp_url=webview_url.substring(webview_url.indexOf("c_hysex=")+8);
												if (tmp_url.indexOf("&")>=0) {
													tmp_hy_sex=tmp_url.substring(0, tmp_url.indexOf("&"));
												} else {
													tmp_hy_sex=tmp_url;
												}	
												try {
													tmp_hy_sex = URLDecoder.decode(tmp_hy_sex,"UTF-8");
												} catch (Exception e) {
												}	
											}											
											if (webview_url.indexOf("c_hypic=")>=0) {
												tmp_url=webview_url.substring(webview_url.indexOf("c_hypic=")+8);
												if (tmp_url.indexOf("&")>=0) {
													tmp_hy_pic=tmp_url.substring(0, tmp_url.indexOf("&"));
												} else {
													tmp_hy_pic=tmp_url;
												}
												try {
													tmp_hy_pic = URLDecoder.decode(tmp_hy_pic,"UTF-8");
												} catch (Exception e) {
												}												
											}																								
											// The third argument "2" marks a card bookmark; the
											// bkgz branch below passes "1". Both run on a
											// background thread in load_Thread.
											load_Thread(1,1,"2",tmp_hy_user,tmp_hy_name,tmp_hy_sex,tmp_hy_pic);
										}										

									} else if (webview_url.indexOf(tmp_userurl+tmp_wyxlc_wyx_bkgz)>=0) {   	// 个人中心 百科关注
										
										if (((pubapplication) getApplication()).c_pub_cur_user.length()==0) {
											Intent mainIntent = new Intent();
											mainIntent.setClass(webmain.this,UserLogin.class);		
											startActivity(mainIntent);
										}else{
											String tmp_hy_user="";
											String tmp_hy_name="";
											String tmp_hy_sex="";
											String tmp_hy_pic="";											
											String tmp_url="";
											if (webview_url.indexOf("c_hyuid=")>=0) {
												tmp_url=webview_url.substring(webview_url.indexOf("c_hyuid=")+8);
												if (tmp_url.indexOf("&")>=0) {
													tmp_hy_user=tmp_url.substring(0, tmp_url.indexOf("&"));
												} else {
													tmp_hy_user=tmp_url;
												}
											}
											if (webview_url.indexOf("c_hyname=")>=0) {
												tmp_url=webview_url.substring(webview_url.indexOf("c_hyname=")+9);
												if (tmp_url.indexOf("&")>=0) {
													tmp_hy_name=tmp_url.substring(0, tmp_url.indexOf("&"));
												} else {
													tmp_hy_name=tmp_url;
												}	
												try {
													tmp_hy_name = URLDecoder.decode(tmp_hy_name,"UTF-8");
												} catch (Exception e) {
												}	
											}		
											if (webview_url.indexOf("c_hysex=")>=0) {
												tmp_url=webview_url.substring(webview_url.indexOf("c_hysex=")+8);
												if (tmp_url.indexOf("&")>=0) {
													tmp_hy_sex=tmp_url.substring(0, tmp_url.indexOf("&"));
												} else {
													tmp_hy_sex=tmp_url;
												}	
												try {
													tmp_hy_sex = URLDecoder.decode(tmp_hy_sex,"UTF-8");
												} catch (Exception e) {
												}	
											}											
											if (webview_url.indexOf("c_hypic=")>=0) {
												tmp_url=webview_url.substring(webview_url.indexOf("c_hypic=")+8);
												if (tmp_url.indexOf("&")>=0) {
													tmp_hy_pic=tmp_url.substring(0, tmp_url.indexOf("&"));
												} else {
													tmp_hy_pic=tmp_url;
												}
												try {
													tmp_hy_pic = URLDecoder.decode(tmp_hy_pic,"UTF-8");
												} catch (Exception e) {
												}												
											}																								
											load_Thread(1,1,"1",tmp_hy_user,tmp_hy_name,tmp_hy_sex,tmp_hy_pic);
										}

									} else if (webview_url.indexOf(tmp_userurl+tmp_url_wx_hyfw)>=0) { // 会员服务跳转
										
										closeloadshowpar(true,1000);
										Intent intent = new Intent(); 
										intent.setClass(webmain.this, UserAdDZ.class);
										Bundle bundle = new Bundle();
										bundle.putInt("c_go_lb", 8);
										bundle.putString("c_go_grade", "1");   
										bundle.putString("c_go_price", ((pubapplication) getApplication()).c_cur_hyfy_grhy); 
										intent.putExtras(bundle);  		
										startActivity(intent);	
										closeloadshowpar(false,1000);
										
									} else if (webview_url.indexOf(tmp_weburl+tmp_url_alipay_yes)>=0) {  // 支付成功跳转 
										
										((pubapplication) getApplication()).showpubToast("支付成功！");	
										setResult(RESULT_OK);
										finish();				
										
									} else if (webview_url.indexOf(tmp_weburl+tmp_url_alipay_no)>=0) {  // 支付失败跳转 
										
										((pubapplication) getApplication()).showpubToast("支付失败！");	
										finish();
										
									} else {
										
										// No route matched: the top-right button is updated from
										// this link before it loads, and links on the fourth
										// partner domain open in coopwebmain instead of here.
										if (webview_url.indexOf(tmp_weburl+tmp_url_user)>=0 || webview_url.indexOf(tmp_weburl+tmp_url_userpay)>=0  || webview_url.indexOf(tmp_url_coop_web_5)>=0) {		
											p_cur_btn_sort=1;
											btn_web_share.setImageResource(R.drawable.filter_cancel);
											btn_web_share.setVisibility(View.VISIBLE);							
										}
										if (webview_url.indexOf(tmp_weburl+((pubapplication) getApplication()).c_wyx_mpmob_zsewm)>=0) {		
											p_cur_btn_sort=2;
											btn_web_share.setImageResource(R.drawable.arrow_jt);
											btn_web_share.setVisibility(View.VISIBLE);							
										}			
										if (url.indexOf(tmp_url_coop_web_4)>=0) {
											callopenwebtwo(url);										
										} else {
											mWebmainView.loadUrl(webview_url);//返回true不进入跳转开始页面
										}
									}
								}							
							} else {
								// Download links are sent to an ACTION_VIEW intent so another app
								// handles them.
								Uri down_uri = Uri.parse(webview_url); 
								Intent down_intent = new Intent(Intent.ACTION_VIEW,down_uri);		
								startActivity(down_intent);					
							}
						} else {
							((pubapplication) getApplication()).showWinDialog(webmain.this,6); 
						}	
					} else if (webview_url.indexOf("tel:")>=0) { // 跳转拨号程序
						
						// Takes everything after the first four characters as the number, so
						// "tel:10086" dials "10086"; ACTION_DIAL only fills in the dialer and does
						// not place the call.
						Intent mIntent = new Intent( "android.intent.action.DIAL" ,Uri.parse("tel:" + webview_url.substring(4) ) ); 
						startActivity(mIntent);
						
					} else { 
						mWebmainView.loadUrl(webview_url);//返回true不进入跳转开始页面
					}
				}
				return true;
			}		
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (mWebmainView.canGoBack()) {
			    	mWebmainView.goBack();
			    } else {
			    	finish();
			    }	
				lay_webmain_top.setBackgroundResource(R.drawable.repeat_top_bg);
				((pubapplication) getApplication()).showpubToast("加载错误，请重新打开！");
			}
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Shows the overlay at once and hides it after 10000 ms, so it disappears even if
				// no finish callback arrives.
				closeloadshowpar(true,1000);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						loadshowFramelayout.setVisibility(View.GONE);
					}
				}, 10000);
				
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// Starts the 1000 ms overlay hide and resets the top bar before a possible
				// recolour below.
				closeloadshowpar(false,1000);

				lay_webmain_top.setBackgroundResource(R.drawable.repeat_top_bg);
				// Searches for the address without its leading "h", so an http address gives index
				// 1 and passes the "> 0" test. A title ending in two digits picks the colour; for
				// example "Foo 07" gives "07" and colour webbg_07.
				if (url.indexOf(  "ttp://www.taskcard.example/bk/" ) > 0) {				
					String tmp_mbbg_num = mWebmainView.getTitle();
					if (tmp_mbbg_num != null && tmp_mbbg_num.length() != 0 && !tmp_mbbg_num.equalsIgnoreCase("about:blank")) {
						if (tmp_mbbg_num.length() > 2) {
							tmp_mbbg_num = tmp_mbbg_num.substring(tmp_mbbg_num.length() - 2);
							if (((pubapplication) getApplication()).isNum(tmp_mbbg_num)) {
								readwebmainbg(tmp_mbbg_num);
							}
						}
					}			
				}		
				super.onPageFinished(view, url);
			}				
		});
		// Downloads go to an outside viewer only when c_cur_adcoop contains "2"; otherwise the
		// download request is dropped.
		mWebmainView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {				
				if (((pubapplication) getApplication()).c_cur_adcoop.indexOf("2") >= 0) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
					startActivity(intent);
				} 
			}			
		});
		mWebmainView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
				new AlertDialog.Builder(webmain.this)
				.setTitle(R.string.hint_title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,  new AlertDialog.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						result.confirm();
					}
				}) 
				.setCancelable(false)
				.create()
				.show();
				return true;
			};			
		});		
		mWebmainView.getSettings().setLoadWithOverviewMode(true);	
		mWebmainView.getSettings().setUseWideViewPort(true);		
		mWebmainView.getSettings().setSupportMultipleWindows(true);  
		mWebmainView.getSettings().setUseWideViewPort(true); 
		mWebmainView.getSettings().setJavaScriptEnabled(true);
		// JavaScript and DOM storage are on, while file access from the page is off.
		mWebmainView.getSettings().setAllowFileAccess(false);	
		
		// With zoom on, the page starts at 30 percent scale with the built-in zoom controls;
		// otherwise zoom controls are off.
		if (c_cur_zoom==1) {		
			mWebmainView.setInitialScale(30);     // 设定缩放  
			mWebmainView.getSettings().setBuiltInZoomControls(true);
        	mWebmainView.getSettings().setSupportZoom(true);
		} else {
			mWebmainView.getSettings().setBuiltInZoomControls(false);
		}
		mWebmainView.getSettings().setDomStorageEnabled(true); 
		mWebmainView.getSettings().setGeolocationEnabled(true); 
		mWebmainView.setScrollBarStyle(0);
				
		// Appends " wyxokokok/<version>,c_app=a<name_lm>" to the WebView's agent, or to
		// c_moren_webuseragent when the default is empty, so the server can tell requests come
		// from this app.
		String tmp_agent=mWebmainView.getSettings().getUserAgentString();
		if (tmp_agent.length()==0) tmp_agent=((pubapplication) getApplication()).c_moren_webuseragent;
		tmp_agent=tmp_agent+" wyxokokok/"+getResources().getString(R.string.version)+",c_app=a"+getResources().getString(R.string.name_lm);
		mWebmainView.getSettings().setUserAgentString(tmp_agent); 
		
		if (tmp_url.indexOf("http://")>=0) {
			if (((pubapplication) getApplication()).isNetworkAvailable())	{
				mWebmainView.loadUrl(tmp_url);
			} else {
				((pubapplication) getApplication()).showWinDialog(webmain.this, 6);
			}
		} else {
			mWebmainView.loadUrl(tmp_url);
		}
		// Drops the cached screen bitmap so the next share menu captures this screen again in
		// readsharefun.
		bitmaptonull();
		
	}	
	/**
	 * Fills the share fields from the loaded page and opens the menu; does nothing but show a
	 * toast while no page is loaded.
	 */
	private void readsharechick() {
		if(mWebmainView.getUrl()==null || mWebmainView.getUrl().length()==0 || mWebmainView.getUrl().equalsIgnoreCase("about:blank")){
			((pubapplication) getApplication()).showpubToast("内容还没有加载出来，无法分享！");		
			return;
		}	
		wx_icon=R.drawable.icon;
		c_cur_url = mWebmainView.getUrl();
		// Cleared so the check below can tell whether the red-packet branch already set a share
		// link.
		c_cur_weibo_url="";
		String c_cur_url_title = mWebmainView.getTitle();
		String tmp_mbbg_num = c_cur_url_title;
		// Same title trim as the share-trigger branch: a two-digit ending is removed before the
		// title is shared.
		if (tmp_mbbg_num.length() > 2) {
			tmp_mbbg_num = tmp_mbbg_num.substring(tmp_mbbg_num.length() - 2);
			if (((pubapplication) getApplication()).isNum(tmp_mbbg_num)) {
				c_cur_url_title=c_cur_url_title.substring(0, c_cur_url_title.length() - 2);
			}										
		}		
		c_cur_url_desc="我正在使用“微任务”手机应用，";
		// Red-packet page: title and text become a greeting with the user's name, and the link
		// becomes the user's card page, site base plus "/mp/" plus the user id. This also
		// overwrites c_cur_share_url for later shares from this screen.
		if (c_cur_url.indexOf(  ((pubapplication) getApplication()).c_wyx_mpmob_wxhbshow ) >= 0) {    // 微信红包分享
			c_cur_url_desc= "您好！我是" + ((pubapplication) getApplication()).c_pub_cur_name + "，这是我的微名片，请多指教，有红包送哦。";
			c_cur_url_title= c_cur_url_desc;
			String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
			if (tmp_weburl.length()==0)	{
				tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}				
			c_cur_share_url=tmp_weburl + "/mp/" +((pubapplication) getApplication()).c_pub_cur_user;	
			c_cur_url=c_cur_share_url;				
			c_cur_weibo_url=c_cur_share_url;	
		} 
		// The closing phrase is added in both cases, but the intent's share text replaces the
		// whole description when the intent values are used below.
		c_cur_url_desc=c_cur_url_desc+"您可以看看。";
		// When no red-packet link was set and the intent gave a share URL longer than 2
		// characters, the intent's URL, name and text replace the page values.
		if (c_cur_weibo_url.length()==0) {
			if (c_cur_share_url.length() > 2) {			
				c_cur_url=c_cur_share_url;	
				c_cur_weibo_url=c_cur_url;	
				c_cur_url_title = c_cur_share_name;
				c_cur_url_desc=c_cur_share_text;	
			}
		}	
		readsharefun(c_cur_url_title);		
	}
	/**
	 * Captures the whole layout once into the app's c_pub_cur_main_bitmap for thumbnails, then
	 * lists four actions: 0 chat, 1 timeline, 2 open in the browser, 3 other platforms.
	 */
	private  void readsharefun(final String c_cur_url_title) {
		if (((pubapplication) getApplication()).c_pub_cur_main_bitmap==null) {
			((pubapplication) getApplication()).c_pub_cur_main_bitmap = ((pubapplication) getApplication())
			.convertViewToBitmap(webmain_RLayout, ((pubapplication) getApplication()).c_pub_cur_displaymetrics, ((pubapplication) getApplication()).c_pub_cur_displaymetrics_h);	
		}
		MMAlert.showAlert(webmain.this, getString(R.string.send_share),          
        		getResources().getStringArray(R.array.send_share_item3), null, new MMAlert.OnAlertSelectId() {
				@Override
				public void onClick(int whichButton) {
					switch (whichButton) {
					case 0:  //微信
					case 1:  //朋友圈					
						readweixin(whichButton,c_cur_url_title);	
						break;					
					case 2:
						((pubapplication) getApplication()).openwebBrowser(webmain.this,mWebmainView.getUrl());
						break;
					case 3:  // 其它平台分享
						// Other platforms are refused on the wxpyq page; the index test uses ">
						// 0", so a match at the first character is not caught.
						if (mWebmainView.getUrl().indexOf(((pubapplication) getApplication()).c_wyx_mpmob_wxpyq)>0) {
							// 红包页面只能在微信中分享
							((pubapplication) getApplication()).showpubToast("目前红包只能在微信中分享发放。");
						} else {						
							readumengshare();
						}						
						break;
					}
				}
		});         
	}
	/**
	 * Shares the icon plus text built from the description, "地址：" and c_cur_weibo_url; the same
	 * text serves as title, and the link is the target URL.
	 */
	private void readumengshare() {
        String title = "";
        String content = "";
        content = c_cur_url_desc+"地址："+c_cur_weibo_url;
        title = c_cur_weibo_url;
        
        UMImage urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon));        
        new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN)
                .withMedia(urlImage)
                .withText(content).withTitle(content)
                .withTargetUrl(title)
                .setListenerList(umShareListener, umShareListener)
                .open();
	}
	
	/**
	 * Shares only when the messenger package is installed. The thumbnail is picked in order: own
	 * card page from the "appusermp" preferences, else the cached screen bitmap, else the local
	 * picture, else the user's remote picture. c_pub_wxfxfs_flag then picks SDK, intent or
	 * clipboard sharing.
	 */
	private void readweixin(int whichButton,final String c_cur_url_title) {
		if (((pubapplication) getApplication()).checkApkExist(this, "com.tencent.mm")){
			Bitmap thumb=null;	
			String tmp_wxtitle=c_cur_url_title;
			String tmp_wxtext=c_cur_url_desc;
			String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
			if (tmp_weburl.length()==0)	{
				tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}			
			
			// On the user's own card page, the saved share text replaces both title and
			// description, and the saved icon URI, when present, becomes a 60-size thumbnail;
			// otherwise a built-in card image is used.
			if (c_cur_url.equalsIgnoreCase(tmp_weburl + "/mp/" +((pubapplication) getApplication()).c_pub_cur_user)) {				
				SharedPreferences tmp_appuserrz = getSharedPreferences("appusermp",0); 			
				String c_cur_mp_ico=tmp_appuserrz.getString("m_user_wx_ico","");   		
				String tmp_fxtext=tmp_appuserrz.getString("m_user_wx_txt","");   				
				if (tmp_fxtext.length()>0) {
					tmp_wxtitle=tmp_fxtext;
					tmp_wxtext=tmp_fxtext;
				}				
				String tmp_fxpic="";
				if (c_cur_mp_ico.length()>0) {
					try {
						tmp_fxpic = ((pubapplication) getApplication()).getImageURI(c_cur_mp_ico);
					} catch (Exception e) {
					}
				}
				if (tmp_fxpic.length()==0) {
					thumb= BitmapFactory.decodeResource(getResources(), R.drawable.yx_mp_cell);
				} else {
					thumb = ((pubapplication) getApplication()).PicdecodeFile_3(tmp_fxpic,60);          		
				}				
			} else if (((pubapplication) getApplication()).c_pub_cur_main_bitmap!=null){
        		thumb=((pubapplication) getApplication()).PicdecodeFile_4(((pubapplication) getApplication()).c_pub_cur_main_bitmap, 100);
			} else if (((pubapplication) getApplication()).c_pub_cur_locpic.length()>0) {   	
        		thumb=((pubapplication) getApplication()).PicdecodeFile_2(((pubapplication) getApplication()).c_pub_cur_locpic, 40, 40);
			} else if (((pubapplication) getApplication()).c_pub_cur_pic.length()>0) {   
				String tmp_pic="";
				try {
					tmp_pic = ((pubapplication) getApplication()).getImageURI(((pubapplication) getApplication()).c_pub_cur_pic);
				} catch (Exception e) {
				}
        		thumb=((pubapplication) getApplication()).PicdecodeFile_2(tmp_pic, 40, 40);
			}  		    		    		
    		// Mode "0" uses the SDK: a webpage message with the chosen title, text and a thumbnail
    		// falling back to wx_icon.
    		if (((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("0")) {    			        
	        	WXWebpageObject webpage = new WXWebpageObject();          	
	        	webpage.webpageUrl = c_cur_url;          	
	        	WXMediaMessage msg = new WXMediaMessage(webpage);          	
	        	msg.title = tmp_wxtitle;          	
	        	msg.description = tmp_wxtext;			
				if (thumb==null)  {
					thumb= BitmapFactory.decodeResource(getResources(), wx_icon);
				}
	        	msg.thumbData =((pubapplication) getApplication()).bmpToByteArray(thumb, true,0,100);
	        	       	
	        	// With no pending weixin_bundle a new request goes to chat (button 0) or timeline;
	        	// otherwise the message answers the messenger's pending GetMessageFromWX request,
	        	// and this activity and the application's activities are closed with exit(0, 0).
	        	if (((pubapplication) getApplication()).weixin_bundle==null) {
		        	SendMessageToWX.Req req = new SendMessageToWX.Req();          	
		        	req.transaction = ((pubapplication) getApplication()).weixin_buildTransaction("webpage");
		        	req.message = msg;          	
		        	
		        	if (whichButton==0) {
			    		req.scene = SendMessageToWX.Req.WXSceneSession;	// 微信   
			    	} else {
			    		req.scene = SendMessageToWX.Req.WXSceneTimeline;	// 朋友圈
			    	}
		        	weixin_api.sendReq(req);
	        	} else {
	        		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
	        		resp.transaction =((pubapplication) getApplication()).weixin_getTransaction();
	        		resp.message = msg;
	        		weixin_api.sendResp(resp);
	        		finish();
	        		pubapplication.getInstance().exit(0, 0);
	        	}
    		}  else if (((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("1")) {    
    			((pubapplication) getApplication()).showpubToast("正在调用微信分享，请稍等...");    	
	        	
				// 微信分享
	        	if (whichButton==0)
				{
					Intent intent = new Intent(Intent.ACTION_SEND);   
					intent.setType("text/plain");
	
					ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
					intent.setComponent(comp);
					intent.setAction(Intent.ACTION_SEND);
			        intent.setType("text/plain");
			        intent.putExtra(Intent.EXTRA_TEXT,c_cur_url_desc + "\n" + c_cur_url);
					
			        startActivity(intent);	
				}
				else
				{
					Intent intent = new Intent(Intent.ACTION_SEND);
					String tmp_insuri;
					
			        if(thumb!=null){
			        	tmp_insuri=MediaStore.Images.Media.insertImage(getContentResolver(), thumb, null, null);
			        }else{
			        	tmp_insuri=MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.icon), null, null);
			        } 
			        // insertImage returns null when the gallery write fails; the share then stops
			        // with a toast.
			        if(tmp_insuri==null){
			        	((pubapplication) getApplication()).showpubToast("分享失败");
			        	return;
			        }
			        Uri msg_uri=Uri.parse(tmp_insuri);
			        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
			        intent.setComponent(comp);
			        intent.setAction(Intent.ACTION_SEND);
			        intent.setType("image/*");
			        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
			        intent.putExtra("Kdescription",c_cur_url_desc + "\n" + c_cur_url);//分享消息描述
			        intent.putExtra(Intent.EXTRA_STREAM, msg_uri); 
			        startActivity(intent);					
				}

    		} else {
    			// 复制到剪切板 方式分享
    			ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    			clip.setText(c_cur_url_desc + "\n" + c_cur_url);
    			new AlertDialog.Builder(webmain.this).setTitle("复制分享")
    			.setMessage("1、复制内容及网址(已复制到剪切板中)\n2、点击打开微信(找到某好友或打开朋友圈发布)\n3、将复制的内容粘贴并发布即可")
    			.setPositiveButton("打开微信", new DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					Intent intent = new Intent();       
    					ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");       
    					intent.setAction(Intent.ACTION_MAIN);       
    					intent.addCategory(Intent.CATEGORY_LAUNCHER);       
    					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);       
    					intent.setComponent(cmp);     	
    					startActivity(intent); 
    				}	
    			})     	
    			.setNegativeButton("取消",new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int whichButton) {
    				}
    			}).create().show();	
    		}	
		} else{
			((pubapplication) getApplication()).showpubToast("您还没有安装微信，无法分享！");
		}			
	}	
	/**
	 * Opens the URL in coopwebmain with blank user fields and sharing off; shows a toast instead
	 * when offline.
	 */
	private void callopenwebtwo(String c_url) {  //调用第三方接口
		if(((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true,1000);
			Intent intent = new Intent(); 
			intent.setClass(webmain.this, coopwebmain.class);			
			Bundle bundle = new Bundle();
			bundle.putString("c_cur_url", c_url);  
			bundle.putString("c_cur_user", "");    
			bundle.putString("c_cur_username", "");   
			bundle.putString("c_cur_userpic", "");   
			bundle.putString("c_cur_usersex", "");   		
			bundle.putString("c_cur_area", "");  
			bundle.putString("c_cur_areaname", "");
			bundle.putString("c_cur_wzgrade", "0");
			bundle.putInt("c_share", 0);
			bundle.putString("c_share_pic", "");
			bundle.putInt("c_share_sort", 0);
			bundle.putInt("c_share_ms", 0); 		
			intent.putExtras(bundle);				
			startActivity(intent);		
			closeloadshowpar(false,1000);
		} else {
		  	((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));	
		}		
	}		
	/**
	 * Mode 1 reloads the page and any other mode shows the progress view, but only for URLs
	 * containing one of tmp_url_1 to tmp_url_19; blank pages are ignored.
	 */
	private void readwebreload(int tmp_i) {
		if(mWebmainView.getUrl()==null || mWebmainView.getUrl().length()==0 || mWebmainView.getUrl().equalsIgnoreCase("about:blank")){
			return;
		}		
		String tmp_url=mWebmainView.getUrl();
		if( tmp_url.indexOf(tmp_url_1)>=0 || tmp_url.indexOf(tmp_url_2)>=0 || tmp_url.indexOf(tmp_url_3)>=0
				||	tmp_url.indexOf(tmp_url_4)>=0 || tmp_url.indexOf(tmp_url_5)>=0 ||	tmp_url.indexOf(tmp_url_6)>=0
				|| tmp_url.indexOf(tmp_url_7)>=0 || tmp_url.indexOf(tmp_url_8)>=0 || tmp_url.indexOf(tmp_url_9)>=0
				|| tmp_url.indexOf(tmp_url_10)>=0 || tmp_url.indexOf(tmp_url_11)>=0 || tmp_url.indexOf(tmp_url_12)>=0
				|| tmp_url.indexOf(tmp_url_13)>=0 || tmp_url.indexOf(tmp_url_14)>=0	|| tmp_url.indexOf(tmp_url_15)>=0
				|| tmp_url.indexOf(tmp_url_16)>=0 || tmp_url.indexOf(tmp_url_17)>=0 || tmp_url.indexOf(tmp_url_18)>=0
				|| tmp_url.indexOf(tmp_url_19)>=0	) {			
			if (tmp_i==1) {
				mWebmainView.reload();
			} else {
	            mProgress.setVisibility(View.VISIBLE);	
			}		
		}
	}			
	
	
	/**
	 * tmp_lb selects the job and becomes the message code; tmp_load 1 shows the overlay first. The
	 * background thread posts to load_handler when the job ends, and that handler hides the
	 * overlay on the main thread.
	 */
	private void load_Thread(final int tmp_lb,final int tmp_load,final String tmp_w,final String tmp_user,final String tmp_name,final String tmp_sex,final String tmp_pic) {		
		if(((pubapplication) getApplication()).isNetworkAvailable()) {			
			if (tmp_load==1) {
				closeloadshowpar(true,1000);			
			}
		    Thread t = new Thread(new Runnable() {
		        public void run() {	//需要耗时的操作				
		        	// Prepares a Looper on this worker thread so code run on it that needs one,
		        	// such as creating a Handler, does not throw; it is quit after the message is
		        	// sent.
		        	Looper.prepare();
		        	Message msg = new Message();        
		        	msg.what = tmp_lb;
		        	switch(tmp_lb) {
		            case 1:     // 收藏关注
		            	boolean tmp_return=((pubapplication) getApplication()).webusermpscdata(tmp_w,tmp_user,tmp_name,tmp_sex,tmp_pic); 
		            	if (tmp_return) {
		            		((pubapplication) getApplication()).showpubToast("关注收藏成功！");
		            	} else {
		            		((pubapplication) getApplication()).showpubToast("关注收藏失败！");
		            	}
		            	break;		            
		            default:       
		                break;       
		            } 		        
		            load_handler.sendMessage(msg);     
		            Looper.myLooper().quit();		            
		         }       		         
		     });	
		     t.start();
		}else{
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));		
		}		
	}	

	/**
	 * Created with the activity on the main thread, so handleMessage runs there; code 1 hides the
	 * overlay after 1000 ms.
	 */
	private Handler load_handler = new Handler() {
		@Override     
		public void handleMessage(Message msg) {      
			switch (msg.what) {       
				case 1:      
					closeloadshowpar(false,1000);   					
					break;
				default:        
					break;          
			}
		}
	};				
	/**
	 * Back goes back in the WebView when there is network and history and consumes the key;
	 * otherwise the activity ends and false is returned.
	 */
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			if(((pubapplication) getApplication()).isNetworkAvailable() && mWebmainView.canGoBack()) {
				mWebmainView.goBack();
				return true;
			}else{
				finish();
			}
		}
		return false;
	}		
	/**
	 * true shows the overlay at once; false hides it after i_time ms through a Handler on the
	 * calling thread's Looper. A hide scheduled at 0 ms for 1000 ms still fires after a show at
	 * 500 ms, so the overlay vanishes at 1000 ms.
	 */
	private void  closeloadshowpar(boolean b_flag,int i_time) {
		if  (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, i_time);
		}
	}	
	/**
	 * Only drops the shared reference when the bitmap is not recycled; the bitmap itself is not
	 * recycled here.
	 */
	private void bitmaptonull() {
		if (((pubapplication) getApplication()).c_pub_cur_main_bitmap!=null  &&  !((pubapplication) getApplication()).c_pub_cur_main_bitmap.isRecycled() ) {
			((pubapplication) getApplication()).c_pub_cur_main_bitmap=null;
		}
	}

	protected void onResume() {		
		// 刷新下拉显示距离
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		super.onResume();
		// Resumes the WebView with the activity and reports the resume to the analytics agent;
		// onPause does the reverse.
		mWebmainView.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		mWebmainView.onPause();
		MobclickAgent.onPause(this);		
	}	
	protected void onStart() {	
		super.onStart();
	}	

	protected void onRestart() {
		super.onRestart();
	}
	
	protected void onStop() {	
		super.onStop();
	}

	protected void onDestroy() {		
		// Loads a blank page and turns off DOM storage and geolocation before the activity is torn
		// down.
		mWebmainView.loadUrl("about:blank");
		bitmaptonull();
		mWebmainView.getSettings().setDomStorageEnabled(false); 
		mWebmainView.getSettings().setGeolocationEnabled(false); 
		super.onDestroy();
	}
	protected void onActivityResult(int requestCode,int resultCode,Intent data){		// 分享回调
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share library so the UMShareListener callbacks can fire after a
		// platform returns.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;
	private final int NET_ITEM=6;

	
	private PullRefreshLayout mPullLayout;
	private TextView mActionText;
	private TextView mTimeText;
	private View mProgress;
	
	/**
	 * Guards against a second refresh starting while one is running; onSnapToTop sets it and
	 * pull_dataloaded clears it.
	 */
	private boolean mInLoading = false;

	
	/**
	 * MSG_LOADING reloads the page and schedules MSG_LOADED 100 ms later, so the pull header
	 * closes 100 ms after the reload starts, not when the page finishes.
	 */
	private Handler pull_mHandler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            switch(msg.what){
                case MSG_LOADING:
                	readwebreload(1);
                    sendEmptyMessageDelayed(MSG_LOADED, 100);
                    break;
                case MSG_LOADED:
                	pull_dataloaded();
                    break;
            }    
        }  
    };    	
	
	@Override
	public void onPullOut() {
	}
	@Override
	public void onPullIn() {		
		// Pulling in shows the progress view, but only for pages under the refreshable prefixes.
		readwebreload(2);
	}
	@Override
	public void onSnapToTop() {
		if (!mInLoading) {   
            mInLoading = true;
            // Keeps the action view open while loading; pull_dataloaded releases and hides it.
            mPullLayout.setEnableStopInActionView(true);
            pull_mHandler.sendEmptyMessage(MSG_LOADING); 
        } 
	}
	@Override
	public void onShow() {
	}
	@Override
	public void onHide() {
	}	
	private void pull_dataloaded() {
		if (mInLoading) {
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
            mPullLayout.hideActionView();	
            mProgress.setVisibility(View.GONE);
		}
	}
    private void  readcurdomain(String tmp_url) {
    	lay_webmain_top.setBackgroundResource(R.drawable.btm_tmbj);
    	mPullLayout.setBackgroundResource(R.color.grey_2);    	
    	if(tmp_url==null || tmp_url.length()==0 || tmp_url.equalsIgnoreCase("about:blank")){
    		mActionText.setText(R.string.note_pull_wyx_a);
    		mTimeText.setText(R.string.note_pull_wyx_b);    		
    		return;
    	}
    	String s=readhttptodomain(tmp_url);
    	mActionText.setText("页面由 "+s+" 提供");
    	mTimeText.setText("该网页域名尚不知什么公司\n\n");
    	if (s.indexOf(".taskcard.example")>0 || s.indexOf(".taskcard-cn.example")>0 || s.indexOf(".filmsite.example")>0 || s.indexOf(".filmsite-net.example")>0) {
    		mTimeText.setText("该页面域名由微任务提供\n\n");
    	}else  if(s.indexOf(".tour.example")>0  || s.indexOf(".tour-com.example")>0){
    		if (s.indexOf(".") > 0 ) {
    			String s1=s.substring(s.indexOf(".") + 1);
    			if (s1.substring(0,12).equalsIgnoreCase("tour.example")  || s1.substring(0,16).equalsIgnoreCase("tour-com.example") ) {
    				mTimeText.setText("该页面域名由示例公司提供\n\n");
    			}
    		}
     	}else  if(s.indexOf(".alipay.com")>0){
     		if (s.indexOf(".") > 0 ) {
     			String s1=s.substring(s.indexOf(".") + 1);
     			if (s1.substring(0,10).equalsIgnoreCase("alipay.com") ) {
     				mTimeText.setText("该网页域名由支付宝提供\n\n");
     			}	
    		}
     	}	    	
    }  	    
    private  String readhttptodomain(String tmp_url) {
    	String tmp_domain="";        		
		if (tmp_url.length() >0) {  
    		String s=tmp_url.toLowerCase().replace("https://", "").replace("http://", "");  
    		if (s.indexOf("/") >0) {
    			tmp_domain=s.substring(0, s.indexOf("/"));
    		}
    	}
		return tmp_domain;
	}
    
	/**
	 * Callers pass a two-character page-title ending that isNum accepted; values 1 to 60 pick
	 * webbg_01 to webbg_60, and any other value, such as "00", keeps grey_2. The colour goes to
	 * both the top bar and the pull layout.
	 */
	private void readwebmainbg(String tmp_mbbgnum) {
		int tmp_color=R.color.grey_2;
		if (tmp_mbbgnum.length()>0) {
    		switch (Integer.valueOf(tmp_mbbgnum)) {
    		case 1:
    			tmp_color=R.color.webbg_01;break;
    		case 2:
    			tmp_color=R.color.webbg_02;break;
    		case 3:
    			tmp_color=R.color.webbg_03;break;
    		case 4:
    			tmp_color=R.color.webbg_04;break;
    		case 5:
    			tmp_color=R.color.webbg_05;break;
    		case 6:
    			tmp_color=R.color.webbg_06;break;
    		case 7:
    			tmp_color=R.color.webbg_07;break;
    		case 8:
    			tmp_color=R.color.webbg_08;break;
    		case 9:
    			tmp_color=R.color.webbg_09;break;
    		case 10:
    			tmp_color=R.color.webbg_10;break;
    		case 11:
    			tmp_color=R.color.webbg_11;break;
    		case 12:
    			tmp_color=R.color.webbg_12;break;
    		case 13:
    			tmp_color=R.color.webbg_13;break;
    		case 14:
    			tmp_color=R.color.webbg_14;break;
    		case 15:
    			tmp_color=R.color.webbg_15;break;			
    		case 16:
    			tmp_color=R.color.webbg_16;break;
    		case 17:
    			tmp_color=R.color.webbg_17;break;
    		case 18:
    			tmp_color=R.color.webbg_18;break;
    		case 19:
    			tmp_color=R.color.webbg_19;break;
    		case 20:
    			tmp_color=R.color.webbg_20;break;
    			
    		case 21:
    			tmp_color=R.color.webbg_21;break;
    		case 22:
    			tmp_color=R.color.webbg_22;break;
    		case 23:
    			tmp_color=R.color.webbg_23;break;
    		case 24:
    			tmp_color=R.color.webbg_24;break;
    		case 25:
    			tmp_color=R.color.webbg_25;break;			
    		case 26:
    			tmp_color=R.color.webbg_26;break;
    		case 27:
    			tmp_color=R.color.webbg_27;break;
    		case 28:
    			tmp_color=R.color.webbg_28;break;
    		case 29:
    			tmp_color=R.color.webbg_29;break;
    		case 30:
    			tmp_color=R.color.webbg_30;break;
    			
    		case 31:
    			tmp_color=R.color.webbg_31;break;
    		case 32:
    			tmp_color=R.color.webbg_32;break;
    		case 33:
    			tmp_color=R.color.webbg_33;break;
    		case 34:
    			tmp_color=R.color.webbg_34;break;
    		case 35:
    			tmp_color=R.color.webbg_35;break;			
    		case 36:
    			tmp_color=R.color.webbg_36;break;
    		case 37:
    			tmp_color=R.color.webbg_37;break;
    		case 38:
    			tmp_color=R.color.webbg_38;break;
    		case 39:
    			tmp_color=R.color.webbg_39;break;
    		case 40:
    			tmp_color=R.color.webbg_40;break;    			
    		case 41:
    			tmp_color=R.color.webbg_41;break;
    		case 42:
    			tmp_color=R.color.webbg_42;break;
    		case 43:
    			tmp_color=R.color.webbg_43;break;
    		case 44:
    			tmp_color=R.color.webbg_44;break;
    		case 45:
    			tmp_color=R.color.webbg_45;break;			
    		case 46:
    			tmp_color=R.color.webbg_46;break;
    		case 47:
    			tmp_color=R.color.webbg_47;break;
    		case 48:
    			tmp_color=R.color.webbg_48;break;
    		case 49:
    			tmp_color=R.color.webbg_49;break;
    		case 50:
    			tmp_color=R.color.webbg_50;break;
    			
    		case 51:
    			tmp_color=R.color.webbg_51;break;
    		case 52:
    			tmp_color=R.color.webbg_52;break;
    		case 53:
    			tmp_color=R.color.webbg_53;break;
    		case 54:
    			tmp_color=R.color.webbg_54;break;
    		case 55:
    			tmp_color=R.color.webbg_55;break;			
    		case 56:
    			tmp_color=R.color.webbg_56;break;
    		case 57:
    			tmp_color=R.color.webbg_57;break;
    		case 58:
    			tmp_color=R.color.webbg_58;break;
    		case 59:
    			tmp_color=R.color.webbg_59;break;
    		case 60:
    			tmp_color=R.color.webbg_60;break;  						
    		}
    	}  
		lay_webmain_top.setBackgroundResource(tmp_color);
    	mPullLayout.setBackgroundResource(tmp_color);    	
		return ;
	}

}

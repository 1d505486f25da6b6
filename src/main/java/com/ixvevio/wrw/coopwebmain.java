/*
 * Hosts one web page in a WebView and lets the user share it, mainly to WeChat. onCreate reads the
 * page URL and the publisher's details from the launching intent and resolves the article and
 * activity path prefixes against domains held on the shared pubapplication object. onInit then
 * builds the overlays, wires the buttons and installs the WebView clients before loading the page.
 * Link clicks are intercepted so that some site URLs open native screens, while other URLs load
 * here and update the share category and article id stored on the application object. readsharefun
 * dispatches to readweixin, the system browser or the Umeng panel, and onResume refreshes the ad
 * and reward overlays from application state.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.MMAlert.OnAlertSelectId;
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

/**
 * Most state comes from the launching intent's extras or from fields of the pubapplication
 * instance, which other screens also read and write, so changing those field values affects more
 * than this activity.
 */
public class coopwebmain extends Activity
{
	/**
	 * The WeChat share prompt panel and its button start hidden in onInit, and onPageFinished
	 * reveals them after a delay on certain promotion pages.
	 */
	private Button btn_coopweb_fxwx;
	private FrameLayout fLay_coopweb_fxwx;
	
	private ImageView img_coopwebmain_userlogo;
	private TextView txt_coopwebmain_username;
	private FrameLayout flay_coopwebmain_user;
	private LinearLayout lay_coopwebmain_share;
	private Button btn_coopwebmain_sharewx;
	private Button btn_coopwebmain_adset;
	private TextView txt_coopwebmain_adhint;
	private TextView txt_coopwebmain_zfhint;
	private FrameLayout flay_coopwebmain_hint;
	
	/**
	 * The single WebView that every navigation in this screen goes through;
	 * shouldOverrideUrlLoading loads ordinary links into it rather than opening a new screen.
	 */
	private WebView mWebmainView = null;
	private ImageView webbackBtn = null;
	private ImageView btn_coopweb_refresh = null;
	private ImageView btn_coopweb_share = null;
	private ImageView btn_coopweb_exit = null;
	private View loadshowFramelayout = null;// 页面加载进度视图
	
	private View hbshowFramelayout = null; //广告显示的动画框架视图
	
	/**
	 * The activity kept as a Context so that the anonymous WebChromeClient can build its alert
	 * dialog without referring to the outer class.
	 */
	final Context myWebMsgApp = this;
	/**
	 * The last WeChat thumbnail is kept in a field so the next share can recycle it before
	 * decoding a new one, and so onDestroy can release it.
	 */
	private Bitmap wx_thumb = null;
	
	/**
	 * Stays true until the delayed WeChat prompt has appeared once; the runnable clears it so that
	 * later page loads do not schedule the prompt again.
	 */
	private boolean c_tmp_mp_isshare = true;
	private String c_cur_tmp_inurl = "";
	/**
	 * Starts as the incoming URL, is replaced by each URL that shouldOverrideUrlLoading loads
	 * itself and by back navigation, and is checked for the help and mpmob paths when the refresh
	 * button's visibility is decided.
	 */
	private String c_cur_tmp_url = "";
	private String c_cur_fbuser = "";
	private String c_cur_fbusername = "";
	private String c_cur_fbuserpic = "";
	private String c_cur_fbusersex = "";
	private String c_cur_fbarea = "";
	private String c_cur_fbareaname = "";
	/**
	 * Overwritten from the extras in onCreate; readweixin compares it with "1" to "3" against the
	 * application's share flag to block sharing.
	 */
	private String c_cur_fbwzgrade = "0";
	private String c_cur_share_pic = "";
	/**
	 * Chooses the fallback share icon: values 1 to 10 map to category icons, and any other value
	 * falls back to the app icon.
	 */
	private int c_cur_share_sort = 0;
	/**
	 * A value of 1 makes the share and refresh buttons visible; any other value hides both.
	 */
	private int c_cur_share = 0;
	/**
	 * Counts manual reloads so that the refresh button allows at most two.
	 */
	private int c_cur_showsx = 0;
	
	
	int c_cur_sharems=0;//1为广告分享，0为功能页面等点击分享
	
	/**
	 * These two are bare paths until onCreate prefixes them with the article and activity domains;
	 * the category check in onCreate runs before that prefixing, and every later check uses the
	 * full prefix.
	 */
	private String tmp_url_1 = "/wenzhang/";
	private String tmp_url_2 = "/huodong/";
	/**
	 * Matched anywhere in a URL (indexOf >= 0); it picks the picture-article thumbnail in
	 * readweixin and keeps the refresh button visible.
	 */
	private String tmp_url_3 = "http://links.example/wz/g";
	private String tmp_url_4 = "/help/";
	private String tmp_url_5 = "/mpmob/";
	
	/**
	 * These three are compared for exact equality after the user domain is prefixed; a match opens
	 * a native screen instead of loading the page.
	 */
	String tmp_url_wx_wyxuser = "/user/";
	String tmp_url_wx_wyxmpgl = "/mpgl/";
	String tmp_url_wx_wyxdown = "/down/mobdown.html";
	
	/**
	 * These are matched as substrings after the user domain is prefixed, so query strings added
	 * after them still match.
	 */
	String tmp_url_wx_wmphb = "/help/wmphbsm.asp";
	String tmp_url_wx_adset = "/help/ggsm.asp";
	String tmp_wyxlc_one_adset = "/help/wyx_lchelp.asp?fs=one_adset";
	String tmp_wyxlc_four_cjjf = "/help/wyx_lchelp.asp?fs=four_cjjf";
	
	String tmp_url_wx_hyfw = "/user/payuser.asp?c_app=1";
	
	private final int RETURN_ADSET_CODE = 1000;// 用于返回标志
	
	/**
	 * Created in onInit with the app id held on the application object; readweixin sends requests
	 * or responses through it.
	 */
	private IWXAPI weixin_api;
	
	/**
	 * Umeng reports the share outcome here, and each callback only shows a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            ((pubapplication) getApplication()).showpubToast("分享成功");
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
        	((pubapplication) getApplication()).showpubToast("分享失败");
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            ((pubapplication) getApplication()).showpubToast("分享取消");
        }
	};
	
	/**
	 * Text views inside the reward overlay; onHBShowInit looks them up and onResume fills them.
	 */
	TextView txtprice_framehbshow;
	TextView txt_a_framehbshow;
	TextView txt_c_framehbshow;
	TextView txt_d_framehbshow;
	TextView txt_e_framehbshow;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before setContentView, which is why this call comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.coopwebmain);
		// Registers this screen in the application's activity list.
		pubapplication.getInstance().addActivity(this);
		
		// On newer platform versions, disk and network use on the main thread are logged, and a
		// leaked SQLite cursor or database ends the process through penaltyDeath, so every cursor
		// opened here has to be closed.
		if (android.os.Build.VERSION.SDK_INT > 10){
        	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
        	        .detectDiskWrites().detectNetwork().penaltyLog().build();  
        	StrictMode.setThreadPolicy(policy);  
        	StrictMode.VmPolicy vmpolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()   
                    .penaltyLog().penaltyDeath().build();    
            StrictMode.setVmPolicy(vmpolicy); 
        }
		// The launching intent is expected to carry all of these string extras, because onInit and
		// readweixin call length() and equalsIgnoreCase on them; a missing int extra reads as 0.
		Bundle bundle = getIntent().getExtras();
		String c_cur_url = bundle.getString("c_cur_url");
		this.c_cur_fbuser = bundle.getString("c_cur_user");
		this.c_cur_fbusername = bundle.getString("c_cur_username");
		this.c_cur_fbuserpic = bundle.getString("c_cur_userpic");
		this.c_cur_fbusersex = bundle.getString("c_cur_usersex");
		this.c_cur_fbarea = bundle.getString("c_cur_area");
		this.c_cur_fbareaname = bundle.getString("c_cur_areaname");
		this.c_cur_fbwzgrade = bundle.getString("c_cur_wzgrade");
		this.c_cur_share = bundle.getInt("c_share");
		this.c_cur_share_pic = bundle.getString("c_share_pic");
		this.c_cur_share_sort = bundle.getInt("c_share_sort");
		
		// The share mode is copied to the application so that other screens can read it.
		this.c_cur_sharems = bundle.getInt("c_share_ms");
		((pubapplication) getApplication()).c_cur_baike_sharems=this.c_cur_sharems;
		
		// A missing URL becomes the empty string; c_cur_tmp_url then stays empty and the category
		// below resolves to "".
		if (c_cur_url == null)
			c_cur_url = "";
		else
		{
			c_cur_tmp_inurl = c_cur_url;
			c_cur_tmp_url = c_cur_url;
		}
		// indexOf(...) > 0 needs the bare path to appear after at least one character, so a URL
		// containing "/wenzhang/" after its host gives category "1" and "/huodong/" gives "2".
		if (c_cur_tmp_url.indexOf(tmp_url_1)>0){ //说明是文章
			((pubapplication) getApplication()).c_cur_baike_sharesort="1";
		} else if (c_cur_tmp_url.indexOf(tmp_url_2)>0){ //说明是活动
			((pubapplication) getApplication()).c_cur_baike_sharesort="2";
		} else {
			((pubapplication) getApplication()).c_cur_baike_sharesort="";
		}
		//来源是系统的
		String tmp_wzdomain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
		// Either domain falls back to the main mobile domain when its configured value is empty.
		String tmp_hddomain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
		if (tmp_wzdomain.length()==0){
			tmp_wzdomain = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		if (tmp_hddomain.length()==0){
			tmp_hddomain = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		// From here on both prefixes are full domain-plus-path strings, which readbaikewzid and
		// shouldOverrideUrlLoading depend on.
		tmp_url_1 = tmp_wzdomain + tmp_url_1;
		tmp_url_2 = tmp_hddomain + tmp_url_2;
		// onInit runs after the prefixes are qualified because it calls readbaikewzid and loads
		// the page.
		onInit(c_cur_url);
	}
	
	/**
	 * Builds the whole screen in one pass: overlays, publisher bar, button handlers, WebView
	 * clients and settings, then starts loading and reads the local share counts.
	 */
	private void onInit(String tmp_url)
	{
		//微信初始化
		weixin_api = WXAPIFactory.createWXAPI(this, ((pubapplication) getApplication()).weixin_App_ID); // appId
		
		//加载进度框架
        loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
        RelativeLayout coopwebmain_RLayout = (RelativeLayout) findViewById(R.id.coopwebmain_RLayout);
        coopwebmain_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);
        
        //广告结果显示框架视图
        hbshowFramelayout = super.getLayoutInflater().inflate(R.layout.framehbshow, null);
        coopwebmain_RLayout.addView(hbshowFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        hbshowFramelayout.setVisibility(View.GONE);
        // This must come after hbshowFramelayout is inflated, because it looks up views inside
        // that overlay.
        onHBShowInit();
		
		flay_coopwebmain_user = (FrameLayout) findViewById(R.id.flay_coopwebmain_user);
		img_coopwebmain_userlogo = (ImageView) findViewById(R.id.img_coopwebmain_userlogo);
		txt_coopwebmain_username = (TextView) findViewById(R.id.txt_coopwebmain_username);
		// The publisher bar appears only when a publisher id longer than one character was passed,
		// the application's read flag is not "0", and the publisher is not the logged-in user.
		if (c_cur_fbuser.length()>1)
		{
			if (((pubapplication) getApplication()).c_pub_Tuijian_ReadFlag.equalsIgnoreCase("0"))
			{
				flay_coopwebmain_user.setVisibility(View.GONE);
			} else {
				if (c_cur_fbuser.equalsIgnoreCase(((pubapplication) getApplication()).c_pub_cur_user))
				{
					flay_coopwebmain_user.setVisibility(View.GONE);
				} else {
					flay_coopwebmain_user.setVisibility(View.VISIBLE);
					// Loads the publisher's avatar into the bar, with the no-person drawable as
					// the placeholder.
					ImageManager2.from(this).displayImage(img_coopwebmain_userlogo, c_cur_fbuserpic, R.drawable.no_person_c, 120, 120, 0, 2);
					txt_coopwebmain_username.setText(c_cur_fbusername);
				}
			}
		} else {
			flay_coopwebmain_user.setVisibility(View.GONE);
		}
		LinearLayout lay_coopwebmain_user = (LinearLayout) findViewById(R.id.lay_coopwebmain_user);
		// Tapping the bar opens the publisher's /bk/ page in a new webmain screen; a logged-in
		// user is routed through chkmg.asp instead, with their own details and the target path in
		// c_url.
		lay_coopwebmain_user.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain; //只有用户文章或百科中使用
				if (tmp_weburl.length()==0) tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				String tmp_url = tmp_weburl + "/bk/"+c_cur_fbuser;
				if (((pubapplication) getApplication()).c_pub_cur_user.length()>1){
					// The c_ac token is the lowercase MD5 of a fixed prefix followed by the
					// current user id, so it changes with the user.
					String c_ac = MD5.lowMD5("YOUR_LOGIN_SALT"+((pubapplication) getApplication()).c_pub_cur_user);
					tmp_url = tmp_weburl + "/user/chkmg.asp?user=" + ((pubapplication) getApplication()).c_pub_cur_user + "&c_name=" + ((pubapplication) getApplication()).c_pub_cur_name + "&c_sex=" + ((pubapplication) getApplication()).c_pub_cur_sex + "&c_pic=" + ((pubapplication) getApplication()).c_pub_cur_pic + "&touser=&c_url=/bk/"+c_cur_fbuser+"&c_ac=" + c_ac;
				}
				// The plain /bk/ URL goes in as the share URL argument, so the next screen shares
				// the page and not the login redirect.
				callopenweb(tmp_url, 0, 0, tmp_weburl + "/bk/"+c_cur_fbuser, "", ""); //第四参数是主页传过来的url
			}
		});
		ImageView img_coopwebmain_cancel = (ImageView) findViewById(R.id.img_coopwebmain_cancel);
		img_coopwebmain_cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				flay_coopwebmain_user.setVisibility(View.GONE); //下次打开又显示
			}
		});
		
		fLay_coopweb_fxwx = (FrameLayout) findViewById(R.id.fLay_coopweb_fxwx);
		fLay_coopweb_fxwx.setVisibility(View.GONE); //下次打开又显示
		ImageView img_coopweb_fxwxclose = (ImageView) findViewById(R.id.img_coopweb_fxwxclose);
		img_coopweb_fxwxclose.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				fLay_coopweb_fxwx.setVisibility(View.GONE);
			}
		});
		btn_coopweb_fxwx = (Button) findViewById(R.id.btn_coopweb_fxwx);
		// In ad-share mode the user must have a WeChat openid; without one the binding help page
		// for the current user opens. Otherwise, and in every other mode, the page is shared
		// straight to the timeline (argument 1).
		btn_coopweb_fxwx.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				if (c_cur_sharems==1){ //说明是广告分享
					if (((pubapplication) getApplication()).c_pub_cur_wxopenid.length()==0){ //在微信没认证之前不能分享
							String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain;
							if (tmp_weburl.length()==0) tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
							String tmp_url = tmp_weburl +"/help/wxbd.asp?user="+((pubapplication) getApplication()).c_pub_cur_user;
							callopenweb(tmp_url, 0, 0, "", "", "");
					} else {
						readweixin(1);
					}
				} else {
					readweixin(1);
				}
			}
		});
		
		mWebmainView = (WebView) findViewById(R.id.coop_web_wv);
		webbackBtn = (ImageView) findViewById(R.id.btn_coopweb_goback);
		webbackBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				funjumpexit();
			}
		});
		btn_coopweb_refresh = (ImageView) findViewById(R.id.btn_coopweb_refresh);
		btn_coopweb_refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count starts at 0, so clicks at counts 0 and 1 reload the page; the third
				// click hides the button and shows a toast instead.
				if (c_cur_showsx<2){
					c_cur_showsx=c_cur_showsx+1;
					mWebmainView.reload();
				} else {
					btn_coopweb_refresh.setVisibility(View.INVISIBLE);
					((pubapplication) getApplication()).showpubToast("刷新次数过多，无法刷新！");
				}
			}
		});
		btn_coopweb_share = (ImageView) findViewById(R.id.btn_coopweb_share);
		btn_coopweb_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sharing is refused while the WebView has no real page; a red-packet display
				// page, matched by indexOf > 0, is refused with a dialog.
				if (mWebmainView.getUrl() == null || mWebmainView.getUrl().length() == 0 || mWebmainView.getUrl().equalsIgnoreCase("about:blank") )
				{
					((pubapplication) getApplication()).showpubToast("内容还没有加载出来，无法分享！");
				} else {
					if (mWebmainView.getUrl().toString().toLowerCase().indexOf(((pubapplication) getApplication()).c_wyx_mpmob_wxhbshow)>0){ //说明是微信红包显示页面，不能分享
						((pubapplication) getApplication()).showpubDialog(coopwebmain.this, "提示", "对不起，该页面不能分享。");
					} else {
						readsharefun();
					}
				}
			}	
		});
		// The toolbar buttons follow the c_share extra here; the ad-share block further down may
		// hide them again.
		if (c_cur_share == 1)
		{
			btn_coopweb_share.setVisibility(View.VISIBLE);
			btn_coopweb_refresh.setVisibility(View.VISIBLE);
		} else {
			btn_coopweb_share.setVisibility(View.INVISIBLE);
			btn_coopweb_refresh.setVisibility(View.INVISIBLE);
		}
		btn_coopweb_exit = (ImageView) findViewById(R.id.btn_coopweb_exit);
		btn_coopweb_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				funjumpexit();
			}
		});
		
		//广告点击提示层
		ImageView img_coopwebmain_hintdel = (ImageView) findViewById(R.id.img_coopwebmain_hintdel);
		img_coopwebmain_hintdel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flay_coopwebmain_hint.setVisibility(View.GONE); //下次打开又显示
			}
		});
		// In ad-share mode this button closes this screen and opens ListmainMy; otherwise it opens
		// the points help page under the main-template domain.
		Button btn_coopwebmain_jfhelp = (Button) findViewById(R.id.btn_coopwebmain_jfhelp);
		btn_coopwebmain_jfhelp.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				if (c_cur_sharems==1){ //说明是广告分享
					finish(); //关闭当前页面
					Intent mainIntent = new Intent(coopwebmain.this, ListmainMy.class);
					startActivity(mainIntent);
				} else {
					String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m; //只有固定的主页模板中使用
					if (tmp_weburl.length()==0) tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
					callopenweb(tmp_weburl + ((pubapplication) getApplication()).c_wyx_help_jfsm, 0, 0, "", "", "");
				}
			}
		});
		// The ad-settings row needs both a non-zero share sort and an application ad flag other
		// than "0".
		RelativeLayout lay_coopwebmain_adset = (RelativeLayout) findViewById(R.id.lay_coopwebmain_adset);
		if (c_cur_share_sort!=0 && !((pubapplication) getApplication()).c_cur_jf_isadset.equalsIgnoreCase("0")){
			lay_coopwebmain_adset.setVisibility(View.VISIBLE);
		} else {
			lay_coopwebmain_adset.setVisibility(View.GONE);
		}
		lay_coopwebmain_share = (LinearLayout) findViewById(R.id.lay_coopwebmain_share);
		btn_coopwebmain_sharewx = (Button) findViewById(R.id.btn_coopwebmain_sharewx);
		btn_coopwebmain_adset = (Button) findViewById(R.id.btn_coopwebmain_adset);
		txt_coopwebmain_adhint = (TextView) findViewById(R.id.txt_coopwebmain_adhint);
		txt_coopwebmain_zfhint = (TextView) findViewById(R.id.txt_coopwebmain_zfhint);
		// A maximum value of "0" replaces the hint with a fixed points text.
		if (((pubapplication) getApplication()).c_pub_wzhb_maxvalue.equalsIgnoreCase("0")){
			txt_coopwebmain_zfhint.setText("转发奖励积分：10");
		}
		TextView txt_coopwebmain_yrhint = (TextView) findViewById(R.id.txt_coopwebmain_yrhint);
		flay_coopwebmain_hint = (FrameLayout) findViewById(R.id.flay_coopwebmain_hint);
		// The hint texts are set only for article (category "1") or activity (category "2") pages;
		// in ad-share mode they name the target area when its name is longer than one character,
		// or the whole country otherwise.
		if (((pubapplication) getApplication()).c_cur_baike_sharesort.equalsIgnoreCase("1") || ((pubapplication) getApplication()).c_cur_baike_sharesort.equalsIgnoreCase("2")){
			if (c_cur_sharems==1){//说明是广告分享
				if (c_cur_fbareaname.length()>1){
					txt_coopwebmain_zfhint.setText("投放区域："+c_cur_fbareaname+" → 只有该区域才有奖励及积分");
				} else {
					txt_coopwebmain_zfhint.setText("投放区域：全国 → 转发送红包及积分奖励");
				}
				txt_coopwebmain_yrhint.setVisibility(View.GONE);
				btn_coopwebmain_jfhelp.setText("我来发布");
			} else {
				txt_coopwebmain_zfhint.setText("转发在宣传自已的广告同时还有积分奖励");
				txt_coopwebmain_yrhint.setVisibility(View.GONE);
			}
			flay_coopwebmain_hint.setVisibility(View.GONE); //下次打开又显示
		    //30秒后关闭提示层
	        new Handler().postDelayed(new Runnable()
	        {
	            public void run()
	            {
	            	flay_coopwebmain_hint.setVisibility(View.GONE);
	            }
	        }, 30000);
		} else {
			flay_coopwebmain_hint.setVisibility(View.GONE); //下次打开又显示
		}
		btn_coopwebmain_sharewx.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				readweixin(1);
			}
		});
		Button btn_coopwebmain_adseta = (Button) findViewById(R.id.btn_coopwebmain_adseta);
		// In ad-share mode the extra button turns into "more sharing", and refresh, share and exit
		// are hidden; share comes back only when the application ad flag is "0".
		if (c_cur_sharems==1){
			//广告分享情况下
			btn_coopwebmain_adseta.setText("更多分享");
			btn_coopweb_refresh.setVisibility(View.GONE);
			btn_coopweb_share.setVisibility(View.GONE); //广告已关闭的情况下才显示分享
			btn_coopweb_exit.setVisibility(View.GONE);
			//分享的是广告，广告已关闭
			if (((pubapplication) getApplication()).c_cur_jf_isadset.equalsIgnoreCase("0"))
				btn_coopweb_share.setVisibility(View.VISIBLE);
		}
		// Both ad buttons behave the same way: in ad-share mode they open the share menu,
		// otherwise they open UserAdSet for a result so that onActivityResult can reload the page.
		btn_coopwebmain_adseta.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				if (c_cur_sharems==1){//说明是广告分享
					readsharefun();
				} else {
					Intent mainIntent = new Intent();
					mainIntent.setClass(coopwebmain.this, UserAdSet.class);
					startActivityForResult(mainIntent, RETURN_ADSET_CODE);
				}
			}
		});
		btn_coopwebmain_adset.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				if (c_cur_sharems==1){//说明是广告分享
					readsharefun();
				} else {
					Intent mainIntent = new Intent();
					mainIntent.setClass(coopwebmain.this, UserAdSet.class);
					startActivityForResult(mainIntent, RETURN_ADSET_CODE);
				}
			}
		});
		
		// Runs after onCreate has qualified the prefixes, and before readlocbaikesharedata at the
		// end of this method, which needs the article id it sets.
		readbaikewzid(tmp_url);
		mWebmainView.setWebViewClient(new WebViewClient() {
			// Load errors are ignored here; the ten-second fallback from onPageStarted still hides
			// the loading overlay.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
			}
			
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Empty or blank URLs are swallowed, so nothing is loaded and the state below is
				// left unchanged.
				if (url == null || url.length() == 0 || url.equalsIgnoreCase("about:blank") ) return true;
				String webview_url = url;
				String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain; //只有固定的主页模板中使用
				if (tmp_weburl.length()==0) tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				// Matches "tel:" anywhere and dials the text after the first four characters, so
				// "tel:12345" dials "12345". This branch does not return, so it continues into the
				// category and refresh logic below.
				if (webview_url.indexOf("tel:")>=0)
				{
					Intent mIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + webview_url.substring(4)));
					startActivity(mIntent);
				} else if (webview_url.equalsIgnoreCase(tmp_weburl + tmp_url_wx_wyxuser) || webview_url.equalsIgnoreCase(tmp_weburl + tmp_url_wx_wyxmpgl) || webview_url.equalsIgnoreCase(tmp_weburl + tmp_url_wx_wyxdown) ){
					// The overlay is shown while the next screen starts, then hidden one second
					// later; each native-screen branch below repeats this pair.
					closeloadshowpar(true, 1000);
					Intent mainIntent = new Intent();
					String tmp_web = ((pubapplication) getApplication()).c_pub_cur_webmain_m; //只有固定的主页模板中使用
					if (tmp_web.length()==0) tmp_web = ((pubapplication) getApplication()).c_pub_webdomain_m;
					if (mWebmainView.getOriginalUrl().indexOf(tmp_web + "/mp/")>=0){
						mainIntent.setClass(coopwebmain.this, UserCardInfo.class);//跳转到名片界面
					} else {
						mainIntent.setClass(coopwebmain.this, UserUpdate.class);
						Bundle bundle = new Bundle();  
				        bundle.putString("c_userno", ((pubapplication) getApplication()).c_pub_cur_user);
				        bundle.putString("c_username", ((pubapplication) getApplication()).c_pub_cur_name);
				        bundle.putString("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
				        bundle.putString("c_rsgy", ((pubapplication) getApplication()).c_pub_cur_rsgy);
				        bundle.putInt("c_lb", 1);
				        mainIntent.putExtras(bundle); 
					}
					startActivity(mainIntent);
					closeloadshowpar(false, 1000);
					return true;
				} else if (webview_url.indexOf(tmp_weburl + tmp_url_wx_wmphb)>=0){ //处理转发广告
					closeloadshowpar(true, 1000);
					Intent intent = new Intent();
					intent.setClass(coopwebmain.this, WxpyqAdd.class);
					Bundle bundle = new Bundle();  
			        bundle.putInt("c_go_lb", 1);
			        intent.putExtras(bundle); 
					startActivity(intent);
					closeloadshowpar(false, 1000);
					return true;
				} else if (webview_url.indexOf(tmp_weburl + tmp_wyxlc_four_cjjf)>=0){ //处理积分大礼包
					closeloadshowpar(true, 1000);
					Intent intent = new Intent();
					intent.setClass(coopwebmain.this, Jfmain.class);
					startActivity(intent);
					closeloadshowpar(false, 1000);
					return true;
				} else if (webview_url.indexOf(tmp_weburl + tmp_url_wx_hyfw)>=0){ //处理充值会员费
					closeloadshowpar(true, 1000);
					Intent intent = new Intent();
					intent.setClass(coopwebmain.this, UserAdDZ.class);
					Bundle bundle = new Bundle();  
			        bundle.putInt("c_go_lb", 8);//充值会员费
			        bundle.putString("c_go_grade","1");//普通用户
			        bundle.putString("c_go_price",((pubapplication) getApplication()).c_cur_hyfy_grhy);
			        intent.putExtras(bundle); 
					startActivity(intent);
					closeloadshowpar(false, 1000);
					return true;
				} else if ( (webview_url.indexOf(tmp_weburl + tmp_url_wx_adset)>=0) || (webview_url.indexOf(tmp_weburl + tmp_wyxlc_one_adset)>=0) ){ //处理广告设置
					closeloadshowpar(true, 1000);
					Intent mainIntent = new Intent(coopwebmain.this, UserAdSet.class);
					startActivity(mainIntent);
					closeloadshowpar(false, 1000);
					return true;
				}else if (((pubapplication) getApplication()).c_pub_cur_user.length()>1 && c_cur_fbuser.length()>1 && (webview_url.indexOf(tmp_weburl + "/bk/"+c_cur_fbuser)>=0) ){ //百科里的人员
					String c_ac = MD5.lowMD5("YOUR_LOGIN_SALT"+((pubapplication) getApplication()).c_pub_cur_user);
					String tmp_url = tmp_weburl + "/user/chkmg.asp?user=" + ((pubapplication) getApplication()).c_pub_cur_user + "&c_name=" + ((pubapplication) getApplication()).c_pub_cur_name + "&c_sex=" + ((pubapplication) getApplication()).c_pub_cur_sex + "&c_pic=" + ((pubapplication) getApplication()).c_pub_cur_pic + "&touser=&c_url=/bk/"+c_cur_fbuser+"&c_ac=" + c_ac;
					callopenweb(tmp_url, 0, 0, tmp_weburl + "/bk/"+c_cur_fbuser, "", ""); //第四参数是主页传过来的url
					return true;
				} else {
					// Only ordinary links reach this branch: the URL is recorded for the later
					// path checks and loaded into this WebView.
					c_cur_tmp_url = webview_url;//保存用于判断转发，不再使用传递下来的URL
					mWebmainView.loadUrl(webview_url);
				}


				// 详细文章
				if (webview_url.indexOf(tmp_url_1)>0){ //说明是文章
					((pubapplication) getApplication()).c_cur_baike_sharesort="1";
				} else if (webview_url.indexOf(tmp_url_2)>0){ //说明是活动
					((pubapplication) getApplication()).c_cur_baike_sharesort="2";
				} else {
					((pubapplication) getApplication()).c_cur_baike_sharesort="";
				}
				
				// The refresh button stays visible for article, activity or picture-article URLs,
				// tested on the new URL, and for help or mpmob paths, tested on c_cur_tmp_url;
				// only the visible case re-reads the article id.
				if ( webview_url.indexOf(tmp_url_1)<0 && webview_url.indexOf(tmp_url_2)<0 && webview_url.indexOf(tmp_url_3)<0 && c_cur_tmp_url.indexOf(tmp_url_4)<0 && c_cur_tmp_url.indexOf(tmp_url_5)<0){ //当不是以文章开始时，隐藏刷新按钮
					btn_coopweb_refresh.setVisibility(View.INVISIBLE);
				} else {
					readbaikewzid(webview_url);
					btn_coopweb_refresh.setVisibility(View.VISIBLE);
				}
				
				// The URL has already been handled above, so returning true stops the WebView from
				// loading it a second time.
				return true;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				// Shows the loading overlay at each page start and schedules a ten-second hide, so
				// the overlay clears even when onPageFinished does not run.
				closeloadshowpar(true, 1000);
				//Handler 10秒后关闭层，怕阻塞
		        new Handler().postDelayed(new Runnable()
		        {
		            public void run()
		            {
		            	loadshowFramelayout.setVisibility(View.GONE);
		            }
		        }, 10000);
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// Hides the overlay one second after the page finishes.
				closeloadshowpar(false, 1000);
				//微信分享引导
				if ( (url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_stcs)>0 || url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_mpdy)>0 || url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_jfdy)>0 || url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_hytj)>0 )
						&& c_tmp_mp_isshare
				){
					if ( (((pubapplication) getApplication()).c_pub_cur_user.length()>0) )
					{
						//停留5秒后显示分享
				        new Handler().postDelayed(new Runnable()
				        {
				            public void run()
				            {
				            	c_tmp_mp_isshare = false;
				            	fLay_coopweb_fxwx.setVisibility(View.VISIBLE);
				            }
				        }, 5000);
					}
				}
				super.onPageFinished(view, url);
				
			}
			
		});
		mWebmainView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
			{
				new AlertDialog.Builder(myWebMsgApp).setTitle(R.string.hint_title).setMessage(message).setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								result.confirm();
							}
						}).setCancelable(false).create().show();
				return true;
			};
		});
		// 响应长按事件
		mWebmainView.setOnLongClickListener(new OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				// Only long presses on image hit types store the image URL on the application
				// object and offer the save dialog.
				HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
				if (hitTestResult.getType() == HitTestResult.IMAGE_TYPE
						|| hitTestResult.getType() == HitTestResult.IMAGE_ANCHOR_TYPE
						|| hitTestResult.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
				{
					((pubapplication) getApplication()).c_cur_web_imgurl = hitTestResult.getExtra().toString();
					savewebpicdialog();
				}
				// Returning false leaves the event unconsumed, so the WebView's own long-press
				// handling still runs.
				return false;
			}
		});
		// 界面自适应
		mWebmainView.getSettings().setLoadWithOverviewMode(true);
		mWebmainView.getSettings().setUseWideViewPort(true);
		mWebmainView.getSettings().setJavaScriptEnabled(true);
		mWebmainView.getSettings().setBuiltInZoomControls(false);
        mWebmainView.getSettings().setDomStorageEnabled(true);
        mWebmainView.getSettings().setGeolocationEnabled(true);
        mWebmainView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		//获取默认的userAgent
		String tmp_agent = mWebmainView.getSettings().getUserAgentString();
		// An empty default user agent falls back to the application's configured one before the
		// marker is added.
		if (tmp_agent.length()==0) tmp_agent = ((pubapplication) getApplication()).c_moren_webuseragent;
		// Appends " wyxokokok/" and the version string from resources, so that pages can recognise
		// requests coming from this app.
		tmp_agent = tmp_agent + " wyxokokok/"+getResources().getString(R.string.version);// 添加自定义的userAgent
        mWebmainView.getSettings().setUserAgentString(tmp_agent);
		// Loading starts only after the clients and settings are in place, so the first page is
		// intercepted like any later one.
		mWebmainView.loadUrl(tmp_url); //开始加载
		readlocbaikesharedata();
	}
	/**
	 * Both close controls hide the reward overlay; the text views found here are filled in by
	 * onResume.
	 */
	private void onHBShowInit()
	{
		TextView txt_no_framehbshow = (TextView) hbshowFramelayout.findViewById(R.id.txt_no_framehbshow);
		txt_no_framehbshow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hbshowFramelayout.setVisibility(View.GONE);
			}
		});
		ImageView bth_del_framehbshow = (ImageView) hbshowFramelayout.findViewById(R.id.bth_del_framehbshow);
		bth_del_framehbshow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hbshowFramelayout.setVisibility(View.GONE);
			}
		});
		txtprice_framehbshow = (TextView)hbshowFramelayout.findViewById(R.id.txtprice_framehbshow);
		txt_a_framehbshow = (TextView)hbshowFramelayout.findViewById(R.id.txt_a_framehbshow);
		txt_c_framehbshow = (TextView)hbshowFramelayout.findViewById(R.id.txt_c_framehbshow);
		txt_d_framehbshow = (TextView)hbshowFramelayout.findViewById(R.id.txt_d_framehbshow);
		txt_e_framehbshow = (TextView)hbshowFramelayout.findViewById(R.id.txt_e_framehbshow);
			
	}
	
	// 打开内置浏览页面
	private void callopenweb(String c_url, int tmp_z, int tmp_s, String tmp_s_url, String tmp_s_name, String tmp_s_text){
		// Opens the URL in a new webmain screen with zoom and share flags and the share URL, name
		// and text; with no network it only shows a toast.
		if (((pubapplication) getApplication()).isNetworkAvailable())
		{
			// The overlay is shown while the screen starts and hidden one second later.
			closeloadshowpar(true, 1000);
			Intent intent = new Intent();
			intent.setClass(this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z);
			// 是否共享
			bundle.putInt("c_share", tmp_s);
			bundle.putString("c_cur_url", c_url);
			//用户文章
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false, 1000);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	// 百科文章中转发
	private void readlocbaikesharedata(){
		// Runs only when a user is logged in and an article id has been found; it reads this
		// user's local share counts for the current category and article.
		if (((pubapplication) getApplication()).c_pub_cur_user.length()>0 && ((pubapplication) getApplication()).c_cur_baike_wzid.length()>0){
			String tmp_hint = "";
			// The helper's writable database is used for this read-only query.
			SQLiteDatabase db = ((pubapplication) getApplication()).pub_mOpenHelper.getWritableDatabase();
			String strsql = "SELECT iWXHY,iWXPYQ,iWB FROM wyx_share where clb=? and cUid=? and cLinkID=?";
			// The placeholders are bound in order to category, user id and article id.
			Cursor myCursor_read = db.rawQuery(strsql, new String[] {((pubapplication) getApplication()).c_cur_baike_sharesort, ((pubapplication) getApplication()).c_pub_cur_user, ((pubapplication) getApplication()).c_cur_baike_wzid});
			// Only the first matching row is read.
			if (myCursor_read.moveToFirst()) {
				int tmp_index;
				tmp_index = myCursor_read.getColumnIndex("iWXHY");
				String tmp_wxhy = myCursor_read.getString(tmp_index);
				tmp_index = myCursor_read.getColumnIndex("iWXPYQ");
				String tmp_wxpyq = myCursor_read.getString(tmp_index);
				tmp_index = myCursor_read.getColumnIndex("iWB");
				String tmp_wb = myCursor_read.getString(tmp_index);
				if (!tmp_wxhy.equalsIgnoreCase("0")) tmp_hint = "微信好友"+tmp_wxhy+"次;";
				if (!tmp_wxpyq.equalsIgnoreCase("0")) tmp_hint = "微信朋友圈"+tmp_wxpyq+"次;";
				if (!tmp_wb.equalsIgnoreCase("0")) tmp_hint = "微博"+tmp_wb+"次;";
				if (tmp_hint.length()>0) tmp_hint = "已分享"+tmp_hint;
				
				// The button label shows the timeline count when it is non-zero; when a row exists
				// with a zero count, the label is left as it was.
				if (!tmp_wxpyq.equalsIgnoreCase("0")) btn_coopwebmain_sharewx.setText(getResources().getString(R.string.share_wxpyq)+"　(您已分享"+tmp_wxpyq+"次)");
			} else {
				btn_coopwebmain_sharewx.setText(getResources().getString(R.string.share_wxpyq));
			}
			// Closing the cursor is required, because the VM policy set in onCreate ends the
			// process on a leaked cursor.
			myCursor_read.close();
		}
	}
	//获取百科文章ID
	private void readbaikewzid(String tmp_url){
		// Takes the article id from an article or activity URL. With "c_id=123&p=1" the id is the
		// text up to the first "&", here "123"; without an "&" it is everything after "c_id=".
		if (tmp_url.indexOf(tmp_url_1)>=0 || tmp_url.indexOf(tmp_url_2)>=0){
			if (tmp_url.indexOf("c_id=")>=0){
				String s=tmp_url.substring(tmp_url.indexOf("c_id=")+5);
				if (s.indexOf("&")>=0) {
					((pubapplication) getApplication()).c_cur_baike_wzid=s.substring(0,s.indexOf("&"));
				} else {
					((pubapplication) getApplication()).c_cur_baike_wzid=s;
				}
			} else if (tmp_url.indexOf("/info_")>=0){
				// With no c_id, the id follows "/info_" and stops at the first "_", else at "~",
				// else at ".": "info_456_2.html" gives "456", "info_789~a.html" gives "789" and
				// "info_42.html" gives "42".
				String s=tmp_url.substring(tmp_url.indexOf("/info_")+6);
				if (s.indexOf("_")>=0) {
					((pubapplication) getApplication()).c_cur_baike_wzid=s.substring(0,s.indexOf("_"));
				} else {
					if (s.indexOf("~")>=0){
						((pubapplication) getApplication()).c_cur_baike_wzid=s.substring(0,s.indexOf("~"));
					} else if (s.indexOf(".")>=0){
						((pubapplication) getApplication()).c_cur_baike_wzid=s.substring(0,s.indexOf("."));
					} else {
						((pubapplication) getApplication()).c_cur_baike_wzid=s;
					}
				}
			} else {
				((pubapplication) getApplication()).c_cur_baike_wzid="";
			}
		} else {
			((pubapplication) getApplication()).c_cur_baike_wzid="";
		}
	}
	//是否显示广告设置按钮
	private void showwxroadset(){
		// Called from onResume so that returning from ad settings updates the panel: a non-empty
		// ad sort shows the share row and hides the set-ad button and its hint, and an empty one
		// does the reverse.
		if (((pubapplication) getApplication()).c_pub_userad_sort.length()>0){ //当广告已打开，显示分享按钮，隐藏设置广告按钮
			lay_coopwebmain_share.setVisibility(View.VISIBLE);
			btn_coopwebmain_adset.setVisibility(View.GONE);
			txt_coopwebmain_adhint.setVisibility(View.GONE);
		} else {
			lay_coopwebmain_share.setVisibility(View.GONE);
			btn_coopwebmain_adset.setVisibility(View.VISIBLE);
			txt_coopwebmain_adhint.setVisibility(View.VISIBLE);
		}
	}
	//显示分享
	private void readsharefun() {
		// Offers four share choices: items 0 and 1 go straight to readweixin as friend chat and
		// timeline, 2 opens the current URL in the system browser, and 3 uses the Umeng panel.
		MMAlert.showAlert(coopwebmain.this, getString(R.string.send_share), getResources().getStringArray(R.array.send_share_item3), null, new OnAlertSelectId() {
            
            @Override
            public void onClick(int whichButton) {
            	switch (whichButton) {
                case 0:
                case 1: //微信分享
                    readweixin(whichButton);
                    break;
                case 2: //浏览器分享
                	((pubapplication) getApplication()).openwebBrowser(coopwebmain.this, mWebmainView.getUrl());
                    break;
                case 3: //友盟分享
                	// Red-packet pages, matched by indexOf > 0, are kept off the Umeng route with
                	// a toast.
                	if (mWebmainView.getUrl().indexOf(((pubapplication) getApplication()).c_wyx_mpmob_wxpyq)>0){
                		((pubapplication) getApplication()).showpubToast("目前红包只能在微信中分享发放。");
                	} else {
                		readumengshare();
                	}
                	break;
                default:
                	break;
            	}
            }
		});
	}
	/**
	 * Shares the current page through Umeng to the four listed platforms; onActivityResult passes
	 * results to UMShareAPI, and umShareListener reports the outcome.
	 */
	private void readumengshare(){
		String tmp_title = mWebmainView.getTitle();
		String tmp_url = mWebmainView.getUrl();
		//特定处理
		if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_mpdy)>0){
			tmp_title = getResources().getString(R.string.user_fxmpdyhint);
		} else if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_stcs)>0){
			tmp_title = getResources().getString(R.string.user_fxstcshint);
		} else if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_jfdy)>0){
			tmp_title = getResources().getString(R.string.user_fxjfdyhint);
		} else if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_hytj)>0){
			tmp_title = getResources().getString(R.string.user_fxhytjhint);
		}
		UMImage urlImage;
		// A share picture longer than one character is used as a remote image, and a failure to
		// build it falls back to the app icon.
		if (c_cur_share_pic.length()>1){
			try {
				urlImage = new UMImage(this, c_cur_share_pic);//网络图片
			} catch (Exception e) {
				urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon));
			}
		} else {
			// Without a share picture, the category icon is used: 1 to 10 each map to a drawable,
			// and anything else gets the app icon.
			switch (c_cur_share_sort){
				case 1: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon_lvyou));break;
				case 2: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon_qinggan));break;
				case 3: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ico_job));break;
				case 4: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon_yule));break;
				case 5: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon_xiaohua));break;
				case 6: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ico_wenxue));break;
				case 7: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon_meishi));break;
				case 8: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon_jiankang));break;
				case 9: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon_shenghuo));break;
				case 10: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ico_qita));break;
				default: urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon));break;
			}
		} 
		//友盟处理
		 new ShareAction(this).setDisplayList( 
        		 SHARE_MEDIA.SINA,
        		 SHARE_MEDIA.QQ,
        		 SHARE_MEDIA.QZONE,
        		 SHARE_MEDIA.DOUBAN
         		).withMedia(urlImage)
         		.withText(tmp_title)
         		.withTitle(tmp_title)
                .withTargetUrl(tmp_url)
                .setListenerList(umShareListener, umShareListener)
                .open();
	}
	/**
	 * whichButton 0 shares to a friend chat and any other value shares to the timeline; the WeChat
	 * package must be installed and the grade and area checks must pass first.
	 */
	private void readweixin(int whichButton) {
		if (((pubapplication) getApplication()).checkApkExist(this, "com.tencent.mm")) {
			// The flag sets a grade ceiling: "1" blocks grade "1", "2" blocks grades "1" and "2",
			// and "3" blocks "1" to "3"; any other flag value blocks none.
			if (((pubapplication) getApplication()).c_pub_wzdjfx_flag.equalsIgnoreCase("1")  ){ //普通会员不能分享 --1
				if (c_cur_fbwzgrade.equalsIgnoreCase("1")){
					((pubapplication) getApplication()).showpubToast("对不起，内容1可能没有审核或权限等级不够，内容无法分享到微信！");
					return;
				}
			} else if (((pubapplication) getApplication()).c_pub_wzdjfx_flag.equalsIgnoreCase("2") ){ //正式会员也不能分享--2
				if (c_cur_fbwzgrade.equalsIgnoreCase("1") || c_cur_fbwzgrade.equalsIgnoreCase("2")){
					((pubapplication) getApplication()).showpubToast("对不起，内容2可能没有审核或权限等级不够，内容无法分享到微信！");
					return;
				}
			} else if (((pubapplication) getApplication()).c_pub_wzdjfx_flag.equalsIgnoreCase("3") ){ //创业会员也不能分享--3
				if (c_cur_fbwzgrade.equalsIgnoreCase("1") || c_cur_fbwzgrade.equalsIgnoreCase("2") || c_cur_fbwzgrade.equalsIgnoreCase("3")){
					((pubapplication) getApplication()).showpubToast("对不起，内容3可能没有审核或权限等级不够，内容无法分享到微信！");
					return;
				}
			} 
				
			//广告分享时按投放区域（前4位）判断是否可以分享
			boolean tmp_ok = true;			
			// In ad-share mode with an area code longer than three characters, the first four
			// characters must match the user's area; "4401.." against "4403.." fails, as does a
			// user area of three characters or fewer.
			if (c_cur_sharems == 1 && c_cur_fbarea.length()>3 ){
				if (((pubapplication) getApplication()).c_pub_cur_area.length()>3) {
					if (c_cur_fbarea.substring(0, 4).equalsIgnoreCase(((pubapplication) getApplication()).c_pub_cur_area.substring(0, 4))){
						tmp_ok = true;
					} else {
						tmp_ok = false;
					}
				} else {
					tmp_ok = false;
				}
			}
			if (tmp_ok) {
				// The title and description follow the page type, checked in order, with the page
				// title used for both as the fallback.
				String tmp_url = mWebmainView.getUrl();
				String tmp_title;
				String tmp_description;
				//特定处理
				if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_mpdy)>0){
					tmp_title = "我是" + ((pubapplication) getApplication()).c_pub_cur_name +"，我为微名片做代言";
					tmp_description = getResources().getString(R.string.user_fxmpdyhint);
				} else if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_stcs)>0){
					tmp_title = "告诉您一个可以每天赚钱的秘密";
					tmp_description = getResources().getString(R.string.user_fxstcshint);
				} else if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_jfdy)>0){
					tmp_title = "我是" + ((pubapplication) getApplication()).c_pub_cur_name +"，我为微营销加粉做代言";
					tmp_description = getResources().getString(R.string.user_fxjfdyhint);
				} else if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_hytj)>0){
					tmp_title = "我是" + ((pubapplication) getApplication()).c_pub_cur_name +"，我为自已代言";
					tmp_description = getResources().getString(R.string.user_fxhytjhint);
				} else if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_wxpyq)>0){
					tmp_title = "给大家发福利了,快来抢吧！";
					tmp_description = "我是" + ((pubapplication) getApplication()).c_pub_cur_name +"，我给大家发福利了，快来抢吧！关注我天天有惊喜哦。";
				} else {
					tmp_title = mWebmainView.getTitle();
					tmp_description = mWebmainView.getTitle();
				}
				// Flag "0" uses the WeChat SDK, flag "1" hands off to WeChat's share activities,
				// and any other value copies the text to the clipboard.
				if (((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("0")){ //默认方法
					// 初始化WXWebpageObject和WXMediaMessage对象
					WXWebpageObject webpage = new WXWebpageObject();
			        webpage.webpageUrl = tmp_url; //分享文章地址
			        WXMediaMessage msg = new WXMediaMessage(webpage);
			        msg.title = tmp_title;//你的资源标题。      
					msg.description = tmp_description; //描述。
					// The previous thumbnail is recycled before a new one is decoded, so only one
					// is held at a time.
					if (wx_thumb!=null && !wx_thumb.isRecycled()){
						wx_thumb.recycle(); //回收上次的缩略图
						wx_thumb=null;
					}
					// Picture articles and red-packet pages get fixed thumbnails; other pages try
					// the share picture before the category icon.
					if (tmp_url.indexOf(tmp_url_3)>=0){ //说明是图片文章
						wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tpwz);
					} else if (tmp_url.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_wxpyq)>0){
						wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.yx_hb); //红包缩略图
					} else {
						//先处理图片分享的问题
						if (c_cur_share_pic.length()>1) {
							// A bitmap already in the memory cache is cropped from its top-left
							// corner to the configured size, so the cached image must be at least
							// that large.
							Bitmap tmp_bmp = ImageManager2.from(this).readmemorycacheImage(c_cur_share_pic, ((pubapplication) getApplication()).i_pub_cur_picsize_w, ((pubapplication) getApplication()).i_pub_cur_picsize_h);
							wx_thumb = null;
							if (tmp_bmp!=null){ //如果内存中有说明已预加载过，只要按指定大小生成一个Bitmap
								wx_thumb = Bitmap.createBitmap(tmp_bmp, 0, 0, ((pubapplication) getApplication()).i_pub_cur_picsize_w, ((pubapplication) getApplication()).i_pub_cur_picsize_h, null, true);
							}
							if (wx_thumb==null && c_cur_share_pic.toLowerCase().substring(0,7).equalsIgnoreCase("http://")){ //先处理成缩略图放入Bitmap
	                        	try {
	                        		String tmp_pic = ((pubapplication) getApplication()).getImageURI(c_cur_share_pic);
	                        		wx_thumb = ((pubapplication) getApplication()).PicdecodeFile_5(tmp_pic, 80, 80);
	                        	} catch(Exception e) {
	                        		try {
		                        		if (((pubapplication) getApplication()).c_pub_cur_locpic.length()>1){
		                        			wx_thumb = ((pubapplication) getApplication()).PicdecodeFile_5(((pubapplication) getApplication()).c_pub_cur_locpic, 80, 80);
		                        		}
	                        		} catch(Exception f) {
	                        		
	                        		} 
	                        	}
							}
						}
						// Categories 1 to 10 supply an icon; any other value leaves it null for
						// the app icon below.
						if (wx_thumb==null){ //否则就用默认图标
							switch (c_cur_share_sort){
								case 1: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_lvyou);break;
								case 2: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qinggan);break;
								case 3: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ico_job);break;
								case 4: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_yule);break;
								case 5: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_xiaohua);break;
								case 6: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ico_wenxue);break;
								case 7: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_meishi);break;
								case 8: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_jiankang);break;
								case 9: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_shenghuo);break;
								case 10: wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ico_qita);break; 
								default: break;
							}
						}
					}
					if (wx_thumb==null) wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
			        // The thumbnail bitmap is compressed into the message's thumbData bytes.
			        msg.thumbData = ((pubapplication) getApplication()).bmpToByteArray(wx_thumb, false, 1, 90); //压缩缩略图
			        // With no pending WeChat request bundle, a new request is sent; otherwise the
			        // message answers the request that came from WeChat, and this screen closes.
			        if (pubapplication.weixin_bundle == null) {
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = ((pubapplication) getApplication()).weixin_buildTransaction("webpage");
						req.message = msg;
						// The chosen scene is also recorded on the application object, 1 for a
						// friend chat and 2 for the timeline.
						if (whichButton == 0) {
							req.scene = SendMessageToWX.Req.WXSceneSession;
							((pubapplication) getApplication()).c_cur_baike_sherelb=1;
						} else {
							req.scene = SendMessageToWX.Req.WXSceneTimeline;
							((pubapplication) getApplication()).c_cur_baike_sherelb=2;
						}
						
						weixin_api.sendReq(req);
					} else {
						GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
						resp.transaction = pubapplication.weixin_getTransaction();
						resp.message = msg;
						weixin_api.sendResp(resp);
						finish();
					}
				} else if (((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("1")) { //采用intent方式分享
					((pubapplication) getApplication()).showpubToast("正在调用微信分享，请稍等...");
					// A friend share sends plain text, the title plus URL, to WeChat's share
					// activity.
					if (whichButton == 0) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain"); // 纯文本  
				        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
				        intent.setComponent(comp);
				        intent.setAction(Intent.ACTION_SEND);
				        intent.setType("text/plain");
				        intent.putExtra(Intent.EXTRA_TEXT, tmp_title + "\n"+ tmp_url);
						startActivity(intent);
					} else {
						// A timeline share sends an image stream with the text in the Kdescription
						// extra.
						Intent intent = new Intent(Intent.ACTION_SEND);
						Uri msg_uri = null;
						if (c_cur_share_pic.length()>1) {
						    if (c_cur_share_pic.toLowerCase().substring(0,7).equalsIgnoreCase("http://")){ //网络图片
						    	String tmp_pic="";
						    	try {
				            		tmp_pic = ((pubapplication) getApplication()).getImageURI(c_cur_share_pic);
				            	} catch(Exception f) {
				            		
				            	} 
				        		// A stream URI is attached only when the resolved path names an
				        		// existing file; otherwise msg_uri stays null.
				        		File f = new File(tmp_pic);  
				        		 if (f != null && f.exists() && f.isFile()) {  
				        			 msg_uri = Uri.fromFile(f);
				        		 }
						    }
						} else {
							int msg_icon;
				        	switch (c_cur_share_sort){
							case 1: msg_icon = R.drawable.icon_lvyou;break;
							case 2: msg_icon = R.drawable.icon_qinggan;break;
							case 3: msg_icon = R.drawable.ico_job;break;
							case 4: msg_icon = R.drawable.icon_yule;break;
							case 5: msg_icon = R.drawable.icon_xiaohua;break;
							case 6: msg_icon = R.drawable.ico_wenxue;break;
							case 7: msg_icon = R.drawable.icon_meishi;break;
							case 8: msg_icon = R.drawable.icon_jiankang;break;
							case 9: msg_icon = R.drawable.icon_shenghuo;break;
							case 10: msg_icon = R.drawable.ico_qita;break;
							default: msg_icon = R.drawable.icon;break;
							}
				        	//使用MediaStore.Images.Media.insertImage生成本地图片路径
				        	String msg_path = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), msg_icon), null,null);
				        	if (msg_path != null) msg_uri = Uri.parse(msg_path);
				        }
						
				        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
				        intent.setComponent(comp);
						intent.setAction(Intent.ACTION_SEND);
						intent.setType("image/*");
						// The read-URI flag lets WeChat open the attached image.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.putExtra("Kdescription", tmp_title + "\n"+ tmp_url);
						intent.putExtra(Intent.EXTRA_STREAM, msg_uri);
						this.startActivity(intent);
					}
		        } else { //复制到剪贴板，由用户打开微信后粘贴发布
					// The clipboard fallback copies the title and URL, then offers to open
					// WeChat's launcher activity so the user can paste them.
					ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setText(tmp_title + "\n\n" + tmp_url);
					new AlertDialog.Builder(this).setTitle("复制分享")
							.setMessage("1、复制内容及网址(已复制到剪切板中)\n2、点击打开微信(找到某好友或打开朋友圈发布)\n3、将复制的内容粘贴并发布即可")
							.setPositiveButton("打开微信", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
									intent.setAction(Intent.ACTION_MAIN);
									intent.addCategory(Intent.CATEGORY_LAUNCHER);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.setComponent(cmp);
									startActivity(intent);
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).create().show();
				} 
			} else {
				((pubapplication) getApplication()).showpubToast("对不起，该有偿文章指定分享"+c_cur_fbareaname+"区域，您不是该区域(如果您是该区域请到个人资料中去修改)！");
			}
		} else {
			((pubapplication) getApplication()).showpubToast("您还没有安装微信，无法分享！");
		}
	}
	
	// 返回上一页面
	private void funjumpexit()
	{
		// Leaving this screen only finishes it; nothing else is cleaned up before onDestroy.
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back steps through web history while a network is connected and history exists, and
		// records the URL reached; otherwise it closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (isNetworkAvailable() && mWebmainView.canGoBack())
			{
				mWebmainView.goBack();
				closeloadshowpar(true, 1000);
				c_cur_tmp_url = mWebmainView.getUrl();
				return true;
			}
			funjumpexit();
		}
		
		// Other keys are not consumed, so the default handling still runs.
		return false;
	}
	
	//b_flag为true时显示加载层，为false时延时i_time毫秒后关闭
	private void closeloadshowpar(boolean b_flag, int i_time){
		// true shows the overlay at once; false hides it after i_time milliseconds, posted to a
		// Handler on the main thread.
		if (b_flag) loadshowFramelayout.setVisibility(View.VISIBLE);
		else {
	        new Handler().postDelayed(new Runnable()
	        {
	            public void run()
	            {
	            	loadshowFramelayout.setVisibility(View.GONE);
	            }
	        }, i_time);
		}
	}
	
	private boolean isNetworkAvailable()
	{
		// Returns true as soon as any reported network is in the CONNECTED state, and false when
		// there is no manager, no list or no connected entry.
		Context context = getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null)
		{
			return false;
		} else
		{
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	protected void onResume()
	{
		// The ad panel is re-evaluated on each resume, so changes made on the ad settings screen
		// appear here.
		showwxroadset();
		
		//显示中奖
		if (!((pubapplication) getApplication()).c_pub_wzhb_czfeng.equalsIgnoreCase("0")){
			if (c_cur_sharems==1){ //广告分享的情况下才显示
				if (!((pubapplication) getApplication()).c_pub_wzhb_czprice.equalsIgnoreCase("0")){
					txtprice_framehbshow.setText(((pubapplication) getApplication()).c_pub_wzhb_czprice+"元");
				} else {
					txtprice_framehbshow.setVisibility(View.GONE);
					txt_c_framehbshow.setVisibility(View.GONE);
					txt_a_framehbshow.setText("恭喜您获得积分");
					txt_e_framehbshow.setText("积分已经存入您的积分帐上");
				}
				txt_d_framehbshow.setText(((pubapplication) getApplication()).c_pub_wzhb_czfeng+"积分");
				// Both reward values are reset to "0" after display, and also in the other mode,
				// so each reward is shown at most once.
				hbshowFramelayout.setVisibility(View.VISIBLE);
				((pubapplication) getApplication()).c_pub_wzhb_czprice = "0";
				((pubapplication) getApplication()).c_pub_wzhb_czfeng = "0";
				
			} else {
				((pubapplication) getApplication()).c_pub_wzhb_czprice = "0";
				((pubapplication) getApplication()).c_pub_wzhb_czfeng = "0";
			}
		}
		
		super.onResume();
		
		// The WebView is resumed and paused along with the activity so that page timers and media
		// follow the screen's lifecycle.
		mWebmainView.onResume();
		
		// umeng
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		mWebmainView.onPause();
		
		// umeng
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		// Loading a blank page stops the current page's scripts and loads before the thumbnail is
		// released.
		mWebmainView.loadUrl("about:blank");
		//释放图片
		if (wx_thumb!=null && !wx_thumb.isRecycled()){
			// The last WeChat thumbnail is recycled here because readweixin keeps it between
			// shares.
			wx_thumb.recycle(); //回收缩略图
			wx_thumb=null;
		}
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
			// After a successful return from UserAdSet, only pages whose URL contains "&c_zid=" or
			// "_" plus the user id plus "~" are reloaded; for user "u7" that is "_u7~". Other
			// pages show a reopen hint.
			case RETURN_ADSET_CODE:
				//广告设置返回后刷新页面
				if (resultCode == Activity.RESULT_OK) {
					if (mWebmainView!=null && mWebmainView!=null) {
						if (mWebmainView.getUrl().indexOf("&c_zid=")>0 || mWebmainView.getUrl().indexOf("_"+((pubapplication) getApplication()).c_pub_cur_user+"~")>0){
							mWebmainView.reload();
						} else {
							((pubapplication) getApplication()).showpubToast("请先关闭后再打开就会显示您的广告！");
						}
					}
				}
				break;
		
		}
        super.onActivityResult(requestCode, resultCode, data);
        
        // Umeng needs every activity result passed on to finish its share flow and call
        // umShareListener.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
	}
	
	/**
	 * Offers a single save choice, handled by savewebpic_select, for the image URL stored by the
	 * long-press handler.
	 */
	private void savewebpicdialog(){
		String[] choices = { "保存图片到手机"};
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_more)
				.setTitle("提示")
				.setItems(choices, savewebpic_select)
				.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).create();
		dialog.show();
	}
	
	//保存网页图片选项
	DialogInterface.OnClickListener savewebpic_select = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case 0:
				// Saving requires a logged-in user; the application saves the image from the
				// stored URL.
				if (((pubapplication) getApplication()).c_pub_cur_user.length()!=0){
	        		((pubapplication) getApplication()).SaveWebViewImage();
	        	} else {
	        		((pubapplication) getApplication()).showpubToast("您还没有登陆，不能操作！");
	        	}
				break;
			}
		}
	};
	
}

/*
 * Builds and drives the signed-in user's home screen. Nearly all of its state lives in the shared
 * pubapplication object, so every view is filled from, and every tap decides on, fields that other
 * screens also write. onCreate wires the views, then onInit binds the tiles and onGoInJump follows
 * a jump request passed in the starting intent; onResume refreshes the same header fields each
 * time the screen comes back. Remote settings are fetched on a worker thread by load_Thread and
 * applied on the main thread by load_handler, which can reveal tiles, offer an APK update through
 * Receiver_DownAPK and register a push alias. Sharing starts in readsharepub, which must set
 * c_cur_tg_url before readweixin or readumengshare run.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implements both PullRefreshLayout listener interfaces so the layout can report drag events; only
 * onSnapToTop does work, running a short load cycle through pull_mHandler that ends by hiding the
 * header.
 */
public class UserMain extends Activity implements PullRefreshLayout.OnPullListener,
														   PullRefreshLayout.OnPullStateListener{

    /**
     * Created once in onCreate; used both for the authorization request sent by btn_usermain_reg
     * and for the web-page share messages built in readweixin.
     */
    private IWXAPI weixin_api;

	private PullRefreshLayout mPullLayout;
	private TextView mActionText;
	private TextView mTimeText;

	/**
	 * Both panels start hidden in onInit and are shown only by load_handler case 20, depending on
	 * the tokens in c_cur_dhcd_flag.
	 */
	LinearLayout alay_usermain_zqrw,alay_usermain_fbrw;
	
	/**
	 * Recycled in onDestroy when set and not already recycled.
	 */
	Bitmap mBitmap;
	/**
	 * Static, so the state outlives this instance: true between the first back press and the timer
	 * reset two seconds later, during which a second back press exits.
	 */
	private static boolean isExit = false;
	/**
	 * Set once the reset task has run; a java.util.TimerTask can be scheduled only once, so after
	 * that onKeyDown schedules a new task.
	 */
	private static boolean hasTask = false;
	
	TextView txt_usermain_user,txt_usermain_userid,txt_usermain_xjcount,txt_usermain_wtcount
			,txt_usermain_sumnum,txt_usermain_sumzj,txt_usermain_foot_rw
			,txt_usermain_wthint,txt_usermain_hyhint;
	ImageView img_userlogo,img_m_usermain_set,img_usermain_uphint,
			  img_usermain_tzpic,img_username_hypic;
	LinearLayout lay_usermain_tz,lay_usermain_wttg
			,lay_usermain_ymcoop,lay_usermain_dwjcoop;
	Button btn_usermain_reg;

	/**
	 * Filled from the "c_in_type" and "c_in_value" extras in onCreate and read only by onGoInJump;
	 * "2" additionally appends the current user id to the value.
	 */
	private String c_afferent_type="";
	private String c_afferent_value="";
	boolean c_tmp_iswebmb_open=true;
	/**
	 * Written by the worker thread in load_Thread case 20 and then copied into the message bundle;
	 * load_Thread resets it to an empty string before each worker starts.
	 */
	String cur_tmp_returnxml="";
	/**
	 * Share link built by readsharepub from the web base plus c_web_tmp_url; readweixin and
	 * readumengshare read it, so they only work after readsharepub has run.
	 */
	String c_cur_tg_url="";
	String c_cur_weather_ico="";

	/**
	 * Full-screen overlay added over usermain_RLayout in onCreate; closeloadshowpar(true) shows it
	 * to swallow taps while another screen is starting, and closeloadshowpar(false) hides it after
	 * one second.
	 */
	private View loadshowFramelayout = null;
	RelativeLayout usermain_RLayout;
	
	/**
	 * Request code used only when callopenweb is called with tmp_fh equal to 1; onActivityResult
	 * refreshes the ad data when that screen returns RESULT_OK.
	 */
	private final int RETURN_PAY_CODE =2000;
	
	/**
	 * A new receiver instance is created and registered each time apkupdatedownhint runs.
	 */
	Receiver_DownAPK down_receiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content, otherwise
		// Android throws; that is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermain);
			
		// Registers this activity with the application object's list of open activities.
		pubapplication.getInstance().addActivity(this);
		
		// From API 11 the thread policy logs, but does not crash on, disk or network access on the
		// main thread (readuserlogindata and readwebuseraddata are called from onResume on it);
		// the VM policy kills the process if a SQLite object is leaked.
		if (Build.VERSION.SDK_INT>10) {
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


		//推送
		pubapplication.mPushAgent = PushAgent.getInstance(this);
		// The agent is kept in a static field so load_handler can add the push alias later; enable
		// receives no callback, so its outcome is not checked here.
		pubapplication.mPushAgent.onAppStart();
		pubapplication.mPushAgent.enable(null);

		// A start with no extras (the launcher) or without "c_in_type"/"c_in_value" reads them as
		// "": onGoInJump calls equalsIgnoreCase and length on them.
		Bundle bundle = getIntent().getExtras()==null ? new Bundle() : getIntent().getExtras();
		c_afferent_type=bundle.getString("c_in_type","");
		c_afferent_value=bundle.getString("c_in_value","");
		
		// Only runs when no user id is loaded in memory yet.
		if(((pubapplication) getApplication()).c_pub_cur_user.length()==0)
			((pubapplication) getApplication()).checktablecolumn();
		
		// c_cur_auyouset acts as a once-per-process guard: it is set to 1 before the fetch so
		// onResume does not start a second one, and load_handler resets it to 0 on "@error@" so
		// the next onResume retries.
		if(((pubapplication) getApplication()).c_cur_auyouset==0){
	    	((pubapplication) getApplication()).c_cur_auyouset=1;
	    	load_Thread(20,0);				//读取自定义设置
	    }
		
		((pubapplication) getApplication()).readlocationclient();	//再次检测定位
		
		// Many URL builders below fall back to c_pub_webdomain_m when c_pub_cur_webmain_m is
		// empty; this asks the application object to refresh the current base when none is stored
		// yet.
		if(((pubapplication) getApplication()).c_pub_cur_webmain_m.length()==0)
		((pubapplication) getApplication()).readpingwebserver();
		
		// Only when the stored width equals 480 are the real width and height read from the
		// default display and stored on the application object.
		if (((pubapplication) getApplication()).c_pub_cur_displaymetrics==480) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			((pubapplication) getApplication()).c_pub_cur_displaymetrics=dm.widthPixels;
			((pubapplication) getApplication()).c_pub_cur_displaymetrics_h=dm.heightPixels;
		}
		
		((pubapplication) getApplication()).getClass();
		weixin_api = WXAPIFactory.createWXAPI(UserMain.this, "YOUR_WEIXIN_APP_ID");
		
		// The overlay is inflated and added last with MATCH_PARENT in both directions so it covers
		// everything, then hidden until closeloadshowpar shows it.
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		usermain_RLayout=(RelativeLayout) findViewById(R.id.usermain_RLayout);
		usermain_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		// TOP_SHOW_HEIGHT is static and shared by every PullRefreshLayout, so onResume assigns it
		// again to restore this screen's value each time it returns to the front.
		PullRefreshLayout.TOP_SHOW_HEIGHT =
			this.getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_uesrmain);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		// The header's progress and icon views are hidden, leaving only the two fixed text lines
		// set just below.
		View mProgress = findViewById(android.R.id.progress);
		mProgress.setVisibility(View.GONE);
		View mActionImage = findViewById(android.R.id.icon);
		mActionImage.setVisibility(View.GONE);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_wyx_a);
		mTimeText.setText(R.string.note_pull_wyx_b);
		
		// load_Thread(20,0) was already started above, but its result is handled by load_handler
		// on this main thread, which cannot run until onCreate returns; by then onInit has bound
		// every view that case 20 touches.
		onInit();
		
		onGoInJump();
		
		// Three outcomes: without a user it opens UserLogin; with wxlogin flag "4" it only shows a
		// dialog; otherwise it sends an authorization request and sets c_cur_wyxreturn_flag to 2,
		// which onResume later pairs with c_tmp_login_unionid to hide the button and show the
		// success dialog.
		btn_usermain_reg=(Button) findViewById(R.id.btn_usermain_reg);
		btn_usermain_reg.setVisibility(View.VISIBLE);
		btn_usermain_reg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){
					Intent mainIntent = new Intent();
					mainIntent.setClass(UserMain.this, UserLogin.class);
					startActivity(mainIntent);
				}else{
					if(((pubapplication) getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("4")){
						((pubapplication) getApplication()).showpubDialog(UserMain.this, "提示"
								, "亲，请在微信中添加：demo_account 关注我们的公众号，以后各种通知或奖励等也会通过我们的微信公众号来送达。");
					}else{
						SendAuth.Req req = new SendAuth.Req();
						req.scope = "snsapi_userinfo";
						req.state = "android_wyx";
						weixin_api.sendReq(req);
						((pubapplication) getApplication()).c_cur_wyxreturn_flag=2;
					}
				}
			}
		});
	
		// Shown by load_handler case 20 only when the settings reply carries update text.
		img_usermain_uphint=(ImageView) findViewById(R.id.img_usermain_uphint);
		img_usermain_uphint.setVisibility(View.GONE);
		
		// The same icon means two things: with no user it opens the share chooser (its image is
		// set to nav_share below), otherwise it opens UserSet.
		img_m_usermain_set=(ImageView) findViewById(R.id.img_m_usermain_set);
		img_m_usermain_set.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_pub_cur_user.length()==0)
					readsharepub();
				else{
					Intent mainIntent = new Intent();
					mainIntent.setClass(UserMain.this, UserSet.class);
					startActivity(mainIntent);
				}
			}
		});

		//---QQ联系---------------------------------------------------------------------------
		TextView txt_usermain_hzqq = (TextView) findViewById(R.id.txt_usermain_hzqq);
		// A contact value must be longer than one character to be shown; an empty or one-character
		// value hides the row entirely.
		if (((pubapplication) getApplication()).c_pub_zx_qq.length()>1){
			txt_usermain_hzqq.setText(((pubapplication) getApplication()).c_pub_zx_qq);
		}else{
			txt_usermain_hzqq.setVisibility(View.GONE);
		}

		txt_usermain_hzqq.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Uses the older android.text.ClipboardManager cast; setText replaces the
				// clipboard contents before the dialog confirms the copy.
				ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clip.setText(((pubapplication) getApplication()).c_pub_zx_qq);
				((pubapplication) getApplication()).showpubDialog(UserMain.this
						, "提示：号码已复制到剪切板中", "QQ号码：" + ((pubapplication) getApplication()).c_pub_zx_qq);
			}
		});

		//---微信联系---------------------------------------------------------------------------
		TextView txt_usermain_hzwx = (TextView) findViewById(R.id.txt_usermain_hzwx);
		if (((pubapplication) getApplication()).c_pub_zx_wx.length()>1){
			txt_usermain_hzwx.setText(((pubapplication) getApplication()).c_pub_zx_wx);
		}else{
			txt_usermain_hzwx.setVisibility(View.GONE);
		}

		txt_usermain_hzwx.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clip.setText(((pubapplication) getApplication()).c_pub_zx_wx);
				((pubapplication) getApplication()).showpubDialog(UserMain.this
						, "提示：号码已复制到剪切板中", "微信号码：" + ((pubapplication) getApplication()).c_pub_zx_wx);
			}
		});

		// The same icon and button rules are applied again in onResume, which also sets the button
		// text, so changes made on other screens show up when this one returns.
		if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){
			img_m_usermain_set.setImageResource(R.drawable.nav_share);
		}else{
			img_m_usermain_set.setImageResource(R.drawable.btn_set_selector);

			// The bind button is hidden when WeChat login is switched off (flag "0") or when the
			// account already has an openid or unionid.
			if(((pubapplication) getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("0")
					|| ((pubapplication) getApplication()).c_pub_cur_wxopenid.length()>0
					|| ((pubapplication) getApplication()).c_pub_cur_wxunionid.length()>0){
				btn_usermain_reg.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Type "1" opens the value as a URL; type "2" appends the user id first, so a value ending in
	 * "?u=" with user "abc" becomes "...?u=abc"; type "3" treats the value as a screen keyword.
	 * Values of one character or less are ignored, as are unknown keywords.
	 */
	private void onGoInJump(){	
		if((c_afferent_type.equalsIgnoreCase("1")
				|| c_afferent_type.equalsIgnoreCase("2"))
				&& c_afferent_value.length()>1){
			if(c_afferent_type.equalsIgnoreCase("2")){
				c_afferent_value=c_afferent_value+((pubapplication) getApplication()).c_pub_cur_user;
			}
			
			openwebmain(c_afferent_value);
		}else if(c_afferent_type.equalsIgnoreCase("3")
				&& c_afferent_value.length()>1){
			if(c_afferent_value.equalsIgnoreCase("usercard")){
				Intent mainIntent = new Intent(UserMain.this,UserCard.class);
				startActivity(mainIntent);
			}else if(c_afferent_value.equalsIgnoreCase("usermonery")){
				Intent mainIntent = new Intent(UserMain.this,UserMonery.class);
				startActivity(mainIntent);
			}else if(c_afferent_value.equalsIgnoreCase("userzwtj")){
				Intent mainIntent = new Intent(UserMain.this,Jfmain.class);
				startActivity(mainIntent);
			}else if(c_afferent_value.equalsIgnoreCase("userpyqhb")){
				// WxpyqAdd receives c_go_lb 3 for "userpyqhb" and 1 for "uservmphb"; the two
				// branches differ only in that number.
				Intent mainIntent = new Intent(UserMain.this,WxpyqAdd.class);
				Bundle bundle_cs = new Bundle();
				bundle_cs.putInt("c_go_lb", 3);
				mainIntent.putExtras(bundle_cs);
				startActivity(mainIntent);
			}else if(c_afferent_value.equalsIgnoreCase("uservmphb")){
				Intent mainIntent = new Intent(UserMain.this,WxpyqAdd.class);
				Bundle bundle_cs = new Bundle();
				bundle_cs.putInt("c_go_lb", 1);
				mainIntent.putExtras(bundle_cs);
				startActivity(mainIntent);
			}else if(c_afferent_value.equalsIgnoreCase("useradset")){
				Intent mainIntent = new Intent(UserMain.this,UserAdSet.class);
				startActivity(mainIntent);
			}else if(c_afferent_value.equalsIgnoreCase("useryypj")){
				try{
        		      Uri uri = Uri.parse("market://details?id="+getPackageName());
        		      Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        		      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		      startActivity(intent);
        		     }
        		     catch(Exception e){
        		      ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
        		     }
			}
		}
	}

	/**
	 * Binds the header views to values already held by the application object and attaches every
	 * tile's click handler; it makes no network calls, so tiles that depend on remote flags stay
	 * hidden until load_handler case 20 runs.
	 */
	private void onInit() {
		
		txt_usermain_xjcount=(TextView) findViewById(R.id.txt_usermain_xjcount);
		txt_usermain_xjcount.setTypeface(((pubapplication) getApplication()).c_pub_cur_typeface );
		txt_usermain_xjcount.setTextColor(android.graphics.Color.RED);
		txt_usermain_xjcount.setText(((pubapplication) getApplication()).c_pub_userxj_count);		
		
		txt_usermain_wtcount=(TextView) findViewById(R.id.txt_usermain_wtcount);
		txt_usermain_wtcount.setTypeface(((pubapplication) getApplication()).c_pub_cur_typeface );
		txt_usermain_wtcount.setTextColor(android.graphics.Color.RED);
		txt_usermain_wtcount.setText(((pubapplication) getApplication()).c_pub_userwt_count);
		
		txt_usermain_sumnum=(TextView) findViewById(R.id.txt_usermain_sumnum);
		txt_usermain_sumzj=(TextView) findViewById(R.id.txt_usermain_sumzj);
		
		img_userlogo=(ImageView) findViewById(R.id.img_usermain_userlogo);
		// Shows the overlay, opens UserUpdate with c_lb 1 and the user's rsgy text, then hides the
		// overlay one second later to block a second tap during the transition.
		img_userlogo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				closeloadshowpar(true);
				Intent mainIntent = new Intent();
				mainIntent.setClass(UserMain.this, UserUpdate.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_userno",((pubapplication) getApplication()).c_pub_cur_user);
				bundle.putString("c_username",((pubapplication) getApplication()).c_pub_cur_name);
				bundle.putString("c_userpic",((pubapplication) getApplication()).c_pub_cur_pic);
				bundle.putString("c_rsgy",((pubapplication) getApplication()).c_pub_cur_rsgy);
				bundle.putInt("c_lb",1);
				mainIntent.putExtras(bundle);
				startActivity(mainIntent);
				closeloadshowpar(false);
			}
		});
		
		txt_usermain_user=(TextView) findViewById(R.id.txt_usermain_user);
		txt_usermain_userid=(TextView) findViewById(R.id.txt_usermain_userid);
		txt_usermain_user.setText(((pubapplication) getApplication()).c_pub_cur_name);
		txt_usermain_userid.setText("帐号："+((pubapplication) getApplication()).c_pub_cur_user);
		
		txt_usermain_xjcount=(TextView) findViewById(R.id.txt_usermain_xjcount);
		txt_usermain_xjcount.setTypeface(((pubapplication) getApplication()).c_pub_cur_typeface );
		txt_usermain_xjcount.setTextColor(android.graphics.Color.RED);
		
		lay_usermain_tz = (LinearLayout) findViewById(R.id.lay_usermain_tz);
		lay_usermain_tz.setVisibility(View.GONE);
		img_usermain_tzpic=(ImageView) findViewById(R.id.img_usermain_tzpic);
		
		txt_usermain_hyhint=(TextView) findViewById(R.id.txt_usermain_hyhint);
		img_username_hypic=(ImageView) findViewById(R.id.img_username_hypic);
		
		// Prefers the locally cached avatar path over the remote URL; each must be longer than one
		// character, and no_person_c is passed as the placeholder for the 120 by 120 image.
		if(((pubapplication) getApplication()).c_pub_cur_locpic.length()>1)
			ImageManager2.from(UserMain.this).displayImage(img_userlogo, 
					((pubapplication) getApplication()).c_pub_cur_locpic, R.drawable.no_person_c
					, 120, 120, 0, 2);
		else if(((pubapplication) getApplication()).c_pub_cur_pic.length()>1)
			ImageManager2.from(UserMain.this).displayImage(img_userlogo, 
					((pubapplication) getApplication()).c_pub_cur_pic, R.drawable.no_person_c
					, 120, 120, 0, 2);
		
		// Opens the same UserUpdate screen as the avatar, but with c_lb 2 and without the rsgy
		// extra.
		txt_usermain_userid.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent1 = new Intent();
				mainIntent1.setClass(UserMain.this, UserUpdate.class);
				Bundle bundle1 = new Bundle();
				bundle1.putString("c_userno",((pubapplication) getApplication()).c_pub_cur_user);
				bundle1.putString("c_username",((pubapplication) getApplication()).c_pub_cur_name);
				bundle1.putString("c_userpic",((pubapplication) getApplication()).c_pub_cur_pic);
				
				bundle1.putInt("c_lb",2);
				mainIntent1.putExtras(bundle1);
				startActivity(mainIntent1);
			}
		});

		// Dispatches on c_cur_tz_flag: "1" opens the URL in coopwebmain, "4" appends the user id
		// when signed in, "2" hands the URL to any ACTION_VIEW handler, and "3" treats the value
		// as a package name for the app store. Other flag values do nothing, and an empty URL
		// gives a toast.
		lay_usermain_tz.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_cur_tz_azurl.length()>0){
					if(((pubapplication) getApplication()).c_cur_tz_flag.equalsIgnoreCase("1")){
						callopenwebtwo(((pubapplication) getApplication()).c_cur_tz_azurl);
					}else if(((pubapplication) getApplication()).c_cur_tz_flag.equalsIgnoreCase("4")){
						String tmp_url=((pubapplication) getApplication()).c_cur_tz_azurl;
						if(((pubapplication) getApplication()).c_pub_cur_user.length()>0)
							tmp_url=tmp_url+((pubapplication) getApplication()).c_pub_cur_user;
						callopenwebtwo(tmp_url);
					}else if(((pubapplication) getApplication()).c_cur_tz_flag.equalsIgnoreCase("2")){
						Uri uri = Uri.parse(((pubapplication) getApplication()).c_cur_tz_azurl);
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}else if(((pubapplication) getApplication()).c_cur_tz_flag.equalsIgnoreCase("3")){
						try{
		        		      Uri uri = Uri.parse("market://details?id="+((pubapplication) getApplication()).c_cur_tz_azurl);
		        		      Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		        		      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        		      startActivity(intent);
		        		     }
		        		     catch(Exception e){
		        		      ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
		        		     }
					}
				}else{
					((pubapplication) getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
				}
			}
		});
		
		// Both task panels start hidden; load_handler case 20 reveals them from c_cur_dhcd_flag.
		alay_usermain_zqrw=(LinearLayout) findViewById(R.id.alay_usermain_zqrw);
		alay_usermain_zqrw.setVisibility(View.GONE);
		
		alay_usermain_fbrw=(LinearLayout) findViewById(R.id.alay_usermain_fbrw);
		alay_usermain_fbrw.setVisibility(View.GONE);
		
		LinearLayout lay_usermain_monery = (LinearLayout) findViewById(R.id.lay_usermain_monery);
		lay_usermain_monery.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent();
				mainIntent.setClass(UserMain.this, UserMonery.class);
				startActivity(mainIntent);
			}
		});
		
		// The flag is a pipe-delimited token list, so searching for "|rw|" matches a whole token:
		// "|ym|rw|" opens ListmainRW, while a string without that token gives the closed toast.
		LinearLayout lay_usermain_rwzq = (LinearLayout) findViewById(R.id.lay_usermain_rwzq);
		lay_usermain_rwzq.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>=0){
					Intent startMain = new Intent(UserMain.this,ListmainRW.class);
					startActivity(startMain);
				}else{
					((pubapplication) getApplication()).showpubToast("对不起，暂时关闭任务内容。");
				}
			}
		});
		
		LinearLayout lay_usermain_wzzq = (LinearLayout) findViewById(R.id.lay_usermain_wzzq);
		lay_usermain_wzzq.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// REORDER_TO_FRONT brings an existing Listmain instance forward instead of
				// stacking a new one; the empty type and value mean Listmain performs no jump.
				Intent mainIntent = new Intent(UserMain.this, Listmain.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "");
				bundle.putString("c_in_value", "");
				mainIntent.putExtras(bundle);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mainIntent);
			}
		});
		
		LinearLayout lay_usermain_foot_wz = (LinearLayout) findViewById(R.id.lay_usermain_foot_wz);
		lay_usermain_foot_wz.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent(UserMain.this, Listmain.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "");
				bundle.putString("c_in_value", "");
				mainIntent.putExtras(bundle);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mainIntent);
			}
		});
		
		txt_usermain_foot_rw=(TextView) findViewById(R.id.txt_usermain_foot_rw);
		LinearLayout lay_usermain_foot_rw = (LinearLayout) findViewById(R.id.lay_usermain_foot_rw);
		// Falls through in order: the task list if "|rw|" is enabled, a login toast if no user,
		// the survey page if c_cur_adcoop contains the character '3', otherwise a closed toast.
		lay_usermain_foot_rw.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>=0){
					Intent startMain = new Intent(UserMain.this, ListmainRW.class);
					startMain.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(startMain);
				}else if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){
					((pubapplication) getApplication()).showpubToast("请先登录注册！");
				}else if(((pubapplication) getApplication()).c_cur_adcoop.indexOf("3")>=0){
					// With name_lm "xy" and user "u1" the query is "?c_app=axy&cuserno=u1", added
					// after the web base and c_adcoop_dwj_url.
					String tmp_weburl =((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length()==0)
						tmp_weburl=((pubapplication) getApplication()).c_pub_webdomain_m;
					tmp_weburl=tmp_weburl+((pubapplication) getApplication()).c_adcoop_dwj_url
							+"?c_app=a"
							+getResources().getString(R.string.name_lm)
							+"&cuserno="+((pubapplication) getApplication()).c_pub_cur_user;
					callopenwebtwo(tmp_weburl);
				}else{
					((pubapplication) getApplication()).showpubToast("对不起，暂时关闭有奖问卷内容。");
				}
			}
		});
		
		LinearLayout lay_usermain_foot_my = (LinearLayout) findViewById(R.id.lay_usermain_foot_my);
		lay_usermain_foot_my.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent();
				mainIntent.setClass(UserMain.this, UserMonery.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mainIntent);
			}
		});
		
		lay_usermain_ymcoop = (LinearLayout) findViewById(R.id.lay_usermain_ymcoop);
		lay_usermain_ymcoop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){
					((pubapplication) getApplication()).showpubToast("请先登录注册！");
				}else if(((pubapplication) getApplication()).c_cur_adcoop.indexOf("2")>=0){
					String tmp_weburl_m =((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl_m.length()==0)
						tmp_weburl_m=((pubapplication) getApplication()).c_pub_webdomain_m;
					// c_ac is the lowercase MD5 hex of the fixed salt, name_lm and user id, so the
					// signature is tied to the exact c_uid sent in the same query.
					String c_ac = MD5.lowMD5("YOUR_YOUMI_SALT"
							+getResources().getString(R.string.name_lm)
							+((pubapplication) getApplication()).c_pub_cur_user);
					String m_url=tmp_weburl_m+((pubapplication) getApplication()).c_adcoop_ym_url
							+"?c_app=a"+getResources().getString(R.string.name_lm)
							+"&c_uid="+((pubapplication) getApplication()).c_pub_cur_user
							+"&c_ac="+c_ac;
					// Opened without zoom, without sharing and without waiting for a result.
					callopenweb(m_url,0,0,"","","",0);	
				}else{
					((pubapplication) getApplication()).showpubToast("对不起，暂时关闭有米任务内容。");
				}
			}
		});
		
		lay_usermain_dwjcoop = (LinearLayout) findViewById(R.id.lay_usermain_dwjcoop);
		lay_usermain_dwjcoop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){
					((pubapplication) getApplication()).showpubToast("请先登录注册！");
				}else if(((pubapplication) getApplication()).c_cur_adcoop.indexOf("3")>=0){
					String tmp_weburl =((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length()==0)
						tmp_weburl=((pubapplication) getApplication()).c_pub_webdomain_m;
					tmp_weburl=tmp_weburl+((pubapplication) getApplication()).c_adcoop_dwj_url
							+"?c_app=a"
							+getResources().getString(R.string.name_lm)
							+"&cuserno="+((pubapplication) getApplication()).c_pub_cur_user;
					callopenwebtwo(tmp_weburl);
				}else{
					((pubapplication) getApplication()).showpubToast("对不起，暂时关闭有奖问卷内容。");
				}
			}
		});
		
		// Requires a signed-in user; builds the page from c_wyx_mpmob_zsewm with c_lm and user
		// query values, on the same web base fallback as the other tiles.
		LinearLayout lay_usermain_stzq = (LinearLayout) findViewById(R.id.lay_usermain_stzq);
		lay_usermain_stzq.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){
					((pubapplication) getApplication()).showpubToast("请先登录注册！");
				}else{
					String tmp_weburl =((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length()==0)
						tmp_weburl=((pubapplication) getApplication()).c_pub_webdomain_m;
					tmp_weburl=tmp_weburl+((pubapplication) getApplication()).c_wyx_mpmob_zsewm
							+"?c_lm="+getResources().getString(R.string.name_lm)
							+"&user="+((pubapplication) getApplication()).c_pub_cur_user;
					callopenweb(tmp_weburl,0,0,"","","",0);	
				}
			}
		});
		
		// Hidden here; onResume shows it only while the delegated count parses to more than zero.
		lay_usermain_wttg = (LinearLayout) findViewById(R.id.lay_usermain_wttg);
		txt_usermain_wthint=(TextView) findViewById(R.id.txt_usermain_wthint);
		lay_usermain_wttg.setVisibility(View.GONE);
		lay_usermain_wttg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((pubapplication) getApplication()).readwebuseraddata("18", ((pubapplication) getApplication()).c_pub_cur_user);
				txt_usermain_xjcount.setText(((pubapplication) getApplication()).c_pub_userxj_count);	
				if(((pubapplication) getApplication()).c_pub_userwt_tgzt.equalsIgnoreCase("1"))
					txt_usermain_wthint.setText("当前委托推广剩余展示数 (投放中)");
				else
					txt_usermain_wthint.setText("当前委托推广剩余展示数 (已暂停)");
			}
		});
		
		// Opens RenWuAdd with no login check, unlike most other tiles.
		LinearLayout lay_usermain_rwadd = (LinearLayout) findViewById(R.id.lay_usermain_rwadd);
		lay_usermain_rwadd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent(UserMain.this, RenWuAdd.class);
				startActivity(mainIntent);
			}
		});
	}
	
	/**
	 * Sets c_cur_tg_url first, then offers the share list from send_share_item2; items 0 and 1 go
	 * to readweixin, which uses the index to choose chat or timeline, and item 2 opens the general
	 * share sheet. The array's order must match these indexes.
	 */
	private void readsharepub(){
		String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
		if (tmp_weburl.length() == 0)
			tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		c_cur_tg_url = tmp_weburl + ((pubapplication) getApplication()).c_web_tmp_url;

		MMAlert.showAlert(UserMain.this,
				getString(R.string.send_share), getResources()
						.getStringArray(R.array.send_share_item2), null,
				new MMAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0:
						case 1:
							readweixin(whichButton);
							break;
						case 2:
							readumengshare();
							break;
						default:
							break;
						}
					}
				});
	}
	
	/**
	 * Three guards must pass: the WeChat flag is not "0", the WeChat package is installed, and
	 * c_cur_wyxreturn_flag is 0 (an authorization still pending leaves it at 2). c_pub_wxfxfs_flag
	 * then selects the method: "0" uses the SDK, "1" sends intents straight to WeChat activities,
	 * and any other value copies text to the clipboard.
	 */
	private void readweixin(int whichButton){
		if(((pubapplication) getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("0")){
	    	((pubapplication) getApplication()).showpubToast("暂时不能分享到微信中。");
	    }else{
	    	if(((pubapplication) getApplication()).checkApkExist(UserMain.this
					,"com.tencent.mm")){	//包名，检测设备是否安装微信
	    		if (((pubapplication) getApplication()).c_cur_wyxreturn_flag==0){
		    		String tmp_wxtitle="微任务-兼职赚钱，就来微任务，动动手指帮你赚钱。";
		    		if(((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("0")){
		    			WXWebpageObject webpage = new WXWebpageObject();
		    			webpage.webpageUrl = c_cur_tg_url;

		    			WXMediaMessage msg = new WXMediaMessage(webpage);
		    			msg.title = this.getResources().getString(R.string.app_name);
		    			msg.description = tmp_wxtitle;

		    			// Thumbnail source order: the local avatar, then the remote avatar
		    			// resolved through getImageURI, whose exceptions are ignored and leave an
		    			// empty path, and finally the app icon when decoding gives null.
		    			Bitmap thumb = null;
		    			if(((pubapplication) getApplication()).c_pub_cur_locpic.length()>0)
		    				thumb = ((pubapplication) getApplication()).PicdecodeFile_2(
		    						((pubapplication) getApplication()).c_pub_cur_locpic, 40, 40);
		    			else if(((pubapplication) getApplication()).c_pub_cur_pic.length()>0){
		    				String tmp_pic="";
		    				try {
								tmp_pic = ((pubapplication) getApplication()).getImageURI(((pubapplication) getApplication()).c_pub_cur_pic);
							} catch (Exception e) {}
		    				thumb = ((pubapplication) getApplication()).PicdecodeFile_2(tmp_pic, 40, 40);
		    			}
		    			if (thumb == null)
		    				thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		    			msg.thumbData = ((pubapplication) getApplication()).bmpToByteArray(thumb, true,0,100);

		    			SendMessageToWX.Req req = new SendMessageToWX.Req();
		    			// The transaction tag built from "webpage" lets the SDK reply be matched
		    			// to this request.
		    			req.transaction = ((pubapplication) getApplication()).weixin_buildTransaction("webpage");
		    			req.message = msg;

		    			// Index 0 sends to a chat (WXSceneSession); index 1 posts to the timeline.
		    			if(whichButton==0)
		    				req.scene = SendMessageToWX.Req.WXSceneSession;
		    			else
		    				req.scene = SendMessageToWX.Req.WXSceneTimeline;

		    			weixin_api.sendReq(req);
		    			((pubapplication) getApplication()).progress_wait(UserMain.this
		    					, 2000, R.string.wait_message);
		    		}else if(((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("1")){
		    			((pubapplication) getApplication()).showpubToast("正在调用微信分享，请稍等...");

		    			String tmp_url=c_cur_tg_url;
		    			// A chat accepts plain text, so the title and link are sent as EXTRA_TEXT
		    			// to WeChat's ShareImgUI activity.
		    			if(whichButton==0){
		    				Intent intent = new Intent(Intent.ACTION_SEND);
		    				intent.setType("text/plain");

		    				ComponentName comp = new ComponentName("com.tencent.mm",
		    						"com.tencent.mm.ui.tools.ShareImgUI");
		    				intent.setComponent(comp);
		    				intent.setAction(Intent.ACTION_SEND);
		    				intent.setType("text/plain");
		    				intent.putExtra(Intent.EXTRA_TEXT, tmp_wxtitle+"\n"+tmp_url);

		    				startActivity(intent);
		    			}else{
		    				Intent intent = new Intent(Intent.ACTION_SEND);

		    				// The timeline activity needs an image, so an 80 by 80 avatar, or the
		    				// app icon, is written into MediaStore and its returned content URI is
		    				// passed as EXTRA_STREAM, with the caption in "Kdescription".
		    				Bitmap thumb = null;
		    				if(((pubapplication) getApplication()).c_pub_cur_locpic.length()>0)
		    					thumb = ((pubapplication) getApplication()).PicdecodeFile_2(((pubapplication) getApplication()).c_pub_cur_locpic, 80, 80);
		    				else if(((pubapplication) getApplication()).c_pub_cur_pic.length()>0){
		    					String tmp_pic="";
		    					try {
		    						tmp_pic = ((pubapplication) getApplication()).getImageURI(((pubapplication) getApplication()).c_pub_cur_pic);
		    					} catch (Exception e) {}
		    					thumb = ((pubapplication) getApplication()).PicdecodeFile_2(tmp_pic, 80, 80);
		    				}

		    				String tmp_insuri;
		    				if (thumb != null){
		    					tmp_insuri = MediaStore.Images.Media.insertImage(
		    							getContentResolver(), thumb, null, null);
		    				}else{
		    					tmp_insuri = MediaStore.Images.Media.insertImage(getContentResolver()
		    						, BitmapFactory.decodeResource(getResources(), R.drawable.icon)
		    						, null, null);

		    				}
		    				if (tmp_insuri == null) {
		    					((pubapplication) getApplication()).showpubToast("分享失败");
		    					return;
		    				}
		    				Uri msg_uri = Uri.parse(tmp_insuri);

		    				ComponentName comp = new ComponentName("com.tencent.mm",
		    						"com.tencent.mm.ui.tools.ShareToTimeLineUI");

		    				intent.setComponent(comp);
		    				intent.setAction(Intent.ACTION_SEND);
		    				intent.setType("image/*");
		    				// The two flags are distinct bits, so adding them gives the same value
		    				// as combining them with |.
		    				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION+Intent.FLAG_ACTIVITY_NEW_TASK);
		    				intent.putExtra("Kdescription", tmp_wxtitle+"\n"+tmp_url);
		    				intent.putExtra(Intent.EXTRA_STREAM, msg_uri);

		    				startActivity(intent);
		    			}
		    		}else{
		    			// Fallback mode: the title and link are copied, a dialog lists the manual
		    			// steps, and its positive button launches WeChat's LauncherUI in a new
		    			// task; the negative button only closes the dialog.
		    			ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		    			clip.setText(tmp_wxtitle+"\n\n"+c_cur_tg_url);
		    			Dialog dialog = new AlertDialog.Builder(UserMain.this)
		    			.setTitle("复制分享")
		    			.setMessage("1、复制内容及网址(已复制到剪切板中)\n"
		    					+"2、点击打开微信(找到某好友或打开朋友圈发布)\n"
		    					+"3、将复制的内容粘贴并发布即可" )

		    			.setPositiveButton("打开微信",new DialogInterface.OnClickListener(){						
		    				public void onClick(DialogInterface dialog, int which) {
		    					Intent intent=new Intent();  
		    					ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");  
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
		    			})
		    			.create();
		    			dialog.show();
		    		}
	    		}else
	    			((pubapplication) getApplication()).showpubToast("当前微信还在处理中，请稍后再转发分享！");
	    	}else{
				((pubapplication) getApplication()).showpubToast("您还没有安装微信，无法邀请好友！");			
			}
    	}
	}
	
	/**
	 * The text is ixvevio_apptext, a fixed label and the share link; the image is always the app
	 * icon, and the sheet offers four platforms with one listener for all results.
	 */
	private void readumengshare(){ 
		String tmp_title=getResources().getString(R.string.ixvevio_apptext)+"查看地址："+c_cur_tg_url;
		String tmp_url=c_cur_tg_url;
		UMImage urlImage = new UMImage(UserMain.this
				, BitmapFactory.decodeResource(getResources(), R.drawable.icon));

		new ShareAction(UserMain.this)
				.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ
						, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN)
				.withMedia(urlImage).withText(tmp_title).withTitle(tmp_title).withTargetUrl(tmp_url)
				.setListenerList(umShareListener, umShareListener).open();
	}
	
	/**
	 * Only reports the outcome as a toast; it keeps no state.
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
	
	/**
	 * Fetches the profile for tmp_user as XML, copies every field into the application object and
	 * saves it locally with UpdateSQLUser. c_ac is the MD5 of a salt plus GetNowDate(1), and that
	 * same date is sent as c_acdate so the two match. Any network, parse or missing-tag failure is
	 * thrown to the caller.
	 */
	private void readuserlogindata(String tmp_lb, String tmp_sort, String tmp_user, String tmp_pass) throws Exception{
		String c_ac = MD5.lowMD5("YOUR_PUBDATA_SALT"+((pubapplication) getApplication()).GetNowDate(1));
		String md5_pass=MD5.lowMD5(tmp_pass);
		
		String tmp_weburl =((pubapplication) getApplication()).c_cur_user_domain;
		if (tmp_weburl.length()==0)
			tmp_weburl=((pubapplication) getApplication()).c_pub_webdomain_m;
		
		String xml = pubfunc.getContent(tmp_weburl + ((pubapplication) getApplication()).c_read_pubxml_url
					+ "?c_lb=" + tmp_lb
					+ "&c_sort=" + tmp_sort
					+ "&c_uid=" + tmp_user
					+ "&c_pass=" + md5_pass
					+ "&c_ac=" + c_ac+ "&c_acdate="+((pubapplication) getApplication()).GetNowDate(1)
					,"utf-8",6);
		
		// pubfunc.getContent reports failure with the text "http_error_400"; in that case nothing
		// is parsed and no field changes.
		if (!xml.equalsIgnoreCase("http_error_400")) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//禁止DTD和外部实体
			try {
				// Refusing DOCTYPE declarations blocks DTDs and external entities; a parser that
				// lacks this feature throws, which is ignored, and entity expansion is also turned
				// off on the next line.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception e) {}
			dbf.setExpandEntityReferences(false);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
			Document doc = builder.parse(xmlss);
			Element root = doc.getDocumentElement();
			// An error value of 0 means success. Every tag read below must exist and hold text: a
			// missing tag makes item(0) null and an empty one makes getFirstChild null, and both
			// throw, so nothing is stored.
			if (Integer.parseInt(root.getElementsByTagName("error").item(0).getFirstChild().getNodeValue())==0) {
				String data_name=root.getElementsByTagName("name").item(0).getFirstChild().getNodeValue();
				String data_areano=root.getElementsByTagName("areano").item(0).getFirstChild().getNodeValue();
				String data_areaname=root.getElementsByTagName("areaname").item(0).getFirstChild().getNodeValue();
				String data_userpic=root.getElementsByTagName("userpic").item(0).getFirstChild().getNodeValue();
				String data_usersex=root.getElementsByTagName("usersex").item(0).getFirstChild().getNodeValue();
				String data_userage=root.getElementsByTagName("userage").item(0).getFirstChild().getNodeValue();
				String data_email=root.getElementsByTagName("email").item(0).getFirstChild().getNodeValue();
				String data_rsgy=root.getElementsByTagName("rsgy").item(0).getFirstChild().getNodeValue();
				String data_walkkm=root.getElementsByTagName("userkm").item(0).getFirstChild().getNodeValue();
				
				String data_compname=root.getElementsByTagName("c_compname").item(0).getFirstChild().getNodeValue();
				String data_add=root.getElementsByTagName("c_add").item(0).getFirstChild().getNodeValue();
				String data_xueli=root.getElementsByTagName("c_xueli").item(0).getFirstChild().getNodeValue();
				String data_job=root.getElementsByTagName("c_job").item(0).getFirstChild().getNodeValue();
				String data_mob=root.getElementsByTagName("c_mob").item(0).getFirstChild().getNodeValue();
				String data_qq=root.getElementsByTagName("c_qq").item(0).getFirstChild().getNodeValue();
				String data_yahoo=root.getElementsByTagName("c_yahoo").item(0).getFirstChild().getNodeValue();
				String data_wymb=root.getElementsByTagName("userwymb").item(0).getFirstChild().getNodeValue();
				String data_wxopenid = root.getElementsByTagName("c_openid").item(0).getFirstChild().getNodeValue();
				String data_wxunionid = root.getElementsByTagName("c_unionid").item(0).getFirstChild().getNodeValue();
				String data_uservip = root.getElementsByTagName("c_vip").item(0).getFirstChild().getNodeValue();
				
				// The server sends "0" for an empty value; these checks turn it back into an empty
				// string. Sex, age, km, wymb and vip are kept as sent.
				if(data_name.equalsIgnoreCase("0"))
					data_name="";
				if(data_areano.equalsIgnoreCase("0"))
					data_areano="";
				if(data_areaname.equalsIgnoreCase("0"))
					data_areaname="";
				if(data_userpic.equalsIgnoreCase("0"))
					data_userpic="";
				if(data_email.equalsIgnoreCase("0"))
					data_email="";
				if(data_rsgy.equalsIgnoreCase("0"))
					data_rsgy="";
				if(data_compname.equalsIgnoreCase("0"))
					data_compname="";
				if(data_add.equalsIgnoreCase("0"))
					data_add="";
				if(data_xueli.equalsIgnoreCase("0"))
					data_xueli="";
				if(data_job.equalsIgnoreCase("0"))
					data_job="";
				if(data_mob.equalsIgnoreCase("0"))
					data_mob="";
				if(data_qq.equalsIgnoreCase("0"))
					data_qq="";
				if(data_yahoo.equalsIgnoreCase("0"))
					data_yahoo="";
				
				if(data_wxopenid.equalsIgnoreCase("0")){
					data_wxopenid="";
				}
				if(data_wxunionid.equalsIgnoreCase("0")){
					data_wxunionid="";
				}
				
				// The WeChat id is the text after "1:" in c_yahoo, up to the next ";" if there is
				// one: "2:ab;1:wx9;3:q" gives "wx9", and a value without "1:" gives an empty id.
				String data_wxid="";		//从c_yahoo字段中取微信号
				if(data_yahoo.indexOf("1:")>=0){
					data_wxid=data_yahoo.substring(data_yahoo.indexOf("1:")+2);
					if (data_wxid.indexOf(";")>=0)
						data_wxid=data_wxid.substring(0,data_wxid.indexOf(";"));
				}
				
				String data_like=root.getElementsByTagName("c_like").item(0).getFirstChild().getNodeValue();
				String data_describ=root.getElementsByTagName("c_describ").item(0).getFirstChild().getNodeValue();
				String data_http=root.getElementsByTagName("c_chinhttp").item(0).getFirstChild().getNodeValue();
				if(data_http.equalsIgnoreCase("0"))
					data_http="";
				
				// A one-character picture value, including one left over after the "0" check,
				// counts as no picture; otherwise getImageURI supplies the local cached path,
				// which stays empty if it throws.
				String data_uesrlocpic="";
				if(data_userpic.length()==1)
					data_userpic="";
				else
					try {
						data_uesrlocpic = ((pubapplication) getApplication()).getImageURI(data_userpic);
					} catch (Exception e) {}
				// The template picture URL is built from the fixed web domain, "/img/blog/top_"
				// and the wymb value; if getImageURI fails the remote URL is kept. The fields set
				// below are read by onResume, and the mobile number passed to UpdateSQLUser is
				// read back from the field just set.
				String data_wymblocpic = ((pubapplication) getApplication()).c_pub_webdomain_m+"/img/blog/top_"+data_wymb+".jpg";
				try {
					data_wymblocpic = ((pubapplication) getApplication()).getImageURI(data_wymblocpic);
				} catch (Exception e) {}
				
				((pubapplication) getApplication()).c_pub_cur_user=tmp_user;
				((pubapplication) getApplication()).c_pub_cur_name=data_name;
				((pubapplication) getApplication()).c_pub_cur_pic=data_userpic;
				((pubapplication) getApplication()).c_pub_cur_locpic=data_uesrlocpic;
				((pubapplication) getApplication()).c_pub_cur_sex=data_usersex;
				((pubapplication) getApplication()).c_pub_cur_age=data_userage;
				((pubapplication) getApplication()).c_pub_cur_area=data_areano;
				((pubapplication) getApplication()).c_pub_cur_areaname=data_areaname;
				((pubapplication) getApplication()).c_pub_cur_walkkm=data_walkkm;
				((pubapplication) getApplication()).c_pub_cur_rsgy=data_rsgy;
				((pubapplication) getApplication()).c_pub_cur_mob=data_mob;
				((pubapplication) getApplication()).c_pub_cur_email=data_email;
				((pubapplication) getApplication()).c_pub_cur_wxid=data_wxid;
				((pubapplication) getApplication()).c_pub_cur_qqid=data_qq;
				((pubapplication) getApplication()).c_pub_cur_compname=data_compname;
				((pubapplication) getApplication()).c_pub_cur_address=data_add;
				((pubapplication) getApplication()).c_pub_cur_xueli=data_xueli;
				((pubapplication) getApplication()).c_pub_cur_job=data_job;
				((pubapplication) getApplication()).c_pub_cur_like=data_like;
				((pubapplication) getApplication()).c_pub_cur_desc=data_describ;
				((pubapplication) getApplication()).c_pub_cur_http=data_http;
				((pubapplication) getApplication()).c_pub_cur_wymb=data_wymb;
				((pubapplication) getApplication()).c_pub_cur_wymbpic=data_wymblocpic;
				((pubapplication) getApplication()).c_pub_cur_wxopenid=data_wxopenid;
				((pubapplication) getApplication()).c_pub_cur_wxunionid=data_wxunionid;
				((pubapplication) getApplication()).c_pub_cur_uservip=data_uservip;
				
				((pubapplication) getApplication()).UpdateSQLUser(tmp_user
						, ((pubapplication) getApplication()).c_pub_cur_mob, ""
						, data_name, tmp_pass
						, data_userpic, data_uesrlocpic, data_usersex
						, data_userage, data_areano, data_areaname
						, data_email, data_rsgy, data_walkkm
						, 1, 1, "", "", "", ""
						, data_xueli, data_job, data_wxid, data_qq, data_like
						, data_describ, data_http, data_wymb, data_wymblocpic
						, data_compname, data_add, ""
						, data_wxopenid, data_wxunionid, data_uservip);
			}
		}
	}
	
	/**
	 * Posts the user's name and wymb value with c_model "2" and a fixed key. The reply must be a
	 * number, and any non-zero value counts as success; a network error shows net_loaderror, and a
	 * non-numeric reply throws and is reported as a failure.
	 */
	private void saveusermymbdata(String tmp_user,String tmp_username,String tmp_mymb){
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_model", "2");
			map.put("cuserno", tmp_user);
			map.put("cName", tmp_username);
			map.put("cwymb", tmp_mymb);
			map.put("c_ac", "YOUR_UPDATE_USER_KEY");		
			//提交
			String tmp_weburl =((pubapplication) getApplication()).c_pub_cur_webmain_m;
			if (tmp_weburl.length()==0)
				tmp_weburl=((pubapplication) getApplication()).c_pub_webdomain_m;
			String returnid = pubfunc.sendPostRequest(tmp_weburl
					+ ((pubapplication) getApplication()).c_update_user_url, map, "utf-8",6);
			if(returnid.equalsIgnoreCase("http_error_400"))
				((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
			else{
				if(Float.parseFloat(returnid)!=0){	          
					((pubapplication) getApplication()).showpubToast("设置成功！");
				}else{
					((pubapplication) getApplication()).showpubToast("对不起，设置失败！");
				}
			}
        } catch (Exception e) {
        	((pubapplication) getApplication()).showpubToast("对不起，设置失败！");
        }
	}

	/**
	 * Requires a known area number; the page title uses the name that readmorecitytoone returns
	 * for mode 2, falling back to the full area name, and the page opens with sharing on and the
	 * forecast text as its share content.
	 */
	private void readcurcityweather(){
		if(((pubapplication) getApplication()).c_pub_cur_area.length()>0){
			String w_url=((pubapplication) getApplication()).c_pub_gl_domainau
					+"/city/weather.asp?areano="+((pubapplication) getApplication()).c_pub_cur_area;
			String w_name=((pubapplication) getApplication()).readmorecitytoone(((pubapplication) getApplication()).c_pub_cur_areaname, 2);
			if(w_name.length()==0)
				w_name=((pubapplication) getApplication()).c_pub_cur_areaname;
			callopenweb(w_url,0,1,w_url,w_name+"7天天气预报",w_name+"最近一周天气预报、生活指数、穿衣指数..."
					,0);
		}else{
			((pubapplication) getApplication()).showpubToast("无法定位当前城市，不能查看一周天气！");
		}
	}

	/**
	 * Carries the same extras as callopenwebtwo except that c_share is 1, and it does not show the
	 * overlay.
	 */
	private void openwebmain(String tmp_url) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			Intent intent = new Intent();
			intent.setClass(UserMain.this, coopwebmain.class);
			Bundle bundle = new Bundle();
			bundle.putString("c_cur_url", tmp_url);
			bundle.putString("c_cur_user", "");
			bundle.putString("c_cur_username", "");
			bundle.putString("c_cur_userpic", "");
			bundle.putString("c_cur_usersex", "");
			bundle.putString("c_cur_area", "");
			bundle.putString("c_cur_areaname", "");
			bundle.putString("c_cur_wzgrade", "0");
			bundle.putInt("c_share", 1);
			bundle.putString("c_share_pic", "");
			bundle.putInt("c_share_sort", 0);
			bundle.putInt("c_share_ms", 0);

			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}

	/**
	 * tmp_z becomes c_zoom, tmp_s becomes c_share and the three strings describe the share; tmp_fh
	 * 1 starts the page for a result with RETURN_PAY_CODE, any other value starts it plainly.
	 * Without network only a toast is shown.
	 */
	private void callopenweb(String c_url, int tmp_z, int tmp_s,
                             String tmp_s_url, String tmp_s_name, String tmp_s_text, int tmp_fh) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(UserMain.this,webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom",tmp_z);
			bundle.putInt("c_share",tmp_s);
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_share_url",tmp_s_url);
			bundle.putString("c_share_name",tmp_s_name);
			bundle.putString("c_share_text",tmp_s_text);

			intent.putExtras(bundle);
			if(tmp_fh==1)
				startActivityForResult(intent, RETURN_PAY_CODE);
			else
				startActivity(intent);
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}
	
	/**
	 * Opens coopwebmain with sharing off and every user extra empty, so the page gets the user
	 * only through its URL; the overlay blocks repeat taps for one second.
	 */
	private void callopenwebtwo(String c_url){
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(UserMain.this,coopwebmain.class);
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
			bundle.putString("c_share_pic","");
			bundle.putInt("c_share_sort", 0);
			bundle.putInt("c_share_ms",0);

			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}
	
	/**
	 * Runs one request on a new thread and posts a message whose what equals tmp_lb to
	 * load_handler; tmp_load 1 also shows the overlay. Without network only a toast is shown and
	 * no thread starts.
	 */
	private void load_Thread(final int tmp_lb,final int tmp_load){
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			cur_tmp_returnxml="";
			if(tmp_load==1)
				closeloadshowpar(true);
			Thread t = new Thread(new Runnable() {
				public void run() {
					// prepare lets code called on this worker create Handlers or Toasts; after the
					// result is sent, the Looper is quit and the thread ends.
					Looper.prepare();  											//初始化Looper
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					switch (tmp_lb) {		
					case 1:
						saveusermymbdata(((pubapplication) getApplication()).c_pub_cur_user, ((pubapplication) getApplication()).c_pub_cur_name, ((pubapplication) getApplication()).c_pub_cur_wymb);
						break;
					// The refresh leaves its result in application fields such as
					// c_pub_user_zxfalg, which the handler reads; the bundle holds whatever
					// cur_tmp_returnxml contains at that moment.
					case 3:
						((pubapplication) getApplication()).readwebuseraddata("18"
								, ((pubapplication) getApplication()).c_pub_cur_user);
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						break;	
					case 20:									//自定义设置
						// An empty reply is retried once; a second empty reply is still passed on.
						cur_tmp_returnxml=((pubapplication) getApplication()).readwebauyousetdata();
						if(cur_tmp_returnxml.length()<1)
							cur_tmp_returnxml=((pubapplication) getApplication()).readwebauyousetdata();
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						break;						
					default:
						break;
					}
					// Messages whose what has no case here are still sent, carrying no data.
					load_handler.sendMessage(msg);		    // 向Handler发送消息,更新UI
					Looper.myLooper().quit();  											//结束Looper
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}
	
	/**
	 * Created during construction on the main thread, so handleMessage runs there and can touch
	 * views even though the requests ran on worker threads.
	 */
	private Handler load_handler = new Handler() {
		// 处理后台线程与UI间通讯
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				closeloadshowpar(false);
				break;
			case 3:
				// A server flag of "1" signs the user out.
				if(((pubapplication) getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")){
					((pubapplication) getApplication()).userlogout();
				}
				break;
			// Sent by onResume once a WeChat authorization has returned with a unionid.
			case 11:
				((pubapplication) getApplication()).showpubDialog(UserMain.this, "提示"
						, "微信授权绑定成功！请在微信中关注“微营销名片”公众号：demo_account，" +
						"点击个人中心进入即可完成全部绑定。");
				break;
			case 20:								//自定义设置----------------------
				String tmp_xml_aa=msg.getData().getString("msg_a");
				// readwebauyousetdatatoxml stores the parsed settings in application fields and
				// returns "@error@" on failure (c_cur_auyouset goes back to 0 so onResume
				// retries), an empty string when no update is pending, or the update text.
				tmp_xml_aa=((pubapplication) getApplication()).readwebauyousetdatatoxml(tmp_xml_aa);
				if (tmp_xml_aa.equalsIgnoreCase("@error@")) {
					((pubapplication) getApplication()).c_cur_auyouset=0;
				}else{

					// The notice tile appears only when c_cur_tz_flag is not "0" and a picture
					// longer than one character is set.
					if(!((pubapplication) getApplication()).c_cur_tz_flag.equalsIgnoreCase("0")){
						if(((pubapplication) getApplication()).c_cur_tz_pic.length()>1){
							ImageManager2.from(UserMain.this).displayImage(img_usermain_tzpic,
									((pubapplication) getApplication()).c_cur_tz_pic, -1, 0, 0, 1, 0);
							lay_usermain_tz.setVisibility(View.VISIBLE);	
						}
					}
					
					if(tmp_xml_aa.length()>0){
						// Update mode "1" is changed to "2" without a prompt, mode "2" never
						// prompts, and any other mode opens the download prompt; the update hint
						// icon is shown in all three cases.
						if(((pubapplication) getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")){		
							((pubapplication) getApplication()).c_pub_App_updatemode="2";
						}
						else if(((pubapplication) getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2")){
						}else{
							apkupdatedownhint(tmp_xml_aa,((pubapplication) getApplication()).c_pub_App_updatemode);
						}
						img_usermain_uphint.setVisibility(View.VISIBLE);
					}

					// The earn panel and its footer label need both "|ym|" and "|rw|", while the
					// publish panel needs only "|my|".
					if(((pubapplication) getApplication()).c_cur_dhcd_flag.indexOf("|ym|")>=0
						&& ((pubapplication) getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>=0){
						alay_usermain_zqrw.setVisibility(View.VISIBLE);
						txt_usermain_foot_rw.setText(getResources().getString(R.string.nav_main_rwa));
					}

					if(((pubapplication) getApplication()).c_cur_dhcd_flag.indexOf("|my|")>=0){
						alay_usermain_fbrw.setVisibility(View.VISIBLE);
					}

					// Both partner tiles are set explicitly either way, so a later settings reply
					// can hide a tile again.
					if(((pubapplication) getApplication()).c_cur_adcoop.indexOf("2")>=0){
						lay_usermain_ymcoop.setVisibility(View.VISIBLE);
					}else{
						lay_usermain_ymcoop.setVisibility(View.GONE);
					}
					if(((pubapplication) getApplication()).c_cur_adcoop.indexOf("3")>=0){
						lay_usermain_dwjcoop.setVisibility(View.VISIBLE);
					}else{
						lay_usermain_dwjcoop.setVisibility(View.GONE);
					}

				}

				// Registers the lowercased user id as a push alias of type "ixvevio_wrw" only when
				// signed in and not yet registered; a successful callback sets c_pub_cur_xxtsflag
				// and saves it, so later passes skip this step.
				if(((pubapplication) getApplication()).c_pub_cur_user.length()>0
						&& !((pubapplication) getApplication()).c_pub_cur_xxtsflag.equalsIgnoreCase("1")){
					//设置友盟推送别名
					pubapplication.mPushAgent.addAlias(((pubapplication) getApplication())
							.c_pub_cur_user.toLowerCase(),"ixvevio_wrw", new
							UTrack.ICallBack() {
						@Override
						public void onMessage(boolean isSuccess, String message) {
							if (isSuccess) {
								((pubapplication) getApplication()).c_pub_cur_xxtsflag="1";
								((pubapplication) getApplication()).UpdateSQLUserXXTS(((pubapplication) getApplication())
										.c_pub_cur_user.toLowerCase(),"1");
							}
						}
					});
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * true shows the overlay at once; false hides it after 1000 ms on a Handler of the calling
	 * thread's looper, so a quick second tap during a screen change lands on the overlay.
	 */
	private void closeloadshowpar(boolean b_flag){
		if(b_flag){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
			new Handler().postDelayed(new Runnable(){		//关闭等待，不重复点击
				public void run(){
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}
	
	//------apk更新提示------------------------
	private void apkupdatedownhint(String tmp_text,String tmp_mode){
		// Each call makes and registers a new receiver for the custom download action, then asks
		// apk_updatedown to start the download with the text and mode; from API 33 the receiver is
		// registered as not exported, so only this app's broadcasts reach it.
		down_receiver = new Receiver_DownAPK();
		IntentFilter filter = new IntentFilter();
		//只有持有相同的action的接受者才能接收此广播 
		filter.addAction("android.intent.action.auyoubaikedown");
		//注册广播   
		if (Build.VERSION.SDK_INT >= 33)
			this.registerReceiver(down_receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			this.registerReceiver(down_receiver, filter);
		((pubapplication) getApplication()).apk_updatedown(UserMain.this,tmp_text,tmp_mode);
	}
	
	//-----apk安装更新到本机------------------------
	public void apk_update(){
		// Installs the downloaded file at PIC_TEMP_PATH plus down_file by handing a file URI with
		// the package-archive MIME type to the system installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);  
		intent.setDataAndType(Uri.fromFile(new File(((pubapplication) getApplication()).PIC_TEMP_PATH
				+((pubapplication) getApplication()).down_file))
	       		, "application/vnd.android.package-archive");  
		startActivity(intent);

	}
	
	//广播接收器接收apk下载状态
	public class Receiver_DownAPK extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        	String tmp_sort=intent.getStringExtra("c_send_sort");
        	String tmp_text=intent.getStringExtra("c_send_text");
        	
        	if(tmp_sort.equals("1")){		//提示下载
        		if(((pubapplication) getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")){
    				((pubapplication) getApplication()).c_pub_App_updatemode="2";
    			}
    			else if(((pubapplication) getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2")){
    			}else{
    				apkupdatedownhint(tmp_text,((pubapplication) getApplication()).c_pub_App_updatemode);
    			}
        	}else if(tmp_sort.equals("2")){		//下载完成，开始安装
        		apk_update();
        	}
        }
    }
	
	/**
	 * A RESULT_OK from a page opened with RETURN_PAY_CODE refreshes the ad data; every result is
	 * also forwarded to UMShareAPI, which receives results from the screens its share sheet opens.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RETURN_PAY_CODE:
			if (resultCode == RESULT_OK) {
				((pubapplication) getApplication()).readwebuseraddata("18", ((pubapplication) getApplication()).c_pub_cur_user);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	// 释放资源
	protected void onDestroy() {
		// Clears the avatar background and drops the view reference before recycling the bitmap,
		// so nothing still draws it once it is recycled.
		if (img_userlogo != null) {
			img_userlogo.setBackgroundDrawable(null);
			img_userlogo = null;
		}
		if(mBitmap!= null && !mBitmap.isRecycled()){ 
			mBitmap.recycle(); 
			mBitmap = null;
		    System.gc();
		}
		tExit.cancel();
		isExit = false;
		super.onDestroy();
	}
	
	@Override 
	protected void onPause() { 
		super.onPause(); 

		// MobclickAgent.onPause is paired with the onResume call below to close this screen's
		// analytics session.
		MobclickAgent.onPause(this);
	} 

	@Override
	protected void onResume() {
		// Re-applied because TOP_SHOW_HEIGHT is static and shared with other screens.
		PullRefreshLayout.TOP_SHOW_HEIGHT =
			this.getResources().getDimensionPixelSize(R.dimen.photo_thum_120);

		if(((pubapplication) getApplication()).c_pub_cur_webmain_m.length()==0)
			((pubapplication) getApplication()).readpingwebserver();
	    
		// Starts the background ad-data refresh whenever no ad settings are loaded; for a
		// signed-in user the synchronous refresh below can run in the same pass.
		if(((pubapplication) getApplication()).c_cur_useradset==0){
	    	load_Thread(3,0);		//读取系统需要设置
	    }
		
		if(((pubapplication) getApplication()).c_cur_auyouset==0){
	    	((pubapplication) getApplication()).c_cur_auyouset=1;
	    	load_Thread(20,0);				//读取自定义设置
	    }
		
		// Signed out: the share icon, a sign-up button and the global totals are shown, and the
		// delegated-promotion row stays hidden.
		txt_usermain_userid.setText("帐号："+((pubapplication) getApplication()).c_pub_cur_user);
		if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){
			img_m_usermain_set.setImageResource(R.drawable.nav_share);
			btn_usermain_reg.setText("注册登录");
			btn_usermain_reg.setVisibility(View.VISIBLE);
			txt_usermain_user.setText(((pubapplication) getApplication()).c_pub_cur_name);
			txt_usermain_xjcount.setText(((pubapplication) getApplication()).c_pub_userxj_count);
			txt_usermain_wtcount.setText(((pubapplication) getApplication()).c_pub_userwt_count);
			lay_usermain_wttg.setVisibility(View.GONE);
			txt_usermain_sumnum.setText("总人数："+((pubapplication) getApplication()).c_pub_userxx_sumnum+"人");
			txt_usermain_sumzj.setText("产现金："+((pubapplication) getApplication()).c_pub_userxx_sumzj+"元");
		}else{
			// With no ad settings loaded, the data is refreshed synchronously; a server sign-out
			// flag of "1" logs the user out, and the login screen opens only if userlogout returns
			// true.
			if(((pubapplication) getApplication()).isNetworkAvailable()){
				if(((pubapplication) getApplication()).c_cur_useradset==0){
					((pubapplication) getApplication()).readwebuseraddata("18"
							, ((pubapplication) getApplication()).c_pub_cur_user);
					if(((pubapplication) getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")){
						boolean tmp_return = ((pubapplication) getApplication()).userlogout();
						if (tmp_return) {
							Intent mainIntent = new Intent();
							mainIntent.setClass(UserMain.this, UserLogin.class);
							startActivity(mainIntent);
						}
					}
				}
				
				// The full profile is reloaded only when c_pub_cur_readuserdata is 0 and the
				// stored km value is still "0"; any failure is ignored so the screen still shows
				// the cached values.
				if(((pubapplication) getApplication()).c_pub_cur_readuserdata==0
						&& ((pubapplication) getApplication()).c_pub_cur_walkkm.equalsIgnoreCase("0")){
					try {
						readuserlogindata("0","2",
								((pubapplication) getApplication()).c_pub_cur_user,"");
					} catch (Exception e) {}
				}
			}
			
			img_m_usermain_set.setImageResource(R.drawable.btn_set_selector);
			// Signed in, the same button becomes the WeChat bind button, hidden under the same
			// rule as in onCreate.
			btn_usermain_reg.setText("绑定微信");
			if(((pubapplication) getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("0")
					|| ((pubapplication) getApplication()).c_pub_cur_wxopenid.length()>0
					|| ((pubapplication) getApplication()).c_pub_cur_wxunionid.length()>0){
				btn_usermain_reg.setVisibility(View.GONE);
			}
			
			if(((pubapplication) getApplication()).c_pub_cur_locpic.length()>1)
				ImageManager2.from(UserMain.this).displayImage(img_userlogo, 
						((pubapplication) getApplication()).c_pub_cur_locpic, R.drawable.no_person_c
						, 120, 120, 0, 2);
			else if(((pubapplication) getApplication()).c_pub_cur_pic.length()>1)
				ImageManager2.from(UserMain.this).displayImage(img_userlogo, 
						((pubapplication) getApplication()).c_pub_cur_pic, R.drawable.no_person_c
						, 120, 120, 0, 2);
			txt_usermain_user.setText(((pubapplication) getApplication()).c_pub_cur_name);
			txt_usermain_xjcount.setText(((pubapplication) getApplication()).c_pub_userxj_count);
			txt_usermain_wtcount.setText(((pubapplication) getApplication()).c_pub_userwt_count);
			
			if(((pubapplication) getApplication()).c_pub_userwt_tgzt.equalsIgnoreCase("1"))
				txt_usermain_wthint.setText("当前委托推广剩余展示数 (投放中)");
			else
				txt_usermain_wthint.setText("当前委托推广剩余展示数 (已暂停)");
			
			// c_pub_userwt_count must be a numeric string, or Float.valueOf throws here: "12"
			// shows the row and "0.00" hides it.
			if(Float.valueOf(((pubapplication) getApplication()).c_pub_userwt_count)>0)
				lay_usermain_wttg.setVisibility(View.VISIBLE);
			else
				lay_usermain_wttg.setVisibility(View.GONE);
			
			txt_usermain_sumnum.setText("总人数："+((pubapplication) getApplication()).c_pub_userxx_sumnum+"人");
			txt_usermain_sumzj.setText("产现金："+((pubapplication) getApplication()).c_pub_userxx_sumzj+"元");
			
			// One-shot request: the flag is cleared before load_Thread(1,1) starts, which shows
			// the overlay and posts a message with what 1.
			if(((pubapplication) getApplication()).c_pub_cur_wymbflag.equalsIgnoreCase("1")){
				((pubapplication) getApplication()).c_pub_cur_wymbflag="0";
				load_Thread(1,1);
			}
			//会员等级
			if(((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")
					|| ((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")){
				txt_usermain_hyhint.setText("VIP会员");
				img_username_hypic.setImageResource(R.drawable.icon_rz);
			}else{
				txt_usermain_hyhint.setText("免费会员");
				img_username_hypic.setImageResource(R.drawable.yiwen_normal);
			}
		}

		//微信授权返回
		if (((pubapplication) getApplication()).c_cur_wyxreturn_flag==2 && ((pubapplication) getApplication()).c_tmp_login_unionid.length()>0){
			((pubapplication) getApplication()).c_cur_wyxreturn_flag=0;
			// Reached only after btn_usermain_reg set the flag to 2 and the authorization produced
			// a unionid; clearing the flag stops a repeat on the next resume, and case 11 shows
			// the binding dialog.
			btn_usermain_reg.setVisibility(View.GONE);
			Message msg = new Message();
			msg.what = 11;
			load_handler.sendMessage(msg);
		}

		super.onResume();

		MobclickAgent.onResume(this);
	}
	
	/**
	 * java.util.Timer runs the task on its own thread, so the task only changes the two static
	 * flags and never touches views.
	 */
	Timer tExit = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = true;
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// First back press: set isExit, show the quit hint and schedule the reset after 2000 ms. A
		// second press while isExit is true finishes this screen and calls exitmain. The method
		// returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (!isExit) {
				isExit = true;
				((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.quit_message));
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
	
	//下拉刷新
	
	private boolean mInLoading = false;
	
	/**
	 * Message codes used only by pull_mHandler; the request codes of load_handler are a separate
	 * set.
	 */
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;
	
	/**
	 * Acts only while a pull load is running: it clears the flag, lets the action view stop being
	 * held, and hides it.
	 */
	private void pull_dataloaded(){
		if (mInLoading) {
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
		}
	}
	
	@Override
	public void onShow() {
	}
	@Override
	public void onHide() {
	}

	@Override
	public void onPullIn() {
	}
	@Override
	public void onPullOut() {
	}
	
	/**
	 * Called when the pulled header snaps to the top; mInLoading stops a second snap from starting
	 * another cycle, and the cycle only waits 100 ms before pull_dataloaded hides the header.
	 */
	@Override
	public void onSnapToTop() {
		if (!mInLoading) {
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);
			pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	}
	
	private Handler pull_mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_LOADING:
				// MSG_LOADING schedules MSG_LOADED 100 ms later on this same handler, which then
				// ends the cycle.
				sendEmptyMessageDelayed(MSG_LOADED, 100);
				break;
			case MSG_LOADED:
				pull_dataloaded();
			default:
				break;
			}
		}
	};
    
}

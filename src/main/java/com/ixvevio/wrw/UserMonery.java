/*
 * Shows the logged-in user's earnings screen: the cash balance, downline head counts and
 * commission totals for five levels, all read from fields on the pubapplication object, plus a set
 * of entries whose visibility depends on pipe-delimited tokens in c_cur_dhcd_flag. onCreate sends
 * the user to the login screen when no user is set, then onInit builds every view and click
 * handler. Most handlers build a URL from a domain (falling back to c_pub_webdomain_m when it is
 * empty), a path and the user id, then hand it to callopenweb or callopenwebtwo. Both show a
 * loading overlay while they start a web activity. The share icon fills the c_cur_cs_* fields
 * before readsharefun sends them to WeChat or Umeng sharing. The balance label is refreshed in
 * onResume and after the withdrawal page returns OK, and the back key exits only on a second press
 * within two seconds.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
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

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements both pull interfaces so that PullRefreshLayout calls back into onSnapToTop and the
 * empty show/hide hooks below.
 */
public class UserMonery  extends Activity implements PullRefreshLayout.OnPullListener,PullRefreshLayout.OnPullStateListener
{
	/**
	 * Share title, description and URL. The share icon's click handler sets them just before
	 * readsharefun, and readumengshare and readweixin read them; they stay empty until that icon
	 * is tapped.
	 */
	String c_cur_cs_title = "";
	String c_cur_cs_desc = "";
	String c_cur_cs_url = "";
	/**
	 * Full-screen loading overlay, inflated in onInit and toggled only by closeloadshowpar; it is
	 * null until onInit runs.
	 */
	private View loadshowFramelayout = null;
	/**
	 * Request code used when callopenweb is asked for a result; onActivityResult matches on it to
	 * refresh the balance.
	 */
	private final int RETURN_PAY_CODE = 2000;
	TextView txt_usermonery_stcshint,txt_usermonery_mpdyhint,txt_usermonery_xjcount;
	ListMasterAdapter adapter;
	ListView mListView;
	
	private PullRefreshLayout mPullLayout;
	private TextView mActionText, mTimeText;
	/**
	 * True while a simulated pull-refresh load is running; onSnapToTop sets it and pull_dataloaded
	 * clears it, so one pull cannot start a second load.
	 */
	private boolean mInLoading = false;
	/**
	 * Message codes for pull_mHandler: MSG_LOADING starts the delay and MSG_LOADED finishes the
	 * refresh.
	 */
	private final static int MSG_LOADING = 1;
	private final static int MSG_LOADED = 2;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		// requestWindowFeature has to run before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermonery);  
		pubapplication.getInstance().addActivity(this);//在此记录开启的Activity，以备后用。
		// On API 11 and above, main-thread disk and network access are only logged, but a leaked
		// SQLite object kills the process because of penaltyDeath.
		if (Build.VERSION.SDK_INT > 10)
		{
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
		//当前登录为空时，转到用户登录页面
		if(((pubapplication)getApplication()).c_pub_cur_user.length()==0)
		{
			// finish() only schedules the close and there is no return here, so onInit below still
			// runs for this instance.
			Intent mainIntent = new Intent();  
			mainIntent.setClass(UserMonery.this,UserLogin.class);
			UserMonery.this.startActivity(mainIntent);
			UserMonery.this.finish();
		}
		onInit();
    }
	
	private void onInit()
	{
		//如果使用微信分享及登录时，需要先在此初始化
		weixin_api = WXAPIFactory.createWXAPI(UserMonery.this,"YOUR_WEIXIN_APP_ID");
		// The overlay is added full size to the root RelativeLayout after the other children, so
		// it draws on top of them; it starts GONE and appears only while a web page is being
		// opened.
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
    	RelativeLayout usermonery_RLayout = (RelativeLayout)findViewById(R.id.usermonery_RLayout);
    	usermonery_RLayout.addView(loadshowFramelayout,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		//----------------------------------------下拉刷新部分-----------------------------------------
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		// The activity registers itself for both callbacks, which drive the onSnapToTop →
		// pull_mHandler → pull_dataloaded chain.
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_uesrmonery);
		mPullLayout.setOnActionPullListener(this);  //监听 “松手刷新” 状态
		mPullLayout.setOnPullStateChangeListener(this);  //监听 “下拉进入” "下拉退出"状态
		View mProgress = findViewById(android.R.id.progress);  //“刷新” 读取数据的的时候的显示效果
		// The progress spinner and arrow icon are hidden, so the pull header shows only the two
		// text lines set below.
		mProgress.setVisibility(View.GONE);
		View mActionImage = findViewById(android.R.id.icon);  //“已刷新，请释放” 时的 向上箭头
		mActionImage.setVisibility(View.GONE);
		
		//下拉提示文字及时间说明
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		
		mActionText.setText(R.string.note_pull_wyx_a);
		mTimeText.setText(R.string.note_pull_wyx_b);
		//----------------------------------------下拉刷新部分-----------------------------------------
		
		txt_usermonery_stcshint = (TextView)findViewById(R.id.txt_usermonery_stcshint);
		txt_usermonery_mpdyhint = (TextView)findViewById(R.id.txt_usermonery_mpdyhint);
		txt_usermonery_xjcount = (TextView)findViewById(R.id.txt_usermonery_xjcount);
		// The balance uses the shared typeface and red text; its value is the string
		// c_pub_userxj_count, which onResume and onActivityResult write here again.
		txt_usermonery_xjcount.setTypeface(((pubapplication)getApplication()).c_pub_cur_typeface);
		txt_usermonery_xjcount.setTextColor(Color.RED);
		txt_usermonery_xjcount.setText(((pubapplication)getApplication()).c_pub_userxj_count);
		
		TextView txt_usermonery_sumnum = (TextView)findViewById(R.id.txt_usermonery_sumnum);
		TextView txt_usermonery_num1 = (TextView)findViewById(R.id.txt_usermonery_num1);
		TextView txt_usermonery_num2 = (TextView)findViewById(R.id.txt_usermonery_num2);
		TextView txt_usermonery_num3 = (TextView)findViewById(R.id.txt_usermonery_num3);
		TextView txt_usermonery_num4 = (TextView)findViewById(R.id.txt_usermonery_num4);
		TextView txt_usermonery_num5 = (TextView)findViewById(R.id.txt_usermonery_num5);
		
		TextView txt_usermonery_sumzj = (TextView)findViewById(R.id.txt_usermonery_sumzj);
		TextView txt_usermonery_zj1 = (TextView)findViewById(R.id.txt_usermonery_zj1);
		TextView txt_usermonery_zj2 = (TextView)findViewById(R.id.txt_usermonery_zj2);
		TextView txt_usermonery_zj3 = (TextView)findViewById(R.id.txt_usermonery_zj3);
		TextView txt_usermonery_zj4 = (TextView)findViewById(R.id.txt_usermonery_zj4);
		TextView txt_usermonery_zj5 = (TextView)findViewById(R.id.txt_usermonery_zj5);
		
		// Head counts are plain strings from the application, joined with fixed Chinese labels;
		// this screen does no counting itself.
		txt_usermonery_sumnum.setText("下线总人数："+((pubapplication)getApplication()).c_pub_userxx_sumnum+"人");
		txt_usermonery_num1.setText("　徒子（一级）："+((pubapplication)getApplication()).c_pub_userxx_num1+"人　→");
		txt_usermonery_num2.setText("　徒孙（二级）："+((pubapplication)getApplication()).c_pub_userxx_num2+"人　→");
		txt_usermonery_num3.setText("　曾徒（三级）："+((pubapplication)getApplication()).c_pub_userxx_num3+"人　→");
		txt_usermonery_num4.setText("　重徒（四级）："+((pubapplication)getApplication()).c_pub_userxx_num4+"人　→");
		txt_usermonery_num5.setText("　玄徒（五级）："+((pubapplication)getApplication()).c_pub_userxx_num5+"人　→");
		
		txt_usermonery_sumzj.setText("下线产现金："+((pubapplication)getApplication()).c_pub_userxx_sumzj+"元");
		// The five percentage labels (20, 15, 8, 3 and 2) are fixed text, and the amounts beside
		// them come precomputed from the application object.
		txt_usermonery_zj1.setText("　20%提成："+((pubapplication)getApplication()).c_pub_userxx_zj1+"元");
		txt_usermonery_zj2.setText("　15%提成："+((pubapplication)getApplication()).c_pub_userxx_zj2+"元");
		txt_usermonery_zj3.setText("　8%提成："+((pubapplication)getApplication()).c_pub_userxx_zj3+"元");
		txt_usermonery_zj4.setText("　3%提成："+((pubapplication)getApplication()).c_pub_userxx_zj4+"元");
		txt_usermonery_zj5.setText("　2%提成："+((pubapplication)getApplication()).c_pub_userxx_zj5+"元");
		
		LinearLayout lay_usermonery_sumnum = (LinearLayout)findViewById(R.id.lay_usermonery_sumnum);
		// The whole downline block is hidden when c_cur_fzxx_isxx equals "0", ignoring case; any
		// other value leaves the layout's default visibility.
		if(((pubapplication)getApplication()).c_cur_fzxx_isxx.equalsIgnoreCase("0"))
		{
			lay_usermonery_sumnum.setVisibility(View.GONE);
		}
		
		// The points term changes to the "counting" wording when c_cur_feng_iscj is "0", and both
		// the title and the hint below are built from it.
		String tmp_jfname = "积分";
		if(((pubapplication)getApplication()).c_cur_feng_iscj.equalsIgnoreCase("0"))
		{
			tmp_jfname = "计数";
		}
		TextView txt_usermonery_jbname = (TextView)findViewById(R.id.txt_usermonery_jbname);
		TextView txt_usermonery_jbhint = (TextView)findViewById(R.id.txt_usermonery_jbhint);
		txt_usermonery_jbname.setText(tmp_jfname+"兑换");
		txt_usermonery_jbhint.setText("兑换可用"+tmp_jfname+"，"+tmp_jfname+"可用于发布文章...");
		
		ImageView img_usermonery_return = (ImageView)findViewById(R.id.img_usermonery_return);
		// INVISIBLE keeps the icon's space in the layout, so the header keeps its shape.
		img_usermonery_return.setVisibility(View.INVISIBLE);
		img_usermonery_return.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				UserMonery.this.finish();
			}
		});
		ImageView img_usermonery_share = (ImageView)findViewById(R.id.img_usermonery_share);
		img_usermonery_share.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				// The URL is built from c_pub_cur_webmain_m, unlike the other entries, which use
				// c_cur_user_domain. With base B, path P, name_lm L and user U the result is
				// B+P+"?c_lm=L&user=U".
				c_cur_cs_title = "告诉您一个可以每天赚钱的秘密";
				c_cur_cs_desc = UserMonery.this.getResources().getString(R.string.user_fxstcshint);
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;//当前领先版web地址
				if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}//领先版web地址为空时，使用默认领先版地址
				c_cur_cs_url = tmp_weburl + ((pubapplication)getApplication()).c_wyx_mpmob_stcs
						+ "?c_lm="+ UserMonery.this.getResources().getString(R.string.name_lm)
						+ "&user="+((pubapplication)getApplication()).c_pub_cur_user; //当前用户
				
				readsharefun();
			}
		});
		Button btn_usermonery_sqtx = (Button)findViewById(R.id.btn_usermonery_sqtx);
		btn_usermonery_sqtx.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Opens the withdrawal page. The last argument, 1, makes callopenweb start it for
				// a result, so onActivityResult can reload the balance afterwards.
				String tmp_weburl = ((pubapplication)getApplication()).c_cur_user_domain;
				if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}//领先版web地址为空时，使用默认领先版地址
				
					// c_ac is the lowercase MD5 of a constant prefix followed by the user id. It
					// travels with c_uid and with c_zj, the current balance string.
					String c_ac = MD5.lowMD5("YOUR_SQTX_KEY" + ((pubapplication)getApplication()).c_pub_cur_user);
					String tmp_url = tmp_weburl + "/mpmob/sqtx.asp"
							+ "?c_uid="+ ((pubapplication)getApplication()).c_pub_cur_user //当前用户
							+ "&c_zj="+ ((pubapplication)getApplication()).c_pub_userxj_count
							+ "&c_ac="+ c_ac;
					callopenweb(tmp_url,0,0,"","","",1);
				      
			}
		});
		
		LinearLayout lay_usermonery_stcs = (LinearLayout)findViewById(R.id.lay_usermonery_stcs);
		lay_usermonery_stcs.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				String tmp_weburl = ((pubapplication)getApplication()).c_cur_user_domain;
				if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}//领先版web地址为空时，使用默认领先版地址
				
				String tmp_url = tmp_weburl + ((pubapplication)getApplication()).c_wyx_mpmob_stcs
						+ "?c_lm="+ UserMonery.this.getResources().getString(R.string.name_lm)
						+ "&user="+((pubapplication)getApplication()).c_pub_cur_user; //当前用户
				
				callopenwebtwo(tmp_url);
			}
		});
		LinearLayout lay_usermonery_mpdy = (LinearLayout)findViewById(R.id.lay_usermonery_mpdy);
		// The surrounding pipes make the check match a delimited token instead of any text that
		// contains "mp". The same "|mp|" token also controls layall_usermain_card below.
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|mp|")>=0)
		{
			lay_usermonery_mpdy.setVisibility(View.VISIBLE);
		}else
		{
			lay_usermonery_mpdy.setVisibility(View.GONE);
		}
		lay_usermonery_mpdy.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				String tmp_weburl = ((pubapplication)getApplication()).c_cur_user_domain;
				if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}//领先版web地址为空时，使用默认领先版地址
				
				String tmp_url = tmp_weburl + ((pubapplication)getApplication()).c_wyx_mpmob_mpdy
						+ "?c_lm="+ UserMonery.this.getResources().getString(R.string.name_lm)
						+ "&user="+((pubapplication)getApplication()).c_pub_cur_user; //当前用户
				
				callopenwebtwo(tmp_url);
			}
		});
		LinearLayout lay_usermonery_wyzdl = (LinearLayout)findViewById(R.id.lay_usermonery_wyzdl);
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|dl|")>=0)
		{
			lay_usermonery_wyzdl.setVisibility(View.VISIBLE);
		}else
		{
			lay_usermonery_wyzdl.setVisibility(View.GONE);
		}
		lay_usermonery_wyzdl.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				String tmp_weburl = ((pubapplication)getApplication()).c_cur_user_domain;
				if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}//领先版web地址为空时，使用默认领先版地址
				
				// The partner page opens through callopenweb with zoom 0, sharing 0 and no result
				// request.
				String tmp_url = tmp_weburl + ((pubapplication)getApplication()).c_wyx_help_hhrz
						+ "?c_lm="+ UserMonery.this.getResources().getString(R.string.name_lm)
						+ "&user="+((pubapplication)getApplication()).c_pub_cur_user; //当前用户
				
				callopenweb(tmp_url,0,0,"","","",0);
			}
		});
		LinearLayout layall_usermain_cjjf = (LinearLayout)findViewById(R.id.layall_usermain_cjjf);
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|jf|")>=0)
		{
			layall_usermain_cjjf.setVisibility(View.VISIBLE);
		}else
		{
			layall_usermain_cjjf.setVisibility(View.GONE);
		}
		LinearLayout lay_usermain_cjjf = (LinearLayout)findViewById(R.id.lay_usermain_cjjf);
		lay_usermain_cjjf.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent intent = new Intent();
				intent.setClass(UserMonery.this, Jfmain.class);
				UserMonery.this.startActivity(intent);
			}
		});
		LinearLayout layall_usermain_card = (LinearLayout)findViewById(R.id.layall_usermain_card);
		// This block checks the same "|mp|" token as lay_usermonery_mpdy, so the two entries are
		// always shown or hidden together.
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|mp|")>=0)
		{
			layall_usermain_card.setVisibility(View.VISIBLE);
		}else
		{
			layall_usermain_card.setVisibility(View.GONE);
		}
		LinearLayout lay_usermain_card = (LinearLayout)findViewById(R.id.lay_usermain_card);
		lay_usermain_card.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent intent = new Intent();
				intent.setClass(UserMonery.this, UserCard.class);
				UserMonery.this.startActivity(intent);
			}
		});
		LinearLayout lay_usermonery_wycz = (LinearLayout)findViewById(R.id.lay_usermonery_wycz);
		lay_usermonery_wycz.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Opens the recharge screen with category 0, grade "0" and price "200" as extras.
				Intent intent = new Intent();
				intent.setClass(UserMonery.this, UserAdDZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 0);
				bundle.putString("c_go_grade", "0");
				bundle.putString("c_go_price", "200");
				intent.putExtras(bundle);
				UserMonery.this.startActivity(intent);
			}
		});
		
		LinearLayout alay_usermonery_jbdh = (LinearLayout)findViewById(R.id.alay_usermonery_jbdh);
		// "|my|" controls both this exchange entry and the task-add entry below.
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|my|")>=0)
		{ alay_usermonery_jbdh.setVisibility(View.VISIBLE);}else
		{ alay_usermonery_jbdh.setVisibility(View.GONE);}
		LinearLayout lay_usermonery_jbdh = (LinearLayout)findViewById(R.id.lay_usermonery_jbdh);
		lay_usermonery_jbdh.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent intent = new Intent();
				intent.setClass(UserMonery.this, UserHBDH.class);
				UserMonery.this.startActivity(intent);
			}
		});
		LinearLayout layall_usermonery_adpic = (LinearLayout)findViewById(R.id.layall_usermonery_adpic);
		// Only hidden when c_cur_jf_isadset is "0"; unlike the flag-driven entries it is never set
		// VISIBLE here, so otherwise it keeps the layout's default.
		if(((pubapplication)getApplication()).c_cur_jf_isadset.equalsIgnoreCase("0"))
		{ layall_usermonery_adpic.setVisibility(View.GONE);}
		LinearLayout lay_usermonery_adpic = (LinearLayout)findViewById(R.id.lay_usermonery_adpic);
		lay_usermonery_adpic.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent intent = new Intent();
				intent.setClass(UserMonery.this, UserHyfw.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 1);
				intent.putExtras(bundle);
				UserMonery.this.startActivity(intent);
			}
		});
		LinearLayout alay_usermonery_rwadd = (LinearLayout)findViewById(R.id.alay_usermonery_rwadd);
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|my|")>=0)
		{
			alay_usermonery_rwadd.setVisibility(View.VISIBLE);
		}else
		{
			alay_usermonery_rwadd.setVisibility(View.GONE);
		}
		LinearLayout lay_usermonery_rwadd = (LinearLayout)findViewById(R.id.lay_usermonery_rwadd);
		lay_usermonery_rwadd.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent mainIntent = new Intent(UserMonery.this,RenWuAdd.class); 
				UserMonery.this.startActivity(mainIntent);
			}
		});
		LinearLayout lay_usermonery_mxlist = (LinearLayout)findViewById(R.id.lay_usermonery_mxlist);
		lay_usermonery_mxlist.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent intent = new Intent();
				intent.setClass(UserMonery.this, UserMoneryList.class);
				UserMonery.this.startActivity(intent);
			}
		});
		
		// The button is hidden whatever c_pub_hbhint_flag holds, because the "3" check leads to
		// the same GONE state; its click handler is still attached below.
		Button btn_usermonery_bdzh = (Button)findViewById(R.id.btn_usermonery_bdzh);
		btn_usermonery_bdzh.setVisibility(View.GONE);
		if(((pubapplication)getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("3"))
		{btn_usermonery_bdzh.setVisibility(View.GONE);}
		
		btn_usermonery_bdzh.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;//当前领先版web地址
				if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}//领先版web地址为空时，使用默认领先版地址
				tmp_weburl = tmp_weburl + ((pubapplication)getApplication()).c_wyx_help_wyxhb
						+ "?c_lm="+ UserMonery.this.getResources().getString(R.string.name_lm)
						+ "&user="+((pubapplication)getApplication()).c_pub_cur_user; //当前用户
				
				callopenweb(tmp_weburl,0,0,"","","",0);
			}
		});
		Button btn_usermonery_zsewm = (Button)findViewById(R.id.btn_usermonery_zsewm);
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|ewm|")>=0)
		{
			btn_usermonery_zsewm.setVisibility(View.VISIBLE);
		}else
		{
			btn_usermonery_zsewm.setVisibility(View.GONE);
		}
		btn_usermonery_zsewm.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;//当前领先版web地址
				if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}//领先版web地址为空时，使用默认领先版地址
				tmp_weburl = tmp_weburl + ((pubapplication)getApplication()).c_wyx_mpmob_zsewm
						+ "?c_lm="+ UserMonery.this.getResources().getString(R.string.name_lm)
						+ "&user="+((pubapplication)getApplication()).c_pub_cur_user; //当前用户
				
				callopenweb(tmp_weburl,0,0,"","","",0);
			}
		});
		
		//-----------------------------------页脚导航的处理------------------------------------------
		LinearLayout lay_usermonery_foot_main = (LinearLayout)findViewById(R.id.lay_usermonery_foot_main);
		
        lay_usermonery_foot_main.setOnClickListener(
        	new OnClickListener() 
        	{
	    		public void onClick(View v) 
	    		{
					Intent mainIntent = new Intent(UserMonery.this,UserMain.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "");
					bundle.putString("c_in_value", "");
					mainIntent.putExtras(bundle);
					// REORDER_TO_FRONT brings an existing UserMain instance forward instead of
					// stacking a new one; the empty c_in_type and c_in_value extras go with it.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					UserMonery.this.startActivity(mainIntent);
	    		}
        	}
        );
		
		//----------------------------------------------------
        LinearLayout lay_usermonery_foot_wz = (LinearLayout)findViewById(R.id.lay_usermonery_foot_wz);
		
		lay_usermonery_foot_wz.setOnClickListener(
        	new OnClickListener() 
        	{
	    		public void onClick(View v) 
	    		{
					Intent mainIntent = new Intent(UserMonery.this,Listmain.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "");
					bundle.putString("c_in_value", "");
					mainIntent.putExtras(bundle);
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					UserMonery.this.startActivity(mainIntent);
	    		}
        	}
        );
		
		//----------------------------------------------------
        LinearLayout lay_usermonery_foot_rw = (LinearLayout)findViewById(R.id.lay_usermonery_foot_rw);
        TextView txt_usermonery_foot_rw = (TextView)findViewById(R.id.txt_usermonery_foot_rw);
        // The footer label is chosen once here, but the click handler checks "|rw|" again at click
        // time, so it follows the flag's current value.
        if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>=0) 
        {
        	txt_usermonery_foot_rw.setText(getResources().getString(R.string.nav_main_rwa));
        }
        lay_usermonery_foot_rw.setOnClickListener(
        	new OnClickListener() 
        	{
	    		public void onClick(View v) 
	    		{
	    			// With "|rw|" present, the task list opens directly; otherwise the tab falls
	    			// back to a survey page that needs a login.
	    			if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>=0) 
	    			{ 
	    				Intent startMain = new Intent(UserMonery.this,ListmainRW.class); 
	    				startMain.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
	    				UserMonery.this.startActivity(startMain); 
	    			}
	    			else
	    			{
						// The login is checked again here, although onCreate already redirects
						// when no user is set.
						if(((pubapplication)getApplication()).c_pub_cur_user.length()==0) 
						{((pubapplication)getApplication()).showpubToast("请先登录注册！");}
						else
						{
							// Unlike the dhcd tokens, this is a bare substring test, so a "3"
							// anywhere in c_cur_adcoop enables the survey. Its URL carries
							// c_app="a"+name_lm and cuserno.
							if(((pubapplication)getApplication()).c_cur_adcoop.indexOf("3")>=0)
							{
								String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
								if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
								tmp_weburl = tmp_weburl + ((pubapplication)getApplication()).c_adcoop_dwj_url
										+"?c_app=a"+ UserMonery.this.getResources().getString(R.string.name_lm)
										+"&cuserno="+ ((pubapplication)getApplication()).c_pub_cur_user;
								callopenwebtwo(tmp_weburl);
							}else
							{
								((pubapplication)getApplication()).showpubToast("对不起，暂时关闭有奖问卷内容。");
							}
						}
						
	    			}
	    		}
        	}
        );

        //-----------------------------------页脚导航的处理结束------------------------------------------------
        //红包提示状态为1或3时，隐藏推广提示文字
        if(!((pubapplication)getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("0"))
        {
        	// The outer test excludes "0", and only "1" or "3" hide both hints; "2" or any other
        	// value leaves them visible.
        	if(((pubapplication)getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("1")
           		|| ((pubapplication)getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("3"))
        	{
        		txt_usermonery_stcshint.setVisibility(View.GONE);
        		txt_usermonery_mpdyhint.setVisibility(View.GONE);
        	}
        }
	}

	/**
     * 开启网页
     */
	private void callopenweb(String c_url, int tmp_z,int tmp_s, String tmp_s_url, String tmp_s_name, String tmp_s_text, int tmp_fh)
	{
		//检测网络
		if(((pubapplication)getApplication()).isNetworkAvailable())//检测网络
		{
			// The overlay is shown first, then hidden by closeloadshowpar(false) one second later,
			// because startActivity returns at once. The zoom, share flag, URL and three share
			// strings go to webmain as extras, and tmp_fh==1 uses RETURN_PAY_CODE. Without a
			// network only a toast is shown.
			closeloadshowpar(true);
			Intent intent = new Intent();
	      	intent.setClass(UserMonery.this, webmain.class);
	      	Bundle bundle = new Bundle();
	      	bundle.putInt("c_zoom", tmp_z);
	      	bundle.putInt("c_share", tmp_s);
	      	bundle.putString("c_cur_url", c_url);
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			//tmp_fh为1时需要返回结果
			if(tmp_fh==1)
			{startActivityForResult(intent, RETURN_PAY_CODE);
			}else
			{startActivity(intent);}
			
			closeloadshowpar(false);
		}else
		{((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));}
	}
	/**
	 * Opens a URL in coopwebmain with all user fields empty, wzgrade "0" and sharing on, using
	 * c_pub_cur_pic as the share image. It never asks for a result.
	 */
	private void callopenwebtwo(String c_url)
	{
		//检测网络
		if(((pubapplication)getApplication()).isNetworkAvailable())//检测网络
		{
			// Same overlay pattern as callopenweb: shown now and hidden a second after the
			// activity is started.
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(UserMonery.this, coopwebmain.class);
			Bundle bundle = new Bundle();
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_cur_user", "");
			bundle.putString("c_cur_username", "");
			bundle.putString("c_cur_userpic", "");
			bundle.putString("c_cur_usersex", "");
			bundle.putString("c_cur_area", "");
			bundle.putString("c_cur_areaname", "");
			bundle.putString("c_cur_wzgrade", "0");
			
			bundle.putInt("c_share", 1);
			bundle.putString("c_share_pic", ((pubapplication)getApplication()).c_pub_cur_pic); //分享图片
			bundle.putInt("c_share_sort", 0);
			bundle.putInt("c_share_ms", 0);
	      	
	      	intent.putExtras(bundle);
			startActivity(intent);
			
			closeloadshowpar(false);
		}else
		{((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));}
	}

	
    /**
     * Shows the share menu from send_share_item2. Indices 0 and 1 go to readweixin, which uses the
     * index to pick friend or timeline; index 2 goes to Umeng, and anything else is ignored.
     */
    private void readsharefun()
	{
		MMAlert.showAlert(UserMonery.this, 
				getString(R.string.send_share),//分享
				getResources().getStringArray(R.array.send_share_item2),
				null,
				new MMAlert.OnAlertSelectId() 
				{
					public void onClick(int whichButton)
					{
						switch (whichButton) 
						{
							case 0: //微信朋友
							case 1: //微信朋友圈
								readweixin(whichButton);
								break;
							case 2: //其他平台分享
								readumengshare();
								break;
							default: break;
						}
					}
				}
		);
	}

    /**
     * Text and title are the same combined string: with title T, description D and URL U it
     * becomes "T。D，地址：U". The app icon is the image, four platforms are offered, and one listener
     * handles both callback slots.
     */
    private void readumengshare()
    {
    	final String tmp_title = c_cur_cs_title+ "。" + c_cur_cs_desc + "，地址：" + c_cur_cs_url;
    	final String tmp_url = c_cur_cs_url;
    	UMImage urlImage = new UMImage(UserMonery.this,BitmapFactory.decodeResource(getResources(), R.drawable.icon));
    	new ShareAction(UserMonery.this)
    		.setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.DOUBAN)
    		.withMedia(urlImage)
    		.withText(tmp_title)
    		.withTitle(tmp_title)
    	    .withTargetUrl(tmp_url)
    	    .setListenerList(umShareListener, umShareListener)
    	    .open();
    }
    
    /**
     * Created in onInit, and used only by the flag "0" branch of readweixin.
     */
    private IWXAPI weixin_api;
    /**
     * Caches the MediaStore URI of the inserted icon, so later timeline shares reuse one image
     * instead of inserting a new copy each time.
     */
    private String c_share_img_uri = null;
    /**
     * whichButton 0 means WeChat friends and 1 means timeline. The share method comes from
     * c_pub_wxfxfs_flag: "0" uses the SDK, "1" uses direct share intents, and any other value
     * copies the text to the clipboard.
     */
    private void readweixin(int whichButton)
	{
		// Nothing is sent unless the com.tencent.mm package is installed; otherwise a toast
		// explains why.
		if(((pubapplication)getApplication()).checkApkExist(UserMonery.this,"com.tencent.mm"))
		{
    		final String tmp_url = c_cur_cs_url;
    		final String tmp_wxtitle = c_cur_cs_desc;
			// The SDK path sends a webpage object whose thumbnail is the app icon turned into
			// bytes by bmpToByteArray.
			if(((pubapplication)getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("0"))
			{
				WXWebpageObject webpage = new WXWebpageObject();
		        webpage.webpageUrl = tmp_url;
		        WXMediaMessage msg = new WXMediaMessage(webpage);
		        msg.title = c_cur_cs_title;
		        msg.description = tmp_wxtitle;
		        
				Bitmap wx_thumb = BitmapFactory.decodeResource(getResources(),R.drawable.icon);
				msg.thumbData = ((pubapplication)getApplication()).bmpToByteArray(wx_thumb, false,0,100);
		        
	        	// When pubapplication.weixin_bundle is null, the share starts from this app as a
	        	// new request. Otherwise it answers a request WeChat sent in, reusing the stored
	        	// transaction, and finish() hands control back to WeChat.
	        	if(pubapplication.weixin_bundle == null) //直接发出分享
	        	{
	        		SendMessageToWX.Req req = new SendMessageToWX.Req();
	    		    req.transaction = ((pubapplication)getApplication()).weixin_buildTransaction("webpage");
	    		    req.message = msg;
	    		    // c_cur_baike_sherelb records the target for later use: 1 for a friend chat, 2
	    		    // for the timeline.
	    		    if(whichButton == 0) 
					{
						req.scene = SendMessageToWX.Req.WXSceneSession;
						((pubapplication)getApplication()).c_cur_baike_sherelb = 1;
					}else
					{
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
						((pubapplication)getApplication()).c_cur_baike_sherelb = 2;
					}
	    		    weixin_api.sendReq(req);
	        	}
	        	else //回应微信发起的分享请求
	        	{
	        		// GetMessageFromWX.Resp answers WeChat's request, so no scene is set, unlike
	        		// the request branch.
	        		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		        	resp.transaction = pubapplication.weixin_getTransaction();
		        	resp.message = msg;
		        	weixin_api.sendResp(resp);
		    		finish();
	        	}
			}else if(((pubapplication)getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("1"))
			{
				((pubapplication)getApplication()).showpubToast("正在调用微信分享，请稍等...");
				// The friend share sends plain text (description, newline, URL) straight to
				// WeChat's share component.
				if(whichButton == 0)  //微信好友
				{
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		            intent.setComponent(comp);
		            intent.setAction("android.intent.action.SEND");
		            intent.setType("text/plain");
		            intent.putExtra(android.content.Intent.EXTRA_TEXT, tmp_wxtitle+"\n"+tmp_url);
					startActivity(intent);
				}else
				{
					// The timeline component is sent an image stream, so the icon must first be
					// stored in MediaStore to get a URI.
					Intent intent = new Intent(Intent.ACTION_SEND);// 启动分享发送的属性
					final Bitmap wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
					String tosave = c_share_img_uri;
					// insertImage returns null when it fails, so the cache stays null and the next
					// attempt tries again.
					if(tosave == null)
					{
						tosave = MediaStore.Images.Media.insertImage(getContentResolver(),wx_thumb, null,null);
						c_share_img_uri = tosave;
					}
					// Without a URI there is nothing to attach, so the method stops after the
					// failure toast.
					if(tosave == null)
					{
						((pubapplication)getApplication()).showpubToast("分享失败");
						return;
					}
					Uri msg_uri = Uri.parse(tosave);
					ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		            intent.setComponent(comp);
					intent.setAction(Intent.ACTION_SEND);
	                intent.setType("image/*");  
	                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_ACTIVITY_NEW_TASK);
	                // The description and URL travel in the "Kdescription" extra, since the stream
	                // holds only the image.
	                intent.putExtra("Kdescription", tmp_wxtitle+"\n"+tmp_url);
					intent.putExtra(Intent.EXTRA_STREAM, msg_uri);
					startActivity(intent);
				}
			}
			else
			{
				// Fallback: copies description plus URL to the clipboard, then offers to open
				// WeChat's launcher activity so the user can paste it by hand.
				ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clip.setText(tmp_wxtitle+"\n"+tmp_url);
				
				// The positive button starts WeChat's launcher in a new task; the negative button
				// has an empty handler, so the dialog simply closes.
				Dialog dialog = new AlertDialog.Builder(UserMonery.this)
					.setTitle("复制分享")
					.setMessage("1、复制内容及网址(已复制到剪切板中)"
					                          +"\n2、点击打开微信(找到某好友或打开朋友圈发布)"
					                          +"\n3、将复制的内容粘贴并发布即可")
					.setPositiveButton("打开微信", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog,int which) 
						{
							Intent intent = new Intent();
							ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
							intent.setAction(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_LAUNCHER);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setComponent(cmp);
							UserMonery.this.startActivity(intent);
						}
					})
					.setNegativeButton("取消",new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,int whichButton) 
						{}
					})
					.create();
				dialog.show();
			}
		}else
		{
			((pubapplication)getApplication()).showpubToast("您还没有安装微信，无法分享！");
		}
	}
	
    /**
     * 关闭/开启程序加载处理界面
     */
    private void closeloadshowpar(boolean b_flag)
    {
		// true shows the overlay at once; false hides it after 1000 ms instead of at once.
		if(b_flag)
		{loadshowFramelayout.setVisibility(View.VISIBLE);}
		else
		{
			// new Handler() binds to the calling thread's looper, which here is the main thread,
			// so the delayed hide runs on the UI thread.
			new Handler().postDelayed(new Runnable() 
			{
                @Override
                public void run() 
                {loadshowFramelayout.setVisibility(View.GONE);}
            }, 1000);
		}
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Only RETURN_PAY_CODE with RESULT_OK reloads user data of type "18" and then writes
		// whatever c_pub_userxj_count holds into the label.
		switch (requestCode) 
		{
			case RETURN_PAY_CODE:
				if (resultCode == RESULT_OK) 
				{
					((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);
					txt_usermonery_xjcount.setText(((pubapplication)getApplication()).c_pub_userxj_count);
				}
				break;
		}
		// super and Umeng both receive every result, whatever the request code, so Umeng share
		// callbacks still arrive.
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    protected void onResume() 
    {
		// TOP_SHOW_HEIGHT is static, so other screens can change it; setting it again here and
		// reloading the balance keeps both current on every return to this screen.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		txt_usermonery_xjcount.setText(((pubapplication)getApplication()).c_pub_userxj_count);
    	super.onResume();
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
    	// The timer is cancelled and the static isExit reset, so a new instance does not start
    	// half-way through a double-press.
    	tExit.cancel();
    	isExit = false;
    	super.onDestroy();
    }
    /**
	按钮按下处理事件
	下行代码用于处理双击退出事件
	 */
	private static boolean isExit = false;
	/**
	 * Both flags are static, shared by all instances and kept after this activity is destroyed.
	 * hasTask stays true once the first task has run.
	 */
	private static boolean hasTask = false;
	/**
	 * One timer per instance, used only for the two-second back-key window and cancelled in
	 * onDestroy.
	 */
	Timer tExit = new Timer();
	/**
	 * A TimerTask can be scheduled only once, so this instance is used for the first window only;
	 * later windows schedule a fresh anonymous task.
	 */
	TimerTask task = new TimerTask() 
	{
		@Override
		public void run() 
		{
			isExit = false;
			hasTask = true;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Example: a back press at 0 ms sets isExit, shows a toast and schedules a reset for 2000
		// ms. A second press before then finishes the activity and calls exitmain; after the reset
		// the next press starts over.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			if (isExit == false) 
			{
				isExit = true;
				((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.quit_message));
				// hasTask becomes true only when the first task runs, so until then the shared
				// task is scheduled.
				if (!hasTask) 
				{tExit.schedule(task, 2000);}
				else
				{
					// Replacement task for later windows; it only clears isExit.
					tExit.schedule(new TimerTask() 
					{
						@Override
						public void run() 
						{
							isExit = false;
						}
					}, 2000);
				}
			} else 
			{
				// The second press inside the window closes this screen and then calls the
				// application-wide exit.
				finish();
				((pubapplication)getApplication()).exitmain();
			}
		}
		// Returns false for every key without calling super.
		return false;
	}

	//-----------------------------------------------公共函数------------------------------------------
	private void pull_dataloaded() 
	{
		// Runs only if a load is in progress, turns off stop-in-action-view and collapses the pull
		// header.
		if (mInLoading) 
		{
			mInLoading = false;

			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
		}
	}

	/**
	 * Required by the two listener interfaces; these states need no handling here.
	 */
	public void onPullOut() {}
	public void onPullIn() {}
	public void onShow() {}
	public void onHide() {}

	@Override
	public void onSnapToTop() 
	{
		// The guard ignores snaps while a load is already running; otherwise it keeps the header
		// open and starts the MSG_LOADING step.
		if (!mInLoading) 
		{
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);
			pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	}

	/**
	 * Fake load cycle: MSG_LOADING posts MSG_LOADED 100 ms later, and MSG_LOADED calls
	 * pull_dataloaded. No data is fetched, so the refresh only animates.
	 */
	private Handler pull_mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Only the delay stands in for the load, so the header stays open about 100 ms.
				case MSG_LOADING:
					//读取控件及正在读取数据的操作，本举例为模拟读取，故延时处理
					sendEmptyMessageDelayed(MSG_LOADED, 100);
					break;
				case MSG_LOADED:
					pull_dataloaded();
					break;
			}
		}
	};
	
	/**
	 * Umeng reports each share outcome here, and each outcome shows its own toast for success,
	 * failure or cancel.
	 */
	private UMShareListener umShareListener = new UMShareListener()
	{
		@Override
		public void onResult(SHARE_MEDIA platform) 
		{
			((pubapplication)getApplication()).showpubToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) 
		{
			((pubapplication)getApplication()).showpubToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) 
		{
			((pubapplication)getApplication()).showpubToast("分享取消");
		}
	};
	
}

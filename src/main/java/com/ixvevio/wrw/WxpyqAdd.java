/*
 * Runs the screen where a logged-in user sets up a red packet of the kind chosen by the c_go_lb
 * extra, checks the amount and draw settings, and posts the packet to the server. onCreate either
 * sends the user to login or calls onInit, which wires the views and buttons. The submit button
 * runs the checks, asks for confirmation and starts load_Thread; that thread runs saveWxpyqAddata
 * and reports back through load_handler on the main thread. User, balances, limits and domains are
 * shared through the pubapplication object, while cur_returnid and c_tmp_cur_price carry results
 * between steps. After a successful save the handler refreshes the balance, opens a web page for
 * the new packet, shares it to WeChat for the timeline kind, and closes the screen.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * State for one visit to the screen: the widgets found in onInit, the packet kind and charge
 * amount, and the server id of the last saved packet.
 */
public class WxpyqAdd extends Activity {
	 /**
	  * Inputs read both by the submit checks and by saveWxpyqAddata. The watchers on minnum and
	  * maxnum rewrite their text as a money value with two decimals while the user types.
	  */
	 EditText edt_wxpyqadd_money, edt_wxpyqadd_minnum,edt_wxpyqadd_maxnum,edt_wxpyqadd_regnum,
	 edt_wxpyqadd_bfb,edt_wxpyqadd_name,edt_wxpyqadd_url;//定义
	 LinearLayout lay_wxpyqadd_num,lay_wxpyqadd_minmax;
	 TextView txt_wxpyqadd_title,txt_wxpyqadd_hint,
	 txt_wxpyqadd_moneyhint,txt_wxpyqadd_onenumhint,txt_wxpyqadd_numhint,
	 txt_wxpyqadd_kyxj,txt_wxpyqadd_newmoney;
	 
	 /**
	  * Numeric id that the server returns in saveWxpyqAddata. It is reset to empty before each
	  * attempt and stays empty unless the reply is a number. Message 9 and readweixin put it into
	  * the share URL and into its signature.
	  */
	 String cur_returnid="";//返回id	
	 /**
	  * Packet kind from the c_go_lb extra. 1 and 2 get their own titles and any other value gets
	  * the timeline title. Validation and saving treat only 1 and 3 as range-based (a min and max
	  * per draw); every other value is count-based.
	  */
	 private int c_tmp_cur_lb=3;//当前红包
	 private String c_tmp_cur_lbname="朋友圈红包";//当前红包名
	 /**
	  * Whole-yuan amount to charge. It changes only when the entered amount is in range and parses
	  * as an integer. Otherwise the earlier value (20 at first) is what the balance check, the
	  * recharge page and the deduction use.
	  */
	 private int c_tmp_cur_price=20;//当前红包金额
	
	/**
	 * Full-screen loading overlay added in onInit and shown or hidden by closeloadshowpar.
	 */
	private View loadshowFramelayout =null;
	
	/**
	 * Request code for pages opened through callopenweb with tmp_fh=1. onActivityResult refreshes
	 * the balance only for this code.
	 */
	private final int RETURN_PAY_CODE = 2000;//定义支付返回
	/**
	 * Created in onInit and used by readweixin for SDK share requests and responses.
	 */
	private IWXAPI weixin_api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpyqadd);
        
        pubapplication.getInstance().addActivity(this);
    	// On API level 11 and above, disk and network access on the main thread is logged. A
    	// leaked SQLite object kills the process through penaltyDeath.
    	if (Build.VERSION.SDK_INT > 10 ) {
    		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
    			.detectDiskReads().detectDiskWrites().detectNetwork()
    			.penaltyLog().build());
    		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
    			.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
    			.build());
    	}
    	
    	// An empty current user means nobody is logged in, so the login screen opens and this one
    	// closes without building the form.
    	if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(WxpyqAdd.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
    		// The starting intent must carry extras. If the c_go_lb key is absent it reads as 0,
    		// which gets the timeline layout but is validated as count-based.
    		c_tmp_cur_lb = this.getIntent().getExtras().getInt("c_go_lb");//获取红包类别
			
			onInit();
		}
	}
	
	private void onInit() {
		
		// Creates the handle that readweixin uses to send share requests and responses through the
		// WeChat SDK.
		weixin_api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");//微信
		
		// The overlay is added last to the root layout, so it fills the screen and sits above the
		// form. It starts hidden.
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout wxpyqadd_RLayout=(RelativeLayout)findViewById(R.id.wxpyqadd_RLayout);
		wxpyqadd_RLayout.addView(loadshowFramelayout, 
			new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT));
		loadshowFramelayout.setVisibility(View.GONE);
				
		txt_wxpyqadd_title = (TextView) findViewById(R.id.txt_wxpyqadd_title);
		
		edt_wxpyqadd_money = (EditText) findViewById(R.id.edt_wxpyqadd_money);
		// Keeps the net-amount hint in step with the entered total.
		edt_wxpyqadd_money.addTextChangedListener(moneytextWatcher);
		edt_wxpyqadd_regnum = (EditText) findViewById(R.id.edt_wxpyqadd_regnum);
		
		edt_wxpyqadd_minnum = (EditText) findViewById(R.id.edt_wxpyqadd_minnum);
		edt_wxpyqadd_minnum.addTextChangedListener(mintextWatcher);
		// Setting the text fires mintextWatcher at once. With a limit of 1 the text "1.00" becomes
		// digits "100", which the watcher rewrites back to 1.00, so a whole-number limit keeps its
		// form.
		edt_wxpyqadd_minnum.setText(String.valueOf(((pubapplication) getApplication()).c_cur_hbset_minone)+".00");
		edt_wxpyqadd_maxnum = (EditText) findViewById(R.id.edt_wxpyqadd_maxnum);
		edt_wxpyqadd_maxnum.addTextChangedListener(maxtextWatcher);
		edt_wxpyqadd_maxnum.setText(String.valueOf(((pubapplication) getApplication()).c_cur_hbset_maxone)+".00");
		
		edt_wxpyqadd_bfb = (EditText) findViewById(R.id.edt_wxpyqadd_bfb);
		// Default draw percentage, checked later against 10–100.
		edt_wxpyqadd_bfb.setText(((pubapplication) getApplication()).c_cur_hbset_hbbfb);
						
		edt_wxpyqadd_name = (EditText) findViewById(R.id.edt_wxpyqadd_name);
		edt_wxpyqadd_url = (EditText) findViewById(R.id.edt_wxpyqadd_url);
		
		txt_wxpyqadd_kyxj = (TextView) findViewById(R.id.txt_wxpyqadd_kyxj);
		// Shows the spendable cash balance. The submit check compares against the same value, and
		// the save deducts from it.
		txt_wxpyqadd_kyxj.setText("￥"+((pubapplication) getApplication()).c_pub_userczxj_count+"元");
				
		txt_wxpyqadd_moneyhint = (TextView) findViewById(R.id.txt_wxpyqadd_moneyhint);
		txt_wxpyqadd_moneyhint.setText(" → 最低"+((pubapplication) getApplication()).c_cur_hbset_minsum+"元，最大"+((pubapplication) getApplication()).c_cur_hbset_maxsum+"元");
		txt_wxpyqadd_newmoney = (TextView) findViewById(R.id.txt_wxpyqadd_newmoney);
		txt_wxpyqadd_newmoney.setText("会扣除5%作为交易手续费  → ￥9.5元");
		
		lay_wxpyqadd_num = (LinearLayout) findViewById(R.id.lay_wxpyqadd_num);
		lay_wxpyqadd_minmax = (LinearLayout) findViewById(R.id.lay_wxpyqadd_minmax);
		
		txt_wxpyqadd_hint = (TextView) findViewById(R.id.txt_wxpyqadd_hint);
		txt_wxpyqadd_hint.setText("注：您可以发红包到微信朋友圈，让你的朋友圈活跃起来，不至于你在朋友圈发你的广告，而你的粉丝却把你列入了黑名单中。通过发朋友圈红包，让他们不再屏蔽，时时关注你的动态。由于网上支付会产生手续费，所以所发送的红包会扣除5%作为手续费。如有问题可咨询QQ：123456789");
			
		txt_wxpyqadd_onenumhint = (TextView) findViewById(R.id.txt_wxpyqadd_onenumhint);
		txt_wxpyqadd_onenumhint.setText(" → 红包在"+((pubapplication) getApplication()).c_cur_hbset_minone+"~"+((pubapplication) getApplication()).c_cur_hbset_maxone+"元区间元");
		
		Button btn_wxpyqadd_wxpyqhelp = (Button) findViewById(R.id.btn_wxpyqadd_wxpyqhelp);
		
		txt_wxpyqadd_numhint = (TextView) findViewById(R.id.txt_wxpyqadd_numhint);
		
		//处理微名片红包
		LinearLayout lay_wxpyqadd_vmp = (LinearLayout) findViewById(R.id.lay_wxpyqadd_vmp);
		// The card-packet totals section starts hidden, and only kind 1 turns it back on below.
		lay_wxpyqadd_vmp.setVisibility(View.GONE);
		TextView txt_wxpyqadd_moneyaa = (TextView) findViewById(R.id.txt_wxpyqadd_moneyaa);
		
		TextView txt_wxpyqadd_wfmoney = (TextView) findViewById(R.id.txt_wxpyqadd_wfmoney);
		txt_wxpyqadd_wfmoney.setText(((pubapplication) getApplication()).c_pub_uservmp_hbwf);
		TextView txt_wxpyqadd_yfmoney = (TextView) findViewById(R.id.txt_wxpyqadd_yfmoney);
		txt_wxpyqadd_yfmoney.setText(((pubapplication) getApplication()).c_pub_uservmp_hbyf);
		TextView txt_wxpyqadd_yfnum = (TextView) findViewById(R.id.txt_wxpyqadd_yfnum);
		txt_wxpyqadd_yfnum.setText(((pubapplication) getApplication()).c_pub_uservmp_hbnum);
		//处理微名片红包结束
		
		if (c_tmp_cur_lb==1) {
			// Kind 1 uses the per-draw range and shows the card-packet totals. It also gets its
			// own default title, help label and hints.
			c_tmp_cur_lbname="微名片红包";
			lay_wxpyqadd_num.setVisibility(View.GONE);
			lay_wxpyqadd_minmax.setVisibility(View.VISIBLE);
			lay_wxpyqadd_vmp.setVisibility(View.VISIBLE);
			txt_wxpyqadd_moneyaa.setText("本次发放金额：");
			
			edt_wxpyqadd_name.setText("关注我就帮我推广一下");
			btn_wxpyqadd_wxpyqhelp.setText("微名片红包帮助说明");
			txt_wxpyqadd_numhint.setText("红包发放数量由红包总金额除以你设置的单个金额区间发完为止");
			txt_wxpyqadd_hint.setText("注：您可以设置微名片的红包，目前只争对第5个名片模板有效。你设置名片红包后发到微信朋友圈，朋友看到你的名片，同时也会看到你提供的抽红包，朋友会觉得很有意思会转发出去，达到你的名片快速传播出去的目的(重复发红包时则会自动累计到发放红包的总额上)。由于网上支付会产生手续费，所以所发送的红包会扣除5%作为手续费。如有问题可咨询QQ：123456789");
		} else if (c_tmp_cur_lb==2) {
			// Kind 2 keeps the layout's default title field and hint texts. Only the packet name
			// and the row visibility change.
			c_tmp_cur_lbname="有偿任务红包";
			lay_wxpyqadd_num.setVisibility(View.GONE);
			lay_wxpyqadd_minmax.setVisibility(View.VISIBLE);	
		} else {
			// Any other kind, 3 included, is shown as a timeline packet with its own default title
			// and hints.
			c_tmp_cur_lbname="朋友圈红包";
			lay_wxpyqadd_num.setVisibility(View.GONE);
			lay_wxpyqadd_minmax.setVisibility(View.VISIBLE);	
			
			edt_wxpyqadd_name.setText("祝大家生意欣荣");
			txt_wxpyqadd_numhint.setText("红包发放数量由红包总金额除以你设置的单个金额区间发完为止");
			txt_wxpyqadd_hint.setText("注：您可以发红包到微信朋友圈，让你的朋友圈活跃起来，不至于你在朋友圈发你的广告，而你的粉丝却把你列入了黑名单中。通过发朋友圈红包，让他们不再屏蔽，时时关注你的动态。由于网上支付会产生手续费，所以所发送的红包会扣除5%作为手续费。如有问题可咨询QQ：123456789");
		}
		txt_wxpyqadd_title.setText(c_tmp_cur_lbname);
			    					    	    
	    //返回键
	    ImageView btn_wxpyqadd_return = (ImageView) findViewById(R.id.btn_wxpyqadd_return);
	    // The back image asks for confirmation before leaving, the same as the hardware back key.
	    btn_wxpyqadd_return.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {			
				chkexiteditdialog();
			}
		});	//返回键结束
		
		//更多键
	    ImageView btn_wxpyqadd_more = (ImageView) findViewById(R.id.btn_wxpyqadd_more);
	    btn_wxpyqadd_more.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// For kind 1 this button leads to card-packet pages. Every other kind opens the
				// user's packet record list.
				if (c_tmp_cur_lb == 1) {
					//判断是否开通微名红包
					if (((pubapplication) getApplication()).c_pub_uservmp_hbwf.equalsIgnoreCase("0") 
					&& ((pubapplication) getApplication()).c_pub_uservmp_hbyf.equalsIgnoreCase("0")) {
						// When both card-packet counters are "0", the user's card page is opened
						// through readmppub instead of the packet list.
						readmppub();
					} else {
						//显示微名红包表，从用户目录 id=6
						String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain;
						if (tmp_weburl.length()==0) {
							tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
						}		
						
						// The signature is the lower-case MD5 of a fixed prefix followed by the
						// user id twice, which matches the lmid and uid query values.
						String c_ac = MD5.lowMD5("wyx_wxhbshow_6"+((pubapplication) getApplication()).c_pub_cur_user+((pubapplication) getApplication()).c_pub_cur_user);
						String tmp_url = tmp_weburl 
						+ ((pubapplication) getApplication()).c_wyx_mpmob_wxhbshow+"?lm=6&lmid="+((pubapplication) getApplication()).c_pub_cur_user+"&uid="+((pubapplication) getApplication()).c_pub_cur_user+"&sign="+c_ac;	
                        // Opens the list with sharing on and no result expected.
                        callopenweb(tmp_url,0,1,"","","",0);
					}
				} else {
					// Record list for packet category "3", shown with display mode 4.
					Intent mainIntent = new Intent();
					mainIntent.setClass(WxpyqAdd.this, UserFeng.class);
					Bundle bundle = new Bundle();		
					bundle.putString("c_id", "3");//红包类别
					bundle.putString("c_title","以上是我朋友圈发红包记录");
					bundle.putString("c_sort", "");
					bundle.putInt("c_fs", 4);
					mainIntent.putExtras(bundle);
				    startActivity(mainIntent);//打开页面
				}
					   
			}
		});	//更多键结束
		
		//发朋友圈红包
		Button btn_wxpyqadd_qrfb = (Button) findViewById(R.id.btn_wxpyqadd_qrfb);
	    btn_wxpyqadd_qrfb.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// A hint flag of "0" or "3" means sending is paused. Only a notice is shown, and
				// no checks run.
				if (((pubapplication) getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("0")
				|| ((pubapplication) getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("3")) {
					((pubapplication) getApplication()).showpubDialog(WxpyqAdd.this,"提示","红包暂时暂停发放");
				} else {
					// Each check below overwrites txt_error, so when several checks fail only the
					// last failing message is shown. The per-packet average check runs only while
					// no earlier error is set.
					String txt_error="";
					if (edt_wxpyqadd_money.getText().toString().length()==0) {	
						txt_error="请输入要发放的红包金额！在"+((pubapplication) getApplication()).c_cur_hbset_minsum+"~"+((pubapplication) getApplication()).c_cur_hbset_maxsum+"元之间。";
					} else {
						// The total must lie within the configured min and max sums, compared as
						// floats.
						if (Float.valueOf(edt_wxpyqadd_money.getText().toString()) > 
						Float.valueOf(((pubapplication) getApplication()).c_cur_hbset_maxsum)
						||Float.valueOf(edt_wxpyqadd_money.getText().toString()) < 
						Float.valueOf(((pubapplication) getApplication()).c_cur_hbset_minsum)) {
							txt_error="红包金额输入错误，请在"+((pubapplication) getApplication()).c_cur_hbset_minsum+"~"+((pubapplication) getApplication()).c_cur_hbset_maxsum+"元之间输入。";
						} else {
							//正确的
							try {
								// Integer parsing rejects decimals. For example, 15.5 passes the
								// range check but lands in the catch, so c_tmp_cur_price keeps its
								// earlier value.
								c_tmp_cur_price = Integer.valueOf(edt_wxpyqadd_money.getText().toString());
							} catch (NumberFormatException e) {
								txt_error="红包金额请输入整数。";
							}
						}
					}
					// Range-based kinds check the per-draw min and max against the single-packet
					// limits.
					if (c_tmp_cur_lb==1
					||c_tmp_cur_lb==3) {
						if (edt_wxpyqadd_minnum.getText().toString().length()==0 || edt_wxpyqadd_maxnum.getText().toString().length()==0) {
							txt_error="请输入每个人抽红包的金额范围！在"+((pubapplication) getApplication()).c_cur_hbset_minone+"~"+((pubapplication) getApplication()).c_cur_hbset_maxone+"元之间。";
						} else {
							if (Float.valueOf(edt_wxpyqadd_minnum.getText().toString()) > 
							Float.valueOf(((pubapplication) getApplication()).c_cur_hbset_maxone)
							||Float.valueOf(edt_wxpyqadd_minnum.getText().toString()) < 
							Float.valueOf(((pubapplication) getApplication()).c_cur_hbset_minone)) {
								txt_error="最低红包金额输入错误，请在"+((pubapplication) getApplication()).c_cur_hbset_minone+"~"+((pubapplication) getApplication()).c_cur_hbset_maxone+"元之间输入。";
							} else {
								if (Float.valueOf(edt_wxpyqadd_maxnum.getText().toString()) > 
								Float.valueOf(((pubapplication) getApplication()).c_cur_hbset_maxone)
								||Float.valueOf(edt_wxpyqadd_maxnum.getText().toString()) < 
								Float.valueOf(((pubapplication) getApplication()).c_cur_hbset_minone)) {
									txt_error="最高红包金额输入错误，请在"+((pubapplication) getApplication()).c_cur_hbset_minone+"~"+((pubapplication) getApplication()).c_cur_hbset_maxone+"元之间输入。";
								} else {
									// Min must be strictly below max, so 1.00 with 1.00 is
									// rejected.
									if (Float.valueOf(edt_wxpyqadd_minnum.getText().toString())>=Float.valueOf(edt_wxpyqadd_maxnum.getText().toString())) {
										txt_error="最低红包金额必须小于最高红包金额。";
									} else {
										//正确的
									}
								}
							}
						}
					} else {
						// Count-based kinds need a packet count from 2 to 200.
						if (edt_wxpyqadd_regnum.getText().toString().length()==0) {
							txt_error="请输入要发放的红包数量！在2~200个之间。";
						} else {
							if (Float.valueOf(edt_wxpyqadd_regnum.getText().toString()) > 
							Float.valueOf("200")
							||Float.valueOf(edt_wxpyqadd_regnum.getText().toString()) < 
							Float.valueOf("2")) {
								txt_error="红包数量输入错误，请在2~200个之间输入。";
							} else {
								//正确的
							}
						}
						//判断每个最低金额
						if (txt_error.length()==0 && (Float.valueOf(edt_wxpyqadd_money.getText().toString())/Float.valueOf(edt_wxpyqadd_regnum.getText().toString()))
						<Float.valueOf(((pubapplication) getApplication()).c_cur_hbset_minone)) {
							// Average per packet is total divided by count. For example, 20 yuan
							// over 30 packets is about 0.67, which is below a minimum of 1, so
							// this message is set.
							txt_error="红包单个金额不能小于"+((pubapplication) getApplication()).c_cur_hbset_minone+"元，请修改您的红包金额或红包数量！";
						}
					}//判断红包金额和个数结束
					
					//抽奖概率
					if (edt_wxpyqadd_bfb.getText().toString().length()==0) {	
						// Draw percentage must lie from 10 to 100 for every kind.
						txt_error="请输入要每个红包的抽奖概率！在10~100个之间。";
					} else {
						if (Float.valueOf(edt_wxpyqadd_bfb.getText().toString()) > 
						Float.valueOf("100")
						||Float.valueOf(edt_wxpyqadd_bfb.getText().toString()) < 
						Float.valueOf("10")) {
							txt_error="抽奖概率输入错误，请在10~100个之间输入。";
						} else {
							//正确的
						}
					}

					//判断可用余额
					if (Float.valueOf(((pubapplication) getApplication()).c_pub_userczxj_count)<Float.valueOf(c_tmp_cur_price)) {
						// The balance is compared with c_tmp_cur_price, the last amount that
						// parsed as a whole number.
						txt_error="您的可用现金不足，无法"+c_tmp_cur_lbname+"！";
					}
					// Only an empty txt_error leads to the confirmation dialog. Otherwise the last
					// error is shown as a toast.
					if (txt_error.length() == 0) {
						//检验条件后，提示是否确认
						Dialog dialog = new AlertDialog.Builder(WxpyqAdd.this)
						.setTitle(R.string.hello)
						.setMessage("确认后将从您的现金上扣除"+c_tmp_cur_price+"元作为"+c_tmp_cur_lbname+"费用？")
						.setPositiveButton(R.string.queren_btn,
								new DialogInterface.OnClickListener() {

									// Confirming submits only if the WeChat app package is
									// installed, because a successful save goes on to share
									// through it.
									public void onClick(DialogInterface dialog,
											int which) {

										//检查是否安装微信
										if (((pubapplication) getApplication()).checkApkExist(WxpyqAdd.this, "com.tencent.mm")) {
											//提交红包
											load_Thread(1);
										} else {
											((pubapplication) getApplication()).showpubToast("您还没有安装微信，无法发布！");
										}
										
									}
						        })	
						.setNegativeButton(R.string.quxiao_btn,
						        new DialogInterface.OnClickListener() {
								
						        	// Cancelling just closes the dialog and keeps the form as
						        	// entered.
						        	public void onClick(DialogInterface dialog, int whichButton) {
										//点击return跳过				
						        } }).create();
						dialog.show();
					} else {
						((pubapplication) getApplication()).showpubToast(txt_error);
					}
				}
			}
		});	//发朋友圈红包结束
		
		//现金充值
		Button btn_wxpyqadd_xjcz = (Button) findViewById(R.id.btn_wxpyqadd_xjcz);
		btn_wxpyqadd_xjcz.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The same pause flag as the submit button also blocks the recharge page.
				if (((pubapplication) getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("0")
				|| ((pubapplication) getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("3")) {
					((pubapplication) getApplication()).showpubDialog(WxpyqAdd.this,"提示","红包暂时暂停发放");
				} else {
					//调充值页面
					Intent intent = new Intent();
					// Opens the recharge page for a cash payment, passing the current charge
					// amount as the suggested price.
					intent.setClass(WxpyqAdd.this, UserAdDZ.class);
					Bundle mbundle1=new Bundle(); 
					mbundle1.putInt("c_go_lb", 0);//现金支付
					mbundle1.putString("c_go_grade", "0");//升级等级
					mbundle1.putString("c_go_price", c_tmp_cur_price+"");//要支付
					intent.putExtras(mbundle1);
					startActivity(intent);//打开页面
				}
			}
		});
		
		//执行按扭事件
		//红包/名片设置说明
		btn_wxpyqadd_wxpyqhelp.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View v) {
				
				// Help URL built from the user's domain, or the shared mobile domain when that is
				// empty, with the packet kind as lb.
				String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain;
				if (tmp_weburl.length()==0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}						
				String tmp_url = tmp_weburl 
				+ ((pubapplication) getApplication()).c_wyx_help_wxpyqsm+"?lb="+c_tmp_cur_lb;	
			
			    // tmp_fh=1 makes the return from the help page run the balance refresh in
			    // onActivityResult.
			    callopenweb(tmp_url,0,0,"","","",1);
			}
			});	//执行按扭事件结束
	}
	
	//打开网页
	private void callopenweb(
	String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text,int tmp_fh) {
		
		// Opens url in the in-app web page with the given zoom and share settings. The share
		// fields are passed through as they are. When tmp_fh is 1 the page is started for a result
		// under RETURN_PAY_CODE. Without a network only a toast is shown.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			// The overlay is shown before starting the page, and the call at the end hides it one
			// second later.
			closeloadshowpar(true);
			//调框架内窗口
			Intent intent = new Intent();
			intent.setClass(WxpyqAdd.this, webmain.class);
			Bundle bundle1=new Bundle(); 
			bundle1.putInt("c_zoom", tmp_z);
			bundle1.putInt("c_share", tmp_s);
			bundle1.putString("c_cur_url", c_url);//传递链接地址
			bundle1.putString("c_share_url", tmp_s_url);//传递分享链接地址
			bundle1.putString("c_share_name", tmp_s_name);//传递分享链接名称
			bundle1.putString("c_share_text", tmp_s_text);//传递分享链描述
			intent.putExtras(bundle1);
			if (tmp_fh==1) {
				startActivityForResult(intent,RETURN_PAY_CODE);
			} else {
				startActivity(intent);
			}
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}//结束
	
	//判断微名片红包是否开通，没有开通跳
	private void readmppub() {	
		// Base URL is the current web main domain, falling back to the shared mobile domain. The
		// user's card page sits at /mp/ followed by the user id.
		String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
		if (tmp_weburl.length()==0) {
			tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}			
		String tmp_fx_url = tmp_weburl +"/mp/"+((pubapplication) getApplication()).c_pub_cur_user;
		//调页面
		callopenwebtwo(tmp_fx_url);
	}
	
	//打开网页
	private void callopenwebtwo(
	String c_url) {	
		// Opens url in the cooperative web page with empty user fields, sharing turned on and the
		// user's picture as the share image. This page is not started for a result.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true);
			//调框架内窗口
			Intent intent = new Intent();
			intent.setClass(WxpyqAdd.this, coopwebmain.class);
			Bundle bundle1=new Bundle(); 
			bundle1.putString("c_cur_url", c_url);//传递链接地址
			bundle1.putString("c_cur_user", "");//传用户ID
			bundle1.putString("c_cur_username", "");//传用户名
			bundle1.putString("c_cur_userpic", "");//传用户头像
			bundle1.putString("c_cur_usersex", "");//传用户性别
			bundle1.putString("c_cur_area", "");//传用户地区
			bundle1.putString("c_cur_areaname", "");//传用户地区名
			bundle1.putString("c_cur_wzgrade", "0");//传用户微站等级
			bundle1.putInt("c_share", 1);//需要默认共享
			bundle1.putString("c_share_pic", ((pubapplication) getApplication()).c_pub_cur_pic);//需要默认共享图片
			bundle1.putInt("c_share_sort", 0);//需要默认共享内容
			bundle1.putInt("c_share_ms", 0);//需要默认不显示描述
			intent.putExtras(bundle1);
			startActivity(intent);
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}//结束
	
	//返回提醒
	private void chkexiteditdialog() {	
		// Leaving needs confirmation. Only the positive button closes the activity, and cancel
		// keeps the form.
		Dialog dialog = new AlertDialog.Builder(WxpyqAdd.this)
		.setTitle(R.string.hello)
		.setMessage("您还没有点击确认"+c_tmp_cur_lbname+"，是否离开页面？")
		.setPositiveButton(R.string.queren_btn,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						finish();
					}
		        })
		.setNegativeButton(R.string.quxiao_btn,
		        new DialogInterface.OnClickListener() {
				
		        	public void onClick(DialogInterface dialog, int whichButton) {
						//点击return跳过				
		        } }).create();
		dialog.show();
	}
	
	
	
	/**
	 * Runs on the worker thread from load_Thread. It posts the packet settings and, on success,
	 * deducts the charge from both cash counters in pubapplication and queues the follow-up
	 * message for load_handler.
	 */
	private void saveWxpyqAddata() {
		boolean tmp_return=false;
		
	//提交信息
			String tmp_lb="22";
			// The sort value sent is the raw packet kind, and the price is the whole-yuan charge.
			String tmp_price=String.valueOf(c_tmp_cur_price);
			String tmp_sort=String.valueOf(c_tmp_cur_lb);
			String tmp_flag="1";
			String tmp_minnum=edt_wxpyqadd_minnum.getText().toString();
			String tmp_maxnum=edt_wxpyqadd_maxnum.getText().toString();
			
			String tmp_regnum=edt_wxpyqadd_regnum.getText().toString();
			String tmp_bfb=edt_wxpyqadd_bfb.getText().toString();
			

			
			// Range-based kinds send count 0, and count-based kinds send min and max 0, so the
			// server receives only the fields that apply to the kind.
			if (c_tmp_cur_lb==1
			||c_tmp_cur_lb==3) {
				tmp_regnum="0";
			} else {
				tmp_minnum="0";
				tmp_maxnum="0";
			}
			
			String c_ac, c_ac2;
			// c_ac is the MD5 of a fixed prefix, the category and the current date from
			// GetNowDate(1). The same date format is sent as c_acdate.
			c_ac = MD5.lowMD5("ixvevio_savepuddata_"+tmp_lb+((pubapplication) getApplication()).GetNowDate(1));
			// c_ac2 is the MD5 over category, kind, user, price and flag, in that order.
			c_ac2 = MD5.lowMD5("wyx_"+tmp_lb+tmp_sort+((pubapplication) getApplication()).c_pub_cur_user+tmp_price+tmp_flag);
			
			Map<String, String> map = new HashMap<String, String>();
			//定义要提交的参数
			map.put("c_lb", tmp_lb);//类别
			map.put("c_mode", "1");
			map.put("c_sort", tmp_sort);
			map.put("c_userno", ((pubapplication) getApplication()).c_pub_cur_user);
			map.put("c_username", ((pubapplication) getApplication()).c_pub_cur_name);
			map.put("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
			map.put("c_usersex", ((pubapplication) getApplication()).c_pub_cur_sex);
			map.put("c_wfprice", tmp_price);
			
			map.put("c_min", tmp_minnum);//最低金额
			map.put("c_max", tmp_maxnum);//最高金额
			map.put("c_num", tmp_regnum);//发布数量
			map.put("c_bfb", tmp_bfb);//百分比概率
			map.put("c_title", edt_wxpyqadd_name.getText().toString());//名字
			map.put("c_url", edt_wxpyqadd_url.getText().toString());//设置的地址			
			
			map.put("c_flag", tmp_flag);
			map.put("c_ac", c_ac);//验证码
			map.put("c_ac2", c_ac2);//新的验证码			
			map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
			//返回id
			cur_returnid = "";//发红包返回id
			try{
				String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
				if (tmp_domain.length()==0) {
					tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				// Posts to the user's domain, or the shared mobile domain when empty, with UTF-8
				// encoding.
				cur_returnid = pubfunc.sendPostRequest(tmp_domain
				+((pubapplication) getApplication()).c_save_pubdata_m_url,map,"utf-8",6);
				// An "http_error_400" reply counts as failure. Only a numeric reply counts as a
				// saved packet id.
				if (cur_returnid.equalsIgnoreCase("http_error_400")) {
					cur_returnid="";
				} else if (((pubapplication) getApplication()).isNum(cur_returnid)) {
					tmp_return=true;
				}
			}catch(Exception e){
				// Any exception during the request also leaves the id empty and tmp_return false.
				cur_returnid="";
			}
			
			// Both counters are reduced by the charge and a trailing zero fraction is dropped. For
			// example, "50" minus 20 gives Float 30.0, which becomes "30.0" and then "30". "30.5"
			// is left as it is.
			if (tmp_return) {
				//处理经验和现金，需要强制刷新				
				((pubapplication) getApplication()).c_pub_userxj_count=String.valueOf(Float.valueOf(((pubapplication) getApplication()).c_pub_userxj_count)-c_tmp_cur_price);
				if (((pubapplication) getApplication()).c_pub_userxj_count.indexOf(".")>0) {
					if (Integer.valueOf(((pubapplication) getApplication()).c_pub_userxj_count.
					substring(((pubapplication) getApplication()).c_pub_userxj_count.indexOf(".")+1))==0) {
						((pubapplication) getApplication()).c_pub_userxj_count=((pubapplication) getApplication()).c_pub_userxj_count.
						substring(0,((pubapplication) getApplication()).c_pub_userxj_count.indexOf("."));
					}
				}
				
				((pubapplication) getApplication()).c_pub_userczxj_count=String.valueOf(Float.valueOf(((pubapplication) getApplication()).c_pub_userczxj_count)-c_tmp_cur_price);
				if (((pubapplication) getApplication()).c_pub_userczxj_count.indexOf(".")>0) {
					if (Integer.valueOf(((pubapplication) getApplication()).c_pub_userczxj_count.
					substring(((pubapplication) getApplication()).c_pub_userczxj_count.indexOf(".")+1))==0) {
						((pubapplication) getApplication()).c_pub_userczxj_count=((pubapplication) getApplication()).c_pub_userczxj_count.
						substring(0,((pubapplication) getApplication()).c_pub_userczxj_count.indexOf("."));
					}
				}
				
				// Kinds 1 and 3 hand off to load_handler (messages 8 and 9) so that UI work runs
				// on the main thread. Other kinds close the screen here.
				if (c_tmp_cur_lb==1) {
					((pubapplication) getApplication()).showpubToast(c_tmp_cur_lbname+"成功！您可以直接分享到微信朋友圈。");
					Message msg = new Message();
					msg.what = 8;
					load_handler.sendMessage(msg);
					
				} else if (c_tmp_cur_lb==3) {
					
					((pubapplication) getApplication()).showpubToast(c_tmp_cur_lbname+"成功！您可以直接分享到微信朋友圈。");
					Message msg = new Message();
					msg.what = 9;
					load_handler.sendMessage(msg);

					
				} else {
					((pubapplication) getApplication()).showpubToast(c_tmp_cur_lbname+"成功！");
					finish();
				}				
			} else {
				((pubapplication) getApplication()).showpubToast("提交"+c_tmp_cur_lbname+"失败！请检查您输入是否有误！");
			}
		//提交信息结束	
	}
	
	//后台线程
	private void load_Thread(final int tmp_lb) {  
		// Shows the overlay, then runs the requested task off the main thread. Only task 1, the
		// save, exists.
		closeloadshowpar(true);
		Thread t = new Thread(new Runnable() {      
	    public void run() { 
	    	// Gives the worker thread its own message queue for as long as run lasts. It is quit
	    	// after the final message is sent.
	    	Looper.prepare();            
	        Message msg = new Message();  
	        msg.what = tmp_lb;
	        switch (tmp_lb) {
	        	case 1:
	        		saveWxpyqAddata();
	        	break;
	        }
	        // Sent after the save returns, so any message 8 or 9 queued by saveWxpyqAddata reaches
	        // the handler before this one.
	        load_handler.sendMessage(msg);
	        Looper.myLooper().quit();  
	    }      
		});          
	    t.start();      
	}//结束
	
	//刷新handler
	private Handler load_handler = new Handler() { 
		// Created on the main thread in the field initializer, so these cases run there. Message 1
		// hides the overlay. Messages 8 and 9 finish a successful card or timeline save.
		public void handleMessage(Message msg) { 
			switch (msg.what) {
				
				case 1:  
					closeloadshowpar(false);
					break;
					
				// Card packet: refreshes the balance and clears the amount, then opens the user's
				// card page and closes this screen.
				case 8: 
					//微名片红包
					txt_wxpyqadd_kyxj.setText("￥"+((pubapplication) getApplication()).c_pub_userczxj_count+"元");
					edt_wxpyqadd_money.setText("");
					readmppub();
					finish();
					break; 
					
				// Timeline packet: builds the packet page URL, signed with an MD5 of a fixed
				// prefix, the new id and the user id, and opens it in the web page.
				case 9: 
					//朋友圈红包
					txt_wxpyqadd_kyxj.setText("￥"+((pubapplication) getApplication()).c_pub_userczxj_count+"元");
					edt_wxpyqadd_money.setText("");
					String tmp_weburl9 = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl9.length()==0) {
						tmp_weburl9 = ((pubapplication) getApplication()).c_pub_webdomain_m;
					}	
					String tmp_ac = MD5.lowMD5("wyx_wxpyq_"+cur_returnid+((pubapplication) getApplication()).c_pub_cur_user);
					String tmp_fx_url9 = tmp_weburl9
					+ ((pubapplication) getApplication()).c_wyx_mpmob_wxpyq
					+"?lmid="+cur_returnid+"&uid="+((pubapplication) getApplication()).c_pub_cur_user+"&c_ac="+tmp_ac;
					
					callopenwebtwo(tmp_fx_url9);
					
					// Argument 2 is not 0, so every share mode targets the timeline, not a single
					// chat.
					readweixin(2);
					finish();
					break;
			}
		}
    };// 结束 
    
  //微信分享或分享到朋友圈或复制
	private void readweixin(int whichButton) { 				
		//检查是否安装微信
		if (((pubapplication) getApplication()).checkApkExist(WxpyqAdd.this, "com.tencent.mm")) {	
			// Shares the packet page in one of three modes picked by c_pub_wxfxfs_flag.
			// whichButton 0 means a single chat and any other value means the timeline. Nothing is
			// sent if WeChat is not installed.
			String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
			if (tmp_weburl.length()==0) {
				tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}
		    
			// Same URL and signature as message 9, so both point at the packet saved last.
			String tmp_ac = MD5.lowMD5("wyx_wxpyq_"+cur_returnid+((pubapplication) getApplication()).c_pub_cur_user);
			
			String tmp_fx_url = tmp_weburl
			+ ((pubapplication) getApplication()).c_wyx_mpmob_wxpyq
			+"?lmid="+cur_returnid+"&uid="+((pubapplication) getApplication()).c_pub_cur_user+"&c_ac="+tmp_ac;
			String tmp_url = tmp_fx_url;
			String tmp_wxtitle="我是"+((pubapplication) getApplication()).c_pub_cur_name+"，我给大家发福利了，快来抢吧！关注我天天有惊喜哦。";
			// Mode "0" uses the SDK with a webpage object, a title used as description, and a
			// thumbnail from yx_hb.
			if(((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("0")){			
				WXWebpageObject webpage = new WXWebpageObject();//应用
				webpage. webpageUrl =tmp_url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = tmp_wxtitle;
				msg.description = tmp_wxtitle;
				
				Bitmap wx_thumb = BitmapFactory.decodeResource(getResources(), R.drawable.yx_hb); //设置缩略图
				msg.thumbData = ((pubapplication) getApplication()).bmpToByteArray(wx_thumb,false,0,100); 
			    // With no pending WeChat request bundle a new share is sent, and
			    // c_cur_baike_sherelb records 1 for a chat or 2 for the timeline. Otherwise the
			    // message answers the request WeChat started, and the screen closes.
			    if(((pubapplication) getApplication()).weixin_bundle==null){
		            //发送消息
					final SendMessageToWX.Req req = new SendMessageToWX.Req();
		            req.transaction = ((pubapplication) getApplication()).weixin_buildTransaction("webpage");
		            req.message = msg;
		            if (whichButton==0){
		        	    req.scene = SendMessageToWX.Req.WXSceneSession;
		        	    ((pubapplication) getApplication()).c_cur_baike_sherelb=1;
		            } else {
		        	    req.scene = SendMessageToWX.Req.WXSceneTimeline;
		           	    ((pubapplication) getApplication()).c_cur_baike_sherelb=2;
		            }
		            weixin_api.sendReq(req);   
			    } else {
		            //回复请求消息
			    	final GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
					resp.transaction = ((pubapplication) getApplication()).weixin_getTransaction();
			    	resp.message = msg;
		            weixin_api.sendResp(resp);
		            finish();
			    }		
			} else if(((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("1")){
				((pubapplication) getApplication()).showpubToast("正在调用微信分享，请稍等...");
				// Mode "1" skips the SDK. It sends plain text to WeChat's share screen for a chat,
				// or an image with a text description for the timeline.
				if (whichButton==0){
					//分享到朋友
					Intent intent = new Intent(Intent.ACTION_SEND); 
					intent.setType("text/plain");
					ComponentName comp = new  ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
					intent.setComponent(comp);  
					intent.setAction(Intent.ACTION_SEND);  
					intent.setType("text/plain");  
					intent.putExtra(Intent.EXTRA_TEXT, tmp_wxtitle+"\n"+tmp_url); 
					startActivity(intent); 
				} else {
					//分享到朋友圈
					Intent intent = new Intent(Intent.ACTION_SEND); 
					// The timeline screen needs an image stream, so the app icon is stored in the
					// media store. A null result aborts the share with a toast.
					String tmp_insuri=MediaStore.Images.Media.insertImage(getContentResolver(),
					BitmapFactory.decodeResource(getResources(), R.drawable.icon), null, null); 
					if (tmp_insuri==null) {
						((pubapplication) getApplication()).showpubToast("分享失败");
						return;
					}
					Uri msg_uri=Uri.parse(tmp_insuri);
					//分享到朋友圈, ShareToTimeLineUI替换程序所想组件
					ComponentName comp = new  ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
					intent.setComponent(comp);  
					intent.setAction(Intent.ACTION_SEND);  
					intent.setType("image/*");  
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);  
					intent.putExtra("Kdescription",tmp_wxtitle+"\n"+tmp_url);    
					intent.putExtra(Intent.EXTRA_STREAM, msg_uri);  
					startActivity(intent); 
				}
			} else {
			    //复制
				ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//得到剪切板管理器 					
				// Any other mode copies title and URL to the clipboard and shows steps for pasting
				// them in WeChat by hand.
				clip.setText(tmp_wxtitle+"\n"+tmp_url);
				//调系统粘贴
				new AlertDialog.Builder(WxpyqAdd.this)
				.setTitle("复制分享")
				.setMessage("1、复制内容及网址(已复制到剪切板中)\n2、点击打开微信(找到某好友或打开朋友圈发布)\n3、将复制的内容粘贴并发布即可")
				.setPositiveButton("打开微信",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						// Launches WeChat's main screen as a new task so the user can paste the
						// copied text.
						Intent intent = new Intent();
						//ComponentName是一个组件的名字
						ComponentName cmp = new ComponentName("com.tencent.mm",
								"com.tencent.mm.ui.LauncherUI");
       					intent.setAction(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setComponent(cmp);
       					startActivity(intent);
					} 
				})
				.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {

					}
				}).create().show();
			}
		} else {   
			((pubapplication) getApplication()).showpubToast("您还没有安装微信，无法分享！");
		}
	}//结束
	
	//关闭加载页面
	private void closeloadshowpar(boolean b_flag) {
    	// true shows the overlay at once. false hides it after one second on a Handler of the
    	// calling thread's Looper.
    	if (b_flag) {
    		loadshowFramelayout.setVisibility(View.VISIBLE);
    	} else {
    		//关闭
    		new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
    	}
	}//结束
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 		
		// Only a RESULT_OK from a RETURN_PAY_CODE page reloads the user's data for code "18" and
		// redraws the balance label from c_pub_userczxj_count.
		switch (requestCode) { 
			case RETURN_PAY_CODE: 
				if (resultCode == RESULT_OK) {
					//处理充值费完成后的操作	
					((pubapplication) getApplication()).readwebuseraddata("18",((pubapplication) getApplication()).c_pub_cur_user);
					txt_wxpyqadd_kyxj.setText("￥"+((pubapplication) getApplication()).c_pub_userczxj_count+"元");
				}
				break;
	            
			} 
			super.onActivityResult(requestCode, resultCode, data);
    }
    
  //输入
  	private TextWatcher moneytextWatcher = new TextWatcher() {

  		public void onTextChanged(CharSequence s, int start, int before, int count) {
  			
  		}
  		
  		public void beforeTextChanged(CharSequence s, int start, int count,
  				int after) {
  			
  		}

  		// Shows the total less 5%. For example, 100 is shown as 95.0. Input that fails to parse
  		// throws inside the try, so the hint keeps its previous text.
  		public void afterTextChanged(Editable edt) {
  			try {
  				String temp_str = edt.toString();
  		    	if (temp_str.length()>0) {
  		    		temp_str = String.valueOf(Float.valueOf(temp_str)*0.95);//取5%的交易费用
  		    		txt_wxpyqadd_newmoney.setText("会扣除5%作为交易手续费  → ￥ "+ temp_str+" 元");
  		    	} else {
  		    		txt_wxpyqadd_newmoney.setText("会扣除5%作为交易手续费  → ￥ 0 元");
  		    	}
  			} catch(Exception ex) { 

  			}
  		}
  		
  	};
    
  //输入
  	private TextWatcher mintextWatcher = new TextWatcher() {
  		// Guards against re-entry: the setText below fires this watcher again, and the nested call
  		// must return at once.
  		private boolean isChanged = false;
  		
  		public void onTextChanged(CharSequence s, int start, int before, int count) {
  			
  		}
  		public void beforeTextChanged(CharSequence s, int start, int count,
  				int after) {
  			
  		}

  		public void afterTextChanged(Editable s) {
  			if (isChanged) {
  				return;
  			}
  			String str = s.toString();
  			isChanged = true;
  		
  			// Only the last '.' is removed, so "5.001" becomes the digit string "5001".
  			String cuttedStr = str;// 去掉小数点后的字符串
  			// 去掉小数点
  			for (int i = str.length() - 1; i >= 0; i--) {
  				char c = str.charAt(i);
  				if ('.' == c) {
  					cuttedStr = str.substring(0, i) + str.substring(i + 1);
  					break;
  				}
  			}
  			
  			int NUM = cuttedStr.length();
    		int zeroIndex = -1;
    		// Finds the first non-zero digit among all but the last two digits. If all of those
    		// are zero it settles on the third digit from the end, so at least three digits
    		// remain.
    		for (int i = 0; i < NUM - 2; i++) {
    			if (cuttedStr.charAt(i) != '0') {
					zeroIndex = i;
					break;
				} else {
					if (i == NUM - 3) {
						zeroIndex = i;
						break;
					}
				}
    		}
    		
    		// 如果第一位是零，删除零
    		if (zeroIndex != -1) {
    			cuttedStr = cuttedStr.substring(zeroIndex);
    		}

    		// Short strings are left-padded to three digits. For example, deleting the last digit
    		// of "5.00" gives "50", which becomes "050".
    		while (cuttedStr.length() < 3) {
    			cuttedStr = "0" + cuttedStr;
    		}
    		// A decimal point is put before the last two digits: "5001" becomes "50.01", "050"
    		// becomes "0.50", and "0053" (typing 3 after 0.05) becomes "0.53".
    		cuttedStr = cuttedStr.substring(0, cuttedStr.length() - 2) + "." + cuttedStr.substring(cuttedStr.length()-2);
    		    
    		edt_wxpyqadd_minnum.setText(cuttedStr);
    		// Moves the cursor to the end so that the next typed digit is appended and shifts the
    		// value left.
    		edt_wxpyqadd_minnum.setSelection(edt_wxpyqadd_minnum.length());
  			isChanged = false;
  		}
  		
  	};
  	
	//输入
  	private TextWatcher maxtextWatcher = new TextWatcher() {
  		private boolean isChanged = false;

  		public void onTextChanged(CharSequence s, int start, int before, int count) {
  			
  		}
  		public void beforeTextChanged(CharSequence s, int start, int count,
  				int after) {
  			
  		}

  		// Same money reformatting as mintextWatcher, applied to the max field with its own
  		// re-entry flag.
  		public void afterTextChanged(Editable s) {
  			if (isChanged) {
  				return;
  			}
  			String str = s.toString();
  			isChanged = true;
  			
  			String cuttedStr = str;// 去掉小数点后的字符串
  			// 去掉小数点
  			for (int i = str.length() - 1; i >= 0; i--) {
  				char c = str.charAt(i);
  				if ('.' == c) {
  					cuttedStr = str.substring(0, i) + str.substring(i + 1);
  					break;
  				}
  			}
  			
    		int NUM = cuttedStr.length();
    		int zeroIndex = -1;
    		// Keeps at least three digits while skipping leading zeros, as in the min watcher.
    		for (int i = 0; i < NUM - 2; i++) {
    			if (cuttedStr.charAt(i) != '0') {
					zeroIndex = i;
					break;
				} else {
					if (i == NUM - 3) {
						zeroIndex = i;
						break;
					}
				}
    		}
    		
    		// 如果第一位是零，删除零
    		if (zeroIndex != -1) {
    			cuttedStr = cuttedStr.substring(zeroIndex);
    		}
    		
    		while (cuttedStr.length() < 3) {
    			cuttedStr = "0" + cuttedStr;
    		}
    		// Puts a decimal point before the last two digits, as in the min watcher.
    		cuttedStr = cuttedStr.substring(0, cuttedStr.length() - 2) + "." + cuttedStr.substring(cuttedStr.length()-2);
    		
    		edt_wxpyqadd_maxnum.setText(cuttedStr);
    		edt_wxpyqadd_maxnum.setSelection(edt_wxpyqadd_maxnum.length());
  			    				
  			isChanged = false;
  		}
  		
  	};
  	
  //返回键监听
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the leave confirmation instead of closing the screen directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//询问退出
			chkexiteditdialog();
		}
		// false is returned for every key, the back key included.
		return false;

	}

	protected void onResume() {
	    super.onResume();
	    // Reports the page as resumed to the Umeng analytics agent, paired with the pause call
	    // below.
	    MobclickAgent.onResume(this);
	}
	
	protected void onPause() { 
	    super.onPause();
	    // Reports the page as paused to the analytics agent, pairing with onResume.
	    MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

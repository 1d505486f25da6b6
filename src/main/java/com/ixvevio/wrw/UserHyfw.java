/*
 * Lets a logged-in user choose paid services with checkboxes, shows a running total with a
 * discount for buying several, and pays for them from the user's cash balance. onCreate sends a
 * user with no login to the login screen. Otherwise, onInit wires the views and listeners, the
 * service named by the c_go_lb extra is preselected, and a background read starts to find which
 * services are already open. Each checkbox click passes its unit price to fyjs, which keeps the
 * original total, the number selected, the discount and the charged price in fields. Confirming
 * runs saveuserhyfwata on a worker thread, and worker threads report back through load_handler on
 * the main thread.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Prices, the user id, the cash balance and web addresses are read as strings from the
 * pubapplication instance. Prices are parsed with Integer.valueOf and the balance with
 * Float.valueOf, so they must hold numbers in those forms.
 */
public class UserHyfw extends Activity {
	/**
	 * Entry selector read from the c_go_lb extra. Values 1 to 7 preselect one service in onCreate.
	 * The values 2, 4 and 5 also tell readuservipdatatoxml which preselection to undo when that
	 * service is reported already open.
	 */
	private int c_tmp_cur_lb=0;
	
	TextView txt_userhyfw_kyxj;
	TextView txt_userhyfw_fyzk;
	TextView txt_userhyfw_hjkk;

	int c_tmp_cur_yjprice=0; // 原价总价
	int c_tmp_cur_price=0; // 现价
	int c_tmp_cur_selnum=0; // 选择数量，为了折扣做准备
	/**
	 * Kept in tenths of full price: 10 means no discount, and each selected item beyond the first
	 * lowers it by 0.5.
	 */
	double c_tmp_cur_zk=10; // 折扣
	/**
	 * Set only by readuservipdatatoxml when the server reports the matching service open. The
	 * three matching checkbox listeners then revert any click instead of changing the totals.
	 */
	boolean c_tmp_is_cjjf=false;
	boolean c_tmp_is_gxwmp=false;
	boolean c_tmp_is_zxggys=false;
	
	/**
	 * Shown in place of the checkbox once the matching service is reported open; onInit hides them
	 * at start.
	 */
	ImageView img_userhyfw_ok_cjjf;
	ImageView img_userhyfw_ok_gxwmp;
	ImageView img_userhyfw_ok_zxggys;

	LinearLayout lay_userhyfw_cjjf;
	LinearLayout lay_userhyfw_gxwmp;
	LinearLayout lay_userhyfw_zxggys;
	
	CheckBox chk_userhyfw_cjjf;
	CheckBox chk_userhyfw_zxggys;
	CheckBox chk_userhyfw_gxwmp;
	CheckBox chk_userhyfw_mpdz;
	CheckBox chk_userhyfw_ycgg;
	CheckBox chk_userhyfw_ggdz;
	CheckBox chk_userhyfw_wttg;
	CheckBox chk_userhyfw_xmzs;

	TextView txt_userhyfw_cjjf_price;
	TextView txt_userhyfw_gxwmp_price;
	TextView txt_userhyfw_zxggys_price;
	TextView txt_userhyfw_mpdz_price;
	TextView txt_userhyfw_ycgg_price;
	TextView txt_userhyfw_ggdz_price;
	TextView txt_userhyfw_wttg_price;
	TextView txt_userhyfw_xmzs_price;
	
	Button btn_userhyfw_qrdz;
	
	/**
	 * Loading overlay that onInit inflates and stacks over the whole layout; closeloadshowpar
	 * shows and hides it.
	 */
	private View loadshowFramelayout = null;
	
	/**
	 * Request code used by the recharge screen and by callopenweb when a result is wanted.
	 * onActivityResult refreshes the balance only for this code together with RESULT_OK.
	 */
	private final int RETURN_PAY_CODE = 2000;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Must come before setContentView, because window features cannot be requested after the
    	// content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userhyfw);
        pubapplication.getInstance().addActivity(this);
        
		// 版本大于10以上的处理
		if (Build.VERSION.SDK_INT > 10) {
			// On API levels above 10, disk and network access on the main thread is only logged. A
			// leaked SQLite object, by contrast, kills the process through penaltyDeath.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());  			
		}
		
        // An empty user id means nobody is logged in, so the login screen opens and this activity
        // finishes without building its views.
        if(((pubapplication)getApplication()).c_pub_cur_user.length()==0) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(this, UserLogin.class);
			startActivity(mainIntent);
			finish();
			
		} else {
			// The intent must carry extras, or getExtras() returns null here. A missing c_go_lb
			// key reads as 0, which preselects nothing.
			c_tmp_cur_lb = this.getIntent().getExtras().getInt("c_go_lb");
			// onInit has to run before any fyjs call, because fyjs writes into the discount and
			// total views that onInit looks up.
			onInit();
			
			// Each branch ticks one box and adds its price just as a click would. For example,
			// c_go_lb 4 with a cjjf price of 100 leaves the total at 100.
			if(c_tmp_cur_lb==1) {
				chk_userhyfw_ggdz.setChecked(true);
				fyjs(true, ((pubapplication)getApplication()).c_cur_hyfy_ggdz);
				
			} else if(c_tmp_cur_lb==2) {
				chk_userhyfw_gxwmp.setChecked(true);
				fyjs(true, ((pubapplication)getApplication()).c_cur_hyfy_gjmp);
				
			} else if(c_tmp_cur_lb==3) {
				chk_userhyfw_mpdz.setChecked(true);
				fyjs(true, ((pubapplication)getApplication()).c_cur_hyfy_mpdz);
				
			} else if(c_tmp_cur_lb==4) {
				chk_userhyfw_cjjf.setChecked(true);
				fyjs(true, ((pubapplication)getApplication()).c_cur_hyfy_cjjf);
				
			} else if(c_tmp_cur_lb==5) {
				chk_userhyfw_zxggys.setChecked(true);
				fyjs(true, ((pubapplication)getApplication()).c_cur_hyfy_ggys);
				
			} else if(c_tmp_cur_lb==6) {
				chk_userhyfw_xmzs.setChecked(true);
				fyjs(true, ((pubapplication)getApplication()).c_cur_hyfy_xmzs);
				
			} else if(c_tmp_cur_lb==7) {
				chk_userhyfw_wttg.setChecked(true);
				fyjs(true, ((pubapplication)getApplication()).c_cur_hyfy_wttg);
			}
			
			// Reads the open-service flags in the background without showing the overlay. The XML
			// reaches readuservipdatatoxml through load_handler on the main thread.
			load_Thread(2,0); 
	    }

    }
	
    private void onInit(){
    	// Inflated with no parent and added to fill the root RelativeLayout, so that when visible
    	// it covers the whole screen.
    	loadshowFramelayout =  super.getLayoutInflater().inflate(R.layout.loadshow, null);
    	RelativeLayout userhyfw_RLayout = (RelativeLayout) findViewById(R.id.userhyfw_RLayout);
    	userhyfw_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);
    	
        txt_userhyfw_kyxj = (TextView) findViewById(R.id.txt_userhyfw_kyxj); // 现有现金
        txt_userhyfw_kyxj.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_pub_userxj_count).append("元").toString());
        txt_userhyfw_hjkk = (TextView) findViewById(R.id.txt_userhyfw_hjkk); // 合计扣款
        txt_userhyfw_fyzk = (TextView) findViewById(R.id.txt_userhyfw_fyzk); // 费用折扣
		// The discount text stays blank until at least two services are chosen.
		txt_userhyfw_fyzk.setText("");
        
		chk_userhyfw_cjjf = (CheckBox) findViewById(R.id.chk_userhyfw_cjjf);
		chk_userhyfw_zxggys = (CheckBox) findViewById(R.id.chk_userhyfw_zxggys);
		chk_userhyfw_gxwmp = (CheckBox) findViewById(R.id.chk_userhyfw_gxwmp);
		chk_userhyfw_mpdz = (CheckBox) findViewById(R.id.chk_userhyfw_mpdz);
		chk_userhyfw_ycgg = (CheckBox) findViewById(R.id.chk_userhyfw_ycgg);
		chk_userhyfw_ggdz = (CheckBox) findViewById(R.id.chk_userhyfw_ggdz);
		chk_userhyfw_wttg = (CheckBox) findViewById(R.id.chk_userhyfw_wttg);
		chk_userhyfw_xmzs = (CheckBox) findViewById(R.id.chk_userhyfw_xmzs);
		
		txt_userhyfw_cjjf_price = (TextView) findViewById(R.id.txt_userhyfw_cjjf_price);
		txt_userhyfw_cjjf_price.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_cur_hyfy_cjjf).append("元").toString());
		
		txt_userhyfw_gxwmp_price = (TextView) findViewById(R.id.txt_userhyfw_gxwmp_price);
		txt_userhyfw_gxwmp_price.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_cur_hyfy_gjmp).append("元").toString());
		
		txt_userhyfw_zxggys_price = (TextView) findViewById(R.id.txt_userhyfw_zxggys_price);
		txt_userhyfw_zxggys_price.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_cur_hyfy_ggys).append("元").toString());
		
		txt_userhyfw_mpdz_price = (TextView) findViewById(R.id.txt_userhyfw_mpdz_price);
		txt_userhyfw_mpdz_price.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_cur_hyfy_mpdz).append("元").toString());
		
		txt_userhyfw_ycgg_price = (TextView) findViewById(R.id.txt_userhyfw_ycgg_price);
		txt_userhyfw_ycgg_price.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_cur_hyfy_ycwz).append("元").toString());
		
		txt_userhyfw_ggdz_price = (TextView) findViewById(R.id.txt_userhyfw_ggdz_price);
		txt_userhyfw_ggdz_price.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_cur_hyfy_ggdz).append("元").toString());
		
		txt_userhyfw_wttg_price = (TextView) findViewById(R.id.txt_userhyfw_wttg_price);
		txt_userhyfw_wttg_price.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_cur_hyfy_wttg).append("元").toString());
		
		txt_userhyfw_xmzs_price = (TextView) findViewById(R.id.txt_userhyfw_xmzs_price);
		// Unlike the other prices, the xmzs price is shown with a per-month unit.
		txt_userhyfw_xmzs_price.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_cur_hyfy_xmzs).append("元/月").toString());
		
		TextView txt_userhyfw_hint = (TextView) findViewById(R.id.txt_userhyfw_hint);
		txt_userhyfw_hint.setText("注：确认开通服务后，其中超级加粉、高级微名片会自动开通；有偿文章广告会自动转成积分，您到时自动发布有偿文章即可。专享广告、微名片定制、广告定制、委托广告推广和项目招商则会有设计人员会主动与你联系(请确保在个人资料中留下你的联系方式)，三个工作日完成。如有问题可咨询QQ：123456789");
		
		img_userhyfw_ok_cjjf = (ImageView) findViewById(R.id.img_userhyfw_ok_cjjf);
		img_userhyfw_ok_gxwmp = (ImageView) findViewById(R.id.img_userhyfw_ok_gxwmp);
		img_userhyfw_ok_zxggys = (ImageView) findViewById(R.id.img_userhyfw_ok_zxggys);
		
		lay_userhyfw_cjjf = (LinearLayout) findViewById(R.id.lay_userhyfw_cjjf);
		lay_userhyfw_gxwmp = (LinearLayout) findViewById(R.id.lay_userhyfw_gxwmp);
		
		btn_userhyfw_qrdz = (Button) findViewById(R.id.btn_userhyfw_qrdz);
		
		// The three open-service icons start hidden; readuservipdatatoxml shows them when the
		// server reports a flag other than "0".
		img_userhyfw_ok_cjjf.setVisibility(View.GONE);
		img_userhyfw_ok_gxwmp.setVisibility(View.GONE);
		img_userhyfw_ok_zxggys.setVisibility(View.GONE);
		
		ImageView btn_userhyfw_return =  (ImageView)findViewById(R.id.btn_userhyfw_return);
		// The return button asks before leaving, just as the back key does in onKeyDown.
		btn_userhyfw_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chkexiteditdialog();
			}
		});
		
		ImageView btn_userhyfw_qbmx =  (ImageView)findViewById(R.id.btn_userhyfw_qbmx);
		btn_userhyfw_qbmx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserHyfw.this, UserMoneryList.class);
				startActivity(intent);
			}
		});
		
		
		btn_userhyfw_qrdz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A zero total means nothing is selected, or every preselection was undone by
				// readuservipdatatoxml.
				if(c_tmp_cur_price>0) {
					
					// The balance string is parsed again on each click. For example, a balance of
					// 120.5 allows a charge of 118 but not one of 121.
					if(Float.valueOf(((pubapplication)getApplication()).c_pub_userxj_count)>=c_tmp_cur_price) {
						
						Dialog dialog = new AlertDialog.Builder(UserHyfw.this)
						.setTitle(R.string.hello)
						.setMessage("确认开通服务后将从您的现金上扣除"+c_tmp_cur_price+"元费用？")
						.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Shows the overlay and posts the order on a worker thread.
								// load_handler hides the overlay once the worker sends message 1.
								load_Thread(1,1);
								}
							})
						.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						})
						.create();
						dialog.show();
						
					} else {
						((pubapplication)getApplication()).showpubToast("对不起，您的可用现金不足，无法确认开通！");
					}
					
				} else {
					((pubapplication)getApplication()).showpubToast("请先选择所要开通的服务！");
				}

			}
		});
		
		Button btn_userhyfw_xjcz = (Button) findViewById(R.id.btn_userhyfw_xjcz);
		btn_userhyfw_xjcz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserHyfw.this, UserAdDZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 0); // 现金充值
				bundle.putString("c_go_grade", "0");
				// Passes the current total as a string. The recharge result comes back through
				// RETURN_PAY_CODE, and the shown balance is then refreshed.
				bundle.putString("c_go_price", ""+c_tmp_cur_price); // 价格
				intent.putExtras(bundle);
				startActivityForResult(intent,RETURN_PAY_CODE); // 充值后要更改信息并更新界面
			}
		});
        
		chk_userhyfw_cjjf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Once this service is marked open, a click is reverted and fyjs is skipped, so
				// clicks cannot add the service to the total.
				if(c_tmp_is_cjjf) {
					chk_userhyfw_cjjf.setChecked(false);
					
				} else {
					// isChecked already holds the state after the click, so true adds the price
					// and false removes it.
					fyjs(chk_userhyfw_cjjf.isChecked(),((pubapplication)getApplication()).c_cur_hyfy_cjjf);
				}
			}
		});
		
		chk_userhyfw_zxggys.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(c_tmp_is_zxggys) {
					chk_userhyfw_zxggys.setChecked(false);
					
				} else {
					fyjs(chk_userhyfw_zxggys.isChecked(),((pubapplication)getApplication()).c_cur_hyfy_ggys);
				}
			}
		});
		
		chk_userhyfw_gxwmp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(c_tmp_is_gxwmp) {
					chk_userhyfw_gxwmp.setChecked(false);
					
				} else {
					fyjs(chk_userhyfw_gxwmp.isChecked(),((pubapplication)getApplication()).c_cur_hyfy_gjmp);
				}
			}
		});
		
		// These five services have no open flag, so every click goes straight to fyjs.
		chk_userhyfw_mpdz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fyjs(chk_userhyfw_mpdz.isChecked(),((pubapplication)getApplication()).c_cur_hyfy_mpdz);
			}
		});
		
		chk_userhyfw_ycgg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fyjs(chk_userhyfw_ycgg.isChecked(),((pubapplication)getApplication()).c_cur_hyfy_ycwz);
			}
		});
		
		chk_userhyfw_ggdz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fyjs(chk_userhyfw_ggdz.isChecked(),((pubapplication)getApplication()).c_cur_hyfy_ggdz);
			}
		});
		
		chk_userhyfw_wttg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fyjs(chk_userhyfw_wttg.isChecked(),((pubapplication)getApplication()).c_cur_hyfy_wttg);
			}
		});
		
		chk_userhyfw_xmzs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fyjs(chk_userhyfw_xmzs.isChecked(),((pubapplication)getApplication()).c_cur_hyfy_xmzs);
			}
		});

		
		LinearLayout lay_userhyfw_cjjf_help = (LinearLayout) findViewById(R.id.lay_userhyfw_cjjf_help);
		lay_userhyfw_cjjf_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The help page base falls back to c_pub_webdomain_m when c_pub_cur_webmain_m is
				// empty. The help path, the name_lm string resource and the user id are then
				// appended as query values.
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if(tmp_weburl.length()==0){
					tmp_weburl= ((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_cjjf+"?c_lm="+UserHyfw.this.getResources().getString(R.string.name_lm)+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0,"","","",0) ;
			}
		});
		
		LinearLayout lay_userhyfw_zxggys_help = (LinearLayout) findViewById(R.id.lay_userhyfw_zxggys_help);
		lay_userhyfw_zxggys_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if(tmp_weburl.length()==0){
					tmp_weburl= ((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				// The remaining help rows share the c_wyx_help_hyfwsm path and differ only in the
				// c_w value, which is 2, 4, 5, 6, 10 or 7 depending on the row.
				String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfwsm+"?c_w=2"+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0,"","","",0) ;
			}
		});
		
		LinearLayout lay_userhyfw_gxwmp_help = (LinearLayout) findViewById(R.id.lay_userhyfw_gxwmp_help);
		lay_userhyfw_gxwmp_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if(tmp_weburl.length()==0){
					tmp_weburl= ((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_mpal+"?c_user="+((pubapplication)getApplication()).c_pub_cur_user;
				// Help links pass zeros and empty strings, so callopenweb opens the page with a
				// plain startActivity and no result is expected.
				callopenweb(tmp_url, 0, 0,"","","",0) ;
			}
		});
		
		LinearLayout lay_userhyfw_mpdz_help = (LinearLayout) findViewById(R.id.lay_userhyfw_mpdz_help);
		lay_userhyfw_mpdz_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if(tmp_weburl.length()==0){
					tmp_weburl= ((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfwsm+"?c_w=4"+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0,"","","",0) ;
			}
		});
		
		LinearLayout lay_userhyfw_ycgg_help = (LinearLayout) findViewById(R.id.lay_userhyfw_ycgg_help);
		lay_userhyfw_ycgg_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if(tmp_weburl.length()==0){
					tmp_weburl= ((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfwsm+"?c_w=5"+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0,"","","",0) ;
			}
		});
		
		LinearLayout lay_userhyfw_ggdz_help = (LinearLayout) findViewById(R.id.lay_userhyfw_ggdz_help);
		lay_userhyfw_ggdz_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if(tmp_weburl.length()==0){
					tmp_weburl= ((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfwsm+"?c_w=6"+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0,"","","",0) ;
			}
		});
		
		LinearLayout lay_userhyfw_wttg_help = (LinearLayout) findViewById(R.id.lay_userhyfw_wttg_help);
		lay_userhyfw_wttg_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if(tmp_weburl.length()==0){
					tmp_weburl= ((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfwsm+"?c_w=10"+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0,"","","",0) ;
			}
		});
		
		LinearLayout lay_userhyfw_xmzs_help = (LinearLayout) findViewById(R.id.lay_userhyfw_xmzs_help);
		lay_userhyfw_xmzs_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if(tmp_weburl.length()==0){
					tmp_weburl= ((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfwsm+"?c_w=7"+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
				callopenweb(tmp_url, 0, 0,"","","",0) ;
			}
		});
		
		LinearLayout lay_userhyfw_wttg =  (LinearLayout) findViewById(R.id.lay_userhyfw_wttg);
		// A wttg price of "0" hides the whole wttg row, so that service cannot be selected.
		if(((pubapplication)getApplication()).c_cur_hyfy_wttg.equalsIgnoreCase("0")) { // 价格为0时处理
			lay_userhyfw_wttg.setVisibility(View.GONE);
		}
    }
    
    /**
     * Keeps the running totals in step with one checkbox change. For example, checking items
     * priced 100, 50 and 30 gives original totals of 100, 150 and 180, discounts of 10, 9.5 and
     * 9.0, and charges of 100, 142 and 162.
     */
    private void fyjs(boolean c_chk,String tmp_price){
    	if(c_chk){
    		// Integer.valueOf throws NumberFormatException for prices such as "" or "9.5", and
    		// nothing in this method catches it.
    		c_tmp_cur_yjprice = c_tmp_cur_yjprice + Integer.valueOf(tmp_price);
    		c_tmp_cur_selnum = c_tmp_cur_selnum + 1;
    		// The first item resets the discount to 10. Every later item lowers it by 0.5, so
    		// three items show "9.0折".
    		if(c_tmp_cur_selnum>1) {
    			c_tmp_cur_zk = c_tmp_cur_zk - 0.5;
    			txt_userhyfw_fyzk.setText(new StringBuilder().append(c_tmp_cur_zk).append("折").toString());
    		} else {
    			c_tmp_cur_zk = 10;
    			txt_userhyfw_fyzk.setText("");
    		}
    		
    	} else {
    		c_tmp_cur_yjprice = c_tmp_cur_yjprice - Integer.valueOf(tmp_price);
    		c_tmp_cur_selnum = c_tmp_cur_selnum - 1;
    		// Unchecking raises the discount by 0.5 while two or more items remain, and resets it
    		// to 10 at one or none. This keeps it at 10 minus 0.5 for each item beyond the first,
    		// provided every call matches a real check or uncheck.
    		if(c_tmp_cur_selnum>1) {
    			c_tmp_cur_zk = c_tmp_cur_zk + 0.5;
    		} else {
    			c_tmp_cur_zk = 10;
    		}

    		// A full-price total clears the discount label instead of showing "10.0折".
    		if(c_tmp_cur_zk>=10) {
    			txt_userhyfw_fyzk.setText("");
    		} else {
    			txt_userhyfw_fyzk.setText(new StringBuilder().append(c_tmp_cur_zk).append("折").toString());
    		}
    	}
    	// The charge is truncated, not rounded: 150 at 9.5 is 142.5, and 142 is both stored and
    	// shown.
    	c_tmp_cur_price = (int)(Float.valueOf(c_tmp_cur_yjprice)*c_tmp_cur_zk/10);
    	txt_userhyfw_hjkk.setText( c_tmp_cur_price+"");
    }
    
    /**
     * Opens the webmain screen with a URL, a zoom flag, share data and a flag asking for a result.
     * Nothing happens beyond a toast when isNetworkAvailable reports no network.
     */
    private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text,int tmp_fh) {
		if(((pubapplication)getApplication()).isNetworkAvailable()) {
			// The overlay appears immediately, and the call with false at the end hides it one
			// second later, so it covers the switch to the web screen.
			closeloadshowpar(true); 
	    	Intent intent = new Intent();
			intent.setClass(this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z);
			bundle.putInt("c_share", tmp_s); // 1为分享
			bundle.putString("c_cur_url", c_url); // url地址
			bundle.putString("c_share_url", tmp_s_url); // 分享URL
			bundle.putString("c_share_name", tmp_s_name); // 分享name
			bundle.putString("c_share_text", tmp_s_text); // 分享text
			intent.putExtras(bundle);
			// Only tmp_fh 1 waits for a result under RETURN_PAY_CODE, so onActivityResult can
			// refresh the balance afterwards.
			if(tmp_fh==1) {
				startActivityForResult(intent,RETURN_PAY_CODE); // 充值后要更改信息并更新界面
			} else {
				startActivity(intent);
			}
			closeloadshowpar(false);
		} else {
    		((pubapplication)getApplication()).showpubToast(this.getResources().getString(R.string.net_message)); 
    	}
    }
    
    /**
     * Runs on the worker thread started by load_Thread(1,1). It posts the order, updates the local
     * balance on success, and finishes the activity.
     */
    private void saveuserhyfwata(){
    	// 保存服务费用
		String tmp_lb ="17";
		String tmp_price = String.valueOf(c_tmp_cur_price);
		// Unit prices joined with "|" in a fixed order. The list includes c_cur_hyfy_grhy, which
		// has no checkbox on this screen, and leaves out the wttg price.
		String tmp_djprice = ((pubapplication)getApplication()).c_cur_hyfy_cjjf+"|"+((pubapplication)getApplication()).c_cur_hyfy_gjmp+"|"+((pubapplication)getApplication()).c_cur_hyfy_grhy+"|"+
				             ((pubapplication)getApplication()).c_cur_hyfy_ggys+"|"+((pubapplication)getApplication()).c_cur_hyfy_mpdz+"|"+((pubapplication)getApplication()).c_cur_hyfy_ycwz+"|"+
				             ((pubapplication)getApplication()).c_cur_hyfy_ggdz+"|"+((pubapplication)getApplication()).c_cur_hyfy_xmzs;
		String tmp_fs ="";
		String tmp_text = ((pubapplication)getApplication()).c_pub_cur_user+"合并开通服务(";
		// Each checked service appends one digit in checkbox order rather than selection order.
		// For example, cjjf plus ggdz gives "41" and the text "超级加粉 广告定制 ".
		if(chk_userhyfw_cjjf.isChecked()){
			tmp_fs = tmp_fs + "4";
			tmp_text = tmp_text + "超级加粉 ";
		}
		if(chk_userhyfw_zxggys.isChecked()){
			tmp_fs = tmp_fs + "5";
			tmp_text = tmp_text + "专享广告样式 ";
		}
		// ycgg adds only text and no digit; it is handled by the separate userjfdh request after a
		// successful save.
		if(chk_userhyfw_ycgg.isChecked()){
			tmp_text = tmp_text + "有偿文章广告换积分 ";
		}
		if(chk_userhyfw_gxwmp.isChecked()){
			tmp_fs = tmp_fs + "2";
			tmp_text = tmp_text + "高级微名片 ";
		}
		if(chk_userhyfw_mpdz.isChecked()){
			tmp_fs = tmp_fs + "3";
			tmp_text = tmp_text + "个性名片定制 ";
		}
		if(chk_userhyfw_ggdz.isChecked()){
			tmp_fs = tmp_fs + "1";
			tmp_text = tmp_text + "广告定制 ";
		}
		if(chk_userhyfw_wttg.isChecked()){
			tmp_fs = tmp_fs + "7";
			tmp_text = tmp_text + "委托广告推广 ";
			
		}
		if(chk_userhyfw_xmzs.isChecked()){
			tmp_fs = tmp_fs + "6";
			tmp_text = tmp_text + "项目招商";
		}
		
		// Ends the description with the figures. For example, an original total of 150 at 9.5
		// reads "150元打9.5折)花费了￥142元".
		tmp_text = tmp_text +  c_tmp_cur_yjprice + "元打"+c_tmp_cur_zk+"折)花费了￥"+c_tmp_cur_price+"元";
		
		String tmp_grade ="1";

		boolean tmp_return=false; 
		// Two MD5 digests go with the request. The first covers a fixed prefix, the category and
		// today's date from GetNowDate(1). The second covers the category, user, charged price and
		// digit string, so these values must match the fields sent.
		String c_ac = MD5.lowMD5("example_savepuddata_"+tmp_lb+((pubapplication)getApplication()).GetNowDate(1));
		String c_ac2 = MD5.lowMD5("wyx_"+ tmp_lb + ((pubapplication)getApplication()).c_pub_cur_user + tmp_price + tmp_fs);
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb",tmp_lb);
		map.put("c_uid",((pubapplication)getApplication()).c_pub_cur_user);
		map.put("c_price",tmp_price);
		map.put("c_djprice",tmp_djprice);
		map.put("c_fs",tmp_fs);
		map.put("c_g",tmp_grade);
		map.put("c_mob",((pubapplication)getApplication()).c_pub_cur_mob);
		map.put("c_text",tmp_text);
		
		map.put("c_ac2",c_ac2);
		map.put("c_ac",c_ac);
		map.put("c_acdate",((pubapplication)getApplication()).GetNowDate(1));
								
		try {
			String tmp_domain = ((pubapplication)getApplication()).c_cur_user_domain;
			if(tmp_domain.length()==0) {
				tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
			}
			// Only a body of "1" (any case) counts as success. "http_error_400", any other body or
			// an exception all fall through to the failure toast.
			String returnid = pubfunc.sendPostRequest(tmp_domain+((pubapplication)getApplication()).c_save_pubdata_m_url , map, "utf-8",6);
			if(!returnid.equalsIgnoreCase("http_error_400")){
				if(returnid.equalsIgnoreCase("1")) {
					tmp_return=true;
				} 
			}							
		} catch(Exception e) {
			tmp_return=false;  
		} 
		if(tmp_return) {
			((pubapplication)getApplication()).c_pub_userxj_count = String.valueOf(Float.valueOf(((pubapplication)getApplication()).c_pub_userxj_count) - c_tmp_cur_price);
			if(((pubapplication)getApplication()).c_pub_userxj_count.indexOf(".")>0){
				if(Integer.valueOf(((pubapplication)getApplication()).c_pub_userxj_count.substring(((pubapplication)getApplication()).c_pub_userxj_count.indexOf(".")+1 ))==0){
					((pubapplication)getApplication()).c_pub_userxj_count = ((pubapplication)getApplication()).c_pub_userxj_count.substring(0, ((pubapplication)getApplication()).c_pub_userxj_count.indexOf(".") );
				}
			}
			
			boolean tmp_jfok = true;
			// The points request is sent only after the order succeeded, and its result changes
			// only which toast is shown.
			if(chk_userhyfw_ycgg.isChecked()) tmp_jfok = userjfdh();
			
			if(tmp_jfok) {
				((pubapplication)getApplication()).showpubToast("操作成功！请等待我们与您联系。");
			} else {
				((pubapplication)getApplication()).showpubToast("服务已开通，但有偿文章积分兑换失败，请联系客服处理！");
			}
			
			// The activity finishes with RESULT_OK even when the points exchange failed, since the
			// order itself was accepted.
			setResult(RESULT_OK);
			finish();
		} else {
			((pubapplication)getApplication()).showpubToast("操作失败！请检查您输入是否有误！");
		}
    }
	
	// 用户提交兑换积分信息
    private boolean userjfdh(){ 
    	// Posts the points exchange for the ycgg service under its own category and digests, using
    	// the same success rule as saveuserhyfwata.
    	String tmp_lb ="12";
    	String tmp_xj = ((pubapplication)getApplication()).c_cur_hyfy_ycwz;
    	// Cash converts to points at ten to one; for example, a ycgg price of "20" sends "200". A
    	// price that is not an integer throws here, outside the try block.
    	String tmp_jf = String.valueOf(Integer.valueOf(tmp_xj)*10);
    	String tmp_sort = "2";
    	
		boolean tmp_return=false; 
		String c_ac = MD5.lowMD5("example_savepuddata_"+tmp_lb+((pubapplication)getApplication()).GetNowDate(1));
		String c_ac2 = MD5.lowMD5("wyx_"+ tmp_lb + ((pubapplication)getApplication()).c_pub_cur_user + tmp_xj + tmp_jf );
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb",tmp_lb);
		map.put("c_uid",((pubapplication)getApplication()).c_pub_cur_user);
		map.put("c_dbsort",tmp_sort);
		map.put("c_dhA",tmp_xj);
		map.put("c_dhB",tmp_jf);
		map.put("c_mob",((pubapplication)getApplication()).c_pub_cur_mob);
		map.put("c_lm", "2");
		
		map.put("c_ac2",c_ac2);
		map.put("c_ac",c_ac);
		map.put("c_acdate",((pubapplication)getApplication()).GetNowDate(1));
								
		try {
			String tmp_domain = ((pubapplication)getApplication()).c_cur_user_domain;
			if(tmp_domain.length()==0) {
				tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
			}
			String returnid = pubfunc.sendPostRequest(tmp_domain+((pubapplication)getApplication()).c_save_pubdata_m_url , map, "utf-8",6);
			if(!returnid.equalsIgnoreCase("http_error_400")){
				if(returnid.equalsIgnoreCase("1")) {
					tmp_return=true;
				} 
			}							
		} catch(Exception e) {
			tmp_return=false;  
		} 

		return tmp_return;
    }
    
    
    // 读取读用户的高级开放标志
    private boolean readuservipdatatoxml(String tmp_xml){
		// Returns true only when the XML parses and date_count is not "0". The handler ignores the
		// result, so a false return leaves the screen as it was.
		boolean b_return = false;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
			// Entity references are not expanded while parsing the server reply.
			dbf.setExpandEntityReferences(false);
			DocumentBuilder builder = dbf.newDocumentBuilder();  
			// getBytes uses the platform default charset to turn the reply back into bytes for the
			// parser.
			InputStream xmlss= new ByteArrayInputStream(tmp_xml.getBytes());
			Document doc =builder.parse(xmlss);  
				
			Element root = doc.getDocumentElement();
			
			// A missing date_count or flag element, or one with no text, throws
			// NullPointerException, which the catch below turns into a false return.
			String tmp_date_count = root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
			if(!tmp_date_count.equalsIgnoreCase("0")) {
				
				NodeList books = root.getElementsByTagName("lists");
				if(books.getLength()>0) {
					for (int i=0; i<books.getLength();i++) {
						Element book = (Element) books.item(i);

						String c_mpflag = book.getElementsByTagName("c_mpflag").item(0).getFirstChild().getNodeValue();
						String c_jfflag = book.getElementsByTagName("c_jfflag").item(0).getFirstChild().getNodeValue();
						String c_adflag = book.getElementsByTagName("c_adflag").item(0).getFirstChild().getNodeValue();

						// Any flag value other than "0" means the service is open. Its price text
						// becomes "已开通", its box is hidden, its tick icon is shown, and its flag
						// field is set.
						if (!c_mpflag.equalsIgnoreCase("0")) { // 高级微名片已开通，将checkbox清除，并变换图标,更改文字
							txt_userhyfw_gxwmp_price.setText("已开通");
							c_tmp_is_gxwmp=true;
							// Undoes the preselection from onCreate only when this screen was
							// opened for this same service. For example, c_go_lb 2 with a price of
							// 100 drops the total back to 0.
							if(c_tmp_cur_lb==2) {
								chk_userhyfw_gxwmp.setChecked(false);
								fyjs(false,((pubapplication)getApplication()).c_cur_hyfy_gjmp);
							}
							chk_userhyfw_gxwmp.setVisibility(View.GONE);
							img_userhyfw_ok_gxwmp.setVisibility(View.VISIBLE);
						}
						if (!c_jfflag.equalsIgnoreCase("0")) { // 超级加粉已开通，将checkbox清除，并变换图标,更改文字
							txt_userhyfw_cjjf_price.setText("已开通");
							c_tmp_is_cjjf=true;
							if(c_tmp_cur_lb==4) {
								chk_userhyfw_cjjf.setChecked(false);
								fyjs(false,((pubapplication)getApplication()).c_cur_hyfy_cjjf);
							}
							chk_userhyfw_cjjf.setVisibility(View.GONE);
							img_userhyfw_ok_cjjf.setVisibility(View.VISIBLE);
						}
						
						if (!c_adflag.equalsIgnoreCase("0")) { // 专享广告样式已开通，将checkbox清除，并变换图标,更改文字
							txt_userhyfw_zxggys_price.setText("已开通");
							c_tmp_is_zxggys=true;
							if(c_tmp_cur_lb==5) {
								chk_userhyfw_zxggys.setChecked(false);
								fyjs(false,((pubapplication)getApplication()).c_cur_hyfy_ggys);
							}
							chk_userhyfw_zxggys.setVisibility(View.GONE);
							img_userhyfw_ok_zxggys.setVisibility(View.VISIBLE);
						}
					}
				}
				b_return = true;
			}	
		} catch (Exception e) {  
			b_return = false;
		}
		return b_return;
    }
    /**
     * Asks before leaving; only the confirm button finishes the activity, and cancel just closes
     * the dialog.
     */
    private void chkexiteditdialog() {
		Dialog dialog = new AlertDialog.Builder(UserHyfw.this)
		.setTitle(R.string.hello)
		.setMessage("您还没有点击确认开通服务，是否离开页面？")
		.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
				}
			})
		.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		.create();
		dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back shows the leave dialog instead of closing the screen directly.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		chkexiteditdialog();
    	}
		// Returns false for every key and never calls super.onKeyDown, so the base class's own key
		// handling does not run from here.
		return false;
	}
      
    @Override
    protected void onResume() {
    	// Rewrites the balance on every return to the foreground, since c_pub_userxj_count may
    	// have changed in other screens or after a save.
    	txt_userhyfw_kyxj.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_pub_userxj_count).append("元").toString());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
		switch (requestCode) {
			case RETURN_PAY_CODE: // 充值后要更改信息并更新界面
					// Only a successful return under RETURN_PAY_CODE triggers a re-read with
					// category "18". The label is then rebuilt from c_pub_userxj_count; its return
					// value is not used.
					if (resultCode == RESULT_OK) {
						((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user); // 读取现金积分信息
						txt_userhyfw_kyxj.setText(new StringBuilder().append("￥").append(((pubapplication)getApplication()).c_pub_userxj_count).append("元").toString());
					}
					break;
			default:
				break;
			}

    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    /**
     * tmp_lb picks the job and becomes msg.what: 1 saves the order and 2 reads the open flags.
     * tmp_load 1 shows the overlay before the thread starts.
     */
    private void load_Thread(final int tmp_lb,int tmp_load){
    	if(tmp_load==1) {closeloadshowpar(true);}
        Thread t =   new Thread(new Runnable(){  
            public void run() {  
            	// Gives the worker a Looper so that code it calls which needs one, such as
            	// creating a Handler, does not throw. loop() is never entered, and quit at the end
            	// releases the Looper.
            	Looper.prepare();
            	Message msg = new Message();
                msg.what=tmp_lb; 
                switch(tmp_lb) {
	                case 1:
	                	saveuserhyfwata(); // 保存服务数据
	                	break;
	                case 2:
	                	// 读取用户高级服务开通标志
	                	String cur_tmp_returnxml =((pubapplication)getApplication()).readwebuseraddata("31",((pubapplication)getApplication()).c_pub_cur_user);
	                	// An empty reply is retried once; if it is still empty, the empty string
	                	// is passed on and the parse fails inside readuservipdatatoxml.
	                	if(cur_tmp_returnxml.length()<1) { // 如果读取错误，再读取一次
	                		cur_tmp_returnxml =((pubapplication)getApplication()).readwebuseraddata("31",((pubapplication)getApplication()).c_pub_cur_user);
						}
                		Bundle bundle = new Bundle();
                		bundle.putString("msg_a", cur_tmp_returnxml);
                		msg.setData(bundle);
	                	break;
                }
                // Sent to load_handler, which belongs to the main thread, so handleMessage can
                // safely touch views.
                load_handler.sendMessage(msg); 
            	Looper.myLooper().quit();
            }  
        });  
        t.start(); 	
    }
	
	/**
	 * Created as a field while the activity is constructed on the main thread, so it is bound to
	 * the main Looper.
	 */
	private Handler load_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  // 保存数据
                	closeloadshowpar(false); 
                break;
                
                case 2: // 读取用户高级服务开通标志
                	// Hands the fetched XML to the parser, which updates the checkboxes, icons and
                	// totals.
                	String tmp_xml2 = msg.getData().getString("msg_a");
                	readuservipdatatoxml(tmp_xml2);
                break;
            }
        }
    };
    /**
     * true shows the overlay at once; false hides it after a one-second delay.
     */
    private void closeloadshowpar(boolean b_flag) {
    	if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			// The Handler binds to the calling thread's Looper. Both callers run on the main
			// thread, so the delayed hide runs there too.
			new Handler().postDelayed(new Runnable() {
                public void run() {
                	loadshowFramelayout.setVisibility(View.GONE);
                }
            },1000);
		}
    }

}

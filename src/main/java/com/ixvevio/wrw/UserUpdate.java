/*
 * Lets the signed-in user edit either their profile or their password, chosen by the int extra
 * c_lb. A value of 1 selects the profile form; any other value selects the password form. onInit
 * fills the form from fields held on the pubapplication object. The values are then edited
 * directly or through other screens: a city list, a map, education and job dialogs, a WebView
 * template page, and camera or gallery followed by ClipPicture. Those screens report back through
 * onActivityResult, keyed by the RETURN_* codes. Saving validates the input, then load_Thread runs
 * savewebdata on a worker thread: it uploads any pending picture, posts the fields to the server,
 * and on a nonzero reply copies non-empty values back into pubapplication and the local store
 * before closing. The picked image is kept in pubapplication's c_pub_cur_main_bitmap, which
 * picrecycle frees before each new decode.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvevio.wrw.photo.util.PublicWay;
import com.ixvevio.wrw.tools.ClipPicture;
import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.MMAlert.OnAlertSelectId;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class UserUpdate extends Activity {
   
	/**
	 * View references assigned in onInit; when onCreate redirects to login they are never assigned
	 * and stay null.
	 */
	EditText txt_userupdate_username;   
	TextView txt_userupdate_user,txt_userupdate_user2,txt_userupdate_chkname;	
	EditText txt_userupdate_userage,txt_userupdate_add;
	EditText txt_userupdate_xqah,txt_userupdate_grsm; 
	EditText txt_userupdate_compname,txt_userupdate_mob;  
	EditText txt_userupdate_wxid,txt_userupdate_mail,txt_userupdate_xueli;    
	EditText txt_userupdate_job,txt_userupdate_qqid,txt_userupdate_rsgy;
	EditText txt_userupdate_pass,txt_userupdate_qrmm,edt_userupdate_area;
    EditText txt_userupdate_http;	RadioButton rdo_userupdate_nan,rdo_userupdate_nv;
	ImageView img_userupdate_userpic,img_userupdate_glatlng;
    Button btn_userupdate_areaname,txt_userupdate_wzmb;
    CheckBox chk_userupdate_glaglng;
    /**
     * Assigned in onWebviewInit; the template button's handler loads pages into it, so
     * onWebviewInit must have run before that button can be used.
     */
    private WebView mFrameWebView=null;
  	
    private String c_cur_userno="";
    private String c_cur_username="";
    private String c_cur_userpic="";
    private String c_cur_rsgy="";
    /**
     * Set from the c_lb extra; getInt returns 0 when the extra is absent, which falls into the
     * password branch everywhere this field is tested. onDestroy also uses it to decide whether to
     * free the shared bitmap.
     */
    private int c_cur_lb=1;//1修改，2改密码    
    /**
     * Holds the label text of the checked radio button, not a code, and is sent unchanged as cSex;
     * onInit and the radio group listener overwrite it.
     */
    String c_reg_sex="男";
    /**
     * Read only by load_Thread, where each value longer than one character is appended as a "2:"
     * or "3:" entry of the bound-accounts string sent as cYahoo.
     */
    private String c_tmp_sina_wb="",c_tmp_qq_wb="";//加v，加蓝标
    /**
     * Set to "b" and "d" by the mobile and mail checkboxes, or to empty when unchecked;
     * load_Thread joins the non-empty ones into the chk_infoshow list.
     */
    private String c_tmp_mob_flag="",c_tmp_mail_flag="";
    /**
     * Gate for the profile save; it starts true, so saving is allowed until readchkusername
     * reports a taken or empty nickname.
     */
    private boolean c_tmp_chkflag=true;
    /**
     * Position text split off the job field by showjobwhere and used to prefill the position
     * dialog; it keeps its last value when the job text has no dash.
     */
    private String c_tmp_text="";
    /**
     * Coordinates as returned by the map screen; both stay empty until a map result arrives, and
     * saveuserinfodata replaces both with "-0" when the location checkbox is unchecked.
     */
    String c_tmp_cur_lat="", c_tmp_cur_lng="";
    
    /**
     * When non-empty, savewebdata uploads a picture even with no bitmap, and a successful save
     * copies it to c_pub_cur_locpic.
     */
    private String c_cur_loc_uplogo="";
    ProgressDialog downfile_Bar = null;     
	/* 自定义轮转窗口 */
    private View loadshowFramelayout = null;
    /**
     * Overlay holding the template-choosing WebView with its close and confirm controls.
     */
    private View webviewFramelayout = null;
    /** 源图File对象 */
	private File SD_CARD_PICFILE = null;
   		
	// 返回城市
	private final int RETURN_CITY_CODE=1001;
	// 地图标注
	private final int RETURN_MAP_DW_CODE=1002;		
	// 照片
	private final int RETURN_CAMERA_CODE=1021;
	private final int RETURN_CLIP_CODE=1022;
	private final int RETURN_PIC_CODE=1023;
	
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);          
		setContentView(R.layout.userupdate);
		pubapplication.getInstance().addActivity(this); 
		// Above API 10, disk and network use on the main thread is only logged, while a leaked
		// SQLite object kills the process because of penaltyDeath.
		if (Build.VERSION.SDK_INT > 10 ) {		          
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
	    // With no current user the screen hands off to login and finishes without calling onInit,
	    // so none of the view fields or listeners are set up.
	    if(((pubapplication)getApplication()).c_pub_cur_user.length()==0)
        {
            Intent mainIntent = new Intent();
                     mainIntent.setClass(this,UserLogin.class);
            startActivity(mainIntent);
            finish();
        }
        else
        {
        	// Callers must supply extras. When c_rsgy is absent, as with the password-screen
        	// launch in onInit, c_cur_rsgy becomes null.
        	Bundle bundle=getIntent().getExtras();
        	c_cur_userno=bundle.getString("c_userno");
        	c_cur_username=bundle.getString("c_username");
        	c_cur_userpic=bundle.getString("c_userpic");
        	c_cur_rsgy=bundle.getString("c_rsgy");
        	c_cur_lb=bundle.getInt("c_lb");
        	
        	onInit();        	 
        }
	}
	
	private void onInit()
	{
		ScrollView lay_userupdate_info=(ScrollView)findViewById(R.id.scroll_userupdate_view);
		LinearLayout lay_userupdate_pass=(LinearLayout)findViewById(R.id.lay_userupdate_pass);
		TextView btn_userupdate_title=(TextView)findViewById(R.id.btn_userupdate_title);
		// Exactly 1 shows the profile scroll view; any other value, such as the 2 sent by the
		// password button, shows only the password layout and its title.
		if(c_cur_lb==1)
		{
			lay_userupdate_info.setVisibility(View.VISIBLE);
			lay_userupdate_pass.setVisibility(View.GONE);
			btn_userupdate_title.setText("资料修改");
		}
		else
		{
			lay_userupdate_info.setVisibility(View.GONE);
			lay_userupdate_pass.setVisibility(View.VISIBLE);
			btn_userupdate_title.setText("密码修改");
		}
		// Both account labels, one per layout, show the current account so either mode displays
		// it.
		txt_userupdate_user=(TextView)findViewById(R.id.txt_userupdate_user);
		txt_userupdate_user.setText(((pubapplication)getApplication()).c_pub_cur_user);
		
		txt_userupdate_user2=(TextView)findViewById(R.id.txt_userupdate_user2);
		txt_userupdate_user2.setText(((pubapplication)getApplication()).c_pub_cur_user);
		
		txt_userupdate_username=(EditText)findViewById(R.id.txt_userupdate_username);
		txt_userupdate_username.setText(c_cur_username);
		txt_userupdate_chkname=(TextView)findViewById(R.id.txt_userupdate_chkname);
		
		txt_userupdate_userage=(EditText)findViewById(R.id.txt_userupdate_userage);	
		txt_userupdate_userage.setText(((pubapplication)getApplication()).c_pub_cur_age);
		// The template control is a Button whose text is the current template number; the WebView
		// confirm handler rewrites it.
		txt_userupdate_wzmb=(Button)findViewById(R.id.txt_userupdate_wzmb);
		txt_userupdate_wzmb.setText(((pubapplication)getApplication()).c_pub_cur_wymb);
		
		edt_userupdate_area=(EditText)findViewById(R.id.edt_userupdate_area);
		edt_userupdate_area.setText(((pubapplication)getApplication()).c_pub_cur_area);
		btn_userupdate_areaname=(Button)findViewById(R.id.btn_userupdate_areaname);
		btn_userupdate_areaname.setText(((pubapplication)getApplication()).c_pub_cur_areaname);
		
		txt_userupdate_rsgy=(EditText)findViewById(R.id.txt_userupdate_rsgy);
		txt_userupdate_rsgy.setText(c_cur_rsgy);
		txt_userupdate_compname=(EditText)findViewById(R.id.txt_userupdate_compname);
		txt_userupdate_compname.setText(((pubapplication)getApplication()).c_pub_cur_compname);
		txt_userupdate_add=(EditText)findViewById(R.id.txt_userupdate_add);
		txt_userupdate_add.setText(((pubapplication)getApplication()).c_pub_cur_address);
		txt_userupdate_xueli=(EditText)findViewById(R.id.txt_userupdate_xueli);
		txt_userupdate_xueli.setText(((pubapplication)getApplication()).c_pub_cur_xueli);
		txt_userupdate_job=(EditText)findViewById(R.id.txt_userupdate_job);
		txt_userupdate_job.setText(((pubapplication)getApplication()).c_pub_cur_job);
	    
		txt_userupdate_mob=(EditText)findViewById(R.id.txt_userupdate_mob);
		txt_userupdate_mob.setText(((pubapplication)getApplication()).c_pub_cur_mob);	
		txt_userupdate_mail=(EditText)findViewById(R.id.txt_userupdate_mail);
		txt_userupdate_mail.setText(((pubapplication)getApplication()).c_pub_cur_email);	
		
		txt_userupdate_wxid=(EditText)findViewById(R.id.txt_userupdate_wxid);
		txt_userupdate_wxid.setText(((pubapplication)getApplication()).c_pub_cur_wxid);		
		txt_userupdate_qqid=(EditText)findViewById(R.id.txt_userupdate_qqid);
		txt_userupdate_qqid.setText(((pubapplication)getApplication()).c_pub_cur_qqid);
		
		txt_userupdate_xqah=(EditText)findViewById(R.id.txt_userupdate_xqah);
		txt_userupdate_xqah.setText(((pubapplication)getApplication()).c_pub_cur_like);
		txt_userupdate_grsm=(EditText)findViewById(R.id.txt_userupdate_grsm);
		txt_userupdate_grsm.setText(((pubapplication)getApplication()).c_pub_cur_desc);
		txt_userupdate_http=(EditText)findViewById(R.id.txt_userupdate_http);
		
		   // An empty stored site address is prefilled with a default built from the account id.
		   // The text watcher is attached afterwards, so this prefill is not checked character by
		   // character.
		   if(((pubapplication)getApplication()).c_pub_cur_http.length()==0)
		   {
			   txt_userupdate_http.setText("http://www.site.example/bk/"+((pubapplication)getApplication()).c_pub_cur_user);
		   }
		   else
		   {
			   txt_userupdate_http.setText(((pubapplication)getApplication()).c_pub_cur_http);
		   }
		   txt_userupdate_http.addTextChangedListener(adlinktextWatcher);
		
		rdo_userupdate_nan = (RadioButton) findViewById(R.id.rdo_userupdate_nan);
		rdo_userupdate_nv = (RadioButton) findViewById(R.id.rdo_userupdate_nv);
		// Any stored value other than the male label, including an empty one, checks the female
		// button and copies its text into c_reg_sex.
		if(((pubapplication)getApplication()).c_pub_cur_sex.equalsIgnoreCase("男"))
		{
			rdo_userupdate_nan.setChecked(true);
			rdo_userupdate_nv.setChecked(false);
		}
		else
		{
			rdo_userupdate_nan.setChecked(false);
			rdo_userupdate_nv.setChecked(true);
			c_reg_sex = rdo_userupdate_nv.getText().toString();
		}
		
		txt_userupdate_pass=(EditText)findViewById(R.id.txt_userupdate_pass);
		txt_userupdate_qrmm=(EditText)findViewById(R.id.txt_userupdate_qrmm);
		
		// Both overlays fill the root RelativeLayout and start hidden. The WebView overlay is
		// added second, so it draws above the busy overlay.
		loadshowFramelayout=super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout userupdate_RLayout=(RelativeLayout) findViewById(R.id.userupdate_RLayout);	
		userupdate_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		webviewFramelayout=super.getLayoutInflater().inflate(R.layout.framewebviewqr, null);
		userupdate_RLayout.addView(webviewFramelayout, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		webviewFramelayout.setVisibility(View.GONE);
		// This must follow the inflate above, because onWebviewInit looks up its controls inside
		// webviewFramelayout.
		onWebviewInit();

		
		// Opens a second instance of this same activity in password mode (c_lb 2), taking the
		// account, name and picture from pubapplication; this instance stays underneath.
		Button btn_userupdate_userpass=(Button)findViewById(R.id.btn_userupdate_userpass);
		btn_userupdate_userpass.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {							
	                Intent mainIntent = new Intent();
	                         mainIntent.setClass(UserUpdate.this,UserUpdate.class);
	                Bundle bundle = new Bundle();
					bundle.putString("c_userno", ((pubapplication)getApplication()).c_pub_cur_user);
					bundle.putString("c_username", ((pubapplication)getApplication()).c_pub_cur_name);
					bundle.putString("c_userpic", ((pubapplication)getApplication()).c_pub_cur_pic);
					bundle.putInt("c_lb", 2);							
	                mainIntent.putExtras(bundle);
	                startActivity(mainIntent);			
				
			}
		});		
		
		// Tapping either the picture or its label opens the same camera-or-gallery chooser.
		img_userupdate_userpic=(ImageView)findViewById(R.id.img_userupdate_userpic);
		img_userupdate_userpic.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {							
	               startTakeaPicture();			
				
			}
		});
		
		TextView txt_userupdate_userpic=(TextView)findViewById(R.id.txt_userupdate_userpic);
		txt_userupdate_userpic.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {							
	               startTakeaPicture();			
				
			}
		});
		
		// The back arrow only asks for confirmation; closing happens in chkexiteditdialog's
		// positive button.
		ImageView btn_userupdate_return=(ImageView)findViewById(R.id.btn_userupdate_return);
		btn_userupdate_return.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				chkexiteditdialog();				
			}
		});
		
		RelativeLayout ray_userupdate_save=(RelativeLayout)findViewById(R.id.ray_userupdate_save);
		ray_userupdate_save.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				// Profile mode first requires the nickname flag, then validates the site address.
				// Only an empty error string lets load_Thread(1) run.
				if(c_cur_lb==1)
				{
					if(c_tmp_chkflag)
					{
						String tmp_error="";
						// The address is lowercased before all checks, so the prefix tests below
						// are case-insensitive.
						String tmp_aa=txt_userupdate_http.getText().toString().toLowerCase();
	           		 	if(tmp_aa.length()>7)
	           		 	{
		           		 	if(tmp_aa.substring(0,7).toLowerCase().equalsIgnoreCase("http://")||tmp_aa.substring(0,7).toLowerCase().equalsIgnoreCase("https:/"))
		           		 	{
		           		 		if(tmp_aa.length()==7)
			           		 	{
		           		 			tmp_error="您设置微站地址不正确！如果没有，可填写“#”号。";	
			           		 	}
			           		 	else
			           		 	{
			           		 		// Every character must lie in printable ASCII, codes 32 to
			           		 		// 126. For example, a space (32) passes, while any CJK
			           		 		// character, whose code is far above 126, sets the error and
			           		 		// stops the scan.
			           		 		char chs[] = tmp_aa.toCharArray();
							        for(int i=0; i<tmp_aa.length(); i++) 
							        {
							          int charCode = (int)chs[i];
							          if(charCode < 32 || charCode > 126) 
							          {
							        	  tmp_error="您设置微站地址不正确！不能输入中文及特殊字符,如:http://www.site.example/";	
						        		  break;
							          }
							        }
			           		 	}
		           			}
		           			else if(tmp_aa.equalsIgnoreCase("#"))
		           			{
			           			
		           			}
		           			else
		           			{
		           				// A long value without either prefix is rejected; for example, a
		           				// 12-character host name typed without a scheme lands here.
		           				tmp_error="您设置微站地址不正确！如果没有，可填写“#”号。";
		           			}
	           		 	}
	           		 	else
	           		 	{
	           		 		// For short text, an empty field or "#" passes; anything else, such as
	           		 		// "abc", is rejected.
	           		 		if(tmp_aa.length()>0&&!tmp_aa.equalsIgnoreCase("#"))	
	           		 		{
	           		 			tmp_error="您设置微站地址不正确！如果没有，可填写“#”号。";	
	           		 		}	
	           		 	}
						if(tmp_error.length()==0)
						{
							load_Thread(1);						
						}	
						else
						{
							((pubapplication)getApplication()).showpubToast(tmp_error);
						}
					}
					else
					{
						((pubapplication)getApplication()).showpubToast("我的昵称有重复，请更换一个！");
					}
				}
				else
				{
					// Password mode. load_Thread(2) runs only when the two entries match, compared
					// exactly, case included.
					if(txt_userupdate_pass.getText().toString().length()==0&&txt_userupdate_qrmm.getText().toString().length()==0)
					{
						((pubapplication)getApplication()).showpubToast("对不起，您的密码或确认密码不能为空！");
					}
					else
					{
						// Reached when at least one box has text. One empty box and one filled,
						// e.g. "" and "abc", fails this comparison and shows the mismatch message
						// rather than the empty message.
						if(txt_userupdate_pass.getText().toString().toString().equals(txt_userupdate_qrmm.getText().toString().toString()))
						{
							load_Thread(2);
						}
						else
						{
							((pubapplication)getApplication()).showpubToast("对不起，您输入密码或确认密码不一致！");
						}
					}
				}
					
			}
		});		
		
		// The city list is opened with c_go_lb 0; its choice comes back through shared
		// preferences, read under RETURN_CITY_CODE.
		btn_userupdate_areaname.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{						
	                Intent intent = new Intent();							
	                intent.setClass(UserUpdate.this,citylist.class); 
	                Bundle bundle = new Bundle();
					bundle.putInt("c_go_lb", 0);	                 
	                intent.putExtras(bundle);		
	                startActivityForResult(intent, RETURN_CITY_CODE);  // 返回城市代码
	                
			}
		});
		
		//选择微视模板
        txt_userupdate_wzmb.setOnClickListener(new OnClickListener() 
        {   
					public void onClick(View v) 
					{
						// The page is the user's own web base, or the common domain when that is
						// empty, followed by the template path. The choice is taken later from the
						// page title by the overlay's confirm button.
						if(((pubapplication)getApplication()).isNetworkAvailable())
						{
				        	String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
				        	if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
				        	
				        	mFrameWebView.loadUrl(tmp_weburl+((pubapplication)getApplication()).c_wyx_fabu_selbg);
				        	
				        	webviewFramelayout.setVisibility(View.VISIBLE);							
						}
						else
						{
							((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
						}
					}   	
        });
        
      //定位
		img_userupdate_glatlng=(ImageView)findViewById(R.id.img_userupdate_glatlng);
		// The locate icon always opens the map, seeded with the stored coordinates or 0,0.
		img_userupdate_glatlng.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{						
				readmaploc(); 
			}
		});
		
		chk_userupdate_glaglng=(CheckBox)findViewById(R.id.chk_userupdate_glaglng);
		chk_userupdate_glaglng.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{						
				// Checking the box without coordinates unchecks it again and opens the map; a map
				// result re-checks it. The icon switches between the pinned and plain drawables to
				// match.
				if(chk_userupdate_glaglng.isChecked())
				{
					if(c_tmp_cur_lat.length()==0||c_tmp_cur_lng.length()==0)
					{
						((pubapplication)getApplication()).showpubToast("请先定位当前您的位置坐标！");
						chk_userupdate_glaglng.setChecked(false);
						readmaploc();
					}
					else
					{
						img_userupdate_glatlng.setImageResource(R.drawable.icon_tpwz);
						((pubapplication)getApplication()).showpubToast("记录当前您的位置坐标！");	
					}
				}
				else
				{
					img_userupdate_glatlng.setImageResource(R.drawable.btn_local);
					((pubapplication)getApplication()).showpubToast("不记录当前您的位置坐标！");	
				}
			}
		});
		
		// Tapping the education or job row opens a list dialog instead of the keyboard.
		LinearLayout lay_userupdate_xueli=(LinearLayout)findViewById(R.id.lay_userupdate_xueli);
		lay_userupdate_xueli.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{						
				showxueliwhere();  
			}
		});
		
		LinearLayout lay_userupdate_job=(LinearLayout)findViewById(R.id.lay_userupdate_job);
		lay_userupdate_job.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{						
				showjobwhere();  
			}
		});
		
		final CheckBox chk_userupdate_mob_flag=(CheckBox)findViewById(R.id.chk_userupdate_mob_flag);
		chk_userupdate_mob_flag.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{						
				// The letters are only recorded here; they reach the server when load_Thread
				// builds chk_infoshow.
				if(chk_userupdate_mob_flag.isChecked())
				{
					c_tmp_mob_flag="b";
				}
				else
				{
					c_tmp_mob_flag="";
				}
			}
		});
		final CheckBox chk_userupdate_mail_flag=(CheckBox)findViewById(R.id.chk_userupdate_mail_flag);
		chk_userupdate_mail_flag.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{						
				if(chk_userupdate_mail_flag.isChecked())
				{
					c_tmp_mail_flag="d";
				}
				else
				{
					c_tmp_mail_flag="";
				}
			}
		});
		
		RadioGroup rdo_userupdate_group=(RadioGroup)this.findViewById(R.id.rdo_userupdate_group);
		rdo_userupdate_group.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
		    	// The checked button's own label, not its id, becomes the sex value sent to the
		    	// server.
		    	int radioButtonId = group.getCheckedRadioButtonId();
		    	RadioButton rb = (RadioButton)UserUpdate.this.findViewById(radioButtonId);
		    	c_reg_sex = rb.getText().toString();
		   	}
		});
		
		// A stored picture value longer than one character is shown after a 500 ms delay on the
		// main looper. The loading drawable stays as background and no_person is the fallback
		// resource.
		if(c_cur_userpic.length()>1)
		{
			new Handler().postDelayed(new Runnable(){
		           public void run() {
		        	img_userupdate_userpic.setBackgroundResource(R.drawable.loading);			    	
			    	ImageManager2.from(UserUpdate.this).displayImage(img_userupdate_userpic, c_cur_userpic,R.drawable.no_person,50,50,1,1);	 		    	
		           }
		        }, 500);		
		}
		
		// The same file name is reused for every capture, so each new photo overwrites the
		// previous one.
		SD_CARD_PICFILE = new File(Environment.getExternalStorageDirectory()+File.separator+"wyx_android_tmpPhoto.jpg");		
	}
	
	 /**
	  * Rejects a non-ASCII address character as it is typed. Only the last character is examined,
	  * and deleting it makes the framework call this watcher again on the shortened text. For
	  * example, pasting "abc" followed by two CJK characters removes them one per call until "c"
	  * ends the text.
	  */
	 private TextWatcher adlinktextWatcher = new TextWatcher() 
	    {
	        public void afterTextChanged(Editable edt) 
	        {
	        	try
	        	{
	        		String temp = edt.toString();
		            // An empty field, including one emptied by the deletion below, needs no check.
		            if(temp.length()==0) return;
		            
		            String tem=temp.substring(temp.length()-1,temp.length());
		            int mid = tem.toCharArray()[0];
		            if (mid < 32 || mid > 126) 
		            {
		            	((pubapplication)getApplication()).showpubToast("输入错误！只能输入网址，不能输入中文及特殊字符!");
		            	// Removes only the final character; earlier characters are left for the
		            	// save handler's full scan, which runs when the address starts with a
		            	// scheme.
		            	edt.delete(temp.length()-1, temp.length());
		            } 
	        	}
	        	catch(Exception e)
	        	{
	        		((pubapplication)getApplication()).showpubToast("输入错误！只能输入网址，不能输入中文及特殊字符!");
	        	}
	        }      
	        public void beforeTextChanged(CharSequence s, int start, int count,int after) {}      
	        public void onTextChanged(CharSequence s, int start, int before,int count) {}      
     };
	/**
	 * Wires the template overlay: two controls only hide it, and the confirm button reads the
	 * chosen template from the loaded page.
	 */
	private void onWebviewInit()
	 {
		 TextView tv_framewebview_title=(TextView)webviewFramelayout.findViewById(R.id.txttitle_framewebview);
		 tv_framewebview_title.setText("选择微网站背景");
			
		TextView txt_no_framewebview=(TextView)webviewFramelayout.findViewById(R.id.txt_no_framewebview);
		txt_no_framewebview.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{						
				webviewFramelayout.setVisibility(View.GONE);
			}
		});
	   ImageView bth_del_framewebview=(ImageView)webviewFramelayout.findViewById(R.id.bth_del_framewebview);
	   bth_del_framewebview.setOnClickListener(new OnClickListener()
	   {
			public void onClick(View v) 
			{						
				webviewFramelayout.setVisibility(View.GONE);
			}
	    });
		
	   Button btn_framewebview_queren=(Button)webviewFramelayout.findViewById(R.id.btn_framewebview_queren);
	   btn_framewebview_queren.setOnClickListener(new OnClickListener()
	   {
			public void onClick(View v) 
			{						
				try
				{
					// The page title is taken as the template number and must pass isNum. A null
					// or non-numeric title is treated as no selection and only prompts the user.
					String tmp_mb=mFrameWebView.getTitle();
					if(tmp_mb==null) tmp_mb="";
					if(!((pubapplication)getApplication()).isNum(tmp_mb)) tmp_mb="";
					if(tmp_mb.length()<1)
					{
						((pubapplication)getApplication()).showpubToast("请先选择您想引用的模板！");		
					}
					else
					{
						webviewFramelayout.setVisibility(View.GONE);
						// A pick equal to the current template sets c_pub_cur_wymbflag to "0"; a
						// different pick sets it to "1". The pick is then stored and shown either
						// way.
						if(tmp_mb.equalsIgnoreCase(((pubapplication)getApplication()).c_pub_cur_wymb))
						{// 不更改后台数据
							((pubapplication)getApplication()).c_pub_cur_wymbflag="0";
						}						
						else
						{// 更改后台数据
							((pubapplication)getApplication()).c_pub_cur_wymbflag="1";						
						}
						
						((pubapplication)getApplication()).c_pub_cur_wymb=tmp_mb;						
						txt_userupdate_wzmb.setText(tmp_mb);
					}
				}
				catch(Exception e){}						
								
			}
	    });
		
		// JavaScript is enabled for the template pages, and the zoom buttons are hidden.
		mFrameWebView=(WebView)webviewFramelayout.findViewById(R.id.wv_framewebview);
		mFrameWebView.getSettings().setJavaScriptEnabled(true);// 执行JS
		mFrameWebView.getSettings().setBuiltInZoomControls(false);// 不显示放大缩小
		mFrameWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}
	
	/**
	 * Opens the map centred on the stored coordinates, using "0" for either one when it is empty;
	 * the result arrives under RETURN_MAP_DW_CODE.
	 */
	private void readmaploc() 
	{
	   String tmp_lat="0";
	   String tmp_lng="0";
	    
	   if(((pubapplication)getApplication()).c_pub_cur_lat.length()>0)
	   {
		   tmp_lat=((pubapplication)getApplication()).c_pub_cur_lat;
	   }
	   if(((pubapplication)getApplication()).c_pub_cur_lng.length()>0)
	   {
		   tmp_lng=((pubapplication)getApplication()).c_pub_cur_lng;
	   }
	   
				Intent intent = new Intent();
                intent.setClass(UserUpdate.this,maploc.class); 
                Bundle bundle = new Bundle();
				bundle.putString("c_areano", ""); 
				bundle.putString("c_areaname", ""); 
				// The strings are parsed with Float.parseFloat, so the doubles passed carry only
				// float precision (about seven significant digits). A non-numeric stored value
				// throws here.
				bundle.putDouble("c_lat",Float.parseFloat(tmp_lat)); 
				bundle.putDouble("c_lng",Float.parseFloat(tmp_lng)); 
				intent.putExtras(bundle);
                startActivityForResult(intent, RETURN_MAP_DW_CODE);  // 返回标注代码	  
	}
	
	
	/**
	 * Sets the nickname gate. Empty text blocks saving with a red note. Otherwise
	 * pubapplication.readcheckusername decides: true allows saving (green), false blocks it (red).
	 * An exception only clears the note and leaves the flag as it was.
	 */
	private void readchkusername()
	    {
	    	String tmp_txt=txt_userupdate_username.getText().toString();
	    	if(tmp_txt.length()!=0)
	    	{
	    		try
	    		{
	    		  boolean tmp_flag=((pubapplication)getApplication()).readcheckusername("4",((pubapplication)getApplication()).c_pub_cur_user, "2", tmp_txt);
	    		  if(tmp_flag)
	    		  {
	    			  c_tmp_chkflag=true;
	    			  txt_userupdate_chkname.setText("√昵称可以用");
	       			  txt_userupdate_chkname.setTextColor(Color.GREEN);
	    		  }
	    		  else
	    		  {
	    			  c_tmp_chkflag=false;
	    			  txt_userupdate_chkname.setText("×昵称已存在");
	       			  txt_userupdate_chkname.setTextColor(Color.RED);
	    		  }
	    		}
	    		catch(Exception e)
	    		{
	    			txt_userupdate_chkname.setText("");
	    		}
	    	}
	    	else
	    	{
	    		c_tmp_chkflag=false;
	    		txt_userupdate_chkname.setText("×昵称不能为空");
	   			txt_userupdate_chkname.setTextColor(Color.RED);
	    	}
	    }
	 
		protected void onActivityResult(int requestCode, int resultCode, Intent intent)
		{
			// Each case reads its own result source. Most failures are swallowed, so a broken
			// result leaves the form unchanged without a message, except where a case shows one.
			switch(requestCode)
			{
				case RETURN_CITY_CODE:
					try
					{
						if(resultCode==RESULT_OK)
						{
							// The city list reports through the "Text" preferences. The area code
							// is everything before the first "@$@" in city_info; for example,
							// "A1@$@rest" gives "A1". A missing key or a missing delimiter throws
							// and is ignored.
							SharedPreferences preferences=getSharedPreferences("Text",0);	
							String tmp_areaname=preferences.getString("city_name",null);
							String cInfo=preferences.getString("city_info",null);
							String tmp_area=cInfo.substring(0,cInfo.indexOf("@$@"));
							
							edt_userupdate_area.setText(tmp_area);
							btn_userupdate_areaname.setText(tmp_areaname);
							
							((pubapplication)getApplication()).c_pub_cur_area=tmp_area;
				        	((pubapplication)getApplication()).c_pub_cur_areaname=tmp_areaname;
						}
					}
					catch (Exception e) {
						
					}
					break;	
				case RETURN_MAP_DW_CODE:
					try
					{
						if(resultCode==RESULT_OK)
						{
							// The map reports through the "LatLngText" preferences; getting
							// coordinates also checks the location box so they will be sent.
							SharedPreferences preferences=getSharedPreferences("LatLngText",0);		
							c_tmp_cur_lat=preferences.getString("dw_lat",null);
							c_tmp_cur_lng=preferences.getString("dw_lng",null);					
							
							img_userupdate_glatlng.setImageResource(R.drawable.icon_tpwz);
							chk_userupdate_glaglng.setChecked(true);
						}
					}
					catch (Exception e) {
						
					}
					break;
				case RETURN_CAMERA_CODE: //拍照
					if(resultCode==RESULT_OK)
	   		        {
	   		     		 try 
	   		     		 {
	   					   // 将保存在本地的图片登记到媒体库
	   					   Uri capturedImage = null;
	   					   try { 
	   						   // The camera wrote to SD_CARD_PICFILE. Adding it to the media store
	   						   // gives a content URI, and its DATA column gives a file path. Any
	   						   // failure on this path, including a null URI or cursor, ends in the
	   						   // outer catch, which shows an error message.
	   						   capturedImage = Uri.parse(android.provider.MediaStore.Images.Media.insertImage(this.getContentResolver(), SD_CARD_PICFILE.getAbsolutePath(), null, null));
	   					      }catch (FileNotFoundException e){}
	   										      
	   				   	 
	   					   String[] proj = { MediaStore.Images.Media.DATA };
	   	
	   					   Cursor cursor = getContentResolver().query(capturedImage, proj, null,null, null); 
	   					   int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	   					   // 将光标移至开头 ，这个很重要，不小心很容易引起越界
	   					   cursor.moveToFirst();
	   					   // 最后根据索引值获取图片路径
	   					   String path = cursor.getString(column_index);			

	   					   // Drops everything through the first "/mnt"; for example,
	   					   // "/mnt/sdcard/DCIM/x.jpg" becomes "/sdcard/DCIM/x.jpg" before
	   					   // decoding.
	   					   if(path.indexOf("/mnt")>=0)
	   					   {
	   						   path=path.substring(path.indexOf("/mnt")+4);
	   					   }
	   					   
	   					   // Frees and clears the previous shared bitmap before it is replaced, so
	   					   // the image view never holds a recycled one.
	   					   picrecycle();
	   					   ((pubapplication)getApplication()).c_pub_cur_main_bitmap=BitmapFactory.decodeFile(path, null);				
	   					 
	   					   // Only a successful decode goes on to cropping; a null bitmap shows the
	   					   // load-error message instead.
	   					   if(((pubapplication)getApplication()).c_pub_cur_main_bitmap!=null) //如拍照成功，则进行裁剪照片
	   					   {			
	   						   readclippic();  		
	   					  }
	   					  else{
	   						  ((pubapplication)getApplication()).showpubToast("图片加载错误!");
	   					  }
	   					
	   					  cursor.close();
	   		     		 }
	   		    		 catch (Exception e) {
	   		    			 ((pubapplication)getApplication()).showpubToast("图片加载错误!");
	   						
	   		    		 }
	   		        }
						break;
				case RETURN_CLIP_CODE: //裁剪
					try
					{
   					 // The clip screen returns nothing in the intent; either way, the image view
   					 // shows whatever pubapplication's shared bitmap holds, or is cleared when it
   					 // is null.
   					 if(resultCode==RESULT_OK)
   					 {
   						img_userupdate_userpic.setImageBitmap(((pubapplication)getApplication()).c_pub_cur_main_bitmap);   			       			        		     			         
   					 }
   					 else
   					 {
   						if(((pubapplication)getApplication()).c_pub_cur_main_bitmap!=null)
	                	{
   							img_userupdate_userpic.setImageBitmap(((pubapplication)getApplication()).c_pub_cur_main_bitmap);
	                	}
   						else
   						{
   							img_userupdate_userpic.setImageBitmap(null);
   						}
   					 }
					}
					catch (Exception e) {
						
					}
						break;
				case RETURN_PIC_CODE: //从相册选择照片
					 if(resultCode==RESULT_OK)
	   			     {
			     		 try 
			     		 {
			     			 // The gallery URI is turned into a file path by
			     			 // pubapplication.getRealFilePath; any failure here is silent and
			     			 // leaves the shared bitmap already freed.
			     			 picrecycle();
		             ((pubapplication)getApplication()).c_pub_cur_main_bitmap=BitmapFactory.decodeFile(((pubapplication)getApplication()).getRealFilePath(intent.getData()), null);	
		             if(((pubapplication)getApplication()).c_pub_cur_main_bitmap!=null) //进行裁剪照片
					 {		
						readclippic(); 
					 }
					 else{
						  ((pubapplication)getApplication()).showpubToast("图片加载错误!");
					 }
			    		 }
			    		 catch (Exception e) {
							
			    		 }
	   		        }
						break;
			}
			
			// Passed on after handling so the superclass still sees every result.
			super.onActivityResult(requestCode, resultCode, intent);
		}
	
		
		/**
		 * Runs on the worker thread. A pending picture, either a local path or the shared bitmap,
		 * is uploaded first. Its returned value replaces c_cur_userpic, which saveuserinfodata
		 * then sends as cUserpic.
		 */
		private void savewebdata(String tmp_name,String tmp_pass,String tmp_rsgy,String tmp_sex,String tmp_age,String tmp_compname,String tmp_add,String tmp_area,String tmp_areaname,String tmp_xueli,String tmp_job,String tmp_mob, String tmp_mail,String tmp_qq,String tmp_yahoo,String tmp_like,String tmp_desc,String tmp_http,String tmp_infoshow)
		{		  
			 if(c_cur_loc_uplogo.length()!=0||((pubapplication)getApplication()).c_pub_cur_main_bitmap!=null)
			 {
				//首先上传图标到服务器			
				 c_cur_userpic =((pubapplication)getApplication()).uploadPicFile_b(c_cur_userno,"", 2, ((pubapplication)getApplication()).c_pub_cur_main_bitmap,c_cur_loc_uplogo, "", "", 300, 300, 75,1, 2, "");						
			 }
	   	   	
	   	   // Any exception from the post or parsing, including a non-numeric reply, ends here as a
	   	   // single save-failed message.
	   	   try 
	   	   { 
	   		saveuserinfodata(c_cur_userno,tmp_pass, tmp_name, c_cur_userpic, tmp_rsgy, tmp_sex, tmp_age, tmp_compname, tmp_add, tmp_area, tmp_areaname, tmp_xueli, tmp_job, tmp_mob, tmp_mail, tmp_qq, tmp_yahoo,tmp_like,tmp_desc,tmp_http,tmp_infoshow);               
	   	   }
	       catch (Exception e) {
	   			
	    	   ((pubapplication)getApplication()).showpubToast("对不起，保存失败！");
	       }       		 		        	
		}
											
		private void saveuserinfodata(String tmp_user,String tmp_pass,String tmp_username,String tmp_userlogo,String tmp_rsgy,String tmp_sex,String tmp_age,String tmp_compname,String tmp_add,String tmp_area,String tmp_areaname,String tmp_xueli,String tmp_job,String tmp_mob, String tmp_mail,String tmp_qq,String tmp_yahoo,String tmp_like,String tmp_desc,String tmp_http,String tmp_infoshow) throws Exception 
		{
			if(tmp_userlogo.length()>7)
			{
				if(tmp_userlogo.substring(0,7).toLowerCase().equalsIgnoreCase("http://")||tmp_userlogo.substring(0,7).toLowerCase().equalsIgnoreCase("https:/"))
				{
				}
				else
				{
					tmp_userlogo="";
				}
			}
			else
			{
				tmp_userlogo="";
			}
		    Map<String,String> map =new HashMap<String,String>(); 
		    map.put("c_model","2");			    
		    map.put("c_isall","1");			    
		    map.put("cuserno",tmp_user);
		    map.put("cPass", tmp_pass);                 
		    map.put("cName",tmp_username);
		    map.put("cUserpic",tmp_userlogo);
		    map.put("c_age",tmp_age);                
		    map.put("cSex",tmp_sex);                   
		    map.put("cRsgy",tmp_rsgy);
		    map.put("cCompName", tmp_compname);              
		    map.put("cAdd",tmp_add);            
		    map.put("cAreaNo",tmp_area);   
		    map.put("cAreaName",tmp_areaname);
		    // Unchecking the box sends "-0" for both coordinates and also overwrites the fields,
		    // so later saves send "-0" too until the map returns new ones.
		    if(!chk_userupdate_glaglng.isChecked())
		    {
		    	c_tmp_cur_lat="-0";
		    	c_tmp_cur_lng="-0";
		    }
			map.put("clat",c_tmp_cur_lat);
			map.put("clng",c_tmp_cur_lng);
		    map.put("cXueLi",tmp_xueli);            
		    map.put("cJob",tmp_job);            
		    map.put("cMob",tmp_mob);
		    map.put("email", tmp_mail);
		    map.put("cQQ", tmp_qq);
		    map.put("cYahoo", tmp_yahoo);
		    map.put("cLike", tmp_like);
		    map.put("cDescrib", tmp_desc);
		    map.put("cChinHttp", tmp_http);
		    map.put("chk_infoshow", tmp_infoshow);
	    	map.put("c_ac","YOUR_ACCESS_CODE");
	    	
	    	// Posts to the user's own domain, or the common domain when that is empty.
	    	String tmp_domain=((pubapplication)getApplication()).c_cur_user_domain;
	        if(tmp_domain.length()==0) tmp_domain=((pubapplication)getApplication()).c_pub_webdomain_m;
	    	///返回保存ID
	    	String returnid=pubfunc.sendPostRequest(tmp_domain+((pubapplication)getApplication()).c_update_user_url, map, "utf-8",6);//处理中文问题
	        // "http_error_400" is the request helper's failure reply and gets the network-error
	        // message, not a parse.
	        if(returnid.equalsIgnoreCase("http_error_400"))
	        {
	        	((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));		
	        }   	
	        else
	        {
		        // Any other reply is parsed as a number: zero means the server refused, and any
		        // other number means success. A non-numeric reply throws to savewebdata's catch.
		        if(Float.parseFloat(returnid)==0)
	            {
	            	((pubapplication)getApplication()).showpubToast("对不起，保存失败！");
	            }
	    	    else
	    	    { 
	    	    	// Only non-empty values are copied into pubapplication. A password save, which
	    	    	// passes empty strings for every profile field, therefore leaves the cached
	    	    	// profile as it was.
	    	    	if(tmp_username.length()!=0) ((pubapplication)getApplication()).c_pub_cur_name=tmp_username;
	    	        
	    	        if(tmp_userlogo.length()>7)
	    	        {  
	    	        	if(!tmp_userlogo.substring(0,7).equalsIgnoreCase("http://")&&!tmp_userlogo.substring(0,7).equalsIgnoreCase("https:/"))
	    	        	{
	    	        		tmp_userlogo=((pubapplication)getApplication()).c_pub_webdomain_mob+"/img/upload/upimg/"+tmp_userlogo;
	    	        	}
	                	((pubapplication)getApplication()).c_pub_cur_pic=tmp_userlogo;
	    	        }
	                else
	                {
	                	 tmp_userlogo="";
	                }
	    	        
	                if(c_cur_loc_uplogo.length()!=0) ((pubapplication)getApplication()).c_pub_cur_locpic=c_cur_loc_uplogo;
	                if(tmp_rsgy.length()!=0) ((pubapplication)getApplication()).c_pub_cur_rsgy=tmp_rsgy;
	                if(tmp_sex.length()!=0) ((pubapplication)getApplication()).c_pub_cur_sex=tmp_sex;
	                if(tmp_compname.length()!=0) ((pubapplication)getApplication()).c_pub_cur_compname=tmp_compname;
	                if(tmp_add.length()!=0) ((pubapplication)getApplication()).c_pub_cur_address=tmp_add;
	                if(tmp_area.length()!=0) ((pubapplication)getApplication()).c_pub_cur_area=tmp_area;
	                if(tmp_areaname.length()!=0) ((pubapplication)getApplication()).c_pub_cur_areaname=tmp_areaname;
	                if(tmp_xueli.length()!=0) ((pubapplication)getApplication()).c_pub_cur_xueli=tmp_xueli;
	                if(tmp_job.length()!=0) ((pubapplication)getApplication()).c_pub_cur_job=tmp_job;
	                if(tmp_mob.length()!=0) ((pubapplication)getApplication()).c_pub_cur_mob=tmp_mob;
	                if(tmp_mail.length()!=0) ((pubapplication)getApplication()).c_pub_cur_email=tmp_mail;
	                if(txt_userupdate_wxid.getText().toString().length()!=0) ((pubapplication)getApplication()).c_pub_cur_wxid=txt_userupdate_wxid.getText().toString();
	                if(tmp_qq.length()!=0) ((pubapplication)getApplication()).c_pub_cur_qqid=tmp_qq;  
	                if(tmp_like.length()!=0) ((pubapplication)getApplication()).c_pub_cur_like=tmp_like;  
	                // A site value of exactly "0" clears the cached address; otherwise a non-empty
	                // value replaces it.
	                if(tmp_http.equalsIgnoreCase("0")) ((pubapplication)getApplication()).c_pub_cur_http=""; else if(tmp_http.length()!=0) ((pubapplication)getApplication()).c_pub_cur_http=tmp_http;
	                if(tmp_desc.length()!=0) ((pubapplication)getApplication()).c_pub_cur_desc=tmp_desc;
	           	
					 //保存字段.....
					((pubapplication)getApplication()).UpdateSQLUser(tmp_user,((pubapplication)getApplication()).c_pub_cur_mob,"",tmp_username,tmp_pass,tmp_userlogo,c_cur_loc_uplogo,tmp_sex,tmp_age,tmp_area,tmp_areaname,tmp_mail,tmp_rsgy,"",1,1,"","","","",tmp_xueli,tmp_job,txt_userupdate_wxid.getText().toString(),tmp_qq,tmp_like,tmp_desc,tmp_http,"","",tmp_compname,tmp_add,"","","","");
					((pubapplication)getApplication()).showpubToast("保存成功！");
					
					// Marks success for the caller before closepub finishes this screen and the
					// activities in PublicWay.activityList.
					this.setResult(RESULT_OK);	
					
					closepub();					
	    	    }	
	        }        	
		}
	  
	    /**
	     * Builds the education list with a check mark before the current value and a full-width
	     * space before the others, so the labels stay aligned. For example, a current value of
	     * "本科" marks index 5.
	     */
	    private void showxueliwhere()
	    {        
	    	String tmp_h_p0="　";
	    	String tmp_h_p1="　";
	    	String tmp_h_p2="　";
	    	String tmp_h_p3="　";
	    	String tmp_h_p4="　";
	    	String tmp_h_p5="　";
	    	String tmp_h_p6="　";
	    	String tmp_h_p7="　";
	    	String tmp_h_p8="　";
	    	String tmp_text=txt_userupdate_xueli.getText().toString();
	    	if(tmp_text.equalsIgnoreCase("小学及以下"))
	    	{
	    		tmp_h_p0="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("初中"))
	    	{
	    		tmp_h_p1="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("高中"))
	    	{
	    		tmp_h_p2="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("中专"))
	    	{
	    		tmp_h_p3="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("大专"))
	    	{
	    		tmp_h_p4="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("本科"))
	    	{
	    		tmp_h_p5="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("研究生"))
	    	{
	    		tmp_h_p6="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("博士及以上"))
	    	{
	    		tmp_h_p7="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("其它"))
	    	{
	    		tmp_h_p8="√ ";
	    	}
	    	
	    	// The order of this array must match the case numbers in xueli_select, which maps the
	    	// tapped index back to the plain label.
	    	String[] choices=new String[]{tmp_h_p0+"小学及以下",tmp_h_p1+"初中",tmp_h_p2+"高中",tmp_h_p3+"中专",tmp_h_p4+"大专",tmp_h_p5+"本科",tmp_h_p6+"研究生",tmp_h_p7+"博士及以上",tmp_h_p8+"其它"};  
	        AlertDialog dialog = new AlertDialog.Builder(this)  
	            .setIcon(android.R.drawable.ic_menu_more)  
	            .setTitle("请选择学历")  
	            .setItems(choices,xueli_select)  
	            .setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {  
	                public void onClick(DialogInterface dialog, int which) {  
	                }  
	              })  
	            .create();  
	        	dialog.show();  
	     }
			
			
	   DialogInterface.OnClickListener xueli_select = new DialogInterface.OnClickListener() 
	    {           
	        @Override  
	        public void onClick(DialogInterface dialog, int which) 
	        {  
	        	// An index outside 0 to 8 matches no case and leaves the field unchanged.
	        	switch (which) {  
		            case 0:  
		            	txt_userupdate_xueli.setText("小学及以下");
			             break;  
		            case 1:  
		            	txt_userupdate_xueli.setText("初中"); 
			             break;  
		            case 2:  
		            	txt_userupdate_xueli.setText("高中"); 
			             break;  
		            case 3:  
		            	txt_userupdate_xueli.setText("中专"); 
			             break;  
		            case 4:  
		            	txt_userupdate_xueli.setText("大专"); 
			             break;  
		            case 5:  
		            	txt_userupdate_xueli.setText("本科"); 
			             break; 
		            case 6:  
		            	txt_userupdate_xueli.setText("研究生"); 
			             break; 
		            case 7:  
		            	txt_userupdate_xueli.setText("博士及以上"); 
			             break; 
		            case 8:  
		            	txt_userupdate_xueli.setText("其它"); 
			             break; 
	            }   
	        }   
	    };  
	    
	    /**
	     * Same pattern as the education list, but the job field holds "category - position", so
	     * the text is split first to find the category to mark.
	     */
	    private void showjobwhere()
	    {        
	    	String tmp_h_p0="　";
	    	String tmp_h_p1="　";
	    	String tmp_h_p2="　";
	    	String tmp_h_p3="　";
	    	String tmp_h_p4="　";
	    	String tmp_h_p5="　";
	    	String tmp_h_p6="　";
	    	String tmp_h_p7="　";
	    	String tmp_h_p8="　";
	    	String tmp_h_p9="　";
	    	String tmp_h_p10="　";
	    	String tmp_h_p11="　";
	    	String tmp_text=txt_userupdate_job.getText().toString();
	    	// Splits only when a dash appears after the first character. For example, "学生 - 班长"
	    	// gives category "学生" and saves "班长" for the position dialog. Text without a dash
	    	// keeps the earlier c_tmp_text.
	    	if(tmp_text.indexOf("-")>0)
	    	{
	    		c_tmp_text=tmp_text.substring(tmp_text.indexOf("-")+1).trim();
	    		tmp_text=tmp_text.substring(0,tmp_text.indexOf("-")).trim();
	    	}
	    	if(tmp_text.equalsIgnoreCase("计算机/互联网/通信"))
	    	{
	    		tmp_h_p0="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("生产/工艺/制造"))
	    	{
	    		tmp_h_p1="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("商业/服务业/个体经营"))
	    	{
	    		tmp_h_p2="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("金融/银行/投资/保险"))
	    	{
	    		tmp_h_p3="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("文化/广告/传媒"))
	    	{
	    		tmp_h_p4="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("娱乐/艺术/表演"))
	    	{
	    		tmp_h_p5="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("医疗/护理/制药"))
	    	{
	    		tmp_h_p6="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("律师/法务"))
	    	{
	    		tmp_h_p7="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("教育/培训"))
	    	{
	    		tmp_h_p8="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("公务员/事业单位"))
	    	{
	    		tmp_h_p9="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("学生"))
	    	{
	    		tmp_h_p10="√ ";
	    	}
	    	else if(tmp_text.equalsIgnoreCase("无"))
	    	{
	    		tmp_h_p11="√ ";
	    	}
	    	
	    	// The order of this array must match the cases in job_select.
	    	String[] choices=new String[]{tmp_h_p0+"计算机/互联网/通信",tmp_h_p1+"生产/工艺/制造",tmp_h_p2+"商业/服务业/个体经营",tmp_h_p3+"金融/银行/投资/保险",tmp_h_p4+"文化/广告/传媒",tmp_h_p5+"娱乐/艺术/表演",tmp_h_p6+"医疗/护理/制药",tmp_h_p7+"律师/法务",tmp_h_p8+"教育/培训",tmp_h_p9+"公务员/事业单位",tmp_h_p10+"学生",tmp_h_p11+"无"};  
	        AlertDialog dialog = new AlertDialog.Builder(this)  
	            .setIcon(android.R.drawable.ic_menu_more)  
	            .setTitle("请选择职业")  
	            .setItems(choices,job_select)  
	            .setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {  
	                public void onClick(DialogInterface dialog, int which) {  
	                }  
	              })  
	            .create();  
	        	dialog.show();  
	     }
			
			
	   DialogInterface.OnClickListener job_select = new DialogInterface.OnClickListener() 
	    {           
	        @Override  
	        public void onClick(DialogInterface dialog, int which) 
	        {  
	        	// Writes the plain category first; showdialogtext then appends the position to it.
	        	switch (which) {  
	                case 0:  
	                	txt_userupdate_job.setText("计算机/互联网/通信"); 
	                	break;  
	                case 1:  
	                	txt_userupdate_job.setText("生产/工艺/制造"); 
	                	break; 
	                case 2:  
	                	txt_userupdate_job.setText("商业/服务业/个体经营"); 
	                	break;  
	                case 3:  
	                	txt_userupdate_job.setText("金融/银行/投资/保险"); 
	                	break;  
	                case 4:  
	                	txt_userupdate_job.setText("文化/广告/传媒"); 
	                	break;  
	                case 5:  
	                	txt_userupdate_job.setText("娱乐/艺术/表演"); 
	                	break;  
		            case 6:  
		            	txt_userupdate_job.setText("医疗/护理/制药"); 
			             break;  
		            case 7:  
		            	txt_userupdate_job.setText("律师/法务"); 
			             break;  
		            case 8:  
		            	txt_userupdate_job.setText("教育/培训"); 
			             break;  
		            case 9:  
		            	txt_userupdate_job.setText("公务员/事业单位"); 
			             break;  
		            case 10:  
		            	 txt_userupdate_job.setText("学生"); 
			            	break;  
		            case 11:  
		            	 txt_userupdate_job.setText("无"); 
			            	break;  
	             } 
	        	// Runs after every tap, so choosing a category always asks for a position next.
	        	showdialogtext();
	        }   
	    };  
	    
	    
	    /**
	     * Asks for the position, prefilled with c_tmp_text. Confirming appends " - " and the text
	     * to the category, so an empty entry gives "学生 - ". Cancelling leaves just the category.
	     */
	    private void showdialogtext()
	    {
	    	final EditText et = new EditText(this); 
	    	et.setText(c_tmp_text);
	    	
			new AlertDialog.Builder(this).setTitle("请输入工作岗位：")  
							.setIcon(android.R.drawable.ic_dialog_info)  
							.setView(et)  
							.setPositiveButton("确定",  new DialogInterface.OnClickListener() 
							{  
	                    public void onClick(DialogInterface arg0, int arg1)
	                    {
	                    	// Reads the job field at confirm time, so the category written by
	                    	// job_select is what gets the suffix.
	                    	txt_userupdate_job.setText(txt_userupdate_job.getText().toString()+" - "+et.getText().toString());
	                    }  
			 })  
			 .setNegativeButton("取消", null)  
			 .show(); 
	    }
	    
	    
	    private void startTakeaPicture()
    	{    		
    		 MMAlert.showAlert(this, getString(R.string.select_photo),getResources().getStringArray(R.array.select_photo_item_cl),
    				 null, new OnAlertSelectId() {
    				                
								@Override
								public void onClick(int whichButton) 
								{
											// Item 0 starts the camera writing to SD_CARD_PICFILE;
											// item 1 opens the gallery for any image type. Each
											// returns under its own request code.
											switch (whichButton) {
											case 0:
												Intent cIntent = new Intent("android.media.action.IMAGE_CAPTURE");
												cIntent.putExtra(MediaStore.EXTRA_OUTPUT,
														Uri.fromFile(SD_CARD_PICFILE));
							
												startActivityForResult(cIntent, RETURN_CAMERA_CODE); // 返回照相
												break;
							
											case 1:
												Intent intent = new Intent(Intent.ACTION_PICK);
												intent.setType("image/*");
												startActivityForResult(intent, RETURN_PIC_CODE); // 返回图库
												break;
							
											}	
								}
             });	
     }
	 
	 /**
	  * Sends the shared bitmap on to ClipPicture with a 300 by 300 target and c_go_where 0; the
	  * crop result returns under RETURN_CLIP_CODE.
	  */
	 private void readclippic()
	 {
	    Intent intent = new Intent();
	    intent.setClass(this, ClipPicture.class);  
        Bundle bundle = new Bundle();
		bundle.putInt("c_go_width", 300); 
		bundle.putInt("c_go_height", 300); 
		bundle.putInt("c_go_where", 0); 		
        intent.putExtras(bundle);
        startActivityForResult(intent,RETURN_CLIP_CODE);  // 裁剪照片
	 }
	 
	 // 关闭当前主界面和附近主界面
		private void closepub()
		{
			// Finishes each non-null activity in PublicWay.activityList, then this one.
			for (int i = 0; i < PublicWay.activityList.size(); i++) 
		    {
		         if (null != PublicWay.activityList.get(i)) 
		         {
		        	 PublicWay.activityList.get(i).finish();
		         }
		    }
			finish();
		}
	 
		 public boolean onKeyDown(int keyCode, KeyEvent event) 
		 {
			 // The back key opens the leave-confirmation dialog. The method returns false for
			 // every key, including back, without calling the superclass.
			 if (keyCode == KeyEvent.KEYCODE_BACK)
			 {// 按后退键时，提示是否离开编辑				  
				    chkexiteditdialog();		  
			  }

			  return false;
		 }
		 	 
		 /**
		  * Only the positive button leaves, through closepub; the negative button just dismisses
		  * the dialog.
		  */
		 private void chkexiteditdialog()
		 {
			 Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.hello).
	                    setMessage("如果要保存个人资料信息请点击右上角的“√”即可；如果不想保存则再次确认离开？")
	                    .setPositiveButton(R.string.queren_btn,
	                                    new DialogInterface.OnClickListener() {
	                                        public void onClick(
	                                                DialogInterface dialog,
	                                                int which) {
	                                        		   closepub();
	                                        }
	
	                                    })
	                    .setNegativeButton(R.string.quxiao_btn,
	                                    new DialogInterface.OnClickListener() {
	                                        public void onClick(
	                                                DialogInterface dialog,
	                                                int whichButton) {
	                                        }
	
	                                    }).create();
	            dialog.show();
		 }
		 
			/**
			 * 提交资料的线程
			 */
			private void load_Thread(final int tmp_lb)
			{
				// Without a network nothing starts and only a message is shown; otherwise the
				// overlay is shown and the save runs on a new thread.
				if(((pubapplication)getApplication()).isNetworkAvailable())
				{
					// The job text and the two combined strings are captured on the main thread
					// before the worker starts; the other fields are read inside the worker.
					final String tmp_job=txt_userupdate_job.getText().toString();
			    	
			    	String tmp_text="";//绑定的认证账号
			    	// Builds "type:value;" entries for bound accounts longer than one character.
			    	// For example, a WeChat id "ab" alone gives "1:ab;".
			    	if(txt_userupdate_wxid.getText().toString().length()>1)
			    	{
			    		tmp_text=tmp_text+"1:"+txt_userupdate_wxid.getText().toString()+";";
			    	}
			    	if(c_tmp_sina_wb.length()>1)
			    	{
			    		tmp_text=tmp_text+"2:"+c_tmp_sina_wb+";";
			    	}
			    	if(c_tmp_qq_wb.length()>1)
			    	{
			    		tmp_text=tmp_text+"3:"+c_tmp_qq_wb+";";
			    	}
			    	final String tmp_yahoo=tmp_text;
			    	tmp_text="";//联系显示字段 b,d,
			    	// With both contact boxes checked, the result is "b,d,"; with neither, it is
			    	// empty.
			    	if(c_tmp_mob_flag.length()>0)
			    	{
			    		tmp_text=tmp_text+c_tmp_mob_flag+",";
			    	}
			    	if(c_tmp_mail_flag.length()>0)
			    	{
			    		tmp_text=tmp_text+c_tmp_mail_flag+",";
			    	}
			    	final String tmp_infoshow=tmp_text;
			    	// Shown before the thread starts; only load_handler's message hides it again.
			    	loadshowFramelayout.setVisibility(View.VISIBLE);
				
					 Thread t = new Thread(new Runnable() {
		            	  public void run()
		            	  {
		           	    	// Looper.prepare gives this worker thread a message queue, so code run
		           	    	// here that builds a Handler, such as a toast, does not throw. The
		           	    	// looper is quit after the done message is sent, so the thread ends.
		           	    	Looper.prepare();
		           	      switch(tmp_lb)
		           	      {
		           	        case 1://修改资料					           	           
		           	        	savewebdata(txt_userupdate_username.getText().toString(),"",txt_userupdate_rsgy.getText().toString(),c_reg_sex,txt_userupdate_userage.getText().toString(),txt_userupdate_compname.getText().toString(),txt_userupdate_add.getText().toString(),edt_userupdate_area.getText().toString(),btn_userupdate_areaname.getText().toString(),txt_userupdate_xueli.getText().toString(),tmp_job,txt_userupdate_mob.getText().toString(),txt_userupdate_mail.getText().toString(),txt_userupdate_qqid.getText().toString(),tmp_yahoo,txt_userupdate_xqah.getText().toString(),txt_userupdate_grsm.getText().toString(),txt_userupdate_http.getText().toString(),tmp_infoshow);							           	        	
		           	        	break;							           	   
                            case 2://修改密码
                            	// Password mode sends only the new password; every profile
                            	// argument is empty, so the name and picture checks in
                            	// saveuserinfodata treat them as absent.
                            	savewebdata("",txt_userupdate_pass.getText().toString(),"","","","","","","","","","","","","","","","","");                          	 
		           	        	break;									           
		           	      }

		           	    // Sent whether the save succeeded or failed, so the overlay is hidden in
		           	    // both cases.
		           	    Message msg = new Message();    
		           	    msg.what =1;   
		           	    load_handler.sendMessage(msg);
		           	     Looper.myLooper().quit();
		            	  }
		            });
		            t.start();
				}
				else
				{
					((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
				}
		    }
			
			// 接收消息
			private Handler load_handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// The Handler is created during field initialisation on the main thread, so
					// this runs there and may touch the overlay view.
					switch (msg.what) {
					case 1:
						loadshowFramelayout.setVisibility(View.GONE);						
						break;						
					}
				}
			};
			
			/**
			 * Opens coopwebmain at the given address with blank user fields and sharing off. The
			 * busy overlay is hidden right after startActivity, which returns at once.
			 */
			private void callopenwebtwo(String c_url)
            {
            	if(((pubapplication)getApplication()).isNetworkAvailable())
	    		 {
	    			 loadshowFramelayout.setVisibility(View.VISIBLE);
	    			 //显示我的资讯信息 
					Intent intent = new Intent();
	                intent.setClass(UserUpdate.this,coopwebmain.class); 
	                Bundle bundle = new Bundle();
					bundle.putString("c_cur_url", c_url); 
					bundle.putString("c_cur_user", "");  
					bundle.putString("c_cur_username", "");
					bundle.putString("c_cur_userpic", "");
					bundle.putString("c_cur_usersex", ""); 
					bundle.putString("c_cur_area", ""); 
					bundle.putString("c_cur_areaname", "");
        	
					bundle.putString("c_cur_wzgrade", "0"); 
        	
					bundle.putInt("c_share",0); 
					bundle.putString("c_share_pic",""); 

		        	bundle.putInt("c_share_sort", 0); 
		        	bundle.putInt("c_share_ms", 0); 
	                intent.putExtras(bundle);
	                startActivity(intent);
	                
	                loadshowFramelayout.setVisibility(View.GONE);
	    		 }
	    		 else
	    		 {
	    			 ((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
	    		 }
            }
		 
		 /**
		  * Clears the image view before recycling, because drawing a recycled bitmap throws. The
		  * field is then set to null so later checks see no bitmap.
		  */
		 private void picrecycle()
		 {
			 // 回收没用的Bitmap对象，释放内存空间
				 if (((pubapplication)getApplication()).c_pub_cur_main_bitmap != null && !((pubapplication)getApplication()).c_pub_cur_main_bitmap.isRecycled()) 
				 {
				        img_userupdate_userpic.setImageBitmap(null);
				        ((pubapplication)getApplication()).c_pub_cur_main_bitmap.recycle();
				        ((pubapplication)getApplication()).c_pub_cur_main_bitmap=null;
				 }
		 }
		 
		    protected void onDestroy() {	    
		    	// The bitmap is shared through the application object, so freeing it frees it for
		    	// every screen. Only the profile-mode screen, which shows it, frees it.
		    	if(c_cur_lb==1) picrecycle();
		    	//回收bitmap后，垃圾回收器gc开始清理 
				System.gc();
		    	// Runs after the bitmap release so the superclass teardown comes last.
		    	super.onDestroy();	    		    	
			}
		    
			/**
			 * Only calls the superclass; no state is saved when the screen is paused.
			 */
			protected void onPause() {		
				super.onPause();
			}
			
		    /**
		     * Only calls the superclass; the form is not refreshed from pubapplication on return.
		     */
		    protected void onResume() {
		        super.onResume();
		       
		    }
		    
}

/*
 * Lets a logged-in user edit a contact card (name, phones, company, links, media, share text, map
 * position and visibility flags) and save it to the server. onCreate checks the session and then
 * calls onInit, which wires the views and starts load_Thread(2); its worker fetches the card as
 * XML, and the main-thread load_handler passes that XML to readusercarddatatoxml to fill the form.
 * Pictures flow from startTakeaPicture through onActivityResult, and for the avatar and share icon
 * through a crop screen, into local paths or bitmaps held in fields. Saving runs load_Thread(1),
 * whose worker calls savewebdata to upload pending pictures and then saveuserinfodata to post the
 * form. The c_cur_up_lb field, set before every pick, tells each later step which of the three
 * pictures is being replaced.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;

import com.ixvevio.wrw.photo.util.ImageItem;
import com.ixvevio.wrw.photo.util.PublicWay;
import com.ixvevio.wrw.tools.ClipPicture;
import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Form state lives in fields that are shared by the click listeners, onActivityResult and the
 * background worker. Session values (user number, card status, grade, domains) and the shared work
 * bitmap are read from and written to the application object, cast to pubapplication.
 */
public class UserCardInfo extends Activity  {
	
	/**
	 * Overlay for picking a stock background: its page is loaded from the server, and the page
	 * title is later read as the number of the chosen background.
	 */
	private WebView mFrameWebView = null;	
    private View webviewFramelayout = null;   
    TextView txttitle_framewebview;    
    Button btn_framewebview_queren;
    
    /**
     * Second overlay built from the same framewebview layout, used for the music and video help
     * pages; it is separate so that help pages do not replace the loaded background picker.
     */
    private WebView mFrameWebView_help = null;	
    private View webviewFramelayout_help = null;   
    TextView txttitle_framewebview_help;    
    Button btn_framewebview_queren_help;
	
	/**
	 * Full-screen wait layer, made visible by load_Thread when a worker starts and hidden again by
	 * load_handler when the worker's message arrives.
	 */
	private View loadshowFramelayout = null;
	
    ImageItem c_tmp_ImageItem_bg;
    ImageItem c_tmp_ImageItem_fx;
    ImageItem c_tmp_ImageItem_tx;
	
    EditText txt_usercardinfo_zsname;//名   称
    EditText txt_usercardinfo_mob;//手     机
    EditText txt_usercardinfo_mail;//邮    箱
    EditText txt_usercardinfo_wxid;//微信号
    EditText txt_usercardinfo_qqid;//Q    Q
    EditText txt_usercardinfo_rsgy;
    EditText txt_usercardinfo_compname;//公    司
    EditText txt_usercardinfo_tel;//电    话
    EditText txt_usercardinfo_fax;//传    真
    EditText txt_usercardinfo_dept;//部    门
    EditText txt_usercardinfo_job;//职    位
    EditText txt_usercardinfo_add;//地    址
    EditText txt_usercardinfo_http;//网    址
    EditText txt_usercardinfo_bjyy;//音    乐
    EditText txt_usercardinfo_spdz;//视    频
    EditText txt_usercardinfo_fxtxt;//摇一摇分享文字
    
    /**
     * Camera output file, assigned near the end of onInit; the camera intent writes to it and the
     * RETURN_CAMERA_CODE branch reads it back, so both must use this one field.
     */
    private File SD_CARD_PICFILE = null;	
	/**
	 * Request codes passed to startActivityForResult; each must differ from the others because
	 * onActivityResult picks its branch only by this value.
	 */
	private final int RETURN_MAP_DW_CODE = 1002;//地图定位返回
	private final int RETURN_MPGSJS_CODE = 1003;//公司介绍返回
	private final int RETURN_CAMERA_CODE = 1021;//拍照返回
	private final int RETURN_CLIP_CODE = 1022;//截图返回
	private final int RETURN_PIC_CODE = 1023;//图库返回
	
	ImageView img_usercardinfo_userpic;
	ImageView img_usercardinfo_bjtp;
	ImageView img_usercardinfo_fxico;
	
    /**
     * Stays true until the background picker page has been loaded once, so later opens show the
     * already loaded page instead of fetching it again.
     */
    boolean c_tmp_iswebmb_open = true;
    private String c_tmp_cur_gsjs = "";
    /**
     * Coordinates as strings; an empty string means no position is known yet. saveuserinfodata
     * overwrites both with "-0" when the record-position checkbox is unchecked.
     */
    private String c_tmp_cur_lat = "";
    private String c_tmp_cur_lng = "";
    /**
     * Set either from the checked radio button's label or from the server's c_audit value, and
     * sent back as c_audit on save.
     */
    private String c_cur_mp_flag = "1";//名片状态,1正常、0关闭、2开通(在微站中不显示)、3自我推荐
    private String c_cur_mp_dlflag = "1";//底栏标识:1显示、0不显示
    
    /**
     * Read later by onActivityResult and readclippic, so every caller sets it before calling
     * startTakeaPicture.
     */
    private int c_cur_up_lb = 1;//图片上传分类1头像、2背景图片、3分享图
    /**
     * Each local/web pair works the same way: a non-empty local path means a picture still has to
     * be uploaded in savewebdata, and the web value is what gets sent to the server.
     */
    private String c_cur_loc_uplogo = "";//本地图片路径
    private String c_cur_web_uplogo = "";//上传后返回的web图片路径
    private String c_cur_loc_upbgpic = "";//本地图片路径
    private String c_cur_web_upbgpic = "";//上传后返回的web图片路径
    private String c_cur_loc_upfxpic = "";//本地图片路径
    private String c_cur_web_upfxpic = "";//上传后返回的web图片路径
    private int cur_pic_sel_num = 1;//选择图片个数
    
    /**
     * Cropped bitmaps owned by this activity; they are recycled when replaced and in onDestroy,
     * always after the ImageView has been cleared.
     */
    private Bitmap tmp_tx_bitmap =null;//头像图片
    private Bitmap tmp_fx_bitmap =null;//摇一摇图片
	
	ImageView img_usercardinfo_glatlng;
	CheckBox chk_usercardinfo_glaglng;
	
    RadioButton rdo_usercardinfo_yes;
    RadioButton rdo_usercardinfo_no;
    RadioButton rdo_usercardinfo_tj;
    RadioButton rdo_usercardinfo_close;

    RadioButton rdo_usercardinfo_dlshow;
    RadioButton rdo_usercardinfo_dlno;
    
    //网址联动输入
	private TextWatcher adlinktextWatcher = new TextWatcher(){
		public void afterTextChanged(Editable edt){
	        try {
	        	String temp = edt.toString();
	        	// An empty field has no last character, so the check stops here instead of failing
	        	// in substring.
	        	if(temp.length()==0)return;
	        	String tem=temp.substring(temp.length()-1, temp.length());
	            char[] ch =tem.toCharArray();
	            int mid = (int) ch[0];
	            if (mid<32||mid>126){
	            	((pubapplication)getApplication()).showpubToast("输入错误！只能输入网址，不能输入中文及特殊字符!");
					// Deleting the character calls afterTextChanged again; the new last character
					// is the earlier printable one, so the second pass ends without another
					// change.
					edt.delete(temp.length() - 1, temp.length());
					return;
	            }
	        } catch (Exception e) {
	        	((pubapplication)getApplication()).showpubToast("输入错误！只能输入网址，不能输入中文及特殊字符!");
	        }
		}
	    public void beforeTextChanged(CharSequence s, int start, int count,int after){}
	    public void onTextChanged(CharSequence s, int start, int before, int count){}
	};
	
	/**
	 * Sets up the screen, turns on StrictMode reporting, and either sends a user with no session
	 * to the login screen or builds the form through onInit.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//去掉TITLE,此代码一定要在setContentView()以前执行
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercardinfo);
        
        pubapplication.getInstance().addActivity(this);//activity入栈
        
        // On SDK levels above 10, disk and network access on the main thread is only logged, while
        // a leaked SQLite object ends the process because of penaltyDeath.
        if (android.os.Build.VERSION.SDK_INT > 10) {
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
        // An empty current-user value means nobody is logged in: UserLogin is started and this
        // activity finishes without calling onInit, so none of the view fields are assigned.
        if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
			Intent mainIntent = new Intent();
        	mainIntent.setClass(this,UserLogin.class);    		
        	startActivity(mainIntent);	
        	finish();
        }else onInit();
	}
    
	/**
	 * Binds every form view and its listener, adds the hidden overlays, sets the camera file and
	 * finally starts the network read. That read must come last because its result fills the views
	 * bound here.
	 */
	private void onInit(){
		txt_usercardinfo_zsname = (EditText)findViewById(R.id.txt_usercardinfo_zsname);//名   称		
		txt_usercardinfo_mob = (EditText)findViewById(R.id.txt_usercardinfo_mob);//手   机
		txt_usercardinfo_mail= (EditText)findViewById(R.id.txt_usercardinfo_mail);//邮   箱 
		txt_usercardinfo_wxid = (EditText)findViewById(R.id.txt_usercardinfo_wxid);//微信号
		txt_usercardinfo_qqid= (EditText)findViewById(R.id.txt_usercardinfo_qqid);//Q   Q 
		txt_usercardinfo_rsgy = (EditText)findViewById(R.id.txt_usercardinfo_rsgy);
		txt_usercardinfo_compname= (EditText)findViewById(R.id.txt_usercardinfo_compname);//公   司 
		txt_usercardinfo_tel = (EditText)findViewById(R.id.txt_usercardinfo_tel);//电    话
		txt_usercardinfo_fax= (EditText)findViewById(R.id.txt_usercardinfo_fax);//传    真 
		txt_usercardinfo_dept = (EditText)findViewById(R.id.txt_usercardinfo_dept);//部    门		
		txt_usercardinfo_job = (EditText)findViewById(R.id.txt_usercardinfo_job);//职    位
		txt_usercardinfo_add = (EditText)findViewById(R.id.txt_usercardinfo_add);//地    址
		// The phone field is prefilled from the session first, so it shows a value even before the
		// server card arrives.
		txt_usercardinfo_mob.setText(((pubapplication)getApplication()).c_pub_cur_mob);
		
		txt_usercardinfo_http= (EditText)findViewById(R.id.txt_usercardinfo_http);//网   址   
		txt_usercardinfo_http.addTextChangedListener(adlinktextWatcher);
		txt_usercardinfo_bjyy= (EditText)findViewById(R.id.txt_usercardinfo_bjyy);//音   乐   
		txt_usercardinfo_spdz= (EditText)findViewById(R.id.txt_usercardinfo_spdz);//视    频   
		txt_usercardinfo_fxtxt= (EditText)findViewById(R.id.txt_usercardinfo_fxtxt);//摇一摇分享文字   

		// When the user has no card yet (ismp "0"), the form starts from the profile values kept
		// in the application object; readusercarddatatoxml can overwrite them later.
		if(((pubapplication)getApplication()).c_pub_cur_ismp.equalsIgnoreCase("0")){
			txt_usercardinfo_zsname.setText(((pubapplication)getApplication()).c_pub_cur_name);
			txt_usercardinfo_mob.setText(((pubapplication)getApplication()).c_pub_cur_mob);
			txt_usercardinfo_mail.setText(((pubapplication)getApplication()).c_pub_cur_email);
			txt_usercardinfo_wxid.setText(((pubapplication)getApplication()).c_pub_cur_wxid);
			txt_usercardinfo_qqid.setText(((pubapplication)getApplication()).c_pub_cur_qqid);
			txt_usercardinfo_rsgy.setText(((pubapplication)getApplication()).c_pub_cur_rsgy);
			txt_usercardinfo_compname.setText(((pubapplication)getApplication()).c_pub_cur_compname);
		}
		
	    // The overlays are added to the root RelativeLayout with -1,-1 (MATCH_PARENT on both
	    // sides) and hidden at once. Views added later are drawn above earlier ones, so the
	    // webview layers cover the wait layer.
	    loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);       
	    RelativeLayout usercardinfo_RLayout = (RelativeLayout)findViewById(R.id.usercardinfo_RLayout);  
	    usercardinfo_RLayout.addView(loadshowFramelayout,-1,-1);
	    loadshowFramelayout.setVisibility(View.GONE);//加载提示层隐藏
	    
	    webviewFramelayout = super.getLayoutInflater().inflate(R.layout.framewebview, null);       
	    usercardinfo_RLayout.addView(webviewFramelayout,-1,-1);
	    webviewFramelayout.setVisibility(View.GONE);//加载提示层隐藏
		// Must run after the inflation above, because it looks up the title, buttons and WebView
		// inside webviewFramelayout.
		onWebviewInit();
		
	    webviewFramelayout_help = super.getLayoutInflater().inflate(R.layout.framewebview, null);       
	    usercardinfo_RLayout.addView(webviewFramelayout_help,-1,-1);
	    webviewFramelayout_help.setVisibility(View.GONE);//加载提示层隐藏
		onWebviewInit_help();
				
		ImageView btn_usercardinfo_return = (ImageView) findViewById(R.id.btn_usercardinfo_return);//返回
		btn_usercardinfo_return.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {		
				chkexiteditdialog();
			}});//返回监听	
		
	    RelativeLayout ray_usercardinfo_save = (RelativeLayout)findViewById(R.id.ray_usercardinfo_save);//保存
		ray_usercardinfo_save.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {	
				// A name needs at least two characters; a one-character or empty name stops the
				// save with a toast.
				if(txt_usercardinfo_zsname.getText().toString().length()>1){
					String tmp_error = "";
					String tmp_aa = txt_usercardinfo_http.getText().toString().toLowerCase();//网      址
					if(tmp_aa.length()>7){
						if(tmp_aa.substring(0, 7).toLowerCase().equalsIgnoreCase("http://")||tmp_aa.substring(0, 7).toLowerCase().equalsIgnoreCase("https:/")){
							if(tmp_aa.length()==7){
								tmp_error = "您设置网站地址不正确！如果没有，可填写“#”号。";
							}else{
								// Any character code outside 32..126 anywhere in the address sets
								// the error and ends the scan at that character.
								for(int i=0;i<tmp_aa.length();i++){
									int a_i = tmp_aa.charAt(i);
									if(a_i<32||a_i>126){
										tmp_error = "您设置网站地址不正确！不能输入中文及特殊字符,如:http://www.sample.example/";
										break;
									}
								}
							}
						}else if(!tmp_aa.equalsIgnoreCase("#")){
							tmp_error = "您设置网站地址不正确！如果没有，可填写“#”号。";
						}
					}else if(tmp_aa.length()>0){
						if(!tmp_aa.equalsIgnoreCase("#")){
							tmp_error = "您设置网站地址不正确！如果没有，可填写“#”号。";
						}
					}					
					// Only a valid form starts the worker; the save itself runs off the main
					// thread in load_Thread(1).
					if(tmp_error.length()==0){
						load_Thread(1);
					}else{
						((pubapplication)getApplication()).showpubToast(tmp_error);
					}
				}else {
					((pubapplication)getApplication()).showpubToast("请先输入您的名片信息内容！");
				}
			}});//保存监听			
		
		img_usercardinfo_userpic = (ImageView) findViewById(R.id.img_usercardinfo_userpic);//头像
		img_usercardinfo_userpic.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {		
				c_cur_up_lb = 1;
				startTakeaPicture();				
			}});//头像监听	
		
		// The background section is shown only to users whose card already exists (ismp "1").
		LinearLayout lay_usercardinfo_bjtp = (LinearLayout) findViewById(R.id.lay_usercardinfo_bjtp);//背景图片
        if(((pubapplication)getApplication()).c_pub_cur_ismp.equalsIgnoreCase("1")){            
        	lay_usercardinfo_bjtp.setVisibility(View.VISIBLE);
        }else{
        	lay_usercardinfo_bjtp.setVisibility(View.GONE);
        }
						
		Button btn_usercardinfo_selbg = (Button) findViewById(R.id.btn_usercardinfo_selbg);//选择背景
		btn_usercardinfo_selbg.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						txttitle_framewebview.setText("选择可引用图片");
						btn_framewebview_queren.setText(UserCardInfo.this.getResources().getString(R.string.queren_btn));
						// The page is loaded only on the first open; c_tmp_iswebmb_open then
						// blocks reloads, so a choice made inside the page survives closing and
						// reopening the overlay.
						if(c_tmp_iswebmb_open){
						    String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
					        if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
							// The URL is the user's main site (or the shared web domain when that
							// value is empty) plus the picker path, with c_fs=1 and the current
							// user number as query values.
							mFrameWebView.loadUrl(tmp_weburl+((pubapplication)getApplication()).c_wyx_help_selmpbg+"?c_fs=1&c_uid="+((pubapplication)getApplication()).c_pub_cur_user);
							c_tmp_iswebmb_open = false;
						}
						webviewFramelayout.setVisibility(View.VISIBLE);//提示层显示
					}});//选择背景监听	
		
		img_usercardinfo_bjtp = (ImageView) findViewById(R.id.img_usercardinfo_bjtp);//背景
		
		ImageView img_usercardinfo_upload = (ImageView) findViewById(R.id.img_usercardinfo_upload);//上传背景
		img_usercardinfo_upload.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {		
				c_cur_up_lb = 2;
				startTakeaPicture();		
			}});//背景图片监听	
		
		Button btn_usercardinfo_yysm = (Button) findViewById(R.id.btn_usercardinfo_yysm);//音乐说明
		btn_usercardinfo_yysm.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						txttitle_framewebview_help.setText("音乐引用说明");
						btn_framewebview_queren_help.setText(UserCardInfo.this.getResources().getString(R.string.close_btn));
						// Uses the same site fallback as the background picker, but loads the help
						// page into the separate help overlay.
						String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				        if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
				        mFrameWebView_help.loadUrl(tmp_weburl+((pubapplication)getApplication()).c_wyx_help_yysm);
						webviewFramelayout_help.setVisibility(View.VISIBLE);//提示层显示
					}});//音乐说明背景监听			

		Button btn_usercardinfo_spsm = (Button) findViewById(R.id.btn_usercardinfo_spsm);//视频说明
		btn_usercardinfo_spsm.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						txttitle_framewebview_help.setText("视频引用说明");
						btn_framewebview_queren_help.setText(UserCardInfo.this.getResources().getString(R.string.close_btn));
						String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
				        if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
				        mFrameWebView_help.loadUrl(tmp_weburl+((pubapplication)getApplication()).c_wyx_help_spsm);
						webviewFramelayout_help.setVisibility(View.VISIBLE);//提示层显示
					}});//视频说明背景监听	
		
		img_usercardinfo_fxico = (ImageView) findViewById(R.id.img_usercardinfo_fxico);//分享头像
		img_usercardinfo_fxico.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						c_cur_up_lb = 3;
						startTakeaPicture();						
					}});//分享头像监听	
		
		img_usercardinfo_glatlng = (ImageView) findViewById(R.id.img_usercardinfo_glatlng);//选择位置
		img_usercardinfo_glatlng.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						readmaploc();
					}});//选择位置监听	
		
		// Checking the box needs known coordinates: without them the box is unchecked again and
		// the map screen is opened; if that screen returns RESULT_OK, onActivityResult checks the
		// box itself.
		chk_usercardinfo_glaglng = (CheckBox) findViewById(R.id.chk_usercardinfo_glaglng);//需要记录选
		chk_usercardinfo_glaglng.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						if(chk_usercardinfo_glaglng.isChecked()==true){//需要记录
							if(c_tmp_cur_lat.length()==0||c_tmp_cur_lng.length()==0){
								((pubapplication)getApplication()).showpubToast("请先定位当前您的位置坐标！");
								chk_usercardinfo_glaglng.setChecked(false);
								readmaploc();
							}else{								
								img_usercardinfo_glatlng.setImageResource(R.drawable.icon_tpwz);
								((pubapplication)getApplication()).showpubToast("记录当前您的位置坐标！");
							}
						}else{//不需要记录
							img_usercardinfo_glatlng.setImageResource(R.drawable.btn_local);	
							((pubapplication)getApplication()).showpubToast("不记录当前您的位置坐标！");
						}
					}});//需要记录选监听	
		
		rdo_usercardinfo_yes = (RadioButton) findViewById(R.id.rdo_usercardinfo_yes);
		rdo_usercardinfo_no = (RadioButton) findViewById(R.id.rdo_usercardinfo_no);
		rdo_usercardinfo_tj = (RadioButton) findViewById(R.id.rdo_usercardinfo_tj);
		rdo_usercardinfo_close = (RadioButton) findViewById(R.id.rdo_usercardinfo_close);
		RadioGroup rdo_usercardinfo_show = (RadioGroup) findViewById(R.id.rdo_usercardinfo_show);//开启选
		// The status flag is derived from the visible label of the checked button; any label that
		// is not one of the three listed texts gives "1". These listeners also fire when
		// readusercarddatatoxml checks buttons from code.
		rdo_usercardinfo_show.setOnCheckedChangeListener(new OnCheckedChangeListener(){
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	int radioButtonId = group.getCheckedRadioButtonId();
				// findViewById is called on the activity with the group's checked id.
				RadioButton rb = (RadioButton) UserCardInfo.this.findViewById(radioButtonId);
		    	if(rb.getText().toString().equalsIgnoreCase("开通(在微站中不显示)")){
		    		c_cur_mp_flag = "2";//开通
		    	}else if(rb.getText().toString().equalsIgnoreCase("关闭(不能访问电子名片)")){
		    		c_cur_mp_flag = "0";//关闭
		    	}else if(rb.getText().toString().equalsIgnoreCase("自我推荐(名片推荐中都会显示)")){
		    		c_cur_mp_flag = "3";//自我推荐
		    	}else{
		    		c_cur_mp_flag = "1";//正常
		    	}
		    }
		});	
		
		rdo_usercardinfo_dlshow = (RadioButton) findViewById(R.id.rdo_usercardinfo_dlshow);
		rdo_usercardinfo_dlno = (RadioButton) findViewById(R.id.rdo_usercardinfo_dlno);
		RadioGroup rdo_usercardinfo_isdl = (RadioGroup) findViewById(R.id.rdo_usercardinfo_isdl);//底栏开启选
		rdo_usercardinfo_isdl.setOnCheckedChangeListener(new OnCheckedChangeListener(){
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) UserCardInfo.this.findViewById(radioButtonId);
		    	if(rb.getText().toString().equalsIgnoreCase(UserCardInfo.this.getResources().getString(R.string.xianshi_hint))){
		    		c_cur_mp_dlflag = "1";//正常
		    	}else if(rb.getText().toString().equalsIgnoreCase(UserCardInfo.this.getResources().getString(R.string.noxianshi_hint))){
		    		// Users with grade "0" cannot hide the bottom bar: the show button is checked
		    		// again, which fires this listener once more and leaves c_cur_mp_dlflag at
		    		// "1".
		    		if(((pubapplication)getApplication()).c_pub_cur_mpgrade.equalsIgnoreCase("0")){
		    			rdo_usercardinfo_dlshow.setChecked(true);
						rdo_usercardinfo_dlno.setChecked(false);
		    			((pubapplication)getApplication()).showpubToast("对不起，您没有权限设置底栏状态（需开通高级模板功能）！");
		    		}else c_cur_mp_dlflag = "0";//不显示
		    	}
		    }
		});	
		
		LinearLayout lay_usercardinfo_gsjs = (LinearLayout) findViewById(R.id.lay_usercardinfo_gsjs);//公司介绍
		lay_usercardinfo_gsjs.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						// The company text editor opens only for an existing card. It receives the
						// current text as c_text, and its result comes back through
						// RETURN_MPGSJS_CODE.
						if(((pubapplication)getApplication()).c_pub_cur_ismp.equalsIgnoreCase("1")){
							Intent intent = new Intent();
							intent.setClass(UserCardInfo.this ,UserCardText.class);
							Bundle bundle = new Bundle();
							bundle.putString("c_text", c_tmp_cur_gsjs);
							intent.putExtras(bundle);
							UserCardInfo.this.startActivityForResult(intent, RETURN_MPGSJS_CODE);
						}else{
			    			((pubapplication)getApplication()).showpubToast("请先开通保存您的名片信息，才能编辑公司介绍！");
			    		}
					}});//公司介绍监听	
		
		//创建一个保存图片用的文件的File对象，保存在SD卡的根目录
        SD_CARD_PICFILE = new File(Environment.getExternalStorageDirectory() + File.separator + "wyx_android_tmpPhoto.jpg");
        
        // Reads the saved card; on success load_handler fills the form from the returned XML.
        load_Thread(2);//读取名片信息线程，2是读取网络	
	}

    /**
     * Binds the background picker overlay. Both close controls only hide the layer, so the WebView
     * and its loaded page are kept for the next open.
     */
    private void onWebviewInit(){//webview设置
    	txttitle_framewebview = (TextView) webviewFramelayout.findViewById(R.id.txttitle_framewebview);//标题	
    	TextView txt_no_framewebview = (TextView) webviewFramelayout.findViewById(R.id.txt_no_framewebview);
    	txt_no_framewebview.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						webviewFramelayout.setVisibility(View.GONE);//提示层隐藏
					}});
		ImageView bth_del_framewebview = (ImageView) webviewFramelayout.findViewById(R.id.bth_del_framewebview);
		bth_del_framewebview.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						webviewFramelayout.setVisibility(View.GONE);//提示层隐藏
					}});//关闭监听	
		btn_framewebview_queren = (Button) webviewFramelayout.findViewById(R.id.btn_framewebview_queren);//确定
		btn_framewebview_queren.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						// The confirm button's label selects its action: with the confirm text it
						// takes the picked background, and with any other label it just hides the
						// layer.
						if(btn_framewebview_queren.getText().toString().equalsIgnoreCase(getResources().getString(R.string.queren_btn))){
							try{
								// The page signals the choice through its title; a missing or
								// non-numeric title counts as nothing chosen.
								String tmp_mb = mFrameWebView.getTitle();//获取页面title做为编号等于1时的状态
								if(tmp_mb==null){tmp_mb="";}
								if(!((pubapplication)getApplication()).isNum(tmp_mb)){tmp_mb = "";}
								if(tmp_mb.length()<1){
									((pubapplication)getApplication()).showpubToast("请先选择您想引用的背景图片！");
								}else{
								    String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
							        if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
									// Example: a title of "12" gives <site>/img/mb/bg/mpbg_12.jpg,
									// with the site falling back to the shared web domain when the
									// user's main site is empty.
									tmp_mb = tmp_weburl+"/img/mb/bg/mpbg_"+tmp_mb+".jpg";
									// Clearing the local path makes savewebdata skip the
									// background upload, so the stock picture's web address is
									// sent unchanged.
									c_cur_loc_upbgpic = "";
									c_cur_web_upbgpic = tmp_mb;
									//本地无图片时，加载网页图片
									ImageManager2.from(UserCardInfo.this).displayImage(img_usercardinfo_bjtp, c_cur_web_upbgpic,R.drawable.no_pic, 50, 50, 1, 1);		    				
																
									webviewFramelayout.setVisibility(View.GONE);//提示层隐藏
								}						
							}catch(Exception eweb){}
						}else{
							webviewFramelayout.setVisibility(View.GONE);//提示层隐藏
						}						
					}});//确定监听	
		
		mFrameWebView = (WebView) webviewFramelayout.findViewById(R.id.wv_framewebview);
		mFrameWebView.getSettings().setJavaScriptEnabled(true);//可用JS
		mFrameWebView.getSettings().setBuiltInZoomControls(false);//不出现缩放工具 
		mFrameWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }
    
    /**
     * Binds the help overlay the same way as onWebviewInit. Both help buttons set the confirm
     * label to close_btn, so pressing confirm there reaches the branch that hides the layer.
     */
    private void onWebviewInit_help(){//webview帮助说明设置
    	txttitle_framewebview_help = (TextView) webviewFramelayout_help.findViewById(R.id.txttitle_framewebview);//标题	
    	TextView txt_no_framewebview_help = (TextView) webviewFramelayout_help.findViewById(R.id.txt_no_framewebview);
    	txt_no_framewebview_help.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						webviewFramelayout_help.setVisibility(View.GONE);//提示层隐藏
					}});
		ImageView bth_del_framewebview_help = (ImageView) webviewFramelayout_help.findViewById(R.id.bth_del_framewebview);
		bth_del_framewebview_help.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						webviewFramelayout_help.setVisibility(View.GONE);//提示层隐藏
					}});//关闭监听	
		btn_framewebview_queren_help = (Button) webviewFramelayout_help.findViewById(R.id.btn_framewebview_queren);//确定
		btn_framewebview_queren_help.setOnClickListener(new OnClickListener(){
					public void onClick(View arg0) {		
						if(btn_framewebview_queren_help.getText().toString().equalsIgnoreCase(getResources().getString(R.string.queren_btn))){
							try{
								String tmp_mb = mFrameWebView_help.getTitle();//获取页面title做为编号等于1时的状态
								if(tmp_mb==null){tmp_mb="";}
								if(!((pubapplication)getApplication()).isNum(tmp_mb)){tmp_mb = "";}
								if(tmp_mb.length()<1){
									((pubapplication)getApplication()).showpubToast("请先选择您想引用的背景图片！");
								}else{
								    String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
							        if(tmp_weburl.length()==0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
									tmp_mb = tmp_weburl+"/img/mb/bg/mpbg_"+tmp_mb+".jpg";
									c_cur_loc_upbgpic = "";
									c_cur_web_upbgpic = tmp_mb;
									//本地无图片时，加载网页图片
									ImageManager2.from(UserCardInfo.this).displayImage(img_usercardinfo_bjtp, c_cur_web_upbgpic,R.drawable.no_pic, 50, 50, 1, 1);		    				
																
									webviewFramelayout_help.setVisibility(View.GONE);//提示层隐藏
								}						
							}catch(Exception eweb){}
						}else{
							webviewFramelayout_help.setVisibility(View.GONE);//提示层隐藏
						}						
					}});//确定监听	
		
		mFrameWebView_help = (WebView) webviewFramelayout_help.findViewById(R.id.wv_framewebview);
		mFrameWebView_help.getSettings().setJavaScriptEnabled(true);//可用JS
		mFrameWebView_help.getSettings().setBuiltInZoomControls(false);//不出现缩放工具 
		mFrameWebView_help.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }
	
	/**
	 * Opens the map screen centred on the known position, or on 0,0 when none is known; the result
	 * comes back through RETURN_MAP_DW_CODE.
	 */
	private void readmaploc(){//定位位置
		String tmp_lat = "0";
		String tmp_lng = "0";
		if(c_tmp_cur_lat.length()>0)tmp_lat = c_tmp_cur_lat;
		if(c_tmp_cur_lng.length()>0)tmp_lng = c_tmp_cur_lng;
		Intent intent = new Intent();
		intent.setClass(UserCardInfo.this ,maploc.class);
		Bundle bundle = new Bundle();
		bundle.putString("c_areano","");//地区编号
		bundle.putString("c_areaname","");//地区名称
		// Each coordinate string is parsed as a float and stored as a double extra, so digits
		// beyond float precision are lost.
		bundle.putDouble("c_lat",Float.parseFloat(tmp_lat));//地区纬度
		bundle.putDouble("c_lng",Float.parseFloat(tmp_lng));//地区经度
		intent.putExtras(bundle);
		UserCardInfo.this.startActivityForResult(intent, RETURN_MAP_DW_CODE);
	}
	
	/**
	 * Runs on the load_Thread(1) worker: it uploads each picture that has a pending local path or
	 * a cropped bitmap, then calls saveuserinfodata with the resulting web paths.
	 */
	private void savewebdata(){//保存数据到web
		if(c_cur_loc_uplogo.length()!=0||tmp_tx_bitmap!=null){
			//本地头像图片不为空，上传到web
			c_cur_web_uplogo = ((pubapplication)getApplication()).uploadPicFile_b(((pubapplication)getApplication()).c_pub_cur_user,"",2,tmp_tx_bitmap,c_cur_loc_uplogo,"","",300,300,75,1,4,"");
    		// If both tries return empty, c_cur_web_uplogo stays empty and that empty value is
    		// what gets posted as c_userpic.
    		if(c_cur_web_uplogo.length()==0){
    			c_cur_web_uplogo = ((pubapplication)getApplication()).uploadPicFile_b(((pubapplication)getApplication()).c_pub_cur_user,"",2,tmp_tx_bitmap,c_cur_loc_uplogo,"","",300,300,75,1,4,"");
    		}			
		}

		// The background is uploaded only from a local path; no bitmap is passed, because the
		// background is never cropped.
		if(c_cur_loc_upbgpic.length()!=0){
			//本地背景图片不为空，上传到web
			c_cur_web_upbgpic = ((pubapplication)getApplication()).uploadPicFile_b(((pubapplication)getApplication()).c_pub_cur_user,"",1,null,c_cur_loc_upbgpic,"","",600,900,100,1,5,"");
    		if(c_cur_web_upbgpic.length()==0){
    			c_cur_web_upbgpic = ((pubapplication)getApplication()).uploadPicFile_b(((pubapplication)getApplication()).c_pub_cur_user,"",1,null,c_cur_loc_upbgpic,"","",600,900,100,1,5,"");
    		}			
		}
		
		// The share icon follows the same two-try pattern as the avatar, using tmp_fx_bitmap.
		if(c_cur_loc_upfxpic.length()!=0||tmp_fx_bitmap!=null){
			//本地分享小图片不为空，上传到web
			c_cur_web_upfxpic = ((pubapplication)getApplication()).uploadPicFile_b(((pubapplication)getApplication()).c_pub_cur_user,"",2,tmp_fx_bitmap,c_cur_loc_upfxpic,"","",60,60,100,1,6,"");
    		if(c_cur_web_upfxpic.length()==0){
    			c_cur_web_upfxpic = ((pubapplication)getApplication()).uploadPicFile_b(((pubapplication)getApplication()).c_pub_cur_user,"",2,tmp_fx_bitmap,c_cur_loc_upfxpic,"","",60,60,100,1,6,"");
    		}			
		}		
						
		saveuserinfodata();//保存名片资料到web
	}
	
	/**
	 * Turns relative picture paths into full addresses, builds the form map and posts it; the
	 * response string decides between a network-error toast, success handling, and a failure
	 * toast.
	 */
	private void saveuserinfodata(){
		if(c_cur_web_uplogo.length()>7){
			if(!c_cur_web_uplogo.substring(0, 7).equalsIgnoreCase("http://")&&!c_cur_web_uplogo.substring(0, 7).equalsIgnoreCase("https:/")){
				c_cur_web_uplogo = ((pubapplication)getApplication()).c_cur_user_domain + "/img/upload/upimg/"+ c_cur_web_uplogo;
			}
		}                                                                           
		if(c_cur_web_upbgpic.length()>7){
			if(!c_cur_web_upbgpic.substring(0, 7).equalsIgnoreCase("http://")&&!c_cur_web_upbgpic.substring(0, 7).equalsIgnoreCase("https:/")){
				c_cur_web_upbgpic = ((pubapplication)getApplication()).c_cur_user_domain + "/img/upload/upimg/"+ c_cur_web_upbgpic;
			}
		}                                                                           
		if(c_cur_web_upfxpic.length()>7){
			if(!c_cur_web_upfxpic.substring(0, 7).equalsIgnoreCase("http://")&&!c_cur_web_upfxpic.substring(0, 7).equalsIgnoreCase("https:/")){
				c_cur_web_upfxpic = ((pubapplication)getApplication()).c_cur_user_domain + "/img/upload/upimg/"+ c_cur_web_upfxpic;
			}
		}			
						
		String tmp_lb = "13";//名片资料保存
		// c_ac is the MD5.lowMD5 digest of a fixed prefix, the request kind "13" and the
		// GetNowDate(1) string; the same date string is also sent as c_acdate.
		String c_ac =	MD5.lowMD5("ixvevio_savepuddata_"+tmp_lb+((pubapplication)getApplication()).GetNowDate(1));	
		String tmp_mode = "1";
		// Mode "1" is sent for a user without a card, and "2" (edit) once ismp is "1".
		if(((pubapplication)getApplication()).c_pub_cur_ismp.equalsIgnoreCase("1")){tmp_mode = "2";}//2编辑模式
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_mode", tmp_mode);		
        map.put("c_userno", ((pubapplication)getApplication()).c_pub_cur_user);
        map.put("c_zsname", txt_usercardinfo_zsname.getText().toString());
        map.put("c_userpic", c_cur_web_uplogo);
        map.put("c_wxid", txt_usercardinfo_wxid.getText().toString());
        map.put("c_qqid", txt_usercardinfo_qqid.getText().toString());
        map.put("c_compname", txt_usercardinfo_compname.getText().toString());
        map.put("c_tel", txt_usercardinfo_tel.getText().toString());
        map.put("c_mob", txt_usercardinfo_mob.getText().toString());
        map.put("c_fax", txt_usercardinfo_fax.getText().toString());
        map.put("c_email", txt_usercardinfo_mail.getText().toString());
        map.put("c_add", txt_usercardinfo_add.getText().toString());
        // With the checkbox off, "-0" is sent for both coordinates, and the fields keep "-0" after
        // the save.
        if(chk_usercardinfo_glaglng.isChecked()==false){
        	c_tmp_cur_lat = "-0";
    		c_tmp_cur_lng = "-0";
        }
        map.put("c_glat", c_tmp_cur_lat);
        map.put("c_glng", c_tmp_cur_lng);
        map.put("c_dept", txt_usercardinfo_dept.getText().toString());
        map.put("c_job", txt_usercardinfo_job.getText().toString());
        map.put("c_http", txt_usercardinfo_http.getText().toString());        
        map.put("c_rsgy", txt_usercardinfo_rsgy.getText().toString());
        map.put("c_bjtp", c_cur_web_upbgpic);
        map.put("c_bjyy", txt_usercardinfo_bjyy.getText().toString());
        map.put("c_spdz", txt_usercardinfo_spdz.getText().toString());
        map.put("c_wxfxico", c_cur_web_upfxpic);
        map.put("c_wxfxtxt", txt_usercardinfo_fxtxt.getText().toString());
        map.put("c_audit", c_cur_mp_flag);
        map.put("c_isdl", c_cur_mp_dlflag);
        map.put("c_ac", c_ac);		
        map.put("c_acdate", ((pubapplication)getApplication()).GetNowDate(1));
		
		// Posts to the user's own domain, or to the shared web domain when the user's domain is
		// empty.
		String tmp_domain = ((pubapplication)getApplication()).c_cur_user_domain;					
		if(tmp_domain.length()==0){tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;}					
		String returnid = pubfunc.sendPostRequest(tmp_domain+((pubapplication)getApplication()).c_save_pubdata_m_url,map,"utf-8",6);
		// The literal "http_error_400" shows the network-error toast, only "1" counts as success,
		// and every other reply shows the save-failed toast.
		if(returnid.equalsIgnoreCase("http_error_400")){
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
		}else if(returnid.equalsIgnoreCase("1")){
				((pubapplication)getApplication()).c_pub_cur_ismp = "1";
				// The local user row receives a card value of "1:" followed by the current grade.
				String tmp_mp = ((pubapplication)getApplication()).c_pub_cur_ismp+":"+((pubapplication)getApplication()).c_pub_cur_mpgrade;
				//更新本地sqlite3
				((pubapplication)getApplication()).UpdateSQLUser(((pubapplication)getApplication()).c_pub_cur_user,"","","","","","","","",
                		"","","","","",1,1,"","","","","","","","","","",
                		"","","","","",tmp_mp,"","","");
                // The share icon address and share text are kept in the "appusermp" preferences,
                // each stored with its own commit.
                SharedPreferences tmp_appuserrz = getSharedPreferences("appusermp", 0);
                tmp_appuserrz.edit().putString("m_user_wx_ico",c_cur_web_upfxpic).commit();//摇一摇分享图片
                tmp_appuserrz.edit().putString("m_user_wx_txt",txt_usercardinfo_fxtxt.getText().toString()).commit();//摇一摇分享文字
				((pubapplication)getApplication()).showpubToast("保存成功！");		
				
		        // RESULT_OK is set before closepub finishes this activity, so the caller receives
		        // it.
		        setResult(RESULT_OK); //RESULT_OK为处理成功状态码
		        
		        closepub();
		}else{
			((pubapplication)getApplication()).showpubToast("对不起，保存失败！");
		}		
	}
	
	/**
	 * Fills the form from the card XML and returns true only when date_count is not "0" and at
	 * least one lists element was applied. A zero count, no lists elements, or any exception
	 * returns false; an exception also shows the read-failed toast.
	 */
	public boolean readusercarddatatoxml(String tmp_xml){//解析获取数据
   		boolean tmp_return=false;
   	    try{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//不解析外部实体
		try{
			// Turns off external general and parameter entities; if the parser does not support
			// these features, the exception is ignored and parsing goes on with the default
			// settings.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch(Exception e_feature){}
   		DocumentBuilder builder = dbf.newDocumentBuilder();
   		//通过解析器读取xml读取到dom树里
   		InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
   		Element root = builder.parse(xmlss).getDocumentElement();
   		
   		// Each tag read below takes the first matching element's first child node, so a missing
   		// tag or an element with no text throws, and that exception ends the parse in the catch
   		// block.
   		String date_count = root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
   		if(!date_count.equalsIgnoreCase("0")){
   		NodeList books=root.getElementsByTagName("lists");
   		if(books.getLength()>0){
   			// Every lists element is written into the same views, so when there are several, the
   			// last one decides what the form shows.
   			for (int i=0;i<books.getLength();i++){
   				Element book=(Element)books.item(i);  				
			    String c_zsname = book.getElementsByTagName("c_zsname").item(0).getFirstChild().getNodeValue();
			    String c_userpic = book.getElementsByTagName("c_userpic").item(0).getFirstChild().getNodeValue();
			    String c_wxid = book.getElementsByTagName("c_wxid").item(0).getFirstChild().getNodeValue();
			    String c_qqid = book.getElementsByTagName("c_qqid").item(0).getFirstChild().getNodeValue();
			    String c_compname = book.getElementsByTagName("c_compname").item(0).getFirstChild().getNodeValue();
			    String c_tel = book.getElementsByTagName("c_tel").item(0).getFirstChild().getNodeValue();
			    String c_mob = book.getElementsByTagName("c_mob").item(0).getFirstChild().getNodeValue();
			    String c_fax = book.getElementsByTagName("c_fax").item(0).getFirstChild().getNodeValue();
			    String c_mail = book.getElementsByTagName("c_mail").item(0).getFirstChild().getNodeValue();
			    String c_add = book.getElementsByTagName("c_add").item(0).getFirstChild().getNodeValue();
			    String c_glat = book.getElementsByTagName("c_glat").item(0).getFirstChild().getNodeValue();
			    String c_glng = book.getElementsByTagName("c_glng").item(0).getFirstChild().getNodeValue();
			    String c_dept = book.getElementsByTagName("c_dept").item(0).getFirstChild().getNodeValue();
			    String c_job = book.getElementsByTagName("c_job").item(0).getFirstChild().getNodeValue();
			    String c_http = book.getElementsByTagName("c_http").item(0).getFirstChild().getNodeValue();
			    String c_rsgy = book.getElementsByTagName("c_rsgy").item(0).getFirstChild().getNodeValue();
			    
			    c_tmp_cur_gsjs = book.getElementsByTagName("c_text").item(0).getFirstChild().getNodeValue();
			    ((pubapplication)getApplication()).c_pub_cur_mpgrade = book.getElementsByTagName("c_grade").item(0).getFirstChild().getNodeValue();
			    String c_mpmb = book.getElementsByTagName("c_mpmb").item(0).getFirstChild().getNodeValue();
			    String c_bjtp = book.getElementsByTagName("c_bjtp").item(0).getFirstChild().getNodeValue();
			    String c_bjyy = book.getElementsByTagName("c_bjyy").item(0).getFirstChild().getNodeValue();
			    String c_spdz = book.getElementsByTagName("c_spdz").item(0).getFirstChild().getNodeValue();
			    String c_fxico = book.getElementsByTagName("c_fxico").item(0).getFirstChild().getNodeValue();
			    String c_fxtxt = book.getElementsByTagName("c_fxtxt").item(0).getFirstChild().getNodeValue();	
			    c_cur_mp_flag = book.getElementsByTagName("c_audit").item(0).getFirstChild().getNodeValue();	
			    c_cur_mp_dlflag = book.getElementsByTagName("c_isdl").item(0).getFirstChild().getNodeValue();
				
				// A value of "0" is treated as empty for every field listed here; the name,
				// c_audit and c_isdl values are used as they are.
				if(c_userpic.equalsIgnoreCase("0"))c_userpic = "";
				if(c_wxid.equalsIgnoreCase("0"))c_wxid = "";
				if(c_qqid.equalsIgnoreCase("0"))c_qqid = "";
				if(c_compname.equalsIgnoreCase("0"))c_compname = "";
				if(c_tel.equalsIgnoreCase("0"))c_tel = "";
				if(c_mob.equalsIgnoreCase("0"))c_mob = "";
				if(c_fax.equalsIgnoreCase("0"))c_fax = "";
				if(c_mail.equalsIgnoreCase("0"))c_mail = "";
				if(c_add.equalsIgnoreCase("0"))c_add = "";
				if(c_glat.equalsIgnoreCase("0"))c_glat = "";
				if(c_glng.equalsIgnoreCase("0"))c_glng = "";
				if(c_dept.equalsIgnoreCase("0"))c_dept = "";
				if(c_job.equalsIgnoreCase("0"))c_job = "";
				if(c_http.equalsIgnoreCase("0"))c_http = "";
				if(c_rsgy.equalsIgnoreCase("0"))c_rsgy = "";
				if(c_tmp_cur_gsjs.equalsIgnoreCase("0"))c_tmp_cur_gsjs = "";
				if(c_mpmb.equalsIgnoreCase("0"))c_mpmb = "";
				if(c_bjtp.equalsIgnoreCase("0"))c_bjtp = "";
				if(c_bjyy.equalsIgnoreCase("0"))c_bjyy = "";
				if(c_spdz.equalsIgnoreCase("0"))c_spdz = "";
				if(c_fxico.equalsIgnoreCase("0"))c_fxico = "";
				if(c_fxtxt.equalsIgnoreCase("0"))c_fxtxt = "";

				txt_usercardinfo_zsname.setText(c_zsname);			
				// The web paths are restored from the server, so a save without a newly picked
				// picture sends the same addresses back.
				c_cur_web_uplogo = c_userpic;
				if(c_userpic.length()>0)ImageManager2.from(UserCardInfo.this).displayImage(img_usercardinfo_userpic, c_userpic,R.drawable.no_person, 50, 50, 0, 1);
				txt_usercardinfo_mob.setText(c_mob);
				txt_usercardinfo_mail.setText(c_mail);
				txt_usercardinfo_wxid.setText(c_wxid);
				txt_usercardinfo_qqid.setText(c_qqid);
				txt_usercardinfo_rsgy.setText(c_rsgy);
				txt_usercardinfo_compname.setText(c_compname);
				txt_usercardinfo_tel.setText(c_tel);
				txt_usercardinfo_fax.setText(c_fax);
				txt_usercardinfo_dept.setText(c_dept);
				txt_usercardinfo_job.setText(c_job);
				txt_usercardinfo_add.setText(c_add);
				txt_usercardinfo_http.setText(c_http);
				// The position is restored only when both values are longer than one character;
				// the map icon and checkbox are then switched on.
				if(c_glat.length()>1&&c_glng.length()>1){
					c_tmp_cur_lat = c_glat;
					c_tmp_cur_lng = c_glng;
					img_usercardinfo_glatlng.setImageResource(R.drawable.icon_tpwz);
					chk_usercardinfo_glaglng.setChecked(true);
				}
				c_cur_web_upbgpic = c_bjtp;
				if(c_bjtp.length()>0)ImageManager2.from(UserCardInfo.this).displayImage(img_usercardinfo_bjtp, c_bjtp,R.drawable.no_pic, 50, 50, 1, 1);
				txt_usercardinfo_bjyy.setText(c_bjyy);
				txt_usercardinfo_spdz.setText(c_spdz);
				c_cur_web_upfxpic = c_fxico;
				if(c_fxico.length()>0)ImageManager2.from(UserCardInfo.this).displayImage(img_usercardinfo_fxico, c_fxico,R.drawable.no_pic, 50, 50, 0, 1);
				txt_usercardinfo_fxtxt.setText(c_fxtxt);
				// Exactly one status button is checked; anything other than "1", "2" or "3" checks
				// the close button. Each setChecked can fire the group listener, which derives
				// c_cur_mp_flag again from the label.
				if(c_cur_mp_flag.equalsIgnoreCase("1")){
					rdo_usercardinfo_yes.setChecked(true);
					rdo_usercardinfo_no.setChecked(false);
					rdo_usercardinfo_tj.setChecked(false);
					rdo_usercardinfo_close.setChecked(false);
				}else if(c_cur_mp_flag.equalsIgnoreCase("2")){
					rdo_usercardinfo_yes.setChecked(false);
					rdo_usercardinfo_no.setChecked(true);
					rdo_usercardinfo_tj.setChecked(false);
					rdo_usercardinfo_close.setChecked(false);
				}else if(c_cur_mp_flag.equalsIgnoreCase("3")){
					rdo_usercardinfo_yes.setChecked(false);
					rdo_usercardinfo_no.setChecked(false);
					rdo_usercardinfo_tj.setChecked(true);
					rdo_usercardinfo_close.setChecked(false);
				}else{
					rdo_usercardinfo_yes.setChecked(false);
					rdo_usercardinfo_no.setChecked(false);
					rdo_usercardinfo_tj.setChecked(false);
					rdo_usercardinfo_close.setChecked(true);
				}	
				// Any c_isdl value other than "1" checks the hide button; for a grade "0" user the
				// listener then switches back to show.
				if(c_cur_mp_dlflag.equalsIgnoreCase("1")){
					rdo_usercardinfo_dlshow.setChecked(true);
					rdo_usercardinfo_dlno.setChecked(false);
				}else{
					rdo_usercardinfo_dlshow.setChecked(false);
					rdo_usercardinfo_dlno.setChecked(true);
				}
   			}
   			tmp_return=true;
   		  }else{
   			tmp_return=true;
   		  }
   		}
   	    }catch (Exception e){
   	    	((pubapplication)getApplication()).showpubToast("网络异常，您的名片信息读取失败，稍后再试！");
        }
   		return tmp_return;
	}

	/**
	 * Shows a two-item chooser: item 0 opens the camera, writing to SD_CARD_PICFILE, and item 1
	 * opens the gallery. Which picture is being replaced comes from c_cur_up_lb, set by the
	 * caller.
	 */
	private void startTakeaPicture() {      
		MMAlert.showAlert(UserCardInfo.this, getString(R.string.select_photo),getResources().getStringArray(R.array.select_photo_item_cl), null,
				new MMAlert.OnAlertSelectId() {
					public void onClick(int whichButton) {
                         switch (whichButton) {
                            case 0:   
            	    			Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用照相机
            	    			cIntent.putExtra("orientation", 0);//通过这个属性设置摄像头   
            	    			// With EXTRA_OUTPUT the camera saves the full-size photo to the
            	    			// file instead of returning it in the result intent, which is why
            	    			// the camera branch reads the file.
            	    			cIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SD_CARD_PICFILE));  
            					startActivityForResult(cIntent,RETURN_CAMERA_CODE);//调用照相机，用响应
                                break; 
                            case 1:   
            	    	    	Intent intent = new Intent(Intent.ACTION_PICK);//调用图库
            	    			intent.setType("image/*");//选择图片
            	    	        startActivityForResult(intent, RETURN_PIC_CODE);
                                break;
                         }
					}
			    }); 					
	} 
	
	/**
	 * Opens ClipPicture with a target size: 300x300 for the avatar and 100x100 for the share icon;
	 * case 2 keeps the 300x300 default. The source image is the bitmap already placed in
	 * c_pub_cur_main_bitmap.
	 */
	private void readclippic(){
		int tmp_w = 300;
		int tmp_h = 300;
		switch (c_cur_up_lb){
        case 1://头像图
        	 tmp_w = 300;
     		 tmp_h = 300;
        	 break;
        case 2://背景图
     		break;
        case 3://分享图
     		 tmp_w = 100;
     		 tmp_h = 100;
	    	 break;
        }
		Intent intent = new Intent();
		intent.setClass(UserCardInfo.this ,ClipPicture.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_go_width", tmp_w);
		bundle.putInt("c_go_height", tmp_h);
		bundle.putInt("c_go_where", 0);
		intent.putExtras(bundle);
		UserCardInfo.this.startActivityForResult(intent, RETURN_CLIP_CODE);
	}

	/**
	 * Finishes every non-null activity in PublicWay.activityList and then this one.
	 */
	private void closepub(){//退出所有页面
		for (int i = 0; i < PublicWay.activityList.size(); i++) { 
			if (null != PublicWay.activityList.get(i)) { 
				PublicWay.activityList.get(i).finish();
			} 
		} 
		finish();
	} 

	/**
	 * Routes each returned screen by request code. Every branch swallows its own exceptions, and
	 * super is called after the switch.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) { 
            case RETURN_MAP_DW_CODE: 
            	try{
	            	if (resultCode == RESULT_OK) {//定位完成了
	            		SharedPreferences preferences = getSharedPreferences("LatLngText",Context.MODE_PRIVATE);
	            		// The map screen returns its result through the "LatLngText" preferences
	            		// rather than the intent; a missing key gives null.
	            		c_tmp_cur_lat = preferences.getString("dw_lat",null);
	            		c_tmp_cur_lng = preferences.getString("dw_lng",null);
	            		img_usercardinfo_glatlng.setImageResource(R.drawable.icon_tpwz);
	            		chk_usercardinfo_glaglng.setChecked(true);
	            	}
            	}catch(Exception e){
            	}
                break; 
            case RETURN_MPGSJS_CODE: 
            	try{
	            	if (resultCode == RESULT_OK) {//完成了
	            		SharedPreferences preference = getSharedPreferences("MP_Text",Context.MODE_PRIVATE);
	            		// The edited company text is likewise read from the "MP_Text" preferences.
	            		c_tmp_cur_gsjs = preference.getString("mp_text",null);
	            	}
            	}catch(Exception e){
            	}
                break; 
            case RETURN_CAMERA_CODE: 
                try{
            	if (resultCode == RESULT_OK) {//拍照完成了        
   	    	     Uri capturedImage=null;
			       try {                 
		            // The photo file is inserted into the media store, and the returned content
		            // URI is then queried for its file path in the DATA column.
		            capturedImage =Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),SD_CARD_PICFILE.getAbsolutePath(),null,null)) ;                  
		           } catch (FileNotFoundException e) {                 
		           }
			    	String[] proj1 = { MediaStore.Images.Media.DATA };
			        Cursor cursor1 = getContentResolver().query(capturedImage, proj1, null, null, null);
			        try {
			        int column_index1 = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    	        cursor1.moveToFirst();
	    	        String path1 = cursor1.getString(column_index1);
	    	        // Anything up to and including the first "/mnt" is removed:
	    	        // "/mnt/sdcard/a.jpg" becomes "/sdcard/a.jpg".
	    	        if(path1.indexOf("/mnt")>=0)path1 = path1.substring(path1.indexOf("/mnt")+4);
	    	        
	    	        // Backgrounds keep only the file path for later upload; the avatar and share
	    	        // icon are decoded into the shared bitmap and sent to the crop screen.
	    	        switch (c_cur_up_lb){
	                case 2://背景图
	                	c_cur_loc_upbgpic = path1;
	                	//本地有图片时，加载本地
	            		if(c_cur_loc_upbgpic.length()>0)ImageManager2.from(UserCardInfo.this).displayImage(img_usercardinfo_bjtp, c_cur_loc_upbgpic,R.drawable.no_pic, 50, 50, 1, 1);		    					
	                	break;
	                default:
	                	// Any earlier shared bitmap is freed before the new decode replaces the
	                	// reference.
	                	picrecycle();//回收图片
	                	((pubapplication)getApplication()).c_pub_cur_main_bitmap = BitmapFactory.decodeFile(path1,null);
	                	if(((pubapplication)getApplication()).c_pub_cur_main_bitmap!=null) {
					        readclippic();//剪切图片
	                	}else{((pubapplication)getApplication()).showpubToast("图片加载错误!");}   
	                	break;
	                }	    	        
	    	        } finally {
	    	        	// The cursor is closed in finally, so it is released even when reading the
	    	        	// path or decoding fails.
	    	        	cursor1.close();
	    	        }
            	}}catch(Exception e_xc){((pubapplication)getApplication()).showpubToast("图片加载错误!");}
                break; 
            case RETURN_CLIP_CODE: 
            	// The crop result is used without checking resultCode: whatever bitmap
            	// c_pub_cur_main_bitmap holds when the crop screen returns is copied. If it is
            	// null, copy throws and the exception is ignored.
            	try{ 
            		switch (c_cur_up_lb){
                    case 1://头像图            	                   
                    	// The view is cleared before the old bitmap is recycled, so the ImageView
                    	// is never left drawing a recycled bitmap.
                    	img_usercardinfo_userpic.setImageBitmap(null);
                    	if(tmp_tx_bitmap!=null&&!tmp_tx_bitmap.isRecycled()){
    	    				tmp_tx_bitmap.recycle();
    	    				tmp_tx_bitmap = null;
    	    			}		
                    	// A separate ARGB_8888 copy is kept so that the shared bitmap can be
                    	// recycled right after.
                    	tmp_tx_bitmap = ((pubapplication)getApplication()).c_pub_cur_main_bitmap.copy(Bitmap.Config.ARGB_8888, false);//由原图生成新图
                    	picrecycle();
                    	img_usercardinfo_userpic.setImageBitmap(tmp_tx_bitmap);
                    	break;
                    case 2://背景图
    	        		break;
                    case 3://分享图
                    	img_usercardinfo_fxico.setImageBitmap(null);
                    	if(tmp_fx_bitmap!=null&&!tmp_fx_bitmap.isRecycled()){
                    		tmp_fx_bitmap.recycle();
                    		tmp_fx_bitmap = null;
    	    			}		
                    	tmp_fx_bitmap = ((pubapplication)getApplication()).c_pub_cur_main_bitmap.copy(Bitmap.Config.ARGB_8888, false);//由原图生成新图
                    	picrecycle();
                    	img_usercardinfo_fxico.setImageBitmap(tmp_fx_bitmap);	    	    
    	    	     break; 
                    }
            	}catch(Exception e_xc){}
                break; 
            case RETURN_PIC_CODE: //从图库选取相片
        	    try{
	            	if (resultCode == RESULT_OK) {//完成了
		        		switch (c_cur_up_lb){
		                case 2://背景图
	                	    // Gallery picks use the same split as the camera branch, with the path
	                	    // resolved from the returned content URI by getRealFilePath.
	                	    c_cur_loc_upbgpic = ((pubapplication)getApplication()).getRealFilePath(intent.getData());
		                	if(c_cur_loc_upbgpic.length()>0)ImageManager2.from(UserCardInfo.this).displayImage(img_usercardinfo_bjtp, c_cur_loc_upbgpic,R.drawable.no_pic, 50, 50, 1, 1);		    					
		                	break;
		                default:
		                	picrecycle();//回收图片
		                	((pubapplication)getApplication()).c_pub_cur_main_bitmap = BitmapFactory.decodeFile(((pubapplication)getApplication()).getRealFilePath(intent.getData()),null);
		                	if(((pubapplication)getApplication()).c_pub_cur_main_bitmap!=null) {
						        readclippic();//剪切图片
		                	}else{((pubapplication)getApplication()).showpubToast("图片加载错误!");}   
		                	break;
		                }
	            	}
            	}catch(Exception eph){
            		
            	}
                break; 
               default: 
                break; 
        }         
        super.onActivityResult(requestCode, resultCode, intent); 
	}
	
	/**
	 * Runs request kind 1 (save) or 2 (read) on a new thread while the wait layer is shown.
	 * Without a network the layer stays hidden and only a toast appears.
	 */
	private void load_Thread(final int tmp_lb){
		if(((pubapplication)getApplication()).isNetworkAvailable()){
			loadshowFramelayout.setVisibility(View.VISIBLE);//加载提示层等待
			Thread t = new Thread(new Runnable(){
				public void run() {
					Looper.prepare();
					Message msg = new Message();
					// msg.what carries the kind so that load_handler knows whether XML is
					// attached.
					msg.what = tmp_lb;
				    Bundle bundle = new Bundle();
					
				    String cur_tmp_returnxml = "";
					switch (tmp_lb){
					      case 1://保存名片数据
					  		savewebdata();//保存数据到web
					    	  break;
					      case 2://读取名片数据
				    	        // The card is read up to three times, trying again while the reply
				    	        // is empty; an empty final reply is still passed on and fails in
				    	        // the parser.
				    	        cur_tmp_returnxml = ((pubapplication)getApplication()).readwebuseraddata("23",((pubapplication)getApplication()).c_pub_cur_user);//获取名片数据
					    	    if(cur_tmp_returnxml.length()<1){
					    	    	cur_tmp_returnxml = ((pubapplication)getApplication()).readwebuseraddata("23",((pubapplication)getApplication()).c_pub_cur_user);//获取名片数据
					    	    	if(cur_tmp_returnxml.length()<1){
					    	    		cur_tmp_returnxml = ((pubapplication)getApplication()).readwebuseraddata("23",((pubapplication)getApplication()).c_pub_cur_user);//获取名片数据
					    	    	}
					    	    }
					    	    bundle.putString("msg_a", cur_tmp_returnxml);
					    	    msg.setData(bundle);
					    	  break;
					      }
					// The result goes through load_handler, so the view updates in
					// readusercarddatatoxml run on the main thread.
					load_handler.sendMessage(msg);//执行
					Looper.myLooper().quit();
				}
				});	
			t.start();//启动线程
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}	
	/**
	 * Created with the no-argument constructor during field setup, which runs on the main thread,
	 * so messages are handled there. Kind 1 only hides the wait layer; kind 2 parses the XML first
	 * and then hides it.
	 */
	private Handler load_handler = new Handler() {
	        public void handleMessage(Message msg) {
	          switch(msg.what){
	          case 1:
					loadshowFramelayout.setVisibility(View.GONE);//加载提示层隐藏
					break;
	          case 2:
	    		    String tmp_xml2 = msg.getData().getString("msg_a");
	    		    readusercarddatatoxml(tmp_xml2);//显示返回信息
	    			loadshowFramelayout.setVisibility(View.GONE);//加载提示层隐藏
	        }
	    }
	};
	  
	/**
	 * Asks before leaving: confirm calls closepub, which also finishes the activities in
	 * PublicWay.activityList, and cancel only dismisses the dialog.
	 */
	private void chkexiteditdialog(){//取消、修改名片提示框
		Dialog dialog = new AlertDialog.Builder(this)//询问信息对话框
	    .setTitle(R.string.hello)
		.setMessage("如果要保存名片信息请点击右上角的“√”即可；如果不想保存则再次确认离开？")
		.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener(){//确认按钮
			public void onClick(DialogInterface dialog, int which) {		
				closepub();
			}
 		})
		.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {		
 		    }})
		.create();
	    dialog.show();		
	}
    
	/**
	 * Back opens the leave dialog. The method returns false for every key, including back, and
	 * does not call super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {//监听系统按键，屏蔽后退按钮
        switch(keyCode){
        case KeyEvent.KEYCODE_BACK://后退弹窗确认
        	chkexiteditdialog();
        	break;
		}
		return false;
	}
    
	/**
	 * Recycles and drops the shared work bitmap in the application object, if it exists and is not
	 * already recycled.
	 */
	private void picrecycle(){//释放图片内存空间
		if(((pubapplication)getApplication()).c_pub_cur_main_bitmap!=null&&!((pubapplication)getApplication()).c_pub_cur_main_bitmap.isRecycled()){
			((pubapplication)getApplication()).c_pub_cur_main_bitmap.recycle();
			((pubapplication)getApplication()).c_pub_cur_main_bitmap = null;
		}
	}

	/**
	 * Frees the shared bitmap and both owned bitmaps, clearing each ImageView before its bitmap is
	 * recycled.
	 */
	@Override 
	protected void onDestroy() {//关闭activity时,释放图片资源
		picrecycle();
		
    	if(tmp_tx_bitmap!=null&&!tmp_tx_bitmap.isRecycled()){
    		img_usercardinfo_userpic.setImageBitmap(null);
			tmp_tx_bitmap.recycle();
			tmp_tx_bitmap = null;
		}
    	
    	if(tmp_fx_bitmap!=null&&!tmp_fx_bitmap.isRecycled()){
    		img_usercardinfo_fxico.setImageBitmap(null);
			tmp_fx_bitmap.recycle();
			tmp_fx_bitmap = null;
		}
    	
    	// System.gc is only a request; the runtime decides whether and when to collect.
    	System.gc();//通知系统回收

		super.onDestroy();
	}
	
	@Override
	protected void onPause() {//activity放入后台
		super.onPause();
	}
	
	@Override
	protected void onResume() {//返回activity
		super.onResume();
	}

}

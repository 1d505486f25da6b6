/*
 * Runs the member sign-in screen, which offers two paths. The first is a username and password
 * login that fetches the profile as XML and stores it on the shared application object and in
 * local storage. The second is a WeChat authorization path that lets a new user confirm and
 * register an account. Each network step runs on a worker thread started by load_Thread and
 * reports back to load_handler through a Message code, and load_handler updates the views on the
 * main thread. Two overlay layers added at startup carry shared state: a loading mask and a
 * registration-confirm form whose visibility steers the flow. The WeChat click only sends the
 * request, and onResume later checks openid and unionid on the application object, fills the form
 * and shows it.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.UTrack;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 会员登录
 * 
 */

public class UserLogin extends Activity {
	
    /**
     * Request code for the city picker. onActivityResult reads the chosen area only when this code
     * returns with RESULT_OK.
     */
    private final int RETURN_CITY_CODE = 1001 ;  //城市
    /**
     * Request code for the separate registration screen. An OK result from it closes this login
     * screen as well.
     */
    private final int RETURN_USER_REG_CODE = 1002 ;  //会员
    EditText txt_login_user ;
    EditText txt_login_pass ;
    /**
     * If checked at a successful login, the saved-login flag passed to UpdateSQLUserLogin is "1"
     * instead of "0".
     */
    CheckBox chk_userlogin_bc ;

    Button btn_register;
    /**
     * Hidden while the username field is empty. It is shown by textWatcher once the field has
     * text, or when a saved login is restored.
     */
    ImageButton btn_loginuser_clear ;
    
    
    /**
     * Opens the city picker. Its label shows c_tmp_reg_areaname and is replaced by the picker
     * result.
     */
    Button btn_framecoopreg_area ;//所在地区
    
    EditText edt_framecoopreg_user ;
    /**
     * The check-result icon and its hint next to the registration username. Both are hidden again
     * as soon as the username is edited.
     */
    ImageView img_framecoopreg_useryz ;
    TextView txt_framecoopreg_useryzhint ;
    EditText edt_framecoopreg_name ;
    ImageView img_framecoopreg_userpic ;
    EditText edt_framecoopreg_tjuser ;
    EditText edt_framecoopreg_desc ;

    TextView txttitle_framecoopreg;//标题
   
    /**
     * Draft registration values sent by regwxlogindata. The area code and name may be replaced
     * from the current location in onInit or by the city picker, and the sex by the radio group or
     * the WeChat profile.
     */
    String c_tmp_reg_area = "277101" ;
    String c_tmp_reg_areaname = "杭州" ;
    String c_tmp_reg_sex = "女" ;
    /**
     * Prefill values for the confirm form. onResume sets them from the authorized profile, and
     * handler message 9 copies them into the fields.
     */
    String c_tmp_reg_wb_user = "" ;
    String c_tmp_reg_wb_name = "" ;
    String c_tmp_reg_wb_desc = "" ;
    /**
     * Registration kind. In message 9, 4 and 5 choose the two microblog titles and 6 the WeChat
     * title. useryzfh also passes this value to load_Thread as the task code, and onResume sets it
     * to 6.
     */
    int c_tmp_reg_lb = 4 ;
    /**
     * Avatar URL shown in the confirm form and sent with the registration. When it is empty, the
     * placeholder image stays in place.
     */
    String c_tmp_reg_userpic = "" ;
    
    String tmp_wb_tenuser = "t1_";        //腾讯通行证
    String tmp_wb_sinauser = "s1_";        //新浪通行证
    /**
     * Password used for each account created through regwxlogindata. It is sent to userregdata and
     * stored as the saved login.
     */
    String tmp_wb_userpass = "PASSWORD_PLACEHOLDER";  //密码

    
    /**
     * Counts WeChat button clicks, starting at 1. From the second click on, a hint toast appears
     * and the register button is revealed.
     */
    int c_tmp_wx_cnum = 1 ;
    
    /**
     * Full-screen loading mask added once in onInit and toggled only through closeloadshowpar.
     */
    private View loadshowFramelayout = null ;  //加载显示
    /**
     * Registration-confirm layer. Its visibility also acts as a state flag, because onResume
     * refills the form only while it is hidden.
     */
    private View coopregFramelayout = null ;   //用户注册层
    Context mContext = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 设置全屏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested first because window features must be set before the
		// content view is installed.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userlogin);
		
		// 添加当前Activity到Activity集合中
		pubapplication.getInstance().addActivity(this);
		
		// These policies apply only above API 10. Thread violations are only logged, but a leaked
		// SQLite object ends the process because of penaltyDeath.
		if (Build.VERSION.SDK_INT > 10) {
			 //StrictMode从GINGERBREAD引入，在程序开发模式下监控违例(violation)的情况并截获的机制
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
		
	    txt_login_user= (EditText) findViewById(R.id.txt_login_user);
	    txt_login_pass= (EditText) findViewById(R.id.txt_login_pass);   
	    chk_userlogin_bc= (CheckBox) findViewById(R.id.chk_userlogin_bc);   

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
	    weixin_api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
	
	    mContext = getApplicationContext();
	      
		// Runs last because it uses the views found above. The WeChat API instance created above
		// is used later by task 20.
		onInit();
	}

	
    /**
     * Builds both overlay layers, wires each button, restores a saved login and picks a default
     * registration area. The layers must be inflated before oncoopregInit, which looks up its
     * views inside coopregFramelayout.
     */
    private void onInit(){
    	
        // Inflated without a parent and then added at full-parent size, so it covers the whole
        // login layout when visible. It starts hidden.
        loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
 	    RelativeLayout userlogin_Rlayout = (RelativeLayout) findViewById(R.id.userlogin_RLayout);
 	    userlogin_Rlayout.addView(loadshowFramelayout,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);	
        
        // Added after the mask, so it sits above it in the RelativeLayout. It starts hidden until
        // authorization data exists.
        coopregFramelayout = super.getLayoutInflater().inflate(R.layout.framecoopreg, null);
      	userlogin_Rlayout.addView(coopregFramelayout,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
      	coopregFramelayout.setVisibility(View.GONE);
      	
      	oncoopregInit();
      	     	
    	// From here on, each edit of the username toggles the clear button.
    	txt_login_user.addTextChangedListener(textWatcher);

    	btn_loginuser_clear = (ImageButton) findViewById(R.id.btn_loginuser_clear);
    	btn_loginuser_clear.setVisibility(View.GONE);
    	btn_loginuser_clear.setOnClickListener(new OnClickListener() {                          
 			public void onClick(View v) {
 		        // Emptying the username fires textWatcher, which hides this button again. The
 		        // password is cleared together with it.
 		        txt_login_user.setText("");
 		        txt_login_pass.setText("");
 			}
    	});
    	
    	ImageView img_m_userlogin_return = (ImageView) findViewById(R.id.img_m_userlogin_return);
    	img_m_userlogin_return.setOnClickListener(new OnClickListener() {                          
 			public void onClick(View v) {
              UserLogin.this.finish();
 			}
    	});
    	
    	btn_register = (Button) findViewById(R.id.btn_register);
    	// Hidden at first. The WeChat login flag below settles its final visibility.
    	btn_register.setVisibility(View.GONE);
    	btn_register.setOnClickListener(new OnClickListener() {                          
 			public void onClick(View v) {
 				
 			  // 跳转到注册页面
			  Intent mainIntent = new Intent();
			  mainIntent.setClass(UserLogin.this, UserReg.class);
			  // Started for a result so that an OK return from registration finishes this screen
			  // in onActivityResult.
			  UserLogin.this.startActivityForResult(mainIntent, RETURN_USER_REG_CODE);
			  
 			}
    	});
    	
    	Button btn_login = (Button) findViewById(R.id.btn_login);
    	btn_login.setOnClickListener(new OnClickListener() {                          
 			public void onClick(View v) {
 				//登录发送请求
 			  if (txt_login_user.getText().length()==0 || txt_login_pass.getText().length()==0){
                 ((pubapplication) UserLogin.this.getApplication()).showpubToast("对不起，请输入您的会员帐号或密码！");
 			  }else{
 				 // Runs only when both fields are non-empty. Task 1 shows the loading mask, and
 				 // handler message 1 hides it again.
 				 load_Thread(1,1);
 			  }
 			}
    	});   	 
    	
    	//微信登录
        Button btn_wx_login = (Button) findViewById(R.id.btn_wx_login);
        // Flag "1" shows only WeChat login, "2" shows both WeChat login and registration, and any
        // other value shows only registration. The comparison ignores case.
        if (((pubapplication) getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("1")){
          btn_wx_login.setVisibility(View.VISIBLE);
          btn_register.setVisibility(View.GONE);
        }else if (((pubapplication) getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("2")){
          btn_wx_login.setVisibility(View.VISIBLE);
          btn_register.setVisibility(View.VISIBLE);
        }else{
          btn_wx_login.setVisibility(View.GONE);
          btn_register.setVisibility(View.VISIBLE);
        }
        btn_wx_login.setOnClickListener(new OnClickListener() {                          
 			public void onClick(View v) {
            	// If an earlier authorization already left openid and unionid (each longer than
            	// one character) on the application object, the confirm form is shown again. No
            	// new request is sent.
            	if (((pubapplication) getApplication()).c_tmp_login_openid.length()>1 && ((pubapplication) getApplication()).c_tmp_login_unionid.length()>1 ){
            	  coopregFramelayout.setVisibility(View.VISIBLE);
            	}else{
            	  load_Thread(20,1);  //授权获取用户信息
            	}
            	
            	// The counter is tested before it is incremented. The first click therefore gets
            	// no hint, and every later click does.
            	if (c_tmp_wx_cnum>1){
            	  ((pubapplication) getApplication()).showpubToast("微信登录不了？试试直接注册！");
            	  btn_register.setVisibility(View.VISIBLE);
            	}
            	c_tmp_wx_cnum++ ;
 			}                
    	});    		
    	
        LinearLayout lay_userlogin_sina = (LinearLayout) findViewById(R.id.lay_userlogin_sina);
    	lay_userlogin_sina.setOnClickListener(new OnClickListener() {                          
 			public void onClick(View v) {
 			}                
    	});    	 
    	
        LinearLayout lay_userlogin_qqwb = (LinearLayout) findViewById(R.id.lay_userlogin_qqwb);
    	lay_userlogin_qqwb.setOnClickListener(new OnClickListener() {                          
 			public void onClick(View v) {
			}                    	
    	});     	
    	
        //配置文件内容
        String tmp_return = ((pubapplication)getApplication()).ReadSQLUserLogin(0);
        // The saved value is either "user@^@password" or just the user. For "abc@^@123" the
        // separator is at index 3, so the user is "abc" and the password starts at 3+3=6, giving
        // "123". A separator at index 0 fails the greater-than-zero test, so the whole string
        // becomes the username.
        if (tmp_return.length()!=0){
      	   if (tmp_return.indexOf("@^@")>0){
      		  txt_login_user.setText(tmp_return.substring(0, tmp_return.indexOf("@^@"))) ;
      	      txt_login_pass.setText(tmp_return.substring(tmp_return.indexOf("@^@")+3)) ;
      	   }else{
      		  txt_login_user.setText(tmp_return) ;
      	   }
      	   btn_loginuser_clear.setVisibility(View.VISIBLE);
        }    
        
        //根据当前位置设置注册地区
        if (((pubapplication)getApplication()).c_pub_cur_lat.length()!=0){
          // The lookup result is read as "code;name". For "100;CityA" the area becomes "100" and
          // the name "CityA". An empty result keeps the defaults.
          String tmp_aa = ((pubapplication)getApplication()).readlatlngtocity(((pubapplication)getApplication()).c_pub_cur_lat,((pubapplication)getApplication()).c_pub_cur_lng,1) ;
          if (tmp_aa.length()!=0){	
    	    c_tmp_reg_area = tmp_aa.substring(0, tmp_aa.indexOf(";")) ;
    	    c_tmp_reg_areaname = tmp_aa.substring(tmp_aa.indexOf(";")+1)    ;
          }
        }
        
    }
    
    
    /**
     * Wires the confirm layer: close icon, username filter, sex choice, city picker and submit.
     * Submit starts the username check (task 7), and useryzfh may then continue to registration.
     */
    private void oncoopregInit(){
    	
       ImageView bth_del_framecoopreg = (ImageView) coopregFramelayout.findViewById(R.id.bth_del_framecoopreg);
       
       bth_del_framecoopreg.setOnClickListener(new OnClickListener() {                          
			public void onClick(View v) {
                // Closing only hides the layer. The openid and unionid stay set, so the WeChat
                // button reopens it later.
                coopregFramelayout.setVisibility(View.GONE);
			}
       });
       
       txttitle_framecoopreg = (TextView) coopregFramelayout.findViewById(R.id.txttitle_framecoopreg);
       
       edt_framecoopreg_user= (EditText) coopregFramelayout.findViewById(R.id.edt_framecoopreg_user);   
       edt_framecoopreg_user.addTextChangedListener(textUserWatcher);
       
       img_framecoopreg_useryz= (ImageView) coopregFramelayout.findViewById(R.id.img_framecoopreg_useryz);  
       img_framecoopreg_useryz.setVisibility(View.GONE);
       
       txt_framecoopreg_useryzhint= (TextView) coopregFramelayout.findViewById(R.id.txt_framecoopreg_useryzhint); 
       txt_framecoopreg_useryzhint.setVisibility(View.GONE);
       
       edt_framecoopreg_name= (EditText) coopregFramelayout.findViewById(R.id.edt_framecoopreg_name);   

       img_framecoopreg_userpic= (ImageView) coopregFramelayout.findViewById(R.id.img_framecoopreg_userpic);
       
       edt_framecoopreg_tjuser= (EditText) coopregFramelayout.findViewById(R.id.edt_framecoopreg_tjuser);   
       
       edt_framecoopreg_desc= (EditText) coopregFramelayout.findViewById(R.id.edt_framecoopreg_desc);   
       
       //性别
       final RadioGroup rdo_framecoopreg_group=(RadioGroup) coopregFramelayout.findViewById(R.id.rdo_framecoopreg_group);
       rdo_framecoopreg_group.setOnCheckedChangeListener(new OnCheckedChangeListener() {                           
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		        int radioButtonId = group.getCheckedRadioButtonId();
		        // Looks up the selected button inside the layer. Its label text becomes the sex
		        // value sent at registration.
		        RadioButton rb = (RadioButton) coopregFramelayout.findViewById(radioButtonId);
		        c_tmp_reg_sex = rb.getText().toString() ;
		    }
       });  
       
       //所在地区
       btn_framecoopreg_area = (Button) coopregFramelayout.findViewById(R.id.btn_framecoopreg_area);
       // Shows the draft area name at setup time. Any later location lookup in onInit does not
       // update this label.
       btn_framecoopreg_area.setText(c_tmp_reg_areaname);
       btn_framecoopreg_area.setOnClickListener(new OnClickListener() {                          
    			public void onClick(View v) {
    			  closeloadshowpar(true);
                  Intent intent = new Intent();                                 
                  intent.setClass(UserLogin.this, citylist.class);     
                  //传递地区的所在页面
	              Bundle bundle = new Bundle();
	              bundle.putInt("c_go_lb", 0);
	              intent.putExtras(bundle);                  
                  startActivityForResult(intent, RETURN_CITY_CODE);
                  closeloadshowpar(false);	
    			}
       });   
       
       //确认提交
       Button btn_framecoopreg_queren = (Button) coopregFramelayout.findViewById(R.id.btn_framecoopreg_queren);
       btn_framecoopreg_queren.setOnClickListener(new OnClickListener() {                          
    			public void onClick(View v) {
    				
    			  //判断用户名是否存在
    			  if (edt_framecoopreg_user.getText().length()>=4 && edt_framecoopreg_user.getText().length()<=20){
    				load_Thread(7,1);
    			  }else{
    				img_framecoopreg_useryz.setImageResource(R.drawable.yz_no); 
    			    txt_framecoopreg_useryzhint.setText("←请输入帐号");
    			    txt_framecoopreg_useryzhint.setTextColor(Color.RED); 
    			    img_framecoopreg_useryz.setVisibility(View.VISIBLE);
    			    txt_framecoopreg_useryzhint.setVisibility(View.VISIBLE);
    			    
                    ((pubapplication) UserLogin.this.getApplication()).showpubToast("请先输入会员帐号！必须是字母或数字，长度4~20位之间。");
    			  }
    			  
    			}
       });   
       
    }
    
    
    //广播输入检查
    private TextWatcher textUserWatcher = new TextWatcher() { 
    	// First hides any earlier check result, since it refers to the old text.
    	public void afterTextChanged(Editable edt) { 
    		if (img_framecoopreg_useryz.getVisibility()==View.VISIBLE){
    			img_framecoopreg_useryz.setVisibility(View.GONE);
    			txt_framecoopreg_useryzhint.setVisibility(View.GONE);
    		}
    		
    		// Scans from the end and deletes the first disallowed character it finds, then stops.
    		// Deleting changes the Editable, which calls this method again, so bad characters are
    		// removed one per call. For "ab-c!" the first pass removes "!" and the next removes
    		// "-". Allowed codes are 48-57 digits, 65-90 and 97-122 letters, and 95 underscore.
    		try{
  	          String temp = edt.toString(); 
  	          for (int i = temp.length()-1; i >= 0; i--){
  	          String tem = temp.substring(i, i+1); 
  	          
  	          char[] temp2 = tem.toCharArray();
  	          //48-57 0-9阿拉伯数字 ；65-90 A-Z ；97-122 a-z；95 下划线
  	          int tempNum = temp2[0] ;  
  	          if(tempNum >= 48 && tempNum <=57 || tempNum >=65 && tempNum <= 90 || tempNum >= 97 && tempNum <= 122 || tempNum == 95 ){    
  	         
  	          }else{ 
  	            edt.delete(i, i+1);
  	            break;
  	          } 
  	          }
    		}catch (Exception e ) {
    		  ((pubapplication) UserLogin.this.getApplication()).showpubToast("只能输入数字或字母");
    		}
    	}     
    	public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
    	} 
    	public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	}
    }; 
    
    
    ///检查显示
    private void useryzfh(int tmp_int ){
      switch (tmp_int) {   
      case 0:
    	img_framecoopreg_useryz.setImageResource(R.drawable.yz_ok); 
		txt_framecoopreg_useryzhint.setText("可以注册"); 		
  		txt_framecoopreg_useryzhint.setTextColor(Color.BLUE); 
  		img_framecoopreg_useryz.setVisibility(View.VISIBLE);
  		txt_framecoopreg_useryzhint.setVisibility(View.VISIBLE);
    	break;
      case 1:
    	img_framecoopreg_useryz.setImageResource(R.drawable.yz_no);  
    	txt_framecoopreg_useryzhint.setText("网络中断");
    	txt_framecoopreg_useryzhint.setTextColor(Color.RED); 
  		img_framecoopreg_useryz.setVisibility(View.VISIBLE);
  		txt_framecoopreg_useryzhint.setVisibility(View.VISIBLE);
  		break;
      case 2:
          img_framecoopreg_useryz.setImageResource(R.drawable.yz_no);  
  		  txt_framecoopreg_useryzhint.setText("帐号已存在");  
  		  txt_framecoopreg_useryzhint.setTextColor(Color.RED); 
  		  img_framecoopreg_useryz.setVisibility(View.VISIBLE);
  		  txt_framecoopreg_useryzhint.setVisibility(View.VISIBLE);	
    	  break;
      }  
      
      //注册
      if (tmp_int == 0){
         coopregFramelayout.setVisibility(View.GONE);
         load_Thread(c_tmp_reg_lb,1); //注册会员
      }
   }
    
    
	/**
	 * 微博注册等
	 */
	private Handler load_handler = new Handler(){
		// 复写handleMessage()方法，处理来自于子线程的Message
		
		@Override
		public void handleMessage(Message msg) {
			
			// Built on the main thread during field setup, so its messages run there. Codes 1 and
			// 4 hide the mask. Codes 5 and 6 carry a registration result in msg_i, where 1 closes
			// the screen and anything else brings back the form and register button. Code 7 shows
			// the username check, 9 fills and shows the confirm form, and 50 and 51 are progress
			// toasts from the retry loop.
			switch (msg.what) {
			case 1: 
				closeloadshowpar(false);
				break;
			case 4:
			    closeloadshowpar(false);
				break;
			case 5:
			    int tmp_5 = msg.getData().getInt("msg_i");
			    if (tmp_5 == 1){
			      coopregFramelayout.setVisibility(View.GONE);
			      ((pubapplication) UserLogin.this.getApplication()).showpubToast("微博登录成功！");
                  UserLogin.this.finish();
			    }else{
                  btn_register.setVisibility(View.VISIBLE);
			      coopregFramelayout.setVisibility(View.VISIBLE);
			      ((pubapplication) UserLogin.this.getApplication()).showpubToast("注册用户失败，请检查您的网络是否正常2！");
			    }
			   	break;
			case 6:
			   	closeloadshowpar(false);
			    // msg_i is 1 when regwxlogindata registered the account or logged in as it, and 0
			    // otherwise.
			    int tmp_6 = msg.getData().getInt("msg_i");
			    if (tmp_6 == 1){
			      coopregFramelayout.setVisibility(View.GONE);
			      ((pubapplication) UserLogin.this.getApplication()).showpubToast("微信登录成功！");
                  UserLogin.this.finish();
			    }else{
                  btn_register.setVisibility(View.VISIBLE);
			      coopregFramelayout.setVisibility(View.VISIBLE);
			      ((pubapplication) UserLogin.this.getApplication()).showpubToast("注册用户失败，请检查您的网络是否正常2！");
			    }
			   	break;	
			case 7:
			   	closeloadshowpar(false);
			    // The value is the checkuserid result posted by task 7.
			    int tmp_int = msg.getData().getInt("msg_i");
			    useryzfh(tmp_int) ;
			    break ;	
			case 9:
				closeloadshowpar(false);	
  		        // Copies the prefill values set in onResume into the form before it is shown.
  		        edt_framecoopreg_user.setText(c_tmp_reg_wb_user);
                edt_framecoopreg_name.setText(c_tmp_reg_wb_name);
                edt_framecoopreg_desc.setText(c_tmp_reg_wb_desc);
                // Loads the avatar at 50x50 with no_person as the placeholder. It is skipped when
                // there is no URL.
                if (c_tmp_reg_userpic.length()>0){
                  ImageManager2.from( UserLogin.this).displayImage(img_framecoopreg_userpic, c_tmp_reg_userpic, R.drawable.no_person,50,50,1,1); //显示头像
                }
                switch (c_tmp_reg_lb) {
                  case 4:
                     txttitle_framecoopreg.setText("新浪微博授权会员信息确认");
                     break;
                  case 5:
                     txttitle_framecoopreg.setText("腾讯微博授权会员信息确认");
                     break;
                  case 6:
                     txttitle_framecoopreg.setText("微信授权会员信息确认");
                     break;
                }
                coopregFramelayout.setVisibility(View.VISIBLE);
			    break;
			case 50: 
		       ((pubapplication) UserLogin.this.getApplication()).showpubToast("网络有点慢，正在努力加载中...");
			   break ;
			case 51: 
			   ((pubapplication) UserLogin.this.getApplication()).showpubToast("请稍等，我正在努力加载中...");
			   break ;
			default:
				break;
			}
		}
		
	};
    
  
    /**
     * 建立一个子线程进行数据访问，结果通过load_handler返回
     */
    private void load_Thread(final int tmp_lb, final int tmp_load) {
    	
   	     // Runs task tmp_lb on a new thread and, at the end, posts one message whose what is
   	     // tmp_lb, so load_handler sees the same code. When tmp_load is 1 the mask is shown first.
   	     // Without a network only a toast appears and nothing runs. A code with no case below,
   	     // such as 4 or 5, posts a message without data.
   	     if (((pubapplication)getApplication()).isNetworkAvailable()){
    	    	
   	    	//传递打开控制
          if (tmp_load == 1){
               
    		    closeloadshowpar(true);
 	      }
   	        
    		//建立子线程
   		    Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
				    // Gives the worker thread its own Looper, which is quit after the message is
				    // posted.
				    Looper.prepare();
				    
			        Message msg = new Message();  
			        msg.what = tmp_lb ;

		            int tmp_wx_return ;
	                switch (tmp_lb){
	                case 1:
		               //用户登录
		               boolean tmp_return = userlogindata("0","1",txt_login_user.getText().toString().trim(),txt_login_pass.getText().toString().trim());
		               if (tmp_return){
		            	 UserLogin.this.finish();   //关闭当前页
		               }
	                   break;
	                case 6:
	    	    	   //微信注册
	    	    	   tmp_wx_return = regwxlogindata() ;
	  		   		   //返回值用Bundle返回
	  		   		   Bundle bundle6 = new Bundle();
	  		   		   // Task 6 reports its 1 or 0 result under the key msg_i, which handler case
	  		   		   // 6 reads.
	  		   		   bundle6.putInt("msg_i",tmp_wx_return);
	  		           msg.setData(bundle6);	
	                   break ;
	                case 7:
		              //用户账号校验
			          String tmp_txt = edt_framecoopreg_user.getText().toString().toLowerCase();
			          // If the first check does not return 0, it is called a second time, and the
			          // second result is the one reported.
			          int tmp_int = ((pubapplication) getApplication()).checkuserid("0","7",tmp_txt,"") ;
			          if (tmp_int!=0){
			        	tmp_int = ((pubapplication) getApplication()).checkuserid("0","7",tmp_txt,"") ;  
			          }
	  		   	      //返回值用Bundle返回
	  		   		  Bundle bundle = new Bundle();
	  		   		  bundle.putInt("msg_i",tmp_int);
	  		          msg.setData(bundle);   
		              break ; 
		            //微信登录
	                case 20:
	    	    	  // Asks for the user-info scope. Nothing here waits for the answer. The
	    	    	  // openid, unionid, nickname, avatar and sex slots on the application object
	    	    	  // are reset to empty, and onResume checks them later. c_cur_wyxreturn_flag
	    	    	  // is set to 1 alongside.
	    	    	  final SendAuth.Req req20 = new SendAuth.Req();                           
	    	    	  req20.scope = "snsapi_userinfo";                                      
	    	    	  req20.state = "android_wyx";                                             
	    	    	  weixin_api.sendReq(req20);  //发送授权    	    		      	    		
	    	    	  ((pubapplication) getApplication()).c_cur_wyxreturn_flag = 1 ;
	    	    	  ((pubapplication) getApplication()).c_tmp_login_openid = "";
	    	    	  ((pubapplication) getApplication()).c_tmp_login_unionid = "";
	    	    	  ((pubapplication) getApplication()).c_tmp_login_nickname = "";
	    	    	  ((pubapplication) getApplication()).c_tmp_login_headimgurl = "";
	    	    	  ((pubapplication) getApplication()).c_tmp_login_sex = "";
	                  break ;	
	    	    	  
	                }
	                    
	                // 发送消息
                    load_handler.sendMessage(msg);
	    	        Looper.myLooper().quit();
	                
				} 
            });
            t.start();//开启子线程	
            
        }else{
        	
    	  ((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
    	}
     
    }
    
    /**
     * Logs in against the server and, on success, copies the profile into the application object
     * and both local stores. Returns true only when the XML error code is 0 and every step
     * completes. Error code 3 (password) and 9 (cancelled member) show dialogs; other codes and
     * exceptions show toasts, and false is returned.
     */
    private boolean userlogindata(String tmp_lb,String tmp_sort,String tmp_user,String tmp_pass) {
       
    	boolean tmp_return = false ;
        try{ 

            // c_ac is a lowercase MD5 of a fixed prefix joined to the date from GetNowDate(1), and
            // the same date is sent as c_acdate. The password is sent only as its MD5.
            String c_ac = MD5.lowMD5("PUBDATA_SECRET_PLACEHOLDER_"+((pubapplication) getApplication()).GetNowDate(1));
            String md5_pass = MD5.lowMD5(tmp_pass);
            
            // Uses the user's assigned domain, or the main web domain when that is empty.
            String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain ;  //分配点
        	if (tmp_weburl.length()==0){
          	  tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;  //主网域
            }
                
            // getContent is called with UTF-8. Its last argument is passed through unchanged.
            String xml = pubfunc.getContent(tmp_weburl + ((pubapplication) getApplication()).c_read_pubxml_url + "?c_lb="+tmp_lb + "&c_sort="+tmp_sort + "&c_uid="+tmp_user + "&c_pass="+md5_pass +"&c_ac="+c_ac + "&c_acdate="+((pubapplication) getApplication()).GetNowDate(1), "utf-8",6);
        	
        	// getContent returns "http_error_400" on a failed fetch. In that case only a toast is
        	// shown and false is returned.
        	if (xml.equalsIgnoreCase("http_error_400")){
        	    ((pubapplication) UserLogin.this.getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
        	}else{
        	
        	// DOCTYPE declarations are refused where the parser supports that feature. An
        	// unsupported feature is ignored, and entity expansion is still turned off.
        	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        	// 禁止DOCTYPE及外部实体
        	try {
        	    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        	} catch (Exception ef) {
        	}
        	dbf.setExpandEntityReferences(false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            
            InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
            Document doc = builder.parse(xmlss);
            // 解析根元素  
            Element root=doc.getDocumentElement();  
            // Each tag is read as the text of its first element. A missing tag or an empty element
            // throws, and the outer catch reports it as a login error.
            String c_r_error = root.getElementsByTagName("error").item(0).getFirstChild().getNodeValue();
            // A non-numeric error value throws NumberFormatException, which also ends up in the
            // outer catch.
            if (Integer.parseInt(c_r_error) == 0){
            
              String data_name = root.getElementsByTagName("name").item(0).getFirstChild().getNodeValue();
              String data_areano = root.getElementsByTagName("areano").item(0).getFirstChild().getNodeValue();
              String data_areaname = root.getElementsByTagName("areaname").item(0).getFirstChild().getNodeValue();
              String data_userpic = root.getElementsByTagName("userpic").item(0).getFirstChild().getNodeValue();
              String data_usersex = root.getElementsByTagName("usersex").item(0).getFirstChild().getNodeValue();
              String data_userage = root.getElementsByTagName("userage").item(0).getFirstChild().getNodeValue();
              String data_email = root.getElementsByTagName("email").item(0).getFirstChild().getNodeValue();
              String data_rsgy = root.getElementsByTagName("rsgy").item(0).getFirstChild().getNodeValue();
              String data_walkkm = root.getElementsByTagName("userkm").item(0).getFirstChild().getNodeValue();
              String data_compname = root.getElementsByTagName("c_compname").item(0).getFirstChild().getNodeValue();
              String data_add = root.getElementsByTagName("c_add").item(0).getFirstChild().getNodeValue();
              String data_xueli = root.getElementsByTagName("c_xueli").item(0).getFirstChild().getNodeValue();
              String data_job = root.getElementsByTagName("c_job").item(0).getFirstChild().getNodeValue();
              String data_mob = root.getElementsByTagName("c_mob").item(0).getFirstChild().getNodeValue();
              
              String data_qq = root.getElementsByTagName("c_qq").item(0).getFirstChild().getNodeValue();
              String data_yahoo = root.getElementsByTagName("c_yahoo").item(0).getFirstChild().getNodeValue();    
              String data_wymb = root.getElementsByTagName("userwymb").item(0).getFirstChild().getNodeValue();
              String data_wxopenid = root.getElementsByTagName("c_openid").item(0).getFirstChild().getNodeValue();
              String data_wxunionid = root.getElementsByTagName("c_unionid").item(0).getFirstChild().getNodeValue();
              String data_uservip = root.getElementsByTagName("c_vip").item(0).getFirstChild().getNodeValue();
              
              // The server sends "0" for an empty text field, so those values become empty
              // strings. usersex, userage, userkm, userwymb and c_vip are kept as sent.
              if (data_name.equalsIgnoreCase("0")){data_name = "";}
              if (data_areano.equalsIgnoreCase("0")){data_areano = "";}
              if (data_areaname.equalsIgnoreCase("0")){data_areaname = "";}
              if (data_userpic.equalsIgnoreCase("0")){data_userpic = "";}
              if (data_email.equalsIgnoreCase("0")){data_email = "";}
              if (data_compname.equalsIgnoreCase("0")){data_compname = "";}
              if (data_add.equalsIgnoreCase("0")){data_add = "";}
              if (data_rsgy.equalsIgnoreCase("0")){data_rsgy = "";}
              if (data_xueli.equalsIgnoreCase("0")){data_xueli = "";}
              if (data_job.equalsIgnoreCase("0")){data_job = "";}
              if (data_mob.equalsIgnoreCase("0")){data_mob = "";}
              if (data_qq.equalsIgnoreCase("0")){data_qq = "";}
              if (data_yahoo.equalsIgnoreCase("0")){data_yahoo = "";}
              if (data_wxopenid.equalsIgnoreCase("0")){data_wxopenid = "";}
              if (data_wxunionid.equalsIgnoreCase("0")){data_wxunionid = "";}
              
              String data_wxid = "";
              // The WeChat id is the text after "1:" in c_yahoo, up to the next ";". For
              // "1:wx01;2:zz" that gives "wx01". With no ";", the rest of the string is used.
              if (data_yahoo.indexOf("1:")>=0){
            	data_wxid = data_yahoo.substring(data_yahoo.indexOf("1:")+2);
            	if (data_wxid.indexOf(";")>=0){
            	  data_wxid = data_wxid.substring(0 , data_wxid.indexOf(";"));  
            	}
              }
              
              // These three tags are read after the others, so any failure here also happens
              // before anything is stored.
              String data_like = root.getElementsByTagName("c_like").item(0).getFirstChild().getNodeValue();    
              if (data_like.equalsIgnoreCase("0")){data_like = "";}
              String data_describ = root.getElementsByTagName("c_describ").item(0).getFirstChild().getNodeValue();   
              if (data_describ.equalsIgnoreCase("0")){data_describ = "";}
              String data_http = root.getElementsByTagName("c_chinhttp").item(0).getFirstChild().getNodeValue();  
              if (data_http.equalsIgnoreCase("0")){data_http = "";}
              
              //头像位置
              String data_uesrlocpic = "";
              // A one-character picture value counts as no picture. Otherwise a local image URI is
              // derived, and a failure leaves it empty.
              if (data_userpic.length()==1){
               data_userpic = "";
              }else{
               try{
            	//图片本地化(从线上读图,再用线路看图)
     	        data_uesrlocpic = ((pubapplication) UserLogin.this.getApplication()).getImageURI(data_userpic) ;	 
     	       }catch(Exception es)
     	       {
     	       }
              }  
              // Builds the banner picture path from the main domain and the userwymb number, then
              // localizes it the same way. On failure the remote path is kept.
              String data_wymblocpic = ((pubapplication) getApplication()).c_pub_webdomain_m + "/img/blog/top_"+data_wymb+".jpg";
              try{
           	   //图片本地化(从线上读图,再用线路看图)
            	data_wymblocpic = ((pubapplication) UserLogin.this.getApplication()).getImageURI(data_wymblocpic) ;	 
            	}catch(Exception es)
            	 {
            	 }
                        	    
 				((pubapplication) getApplication()).c_pub_cur_user = tmp_user ;
 				((pubapplication) getApplication()).c_pub_cur_name = data_name ;
 				((pubapplication) getApplication()).c_pub_cur_pic = data_userpic ;
 				((pubapplication) getApplication()).c_pub_cur_locpic = data_uesrlocpic ;
 				((pubapplication) getApplication()).c_pub_cur_sex = data_usersex ;
 				((pubapplication) getApplication()).c_pub_cur_age = data_userage ;
 				((pubapplication) getApplication()).c_pub_cur_area = data_areano ;
 				((pubapplication) getApplication()).c_pub_cur_areaname = data_areaname ;  
 				((pubapplication) getApplication()).c_pub_cur_walkkm = data_walkkm ;  
 				((pubapplication) getApplication()).c_pub_cur_rsgy = data_rsgy ;
 				((pubapplication) getApplication()).c_pub_cur_mob = data_mob ;
 				((pubapplication) getApplication()).c_pub_cur_email = data_email ;
 				((pubapplication) getApplication()).c_pub_cur_wxid = data_wxid ;
 				((pubapplication) getApplication()).c_pub_cur_qqid = data_qq ;
 				((pubapplication) getApplication()).c_pub_cur_compname = data_compname ;
 				((pubapplication) getApplication()).c_pub_cur_address = data_add ;
 				((pubapplication) getApplication()).c_pub_cur_xueli = data_xueli ;
 				((pubapplication) getApplication()).c_pub_cur_job = data_job ;
 				((pubapplication) getApplication()).c_pub_cur_like = data_like ;
 				((pubapplication) getApplication()).c_pub_cur_desc = data_describ ;
 				((pubapplication) getApplication()).c_pub_cur_http = data_http ;
 				
 				((pubapplication) getApplication()).c_pub_cur_wymb = data_wymb ;
 				((pubapplication) getApplication()).c_pub_cur_wymbpic = data_wymblocpic ;
 				
 				((pubapplication) getApplication()).c_pub_cur_wxopenid = data_wxopenid ;
 				((pubapplication) getApplication()).c_pub_cur_wxunionid = data_wxunionid ;
 				((pubapplication) getApplication()).c_pub_cur_uservip = data_uservip ;
                ((pubapplication) getApplication()).c_cur_useradset = 0 ;
 				
 				//更新配置文件
 				((pubapplication) getApplication()).UpdateSQLUser(tmp_user,((pubapplication) getApplication()).c_pub_cur_mob,"",data_name,
 						tmp_pass,data_userpic,data_uesrlocpic,data_usersex,data_userage,data_areano,data_areaname,data_email,
 						data_rsgy,data_walkkm,1,1,"","","","",data_xueli,data_job,data_wxid,data_qq,data_like,data_describ,data_http,data_wymb,data_wymblocpic,data_compname,data_add,"",data_wxopenid,data_wxunionid,data_uservip) ;
 				//登录保存
 				String tmp_isjr = "0" ;
 				((pubapplication) getApplication()).c_cur_baike_add = 0 ;
 				// tmp_isjr is passed to UpdateSQLUserLogin as the saved-login flag.
 				if (chk_userlogin_bc.isChecked()){
 				   tmp_isjr = "1" ;	
 				}
 				
                ((pubapplication) getApplication()).UpdateSQLUserLogin(tmp_user, tmp_pass, "", "", tmp_isjr) ;
 				
                //设置友盟推送别名（小写）
  		   		pubapplication.mPushAgent.addAlias(tmp_user.toLowerCase(), "ixvevio_wrw", new UTrack.ICallBack() {
  		   			
  		   			@Override
					public void onMessage(boolean isSuccess, String message) {
 		   		        // The alias is the lowercase username. Only when the push service confirms
 		   		        // it is the message flag set to "1" and saved for the current user.
 		   		        if (isSuccess){
  		   				  //更新保存配置文件
 		   			      ((pubapplication) UserLogin.this.getApplication()).c_pub_cur_xxtsflag = "1";
  		   			      ((pubapplication) UserLogin.this.getApplication()).UpdateSQLUserXXTS(((pubapplication) UserLogin.this.getApplication()).c_pub_cur_user,"1");
 		   		        }
  		   		  }});
 				
                // Reached only after every profile field was parsed and stored. The alias callback
                // may still arrive later.
                tmp_return = true;

            }else if (Integer.parseInt(c_r_error) == 3){
                ((pubapplication) getApplication()).showpubDialog(this, "提示", "登陆密码错误！");
            }else if (Integer.parseInt(c_r_error) == 9){
                ((pubapplication) getApplication()).showpubDialog(this, "提示", "登陆失败，您的会员状态已注销！");
            }else{
                ((pubapplication) getApplication()).showpubToast("对不起，会员登陆失败！");
            }
        	
        	}

        }catch (Exception e) {
        	((pubapplication) getApplication()).showpubToast("对不起，会员登陆异常出错！"+e.getMessage());
        } 

        return tmp_return ;
    } 

	   
/**
 * Registers an account through userregdata, and when that fails with code 2 or 3 tries to log in
 * as that user instead. Code 0 saves the login with flag "1" and sets the push alias only if
 * message push is not already on. For code 3 the waits add up to 2+2+5 = 9 seconds over three
 * login attempts. Code 2 gets two attempts, and any other code waits 2 seconds and returns false.
 * It runs on the worker thread, so the sleeps block only that thread.
 */
private boolean savesendtext_coop(String tmp_user,String tmp_pass,String tmp_name,String tmp_email,String tmp_area,String tmp_areaname,String tmp_sex,
		   String tmp_pic,String tmp_desc,String tmp_unionid) {
    	
       int tmp_rid ;
       try{ 
    	   //发送注册
      	   tmp_rid = ((pubapplication) getApplication()).userregdata(tmp_user,tmp_pass,tmp_name,tmp_email,"",tmp_area,tmp_areaname,
      			   tmp_sex,tmp_pic,tmp_desc,tmp_unionid,"") ;
        	
      	   if (tmp_rid==0){ //成功
 			   //程序端应该记住密码
 		       ((pubapplication) getApplication()).UpdateSQLUserLogin(tmp_user, tmp_pass, "", "", "1") ;
 		       
				//未启用消息推送时设置友盟别名（小写）
		   		if (!((pubapplication) getApplication()).c_pub_cur_xxtsflag.equalsIgnoreCase("1")){
		   		  pubapplication.mPushAgent.addAlias(tmp_user.toLowerCase(), "ixvevio_wrw",null);
		        }
 			    return true;
      	  }else{   //注册不成功
        	   
        	try {
        	   Thread.sleep(2000);  // sleep for 2 seconds
      	    } catch(InterruptedException ie) {
      	     
      	    }
        	   
      	    if (tmp_rid==2 || tmp_rid==3) { //2）存在，3）前期注册的数据未生成
      	       
      	    	   
     		       boolean tmp_return_login = false ;
     		       try{
     		         // Message 50 warns the user about slowness before the first login attempt.
     		         Message msg_1 = new Message();
    		         msg_1.what = 50 ;
    		         load_handler.sendMessage(msg_1);	
    				 // Retry logins use sort "2" with an empty password. Any exception counts as a
    				 // failed attempt.
    				 tmp_return_login = userlogindata("0","2",tmp_user,"");
    		       }catch (Exception e){
    		       } 
    		       if (tmp_return_login){
    		    	 return true; 
    		       }
      		       
      		    //否则2秒后再次读取！
      		    try {
      			   Thread.sleep(2000);  // sleep for 2 seconds
      		    } catch(InterruptedException ie) {
      		      
      		    }
      		       
      		    tmp_return_login = false ;
    		    try{
    		     tmp_return_login = userlogindata("0","2",tmp_user,"");
      		    }catch (Exception e){
      		    } 
    		    if (tmp_return_login){
    		    	 return true; 
    		    }
      		    
      		    // Only code 3 gets a third attempt, after message 51 and a five-second wait.
      		    if (tmp_rid==3) { //3）前期注册的数据未生成
      		       //否则5秒后再次读取！
          		   try {
          	  		   Message msg_1 = new Message();
        		       msg_1.what = 51 ;
        		       load_handler.sendMessage(msg_1);	  
          			   Thread.sleep(5000);  // sleep for 5 seconds
          		   } catch(InterruptedException ie) {
          		      
          		   }
          		   tmp_return_login = false ;
        		   try{
        		     tmp_return_login = userlogindata("0","2",tmp_user,"");
      		       }catch (Exception e){
      		       } 
        		   if (tmp_return_login){
        		       return true; 
        		   }
        		   return false ;
      		    }
      		    
      		   return false ;
      	  	          	       
        	}else{
       		  
              return false ;
                           	   
        	} 
        }
                
       }catch (Exception e) {
       	   return false ;
       } 

    }


    /**
     * Shows the loading mask when true and hides it when false.
     */
    private void closeloadshowpar(boolean b_flag) {
  	  if (b_flag){
  		loadshowFramelayout.setVisibility(View.VISIBLE); 
  	  }else{
  		loadshowFramelayout.setVisibility(View.GONE); 
  	  } 
  	
  	}
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  //请求码  //结果码   
    // City picker results come back through the "Text" shared preferences rather than the Intent.
    // city_name is the label, and the part of city_info before "@$@" is the area code, so
    // "123@$@x" gives "123".
    switch (requestCode){  
      case RETURN_CITY_CODE:
        if (resultCode == RESULT_OK){
        	
        SharedPreferences  preferences =   getSharedPreferences("Text", MODE_PRIVATE);
  	    String tmp_areaname = preferences.getString("city_name", null);
  	    String cInfo = preferences.getString("city_info", null);
  	    
  	    String tmp_area = cInfo.substring(0, (cInfo.indexOf("@$@")));
        
        //显示
        btn_framecoopreg_area.setText(tmp_areaname);
        
        // Stores the picked area for the next registration, replacing any location-based default.
        c_tmp_reg_area = tmp_area ;
        c_tmp_reg_areaname = tmp_areaname ;
        
        }
        break;
        
      // An OK result from the registration screen closes this one too.
      case RETURN_USER_REG_CODE:
    	//注册界面关闭        
        if (resultCode == RESULT_OK){
  	      UserLogin.this.finish();
        }
        break;  
      default:
            break;
        }
     super.onActivityResult(requestCode, resultCode, data);
    }
    
	
	/**
	 * 建立微信
	 */
	//帐号信息
	private IWXAPI weixin_api;  	
	
	//广播输入检查
	private TextWatcher textWatcher = new TextWatcher() { 
		public void afterTextChanged(Editable edt) { 
		} 
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
		} 
		// Only this callback acts: it shows the clear button while the username has text and hides
		// it when the field is empty.
		public void onTextChanged(CharSequence s, int start, int before, int count) { 
			 if (s.toString().length()>0){
			   btn_loginuser_clear.setVisibility(View.VISIBLE);
			 }else{
			   btn_loginuser_clear.setVisibility(View.GONE);	 
			 }
		}
    };

  	@Override
    protected void onResume() {
        // A current user longer than one character means someone is already logged in, so the
        // screen closes. Otherwise, when openid and unionid are set and the form is hidden, the
        // prefill comes from the authorized profile. The kind then becomes 6, and message 9 fills
        // and shows the form.
        if (((pubapplication) getApplication()).c_pub_cur_user.length()>1){
          this.finish();
        }else{  
    	  closeloadshowpar(false);
    	  
    	  //判断是否是重新打开
    	  if (((pubapplication) getApplication()).c_tmp_login_openid.length()>1 && ((pubapplication) getApplication()).c_tmp_login_unionid.length()>1 ){
      	    //显示授权信息确认层
    		if (coopregFramelayout.getVisibility() == View.GONE){
              //赋值
    		  c_tmp_reg_wb_user = "";
      		  // The username prefill is left empty so the user picks one. The display name comes
      		  // from the nickname.
      		  c_tmp_reg_wb_name = ((pubapplication) getApplication()).c_tmp_login_nickname;
      		  c_tmp_reg_wb_desc = "";
    		  //微信头像
		      if (((pubapplication) getApplication()).c_tmp_login_headimgurl.length()>0){
		        c_tmp_reg_userpic = ((pubapplication) getApplication()).c_tmp_login_headimgurl; 
		      }else{
   		        c_tmp_reg_userpic = "";
		      }
		      c_tmp_reg_sex = ((pubapplication) getApplication()).c_tmp_login_sex;
      		  c_tmp_reg_lb = 6;
      		  
		      Message msg = new Message();
		      msg.what = 9;
		      load_handler.sendMessage(msg);			      
    	    }
    	  }
    	  
    	}
	    // Called after the checks. Message 9 is only queued here, so the form is filled on a later
	    // pass of the main loop.
	    super.onResume();
	}
  	
    /**
	 * 建立微信
	 */
  	private int regwxlogindata() {
       // Returns 1 when savesendtext_coop registered the account or logged in as it, else 0; the
       // result goes back as msg_i for message 6. The lowercased username is sent with
       // tmp_wb_userpass, the draft area, sex and avatar, the form's name and description, and the
       // unionid.
       int tmp_ren = 0 ;
       String wb_user = edt_framecoopreg_user.getText().toString().toLowerCase();
       String wb_name = edt_framecoopreg_name.getText().toString();
       String wb_desc = edt_framecoopreg_desc.getText().toString();
       
       if (savesendtext_coop(wb_user,tmp_wb_userpass,wb_name,"",c_tmp_reg_area,c_tmp_reg_areaname,c_tmp_reg_sex,
                 c_tmp_reg_userpic,wb_desc,((pubapplication) getApplication()).c_tmp_login_unionid)){  
	          tmp_ren = 1 ;
       }
       return tmp_ren ; 	
   	
   }
  	
}

/*
 * Finishes the WeChat OpenSDK round trip for the app: the SDK hands each incoming intent to this
 * activity, which sends requests on to GetWXActivity and handles responses in onResp. For a
 * successful login response it trades the auth code for an access token over HTTP, then either
 * fetches the WeChat profile and signs the user in against the app's own server (userlogindata) or
 * only saves the unionid for the current user (useruniondata). Results are written into fields of
 * the shared pubapplication object, which other screens read. Slow sign-ins move to a worker
 * thread that reports back through load_handler, which shows progress toasts and finishes the
 * activity.
 */
package com.ixvevio.wrw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;

import com.ixvevio.wrw.Listmain;
import com.ixvevio.wrw.R;
import com.ixvevio.wrw.pubapplication;
import com.ixvevio.wrw.pubfunc;
import com.ixvevio.wrw.tools.MD5;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Has no layout of its own: it parses the incoming intent, hands the result on or stores it, and
 * then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{  
	// IWXAPI 是第三方app和微信通信的openapi接口  
    private IWXAPI wexin_api;
		
	/**
	 * Built while the activity is constructed on the main thread, so it is bound to the main
	 * looper; messages from worker threads are therefore handled on the UI thread, where finish()
	 * and toasts are allowed.
	 */
	private Handler load_handler = new Handler() {   
        @Override  
        public void handleMessage(Message msg) {   
           // Values 1 and 2 mean background work is done and close the activity; 50 and 51 are
           // interim toasts shown between sign-in retries. Any other value is ignored.
           switch (msg.what) {
			case 1:  
			case 2:  
				WXEntryActivity.this.finish();
		        break; 
			case 50:  
				 ((pubapplication) getApplication()).showpubToast("网络有点慢，正在努力加载中...");
				break;
			case 51:  
				 ((pubapplication) getApplication()).showpubToast("请稍等，我正在努力加载中...");
				 break;
           }  
        }  
	}; 
	
    @Override  
    public void onCreate(Bundle savedInstanceState)  
    {  
    	// Must run before super.onCreate and before any content is set, or Android throws when the
    	// window feature is requested.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例  
        wexin_api = WXAPIFactory.createWXAPI(this, ((pubapplication) getApplication()).c_use_wy_wx_appid, false);
        // 将该app注册到微信  
        wexin_api.registerApp(((pubapplication) getApplication()).c_use_wy_wx_appid);    
	    // Parses the intent that started the activity and calls back into onReq or onResp on this
	    // object.
	    wexin_api.handleIntent(getIntent(), this);  
    }  
    
    @Override  
    protected void onNewIntent(Intent intent)  
    {  
        super.onNewIntent(intent);  
        // Replaces the stored intent so that a later getIntent(), such as the one goToGetMsg
        // copies extras from, sees the newest request and not the one that first launched the
        // activity.
        setIntent(intent);  
        wexin_api.handleIntent(intent, this);  
    }

    @Override
    public void onReq(BaseReq req)  
    {  
        // Only the get-message request from WeChat is acted on; other request types are ignored
        // and the activity stays open until something else closes it.
        switch (req.getType())  
        {  
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:  
                goToGetMsg();  
                break;  
            default:  
                break;  
        }  
    }  
    
    // 微信的回调  
    @Override
    public void onResp(BaseResp resp)
    {
        // Only ERR_OK gets any work done; cancelled, denied or failed responses drop straight to
        // the finish() at the end.
        switch (resp.errCode)
        {  
            case BaseResp.ErrCode.ERR_OK:  
                // The application flag tells what started the WeChat call: 1 and 2 come from an
                // auth request, and any other value is handled as a share response.
                switch(((pubapplication) getApplication()).c_cur_wyxreturn_flag) {
				case 1://登陆
				case 2://登陆并取unionid
					// An auth flag paired with a non-auth response skips the token exchange and
					// goes straight to finish().
					if (resp instanceof SendAuth.Resp) {
						String tmp_code = ((SendAuth.Resp)resp).code;
						//就可以换取access_token  
						 String tmp_url = ((pubapplication) getApplication()).c_weixin_api_domain + "/sns/oauth2/access_token?appid="
						+ ((pubapplication) getApplication()).c_use_wy_wx_appid + "&secret="
						+ ((pubapplication) getApplication()).c_use_wy_wx_appsecret
						+ "&code="+ tmp_code +"&grant_type=authorization_code";
				    	//从URL 获取返回
				    	String tmp_return = pubfunc.getContent(tmp_url, "utf-8",6);
				    	// "http_error_400" is the marker pubfunc.getContent returns for a failed
				    	// request; one retry is made with an extra ron=1 parameter added, and a
				    	// second failure only shows a toast.
				    	if(tmp_return.equalsIgnoreCase("http_error_400"))
				    	{
				    		tmp_return = pubfunc.getContent(tmp_url + "&ron=1", "utf-8",6);
				    		if(tmp_return.equalsIgnoreCase("http_error_400")){
				    			((pubapplication) getApplication()).showpubToast("微信授权失败！网络错误。");
				    		}
				     	}
				    	// A null body becomes empty, so the access_token test below fails and the
				    	// branch is skipped without a toast.
				    	if(tmp_return == null){tmp_return = "";}
				    	// Fields are cut out of the JSON text by string search and not by a JSON
				    	// parser.
				    	if(tmp_return.indexOf("access_token")>=0){
				    		String c_tmp_accesstoken = "";
							String c_tmp_openid = "";
							String c_tmp_unionid = "";
							//获取Token
							if (tmp_return.indexOf("access_token")>0 && tmp_return.indexOf("openid")>0)
							{
								// The offset skips the key plus the three characters between it
								// and the value: "access_token" is 12 characters and `":"` adds 3,
								// giving 15, and the value ends at the next double quote.
								c_tmp_accesstoken =tmp_return.substring(tmp_return.indexOf("access_token") + 15);
								c_tmp_accesstoken =c_tmp_accesstoken.substring(0,c_tmp_accesstoken.indexOf("\""));
								// The same rule for the other keys: "openid" is 6 + 3 = 9 and
								// "unionid" is 7 + 3 = 10.
								c_tmp_openid =tmp_return.substring(tmp_return.indexOf("openid") + 9);
								c_tmp_openid =c_tmp_openid.substring(0,c_tmp_openid.indexOf("\""));
								c_tmp_unionid =tmp_return.substring(tmp_return.indexOf("unionid") + 10);
								c_tmp_unionid =c_tmp_unionid.substring(0,c_tmp_unionid.indexOf("\""));
								// A unionid shorter than 10 characters is taken as a failed read,
								// and nothing is saved.
								if(c_tmp_unionid.length() < 10){
									((pubapplication) getApplication()).showpubToast("获取用户信息失败！请重新授权登陆。");
								}
								else{
									// Flag 1 does the full profile fetch and sign-in; flag 2 (the
									// else branch) only stores the unionid.
									if(((pubapplication) getApplication()).c_cur_wyxreturn_flag == 1){
										tmp_url = ((pubapplication) getApplication()).c_weixin_api_domain + "/sns/userinfo?access_token="
												+ c_tmp_accesstoken + "&openid="+ c_tmp_openid;
										//从URL 获取返回
										tmp_return = pubfunc.getContent(tmp_url, "utf-8",6);
										// Same retry rule as the token call, this time tagged with
										// ron=2.
										if(tmp_return.equalsIgnoreCase("http_error_400"))
										{
											tmp_return = pubfunc.getContent(tmp_url + "&ron=2", "utf-8",6);
											if(tmp_return.equalsIgnoreCase("http_error_400")){
												((pubapplication) getApplication()).showpubToast("获取用户信息失败！网络错误。");
											}
								     	}
										if(tmp_return == null){tmp_return = "";}
										if(tmp_return.indexOf("openid")>=0)
										{
											// Profile values are taken only when both openid and
											// nickname appear in the body.
											if (tmp_return.indexOf("openid")>0 && tmp_return.indexOf("nickname")>0 )
											{
												// "nickname" is 8 characters, so + 3 gives 11.
												String c_tmp_nickname = tmp_return.substring(tmp_return.indexOf("nickname") + 11);
												c_tmp_nickname =c_tmp_nickname.substring(0,c_tmp_nickname.indexOf("\""));
												// "headimgurl" is 10 + 3 = 13. Backslashes are
												// removed before the cut at the quote, so an escaped
												// "\/" in the URL turns into "/".
												String c_tmp_headimgurl = tmp_return.substring(tmp_return.indexOf("headimgurl") + 13);
												c_tmp_headimgurl =c_tmp_headimgurl.replace("\\", "");
												c_tmp_headimgurl =c_tmp_headimgurl.substring(0,c_tmp_headimgurl.indexOf("\""));
												// "\"sex\":" is 6 characters. For `"sex":1,` this
												// leaves "1,", trim keeps it, and the first
												// character "1" becomes 男; every other value,
												// including 0 and 2, becomes 女.
												String c_tmp_sex = tmp_return.substring(tmp_return.indexOf("\"sex\":") + 6).trim().substring(0, 1);
												if(c_tmp_sex.equalsIgnoreCase("1")){ c_tmp_sex = "男";}else{c_tmp_sex = "女";}
												
												((pubapplication) getApplication()).c_tmp_login_openid = c_tmp_openid;
												((pubapplication) getApplication()).c_tmp_login_unionid = c_tmp_unionid;
												((pubapplication) getApplication()).c_tmp_login_nickname = c_tmp_nickname;
												((pubapplication) getApplication()).c_tmp_login_headimgurl = c_tmp_headimgurl;
												((pubapplication) getApplication()).c_tmp_login_sex = c_tmp_sex;
												
									 			// The first sign-in attempt runs here on the UI
									 			// thread; if it fails, two more attempts move to a
									 			// worker thread, each after a 2-second wait with a
									 			// toast.
									 			if(!userlogindata("0","6",((pubapplication) getApplication()).c_tmp_login_unionid,"")){
									 				new Thread(new Runnable() {
									 				@Override
									 				public void run() {
									 				// Gives the worker thread a looper of its own before
									 				// any code on it needs one.
									 				Looper.prepare();
									 				try {
														//等待2秒后重试
														Message msg = new Message();
														// Message 50 shows the first "still loading" toast
														// on the UI thread before the 2-second sleep.
														msg.what = 50;
														load_handler.sendMessage(msg);
														Thread.sleep(2000);
												 	} catch (InterruptedException e) {}
									 				// Second attempt; if it succeeds, the third attempt
									 				// and its toast are skipped.
									 				if(!userlogindata("0","6",((pubapplication) getApplication()).c_tmp_login_unionid,"")){
										 				try {
															Message msg = new Message();
															msg.what = 51;
															load_handler.sendMessage(msg);
															Thread.sleep(2000);
													 	} catch (InterruptedException e) {}
										 				// The third attempt's result is not checked; message
										 				// 1 is sent either way.
										 				userlogindata("0","6",((pubapplication) getApplication()).c_tmp_login_unionid,"");
									 				}
									 				// Message 1 makes the handler finish the activity
									 				// from the UI thread.
									 				load_handler.sendEmptyMessage(1);
									 				}
									 				}).start();
									 				// Returning here skips the finish() calls below, so
									 				// the activity stays open while the worker thread
									 				// runs, until message 1 closes it.
									 				return;
									 			}
									 			// Reached only when the first sign-in attempt
									 			// succeeded.
									 			WXEntryActivity.this.finish();
											}
										}
									}
									else{
										((pubapplication) getApplication()).c_tmp_login_openid = c_tmp_openid;
										((pubapplication) getApplication()).c_tmp_login_unionid = c_tmp_unionid;
										((pubapplication) getApplication()).c_pub_cur_wxunionid = c_tmp_unionid;
										// Posts the unionid for the currently signed-in user; a
										// failed save shows a toast, but the activity closes
										// either way.
										if(c_tmp_unionid.length() > 0){if(!useruniondata()){((pubapplication) getApplication()).showpubToast("保存微信信息失败！网络错误。");}WXEntryActivity.this.finish();}
										else
										 ((pubapplication) getApplication()).showpubToast("微信授权失败！网络中断。");
									}
								}
							}
							else{
								((pubapplication) getApplication()).showpubToast("获取用户信息失败！网络中断。");
							}
				    	}
					}
				    // Closes after every auth outcome that did not return early, whether it
				    // succeeded or not.
				    WXEntryActivity.this.finish();
			        break;  
				default:
					((pubapplication) getApplication()).savebaikeshare();
					WXEntryActivity.this.finish();
					break;
				}
                break;  
            default:  
                break;  
        } 
        // Final close for error responses. On paths that already called finish() it runs again,
        // which has no further effect.
        WXEntryActivity.this.finish();
    }  
	    
    private void goToGetMsg(){  
          // Copies all extras of the current intent, which include the SDK's request data, so that
          // GetWXActivity can rebuild the request; this activity then closes.
          Intent intent = new Intent(this, GetWXActivity.class);  
          intent.putExtras(getIntent()); 
          startActivity(intent);  
          finish();  
    }  
    
    private void goToShowMsg(ShowMessageFromWX.Req showReq)  
    {  
        WXMediaMessage wxMsg = showReq.message;    
        // Requires the message's media object to be a WXAppExtendObject; any other type throws
        // ClassCastException here.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;  
          
        StringBuffer msg = new StringBuffer(); // 组织消息内容  
        msg.append("description: ");  
        msg.append(wxMsg.description);  
        msg.append("\n");  
        msg.append("extInfo: ");  
        msg.append(obj.extInfo);  
        msg.append("\n");  
        msg.append("filePath: ");  
        msg.append(obj.filePath);  
  
        // Whatever the message holds, the user is sent to Listmain and this activity closes.
        Intent intent = new Intent(this, Listmain.class);  
        startActivity(intent);  
        finish();  
    } 
    
    /**
     * Signs a user in against the app server by unionid and fills the application's current-user
     * fields and local database. It returns true only if every step succeeded; a network failure,
     * server error, missing XML element or any exception gives false.
     */
    private boolean userlogindata(String tmp_lb,String tmp_sort,String tmp_unionid,String tmp_rum){ 
		boolean tmp_reutrn = false;	
		
	    try{   	
	    	//***安全验证
	        String c_oldac = "";
	        String c_oldac2 = "";
	    	String urldate = ((pubapplication) getApplication()).GetNowDate(1);
	    	// Two check values sent with the request: one MD5 of a fixed prefix and the current
	    	// date from GetNowDate(1), and one of another prefix with the category and the
	    	// unionid.
	    	c_oldac = MD5.lowMD5("ixvevio_pubdata_" + urldate);
	    	c_oldac2 = MD5.lowMD5("wyx_wxyz_" + tmp_lb + tmp_unionid);
	        //***安全验证
	        
	    	String tmp_url = ((pubapplication) getApplication()).c_cur_user_domain;
	    	// If no user domain is set, the general mobile web domain is used instead.
	    	if(tmp_url.length() == 0){tmp_url = ((pubapplication) getApplication()).c_pub_webdomain_m;}

			 //从URL 获取返回
	        String tmp_return = pubfunc.getContent(tmp_url + ((pubapplication) getApplication()).c_read_pubxml_url + "?c_lb=" + tmp_lb + "&c_sort=" + tmp_sort + 
	        					"&c_uid=" + tmp_unionid + "&c_ac=" + c_oldac + "&c_ac2=" + c_oldac2 + "&c_acdate=" + ((pubapplication) getApplication()).GetNowDate(1) + "&c_rum=" + tmp_rum, "utf-8",6);
	    	// On the failure marker, return false without parsing.
	    	if(tmp_return.equalsIgnoreCase("http_error_400")){return tmp_reutrn;}
	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
	    	// Entity references are not expanded while the server's XML is parsed.
	    	dbf.setExpandEntityReferences(false);
	    	DocumentBuilder builder = dbf.newDocumentBuilder();
    		// getBytes() without a charset uses the platform default, which on Android is UTF-8.
    		InputStream xmlss = new ByteArrayInputStream(tmp_return.getBytes());
    		Document doc = builder.parse(xmlss);
	    	Element root = doc.getDocumentElement();  
	    	
    		// Any error value other than 0 means the server refused the login. If the element is
    		// missing, empty or not a number, an exception is thrown and caught below, which also
    		// gives false.
    		if (Integer.parseInt(root.getElementsByTagName("error").item(0).getFirstChild().getNodeValue())!=0){return tmp_reutrn;}
    		
 			//处理用户信息
 		    String tmp_user = root.getElementsByTagName("userno").item(0).getFirstChild().getNodeValue();
 		    // Each lookup needs its element to exist and have a text child; an empty element makes
 		    // getFirstChild() null, and the resulting exception makes the whole login fail.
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
 			String tmp_pass = root.getElementsByTagName("c_yztxt").item(0).getFirstChild().getNodeValue();
 		    
 		    // The server sends "0" where a field is blank, so these fields are turned back into
 		    // empty strings. Sex, age, distance, wymb and vip are kept as sent.
 		    if(data_name.equalsIgnoreCase("0")){ data_name = "";}
 		    if(data_areano.equalsIgnoreCase("0")){ data_areano = "";}
 		    if(data_areaname.equalsIgnoreCase("0")){ data_areaname = "";}
 		    if(data_userpic.equalsIgnoreCase("0")){ data_userpic = "";}
 		    if(data_email.equalsIgnoreCase("0")){ data_email = "";}
 		    if(data_compname.equalsIgnoreCase("0")){ data_compname = "";}
 		    if(data_add.equalsIgnoreCase("0")){ data_add = "";}
 		    if(data_rsgy.equalsIgnoreCase("0")){ data_rsgy = "";}
 		    if(data_xueli.equalsIgnoreCase("0")){ data_xueli = "";}
 		    if(data_job.equalsIgnoreCase("0")){ data_job = "";}
 		    if(data_mob.equalsIgnoreCase("0")){ data_mob = "";}
 		    if(data_qq.equalsIgnoreCase("0")){ data_qq = "";}
 		    if(data_yahoo.equalsIgnoreCase("0")){ data_yahoo = "";}
 	 		if(data_wxopenid.equalsIgnoreCase("0")){data_wxopenid = "";}
 	   		if(data_wxunionid.equalsIgnoreCase("0")){data_wxunionid = "";}
 		    
 		    String data_wxid = "";
 		    // Takes the part after "1:" up to the next ";" as the WeChat id; for "1:abc;2:xyz"
 		    // this gives "abc". Without "1:" the id stays empty.
 		    if(data_yahoo.indexOf("1:") >= 0){
 		    	data_wxid =  data_yahoo.substring(data_yahoo.indexOf("1:") + 2);
 		    	if(data_wxid.indexOf(";") >= 0){data_wxid =  data_wxid.substring(0,data_wxid.indexOf(";"));}
 		    }
 		    
 	    	String data_like = root.getElementsByTagName("c_like").item(0).getFirstChild().getNodeValue();
 			if(data_like.equalsIgnoreCase("0")){ data_like = "";}
 		    String data_describ = root.getElementsByTagName("c_describ").item(0).getFirstChild().getNodeValue();
 			if(data_describ.equalsIgnoreCase("0")){ data_describ = "";}
 		    String data_http = root.getElementsByTagName("c_chinhttp").item(0).getFirstChild().getNodeValue();
 			if(data_http.equalsIgnoreCase("0")){ data_http = "";}
 			
 		    String data_uesrlocpic ="";
 		    // A one-character picture value is dropped and gets no local copy; otherwise
 		    // getImageURI resolves a local URI, and if it fails the local path stays empty.
 		    if(data_userpic.length()==1){
 		    	data_userpic = "";
 		    }
 		    else{
 	 		    try {
 	 		    	data_uesrlocpic = ((pubapplication) getApplication()).getImageURI(data_userpic);
 	 		    }catch (Exception e)
     			{
     			}
 		    }
 		    
 		    // Built from the wymb value, for example "3" gives ".../img/blog/top_3.jpg"; if
 		    // getImageURI throws, the remote URL is kept as it is.
 		    String data_wymblocpic = ((pubapplication) getApplication()).c_pub_webdomain_m + "/img/blog/top_" + data_wymb + ".jpg";
 		    try {
 		    	data_wymblocpic = ((pubapplication) getApplication()).getImageURI(data_wymblocpic);
 		    }catch (Exception e)
 			{
 			}	
 			
 		    ((pubapplication) getApplication()).c_pub_cur_user = tmp_user;
 		    ((pubapplication) getApplication()).c_pub_cur_name = data_name ;
 		    ((pubapplication) getApplication()).c_pub_cur_pic = data_userpic;
 		    ((pubapplication) getApplication()).c_pub_cur_locpic = data_uesrlocpic;
 		    ((pubapplication) getApplication()).c_pub_cur_sex = data_usersex;
 		    ((pubapplication) getApplication()).c_pub_cur_age = data_userage;
 		    ((pubapplication) getApplication()).c_pub_cur_area = data_areano;
 		    ((pubapplication) getApplication()).c_pub_cur_areaname = data_areaname;
 		    ((pubapplication) getApplication()).c_pub_cur_walkkm = data_walkkm;
 		    ((pubapplication) getApplication()).c_pub_cur_rsgy = data_rsgy;
 		    ((pubapplication) getApplication()).c_pub_cur_mob = data_mob;
 		    ((pubapplication) getApplication()).c_pub_cur_email = data_email;
 		    ((pubapplication) getApplication()).c_pub_cur_wxid = data_wxid;
 		    ((pubapplication) getApplication()).c_pub_cur_qqid = data_qq;
 		    ((pubapplication) getApplication()).c_pub_cur_compname = data_compname;
 		    ((pubapplication) getApplication()).c_pub_cur_address = data_add;
 		    ((pubapplication) getApplication()).c_pub_cur_xueli = data_xueli;
 		    ((pubapplication) getApplication()).c_pub_cur_job = data_job;
 		    ((pubapplication) getApplication()).c_pub_cur_like = data_like;
 		    ((pubapplication) getApplication()).c_pub_cur_desc = data_describ;
 		    ((pubapplication) getApplication()).c_pub_cur_http = data_http;
 		    ((pubapplication) getApplication()).c_pub_cur_wymb = data_wymb;
 		    ((pubapplication) getApplication()).c_pub_cur_wymbpic = data_wymblocpic;
 		    
 		    ((pubapplication) getApplication()).c_pub_cur_wxopenid = data_wxopenid;
 	 		((pubapplication) getApplication()).c_pub_cur_wxunionid = data_wxunionid;
 			((pubapplication) getApplication()).c_pub_cur_uservip = data_uservip;
 		      		 
 		    ((pubapplication) getApplication()).c_cur_useradset = 0;
 		    
 		    ((pubapplication) getApplication()).UpdateSQLUser(tmp_user,((pubapplication) getApplication()).c_pub_cur_mob,"",
 		    		data_name,tmp_pass,data_userpic,data_uesrlocpic,data_usersex,data_userage,
 		    		data_areano,data_areaname,data_email,data_rsgy,data_walkkm,1,1,"","","","",data_xueli,data_job,
 		    		data_wxid,data_qq,data_like,data_describ,data_http,data_wymb,data_wymblocpic,
 		    		data_compname,data_add,"",data_wxopenid,data_wxunionid,data_uservip);
 		    
 		    ((pubapplication) getApplication()).c_cur_baike_add = 0;
 		    ((pubapplication) getApplication()).UpdateSQLUserLogin(tmp_user, tmp_pass,"","","1");
     		// Set only after both database updates have returned.
     		tmp_reutrn = true;
	    }catch (Exception e){} 
	    // All exceptions are swallowed above, so callers only see true or false.
	    return tmp_reutrn;
    }  
    
    /**
     * Saves the unionid from the last WeChat login against the signed-in user, so c_pub_cur_user
     * must already hold that user. It returns true only when the server answers exactly "1",
     * ignoring case.
     */
    private boolean useruniondata() {
    	String tmp_lb= "24";
    	boolean tmp_return = false;
    	//***安全验证
        String c_oldac = "";
    	String urldate = ((pubapplication) getApplication()).GetNowDate(1);
    	// Category 24 is part of the hashed check value as well as a request parameter.
    	c_oldac = MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb + urldate);
        //***安全验证
    	
    	Map<String, String> map = new HashMap<String, String>();     
        map.put("c_lb", tmp_lb);
        // The current user id together with the temporary unionid from the WeChat login decide
        // which account gets linked.
        map.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
		map.put("c_unionid", ((pubapplication) getApplication()).c_tmp_login_unionid); 
        map.put("c_ac", c_oldac);
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		try {
			String tmp_url = ((pubapplication) getApplication()).c_cur_user_domain;
	    	if(tmp_url.length() == 0){tmp_url = ((pubapplication) getApplication()).c_pub_webdomain_m;}
	   		// Sent as a form POST; a network failure comes back as the "http_error_400" marker and
	   		// leaves the result false.
	   		String returnid = pubfunc.sendPostRequest(tmp_url + ((pubapplication) getApplication()).c_save_pubdata_m_url, map, "utf-8",6);
	   		if (returnid.equalsIgnoreCase("http_error_400")) {
	   		}
	   		else{
		   		// Any body other than "1", including error text, counts as failure.
		   		if(returnid.equalsIgnoreCase("1")){
		   			tmp_return = true;
		   		}
	   		}
		}catch (Exception e) {
		}
    	return tmp_return;
    }
    
    //在后台线程中加载用户数据
	private void load_Thread(final int tmp_lb){
  		// Without a network it only shows a toast and sends no handler message, so the activity is
  		// not closed from here.
  		if(((pubapplication) getApplication()).isNetworkAvailable()){
  			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// Gives the worker thread a looper of its own; it is quit again after the
					// message is sent.
					Looper.prepare();
				 	Message msg = new Message();
				 	// The message code equals the task code, so tasks 1 and 2 both make the
				 	// handler finish the activity once the work ends.
				 	msg.what = tmp_lb;
				 	switch(tmp_lb) {
					case 1: 
						// Up to three sign-in attempts in a row with no pause between them; the
						// last result is ignored.
						boolean tmp_return = userlogindata("0","6",((pubapplication) getApplication()).c_tmp_login_unionid,"");
						if(!tmp_return){
							if(!userlogindata("0","6",((pubapplication) getApplication()).c_tmp_login_unionid,"")){
								userlogindata("0","6",((pubapplication) getApplication()).c_tmp_login_unionid,"");
							}
						}
				        break; 
					case 2:  
						useruniondata();
						break;
					}
    				// 向handler发送信息 
				 	load_handler.sendMessage(msg);
				 	// Quits the looper prepared at the start so it is released with the thread.
				 	Looper.myLooper().quit();
				 }
			});
			//启动线程
			t.start();
  		}
  		else{((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));}
	}
}

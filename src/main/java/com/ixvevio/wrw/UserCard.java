/*
 * Shows the signed-in user's card screen: a QR code pointing at the user's card page, a card URL
 * that can be copied, and entry points to edit the card, choose its template, background and
 * music, open albums and help pages, and share it. Users with no account are sent to login.
 * Otherwise oninit builds the card and QR URLs from the application-wide fields on pubapplication.
 * When c_pub_cur_ismp is not "1", it asks the server on a worker thread whether a card exists, and
 * load_handler applies the answer on the UI thread. A loading overlay made in oninit is shown
 * around each activity launch, so oninit must run before closeloadshowpar is called.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MMAlert;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UserCard extends Activity
{
	/**
	 * Full-screen overlay inflated in oninit; it stays null on the login path, where none of the
	 * methods that touch it run.
	 */
	private View loadshowFramelayout = null;
	private ImageView img_usercard_qr;
	private ImageView img_usercard_qrrefresh;
	private Button btn_usercard_addcard;
	private TextView txt_usercard_qrhint;
	/**
	 * Remote QR image URL, built in oninit by appending c_cur_mp_url to the QR service address.
	 */
	private String c_cur_tmp_qr = "";
	/**
	 * Whatever getImageURI returns for c_cur_tmp_qr, or empty on an exception; savempqrtoloc
	 * reports it as the saved path when no DCIM folder exists.
	 */
	private String c_loc_tmp_qr = "";
	/**
	 * Public card page URL: the user's domain (or the shared mobile domain when that is empty) +
	 * "/mp/" + the user number.
	 */
	private String c_cur_mp_url = "";
	private String c_cur_mp_title = "";
	/**
	 * Share icon address, loaded from preferences each time readweixin runs.
	 */
	private String c_cur_mp_ico = "";
	/**
	 * Request code for the card-editing screen, launched for a result only while no card exists;
	 * matched in onActivityResult.
	 */
	final private int RETURN_USERCARD_CODE = 1002;	
    private IWXAPI weixin_api;
    /**
     * Umeng share callbacks; each one only shows a success, failure or cancel toast.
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
    public void onCreate(Bundle savedInstanceState)
    {   
		//取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercard);
    	//加入Activity管理器，方便关闭所有Activity
		pubapplication.getInstance().addActivity(this);
			
		// StrictMode applies only above API 10. The thread policy just logs disk and network
		// access. The VM policy kills the process when a leaked SQLite object is detected.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
			
		// 如果当前用户编号为空
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			// 就开启登陆页面
			Intent mainIntent = new Intent();
			mainIntent.setClass(UserCard.this, UserLogin.class);
			startActivity(mainIntent);
			// 关闭当前页面
			this.finish();
		} else {
			//初始化
			oninit();
			// oninit has already started a server check in this case, and the card editor opens at
			// the same time. If that editor returns RESULT_OK, onActivityResult shows the QR.
			if (!((pubapplication) getApplication()).c_pub_cur_ismp
					.equalsIgnoreCase("1")) {
				opencardinfo();
			}
		}
		
    }
    
    //初始化
    private void oninit()
    {
		// The WeChat API handle is used only by the SDK share branch of readweixin.
		weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		// The overlay is added over the whole root layout and then hidden. closeloadshowpar and
		// load_Thread toggle it later.
		loadshowFramelayout = UserCard.super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout usercard_RLayout = (RelativeLayout) findViewById(R.id.usercard_RLayout);
		usercard_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);				
				
		// The card URL prefers the user's own domain. For example, domain D and user 123 give
		// D/mp/123, and the QR URL is the service address followed by D/mp/123.
		String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain;
		if (tmp_weburl.length() == 0) {
			tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		this.c_cur_mp_url = tmp_weburl + "/mp/"
				+ ((pubapplication) getApplication()).c_pub_cur_user;
		this.c_cur_tmp_qr = ((pubapplication) getApplication()).c_pub_webdomain_m + "/qr.php?data="
				+ this.c_cur_mp_url;
		// The card title is the user's name followed by a fixed suffix. It is the default share
		// title, and custom text from preferences can replace it.
		this.c_cur_mp_title = ((pubapplication) getApplication()).c_pub_cur_name + "的微名片";
				
		//取得组件Id
		txt_usercard_qrhint = (TextView) findViewById(R.id.txt_usercard_qrhint);
		btn_usercard_addcard = (Button) findViewById(R.id.btn_usercard_addcard);
		// The add button and the QR stay hidden until the card state is known. Then readshowqrimg
		// or load_handler sets which one is visible.
		btn_usercard_addcard.setVisibility(View.GONE);
		img_usercard_qr = (ImageView) findViewById(R.id.img_usercard_qr);	
		img_usercard_qr.setVisibility(View.GONE);
		img_usercard_qrrefresh = (ImageView) findViewById(R.id.img_usercard_qrrefresh);		
		// A card is known to exist, so the QR is shown at once. Otherwise the server is queried
		// with the overlay visible.
		if (((pubapplication) getApplication()).c_pub_cur_ismp
				.equalsIgnoreCase("1")) {
			readshowqrimg();
		} else {
			load_Thread(1, 1);
		}
				
		TextView txt_usercard_mpurl = (TextView) findViewById(R.id.txt_usercard_mpurl);
		txt_usercard_mpurl.setText("网址：" + this.c_cur_mp_url);
		txt_usercard_mpurl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// Copies the full card URL to the clipboard, then confirms in a dialog that also
				// shows the URL.
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(c_cur_mp_url);
				((pubapplication) getApplication()).showpubDialog(UserCard.this,
						"提示：微名片的网址已复制到剪切板中", c_cur_mp_url);
			}
		});
		
		//返回
	    ImageView img_usercard_return = (ImageView) findViewById(R.id.img_usercard_return);
		img_usercard_return.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				UserCard.this.finish();
			}
		});
		
		//分享
	    ImageView img_usercard_share = (ImageView) findViewById(R.id.img_usercard_share);
	    img_usercard_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {  
				// Sharing needs an opened card. Without one the user is told so and sent to the
				// card editor; the same gate is used by the other card-only entries below.
				if (((pubapplication) getApplication()).c_pub_cur_ismp
						.equalsIgnoreCase("1")) {
					readsharefun();
				} else {
					((pubapplication) getApplication())
							.showpubToast("您还没有开通微名片！先进入名片信息编辑。");
					opencardinfo();
				}
			}
		});
	    
	    //二维码刷新
	    img_usercard_qrrefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)	{
				readshowqrimg();
			}
		});
	    
	    //保存二维码图片到本地
		img_usercard_qr.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v)
			{
				// Saving the QR runs on a worker thread because savempqrtoloc may download the
				// image. The 0 keeps the overlay hidden.
				load_Thread(2, 0);
				return true;  		
			}
		});
		
	    //名片信息
	    LinearLayout lay_usercard_info = (LinearLayout) findViewById(R.id.lay_usercard_info);
	    lay_usercard_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				opencardinfo();
			}
		});
	    
	    //添加微名片
		btn_usercard_addcard.setOnClickListener(new View.OnClickListener() {					      
			public void onClick(View v)	{
				opencardinfo();
			}
		});
		
		//名片打印
		Button btn_usercard_mpdy = (Button) findViewById(R.id.btn_usercard_mpdy);
		btn_usercard_mpdy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{   
				// The login check is repeated at click time because the application-wide user
				// field can change while this screen stays open.
				if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
					Intent mainIntent = new Intent();
					mainIntent.setClass(UserCard.this, UserLogin.class);
					startActivity(mainIntent);
				} else {
					// Help and market pages use c_pub_cur_webmain_m, not the user's card domain,
					// and fall back to the shared mobile domain when it is empty.
					String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length() == 0) {
						tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
					}
					// Print URL: site + help path + "?c_lm=" + the name_lm string + "&user=" +
					// user number, opened through callopenwebtwo.
					callopenwebtwo(tmp_weburl
							+ ((pubapplication) getApplication()).c_wyx_help_mpdy
							+ "?c_lm=" + getResources().getString(R.string.name_lm)
							+ "&user="
							+ ((pubapplication) getApplication()).c_pub_cur_user);
				}
			}
		});
		
		Button btn_usercard_zwtj = (Button) findViewById(R.id.btn_usercard_zwtj);
		btn_usercard_zwtj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				opencardinfo();
			}
		});
		
		//我的名片
		LinearLayout lay_usercard_mymp = (LinearLayout) findViewById(R.id.lay_usercard_mymp);
		lay_usercard_mymp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				if (((pubapplication) getApplication()).c_pub_cur_ismp
						.equalsIgnoreCase("1")) {
					readmymp();
				} else {
					((pubapplication) getApplication())
							.showpubToast("您还没有开通微名片！先进入名片信息编辑。");
					opencardinfo();
				}
			}
		});
		
		//模板设置
		LinearLayout lay_usercard_mbsel = (LinearLayout) findViewById(R.id.lay_usercard_mbsel);
		lay_usercard_mbsel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				if (((pubapplication) getApplication()).c_pub_cur_ismp
						.equalsIgnoreCase("1")) {
					opencardmb();
				} else {
					((pubapplication) getApplication())
							.showpubToast("您还没有开通微名片！先进入名片信息编辑。");
					opencardinfo();
				}
			}
		});
		
		//背景颜色
		LinearLayout lay_usercard_bgsel = (LinearLayout) findViewById(R.id.lay_usercard_bgsel);
		lay_usercard_bgsel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_pub_cur_ismp
						.equalsIgnoreCase("1")) {
					opencardbg();
				} else {
					((pubapplication) getApplication())
							.showpubToast("您还没有开通微名片！先进入名片信息编辑。");
					opencardinfo();
				}
			}
		});
		
		//背景音乐
		LinearLayout lay_usercard_musicsel = (LinearLayout) findViewById(R.id.lay_usercard_musicsel);
		lay_usercard_musicsel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				if (((pubapplication) getApplication()).c_pub_cur_ismp
						.equalsIgnoreCase("1")) {
					opencardmusic();
				} else {
					((pubapplication) getApplication())
							.showpubToast("您还没有开通微名片！先进入名片信息编辑。");
					opencardinfo();
				}
			}
		});
		
		//名片相册
		LinearLayout lay_usercard_mppic = (LinearLayout) findViewById(R.id.lay_usercard_mppic);
		lay_usercard_mppic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				if (((pubapplication) getApplication()).c_pub_cur_ismp
						.equalsIgnoreCase("1")) {
					// The overlay is shown before the album activity starts and hidden a second
					// after, the same as in the other launchers.
					closeloadshowpar(true);
					Intent mainIntent6 = new Intent();
					mainIntent6.setClass(UserCard.this, FriendList.class);
					Bundle bundle6 = new Bundle();
					bundle6.putString("c_go_title", "我的名片相册");
					bundle6.putString("c_go_userno",
							((pubapplication) getApplication()).c_pub_cur_user);
					bundle6.putString("c_go_username",
							((pubapplication) getApplication()).c_pub_cur_name);
					bundle6.putString("c_go_usersex",
							((pubapplication) getApplication()).c_pub_cur_sex);
					bundle6.putString("c_go_userlogo",
							((pubapplication) getApplication()).c_pub_cur_pic);
					// c_go_lb 2 is passed to FriendList along with the current user's number,
					// name, sex and picture.
					bundle6.putInt("c_go_lb", 2);
					mainIntent6.putExtras(bundle6);
					startActivity(mainIntent6);
					closeloadshowpar(false);
				} else {
					((pubapplication) getApplication())
							.showpubToast("您还没有开通微名片！先进入名片信息编辑。");
					opencardinfo();
				}
			}
		});
		
		//视界相册
		LinearLayout lay_usercard_mppicsj = (LinearLayout) findViewById(R.id.lay_usercard_mppicsj);
		lay_usercard_mppicsj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(UserCard.this, UserHyfw.class);
				Bundle bundle = new Bundle();
				// The gallery entry skips the card gate and opens UserHyfw with c_go_lb 3.
				bundle.putInt("c_go_lb", 3);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		//项目市场
		LinearLayout lay_usercard_mpsc = (LinearLayout) findViewById(R.id.lay_usercard_mpsc);
		lay_usercard_mpsc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{               
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				// The market URL puts the user's id and name directly into the query string.
				callopenwebtwo(tmp_weburl
						+ "/mpmob/mpsc.asp?c_sort=2&c_uid="
						+ ((pubapplication) getApplication()).c_pub_cur_user
						+ "&c_name="
						+ ((pubapplication) getApplication()).c_pub_cur_name);
			}
		});
		
		//名片与项目
		LinearLayout lay_usercard_mplist = (LinearLayout) findViewById(R.id.lay_usercard_mplist);
		lay_usercard_mplist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(UserCard.this, ListmainMP.class);
				startActivity(intent);
			}
		});
		
		//帮助
		Button btn_usercard_a = (Button) findViewById(R.id.btn_usercard_a);
		btn_usercard_a.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v)	{                    
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				callopenwebtwo(tmp_weburl
						+ ((pubapplication) getApplication()).c_wyx_help_mpsm);
			}
		});
		
		Button btn_usercard_b = (Button) findViewById(R.id.btn_usercard_b);
		btn_usercard_b.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v)	{                    
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				callopenwebtwo(tmp_weburl
						+ ((pubapplication) getApplication()).c_wyx_help_mpal);
			}
		});
		
		//首次进入时记录标记并更新本地用户信息
		if (!((pubapplication) getApplication()).c_pub_cur_isone
				.equalsIgnoreCase("2")) {
			((pubapplication) getApplication()).c_pub_cur_isone = "2";
			((pubapplication) getApplication()).UpdateSQLUser(
					((pubapplication) getApplication()).c_pub_cur_user, "", "",
					"", "", "", "", "", "", "", "", "", "", "", 2, 0, "", "",
					"", "", "", "", "", "", "", "", "", "", "", "", "", "",
					"", "", "");
		}
	}
	
	// 开启会员信息(名片)
	private void opencardinfo()
	{
		// When no card exists the editor is launched for a result. A RESULT_OK there makes
		// onActivityResult show the QR and move on to template selection.
		closeloadshowpar(true);
		Intent mainIntent = new Intent();
		mainIntent.setClass(UserCard.this, UserCardInfo.class);                                
		if (((pubapplication) getApplication()).c_pub_cur_ismp.equalsIgnoreCase("1")) {
			startActivity(mainIntent);
		} else {
			startActivityForResult(mainIntent, RETURN_USERCARD_CODE);
		}	
		closeloadshowpar(false);
	}
	
	// 名片模板
	private void opencardmb()
	{
		// UserMBSel serves three choices, and c_go_lb tells it which one: 1 here for template, 2
		// for background colour, 3 for music.
		closeloadshowpar(true);
		Intent mainIntent = new Intent();
		mainIntent
				.setClass(UserCard.this, UserMBSel.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_go_lb", 1);
		mainIntent.putExtras(bundle);
		startActivity(mainIntent);
		closeloadshowpar(false);
	}
		
	// 名片背景颜色
	private void opencardbg()
	{
		closeloadshowpar(true);
		Intent mainIntent = new Intent();
		mainIntent
				.setClass(UserCard.this, UserMBSel.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_go_lb", 2);
		mainIntent.putExtras(bundle);
		startActivity(mainIntent);
		closeloadshowpar(false);
	}
		
	// 背景音乐
	private void opencardmusic()
	{
		closeloadshowpar(true);
		Intent mainIntent = new Intent();
		mainIntent
				.setClass(UserCard.this, UserMBSel.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_go_lb", 3);
		mainIntent.putExtras(bundle);
		startActivity(mainIntent);
		closeloadshowpar(false);
	}
	
	//显示微名片二维码
	private void readshowqrimg() {
		// Uses the string from getImageURI when it is non-empty, otherwise the remote QR URL. An
		// exception counts as empty, so the remote URL is the fallback.
		try {			
			c_loc_tmp_qr = ((pubapplication) getApplication()).getImageURI(
					c_cur_tmp_qr);
		} catch (Exception ee) {
			c_loc_tmp_qr = "";
		}
		if (c_loc_tmp_qr.length() > 0) {	
			ImageManager2.from(this).displayImage(img_usercard_qr,
					c_loc_tmp_qr, R.drawable.loading, 160, 160, 0, 1);
		} else {
			ImageManager2.from(this).displayImage(img_usercard_qr,
					c_cur_tmp_qr, R.drawable.loading, 160, 160, 0, 1);
		}	
		// Switches the screen to the has-card state: QR and refresh icon visible, add button
		// hidden, hint text replaced.
		img_usercard_qr.setVisibility(View.VISIBLE);
		img_usercard_qrrefresh.setVisibility(View.VISIBLE);
		btn_usercard_addcard.setVisibility(View.GONE);
		txt_usercard_qrhint.setText("下面是我的微名片二维码，长按二维码可保存到相册中");
	}
	
	/**
	 * Runs on the load_Thread worker. Saves the QR as "<user>_wyx_ewm.jpg" in DCIM/Camera/ when
	 * that folder exists, otherwise in DCIM/. An existing file is reused without downloading
	 * again.
	 */
	private void savempqrtoloc()
	{
		String tmp_locqr = "";
		String name = ((pubapplication) getApplication()).c_pub_cur_user
				+ "_wyx_ewm.jpg";
		String MOB_DCIM = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "DCIM" + File.separator;
		String MOB_DCIM_C = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "DCIM" + File.separator
				+ "Camera" + File.separator;
		// If DCIM/Camera/ exists, f keeps it and MOB_DCIM switches to it. If only DCIM/ exists, f
		// becomes DCIM/. If neither exists, f becomes null and the download is skipped.
		File f = new File(MOB_DCIM_C);
		if (!f.exists()) {
			f = new File(MOB_DCIM);
			if (!f.exists()) {
				f = null;
			}
		} else {
			MOB_DCIM = MOB_DCIM_C;
		}		
		if (f != null) {
			File file = new File(MOB_DCIM, name);
			if (file.exists()) {
				tmp_locqr = file.getAbsolutePath();
			} else {
				try {	
					// The download uses a 6-second connect timeout and writes the file only on
					// HTTP 200, copying in 1024-byte chunks. Any exception leaves the path empty,
					// which leads to the failure toasts.
					URL url = new URL(this.c_cur_tmp_qr);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(6 * 1000);
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					if (conn.getResponseCode() == 200) {
						InputStream is = conn.getInputStream();
						FileOutputStream fos = null;
						try {
							fos = new FileOutputStream(file);
							byte[] buffer = new byte[1024];
							int len = 0;
							while ((len = is.read(buffer)) != -1)
							{
								fos.write(buffer, 0, len);
							}
						} finally {
							try {
								is.close();
							} finally {
								if (fos != null) {
									fos.close();
								}
								conn.disconnect();
							}
						}
						tmp_locqr = file.getAbsolutePath();
						// 插入到系统媒体库
						try {
							((pubapplication) getApplication()).insertgalleryfile(MOB_DCIM+name, name);
						} catch (Exception e) {
						}
						// 通知相册更新
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						// The media scanner broadcast for the new file lets gallery apps find it.
						Uri uri = Uri.fromFile(new File(tmp_locqr));
						intent.setData(uri);
						sendBroadcast(intent);
					}
				} catch (Exception e) {
					if (tmp_locqr.length() == 0) {
						file.delete();
					}
					tmp_locqr = "";
				}
			}
		} else {
			// With no DCIM folder at all, the c_loc_tmp_qr value found by readshowqrimg is
			// reported instead. An empty value there gives the failure message.
			tmp_locqr = this.c_loc_tmp_qr;
		}
		if (tmp_locqr.length() > 0) {
			((pubapplication) getApplication()).showpubToast("二维码图片保存在："
					+ tmp_locqr);
			((pubapplication) getApplication()).showpubToast("二维码图片保存在："
					+ tmp_locqr);
			((pubapplication) getApplication()).showpubToast("二维码图片保存在："
					+ tmp_locqr);
		} else {
			((pubapplication) getApplication()).showpubToast("二维码图片保存失败！");
			((pubapplication) getApplication()).showpubToast("二维码图片保存失败！");
		}
	}
	
	// 我的名片
	private void readmymp()
	{
		// Builds the same URL as c_cur_mp_url and opens it in webmain with sharing on (zoom 0,
		// share 1), plus a greeting built from the user's name as share text.
		String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain;
		if (tmp_weburl.length() == 0) {
			tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		String tmp_blog = tmp_weburl + "/mp/"
				+ ((pubapplication) getApplication()).c_pub_cur_user;

		String tmp_url = tmp_blog;
		String tmp_s_name = ((pubapplication) getApplication()).c_pub_cur_name
				+ "的微名片";
		String tmp_s_text = "";
		if (((pubapplication) getApplication()).c_pub_cur_sex
				.equalsIgnoreCase("男")) {
		}
		tmp_s_text = "您好！我是"
				+ ((pubapplication) getApplication()).c_pub_cur_name
				+ "，这是我的微名片，请多指教。";

		callopenweb(tmp_url, 0, 1, tmp_blog, tmp_s_name, tmp_s_text);
	}
	
	/**
	 * Returns true only when the root element's first date_count child has text other than "0".
	 * For example, a date_count of 3 gives true and a date_count of 0 gives false. Parse errors
	 * and a missing element or text are caught and give false.
	 */
	private boolean readusercarddatatoxml(String tmp_xml) {
		boolean tmp_return = false;
		try {
			// 创建解析XML的DocumentBuilder类实例
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 禁止DOCTYPE声明，防止外部实体注入；不支持该特性的解析器忽略此设置
			try {
				dbf.setFeature(
						"http://apache.org/xml/features/disallow-doctype-decl",
						true);
			} catch (Exception e) {
			}
			DocumentBuilder builder;
			builder = dbf.newDocumentBuilder();
			// 设定要解析的XML
			InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
			Document doc = builder.parse(xmlss);
			// 取得根节点
			Element rootEelement = doc.getDocumentElement();				
			// 取得子节点date_count
			String c_servlist2 = rootEelement.getElementsByTagName("date_count")
						.item(0).getFirstChild().getNodeValue();
			// 不为0表示已经开通名片
			if (!c_servlist2.equalsIgnoreCase("0")) {
				tmp_return = true;
			}
		} catch (Exception e) {
		}
		return tmp_return;
	}
		
	// 传递打开网址
	private void callopenweb(String c_url, int tmp_z, int tmp_s,
			String tmp_s_url, String tmp_s_name, String tmp_s_text)
	{
		// 如果有联网
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			// Opens webmain only when the network is available, otherwise it shows the net_message
			// toast. The overlay covers the launch and hides a second later.
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(UserCard.this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z);
			bundle.putInt("c_share", tmp_s);
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}
	
	private void callopenwebtwo(String c_url)
	{
		// 如果有联网
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true);
			Intent intent = new Intent();
			// coopwebmain gets blank user and area fields, grade "0", sharing off and the current
			// user's picture. Only c_cur_url changes between callers.
			intent.setClass(UserCard.this, coopwebmain.class);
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
			bundle.putString("c_share_pic",
					((pubapplication) getApplication()).c_pub_cur_pic);
			bundle.putInt("c_share_sort", 0);
			bundle.putInt("c_share_ms", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}
	
	private void readsharefun() {
				
		// Chooser item 0 shares to a WeChat friend, item 1 to the WeChat moments timeline, and
		// item 2 opens the Umeng panel. Any other index does nothing.
		MMAlert.showAlert(this, getString(R.string.send_share),
				getResources().getStringArray(R.array.send_share_item2), null,
				new MMAlert.OnAlertSelectId() {
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0: // 微信好友
						case 1: // 微信朋友圈
							readweixin(whichButton);
							break;
						case 2: // 友盟分享
							readumengshare();
							break;
						default:
							break;
						}
					}
				});
		
	}
	
	//友盟分享
	private void readumengshare()
	{
		String tmp_title = this.c_cur_mp_title;
		String tmp_url = this.c_cur_mp_url;		
		// The app icon serves as the share image, and the card title is used as both text and
		// title.
		UMImage urlImage = new UMImage(this, BitmapFactory.decodeResource(
				getResources(), R.drawable.icon));
		new ShareAction(this)
				.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN)
				.withMedia(urlImage).withText(tmp_title).withTitle(tmp_title)
				.withTargetUrl(tmp_url).setListenerList(umShareListener, umShareListener).open();
	}
	
	//微信分享
	private void readweixin(int whichButton)
	{
		// Every WeChat path first checks that the WeChat package is installed; if not, a toast
		// explains that sharing is impossible.
		if (((pubapplication) getApplication()).checkApkExist(this,
				"com.tencent.mm")) {
			// A non-empty "m_user_wx_txt" in the "appusermp" preferences replaces the card title
			// as share text. "m_user_wx_ico" names an optional share icon.
			SharedPreferences tmp_appuserrz = getSharedPreferences("appusermp",
					Context.MODE_PRIVATE);
			this.c_cur_mp_ico = tmp_appuserrz.getString("m_user_wx_ico", "");
			String tmp_fxtext = tmp_appuserrz.getString("m_user_wx_txt", "");
			String tmp_wxtitle = this.c_cur_mp_title;							
			if (tmp_fxtext.length() > 0) {
				tmp_wxtitle = tmp_fxtext;// 自定义分享描述
			}
			// c_pub_wxfxfs_flag picks the share method: "0" uses the WeChat SDK, "1" uses direct
			// intents to WeChat screens, and any other value copies the text and shows
			// instructions.
			if (((pubapplication) getApplication()).c_pub_wxfxfs_flag
					.equalsIgnoreCase("0")) {
				// 通过微信SDK分享网页
				WXWebpageObject webpage = new WXWebpageObject();
				String tmp_url = this.c_cur_mp_url;
				webpage.webpageUrl = tmp_url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = this.c_cur_mp_title;
				msg.description = this.c_cur_mp_title;				
				if (tmp_fxtext.length() > 0) {
					msg.title = tmp_fxtext;// 自定义分享描述
					msg.description = tmp_fxtext;
				}
				String tmp_fxpic = "";
				// 取得分享用图片
				if (this.c_cur_mp_ico.length() > 0) {
					// A getImageURI failure leaves the picture path empty, so the yx_mp_cell
					// drawable becomes the thumbnail.
					try {
						tmp_fxpic = ((pubapplication) getApplication())
								.getImageURI(this.c_cur_mp_ico);
					} catch (Exception ee3) {
					}
				}
				Bitmap wx_thumb;
				if (tmp_fxpic.length() == 0) {
					wx_thumb = BitmapFactory.decodeResource(getResources(),
							R.drawable.yx_mp_cell);
				} else {
					// 取得jpg裁图
					wx_thumb = ((pubapplication) getApplication())
							.PicdecodeFile_3(tmp_fxpic, 60);
				}
				// The thumbnail is passed to bmpToByteArray as the message's thumbData.
				msg.thumbData = ((pubapplication) getApplication())
						.bmpToByteArray(wx_thumb, false, 0, 100);

				// With no stored weixin_bundle a new Req is sent. Otherwise a
				// GetMessageFromWX.Resp answers the stored transaction and this screen finishes.
				if (pubapplication.weixin_bundle == null) {
					// 发送内容给微信
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// 构造一个Req
					req.transaction = ((pubapplication) getApplication())
							.weixin_buildTransaction("webpage");
					req.message = msg;

					// Button 0 goes to the chat session scene and records 1 in
					// c_cur_baike_sherelb. Anything else goes to the timeline and records 2.
					if (whichButton == 0) {
						req.scene = SendMessageToWX.Req.WXSceneSession; // 朋友
						((pubapplication) getApplication()).c_cur_baike_sherelb = 1;
					} else {
						req.scene = SendMessageToWX.Req.WXSceneTimeline; // 朋友圈
						((pubapplication) getApplication()).c_cur_baike_sherelb = 2;
					}
					weixin_api.sendReq(req);

				} else {
					// 如果是微信打开后返回的
					GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
					
					resp.transaction = pubapplication.weixin_getTransaction();
					resp.message = msg;
					weixin_api.sendResp(resp);					
					finish();
				}
			} else if (((pubapplication) getApplication()).c_pub_wxfxfs_flag
					.equalsIgnoreCase("1")) {

				((pubapplication) getApplication())
						.showpubToast("正在调用微信分享，请稍等...");

				// The friend route sends plain text, share text + newline + card URL, straight to
				// WeChat's ShareImgUI screen.
				if (whichButton == 0) {
					Intent intent = new Intent("android.intent.action.SEND");
					intent.setType("text/plain");
					ComponentName comp = new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.tools.ShareImgUI");
					intent.setComponent(comp);
					intent.setAction("android.intent.action.SEND");
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, tmp_wxtitle + "\n"
							+ this.c_cur_mp_url);
					startActivity(intent);
				} else {
					// The timeline route needs an image. It uses the 80x80 decoded share icon when
					// one is configured, otherwise the app icon, inserts it into MediaStore, and
					// passes its URI to ShareToTimeLineUI.
					Bitmap thumb;
					String tmp_fxpic = "";
					// 取得分享用图片
					if (this.c_cur_mp_ico.length() > 0) {
						try {
							tmp_fxpic = ((pubapplication) getApplication())
									.getImageURI(this.c_cur_mp_ico);
						} catch (Exception e) {
						}
						thumb = ((pubapplication) getApplication())
								.PicdecodeFile_2(tmp_fxpic, 80, 80);
					} else {
						thumb = null;
					}
					Uri msg_uri;
					String tmp_insuri;
					if (thumb != null) {
						tmp_insuri = MediaStore.Images.Media.insertImage(
								getContentResolver(), thumb, null, null);

					} else {
						tmp_insuri = MediaStore.Images.Media.insertImage(
								getContentResolver(),
								BitmapFactory.decodeResource(getResources(),
										R.drawable.icon), null, null);
					}
					if (tmp_insuri == null) {
						((pubapplication) getApplication()).showpubToast("分享失败");
						return;
					}
					msg_uri = Uri.parse(tmp_insuri);
					Intent intent = new Intent("android.intent.action.SEND");
					ComponentName comp = new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.tools.ShareToTimeLineUI");
					intent.setComponent(comp);
					intent.setAction("android.intent.action.SEND");
					intent.setType("image/*");
					intent.setFlags(0x10000001);
					// The share text and card URL go in the "Kdescription" extra, with the image
					// in EXTRA_STREAM.
					intent.putExtra("Kdescription", tmp_wxtitle + "\n"
							+ this.c_cur_mp_url);
					intent.putExtra(Intent.EXTRA_STREAM, msg_uri);
					startActivity(intent);
				}
			} else {
				// 复制分享
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The fallback route copies share text + newline + card URL. The dialog's positive
				// button launches WeChat's main screen as a new task, and the negative button only
				// closes the dialog.
				clip.setText(tmp_wxtitle + "\n" + this.c_cur_mp_url);
				// 直接对话框提醒
				new AlertDialog.Builder(this)
						.setTitle("复制分享")
						.setMessage(
								"1、复制内容及网址(已复制到剪切板中)\n2、点击打开微信(找到某好友或打开朋友圈发布)\n3、将复制的内容粘贴并发布即可")
						.setPositiveButton("打开微信",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// 打开微信
										Intent intent = new Intent();
										ComponentName cmp = new ComponentName(
												"com.tencent.mm",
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
								}).create() // 创建对话框
						.show(); // 显示对话框
			}
		} else {
			((pubapplication) getApplication()).showpubToast("您还没有安装微信，无法分享！");
		}
		
	}
	
	/**
	 * true shows the overlay at once. false hides it after 1000 ms through a Handler on the
	 * calling thread's Looper, so the overlay stays up while the next activity opens.
	 */
	private void closeloadshowpar(boolean b_flag)
	{
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	// 在后台线程中加载数据或保存二维码
	private void load_Thread(final int tmp_lb, int tmp_show)
	{
		// Without a network nothing starts and only the net_message toast appears. The overlay
		// becomes visible only when tmp_show is 1.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			if (tmp_show == 1) {
				loadshowFramelayout.setVisibility(View.VISIBLE);
			}
			Thread t = new Thread(new Runnable() {
				public void run() {
					// Prepares a Looper for this worker thread so code in it that needs one can
					// run; it is quit once the message is sent.
					Looper.prepare();
					
					// 定义消息
					Message msg = new Message();
					// The message's what repeats tmp_lb, so load_handler can tell the kinds apart.
					// Only kind 1 carries data.
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					switch (tmp_lb) {
					case 1:
						// Query "23" for the current user. An empty reply is retried exactly once,
						// and the result, possibly still empty, goes to the handler under "msg_a".
						String cur_tmp_returnxml = ((pubapplication) getApplication()).readwebuseraddata(
								"23",
								((pubapplication) getApplication()).c_pub_cur_user);
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication()).readwebuseraddata(
									"23",
									((pubapplication) getApplication()).c_pub_cur_user);
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						break;
					case 2:
						// Kind 2 saves in the worker and sends a data-less message, which
						// load_handler ignores.
						savempqrtoloc();
						break;
					}
					// 发送消息
					load_handler.sendMessage(msg);
					Looper.myLooper().quit();
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}
			
	// 处理后台线程返回的名片数据
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
			case 1:
				String tmp_xml2 = msg.getData().getString("msg_a");
				// A card found on the server shows the QR. Otherwise the QR is hidden and the add
				// button appears. In both cases the overlay is hidden afterwards.
				if (readusercarddatatoxml(tmp_xml2))
				{
					readshowqrimg();
				} else {
					img_usercard_qr.setVisibility(View.GONE);
					btn_usercard_addcard.setVisibility(View.VISIBLE);
					txt_usercard_qrhint.setText("您还没有开通微名片");
				}
				loadshowFramelayout.setVisibility(View.GONE);
				break;
			}
		}
	};
			
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK from the editor launched with RETURN_USERCARD_CODE counts: the QR is
		// shown and template selection opens.
		switch (requestCode){
		case RETURN_USERCARD_CODE: // 开通名片后显示二维码并进入模板选择
			if (resultCode == Activity.RESULT_OK)
			{
				readshowqrimg();
				((pubapplication) getApplication())
							.showpubToast("进入模板样式选择！");
				opencardmb();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every result is also forwarded to the Umeng share API, whatever the request code.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy()
    {      	
		super.onDestroy();
	}
		
	@Override
	protected void onPause()
	{    
		super.onPause(); // Always call the superclass method first
	}
		
	@Override
	protected void onResume()
	{  
		super.onResume();
	}

}

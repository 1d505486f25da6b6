package com.ixvevio.wrw;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ixvevio.wrw.tools.MD5;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;

/**
 * 全局应用：保存当前会员、服务器地址、系统设置，并提供各页面共用的读取、图片、数据库和微信方法。
 * The requests and replies are listed in section A of the project's PROTOCOL.md.
 */
public class pubapplication extends Application {

	private static pubapplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();
	private Handler pub_handler;

	//------服务器地址（setwebdomain 由设置 web_server 填写）------
	public String c_pub_webdomain_m = "";
	public String c_pub_webdomain_mob = "";
	public String c_pub_cur_webmain_m = "";
	public String c_cur_user_domain = "";
	public String c_cur_wzshow_domain = "";
	public String c_old_wzshow_domain = "";
	public String c_cur_hdshow_domain = "";
	public String c_cur_picup_domain = "";
	public String c_pub_gl_domainau = "";
	public String c_weixin_api_domain = "";
	public String c_pic_default_noperson = "";
	public String c_wyx_fabu_url = "";

	//------路径------
	public String c_read_pubxml_url = "/app/readpubxml.asp";
	public String c_save_pubdata_m_url = "/app/savepubdata.asp";
	public String c_del_pubdata_m_url = "/app/delpubdata.asp";
	public String c_update_user_url = "/app/updateuser.asp";
	public String c_del_pic_php = "/upload/delpic.php";
	private String c_uppic_php = "/upload/uppic.php";
	public String c_adcoop_ym_url = "/coop/youmi.asp";
	public String c_adcoop_dwj_url = "/coop/diaowenjuan.asp";
	public String c_web_tmp_url = "/down/index.html";
	public String updatehttp = "/down/apk/";
	public String down_file = "wrw.apk";
	public String c_pub_gl_cooptc = "/coop/tc/";
	public String c_pub_gl_coopxc = "/coop/xc/";
	public String c_pub_gl_coopzn = "/coop/zn/";
	public String c_wyx_fabu_selmp = "/fabu/selmp.asp";
	public String c_wyx_fabu_selbg = "/fabu/selbg.asp";
	public String c_wyx_help_cjjf = "/help/cjjf.asp";
	public String c_wyx_help_cjjfsm = "/help/cjjfsm.asp";
	public String c_wyx_help_cssm = "/help/cssm.asp";
	public String c_wyx_help_hhrz = "/help/hhrz.asp";
	public String c_wyx_help_hyfw = "/help/hyfw.asp";
	public String c_wyx_help_hyfwsm = "/help/hyfwsm.asp";
	public String c_wyx_help_jfsm = "/help/jfsm.asp";
	public String c_wyx_help_mpal = "/help/mpal.asp";
	public String c_wyx_help_mpdy = "/help/mpdy.asp";
	public String c_wyx_help_mpsm = "/help/mpsm.asp";
	public String c_wyx_help_pyqsm = "/help/pyqsm.asp";
	public String c_wyx_help_rwsm = "/help/rwsm.asp";
	public String c_wyx_help_selmpbg = "/help/selmpbg.asp";
	public String c_wyx_help_selmusic = "/help/selmusic.asp";
	public String c_wyx_help_spsm = "/help/spsm.asp";
	public String c_wyx_help_wxjfsm = "/help/wxjfsm.asp";
	public String c_wyx_help_wxpyqsm = "/help/wxpyqsm.asp";
	public String c_wyx_help_wyxhb = "/help/wyxhb.asp";
	public String c_wyx_help_yysm = "/help/yysm.asp";
	public String c_wyx_mpmob_hytj = "/mpmob/hytj.asp";
	public String c_wyx_mpmob_jfdy = "/mpmob/jfdy.asp";
	public String c_wyx_mpmob_mpdy = "/mpmob/mpdy.asp";
	public String c_wyx_mpmob_stcs = "/mpmob/stcs.asp";
	public String c_wyx_mpmob_wxhbshow = "/mpmob/wxhbshow.asp";
	public String c_wyx_mpmob_wxpyq = "/mpmob/wxpyq.asp";
	public String c_wyx_mpmob_zsewm = "/mpmob/zsewm.asp";
	public String c_moren_webuseragent = "Mozilla/5.0 (Linux; Android " + android.os.Build.VERSION.RELEASE
			+ ") AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";

	//------本地路径------
	public String PIC_TEMP_PATH = "";
	public String PIC_TEMP_PATH_MOB = "";
	public String pub_cur_sdcard = "";

	//------当前会员------
	public String c_pub_cur_user = "";
	public String c_pub_cur_name = "";
	public String c_pub_cur_pic = "";
	public String c_pub_cur_locpic = "";
	public String c_pub_cur_sex = "";
	public String c_pub_cur_age = "";
	public String c_pub_cur_area = "";
	public String c_pub_cur_areaname = "";
	public String c_pub_cur_walkkm = "0";
	public String c_pub_cur_rsgy = "";
	public String c_pub_cur_mob = "";
	public String c_pub_cur_email = "";
	public String c_pub_cur_wxid = "";
	public String c_pub_cur_qqid = "";
	public String c_pub_cur_compname = "";
	public String c_pub_cur_address = "";
	public String c_pub_cur_xueli = "";
	public String c_pub_cur_job = "";
	public String c_pub_cur_like = "";
	public String c_pub_cur_desc = "";
	public String c_pub_cur_http = "";
	public String c_pub_cur_wymb = "";
	public String c_pub_cur_wymbpic = "";
	public String c_pub_cur_wymbflag = "0";
	public String c_pub_cur_wxopenid = "";
	public String c_pub_cur_wxunionid = "";
	public String c_pub_cur_uservip = "0";
	public String c_pub_cur_xxtsflag = "0";
	public String c_pub_cur_ismp = "0";
	public String c_pub_cur_mpgrade = "0";
	public String c_pub_cur_isone = "1";
	public String c_pub_cur_isyh = "";
	public String c_pub_cur_lat = "";
	public String c_pub_cur_lng = "";
	public int c_pub_cur_readuserdata = 0;
	public Bitmap c_pub_cur_main_bitmap = null;

	//------会员帐户数据（readwebuseraddata "18"）------
	public String c_pub_userxj_count = "0";
	public String c_pub_userczxj_count = "0";
	public String c_pub_userjf_count = "0";
	public String c_pub_userwt_count = "0";
	public String c_pub_userwt_tgzt = "0";
	public String c_pub_user_zxfalg = "0";
	public String c_pub_userad_ktzt = "";
	public String c_pub_userad_sort = "";
	public String c_pub_uservmp_hbwf = "0";
	public String c_pub_uservmp_hbyf = "0";
	public String c_pub_uservmp_hbnum = "0";
	public String c_pub_userxx_num1 = "0";
	public String c_pub_userxx_num2 = "0";
	public String c_pub_userxx_num3 = "0";
	public String c_pub_userxx_num4 = "0";
	public String c_pub_userxx_num5 = "0";
	public String c_pub_userxx_zj1 = "0";
	public String c_pub_userxx_zj2 = "0";
	public String c_pub_userxx_zj3 = "0";
	public String c_pub_userxx_zj4 = "0";
	public String c_pub_userxx_zj5 = "0";
	public String c_pub_userxx_sumnum = "0";
	public String c_pub_userxx_sumzj = "0";
	public int c_cur_useradset = 0;
	private static final String[] c_useradfields = { "c_pub_userxj_count", "c_pub_userczxj_count",
			"c_pub_userjf_count", "c_pub_userwt_count", "c_pub_userwt_tgzt", "c_pub_user_zxfalg",
			"c_pub_userad_ktzt", "c_pub_userad_sort", "c_pub_uservmp_hbwf", "c_pub_uservmp_hbyf",
			"c_pub_uservmp_hbnum", "c_pub_userxx_num1", "c_pub_userxx_num2", "c_pub_userxx_num3",
			"c_pub_userxx_num4", "c_pub_userxx_num5", "c_pub_userxx_zj1", "c_pub_userxx_zj2",
			"c_pub_userxx_zj3", "c_pub_userxx_zj4", "c_pub_userxx_zj5", "c_pub_userxx_sumnum",
			"c_pub_userxx_sumzj", "c_pub_cur_uservip" };

	//------系统设置（readwebauyousetdata）------
	public int c_cur_auyouset = 0;
	public String c_cur_tz_flag = "0";
	public String c_cur_tz_pic = "";
	public String c_cur_tz_azurl = "";
	public String c_cur_dhcd_flag = "";
	public String c_cur_adcoop = "";
	public String c_pub_App_updatemode = "0";
	public int c_cur_infoshowfs = 0;
	public String c_cur_feng_iscj = "1";
	public String c_cur_fzxx_isxx = "1";
	public String c_cur_reg_mobflag = "1";
	public String c_cur_rw_readsort = "a";
	public String c_pub_wxlogin_flag = "0";
	public String c_pub_wxfxfs_flag = "0";
	public String c_pub_hbhint_flag = "1";
	public String c_pub_wzdjfx_flag = "0";
	public String c_pub_wzhb_maxvalue = "0";
	public String c_pub_zx_qq = "";
	public String c_pub_zx_wx = "";
	public String c_pub_Tuijian_ReadFlag = "1";
	public String c_cur_jf_drcs = "0";
	public String c_cur_jf_drfs = "0";
	public String c_cur_jf_isktsy = "1";
	public String c_cur_jf_isadset = "0";
	public String c_cur_hyfy_cjjf = "0";
	public String c_cur_hyfy_ggys = "0";
	public String c_cur_hyfy_ggys_one = "0";
	public String c_cur_hyfy_ggdz = "0";
	public String c_cur_hyfy_gjmp = "0";
	public String c_cur_hyfy_grhy = "0";
	public String c_cur_hyfy_mpdz = "0";
	public String c_cur_hyfy_wttg = "0";
	public String c_cur_hyfy_xmzs = "0";
	public String c_cur_hyfy_ycwz = "0";
	public int c_cur_hbset_minone = 1;
	public int c_cur_hbset_maxone = 200;
	public String c_cur_hbset_minsum = "10";
	public String c_cur_hbset_maxsum = "5000";
	public String c_cur_hbset_hbbfb = "100";
	private static final String[] c_setfields = { "c_cur_tz_flag", "c_cur_tz_pic", "c_cur_tz_azurl",
			"c_cur_dhcd_flag", "c_cur_adcoop", "c_pub_App_updatemode", "c_cur_infoshowfs", "c_cur_feng_iscj",
			"c_cur_fzxx_isxx", "c_cur_reg_mobflag", "c_cur_rw_readsort", "c_pub_wxlogin_flag",
			"c_pub_wxfxfs_flag", "c_pub_hbhint_flag", "c_pub_wzdjfx_flag", "c_pub_wzhb_maxvalue", "c_pub_zx_qq",
			"c_pub_zx_wx", "c_pub_Tuijian_ReadFlag", "c_cur_jf_drcs", "c_cur_jf_drfs", "c_cur_jf_isktsy",
			"c_cur_jf_isadset", "c_cur_hyfy_cjjf", "c_cur_hyfy_ggys", "c_cur_hyfy_ggys_one", "c_cur_hyfy_ggdz",
			"c_cur_hyfy_gjmp", "c_cur_hyfy_grhy", "c_cur_hyfy_mpdz", "c_cur_hyfy_wttg", "c_cur_hyfy_xmzs",
			"c_cur_hyfy_ycwz", "c_cur_hbset_minone", "c_cur_hbset_maxone", "c_cur_hbset_minsum",
			"c_cur_hbset_maxsum", "c_cur_hbset_hbbfb", "down_file" };

	//------加粉（readwebuserzwtjata "28"）------
	public String c_tmp_jfval_flag = "-1";
	public String c_tmp_jfval_grpic = "";
	public String c_tmp_jfval_qunpic = "";
	public String c_tmp_jfval_text = "";
	public String c_tmp_jfval_mob = "";
	public String c_tmp_jfval_glat = "";
	public String c_tmp_jfval_glng = "";
	public String c_tmp_jfval_classno = "";
	public String c_tmp_jfval_classname = "";
	public int c_cur_jfdr_num = 0;
	public int app_groupId = 20160;

	//------文章分享与红包------
	public String c_cur_baike_wzid = "";
	public String c_cur_baike_wztitle = "";
	public String c_cur_baike_sharesort = "";
	public int c_cur_baike_sherelb = 0;
	public int c_cur_baike_sharems = 0;
	public int c_cur_baike_add = 0;
	public String c_pub_wzhb_czfeng = "0";
	public String c_pub_wzhb_czprice = "0";
	public String c_pub_wzhb_zfvalue = "0";
	public String c_cur_web_imgurl = "";

	//------微信登录临时数据------
	public int c_cur_wyxreturn_flag = 0;
	public String c_tmp_login_openid = "";
	public String c_tmp_login_unionid = "";
	public String c_tmp_login_nickname = "";
	public String c_tmp_login_headimgurl = "";
	public String c_tmp_login_sex = "";

	//------列表与界面------
	public boolean c_pub_tmp_boolean = false;
	public int c_tmp_listitem_nonum = 0;
	public Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	public int c_pub_cur_displaymetrics = 480;
	public int c_pub_cur_displaymetrics_h = 800;
	public int i_pub_cur_picsize_w = 80;
	public int i_pub_cur_picsize_h = 80;
	public Typeface c_pub_cur_typeface = Typeface.DEFAULT_BOLD;
	public DisplayImageOptions universal_options_slt;
	public DisplayImageOptions universal_options_slt_gr;

	//------本地数据库------
	public SQLiteHelper pub_mOpenHelper;
	public SQLiteDatabase pub_database;

	//------外部SDK------
	public static PushAgent mPushAgent;
	public static Bundle weixin_bundle = null;
	public String weixin_App_ID = "";
	public String c_use_wy_wx_appid = "";
	public String c_use_wy_wx_appsecret = "";
	public LocationClient pub_mLocClient;
	private boolean c_tmp_locstart = false;
	public float latdeviation = 1.0f;
	public float lngdeviation = 1.0f;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		pub_handler = new Handler(Looper.getMainLooper());

		setwebdomain(getString(R.string.web_server));
		weixin_App_ID = getString(R.string.wx_app_id);
		c_use_wy_wx_appid = weixin_App_ID;
		c_use_wy_wx_appsecret = getString(R.string.wx_app_secret);

		// 图片临时目录：外部存储（应用目录）优先，否则用手机内存
		File tmp_dir = getExternalFilesDir(null);
		File tmp_mob = new File(getFilesDir(), "wyxpic");
		tmp_mob.mkdirs();
		PIC_TEMP_PATH_MOB = tmp_mob.getAbsolutePath() + File.separator;
		if (tmp_dir != null) {
			pub_cur_sdcard = tmp_dir.getAbsolutePath();
			File tmp_pic = new File(tmp_dir, "wyxpic");
			tmp_pic.mkdirs();
			PIC_TEMP_PATH = tmp_pic.getAbsolutePath() + File.separator;
		} else {
			pub_cur_sdcard = getFilesDir().getAbsolutePath();
			PIC_TEMP_PATH = PIC_TEMP_PATH_MOB;
		}

		c_pub_cur_displaymetrics = getResources().getDisplayMetrics().widthPixels;
		c_pub_cur_displaymetrics_h = getResources().getDisplayMetrics().heightPixels;

		pub_mOpenHelper = new SQLiteHelper(this);
		pub_database = openareadatabase();
		checktablecolumn();

		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().build());
		universal_options_slt = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		universal_options_slt_gr = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_person)
				.showImageForEmptyUri(R.drawable.no_person).showImageOnFail(R.drawable.no_person)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		mPushAgent = PushAgent.getInstance(this);

		pub_mLocClient = new LocationClient(getApplicationContext());
		pub_mLocClient.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
					c_pub_cur_lat = String.valueOf(location.getLatitude());
					c_pub_cur_lng = String.valueOf(location.getLongitude());
					pub_mLocClient.stop();
					c_tmp_locstart = false;
				}
			}
		});
	}

	public static pubapplication getInstance() {
		return instance;
	}

	/**
	 * 由服务器地址设置所有域名（测试可指向其它端口的服务器）
	 */
	void setwebdomain(String tmp_base) {
		while (tmp_base.endsWith("/"))
			tmp_base = tmp_base.substring(0, tmp_base.length() - 1);
		c_pub_webdomain_m = tmp_base;
		c_pub_webdomain_mob = tmp_base;
		c_cur_user_domain = tmp_base;
		c_cur_wzshow_domain = tmp_base;
		c_cur_hdshow_domain = tmp_base;
		c_cur_picup_domain = tmp_base;
		c_pub_gl_domainau = tmp_base;
		c_weixin_api_domain = tmp_base;
		c_pub_cur_webmain_m = "";
		c_pic_default_noperson = tmp_base + "/img/noperson.jpg";
		c_wyx_fabu_url = tmp_base.replaceFirst("^https?://", "") + "/fabu";
	}

	//------Activity管理------
	public void addActivity(Activity activity) {
		for (int i = activityList.size() - 1; i >= 0; i--) {
			if (activityList.get(i).isFinishing())
				activityList.remove(i);
		}
		activityList.add(activity);
	}

	// 关闭所有页面（退出程序）
	public void exitmain() {
		for (Activity tmp_act : activityList) {
			if (!tmp_act.isFinishing())
				tmp_act.finish();
		}
		activityList.clear();
		if (pub_mLocClient != null && c_tmp_locstart) {
			pub_mLocClient.stop();
			c_tmp_locstart = false;
		}
	}

	// 微信回应后退出：tmp_delay 毫秒后关闭页面，保留最后 tmp_keep 个
	public void exit(int tmp_delay, final int tmp_keep) {
		weixin_bundle = null;
		pub_handler.postDelayed(new Runnable() {
			public void run() {
				while (activityList.size() > tmp_keep) {
					Activity tmp_act = activityList.remove(0);
					if (!tmp_act.isFinishing())
						tmp_act.finish();
				}
			}
		}, tmp_delay);
	}

	// 重新启动：清除读取过的服务器数据，关闭所有页面，tmp_delay 毫秒后打开启动页
	public void restartAPP(Context tmp_context, long tmp_delay) {
		c_tmp_jfval_flag = "-1";
		c_cur_auyouset = 0;
		c_cur_useradset = 0;
		exitmain();
		final Intent tmp_intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (tmp_intent != null) {
			tmp_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			pub_handler.postDelayed(new Runnable() {
				public void run() {
					startActivity(tmp_intent);
				}
			}, tmp_delay);
		}
	}

	//------提示------
	public void showpubToast(final String tmp_text) {
		pub_handler.post(new Runnable() {
			public void run() {
				Toast.makeText(pubapplication.this, tmp_text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 可在后台线程调用，对话框在主线程显示
	public void showpubDialog(final Context tmp_context, final String tmp_title, final String tmp_text) {
		pub_handler.post(new Runnable() {
			public void run() {
				if (tmp_context instanceof Activity && ((Activity) tmp_context).isFinishing())
					return;
				AlertDialog.Builder tmp_builder = new AlertDialog.Builder(tmp_context);
				if (tmp_title != null && tmp_title.length() > 0)
					tmp_builder.setTitle(tmp_title);
				tmp_builder.setMessage(tmp_text).setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	// 窗口提示（程序中只用 6：网络不通，可打开网络设置）
	public void showWinDialog(final Context tmp_context, int tmp_sort) {
		new AlertDialog.Builder(tmp_context).setTitle(R.string.hint_title).setMessage(R.string.net_message)
				.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						tmp_context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton(R.string.quxiao_btn, null).show();
	}

	public void progress_wait(Context tmp_context, int tmp_ms, int tmp_resid) {
		final ProgressDialog tmp_dialog = ProgressDialog.show(tmp_context, "", getString(tmp_resid), true, true);
		pub_handler.postDelayed(new Runnable() {
			public void run() {
				try {
					tmp_dialog.dismiss();
				} catch (Exception e) {
				}
			}
		}, tmp_ms);
	}

	//------日期与数字------
	// 1：yyyy-MM-dd；其它：yyyy-MM-dd HH:mm:ss
	public String GetNowDate(int tmp_fs) {
		return new SimpleDateFormat(tmp_fs == 1 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// a<b 返回 -1，相等 0，a>b 1；无法解析时 0
	public int compare_date(String tmp_a, String tmp_b) {
		Date tmp_da = readdate(tmp_a);
		Date tmp_db = readdate(tmp_b);
		if (tmp_da == null || tmp_db == null)
			return 0;
		return tmp_da.before(tmp_db) ? -1 : (tmp_da.after(tmp_db) ? 1 : 0);
	}

	private Date readdate(String tmp_s) {
		if (tmp_s == null)
			return null;
		String[] tmp_fs = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/M/d HH:mm:ss", "yyyy/M/d" };
		for (String tmp_f : tmp_fs) {
			try {
				SimpleDateFormat tmp_sdf = new SimpleDateFormat(tmp_f);
				tmp_sdf.setLenient(false);
				return tmp_sdf.parse(tmp_s.trim());
			} catch (Exception e) {
			}
		}
		return null;
	}

	public boolean isNum(String tmp_s) {
		return tmp_s != null && tmp_s.matches("-?[0-9]+(\\.[0-9]+)?");
	}

	//------网络------
	public boolean isNetworkAvailable() {
		ConnectivityManager tmp_cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo tmp_info = tmp_cm == null ? null : tmp_cm.getActiveNetworkInfo();
		return tmp_info != null && tmp_info.isConnected();
	}

	public boolean isNetworkWifi() {
		ConnectivityManager tmp_cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo tmp_info = tmp_cm == null ? null : tmp_cm.getActiveNetworkInfo();
		return tmp_info != null && tmp_info.isConnected() && tmp_info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public boolean checkApkExist(Context tmp_context, String tmp_package) {
		if (tmp_package == null || tmp_package.length() == 0)
			return false;
		try {
			tmp_context.getPackageManager().getApplicationInfo(tmp_package, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void openwebBrowser(Context tmp_context, String tmp_url) {
		try {
			Intent tmp_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tmp_url));
			tmp_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			tmp_context.startActivity(tmp_intent);
		} catch (Exception e) {
			showpubToast("没有可以打开网页的浏览器！");
		}
	}

	//------图片------
	private int readsamplesize(String tmp_path, int tmp_w, int tmp_h) {
		BitmapFactory.Options tmp_opts = new BitmapFactory.Options();
		tmp_opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(tmp_path, tmp_opts);
		int tmp_size = 1;
		if (tmp_w > 0 && tmp_h > 0) {
			while (tmp_opts.outWidth / (tmp_size * 2) >= tmp_w && tmp_opts.outHeight / (tmp_size * 2) >= tmp_h)
				tmp_size *= 2;
		} else if (tmp_w > 0) {
			while (tmp_opts.outWidth / (tmp_size * 2) >= tmp_w)
				tmp_size *= 2;
		}
		return tmp_size;
	}

	// 按宽高解码图片（不小于 tmp_w×tmp_h）
	public Bitmap PicdecodeFile_5(String tmp_path, int tmp_w, int tmp_h) {
		if (tmp_path == null || tmp_path.length() == 0 || !new File(tmp_path).exists())
			return null;
		BitmapFactory.Options tmp_opts = new BitmapFactory.Options();
		tmp_opts.inSampleSize = readsamplesize(tmp_path, tmp_w, tmp_h);
		return BitmapFactory.decodeFile(tmp_path, tmp_opts);
	}

	// 缩略图：正好 tmp_w×tmp_h
	public Bitmap PicdecodeFile_2(String tmp_path, int tmp_w, int tmp_h) {
		Bitmap tmp_bmp = PicdecodeFile_5(tmp_path, tmp_w, tmp_h);
		if (tmp_bmp == null)
			return null;
		Bitmap tmp_new = Bitmap.createScaledBitmap(tmp_bmp, tmp_w, tmp_h, true);
		if (tmp_new != tmp_bmp)
			tmp_bmp.recycle();
		return tmp_new;
	}

	// 按宽度 tmp_w 等比缩放
	public Bitmap PicdecodeFile_3(String tmp_path, int tmp_w) {
		Bitmap tmp_bmp = PicdecodeFile_5(tmp_path, tmp_w, 0);
		if (tmp_bmp == null || tmp_w <= 0 || tmp_bmp.getWidth() == tmp_w)
			return tmp_bmp;
		int tmp_h = Math.max(1, tmp_bmp.getHeight() * tmp_w / tmp_bmp.getWidth());
		Bitmap tmp_new = Bitmap.createScaledBitmap(tmp_bmp, tmp_w, tmp_h, true);
		if (tmp_new != tmp_bmp)
			tmp_bmp.recycle();
		return tmp_new;
	}

	// 缩小图片，最长边为 tmp_size
	public Bitmap PicdecodeFile_4(Bitmap tmp_bmp, int tmp_size) {
		if (tmp_bmp == null || tmp_bmp.isRecycled())
			return null;
		int tmp_max = Math.max(tmp_bmp.getWidth(), tmp_bmp.getHeight());
		if (tmp_max <= tmp_size)
			return Bitmap.createBitmap(tmp_bmp);
		return Bitmap.createScaledBitmap(tmp_bmp, Math.max(1, tmp_bmp.getWidth() * tmp_size / tmp_max),
				Math.max(1, tmp_bmp.getHeight() * tmp_size / tmp_max), true);
	}

	// 把页面画成图片（未排版时按 tmp_w×tmp_h 排版）
	public Bitmap convertViewToBitmap(View tmp_view, int tmp_w, int tmp_h) {
		if (tmp_view.getWidth() == 0 || tmp_view.getHeight() == 0) {
			tmp_view.measure(View.MeasureSpec.makeMeasureSpec(tmp_w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(tmp_h, View.MeasureSpec.EXACTLY));
			tmp_view.layout(0, 0, tmp_w, tmp_h);
		}
		Bitmap tmp_bmp = Bitmap.createBitmap(Math.max(1, tmp_view.getWidth()), Math.max(1, tmp_view.getHeight()),
				Bitmap.Config.RGB_565);
		tmp_view.draw(new Canvas(tmp_bmp));
		return tmp_bmp;
	}

	// 把已保存的图片文件本身加入系统图库
	public void insertgalleryfile(String tmp_path, String tmp_name) {
		ContentValues tmp_values = new ContentValues();
		tmp_values.put(MediaStore.Images.Media.DATA, tmp_path);
		tmp_values.put(MediaStore.Images.Media.DISPLAY_NAME, tmp_name);
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, tmp_values);
	}

	// 保存图片（.png 存 PNG，否则 JPEG），返回文件路径，失败返回 ""
	public String Bitmaptofile(Bitmap tmp_bmp, String tmp_path, int tmp_quality) {
		if (tmp_bmp == null || tmp_bmp.isRecycled())
			return "";
		try {
			File tmp_file = new File(tmp_path);
			if (tmp_file.getParentFile() != null)
				tmp_file.getParentFile().mkdirs();
			FileOutputStream tmp_out = new FileOutputStream(tmp_file);
			tmp_bmp.compress(tmp_path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, tmp_quality, tmp_out);
			tmp_out.flush();
			tmp_out.close();
			return tmp_file.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	// tmp_fs 0：JPEG（微信缩略图限 32K，超出时降低质量），1：PNG
	public byte[] bmpToByteArray(Bitmap tmp_bmp, boolean tmp_recycle, int tmp_fs, int tmp_quality) {
		ByteArrayOutputStream tmp_out = new ByteArrayOutputStream();
		if (tmp_fs == 1) {
			tmp_bmp.compress(Bitmap.CompressFormat.PNG, 100, tmp_out);
		} else {
			int tmp_q = tmp_quality;
			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, tmp_q, tmp_out);
			while (tmp_out.size() > 32 * 1024 && tmp_q > 10) {
				tmp_q -= 10;
				tmp_out.reset();
				tmp_bmp.compress(Bitmap.CompressFormat.JPEG, tmp_q, tmp_out);
			}
		}
		if (tmp_recycle)
			tmp_bmp.recycle();
		return tmp_out.toByteArray();
	}

	// 把网上图片下载到 PIC_TEMP_PATH，返回本地路径；本地路径原样返回
	public String getImageURI(String tmp_url) throws Exception {
		if (tmp_url == null || tmp_url.length() == 0)
			throw new Exception("no picture");
		if (!tmp_url.toLowerCase().startsWith("http")) {
			if (new File(tmp_url).exists())
				return tmp_url;
			throw new Exception("no picture: " + tmp_url);
		}
		String tmp_ext = ".jpg";
		String tmp_name = tmp_url.substring(tmp_url.lastIndexOf('/') + 1).toLowerCase();
		if (tmp_name.indexOf('?') >= 0)
			tmp_name = tmp_name.substring(0, tmp_name.indexOf('?'));
		if (tmp_name.endsWith(".png") || tmp_name.endsWith(".gif") || tmp_name.endsWith(".jpeg"))
			tmp_ext = tmp_name.substring(tmp_name.lastIndexOf('.'));
		String tmp_dir = gethasSdcard() ? PIC_TEMP_PATH : PIC_TEMP_PATH_MOB;
		File tmp_file = new File(tmp_dir + MD5.lowMD5(tmp_url) + tmp_ext);
		if (tmp_file.exists() && tmp_file.length() > 0)
			return tmp_file.getAbsolutePath();
		downfile(tmp_url, tmp_file);
		return tmp_file.getAbsolutePath();
	}

	private void downfile(String tmp_url, File tmp_file) throws Exception {
		HttpURLConnection tmp_conn = (HttpURLConnection) new URL(tmp_url).openConnection();
		File tmp_part = new File(tmp_file.getAbsolutePath() + ".tmp");
		try {
			tmp_conn.setConnectTimeout(10000);
			tmp_conn.setReadTimeout(20000);
			if (tmp_conn.getResponseCode() != 200)
				throw new Exception("http " + tmp_conn.getResponseCode());
			tmp_file.getParentFile().mkdirs();
			copytofile(tmp_conn.getInputStream(), tmp_part);
		} finally {
			tmp_conn.disconnect();
		}
		if (!tmp_part.renameTo(tmp_file))
			throw new Exception("cannot save " + tmp_file);
	}

	public String getRealFilePath(Uri tmp_uri) {
		if (tmp_uri == null)
			return "";
		String tmp_scheme = tmp_uri.getScheme();
		if (tmp_scheme == null || tmp_scheme.equals("file"))
			return tmp_uri.getPath();
		String tmp_path = "";
		Cursor tmp_cursor = getContentResolver().query(tmp_uri, new String[] { MediaStore.Images.ImageColumns.DATA },
				null, null, null);
		if (tmp_cursor != null) {
			if (tmp_cursor.moveToFirst() && !tmp_cursor.isNull(0))
				tmp_path = tmp_cursor.getString(0);
			tmp_cursor.close();
		}
		return tmp_path;
	}

	public boolean gethasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& !PIC_TEMP_PATH.equals(PIC_TEMP_PATH_MOB);
	}

	// 长按网页图片保存到相册
	public void SaveWebViewImage() {
		final String tmp_url = c_cur_web_imgurl;
		new Thread(new Runnable() {
			public void run() {
				try {
					String tmp_loc = getImageURI(tmp_url);
					File tmp_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					String tmp_save = tmp_loc;
					if (tmp_dir != null && (tmp_dir.exists() || tmp_dir.mkdirs())) {
						File tmp_file = new File(tmp_dir, c_pub_cur_user + "_" + System.currentTimeMillis()
								+ tmp_loc.substring(tmp_loc.lastIndexOf('.')));
						copytofile(new FileInputStream(tmp_loc), tmp_file);
						tmp_save = tmp_file.getAbsolutePath();
					}
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(tmp_save))));
					showpubToast("图片已保存：" + tmp_save);
				} catch (Exception e) {
					showpubToast("图片保存失败！");
				}
			}
		}).start();
	}

	// 把输入流的全部内容写入输出流，不关闭两者
	private static void copystream(InputStream tmp_in, OutputStream tmp_out) throws IOException {
		byte[] tmp_buf = new byte[8192];
		int tmp_len;
		while ((tmp_len = tmp_in.read(tmp_buf)) != -1)
			tmp_out.write(tmp_buf, 0, tmp_len);
	}

	// 把输入流写入文件，关闭两者
	private static void copytofile(InputStream tmp_in, File tmp_to) throws IOException {
		try {
			OutputStream tmp_out = new FileOutputStream(tmp_to);
			try {
				copystream(tmp_in, tmp_out);
			} finally {
				tmp_out.close();
			}
		} finally {
			tmp_in.close();
		}
	}

	//------通讯录------
	// 在手机通讯录中加入联系人（组 tmp_groupid，空时为 app_groupId）
	public boolean insertmobtxl(String tmp_name, String tmp_mob, String tmp_pic, String tmp_comp, String tmp_job,
			String tmp_email, String tmp_groupid) {
		if (tmp_mob == null || tmp_mob.length() == 0)
			return false;
		try {
			ArrayList<ContentProviderOperation> tmp_ops = new ArrayList<ContentProviderOperation>();
			tmp_ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
					.withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
			tmp_ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
					.withValue(StructuredName.DISPLAY_NAME, tmp_name == null || tmp_name.length() == 0 ? tmp_mob : tmp_name)
					.build());
			tmp_ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, tmp_mob)
					.withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
			if ((tmp_comp != null && tmp_comp.length() > 0) || (tmp_job != null && tmp_job.length() > 0)) {
				tmp_ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
						.withValue(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE).withValue(Organization.COMPANY, nz(tmp_comp))
						.withValue(Organization.TITLE, nz(tmp_job)).build());
			}
			if (tmp_email != null && tmp_email.length() > 0) {
				tmp_ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
						.withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, tmp_email)
						.withValue(Email.TYPE, Email.TYPE_WORK).build());
			}
			int tmp_group = isNum(tmp_groupid) ? Integer.parseInt(tmp_groupid) : app_groupId;
			if (tmp_group > 0) {
				tmp_ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
						.withValue(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE)
						.withValue(GroupMembership.GROUP_ROW_ID, tmp_group).build());
			}
			if (tmp_pic != null && tmp_pic.length() > 1) {
				try {
					Bitmap tmp_bmp = PicdecodeFile_2(getImageURI(tmp_pic), 96, 96);
					if (tmp_bmp != null) {
						tmp_ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
								.withValueBackReference(Data.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
								.withValue(Photo.PHOTO, bmpToByteArray(tmp_bmp, true, 0, 90)).build());
					}
				} catch (Exception e) {
				}
			}
			getContentResolver().applyBatch(ContactsContract.AUTHORITY, tmp_ops);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	//------APK更新------
	// 提示更新，确定后下载到 PIC_TEMP_PATH+down_file，完成后广播 c_send_sort=2 安装；tmp_mode 3 为强制更新
	public void apk_updatedown(Context tmp_context, final String tmp_text, String tmp_mode) {
		AlertDialog.Builder tmp_builder = new AlertDialog.Builder(tmp_context).setTitle(R.string.hint_title)
				.setMessage(tmp_text).setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showpubToast("正在下载新版本，请稍等...");
						new Thread(new Runnable() {
							public void run() {
								try {
									downfile(c_pub_webdomain_m + updatehttp + down_file, new File(PIC_TEMP_PATH + down_file));
									Intent tmp_intent = new Intent("android.intent.action.auyoubaikedown");
									tmp_intent.setPackage(getPackageName());
									tmp_intent.putExtra("c_send_sort", "2");
									tmp_intent.putExtra("c_send_text", tmp_text);
									sendBroadcast(tmp_intent);
								} catch (Exception e) {
									showpubToast("新版本下载失败！");
								}
							}
						}).start();
					}
				});
		if (tmp_mode.equalsIgnoreCase("3")) {
			tmp_builder.setCancelable(false);
		} else {
			tmp_builder.setNegativeButton(R.string.quxiao_btn, null);
		}
		tmp_builder.show();
	}

	//------服务器读取（协议见 PROTOCOL.md A）------
	private String nz(String tmp_s) {
		return tmp_s == null ? "" : tmp_s;
	}

	private String readdomain(String tmp_domain) {
		return tmp_domain.length() > 0 ? tmp_domain : c_pub_webdomain_m;
	}

	private Map<String, String> newmap(String tmp_lb) {
		Map<String, String> tmp_map = new LinkedHashMap<String, String>();
		tmp_map.put("c_lb", tmp_lb);
		tmp_map.put("c_ac", MD5.lowMD5("ixvevio_pubdata_" + GetNowDate(1)));
		tmp_map.put("c_acdate", GetNowDate(1));
		return tmp_map;
	}

	// pubfunc 读数据需要当前线程有 Looper
	private String postdata(String tmp_url, Map<String, String> tmp_map) {
		if (Looper.myLooper() == null)
			Looper.prepare();
		return pubfunc.sendPostRequest(tmp_url, tmp_map, "utf-8", 6);
	}

	private String getdata(String tmp_url) {
		if (Looper.myLooper() == null)
			Looper.prepare();
		return pubfunc.getContent(tmp_url, "utf-8", 6);
	}

	private Element readxmlroot(String tmp_xml) {
		if (tmp_xml == null || tmp_xml.length() == 0 || tmp_xml.equalsIgnoreCase("http_error_400"))
			return null;
		try {
			DocumentBuilderFactory tmp_dbf = DocumentBuilderFactory.newInstance();
			try {
				tmp_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception ef) {
			}
			tmp_dbf.setExpandEntityReferences(false);
			return tmp_dbf.newDocumentBuilder().parse(new ByteArrayInputStream(tmp_xml.getBytes("UTF-8")))
					.getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	// 子元素文字，没有该元素时返回 null
	private String readxmltext(Element tmp_el, String tmp_tag) {
		NodeList tmp_list = tmp_el.getElementsByTagName(tmp_tag);
		if (tmp_list.getLength() == 0)
			return null;
		return tmp_list.item(0).getTextContent().trim();
	}

	private boolean readxmlok(Element tmp_root) {
		return tmp_root != null && "0".equals(readxmltext(tmp_root, "error"));
	}

	// 按字段名填写（元素名即字段名），int 字段须为数字
	private void readxmltofields(Element tmp_root, String[] tmp_names) {
		for (String tmp_name : tmp_names) {
			String tmp_val = readxmltext(tmp_root, tmp_name);
			if (tmp_val == null)
				continue;
			try {
				Field tmp_field = pubapplication.class.getField(tmp_name);
				if (tmp_field.getType() == int.class) {
					if (isNum(tmp_val))
						tmp_field.setInt(this, (int) Float.parseFloat(tmp_val));
				} else {
					tmp_field.set(this, tmp_val);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 读列表（文章17、活动19、报名20、积分21、任务24、红包29、名片30、现金记录32、项目34）。
	 * tmp_try 为 1 时改用主网域，tmp_rnd 为重试标记。失败返回 ""。
	 */
	public String readwebbaikedata(String tmp_lb, String tmp_sort, String tmp_uid, String tmp_s1, String tmp_s2,
			String tmp_s3, String tmp_my, String tmp_key, String tmp_num, String tmp_page, int tmp_try, String tmp_rnd) {
		String tmp_domain = c_cur_user_domain;
		if (tmp_lb.equals("17"))
			tmp_domain = c_cur_wzshow_domain;
		else if (tmp_lb.equals("19") || tmp_lb.equals("20") || tmp_lb.equals("24") || tmp_lb.equals("34"))
			tmp_domain = c_cur_hdshow_domain;
		if (tmp_try == 1)
			tmp_domain = c_pub_webdomain_m;
		Map<String, String> tmp_map = newmap(tmp_lb);
		tmp_map.put("c_sort", nz(tmp_sort));
		tmp_map.put("c_uid", nz(tmp_uid));
		tmp_map.put("c_s1", nz(tmp_s1));
		tmp_map.put("c_s2", nz(tmp_s2));
		tmp_map.put("c_s3", nz(tmp_s3));
		tmp_map.put("c_my", nz(tmp_my));
		tmp_map.put("c_key", nz(tmp_key));
		tmp_map.put("i_num", nz(tmp_num));
		tmp_map.put("page", nz(tmp_page));
		if (nz(tmp_rnd).length() > 0)
			tmp_map.put("rnd", tmp_rnd);
		String tmp_xml = postdata(readdomain(tmp_domain) + c_read_pubxml_url, tmp_map);
		return readxmlok(readxmlroot(tmp_xml)) ? tmp_xml : "";
	}

	/**
	 * 取出列表各项（按 tmp_names 顺序的值），跳过编号为空的项并计入 c_tmp_listitem_nonum；
	 * 少于 tmp_num 项为最后一页（c_pub_tmp_boolean）。
	 */
	private List<String[]> readxmlitems(String tmp_xml, String tmp_num, String[] tmp_names) {
		List<String[]> tmp_items = new ArrayList<String[]>();
		Element tmp_root = readxmlroot(tmp_xml);
		int tmp_count = 0;
		if (readxmlok(tmp_root)) {
			NodeList tmp_list = tmp_root.getChildNodes();
			for (int i = 0; i < tmp_list.getLength(); i++) {
				Node tmp_node = tmp_list.item(i);
				if (tmp_node.getNodeType() != Node.ELEMENT_NODE || !tmp_node.getNodeName().equals("item"))
					continue;
				tmp_count++;
				String[] tmp_vals = new String[tmp_names.length];
				for (int j = 0; j < tmp_names.length; j++)
					tmp_vals[j] = nz(readxmltext((Element) tmp_node, tmp_names[j]));
				if (tmp_vals[0].length() == 0) {
					c_tmp_listitem_nonum++;
					continue;
				}
				tmp_items.add(tmp_vals);
			}
		}
		int tmp_page = isNum(tmp_num) ? Integer.parseInt(tmp_num) : 20;
		c_pub_tmp_boolean = tmp_count < tmp_page;
		return tmp_items;
	}

	private String toint(String tmp_s) {
		return tmp_s.matches("-?[0-9]+") ? tmp_s : "0";
	}

	// 文章列表
	public void webbaikedatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		for (String[] v : readxmlitems(tmp_xml, tmp_num, new String[] { "c_id", "c_lb", "c_userno", "c_username",
				"c_userpic", "c_usersex", "c_title", "c_pic", "c_date", "c_count", "c_tj", "c_desc", "c_ms", "c_kyjf",
				"c_yyjf", "c_areano", "c_areaname", "c_fx" })) {
			adapter.addBaiKeListView(1, toint(v[1]), v[0], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10],
					toint(v[11]), toint(v[12]), v[13], v[14], v[15], v[16], v[17], tmp_lm);
		}
	}

	// 活动列表
	public void webhuodongdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		for (String[] v : readxmlitems(tmp_xml, tmp_num, new String[] { "c_id", "c_lb", "c_userno", "c_username",
				"c_userpic", "c_usersex", "c_title", "c_pic", "c_date", "c_sdate", "c_edate", "db_fs", "c_count",
				"c_desc", "c_tj", "c_ms", "c_kyjf", "c_yyjf" })) {
			adapter.addHuoDongListView(2, v[1], v[0], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11],
					v[12], toint(v[13]), v[14], toint(v[15]), v[16], v[17], tmp_lm);
		}
	}

	// 活动报名列表，没有记录时返回 true
	public boolean webhuodongbmdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		List<String[]> tmp_items = readxmlitems(tmp_xml, tmp_num, new String[] { "c_id", "c_userno", "c_title",
				"c_sex", "c_mail", "c_qq", "c_tel", "c_num", "c_date", "c_pflag", "c_pprice" });
		for (String[] v : tmp_items) {
			adapter.addHuoDongBMListView(3, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]);
		}
		return tmp_items.size() == 0;
	}

	// 任务列表
	public void webrenwudatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		for (String[] v : readxmlitems(tmp_xml, tmp_num, new String[] { "c_id", "c_lb", "c_userno", "c_username",
				"c_userpic", "c_usersex", "c_title", "c_pic", "c_date", "c_edate", "db_monery", "db_price", "c_count",
				"c_sumnum", "c_flag", "c_audit", "c_shsm", "c_http", "c_wxid" })) {
			adapter.addRenWuListView(5, v[1], v[0], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11],
					v[12], v[13], v[14], v[15], v[16], v[17], v[18], tmp_lm);
		}
	}

	// 名片列表
	public void webmplistdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		for (String[] v : readxmlitems(tmp_xml, tmp_num, new String[] { "db_uid", "db_username", "db_userpic",
				"db_job", "db_compname", "db_mob", "db_date", "db_count", "db_grade", "db_hbflag" })) {
			adapter.addMPListListView(9, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], tmp_lm);
		}
	}

	// 项目列表
	public void webxmlistdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		for (String[] v : readxmlitems(tmp_xml, tmp_num, new String[] { "db_id", "db_uid", "db_username",
				"db_userpic", "db_title", "db_xmpic", "db_monery", "db_date", "db_count", "db_audit", "db_tjflag",
				"db_zfflag", "db_dcyj", "db_type" })) {
			adapter.addXMListListView(10, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11],
					v[12], toint(v[13]), tmp_lm);
		}
	}

	// 积分记录
	public void webfengbmdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		for (String[] v : readxmlitems(tmp_xml, tmp_num, new String[] { "c_id", "c_title", "c_userno", "c_type",
				"c_feng", "c_date", "c_ip", "c_ms" })) {
			adapter.addFengListView(4, v[0], v[1], v[2], v[3], v[4], v[5], v[6], toint(v[7]), tmp_lm);
		}
	}

	// 朋友圈红包记录
	public void webpyqhbdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		for (String[] v : readxmlitems(tmp_xml, tmp_num, new String[] { "c_id", "c_userno", "c_title", "c_wfprice",
				"c_yfprice", "c_yfnum", "c_date", "c_flag" })) {
			adapter.addpyqhbListView(8, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], tmp_lm);
		}
	}

	// 现金记录（readwebbaikedata "32"），没有记录时返回 true
	public boolean webxjlsdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		List<String[]> tmp_items = readxmlitems(tmp_xml, tmp_num, new String[] { "c_id", "c_type", "c_userno",
				"c_text", "c_price", "c_date" });
		for (String[] v : tmp_items) {
			adapter.addXJLSListView(7, v[1], v[0], v[2], v[3], v[4], v[5]);
		}
		return tmp_items.size() == 0;
	}

	/**
	 * 会员数据：18 余额与广告数据（写入字段），23 名片，31 已开通服务（原样返回给页面解析）。失败返回 ""。
	 */
	public String readwebuseraddata(String tmp_lb, String tmp_user) {
		Map<String, String> tmp_map = newmap(tmp_lb);
		tmp_map.put("c_uid", nz(tmp_user));
		String tmp_xml = postdata(readdomain(c_cur_user_domain) + c_read_pubxml_url, tmp_map);
		Element tmp_root = readxmlroot(tmp_xml);
		if (tmp_root == null)
			return "";
		if (tmp_lb.equals("18")) {
			if (!readxmlok(tmp_root))
				return "";
			readxmltofields(tmp_root, c_useradfields);
			if (c_pub_userad_sort.equals("0"))
				c_pub_userad_sort = "";
			c_cur_useradset = 1;
		}
		return tmp_xml;
	}

	// 加粉设置（28），由 readuserzwtjdatatoxml 解析
	public String readwebuserzwtjata(String tmp_lb, String tmp_user) {
		Map<String, String> tmp_map = newmap(tmp_lb);
		tmp_map.put("c_uid", nz(tmp_user));
		String tmp_xml = postdata(readdomain(c_cur_user_domain) + c_read_pubxml_url, tmp_map);
		return readxmlok(readxmlroot(tmp_xml)) ? tmp_xml : "";
	}

	public boolean readuserzwtjdatatoxml(String tmp_xml) {
		Element tmp_root = readxmlroot(tmp_xml);
		if (!readxmlok(tmp_root))
			return false;
		String[] tmp_names = { "c_tmp_jfval_flag", "c_tmp_jfval_grpic", "c_tmp_jfval_qunpic", "c_tmp_jfval_text",
				"c_tmp_jfval_mob", "c_tmp_jfval_glat", "c_tmp_jfval_glng", "c_tmp_jfval_classno", "c_tmp_jfval_classname" };
		readxmltofields(tmp_root, tmp_names);
		if (!c_tmp_jfval_flag.matches("[0-9]+"))
			c_tmp_jfval_flag = "0";
		if (c_tmp_jfval_grpic.equals("0")) c_tmp_jfval_grpic = "";
		if (c_tmp_jfval_qunpic.equals("0")) c_tmp_jfval_qunpic = "";
		if (c_tmp_jfval_text.equals("0")) c_tmp_jfval_text = "";
		if (c_tmp_jfval_mob.equals("0")) c_tmp_jfval_mob = "";
		if (c_tmp_jfval_glat.equals("0")) c_tmp_jfval_glat = "";
		if (c_tmp_jfval_glng.equals("0")) c_tmp_jfval_glng = "";
		if (c_tmp_jfval_classno.equals("0")) c_tmp_jfval_classno = "";
		if (c_tmp_jfval_classname.equals("0")) c_tmp_jfval_classname = "";
		return true;
	}

	// 系统设置（40）
	public String readwebauyousetdata() {
		Map<String, String> tmp_map = newmap("40");
		tmp_map.put("c_app", "a" + getString(R.string.name_lm));
		tmp_map.put("c_ver", getString(R.string.version));
		String tmp_xml = postdata(c_pub_webdomain_m + c_read_pubxml_url, tmp_map);
		return readxmlok(readxmlroot(tmp_xml)) ? tmp_xml : "";
	}

	/**
	 * 解析系统设置：出错返回 "@error@"；有新版本返回更新说明，否则 ""
	 */
	public String readwebauyousetdatatoxml(String tmp_xml) {
		Element tmp_root = readxmlroot(tmp_xml);
		if (!readxmlok(tmp_root))
			return "@error@";
		readxmltofields(tmp_root, c_setfields);
		String tmp_ver = readxmltext(tmp_root, "c_app_version");
		if (tmp_ver != null && compareversion(tmp_ver, getString(R.string.version)) > 0) {
			String tmp_text = nz(readxmltext(tmp_root, "c_app_text"));
			return tmp_text.length() > 0 ? tmp_text : "发现新版本 " + tmp_ver;
		}
		return "";
	}

	private int compareversion(String tmp_a, String tmp_b) {
		String[] tmp_pa = tmp_a.replaceAll("[^0-9.]", "").split("\\.");
		String[] tmp_pb = tmp_b.replaceAll("[^0-9.]", "").split("\\.");
		for (int i = 0; i < Math.max(tmp_pa.length, tmp_pb.length); i++) {
			int tmp_x = i < tmp_pa.length && tmp_pa[i].length() > 0 ? Integer.parseInt(tmp_pa[i]) : 0;
			int tmp_y = i < tmp_pb.length && tmp_pb[i].length() > 0 ? Integer.parseInt(tmp_pb[i]) : 0;
			if (tmp_x != tmp_y)
				return tmp_x > tmp_y ? 1 : -1;
		}
		return 0;
	}

	// 检测服务器，可用时设为当前网站地址
	public void readpingwebserver() {
		final String tmp_base = c_pub_webdomain_m;
		new Thread(new Runnable() {
			public void run() {
				String tmp_return = getdata(tmp_base + c_read_pubxml_url + "?c_lb=41");
				if (tmp_return.trim().equals("1") && tmp_base.equals(c_pub_webdomain_m))
					c_pub_cur_webmain_m = tmp_base;
			}
		}).start();
	}

	// 任务模板（42）
	public String readwebrwmbdata() {
		String tmp_xml = postdata(readdomain(c_cur_hdshow_domain) + c_read_pubxml_url, newmap("42"));
		return readxmlroot(tmp_xml) == null ? "" : tmp_xml;
	}

	// 帐号检测：0 可以注册，1 网络错误，2 已存在
	public int checkuserid(String tmp_lb, String tmp_sort, String tmp_user, String tmp_pass) {
		String tmp_xml = getdata(readdomain(c_cur_user_domain) + c_read_pubxml_url + "?c_lb=" + tmp_lb + "&c_sort="
				+ tmp_sort + "&c_uid=" + Uri.encode(tmp_user) + "&c_pass=" + MD5.lowMD5(tmp_pass) + "&c_ac="
				+ MD5.lowMD5("ixvevio_pubdata_" + GetNowDate(1)) + "&c_acdate=" + GetNowDate(1));
		if (tmp_xml.equalsIgnoreCase("http_error_400"))
			return 1;
		return readxmlok(readxmlroot(tmp_xml)) ? 0 : 2;
	}

	// 昵称检测：true 可用
	public boolean readcheckusername(String tmp_lb, String tmp_user, String tmp_sort, String tmp_name) {
		Map<String, String> tmp_map = newmap(tmp_lb);
		tmp_map.put("c_sort", tmp_sort);
		tmp_map.put("c_uid", nz(tmp_user));
		tmp_map.put("c_name", nz(tmp_name));
		return readxmlok(readxmlroot(postdata(readdomain(c_cur_user_domain) + c_read_pubxml_url, tmp_map)));
	}

	/**
	 * 注册：0 成功（并登录），1 网络错误，2 帐号已存在，3 前期注册未生成
	 */
	public int userregdata(String tmp_user, String tmp_pass, String tmp_name, String tmp_email, String tmp_tjuser,
			String tmp_area, String tmp_areaname, String tmp_sex, String tmp_pic, String tmp_desc, String tmp_unionid,
			String tmp_mob) {
		Map<String, String> tmp_map = newmap("1");
		tmp_map.put("c_uid", nz(tmp_user).toLowerCase());
		tmp_map.put("c_pass", MD5.lowMD5(nz(tmp_pass)));
		tmp_map.put("c_name", nz(tmp_name));
		tmp_map.put("c_email", nz(tmp_email));
		tmp_map.put("c_tjuser", nz(tmp_tjuser));
		tmp_map.put("c_areano", nz(tmp_area));
		tmp_map.put("c_areaname", nz(tmp_areaname));
		tmp_map.put("c_sex", nz(tmp_sex));
		tmp_map.put("c_userpic", nz(tmp_pic));
		tmp_map.put("c_describ", nz(tmp_desc));
		tmp_map.put("c_unionid", nz(tmp_unionid));
		tmp_map.put("c_mob", nz(tmp_mob));
		String tmp_xml = postdata(readdomain(c_cur_user_domain) + c_save_pubdata_m_url, tmp_map);
		Element tmp_root = readxmlroot(tmp_xml);
		if (tmp_root == null)
			return 1;
		String tmp_error = nz(readxmltext(tmp_root, "error"));
		if (!tmp_error.equals("0"))
			return isNum(tmp_error) ? Integer.parseInt(tmp_error) : 2;
		readloginxml(tmp_root, nz(tmp_user).toLowerCase(), nz(tmp_pass));
		return 0;
	}

	private String readloginvalue(Element tmp_root, String tmp_tag) {
		String tmp_val = nz(readxmltext(tmp_root, tmp_tag));
		return tmp_val.equals("0") ? "" : tmp_val;
	}

	// 由登录数据设置当前会员并保存
	private void readloginxml(Element tmp_root, String tmp_user, String tmp_pass) {
		String tmp_wxid = "";
		String tmp_yahoo = readloginvalue(tmp_root, "c_yahoo");
		if (tmp_yahoo.indexOf("1:") >= 0) {
			tmp_wxid = tmp_yahoo.substring(tmp_yahoo.indexOf("1:") + 2);
			if (tmp_wxid.indexOf(";") >= 0)
				tmp_wxid = tmp_wxid.substring(0, tmp_wxid.indexOf(";"));
		}
		c_pub_cur_user = tmp_user;
		c_pub_cur_name = readloginvalue(tmp_root, "name");
		c_pub_cur_pic = readloginvalue(tmp_root, "userpic");
		if (c_pub_cur_pic.length() <= 1)
			c_pub_cur_pic = "";
		c_pub_cur_locpic = "";
		try {
			if (c_pub_cur_pic.length() > 0)
				c_pub_cur_locpic = getImageURI(c_pub_cur_pic);
		} catch (Exception e) {
		}
		c_pub_cur_sex = nz(readxmltext(tmp_root, "usersex"));
		c_pub_cur_age = nz(readxmltext(tmp_root, "userage"));
		c_pub_cur_area = readloginvalue(tmp_root, "areano");
		c_pub_cur_areaname = readloginvalue(tmp_root, "areaname");
		c_pub_cur_walkkm = nz(readxmltext(tmp_root, "userkm"));
		c_pub_cur_rsgy = readloginvalue(tmp_root, "rsgy");
		c_pub_cur_mob = readloginvalue(tmp_root, "c_mob");
		c_pub_cur_email = readloginvalue(tmp_root, "email");
		c_pub_cur_wxid = tmp_wxid;
		c_pub_cur_qqid = readloginvalue(tmp_root, "c_qq");
		c_pub_cur_compname = readloginvalue(tmp_root, "c_compname");
		c_pub_cur_address = readloginvalue(tmp_root, "c_add");
		c_pub_cur_xueli = readloginvalue(tmp_root, "c_xueli");
		c_pub_cur_job = readloginvalue(tmp_root, "c_job");
		c_pub_cur_like = readloginvalue(tmp_root, "c_like");
		c_pub_cur_desc = readloginvalue(tmp_root, "c_describ");
		c_pub_cur_http = readloginvalue(tmp_root, "c_chinhttp");
		c_pub_cur_wymb = nz(readxmltext(tmp_root, "userwymb"));
		c_pub_cur_wymbpic = c_pub_webdomain_m + "/img/blog/top_" + c_pub_cur_wymb + ".jpg";
		try {
			c_pub_cur_wymbpic = getImageURI(c_pub_cur_wymbpic);
		} catch (Exception e) {
		}
		c_pub_cur_wxopenid = readloginvalue(tmp_root, "c_openid");
		c_pub_cur_wxunionid = readloginvalue(tmp_root, "c_unionid");
		c_pub_cur_uservip = nz(readxmltext(tmp_root, "c_vip"));
		c_cur_useradset = 0;
		c_cur_baike_add = 0;
		c_pub_cur_readuserdata = 1;
		UpdateSQLUser(tmp_user, c_pub_cur_mob, "", c_pub_cur_name, tmp_pass, c_pub_cur_pic, c_pub_cur_locpic,
				c_pub_cur_sex, c_pub_cur_age, c_pub_cur_area, c_pub_cur_areaname, c_pub_cur_email, c_pub_cur_rsgy,
				c_pub_cur_walkkm, 1, 1, "", "", "", "", c_pub_cur_xueli, c_pub_cur_job, c_pub_cur_wxid, c_pub_cur_qqid,
				c_pub_cur_like, c_pub_cur_desc, c_pub_cur_http, c_pub_cur_wymb, c_pub_cur_wymbpic, c_pub_cur_compname,
				c_pub_cur_address, "", c_pub_cur_wxopenid, c_pub_cur_wxunionid, c_pub_cur_uservip);
	}

	// 关注收藏：tmp_w 2 名片收藏，1 关注
	public boolean webusermpscdata(String tmp_w, String tmp_user, String tmp_name, String tmp_sex, String tmp_pic) {
		Map<String, String> tmp_map = newmap("25");
		tmp_map.put("c_w", nz(tmp_w));
		tmp_map.put("c_uid", c_pub_cur_user);
		tmp_map.put("c_fuid", nz(tmp_user));
		tmp_map.put("c_fname", nz(tmp_name));
		tmp_map.put("c_fsex", nz(tmp_sex));
		tmp_map.put("c_fpic", nz(tmp_pic));
		return postdata(readdomain(c_cur_user_domain) + c_save_pubdata_m_url, tmp_map).trim().equals("1");
	}

	// 微信分享成功后记录（本地次数与服务器奖励）
	public void savebaikeshare() {
		if (c_pub_cur_user.length() == 0)
			return;
		final String tmp_user = c_pub_cur_user;
		final String tmp_id = c_cur_baike_wzid;
		final String tmp_sort = c_cur_baike_sharesort;
		final int tmp_lb = c_cur_baike_sherelb;
		final int tmp_ms = c_cur_baike_sharems;
		if (tmp_id.length() > 0) {
			SQLiteDatabase tmp_db = pub_mOpenHelper.getWritableDatabase();
			String[] tmp_where = { tmp_sort, tmp_user, tmp_id };
			Cursor tmp_cursor = tmp_db.rawQuery("SELECT autoid FROM wyx_share where clb=? and cUid=? and cLinkID=?",
					tmp_where);
			boolean tmp_has = tmp_cursor.moveToFirst();
			tmp_cursor.close();
			if (tmp_has) {
				tmp_db.execSQL("UPDATE wyx_share SET iWXHY=iWXHY+?,iWXPYQ=iWXPYQ+? where clb=? and cUid=? and cLinkID=?",
						new Object[] { tmp_lb == 1 ? 1 : 0, tmp_lb == 2 ? 1 : 0, tmp_sort, tmp_user, tmp_id });
			} else {
				ContentValues tmp_values = new ContentValues();
				tmp_values.put("clb", tmp_sort);
				tmp_values.put("cUid", tmp_user);
				tmp_values.put("cLinkID", tmp_id);
				tmp_values.put("iWXHY", tmp_lb == 1 ? 1 : 0);
				tmp_values.put("iWXPYQ", tmp_lb == 2 ? 1 : 0);
				tmp_values.put("iWB", 0);
				tmp_values.put("iQQ", 0);
				tmp_db.insert("wyx_share", null, tmp_values);
			}
		}
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> tmp_map = newmap("26");
				tmp_map.put("c_uid", tmp_user);
				tmp_map.put("c_id", tmp_id);
				tmp_map.put("c_sort", tmp_sort);
				tmp_map.put("c_fs", String.valueOf(tmp_lb));
				tmp_map.put("c_ms", String.valueOf(tmp_ms));
				Element tmp_root = readxmlroot(postdata(readdomain(c_cur_user_domain) + c_save_pubdata_m_url, tmp_map));
				if (readxmlok(tmp_root))
					readxmltofields(tmp_root, new String[] { "c_pub_wzhb_czfeng", "c_pub_wzhb_czprice" });
			}
		}).start();
	}

	// 上传图片到图片服务器，返回图片地址，失败返回 ""。tmp_mode 2 用 tmp_bmp（为空时用 tmp_path），tmp_zip 1 压缩成 JPEG
	public String uploadPicFile_b(String tmp_user, String tmp_s2, int tmp_mode, Bitmap tmp_bmp, String tmp_path,
			String tmp_s6, String tmp_no, int tmp_w, int tmp_h, int tmp_quality, int tmp_zip, int tmp_kind,
			String tmp_s13) {
		try {
			byte[] tmp_data;
			if (tmp_mode == 2 && tmp_bmp != null && !tmp_bmp.isRecycled()) {
				ByteArrayOutputStream tmp_out = new ByteArrayOutputStream();
				tmp_bmp.compress(Bitmap.CompressFormat.JPEG, tmp_quality, tmp_out);
				tmp_data = tmp_out.toByteArray();
			} else if (tmp_zip == 1) {
				Bitmap tmp_pic = PicdecodeFile_5(tmp_path, tmp_w, tmp_h);
				if (tmp_pic == null)
					return "";
				if (tmp_w > 0 && tmp_pic.getWidth() > tmp_w) {
					Bitmap tmp_new = PicdecodeFile_4(tmp_pic, Math.max(tmp_w, tmp_h));
					if (tmp_new != tmp_pic)
						tmp_pic.recycle();
					tmp_pic = tmp_new;
				}
				ByteArrayOutputStream tmp_out = new ByteArrayOutputStream();
				tmp_pic.compress(Bitmap.CompressFormat.JPEG, tmp_quality, tmp_out);
				tmp_pic.recycle();
				tmp_data = tmp_out.toByteArray();
			} else {
				ByteArrayOutputStream tmp_out = new ByteArrayOutputStream();
				InputStream tmp_in = new FileInputStream(tmp_path);
				try {
					copystream(tmp_in, tmp_out);
				} finally {
					tmp_in.close();
				}
				tmp_data = tmp_out.toByteArray();
			}
			String tmp_boundary = "----wyx" + System.currentTimeMillis();
			HttpURLConnection tmp_conn = (HttpURLConnection) new URL(readdomain(c_cur_picup_domain) + c_uppic_php)
					.openConnection();
			try {
				tmp_conn.setConnectTimeout(10000);
				tmp_conn.setReadTimeout(30000);
				tmp_conn.setDoOutput(true);
				tmp_conn.setRequestMethod("POST");
				tmp_conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + tmp_boundary);
				DataOutputStream tmp_out = new DataOutputStream(tmp_conn.getOutputStream());
				try {
					Map<String, String> tmp_map = newmap("");
					tmp_map.remove("c_lb");
					tmp_map.put("c_uid", nz(tmp_user));
					tmp_map.put("c_kind", String.valueOf(tmp_kind));
					tmp_map.put("c_no", nz(tmp_no));
					for (Map.Entry<String, String> tmp_entry : tmp_map.entrySet()) {
						tmp_out.write(("--" + tmp_boundary + "\r\nContent-Disposition: form-data; name=\"" + tmp_entry.getKey()
								+ "\"\r\n\r\n" + tmp_entry.getValue() + "\r\n").getBytes("UTF-8"));
					}
					tmp_out.write(("--" + tmp_boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
							+ nz(tmp_user) + "_" + System.currentTimeMillis() + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n")
							.getBytes("UTF-8"));
					tmp_out.write(tmp_data);
					tmp_out.write(("\r\n--" + tmp_boundary + "--\r\n").getBytes("UTF-8"));
					tmp_out.flush();
				} finally {
					tmp_out.close();
				}
				if (tmp_conn.getResponseCode() != 200)
					return "";
				InputStream tmp_in = tmp_conn.getInputStream();
				ByteArrayOutputStream tmp_reply = new ByteArrayOutputStream();
				try {
					byte[] tmp_buf = new byte[1024];
					int tmp_len;
					while ((tmp_len = tmp_in.read(tmp_buf)) != -1)
						tmp_reply.write(tmp_buf, 0, tmp_len);
				} finally {
					tmp_in.close();
				}
				String tmp_return = new String(tmp_reply.toByteArray(), "UTF-8").trim();
				return tmp_return.startsWith("http") ? tmp_return : "";
			} finally {
				tmp_conn.disconnect();
			}
		} catch (Exception e) {
			return "";
		}
	}

	// 注销当前会员
	public boolean userlogout() {
		final String tmp_user = c_pub_cur_user;
		if (tmp_user.length() > 0) {
			ContentValues tmp_values = new ContentValues();
			tmp_values.put("iShow", "0");
			pub_mOpenHelper.getWritableDatabase().update(SQLiteHelper.TB_NAME_USER, tmp_values, "cUid=?",
					new String[] { tmp_user });
			new Thread(new Runnable() {
				public void run() {
					Map<String, String> tmp_map = newmap("29");
					tmp_map.put("c_uid", tmp_user);
					postdata(readdomain(c_cur_user_domain) + c_save_pubdata_m_url, tmp_map);
				}
			}).start();
		}
		c_pub_cur_user = "";
		c_pub_cur_name = "";
		c_pub_cur_pic = "";
		c_tmp_login_openid = c_tmp_login_unionid = c_tmp_login_nickname = c_tmp_login_headimgurl = c_tmp_login_sex = "";
		c_pub_cur_locpic = "";
		c_pub_cur_sex = "";
		c_pub_cur_age = "";
		c_pub_cur_area = "";
		c_pub_cur_areaname = "";
		c_pub_cur_walkkm = "0";
		c_pub_cur_rsgy = "";
		c_pub_cur_mob = "";
		c_pub_cur_email = "";
		c_pub_cur_wxid = "";
		c_pub_cur_qqid = "";
		c_pub_cur_compname = "";
		c_pub_cur_address = "";
		c_pub_cur_xueli = "";
		c_pub_cur_job = "";
		c_pub_cur_like = "";
		c_pub_cur_desc = "";
		c_pub_cur_http = "";
		c_pub_cur_wymb = "";
		c_pub_cur_wymbpic = "";
		c_pub_cur_wxopenid = "";
		c_pub_cur_wxunionid = "";
		c_pub_cur_uservip = "0";
		c_pub_cur_xxtsflag = "0";
		c_pub_cur_ismp = "0";
		c_pub_cur_mpgrade = "0";
		c_pub_cur_isyh = "";
		c_pub_cur_readuserdata = 0;
		c_pub_userxj_count = "0";
		c_pub_userczxj_count = "0";
		c_pub_userjf_count = "0";
		c_pub_userwt_count = "0";
		c_pub_userwt_tgzt = "0";
		c_pub_user_zxfalg = "0";
		c_pub_userad_ktzt = "";
		c_pub_userad_sort = "";
		c_cur_useradset = 0;
		c_tmp_jfval_flag = "-1";
		return true;
	}

	//------本地数据库------
	/**
	 * 旧库补上后加的会员字段，并载入已登录会员（iShow='1'）
	 */
	public void checktablecolumn() {
		SQLiteDatabase tmp_db = pub_mOpenHelper.getWritableDatabase();
		Cursor tmp_cursor = tmp_db.rawQuery("SELECT * FROM " + SQLiteHelper.TB_NAME_USER + " LIMIT 0", null);
		String[] tmp_cols = { "cWymb", "cWymbpic", "cISMP", "cWXOpenID", "cWXUnionID", "cXXTSFlag", "cUserVIP" };
		for (String tmp_col : tmp_cols) {
			if (tmp_cursor.getColumnIndex(tmp_col) < 0)
				tmp_db.execSQL("ALTER TABLE " + SQLiteHelper.TB_NAME_USER + " ADD COLUMN " + tmp_col + " varchar");
		}
		tmp_cursor.close();
		if (c_pub_cur_user.length() > 0)
			return;
		tmp_cursor = tmp_db.rawQuery("SELECT * FROM " + SQLiteHelper.TB_NAME_USER + " where iShow=? LIMIT 1",
				new String[] { "1" });
		if (tmp_cursor.moveToFirst()) {
			c_pub_cur_user = readcol(tmp_cursor, "cUid");
			c_pub_cur_name = readcol(tmp_cursor, "cName");
			c_pub_cur_mob = readcol(tmp_cursor, "cMob");
			c_pub_cur_pic = readcol(tmp_cursor, "cUserPic");
			c_pub_cur_locpic = readcol(tmp_cursor, "cUserlocPic");
			c_pub_cur_sex = readcol(tmp_cursor, "cSex");
			c_pub_cur_age = readcol(tmp_cursor, "cAge");
			c_pub_cur_email = readcol(tmp_cursor, "cEMail");
			c_pub_cur_area = readcol(tmp_cursor, "cAreaNo");
			c_pub_cur_areaname = readcol(tmp_cursor, "cAreaName");
			c_pub_cur_compname = readcol(tmp_cursor, "cCompName");
			c_pub_cur_address = readcol(tmp_cursor, "cAdd");
			c_pub_cur_rsgy = readcol(tmp_cursor, "cRsgy");
			c_pub_cur_isone = readcol(tmp_cursor, "iIsOne");
			c_pub_cur_qqid = readcol(tmp_cursor, "cQQ");
			c_pub_cur_wxid = readcol(tmp_cursor, "cWX");
			c_pub_cur_isyh = readcol(tmp_cursor, "cIsYH");
			c_pub_cur_walkkm = readcol(tmp_cursor, "cWalkKm");
			c_pub_cur_xueli = readcol(tmp_cursor, "cXueLi");
			c_pub_cur_job = readcol(tmp_cursor, "cJob");
			c_pub_cur_like = readcol(tmp_cursor, "cLike");
			c_pub_cur_desc = readcol(tmp_cursor, "cDescrib");
			c_pub_cur_http = readcol(tmp_cursor, "cChinHttp");
			c_pub_cur_wymb = readcol(tmp_cursor, "cWymb");
			c_pub_cur_wymbpic = readcol(tmp_cursor, "cWymbpic");
			c_pub_cur_wxopenid = readcol(tmp_cursor, "cWXOpenID");
			c_pub_cur_wxunionid = readcol(tmp_cursor, "cWXUnionID");
			c_pub_cur_xxtsflag = readcol(tmp_cursor, "cXXTSFlag");
			c_pub_cur_uservip = readcol(tmp_cursor, "cUserVIP");
			String tmp_mp = readcol(tmp_cursor, "cISMP");
			if (tmp_mp.indexOf(":") >= 0) {
				c_pub_cur_ismp = tmp_mp.substring(0, tmp_mp.indexOf(":"));
				c_pub_cur_mpgrade = tmp_mp.substring(tmp_mp.indexOf(":") + 1);
			}
			if (c_pub_cur_walkkm.length() == 0)
				c_pub_cur_walkkm = "0";
			if (c_pub_cur_uservip.length() == 0)
				c_pub_cur_uservip = "0";
		}
		tmp_cursor.close();
	}

	private String readcol(Cursor tmp_cursor, String tmp_col) {
		int tmp_index = tmp_cursor.getColumnIndex(tmp_col);
		return tmp_index < 0 || tmp_cursor.isNull(tmp_index) ? "" : tmp_cursor.getString(tmp_index);
	}

	/**
	 * 保存会员资料（没有则新建）；空字符串与不大于 0 的数字不修改原值。
	 * tmp_isone/tmp_isshow：首次进入标记、登录标记（1 为当前登录会员）。
	 */
	public void UpdateSQLUser(String tmp_user, String tmp_mob, String tmp_mobpass, String tmp_name, String tmp_pass,
			String tmp_pic, String tmp_locpic, String tmp_sex, String tmp_age, String tmp_areano, String tmp_areaname,
			String tmp_email, String tmp_rsgy, String tmp_walkkm, int tmp_isone, int tmp_isshow, String tmp_glat,
			String tmp_glng, String tmp_context, String tmp_isyh, String tmp_xueli, String tmp_job, String tmp_wx,
			String tmp_qq, String tmp_like, String tmp_describ, String tmp_http, String tmp_wymb, String tmp_wymbpic,
			String tmp_compname, String tmp_add, String tmp_ismp, String tmp_openid, String tmp_unionid,
			String tmp_vip) {
		if (tmp_user == null || tmp_user.length() == 0)
			return;
		String[] tmp_cols = { "cMob", "cMobPass", "cName", "cPass", "cUserPic", "cUserlocPic", "cSex", "cAge",
				"cAreaNo", "cAreaName", "cEMail", "cRsgy", "cWalkKm", "cGlat", "cGlng", "cContext", "cIsYH", "cXueLi",
				"cJob", "cWX", "cQQ", "cLike", "cDescrib", "cChinHttp", "cWymb", "cWymbpic", "cCompName", "cAdd",
				"cISMP", "cWXOpenID", "cWXUnionID", "cUserVIP" };
		String[] tmp_vals = { tmp_mob, tmp_mobpass, tmp_name, tmp_pass, tmp_pic, tmp_locpic, tmp_sex, tmp_age,
				tmp_areano, tmp_areaname, tmp_email, tmp_rsgy, tmp_walkkm, tmp_glat, tmp_glng, tmp_context, tmp_isyh,
				tmp_xueli, tmp_job, tmp_wx, tmp_qq, tmp_like, tmp_describ, tmp_http, tmp_wymb, tmp_wymbpic,
				tmp_compname, tmp_add, tmp_ismp, tmp_openid, tmp_unionid, tmp_vip };
		ContentValues tmp_values = new ContentValues();
		for (int i = 0; i < tmp_cols.length; i++) {
			if (tmp_vals[i] != null && tmp_vals[i].length() > 0)
				tmp_values.put(tmp_cols[i], tmp_vals[i]);
		}
		if (tmp_isone > 0)
			tmp_values.put("iIsOne", String.valueOf(tmp_isone));
		if (tmp_isshow > 0)
			tmp_values.put("iShow", String.valueOf(tmp_isshow));
		SQLiteDatabase tmp_db = pub_mOpenHelper.getWritableDatabase();
		if (tmp_isshow == 1) {
			ContentValues tmp_off = new ContentValues();
			tmp_off.put("iShow", "0");
			tmp_db.update(SQLiteHelper.TB_NAME_USER, tmp_off, "cUid<>?", new String[] { tmp_user });
		}
		if (tmp_values.size() == 0)
			return;
		if (tmp_db.update(SQLiteHelper.TB_NAME_USER, tmp_values, "cUid=?", new String[] { tmp_user }) == 0) {
			tmp_values.put("cUid", tmp_user);
			tmp_values.put("cdate", GetNowDate(2));
			tmp_db.insert(SQLiteHelper.TB_NAME_USER, null, tmp_values);
		}
	}

	// 保存登录帐号（tmp_isjr 1 记住密码）
	public void UpdateSQLUserLogin(String tmp_user, String tmp_pass, String tmp_mob, String tmp_mobpass, String tmp_isjr) {
		SQLiteDatabase tmp_db = pub_mOpenHelper.getWritableDatabase();
		tmp_db.delete(SQLiteHelper.TB_NAME_USERLOGIN, "cUid=?", new String[] { nz(tmp_user) });
		ContentValues tmp_values = new ContentValues();
		tmp_values.put("cUid", nz(tmp_user));
		tmp_values.put("cPass", "1".equals(tmp_isjr) ? nz(tmp_pass) : "");
		tmp_values.put("cMob", nz(tmp_mob));
		tmp_values.put("cMobPass", nz(tmp_mobpass));
		tmp_values.put("cCreTime", GetNowDate(2));
		tmp_values.put("iIsJR", "1".equals(tmp_isjr) ? 1 : 0);
		tmp_db.insert(SQLiteHelper.TB_NAME_USERLOGIN, null, tmp_values);
	}

	// 第 tmp_index 个最近登录帐号："帐号@^@密码"（记住密码时）或"帐号"；没有时 ""
	public String ReadSQLUserLogin(int tmp_index) {
		String tmp_return = "";
		Cursor tmp_cursor = pub_mOpenHelper.getReadableDatabase().rawQuery(
				"SELECT cUid,cPass,iIsJR FROM ixvevio_userlogin order by autoid desc LIMIT 1 OFFSET ?",
				new String[] { String.valueOf(tmp_index) });
		if (tmp_cursor.moveToFirst()) {
			tmp_return = nz(tmp_cursor.getString(0));
			if (tmp_cursor.getInt(2) == 1 && !tmp_cursor.isNull(1) && tmp_cursor.getString(1).length() > 0)
				tmp_return = tmp_return + "@^@" + tmp_cursor.getString(1);
		}
		tmp_cursor.close();
		return tmp_return;
	}

	public void UpdateSQLUserXXTS(String tmp_user, String tmp_flag) {
		ContentValues tmp_values = new ContentValues();
		tmp_values.put("cXXTSFlag", tmp_flag);
		pub_mOpenHelper.getWritableDatabase().update(SQLiteHelper.TB_NAME_USER, tmp_values, "lower(cUid)=?",
				new String[] { nz(tmp_user).toLowerCase() });
	}

	// 今日已导入次数
	public void readuserdatedrdata() {
		c_cur_jfdr_num = 0;
		Cursor tmp_cursor = pub_mOpenHelper.getReadableDatabase().rawQuery(
				"SELECT iDRNum FROM wyx_userdatedr where clb='1' and cUid=? and cDate=?",
				new String[] { c_pub_cur_user, GetNowDate(1) });
		if (tmp_cursor.moveToFirst())
			c_cur_jfdr_num = tmp_cursor.getInt(0);
		tmp_cursor.close();
	}

	//------地区库（assets/area.sql）------
	private SQLiteDatabase openareadatabase() {
		File tmp_file = getDatabasePath("wyxarea.db");
		tmp_file.getParentFile().mkdirs();
		SQLiteDatabase tmp_db = SQLiteDatabase.openOrCreateDatabase(tmp_file, null);
		Cursor tmp_cursor = tmp_db.rawQuery("SELECT name FROM sqlite_master where type='table' and name=?",
				new String[] { SQLiteHelper.TB_NAME });
		boolean tmp_has = tmp_cursor.moveToFirst();
		tmp_cursor.close();
		if (!tmp_has) {
			try {
				InputStream tmp_in = getAssets().open("area.sql");
				ByteArrayOutputStream tmp_out = new ByteArrayOutputStream();
				copystream(tmp_in, tmp_out);
				tmp_in.close();
				tmp_db.beginTransaction();
				for (String tmp_sql : new String(tmp_out.toByteArray(), "UTF-8").split(";\\s*\n")) {
					tmp_sql = tmp_sql.replaceAll("--[^\n]*", "").trim();
					if (tmp_sql.length() > 0)
						tmp_db.execSQL(tmp_sql);
				}
				tmp_db.setTransactionSuccessful();
				tmp_db.endTransaction();
			} catch (Exception e) {
				if (tmp_db.inTransaction())
					tmp_db.endTransaction();
			}
		}
		return tmp_db;
	}

	// 由经纬度取最近城市："地区号;城市名"，没有时 ""
	public String readlatlngtocity(String tmp_lat, String tmp_lng, int tmp_fs) {
		if (!isNum(tmp_lat) || !isNum(tmp_lng))
			return "";
		double tmp_a = Double.parseDouble(tmp_lat);
		double tmp_b = Double.parseDouble(tmp_lng);
		String tmp_return = "";
		double tmp_min = Double.MAX_VALUE;
		Cursor tmp_cursor = pub_database.rawQuery("SELECT areano,name,cGLat,cGLng FROM area where igw=1", null);
		while (tmp_cursor.moveToNext()) {
			if (!isNum(tmp_cursor.getString(2)) || !isNum(tmp_cursor.getString(3)))
				continue;
			double tmp_x = Double.parseDouble(tmp_cursor.getString(2)) - tmp_a;
			double tmp_y = Double.parseDouble(tmp_cursor.getString(3)) - tmp_b;
			if (tmp_x * tmp_x + tmp_y * tmp_y < tmp_min) {
				tmp_min = tmp_x * tmp_x + tmp_y * tmp_y;
				tmp_return = tmp_cursor.getString(0) + ";" + tmp_cursor.getString(1);
			}
		}
		tmp_cursor.close();
		return tmp_return;
	}

	/**
	 * 多级地名（如"浙江省杭州市西湖区"）中取出地区库里的城市名；tmp_fs 3 只取活动城市（ijd=1）。没有时 ""
	 */
	public String readmorecitytoone(String tmp_name, int tmp_fs) {
		if (tmp_name == null || tmp_name.length() == 0)
			return "";
		String tmp_return = "";
		Cursor tmp_cursor = pub_database.rawQuery("SELECT name FROM area where igw=1"
				+ (tmp_fs == 3 ? " and ijd=1" : "") + " order by length(name) desc", null);
		while (tmp_cursor.moveToNext()) {
			if (tmp_name.indexOf(tmp_cursor.getString(0)) >= 0) {
				tmp_return = tmp_cursor.getString(0);
				break;
			}
		}
		tmp_cursor.close();
		return tmp_return;
	}

	//------定位------
	public void readlocationclient() {
		if (!c_tmp_locstart) {
			pub_mLocClient.start();
			c_tmp_locstart = true;
		}
		pub_mLocClient.requestLocation();
	}

	//------微信------
	public String weixin_buildTransaction(String tmp_type) {
		return tmp_type == null ? String.valueOf(System.currentTimeMillis()) : tmp_type + System.currentTimeMillis();
	}

	// 回应微信请求时用的 transaction
	public static String weixin_getTransaction() {
		return weixin_bundle == null ? "" : new GetMessageFromWX.Req(weixin_bundle).transaction;
	}

	// 网上图片分享到微信：tmp_which 0 好友，其它朋友圈
	public void weixin_pubtoimgsend(IWXAPI tmp_api, String tmp_url, int tmp_which) {
		try {
			weixin_pubtobdimgsend(tmp_api, getImageURI(tmp_url), tmp_which);
		} catch (Exception e) {
			showpubToast("图片下载失败，不能分享！");
		}
	}

	// 本地图片分享到微信
	public void weixin_pubtobdimgsend(IWXAPI tmp_api, String tmp_path, int tmp_which) {
		Bitmap tmp_bmp = PicdecodeFile_5(tmp_path, 720, 720);
		if (tmp_bmp == null) {
			showpubToast("图片不存在，不能分享！");
			return;
		}
		WXImageObject tmp_img = new WXImageObject(tmp_bmp);
		WXMediaMessage tmp_msg = new WXMediaMessage(tmp_img);
		Bitmap tmp_thumb = Bitmap.createScaledBitmap(tmp_bmp, 100, Math.max(1, 100 * tmp_bmp.getHeight() / tmp_bmp.getWidth()), true);
		tmp_msg.thumbData = bmpToByteArray(tmp_thumb, true, 0, 90);
		tmp_bmp.recycle();
		SendMessageToWX.Req tmp_req = new SendMessageToWX.Req();
		tmp_req.transaction = weixin_buildTransaction("img");
		tmp_req.message = tmp_msg;
		tmp_req.scene = tmp_which == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		tmp_api.sendReq(tmp_req);
	}
}

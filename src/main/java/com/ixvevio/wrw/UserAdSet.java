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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 广告设置：会员分享文章时显示的自己的广告（样式、图片、标题、名称、地址、链接、位置）。
 * 样式：1文字 2图片 3二维码 4悬浮 5图文 6名片，2～6需要在UserAdfw中开通（c_pub_userad_ktzt）。
 */
public class UserAdSet extends Activity {
	RadioGroup rdo_useradset_group;
	RadioGroup rdo_useradset_pub_adwz;
	ImageView img_useradset_pic;
	LinearLayout lay_useradset_pic;
	TextView txt_useradset_adaddhint;
	EditText txt_useradset_title, txt_useradset_name, txt_useradset_add, txt_useradset_url;
	private View loadshowFramelayout = null;

	private String c_cur_sort = "1";		// 当前广告样式
	private String c_cur_web_pic = "";		// 已保存的广告图片
	private String c_cur_loc_pic = "";		// 新选择的本地图片
	private String c_web_title = "", c_web_name = "", c_web_add = "", c_web_url = "", c_web_adwz = "1";
	private boolean c_tmp_isset = false;	// 程序设置选中时不做开通判断
	private String c_tmp_ktsort = "";		// 去开通的样式
	private final int RETURN_PIC_CODE = 1001;
	private final int RETURN_ADFW_CODE = 1002;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useradset);
		pubapplication.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(UserAdSet.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			onInit();
		}
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout useradset_RLayout = (RelativeLayout) findViewById(R.id.useradset_RLayout);
		useradset_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		txt_useradset_adaddhint = (TextView) findViewById(R.id.txt_useradset_adaddhint);
		lay_useradset_pic = (LinearLayout) findViewById(R.id.lay_useradset_pic);
		img_useradset_pic = (ImageView) findViewById(R.id.img_useradset_pic);
		txt_useradset_title = (EditText) findViewById(R.id.txt_useradset_title);
		txt_useradset_name = (EditText) findViewById(R.id.txt_useradset_name);
		txt_useradset_add = (EditText) findViewById(R.id.txt_useradset_add);
		txt_useradset_url = (EditText) findViewById(R.id.txt_useradset_url);
		rdo_useradset_pub_adwz = (RadioGroup) findViewById(R.id.rdo_useradset_pub_adwz);

		rdo_useradset_group = (RadioGroup) findViewById(R.id.rdo_useradset_group);
		rdo_useradset_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (c_tmp_isset || checkedId == -1) return;
				String tmp_sort = readsortid(checkedId);
				String tmp_ktzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;
				if (tmp_sort.equalsIgnoreCase("1") || tmp_ktzt.indexOf("a,") >= 0 || tmp_ktzt.indexOf(tmp_sort + ",") >= 0) {
					setsortshow(tmp_sort);
				} else {
					setsortcheck(c_cur_sort);	// 未开通，先恢复原样式
					c_tmp_ktsort = tmp_sort;
					Dialog dialog = new AlertDialog.Builder(UserAdSet.this)
							.setTitle(R.string.hello)
							.setMessage("此广告样式还没有开通，马上去开通？")
							.setPositiveButton(R.string.queren_btn,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(UserAdSet.this, UserAdfw.class);
											Bundle bundle = new Bundle();
											bundle.putInt("c_go_lb", Integer.valueOf(c_tmp_ktsort));
											intent.putExtras(bundle);
											startActivityForResult(intent, RETURN_ADFW_CODE);
										}
									})
							.setNegativeButton(R.string.quxiao_btn,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
										}
									}).create();
					dialog.show();
				}
			}
		});

		ImageView btn_useradset_return = (ImageView) findViewById(R.id.btn_useradset_return);
		btn_useradset_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 选择图片
		Button btn_useradset_pic = (Button) findViewById(R.id.btn_useradset_pic);
		btn_useradset_pic.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);	// 调用图库
				intent.setType("image/*");
				startActivityForResult(intent, RETURN_PIC_CODE);
			}
		});

		// 保存
		Button btn_useradset_save = (Button) findViewById(R.id.btn_useradset_save);
		btn_useradset_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String tmp_error = "";
				String tmp_url = txt_useradset_url.getText().toString().trim();
				if (c_cur_sort.equalsIgnoreCase("1")) {
					if (txt_useradset_title.getText().toString().trim().length() == 0) tmp_error = "请输入广告语！";
				} else if (c_cur_web_pic.length() == 0 && c_cur_loc_pic.length() == 0) {
					tmp_error = "请先选择广告图片！";
				}
				if (tmp_url.length() > 0 && !tmp_url.startsWith("http://") && !tmp_url.startsWith("https://")) {
					tmp_error = "链接地址必须以http://开头！";
				}
				if (tmp_error.length() > 0) {
					((pubapplication) getApplication()).showpubToast(tmp_error);
				} else if (!((pubapplication) getApplication()).isNetworkAvailable()) {
					((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
				} else {
					load_Thread(2);
				}
			}
		});

		setsortcheck("1");
		setsortshow("1");
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			load_Thread(1);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}

	/** 单选id转换成样式 */
	private String readsortid(int tmp_id) {
		if (tmp_id == R.id.rdo_useradset_pic) return "2";
		if (tmp_id == R.id.rdo_useradset_ewm) return "3";
		if (tmp_id == R.id.rdo_useradset_xf) return "4";
		if (tmp_id == R.id.rdo_useradset_tw) return "5";
		if (tmp_id == R.id.rdo_useradset_mp) return "6";
		return "1";
	}

	/** 选中样式（不做开通判断） */
	private void setsortcheck(String tmp_sort) {
		int tmp_id = R.id.rdo_useradset_txt;
		if (tmp_sort.equalsIgnoreCase("2")) tmp_id = R.id.rdo_useradset_pic;
		else if (tmp_sort.equalsIgnoreCase("3")) tmp_id = R.id.rdo_useradset_ewm;
		else if (tmp_sort.equalsIgnoreCase("4")) tmp_id = R.id.rdo_useradset_xf;
		else if (tmp_sort.equalsIgnoreCase("5")) tmp_id = R.id.rdo_useradset_tw;
		else if (tmp_sort.equalsIgnoreCase("6")) tmp_id = R.id.rdo_useradset_mp;
		c_tmp_isset = true;
		rdo_useradset_group.check(tmp_id);
		c_tmp_isset = false;
	}

	/** 样式说明 */
	private void setsortshow(String tmp_sort) {
		c_cur_sort = tmp_sort;
		String tmp_hint = "文字广告：填写广告语，可填写点击后打开的链接。";
		if (tmp_sort.equalsIgnoreCase("2")) tmp_hint = "图片广告：上传一张通栏图片，可填写点击后打开的链接。";
		else if (tmp_sort.equalsIgnoreCase("3")) tmp_hint = "二维码广告：上传您的微信二维码图片，可填写说明文字。";
		else if (tmp_sort.equalsIgnoreCase("4")) tmp_hint = "悬浮广告：上传一张小图片悬浮在文章两边，可填写链接。";
		else if (tmp_sort.equalsIgnoreCase("5")) tmp_hint = "图文广告：上传LOGO图片，填写广告语、简短描述和链接。";
		else if (tmp_sort.equalsIgnoreCase("6")) tmp_hint = "名片广告：上传头像，填写标题、名称、地址电话和链接。";
		txt_useradset_adaddhint.setText(tmp_hint);
		lay_useradset_pic.setVisibility(tmp_sort.equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);
	}

	/** 读取已保存的广告 */
	private boolean readadsetdata() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", "61");
		map.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
		map.put("c_ac", MD5.lowMD5("ixvevio_pubdata_" + ((pubapplication) getApplication()).GetNowDate(1)));
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		try {
			String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
			if (tmp_domain.length() == 0) tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			String tmp_xml = pubfunc.sendPostRequest(tmp_domain + ((pubapplication) getApplication()).c_read_pubxml_url, map, "utf-8", 6);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e_feature) {
			}
			DocumentBuilder builder = dbf.newDocumentBuilder();
			InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes("UTF-8"));
			Element root = builder.parse(xmlss).getDocumentElement();
			if (readxmlvalue(root, "error").length() > 0) return false;	// error为0（读成空）时正常
			String tmp_sort = readxmlvalue(root, "c_sort");
			if (tmp_sort.length() == 0) return true;	// 还没有设置广告
			c_cur_sort = tmp_sort;
			c_cur_web_pic = readxmlvalue(root, "c_pic");
			c_web_title = readxmlvalue(root, "c_title");
			c_web_name = readxmlvalue(root, "c_name");
			c_web_add = readxmlvalue(root, "c_add");
			c_web_url = readxmlvalue(root, "c_url");
			c_web_adwz = readxmlvalue(root, "c_adwz");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 节点的值，没有或"0"时为空 */
	private String readxmlvalue(Element root, String tmp_name) {
		NodeList tmp_list = root.getElementsByTagName(tmp_name);
		if (tmp_list.getLength() == 0 || tmp_list.item(0).getFirstChild() == null) return "";
		String tmp_value = tmp_list.item(0).getFirstChild().getNodeValue().trim();
		if (tmp_value.equalsIgnoreCase("0")) tmp_value = "";
		return tmp_value;
	}

	/** 保存广告 */
	private boolean saveadsetdata(String tmp_title, String tmp_name, String tmp_add, String tmp_url, String tmp_adwz) {
		String tmp_user = ((pubapplication) getApplication()).c_pub_cur_user;
		if (c_cur_sort.equalsIgnoreCase("1")) {
			c_cur_loc_pic = "";
		} else if (c_cur_loc_pic.length() > 0) {	// 上传新图片
			String tmp_pic = ((pubapplication) getApplication()).uploadPicFile_b(tmp_user, "", 1, null, c_cur_loc_pic, "", "", 600, 600, 80, 1, 11, "");
			if (tmp_pic.length() == 0) {
				tmp_pic = ((pubapplication) getApplication()).uploadPicFile_b(tmp_user, "", 1, null, c_cur_loc_pic, "", "", 600, 600, 80, 1, 11, "");
			}
			if (tmp_pic.length() == 0) return false;
			c_cur_web_pic = tmp_pic;
			c_cur_loc_pic = "";
		}
		String tmp_lb = "61";
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_uid", tmp_user);
		map.put("c_sort", c_cur_sort);
		map.put("c_pic", c_cur_sort.equalsIgnoreCase("1") ? "" : c_cur_web_pic);
		map.put("c_title", tmp_title);
		map.put("c_name", tmp_name);
		map.put("c_add", tmp_add);
		map.put("c_url", tmp_url);
		map.put("c_adwz", tmp_adwz);
		map.put("c_ac", MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb + ((pubapplication) getApplication()).GetNowDate(1)));
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		boolean tmp_return = false;
		try {
			String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
			if (tmp_domain.length() == 0) tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			String returnid = pubfunc.sendPostRequest(tmp_domain + ((pubapplication) getApplication()).c_save_pubdata_m_url, map, "utf-8", 6);
			if (returnid.trim().equalsIgnoreCase("1")) {
				tmp_return = true;
			}
		} catch (Exception e) {
		}
		if (tmp_return) {
			((pubapplication) getApplication()).readwebuseraddata("18", tmp_user);	// 更新广告状态
		}
		return tmp_return;
	}

	private void load_Thread(final int tmp_lb) {
		closeloadshowpar(true);
		final String tmp_title = txt_useradset_title.getText().toString().trim();
		final String tmp_name = txt_useradset_name.getText().toString().trim();
		final String tmp_add = txt_useradset_add.getText().toString().trim();
		final String tmp_url = txt_useradset_url.getText().toString().trim();
		final String tmp_adwz = rdo_useradset_pub_adwz.getCheckedRadioButtonId() == R.id.rdo_useradset_adwz_4 ? "4" : "1";
		Thread t = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					msg.arg1 = readadsetdata() ? 1 : 0;
					break;
				case 2:
					msg.arg1 = saveadsetdata(tmp_title, tmp_name, tmp_add, tmp_url, tmp_adwz) ? 1 : 0;
					break;
				}
				load_handler.sendMessage(msg);
				Looper.myLooper().quit();
			}
		});
		t.start();
	}

	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				closeloadshowpar(false);
				if (msg.arg1 == 1) {
					setsortcheck(c_cur_sort);
					setsortshow(c_cur_sort);
					txt_useradset_title.setText(c_web_title);
					txt_useradset_name.setText(c_web_name);
					txt_useradset_add.setText(c_web_add);
					txt_useradset_url.setText(c_web_url);
					rdo_useradset_pub_adwz.check(c_web_adwz.equalsIgnoreCase("4") ? R.id.rdo_useradset_adwz_4 : R.id.rdo_useradset_adwz_1);
					if (c_cur_web_pic.length() > 0) {
						ImageManager2.from(UserAdSet.this).displayImage(img_useradset_pic, c_cur_web_pic, R.drawable.no_pic, 300, 300, 0, 1);
					}
				} else {
					((pubapplication) getApplication()).showpubToast("读取广告设置失败！");
				}
				break;
			case 2:
				closeloadshowpar(false);
				if (msg.arg1 == 1) {
					((pubapplication) getApplication()).showpubToast("广告设置保存成功！");
					setResult(RESULT_OK);
					finish();
				} else {
					((pubapplication) getApplication()).showpubToast("广告设置保存失败！请检查广告样式是否已开通。");
				}
				break;
			}
		}
	};

	private void closeloadshowpar(boolean b_flag) {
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RETURN_PIC_CODE:
			if (resultCode == RESULT_OK && data != null && data.getData() != null) {
				String tmp_path = ((pubapplication) getApplication()).getRealFilePath(data.getData());
				if (tmp_path != null && tmp_path.length() > 0) {
					c_cur_loc_pic = tmp_path;
					ImageManager2.from(UserAdSet.this).displayImage(img_useradset_pic, c_cur_loc_pic, R.drawable.no_pic, 300, 300, 1, 1);
				} else {
					((pubapplication) getApplication()).showpubToast("图片加载错误!");
				}
			}
			break;
		case RETURN_ADFW_CODE:
			String tmp_ktzt = ((pubapplication) getApplication()).c_pub_userad_ktzt;	// 开通后UserAdfw已更新
			if (resultCode == RESULT_OK && (tmp_ktzt.indexOf("a,") >= 0 || tmp_ktzt.indexOf(c_tmp_ktsort + ",") >= 0)) {
				setsortcheck(c_tmp_ktsort);
				setsortshow(c_tmp_ktsort);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Collects a new member's registration details and validates them on the UI thread. It then
 * registers on a worker thread through the application object. When registration returns code 2 or
 * 3, or throws, it falls back to logging in with the same credentials. The worker reports back
 * through load_handler messages 50, 51 and 1, and message 1 hides the loading overlay that was
 * shown before the worker started. A successful login copies the server's XML profile into the
 * application's shared c_pub_cur_* fields and into local storage. The chosen area comes back from
 * citylist through shared preferences read in onActivityResult.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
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

import com.ixvevio.wrw.tools.MD5;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Registration screen; finishes with RESULT_OK once the user is registered or logged in, so a
 * caller using startActivityForResult can react.
 */
public class UserReg extends Activity {
	EditText txt_reg_user, txt_reg_pass, txt_reg_qrpass, txt_reg_name,
			txt_reg_mob, txt_reg_email, txt_reg_tjuser, txt_reg_area;
	Button txt_reg_areaname;
	CheckBox chk_userreg_tk;
	TextView txt_reg_userhint;
	/**
	 * Sex value sent with the registration; stays at this default unless the radio group changes,
	 * after which it holds the checked button's label text.
	 */
	String c_reg_sex = "男";
	/**
	 * Full-screen loading overlay inflated and added in onCreate; only closeloadshowpar changes
	 * its visibility.
	 */
	private View loadshowFramelayout = null; // 进度条 frame view

	/**
	 * Attached to the username and referrer fields so they keep only ASCII letters, digits and
	 * underscore.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable edt) {
			try {
				String temp = edt.toString();
				// Scans from the end and deletes just the last disallowed character, then stops.
				// Editing the Editable inside afterTextChanged calls the watcher again, so each
				// remaining bad character goes on a later pass. Example: pasting "a-b!" removes
				// "!" first, then "-", leaving "ab".
				for (int i = temp.length() - 1; i >= 0; i--) {
				String tem = temp.substring(i, i + 1);
				char[] temp1 = tem.toCharArray();
				int mid = temp1[0];
				// Character codes 48-57 are digits, 65-90 upper-case letters, 97-122 lower-case
				// letters and 95 the underscore; anything else is deleted.
				if ((mid < 48 || mid > 57) && (mid < 65 || mid > 90)
						&& (mid < 97 || mid > 122) && mid != 95) {
					edt.delete(i, i + 1);
					break;
				}
				}
			} catch (Exception error) {
				((pubapplication) getApplication())
						.showpubToast("只能输入数字或字母");
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userreg);

		pubapplication.getInstance().addActivity(this);

		// Applied only above API level 10. The VM policy uses penaltyDeath, so a leaked SQLite
		// object kills the process rather than only being logged.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}

		PushAgent.getInstance(this).onAppStart();

		txt_reg_user = (EditText) findViewById(R.id.txt_reg_user);
		txt_reg_user.addTextChangedListener(textWatcher);
		txt_reg_pass = (EditText) findViewById(R.id.txt_reg_pass);
		txt_reg_qrpass = (EditText) findViewById(R.id.txt_reg_qrpass);

		txt_reg_name = (EditText) findViewById(R.id.txt_reg_name);

		txt_reg_mob = (EditText) findViewById(R.id.txt_reg_mob);
		txt_reg_email = (EditText) findViewById(R.id.txt_reg_email);

		txt_reg_tjuser = (EditText) findViewById(R.id.txt_reg_tjuser);
		txt_reg_tjuser.addTextChangedListener(textWatcher);

		txt_reg_area = (EditText) findViewById(R.id.txt_reg_area);
		// The hidden field holds the area code, while the button shows the area name; both are
		// filled from the location lookup below or from onActivityResult.
		txt_reg_area.setVisibility(View.GONE);

		txt_reg_areaname = (Button) findViewById(R.id.txt_reg_areaname);

		txt_reg_userhint = (TextView) findViewById(R.id.txt_reg_userhint);

		LinearLayout lay_reg_mob = (LinearLayout) findViewById(R.id.lay_reg_mob);
		TextView txt_reg_mobhint = (TextView) findViewById(R.id.txt_reg_mobhint);

		// Mobile flag "0" hides the mobile row and its hint; checksavedata insists on a mobile
		// number only when the flag is "2".
		if (((pubapplication) getApplication()).c_cur_reg_mobflag
				.equalsIgnoreCase("0")) {
			lay_reg_mob.setVisibility(View.GONE);
			txt_reg_mobhint.setVisibility(View.GONE);
		}

		// 加载程序进度条
		this.loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		// The overlay is stretched over the whole root layout and starts hidden, so showing it
		// covers the form while work is in progress.
		RelativeLayout userreg_RLayout = (RelativeLayout) findViewById(R.id.userreg_RLayout);

		userreg_RLayout.addView(this.loadshowFramelayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		this.loadshowFramelayout.setVisibility(View.GONE);

		ImageView btn_m_userreg_return = (ImageView) findViewById(R.id.btn_m_userreg_return);
		btn_m_userreg_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		RelativeLayout ray_userreg_save = (RelativeLayout) findViewById(R.id.ray_userreg_save);
		ray_userreg_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The mobile number is not passed here; checksavedata and savesendtext read it
				// straight from txt_reg_mob.
				checksavedata(txt_reg_user.getText().toString(), txt_reg_pass
						.getText().toString(), txt_reg_qrpass.getText()
						.toString(), txt_reg_name.getText().toString(),
						txt_reg_email.getText().toString(), txt_reg_tjuser
								.getText().toString(), txt_reg_area.getText()
								.toString(), txt_reg_areaname.getText()
								.toString(), c_reg_sex);
			}

		});

		// 服务条款

		TextView txt_userreg_tk = (TextView) findViewById(R.id.txt_userreg_tk);
		txt_userreg_tk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserReg.this, TermofService.class);
				startActivity(intent);
			}

		});

		chk_userreg_tk = (CheckBox) findViewById(R.id.chk_userreg_tk);

		// 地区

		txt_reg_areaname = (Button) findViewById(R.id.txt_reg_areaname);
		txt_reg_areaname.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shows the overlay while citylist starts. The hide call below delays 1 second, so
				// the overlay stays up briefly. Request code 0 is the one onActivityResult checks.
				closeloadshowpar(true);

				Intent intent_areaname = new Intent();
				intent_areaname.setClass(UserReg.this, citylist.class);

				Bundle bundle_areaname = new Bundle();
				bundle_areaname.putInt("c_go_lb", 0);
				intent_areaname.putExtras(bundle_areaname);

				startActivityForResult(intent_areaname, 0);

				closeloadshowpar(false);

			}

		});

		txt_reg_user.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}

		});

		RadioGroup rdo_reg_group = (RadioGroup) findViewById(R.id.rdo_reg_group);

		rdo_reg_group.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The label text of the checked radio button becomes the value of c_reg_sex.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) UserReg.this
						.findViewById(radioButtonId);
				c_reg_sex = rb.getText().toString();
			}

		});

		// Prefills the area when a current latitude is known. readlatlngtocity's result is split
		// at its first ";": for "A;B", "A" goes into the hidden area field and "B" onto the
		// button.
		if (((pubapplication) getApplication()).c_pub_cur_lat.length() != 0) {

			String tmp_return = ((pubapplication) getApplication())
					.readlatlngtocity(
							((pubapplication) getApplication()).c_pub_cur_lat,
							((pubapplication) getApplication()).c_pub_cur_lng,
							1);
			if (tmp_return.length() != 0) {
				txt_reg_area.setText(tmp_return.substring(0,
						tmp_return.indexOf(";")));
				txt_reg_areaname.setText(tmp_return.substring(tmp_return
						.indexOf(";") + 1));
			}
		}

	}

	/**
	 * Checks run in a fixed order and stop at the first failure: terms checkbox, then the mobile
	 * number when the flag is "2", then empty fields, then username length, then password match.
	 * For empty fields the area is reported before the nickname, and any other gap gets a generic
	 * message. Email and referrer are not checked. Only when every check passes does registration
	 * start, with the username lower-cased.
	 */
	private void checksavedata(String tmp_user, String tmp_pass,
			String tmp_qrpass, String tmp_name, String tmp_email,
			String tmp_tjuser, String tmp_area, String tmp_areaname,
			String tmp_sex) {

		if (chk_userreg_tk.isChecked() == false) {
			((pubapplication) getApplication()).showpubToast("请先阅读并同意服务条款！");
			return;
		} else {

			String s = tmp_user;
			// The lower-cased username is the one validated, sent to the server and stored
			// locally.
			s = s.toLowerCase();
			String tmp_mob = txt_reg_mob.getText().toString();

			boolean tmp_aaa = false;

			if (((pubapplication) getApplication()).c_cur_reg_mobflag
					.equalsIgnoreCase("2")) {
				tmp_aaa = true;
			}

			// With flag "2", a value that isNum rejects fails first; one that passes but has fewer
			// than 10 characters fails next.
			if (tmp_aaa
					&& !(((pubapplication) getApplication()).isNum(tmp_mob))) {
				((pubapplication) getApplication())
						.showpubToast("对不起，您输入的手机号有误，必须是数字的！");
				return;
			} else if (((pubapplication) getApplication()).c_cur_reg_mobflag
					.equalsIgnoreCase("2") && tmp_mob.length() < 10) {
				((pubapplication) getApplication())
						.showpubToast("对不起，请输入您的手机号！");
				return;
			} else if (s.length() == 0 || tmp_pass.length() == 0
					|| tmp_name.length() == 0 || tmp_area.length() == 0) {

				if (tmp_area.length() == 0) {
					((pubapplication) getApplication())
							.showpubToast("对不起，请选择所属地区！");
					return;
				} else if (tmp_name.length() == 0) {
					((pubapplication) getApplication())
							.showpubToast("对不起，请输入您的昵称！");
					return;
				} else {
					((pubapplication) getApplication())
							.showpubToast("对不起，请输入您的会员的信息！");
					return;
				}

			} else if (s.length() < 4 || s.length() > 20) {
				((pubapplication) getApplication())
						.showpubToast("会员帐号的长度只能为4-20位！");
				return;
			}

			// Plain case-sensitive comparison between password and confirmation.
			if (!tmp_pass.equals(tmp_qrpass)) {
				((pubapplication) getApplication())
						.showpubToast("对不起，请输入您的确认密码有误！");
				return;
			} else {
				load_Thread(s, tmp_pass, tmp_name, tmp_email, tmp_tjuser,
						tmp_area, tmp_areaname, tmp_sex);
			}

		}
	}

	/**
	 * Shows the overlay on the UI thread, then hands the network work to a new thread so the UI
	 * thread is not blocked.
	 */
	private void load_Thread(final String tmp_user, final String tmp_pass,
			final String tmp_name, final String tmp_email,
			final String tmp_tjuser, final String tmp_area,
			final String tmp_areaname, final String tmp_sex) {

		closeloadshowpar(true);

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {

				// Prepares a Looper so code reached from savesendtext that requires one on the
				// current thread does not throw. The looper is never run, only quit afterwards.
				Looper.prepare();
				savesendtext(tmp_user, tmp_pass, tmp_name, tmp_email,
						tmp_tjuser, tmp_area, tmp_areaname, tmp_sex);
				Looper.myLooper().quit();
			}
		});
		t.start();

	}

	/**
	 * Runs on the worker thread. Code 0 finishes immediately. Codes 2 and 3 wait 2 seconds and try
	 * logging in. If that fails, they wait another 2 seconds and try again. Code 3 alone gets a
	 * third try after 5 more seconds, so its worst case waits 9 seconds plus network time. Any
	 * other code shows a failure toast. Message 1 is always sent at the end.
	 */
	private void savesendtext(final String tmp_user, String tmp_pass,
			String tmp_name, String tmp_email, String tmp_tjuser,
			String tmp_area, String tmp_areaname, String tmp_sex) {

		boolean tmp_return = false;
		try {
			String tmp_mob = txt_reg_mob.getText().toString();
			// Arguments are positional; the three empty strings fill slots before the mobile
			// number, which is passed last.
			int tmp_aaa = ((pubapplication) getApplication()).userregdata(
					tmp_user, tmp_pass, tmp_name, tmp_email, tmp_tjuser,
					tmp_area, tmp_areaname, tmp_sex, "", "", "", tmp_mob);
			if (tmp_aaa == 0) {

				((pubapplication) UserReg.this.getApplication())
						.showpubToast("会员注册成功！开始您的赚钱之路吧！");

				((pubapplication) UserReg.this.getApplication())
						.UpdateSQLUserLogin(tmp_user, tmp_pass, "", "", "1");
				// 开始注册友盟设备 alias,加入别名接口: 参数alias 为需要添加的别名， aliasType为所添加别名的类型，该方法为异步接口。
				if (!((pubapplication) getApplication()).c_pub_cur_xxtsflag
						.equalsIgnoreCase("1")) {
					((pubapplication) getApplication()).mPushAgent.addAlias(
							tmp_user.toLowerCase(), "ixvevio_wrw",
							new UTrack.ICallBack() {
								@Override
								public void onMessage(boolean isSuccess,
										String message) {
									if (isSuccess) {
										((pubapplication) UserReg.this
												.getApplication()).c_pub_cur_xxtsflag = "1";
										((pubapplication) UserReg.this
												.getApplication())
												.UpdateSQLUserXXTS(tmp_user.toLowerCase(),"1");
									}
								}
							});
				}

				// finish is requested from the worker thread; execution continues to the end of
				// the method and still sends message 1.
				setResult(RESULT_OK);
				UserReg.this.finish();

			} else {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e1) {
				}

				// Codes 2 and 3 are treated as "account may already exist", so logging in is tried
				// before reporting failure.
				if (tmp_aaa == 2 || tmp_aaa == 3) // 错误，尝试登陆即可
				{
					try {
						Message msg = new Message();
						msg.what = 50;
						// Message 50 makes the UI thread show the "network is slow" toast before
						// the first login attempt.
						load_handler.sendMessage(msg);

						// "0" and "1" are sent as c_lb and c_sort to the shared XML endpoint that
						// userlogindata queries.
						tmp_return = userlogindata("0", "1", tmp_user, tmp_pass);

					} catch (Exception e) {
					}
					if (tmp_return) {

						((pubapplication) UserReg.this.getApplication())
								.UpdateSQLUserLogin(tmp_user, tmp_pass, "", "",
										"1");

						setResult(RESULT_OK);
						UserReg.this.finish();

					} else {

						try {
							Thread.sleep(2000);
						} catch (InterruptedException e1) {
						}

						try {

							tmp_return = userlogindata("0", "1", tmp_user,
									tmp_pass);
						} catch (Exception e) {
						}

						if (tmp_return) {

							((pubapplication) UserReg.this
									.getApplication())
									.UpdateSQLUserLogin(tmp_user, tmp_pass, "",
											"", "1");

							setResult(RESULT_OK);
							UserReg.this.finish();

						} else {

							// Only code 3 earns the extra attempt. Code 2 after two failed logins
							// reports that the member already exists.
							if (tmp_aaa == 3) {

								try {
									Message msg = new Message();
									msg.what = 51;
									load_handler.sendMessage(msg);

									Thread.sleep(5000);
								} catch (InterruptedException e1) {
								}

								try {

									tmp_return = userlogindata("0", "1",
											tmp_user, tmp_pass);

								} catch (Exception e) {
								}

								if (tmp_return) {

									((pubapplication) UserReg.this
											.getApplication())
											.UpdateSQLUserLogin(tmp_user,
													tmp_pass, "", "", "1");

									setResult(RESULT_OK);
									UserReg.this.finish();

								} else {

									((pubapplication) UserReg.this
											.getApplication())
											.showpubToast("网络错误，会员注册失败！请稍后再试...");
								}

							} else {

								((pubapplication) UserReg.this
										.getApplication())
										.showpubToast("对不起，会员已存在！请直接登陆！");
							}

						}
					}

				} else {
					((pubapplication) UserReg.this.getApplication())
							.showpubToast("注册失败，请检查您的会员帐号是否有误！");
				}
			}
		} catch (Exception e) {
			// Any exception in the registration path, including one thrown inside the success
			// branch, lands here. One login attempt is made, and on failure the exception message
			// is appended to the toast.
			tmp_return = false;
			try {

				tmp_return = userlogindata("0", "1", tmp_user, tmp_pass);
			} catch (Exception f) {
			}

			if (tmp_return) {

				((pubapplication) UserReg.this.getApplication())
						.UpdateSQLUserLogin(tmp_user, tmp_pass, "", "", "1");

				setResult(RESULT_OK);
				UserReg.this.finish();

			} else {

				((pubapplication) UserReg.this.getApplication())
						.showpubToast("对不起，会员注册失败！请检查您的会员帐号！错误："
								+ e.getMessage());
			}
		}

		// Always sent, on every outcome, so the UI thread hides the overlay.
		Message msg = new Message();
		msg.what = 1;
		load_handler.sendMessage(msg);
	}

	/**
	 * Created when the activity is constructed on the UI thread, so its messages run there. 1
	 * hides the overlay, 50 and 51 show waiting toasts, and other codes are ignored.
	 */
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 1:
				// The hide is delayed by 1 second inside closeloadshowpar.
				closeloadshowpar(false);
				break;

			case 50:
				((pubapplication) UserReg.this.getApplication())
						.showpubToast("网络有点慢，正在努力加载中...");
				break;

			case 51:
				((pubapplication) UserReg.this.getApplication())
						.showpubToast("请稍等，我正在努力加载中...");
				break;

			}

		}

	};

	/**
	 * Queries the same endpoint as userlogindata with the given c_lb and c_sort. Returns 1 when
	 * the fetch reports HTTP 400, 0 when the "error" element parses to 0, and 2 for any other
	 * value or any exception, including a missing element or unparsable XML.
	 */
	private int checkuserid(String tmp_lb, String tmp_sort, String tmp_user,
			String tmp_pass) {

		try {
			// The access code is the lower-case MD5 hex of a fixed prefix plus GetNowDate(1); the
			// same date string is also sent as c_acdate.
			String c_ac = MD5.lowMD5("YOUR_ACCESS_SALT_"
					+ ((pubapplication) getApplication()).GetNowDate(1));
			// Only the MD5 hex of the password goes into the query string.
			String md5_pass = MD5.lowMD5(tmp_pass);
			String xml;
			String c_r_error = "";

			// The per-user domain is used when set; an empty value falls back to
			// c_pub_webdomain_m.
			String tmp_weburl = ((pubapplication) this.getApplication()).c_cur_user_domain;

			if (tmp_weburl.length() == 0) {
				tmp_weburl = ((pubapplication) this.getApplication()).c_pub_webdomain_m;
			}

			// 读取相关数据
			xml = pubfunc.getContent(tmp_weburl
					+ ((pubapplication) this.getApplication()).c_read_pubxml_url
					+ "?c_lb=" + tmp_lb + "&c_sort=" + tmp_sort + "&c_uid="
					+ tmp_user + "&c_pass=" + md5_pass + "&c_ac=" + c_ac
					+ "&c_acdate="
					+ ((pubapplication) this.getApplication()).GetNowDate(1),
					"utf-8", 6);

			// getContent signals an HTTP 400 with this string instead of XML.
			if (xml.equalsIgnoreCase("http_error_400")) {
				return 1;
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			// getBytes uses the platform default charset to turn the string back into bytes for
			// the parser.
			InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
			Document doc = builder.parse(xmlss);

			c_r_error = doc.getDocumentElement().getElementsByTagName("error")
					.item(0).getFirstChild().getNodeValue();
			if (Integer.parseInt(c_r_error) == 0) {
				return 0; // 已存在
			} else {
				return 2; // 未存在
			}
		} catch (Exception e) {
			return 2;
		}

	}

	/**
	 * Returns true only when the "error" element is 0 and every profile element reads without
	 * throwing. A missing element or empty text node raises an exception that is caught and yields
	 * false. On success it overwrites the application's current-user fields, persists them with
	 * UpdateSQLUser, and may register the push alias.
	 */
	private boolean userlogindata(String tmp_lb, String tmp_sort,
			String tmp_user, String tmp_pass) {
		boolean tmp_return = false;
		try {
			String c_ac = MD5.lowMD5("YOUR_ACCESS_SALT_"
					+ ((pubapplication) getApplication()).GetNowDate(1));
			String md5_pass = MD5.lowMD5(tmp_pass);
			String xml;
			String tmp_weburl = ((pubapplication) this.getApplication()).c_cur_user_domain;

			if (tmp_weburl.length() == 0) {
				tmp_weburl = ((pubapplication) this.getApplication()).c_pub_webdomain_m;
			}

			// 读取相关数据
			xml = pubfunc.getContent(tmp_weburl
					+ ((pubapplication) this.getApplication()).c_read_pubxml_url
					+ "?c_lb=" + tmp_lb + "&c_sort=" + tmp_sort + "&c_uid="
					+ tmp_user + "&c_pass=" + md5_pass + "&c_ac=" + c_ac
					+ "&c_acdate="
					+ ((pubapplication) this.getApplication()).GetNowDate(1),
					"utf-8", 6);

			// Unlike checkuserid, this shows a load-error toast before returning false.
			if (xml.equalsIgnoreCase("http_error_400")) {
				((pubapplication) getApplication())
						.showpubToast(getResources().getString(
								R.string.net_loaderror));
				return tmp_return;
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
			Document doc = builder.parse(xmlss);
			Element root = doc.getDocumentElement();
			String c_r_error = "";
			String data_name, data_areano, data_areaname, data_userpic, data_usersex, data_userage, data_email, data_rsgy, data_walkkm, data_compname, data_add, data_xueli, data_job, data_mob, data_qq, data_yahoo, data_wymb, data_wxopenid, data_wxunionid, data_uservip, data_locpic, data_like, data_describ, data_http, data_wymblocpic;

			c_r_error = root.getElementsByTagName("error").item(0)
					.getFirstChild().getNodeValue();
			// Profile elements are read only when the error code is 0; any other number returns
			// false with nothing changed.
			if (Integer.parseInt(c_r_error) == 0) {
				data_name = root.getElementsByTagName("name").item(0)
						.getFirstChild().getNodeValue();
				data_areano = root.getElementsByTagName("areano").item(0)
						.getFirstChild().getNodeValue();
				data_areaname = root.getElementsByTagName("areaname").item(0)
						.getFirstChild().getNodeValue();
				data_userpic = root.getElementsByTagName("userpic").item(0)
						.getFirstChild().getNodeValue();
				data_usersex = root.getElementsByTagName("usersex").item(0)
						.getFirstChild().getNodeValue();
				data_userage = root.getElementsByTagName("userage").item(0)
						.getFirstChild().getNodeValue();
				data_email = root.getElementsByTagName("email").item(0)
						.getFirstChild().getNodeValue();
				data_rsgy = root.getElementsByTagName("rsgy").item(0)
						.getFirstChild().getNodeValue();

				// The server's "userkm" tag fills the walk-distance field.
				data_walkkm = root.getElementsByTagName("userkm").item(0)
						.getFirstChild().getNodeValue();
				data_compname = root.getElementsByTagName("c_compname").item(0)
						.getFirstChild().getNodeValue();
				data_add = root.getElementsByTagName("c_add").item(0)
						.getFirstChild().getNodeValue();
				data_xueli = root.getElementsByTagName("c_xueli").item(0)
						.getFirstChild().getNodeValue();
				data_job = root.getElementsByTagName("c_job").item(0)
						.getFirstChild().getNodeValue();
				data_mob = root.getElementsByTagName("c_mob").item(0)
						.getFirstChild().getNodeValue();
				data_qq = root.getElementsByTagName("c_qq").item(0)
						.getFirstChild().getNodeValue();
				data_yahoo = root.getElementsByTagName("c_yahoo").item(0)
						.getFirstChild().getNodeValue();
				data_wymb = root.getElementsByTagName("userwymb").item(0)
						.getFirstChild().getNodeValue();
				data_wxopenid = root.getElementsByTagName("c_openid").item(0)
						.getFirstChild().getNodeValue();
				data_wxunionid = root.getElementsByTagName("c_unionid")
						.item(0).getFirstChild().getNodeValue();
				data_uservip = root.getElementsByTagName("c_vip").item(0)
						.getFirstChild().getNodeValue();

				// 值为 "0" 的视为空
				if (data_name.equalsIgnoreCase("0"))
					data_name = "";
				if (data_areano.equalsIgnoreCase("0"))
					data_areano = "";
				if (data_areaname.equalsIgnoreCase("0"))
					data_areaname = "";
				if (data_userpic.equalsIgnoreCase("0"))
					data_userpic = "";
				if (data_email.equalsIgnoreCase("0"))
					data_email = "";
				if (data_rsgy.equalsIgnoreCase("0"))
					data_rsgy = "";
				if (data_compname.equalsIgnoreCase("0"))
					data_compname = "";
				if (data_add.equalsIgnoreCase("0"))
					data_add = "";
				if (data_xueli.equalsIgnoreCase("0"))
					data_xueli = "";
				if (data_job.equalsIgnoreCase("0"))
					data_job = "";
				if (data_mob.equalsIgnoreCase("0"))
					data_mob = "";
				if (data_qq.equalsIgnoreCase("0"))
					data_qq = "";
				if (data_yahoo.equalsIgnoreCase("0"))
					data_yahoo = "";

				// usersex, userage, userkm, userwymb and c_vip are kept as received; "0" is not
				// blanked for them.
				if (data_wxopenid.equalsIgnoreCase("0"))
					data_wxopenid = "";
				if (data_wxunionid.equalsIgnoreCase("0"))
					data_wxunionid = "";

				// 从 c_yahoo 中取出 "1:" 之后的微信id
				String data_wxid = "";
				// Example: "2:x;1:abc;3:y" yields "abc": the text after "1:" is taken and cut at
				// the next ";". Without "1:" the id stays "".
				if (data_yahoo.indexOf("1:") >= 0) {
					data_wxid = data_yahoo.substring(data_yahoo.indexOf("1:") + 2);
					if (data_wxid.indexOf(";") >= 0)
						data_wxid = data_wxid.substring(0, data_wxid
								.indexOf(";"));
				}

				data_like = root.getElementsByTagName("c_like").item(0)
						.getFirstChild().getNodeValue();
				if (data_like.equalsIgnoreCase("0"))
					data_like = "";
				data_describ = root.getElementsByTagName("c_describ").item(0)
						.getFirstChild().getNodeValue();
				if (data_describ.equalsIgnoreCase("0"))
					data_describ = "";
				data_http = root.getElementsByTagName("c_chinhttp").item(0)
						.getFirstChild().getNodeValue();
				if (data_http.equalsIgnoreCase("0"))
					data_http = "";

				// 生成本地头像图片
				data_locpic = "";

				// A one-character picture value is cleared and gets no local copy. Otherwise
				// getImageURI resolves a local path, and a failure leaves data_locpic "".
				if (data_userpic.length() == 1) {
					data_userpic = "";
				} else {
					try {
						data_locpic = ((pubapplication) this.getApplication())
								.getImageURI(data_userpic);
					} catch (Exception e) {
					}
				}

				// The banner URL is built from the main web domain and the wymb value. If
				// getImageURI throws, the remote URL string is kept as the stored value.
				data_wymblocpic = ((pubapplication) this.getApplication()).c_pub_webdomain_m
						+ "/img/blog/top_" + data_wymb + ".jpg";
				try {
					data_wymblocpic = ((pubapplication) this.getApplication())
							.getImageURI(data_wymblocpic);
				} catch (Exception e) {
				}

				// 取得公共变量
				((pubapplication) this.getApplication()).c_pub_cur_user = tmp_user;
				((pubapplication) this.getApplication()).c_pub_cur_name = data_name;
				((pubapplication) this.getApplication()).c_pub_cur_pic = data_userpic;
				((pubapplication) this.getApplication()).c_pub_cur_locpic = data_locpic;
				((pubapplication) this.getApplication()).c_pub_cur_sex = data_usersex;
				((pubapplication) this.getApplication()).c_pub_cur_age = data_userage;
				((pubapplication) this.getApplication()).c_pub_cur_area = data_areano;
				((pubapplication) this.getApplication()).c_pub_cur_areaname = data_areaname;
				((pubapplication) this.getApplication()).c_pub_cur_rsgy = data_rsgy;
				((pubapplication) this.getApplication()).c_pub_cur_walkkm = data_walkkm;

				((pubapplication) this.getApplication()).c_pub_cur_mob = data_mob;
				((pubapplication) this.getApplication()).c_pub_cur_email = data_email;
				((pubapplication) this.getApplication()).c_pub_cur_wxid = data_wxid;
				((pubapplication) this.getApplication()).c_pub_cur_qqid = data_qq;
				((pubapplication) this.getApplication()).c_pub_cur_compname = data_compname;
				((pubapplication) this.getApplication()).c_pub_cur_address = data_add;
				((pubapplication) this.getApplication()).c_pub_cur_xueli = data_xueli;
				((pubapplication) this.getApplication()).c_pub_cur_job = data_job;
				((pubapplication) this.getApplication()).c_pub_cur_like = data_like;
				((pubapplication) this.getApplication()).c_pub_cur_desc = data_describ;
				((pubapplication) this.getApplication()).c_pub_cur_http = data_http;

				((pubapplication) this.getApplication()).c_pub_cur_wymb = data_wymb;
				((pubapplication) this.getApplication()).c_pub_cur_wymbpic = data_wymblocpic;
				((pubapplication) this.getApplication()).c_pub_cur_wxopenid = data_wxopenid;
				((pubapplication) this.getApplication()).c_pub_cur_wxunionid = data_wxunionid;
				((pubapplication) this.getApplication()).c_pub_cur_uservip = data_uservip;

				// 更新存储用户信息
				((pubapplication) this.getApplication()).UpdateSQLUser(
						tmp_user,
						((pubapplication) this.getApplication()).c_pub_cur_mob,
						"", data_name, tmp_pass, data_userpic, data_locpic,
						data_usersex, data_userage, data_areano, data_areaname,
						data_email, data_rsgy, data_walkkm,
						1, 1, "", "", "", "", data_xueli, data_job, data_wxid,
						data_qq, data_like, data_describ, data_http, data_wymb,
						data_wymblocpic, data_compname, data_add, "",
						data_wxopenid, data_wxunionid, data_uservip);

				// Registers the alias without a callback, so xxtsflag is not updated on this path.
				if (!((pubapplication) getApplication()).c_pub_cur_xxtsflag
						.equalsIgnoreCase("1")) {
					((pubapplication) getApplication()).mPushAgent.addAlias(
							tmp_user.toLowerCase(), "ixvevio_wrw", null);
				}

				tmp_return = true;

				return tmp_return;

			} else {
				return tmp_return;
			}
		} catch (Exception e) {
			return tmp_return;
		}

	}

	/**
	 * true shows the overlay at once. false hides it 1000 ms later through a new Handler, which
	 * binds to the calling thread's looper; both callers run on the UI thread. Example: tapping
	 * the area button shows it, starts citylist and hides it a second later.
	 */
	private void closeloadshowpar(boolean b_flag) {
		if (b_flag) {
			this.loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					UserReg.this.loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 地区
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				SharedPreferences preferences = getSharedPreferences("Text",
						Context.MODE_PRIVATE);
				String tmp_areaname = preferences.getString("city_name", null);
				String cInfo = preferences.getString("city_info", null);
				String tmp_area = cInfo.substring(0, cInfo.indexOf("@$@"));
				txt_reg_area.setText(tmp_area);
				txt_reg_areaname.setText(tmp_areaname);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}

package com.ixvevio.wrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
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
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.photo.activity.AlbumSelPhoto;
import com.ixvevio.wrw.photo.util.Bimp;
import com.ixvevio.wrw.photo.util.ImageItem;
import com.ixvevio.wrw.photo.util.PublicWay;
import com.ixvevio.wrw.tools.ClipPicture;
import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.RoundProgressBar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UserZWTJ extends Activity {
	// 定义要等待/关闭的进度
	private View loadshowFramelayout = null, loadprobarshowFramelayout = null;
	private RoundProgressBar loadprogressshow_round;
	private final int RETURN_CITY_CODE = 1001; // 选择城市返回
	private final int RETURN_MAP_DW_CODE = 1002; // 地图定位返回
	private final int RETURN_SELECTTAG_CODE = 1003; // 选择标签返回
	private final int RETURN_PHOTO_CODE = 1005; // 拍照返回
	private final int RETURN_CLIP_CODE = 1006; // 选择图片裁剪返回
	private final int RETURN_PAY_CODE = 2000; // 充值返回
	private String c_tmp_cur_lat = "", c_tmp_cur_lng = "";
	private String c_cur_upload_pic = "", c_cur_upload_qunpic = "",
			c_cur_web_pic = "", c_cur_web_qunpic = "";
	private String SD_CARD_TEMP_DIR;
	private int c_tmp_cur_iswhere = 1;
	private int c_tmp_cur_ismode = 0, c_tmp_cur_isfalg = 0, c_tmp_set_flag = 0;
	private int cur_pic_sel_num = 1;
	private Bitmap tmp_jf_bitmap = null, tmp_jq_bitmap = null;
	ImageItem c_tmp_ImageItem_jf, c_tmp_ImageItem_jq;
	private String c_afferent_type = "1";
	// 文本框
	TextView txt_userzwtj_title, txt_userzwtj_hint, txt_userzwtj_zwtjhint,
			txt_userzwtj_jfzcihint, txt_userzwtj_drhint;
	EditText txt_userzwtj_tjtext, txt_userzwtj_mob, txt_userzwtj_class,
			edt_userzwtj_area;
	// 按钮
	Button btn_userzwtj_kt, btn_userzwtj_scfs, btn_userzwtj_drfs,
			btn_userzwtj_sm, btn_userzwtj_areaname;
	ImageButton btn_userzwtj_clear;
	ImageView btn_userzwtj_save, imt_userzwtj_quncamera, img_userzwtj_glatlng,
			imt_userzwtj_camera, img_userzwtj_areamore;
	// RadioButton组件对象
	RadioButton rdo_userzwtj_a, rdo_userzwtj_b;
	// CheckBox组件对象
	CheckBox chk_userzwtj_glaglng, chk_userzwtj_sjcs, chk_userzwtj_glws;
	LinearLayout lay_userzwtj_zwtjinfo, lay_userzwtj_jfzcinfo,
			lay_userzwtj_flag, lay_userzwtj_drfs, lay_userzwtj_areasel,
			lay_userzwtj_glws, lay_userzwtj_sjcs, lay_userzwtj_zxhd,
			lay_userzwtj_sjsl;
	EditText edt_userzwtj_mobduan, edt_userzwtj_mobnum;
	// 线程变量
	private int c_tmp_addnum, c_tmp_delnum;
	Cursor myCursor_read;
	SQLiteDatabase tmp_cur_db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 指定XML界面
		setContentView(R.layout.userzwtj);
		// 加入此Activity，以便退出
		pubapplication.getInstance().addActivity(this);
		// 初始化Strict模式
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			// 登录
			Intent mainIntent = new Intent();
			mainIntent.setClass(this, UserLogin.class);
			startActivity(mainIntent);
			// 结束
			this.finish();
		} else {
			c_afferent_type = getIntent().getExtras().getString("c_in_type");
			// 初始化
			onInit();
			lay_userzwtj_areasel.setVisibility(View.GONE);
			lay_userzwtj_glws.setVisibility(View.GONE);
			lay_userzwtj_sjcs.setVisibility(View.GONE);
			lay_userzwtj_zxhd.setVisibility(View.GONE);
			lay_userzwtj_sjsl.setVisibility(View.GONE);
			// 判断是否显示加粉设置项
			if (c_afferent_type.equalsIgnoreCase("1")) {
				lay_userzwtj_jfzcinfo.setVisibility(View.GONE); // 加粉查看设置项
				txt_userzwtj_jfzcihint.setVisibility(View.GONE);
				lay_userzwtj_zwtjinfo.setVisibility(View.VISIBLE); // 加粉设置项
				txt_userzwtj_zwtjhint.setVisibility(View.VISIBLE);
				btn_userzwtj_save.setVisibility(View.VISIBLE);
				btn_userzwtj_save.setImageResource(R.drawable.btn_done_selector);
			} else {
				lay_userzwtj_jfzcinfo.setVisibility(View.VISIBLE); // 加粉查看设置项
				txt_userzwtj_jfzcihint.setVisibility(View.VISIBLE);
				lay_userzwtj_zwtjinfo.setVisibility(View.GONE); // 加粉设置项
				txt_userzwtj_zwtjhint.setVisibility(View.GONE);
				btn_userzwtj_save
						.setImageResource(R.drawable.nav_help);
				if (((pubapplication) getApplication()).c_cur_jf_isktsy
						.equalsIgnoreCase("0")) {
					btn_userzwtj_save.setVisibility(View.INVISIBLE);
				}
				if (c_afferent_type.equalsIgnoreCase("2")) {
					txt_userzwtj_title.setText("全国加粉");
					// 显示地区复选框
					lay_userzwtj_areasel.setVisibility(View.VISIBLE);
				} else if (c_afferent_type.equalsIgnoreCase("3")) {
					txt_userzwtj_title.setText("地区加粉");
					// 显示地区复选框
					lay_userzwtj_areasel.setVisibility(View.VISIBLE);
					Intent intent = new Intent();
					intent.setClass(this, citylist.class);
					Bundle bundle_dq = new Bundle();
					bundle_dq.putInt("c_go_lb", 2);
					intent.putExtras(bundle_dq);
					startActivityForResult(intent, RETURN_CITY_CODE);
				} else if (c_afferent_type.equalsIgnoreCase("4")) {
					txt_userzwtj_title.setText("过滤加粉");
					// 显示过滤加粉项
					lay_userzwtj_glws.setVisibility(View.VISIBLE);
					lay_userzwtj_sjcs.setVisibility(View.VISIBLE);
				} else if (c_afferent_type.equalsIgnoreCase("5")) {
					txt_userzwtj_title.setText("自选号段");
					// 显示自选号段
					lay_userzwtj_zxhd.setVisibility(View.VISIBLE);
					// 显示号段数量
					lay_userzwtj_sjsl.setVisibility(View.VISIBLE);
				}
			}
			Bimp.tempSelectBitmap.clear();// 选择图片序列清空
			Bimp.max = 0;
		}
	}

	// 初始化
	private void onInit() {
		txt_userzwtj_title = (TextView) findViewById(R.id.txt_userzwtj_title);
		txt_userzwtj_zwtjhint = (TextView) findViewById(R.id.txt_userzwtj_zwtjhint);
		txt_userzwtj_zwtjhint.setVisibility(View.GONE);
		lay_userzwtj_zwtjinfo = (LinearLayout) findViewById(R.id.lay_userzwtj_zwtjinfo);
		lay_userzwtj_zwtjinfo.setVisibility(View.GONE);
		txt_userzwtj_jfzcihint = (TextView) findViewById(R.id.txt_userzwtj_jfzcihint);
		txt_userzwtj_jfzcihint.setVisibility(View.GONE);
		lay_userzwtj_jfzcinfo = (LinearLayout) findViewById(R.id.lay_userzwtj_jfzcinfo);
		lay_userzwtj_jfzcinfo.setVisibility(View.GONE);
		lay_userzwtj_flag = (LinearLayout) findViewById(R.id.lay_userzwtj_flag);
		lay_userzwtj_flag.setVisibility(View.GONE);
		lay_userzwtj_areasel = (LinearLayout) findViewById(R.id.lay_userzwtj_areasel);
		// 自选号段
		lay_userzwtj_zxhd = (LinearLayout) findViewById(R.id.lay_userzwtj_zxhd);
		lay_userzwtj_zxhd.setVisibility(View.GONE);
		lay_userzwtj_sjsl = (LinearLayout) findViewById(R.id.lay_userzwtj_sjsl);
		lay_userzwtj_sjsl.setVisibility(View.GONE);
		edt_userzwtj_mobduan = (EditText) findViewById(R.id.edt_userzwtj_mobduan);
		int tmp_aa = (int) (Math.random() * (99999 - 10000 + 1) + 10000);
		edt_userzwtj_mobduan.setText("13" + tmp_aa);
		edt_userzwtj_mobnum = (EditText) findViewById(R.id.edt_userzwtj_mobnum);
		rdo_userzwtj_a = (RadioButton) findViewById(R.id.rdo_userzwtj_a);
		rdo_userzwtj_b = (RadioButton) findViewById(R.id.rdo_userzwtj_b);
		imt_userzwtj_camera = (ImageView) findViewById(R.id.imt_userzwtj_camera);
		imt_userzwtj_quncamera = (ImageView) findViewById(R.id.imt_userzwtj_quncamera);
		txt_userzwtj_tjtext = (EditText) findViewById(R.id.txt_userzwtj_tjtext);
		txt_userzwtj_mob = (EditText) findViewById(R.id.txt_userzwtj_mob);
		txt_userzwtj_mob.setText(((pubapplication) getApplication()).c_pub_cur_mob);
		txt_userzwtj_class = (EditText) findViewById(R.id.txt_userzwtj_class);
		txt_userzwtj_hint = (TextView) findViewById(R.id.txt_userzwtj_hint);
		txt_userzwtj_hint.setText("注：上传您的个人微信二维码图片，开通微信超级加粉功能，24小时加粉爽翻天，还有推广佣金赚不停。");
		// 去除充值显示
		if (((pubapplication) getApplication()).c_cur_jf_isktsy
				.equalsIgnoreCase("0")) {
			txt_userzwtj_hint.setVisibility(View.GONE);
		}
		// 显示加载
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout userzwtj_RLayout = (RelativeLayout) findViewById(R.id.userzwtj_RLayout);
		userzwtj_RLayout.addView(loadshowFramelayout, -1, -1);
		// 隐藏加载
		loadshowFramelayout.setVisibility(View.GONE);
		// 显示进度加载
		loadprobarshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadprogressshow, null);
		userzwtj_RLayout.addView(loadprobarshowFramelayout, -1, -1);
		// 隐藏进度加载
		loadprobarshowFramelayout.setVisibility(View.GONE);
		// 进度圈
		loadprogressshow_round = (RoundProgressBar) findViewById(R.id.loadprogressshow_round);
		// 返回
		ImageView btn_userzwtj_return = (ImageView) findViewById(R.id.btn_userzwtj_return);
		btn_userzwtj_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 提问退出
				chkexiteditdialog();
			}
		});
		// 提交
		btn_userzwtj_save = (ImageView) findViewById(R.id.btn_userzwtj_save);
		btn_userzwtj_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (c_afferent_type.equalsIgnoreCase("1")) {
					if (lay_userzwtj_zwtjinfo.getVisibility() == View.VISIBLE) {
						// 保存
						if (((c_cur_web_pic.length() > 1 || c_cur_upload_pic
								.length() > 1) || (tmp_jq_bitmap != null || tmp_jf_bitmap != null))
								&& txt_userzwtj_tjtext.getText().toString()
										.length() > 1) {
							load_Thread(1);
						} else {
							((pubapplication) getApplication())
									.showpubToast("请先上传二维码图片或自我推荐说明！");
						}
					} else {
						lay_userzwtj_zwtjinfo.setVisibility(View.VISIBLE);
						txt_userzwtj_zwtjhint.setText("加粉设置");
					}
				} else {
					if (((pubapplication) getApplication()).c_tmp_jfval_flag
							.equalsIgnoreCase("1")
							|| ((pubapplication) getApplication()).c_tmp_jfval_flag
									.equalsIgnoreCase("2")) {
						String tmp_hint = "加粉操作步骤：", tmp_mess = "一、如果是第一次操作则先看一下加粉操作说明，点进去查看手机通讯录和微信的设置(需打开手机通讯录的读写权限和微信隐私中打开向我推荐通讯录朋友)；\n二、输入您想导入的前7位手机号码段，然后输入本次导入想要导多少个手机用户到手机通讯录中；\n三、然后点批量加粉按钮；\n四、最后打开微信通讯录去添加即可；";
						if (c_afferent_type.equalsIgnoreCase("2")) {
							tmp_mess = "一、如果是第一次操作则先看一下加粉操作说明，点进去查看手机通讯录和微信的设置(需打开手机通讯录的读写权限和微信隐私中打开向我推荐通讯录朋友)；\n二、设置后好直接点批量加粉按钮；\n三、然后打开微信通讯录去添加即可；";
						} else if (c_afferent_type.equalsIgnoreCase("3")) {
							tmp_mess = "一、如果是第一次操作则先看一下加粉操作说明，点进去查看手机通讯录和微信的设置(需打开手机通讯录的读写权限和微信隐私中打开向我推荐通讯录朋友)；\n二、设置后好先选择你想导入的地区，选择好地区后再直接点批量加粉按钮；\n三、然后打开微信通讯录去添加即可；";
						} else if (c_afferent_type.equalsIgnoreCase("4")) {
							tmp_mess = "一、如果是第一次操作则先看一下加粉操作说明，点进去查看手机通讯录和微信的设置(需打开手机通讯录的读写权限和微信隐私中打开向我推荐通讯录朋友)；\n二、设置后好根据自已的需求，是否对上面的2项设置作打钩；\n三、然后点批量加粉按钮；\n四、最后打开微信通讯录去添加即可；";
						}
						// 操作步骤说明
						Dialog dialog = new AlertDialog.Builder(UserZWTJ.this)
								.setTitle(tmp_hint)
								.setMessage(tmp_mess)
								.setPositiveButton("通讯录和微信的设置->查看",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
												if (tmp_weburl.length() == 0) {
													tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
												}
												callopenweb(
														tmp_weburl
																+ ((pubapplication) getApplication()).c_wyx_help_cjjfsm
																+ "?c_lm="
																+ getResources()
																		.getString(
																				R.string.name_lm)
																+ "&user="
																+ ((pubapplication) getApplication()).c_pub_cur_user
																+ "&c_fs=2&c_xsnr=1",
														0, 0, "", "", "", 0);
											}
										})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												;
											}
										}).create();
						dialog.show();
					} else {
						// 提示开通
						Dialog dialog = new AlertDialog.Builder(UserZWTJ.this)
								.setTitle(R.string.hello)
								.setMessage("您还没有开通加粉功能，不能批量添加，马上去开通？")
								.setPositiveButton(
										R.string.queren_btn,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent intent = new Intent();
												intent.setClass(UserZWTJ.this,
														UserAdDZ.class);
												Bundle bundle = new Bundle();
												bundle.putInt("c_go_lb", 4);
												bundle.putString("c_go_grade",
														"0");
												bundle.putString(
														"c_go_price",
														((pubapplication) getApplication()).c_cur_hyfy_cjjf);
												intent.putExtras(bundle);
												startActivity(intent);
											}
										})
								.setNegativeButton(
										R.string.quxiao_btn,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												;
											}
										}).create();
						dialog.show();
					}
				}
			}
		});
		// 上传头像
		imt_userzwtj_camera = (ImageView) findViewById(R.id.imt_userzwtj_camera);
		imt_userzwtj_camera.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_tmp_cur_iswhere = 1;
				if (Bimp.tempSelectBitmap.size() > 0) {
					Bimp.tempSelectBitmap.clear();// 选择图片序列清空
					Bimp.max = 0;
					if (c_cur_upload_pic.length() > 0) {
						// 加入此旧图片
						Bimp.tempSelectBitmap.add(0, c_tmp_ImageItem_jf);
					}
				}
				startTakeaPicture();
			}
		});
		// 个人群二维码加入
		imt_userzwtj_quncamera = (ImageView) findViewById(R.id.imt_userzwtj_quncamera);
		imt_userzwtj_quncamera.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				c_tmp_cur_iswhere = 2;
				if (Bimp.tempSelectBitmap.size() > 0) {
					Bimp.tempSelectBitmap.clear();// 选择图片序列清空
					Bimp.max = 0;
					if (c_cur_upload_qunpic.length() > 0) {
						// 加入此旧图片
						Bimp.tempSelectBitmap.add(0, c_tmp_ImageItem_jq);
					}
				}
				startTakeaPicture();
			}
		});
		// 开通超级加粉
		btn_userzwtj_kt = (Button) findViewById(R.id.btn_userzwtj_kt);
		btn_userzwtj_kt.setVisibility(View.GONE);
		btn_userzwtj_kt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (c_tmp_cur_isfalg == 0) {
					Intent intent = new Intent();
					intent.setClass(UserZWTJ.this, UserAdDZ.class);
					Bundle bundle = new Bundle();
					bundle.putInt("c_go_lb", 4);
					bundle.putString("c_go_grade", "0");
					bundle.putString("c_go_price",
							((pubapplication) getApplication()).c_cur_hyfy_cjjf);
					intent.putExtras(bundle);
					startActivityForResult(intent, RETURN_PAY_CODE);
				} else {
					((pubapplication) getApplication()).showpubToast("您已经开通超级加粉功能！");
				}
			}
		});
		// 是否公开
		RadioGroup rdo_userzwtj_group = (RadioGroup) findViewById(R.id.rdo_userzwtj_group);
		rdo_userzwtj_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						int radioButtonId = arg0.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) UserZWTJ.this
								.findViewById(radioButtonId);
						if (rb.getText().toString().indexOf("开通(公开)") >= 0) {
							c_tmp_set_flag = 1;
						} else if (rb.getText().toString().indexOf("开通(不公开)") >= 0) {
							c_tmp_set_flag = 2;
						}
					}
				});
		// 所属行业按钮
		txt_userzwtj_class.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserZWTJ.this, SelectTag.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 2);
				bundle.putInt("c_go_num", 1);
				bundle.putString("c_go_value", txt_userzwtj_class.getText()
						.toString());
				intent.putExtras(bundle);
				startActivityForResult(intent, RETURN_SELECTTAG_CODE);
			}
		});
		// 所属行业按钮
		ImageView img_userzwtj_userzwtj = (ImageView) findViewById(R.id.img_userzwtj_userzwtj);
		img_userzwtj_userzwtj.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserZWTJ.this, SelectTag.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 2);
				bundle.putInt("c_go_num", 1);
				bundle.putString("c_go_value", txt_userzwtj_class.getText()
						.toString());
				intent.putExtras(bundle);
				startActivityForResult(intent, RETURN_SELECTTAG_CODE);
			}
		});
		// 定位坐标
		img_userzwtj_glatlng = (ImageView) findViewById(R.id.img_userzwtj_glatlng);
		img_userzwtj_glatlng.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				readmaploc();
			}
		});
		chk_userzwtj_glaglng = (CheckBox) findViewById(R.id.chk_userzwtj_glaglng);
		chk_userzwtj_glaglng.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (chk_userzwtj_glaglng.isChecked()) {
					if (c_tmp_cur_lat.length() != 0
							&& c_tmp_cur_lng.length() != 0) {
						img_userzwtj_glatlng.setImageResource(R.drawable.icon_tpwz);
						((pubapplication) getApplication())
								.showpubToast("记录当前您的位置坐标！");
					} else {
						((pubapplication) getApplication())
								.showpubToast("请先定位当前您的位置坐标！");
						chk_userzwtj_glaglng.setChecked(false);
						// 读取定位
						readmaploc();
					}
				} else {
					img_userzwtj_glatlng.setImageResource(R.drawable.btn_local);
					((pubapplication) getApplication())
							.showpubToast("不记录当前您的位置坐标！");
				}
			}
		});
		// 地区
		edt_userzwtj_area = (EditText) findViewById(R.id.edt_userzwtj_area);
		btn_userzwtj_areaname = (Button) findViewById(R.id.btn_userzwtj_areaname);
		btn_userzwtj_areaname.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 是否开通加粉
				if (c_tmp_cur_isfalg == 0) {
					((pubapplication) getApplication())
							.showpubToast("您还没有开通超级加粉功能，开通后才能操作！");
				} else {
					Dialog dialog = new AlertDialog.Builder(UserZWTJ.this)
							.setTitle("提示")
							.setMessage("建议不要选地区，某些地区开通及绑定的用户相对来说会比较少，是否继续？")
							.setPositiveButton(
									R.string.queren_btn,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(UserZWTJ.this,
													citylist.class);
											Bundle bundle = new Bundle();
											bundle.putInt("c_go_lb", 2);
											intent.putExtras(bundle);
											startActivityForResult(intent,
													RETURN_CITY_CODE);
										}
									})
							.setNegativeButton(
									R.string.quxiao_btn,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											edt_userzwtj_area.setText("");
											btn_userzwtj_areaname
													.setText(getResources()
															.getString(
																	R.string.txt_hz_qg));
											btn_userzwtj_clear
													.setVisibility(View.GONE);
											img_userzwtj_areamore
													.setVisibility(View.VISIBLE);
										}
									}).create();
					dialog.show();
				}
			}
		});
		img_userzwtj_areamore = (ImageView) findViewById(R.id.img_userzwtj_areamore);
		img_userzwtj_areamore.setVisibility(View.VISIBLE);
		btn_userzwtj_clear = (ImageButton) findViewById(R.id.btn_userzwtj_clear);
		btn_userzwtj_clear.setVisibility(View.GONE);
		btn_userzwtj_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edt_userzwtj_area.setText("");
				btn_userzwtj_areaname.setText(getResources().getString(
						R.string.txt_hz_qg));
				btn_userzwtj_clear.setVisibility(View.GONE);
				img_userzwtj_areamore.setVisibility(View.VISIBLE);
			}
		});
		// 过滤微商
		lay_userzwtj_glws = (LinearLayout) findViewById(R.id.lay_userzwtj_glws);
		chk_userzwtj_glws = (CheckBox) findViewById(R.id.chk_userzwtj_glws);
		// 手机粉丝，拓展项
		lay_userzwtj_sjcs = (LinearLayout) findViewById(R.id.lay_userzwtj_sjcs);
		chk_userzwtj_sjcs = (CheckBox) findViewById(R.id.chk_userzwtj_sjcs);
		if (((pubapplication) getApplication()).c_cur_jf_drfs
				.equalsIgnoreCase("0")) {
			chk_userzwtj_sjcs.setChecked(true);
		} else {
			chk_userzwtj_sjcs.setChecked(false);
		}
		lay_userzwtj_drfs = (LinearLayout) findViewById(R.id.lay_userzwtj_drfs);
		// 导入方式
		btn_userzwtj_drfs = (Button) findViewById(R.id.btn_userzwtj_drfs);
		btn_userzwtj_drfs.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 是否开通加粉
				if (c_tmp_cur_isfalg == 0) {
					if (((pubapplication) getApplication()).c_cur_jf_isktsy
							.equalsIgnoreCase("0")) {
						;
					} else {
						((pubapplication) getApplication())
								.showpubToast("您还没有开通超级加粉功能，开通后才能操作！");
					}
				} else {
					if (c_afferent_type.equalsIgnoreCase("5")) {
						// 输入框
						String tmp_mobduan = edt_userzwtj_mobduan.getText()
								.toString();
						String tmp_mobnum = edt_userzwtj_mobnum.getText()
								.toString();
						if (tmp_mobduan.length() == 7
								&& ((pubapplication) getApplication())
										.isNum(tmp_mobduan)
								&& tmp_mobnum.length() > 0
								&& ((pubapplication) getApplication())
										.isNum(tmp_mobnum)) {
							load_Thread(5);
						} else {
							((pubapplication) getApplication()).showpubDialog(
									UserZWTJ.this, "提示",
									"对不起，您输入的手机号码段(前7位)或产生数不对，必须是数字。");
						}
					} else {
						// 判断每天导入是否达到上限
						if (((pubapplication) getApplication()).c_cur_jfdr_num < Integer
								.valueOf(((pubapplication) getApplication()).c_cur_jf_drcs)) {
							// 确认导入
							Dialog dialog = new AlertDialog.Builder(
									UserZWTJ.this)
									.setTitle(R.string.hello)
									.setMessage(
											"批量导入粉丝用户可能会花很长时间(中间不能停止)，确认要导入用户到手机通讯录中吗(成功导入后请直接到微信通讯录中添加用户)？")
									.setPositiveButton(
											R.string.queren_btn,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													load_Thread(3);
												}
											})
									.setNegativeButton(
											R.string.quxiao_btn,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													;
												}
											}).create();
							dialog.show();
						} else {
							((pubapplication) getApplication())
									.showpubDialog(
											UserZWTJ.this,
											"提示",
											"对不起，您今天已经导入"
													+ ((pubapplication) getApplication()).c_cur_jf_drcs
													+ "次用户，只能明后天再导了，每天导入太多可能会被微信限制，谢谢！");
						}
					}
				}
			}
		});
		// 删除方式
		btn_userzwtj_scfs = (Button) findViewById(R.id.btn_userzwtj_scfs);
		btn_userzwtj_scfs.setVisibility(View.GONE);
		btn_userzwtj_scfs.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 是否开通加粉
				if (c_tmp_cur_isfalg == 0) {
					((pubapplication) getApplication())
							.showpubToast("您还没有开通超级加粉功能，开通后才能操作！");
				} else {
					Dialog dialog = new AlertDialog.Builder(UserZWTJ.this)
							.setTitle(R.string.hello)
							.setMessage("确认要删除手机通讯录中之前导入的粉丝手机联系人吗？")
							.setPositiveButton(R.string.queren_btn,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											load_Thread(4);
										}
									})
							.setNegativeButton(R.string.quxiao_btn,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											;
										}
									}).create();
					dialog.show();
				}
			}
		});
		// 加粉操作说明
		btn_userzwtj_sm = (Button) findViewById(R.id.btn_userzwtj_sm);
		btn_userzwtj_sm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				callopenweb(
						tmp_weburl
								+ ((pubapplication) getApplication()).c_wyx_help_cjjfsm
								+ "?c_lm="
								+ getResources().getString(R.string.name_lm)
								+ "&user="
								+ ((pubapplication) getApplication()).c_pub_cur_user
								+ "&c_fs=2&c_xsnr=1", 0, 0, "", "", "", 0);
			}
		});
		// 我要拓展粉源
		Button btn_userzwtj_smcjjf = (Button) findViewById(R.id.btn_userzwtj_smcjjf);
		btn_userzwtj_smcjjf.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				callopenweb(
						tmp_weburl
								+ ((pubapplication) getApplication()).c_wyx_help_cjjf
								+ "?c_lm="
								+ getResources().getString(R.string.name_lm)
								+ "&c_ktjf="
								+ c_tmp_cur_isfalg
								+ "&user="
								+ ((pubapplication) getApplication()).c_pub_cur_user
								+ "&c_xsjg=0", 0, 0, "", "", "", 0);
			}
		});
		// 导入数量提示
		txt_userzwtj_drhint = (TextView) findViewById(R.id.txt_userzwtj_drhint);
		txt_userzwtj_drhint.setText("每天可以导"
				+ ((pubapplication) getApplication()).c_cur_jf_drcs
				+ "次，当天如果导完了第二天可继续导"
				+ ((pubapplication) getApplication()).c_cur_jf_drcs
				+ "次，如果某地区没有用户可以反馈给我们，立即反馈>>");
		txt_userzwtj_drhint.setVisibility(View.GONE);
		txt_userzwtj_drhint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String tmp_txt = btn_userzwtj_areaname.getText().toString();
				if (tmp_txt.equalsIgnoreCase(getResources().getString(
						R.string.txt_hz_qg))) {
					tmp_txt = "";
				} else {
					tmp_txt = "目前没有(" + tmp_txt + ")地区的用户，请尽快更新处理一下，谢谢！";
				}
				// 跳转
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(UserZWTJ.this, UserYjfk.class);
				bundle.putString("c_go_txt", tmp_txt);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// 拍照临时文件
		SD_CARD_TEMP_DIR = Environment.getExternalStorageDirectory()
				+ File.separator + "wyx_android_tmpPhoto.jpg";
		// 读取自我推荐信息
		if (((pubapplication) getApplication()).c_tmp_jfval_flag
				.equalsIgnoreCase("-1")) {
			// 线程
			load_Thread(2);
		} else {
			readuserzwtjdatatoxml("", true);
		}
		// 扫描并创建通讯录小组
		chklxrgroups();
		// 获取导入
		((pubapplication) getApplication()).readuserdatedrdata();
		tmp_cur_db = ((pubapplication) getApplication()).pub_mOpenHelper
				.getWritableDatabase();
		btn_userzwtj_drfs
				.setText("批量加粉("
						+ ((pubapplication) getApplication()).c_cur_jfdr_num
						+ ")\n导入用户到微信通讯录");
	}

	// 更新导入总数
	private void updatedatedrdata() {
		String strsql = "SELECT iDRNum FROM wyx_userdatedr where clb='1' and cUid='"
				+ ((pubapplication) getApplication()).c_pub_cur_user
				+ "' and cDate='"
				+ ((pubapplication) getApplication()).GetNowDate(1) + "' limit 1";
		myCursor_read = tmp_cur_db.rawQuery(strsql, null);
		if (myCursor_read.moveToFirst()) {
			strsql = "UPDATE wyx_userdatedr set iDRNum=iDRNum+1 where clb='1' and cUid='"
					+ ((pubapplication) getApplication()).c_pub_cur_user
					+ "' and cDate='"
					+ ((pubapplication) getApplication()).GetNowDate(1) + "'";
			try {
				tmp_cur_db.execSQL(strsql);
			} catch (SQLException throwable) {
			}
		} else {
			strsql = "insert into wyx_userdatedr (clb,cUid,cMob,cDate,iDRNum,cRemark) values('1','"
					+ ((pubapplication) getApplication()).c_pub_cur_user
					+ "','','"
					+ ((pubapplication) getApplication()).GetNowDate(1)
					+ "',1,'');";
			try {
				tmp_cur_db.execSQL(strsql);
			} catch (SQLException throwable) {
			}
		}
		myCursor_read.close();
	}

	// 扫描并创建通讯录小组
	private void chklxrgroups() {
		// 扫描
		try {
			boolean tmp_group = false;
			Cursor groupCur = getContentResolver().query(
					ContactsContract.Groups.CONTENT_URI, null, null, null, null);
			if (groupCur.moveToFirst()) {
				do {
					if (((pubapplication) getApplication()).app_groupId == groupCur
							.getInt(groupCur
									.getColumnIndex(ContactsContract.Groups._ID))) {
						tmp_group = true;
					}
				} while (groupCur.moveToNext());
			}
			groupCur.close();
			// 如果不存在则创建
			if (tmp_group == false) {
				ContentValues values = new ContentValues();
				values.put(ContactsContract.Groups._ID,
						((pubapplication) getApplication()).app_groupId);
				values.put(ContactsContract.Groups.TITLE,
						getResources().getString(R.string.app_name));
				getContentResolver().insert(
						ContactsContract.Groups.CONTENT_URI, values);
				values.clear();
			}
		} catch (Exception e) {
			((pubapplication) getApplication()).app_groupId = 0;
		}
	}

	// 读取定位
	private void readmaploc() {
		String tmp_lat = "0", tmp_lng = "0";
		if (c_tmp_cur_lat.length() > 0) {
			tmp_lat = c_tmp_cur_lat;
		}
		if (c_tmp_cur_lng.length() > 0) {
			tmp_lng = c_tmp_cur_lng;
		}
		Intent intent = new Intent();
		intent.setClass(this, maploc.class);
		Bundle bundle = new Bundle();
		bundle.putString("c_areano", "");
		bundle.putString("c_areaname", "");
		bundle.putDouble("c_lat", Float.parseFloat(tmp_lat));
		bundle.putDouble("c_lng", Float.parseFloat(tmp_lng));
		intent.putExtras(bundle);
		startActivityForResult(intent, RETURN_MAP_DW_CODE);
	}

	// 打开网页
	private void callopenweb(String c_url, int tmp_z, int tmp_s,
			String tmp_s_url, String tmp_s_name, String tmp_s_text, int tmp_fh) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			Intent intent = new Intent();
			intent.setClass(this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z);
			bundle.putInt("c_share", tmp_s);
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}

	// 二级打开网页
	private void callopenwebtwo(String c_url) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			Intent intent = new Intent();
			intent.setClass(this, coopwebmain.class);
			Bundle bundle = new Bundle();
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_cur_user", "");
			bundle.putString("c_cur_username", "");
			bundle.putString("c_cur_userpic", "");
			bundle.putString("c_cur_usersex", "");
			bundle.putString("c_cur_area", "");
			bundle.putString("c_cur_areaname", "");
			bundle.putString("c_cur_wzgrade", "0");
			bundle.putInt("c_share", 1);
			bundle.putString("c_share_pic",
					((pubapplication) getApplication()).c_pub_cur_pic);
			bundle.putInt("c_share_sort", 0);
			bundle.putInt("c_share_ms", 0);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}

	// 保存数据
	private void savewebdata() {
		// 保存个人二维码
		if (c_cur_upload_pic.length() != 0 || tmp_jf_bitmap != null) {
			c_cur_web_pic = ((pubapplication) getApplication())
					.uploadPicFile_b(
							((pubapplication) getApplication()).c_pub_cur_user,
							"", 2, tmp_jf_bitmap, c_cur_upload_pic, "", "",
							200, 200, 100, 1, 9, "");
		}
		// 保存个人群二维码
		if (c_cur_upload_qunpic.length() != 0 || tmp_jq_bitmap != null) {
			c_cur_web_qunpic = ((pubapplication) getApplication())
					.uploadPicFile_b(
							((pubapplication) getApplication()).c_pub_cur_user,
							"", 2, tmp_jq_bitmap, c_cur_upload_qunpic, "", "",
							200, 200, 100, 1, 10, "");
		}
		// 保存个人信息
		saveuserinfodata();
	}

	// 保存个人信息
	private void saveuserinfodata() {
		String tmp_lb = "21";
		String c_ac = MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb
				+ ((pubapplication) getApplication()).GetNowDate(1));
		// 新增与修改
		String tmp_mode = "1";
		if (c_tmp_cur_ismode == 1) { // 修改
			tmp_mode = "2";
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_mode", tmp_mode);
		map.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
		map.put("c_username",
				((pubapplication) getApplication()).c_pub_cur_name);
		map.put("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
		map.put("c_usersex",
				((pubapplication) getApplication()).c_pub_cur_sex);
		// 个人介绍
		map.put("c_text", txt_userzwtj_tjtext.getText().toString());
		// 头像
		map.put("c_pic", c_cur_web_pic);
		// 个人群二维码
		map.put("c_qunpic", c_cur_web_qunpic);
		map.put("c_mob", txt_userzwtj_mob.getText().toString());
		map.put("c_f", String.valueOf(c_tmp_set_flag));
		// 分类号
		map.put("c_classno", "");
		map.put("c_classname", txt_userzwtj_class.getText().toString());
		// 坐标
		if (!chk_userzwtj_glaglng.isChecked()) {
			c_tmp_cur_lat = "-0";
			c_tmp_cur_lng = "-0";
		}
		map.put("c_glat", c_tmp_cur_lat);
		map.put("c_glng", c_tmp_cur_lng);
		// md5
		map.put("c_ac", c_ac);
		map.put("c_acdate",
				((pubapplication) getApplication()).GetNowDate(1));
		String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
		if (tmp_domain.length() == 0) {
			tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		String returnid = pubfunc.sendPostRequest(
				tmp_domain
						+ ((pubapplication) getApplication()).c_save_pubdata_m_url,
				map, "utf-8", 6);
		if (returnid.equalsIgnoreCase("http_error_400")) {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_loaderror));
		} else if (returnid.equalsIgnoreCase("1")) {
			// 更新全局变量
			((pubapplication) getApplication()).c_tmp_jfval_grpic = c_cur_web_pic;
			((pubapplication) getApplication()).c_tmp_jfval_qunpic = c_cur_web_qunpic;
			((pubapplication) getApplication()).c_tmp_jfval_text = txt_userzwtj_tjtext
					.getText().toString();
			((pubapplication) getApplication()).c_tmp_jfval_classno = "";
			((pubapplication) getApplication()).c_tmp_jfval_classname = txt_userzwtj_class
					.getText().toString();
			// 坐标
			if (!chk_userzwtj_glaglng.isChecked()) {
				((pubapplication) getApplication()).c_tmp_jfval_glat = "";
				((pubapplication) getApplication()).c_tmp_jfval_glng = "";
			} else {
				((pubapplication) getApplication()).c_tmp_jfval_glat = c_tmp_cur_lat;
				((pubapplication) getApplication()).c_tmp_jfval_glng = c_tmp_cur_lng;
			}
			// 写入
			((pubapplication) getApplication()).c_tmp_jfval_mob = txt_userzwtj_mob
					.getText().toString();
			// 判断开通
			if (c_tmp_cur_isfalg == 0) {
				Intent intent = new Intent();
				intent.setClass(this, UserAdDZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 4);
				bundle.putString("c_go_grade", "0");
				bundle.putString("c_go_price",
						((pubapplication) getApplication()).c_cur_hyfy_cjjf);
				intent.putExtras(bundle);
				startActivity(intent);
				closepub();
			} else {
				((pubapplication) getApplication()).showpubToast("保存成功！");
				setResult(RESULT_OK);
				closepub();
			}
		} else {
			((pubapplication) getApplication()).showpubToast("对不起，保存失败！");
		}
	}

	// 读取个人信息
	public boolean readuserzwtjdatatoxml(String tmp_xml, boolean tmp_go) {
		boolean tmp_return = false;
		if (tmp_go) {
			tmp_return = true;
		} else {
			tmp_return = ((pubapplication) getApplication())
					.readuserzwtjdatatoxml(tmp_xml);
		}
		if (tmp_return) {
			// 加粉 头像
			c_cur_web_pic = ((pubapplication) getApplication()).c_tmp_jfval_grpic;
			if (c_cur_web_pic.length() > 0) {
				// 设置图片
				ImageManager2.from(this).displayImage(imt_userzwtj_camera, c_cur_web_pic,
						R.drawable.loading, 60, 60, 0, 1);
			}
			// 群二维码
			c_cur_web_qunpic = ((pubapplication) getApplication()).c_tmp_jfval_qunpic;
			if (c_cur_web_qunpic.length() > 0) {
				// 设置图片
				ImageManager2.from(this).displayImage(imt_userzwtj_quncamera,
						c_cur_web_qunpic, R.drawable.loading, 60, 60, 0, 1);
			}
			// 自我推荐
			txt_userzwtj_tjtext
					.setText(((pubapplication) getApplication()).c_tmp_jfval_text);
			if (((pubapplication) getApplication()).c_tmp_jfval_mob.length() > 0) {
				txt_userzwtj_mob
						.setText(((pubapplication) getApplication()).c_tmp_jfval_mob);
			}
			// 标记修改标记
			c_tmp_cur_ismode = 1;
			c_tmp_cur_isfalg = Integer
					.valueOf(((pubapplication) getApplication()).c_tmp_jfval_flag);
			if (c_tmp_cur_ismode == 1 && c_tmp_cur_isfalg == 0) {
				btn_userzwtj_kt.setVisibility(View.VISIBLE);
			}
			if (((pubapplication) getApplication()).c_cur_jf_isktsy
					.equalsIgnoreCase("0")) {
				btn_userzwtj_kt.setVisibility(View.GONE);
			}
			// 判断是否开通加粉
			if (c_tmp_cur_isfalg != 0) {
				lay_userzwtj_flag.setVisibility(View.VISIBLE);
				btn_userzwtj_sm.setVisibility(View.VISIBLE);
				lay_userzwtj_drfs.setVisibility(View.VISIBLE);
				btn_userzwtj_scfs.setVisibility(View.VISIBLE);
				// 导入提示显示
				if (((pubapplication) getApplication()).c_cur_jf_drfs
						.equalsIgnoreCase("0")) {
					txt_userzwtj_drhint.setVisibility(View.GONE);
				} else {
					txt_userzwtj_drhint.setVisibility(View.VISIBLE);
				}
				if (c_tmp_cur_isfalg == 1) {
					rdo_userzwtj_a.setChecked(true);
					rdo_userzwtj_b.setChecked(false);
				} else {
					rdo_userzwtj_a.setChecked(false);
					rdo_userzwtj_b.setChecked(true);
				}
				btn_userzwtj_drfs
						.setBackgroundResource(R.drawable.btn_selector_c01);
				btn_userzwtj_scfs
						.setBackgroundResource(R.drawable.btn_selector_c01);
				txt_userzwtj_hint
						.setText("注：您已开通超级加粉功能，请查看上面的“加粉操作说明”开使您的超级加粉之路吧(请不要太频繁进行导入，否则可能微信会进行限制)。");
			} else {
				lay_userzwtj_flag.setVisibility(View.GONE);
				txt_userzwtj_zwtjhint.setText("加粉设置");
				btn_userzwtj_sm.setVisibility(View.GONE);
				btn_userzwtj_scfs.setVisibility(View.GONE);
				txt_userzwtj_drhint.setVisibility(View.GONE);
				btn_userzwtj_drfs
						.setBackgroundResource(R.drawable.btn_selector_c12);
				btn_userzwtj_scfs
						.setBackgroundResource(R.drawable.btn_selector_c12);
				txt_userzwtj_hint
						.setText("注：您还没有开通超级加粉功能(如果您已充值开通提示还未开通，可退出app再登录进来看一下)，开通微信超级加粉收费"
								+ ((pubapplication) getApplication()).c_cur_hyfy_cjjf
								+ "元，一次缴费永久使用，24小时加粉爽翻天，还有推广佣金赚不停。");
			}
			// 初始化坐标
			if (((pubapplication) getApplication()).c_tmp_jfval_glat.length() > 1
					&& ((pubapplication) getApplication()).c_tmp_jfval_glng
							.length() > 1) {
				c_tmp_cur_lat = ((pubapplication) getApplication()).c_tmp_jfval_glat;
				c_tmp_cur_lng = ((pubapplication) getApplication()).c_tmp_jfval_glng;
				img_userzwtj_glatlng.setImageResource(R.drawable.icon_tpwz);
				chk_userzwtj_glaglng.setChecked(true);
			}
			// 标签
			txt_userzwtj_class
					.setText(((pubapplication) getApplication()).c_tmp_jfval_classname);
		} else {
			((pubapplication) getApplication())
					.showpubToast("网络异常，您的自我推荐信息读取失败，稍后再试！");
		}
		return tmp_return;
	}

	// 读取手机用户信息
	public String readwebuserzwtjmoblist(String tmp_lb, String tmp_uid,
			String tmp_area, String tmp_areaname, int tmp_rnd) {
		String tmp_return = "";
		String tmp_num = "20";
		try {
			// 会员读取更多
			if (((pubapplication) getApplication()).c_pub_cur_uservip
					.equalsIgnoreCase("1")
					|| ((pubapplication) getApplication()).c_pub_cur_uservip
							.equalsIgnoreCase("2")) {
				tmp_num = "40";
			}
			String tmp_w = "", tmp_fs = "";
			// 微商
			if (chk_userzwtj_glws.isChecked()) {
				tmp_w = "1";
			} else {
				tmp_w = "";
			}
			// 手机粉丝
			if (chk_userzwtj_sjcs.isChecked()) {
				tmp_fs = "0";
			} else {
				tmp_fs = "1";
			}
			String c_ac = MD5
					.lowMD5("ixvevio_pubdata_"
							+ ((pubapplication) getApplication())
									.GetNowDate(1));
			String c_ac2 = MD5.lowMD5("wyx_pljf_" + tmp_lb + tmp_uid + tmp_num);
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_uid", tmp_uid);
			map.put("c_areano", tmp_area);
			map.put("c_areaname", tmp_areaname);
			map.put("i_num", tmp_num);
			// 手机粉丝与微商过滤
			map.put("c_fs", tmp_fs);
			map.put("c_w", tmp_w);
			// md5
			map.put("c_ac", c_ac);
			map.put("c_acdate",
					((pubapplication) getApplication()).GetNowDate(1));
			map.put("c_ac2", c_ac2);
			if (tmp_rnd == 0) {
				// 防止缓存
				map.put("rnd", "" + Math.random());
			}
			String tmp_url = ((pubapplication) getApplication()).c_cur_user_domain;
			if (tmp_url.length() == 0) {
				tmp_url = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}
			tmp_return = pubfunc.sendPostRequest(tmp_url
					+ ((pubapplication) getApplication()).c_read_pubxml_url,
					map, "utf-8", 6);
			if (tmp_return.equalsIgnoreCase("http_error_400")) {
				tmp_return = "";
			}
		} catch (Exception e) {
			tmp_return = "";
		}
		return tmp_return;
	}

	// 解析并导入手机用户
	public boolean readuserzwtjmobdatatoxml(String tmp_xml) {
		boolean tmp_return = false;
		String date_count = "";
		c_tmp_addnum = 0;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
			Element root = builder.parse(xmlss).getDocumentElement();
			date_count = root.getElementsByTagName("date_count").item(0)
					.getFirstChild().getNodeValue();
			if (!date_count.equalsIgnoreCase("0")) {
				double tmp_progress_step = Float.valueOf(date_count)
						.floatValue();
				tmp_progress_step = 100 / tmp_progress_step;
				NodeList books = root.getElementsByTagName("lists");
				if (books.getLength() > 0) {
					int tmp_progress_min = 0;
					SQLiteDatabase tmp_db = ((pubapplication) getApplication()).pub_mOpenHelper
							.getWritableDatabase();
					for (int i = 0; i < books.getLength(); i++) {
						tmp_progress_min = (int) ((i + 1) * tmp_progress_step);
						// 设置进度
						loadprogressshow_round.setProgress(tmp_progress_min);
						Element book = (Element) books.item(i);
						// UID
						String c_uid = book.getElementsByTagName("c_uid")
								.item(0).getFirstChild().getNodeValue();
						// UserName
						String c_username = book.getElementsByTagName(
								"c_username").item(0).getFirstChild()
								.getNodeValue();
						// 手机
						String c_mob = book.getElementsByTagName("c_mob")
								.item(0).getFirstChild().getNodeValue();
						String strsql = "SELECT cMob FROM wyx_jfmobuser where clb='1' and cMob=? limit 1";
						Cursor myCursor_read = tmp_db.rawQuery(strsql,
								new String[] { c_mob });
						if (!myCursor_read.moveToFirst()) {
							if (((pubapplication) getApplication()).insertmobtxl(
									c_username,
									c_mob,
									"",
									getResources().getString(R.string.app_name),
									"",
									"",
									""
											+ ((pubapplication) getApplication()).app_groupId)) {
								// 添加数量+1
								c_tmp_addnum++;
								strsql = "insert into wyx_jfmobuser (clb,cUid,cMob,cDate,cRemark) values('1',?,?,?,'');";
								try {
									tmp_db.execSQL(strsql, new Object[] {
											c_uid,
											c_mob,
											((pubapplication) getApplication())
													.GetNowDate(2) });
								} catch (SQLException throwable) {
								}
							}
						}
						myCursor_read.close();
					}
				}
				tmp_return = true;
			}
		} catch (Exception e) {
			((pubapplication) getApplication())
					.showpubToast("网络异常，读取粉丝用户失败，稍后再试！" + e.getMessage().toString());
		}
		return tmp_return;
	}

	// 上传图片选择
	// 开启照相
	private void startTakeaPicture() {
		MMAlert.showAlert(
				UserZWTJ.this,
				this.getString(R.string.select_photo),
				this.getResources().getStringArray(R.array.select_photo_item_cl),
				null, new MMAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0:
							if (Bimp.tempSelectBitmap.size() > 0) {
								Bimp.tempSelectBitmap.clear();// 选择图片序列清空
								Bimp.max = 0;
							}
							// 拍照
							Intent cIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 指定调用相机拍照后照片的储存路径
							cIntent.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(SD_CARD_TEMP_DIR)));
							startActivityForResult(cIntent, RETURN_PHOTO_CODE);

							break;
						case 1:// 选择相册
							Intent intent = new Intent(UserZWTJ.this,
									AlbumSelPhoto.class);
							intent.putExtra("c_num", cur_pic_sel_num);
							startActivity(intent);
							break;
						default:
							break;
						}
					}
				});
	}

	// 删除本地通讯录中的手机号
	private void dellocmoblxs() {
		c_tmp_delnum = 0;
		SQLiteDatabase tmp_db = ((pubapplication) getApplication()).pub_mOpenHelper
				.getWritableDatabase();
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ContentResolver cr = getContentResolver();
		// 通讯录联系人
		Cursor contactsCur = cr.query(ContactsContract.Contacts.CONTENT_URI,
				null, null, null, null);
		while (contactsCur.moveToNext()) {
			// 取出联系id
			String rawId = contactsCur.getString(contactsCur
					.getColumnIndex(ContactsContract.Contacts._ID));
			// 取出联系人姓名
			contactsCur.getString(contactsCur
					.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			String phoneNumber = "";
			// 是否含有电话
			int phoneCount = contactsCur
					.getInt(contactsCur
							.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
			if (phoneCount > 0) {
				// 取出联系人电话(可能是多个)
				Cursor phones = getContentResolver().query(
						Phone.CONTENT_URI,
						null,
						Phone.CONTACT_ID + " =" + rawId, null,
						null);
				if (phones.moveToFirst()) {
					do {
						phoneNumber = phones.getString(phones
								.getColumnIndex(Phone.NUMBER));
					} while (phones.moveToNext());
				}
				phones.close();
			}
			if (phoneNumber.length() > 0) {
				// 判断是否粉丝手机用户
				String strsql = "SELECT cMob FROM wyx_jfmobuser where clb='1' and cMob=? limit 1";
				Cursor myCursor_read = tmp_db.rawQuery(strsql,
						new String[] { phoneNumber });
				if (myCursor_read.moveToFirst()) {
					// 删除raw_contacts 表的对应电话.
					ops.add(ContentProviderOperation
							.newDelete(ContactsContract.RawContacts.CONTENT_URI)
							.withSelection("contact_id=" + rawId, null).build());
					// 删除data表的对应约束记录
					ops.add(ContentProviderOperation
							.newDelete(ContactsContract.Data.CONTENT_URI)
							.withSelection("contact_id=" + rawId, null).build());
					// 删除数量+1
					c_tmp_delnum++;
				}
				myCursor_read.close();
			}
		}
		contactsCur.close();
		if (ops.size() > 0) {
			try {
				getContentResolver().applyBatch("com.android.contacts", ops);
			} catch (Exception e) {
				((pubapplication) getApplication()).showpubToast("删除失败！");
			}
		}
	}

	// 读取裁剪
	private void readclippic() {
		Intent intent = new Intent();
		intent.setClass(this, ClipPicture.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_go_width", 400);
		bundle.putInt("c_go_height", 400);
		bundle.putInt("c_go_where", 0);
		intent.putExtras(bundle);
		startActivityForResult(intent, RETURN_CLIP_CODE);
	}

	// 关闭
	private void closepub() {
		for (int i = 0; i < PublicWay.activityList.size(); i++) {
			if (null != PublicWay.activityList.get(i)) {
				PublicWay.activityList.get(i).finish();
			}
		}
		this.finish();
	}

	// 返回前执行
	@Override
	protected void onRestart() {
		if (Bimp.tempSelectBitmap.size() > 0) {
			picrecycle(1);
			((pubapplication) getApplication()).c_pub_cur_main_bitmap = Bimp.tempSelectBitmap
					.get(0).getBitmap();
			if (((pubapplication) getApplication()).c_pub_cur_main_bitmap != null) {
				Bimp.tempSelectBitmap.clear();// 选择图片序列清空
				Bimp.max = 0;
				readclippic();
			} else {
				((pubapplication) getApplication()).showpubToast("图片加载错误!");
			}
		}
		super.onRestart();
	}

	// 返回数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case RETURN_CITY_CODE:
			// 判断选择城市后返回
			if (resultCode == RESULT_OK) {
				// 获取全局变量
				SharedPreferences preferences = getSharedPreferences("Text",
						MODE_PRIVATE);
				String tmp_areaname = preferences.getString("city_name", null);
				String cInfo = preferences.getString("city_info", null);
				String tmp_area = cInfo.substring(0, cInfo.indexOf("@$@"));
				edt_userzwtj_area.setText(tmp_area);
				btn_userzwtj_areaname.setText(tmp_areaname);
				btn_userzwtj_clear.setVisibility(View.VISIBLE);
				img_userzwtj_areamore.setVisibility(View.GONE);
			}
			break;
		case RETURN_MAP_DW_CODE:
			// 判断定位
			if (resultCode == RESULT_OK) {
				// 获取全局变量
				SharedPreferences preferences = getSharedPreferences(
						"LatLngText", MODE_PRIVATE);
				c_tmp_cur_lat = preferences.getString("dw_lat", null);
				c_tmp_cur_lng = preferences.getString("dw_lng", null);
				img_userzwtj_glatlng.setImageResource(R.drawable.icon_tpwz);
				chk_userzwtj_glaglng.setChecked(true);
			}
			break;
		case RETURN_SELECTTAG_CODE:
			// 判断选择标签
			if (resultCode == RESULT_OK) {
				// 获取全局变量
				SharedPreferences preferences = getSharedPreferences(
						"SelectTagText", MODE_PRIVATE);
				txt_userzwtj_class.setText(preferences.getString("tag_text",
						null));
			}
			break;
		case RETURN_PHOTO_CODE:
			// 判断照相返回
			if (resultCode == -1) {
				try {
					File f = new File(SD_CARD_TEMP_DIR);
					Uri capturedImage = null;
					try {
						capturedImage = Uri.parse(MediaStore.Images.Media
								.insertImage(getContentResolver(),
										f.getAbsolutePath(), null, null));
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					String[] proj1 = { MediaStore.Images.Media.DATA };
					Cursor cursor1 = getContentResolver().query(capturedImage,
							proj1, null, null, null);
					int column_index1 = cursor1
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor1.moveToFirst();
					String path1 = cursor1.getString(column_index1);
					if (path1.indexOf("/mnt") >= 0) {
						path1 = path1.substring(path1.indexOf("/mnt") + 4);
					}
					// 销毁
					cursor1.close();
					picrecycle(1);
					// 取得缩略图
					((pubapplication) getApplication()).c_pub_cur_main_bitmap = BitmapFactory
							.decodeFile(path1, null);
					if (((pubapplication) getApplication()).c_pub_cur_main_bitmap != null) {
						// 开始裁剪
						readclippic();
					} else {
						((pubapplication) getApplication()).showpubToast("图片加载错误!");
					}
				} catch (Exception e) {
				}
			}
			break;
		case RETURN_CLIP_CODE:
			if (c_tmp_cur_iswhere == 1) {
				picrecycle(2);
				// 取得缩略图
				tmp_jf_bitmap = ((pubapplication) getApplication()).c_pub_cur_main_bitmap;
				imt_userzwtj_camera.setImageBitmap(tmp_jf_bitmap);
			} else {
				picrecycle(3);
				// 取得缩略图
				tmp_jq_bitmap = ((pubapplication) getApplication()).c_pub_cur_main_bitmap;
				imt_userzwtj_quncamera.setImageBitmap(tmp_jq_bitmap);
			}
			break;
		case RETURN_PAY_CODE:
			// 判断开通加粉
			if (resultCode == RESULT_OK) {
				c_tmp_cur_isfalg = 1;
				btn_userzwtj_kt.setVisibility(View.GONE);
				lay_userzwtj_drfs.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	// 提问是否离开编辑状态
	private void chkexiteditdialog() {
		// 如果是修改则返回
		if (c_tmp_cur_ismode == 1) {
			closepub();
		} else {
			// 返回并退出
			Dialog dialog = new AlertDialog.Builder(UserZWTJ.this)
					.setTitle(R.string.hello)
					.setMessage("如果要保存加粉设置请点击右上角的“√”即可；如果不想保存则再次确认离开？")
					.setPositiveButton(R.string.queren_btn,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									closepub();
								}
							})
					.setNegativeButton(R.string.quxiao_btn,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									;
								}
							}).create();
			dialog.show();
		}
	}

	// 统一处理线程
	private void load_Thread(final int tmp_lb) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			if (tmp_lb == 3 || tmp_lb == 5) {
				loadprobarshowFramelayout.setVisibility(View.VISIBLE);
			} else {
				loadshowFramelayout.setVisibility(View.VISIBLE);
			}
			// 开启线程
			Thread t = new Thread(new Runnable() {
				public void run() {
					Looper.prepare();
					// 可以处理消息
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					// 处理数据，把解析的数据传入Bundle
					switch (tmp_lb) {
					case 1:
						// 执行保存
						savewebdata();
						break;
					case 2:
						String cur_tmp_returnxml = ((pubapplication) getApplication())
								.readwebuserzwtjata("28",
										((pubapplication) getApplication()).c_pub_cur_user);
						// 容错处理（一次不成功两次）
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebuserzwtjata(
											"28",
											((pubapplication) getApplication()).c_pub_cur_user);
							if (cur_tmp_returnxml.length() < 1) {
								cur_tmp_returnxml = ((pubapplication) getApplication())
										.readwebuserzwtjata(
												"28",
												((pubapplication) getApplication()).c_pub_cur_user);
							}
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						break;
					case 3:
						// 读取用户信息
						cur_tmp_returnxml = readwebuserzwtjmoblist(
								"33",
								((pubapplication) getApplication()).c_pub_cur_user,
								edt_userzwtj_area.getText().toString(),
								btn_userzwtj_areaname.getText().toString(), 0);
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = readwebuserzwtjmoblist(
									"33",
									((pubapplication) getApplication()).c_pub_cur_user,
									edt_userzwtj_area.getText().toString(),
									btn_userzwtj_areaname.getText().toString(),
									1);
						}
						if (cur_tmp_returnxml.length() > 1) {
							readuserzwtjmobdatatoxml(cur_tmp_returnxml);
						}
						break;
					case 4:
						dellocmoblxs();
						break;
					case 5:
						String tmp_mobduan = edt_userzwtj_mobduan.getText()
								.toString();
						String tmp_mobnum = edt_userzwtj_mobnum.getText()
								.toString();
						cur_tmp_returnxml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root>";
						int ranNum;
						for (int i = 1; i <= Integer.valueOf(tmp_mobnum)
								.intValue(); i++) {
							// 4位随机尾号
							ranNum = (int) (1000 + Math.random() * (9999 - 1000 + 1));
							String tmp_mob = tmp_mobduan + ranNum;
							cur_tmp_returnxml += "<lists><c_uid>0</c_uid><c_username><![CDATA[号段"
									+ i
									+ "]]></c_username><c_mob>"
									+ tmp_mob
									+ "</c_mob></lists>";
						}
						cur_tmp_returnxml += "<date_count>" + tmp_mobnum
								+ "</date_count><t_count>" + tmp_mobnum
								+ "</t_count></root>";
						// 读取用户信息
						if (cur_tmp_returnxml.length() > 1) {
							readuserzwtjmobdatatoxml(cur_tmp_returnxml);
						}
						break;
					}
					load_handler.sendMessage(msg);
					// 执行结束
					Looper.myLooper().quit();
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}

	// 自定义处理信息
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loadshowFramelayout.setVisibility(View.GONE);
				break;
			case 2:
				// 读取返回
				String tmp_xml2 = msg.getData().getString("msg_a");
				// 载入资料
				readuserzwtjdatatoxml(tmp_xml2, false);
				loadshowFramelayout.setVisibility(View.GONE);
				break;
			case 3:
				if (c_tmp_addnum > 0) {
					((pubapplication) getApplication()).c_cur_jfdr_num++;
					updatedatedrdata();
					btn_userzwtj_drfs
							.setText("批量加粉("
									+ ((pubapplication) getApplication()).c_cur_jfdr_num
									+ ")\n导入用户到微信通讯录");
					((pubapplication) getApplication())
							.showpubDialog(
									UserZWTJ.this,
									"导入成功",
									"本次共添加了"
											+ c_tmp_addnum
											+ "个粉丝用户！请先去微信通讯录中去添加用户，添加完成后先删除已经添加过的用户，最好过1个小时后再进行导入。");
				} else {
					((pubapplication) getApplication())
							.showpubToast("本次没有搜索到粉丝用户，请稍后再试！");
				}
				loadprobarshowFramelayout.setVisibility(View.GONE);
				break;
			case 4:
				if (c_tmp_delnum > 0) {
					((pubapplication) getApplication())
							.showpubToast("本次共删除了" + c_tmp_delnum + "个粉丝用户！");
					((pubapplication) getApplication())
							.showpubToast("本次共删除了" + c_tmp_delnum + "个粉丝用户！");
				} else {
					((pubapplication) getApplication())
							.showpubToast("本次没有搜索到粉丝用户，请稍后再试！");
				}
				loadshowFramelayout.setVisibility(View.GONE);
				break;
			case 5:
				if (c_tmp_addnum > 0) {
					((pubapplication) getApplication())
							.showpubDialog(
									UserZWTJ.this,
									"导入成功",
									"本次共添加了"
											+ c_tmp_addnum
											+ "个手机段用户！请先去微信通讯录中去添加用户，添加完成后先删除已经添加过的用户，最好过1个小时后再进行导入。");
				} else {
					((pubapplication) getApplication())
							.showpubToast("本次没有搜索到手机段用户，请稍后再试！");
				}
				loadprobarshowFramelayout.setVisibility(View.GONE);
				break;
			}
		}
	};

	// 监听按键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断是返回-》是否退出
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 提问退出
			chkexiteditdialog();
		}
		return false;
	}

	// 多个地方需执行释放
	private void picrecycle(int tmp_w) {
		switch (tmp_w) {
		case 1:
			if (((pubapplication) getApplication()).c_pub_cur_main_bitmap != null
					&& !((pubapplication) getApplication()).c_pub_cur_main_bitmap
							.isRecycled()) {
				// 置为null
				((pubapplication) getApplication()).c_pub_cur_main_bitmap = null;
			}
			break;
		case 2:
			if (tmp_jf_bitmap != null && !tmp_jf_bitmap.isRecycled()) {
				// 置为null
				tmp_jf_bitmap = null;
			}
			break;
		case 3:
			if (tmp_jq_bitmap != null && !tmp_jq_bitmap.isRecycled()) {
				// 置为null
				tmp_jq_bitmap = null;
			}
			break;
		}
	}

	// Activity销毁时调用
	protected void onDestroy() {
		picrecycle(1);
		picrecycle(2);
		picrecycle(3);
		super.onDestroy();
	}

	// Activity暂停时调用
	@Override
	protected void onPause() {
		super.onPause();
	}

	// Activity恢复时调用
	@Override
	protected void onResume() {
		// 判断开通加粉
		if (c_tmp_cur_isfalg != 0) {
			lay_userzwtj_flag.setVisibility(View.VISIBLE);
			btn_userzwtj_sm.setVisibility(View.VISIBLE);
			btn_userzwtj_scfs.setVisibility(View.VISIBLE);
			// 导入提示显示
			if (((pubapplication) getApplication()).c_cur_jf_drfs
					.equalsIgnoreCase("0")) {
				txt_userzwtj_drhint.setVisibility(View.GONE);
			} else {
				txt_userzwtj_drhint.setVisibility(View.VISIBLE);
			}
			btn_userzwtj_drfs
					.setBackgroundResource(R.drawable.btn_selector_c01);
			btn_userzwtj_scfs
					.setBackgroundResource(R.drawable.btn_selector_c01);
		} else {
			lay_userzwtj_flag.setVisibility(View.GONE);
			btn_userzwtj_sm.setVisibility(View.GONE);
			btn_userzwtj_scfs.setVisibility(View.GONE);
			txt_userzwtj_drhint.setVisibility(View.GONE);
			btn_userzwtj_drfs
					.setBackgroundResource(R.drawable.btn_selector_c12);
			btn_userzwtj_scfs
					.setBackgroundResource(R.drawable.btn_selector_c12);
		}
		super.onResume();
	}
}

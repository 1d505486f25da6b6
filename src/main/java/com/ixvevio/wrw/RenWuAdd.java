/*
 * Runs a form for publishing a paid task. onCreate sends users with no login to UserLogin;
 * otherwise onInit builds three hidden overlays (loading, template list, web-publish hint) and
 * wires the fields, voice-input buttons and photo picker. Two text watchers keep the count button
 * equal to total divided by per-item price. The save button validates the form and calls
 * load_Thread(1), whose worker thread runs savehdxxdata to upload any photo and post the fields.
 * load_handler then hides the loading layer or, on success, opens RenWuWebShow for the new task id
 * and closes this screen. Photos come back either through onActivityResult (camera) or onRestart
 * (album pick held in Bimp.tempSelectBitmap).
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvevio.wrw.photo.activity.AlbumSelPhoto;
import com.ixvevio.wrw.photo.util.Bimp;
import com.ixvevio.wrw.photo.util.PublicWay;
import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fields hold the views found once in onInit plus form state read at save time, so onInit must run
 * before any handler here can touch them.
 */
public class RenWuAdd extends Activity {
	// 任务模板列表层
	private View listviewlistFramelayout = null;
	/**
	 * Backed by the adapter built from rwmblist_data, so a clicked position indexes the same map
	 * that produced that row.
	 */
	private ListView listV_framelistviewlist = null;

	// 网页发布提示层
	private View webhintFramelayout = null;

	// 等待层
	private View loadshowFramelayout = null;

	/**
	 * A Button used only as a display: the watchers write the computed count into it and the save
	 * check and savehdxxdata read it back as text.
	 */
	private Button txt_renwuadd_num;
	/**
	 * Shows c_pub_userxj_count, the same value the save check parses as the upper limit for the
	 * total, and is refreshed after a RETURN_PAY_CODE result.
	 */
	private TextView txt_renwuadd_kyje;
	private EditText txt_renwuadd_title, txt_renwuadd_rwtext, txt_renwuadd_shtext;
	private EditText txt_renwuadd_mob, txt_renwuadd_wxid, txt_renwuadd_price;
	private EditText txt_renwuadd_xsje, txt_renwuadd_http;
	private ImageView imt_renwuadd_camera;

	/**
	 * The plain codes replace the target field with the first recognition result; the LJ codes
	 * append with a comma and relaunch the recognizer.
	 */
	private final int RETURN_RECOGNITION_CODE = 1030;
	private final int RETURN_RECOGNITION_LJCODE = 1031;
	private final int RETURN_RECOGNITION_SHCODE = 1032;
	private final int RETURN_RECOGNITION_SHLJCODE = 1033;

	/**
	 * Camera capture request code, handled in onActivityResult by reading the file written to
	 * SD_CARD_PICFILE.
	 */
	private final int RETURN_PHOTO_CODE = 1005;
	private final int RETURN_LOCPIC_CODE = 1006;
	private final int RETURN_LOCPIC_CODE_MORE = 1007;

	/**
	 * Request code used when callopenweb gets tmp_fh == 1; a RESULT_OK under it reloads and
	 * redisplays the amount shown in txt_renwuadd_kyje.
	 */
	private final int RETURN_PAY_CODE = 2000;

	// 当前选择上传的照片
	private String c_cur_loc_uprwpic = "";
	/**
	 * Remote reference returned by the upload in savehdxxdata and sent as c_rwpic; stays empty
	 * when no photo was chosen or both upload attempts return empty.
	 */
	private String c_cur_web_uprwpic = "";

	// 当前任务模板类型
	private String c_tmp_yy_type = "1";

	/**
	 * Plain hints, used when no speech recognizer is installed and the voice rows are hidden.
	 */
	private String c_tmp_rwhint = "在这里输入任务详细说明...";
	private String c_tmp_shhint = "在这里输入任务完成审核标准...";

	/**
	 * Hints used when a recognizer exists; the focus listeners restore whichever variant matches
	 * the installed state.
	 */
	private String c_tmp_rwchathint = "在这里输入任务详细说明，也可通过左边的语音进行输入！";
	private String c_tmp_shchathint = "在这里输入任务完成审核标准，也可通过左边的语音进行输入！";

	/**
	 * Appended to by getrwmbData, which onListRWMBInit calls once, so the list is not cleared or
	 * reloaded while this activity lives.
	 */
	List<Map<String, Object>> rwmblist_data = new ArrayList<Map<String, Object>>();

	// 临时存储卡路径
	private String SD_CARD_TEMP_DIR;
	// 存储卡路径下图片路径
	private File SD_CARD_PICFILE = null;
	/**
	 * Passed to AlbumSelPhoto as c_num; onRestart uses only the first selected image whatever this
	 * allows.
	 */
	private int cur_pic_sel_num = 1;// 可选择图片值

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this precedes
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.renwuadd);

		// 传递Activity
		pubapplication.getInstance().addActivity(this);

		// Applied only above API 10. The thread policy only logs disk and network use on the UI
		// thread, while the VM policy kills the process on leaked SQLite objects.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// 判断是否已登录
		if (((pubapplication) this.getApplication()).c_pub_cur_user.length() == 0) {
			// With no current user the activity hands off to UserLogin and finishes without
			// running onInit, so none of the view fields are set.
			Intent mainIntent = new Intent();
			mainIntent.setClass(this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			// Clearing Bimp after onInit drops any album selection left from another screen,
			// otherwise onRestart would adopt its first image here.
			onInit();
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
		}

	}

	/**
	 * The overlays are added after the form inside the RelativeLayout so they draw on top of it;
	 * the later-added ones (list, then web hint) sit above the loading layer.
	 */
	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.renwuadd_RLayout);
		rlayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		listviewlistFramelayout = super.getLayoutInflater().inflate(
				R.layout.framelistviewlist, null);
		rlayout.addView(listviewlistFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		listviewlistFramelayout.setVisibility(View.GONE);
		// Must follow the inflate above because it looks up views inside listviewlistFramelayout;
		// it also loads and parses the template data right away.
		onListRWMBInit();

		webhintFramelayout = super.getLayoutInflater().inflate(
				R.layout.framewebaddhint, null);
		rlayout.addView(webhintFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		webhintFramelayout.setVisibility(View.GONE);
		// Same ordering rule: onWebAddInit reads views from webhintFramelayout, so that layer must
		// already exist.
		onWebAddInit();

		// 初始化
		txt_renwuadd_title = (EditText) findViewById(R.id.txt_renwuadd_title);
		txt_renwuadd_rwtext = (EditText) findViewById(R.id.txt_renwuadd_rwtext);
		txt_renwuadd_http = (EditText) findViewById(R.id.txt_renwuadd_http);
		txt_renwuadd_shtext = (EditText) findViewById(R.id.txt_renwuadd_shtext);
		txt_renwuadd_mob = (EditText) findViewById(R.id.txt_renwuadd_mob);
		// Contact fields start from the values kept on the application object and can be edited
		// before saving.
		txt_renwuadd_mob
				.setText(((pubapplication) getApplication()).c_pub_cur_mob);
		txt_renwuadd_wxid = (EditText) findViewById(R.id.txt_renwuadd_wxid);
		txt_renwuadd_wxid
				.setText(((pubapplication) getApplication()).c_pub_cur_wxid);
		txt_renwuadd_xsje = (EditText) findViewById(R.id.txt_renwuadd_xsje);
		txt_renwuadd_kyje = (TextView) findViewById(R.id.txt_renwuadd_kyje);
		// Same field the save check parses as the upper limit for the total amount.
		txt_renwuadd_kyje.setText(((pubapplication) getApplication()).c_pub_userxj_count);
		txt_renwuadd_num = (Button) findViewById(R.id.txt_renwuadd_num);
		txt_renwuadd_price = (EditText) findViewById(R.id.txt_renwuadd_price);
		// Either field changing recomputes the count, so the count always reflects the latest pair
		// of values or is cleared.
		txt_renwuadd_xsje.addTextChangedListener(xsjeWatcher);
		txt_renwuadd_price.addTextChangedListener(priceWatcher);

		ImageView btn_renwuadd_return = (ImageView) findViewById(R.id.btn_renwuadd_return);
		btn_renwuadd_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				closepub();
			}
		});

		// Checks run in order and stop at the first failure with its own message: required fields
		// non-empty, per-item price at least 0.5, count accepted by isNum, no 下载 in title or
		// content, then total between 100 and c_pub_userxj_count inclusive. Example: total 100,
		// price 0.5 gives count 200 and passes if c_pub_userxj_count is at least 100.
		ImageView btn_renwuadd_save = (ImageView) findViewById(R.id.btn_renwuadd_save);
		btn_renwuadd_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (txt_renwuadd_title.getText().length() > 0
						&& txt_renwuadd_rwtext.getText().length() != 0
						&& txt_renwuadd_mob.getText().length() != 0
						&& txt_renwuadd_xsje.getText().length() != 0
						&& txt_renwuadd_num.getText().length() != 0
						&& txt_renwuadd_price.getText().length() != 0) {
					// parsePrice returns -1 for text that is not a number, so such input fails
					// here rather than throwing.
					if (parsePrice(txt_renwuadd_price.getText().toString()) >= 0.5) {
						// The count text comes from jishuannum, which keeps decimals, for example
						// 100 / 3 gives 33.333332; only text isNum accepts reaches the next check.
						if (((pubapplication) getApplication())
								.isNum(txt_renwuadd_num.getText().toString())) {
							if (txt_renwuadd_title.getText().toString()
									.indexOf("下载") < 0
									&& txt_renwuadd_rwtext.getText().toString()
											.indexOf("下载") < 0) {
								// The total is parsed twice, once for each bound; a non-numeric
								// total yields -1 and falls to the else branch.
								if (parsePrice(txt_renwuadd_xsje.getText()
										.toString()) >= 100
										&& parsePrice(txt_renwuadd_xsje
												.getText().toString()) <= Float
												.valueOf(((pubapplication) getApplication()).c_pub_userxj_count)) {
									// Shows the loading layer and runs savehdxxdata on a worker
									// thread so the network post stays off the UI thread.
									load_Thread(1);
								} else {
									((pubapplication) getApplication())
											.showpubToast("对不起，您当前的悬赏金额(必须大于100元)！请先充值后才能发布有偿任务，谢谢！");
								}
							} else {
								((pubapplication) getApplication())
										.showpubDialog(RenWuAdd.this, "提示",
												"对不起，暂时对下载任务的发布！");
							}
						} else {
							((pubapplication) getApplication())
									.showpubToast("您输入的悬赏金额或每个稿件的金额不符合要求，同时稿件数量必须是整数！");
						}
					} else {
						((pubapplication) getApplication())
								.showpubToast("每个稿件悬赏金额不能小于0.5元！");
					}
				} else {
					((pubapplication) getApplication())
							.showpubToast("请先输入任务标题、内容、联系方式及稿件金额等内容！");
				}
			}
		});

		imt_renwuadd_camera = (ImageView) findViewById(R.id.imt_renwuadd_camera);
		imt_renwuadd_camera.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Opens a two-choice dialog: camera capture or album selection.
				startTakeaPicture();
			}
		});

		ImageView imt_renwuadd_rwchat = (ImageView) findViewById(R.id.imt_renwuadd_rwchat);
		imt_renwuadd_rwchat.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startVoiceRecognitionActivity(RETURN_RECOGNITION_CODE);
			}
		});

		ImageView imt_renwuadd_rwljchat = (ImageView) findViewById(R.id.imt_renwuadd_rwljchat);
		imt_renwuadd_rwljchat.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startVoiceRecognitionActivity(RETURN_RECOGNITION_LJCODE);
			}
		});

		ImageView imt_renwuadd_shchat = (ImageView) findViewById(R.id.imt_renwuadd_shchat);
		imt_renwuadd_shchat.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startVoiceRecognitionActivity(RETURN_RECOGNITION_SHCODE);
			}
		});

		ImageView imt_renwuadd_shljchat = (ImageView) findViewById(R.id.imt_renwuadd_shljchat);
		imt_renwuadd_shljchat.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startVoiceRecognitionActivity(RETURN_RECOGNITION_SHLJCODE);
			}
		});

		// Asks the package manager whether any activity handles ACTION_RECOGNIZE_SPEECH; the
		// result is kept final so the focus listeners below can reuse it.
		PackageManager chatpm = getPackageManager();
		final List<ResolveInfo> activities = chatpm.queryIntentActivities(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		// With no recognizer both voice rows are hidden and the plain hints apply; otherwise the
		// hints mention voice input.
		if (activities.size() == 0) {
			LinearLayout lay_renwuadd_rwchat = (LinearLayout) findViewById(R.id.lay_renwuadd_rwchat);
			lay_renwuadd_rwchat.setVisibility(View.GONE);
			LinearLayout lay_renwuadd_shchat = (LinearLayout) findViewById(R.id.lay_renwuadd_shchat);
			lay_renwuadd_shchat.setVisibility(View.GONE);
			txt_renwuadd_rwtext.setHint(c_tmp_rwhint);
			txt_renwuadd_shtext.setHint(c_tmp_shhint);
		} else {
			txt_renwuadd_rwtext.setHint(c_tmp_rwchathint);
			txt_renwuadd_shtext.setHint(c_tmp_shchathint);
		}

		// Clears the hint while the field has focus and restores it on blur only if the field is
		// still empty.
		txt_renwuadd_title.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					txt_renwuadd_title.setHint("");
				} else {
					if (txt_renwuadd_title.length() == 0) {
						txt_renwuadd_title.setHint("请输入任务标题");
					}
				}
			}
		});

		// Same pattern, restoring the voice or plain hint depending on whether a recognizer was
		// found.
		txt_renwuadd_rwtext.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					txt_renwuadd_rwtext.setHint("");
				} else {
					if (txt_renwuadd_rwtext.length() == 0) {
						if (activities.size() == 0) {
							txt_renwuadd_rwtext.setHint(c_tmp_rwhint);
						} else {
							txt_renwuadd_rwtext.setHint(c_tmp_rwchathint);
						}
					}
				}
			}
		});

		// Mirrors the content field's handling for the review text field.
		txt_renwuadd_shtext.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					txt_renwuadd_shtext.setHint("");
				} else {
					if (txt_renwuadd_shtext.length() == 0) {
						if (activities.size() == 0) {
							txt_renwuadd_shtext.setHint(c_tmp_shhint);
						} else {
							txt_renwuadd_shtext.setHint(c_tmp_shchathint);
						}
					}
				}
			}
		});

		// Opens UserAdDZ with fixed extras: c_go_lb 0, c_go_grade "0" and c_go_price "500". It is
		// started without a result, so the amount shown here is not refreshed by this path.
		Button btn_renwuadd_xjcz = (Button) findViewById(R.id.btn_renwuadd_xjcz);
		btn_renwuadd_xjcz.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(RenWuAdd.this, UserAdDZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_go_lb", 0);
				bundle.putString("c_go_grade", "0");
				bundle.putString("c_go_price", "500");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// Shows the template overlay; it is hidden again by the cancel text, the close icon or
		// picking a row.
		Button btn_renwuadd_mbsel = (Button) findViewById(R.id.btn_renwuadd_mbsel);
		btn_renwuadd_mbsel.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				listviewlistFramelayout.setVisibility(View.VISIBLE);
			}
		});

		// Both help buttons build the same URL: c_pub_cur_webmain_m, or c_pub_webdomain_m when
		// that is empty, followed by c_wyx_help_rwsm. It opens without zoom or share and with
		// tmp_fh 0, so no result comes back.
		Button btn_renwuadd_help_a = (Button) findViewById(R.id.btn_renwuadd_help_a);
		btn_renwuadd_help_a.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				callopenweb(tmp_weburl
						+ ((pubapplication) getApplication()).c_wyx_help_rwsm,
						0, 0, "", "", "", 0);
			}
		});

		Button btn_renwuadd_help_b = (Button) findViewById(R.id.btn_renwuadd_help_b);
		btn_renwuadd_help_b.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				callopenweb(tmp_weburl
						+ ((pubapplication) getApplication()).c_wyx_help_rwsm,
						0, 0, "", "", "", 0);
			}
		});

		// Tapping the web-publish row only reveals the hint overlay prepared by onWebAddInit.
		LinearLayout lay_renwuadd_webadd = (LinearLayout) findViewById(R.id.lay_renwuadd_webadd);
		lay_renwuadd_webadd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				webhintFramelayout.setVisibility(View.VISIBLE);
			}
		});

		// 建立临时存储卡路径文件
		SD_CARD_PICFILE = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "wyx_android_tmpPhoto.jpg");

	}

	/**
	 * Wires the template overlay: two close controls and the list whose click fills the form.
	 */
	private void onListRWMBInit() {
		TextView btn_no_framelistviewlist = (TextView) listviewlistFramelayout
				.findViewById(R.id.txt_no_framelistviewlist);
		btn_no_framelistviewlist.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				listviewlistFramelayout.setVisibility(View.GONE);
			}
		});

		ImageView img_framelistviewlist = (ImageView) listviewlistFramelayout
				.findViewById(R.id.img_framelistviewlist);
		img_framelistviewlist.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				listviewlistFramelayout.setVisibility(View.GONE);
			}
		});

		listV_framelistviewlist = (ListView) listviewlistFramelayout
				.findViewById(R.id.listV_framelistviewlist);
		// Rows show only db_a (the template title) in txt_list_item_3; the other keys are read on
		// click.
		listV_framelistviewlist.setAdapter(new SimpleAdapter(this,
				getrwmbData(), R.layout.city_list_item_3,
				new String[] { "db_a" }, new int[] { R.id.txt_list_item_3 }));

		listV_framelistviewlist.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// db_id becomes c_tmp_yy_type, later sent as c_type. Setting the price fires
				// priceWatcher, which recomputes the count from the current total.
				c_tmp_yy_type = rwmblist_data.get(position).get("db_id")
						.toString();
				txt_renwuadd_title.setText(rwmblist_data.get(position)
						.get("db_a").toString());
				txt_renwuadd_rwtext.setText(rwmblist_data.get(position)
						.get("db_b").toString());
				txt_renwuadd_shtext.setText(rwmblist_data.get(position)
						.get("db_c").toString());
				txt_renwuadd_price.setText(rwmblist_data.get(position)
						.get("db_d").toString());
				listviewlistFramelayout.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Parses the template XML returned by readwebrwmbdata: a date_count element and repeated lists
	 * elements, each needing c_id, c_title, c_context, c_shenghe and c_price with text children. A
	 * missing element or empty text throws; the catch swallows it and keeps the items already
	 * added.
	 */
	private List<Map<String, Object>> getrwmbData() {
		String tmp_xml = ((pubapplication) getApplication())
				.readwebrwmbdata();
		if (tmp_xml.length() > 0) {
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = dbf.newDocumentBuilder();
				// getBytes uses the platform default charset to turn the string back into bytes
				// for the parser.
				InputStream xmlss = new ByteArrayInputStream(
						tmp_xml.getBytes());
				Document doc = builder.parse(xmlss);
				Element root = doc.getDocumentElement();
				String count = "";
				count = root.getElementsByTagName("date_count").item(0)
						.getFirstChild().getNodeValue();
				// A count of "0" skips the loop and leaves the list empty, giving an empty
				// template list without a message.
				if (!count.equalsIgnoreCase("0")) {
					NodeList books = root.getElementsByTagName("lists");
					if (books.getLength() > 0) {
						for (int i = 0; i < books.getLength(); i++) {
							Element book = (Element) books.item(i);
							Map<String, Object> item = new HashMap<String, Object>();

							item.put("db_id", book.getElementsByTagName("c_id")
									.item(0).getFirstChild().getNodeValue());
							item.put("db_a", book.getElementsByTagName("c_title")
									.item(0).getFirstChild().getNodeValue());
							item.put("db_b", book.getElementsByTagName("c_context")
									.item(0).getFirstChild().getNodeValue());
							item.put("db_c", book.getElementsByTagName("c_shenghe")
									.item(0).getFirstChild().getNodeValue());
							item.put("db_d", book.getElementsByTagName("c_price")
									.item(0).getFirstChild().getNodeValue());

							rwmblist_data.add(item);
						}

					}
				}
			} catch (Exception ex) {
			}
		} else {
			((pubapplication) getApplication())
					.showpubToast("网络错误，无法加载任务模板数据！稍后再试。");
		}
		// Returns the field itself, so the adapter and the click handler share one list.
		return rwmblist_data;
	}

	/**
	 * Fills the web-publish hint with the publishing address and the account name to log in with.
	 */
	private void onWebAddInit() {
		TextView btn_no_framewebaddhint = (TextView) webhintFramelayout
				.findViewById(R.id.txt_no_framewebaddhint);
		btn_no_framewebaddhint.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				webhintFramelayout.setVisibility(View.GONE);
			}
		});

		ImageView bth_del_framewebaddhint = (ImageView) webhintFramelayout
				.findViewById(R.id.bth_del_framewebaddhint);
		bth_del_framewebaddhint.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				webhintFramelayout.setVisibility(View.GONE);
			}
		});

		TextView txt_framewebaddhint_weburl = (TextView) webhintFramelayout
				.findViewById(R.id.txt_framewebaddhint_weburl);
		String c_tmp_fabu_url = ((pubapplication) getApplication()).c_wyx_fabu_url;
		// When c_cur_user_domain equals one fixed host, the address shown is replaced by a fixed
		// value instead of c_wyx_fabu_url.
		if (((pubapplication) getApplication()).c_cur_user_domain
				.equalsIgnoreCase("http://m.taskapp.example")) {
			c_tmp_fabu_url = "www.taskapp.example/fabu";
		}
		txt_framewebaddhint_weburl.setText(c_tmp_fabu_url);

		TextView txt_framewebaddhint_zhmm = (TextView) webhintFramelayout
				.findViewById(R.id.txt_framewebaddhint_zhmm);
		txt_framewebaddhint_zhmm.setText("登陆帐号："
				+ ((pubapplication) getApplication()).c_pub_cur_user);
	}

	/**
	 * Recomputes the count from the new total and the current price; an empty total clears the
	 * count.
	 */
	private TextWatcher xsjeWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable s) {
			if (s.toString().length() > 0) {
				jishuannum(s.toString(), txt_renwuadd_price.getText().toString());
			} else {
				txt_renwuadd_num.setText("");
			}
		}
	};

	// 限定输入框只能0-9和.
	private TextWatcher priceWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		// Only the last character is checked: 46 is '.', and 48 to 57 are '0' to '9'. Typing "2x"
		// deletes the 'x' back to "2", while pasted text with a bad character in the middle passes
		// this check.
		public void afterTextChanged(Editable s) {
			if (s.toString().length() > 0) {
				String temp = s.toString();
				String tem = temp.substring(temp.length() - 1, temp.length());
				char[] temC = tem.toCharArray();
				int mid = temC[0];
				if (mid != 46 && (mid < 48 || mid > 57)) { // 特殊字符的判断

					// Deleting from the Editable inside afterTextChanged fires the watchers again,
					// so the count is recomputed by that nested call as well as below.
					s.delete(temp.length() - 1, temp.length());
					((pubapplication) getApplication()).showpubToast("只能输入数字");

				}
				// Re-reads s after the possible delete; if the only character was removed the
				// count is cleared instead of computed.
				if (s.toString().length() > 0) {
					jishuannum(txt_renwuadd_xsje.getText().toString(),
							s.toString());
				} else {
					txt_renwuadd_num.setText("");
				}
			} else {
				txt_renwuadd_num.setText("");
			}
		}
	};

	// Returns -1 when the price text is not a number
	private float parsePrice(String tmp_price) {
		// Float.parseFloat also accepts forms such as "1e2" and surrounding whitespace. "NaN"
		// parses too, and every comparison with it is false, so it fails each threshold check,
		// just like the -1 fallback.
		try {
			return Float.parseFloat(tmp_price);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	// 计算
	private void jishuannum(String tmp_a, String tmp_b) {
		// tmp_a is the total and tmp_b the per-item price; the count is cleared when either is
		// empty or the price is exactly "0".
		if (tmp_a.length() > 0 && tmp_b.length() > 0
				&& !tmp_b.equalsIgnoreCase("0")) {
			try {
				// A price below 0.1 clears the count with a message; non-numeric input lands in
				// the catch, which shows a message and leaves the count unchanged.
				if (Float.parseFloat(tmp_b) >= 0.1) {
					String tmp_c = String.valueOf(Float.parseFloat(tmp_a)
							/ Float.parseFloat(tmp_b));
					// Drops a zero fraction: 100 / 0.5 gives "200.0", the part after the dot is
					// "0", so the count becomes "200". 100 / 3 gives "33.333332", whose fraction
					// is non-zero and is kept.
					if (tmp_c.indexOf(".") > 0) {
						String tmp_aaa = tmp_c.substring(tmp_c.indexOf(".") + 1);
						if (Integer.valueOf(tmp_aaa) == 0) {
							tmp_c = tmp_c.substring(0, tmp_c.indexOf("."));
						}
					}
					txt_renwuadd_num.setText(tmp_c);
				} else {
					((pubapplication) getApplication())
							.showpubToast("每个稿件的报酬不能小于0.1元！");
					txt_renwuadd_num.setText("");
				}
			} catch (Exception error) {
				((pubapplication) getApplication())
						.showpubToast("输入有误，必须是数字！");
			}
		} else {
			txt_renwuadd_num.setText("");
		}
	}

	// 保存有偿任务数据
	private void savehdxxdata() {
		// A chosen photo is uploaded, and retried once if the first call returns empty. If both
		// return empty the task is still posted, with an empty c_rwpic.
		if (c_cur_loc_uprwpic.length() != 0) {
			c_cur_web_uprwpic = ((pubapplication) getApplication())
					.uploadPicFile_b(
							((pubapplication) getApplication()).c_pub_cur_user,
							"", 1, null, c_cur_loc_uprwpic, "", "", 600, 600,
							75, 1, 7, "");
			if (c_cur_web_uprwpic.length() == 0) {
				c_cur_web_uprwpic = ((pubapplication) getApplication())
						.uploadPicFile_b(
								((pubapplication) getApplication()).c_pub_cur_user,
								"", 1, null, c_cur_loc_uprwpic, "", "", 600,
								600, 75, 1, 7, "");
			}
		}
		// The same tmp_lb value is sent as c_lb and mixed into the c_ac digest.
		String tmp_lb = "14";
		String returnid = "";
		boolean tmp_return = false;

		// c_ac is the lowercase MD5 of a fixed prefix, tmp_lb and GetNowDate(1); GetNowDate(1) is
		// also sent on its own as c_acdate.
		String c_ac = MD5.lowMD5("YOUR_SAVE_SALT_" + tmp_lb
				+ ((pubapplication) getApplication()).GetNowDate(1));

		// Keys are sent exactly as written, including their casing, together with the form text,
		// the template type and the user fields from the application.
		final Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_mode", "1");
		map.put("c_id", "");
		map.put("c_title", txt_renwuadd_title.getText().toString());
		map.put("c_mob", txt_renwuadd_mob.getText().toString());
		map.put("c_monery", txt_renwuadd_xsje.getText().toString());
		map.put("c_num", txt_renwuadd_num.getText().toString());
		map.put("C_price", txt_renwuadd_price.getText().toString());
		map.put("c_type", c_tmp_yy_type);
		map.put("c_userno", ((pubapplication) getApplication()).c_pub_cur_user);
		map.put("c_username", ((pubapplication) getApplication()).c_pub_cur_name);
		map.put("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
		map.put("c_usersex", ((pubapplication) getApplication()).c_pub_cur_sex);
		map.put("c_wxid", txt_renwuadd_wxid.getText().toString());
		map.put("c_qqid", "");
		map.put("c_rwpic", c_cur_web_uprwpic);
		map.put("c_rwtext", txt_renwuadd_rwtext.getText().toString());
		map.put("c_shtext", txt_renwuadd_shtext.getText().toString());
		map.put("c_http", txt_renwuadd_http.getText().toString());
		map.put("c_remark", "");
		map.put("c_ac", c_ac);
		map.put("c_acdate",
				((pubapplication) getApplication()).GetNowDate(1));
		try {
			// Posts to c_cur_hdshow_domain, or c_pub_webdomain_m when that is empty, followed by
			// c_save_pubdata_m_url.
			String tmp_domain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
			if (tmp_domain.length() == 0) {
				tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}
			returnid = pubfunc.sendPostRequest(tmp_domain
					+ ((pubapplication) getApplication()).c_save_pubdata_m_url,
					map, "utf-8", 6);
			// Success means the response text passes isNum and is used as the new task id; any
			// exception or other response counts as failure.
			if (((pubapplication) getApplication()).isNum(returnid)) {
				tmp_return = true;
			}
		} catch (Exception ex) {

		}

		// Message 9 carries the id, user and price to load_handler, which opens the task page and
		// closes this screen. It is queued before load_Thread sends its own message 1.
		if (tmp_return) {
			((pubapplication) getApplication()).c_cur_baike_add = 3;
			Message msg = new Message();
			msg.what = 9;
			Bundle bundle = new Bundle();
			bundle.putString("msg_id", returnid);
			bundle.putString("msg_uid",
					((pubapplication) getApplication()).c_pub_cur_user);
			bundle.putString("msg_price", txt_renwuadd_price.getText().toString());
			msg.setData(bundle);
			load_handler.sendMessage(msg);
			((pubapplication) getApplication()).showpubToast("任务发布成功！");
		} else {
			((pubapplication) getApplication())
					.showpubToast("任务发布失败！请检查您发布的内容是否有误！");
		}
	}

	// 调用所有web调用函数
	private void callopenweb(String c_url, int tmp_z, int tmp_s,
			String tmp_s_url, String tmp_s_name, String tmp_s_text, int tmp_fh) {
		// Works only when the network is available. It shows the loading layer, starts webmain,
		// then schedules the layer to hide one second later. tmp_fh == 1 starts webmain for a
		// RETURN_PAY_CODE result.
		if (((pubapplication) this.getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true);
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
			if (tmp_fh == 1) {
				startActivityForResult(intent, RETURN_PAY_CODE);
			} else {
				startActivity(intent);
			}
			closeloadshowpar(false);
		} else {
			((pubapplication) this.getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}

	/**
	 * Builds the task page URL in one of two forms chosen by c_cur_infoshowfs. With id 57 and user
	 * u1, value 1 gives /renwu/info.asp?c_id=57&c_zid=u1&c_app=a plus name_lm; any other value
	 * gives /renwu/info_57_u1~a plus name_lm plus .html.
	 */
	private void readrwwebshow(String tmp_id, String tmp_uid, String tmp_price) {
		Intent intent = new Intent();
		intent.setClass(RenWuAdd.this, RenWuWebShow.class);
		Bundle bundle = new Bundle();
		String tmp_wzurl = "";
		String tmp_domain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
		if (tmp_domain.length() == 0) {
			tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {
			tmp_wzurl = tmp_domain + "/renwu/info.asp?c_id=" + tmp_id;
			if (((pubapplication) getApplication()).c_pub_cur_user.length() != 0) {
				tmp_wzurl = tmp_wzurl
						+ "&c_zid="
						+ ((pubapplication) getApplication()).c_pub_cur_user;
			}
			tmp_wzurl = tmp_wzurl
					+ "&c_app=a"
					+ getResources().getString(R.string.name_lm);
		} else {
			tmp_wzurl = tmp_domain + "/renwu/info_" + tmp_id;
			if (((pubapplication) getApplication()).c_pub_cur_user.length() != 0) {
				tmp_wzurl = tmp_wzurl
						+ "_"
						+ ((pubapplication) getApplication()).c_pub_cur_user;
			}
			tmp_wzurl = tmp_wzurl
					+ "~a"
					+ getResources().getString(R.string.name_lm);
			tmp_wzurl = tmp_wzurl + ".html";
		}
		// RenWuWebShow receives the page URL with sharing enabled and c_go_rwflag and c_go_rwaudit
		// both 0.
		bundle.putString("c_cur_url", tmp_wzurl);
		bundle.putInt("c_share", 1);
		bundle.putString("c_go_rwid", tmp_id);
		bundle.putString("c_go_rwuser", tmp_uid);
		bundle.putString("c_go_rwprice", tmp_price);
		bundle.putInt("c_go_rwflag", 0);
		bundle.putInt("c_go_rwaudit", 0);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	// 调用语音识别
	private void startVoiceRecognitionActivity(int tmp_mode) {
		// 通过Intent传递语音识别的模式，开启语音
		Intent mRecintent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// 语言模式和自由形式的语音识别
		mRecintent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// 提示语音开始
		mRecintent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说您要书写的内容：");
		// 开始执行我们的Intent、语音识别
		startActivityForResult(mRecintent, tmp_mode);
	}

	// 读取数据等线程
	private void load_Thread(final int tmp_lb) {
		// The layer is shown on the UI thread before the worker starts; load_handler hides it when
		// message 1 arrives.
		closeloadshowpar(true);
		Thread t = new Thread(new Runnable() {
			public void run() {
				// Prepares a Looper on the worker before savehdxxdata runs, since that method
				// shows toasts from this thread.
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				// Only case 1 does work; any other value just sends its message back.
				switch (tmp_lb) {
				case 1:
					savehdxxdata();
					break;
				default:
					break;
				}
				// Sent after savehdxxdata returns, so on success load_handler has already received
				// message 9.
				load_handler.sendMessage(msg);
				Looper.myLooper().quit();
			}
		});
		t.start();
	}

	// 数据读取返回事件
	private Handler load_handler = new Handler() {
		// Created with the activity on the main thread, so messages from the worker are handled on
		// the UI thread. Case 1 hides the loading layer; case 9 opens the new task page and closes
		// this screen.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				closeloadshowpar(false);
				break;
			case 9:
				String tmp_id = msg.getData().getString("msg_id");
				String tmp_uid = msg.getData().getString("msg_uid");
				String tmp_price = msg.getData().getString("msg_price");
				readrwwebshow(tmp_id, tmp_uid, tmp_price);
				closepub();
				break;
			}
		}
	};

	// 显示或隐藏等待层
	private void closeloadshowpar(boolean b_flag) {
		// Showing is immediate, but hiding is posted one second later through a Handler bound to
		// the calling thread, so callers must run on a thread with a Looper; every caller shown
		// here does.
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

	// 调用拍照和相册
	private void startTakeaPicture() {
		// Choice 0 asks the camera to write to SD_CARD_PICFILE and returns through
		// RETURN_PHOTO_CODE. Choice 1 starts AlbumSelPhoto without a result; its pick is read back
		// from Bimp in onRestart.
		MMAlert.showAlert(RenWuAdd.this, getString(R.string.select_photo),
				getResources().getStringArray(R.array.select_photo_item_cl),
				null, new MMAlert.OnAlertSelectId() {
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0:
							Intent cIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							cIntent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(SD_CARD_PICFILE));
							startActivityForResult(cIntent, RETURN_PHOTO_CODE);
							break;
						case 1:
							Intent intent = new Intent(RenWuAdd.this,
									AlbumSelPhoto.class);
							intent.putExtra("c_num", cur_pic_sel_num);
							startActivity(intent);
							break;
						}
					}
				});
	}

	/**
	 * Finishes each non-null activity held in PublicWay.activityList, then this one.
	 */
	private void closepub() {
		for (int i = 0; i < PublicWay.activityList.size(); i++) {
			if (null != PublicWay.activityList.get(i)) {
				PublicWay.activityList.get(i).finish();
			}
		}
		finish();
	}

	@Override
	protected void onRestart() {
		// Runs on every restart, so returning from the album or any other screen shows the first
		// selected image as a 50 by 50 thumbnail while Bimp still holds a selection.
		if (Bimp.tempSelectBitmap.size() > 0) {
			c_cur_loc_uprwpic = Bimp.tempSelectBitmap.get(0).getImagePath();
			ImageManager2.from(RenWuAdd.this).displayImage(
					imt_renwuadd_camera, c_cur_loc_uprwpic,
					R.drawable.no_pic, 50, 50, 1, 1);
		}
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent intent) {

		switch (requestCode) {
		case RETURN_PHOTO_CODE:
			// -1 is RESULT_OK. The captured file is added to MediaStore and its stored path is
			// read from the DATA column. Any failure along the way is swallowed before
			// c_cur_loc_uprwpic is assigned, so the previous choice stays.
			if (resultCode == -1) {
				try {
					Uri capturedImage = null;
					try {
						capturedImage = Uri.parse(MediaStore.Images.Media
								.insertImage(this.getContentResolver(),
										SD_CARD_PICFILE.getAbsolutePath(),
										null, null));
					} catch (FileNotFoundException ex) {
					}
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(capturedImage,
							projection, null, null, null);
					int columnIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(columnIndex);

					// Keeps the path after "/mnt": "/mnt/sdcard/DCIM/a.jpg" becomes
					// "/sdcard/DCIM/a.jpg".
					if (path.indexOf("/mnt") >= 0) {
						path = path.substring(path.indexOf("/mnt") + 4);
					}
					cursor.close();

					c_cur_loc_uprwpic = path;
					ImageManager2.from(RenWuAdd.this).displayImage(
							imt_renwuadd_camera, c_cur_loc_uprwpic,
							R.drawable.no_pic, 50, 50, 1, 1);
					// Clears the album selection so a later onRestart does not replace the camera
					// photo with an earlier album pick.
					Bimp.tempSelectBitmap.clear();
					Bimp.max = 0;
				} catch (Exception e) {

				}
			}
			break;
		// A cancelled recognition returns a null intent; the exception is caught and the field
		// stays as it was.
		case RETURN_RECOGNITION_CODE: // 任务内容
			try {
				ArrayList<String> matches = intent
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				txt_renwuadd_rwtext.setText(matches.get(0));
			} catch (Exception e) {
			}
			break;
		// Appends the first result after a comma and relaunches the recognizer, so dictation
		// repeats until the user cancels, which ends the loop through the caught exception.
		case RETURN_RECOGNITION_LJCODE: // 任务内容 连接
			try {
				ArrayList matches = intent
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				String tmp_text = txt_renwuadd_rwtext.getText().toString();
				if (tmp_text.length() != 0) {
					tmp_text = tmp_text + ",";
				}
				txt_renwuadd_rwtext.setText(tmp_text + (String) matches.get(0));
				((pubapplication) getApplication()).showpubToast("成功添加："
						+ (String) matches.get(0) + "，继续...");
				startVoiceRecognitionActivity(RETURN_RECOGNITION_LJCODE);
			} catch (Exception e) {
			}
			break;
		case RETURN_RECOGNITION_SHCODE: // 审核标准
			try {
				ArrayList<String> matches = intent
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				txt_renwuadd_shtext.setText(matches.get(0));
			} catch (Exception e) {
			}
			break;
		// Same append-and-relaunch loop as the content field, applied to the review text field.
		case RETURN_RECOGNITION_SHLJCODE: // 连接
			try {
				ArrayList matches = intent
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				String tmp_text = txt_renwuadd_shtext.getText().toString();
				if (tmp_text.length() != 0) {
					tmp_text = tmp_text + ",";
				}
				txt_renwuadd_shtext.setText(tmp_text + (String) matches.get(0));
				((pubapplication) getApplication()).showpubToast("成功添加："
						+ (String) matches.get(0) + "，继续...");
				startVoiceRecognitionActivity(RETURN_RECOGNITION_SHLJCODE);
			} catch (Exception e) {
			}
			break;
		// On RESULT_OK, reloads the user data with "18" and the current user, then redisplays
		// c_pub_userxj_count.
		case RETURN_PAY_CODE:
			if (resultCode == -1) {
				((pubapplication) getApplication()).readwebuseraddata("18",
						((pubapplication) getApplication()).c_pub_cur_user);
				txt_renwuadd_kyje
						.setText(((pubapplication) getApplication()).c_pub_userxj_count);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics library can track the time spent on this screen.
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

}

/*
 * Runs the screen where a logged-in user submits a manuscript for a task: required text plus up to
 * three images, which are uploaded before the form is posted. onCreate checks the login and reads
 * the task id, owner and price extras. Tapping an image slot records the slot in c_cur_up_lb and
 * offers the camera or the album; the camera result comes back through onActivityResult, and the
 * album pick is read from the shared static Bimp.tempSelectBitmap in onRestart. Saving shows an
 * overlay and runs saverwgjdata on a worker thread, whose messages to load_handler hide the
 * overlay again.
 */
package com.ixvevio.wrw;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvevio.wrw.photo.activity.AlbumSelPhoto;
import com.ixvevio.wrw.photo.util.Bimp;
import com.ixvevio.wrw.photo.util.ImageItem;
import com.ixvevio.wrw.photo.util.PublicWay;
import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.MMAlert.OnAlertSelectId;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加稿件类
 */
public class RenWuGJAdd extends Activity {
	private EditText txt_renwugjadd_gjtext; // 任务稿件内容
	private ImageView imt_renwugjadd_camera;
	private ImageView imt_renwugjadd_camera2;
	private ImageView imt_renwugjadd_camera3;
	private LinearLayout lay_renwugjadd_pic2;
	private LinearLayout lay_renwugjadd_pic3;

	/**
	 * Full path of the JPEG the camera app writes to; set just before each capture and read back
	 * in onActivityResult.
	 */
	private String SD_CARD_TEMP_DIR;
	/**
	 * Loading overlay, inflated in onInit and laid over the whole screen; shown while a submission
	 * runs.
	 */
	private View loadshowFramelayout = null;
	private final int RETURN_PHOTO_CODE = 1005; // 返回拍摄结果
	private final int RETURN_LOCPIC_CODE = 1006; // 返回本地图片结果
	private final int RETURN_LOCPIC_CODE_MORE = 1007; // 返回本地图片多张结果
	private String c_cur_rw_id = ""; // 当前的任务id
	private String c_cur_rw_user = ""; // 当前任务所属的用户
	private String c_cur_rw_price = "0"; // 当前任务的价格
	private int c_cur_up_lb = 1; // 当前本地上传图片对应的类别，1为第一张，2为第二张，3为第三张
	/**
	 * Each slot pairs a local file path with the string returned by its upload; a web value stays
	 * empty when its slot has no image.
	 */
	private String c_cur_loc_uprwpic = ""; // 当前任务的本地稿件图片
	private String c_cur_web_uprwpic = ""; // 当前任务的网络稿件图片
	private String c_cur_loc_uprwpic2 = ""; // 当前任务的本地稿件图片2
	private String c_cur_web_uprwpic2 = ""; // 当前任务的网络稿件图片2
	private String c_cur_loc_uprwpic3 = ""; // 当前任务的本地稿件图片3
	private String c_cur_web_uprwpic3 = ""; // 当前任务的网络稿件图片3
	/**
	 * Passed to the album picker as c_num and not reassigned here, so each slot asks for one
	 * image.
	 */
	private int cur_pic_sel_num = 1; // 当前可选择的图片个数
	/**
	 * Each slot keeps the ImageItem it last took from the album, so reopening that slot can put it
	 * back into the shared selection list.
	 */
	ImageItem c_tmp_ImageItem_rw1;
	ImageItem c_tmp_ImageItem_rw2;
	ImageItem c_tmp_ImageItem_rw3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renwugjadd);
		pubapplication.getInstance().addActivity(this);
		// 高版本的系统
		if (Build.VERSION.SDK_INT > 10) {
			// On API 11 and above, disk and network access on the main thread is logged, and a
			// leaked SQLite object kills the process.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// An empty current-user string means nobody is logged in, so the screen hands over to
		// login and closes.
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			// 跳转到登录界面
			Intent mainIntent = new Intent();
			mainIntent.setClass(RenWuGJAdd.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			// The three extras are required; if any is empty the screen shows an error toast and
			// finishes.
			Bundle bundle = this.getIntent().getExtras();
			c_cur_rw_id = bundle.getString("c_go_rwid");
			c_cur_rw_user = bundle.getString("c_go_user");
			c_cur_rw_price = bundle.getString("c_go_price");
			if (c_cur_rw_id.length() == 0 || c_cur_rw_user.length() == 0
					|| c_cur_rw_price.length() == 0) {
				((pubapplication) getApplication()).showpubToast("\u53c2\u6570\u9519\u8bef\uff0c\u65e0\u6cd5\u63d0\u4ea4\u7a3f\u4ef6\uff01");
				finish();
			}
			this.onInit();

			// Bimp.tempSelectBitmap is static and shared, so it is emptied here so that a pick
			// left over from another screen is not applied to slot 1 in onRestart.
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
		}
	}

	/**
	 * 程序初始化
	 */
	private void onInit() {
		loadshowFramelayout = RenWuGJAdd.super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout renwugjadd_RLayout = (RelativeLayout) this
				.findViewById(R.id.renwugjadd_RLayout);
		// Both -1 sizes mean MATCH_PARENT, so the overlay covers the entire layout.
		renwugjadd_RLayout.addView(loadshowFramelayout, -1, -1);
		loadshowFramelayout.setVisibility(View.GONE); // 不显示同步显示框
		txt_renwugjadd_gjtext = (EditText) this
				.findViewById(R.id.txt_renwugjadd_gjtext);
		lay_renwugjadd_pic2 = (LinearLayout) this
				.findViewById(R.id.lay_renwugjadd_pic2);
		// Slots 2 and 3 stay hidden until the slot before them has an image; onRestart and
		// onActivityResult reveal them.
		lay_renwugjadd_pic2.setVisibility(View.GONE);
		lay_renwugjadd_pic3 = (LinearLayout) this
				.findViewById(R.id.lay_renwugjadd_pic3);
		lay_renwugjadd_pic3.setVisibility(View.GONE);

		ImageView btn_renwugjadd_return = (ImageView) this
				.findViewById(R.id.btn_renwugjadd_return);
		btn_renwugjadd_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭相关页面并退出
				closepub();
			}
		});
		ImageView btn_renwugjadd_save = (ImageView) this
				.findViewById(R.id.btn_renwugjadd_save);
		btn_renwugjadd_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text is required; images are optional and may all be empty.
				if (txt_renwugjadd_gjtext.getText().length() > 0) {
					load_Thread(1);
				} else {
					((pubapplication) getApplication())
							.showpubToast("\u8bf7\u5148\u8f93\u5165\u60a8\u5b8c\u6210\u4efb\u52a1\u7684\u7a3f\u4ef6\u5185\u5bb9\uff01");
				}
			}
		});
		this.imt_renwugjadd_camera = (ImageView) this
				.findViewById(R.id.imt_renwugjadd_camera);
		this.imt_renwugjadd_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks slot 1 as the target for the coming capture or pick; the shared list is
				// then reduced to this slot's earlier album item, if any, so another slot's pick
				// cannot land here.
				c_cur_up_lb = 1;
				if (Bimp.tempSelectBitmap.size() > 0) {
					Bimp.tempSelectBitmap.clear();
					Bimp.max = 0;
					if (c_cur_loc_uprwpic.length() > 0) {
						Bimp.tempSelectBitmap.add(0, c_tmp_ImageItem_rw1);
					}
				}
				// 启动摄像头或读取本地文件
				startTakeaPicture();
			}
		});
		this.imt_renwugjadd_camera2 = (ImageView) this
				.findViewById(R.id.imt_renwugjadd_camera2);
		this.imt_renwugjadd_camera2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as slot 1, but targets slot 2 and its saved ImageItem.
				c_cur_up_lb = 2;
				if (Bimp.tempSelectBitmap.size() > 0) {
					Bimp.tempSelectBitmap.clear();
					Bimp.max = 0;
					if (c_cur_loc_uprwpic2.length() > 0) {
						Bimp.tempSelectBitmap.add(0, c_tmp_ImageItem_rw2);
					}
				}
				// 启动摄像头或读取本地文件
				startTakeaPicture();
			}
		});
		this.imt_renwugjadd_camera3 = (ImageView) this
				.findViewById(R.id.imt_renwugjadd_camera3);
		this.imt_renwugjadd_camera3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as slot 1, but targets slot 3; slot 3 reveals no further slot.
				c_cur_up_lb = 3;
				if (Bimp.tempSelectBitmap.size() > 0) {
					Bimp.tempSelectBitmap.clear();
					Bimp.max = 0;
					if (c_cur_loc_uprwpic3.length() > 0) {
						Bimp.tempSelectBitmap.add(0, c_tmp_ImageItem_rw3);
					}
				}
				// 启动摄像头或读取本地文件
				startTakeaPicture();
			}
		});
	}

	/**
	 * 保存任务稿件数据
	 */
	private void saverwgjdata() {
		// 上传图片，失败时重试一次
		if (c_cur_loc_uprwpic.length() != 0) {
			// 公共上传图片方法uploadPicFile_b
			c_cur_web_uprwpic = ((pubapplication) getApplication())
					.uploadPicFile_b(
							((pubapplication) getApplication()).c_pub_cur_user,
							"", 1, null, c_cur_loc_uprwpic, "", "", 600, 600,
							75, 1, 7, "");
			// An empty upload result counts as failure; each image gets one retry, and a second
			// failure sends message 9 and returns before anything is posted. For example, slot 1
			// set, both attempts return "", so message 9 is sent and slots 2 and 3 are not tried.
			if (c_cur_web_uprwpic.length() == 0) {
				// 重新上传
				c_cur_web_uprwpic = ((pubapplication) getApplication())
						.uploadPicFile_b(
								((pubapplication) getApplication()).c_pub_cur_user,
								"", 1, null, c_cur_loc_uprwpic, "", "", 600,
								600, 75, 1, 7, "");
				if (c_cur_web_uprwpic.length() == 0) {
					Message msg = new Message();
					msg.what = 9;
					load_handler.sendMessage(msg);
					return;
				}
			}
		}
		if (c_cur_loc_uprwpic2.length() != 0) {
			// 公共上传图片方法uploadPicFile_b
			c_cur_web_uprwpic2 = ((pubapplication) getApplication())
					.uploadPicFile_b(
							((pubapplication) getApplication()).c_pub_cur_user,
							"", 1, null, c_cur_loc_uprwpic2, "", "", 600, 600,
							75, 1, 7, "");
			if (c_cur_web_uprwpic2.length() == 0) {
				// 重新上传
				c_cur_web_uprwpic2 = ((pubapplication) getApplication())
						.uploadPicFile_b(
								((pubapplication) getApplication()).c_pub_cur_user,
								"", 1, null, c_cur_loc_uprwpic2, "", "", 600,
								600, 75, 1, 7, "");
				if (c_cur_web_uprwpic2.length() == 0) {
					Message msg = new Message();
					msg.what = 9;
					load_handler.sendMessage(msg);
					return;
				}
			}
		}
		if (c_cur_loc_uprwpic3.length() != 0) {
			// 公共上传图片方法uploadPicFile_b
			c_cur_web_uprwpic3 = ((pubapplication) getApplication())
					.uploadPicFile_b(
							((pubapplication) getApplication()).c_pub_cur_user,
							"", 1, null, c_cur_loc_uprwpic3, "", "", 600, 600,
							75, 1, 7, "");
			if (c_cur_web_uprwpic3.length() == 0) {
				// 重新上传
				c_cur_web_uprwpic3 = ((pubapplication) getApplication())
						.uploadPicFile_b(
								((pubapplication) getApplication()).c_pub_cur_user,
								"", 1, null, c_cur_loc_uprwpic3, "", "", 600,
								600, 75, 1, 7, "");
				if (c_cur_web_uprwpic3.length() == 0) {
					Message msg = new Message();
					msg.what = 9;
					load_handler.sendMessage(msg);
					return;
				}
			}
		}
		// Replaces the thread policy with one that detects everything and only logs, before the
		// network post below runs on this worker thread.
		if (Build.VERSION.SDK_INT > 10) {
			// 高版本时关闭检测
			closeStrictMode();
		}
		// 当前类别
		String tmp_lb = "15";
		boolean tmp_return = false;
		// c_ac is the lowercase MD5 of a fixed prefix, the category "15" and GetNowDate(1);
		// c_acdate sends a date from a second call with the same argument alongside it.
		String c_ac = MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb
				+ ((pubapplication) getApplication()).GetNowDate(1)); // 验证串
		// c_ac2 is the MD5 of "rwgjtj_" followed by task id, task owner and current user, with no
		// separators.
		String c_ac2 = MD5
				.lowMD5("rwgjtj_" + c_cur_rw_id + c_cur_rw_user
						+ ((pubapplication) getApplication()).c_pub_cur_user); // 验证串2
		// 使用Map封装请求参数
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb); // 类别
		map.put("c_rwid", c_cur_rw_id); // 任务编号
		map.put("c_rwuserno", c_cur_rw_user); // 任务用户
		map.put("c_userno", ((pubapplication) getApplication()).c_pub_cur_user); // 用户编号
		map.put("c_username",
				((pubapplication) getApplication()).c_pub_cur_name); // 用户昵称
		map.put("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic); // 用户头像
		map.put("c_usersex", ((pubapplication) getApplication()).c_pub_cur_sex); // 用户性别
		// Slots without an image send an empty string here.
		map.put("c_rwpic", c_cur_web_uprwpic); // 图片路径
		map.put("c_rwpic2", c_cur_web_uprwpic2); // 图片2路径
		map.put("c_rwpic3", c_cur_web_uprwpic3); // 图片3路径
		map.put("c_rwtext", txt_renwugjadd_gjtext.getText().toString()); // 文字
		map.put("c_price", c_cur_rw_price); // 任务价格
		map.put("c_ac", c_ac); // 验证串
		// 验证串2
		map.put("c_ac2", c_ac2);
		// 验证时效
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		String returnid;
		try {
			// 公共Http请求方法
			String tmp_domain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
			// An empty c_cur_hdshow_domain falls back to c_pub_webdomain_m; the request URL is
			// that domain followed by c_save_pubdata_m_url.
			if (tmp_domain.length() == 0)
				tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			returnid = pubfunc
					.sendPostRequest(
							tmp_domain
									+ ((pubapplication) getApplication()).c_save_pubdata_m_url,
							map, "utf-8", 6);
			// Only a numeric reply counts as success; any other reply is kept in returnid and
			// shown after the failure label.
			if (((pubapplication) getApplication()).isNum(returnid)) {
				tmp_return = true;
			}
		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text "null", so the toast
			// below always has something to append.
			returnid = String.valueOf(e.getMessage());
		}
		// Still on the worker thread, which load_Thread prepared with a Looper before calling this
		// method.
		if (tmp_return) {
			((pubapplication) getApplication()).showpubToast("\u7a3f\u4ef6\u63d0\u4ea4\u6210\u529f\uff01");
			// On success every picker activity and this screen are closed.
			closepub();
		} else {
			((pubapplication) getApplication()).showpubToast("\u7a3f\u4ef6\u63d0\u4ea4\u5931\u8d25\uff01\u8bf7\u68c0\u67e5\u60a8\u63d0\u4ea4\u7684\u5185\u5bb9\u662f\u5426\u6709\u8bef\uff01\u9519\u8bef\u4ee3\u7801\uff1a"
					+ returnid);
		}
	}

	/**
	 * 启用新线程
	 */
	private void load_Thread(final int tmp_lb) {
		// 显示同步显示框
		closeloadshowpar(true);
		// 开启线程
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// Looper.loop() is never called, so this looper only gives the thread one for the
				// duration of run and is quit at the end.
				Looper.prepare();
				Message msg = new Message();
				// The message carries the task type, so case 1 in load_handler hides the overlay
				// after every save outcome, including after a message 9 already sent.
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					// 任务稿件提交
					saverwgjdata();
					break;
				}
				// Sent after saverwgjdata returns, whether it succeeded, failed or stopped early
				// on an upload.
				load_handler.sendMessage(msg);
				Looper.myLooper().quit();
			}
		});
		t.start();
	}

	/**
	 * 通过Handler机制完成线程和主线程之间的通信，这里作用是线程跟UI主线程通信
	 */
	@SuppressLint("HandlerLeak")
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 不显示同步显示框
				closeloadshowpar(false);
				break;
			// Sent by saverwgjdata when an image upload fails twice; shows a toast, then hides the
			// overlay as case 1 does.
			case 9:
				// 图片上传失败
				((pubapplication) getApplication())
						.showpubToast("\u4efb\u52a1\u622a\u56fe\u4e0a\u4f20\u5931\u8d25\uff01\u8bf7\u7a0d\u7b49\u518d\u8bd5\u3002");
				// 不显示同步显示框
				closeloadshowpar(false);
				break;
			}
		}
	};

	/**
	 * 显示或不显示同步进度框
	 */
	private void closeloadshowpar(boolean b_flag) {
		// Showing is immediate; hiding is delayed 1000 ms on a Handler of the calling thread,
		// which is the main thread when called from load_handler.
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	/**
	 * 启动摄像头或读取本地文件
	 */
	private void startTakeaPicture() {
		// Offers two choices from the string array: index 0 opens the camera, index 1 the album.
		MMAlert.showAlert(
				RenWuGJAdd.this,
				getString(R.string.select_photo),
				getResources().getStringArray(R.array.select_photo_item_cl),
				null, new OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0:
							// 启动摄像头
							if (Bimp.tempSelectBitmap.size() > 0) {
								Bimp.tempSelectBitmap.clear();
								Bimp.max = 0;
							}
							// The file name includes the slot number, e.g. slot 2 writes
							// wyx_android_tmpPhoto2.jpg at the external storage root, so each slot
							// keeps its own capture.
							SD_CARD_TEMP_DIR = Environment
									.getExternalStorageDirectory()
									+ File.separator
									+ "wyx_android_tmpPhoto"
									+ c_cur_up_lb + ".jpg";
							Intent cIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							cIntent.putExtra("orientation", 0);
							cIntent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(SD_CARD_TEMP_DIR)));
							// 直接使用，没有缩小
							startActivityForResult(cIntent,
									RETURN_PHOTO_CODE);
							break;
						case 1:
							// 从相册选择图片
							Intent intent = new Intent(RenWuGJAdd.this, AlbumSelPhoto.class);
							intent.putExtra("c_num", cur_pic_sel_num);
							startActivity(intent);
							break;
						}
					}
				});
	}

	@Override
	protected void onRestart() {
		// Applies the first selected album item to the slot in c_cur_up_lb, shows a 60x60
		// thumbnail and reveals the next slot.
		if (Bimp.tempSelectBitmap.size() > 0) {
			switch (c_cur_up_lb) {
			case 1:
				c_cur_loc_uprwpic = Bimp.tempSelectBitmap.get(0).getImagePath();
				c_tmp_ImageItem_rw1 = Bimp.tempSelectBitmap.get(0);
				if (c_cur_loc_uprwpic.length() > 0)
					ImageManager2.from(this).displayImage(imt_renwugjadd_camera,
							c_cur_loc_uprwpic, R.drawable.loading, 60, 60, 1, 1);
				lay_renwugjadd_pic2.setVisibility(View.VISIBLE);
				break;
			case 2:
				c_cur_loc_uprwpic2 = Bimp.tempSelectBitmap.get(0).getImagePath();
				c_tmp_ImageItem_rw2 = Bimp.tempSelectBitmap.get(0);
				if (c_cur_loc_uprwpic2.length() > 0){
					ImageManager2.from(this).displayImage(imt_renwugjadd_camera2,
							c_cur_loc_uprwpic2, R.drawable.loading, 60, 60, 1, 1);
				}
				lay_renwugjadd_pic3.setVisibility(View.VISIBLE);
				break;
			case 3:
				c_cur_loc_uprwpic3 = Bimp.tempSelectBitmap.get(0).getImagePath();
				c_tmp_ImageItem_rw3 = Bimp.tempSelectBitmap.get(0);
				if (c_cur_loc_uprwpic3.length() > 0){
					ImageManager2.from(this).displayImage(imt_renwugjadd_camera3,
							c_cur_loc_uprwpic3, R.drawable.loading, 60, 60, 1, 1);
				}
				break;
			}
		}
		super.onRestart();
	}

	/**
	 * 处理页面返回结果
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            结果码
	 * @param intent
	 *            意图
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only the camera request is handled; the captured file is registered with MediaStore and
		// its DATA column is queried to get a file path.
		switch (requestCode) {
		case RETURN_PHOTO_CODE:
			// 拍摄后返回
			if (resultCode == RESULT_OK) {
				Cursor cursor1 = null;
				try {
					File f = new File(SD_CARD_TEMP_DIR);
					// 是MediaStore.Images.Media.insertImage的返回值
					Uri capturedImage = null;
					try {
						capturedImage = Uri.parse(MediaStore.Images.Media
								.insertImage(getContentResolver(), f
										.getAbsolutePath(), null, null));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					String[] proj1 = { MediaStore.Images.Media.DATA };
					// If insertImage failed, capturedImage stays null; any exception from here on
					// ends in the image-fetch failure toast.
					cursor1 = getContentResolver().query(capturedImage,
							proj1, null, null, null);
					int column_index1 = cursor1
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor1.moveToFirst();
					String path1 = cursor1.getString(column_index1);
					// Drops everything up to and including the first "/mnt", e.g.
					// "/mnt/sdcard/DCIM/a.jpg" becomes "/sdcard/DCIM/a.jpg".
					if (path1.indexOf("/mnt") >= 0) {
						path1 = path1.substring(path1.indexOf("/mnt") + 4);
					}
					// 执行显示图片的方法
					switch (c_cur_up_lb) {
					case 1:
						c_cur_loc_uprwpic = path1;
						if (c_cur_loc_uprwpic.length() > 0){
							ImageManager2.from(this).displayImage(imt_renwugjadd_camera,
									c_cur_loc_uprwpic, R.drawable.no_pic, 50, 50, 1, 1);
						}
						lay_renwugjadd_pic2.setVisibility(View.VISIBLE);
						break;
					case 2:
						c_cur_loc_uprwpic2 = path1;
						if (c_cur_loc_uprwpic2.length() > 0){
							ImageManager2.from(this).displayImage(imt_renwugjadd_camera2,
									c_cur_loc_uprwpic2, R.drawable.no_pic, 50, 50, 1, 1);
						}
						lay_renwugjadd_pic3.setVisibility(View.VISIBLE);
						break;
					case 3:
						c_cur_loc_uprwpic3 = path1;
						if (c_cur_loc_uprwpic3.length() > 0){
							ImageManager2.from(this).displayImage(imt_renwugjadd_camera3,
									c_cur_loc_uprwpic3, R.drawable.no_pic, 50, 50, 1, 1);
						}
						break;
					}
				} catch (Exception e) {
					((pubapplication) getApplication()).showpubToast("\u56fe\u7247\u83b7\u53d6\u5931\u8d25\uff01");
				} finally {
					// Closes the cursor on every path, success or exception.
					if (cursor1 != null) {
						cursor1.close();
					}
				}
			}
			break;
		}
	}

	/**
	 * 关闭验证策略
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void closeStrictMode() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics needs onResume and onPause paired to time sessions.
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

	/**
	 * 结束程序
	 */
	private void closepub() {
		// Finishes every non-null activity in the shared list, then this screen; null entries are
		// skipped.
		for (int i = 0; i < PublicWay.activityList.size(); i++) {
			if (null != PublicWay.activityList.get(i)) {
				PublicWay.activityList.get(i).finish();
			}
		}
		finish();
	}
}

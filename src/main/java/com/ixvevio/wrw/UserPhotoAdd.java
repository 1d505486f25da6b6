package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvevio.wrw.photo.activity.AlbumSelPhoto;
import com.ixvevio.wrw.photo.util.Bimp;
import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.MMAlert.OnAlertSelectId;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 名片相册添加图片：拍照、从相册选择或图片拼接（传入 c_pic 为本地图片时直接使用），
 * 上传后保存到服务器，RESULT_OK 返回（FriendList 重读相册）。
 */
public class UserPhotoAdd extends Activity {
	ImageView img_userphotoadd_pic;
	EditText txt_userphotoadd_name;
	private View loadshowFramelayout = null;

	private String c_cur_loc_pic = "";		// 本地图片路径
	private String SD_CARD_TEMP_DIR = "";	// 拍照临时文件
	private boolean c_tmp_albumsel = false;	// 正在相册中选择
	private final int RETURN_PHOTO_CODE = 1005;
	private final int RETURN_CL_CODE = 1006;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userphotoadd);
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
			mainIntent.setClass(UserPhotoAdd.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null && bundle.getString("c_pic") != null) c_cur_loc_pic = bundle.getString("c_pic");
			onInit();
		}
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout userphotoadd_RLayout = (RelativeLayout) findViewById(R.id.userphotoadd_RLayout);
		userphotoadd_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		txt_userphotoadd_name = (EditText) findViewById(R.id.txt_userphotoadd_name);
		img_userphotoadd_pic = (ImageView) findViewById(R.id.img_userphotoadd_pic);
		img_userphotoadd_pic.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startTakeaPicture();
			}
		});

		ImageView btn_userphotoadd_return = (ImageView) findViewById(R.id.btn_userphotoadd_return);
		btn_userphotoadd_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_userphotoadd_save = (Button) findViewById(R.id.btn_userphotoadd_save);
		btn_userphotoadd_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (c_cur_loc_pic.length() == 0 || !new File(c_cur_loc_pic).exists()) {
					((pubapplication) getApplication()).showpubToast("请先拍照或从相册中选择图片！");
				} else if (!((pubapplication) getApplication()).isNetworkAvailable()) {
					((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
				} else {
					load_Thread(1);
				}
			}
		});

		if (c_cur_loc_pic.length() > 0 && new File(c_cur_loc_pic).exists()) {
			showlocpic();
		} else {
			c_cur_loc_pic = "";
			startTakeaPicture();
		}
	}

	private void showlocpic() {
		ImageManager2.from(this).displayImage(img_userphotoadd_pic, c_cur_loc_pic, R.drawable.no_pic, 600, 600, 1, 1);
	}

	/** 拍照、从相册选择或图片拼接 */
	private void startTakeaPicture() {
		MMAlert.showAlert(UserPhotoAdd.this, getString(R.string.select_photo),
				getResources().getStringArray(R.array.select_photo_item_cla), null, new OnAlertSelectId() {
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0:	// 拍照
							SD_CARD_TEMP_DIR = ((pubapplication) getApplication()).PIC_TEMP_PATH + "wyx_android_tmpPhoto.jpg";
							new File(SD_CARD_TEMP_DIR).delete();
							Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							cIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SD_CARD_TEMP_DIR)));
							try {
								startActivityForResult(cIntent, RETURN_PHOTO_CODE);
							} catch (Exception e) {
								((pubapplication) getApplication()).showpubToast("无法打开相机！");
							}
							break;
						case 1:	// 从相册选择
							Bimp.tempSelectBitmap.clear();
							Bimp.max = 0;
							c_tmp_albumsel = true;
							Intent intent = new Intent(UserPhotoAdd.this, AlbumSelPhoto.class);
							intent.putExtra("c_num", 1);
							startActivity(intent);
							break;
						case 2:	// 图片拼接
							startActivityForResult(new Intent(UserPhotoAdd.this, PhotoCLView.class), RETURN_CL_CODE);
							break;
						}
					}
				});
	}

	@Override
	protected void onRestart() {
		if (c_tmp_albumsel) {
			c_tmp_albumsel = false;
			if (Bimp.tempSelectBitmap.size() > 0 && Bimp.tempSelectBitmap.get(0) != null) {
				c_cur_loc_pic = Bimp.tempSelectBitmap.get(0).getImagePath();
				showlocpic();
			}
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
		}
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RETURN_PHOTO_CODE && resultCode == RESULT_OK) {
			File f = new File(SD_CARD_TEMP_DIR);
			if (!f.exists() || f.length() == 0) {
				// 相机没有写入文件时使用返回的缩略图
				if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
					((pubapplication) getApplication()).Bitmaptofile((Bitmap) data.getExtras().get("data"), SD_CARD_TEMP_DIR, 90);
				}
			}
			if (f.exists() && f.length() > 0) {
				c_cur_loc_pic = SD_CARD_TEMP_DIR;
				showlocpic();
			} else {
				((pubapplication) getApplication()).showpubToast("图片加载错误!");
			}
		}
		if (requestCode == RETURN_CL_CODE && resultCode == RESULT_OK) {
			c_cur_loc_pic = getSharedPreferences("Text", MODE_PRIVATE).getString("c_text", "");
			showlocpic();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 上传图片并保存到名片相册 */
	private boolean saveuserphotodata(String tmp_name) {
		String tmp_user = ((pubapplication) getApplication()).c_pub_cur_user;
		String tmp_pic = ((pubapplication) getApplication()).uploadPicFile_b(tmp_user, "", 1, null, c_cur_loc_pic, "", "", 800, 800, 80, 1, 12, "");
		if (tmp_pic.length() == 0) {
			tmp_pic = ((pubapplication) getApplication()).uploadPicFile_b(tmp_user, "", 1, null, c_cur_loc_pic, "", "", 800, 800, 80, 1, 12, "");
		}
		if (tmp_pic.length() == 0) return false;
		String tmp_lb = "65";
		Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_sort", "2");
		map.put("c_uid", tmp_user);
		map.put("c_username", ((pubapplication) getApplication()).c_pub_cur_name);
		map.put("c_userpic", ((pubapplication) getApplication()).c_pub_cur_pic);
		map.put("c_usersex", ((pubapplication) getApplication()).c_pub_cur_sex);
		map.put("c_pic", tmp_pic);
		map.put("c_name", tmp_name);
		map.put("c_ac", MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb + ((pubapplication) getApplication()).GetNowDate(1)));
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		String returnid = "";
		try {
			String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
			if (tmp_domain.length() == 0) tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			returnid = pubfunc.sendPostRequest(tmp_domain + ((pubapplication) getApplication()).c_save_pubdata_m_url, map, "utf-8", 6).trim();
		} catch (Exception e) {
		}
		return ((pubapplication) getApplication()).isNum(returnid);
	}

	private void load_Thread(final int tmp_lb) {
		closeloadshowpar(true);
		final String tmp_name = txt_userphotoadd_name.getText().toString().trim();
		Thread t = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				Message msg = new Message();
				msg.what = tmp_lb;
				switch (tmp_lb) {
				case 1:
					msg.arg1 = saveuserphotodata(tmp_name) ? 1 : 0;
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
					((pubapplication) getApplication()).showpubToast("图片添加成功！");
					setResult(RESULT_OK);
					finish();
				} else {
					((pubapplication) getApplication()).showpubToast("图片上传失败！请稍等再试。");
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

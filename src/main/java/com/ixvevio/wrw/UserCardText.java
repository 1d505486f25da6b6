/*
 * Lets the logged-in user edit their card text and insert up to six pictures, then saves the text
 * to the server and to local preferences. onCreate reads the incoming text, and showgsjsedittext
 * strips its img tags before showing it in the editor. Each picked or photographed picture is
 * added as an ImageSpan over its local path, and that path is recorded in c_cur_array_locpic. On
 * save, a worker thread uploads each recorded path still found in the text and swaps it for an img
 * tag pointing at the returned address. It then posts the result and stores it under "mp_text" in
 * the "MP_Text" preferences.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.URLImageParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserCardText extends Activity{
	/**
	 * Full-screen loading overlay added over the layout in onInit; load_Thread shows it before the
	 * worker starts and load_handler hides it again.
	 */
	private View loadshowFramelayout=null;//提示加载页面
	/**
	 * Request codes for the camera, single gallery pick and multi-pick flows; onActivityResult
	 * branches on these.
	 */
	private final int RETURN_CAMERA_CODE = 1021;
	private final int RETURN_PHOTO_CODE = 1022; 
	private final int RETURN_PHOTO_CODE_MORE = 1023;//多选返回
	/**
	 * Camera output file path, set just before the capture intent is sent and read back when
	 * RETURN_CAMERA_CODE returns.
	 */
	private String SD_CARD_TEMP_DIR;
	/**
	 * Card text passed in under the "c_text" extra; showgsjsedittext rewrites it in place before
	 * putting it in the editor.
	 */
	private String c_tmp_cur_gsjs="";
	//所有控件
	EditText txt_usercardtext_gsjs;
	/**
	 * Hint label that turns red with a warning when the incoming text had pictures removed.
	 */
	TextView txt_usercardtext_tphint;
	URLImageParser mUrlImageParser;
	
	/**
	 * Free picture slots, counting down from 6; each added picture goes to index 6 minus this
	 * value and then decrements it.
	 */
	private int c_cur_arrary_num=6;
	/**
	 * Local file paths of inserted pictures, by slot; savewebdata looks for each path in the
	 * editor text to decide whether to upload it.
	 */
	private String[] c_cur_array_locpic={"","","","","","",};//本地图片数组
	/**
	 * Upload result per slot, filled by savewebdata in the same order as c_cur_array_locpic.
	 */
	private String[] c_cur_array_webpic={"","","","","","",};//网络图片数组
	
	/**
	 * The title bar is turned off before super.onCreate and setContentView, because window
	 * features must be requested before content is set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercardtext);//使用xml中的标题栏
		pubapplication.getInstance().addActivity(this); //加入管理器
		//开启StrictMode检测
		if (Build.VERSION.SDK_INT > 10) {
		    // Disk and network access on the main thread is only logged. The VM policy below uses
		    // penaltyDeath, so a leaked SQLite cursor or database ends the process.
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
		//判断是否登录######################################################################
		if(((pubapplication)UserCardText.this.getApplication()).c_pub_cur_user.length()==0){
			// An empty current user sends the user to UserLogin and finishes this screen.
			Intent mainIntent=new Intent();mainIntent.setClass(UserCardText.this, UserLogin.class);
			UserCardText.this.startActivity(mainIntent);
			this.finish();//结束当前程序
		}
		//返回数据处理=================================================================
		c_tmp_cur_gsjs=this.getIntent().getExtras().getString("c_text");//公司简述
		onInit();
		}

		/** 初始化 */
		private void onInit(){
			// The editor starts empty; showgsjsedittext at the end of onInit fills it.
			txt_usercardtext_gsjs=(EditText)findViewById(R.id.txt_usercardtext_gsjs);
			txt_usercardtext_gsjs.setText("");
			txt_usercardtext_gsjs.setMovementMethod(ScrollingMovementMethod.getInstance());//可滚动
			txt_usercardtext_tphint=(TextView)findViewById(R.id.txt_usercardtext_tphint);
			
			//定义loadshow#############################################################
			loadshowFramelayout=super.getLayoutInflater().inflate(R.layout.loadshow, null);
			// The overlay is added with fill-parent size to the root RelativeLayout, so when
			// visible it covers and blocks the whole screen.
			RelativeLayout usercardtext_RLayout = (RelativeLayout) findViewById(R.id.usercardtext_RLayout);
			usercardtext_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			loadshowFramelayout.setVisibility(View.GONE);//隐藏
			//按钮属性方法
			ImageView btn_usercardtext_return=(ImageView)findViewById(R.id.btn_usercardtext_return);
			btn_usercardtext_return.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					UserCardText.this.finish();
				}
			});
			ImageView btn_usercardtext_save=(ImageView)findViewById(R.id.btn_usercardtext_save);
			btn_usercardtext_save.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// Saving needs more than one character in the editor; otherwise a toast asks
					// for content and nothing is sent.
					if(txt_usercardtext_gsjs.getText().toString().length()>1){
						load_Thread(1);//保存
					}else{
						((pubapplication)UserCardText.this.getApplication()).showpubToast("请先输入您的名片信息内容！");
					}
				}
			});
			//图片
			ImageView img_usercardtext_gsjstp=(ImageView)findViewById(R.id.img_usercardtext_gsjstp);img_usercardtext_gsjstp.setVisibility(View.GONE);//图片隐藏
			// The picture button is hidden just above, so this handler runs only if something else
			// makes it visible. It opens the picker only while the free-slot counter is above 1.
			img_usercardtext_gsjstp.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if(c_cur_arrary_num>1){//大于1，可以上传
						startTakeaPicture();
					}else{
						((pubapplication)UserCardText.this.getApplication()).showpubToast("对不起，目前只支持最多6张图片！");
					}
				};
			});
			showgsjsedittext();//显示公司简述
		}
		
		/**
		 * Runs on the worker thread from load_Thread. The editor text holds each inserted picture
		 * as its plain local path, because the ImageSpan only covers that text. This method turns
		 * those paths into uploaded img tags, then hands the result to saveuserinfodata.
		 */
		private void savewebdata(){
			String tmp_text=this.txt_usercardtext_gsjs.getText().toString();//所有内容+图片
			String tmp_picurl;
			// Turns every src= into data-src=, and the next line undoes the doubling of ones that
			// already had it. For example, data-src="a" first becomes data-data-src="a" and then
			// data-src="a" again.
			tmp_text=tmp_text.replace("src=","data-src=");
			tmp_text=tmp_text.replace("data-data-src=","data-src=");
			//1.利用图片上传通用接口
			//2.上传成功的网络图片地址，更新此html代码
			//3.保存到网络
			//添加图片，删除图片时候，都需要关联
			if(c_cur_array_locpic[0].length()!=0){
				// A slot is uploaded only if its path is still in the text, so a picture the user
				// deleted from the editor is skipped.
				if (tmp_text.indexOf(c_cur_array_locpic[0])>=0){
					// Uploading is tried a second time when the first returns an empty string. If
					// both return empty, the local path stays in the text unchanged.
					c_cur_array_webpic[0]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[0],"","1",0,0,75,1,8,"");
					if(c_cur_array_webpic[0].length()==0){
						c_cur_array_webpic[0]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[0],"","1",0,0,75,1,8,"");//再上传一次
					}
					if(c_cur_array_webpic[0].length()>0){
						// Every occurrence of the local path is replaced with a full-width img tag
						// using data-src, matching the rewrite done above.
						tmp_picurl="<img width=\"100%\" data-src=\""+c_cur_array_webpic[0]+"\" />";
						tmp_text=tmp_text.replace(c_cur_array_locpic[0], tmp_picurl);
					}
				}
			}
			
			// Slots 1 to 5 repeat the slot 0 steps; the only difference is the slot's own string,
			// "2" to "6", passed to the upload.
			if(c_cur_array_locpic[1].length()!=0){
				if (tmp_text.indexOf(c_cur_array_locpic[1])>=0){
					c_cur_array_webpic[1]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[1],"","2",0,0,75,1,8,"");
					if(c_cur_array_webpic[1].length()==0){
						c_cur_array_webpic[1]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[1],"","2",0,0,75,1,8,"");//再上传一次
					}
					if(c_cur_array_webpic[1].length()>0){
						tmp_picurl="<img width=\"100%\" data-src=\""+c_cur_array_webpic[1]+"\" />";
						tmp_text=tmp_text.replace(c_cur_array_locpic[1], tmp_picurl);
					}
				}
			}
			
			if(c_cur_array_locpic[2].length()!=0){
				if (tmp_text.indexOf(c_cur_array_locpic[2])>=0){
					c_cur_array_webpic[2]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[2],"","3",0,0,75,1,8,"");
					if(c_cur_array_webpic[2].length()==0){
						c_cur_array_webpic[2]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[2],"","3",0,0,75,1,8,"");//再上传一次
					}
					if(c_cur_array_webpic[2].length()>0){
						tmp_picurl="<img width=\"100%\" data-src=\""+c_cur_array_webpic[2]+"\" />";
						tmp_text=tmp_text.replace(c_cur_array_locpic[2], tmp_picurl);
					}
				}
			}
			
			if(c_cur_array_locpic[3].length()!=0){
				if (tmp_text.indexOf(c_cur_array_locpic[3])>=0){
					c_cur_array_webpic[3]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[3],"","4",0,0,75,1,8,"");
					if(c_cur_array_webpic[3].length()==0){
						c_cur_array_webpic[3]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[3],"","4",0,0,75,1,8,"");//再上传一次
					}
					if(c_cur_array_webpic[3].length()>0){
						tmp_picurl="<img width=\"100%\" data-src=\""+c_cur_array_webpic[3]+"\" />";
						tmp_text=tmp_text.replace(c_cur_array_locpic[3], tmp_picurl);
					}
				}
			}
			
			if(c_cur_array_locpic[4].length()!=0){
				if (tmp_text.indexOf(c_cur_array_locpic[4])>=0){
					c_cur_array_webpic[4]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[4],"","5",0,0,75,1,8,"");
					if(c_cur_array_webpic[4].length()==0){
						c_cur_array_webpic[4]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[4],"","5",0,0,75,1,8,"");//再上传一次
					}
					if(c_cur_array_webpic[4].length()>0){
						tmp_picurl="<img width=\"100%\" data-src=\""+c_cur_array_webpic[4]+"\" />";
						tmp_text=tmp_text.replace(c_cur_array_locpic[4], tmp_picurl);
					}
				}
			}
			
			if(c_cur_array_locpic[5].length()!=0){
				if (tmp_text.indexOf(c_cur_array_locpic[5])>=0){
					c_cur_array_webpic[5]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[5],"","6",0,0,75,1,8,"");
					if(c_cur_array_webpic[5].length()==0){
						c_cur_array_webpic[5]=((pubapplication)(UserCardText.this.getApplication())).uploadPicFile_b(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user,"",1,null,c_cur_array_locpic[5],"","6",0,0,75,1,8,"");//再上传一次
					}
					if(c_cur_array_webpic[5].length()>0){
						tmp_picurl="<img width=\"100%\" data-src=\""+c_cur_array_webpic[5]+"\" />";
						tmp_text=tmp_text.replace(c_cur_array_locpic[5], tmp_picurl);
					}
				}
			}
			
			//.保存到网络
			saveuserinfodata(tmp_text);
		}	
		
		/**
		 * Posts the finished text with category "13". Mode is "1", or "2" when c_pub_cur_ismp is
		 * "1".
		 */
		private void saveuserinfodata(String tmp_text){
			String tmp_lb="13";
			String c_ac;
			String tmp_mode="1";
			// The c_ac value is the lowercase MD5 of "ixvevio_savepuddata_" plus "13" plus
			// GetNowDate(1). The same date string is also sent as c_acdate.
			c_ac=MD5.lowMD5("ixvevio_savepuddata_"+tmp_lb+((pubapplication)(UserCardText.this.getApplication())).GetNowDate(1));//特征码
			if(((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_ismp.equalsIgnoreCase("1")){tmp_mode="2";}
			Map<String,String> map = new HashMap<String,String>();
			map.put("c_lb", tmp_lb);//类别
    		map.put("c_mode",tmp_mode);//模式
    		map.put("c_userno", ((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user);
    		map.put("c_context", tmp_text);//发送内容
    		map.put("c_ac", c_ac);//特征码
    		map.put("c_acdate", ((pubapplication)(UserCardText.this.getApplication())).GetNowDate(1));//日期参数
    		// The user's own domain is used when set; otherwise the shared c_pub_webdomain_m
    		// domain is the base for the save URL.
    		String tmp_domain=((pubapplication)(UserCardText.this.getApplication())).c_cur_user_domain;
    		if(tmp_domain.length()==0){tmp_domain=((pubapplication)(UserCardText.this.getApplication())).c_pub_webdomain_m;}
    		String returnid = pubfunc.sendPostRequest(tmp_domain+((pubapplication)(UserCardText.this.getApplication())).c_save_pubdata_m_url,map, "utf-8",6);
    		// "http_error_400" means a network failure. Only "1" counts as saved, and any other
    		// reply shows the failure toast.
    		if(returnid.equalsIgnoreCase("http_error_400")){
    			((pubapplication)(UserCardText.this.getApplication())).showpubToast(getResources().getString(R.string.net_loaderror));
    		}else{
    			if(returnid.equalsIgnoreCase("1")){
    				((pubapplication)(UserCardText.this.getApplication())).showpubToast("保存成功！");
    				// The saved text is also kept locally. RESULT_OK is set only if commit
    				// succeeds, but the screen closes either way after a successful upload.
    				SharedPreferences preferences = UserCardText.this.getSharedPreferences("MP_Text", 0);
    				SharedPreferences.Editor editor = preferences.edit();
    				editor.putString("mp_text",tmp_text);
    				if(editor.commit()){
    					UserCardText.this.setResult(RESULT_OK);
    				}
    				UserCardText.this.finish();
    			}else{
    				((pubapplication)(UserCardText.this.getApplication())).showpubToast("对不起，保存失败！");
    			}
    		}
		}
		
		/**
		 * 选择提取图片
		 */
		private void startTakeaPicture() {
			// The dialog's item index picks the source: 0 is the camera, 1 is a single gallery
			// pick, and 2 is the multi-picker screen.
			MMAlert.showAlert(this, getString(R.string.select_photo), getResources()
					.getStringArray(R.array.select_photo_item), null,
					new MMAlert.OnAlertSelectId() {
						@Override
						public void onClick(final int whichButton) {
							switch (whichButton) {
							case 0:// 拍照
								// The camera writes to one fixed file on external storage, so each
								// new photo overwrites the previous temporary one.
								SD_CARD_TEMP_DIR = Environment
										.getExternalStorageDirectory()
										+ File.separator
										+ "wyx_android_tmpPhoto.jpg";

								Intent cIntent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								cIntent.putExtra("orientation", 0);
								File c_tmpFile = new File(SD_CARD_TEMP_DIR);
								cIntent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(c_tmpFile));
								UserCardText.this.startActivityForResult(cIntent,
										RETURN_CAMERA_CODE);
								break;
							case 1:// 从相册中选取图片
								Intent localIntent = new Intent();
								localIntent.setType("image/*");
								localIntent.setAction("android.intent.action.GET_CONTENT");
								Intent localIntent2 = Intent.createChooser(
										localIntent, "选择图片");
								UserCardText.this.startActivityForResult(localIntent2,
										RETURN_PHOTO_CODE);
								break;
							case 2:// 连续从相册中提取图片
									// The multi-picker is asked for only one picture, and its
									// result is read from the tmp_xcpic table rather than from the
									// returned intent.
									int tmp_num=1;
									Intent intent = new Intent();
									intent.setClass(UserCardText.this,
											MutiPicSelect.class);
									Bundle bundle = new Bundle();
									bundle.putInt("c_go_lb", 2);
									bundle.putInt("c_go_num", tmp_num);//图片数量
									bundle.putString("c_go_title",
											"图片选择(最多"+tmp_num+"张)");
									intent.putExtras(bundle);
									UserCardText.this.startActivityForResult(intent,
											RETURN_PHOTO_CODE_MORE);
								break;
							default:
								break;
							}
						}
					});
		}
		
		/**
		 * Each branch resolves a file path, inserts a 200-size decoded bitmap at the cursor and
		 * records the path in the next free slot. Any exception in a branch is swallowed, so a
		 * failed lookup adds nothing.
		 */
		@Override
        protected void onActivityResult(int requestCode, int resultCode,
                Intent intent) {
			UserCardText.this.getContentResolver();
			switch (requestCode) {
			case RETURN_CAMERA_CODE://返回拍照
				try {
					if (resultCode == RESULT_OK) {
						File f = new File(SD_CARD_TEMP_DIR);
						Uri originalUri = null;
						try {
							// The photo is first copied into the media store so its file path can
							// be read back through the same DATA-column query as a gallery pick.
							originalUri = Uri.parse(MediaStore.Images.Media
								.insertImage(UserCardText.this.getContentResolver(),
										f.getAbsolutePath(), null, null));// 方法可以将相机图片存入媒体库
						} catch (FileNotFoundException e) {
								e.printStackTrace();
						}
						String[] proj =
								{ MediaStore.Images.Media.DATA };
						// 查询多媒体数据库
						Cursor cursor = UserCardText.this.getContentResolver()
								.query(originalUri, proj, null, null, null);
						// 获得图片路径列的索引值
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						// 将光标移至开头 ，这个很重要，不小心很容易引起越界
						cursor.moveToFirst();
						// 最后根据索引值获取图片路径
						String tmp_picpath = cursor.getString(column_index);
						//处理路径问题
						if(tmp_picpath.indexOf("/mnt")>=0){tmp_picpath=tmp_picpath.substring(tmp_picpath.indexOf("/mnt")+4);}
						// 获取图片的方法
						Bitmap photo_bitmap = null;
						try {
							// A decode failure leaves the bitmap null, and the span is still built
							// from the path.
							photo_bitmap = ((pubapplication)UserCardText.this.getApplication()).PicdecodeFile_3(tmp_picpath,200);
						} catch (Exception e) {
						}
						// Slot index is 6 minus the counter. With the counter at 6 the path goes
						// to index 0 and the counter drops to 5, so the next picture takes index
						// 1.
						insertIntoEditText(getBitmapMime(photo_bitmap,tmp_picpath));
						//保存路径地址
						c_cur_array_locpic[6-c_cur_arrary_num]=tmp_picpath;//本地图片数组
						c_cur_arrary_num=c_cur_arrary_num-1;
						cursor.close();
					}
				}catch (Exception e) {
				}
				break;
			case RETURN_PHOTO_CODE://单个选择图片返回
				try{
					if (resultCode == RESULT_OK) {
						Uri originalUri = null;
						if (intent != null && resultCode == RESULT_OK) {
							// The selected item's content Uri comes from the returned intent; with
							// no intent it stays null and the query below fails into the catch.
							originalUri = intent.getData();
						}
						// 查询多媒体数据库
						String[] proj =
								{MediaStore.Images.Media.DATA};
						Cursor cursor = UserCardText.this.getContentResolver()
								.query(originalUri, proj, null, null, null);
						// 获得图片路径列的索引值
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						// 将光标移至开头 ，这个很重要，不小心很容易引起越界
						cursor.moveToFirst();
						// 最后根据索引值获取图片路径
						String tmp_picpath = cursor.getString(column_index);
						//处理路径问题
						if(tmp_picpath.indexOf("/mnt")>=0){tmp_picpath=tmp_picpath.substring(tmp_picpath.indexOf("/mnt")+4);}
						// 获取图片的方法
						Bitmap photo_bitmap = null;
						try {
							photo_bitmap = ((pubapplication)UserCardText.this.getApplication()).PicdecodeFile_3(tmp_picpath,200);
						} catch (Exception e) {
						}
					    insertIntoEditText(getBitmapMime(photo_bitmap,tmp_picpath));
					  //保存路径地址
						c_cur_array_locpic[6-c_cur_arrary_num]=tmp_picpath;//本地图片数组
						c_cur_arrary_num=c_cur_arrary_num-1;
						cursor.close();
					}
				}catch (Exception e) {
				}
				break;
			case RETURN_PHOTO_CODE_MORE://多选选择图片返回
				try{
					if (resultCode == RESULT_OK) {
						SQLiteDatabase db=((pubapplication)(UserCardText.this.getApplication())).pub_mOpenHelper.getWritableDatabase();
						// Only the first row for the current user is used, ordered by iDesc then
						// cdate, which fits the one-picture limit sent to the picker.
						String sql="SELECT cpicpath FROM tmp_xcpic where cuid=? order by iDesc,cdate";//読出し
						Cursor myCursor_read =db.rawQuery(sql, new String[]{((pubapplication)(UserCardText.this.getApplication())).c_pub_cur_user});if(myCursor_read.moveToFirst()){
							String db_tmp_picpath=myCursor_read.getString(myCursor_read.getColumnIndex("cpicpath"));
							Bitmap photo_bitmap = null;
							try {
								photo_bitmap = ((pubapplication)UserCardText.this.getApplication()).PicdecodeFile_3(db_tmp_picpath,200);
							} catch (Exception e) {
							}
						    insertIntoEditText(getBitmapMime(photo_bitmap,db_tmp_picpath));
						  //保存路径地址
							c_cur_array_locpic[6-c_cur_arrary_num]=db_tmp_picpath;//本地图片数组
							c_cur_arrary_num=c_cur_arrary_num-1;
						}myCursor_read.close();//关闭数据表
					}
					
				}catch (Exception e) {
				}
				
				break;	
			default:
				break;
			}
			super.onActivityResult(requestCode,resultCode, intent);
		}
		/**
		 * 显示编辑公司简述信息
		 */
		private  void showgsjsedittext(){
			// Reverses the save format: <br> becomes a newline and data-src= becomes src= again
			// before the text is edited.
			c_tmp_cur_gsjs=c_tmp_cur_gsjs.replace("<br>", "\n");
			c_tmp_cur_gsjs=c_tmp_cur_gsjs.replace("data-src=","src=");
			//图片处理,一些图片提取
	        Pattern tmp_p=Pattern.compile("(<img .*?/>)");
	        // Each whole img tag found is removed from the text, and the hint warns in red that
	        // pictures must be uploaded again.
	        Matcher tmp_m=tmp_p.matcher(c_tmp_cur_gsjs);
	        if(!tmp_m.matches()){
	        	while (tmp_m.find()) {c_tmp_cur_gsjs=c_tmp_cur_gsjs.replace(tmp_m.group(),"");}//删除图片代码
	        	txt_usercardtext_tphint.setText("编辑时图片会清除需重新上传(最多6张图片)");txt_usercardtext_tphint.setTextColor(Color.RED);
	        }
	        //图片处理==end
			txt_usercardtext_gsjs.setText(c_tmp_cur_gsjs);
		}
		/**
		    * 向编辑框插入一条信息
		    *
		    * @param ss
		    */
		    private void insertIntoEditText(SpannableString ss) {
			       // The span is inserted at the current cursor position; the text is then set
			       // back and the cursor is placed just after the inserted picture.
			       Editable et = txt_usercardtext_gsjs.getText();// 先获取Edittext中的内容
			       int start = txt_usercardtext_gsjs.getSelectionStart();
			       et.insert(start, ss);// 设置ss要添加的位置
			       txt_usercardtext_gsjs.setText(et);
			       txt_usercardtext_gsjs.setSelection(start+ss.length());
		     }
		    /**
		     * 根据图片和路径返回 SpannableString对象
		     *
		     * @param pic
		     * @return
		     */
		    private SpannableString getBitmapMime(Bitmap pic, String subPath) {
			       // The span's text is the file path itself. The editor shows the bitmap, but
			       // getText().toString() still returns the path, which savewebdata searches for.
			       SpannableString ss = new SpannableString(subPath);
			       ImageSpan span = new ImageSpan(this, pic);
			       ss.setSpan(span, 0, subPath.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			     return ss;
		      }
		    
		/** load_handler.sendMessage(msg)执行消息 */
		private Handler load_handler = new Handler() {
			// The handler is created on the main thread when the activity is built, so these UI
			// updates run there even when the message comes from the worker.
			public void handleMessage(Message msg) {//主处理
				switch (msg.what) {
				case 1://保存发表信息
			    	loadshowFramelayout.setVisibility(View.GONE);
			    	break;
				case 2://显示公司简述
			    	showgsjsedittext();
			    	loadshowFramelayout.setVisibility(View.GONE);break;
				default:
					break;
			    }
			 }
		};
		/** load_Thread(load_handler,msg)开启线程，导入数据 */
		private void load_Thread(final int tmp_lb) {
		    // With no network a toast is shown and no thread starts. Otherwise the overlay blocks
		    // input until load_handler hides it.
		    if (((pubapplication)UserCardText.this.getApplication()).isNetworkAvailable()) {// 判断网络是否可用
		    loadshowFramelayout.setVisibility(View.VISIBLE);//开启遮罩提示层
		    // 采用线程来处理网络请求
		    Thread t = new Thread(new Runnable() {
		      public void run() {
		        // A Looper is prepared on the worker so code called from savewebdata that needs
		        // one can run. It is quit after the finishing message is sent.
		        Looper.prepare();
		        Message msg = new Message();
		        msg.what = tmp_lb;
		        new Bundle();
		        switch (tmp_lb) {
		          case 1://保存
		            savewebdata();
		            break;
		          default:
		            break;
		        }
		        // msg.what is the same value as tmp_lb, so the handler branch that matches the job
		        // hides the overlay.
		        UserCardText.this.load_handler.sendMessage(msg);// 执行一个消息
		        Looper.myLooper().quit();
		      }
		    });
		    t.start();
		} else {
		    ((pubapplication)UserCardText.this.getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	/**
	 * The lifecycle overrides below only pass through to Activity and add no behaviour.
	 */
	@Override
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

package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import com.ixvevio.wrw.photo.util.Bimp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class PhotoCLView extends Activity{
	String c_tmp_ycl_pic="";//处理后的图片路径
	int c_cur_pic_where=1;//当前图片来源
	int c_cur_pic_bg_w=640;//当前背景图宽
	int c_cur_pic_bg_h=960;//当前背景图高
	EditText txt_photoclview_bg_w;//宽
	EditText txt_photoclview_bg_h;//高
	Bitmap mBitmap_new;//拼接后的总图
	Bitmap mBitmap_bg;//背景图
	Bitmap mBitmap_cp;
	BitmapDrawable mBDraw;
	String tmp_web_bg_x="http://img.example/img/mb/bg/mpbg_x";//网络背景图中需替换的地址
	String tmp_web_bg_b="http://img.example/img/mb/bg/mpbg_";//网络背景图实际地址
	
	List<String> m_loc_list_pic = new ArrayList<String>();//图片本地位置
	List<String> m_loc_list_title = new ArrayList<String>();//图片名称
	List<String> m_loc_list_bgpic = new ArrayList<String>();//背景图网络地址
	DisplayMetrics dm;

	private View loadshowFramelayout;// 屏蔽操作
 
	/**
	 * 处理本地图片
	 */
	private void cllocpic(){
		if(m_loc_list_pic!=null)
		{
			// Only 1 to 9 pictures produce a composite. Any other count leaves mBitmap_new as it
			// was.
			switch(m_loc_list_pic.size()){
			case 1:
				mBitmap_new = combineBitmaps_1();
				break;
			case 2:
				mBitmap_new = combineBitmaps_2();
				break;
			case 3:
				mBitmap_new = combineBitmaps_3();
				break;
			case 4:
				mBitmap_new = combineBitmaps_4();
				break;
			case 5:
				mBitmap_new = combineBitmaps_5();
				break;
			case 6:
				mBitmap_new = combineBitmaps_6();
				break;
			case 7:
				mBitmap_new = combineBitmaps_7();
				break;
			case 8:
				mBitmap_new = combineBitmaps_8();
				break;
			case 9:
				mBitmap_new = combineBitmaps_9();
				break;
			default:
				break;
			}
		}
		else
		{
			((pubapplication) getApplication()).showpubToast("请先选择要处理的图片！");
		}
	}
  
	/**
	 * 读取网络背景图
	 * @param tmp_page 背景图序号
	 * @return 成功时为"1"，否则为空串
	 */
	private String readwebbgpic(int tmp_page)
	{  
		String tmp_return="";
		// Throws if tmp_page is outside m_loc_list_bgpic, because this line sits outside the try.
		String tmp_pic =m_loc_list_bgpic.get(tmp_page);
		// Swaps the "mpbg_x" prefix for the "mpbg_" prefix, so the same list serves as the source
		// of real background addresses.
		tmp_pic=tmp_pic.replace(tmp_web_bg_x, tmp_web_bg_b);
		try{
			tmp_pic = ((pubapplication) getApplication()).getImageURI(tmp_pic);
		}catch(Exception ex){
			// If the lookup fails, the empty path makes the method return "" and leaves mBitmap_bg
			// unchanged.
			tmp_pic="";
		}
		if(tmp_pic.length()>0){
			mBitmap_bg = ((pubapplication) getApplication()).PicdecodeFile_3(tmp_pic,c_cur_pic_bg_w);
			// "1" only means a path was obtained; it does not check what the decode returned.
			tmp_return = "1";
		}
		
		return tmp_return;
	}

	/**
	 * 将处理好的图片保存到手机相册
	 */
	private void saveclpictoloc(){
		String tmp_locpic="";
		// The user id plus millisecond time makes a name clash unlikely. On a clash, the existing
		// path is reported without copying.
		String name=((pubapplication) getApplication()).c_pub_cur_user+"_"+System.currentTimeMillis()+".png";
		String MOB_DCIM=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"DCIM"+File.separator;
		String MOB_DCIM_C=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"DCIM"+File.separator+"Camera"+File.separator;
		// Saves to DCIM/Camera if it exists, else to DCIM. If neither exists, nothing is copied
		// and the temp path is reported instead.
		File f = new File(MOB_DCIM_C);
		if(!f.exists())
		{
			f = new File(MOB_DCIM);
			if(!f.exists())
			{
				f=null;
			}
		}
		else
		{
			MOB_DCIM=MOB_DCIM_C;
		}
		if(f!=null)
		{
			File file = new File(MOB_DCIM, name);
			if (file.exists()){
				tmp_locpic=file.getAbsolutePath();
			}else{
				try {
				
					int bytesum = 0;
					int byteread = 0;
					// If the processed file is missing, tmp_locpic stays "" and the failure toast
					// is shown.
					if(new File(c_tmp_ycl_pic).exists()){
						InputStream inStream = new FileInputStream(c_tmp_ycl_pic);
						FileOutputStream fs = new FileOutputStream(MOB_DCIM+name);
						byte[] buffer = new byte[1444];
						while ((byteread = inStream.read(buffer)) != -1) {
							bytesum += byteread; 
							System.out.println(bytesum);
							fs.write(buffer, 0, byteread);
						}
						inStream.close();
						fs.close();
						tmp_locpic=MOB_DCIM+name;
	
						try {
							MediaStore.Images.Media.insertImage(getContentResolver(), MOB_DCIM, name, null);
						} catch (FileNotFoundException e) {
							 
						}
	
						// The scan broadcast makes the copied file show up in the gallery.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri = Uri.fromFile(new File(tmp_locpic));
						intent.setData(uri);
						sendBroadcast(intent);
						tmp_locpic="图片已保存相册中："+name;	
					}
				} catch (Exception e) {
					 tmp_locpic="";
				}
			}
		}
		else
		{
			tmp_locpic="图片保存在："+c_tmp_ycl_pic;
		}
		if(tmp_locpic.length()>0)
		{
			((pubapplication) getApplication()).showpubToast(tmp_locpic);
			((pubapplication) getApplication()).showpubToast(tmp_locpic);
			((pubapplication) getApplication()).showpubToast(tmp_locpic);
		}
		else
		{
			((pubapplication) getApplication()).showpubToast("图片保存失败！");
			((pubapplication) getApplication()).showpubToast("图片保存失败！");
		}
	}
	
	/**
	 * 新开线程控制
	 * @param tmp_lb 处理分类
	 * @param tmp_page 背景图序号
	 * @param tmp_show 为1时显示屏蔽层
	 */
	private void load_Thread(final int tmp_lb,final int tmp_page,int tmp_show) {
		if (tmp_show == 1) {
			closeloadshowpar(true, 10);
		}
		Thread t = new Thread(new Runnable() {
			public void run() {
				// A Looper lets code run on this worker thread create Handlers. loop() then
				// blocks, and nothing here quits it, so the thread stays alive after its message
				// is sent.
				Looper.prepare();
				final Message msg = new Message();
				// Tags the message with the task type so load_handler knows which job finished.
				// Only task 2 attaches a result, under "msg_a".
				msg.what = tmp_lb;
				Bundle bundle = new Bundle();
				switch (tmp_lb) {
				case 1:
					cllocpic();
					break;
				case 2:// 读取网络背景图
					String tmp_aa = readwebbgpic(tmp_page);
					bundle.putString("msg_a", tmp_aa);
					msg.setData(bundle);
					break;
				case 3:// 保存
					saveclpictoloc();
					break;
				default:
					break;
				}
				load_handler.sendMessage(msg);
				Looper.loop();
			}

		});
		t.start();
	}
	
	private Handler load_handler;

	
	/**
	 * 屏蔽操作控制
	 * @param b_flag 是否屏蔽
	 * @param i_time 延时多久
	 */
	private void closeloadshowpar(boolean b_flag, int i_time) {
		if (b_flag) {
			// Showing is immediate. Hiding is posted after i_time ms on the calling thread's
			// Looper, so call this from a Looper thread.
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			};
			handler.postDelayed(runnable, i_time);
		}
	}
	
	private void closepub() {
		finish();
	}
	
	@Override
	protected void onRestart() {
		if(Bimp.tempSelectBitmap.size()>0)
		{
			m_loc_list_pic.clear();
			m_loc_list_title.clear();
			c_cur_pic_where=1;
			for(int i=0;i<Bimp.tempSelectBitmap.size();i++)
			{
				m_loc_list_pic.add(Bimp.tempSelectBitmap.get(i).getImagePath());
				// Blank titles keep both lists the same length.
				m_loc_list_title.add("");
			}
			getmodeList(Bimp.tempSelectBitmap.size());
			// dm must already be set when the activity restarts.
			setmodeGridView(dm.density);
			load_Thread(1,0,1);
		}
		super.onRestart();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case 1007:
			// 从临时表重新读取已选图片
			if (resultCode == RESULT_OK || intent != null) {
				try {
					// The lists are cleared before the query. If it returns no rows, they stay
					// empty and no recompose is started.
					m_loc_list_pic.clear();
					m_loc_list_title.clear();
					c_cur_pic_where=1;
					
					SQLiteDatabase db = ((pubapplication) getApplication()).pub_mOpenHelper.getWritableDatabase();
					String sql="SELECT cpicpath,cname FROM tmp_xcpic where cuid=? order by iDesc,cdate";
					Cursor myCursor_read =db.rawQuery(sql,new String[]{String.valueOf(((pubapplication) getApplication()).c_pub_cur_user)});
					int i=0;
					if(myCursor_read.moveToFirst())
					{
		        		do{
		        			String db_tmp_picpath=myCursor_read.getString(myCursor_read.getColumnIndex("cpicpath"));
		        			String db_tmp_picname=myCursor_read.getString(myCursor_read.getColumnIndex("cname"));
		        			m_loc_list_pic.add(db_tmp_picpath);
		        			m_loc_list_title.add(db_tmp_picname);
		        			i++;
		        		}while(myCursor_read.moveToNext());
		        		getmodeList(i);
		        		setmodeGridView(dm.density);
		        		load_Thread(1,0,1);
					}
					myCursor_read.close();
				} catch (Exception ex) {

				}
			}
			break;
		case 1008:
			// 选择本地背景图
				try {
					Uri uri = null;
					// On cancel, uri stays null, the query fails, and the catch leaves the
					// background unchanged.
					if (intent != null && resultCode == RESULT_OK) {
						uri = intent.getData();
	
					}
					String[] proj = { MediaStore.Images.Media.DATA };
	
					@SuppressWarnings("deprecation")
					Cursor cursor = getContentResolver().query(uri, proj, null,null, null);
	
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(column_index);
					if (path.indexOf("/mnt") >= 0) {
						// Drops the "/mnt" prefix, e.g. "/mnt/sdcard/a.jpg" becomes
						// "/sdcard/a.jpg".
						path = path.substring(path.indexOf("/mnt") + 4);
					}
					cursor.close();
					
					mBitmap_bg =  ((pubapplication)getApplication()).PicdecodeFile_5(path,c_cur_pic_bg_w,c_cur_pic_bg_h);
					// The size fields take the decoded bitmap's real size, not the requested
					// bounds.
					c_cur_pic_bg_w=mBitmap_bg.getWidth();
					c_cur_pic_bg_h=mBitmap_bg.getHeight();
					txt_photoclview_bg_w.setText(c_cur_pic_bg_w+"");
					txt_photoclview_bg_h.setText(c_cur_pic_bg_h+"");
					load_Thread(1,0,1);
				} catch (Exception e) {
				}
			break;
		default:
			break;
		}
	}

	/**
	 * 释放bitmap资源
	 */
	private void destory_Bimap() {  

		// The isRecycled check avoids recycling the same bitmap twice.
		if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {  
			   mBitmap_cp.recycle();  
			   mBitmap_cp = null;  
			   System.gc();    	
			  }  
		if (mBitmap_new != null && !mBitmap_new.isRecycled()) {  
			  mBitmap_new.recycle();  
			  mBitmap_new = null;  
			  System.gc();    	
			 }  
		if(mBDraw!=null)
		{
			mBDraw=null;
		} 
		
	}

	@Override
	protected void onDestroy() {
		destory_Bimap();
		super.onDestroy();
	}

	@Override
	protected void onResume() { 
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}

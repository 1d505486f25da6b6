package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.ixvevio.wrw.photo.activity.AlbumSelPhoto;
import java.util.ArrayList;
import java.util.List;

public class PhotoCLView extends Activity {
	// picture
	int c_cur_pic_where=1;
	/**
	 * Composite size in pixels and the border width kept clear on every side.
	 */
	int c_cur_pic_bg_w=640, c_cur_pic_bg_h=960, c_cur_pic_bj=20;// background
	private int cur_pic_sel_num=9;
	Bitmap  mBitmap_bg,mBitmap_cp;	// background,common
	List<String> m_loc_list_pic=new ArrayList<String>();	// pic list
	List<Integer> m_loc_list_modepic=new ArrayList<Integer>();
	/**
	 * Returns the thumbnail resource ids for template group tmp_num. The first entry is always
	 * R.drawable.fs_x0, and any other value yields a list holding only that entry.
	 */
	private List<Integer> getmodeList(int tmp_num){
		// The old list is emptied before it is replaced, so a list returned by an earlier call
		// becomes empty rather than keeping its previous entries.
		m_loc_list_modepic.clear();
		m_loc_list_modepic=null;
		m_loc_list_modepic= new ArrayList<Integer>();
		m_loc_list_modepic.add(R.drawable.fs_x0);
		switch(tmp_num){
		case 1:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_1_6);
			break;
		case 2:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_2_5);
			break;
		case 3:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_3_10);
			break;
		case 4:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_4_10);
			break;
		case 5:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_10);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_5_11);
			break;
		case 6:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_6_10);
			break;
		case 7:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_7_10);
			break;
		case 8:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_8);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_9);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_8_10);
			break;
		case 9:
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_1);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_2);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_3);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_4);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_5);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_6);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_7);
			m_loc_list_modepic.add(R.drawable.thumb_tmp_9_8);
		}
		return m_loc_list_modepic;
	}
	private void selmorepic(){			
		Intent i = new Intent(PhotoCLView.this,AlbumSelPhoto.class);
		// Passes the selection limit, 9 unless changed, to the album picker under the "c_num" key.
		i.putExtra("c_num", cur_pic_sel_num);
		startActivity(i);
	}
	private void sellocbgpic(){			
		Intent localIntent = new Intent();  
        localIntent.setType("image/*");  
        localIntent.setAction(Intent.ACTION_GET_CONTENT);  
        Intent localIntent2 = Intent.createChooser(localIntent, "选择图片");  
        // The picked image comes back as an activity result with request code 1008.
        startActivityForResult(localIntent2, 1008);
	}
	
	private Bitmap combineBitmaps_1() 
	{
		// Without a background there is nothing to compose, so the caller gets null.
		if(mBitmap_bg==null)
			return null;
		int maxWidthPerImage = c_cur_pic_bg_w;
		int maxHeightPerImage = c_cur_pic_bg_h;
		// The output is always the full background size, whatever size the source pictures have.
		Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mPaint.setTextSize(12);mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setColor(Color.WHITE);        
		Canvas cv = new Canvas(newBitmap);
		RectF dst = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);// 背景位置
		cv.drawBitmap(mBitmap_bg, null, dst, null);// 绘背景
		// Frees the pixel memory of the previous piece before new pieces are decoded into the same
		// field.
		if(mBitmap_cp != null && ! mBitmap_cp.isRecycled()){ 
			mBitmap_cp.recycle(); 
			mBitmap_cp = null;
			System.gc();
		}
		int i_left=c_cur_pic_bj, i_top=c_cur_pic_bj, 
			i_right=c_cur_pic_bj, i_bottom=c_cur_pic_bj;
		// Area inside the border on all four sides; with the defaults 640-20-20=600 wide and
		// 960-20-20=920 high, and a half cell is 300x460.
		int tmp_width=(maxWidthPerImage-i_left-i_right), tmp_height=(maxHeightPerImage-i_top-i_bottom);
		int i_width=tmp_width, i_height=tmp_height;
		// Every non-empty path goes into the same cell picked by c_cur_pic_where, so later
		// pictures are drawn over earlier ones.
		for(int i=0;i<m_loc_list_pic.size();i++)			
		{
			// Empty paths are skipped and leave the background showing.
			if(m_loc_list_pic.get(i).length()>0)
			{
				int tmp_left, tmp_top;
				// Values other than 1 to 6 draw nothing, leaving only the background.
				switch(c_cur_pic_where)
				{
				case 1:		
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, i_left, i_right, null);
					break;
				case 2:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, i_left, i_right, null);
					break;
				// Right half-size cell: left 20+300=320, top 20 with the defaults.
				case 3:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					tmp_left=i_left+i_width;
					tmp_top=i_top;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Bottom-left half-size cell: left 20, top 20+460=480 with the defaults.
				case 4:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					tmp_left=i_left;
					tmp_top=i_top+i_height;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				case 5:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					tmp_left=i_left+i_width;
					tmp_top=i_top+i_height;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Half-size cell centred in the area: left 20+150=170, top 20+230=250 with the
				// defaults.
				case 6:
					i_width=tmp_width/2;
					i_height=tmp_height/2;
					tmp_left=i_left+i_width/2;
					tmp_top=i_top+i_height/2;
					mBitmap_cp = ((pubapplication) PhotoCLView.this.getApplication()).PicdecodeFile_5(
										m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				}
			}
		}
		 
		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
		cv.restore();
		return newBitmap;
	}
	
}

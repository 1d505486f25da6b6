package com.ixvevio.wrw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that composes several pictures onto one background bitmap in one of ten layouts.
 */
public class PhotoCLView extends Activity {
	//背景图
	Bitmap mBitmap_bg;
	//图片
	Bitmap mBitmap_cp;
	int c_cur_pic_where=1;//当前拼图模板
	int c_cur_pic_bg_w=640;//图片宽
	int c_cur_pic_bg_h=960;//图片高
	/**
	 * The worked sizes in the layouts below assume this 20 px margin and the 640x960 canvas.
	 */
	int c_cur_pic_bj=20;//拼图边距
	List<String> m_loc_list_pic = new ArrayList<>();
	/**
	 * Draws the pictures in m_loc_list_pic onto the background in the layout chosen by
	 * c_cur_pic_where and returns a new c_cur_pic_bg_w by c_cur_pic_bg_h bitmap. Returns null when
	 * no background is set. Only indices 0 to 7 get a cell of their own.
	 */
	private Bitmap combineBitmaps_8() {
		if (mBitmap_bg != null) {
			int maxWidthPerImage =c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h;
			int tmp_width=0;//临时宽
			int tmp_height=0;//临时长
			int tmp_top=0;//上到边的距离
			int tmp_left=0;//左到边的距离
			int tmp_oldwidth=0;//基准图片宽
			int tmp_oldheight=0;//基准图片长
			// These starting sizes matter only for an index of 8 or more. Such an index matches no
			// inner case, so it keeps the last size set (150 if none) and is drawn at the top-left
			// margin.
			int i_width=150;
			int i_height=150;
			// All four margins hold the same value, and the layouts below use them
			// interchangeably, so the cells only line up while they stay equal.
			int i_left=c_cur_pic_bj;
			int i_top=c_cur_pic_bj;
			int i_right=c_cur_pic_bj;
			int i_bottom=c_cur_pic_bj;
			// 创建透明画布
			Bitmap bitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);
			Paint mPaint  = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);  
			mPaint.setTextSize(12);//文字大小
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);//粗体
			mPaint.setColor(0xFFFFFFFF);//颜色
			Canvas cv = new Canvas(bitmap);
			//图片背景
			RectF rectF = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);
			// A null source rect stretches the whole background onto the 640x960 canvas, whatever
			// its own aspect ratio.
			cv.drawBitmap(mBitmap_bg, null, rectF, null);//画背景
			
				
			// Releases the picture left from the previous call before decoding new ones. Each
			// decoded picture then replaces this field without a recycle call, so after the loop
			// it refers only to the last one drawn.
			if(mBitmap_cp!=null&&!mBitmap_cp.isRecycled()){//先回收图片
				mBitmap_cp.recycle();
				mBitmap_cp=null;
				System.gc();
			}
			for (int i = 0; i < m_loc_list_pic.size(); i++) {
				// Empty paths are skipped but still use up their index, so the remaining pictures
				// keep their own cells.
				if(m_loc_list_pic.get(i).length()>0){
					//按拼图模板计算每张图的大小和位置
					switch (c_cur_pic_where) {
					// A template outside 1 to 10 draws no pictures and leaves only the background.
					case 1:
						// Two columns and four rows inside 20 px margins: 640-3*20=580 wide and
						// 960-5*20=860 high. That gives 290x215 cells at x 20 or 330 and y 20,
						// 255, 490 or 725.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						// Slots after the first reuse the cell size stored while handling slot 0,
						// so the list order decides which picture lands in which cell.
						switch (i) {
						case 0:	
							i_width=tmp_width/2;
							i_height=tmp_height/4;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						// drawBitmap with a left/top pair draws the decoded picture at its own
						// pixel size, so a cell is filled exactly only when the returned bitmap is
						// i_width by i_height.
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 2:
						// Three columns, all 186 px wide: the outer columns hold three 293 px
						// cells each, and the middle one holds two 450 px cells (slots 1 and 6).
						tmp_width=maxWidthPerImage-i_left-i_right-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/3;
							i_height=(tmp_height-i_bottom-i_bottom)/3;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=(tmp_height-i_bottom)/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=(tmp_height-i_bottom)/2;
							tmp_top=i_top+i_top+(tmp_height-i_bottom)/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 3:
						// Grid of 186x215 cells from 560/3 and 860/4. Slot 0 fills the top-left
						// two-by-two block, slot 1 the column beside it, and slots 2 to 7 two rows
						// of three below.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							tmp_oldwidth=tmp_width/3;
							// Slot 0 spans two columns and two rows plus the gap between them:
							// 2*186+20=392 by 2*215+20=450.
							i_width=tmp_oldwidth*2+i_right;
							tmp_oldheight=tmp_height/4;
							i_height=tmp_oldheight*2+i_bottom;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight*2+i_bottom;
							tmp_left=i_left+i_left+(tmp_oldwidth*2+i_right);
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+(tmp_oldheight*2+i_bottom);
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+(tmp_oldheight*2+i_bottom);
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+(tmp_oldheight*2+i_bottom);
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+(tmp_oldheight*2+i_bottom)+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+(tmp_oldheight*2+i_bottom)+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+(tmp_oldheight*2+i_bottom)+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 4:
						// Three columns of 186x293 cells from (640-80)/3 and (960-80)/3. Both are
						// rounded down, so 2 px at the right and 1 px at the bottom stay unused.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/3;
							i_height=tmp_height/3;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 3:
							// Slot 3 spans the first two columns of row two: 2*186+20=392.
							i_width=tmp_oldwidth*2+i_right;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 5:
						tmp_width=maxWidthPerImage-i_left-i_right-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/3;
							i_height=tmp_height/3;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 3:
							// Row two holds two equal halves: (3*186+20)/2=289 each, the second
							// starting at 40+289=329.
							i_width=(tmp_oldwidth*3+i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=(tmp_oldwidth*3+i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+(tmp_oldwidth*3+i_right)/2;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 6:
						tmp_width=maxWidthPerImage-i_left-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=(tmp_width-i_right)/2;
							i_height=tmp_height/2;
							break;
						case 1:
							i_width=(tmp_width-i_right)/2;
							i_height=tmp_height/2;
							tmp_left=i_left+i_left+(tmp_width-i_right)/2;
							break;
						case 2:
							i_width=(tmp_width-i_right-i_right)/3;
							// Here the small-cell size is stored at slot 2, so slots 3 to 7 depend
							// on it. The cells are (600-40)/3=186 by (450-20)/2=215, below two
							// 290x450 halves.
							tmp_oldwidth=i_width;
							i_height=(tmp_height/2-i_bottom)/2;
							tmp_oldheight=i_height;
							tmp_top=i_top+i_top+tmp_height/2;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_height/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_height/2;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 7:
						// Grid of 290x220 cells from 580/2 and 880/4.
						tmp_width=maxWidthPerImage-i_left-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/2;
							i_height=tmp_height/4;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							// Slots 1 and 2 split the right half of row one into (290-20)/2=135 px
							// cells at x 330 and 485. Slots 3 and 4 below are two rows tall (440).
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+(tmp_oldwidth-i_right)/2;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight*2;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight*2;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 5:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight*3;
							break;
						case 6:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight*3;
							tmp_left=i_left+i_left+(tmp_oldwidth-i_right)/2;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight*3;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 8:
						// Three 186 px columns ((600-40)/3) with 215 px rows; rows one and four
						// hold three cells each.
						tmp_width=maxWidthPerImage-i_left-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=(tmp_width-i_right-i_right)/3;
							i_height=tmp_height/4;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							break;
						case 3:
							// Slots 3 and 4 take the full inner width of 600 px as rows two and
							// three.
							i_width=tmp_width;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 4:
							i_width=tmp_width;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						case 6:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 9:
						tmp_width=maxWidthPerImage-i_left-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							i_width=tmp_width/4;
							i_height=tmp_height/4;
							tmp_oldwidth=i_width;
							tmp_oldheight=i_height;
							break;
						case 1:
							// Cells are 145 px wide (580/4). Each row holds one 145 px and one 435
							// px cell, with the narrow one on the left in rows one and three.
							i_width=tmp_oldwidth*3;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 2:
							i_width=tmp_oldwidth*3;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth*3;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							break;
						case 5:
							i_width=tmp_oldwidth*3;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 6:
							i_width=tmp_oldwidth*3;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							break;
						case 7:
							i_width=tmp_oldwidth;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth*3;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					case 10:
						tmp_width=maxWidthPerImage-i_left-i_right-i_right;
						tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
						tmp_top=i_top;
						tmp_left=i_left;
						switch (i) {
						case 0:	
							// A 2x2 grid of 290x450 quarters. The top-left and bottom-right
							// quarters hold two 135 px columns each, and the other two hold two
							// 215 px rows each.
							tmp_oldwidth=tmp_width/2;
							tmp_oldheight=tmp_height/2;
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							break;
						case 1:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_left=i_left+i_left+(tmp_oldwidth-i_right)/2;
							break;
						case 2:
							i_width=tmp_oldwidth;
							i_height=(tmp_oldheight-i_bottom)/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 3:
							i_width=tmp_oldwidth;
							i_height=(tmp_oldheight-i_bottom)/2;
							tmp_left=i_left+i_left+tmp_oldwidth;
							tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;
							break;
						case 4:
							i_width=tmp_oldwidth;
							i_height=(tmp_oldheight-i_bottom)/2;
							tmp_top=i_top+i_top+tmp_oldheight;
							break;
						case 5:
							i_width=tmp_oldwidth;
							i_height=(tmp_oldheight-i_bottom)/2;
							tmp_top=i_top+i_top+i_top+tmp_oldheight+(tmp_oldheight-i_bottom)/2;
							break;
						case 6:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+tmp_oldwidth;
							break;
						case 7:
							i_width=(tmp_oldwidth-i_right)/2;
							i_height=tmp_oldheight;
							tmp_top=i_top+i_top+tmp_oldheight;
							tmp_left=i_left+i_left+i_left+tmp_oldwidth+(tmp_oldwidth-i_right)/2;
							break;
						}
						mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);
						cv.drawBitmap(mBitmap_cp, tmp_left,tmp_top, null);
						break;
					}
				}
			}		
			
	        cv.save(Canvas.ALL_SAVE_FLAG);  
	        cv.restore();                   
			
			return bitmap;
		}
		return null;
	}
	
}

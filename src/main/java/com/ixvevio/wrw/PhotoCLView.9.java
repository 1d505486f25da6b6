package com.ixvevio.wrw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import java.util.ArrayList;
import java.util.List;

public class PhotoCLView extends Activity {
	Bitmap mBitmap_bg;
	Bitmap mBitmap_cp;
	/**
	 * Each of the eight layouts below places list indexes 0 to 8.
	 */
	int c_cur_pic_where=1;// 拼格格式 1～8
	int c_cur_pic_bg_w=640;
	int c_cur_pic_bg_h=960;
	int c_cur_pic_bj=20;// 边框
	List<String> m_loc_list_pic = new ArrayList<String>();  //本地图片列表
	//合成一张图片
	private Bitmap combineBitmaps_9() {  
		if (mBitmap_bg==null) return null;
		// 设置canvas的宽度、高度和Bitmap相同，这样就不用关心其他复杂的矩阵运算了
		int maxWidthPerImage = c_cur_pic_bg_w, maxHeightPerImage = c_cur_pic_bg_h; 
		Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, 
				Bitmap.Config.ARGB_8888);
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		textPaint.setTextSize(12.0F);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setColor(Color.WHITE);
		Canvas cv = new Canvas(newBitmap);//在新bitmap上作画
		//先画入背景图
		RectF rectF_1 = new RectF(0,0,maxWidthPerImage,maxHeightPerImage);//位置矩形,一次性铺满
		// A null source rect scales the whole background onto the canvas, so a background of any
		// size is stretched to c_cur_pic_bg_w x c_cur_pic_bg_h.
		cv.drawBitmap(mBitmap_bg, null, rectF_1,null); 
		// Releases the tile an earlier call left in mBitmap_cp before new tiles are decoded into
		// it. When this method returns, the field holds the last tile drawn.
		if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
			mBitmap_cp.recycle();
			mBitmap_cp = null;
			System.gc();
		}
		
		//位置布局在此处
		int i_left=c_cur_pic_bj, i_top=c_cur_pic_bj, i_right=c_cur_pic_bj, i_bottom=c_cur_pic_bj, i_width=150, i_height=150;// 按照比例绘制
		int tmp_oldwidth=0,tmp_oldheight=0,tmp_width=0,tmp_height=0,tmp_top=0,tmp_left=0;//内置参数，方便按照比例绘制计算位置
		// Cells follow the list index, not a count of drawn pictures. An empty path is skipped but
		// its cell stays blank, so later pictures keep their own positions.
		for(int i=0;i<m_loc_list_pic.size();i++){//按照顺序，绘制照片
			if (m_loc_list_pic.get(i).length()>0){
				switch (c_cur_pic_where) 
				{
				case 1:
					// 三行三列等分
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					// Index 0 stores the cell size in tmp_oldwidth and tmp_oldheight, and indexes
					// 1 to 8 only reuse it. If the first entry is empty, every later cell in this
					// layout is sized 0.
					case 0: i_width=tmp_width/3;i_height=tmp_height/3;tmp_oldwidth=i_width;tmp_oldheight=i_height;break;
					case 1: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 3: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 4: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break; 
					case 5: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 6: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;break;
					case 7: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth; break;
					case 8: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth; break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					// Drawing at a left/top point uses the bitmap's own pixel size, so the cell
					// only has the extent that PicdecodeFile_5 returns for i_width x i_height.
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 2:
					//三行，每行宽度1:2:1，中间一行双倍高度
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:i_width=tmp_width/4;i_height=tmp_height/4;tmp_oldwidth=i_width;tmp_oldheight=i_height;break;
					case 1:i_width=tmp_oldwidth*2;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth*3;break;
					case 3:i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 4:i_width=tmp_oldwidth*2;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break; 
					case 5:i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth*3;break;
					case 6:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;break;
					case 7:i_width=tmp_oldwidth*2;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 8:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+i_left+tmp_oldwidth*3;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 3:
					//第一行二格，第二行三格，第三行四格
					tmp_width=(maxWidthPerImage-i_left-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:i_width=(tmp_width-i_right)/2;i_height=tmp_height/2;break;
					case 1:i_width=(tmp_width-i_right)/2;i_height=tmp_height/2;tmp_left=i_left+i_left+(tmp_width-i_right)/2;break;
					case 2:i_width=(tmp_width-i_right-i_right)/3;i_height=tmp_height/3;tmp_top=i_top+i_top+tmp_height/2;break;
					case 3:i_width=(tmp_width-i_right-i_right)/3;i_height=tmp_height/3;tmp_top=i_top+i_top+tmp_height/2;tmp_left=i_left+i_left+(tmp_width-i_right-i_right)/3;break;
					case 4:i_width=(tmp_width-i_right-i_right)/3;i_height=tmp_height/3;tmp_top=i_top+i_top+tmp_height/2;tmp_left=i_left+i_left+i_left+(tmp_width-i_right-i_right)/3+(tmp_width-i_right-i_right)/3;break;
					case 5:i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_height/6;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_height/3;break;
					case 6:i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_height/6;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_height/3;tmp_left=i_left+i_left+(tmp_width-i_right-i_right-i_right)/4;break;
					case 7:i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_height/6;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_height/3;tmp_left=i_left+i_left+i_left+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4;break;
					case 8:i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_height/6;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_height/3;tmp_left=i_left+i_left+i_left+i_left+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 4:
					//上方一大格，下方两行各四格
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:	tmp_oldwidth=tmp_width/4;i_width=tmp_oldwidth*4+i_right+i_right+i_right;i_height=tmp_height/2;break;
					case 1:i_width=tmp_oldwidth;tmp_oldheight=(int)((tmp_height/2-i_bottom)/2);i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_height/2;break;
					case 2:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;tmp_top=i_top+i_top+tmp_height/2;break;
					case 3:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_height/2;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 4:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_height/2;tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;break;
					case 5:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;break;
					case 6:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 7:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 8:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_height/2+tmp_oldheight;tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 5:
					//前两行各二格，第三行一宽格，第四行四格
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:i_width=tmp_width/2;tmp_oldheight=(int)((tmp_height/3-i_bottom)/2);i_height=tmp_oldheight;tmp_oldwidth=i_width;break;
					case 1:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 3:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 4:i_width=tmp_oldwidth*2+i_right;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;break;
					case 5:i_width=(tmp_oldwidth-i_right)/2;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_height/3;break;
					case 6:i_width=(tmp_oldwidth-i_right)/2;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_height/3;tmp_left=i_left+i_left+(tmp_oldwidth-i_right)/2;break;
					case 7:i_width=(tmp_oldwidth-i_right)/2;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_height/3;tmp_left=i_left+i_left+i_left+(tmp_oldwidth-i_right)/2+(tmp_oldwidth-i_right)/2;break;
					case 8:i_width=(tmp_oldwidth-i_right)/2;i_height=tmp_height/3;tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_height/3;tmp_left=i_left+i_left+i_left+i_left+(tmp_oldwidth-i_right)/2+(tmp_oldwidth-i_right)/2+(tmp_oldwidth-i_right)/2;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 6:
					//第一行四格，第二行一宽格，第三行四格
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch (i) 
					{
					case 0:i_width=tmp_width/4;i_height=tmp_height/3;tmp_oldwidth=i_width;tmp_oldheight=i_height;break;
					case 1:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 3:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;break;
					case 4:i_width=maxWidthPerImage-i_left-i_right;i_height=tmp_oldheight;tmp_top=i_top+i_top+tmp_oldheight;break;
					case 5:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;break;
					case 6:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 7:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 8:i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;break;
					default: break;
					} 
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 7:
					// Rows are 1:2:1 in height: 220, 440, 220, starting at 20, 260, 720. Cell
					// widths per row are (600-40)/3=186, (600-20)/2=290 and (600-60)/4=135.
					tmp_width=(maxWidthPerImage-i_left-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch  (i) 
					{
					case 0: i_width=(tmp_width-i_right-i_right)/3;i_height=tmp_height/4;tmp_oldwidth=i_width;tmp_oldheight=i_height; break;//第一行，三格
					case 1: i_width=tmp_oldwidth;i_height=tmp_oldheight; tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2: i_width=tmp_oldwidth;i_height=tmp_oldheight; tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 3: i_width=(tmp_width-i_right)/2;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;break;//第二行，二格
					case 4: i_width=(tmp_width-i_right)/2;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+(tmp_width-i_right)/2;break;
					case 5: i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;break;//第三行，四格
					case 6: i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+(tmp_width-i_right-i_right-i_right)/4;break;
					case 7: i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+i_left+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4;break;
					case 8: i_width=(tmp_width-i_right-i_right-i_right)/4;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+i_left+i_left+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4+(tmp_width-i_right-i_right-i_right)/4;break;
					default: break;
					}
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				case 8:
					// Same columns as layout 1 (186 wide at the defaults), but the rows are 220,
					// 440, 220 tall, starting at 20, 260, 720.
					tmp_width=(maxWidthPerImage-i_left-i_right-i_right-i_right);tmp_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom);
					tmp_top=i_top;tmp_left=i_left;
					switch  (i) 
					{
					case 0: i_width=tmp_width/3;i_height=tmp_height/4;tmp_oldwidth=i_width;tmp_oldheight=i_height; break;//第一行，三格
					case 1: i_width=tmp_oldwidth;i_height=tmp_oldheight; tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 2: i_width=tmp_oldwidth;i_height=tmp_oldheight; tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 3: i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;break;//第二行，三格
					case 4: i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 5: i_width=tmp_oldwidth;i_height=tmp_oldheight*2;tmp_top=i_top+i_top+tmp_oldheight;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					case 6: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;break;//第三行，三格
					case 7: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+tmp_oldwidth;break;
					case 8: i_width=tmp_oldwidth;i_height=tmp_oldheight;tmp_top=i_top+i_top+i_top+tmp_oldheight*3;tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;break;
					default: break;
					}
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);//画到背景图上去。
					break;
				default: break;
				}
			}
		}
		cv.save(Canvas.ALL_SAVE_FLAG); //保存
		cv.restore();//恢复
		return newBitmap;
	}
}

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
	
	/**
	 * Entries are file paths. An empty string skips that slot, and a null entry throws at the
	 * length check.
	 */
	List<String> m_loc_list_pic = new ArrayList<String>();// 图片列表
	Bitmap mBitmap_bg,mBitmap_cp;
	
	/**
	 * Selects the layout; values 1 to 10 are handled. Any other value returns the background
	 * alone, though the earlier piece is still recycled.
	 */
	int c_cur_pic_where=1;// 拼图版式
	int c_cur_pic_bg_w=640;// 合成后的图片宽度
	int c_cur_pic_bg_h=960;//合成后的图片高度
	/**
	 * Used both as the outer margin and as the gap between neighbouring cells.
	 */
	int c_cur_pic_bj=20;//图片的边界距离
	
	/**
	 * 合并图片：先画背景，再按当前版式把列表中的图片逐张画上去
	 * 
	 * @return 合成后的图片，没有背景图片时返回null
	 */
	private Bitmap combineBitmaps_6() {
		// Without a background nothing is allocated and null is returned, whatever the list holds.
		if (mBitmap_bg != null) {
			// 按合成尺寸创建合成图片bitmap对象（后面是Bitmap的配置信息）
			int maxWidthPerImage = c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h;

			// ARGB_8888 uses 4 bytes per pixel, so the default 640x960 is 2,457,600 bytes.
			Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage,
					maxHeightPerImage, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(257);

			paint.setTextSize(12);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(Color.WHITE);
			Canvas cv = new Canvas(newBitmap);

			// 以合成图片的大小作为绘制区域
			 RectF dst = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);

			// 把背景图片绘制到空白的图片上
			cv.drawBitmap(mBitmap_bg, null, dst, null);
			
			// All four margins equal c_cur_pic_bj. The formulas add i_left, i_top, i_right or
			// i_bottom interchangeably, both for the outer edge and for the gap between cells.
			int i_left=c_cur_pic_bj,i_top=c_cur_pic_bj,i_right=c_cur_pic_bj,i_bottom=c_cur_pic_bj;
			// The tmp_old* values are set only while placing an earlier index (index 0 in most
			// layouts) and are reused by later indices. If that entry is empty and skipped, they
			// stay 0 and later cells are sized and placed from 0.
			int tmp_width,tmp_height,tmp_oldwidth=0,tmp_oldheight=0;
			int i_width=150,i_height=150;
			
			int tmp_left,tmp_top;
			
			// The piece left in mBitmap_cp from the previous call is recycled here, before new
			// pieces are decoded. Inside the loop it is only reassigned, so after the loop it
			// holds the last decoded piece until the next call.
			if(mBitmap_cp!=null&& !mBitmap_cp.isRecycled()){
				mBitmap_cp.recycle();
				mBitmap_cp=null;
				System.gc();
			}
			
			// 按版式逐张计算位置和尺寸并绘制
			for(int i=0;i<m_loc_list_pic.size();i++){								
				if(m_loc_list_pic.get(i).length()>0){
					// Each picture starts at the top-left margin, so each case sets only the
					// offsets that differ from it.
					tmp_left=i_left;
					tmp_top=i_top;
					
					switch(c_cur_pic_where){					
						// With 640x960 and border 20, the usable area is 580x900. Cells 0 and 3
						// are 290x450 in the left column at tops 20 and 490. Cells 1, 2, 4 and 5
						// are 290x215 in the right column at left 330, with tops 20, 255, 490 and
						// 725. The last one ends at 940, leaving a 20 margin.
						case 1:	//2*2格 1
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width/2;
								 i_height=tmp_height/2;								
								 tmp_oldwidth=i_width;
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								 
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;								 
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;	
								 tmp_top=i_top+i_top+tmp_oldheight;
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+(tmp_oldheight-i_bottom)/2;								
								 break;
							}								
							// The cell's width and height are passed as the requested size. The
							// result is drawn with its top-left corner at the computed position.
							mBitmap_cp =((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);										
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;
						case 2:	//2*2格 2
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width/2;
								 tmp_oldwidth=i_width;
								 tmp_oldheight=tmp_height/2;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=tmp_height/2;
								 tmp_left=i_left+i_left+tmp_oldwidth;	
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;	
								 tmp_top=i_top+i_top+tmp_oldheight;
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+(tmp_oldheight-i_bottom)/2;
								 break;

							}							
							 									
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;
						// With defaults the usable area is 600x880 with rows 293 high. Row 0 is
						// one 600-wide cell. Row 1 has two 290-wide cells at lefts 20 and 330. Row
						// 2 has three 186-wide cells at lefts 20, 226 and 432, ending at 618
						// because of integer division.
						case 3: //三格 3
							 tmp_width=maxWidthPerImage-i_left-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width;
								 i_height=tmp_height/3;								
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=(tmp_width-i_right)/2;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;								
								 break;
							 case 2:
								 i_width=(tmp_width-i_right)/2;
								 i_height=tmp_oldheight;
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 tmp_left=i_left+i_left+(tmp_width-i_right)/2;	
								 break;
							 case 3:
								 i_width=(tmp_width-i_right-i_right)/3;
								 tmp_oldwidth=i_width;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;	
								 tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);								
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;							
						case 4: //三格 4
							//相当于2*3格							
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width/2;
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
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;	
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);								
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;
						case 5: //三格 5
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width/3;
								 i_height=tmp_height/3;								
								 tmp_oldwidth=i_width;
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_oldheight;								 
								 tmp_left=i_left+i_left+tmp_oldwidth;								
								 break;
							 case 2:
								 i_width=tmp_width/2;
								 i_height=tmp_oldheight;
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 3:
								 i_width=tmp_width/2;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 tmp_left=i_left+i_left+tmp_width/2;								 
								 break;
							 case 4:
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth*2;
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);										
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;
						case 6:	//4格 6							
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width/2;
								 tmp_oldwidth=i_width;
								 tmp_oldheight=tmp_height/2;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;	
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom)/2;								 								 
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom)/2;								 
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 4:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);	
							break;
						// With defaults, rows are 215 high and cells 0 to 3 are 290 wide. Cells 4
						// and 5 span the full 600 width at tops 490 and 725.
						case 7:	//四格 7
							 tmp_width=maxWidthPerImage-i_left-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=(tmp_width-i_right)/2;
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
								 i_width=tmp_width;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_width;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;	
								 break;													 
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);		
							break;
						case 8:	//三格 8
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 // Integer division happens before the multiply: 580/3*2 gives
								 // 193*2 = 386, not 386.67 rounded.
								 i_width=tmp_width/3*2;
								 i_height=tmp_height/3;								
								 tmp_oldwidth=i_width;
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_width/3;
								 i_height=tmp_oldheight;								
								 tmp_left=i_left+i_left+tmp_oldwidth;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 break;
							 case 3:
								 i_width=tmp_width/3;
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
								 i_width=tmp_width/3;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;	
						case 9:	// 三格   9
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 tmp_oldwidth=tmp_width/3;
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_height/3;								
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_left=i_left+i_left+tmp_oldwidth*2;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+tmp_oldheight;	
								 break;
							 case 3:
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_oldheight;								 								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 tmp_left=i_left+i_left+tmp_oldwidth;
								 break;
							 case 4:
								 i_width=tmp_oldwidth*2;
								 i_height=tmp_oldheight;								 
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_oldwidth;
								 i_height=tmp_oldheight;								
								 tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_oldwidth*2;
								 break;
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);											
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);	
							break;
						// With defaults, cell 0 is 580/5*3 = 348 wide and 900/5*3 = 540 tall.
						// Cells 1 to 3 stack at its right, at left 388, each 232x166, at tops 20,
						// 206 and 392. Cells 4 and 5 are 290x360 below it at top 580.
						case 10: 	//6格
							 tmp_width=maxWidthPerImage-i_left-i_right-i_right;
							 tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
							 switch(i){
							 case 0:
								 i_width=tmp_width/5*3;
								 i_height=tmp_height/5*3;								
								 tmp_oldheight=i_height;
								 break;					 
							 case 1:
								 i_width=tmp_width/5*2;
								 tmp_oldwidth=i_width;
								 i_height=(tmp_oldheight-i_bottom-i_bottom)/3;								
								 tmp_left=i_left+i_left+tmp_width/5*3;								
								 break;
							 case 2:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom-i_bottom)/3;								
								 tmp_top=i_top+i_top+(tmp_oldheight-i_bottom-i_bottom)/3;	
								 tmp_left=i_left+i_left+tmp_width/5*3;
								 break;
							 case 3:
								 i_width=tmp_oldwidth;
								 i_height=(tmp_oldheight-i_bottom-i_bottom)/3;								 								 
								 tmp_top=i_top+i_top+i_top+(tmp_oldheight-i_bottom-i_bottom)/3+(tmp_oldheight-i_bottom-i_bottom)/3;								 
								 tmp_left=i_left+i_left+tmp_width/5*3;
								 break;
							 case 4:
								 i_width=tmp_width/2;
								 i_height=tmp_height/5*2;								 
								 tmp_top=i_top+i_top+tmp_oldheight;								 
								 break;
							 case 5:
								 i_width=tmp_width/2;
								 i_height=tmp_height/5*2;								
								 tmp_top=i_top+i_top+tmp_oldheight;
								 tmp_left=i_left+i_left+tmp_width/2;
								 break;
							}															
							mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);									
							cv.drawBitmap(mBitmap_cp,tmp_left,tmp_top, null);
							break;	
						default:	
							break;
					}									
				}				
			}
			
			// 保存
			cv.save(Canvas.ALL_SAVE_FLAG);
			
			cv.restore();
						
			// The composite is a new bitmap that no field keeps, so it belongs to the caller.
			return newBitmap;
		} else {
			return null;
		}
	}
	
	
	
}

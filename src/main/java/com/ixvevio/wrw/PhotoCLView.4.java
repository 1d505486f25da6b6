package com.ixvevio.wrw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import java.util.ArrayList;
import java.util.List;

public class PhotoCLView extends Activity {
	
	int c_cur_pic_where=1; 		//拼图版式(1-10)
	int c_cur_pic_bg_w=640; 	//背景图宽
	int c_cur_pic_bg_h=960;
	int c_cur_pic_bj=20; 		//边距
	List<String> m_loc_list_pic = new ArrayList<String>();// 图片
	Bitmap mBitmap_cp;
	Bitmap mBitmap_bg;
	
	/**
	 * Builds a c_cur_pic_bg_w by c_cur_pic_bg_h collage: background first, then each listed
	 * picture in its slot for c_cur_pic_where. Returns null when mBitmap_bg is null.
	 */
	private Bitmap combineBitmaps_4()
	{
		if(mBitmap_bg!=null){
			int maxWidthPerImage = c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h;		
					
			 // Create result large bitmap
		    Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Config.ARGB_8888);	   
		    // Init canvas
		    Paint mBitmap_bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG
			         | Paint.DEV_KERN_TEXT_FLAG);			
		    mBitmap_bgPaint.setTextSize(12);
		    mBitmap_bgPaint.setTypeface(Typeface.DEFAULT_BOLD);
		    mBitmap_bgPaint.setColor(Color.WHITE);
		    
		    Canvas cv = new Canvas(newBitmap);

		    // Draw source bitmap into a rectangle
		    RectF rectF = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);
		    // A null source rect draws the whole background, stretched to the full output size.
		    cv.drawBitmap(mBitmap_bg, null, rectF, null);
		    
		    // Releases the picture kept from the previous call. After this call the field holds
		    // the last decoded picture until the next call.
		    if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
				mBitmap_cp.recycle();
				mBitmap_cp = null;
				System.gc();
			}
		    
		    // All four margins share one value, and i_right and i_bottom double as the gap between
		    // cells, so changing one alone shifts every layout.
		    int i_left = c_cur_pic_bj;
		    int i_top = c_cur_pic_bj;
		    int i_right = c_cur_pic_bj;
		    int i_bottom = c_cur_pic_bj;
		    int i_width = 150;
		    int i_height = 150;
		    int tmp_left;
		    int tmp_top;
		    int tmp_width;
		    int tmp_height;
		    

			for(int i=0;i<m_loc_list_pic.size();i++){
		    	// Empty paths are skipped but still use up their index, so that slot stays bare.
		    	if(m_loc_list_pic.get(i).length()>0){
		    		tmp_left = i_left;
					tmp_top = i_top;
					// With 640 wide and margin 20 this is 600. Two columns then take (600-20)/2 =
					// 290 each, the second starting at 20+20+290 = 330.
					tmp_width = maxWidthPerImage -i_left - i_right;
					// Subtract the bottom margin twice: once for the outer edge and once for the
					// single gap between two rows. With 960 high and margin 20 this gives 900, so
					// two rows of 450 end at 940, leaving the 20 margin.
					tmp_height =  maxHeightPerImage -i_top - i_bottom -i_bottom;
					switch(c_cur_pic_where){
					case 1:
						i_width = (tmp_width - i_right )/2;
						i_height = tmp_height/2;
						// Only indexes 0-3 have a slot. In layouts 2-10 a higher index keeps the
						// previous size (150 if none was set yet) and lands at the top-left
						// margin; layout 1 puts it there at quarter size.
						switch (i) {
						case 1:
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						case 3:
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						default:
							break;
						}	
						break;
						
					case 2:
						switch (i) {
						case 0:
							i_width = tmp_width;
							i_height = tmp_height/3*2;
							break;
						case 1:
							i_width = (tmp_width - i_right - i_right)/3;
							i_height = tmp_height/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						case 2:
							i_width = (tmp_width - i_right - i_right)/3;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right - i_right)/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						case 3:
							i_width = (tmp_width - i_right - i_right)/3;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right - i_right)/3 + i_right + (tmp_width - i_right - i_right)/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						default:
							break;
						}	
						break;
						
					case 3:
						switch (i) {
						case 0:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/2;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height/2 - i_bottom)/2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height/2 - i_bottom)/2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							tmp_top = i_top + i_bottom + (tmp_height/2 - i_bottom)/2;
							break;
						case 3:
							i_width = tmp_width;
							i_height = tmp_height/2;
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						default:
							break;
						}	
						break;
						
					case 4:
						switch (i) {
						case 0:
							// Divide before multiplying so the 3/5 and 2/5 parts come from one
							// quotient and always fill the row: 580/5 = 116 gives 348 and 232, and
							// the second cell ends at 20+20+348+232 = 620.
							i_width = (tmp_width - i_right)/5*3;
							i_height = tmp_height/2;
							break;
						case 1:
							i_width = (tmp_width - i_right)/5*2;
							i_height = tmp_height/2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/5*3;
							break;
						case 2:
							i_width = (tmp_width - i_right)/5*2;
							i_height = tmp_height/2;
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/5*3;
							i_height = tmp_height/2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/5*2;
							tmp_top = i_top + i_bottom + tmp_height/2;
							break;
						default:
							break;
						}	
						break;
						
					case 5:
						switch (i) {
						case 0:
							i_width = (tmp_width - i_right)/2;
							// A lone full-height column also spans the row gap, so it gets
							// tmp_height plus one margin: 920 with the defaults.
							i_height = tmp_height + i_bottom;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/3;
							tmp_top = i_top + i_bottom + (tmp_height - i_bottom)/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/3;
							// i_top serves as the gap here; it equals i_bottom because all margins
							// come from c_cur_pic_bj.
							tmp_top = i_top + i_bottom + (tmp_height - i_bottom)/3 + i_top + (tmp_height - i_bottom)/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						default:
							break;
						}	
						break;
						
					case 6:
						switch (i) {
						case 0:
							i_width = (tmp_width - i_right)/2;
							// Sixths of 880 truncate to 146, so heights 438, 292 and 146 with tops
							// 20, 478 and 790 stop a few pixels short of the bottom margin.
							i_height = (tmp_height - i_bottom)/6*3;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/6*2;
							tmp_top = i_top + i_bottom + (tmp_height - i_bottom)/6*3;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = (tmp_height - i_bottom)/6;
							tmp_top = i_top + i_bottom + (tmp_height - i_bottom)/6*3 + i_top + (tmp_height - i_bottom)/6*2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height + i_bottom;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						default:
							break;
						}	
						break;
						
					case 7:
						switch (i) {
						case 0:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3*2;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3*2;
							tmp_top = i_top + i_bottom + tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						default:
							break;
						}	
						break;
						
					case 8:
						switch (i) {
						case 0:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3;
							break;
						case 1:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3*2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3*2;
							tmp_top = i_top + i_bottom + tmp_height/3;
							break;
						case 3:
							i_width = (tmp_width - i_right)/2;
							i_height = tmp_height/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/2;
							break;
						default:
							break;
						}	
						break;
						
					case 9:
						switch (i) {
						case 0:
							i_width = (tmp_width - i_right)/3;
							i_height = tmp_height/3;
							break;
						case 1:
							i_width = (tmp_width - i_right)/3*2;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/3;
							break;
						case 2:
							i_width = (tmp_width - i_right)/3;
							i_height = tmp_height/3*2;
							tmp_top = i_top + i_bottom + tmp_height/3;
							break;
						case 3:
							i_width = (tmp_width - i_right)/3*2;
							i_height = tmp_height/3*2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/3;
							tmp_top = i_top + i_bottom + tmp_height/3;
							break;
						default:
							break;
						}	
						break;
						
					case 10:
						switch (i) {
						case 0:
							i_width = (tmp_width - i_right)/3*2;
							i_height = tmp_height/3*2;
							break;
						case 1:
							i_width = (tmp_width - i_right)/3;
							i_height = tmp_height/3*2;
							tmp_left = i_left + i_right + (tmp_width - i_right)/3*2;
							break;
						case 2:
							i_width = (tmp_width - i_right)/3*2;
							i_height = tmp_height/3;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						case 3:
							i_width = (tmp_width - i_right)/3;
							i_height = tmp_height/3;
							tmp_left = i_left + i_right + (tmp_width - i_right)/3*2;
							tmp_top = i_top + i_bottom + tmp_height/3*2;
							break;
						default:
							break;
						}	
						break;
						
					default:
						// unknown layout: nothing is drawn
						continue;
					}
					// The decode size must match the slot, because the picture is drawn at its own
					// size with no destination rect.
					mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i),i_width,i_height);//按目标尺寸解码
					cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
		    	}			
			}		    
		    // save all pending canvas stuff 
		    cv.save(Canvas.ALL_SAVE_FLAG);
		    cv.restore();
			return newBitmap;
		}else{
			return null;
		}		
	}
}

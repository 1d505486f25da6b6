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
	
	int c_cur_pic_where=1;
	int c_cur_pic_bg_w=640;
	int c_cur_pic_bg_h=960;
	/**
	 * c_cur_pic_bj serves both as the outer border and as the gap between pictures, so one change
	 * moves every slot.
	 */
	int c_cur_pic_bj=20;
	
	/**
	 * Empty paths are skipped but keep their index, so a picture's slot follows its list position,
	 * not how many pictures precede it.
	 */
	List<String> m_loc_list_pic = new ArrayList<String>();
	
	/**
	 * Builds a composite of c_cur_pic_bg_w x c_cur_pic_bg_h from the background and up to two
	 * pictures, arranged by layout c_cur_pic_where 1 to 5. It returns null when mBitmap_bg is
	 * null.
	 */
	private Bitmap combineBitmaps_2() {		
		Bitmap nbm=null; 
		if(mBitmap_bg!=null)
		{
			// 计算新图片的宽高 
			int maxWidthPerImage = c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h; 
			
			nbm= Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);
			
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
		            | Paint.DEV_KERN_TEXT_FLAG);
		    paint.setTextSize(12);   
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
		    paint.setColor(Color.WHITE); 
		    
		    Canvas cv = new Canvas(nbm);
		    
		    RectF rectF =new RectF(0,0,maxWidthPerImage,maxHeightPerImage);
		    // A null source rect stretches the whole background onto the canvas, ignoring its
		    // aspect ratio.
		    cv.drawBitmap(mBitmap_bg, null, rectF, null); 
		    
		    // This releases the piece left from an earlier composite. Inside the loop the field is
		    // reassigned on every drawn picture.
		    if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
		    	mBitmap_cp.recycle();
		    	mBitmap_cp = null;
		    	System.gc();
			}
		    		    
		    //画图片到指定位置
		    int i_left=c_cur_pic_bj,i_top=c_cur_pic_bj,i_right=c_cur_pic_bj,i_bottom=c_cur_pic_bj;
		    int i_width=150,i_height=150;	    
		    int tmp_width=0,tmp_height=0;
		    
		    int tmp_left,tmp_top;
		    
		    for(int i=0;i<m_loc_list_pic.size();i++)
		    {
		    	if(m_loc_list_pic.get(i).length()>0){
		    		tmp_left=i_left;
			    	tmp_top=i_top;
			    	switch(c_cur_pic_where)
			    	{
			    		case 1:
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	// Two stacked pictures need three vertical margins: top, gap and
					    	// bottom. At 640x960 with 20, that gives 900 of picture height.
					    	tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
			    			switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_height/3;
					    			break;
					    		case 1:
					    			// Slot 1 starts below slot 0 using the i_height left by index
					    			// 0, so the order of iterations matters. For example,
					    			// 20+20+300=340, and 340+600 ends at 940.
					    			tmp_top=tmp_top+i_top+i_height;
					    			i_height=tmp_height/3*2;
					    			break;
					    		
					    		default:
					    			break;
					    	}
			    			// drawBitmap with a left/top point draws at the bitmap's own size, so
			    			// the slot size only takes effect through what PicdecodeFile_5
			    			// returns.
			    			mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 2:
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_height/2;
					    			break;
					    		case 1:
					    			tmp_top=tmp_top+i_top+i_height;
					    			i_height=tmp_height/2;
					    			break;
					    		
					    		default:
					    			break;
					    	}
					    	
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 3:
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	tmp_height=maxHeightPerImage-i_top-i_bottom-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_height/3*2;
					    			break;
					    		case 1:
					    			tmp_top=tmp_top+i_top+i_height;
					    			i_height=tmp_height/3;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		
		    			break;
			    		case 4:
			    			// Side by side needs three horizontal margins: 640-60=580, giving
			    			// halves of 290.
			    			tmp_width=maxWidthPerImage-i_left-i_right-i_right;
					    	i_height=maxHeightPerImage-i_top-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_width/2;
					    			break;
					    		case 1:
					    			// i_width is not reset here, so slot 1 reuses slot 0's 290 and
					    			// sits at 20+290+20=330.
					    			tmp_left=tmp_left+i_width+i_left;
					    			break;
					    		
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		
		    			break;
			    		case 5:
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	i_height=maxHeightPerImage-i_top-i_bottom;	
					    	switch(i)
					    	{
					    		case 0:
					    			tmp_width=i_width;
					    			tmp_height=i_height;
					    			break;
					    		case 1://小图
					    			// The small square takes a third of slot 0's width (600/3=200)
					    			// and is placed in slot 0's bottom-right corner. It overlaps
					    			// slot 0 and is drawn after it, so it ends up on top. It
					    			// depends on tmp_width and tmp_height set at index 0.
					    			i_width=tmp_width/3;
					    			i_height=i_width;
					    			tmp_top=tmp_top+tmp_height-i_width;
					    			tmp_left=tmp_left+tmp_width-i_width;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);					    	
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		default:
			    			break;
			    	}

		    	}
		    	
		    	
		    	
		    }

		    cv.save(Canvas.ALL_SAVE_FLAG);    
		    cv.restore();        
		}
		return nbm;
    } 
	
	/**
	 * Same as combineBitmaps_2, but for up to three pictures and layouts 1 to 10. Any other layout
	 * value leaves only the background.
	 */
	private Bitmap combineBitmaps_3() {		
		Bitmap nbm=null; 
		if(mBitmap_bg!=null)
		{
			// 计算新图片的宽高 
			int maxWidthPerImage = c_cur_pic_bg_w;
			int maxHeightPerImage = c_cur_pic_bg_h; 
			
			nbm= Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);
			
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
		            | Paint.DEV_KERN_TEXT_FLAG);
		    paint.setTextSize(12);   
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
		    paint.setColor(Color.WHITE); 
		    
		    Canvas cv = new Canvas(nbm);
		    
		    RectF rectF =new RectF(0,0,maxWidthPerImage,maxHeightPerImage);
		    cv.drawBitmap(mBitmap_bg, null, rectF, null); 
		    
		    if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
		    	mBitmap_cp.recycle();
		    	mBitmap_cp = null;
		    	System.gc();
			}
		    		    
		    //画图片到指定位置
		    int i_left=c_cur_pic_bj,i_top=c_cur_pic_bj,i_right=c_cur_pic_bj,i_bottom=c_cur_pic_bj;
		    int i_width=150,i_height=150;	    
		    
		    int tmp_left,tmp_top;
		    
		    for(int i=0;i<m_loc_list_pic.size();i++)
		    {
		    	if(m_loc_list_pic.get(i).length()>0){
		    		tmp_left=i_left;
			    	tmp_top=i_top;
			    	switch(c_cur_pic_where)
			    	{
			    		case 1:
			    			i_width=maxWidthPerImage-i_left-i_right;
					    	// Four vertical margins for three rows: (960-80)/3=293. Rows start at
					    	// 20, 333 and 646, and truncation leaves 1 px unused at the bottom.
					    	i_height=(maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom)/3;
			    			switch(i)
					    	{
					    		case 1:
					    			tmp_top=tmp_top+i_top+i_height;
					    			break;
					    		case 2:
					    			tmp_top=tmp_top+i_top+i_height+i_top+i_height;
					    			break;
					    		default:
					    			break;
					    	}
			    			mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 2:
			    			// These locals are scoped to the whole switch block, so later cases
			    			// can use them. Each case must assign them before reading.
			    			int tmp_w;
			    			int tmp_h;
			    			i_width=maxWidthPerImage-i_left-i_right;
			    			tmp_w=i_width;
					    	tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_h/3*2;
					    			break;
					    		case 1:
					    			// This uses slot 0's height (600), giving a top of 640. Slot 2
					    			// computes the same 640 directly from tmp_h.
					    			tmp_top=tmp_top+i_height+i_top;
					    			i_width=(tmp_w-i_left)/2;
					    			i_height=tmp_h/3;
					    			break;
					    		case 2:
					    			tmp_top=tmp_h/3*2+i_top+i_top;
					    			i_width=(tmp_w-i_left)/2;
					    			tmp_left=tmp_left+i_width+i_left;
					    			i_height=tmp_h/3;
					    			break;
					    		default:
					    			break;
					    	}
					    	
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 3:
			    			i_width=maxWidthPerImage-i_left-i_right;
			    			tmp_w=i_width;
					    	tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
					    	switch(i)
					    	{
					    		case 0:
					    			i_height=tmp_h/2;
					    			break;
					    		case 1:
					    			tmp_top=tmp_top+i_height+i_top;
					    			i_width=(tmp_w-i_left)/2;
					    			i_height=tmp_h/2;
					    			break;
					    		case 2:
					    			tmp_top=tmp_h/2+i_top+i_top;
					    			i_width=(tmp_w-i_left)/2;
					    			tmp_left=tmp_left+i_width+i_left;
					    			i_height=tmp_h/2;
					    			break;
					    		default:
					    			break;
					    	}
					    	
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    			
		    			break;
			    		case 4:
			    			tmp_w=maxWidthPerImage-i_left-i_right-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w/2;
					    			i_height=tmp_h;
					    			break;
					    		case 1:
					    			i_width=tmp_w/2;
					    			i_height=(tmp_h-i_bottom)/2;
					    			tmp_left=tmp_left+i_width+i_left;
					    			break;
					    		case 2:
					    			i_width=tmp_w/2;
					    			// The top is taken from i_height before it is reassigned, i.e.
					    			// slot 1's height: 20+450+20=490.
					    			tmp_top=tmp_top+i_height+i_top;
					    			tmp_left=tmp_left+i_width+i_left;
					    			i_height=(tmp_h-i_bottom)/2;
					    			break;
					    		
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		
		    			break;
			    		case 5:
			    			tmp_w=maxWidthPerImage-i_left-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w;
					    			i_height=tmp_h/3*2;
					    			break;
					    		case 1:
					    			// Integer division truncates before multiplying:
					    			// (600-20)/3=193, giving widths 386 and 193. Slot 2 starts at
					    			// 426 and ends at 619, 1 px short of 620.
					    			i_width=(tmp_w-i_right)/3*2;
					    			i_height=tmp_h/3;
					    			tmp_top=tmp_h/3*2+i_top+i_top;
					    			break;
					    		case 2:
					    			i_width=(tmp_w-i_right)/3;
					    			i_height=tmp_h/3;
					    			tmp_top=tmp_h/3*2+i_top+i_top;
					    			tmp_left=(tmp_w-i_right)/3*2+i_left+i_left;
					    			break;
					    		
					    		default:
					    			break;
					    	}
					    	
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 6:
			    			tmp_w=maxWidthPerImage-i_left-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w;
					    			// Rows of 1:2:3 sixths of 880 are 146, 292 and 438. They start
					    			// at 20, 186 and 498, and the last ends at 936.
					    			i_height=tmp_h/6;
					    			break;
					    		case 1:
					    			i_width=tmp_w;
					    			i_height=tmp_h/6*2;
					    			tmp_top=tmp_h/6+i_top+i_top;
					    			break;
					    		case 2:
					    			i_width=tmp_w;
					    			i_height=tmp_h/6*3;
					    			tmp_top=tmp_h/6+i_top+tmp_h/6*2+i_top+i_top;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 7:
			    			tmp_w=maxWidthPerImage-i_left-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=(tmp_w-i_left)/3;
					    			i_height=tmp_h/5*2;
					    			break;
					    		case 1:
					    			i_width=(tmp_w-i_left)/3*2;
					    			i_height=tmp_h/5*2;
					    			// 193+20+20=233, placing slot 1 one gap right of slot 0. Both
					    			// are 360 high, and slot 2 starts at 400.
					    			tmp_left=(tmp_w-i_left)/3+i_left+i_left;
					    			break;
					    		case 2:
					    			i_width=tmp_w;
					    			i_height=tmp_h/5*3;
					    			tmp_top=tmp_h/5*2+i_top+i_top;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 8:
			    			tmp_w=maxWidthPerImage-i_left-i_right-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w/2;
					    			i_height=(tmp_h-i_bottom)/3*2;
					    			break;
					    		case 1:
					    			i_width=tmp_w/2;
					    			i_height=(tmp_h-i_bottom)/3;
					    			tmp_top=(tmp_h-i_bottom)/3*2+i_top+i_top;
					    			break;
					    		case 2:
					    			i_width=tmp_w/2;
					    			i_height=tmp_h;
					    			// The right column spans the full 920 height at left
					    			// 290+40=330. The left column splits (920-20) into 600 over
					    			// 300.
					    			tmp_left=tmp_w/2+i_left+i_left;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 9:
			    			tmp_w=maxWidthPerImage-i_left-i_right-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w/5*3;
					    			i_height=tmp_h;
					    			break;
					    		case 1:
					    			i_width=tmp_w/5*2;
					    			i_height=(tmp_h-i_bottom)/2;
					    			// 580/5=116, so the left picture is 348 wide, and the right
					    			// ones start at 388 with width 232.
					    			tmp_left=tmp_w/5*3+i_left+i_left;
					    			break;
					    		case 2:
					    			i_width=tmp_w/5*2;
					    			i_height=(tmp_h-i_bottom)/2;
					    			tmp_left=tmp_w/5*3+i_left+i_left;
					    			tmp_top=(tmp_h-i_bottom)/2+i_top+i_top;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		case 10:
			    			tmp_w=maxWidthPerImage-i_left-i_right-i_right;
			    			tmp_h=maxHeightPerImage-i_top-i_bottom-i_bottom;
			    			tmp_top=i_top;
			    			tmp_left=i_left;
					    	switch(i)
					    	{
					    		case 0:
					    			i_width=tmp_w/2;
					    			i_height=tmp_h/3*2;
					    			break;
					    		case 1:
					    			i_width=tmp_w/2;
					    			i_height=tmp_h/3*2;
					    			tmp_left=tmp_w/2+i_left+i_left;
					    			break;
					    		case 2:
					    			// The bottom picture spans both columns, so the inner gap is
					    			// added back: 580+20=600.
					    			i_width=tmp_w+i_right;
					    			i_height=tmp_h/3;
					    			tmp_top=tmp_h/3*2+i_top+i_top;
					    			break;
					    		default:
					    			break;
					    	}
					    	mBitmap_cp=((pubapplication)getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
				    		cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
			    		break;
			    		
			    		default:
			    			break;
			    	}

		    	}
		    	
		    	
		    	
		    }

		    cv.save(Canvas.ALL_SAVE_FLAG);    
		    cv.restore();   
		    
		}
		return nbm;
   } 
	
	
}

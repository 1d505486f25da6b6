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

/**
 * Composes a background and a list of local photos into one bitmap using fixed grid layouts.
 */
public class PhotoCLView extends Activity {
	
	/**
	 * Selects layouts 1 to 10. Any other value draws only the background.
	 */
	int c_cur_pic_where=1;
	int c_cur_pic_bg_w=640;
	int c_cur_pic_bg_h=960;
	/**
	 * This value is both the outer margin and the gap between slots. Each column or row start adds
	 * one more of it, for example left = 3*bj + 2*width.
	 */
	int c_cur_pic_bj=20;
	Bitmap mBitmap_bg;
	Bitmap mBitmap_cp;
	/**
	 * Photo paths by slot index. An empty string marks an unused slot.
	 */
	List<String> m_loc_list_pic=new ArrayList<String>();

	// Draws the background and up to seven photos from the list onto one bitmap,
	// placed by the layout selected in c_cur_pic_where; returns null without a background.
	private Bitmap combineBitmaps_7() {
		if (mBitmap_bg == null) {
			return null;
		}
		// The output size comes from c_cur_pic_bg_w/h, not from the background bitmap. All slot
		// sizes scale with these fields.
		Bitmap zombinedBitmap = Bitmap.createBitmap(c_cur_pic_bg_w,c_cur_pic_bg_h, Bitmap.Config.ARGB_8888);
		Paint zpaint= new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
		zpaint.setTextSize(12);
		zpaint.setTypeface(Typeface.DEFAULT_BOLD);           
		zpaint.setColor(Color.WHITE);
		Canvas zcanvas = new Canvas(zombinedBitmap);
		RectF mRect=new RectF();
		mRect.left=0;mRect.top=0;mRect.right=c_cur_pic_bg_w;mRect.bottom=c_cur_pic_bg_h;
		// The background is stretched to the full output rectangle whatever its own size.
		zcanvas.drawBitmap(mBitmap_bg, null, mRect,null);
		// This frees the bitmap left in the field by the previous call before it is reassigned
		// below.
		if (mBitmap_cp!=null) {
			if (!mBitmap_cp.isRecycled()){
				mBitmap_cp.recycle();
				mBitmap_cp=null;
				System.gc();
			}
		}
		int i_left=c_cur_pic_bj;
		int i_top=c_cur_pic_bj;
		int i_right=c_cur_pic_bj;
		int i_bottom=c_cur_pic_bj;
		int i_width=150;
		int i_height=150;
		int tmp_width=0;
		int tmp_height=0;
		int tmp_top=0;
		int tmp_left=0;
		// Only the first slot sets these (slot 1 in layout 9), and the later slots reuse them. If
		// that entry is empty, they stay 0 and the later slots get size 0.
		int tmp_oldwidth=0;
		int tmp_oldheight=0;
		// Position comes from the list index, not from how many photos were drawn. Entries past
		// index 6 match no inner case, so they keep the previous entry's width and height and land
		// at the top-left margin.
		for(int i=0;i<m_loc_list_pic.size();i++){
			// An empty string leaves its slot blank but still uses up its index, so later photos
			// keep their own positions.
			if (m_loc_list_pic.get(i).length()>0){
				switch(c_cur_pic_where)
				{
				case 1:
					// Layout 1 has three small slots, one full-width slot, then three small slots.
					// Four margins come off the height. With the defaults, tmp_width=600 and
					// tmp_height=880, slots are 186x220, columns start at 20, 226 and 432, and the
					// middle slot is 600x440 at top 260.
					tmp_width=c_cur_pic_bg_w-i_left-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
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
						i_width=tmp_width;
						i_height=tmp_height/2;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_height/2;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_height/2;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_height/2;
						break;
					}
					// The result is drawn unscaled at tmp_left/tmp_top. The space it covers is
					// whatever size PicdecodeFile_5 returns, not i_width by i_height.
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 2 has rows of two, two and three slots. With the defaults, the first four
				// are 290x293, and the bottom row is 186 wide at top 646.
				case 2:
					tmp_width=c_cur_pic_bg_w-i_left-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=(tmp_width-i_right)/2;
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
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 5:
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+(tmp_width-i_right-i_right)/3;
						break;
					case 6:
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+(tmp_width-i_right-i_right)/3+(tmp_width-i_right-i_right)/3;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 3 takes four margins off the width, so a column is 560/3=186. Wide slots
				// span two columns plus a gap, 186*2+20=392, and the right column starts at 432.
				// The integer division happens before the doubling.
				case 3:
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3*2+i_right;
						i_height=tmp_height/3;
						tmp_oldwidth=tmp_width/3;
						tmp_oldheight=tmp_height/3;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth*2+i_right;
						break;
					case 2:
						i_width=tmp_oldwidth*2+i_right;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth*2+i_right;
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
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth*2+i_right;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 4 takes two margins off the height (920). The outer columns hold two rows
				// of (920-20)/2=450, and the middle column holds three of (920-40)/3=293, at tops
				// 20, 333 and 646.
				case 4:
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3;
						i_height=(tmp_height-i_bottom)/2;
						tmp_oldwidth=i_width;
						tmp_oldheight=i_height;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_top=i_top+i_top+(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+tmp_oldwidth;
						tmp_top=i_top+i_top+i_top+(tmp_height-i_bottom-i_bottom)/3+(tmp_height-i_bottom-i_bottom)/3;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 5 has a single slot and a double-wide slot, then a row of three singles,
				// then a double-wide slot and a single. Cells are 186x293 with the defaults.
				case 5:
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3;
						i_height=tmp_height/3;
						tmp_oldwidth=i_width;
						tmp_oldheight=i_height;
						break;
					case 1:
						i_width=tmp_oldwidth*2+i_right;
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
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 5:
						i_width=tmp_oldwidth*2+i_right;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 6 uses the same grid as layout 3. Row 2 holds three single slots, and row
				// 3 puts the wide slot first.
				case 6:
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3*2+i_right;
						i_height=tmp_height/3;
						tmp_oldwidth=tmp_width/3;
						tmp_oldheight=tmp_height/3;
						break;
					case 1:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth*2+i_right;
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
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 5:
						i_width=tmp_oldwidth*2+i_right;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 7 is like layout 4, but the three-row column is on the right, starting at
				// left 432.
				case 7:
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/3;
						i_height=(tmp_height-i_bottom)/2;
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
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_top=i_top+i_top+(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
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
					case 6:
						i_width=tmp_oldwidth;
						i_height=(tmp_height-i_bottom-i_bottom)/3;
						tmp_top=i_top+i_top+i_top+(tmp_height-i_bottom-i_bottom)/3+(tmp_height-i_bottom-i_bottom)/3;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 8 takes five margins off the height for four rows: 860/4=215, and two
				// columns of 290. Slot 0 is tall, 215*2+20=450, with slots 1 and 2 stacked to its
				// right. The last row starts at top 80+645=725.
				case 8:
					tmp_width=c_cur_pic_bg_w-i_left-i_right-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width/2;
						i_height=tmp_height/4*2+i_bottom;
						tmp_oldwidth=tmp_width/2;
						tmp_oldheight=tmp_height/4;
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
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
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
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 9 has a full-width slot over two rows of three. Slot 0 is 600x450 with
				// the defaults. Row width is set in case 1, not case 0, so slots 2 to 6 depend on
				// entry 1.
				case 9:
					tmp_width=c_cur_pic_bg_w-i_left-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=tmp_width;
						i_height=tmp_height/4*2+i_bottom;
						tmp_oldheight=tmp_height/4;
						break;
					case 1:
						i_width=(tmp_width-i_right-i_right)/3;
						i_height=tmp_oldheight;
						tmp_oldwidth=(tmp_width-i_right-i_right)/3;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					case 2:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 3:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					case 4:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						break;
					case 5:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+tmp_oldwidth;
						break;
					case 6:
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+i_top+i_top+tmp_oldheight+tmp_oldheight+tmp_oldheight;
						tmp_left=i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				// Layout 10 has four slots of (600-60)/4=135, then two of 290, then one full-width
				// slot of 215*2+20=450 at top 490.
				case 10:
					tmp_width=c_cur_pic_bg_w-i_left-i_right;
					tmp_height=c_cur_pic_bg_h-i_top-i_bottom-i_bottom-i_bottom-i_bottom;
					tmp_top=i_top;
					tmp_left=i_left;
					switch(i){
					case 0:
						i_width=(tmp_width-i_right-i_right-i_right)/4;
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
						i_width=tmp_oldwidth;
						i_height=tmp_oldheight;
						tmp_left=i_left+i_left+i_left+i_left+tmp_oldwidth+tmp_oldwidth+tmp_oldwidth;
						break;
					case 4:
						i_width=(tmp_width-i_right)/2;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						break;
					case 5:
						i_width=(tmp_width-i_right)/2;
						i_height=tmp_oldheight;
						tmp_top=i_top+i_top+tmp_oldheight;
						tmp_left=i_left+i_left+(tmp_width-i_right)/2;
						break;
					case 6:
						i_width=tmp_width;
						i_height=tmp_oldheight*2+i_bottom;
						tmp_top=i_top+i_top+i_top+tmp_oldheight+tmp_oldheight;
						break;
					}
					mBitmap_cp=((pubapplication) getApplication()).PicdecodeFile_5(
							m_loc_list_pic.get(i), i_width, i_height);
					zcanvas.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
					break;
				}				
			}
		}
		zcanvas.save(Canvas.ALL_SAVE_FLAG);
		zcanvas.restore();
		return zombinedBitmap;
	}

}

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

//照片处理-无缩放(自定义版面)
public class PhotoCLView extends Activity {
	//c_cur_pic_where版样
	int c_cur_pic_where=1;
	int c_cur_pic_bg_w=640;//版片宽
	int c_cur_pic_bg_h=960;//版片高

	int c_cur_pic_bj=20;//边宽

	List<String> m_loc_list_pic=new ArrayList<String>();

	Bitmap mBitmap_bg;
	Bitmap mBitmap_cp;

	//合并为一张
	private Bitmap combineBitmaps_5() {
		// Without a background there is nothing to compose onto, so the method returns null and
		// draws no photos.
		if (mBitmap_bg!=null) {
			int maxWidthPerImage = c_cur_pic_bg_w;//画布宽度
			int maxHeightPerImage = c_cur_pic_bg_h;//画布高度
			// The output always has the fixed layout size (640×960 by default), whatever the size
			// of the background or the photos.
			Bitmap newBitmap = Bitmap.createBitmap(maxWidthPerImage, maxHeightPerImage, Bitmap.Config.ARGB_8888);

			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			p.setTextSize(12);
			p.setTypeface(Typeface.DEFAULT_BOLD);
			p.setColor(Color.WHITE);
			Canvas cv = new Canvas(newBitmap);

			// The background is stretched over this whole rect and drawn first, so every photo is
			// painted on top of it.
			RectF rectF = new RectF(0, 0, maxWidthPerImage, maxHeightPerImage);//左、上、右、下
			//版底
			cv.drawBitmap(mBitmap_bg, null, rectF, null);

			// Releases the piece kept from the previous call before new pieces are decoded into
			// the same field.
			if (mBitmap_cp != null && !mBitmap_cp.isRecycled()) {
				//回收图片
				mBitmap_cp.recycle();
				mBitmap_cp = null;
				System.gc();
			}

			//版片
			int i_left = c_cur_pic_bj;//左边距
			// The single margin c_cur_pic_bj serves as the outer border and as the gap between
			// slots, so every layout's arithmetic assumes all four are equal.
			int i_top = c_cur_pic_bj;//上边距
			int i_right = c_cur_pic_bj;//间隔
			int i_bottom =c_cur_pic_bj;

			int i_width = 150;//宽
			int i_height = 150;//高
			int tmp_top=0;
			int tmp_left=0;

			// These hold sizes set by an earlier slot (usually slot 0 or 1) and are read by later
			// slots. They live outside the loop, so the photos must be handled in index order, and
			// a skipped earlier slot leaves them at 0 or at a stale value.
			int tmp_oldheight = 0;
			int tmp_oldwidth = 0;

			// The slot is picked by the position in the list, not by a count of photos, so an
			// empty path leaves its slot blank instead of moving later photos forward. Each layout
			// defines slots only for positions 0 to 4.
			for (int i=0;i<m_loc_list_pic.size();i++) {
				// Entries must not be null, because length() is called on each one. Empty strings
				// are skipped.
				if (m_loc_list_pic.get(i).length() > 0) {

					int tmp_width=0;
					int tmp_height=0;

					// c_cur_pic_where picks one of layouts 1 to 11. Any other value draws no
					// photos and returns the background alone.
					switch (c_cur_pic_where){
						case 1:{
							//--------------------------第1种 版样
							tmp_width = maxWidthPerImage-i_left -i_right-i_right;
							tmp_height =maxHeightPerImage  -i_top -i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i){
								case 0: {
									// The code divides before it multiplies, so the remainder is
									// dropped first. Here 580/5*3=348, and the right column gets
									// 580/5*2=232.
									i_width = tmp_width/5*3;
									i_height = tmp_height;
									break;}
								// Four right-hand rows with three gaps between them:
								// (920-60)/4=215. Rows start at tops 20, 255, 490 and 725, and the
								// last ends at 940, leaving the 20 border.
								case 1: {i_width = tmp_width/5*2;i_height = (tmp_height-i_bottom-i_bottom-i_bottom)/4;
									tmp_oldheight = i_height;
									// Left edge of the right column: 348+20+20=388, so its right
									// edge is 388+232=620.
									tmp_left = tmp_width/5*3+i_left+i_left;break;}
								case 2: {i_width = tmp_width/5*2;
									i_height = tmp_oldheight;
									tmp_left = tmp_width/5*3+i_left+i_left;
									tmp_top = i_top+tmp_oldheight+i_top;break;}
								case 3: {i_width = tmp_width/5*2;
									i_height = tmp_oldheight;
									tmp_left = tmp_width/5*3+i_left+i_left;
									tmp_top = i_top+tmp_oldheight+i_top+tmp_oldheight+i_top;break;}
								case 4: {i_width = tmp_width/5*2;
									i_height = tmp_oldheight;
									tmp_left = tmp_width/5*3+i_left+i_left;
									tmp_top = i_top+tmp_oldheight+i_top+tmp_oldheight+i_top+tmp_oldheight+i_top;break;}
								default:
									break;
							}

							// The piece is drawn at its own pixel size with no destination rect,
							// so a slot keeps to its bounds only as far as the decoded bitmap
							// matches i_width×i_height.
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 2:{
							//--------------------------第2种 版样
							tmp_width = maxWidthPerImage-i_left -i_right-i_right;
							tmp_height =maxHeightPerImage  -i_top -i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i){
								// Default numbers for layout 2: 580/3=193, so the left column is
								// 386 wide and the right one 193. The left halves are
								// (920-20)/2=450 high, and the right thirds are (920-40)/3=293
								// high.
								case 0: {i_width = tmp_width/3*2;tmp_oldwidth = i_width;
									i_height = (tmp_height-i_bottom)/2;break;}
								case 1: {i_width = tmp_width/3;i_height = (tmp_height-i_bottom-i_bottom)/3;
									tmp_oldheight = i_height;
									tmp_left = i_left+tmp_oldwidth+i_left;break;}
								case 2: {i_width = tmp_width/3;
									i_height = tmp_oldheight;
									tmp_left = i_left+tmp_oldwidth+i_left;
									tmp_top = i_top+tmp_oldheight+i_top;break;}
								case 3: {i_width = tmp_oldwidth;
									i_height = (tmp_height-i_bottom)/2;
									// The lower-left photo starts below the upper one plus a gap:
									// 450+20+20=490.
									tmp_top = (tmp_height-i_bottom)/2+i_top+i_top;break;}
								case 4: {i_width = tmp_width/3;
									i_height = tmp_oldheight;
									tmp_left = i_left+tmp_oldwidth+i_left;
									tmp_top = i_top+tmp_oldheight+i_top+tmp_oldheight+i_top;break;}
								default:
									break;
							}

							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 3: {
							//--------------------------第3种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_left) / 3 * 2;
									tmp_oldwidth = i_width;
									i_height = (tmp_height - i_bottom) / 3 * 2;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = (tmp_width - i_left) / 3;
									i_height = (tmp_oldheight - i_right) / 2;
									tmp_left = i_left + tmp_oldwidth + i_left;
									break;
								}
								case 2: {
									i_width = (tmp_width - i_left) / 3;
									i_height = (tmp_oldheight - i_right) / 2;
									tmp_top = (tmp_oldheight - i_right) / 2 + i_top + i_top;
									tmp_left = i_left + tmp_oldwidth + i_left;
									break;
								}
								case 3: {
									i_width = tmp_oldwidth;
									i_height = (tmp_height - i_bottom) / 3;

									tmp_top = i_top + tmp_oldheight + i_top;
									break;
								}
								case 4: {
									i_width = (tmp_width - i_left) / 3;
									i_height = (tmp_height - i_bottom) / 3;
									tmp_top = i_top + (tmp_oldheight - i_right) / 2 + i_top + i_top+ (tmp_oldheight - i_right) / 2;
									tmp_left = i_left + tmp_oldwidth + i_left;
									break;
								}
								default:
									break;
							}

							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 4: {
							//--------------------------第4种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							// Layout 4 takes off three vertical margins (top, middle gap, bottom):
							// 960-60=900. The top photo is 600×450.
							tmp_height = maxHeightPerImage - i_top - i_bottom - i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = tmp_width;
									i_height = tmp_height / 2;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									// The four lower cells are each (600-20)/2=290 wide and
									// (450-20)/2=215 high. The second column starts at 290+40=330,
									// and the second row at 60+215+450=725.
									i_width = (tmp_width - i_right) / 2;
									i_height = (tmp_oldheight - i_bottom) / 2;

									tmp_top = i_top + tmp_oldheight + i_top;
									break;
								}
								case 2: {
									i_width = (tmp_width - i_right) / 2;
									i_height = (tmp_oldheight - i_bottom) / 2;
									tmp_top = i_top + tmp_oldheight + i_top;
									tmp_left = (tmp_width - i_right) / 2 + i_left + i_left;
									break;
								}
								case 3: {
									i_width = (tmp_width - i_right) / 2;
									i_height = (tmp_oldheight - i_bottom) / 2;
									tmp_top = i_top + i_top + i_top + (tmp_oldheight - i_bottom) / 2  + tmp_oldheight;
									break;
								}
								case 4: {
									i_width = (tmp_width - i_right) / 2;
									i_height = (tmp_oldheight - i_bottom) / 2;
									tmp_top = i_top + i_top + i_top + (tmp_oldheight - i_bottom) / 2  + tmp_oldheight;
									tmp_left = (tmp_width - i_right) / 2 + i_left + i_left;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 5: {
							//--------------------------第5种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							// Layout 5 has three rows, so there are four vertical margins:
							// 960-80=880. The rows are 880/7*2=250, 880/7*3=375 and 250 high, at
							// tops 20, 290 and 685.
							tmp_height = maxHeightPerImage - i_top - i_bottom - i_bottom-i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_right) / 2;
									i_height = tmp_height / 7 * 2;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = (tmp_width - i_right) / 2;
									i_height = tmp_oldheight;
									tmp_left = i_left + i_left + (tmp_width - i_right) / 2 ;
									break;
								}
								case 2: {
									i_width = tmp_width;
									i_height = tmp_height / 7 * 3;
									tmp_top = i_top + i_top + tmp_oldheight;
									break;
								}
								case 3: {
									i_width = (tmp_width - i_right) / 2;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top+ i_top + tmp_oldheight + tmp_height / 7 * 3;
									break;
								}
								case 4: {
									i_width = (tmp_width - i_right) / 2;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top+ i_top  + tmp_oldheight + tmp_height / 7 * 3;
									tmp_left = i_left + i_left + (tmp_width - i_right) / 2 ;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 6: {
							//--------------------------第6种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom - i_bottom-i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_right) / 2;
									tmp_oldwidth = i_width;
									i_height = tmp_height / 3;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_left = i_left + i_left + tmp_oldwidth ;
									break;
								}
								case 2: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top + tmp_oldheight;
									break;
								}
								case 3: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top + tmp_oldheight;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 4: {
									i_width = tmp_width ;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top+ i_top  + tmp_oldheight + tmp_oldheight;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 7: {
							//--------------------------第7种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_right) / 5 * 3;
									i_height = (tmp_height - i_bottom-i_bottom) / 3;
									tmp_oldwidth = i_width;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top + tmp_oldheight;
									break;
								}
								case 2: {
									i_width = (tmp_width - i_right) / 5 * 2;
									i_height = (tmp_height - i_bottom) / 2;
									tmp_left = i_left + i_left+ tmp_oldwidth;
									break;
								}
								case 3: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top + i_top+ i_top + tmp_oldheight + tmp_oldheight;
									break;
								}
								case 4: {
									i_width = (tmp_width - i_right) / 5 * 2;
									i_height = (tmp_height - i_bottom) / 2;
									tmp_top = i_top+i_top + (tmp_height - i_bottom) / 2 ;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 8: {
							//--------------------------第8种 版样
							tmp_width = maxWidthPerImage - i_left - i_right-i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom-i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {

									// Layout 8 defaults: 580/2=290 wide, with a row unit of
									// 900/3=300. The first photo is two units high (600), and the
									// bottom row starts at 40+600=640.
									i_width = tmp_width / 2;
									tmp_oldheight = tmp_height / 3;
									i_height = tmp_oldheight * 2 ;
									tmp_oldwidth = i_width;
									break;
								}
								case 1: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight ;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 2: {
									i_width = tmp_oldwidth;
									// One gap is taken off so this cell stops above the bottom row
									// instead of touching it.
									i_height = tmp_oldheight-i_bottom;
									tmp_top = i_top + i_top + tmp_oldheight;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 3: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top+i_top  + tmp_oldheight*2;
									break;
								}
								case 4: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top +i_top + tmp_oldheight*2;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 9: {
							//--------------------------第9种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_right) / 3;
									i_height = (tmp_height - i_bottom-i_bottom) / 7 * 2;
									tmp_oldwidth = i_width;
									tmp_oldheight = i_height;
									break;
								}
								case 1: {
									i_width = tmp_oldwidth*2;
									i_height = tmp_oldheight ;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 2: {
									i_width = tmp_width;
									i_height = (tmp_height - i_bottom-i_bottom) / 7 * 3;
									tmp_top = i_top + i_top + tmp_oldheight;

									break;
								}
								case 3: {
									i_width = tmp_oldwidth*2;
									i_height = tmp_oldheight;
									tmp_top = i_top+i_top  + i_top + tmp_oldheight+(tmp_height - i_bottom-i_bottom) / 7 * 3;
									break;
								}
								case 4: {
									i_width = tmp_oldwidth;
									i_height = tmp_oldheight;
									tmp_top = i_top+i_top  + i_top + tmp_oldheight+(tmp_height - i_bottom-i_bottom) / 7 * 3;
									tmp_left = i_left + i_left + tmp_oldwidth*2;

									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 10: {
							//--------------------------第10种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom -i_bottom;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = tmp_width;
									i_height = tmp_height / 5*4;
									tmp_oldheight=i_height;
									break;
								}
								case 1: {
									// Four thumbnails with three gaps between them: (600-60)/4=135
									// each. They sit at lefts 20, 175, 330 and 485, and the last
									// ends at 620.
									i_width = (tmp_width - i_right-i_right-i_right) / 4;
									tmp_oldwidth=i_width;
									i_height = tmp_height / 5;
									tmp_top = i_top  + i_top + tmp_oldheight;

									break;
								}
								case 2: {
									i_width =tmp_oldwidth;
									i_height = tmp_height / 5;
									tmp_top =i_top  + i_top + tmp_oldheight;
									tmp_left = i_left + i_left +  tmp_oldwidth ;
									break;
								}
								case 3: {
									i_width =tmp_oldwidth;
									i_height = tmp_height / 5;
									tmp_top = i_top  + i_top + tmp_oldheight;
									tmp_left = i_left + i_left +i_left  + tmp_oldwidth+tmp_oldwidth;
									break;
								}
								case 4: {
									i_width =tmp_oldwidth;
									i_height = tmp_height / 5;
									tmp_top = i_top  + i_top + tmp_oldheight;
									tmp_left = i_left + i_left +i_left +i_left  + tmp_oldwidth+tmp_oldwidth +tmp_oldwidth;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						case 11: {
							//--------------------------第11种 版样
							tmp_width = maxWidthPerImage - i_left - i_right;
							tmp_height = maxHeightPerImage - i_top - i_bottom ;
							tmp_top = i_top;
							tmp_left = i_left;
							switch (i) {
								case 0: {
									i_width = (tmp_width - i_right) / 5 *3;
									// The large photo takes five sevenths of the height left after
									// the middle gap. The three right-hand cells split that same
									// height, minus two gaps, into equal thirds.
									i_height = (tmp_height - i_bottom) / 7 * 5;
									tmp_oldheight=i_height;
									tmp_oldwidth=i_width;
									break;
								}
								case 1: {
									i_width = (tmp_width - i_right) / 5 * 2;

									i_height = (tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 2: {
									i_width =(tmp_width - i_right) / 5 * 2;
									i_height = (tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_top =i_top  + i_top + (tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_left = i_left + i_left + tmp_oldwidth;
									break;
								}
								case 3: {
									i_width =(tmp_width - i_right) / 5 * 2;
									i_height = (tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_top =i_top  + i_top+i_top  + (tmp_oldheight-i_bottom-i_bottom) / 3+(tmp_oldheight-i_bottom-i_bottom) / 3;
									tmp_left = i_left + i_left + tmp_oldwidth;

									break;
								}
								case 4: {
									i_width =tmp_width;
									// The bottom strip takes the remaining two sevenths, starting
									// one gap below the large photo.
									i_height = (tmp_height  - i_bottom )/ 7 * 2;
									tmp_top =i_top  + i_top  + tmp_oldheight;
									break;
								}
								default:
									break;
							}
							mBitmap_cp = ((pubapplication) getApplication()).PicdecodeFile_5(m_loc_list_pic.get(i), i_width, i_height);
							cv.drawBitmap(mBitmap_cp, tmp_left, tmp_top, null);
							break;
						}
						default:
							break;
					}

				}//有图片

			}

			// No drawing happens between save and restore, so this pair leaves the pixels already
			// drawn unchanged.
			cv.save(Canvas.ALL_SAVE_FLAG);
			cv.restore();
			return newBitmap;
		}
		return null;
	}
}

package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class PhotoCLView extends Activity {

	/**
	 * Paths of the pictures picked for processing. While it is empty, every tile and button click
	 * is refused.
	 */
	List<String> m_loc_list_pic = new ArrayList<String>();
	Bitmap mBitmap_bg = null;
	BitmapDrawable mBDraw = null;	
	EditText txt_photoclview_bg_h;
	EditText txt_photoclview_bg_w;		
	/**
	 * Set to the clicked button's grid position, so reordering the buttons changes which value
	 * each one sends.
	 */
	int c_cur_pic_where = 1;
	/**
	 * Output size used until a frame background replaces it with that frame's own pixel size.
	 */
	int c_cur_pic_bg_w = 640;
	int c_cur_pic_bg_h = 960;		
				
	//实现GridView上加载显示附加功能图标
	public class GridViewbgpicAdapter extends BaseAdapter {
		private List<String> mPaths=null;
		private  Context mContext;		
		
		public GridViewbgpicAdapter (Context cx, List<String> paths ) {
			mContext =  cx.getApplicationContext();
			mPaths = paths;
		}
		@Override
		public int getCount() {
			return mPaths.size();
		}
		@Override
		public Object getItem(int position) {
			// An index at or past the end returns null rather than throwing.
			return position >= getCount() ? null : mPaths.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public final class ViewHolder{
			public ImageView  vh_bgimg;
			public TextView   vh_btntxt;
		}
		ViewHolder list_bgholder=null; 

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The holder is per call, kept in a field only for reuse. It is always reset before
			// the view is built or recycled.
			list_bgholder=null;
			if (convertView == null) {			
				list_bgholder = new ViewHolder();
				// The views are inflated through the application context passed to the
				// constructor, not the activity.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.photocllistview, null);					
				list_bgholder.vh_bgimg = (ImageView) convertView.findViewById(R.id.img_photocllistview);
				list_bgholder.vh_btntxt = (TextView) convertView.findViewById(R.id.txt_photocllistview);					
				convertView.setTag(list_bgholder);				
			} else {
				list_bgholder = (ViewHolder) convertView.getTag();
			}
			list_bgholder.vh_btntxt.setVisibility(View.GONE);
			// An entry with an empty path gets no image and no click listener from this call.
			if (mPaths.get(position).length()>0){
				switch (position) {
				case 0:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.bg_x0);					
					break;
				case 1:  //本地
					list_bgholder.vh_bgimg.setImageResource(R.drawable.bg_x1);					
					break;	
				case 2:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.bg_x2);				
					break;
				case 3:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.bg_x3);
					break;					
				case 4: 
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_black);
					break;
				case 5:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_blue);				
					break;
				case 6:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_brown);
					break;					
				case 7:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_green);					
					break;
				case 8: 
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_orange);
					break;
				case 9:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_pink);				
					break;
				case 10: 
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_purple);
					break;
				case 11:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_red);				
					break;						
				case 12:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_white);
					break;
				case 13:
					list_bgholder.vh_bgimg.setImageResource(R.drawable.c_yellow);				
					break;							
				default:
					// Positions 0 to 13 are fixed built-in tiles. From 14 on, the entry is an
					// image path shown as a 60x60 thumbnail, and a click passes that grid position
					// to load_Thread(2, ...).
					ImageManager2.from(mContext).displayImage(list_bgholder.vh_bgimg,mPaths.get(position),R.drawable.loading,60,60,0,1);
					break;
				}
			
				list_bgholder.vh_bgimg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// No background applies until at least one picture is selected. The user
						// is told so, sent to pick pictures, and the tile's own action is skipped.
						if (m_loc_list_pic.size()==0){
							((pubapplication)getApplication()).showpubToast("请先选择要处理的图片！");
							selmorepic();
							return;
						}
						
						switch(position)
						{
						// Position 0 does nothing when clicked.
						case 0:
							break;
							
						case 1: //从本地选择背景图片
							sellocbgpic();
							break;
						// The two frame tiles resize the output to the frame bitmap and echo that
						// size into the width and height fields. The colour tiles below keep
						// whatever size was last set.
						case 2:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.emptyframe);
							mBitmap_bg=mBDraw.getBitmap();
							c_cur_pic_bg_w = (int) mBitmap_bg.getWidth();
							c_cur_pic_bg_h = (int) mBitmap_bg.getHeight();
							txt_photoclview_bg_w.setText(c_cur_pic_bg_w+"");
							txt_photoclview_bg_h.setText(c_cur_pic_bg_h+"");		
							
							load_Thread(1,0,1);
							break;
						case 3:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.emptyframeno);
							mBitmap_bg=mBDraw.getBitmap();
							c_cur_pic_bg_w = (int) mBitmap_bg.getWidth();
							c_cur_pic_bg_h = (int) mBitmap_bg.getHeight();
							txt_photoclview_bg_w.setText(c_cur_pic_bg_w+"");
							txt_photoclview_bg_h.setText(c_cur_pic_bg_h+"");	
							
							load_Thread(1,0,1);
							break;
						case 4:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_black);
							mBitmap_bg=mBDraw.getBitmap();
							load_Thread(1,0,1);
							break;
						case 5:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_blue);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;
						case 6:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_brown);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;
						case 7:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_green);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;								
						case 8:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_orange);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;	
						case 9:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_pink);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;
						case 10:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_purple);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;		
						case 11:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_red);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;								
						case 12:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_white);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;	
						case 13:
							mBDraw=(BitmapDrawable) getResources().getDrawable(R.drawable.c_yellow);
							mBitmap_bg=mBDraw.getBitmap();	
							load_Thread(1,0,1);
							break;	
						default: 
							load_Thread(2,position,1);									
							break;
						}						
					}
				});						
			}
			return convertView;
		}
		
	}

	//实现GridView上加载显示功能按钮
	public class GridViewfsbtnAdapter  extends BaseAdapter{
		/**
		 * Each entry is a drawable resource id used directly as the button icon.
		 */
		private List<Integer> mPaths=null;
		private  Context mContext;		
		
		public GridViewfsbtnAdapter (Context cx, List<Integer> paths ) {
			mContext =  cx.getApplicationContext();
			mPaths = paths;
		}
		@Override
		public int getCount() {
			return mPaths.size();
		}
		@Override
		public Object getItem(int position) {
			return position >= getCount() ? null : mPaths.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public final class ViewHolder{
			public ImageView  vh_bgimg;
			public TextView   vh_btntxt;
		}
		ViewHolder list_bgholder=null; 

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			list_bgholder=null;
			if (convertView == null) {			
				list_bgholder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.photocllistview, null);					
				list_bgholder.vh_bgimg = (ImageView) convertView.findViewById(R.id.img_photocllistview);
				list_bgholder.vh_btntxt = (TextView) convertView.findViewById(R.id.txt_photocllistview);					
				convertView.setTag(list_bgholder);				
			} else {
				list_bgholder = (ViewHolder) convertView.getTag();
			}
			list_bgholder.vh_btntxt.setVisibility(View.GONE);
			list_bgholder.vh_bgimg.setImageResource(mPaths.get(position));
			
			list_bgholder.vh_bgimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The first button has no click action, and it is exempt from the
					// selected-picture check.
					if (position >0){
						if (m_loc_list_pic.size()==0){
							((pubapplication)getApplication()).showpubToast("请先选择要处理的图片！");
							selmorepic();
							return;
						}						
						// The mode value sent is the button's position in the grid.
						c_cur_pic_where = position;
						load_Thread(1,0,1);
					}
					
				}
			});			
			return convertView;
		}
		
	}	
	
}

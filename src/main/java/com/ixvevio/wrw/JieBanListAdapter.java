/*
 * Turns a Vector of JieBanListModel rows into list items. Callers append rows with
 * addFriendListView and must call notifyDataSetChanged themselves, because none of the methods
 * that change the rows do. getView binds only rows whose sort is 7 and whose id is non-empty. For
 * those it inflates friendlistview once per new view, caches the child views in a ViewHolder kept
 * as the view tag, and loads images through the shared ImageLoader with the application's
 * universal_options_slt options. Tapping a row's picture shows the overlay passed to the
 * constructor, opens PhotoViewPage with that row's data, and hides the overlay one second later.
 */
package com.ixvevio.wrw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevio.wrw.tools.CircleDrawable;
import com.ixvevio.wrw.image.ImageFetcher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Vector;

public class JieBanListAdapter extends BaseAdapter {

	/**
	 * Child views are looked up once, when a row view is inflated, so a recycled view skips
	 * findViewById. Only the eight fields assigned in getView are set; the other fields stay null
	 * in this adapter.
	 */
	public final class ViewHolder {
		public ImageView vh_userlogo;		// 用户信息
		public TextView vh_username;
		public LinearLayout vh_layuser;
		public TextView vh_day;
		public TextView vh_title;			// 标题
		public ImageView vh_addico;
		public TextView vh_addtxt;
		public LinearLayout vh_laytext;
		public TextView vh_text;
		public TextView vh_date;
		public ImageView vh_plico;
		public TextView vh_pltxt;
		public ImageView vh_imgtop;
		public TextView vh_foothint;
		public LinearLayout vh_laymain;
		public TextView vh_gztxt;
		public ImageView vh_gzico;
		public ImageView vh_usersex;
		public FrameLayout vh_flayhot;
		public FrameLayout vh_flaynew;
		public Button vh_btnedit;
	}
	
	private Context mContext;
	private LayoutInflater mInflater; 
	ViewHolder list_holder=null;
	private ImageFetcher mImageFetcher;
	
	private String c_adapter_cur_user="";
	private String c_adapter_cur_twouser="";
	private String c_cur_tmpuserlist="";
	
	private IWXAPI weixin_api;

	/**
	 * Rows in display order; a position passed to getItem, getView or clear is a direct index into
	 * this Vector.
	 */
	private Vector<JieBanListModel> mModels = new Vector<JieBanListModel>();
	private pubapplication mApp;			  
	private View loadshowFramelayout;
	private ListView mListView;
	private GridView mGridListView;
	
	private int mDisplaymetrics=0;
	
	/**
	 * flayout is the overlay that closeloadshowpar shows and hides. tmp_mapp must be non-null,
	 * because getView reads its image options for every bound row.
	 */
	public JieBanListAdapter(IWXAPI weixinapi,Context context,ListView listView,GridView gridView,View flayout,String tmp_user,String tmp_jbuser,int tmp_dms,pubapplication tmp_mapp) {
		mInflater = LayoutInflater.from(context);
		mContext=context;
		loadshowFramelayout=flayout;
		mListView=listView;
		mGridListView=gridView;
		
		c_adapter_cur_user=tmp_user;
		c_adapter_cur_twouser=tmp_jbuser;
		
		weixin_api = weixinapi;
		
		mDisplaymetrics=tmp_dms;

		mApp=tmp_mapp;
	}
	
	/**
	 * Appends one row at the end without notifying the list. c_sort decides whether getView binds
	 * the row at all, and only 7 is handled. c_id must be non-null, and when it is non-empty
	 * c_name, c_pic and c_text must be non-null too, since getView calls length() on each.
	 */
	public void addFriendListView(int c_sort,String c_userno,String c_username,String c_sex,String c_userpic,int c_userrz,String c_id,String c_name,String c_text,String c_pic,String c_pic2,String c_pic3,String c_date,String db_plcount,String c_showflag,int c_read) {
		JieBanListModel model = new JieBanListModel();
		
		model.list_jbmodel_sort=c_sort;		// 分类标识
		model.list_jbmodel_jbid=c_id;		// 数据ID
		model.list_jbmodel_user=c_userno;	// 用户ID
		model.list_jbmodel_userpic=c_userpic;// 0用户头像
		model.list_jbmodel_username=c_username;	// 0用户名
		model.list_jbmodel_usersex=c_sex;	// 0用户性别
		model.list_jbmodel_userrz=c_userrz;	// 0用户认证级别
		model.list_jbmodel_title=c_name;	// 0主标题
		model.list_jbmodel_text=c_text;		// 0正文
		model.list_jbmodel_pic=c_pic;		// 0图片1
		model.list_jbmodel_pic2=c_pic2;
		model.list_jbmodel_pic3=c_pic3;
		model.list_jbmodel_date=c_date;		// 0发布日期
		model.list_jbmodel_hfcount=db_plcount;// 0评论数
		model.list_jbmodel_showflag=c_showflag;
		model.list_jbmodel_read=c_read;		// 阅读状态
		mModels.add(model);
	}

	/**
	 * Empties all rows; the caller must notify the list afterwards.
	 */
	public void clean() {
		mModels.clear();
	}

	/**
	 * Removes one row and shifts every later row down by one index. A position outside 0..size-1
	 * throws ArrayIndexOutOfBoundsException from Vector.remove.
	 */
	public void clear(int position) {
		mModels.remove(position);
	}
	
	public int getCount() {
		return mModels.size();
	}

	/**
	 * Returns null instead of throwing for a position at or past the end, e.g. position 20 with 20
	 * rows; a negative position still throws.
	 */
	public Object getItem(int position) {
		return position >= getCount() ? null : mModels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns convertView either freshly inflated or recycled; a recycled view must carry the
	 * ViewHolder tag set by this method.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		list_holder=null;

		final JieBanListModel model=mModels.get(position);
		
		switch (model.list_jbmodel_sort) {	
		case 7:		// 发布人员信息
	  				// A non-empty id selects full binding; an empty one falls through to the
	  				// bare-view path below.
	  				if (model.list_jbmodel_jbid.length()!=0) {	
	  					if (convertView == null) {
	  						list_holder = new ViewHolder();
	  						convertView = mInflater.inflate(R.layout.friendlistview,null);
	  			  			list_holder.vh_userlogo=(ImageView)convertView.findViewById(R.id.img_friendlistview_userlogo);// 用户信息
	  			  			list_holder.vh_username=(TextView)convertView.findViewById(R.id.txt_friendlistview_user);
	  						list_holder.vh_title=(TextView)convertView.findViewById(R.id.txt_friendlistview_title);// 标题
	  						list_holder.vh_addico=(ImageView)convertView.findViewById(R.id.img_friendlistview_pic);
	  						list_holder.vh_text=(TextView)convertView.findViewById(R.id.txt_friendlistview_text);
	  						list_holder.vh_date=(TextView)convertView.findViewById(R.id.txt_friendlistview_date);
	  						list_holder.vh_plico=(ImageView)convertView.findViewById(R.id.img_friendlistview_plpic);	
	  						list_holder.vh_pltxt=(TextView)convertView.findViewById(R.id.txt_friendlistview_pltxt);	
	  						convertView.setTag(list_holder);
	  					} else {
	  						list_holder = (ViewHolder) convertView.getTag();
	  					}		
	  					
	  					// The comment icon is hidden for every row, while its count text is still
	  					// set below.
	  					list_holder.vh_plico.setVisibility(View.GONE);
	  					// The listener puts the placeholder in place as loading starts, so a
	  					// recycled view does not keep showing the previous row's avatar while the
	  					// new one downloads. A failure or a null bitmap also falls back to the
	  					// placeholder.
	  					ImageLoader.getInstance().displayImage(model.list_jbmodel_userpic, list_holder.vh_userlogo, mApp.universal_options_slt,
	                            new ImageLoadingListener() {
	                        @Override public void onLoadingStarted(String imageUri, View view) {
	                        	((ImageView) view).setImageResource(R.drawable.no_person_c);
	                        }
	                        @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	                        	((ImageView) view).setImageResource(R.drawable.no_person_c);
	                        }
	                        @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	                        	ImageView tmp_image = (ImageView) view;
			                	if (loadedImage != null) {
				                	tmp_image.setImageDrawable(new CircleDrawable(loadedImage,0));
			                	} else {
			                		tmp_image.setImageResource(R.drawable.no_person_c);
			                	}
	                        }
	                        @Override public void onLoadingCancelled(String imageUri, View view) { }
	  					});	

	  					list_holder.vh_username.setText(model.list_jbmodel_username);
	  					
	  					// Each optional field is shown only when non-empty and is hidden
	  					// explicitly otherwise, because a recycled view may still show it visible
	  					// from an earlier row.
	  					if (model.list_jbmodel_title.length()>0) { 
	  						list_holder.vh_title.setText(model.list_jbmodel_title); 
	  						list_holder.vh_title.setVisibility(View.VISIBLE);
	  					} else {
	  						list_holder.vh_title.setVisibility(View.GONE);
	  					}
	  					
	  					// Needs more than one character, so a one-character value hides the
	  					// picture just as an empty one does.
	  					if (model.list_jbmodel_pic.length()>1) {
	  						ImageLoader.getInstance().displayImage(model.list_jbmodel_pic, list_holder.vh_addico, mApp.universal_options_slt);
	  						list_holder.vh_addico.setVisibility(View.VISIBLE);
	  					} else {
	  						list_holder.vh_addico.setVisibility(View.GONE);
	  					}
	  					
	  					if (model.list_jbmodel_text.length()>0) {
	  						list_holder.vh_text.setText(model.list_jbmodel_text);
	  						list_holder.vh_text.setVisibility(View.VISIBLE);
	  					} else {
  							list_holder.vh_text.setVisibility(View.GONE);
	  					}
  						list_holder.vh_date.setText(model.list_jbmodel_date); 		
  						list_holder.vh_pltxt.setText(model.list_jbmodel_hfcount);

  						// The new listener replaces the one from whatever row this view showed
  						// before, and it captures this row's final model.
  						list_holder.vh_addico.setOnClickListener(new View.OnClickListener() {
  							@Override
  							public void onClick(View v) { 
  								// The overlay goes up before the activity starts and is hidden one
  								// second later by the closing call below.
  								closeloadshowpar(true);
  								Intent mainIntent=new Intent();
  								Bundle bundle = new Bundle();
  								mainIntent.setClass(mContext,PhotoViewPage.class);
  								// Only a single picture is passed: the array extra is null and
  								// c_item is 0.
  								bundle.putStringArray("c_array_pic",null);
  								bundle.putString("c_pic",model.list_jbmodel_pic);
  								bundle.putString("c_text",model.list_jbmodel_text);
  								bundle.putString("c_tag","");
  								bundle.putInt("c_item",0);
  								bundle.putString("c_id",model.list_jbmodel_jbid);
    	  						bundle.putString("c_uid",model.list_jbmodel_user);
    	  						bundle.putString("c_plnum",model.list_jbmodel_hfcount);
  								// Read states 4 and 5 both send c_ly 3; every other value sends 0.
  								if (model.list_jbmodel_read==4) {
  									bundle.putInt("c_ly",3);
  								} else if (model.list_jbmodel_read==5) {
  									bundle.putInt("c_ly",3);
  								} else {
  									bundle.putInt("c_ly",0);
  								}
  								bundle.putInt("c_fs",3);
  								mainIntent.putExtras(bundle);
  								mContext.startActivity(mainIntent);
  								closeloadshowpar(false);
  							}
  						}); 
	  					break;
	  				}
	  				// 无数据ID时只创建视图，不绑定内容
	  				if (convertView == null) {
	  					list_holder = new ViewHolder();
	  					convertView = mInflater.inflate(R.layout.friendlistview,null);
	  					list_holder.vh_userlogo=(ImageView)convertView.findViewById(R.id.img_friendlistview_userlogo);
	  					list_holder.vh_username=(TextView)convertView.findViewById(R.id.txt_friendlistview_user);
	  					list_holder.vh_title=(TextView)convertView.findViewById(R.id.txt_friendlistview_title);
	  					list_holder.vh_addico=(ImageView)convertView.findViewById(R.id.img_friendlistview_pic);
	  					list_holder.vh_text=(TextView)convertView.findViewById(R.id.txt_friendlistview_text);
	  					list_holder.vh_date=(TextView)convertView.findViewById(R.id.txt_friendlistview_date);
	  					list_holder.vh_plico=(ImageView)convertView.findViewById(R.id.img_friendlistview_plpic);
	  					list_holder.vh_pltxt=(TextView)convertView.findViewById(R.id.txt_friendlistview_pltxt);
	  					convertView.setTag(list_holder);
	  					break;
	  				}
	  				// A recycled view for an id-less row keeps the text, images and click listener
	  				// from its previous row, since nothing here rebinds it.
	  				list_holder = (ViewHolder) convertView.getTag();
	  				break;
		// Rows with any other sort value get no binding, and the view passed in is returned as it
		// is.
		default:
			break;
		}
		
		return convertView;
	}

	/**
	 * true shows the overlay at once. false hides it after 1000 ms through a Handler bound to the
	 * calling thread's Looper, so the call must come from a thread that has one, such as the main
	 * thread.
	 */
	private void closeloadshowpar(boolean b_flag) {
		if (b_flag==true) {
		  	loadshowFramelayout.setVisibility(View.VISIBLE);	
		} else {
			Handler mHandlerP=new Handler();
			mHandlerP.postDelayed(new Runnable() {
	        	public void run() {	
	        		loadshowFramelayout.setVisibility(View.GONE);
		            }
			}, 1000);
		}
	}
	
}

package com.ixvevio.wrw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.CircleDrawable;
import com.ixvevio.wrw.tools.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

	/**
	 * Adapter for a mixed list: getCount, getItem and getItemId expose the Vector of models by
	 * position, and getView turns each model into a row. The caller fills the list with the add
	 * methods, empties it with clean or clear, and must tell the ListView to refresh afterwards,
	 * since none of these methods notifies observers.
	 */
	public class ListMasterAdapter extends BaseAdapter{
		/**
		 * Holder of the row that getView is binding at the moment. getView sets it to null at
		 * entry and then either creates a new ViewHolder or takes the one stored as the recycled
		 * view's tag, so it carries no meaning between calls.
		 */
		ViewHolder list_holder = null;
		/**
		 * Backing store of all rows in display order; index in this Vector is the row position
		 * used by getView, getItem, getItemId and clear.
		 */
		private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
		private LayoutInflater  mInflater;  
		private Context mContext;
		/**
		 * Square size for the first of up to three pictures in a sort 6 row; width and height both
		 * equal the value worked out in the constructor.
		 */
		private LinearLayout.LayoutParams mlayoutParam_3a;
        /**
         * Same square size as the first picture, plus a 5 pixel left margin so the second and
         * third pictures sit apart from the one before them.
         */
        private LinearLayout.LayoutParams mlayoutParam_3b;
        /**
         * Size used for the first picture when a sort 6 row has only that one picture: the
         * photo_thum_160 dimension wide and 200 pixels high.
         */
        private LinearLayout.LayoutParams mlayoutParam_160;
		/**
		 * Screen width in pixels as passed to the constructor; it feeds the picture size
		 * computation there and is set to 480 in getView when it is still 0.
		 */
		private int mDisplaymetrics=0;
		/**
		 * Loading overlay shown while load_Thread runs a server action and hidden again by
		 * closeloadshowpar.
		 */
		private View loadshowFramelayout;
        private ListView mListView;  
        private pubapplication mApp;
        /**
         * Scratch text for the sort 1 and sort 10 content lines; it is overwritten before each
         * use, so no value survives from one row to the next.
         */
        private String tmp_info="";
        /**
         * Word for points shown in every points label, dialog message and activity title built
         * here; the constructor switches it to the counting word when the application flag asks
         * for it.
         */
        private String tmp_jifeng_name="积分";
        /**
         * Scratch builder for coloured texts; each use creates a new builder before setting a span
         * on it.
         */
        private SpannableStringBuilder tmp_builder;
        /**
         * One blue colour span reused to highlight the user name in sort 1 rows and the publisher
         * name in sort 10 rows.
         */
        private ForegroundColorSpan tmp_blueSpan;
        /**
         * One red colour span reused to highlight amounts and counts in sort 5 and sort 10 rows.
         */
        private ForegroundColorSpan tmp_redSpan;
		/**
		 * Stores the inflater, context, overlay, list view, screen width and application object,
		 * then precomputes the picture sizes and colour spans that getView applies to rows. The
		 * constructor must run on a thread with a Looper, because load_handler is created with the
		 * no-argument Handler constructor during construction.
		 */
		public ListMasterAdapter(IWXAPI weixinapi,Context context,ListView listView,GridView gradlistView,View flayout,String tmp_user,int tmp_dms,pubapplication tmp_mapp) {  
			mInflater = LayoutInflater.from(context);  
			mContext=context;
			loadshowFramelayout=flayout;
			this.mListView = listView;
			this.mDisplaymetrics=tmp_dms;
			mApp=tmp_mapp;
	        Resources mResources=context.getResources();
	        // Pixel size of the photo_thum_78 dimension, taken off the screen width before the
	        // remainder is split into three picture slots.
	        int infoshowphototop45=mResources.getDimensionPixelSize(R.dimen.photo_thum_78);
	        // Each picture slot gets a third of what is left, minus 3 pixels; with a width of 720
	        // and a dimension of 120 pixels, (720 - 120) / 3 - 3 = 197 pixels per side, using
	        // integer division.
	        int cur_w1=(mDisplaymetrics-infoshowphototop45)/3-3;
	        // The same local variable is reused to hold the pixel size of the photo_thum_160
	        // dimension, which becomes the width of the single-picture layout below.
	        infoshowphototop45=mResources.getDimensionPixelSize(R.dimen.photo_thum_160);
	        mlayoutParam_3a=new LinearLayout.LayoutParams(cur_w1,cur_w1);
	        mlayoutParam_3b=new LinearLayout.LayoutParams(cur_w1,cur_w1);
	        mlayoutParam_3b.setMargins(5, 0, 0, 0);
	        mlayoutParam_160=new LinearLayout.LayoutParams(infoshowphototop45,200);
	        tmp_blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_4));
	        tmp_redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red));
	        // When the application flag c_cur_feng_iscj equals "0", ignoring case, every label
	        // built by this adapter uses "计数" in place of the default "积分".
	        if(mApp.c_cur_feng_iscj.equalsIgnoreCase("0")){
	        	tmp_jifeng_name="计数";
	        }
		}
		
		/**
		 * Adds an article row: the arguments are copied field by field into a new model appended
		 * at the end. c_sort picks the getView branch and c_lm the list mode that branch checks,
		 * for example 3 for the owner's own articles in the sort 1 branch.
		 */
		public void addBaiKeListView(int c_sort,String c_lb,String c_id,
				                     String c_userno,String c_username,
				                     String c_userpic,String c_usersex,
				                     String c_title,String c_pic,
				                     String c_date,String c_count,
				                     String c_tj,String c_desc,
				                     String c_ms,String c_kyjf,
				                     String c_yyjf,String c_areano,
				                     String c_areaname,String c_fx,int c_lm) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_lb=c_lb;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_username=c_username;
			tmpListViewModel.list_model_userpic=c_userpic;
			tmpListViewModel.list_model_usersex=c_usersex;
			tmpListViewModel.list_model_title=c_title;
			tmpListViewModel.list_model_pic=c_pic;
			tmpListViewModel.list_model_date=c_date;
			tmpListViewModel.list_model_count=c_count;
			// c_desc and c_ms must be decimal integer strings; anything else, the empty string
			// included, makes Integer.valueOf throw NumberFormatException and the row is not
			// added.
			tmpListViewModel.list_model_desc=Integer.valueOf(c_desc);
			tmpListViewModel.list_model_istj=c_tj;
			tmpListViewModel.list_model_isms=Integer.valueOf(c_ms);
			tmpListViewModel.list_model_kyjf=c_kyjf;
			tmpListViewModel.list_model_yyjf=c_yyjf;
			tmpListViewModel.list_model_area=c_areano;
			tmpListViewModel.list_model_areaname=c_areaname;
			// The share flag and area name read by getView's sort 1 branch come only from this
			// method, so sort 1 rows should be built here.
			tmpListViewModel.list_model_isfx=c_fx;
			tmpListViewModel.list_model_lmlb=c_lm;
			mModels.add(tmpListViewModel);
		}
		/**
		 * Adds an activity row with start date, end date and a flag kept in list_model_isfs;
		 * getView's sort 2 branch shows the date range and, in list mode 3, the sign-up button
		 * when that flag is "1".
		 */
		public void addHuoDongListView(int c_sort,String c_lb,String c_id,
				                       String c_userno,String c_username,
				                       String c_userpic,String c_usersex,
				                       String c_title,String c_pic,
				                       String c_date,String c_sdate,
				                       String c_edate,String db_fs,
				                       String c_count,String c_desc,
				                       String c_tj,String c_ms,
				                       String c_kyjf,String c_yyjf,int c_lm) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_lb=c_lb;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_username=c_username;
			tmpListViewModel.list_model_userpic=c_userpic;
			tmpListViewModel.list_model_usersex=c_usersex;
			tmpListViewModel.list_model_title=c_title;
			tmpListViewModel.list_model_pic=c_pic;
			tmpListViewModel.list_model_date=c_date;
			tmpListViewModel.list_model_sdate=c_sdate;
			tmpListViewModel.list_model_edate=c_edate;
			// db_fs is kept in the generic isfs field; for sort 2 rows a value of "1" enables the
			// sign-up button.
			tmpListViewModel.list_model_isfs=db_fs;
			tmpListViewModel.list_model_count=c_count;			
			// Same parsing rule as the article rows: c_desc and c_ms must be integer strings or
			// Integer.valueOf throws.
			tmpListViewModel.list_model_desc=Integer.valueOf(c_desc);
			tmpListViewModel.list_model_istj=c_tj;
			tmpListViewModel.list_model_isms=Integer.valueOf(c_ms);
			tmpListViewModel.list_model_kyjf=c_kyjf;
			tmpListViewModel.list_model_yyjf=c_yyjf;
			tmpListViewModel.list_model_lmlb=c_lm;
			mModels.add(tmpListViewModel);
		}
		/**
		 * Adds a sign-up record. The stored field names do not describe the content here: sex goes
		 * in usersex, phone in sdate, mail in edate, people count in count and the paid amount in
		 * monery, which is how the sort 3 branch of getView reads them back. c_qq is not stored.
		 */
		public void addHuoDongBMListView(int c_sort,String c_id,
				                         String c_userno,String c_title,
				                         String c_sex,String c_mail,
				                         String c_qq,String c_tel,
				                         String c_num,String c_date,
				                         String c_pflag,String c_pprice) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_title=c_title;
			tmpListViewModel.list_model_usersex=c_sex;
			tmpListViewModel.list_model_date=c_date;
			// The phone number goes into list_model_sdate and the mail address into
			// list_model_edate; the sort 3 branch prints them after the phone and mail labels.
			tmpListViewModel.list_model_sdate=c_tel;
			tmpListViewModel.list_model_edate=c_mail;
			tmpListViewModel.list_model_count=c_num;
			tmpListViewModel.list_model_istj=c_pflag;
			// An amount of "0" hides the paid line in the sort 3 branch; any other value is shown
			// with the paid label on the next line.
			tmpListViewModel.list_model_monery=c_pprice;
			mModels.add(tmpListViewModel);
		}
		/**
		 * Adds a task row: reward total in monery, price per task in price, number of needed
		 * entries in kyjf, finished flag in istj, audit state in isfs and the audit remark in
		 * remark; getView's sort 5 branch reads these fields.
		 */
		public void addRenWuListView(int c_sort,String c_lb,String c_id,
				                      String c_userno,String c_username,
				                      String c_userpic,String c_usersex,
				                      String c_title,String c_pic,
				                      String c_date,String c_edate,
				                      String db_monery,String db_price,
				                      String c_count,String c_sumnum,
				                      String c_flag,String c_audit,
				                      String c_shsm,String c_http,
				                      String c_wxid,int c_lm) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_lb=c_lb;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_username=c_username;
			tmpListViewModel.list_model_userpic=c_userpic;
			tmpListViewModel.list_model_usersex=c_usersex;
			tmpListViewModel.list_model_title=c_title;
			tmpListViewModel.list_model_pic=c_pic;
			tmpListViewModel.list_model_date=c_date;
			tmpListViewModel.list_model_edate=c_edate;
			tmpListViewModel.list_model_monery=db_monery;
			tmpListViewModel.list_model_price=db_price;
			tmpListViewModel.list_model_count=c_count;
			// The needed-entries count is kept in list_model_kyjf and shown after the "需要稿件"
			// label.
			tmpListViewModel.list_model_kyjf=c_sumnum;
			tmpListViewModel.list_model_istj=c_flag;
			// Audit state for sort 5 rows: "1" approved, "2" rejected with the remark shown as the
			// reason, anything else not yet reviewed, checked only in list mode 3.
			tmpListViewModel.list_model_isfs=c_audit;
			tmpListViewModel.list_model_remark=c_shsm;
			tmpListViewModel.list_model_http=c_http;
			tmpListViewModel.list_model_wxid=c_wxid;
			tmpListViewModel.list_model_lmlb=c_lm;
			mModels.add(tmpListViewModel);
		}
		/**
		 * Adds a submitted-work record for a task: up to three picture URLs, the submitter's
		 * details, text and audit state. The task id and task owner id are kept in sdate and
		 * edate, and the text in title, which the sort 6 branch of getView shows as content.
		 */
		public void addRenWuGJListView(int c_sort,String c_id,String c_rwid,
                String c_rwuid,String c_userno,
                String c_username,String c_userpic,
                String c_usersex,String c_pic,
                String c_pic2,String c_pic3,
                String c_text,String c_date,
                String c_price,String c_audit) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			// Task id and task owner id reuse the date fields; nothing in getView's sort 6 branch
			// prints them.
			tmpListViewModel.list_model_sdate=c_rwid;
			tmpListViewModel.list_model_edate=c_rwuid;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_username=c_username;
			tmpListViewModel.list_model_userpic=c_userpic;
			tmpListViewModel.list_model_usersex=c_usersex;
			tmpListViewModel.list_model_pic=c_pic;
			tmpListViewModel.list_model_pic2=c_pic2;
			tmpListViewModel.list_model_pic3=c_pic3;
			// The submitted text is stored as title and displayed in the content view of the sort
			// 6 row.
			tmpListViewModel.list_model_title=c_text;
			tmpListViewModel.list_model_date=c_date;
			tmpListViewModel.list_model_price=c_price;
			tmpListViewModel.list_model_isfs=c_audit;
			mModels.add(tmpListViewModel);
		}
		
		/**
		 * Adds a business-card row: job in remark, company name in title, mobile number in id,
		 * grade in istj and a red-packet flag in isfs. getView's sort 9 branch decides its
		 * empty-row case on list_model_user rather than on id.
		 */
		public void addMPListListView(int c_sort,String db_uid,String db_username,
                String db_userpic,String db_job,
                String db_compname,String db_mob,
                String db_date,String db_count,
                String db_grade,String db_hbflag,
				int tmp_lm) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_user=db_uid;
			tmpListViewModel.list_model_username=db_username;
			tmpListViewModel.list_model_userpic=db_userpic;
			tmpListViewModel.list_model_remark=db_job;
			tmpListViewModel.list_model_title=db_compname;
			// The mobile number is stored as the row id; in the sort 9 and sort 14 branches an id
			// longer than one character shows the check box.
			tmpListViewModel.list_model_id=db_mob;
			tmpListViewModel.list_model_date=db_date;
			tmpListViewModel.list_model_count=db_count;
			tmpListViewModel.list_model_istj=db_grade;
			tmpListViewModel.list_model_isfs=db_hbflag;
			tmpListViewModel.list_model_lmlb=tmp_lm;
			mModels.add(tmpListViewModel);
		}
		/**
		 * Adds a project row with picture, invested amount in monery, follower count in count and
		 * audit flag in isfs, all read by getView's sort 10 branch.
		 */
		public void addXMListListView(int c_sort,String db_id,String db_uid,
                String db_username,String db_userpic,
                String db_title,String db_xmpic,
                String db_monery,String db_date,
                String db_count,String db_audit,
                String db_tjflag,String db_zfflag,
                String db_dcyj,String db_type,
				int tmp_lm) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_id=db_id;
			tmpListViewModel.list_model_user=db_uid;
			tmpListViewModel.list_model_username=db_username;
			tmpListViewModel.list_model_userpic=db_userpic;
			tmpListViewModel.list_model_title=db_title;
			tmpListViewModel.list_model_pic=db_xmpic;
			tmpListViewModel.list_model_monery=db_monery;
			tmpListViewModel.list_model_date=db_date;
			tmpListViewModel.list_model_count=db_count;
			tmpListViewModel.list_model_isfs=db_audit;
			tmpListViewModel.list_model_istj=db_tjflag;
			tmpListViewModel.list_model_isfx=db_zfflag;
			tmpListViewModel.list_model_price=db_dcyj;
			// db_type must be an integer string; it is parsed into list_model_isms, and anything
			// else makes Integer.valueOf throw before the row is added.
			tmpListViewModel.list_model_isms=Integer.valueOf(db_type);
			tmpListViewModel.list_model_lmlb=tmp_lm;
			mModels.add(tmpListViewModel);
		}
		/**
		 * Adds a points-record row: type in lb, extra points in kyjf and the IP address in edate,
		 * matching what getView's sort 4 branch prints.
		 */
		public void addFengListView(int c_sort,String c_id,String c_title,
						            String c_userno,String c_type,String c_feng,
						            String c_date,String c_ip,String c_ms,int c_lm) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_title=c_title;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_lb=c_type;
			tmpListViewModel.list_model_kyjf=c_feng;
			tmpListViewModel.list_model_date=c_date;
			// The IP address goes into list_model_edate and is shown after the "IP:" label in the
			// sort 4 branch.
			tmpListViewModel.list_model_edate=c_ip;
			// c_ms is parsed the same way as in the article rows; in the sort 4 branch a value of
			// 1 raises the base points from 5 to 10.
			tmpListViewModel.list_model_isms=Integer.valueOf(c_ms);
			tmpListViewModel.list_model_lmlb=c_lm;
			mModels.add(tmpListViewModel);
		}
		/**
		 * Adds a cash-record row: type "1" shows a plus amount and any other type a minus amount
		 * in getView's sort 7 branch; the amount is kept in monery.
		 */
		public void addXJLSListView(int c_sort,String c_type,String c_id,
							        String c_userno,String c_text,String c_price,
							        String c_date) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;			
			tmpListViewModel.list_model_lb=c_type;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_title=c_text;
			tmpListViewModel.list_model_monery=c_price;
			tmpListViewModel.list_model_date=c_date;
			mModels.add(tmpListViewModel);
		}
		
		/**
		 * Adds a red-packet row for getView's sort 8 branch: total amount in kyjf, received count
		 * in count and the state flag in isfs.
		 */
		public void addpyqhbListView(int c_sort,String c_id,String c_userno,
							         String c_title,String c_wfprice,String c_yfprice,
							         String c_yfnum,String c_date,String c_flag,
							         int c_lm) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_title=c_title;
			tmpListViewModel.list_model_kyjf=c_wfprice;
			tmpListViewModel.list_model_yyjf=c_yfprice;
			tmpListViewModel.list_model_count=c_yfnum;
			tmpListViewModel.list_model_date=c_date;
			tmpListViewModel.list_model_isfs=c_flag;
			// Category, picture and mode fields are filled with fixed values here so these rows
			// carry no caller-supplied data in them.
			tmpListViewModel.list_model_lb="0";
			tmpListViewModel.list_model_pic="";
			tmpListViewModel.list_model_isms=0;
			tmpListViewModel.list_model_lmlb=c_lm;
			mModels.add(tmpListViewModel);
		}
		
		/**
		 * Adds a share record keeping type in lb and the link id in wxid; only the id, type, user
		 * and title fields are set.
		 */
		public void addLocUserFXListView(int c_sort,String c_id,String c_type,
									     String c_userno,String c_title,String c_linkid) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_id=c_id;
			tmpListViewModel.list_model_lb=c_type;
			tmpListViewModel.list_model_user=c_userno;
			tmpListViewModel.list_model_title=c_title;
			tmpListViewModel.list_model_wxid=c_linkid;
			mModels.add(tmpListViewModel);
		}
		
		/**
		 * Adds a member row: sex in usersex, mobile number in id and a flag in isfs. getView's
		 * sort 14 branch shows the sex as title, masks a long id, and shows "查看" instead when the
		 * flag is "2".
		 */
		public void addJFListListView(int c_sort,String db_uid,String db_username,
                String db_userpic,String db_sex,
                String db_pic,String db_mob,
                String db_ws,int tmp_lm) 
		{
			ListViewModel tmpListViewModel=new ListViewModel();
			tmpListViewModel.list_model_sort=c_sort;
			tmpListViewModel.list_model_user=db_uid;
			tmpListViewModel.list_model_username=db_username;
			tmpListViewModel.list_model_userpic=db_userpic;
			tmpListViewModel.list_model_usersex=db_sex;
			tmpListViewModel.list_model_pic=db_pic;
			// The mobile number doubles as the row id, so an empty value makes the row show
			// nothing beyond its bare layout wherever getView tests the id.
			tmpListViewModel.list_model_id=db_mob;
			tmpListViewModel.list_model_isfs=db_ws;
			tmpListViewModel.list_model_lmlb=tmp_lm;
			mModels.add(tmpListViewModel);
		}
		
		/**
		 * Drops every row; the ListView shows the change only after the caller notifies it.
		 */
		public void clean() {
			mModels.clear();
		}
		/**
		 * Removes the row at position and shifts later rows down by one; Vector.remove throws
		 * ArrayIndexOutOfBoundsException for a position outside 0 to size minus 1.
		 */
		public void clear(int position) {
			mModels.remove(position);
		}
		
		/**
		 * Row count is the current size of the backing Vector.
		 */
		public int getCount() {  
			return mModels.size();  
		}  
		
		/**
		 * Positions at or past the end give null instead of throwing; a negative position still
		 * reaches Vector.get and throws.
		 */
		public Object getItem(int position) {  
			return position >= getCount() ? null : mModels.get(position);  
		}  

		/**
		 * The row position serves as the id, so ids change when rows are removed or the list is
		 * cleared.
		 */
		public long getItemId(int position) {  
			return position;  
		}  
        
		/**
		 * Builds one row for position. The model's sort code picks the layout and the binding
		 * rules; within each sort, an empty id (an empty user for sorts 9 and 14) only creates or
		 * recovers the row's views and writes no data into them. A non-empty id fills texts,
		 * visibilities, pictures and click listeners. Every visibility and colour a branch may
		 * change is set again on each bind, because convertView can be a row that showed another
		 * model before.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {  
			// Cleared so a branch never works with the holder left from the previous call.
			list_holder=null;
			final ListViewModel model = mModels.get(position);  
			// Sorts 1, 2 and 10 use listmainview2; 3, 4, 7, 8 and 11 use listmainview; 5, 9 and 14
			// use listmainviewrw; 6 uses renwugjlistview.
			switch(model.list_model_sort){
				case 1:
					// An empty id leaves the recovered or fresh views as they are; the row is
					// returned with no data bound.
					if(model.list_model_id.length()==0)
					{
						// A null convertView means no recycled row is available, so the layout is
						// inflated and each child view is looked up once and cached in the holder.
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview2, null);  
							list_holder.vh_rlaymain=(RelativeLayout)convertView.findViewById(R.id.rlay_listmainview2);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_text);
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview2_pic);
							list_holder.vh_picbig = (ImageView)convertView.findViewById(R.id.img_listmainview2_picbig);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview2_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview2_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview2_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview2_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview2_bm); 
							list_holder.vh_flaytb=(FrameLayout)convertView.findViewById(R.id.fLay_listmainview2_tstb);
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_listmainview2_tstb);
							list_holder.vh_layjf=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_feng);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_kyjf);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_yyjf);
							list_holder.vh_arrow= (TextView)convertView.findViewById(R.id.txt_listmainview2_arrow);  
							// The holder rides on the row as its tag, so a recycled row skips the
							// findViewById lookups.
							convertView.setTag(list_holder);      
						}else {  
							// A recycled row brings back the holder stored when it was first
							// inflated.
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview2, null);  
							list_holder.vh_rlaymain=(RelativeLayout)convertView.findViewById(R.id.rlay_listmainview2);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_text);
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview2_pic);
							list_holder.vh_picbig = (ImageView)convertView.findViewById(R.id.img_listmainview2_picbig);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview2_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview2_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview2_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview2_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview2_bm); 
							list_holder.vh_flaytb=(FrameLayout)convertView.findViewById(R.id.fLay_listmainview2_tstb);
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_listmainview2_tstb);
							list_holder.vh_layjf=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_feng);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_kyjf);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_yyjf);
							list_holder.vh_arrow= (TextView)convertView.findViewById(R.id.txt_listmainview2_arrow);  
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						// Start from a known state: both buttons hidden and the arrow shown,
						// before the mode and points rules below switch them back on.
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_btnbm.setVisibility(View.GONE);
						list_holder.vh_arrow.setVisibility(View.VISIBLE);
						list_holder.vh_title.setText(model.list_model_title);
						// Default icon and category name for any category code not listed in the
						// switch.
						int tmp_ico=R.drawable.ico_qita;
						String tmp_sortname="其它";
						// list_model_lb must hold an integer string here, or Integer.valueOf
						// throws while the row is built. The code picks both the fallback icon and
						// the bracketed category name used in the content line.
						switch (Integer.valueOf(model.list_model_lb)){
						case 1:
							tmp_ico=R.drawable.icon_lvyou;
							tmp_sortname="旅游";
							break;
						case 2:
							tmp_ico=R.drawable.icon_qinggan;
							tmp_sortname="情感";
							break;
						case 3:
							tmp_ico=R.drawable.ico_job;
							tmp_sortname="职场";
							break;
						case 4:
							tmp_ico=R.drawable.icon_yule;
							tmp_sortname="娱乐";
							break;
						case 5:
							tmp_ico=R.drawable.icon_xiaohua;
							tmp_sortname="笑话";
							break;
						case 6:
							tmp_ico=R.drawable.ico_wenxue;
							tmp_sortname="教育";
							break;
						case 7:
							tmp_ico=R.drawable.icon_meishi;
							tmp_sortname="美食";
							break;
						case 8:
							tmp_ico=R.drawable.icon_jiankang;
							tmp_sortname="健康";
							break;
						case 9:
							tmp_ico=R.drawable.icon_shenghuo;
							tmp_sortname="生活";
							break;
						case 11:
							tmp_ico=R.drawable.ico_job;
							tmp_sortname="营销";
							break;
						case 12:
							tmp_ico=R.drawable.icon_youxi;
							tmp_sortname="游戏";
							break;
						case 13:
							tmp_ico=R.drawable.icon_shipin;
							tmp_sortname="视频";
							break;
						}
						// List mode 3 shows read count and star rating; any other mode shows
						// category, sharer name and either the delivery area or the read count.
						if(model.list_model_lmlb==3){
							if(model.list_model_isfx.equalsIgnoreCase("1")){
								// A share flag of "1" adds an up arrow after the read count.
								list_holder.vh_content.setText("阅读数："+model.list_model_count+"　↑");
							}else{
								list_holder.vh_content.setText("阅读数："+model.list_model_count);
							}
							// The show button is visible either way; without paid promotion it
							// reads "软文推广" and opens the promotion dialog, with it the points text
							// set further down applies.
							if(model.list_model_isms==1){
								list_holder.vh_btnshow.setVisibility(View.VISIBLE);
							}else{
								list_holder.vh_btnshow.setText("软文推广");
								list_holder.vh_btnshow.setVisibility(View.VISIBLE);
							}
							// The rating value 0 to 5 becomes that many stars (one hollow star for
							// 0) before the date; other values write nothing to vh_date.
							switch (model.list_model_desc){
								case 0:
									list_holder.vh_date.setText("☆ "+model.list_model_date);
									break;
								case 1:
									// For rating 1, rows with paid promotion get the
									// waiting-to-go-live prefix.
									if(model.list_model_isms==1){
										list_holder.vh_date.setText("(等待上线)★ "+model.list_model_date);
									}else{
										list_holder.vh_date.setText("★ "+model.list_model_date);
									}									
									break;
								case 2:
									list_holder.vh_date.setText("★★ "+model.list_model_date);
									break;
								case 3:
									list_holder.vh_date.setText("★★★ "+model.list_model_date);
									break;
								case 4:
									list_holder.vh_date.setText("★★★★ "+model.list_model_date);
									break;
								case 5:
									list_holder.vh_date.setText("★★★★★ "+model.list_model_date);
									break;
							}
						}else{
							// Names longer than five characters are cut to five plus "...";
							// "abcdefg" becomes "abcde...", eight characters, and that length is
							// what the span below covers.
							String tmp_name=model.list_model_username;
							if(tmp_name.length()>5){
								tmp_name=tmp_name.substring(0,5)+"...";
							}
							if(model.list_model_isfx.equalsIgnoreCase("1")){
								// The delivery area is shown only for paid-promotion rows whose
								// area name has at least two characters; otherwise the read count
								// is shown, or left out when it is "0".
								if(model.list_model_areaname.length()>1 && model.list_model_isms==1){
									tmp_info="["+tmp_sortname+"]分享者："+tmp_name+"　投放区域："+model.list_model_areaname+"　↑";			
								}else{
									if(model.list_model_count.equalsIgnoreCase("0")){
										tmp_info="["+tmp_sortname+"]分享者："+tmp_name+"　　"+"↑";
									}else{
										tmp_info="["+tmp_sortname+"]分享者："+tmp_name+"　阅读数："+model.list_model_count+"　"+"↑";
									}									
								}
							}else{
								if(model.list_model_areaname.length()>1 && model.list_model_isms==1){
									tmp_info="["+tmp_sortname+"]分享者："+tmp_name+"　投放区域："+model.list_model_areaname;			
								}else{
									if(model.list_model_count.equalsIgnoreCase("0")){
										tmp_info="["+tmp_sortname+"]分享者："+tmp_name+"　";
									}else{
										tmp_info="["+tmp_sortname+"]分享者："+tmp_name+"　阅读数："+model.list_model_count;
									}
								}								
							}							
							// The blue span must start right after "[", the category name, "]" and
							// the four-character sharer label, which is 6 plus the category
							// length; with "旅游" and "abcde..." it runs from 8 to 16 and colours
							// just the name.
							tmp_builder=new SpannableStringBuilder(tmp_info);
							tmp_builder.setSpan(tmp_blueSpan, 6+tmp_sortname.length(), 6+tmp_sortname.length()+tmp_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							list_holder.vh_content.setText(tmp_builder);
							// Paid-promotion rows outside mode 3 offer the "去完成" button and hide
							// the arrow in its place.
							if(model.list_model_isms==1){
								list_holder.vh_btnbm.setText("去完成");
								list_holder.vh_btnbm.setVisibility(View.VISIBLE);
								list_holder.vh_arrow.setVisibility(View.GONE);
							}
							list_holder.vh_date.setText(model.list_model_date);
						}
						// Paid-promotion rows show total and remaining points, the badge, and the
						// large picture except in mode 3; other rows hide the points bar and use
						// the small picture.
						if (model.list_model_isms==1){
							list_holder.vh_kyjf.setText("总"+tmp_jifeng_name+"："+model.list_model_kyjf+"　");
							list_holder.vh_btnshow.setText("查看"+tmp_jifeng_name);
							// list_model_yyjf must parse as a float; a negative remainder is shown
							// as 0, so "-3" appears as "剩余：0".
							if(Float.valueOf(model.list_model_yyjf)<0){
								list_holder.vh_yyjf.setText("剩余：0");
							}else{
								list_holder.vh_yyjf.setText("剩余："+model.list_model_yyjf);
							}							
							list_holder.vh_layjf.setVisibility(View.VISIBLE);
							list_holder.vh_flaytb.setVisibility(View.VISIBLE);
							// Zero or less remaining points marks the row as ended: black title,
							// end badge and white background; any positive remainder gives a red
							// title, the promotion badge and a yellow background.
							if(Float.valueOf(model.list_model_yyjf)<=0){
								list_holder.vh_title.setTextColor(Color.BLACK);
								list_holder.vh_tbico.setImageResource(R.drawable.wz_end);
								list_holder.vh_laytext.setBackgroundColor(Color.WHITE);
							}else{
								list_holder.vh_title.setTextColor(Color.RED);
								list_holder.vh_tbico.setImageResource(R.drawable.hd_yctg);
								list_holder.vh_laytext.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_5));
							}
							
							// Mode 3 keeps the small picture even for paid rows; the image choice
							// further down follows the same rule.
							if(model.list_model_lmlb==3){
								list_holder.vh_picbig.setVisibility(View.GONE);
								list_holder.vh_pic.setVisibility(View.VISIBLE);
							}else{
								list_holder.vh_picbig.setVisibility(View.VISIBLE);
								list_holder.vh_pic.setVisibility(View.GONE);	
							}
						}
						else{
							// Unpaid rows show the VIP badge only when recommended ("1") and in
							// category 12 or 13; the badge frame is hidden in every other case.
							if(model.list_model_istj.equalsIgnoreCase("1") 
									&& (model.list_model_lb.equalsIgnoreCase("12")||model.list_model_lb.equalsIgnoreCase("13"))){
								list_holder.vh_tbico.setImageResource(R.drawable.yx_vip);
								list_holder.vh_flaytb.setVisibility(View.VISIBLE);
							}
							else{
								list_holder.vh_flaytb.setVisibility(View.GONE);
							}
							list_holder.vh_title.setTextColor(Color.BLACK);
							list_holder.vh_layjf.setVisibility(View.GONE);
							list_holder.vh_laytext.setBackgroundColor(Color.WHITE);
							list_holder.vh_picbig.setVisibility(View.GONE);
							list_holder.vh_pic.setVisibility(View.VISIBLE);
						}
						// A picture URL of two or more characters is loaded through ImageLoader
						// into whichever image view is visible; otherwise that view gets the
						// category icon chosen above.
						if(model.list_model_pic.length()>1){
							if(model.list_model_isms==1 && model.list_model_lmlb!=3){
								ImageLoader.getInstance().displayImage(model.list_model_pic, list_holder.vh_picbig,mApp.universal_options_slt);
							}
							else{
								ImageLoader.getInstance().displayImage(model.list_model_pic, list_holder.vh_pic,mApp.universal_options_slt);
							}
						}
						else{
							if(model.list_model_isms==1 && model.list_model_lmlb!=3){
								list_holder.vh_picbig.setImageResource(tmp_ico);
							}
							else{
								list_holder.vh_pic.setImageResource(tmp_ico);
							}
						}
						// Tapping the content opens the poster's page: user domain, or the public
						// mobile domain when the user domain is empty, followed by "/bk/" and the
						// user id, with zoom and sharing off.
						list_holder.vh_content.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								String tmp_weburl=mApp.c_cur_user_domain;
								if(tmp_weburl.length()==0){
									tmp_weburl=mApp.c_pub_webdomain_m;
								}
								String tmp_url=tmp_weburl+"/bk/"+model.list_model_user;
								callopenweb(tmp_url,0,0,tmp_url,"","");
							}
						});
						// The same button serves two purposes: in mode 3 without paid promotion it
						// offers to buy promotion, otherwise it opens the points usage page for
						// this article.
						list_holder.vh_btnshow.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								// The dialog message states the 2000-point cost using the current
								// points word.
								if(model.list_model_lmlb==3 && model.list_model_isms==0){
									Dialog dialog = new AlertDialog.Builder(mContext)
									.setTitle(R.string.hello)
									.setMessage("设置软文推广有偿文章需2000个"+tmp_jifeng_name+"，设置成功后，只需等待审核上线即可，是否继续？")
									.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											// c_pub_userjf_count must parse as a float; under 2000
											// points the user is sent to the UserHBDH activity
											// instead of starting the request.
											if(Float.valueOf(mApp.c_pub_userjf_count)<2000){
												Intent mainIntent =new Intent();
        										mainIntent.setClass(mContext, UserHBDH.class);
												mContext.startActivity(mainIntent);
											}
											else{
												// Action 3 runs savetoycwzdata on a worker thread
												// with the article id and owner.
												load_Thread(3,model.list_model_id,model.list_model_user);
											}
			                            }
									})
									.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int whichButton) {
											}
									})
									.create();
									dialog.show();
								}
								else{
									// Opens UserFeng with this article id, c_sort "1" and c_fs 2,
									// with a title built from the points word.
									Intent mainIntent =new Intent();
									mainIntent.setClass(mContext, UserFeng.class);			
									Bundle bundle=new Bundle();	
									bundle.putString("c_id",model.list_model_id);
									bundle.putString("c_title","以上是这篇文章"+tmp_jifeng_name+"消耗情况");
									bundle.putString("c_sort","1");
									bundle.putInt("c_fs",2);
									mainIntent.putExtras(bundle);
									mContext.startActivity(mainIntent);
								}
							}
						});
					}					
					break;
					
				// Activity rows: same layout and holder fields as sort 1, minus the arrow, with
				// dates in place of the sharer line.
				case 2:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview2, null);  
							list_holder.vh_rlaymain=(RelativeLayout)convertView.findViewById(R.id.rlay_listmainview2);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_text);
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview2_pic);
							list_holder.vh_picbig = (ImageView)convertView.findViewById(R.id.img_listmainview2_picbig);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview2_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview2_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview2_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview2_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview2_bm); 
							list_holder.vh_flaytb=(FrameLayout)convertView.findViewById(R.id.fLay_listmainview2_tstb);
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_listmainview2_tstb);
							list_holder.vh_layjf=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_feng);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_kyjf);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_yyjf);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview2, null);  
							list_holder.vh_rlaymain=(RelativeLayout)convertView.findViewById(R.id.rlay_listmainview2);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_text);
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview2_pic);
							list_holder.vh_picbig = (ImageView)convertView.findViewById(R.id.img_listmainview2_picbig);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview2_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview2_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview2_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview2_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview2_bm); 
							list_holder.vh_flaytb=(FrameLayout)convertView.findViewById(R.id.fLay_listmainview2_tstb);
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_listmainview2_tstb);
							list_holder.vh_layjf=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_feng);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_kyjf);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_yyjf);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						list_holder.vh_btnbm.setVisibility(View.GONE);
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_title.setText(model.list_model_title);
						// The end date is shown as a range only when it differs from the start
						// date and is neither empty nor either of the two fixed 1900 values
						// checked; otherwise only the start date appears.
						String tmp_enddate=model.list_model_edate;
						if(!(tmp_enddate.equalsIgnoreCase(model.list_model_sdate) || tmp_enddate.length()==0 || tmp_enddate.equalsIgnoreCase("1900-1-1") || tmp_enddate.equalsIgnoreCase("1900-01-01")) ){
							list_holder.vh_content.setText("活动时间："+model.list_model_sdate+"~"+model.list_model_edate);
						}
						else{
							tmp_enddate=model.list_model_sdate;
							list_holder.vh_content.setText("活动时间："+tmp_enddate);
						}						
						// The end badge frame is shown when mApp.compare_date returns -1 for the
						// end date against GetNowDate(2); the paid-promotion block below can show
						// it again.
						if(mApp.compare_date(model.list_model_edate,mApp.GetNowDate(2))==-1){
							list_holder.vh_flaytb.setVisibility(View.VISIBLE);
						}else{
							list_holder.vh_flaytb.setVisibility(View.GONE);
						}
						// Cleared first so rows outside mode 3, which get no stars, do not keep a
						// recycled row's date text.
						list_holder.vh_date.setText("");
						if(model.list_model_lmlb==3){
							// In mode 3 the sign-up button appears for rows whose isfs flag is
							// "1".
							if(model.list_model_isfs.equalsIgnoreCase("1")){
								list_holder.vh_btnbm.setVisibility(View.VISIBLE);
							}else{
								list_holder.vh_btnbm.setVisibility(View.GONE);
							}
							if(model.list_model_isms==1){
								list_holder.vh_btnshow.setVisibility(View.VISIBLE);
							}
							switch (model.list_model_desc){
								case 0:
									list_holder.vh_date.setText("☆ "+model.list_model_date);
									break;
								case 1:
									list_holder.vh_date.setText("★ "+model.list_model_date);
									break;
								case 2:
									list_holder.vh_date.setText("★★ "+model.list_model_date);
									break;
								case 3:
									list_holder.vh_date.setText("★★★ "+model.list_model_date);
									break;
								case 4:
									list_holder.vh_date.setText("★★★★ "+model.list_model_date);
									break;
								case 5:
									list_holder.vh_date.setText("★★★★★ "+model.list_model_date);
									break;
							}
						}
						else{
							list_holder.vh_btnbm.setVisibility(View.GONE);
							list_holder.vh_btnshow.setVisibility(View.GONE);
						}
					
						// Paid-promotion activity rows get a red title, the points bar and the
						// badge; list_model_yyjf must parse as a float for the badge choice.
						if(model.list_model_isms==1){
							list_holder.vh_title.setTextColor(Color.RED);
							list_holder.vh_kyjf.setText("总"+tmp_jifeng_name+"："+model.list_model_kyjf+"　");
							list_holder.vh_yyjf.setText("剩余："+model.list_model_yyjf);
							list_holder.vh_btnshow.setText("查看"+tmp_jifeng_name);
							list_holder.vh_layjf.setVisibility(View.VISIBLE);
							list_holder.vh_flaytb.setVisibility(View.VISIBLE);
							// Zero or less remaining shows the end badge; a positive remainder
							// shows the promotion badge and a yellow background.
							if(Float.valueOf(model.list_model_yyjf)<=0){
								list_holder.vh_tbico.setImageResource(R.drawable.wz_end);
							}else{
								list_holder.vh_tbico.setImageResource(R.drawable.hd_yctg);
								list_holder.vh_laytext.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_5));
							}
							if(model.list_model_lmlb==3){
								list_holder.vh_picbig.setVisibility(View.GONE);
								list_holder.vh_pic.setVisibility(View.VISIBLE);
							}else{
								list_holder.vh_picbig.setVisibility(View.VISIBLE);
								list_holder.vh_pic.setVisibility(View.GONE);
							}
						}
						else{
							list_holder.vh_title.setTextColor(Color.BLACK);
							list_holder.vh_layjf.setVisibility(View.GONE);
							list_holder.vh_flaytb.setVisibility(View.GONE);
							list_holder.vh_laytext.setBackgroundColor(Color.WHITE);
							list_holder.vh_btnshow.setVisibility(View.GONE);
							list_holder.vh_picbig.setVisibility(View.GONE);
							list_holder.vh_pic.setVisibility(View.VISIBLE);
						}
						// Activity categories map to icons differently from the article categories
						// in sort 1, and no category name is kept; codes outside 1 to 6 keep the
						// default icon.
						int tmp_ico=R.drawable.ico_qita;
						switch (Integer.valueOf(model.list_model_lb)){
						case 1:
							tmp_ico=R.drawable.icon_lvyou;
							break;
						case 2:
							tmp_ico=R.drawable.icon_shenghuo;
							break;
						case 3:
							tmp_ico=R.drawable.icon_jiankang;
							break;
						case 4:
							tmp_ico=R.drawable.icon_xiaohua;
							break;
						case 5:
							tmp_ico=R.drawable.icon_zijia;
							break;
						case 6:
							tmp_ico=R.drawable.icon_yule;
							break;
						}
						if(model.list_model_pic.length()>1){
							if(model.list_model_isms==1 && model.list_model_lmlb!=3){
								ImageLoader.getInstance().displayImage(model.list_model_pic, list_holder.vh_picbig,mApp.universal_options_slt);
							}
							else{
								ImageLoader.getInstance().displayImage(model.list_model_pic, list_holder.vh_pic,mApp.universal_options_slt);
							}
						}
						else{
							if(model.list_model_isms==1 && model.list_model_lmlb!=3){
								list_holder.vh_picbig.setImageResource(tmp_ico);
							}
							else{
								list_holder.vh_pic.setImageResource(tmp_ico);
							}
						}
						// The sign-up button opens ListmainHDBM for this activity's id and title.
						list_holder.vh_btnbm.setOnClickListener(new View.OnClickListener() {
								
							public void onClick(View v) {
								Intent mainIntent =new Intent();
								mainIntent.setClass(mContext, ListmainHDBM.class);
								Bundle bundle=new Bundle();
								bundle.putString("c_id",model.list_model_id);
								bundle.putString("c_title",model.list_model_title);
								mainIntent.putExtras(bundle);
								mContext.startActivity(mainIntent);
								
							}
						});
						// The show button opens UserFeng for this activity, with c_sort "2"
						// instead of the article's "1".
						list_holder.vh_btnshow.setOnClickListener(new View.OnClickListener() {
								
							public void onClick(View v) {
								Intent mainIntent =new Intent();
								mainIntent.setClass(mContext, UserFeng.class);			
								Bundle bundle=new Bundle();	
								bundle.putString("c_id",model.list_model_id);
								bundle.putString("c_title","以上是这个活动"+tmp_jifeng_name+"消耗情况");
								bundle.putString("c_sort","2");
								bundle.putInt("c_fs",2);
								mainIntent.putExtras(bundle);
								mContext.startActivity(mainIntent);
							}
						});
					}
					break;
					
				// Sign-up records: the icon follows the stored sex, the title joins name, people
				// count and date, and the content shows phone and mail.
				case 3:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm); 
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm);   
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_btnbm.setVisibility(View.GONE);
						// Only the exact text "女" (ignoring case) picks the women icon; any other
						// value, the empty string included, gets the men icon.
						if(model.list_model_usersex.equalsIgnoreCase("女"))
						{
							list_holder.vh_pic.setImageResource(R.drawable.women);
						}else
						{
							list_holder.vh_pic.setImageResource(R.drawable.men);
						}
						// The full-width spaces separate title, count with "人", and date on one
						// line.
						list_holder.vh_title.setText(model.list_model_title+"　"+model.list_model_count+"人　"+model.list_model_date);
						list_holder.vh_content.setText("电话："+model.list_model_sdate+"　邮箱："+model.list_model_edate);
						// An amount of "0" hides the date view; anything else shows the amount
						// with "已支付" beneath it.
						if(model.list_model_monery.equalsIgnoreCase("0")){
							list_holder.vh_date.setVisibility(View.GONE);
						}else{
							list_holder.vh_date.setVisibility(View.VISIBLE);
							list_holder.vh_date.setText(model.list_model_monery+"\n已支付");
						}
					}
					break;
					
				// Points records: the icon follows the type, and the text depends on list mode 2,
				// mode 3 or any other mode.
				case 4:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm); 
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm);   
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}

						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_btnbm.setVisibility(View.GONE);
						// Type "1" and "2" each get their own cell icon; every other type shares a
						// third icon.
						if(model.list_model_lb.equalsIgnoreCase("1"))
						{
							list_holder.vh_pic.setImageResource(R.drawable.yx_fb_cell);
						}
						else if(model.list_model_lb.equalsIgnoreCase("2"))
						{
							list_holder.vh_pic.setImageResource(R.drawable.yx_hd_cell);
						}
						else
						{
							list_holder.vh_pic.setImageResource(R.drawable.yx_jf_cell);
						}
						// Mode 2 shows the member who earned points with a base of 10: an extra of
						// "0" gives "10+0", an extra of "5" gives "10+5".
						if(model.list_model_lmlb==2){
							list_holder.vh_title.setText("赚取"+tmp_jifeng_name+"的会员："+model.list_model_user);
							list_holder.vh_content.setText("时间："+model.list_model_date+"　IP:"+model.list_model_edate);
							if(model.list_model_kyjf.equalsIgnoreCase("0")){
								list_holder.vh_date.setText(tmp_jifeng_name+"：10+0　");
							}else{
								list_holder.vh_date.setText(tmp_jifeng_name+"：10+"+model.list_model_kyjf+"　");
							}
						}else{
							list_holder.vh_title.setText(model.list_model_title);
							// Mode 3 shows only the title, an arrow mark and whether the record is
							// an article (type "1") or an activity.
							if(model.list_model_lmlb==3){
								list_holder.vh_date.setText("＞ ");
								if(model.list_model_lb.equalsIgnoreCase("1"))
								{
									list_holder.vh_content.setText("文章");
								}else
								{
									list_holder.vh_content.setText("活动");
								}								
							}else
							{
								
								// Id "0" marks the first-time sign-up reward row, shown with a
								// fixed 100 points.
								if(model.list_model_id.equalsIgnoreCase("0"))
								{
									list_holder.vh_content.setText("注册会员首次广告设置奖励"+tmp_jifeng_name);
									list_holder.vh_date.setText(tmp_jifeng_name+"：100　");
								}else
								{
									list_holder.vh_content.setText("时间："+model.list_model_date+"　IP:"+model.list_model_edate);
									// Base points are 5, or 10 when list_model_isms is 1; a
									// non-"0" extra is appended, so isms 1 with extra "3" shows
									// the points word, "：10+3".
									String tmp_num="5";
									if(model.list_model_isms==1){
										tmp_num="10";
									}
									if(model.list_model_kyjf.equalsIgnoreCase("0")){
										list_holder.vh_date.setText(tmp_jifeng_name+"："+tmp_num+"　");
									}else{
										list_holder.vh_date.setText(tmp_jifeng_name+"："+tmp_num+"+"+model.list_model_kyjf+"　");
									}									
								}
							}
						}
						// Title size, typeface, red colour and larger size for the points text are
						// set on every bind, so recycled rows of this sort look the same.
						list_holder.vh_title.setTextSize(14);
						list_holder.vh_date.setTypeface(mApp.c_pub_cur_typeface);
						list_holder.vh_date.setTextColor(Color.RED);
						list_holder.vh_date.setTextSize(18);
					
					}
					break;
					
				// Task rows: reward and per-task price in red, needed entries, popularity, a
				// status label, a round picture, and a pin icon for the current user's own tasks.
				case 5:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainviewrw, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainviewrw_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainviewrw_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_username);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_xsje);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwfy);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_sdate);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_tjs);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_audit);
							list_holder.vh_arrow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwzt); 
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_listmainviewrw_ztop);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainviewrw, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainviewrw_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainviewrw_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_username);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_xsje);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwfy);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_sdate);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_tjs);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_audit);
							list_holder.vh_arrow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwzt); 
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_listmainviewrw_ztop);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						
						list_holder.vh_title.setText(model.list_model_title);
						list_holder.vh_content.setText(model.list_model_username);
						// "悬赏金额：" is five characters, so the red span starts at 5 and covers just
						// the amount; "50" gives 5 to 7, leaving " 元" uncoloured.
						tmp_builder=new SpannableStringBuilder("悬赏金额："+model.list_model_monery + " 元");
						tmp_builder.setSpan(tmp_redSpan, 5, 5+model.list_model_monery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						list_holder.vh_kyjf.setText(tmp_builder);
						// "每任务：" is four characters, so the span runs from 4; a price of "2.5" is
						// coloured from 4 to 7.
						tmp_builder=new SpannableStringBuilder("每任务：" + model.list_model_price+" 元");
						tmp_builder.setSpan(tmp_redSpan, 4, 4+model.list_model_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						list_holder.vh_yyjf.setText(tmp_builder);
						list_holder.vh_date.setText("需要稿件："+model.list_model_kyjf);
						list_holder.vh_btnbm.setText("人气："+model.list_model_count+" ");
						// Reset before the status rules: status hidden, both amounts shown, reason
						// and pin icon hidden.
						list_holder.vh_arrow.setVisibility(View.GONE);

						list_holder.vh_kyjf.setVisibility(View.VISIBLE);
						list_holder.vh_yyjf.setVisibility(View.VISIBLE);
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_tbico.setVisibility(View.GONE);
						
						// In mode 3 a finished task shows "已完成"; otherwise the audit flag chooses
						// approved, rejected or not reviewed, and the status is always shown.
						if (model.list_model_lmlb==3){
							if(model.list_model_istj.equalsIgnoreCase("1")){
								list_holder.vh_arrow.setText("已完成");
								list_holder.vh_arrow.setVisibility(View.VISIBLE);
							}
							else{
								// The pin icon shown for approved tasks is decided again by the
								// owner check further down.
								if(model.list_model_isfs.equalsIgnoreCase("1")){
									list_holder.vh_arrow.setText("已审核");
									list_holder.vh_tbico.setVisibility(View.VISIBLE);
								}
								else if(model.list_model_isfs.equalsIgnoreCase("2")){
									// A rejected task hides both amounts and shows the rejection
									// reason from list_model_remark in their place.
									list_holder.vh_arrow.setText("未通过");
									list_holder.vh_btnshow.setText("审核未通过原因："+model.list_model_remark);
									list_holder.vh_kyjf.setVisibility(View.GONE);
									list_holder.vh_yyjf.setVisibility(View.GONE);
									list_holder.vh_btnshow.setVisibility(View.VISIBLE);
								}
								else{
									list_holder.vh_arrow.setText("未审核");
								}
								list_holder.vh_arrow.setVisibility(View.VISIBLE);
							}
						}
						else{
							// Outside mode 3 only a finished task gets a status label; unfinished
							// ones keep it hidden.
							if(model.list_model_istj.equalsIgnoreCase("1")){
								list_holder.vh_arrow.setText("已完成");
								list_holder.vh_arrow.setVisibility(View.VISIBLE);
							}
						}
						
						// The task picture is preferred, then the poster's picture, then a default
						// cell icon; both URLs need at least two characters to count.
						if(model.list_model_pic.length()>1){
							ImageLoader.getInstance().displayImage(model.list_model_pic, list_holder.vh_pic,mApp.universal_options_slt,new ImageLoadingListener() {
								
								// The default icon is shown while loading starts and again if
								// loading fails, so a recycled row never shows an old picture in
								// the meantime.
								public void onLoadingStarted(String imageUri, View view) {
									ImageView tmp_image=(ImageView)view;
									tmp_image.setImageResource(R.drawable.yx_rw_cell);
								}
								
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									ImageView tmp_image=(ImageView)view;
									tmp_image.setImageResource(R.drawable.yx_rw_cell);
								}
								
								// A loaded bitmap is wrapped in CircleDrawable to draw it round; a
								// null bitmap falls back to the default icon.
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									ImageView tmp_image=(ImageView)view;
									if(loadedImage!=null){
										tmp_image.setImageDrawable(new CircleDrawable(loadedImage,0));
									}else{
										tmp_image.setImageResource(R.drawable.yx_rw_cell);
									}
								}
								
								public void onLoadingCancelled(String imageUri, View view) {
								}
							});							
						}
						else if(model.list_model_userpic.length()>1){
							// Same loading rules as the task picture, applied to the poster's
							// picture.
							ImageLoader.getInstance().displayImage(model.list_model_userpic, list_holder.vh_pic,mApp.universal_options_slt,new ImageLoadingListener() {
								
								public void onLoadingStarted(String imageUri, View view) {
									ImageView tmp_image=(ImageView)view;
									tmp_image.setImageResource(R.drawable.yx_rw_cell);
								}
								
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									ImageView tmp_image=(ImageView)view;
									tmp_image.setImageResource(R.drawable.yx_rw_cell);
								}
								
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									ImageView tmp_image=(ImageView)view;
									if(loadedImage!=null){
										tmp_image.setImageDrawable(new CircleDrawable(loadedImage,0));
									}else{
										tmp_image.setImageResource(R.drawable.yx_rw_cell);
									}
								}
								
								public void onLoadingCancelled(String imageUri, View view) {
								}
							});			
						}else{
							// Neither URL is usable, so the default task icon is set directly.
							list_holder.vh_pic.setImageResource(R.drawable.yx_rw_cell);
						}
						// The pin icon ends up visible only when the task's user is non-empty and
						// equals the current user, ignoring case.
						if(model.list_model_user.length()>0 && model.list_model_user.equalsIgnoreCase(mApp.c_pub_cur_user)){
							list_holder.vh_tbico.setVisibility(View.VISIBLE);
						}else{
							list_holder.vh_tbico.setVisibility(View.GONE);
						}
						// Pinning needs VIP level "1" or "2"; those users get a notice about the
						// two-hour limit and a pin request as action 2, everyone else gets the
						// become-VIP dialog.
						list_holder.vh_tbico.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								if(mApp.c_pub_cur_uservip.equalsIgnoreCase("1") 
										|| mApp.c_pub_cur_uservip.equalsIgnoreCase("2"))
								{
									mApp.showpubToast("置顶操作后两个小时内不能再进行置顶操作！");
									load_Thread(2,model.list_model_id,model.list_model_user);
								}
								else{
									jumpuservipdialog();
								}
							}
						});
					}	
					
					break;
					
				// Submitted work for a task: round avatar, name with sex icon, date, text, audit
				// state, and up to three pictures that open a full-screen viewer.
				case 6:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.renwugjlistview, null);  
							list_holder.vh_picbig= (ImageView)convertView.findViewById(R.id.img_renwugjlistview_userlogo);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_renwugjlistview_user);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_renwugjlistview_sex);
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_renwugjlistview_sex);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_renwugjlistview_date);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_renwugjlistview_title);
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_renwugjlistview_pic);
							list_holder.vh_pic2 = (ImageView)convertView.findViewById(R.id.img_renwugjlistview_pic2);
							list_holder.vh_pic3 = (ImageView)convertView.findViewById(R.id.img_renwugjlistview_pic3);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_renwugjlistview_audit);  
							list_holder.vh_chk = (CheckedTextView)convertView.findViewById(R.id.chk_renwugjlistview);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.renwugjlistview, null);  
							list_holder.vh_picbig= (ImageView)convertView.findViewById(R.id.img_renwugjlistview_userlogo);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_renwugjlistview_user);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_renwugjlistview_sex);
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_renwugjlistview_sex);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_renwugjlistview_date);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_renwugjlistview_title);
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_renwugjlistview_pic);
							list_holder.vh_pic2 = (ImageView)convertView.findViewById(R.id.img_renwugjlistview_pic2);
							list_holder.vh_pic3 = (ImageView)convertView.findViewById(R.id.img_renwugjlistview_pic3);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_renwugjlistview_audit);
							list_holder.vh_chk = (CheckedTextView)convertView.findViewById(R.id.chk_renwugjlistview);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}

						// The avatar uses the universal_options_slt_gr display options and a
						// person placeholder while loading or on failure; a loaded bitmap is drawn
						// round.
						ImageLoader.getInstance().displayImage(model.list_model_userpic, list_holder.vh_picbig,mApp.universal_options_slt_gr,new ImageLoadingListener() {
							
							public void onLoadingStarted(String imageUri, View view) {
								ImageView tmp_image=(ImageView)view;
								tmp_image.setImageResource(R.drawable.no_person_c);
							}
							
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								ImageView tmp_image=(ImageView)view;
								tmp_image.setImageResource(R.drawable.no_person_c);
							}
							
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								ImageView tmp_image=(ImageView)view;
								if(loadedImage!=null){
									tmp_image.setImageDrawable(new CircleDrawable(loadedImage,0));
								}else{
									tmp_image.setImageResource(R.drawable.no_person_c);
								}
							}
							
							public void onLoadingCancelled(String imageUri, View view) {
							}
						});
						// Tapping the avatar opens the submitter's page under "/bk/" on the user
						// domain, or the public mobile domain when that is empty.
						list_holder.vh_picbig.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								String tmp_weburl=mApp.c_cur_user_domain;
								if(tmp_weburl.length()==0){
									tmp_weburl=mApp.c_pub_webdomain_m;
								}
								String tmp_url=tmp_weburl+"/bk/"+model.list_model_user;
								callopenweb(tmp_url,0,0,tmp_url,"","");
							}
						});
						list_holder.vh_title.setText(model.list_model_username);
						// Exactly "男" (ignoring case) shows male text and icon; any other value is
						// shown as female.
						if(model.list_model_usersex.equalsIgnoreCase("男"))
						{
							list_holder.vh_btnbm.setText("男");
							list_holder.vh_tbico.setImageResource(R.drawable.icon_male);
						}
						else
						{
							list_holder.vh_btnbm.setText("女");
							list_holder.vh_tbico.setImageResource(R.drawable.icon_female);
						}
						list_holder.vh_date.setText(model.list_model_date);
						list_holder.vh_content.setText(model.list_model_title);
						// The check box is hidden by default and shown only for work not yet
						// reviewed (audit "0"); "3" shows the rejected label with the balance
						// note.
						list_holder.vh_chk.setVisibility(View.GONE);
						if(model.list_model_isfs.equalsIgnoreCase("0")){
							list_holder.vh_btnshow.setText("未审核");
							list_holder.vh_chk.setVisibility(View.VISIBLE);
						}
						else if(model.list_model_isfs.equalsIgnoreCase("1")){
							list_holder.vh_btnshow.setText("已审核");
						}
						else if(model.list_model_isfs.equalsIgnoreCase("2")){
							list_holder.vh_btnshow.setText("未通过");
						}
						else if(model.list_model_isfs.equalsIgnoreCase("3")){
							list_holder.vh_btnshow.setText("未通过<余额不足>");
						}
						// The first picture is reset to the square size on every bind, since a
						// recycled row may still carry the single-picture size.
						list_holder.vh_pic.setLayoutParams(mlayoutParam_3a);
						if(model.list_model_pic.length()!=0)
						{
							// A width of 0 is replaced by 480 pixels.
							if(mDisplaymetrics==0) mDisplaymetrics=480;
							ImageLoader.getInstance().displayImage(model.list_model_pic, list_holder.vh_pic,mApp.universal_options_slt);
							list_holder.vh_pic.setVisibility(View.VISIBLE);
							// The model's picture slots 0 to 2 are rewritten on each bind with the
							// current URLs, or "" for missing ones, so the viewer opened by a
							// click gets this row's pictures.
							model.c_cur_array_pic[0]=model.list_model_pic;
							// With no second picture the first one switches to the larger
							// single-picture size.
							if(model.list_model_pic2.length()==0){
								list_holder.vh_pic.setLayoutParams(mlayoutParam_160);
							}
						}
						else
						{
							list_holder.vh_pic.setVisibility(View.GONE);
							model.c_cur_array_pic[0]="";
						}
						// The second and third pictures use the square size with a left margin and
						// are hidden when their URL is empty.
						if(model.list_model_pic2.length()!=0)
						{
							list_holder.vh_pic2.setLayoutParams(mlayoutParam_3b);
							ImageLoader.getInstance().displayImage(model.list_model_pic2, list_holder.vh_pic2,mApp.universal_options_slt);
							list_holder.vh_pic2.setVisibility(View.VISIBLE);
							model.c_cur_array_pic[1]=model.list_model_pic2;
						}
						else
						{
							list_holder.vh_pic2.setVisibility(View.GONE);
							model.c_cur_array_pic[1]="";
						}
						if(model.list_model_pic3.length()!=0)
						{
							list_holder.vh_pic3.setLayoutParams(mlayoutParam_3b);
							ImageLoader.getInstance().displayImage(model.list_model_pic3, list_holder.vh_pic3,mApp.universal_options_slt);
							list_holder.vh_pic3.setVisibility(View.VISIBLE);
							model.c_cur_array_pic[2]=model.list_model_pic3;
						}
						else
						{
							list_holder.vh_pic3.setVisibility(View.GONE);
							model.c_cur_array_pic[2]="";
						}
						// Each picture opens PhotoViewPage with the full picture array; c_item is
						// the index of the tapped picture, 0 here, 1 for the second and 2 for the
						// third.
						list_holder.vh_pic.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								Intent mainIntent =new Intent();
								Bundle bundle=new Bundle();	
								mainIntent.setClass(mContext, PhotoViewPage.class);
								// The shared array is passed as a whole, so empty slots arrive in
								// the viewer as empty strings.
								bundle.putStringArray("c_array_pic",model.c_cur_array_pic);
								bundle.putString("c_pic","");
								bundle.putString("c_text",model.list_model_title);
								bundle.putString("c_tag","");
								bundle.putInt("c_item",0);
								bundle.putString("c_id", model.list_model_id);
								bundle.putString("c_uid", model.list_model_user);
								bundle.putString("c_plnum","0");
								bundle.putInt("c_ly", 4);
								bundle.putInt("c_fs",1);
								mainIntent.putExtras(bundle);
								mContext.startActivity(mainIntent);
							}
						});
						list_holder.vh_pic2.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								Intent mainIntent =new Intent();
								Bundle bundle=new Bundle();	
								mainIntent.setClass(mContext, PhotoViewPage.class);
								bundle.putStringArray("c_array_pic",model.c_cur_array_pic);
								bundle.putString("c_pic","");
								bundle.putString("c_text",model.list_model_title);
								bundle.putString("c_tag","");
								bundle.putInt("c_item",1);
								bundle.putString("c_id", model.list_model_id);
								bundle.putString("c_uid", model.list_model_user);
								bundle.putString("c_plnum","0");
								bundle.putInt("c_ly", 4);
								bundle.putInt("c_fs",1);
								mainIntent.putExtras(bundle);
								mContext.startActivity(mainIntent);
							}
						});
						list_holder.vh_pic3.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								Intent mainIntent =new Intent();
								Bundle bundle=new Bundle();	
								mainIntent.setClass(mContext, PhotoViewPage.class);
								bundle.putStringArray("c_array_pic",model.c_cur_array_pic);
								bundle.putString("c_pic","");
								bundle.putString("c_text",model.list_model_title);
								bundle.putString("c_tag","");
								bundle.putInt("c_item",2);
								bundle.putString("c_id", model.list_model_id);
								bundle.putString("c_uid", model.list_model_user);
								bundle.putString("c_plnum","0");
								bundle.putInt("c_ly", 4);
								bundle.putInt("c_fs",1);
								mainIntent.putExtras(bundle);
								mContext.startActivity(mainIntent);
							}
						});
					}
					break;
					
				// Cash records: type "1" shows a plus amount with one icon; every other type shows
				// a minus amount with another.
				case 7:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm); 
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm);   
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_btnbm.setVisibility(View.GONE);
						// The amount comes from list_model_monery and is drawn in red, larger,
						// with the application typeface.
						if(model.list_model_lb.equalsIgnoreCase("1"))
						{
							list_holder.vh_pic.setImageResource(R.drawable.yx_cz_cell);
							list_holder.vh_date.setText(" + ￥"+model.list_model_monery+" ");
						}
						else
						{
							list_holder.vh_pic.setImageResource(R.drawable.yx_jb_cell);
							list_holder.vh_date.setText(" - ￥"+model.list_model_monery+" ");
						}
						list_holder.vh_title.setText(model.list_model_title);
						list_holder.vh_content.setText("时间："+model.list_model_date);
						list_holder.vh_title.setTextSize(14);
						list_holder.vh_date.setTypeface(mApp.c_pub_cur_typeface);
						list_holder.vh_date.setTextColor(Color.RED);
						list_holder.vh_date.setTextSize(18);					
					}
					break;
					
				// Red-packet rows: a state label is added to the title, and the content shows date
				// and received count.
				case 8:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm); 
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm);   
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_btnbm.setVisibility(View.GONE);
						list_holder.vh_pic.setImageResource(R.drawable.yx_money);
						// "进行中" is the default; only "0" changes it to "未发放" and only "2" to
						// "已结束".
						String tmp_falg="进行中";
						if(model.list_model_isfs.equalsIgnoreCase("0")){
							tmp_falg="未发放";
						}else if(model.list_model_isfs.equalsIgnoreCase("2")){
							tmp_falg="已结束";
						}
						list_holder.vh_title.setText(model.list_model_title+" ("+tmp_falg+")");
						// The received count is shown between "已领" and "个", the total amount in
						// red on the right.
						list_holder.vh_content.setText("时间："+model.list_model_date+"　已领"+model.list_model_count+"个");
						list_holder.vh_date.setText("￥"+model.list_model_kyjf+" ");
						list_holder.vh_title.setTextSize(14);
						list_holder.vh_date.setTypeface(mApp.c_pub_cur_typeface);
						list_holder.vh_date.setTextColor(Color.RED);
						list_holder.vh_date.setTextSize(18);					
					}
				break;
				
				// Business-card rows: name with job, popularity, red-packet mark, grade badge, a
				// check box kept in the application's checkedMap, and clicks that open the
				// shareable card page.
				case 9:
					// This sort tests list_model_user, not the id, to decide whether a row gets
					// data.
					if(model.list_model_user.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainviewrw, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainviewrw_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainviewrw_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_username);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_xsje);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwfy);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_sdate);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_tjs);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.lay_listmainviewrw_grade);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_audit);
							list_holder.vh_arrow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwzt); 
							list_holder.vh_chk = (CheckedTextView)convertView.findViewById(R.id.chk_listmainviewrw);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainviewrw, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainviewrw_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainviewrw_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_username);
							list_holder.vh_layjf=(LinearLayout)convertView.findViewById(R.id.Lay_listmainviewrw_rwfy);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_xsje);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwfy);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_sdate);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_tjs);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.lay_listmainviewrw_grade);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_audit);
							list_holder.vh_arrow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwzt); 
							list_holder.vh_chk = (CheckedTextView)convertView.findViewById(R.id.chk_listmainviewrw);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						
						list_holder.vh_title.setText(model.list_model_title);
						// Name and job share one line, separated by a full-width space.
						list_holder.vh_content.setText(model.list_model_username+"　"+model.list_model_remark);
						list_holder.vh_layjf.setVisibility(View.GONE);
						list_holder.vh_date.setText("时间："+model.list_model_date);
						list_holder.vh_btnbm.setText("人气："+model.list_model_count+" ");
						// A flag of "1" shows the "有红包" mark; any other value hides it.
						if(model.list_model_isfs.equalsIgnoreCase("1")){
							list_holder.vh_arrow.setText("有红包");
							list_holder.vh_arrow.setVisibility(View.VISIBLE);
						}
						else{
							list_holder.vh_arrow.setVisibility(View.GONE);
						}
						// The grade badge shows for any grade except "0".
						if(!model.list_model_istj.equalsIgnoreCase("0")){
							list_holder.vh_laytext.setVisibility(View.VISIBLE);
						}else{
							list_holder.vh_laytext.setVisibility(View.GONE);
						}						
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_chk.setVisibility(View.GONE);
						// Check state comes from mApp.checkedMap by row position; the null test
						// comes first so a missing entry counts as unchecked instead of failing on
						// unboxing.
						if((mApp.checkedMap.get(position) != null) && mApp.checkedMap.get(position)) {
							list_holder.vh_chk.setChecked(true);							
						} else {
							list_holder.vh_chk.setChecked(false);
						}
						// The check box appears only for rows whose id has two or more characters.
						if(model.list_model_id.length()>1){
							list_holder.vh_chk.setVisibility(View.VISIBLE);
						}
						
						// The person's picture is drawn round when it loads and falls back to the
						// person placeholder while loading, on failure or when the URL is shorter
						// than two characters.
						if(model.list_model_userpic.length()>1){
							ImageLoader.getInstance().displayImage(model.list_model_userpic, list_holder.vh_pic,mApp.universal_options_slt,new ImageLoadingListener() {
								
								public void onLoadingStarted(String imageUri, View view) {
									ImageView tmp_image=(ImageView)view;
									tmp_image.setImageResource(R.drawable.no_person_c);
								}
								
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									ImageView tmp_image=(ImageView)view;
									tmp_image.setImageResource(R.drawable.no_person_c);
								}
								
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									ImageView tmp_image=(ImageView)view;
									if(loadedImage!=null){
										tmp_image.setImageDrawable(new CircleDrawable(loadedImage,0));
									}else{
										tmp_image.setImageResource(R.drawable.no_person_c);
									}
								}
								
								public void onLoadingCancelled(String imageUri, View view) {
								}
							});								
						}
						else{
							list_holder.vh_pic.setImageResource(R.drawable.no_person_c);
						}
						// Picture and title both open the card page under "/mp/" with sharing on,
						// passing a share title and greeting built from the person's name.
						list_holder.vh_pic.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								String tmp_domain=mApp.c_cur_user_domain;
								if(tmp_domain.length()==0){
									tmp_domain=mApp.c_pub_webdomain_m;
								}
								String tmp_wzurl=tmp_domain+"/mp/"+model.list_model_user;
								callopenweb(tmp_wzurl,0,1,tmp_wzurl,model.list_model_username+"的微名片-电子名片", "您好，我是"+model.list_model_username+"，这是我的微名片，请多多指教，谢谢！");
							}
						});
						list_holder.vh_title.setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								String tmp_domain=mApp.c_cur_user_domain;
								if(tmp_domain.length()==0){
									tmp_domain=mApp.c_pub_webdomain_m;
								}
								String tmp_wzurl=tmp_domain+"/mp/"+model.list_model_user;
								callopenweb(tmp_wzurl,0,1,tmp_wzurl,model.list_model_username+"的微名片-电子名片", "您好，我是"+model.list_model_username+"，这是我的微名片，请多多指教，谢谢！");
							}
						});
					}	
					
					break;
					
				// Project rows: large picture, publisher name in blue, invested amount and
				// follower count in red, and a badge when the audit flag is "0".
				case 10:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview2, null);  
							list_holder.vh_rlaymain=(RelativeLayout)convertView.findViewById(R.id.rlay_listmainview2);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_text);
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview2_pic);
							list_holder.vh_picbig = (ImageView)convertView.findViewById(R.id.img_listmainview2_picbig);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview2_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview2_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview2_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview2_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview2_bm); 
							list_holder.vh_flaytb=(FrameLayout)convertView.findViewById(R.id.fLay_listmainview2_tstb);
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_listmainview2_tstb);
							list_holder.vh_layjf=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_feng);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_kyjf);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_yyjf);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview2, null);  
							list_holder.vh_rlaymain=(RelativeLayout)convertView.findViewById(R.id.rlay_listmainview2);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_text);
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview2_pic);
							list_holder.vh_picbig = (ImageView)convertView.findViewById(R.id.img_listmainview2_picbig);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview2_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview2_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview2_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview2_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview2_bm); 
							list_holder.vh_flaytb=(FrameLayout)convertView.findViewById(R.id.fLay_listmainview2_tstb);
							list_holder.vh_tbico = (ImageView)convertView.findViewById(R.id.img_listmainview2_tstb);
							list_holder.vh_layjf=(LinearLayout)convertView.findViewById(R.id.Lay_listmainview2_feng);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_kyjf);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainview2_yyjf);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						
						// Reset for recycled rows: buttons and badge hidden, large picture and
						// amount bar shown.
						list_holder.vh_btnbm.setVisibility(View.GONE);
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_picbig.setVisibility(View.VISIBLE);
						list_holder.vh_pic.setVisibility(View.GONE);
						list_holder.vh_flaytb.setVisibility(View.GONE);
						list_holder.vh_layjf.setVisibility(View.VISIBLE);
						list_holder.vh_title.setText(model.list_model_title);
						list_holder.vh_date.setText(model.list_model_date);
						// The publisher name is cut to five characters plus "..." like the sharer
						// name in sort 1.
						String tmp_name=model.list_model_username;
						if(tmp_name.length()>5){
							tmp_name=tmp_name.substring(0,5)+"...";
						}
						tmp_info="发布者："+tmp_name;
						// "发布者：" is four characters, so the blue span covers positions 4 to 4 plus
						// the shortened name's length.
						tmp_builder=new SpannableStringBuilder(tmp_info);
						tmp_builder.setSpan(tmp_blueSpan, 4, 4+tmp_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						list_holder.vh_content.setText(tmp_builder);
						// "投资：" and "关注：" are three characters each, so both red spans start at 3;
						// an amount of "800" is coloured from 3 to 6.
						tmp_builder=new SpannableStringBuilder("投资："+model.list_model_monery+"　");
						tmp_builder.setSpan(tmp_redSpan, 3, 3+model.list_model_monery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						list_holder.vh_kyjf.setText(tmp_builder);
						tmp_builder=new SpannableStringBuilder("关注："+model.list_model_count+"　");
						tmp_builder.setSpan(tmp_redSpan, 3, 3+model.list_model_count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						list_holder.vh_yyjf.setText(tmp_builder);
						// An audit flag of "0" shows the tf_no badge; other values leave the badge
						// hidden.
						if(model.list_model_isfs.equalsIgnoreCase("0"))
						{
							list_holder.vh_flaytb.setVisibility(View.VISIBLE);
							list_holder.vh_tbico.setImageResource(R.drawable.tf_no);
						}
						// A URL of two or more characters is loaded into the large picture;
						// otherwise the project default icon is used.
						if(model.list_model_pic.length()>1){
							ImageLoader.getInstance().displayImage(model.list_model_pic, list_holder.vh_picbig,mApp.universal_options_slt);
						}
						else{
							list_holder.vh_picbig.setImageResource(R.drawable.yx_xmzs_cell);
						}
					}
					break;
					
				// Short link rows: the icon follows the type exactly as in sort 4, with the title
				// and a ">" mark.
				case 11:
					if(model.list_model_id.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm); 
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainview, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainview_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainview_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainview_content);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainview_date);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainview_bm);   
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_btnbm.setVisibility(View.GONE);
						if(model.list_model_lb.equalsIgnoreCase("1"))
						{
							list_holder.vh_pic.setImageResource(R.drawable.yx_fb_cell);
						}
						else if(model.list_model_lb.equalsIgnoreCase("2"))
						{
							list_holder.vh_pic.setImageResource(R.drawable.yx_hd_cell);
						}
						else
						{
							list_holder.vh_pic.setImageResource(R.drawable.yx_jf_cell);
						}
						list_holder.vh_title.setText(model.list_model_title);
						list_holder.vh_date.setText(">");
					}
					break;
				
				// Member rows: the sex field is the title, a long id is masked, and rows flagged
				// "2" show a "查看" marker instead of a check box.
				case 14:
					if(model.list_model_user.length()==0)
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainviewrw, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainviewrw_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainviewrw_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_username);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_xsje);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwfy);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_sdate);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_tjs);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.lay_listmainviewrw_grade);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_audit);
							list_holder.vh_arrow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwzt); 
							list_holder.vh_chk = (CheckedTextView)convertView.findViewById(R.id.chk_listmainviewrw);
							list_holder.vh_laybottom=(LinearLayout)convertView.findViewById(R.id.Lay_listmainviewrw_bottom);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
					}
					else
					{
						if (convertView == null) {  
							list_holder = new ViewHolder();                 
							convertView = mInflater.inflate(R.layout.listmainviewrw, null);  
							list_holder.vh_pic = (ImageView)convertView.findViewById(R.id.img_listmainviewrw_pic);
							list_holder.vh_title = (TextView)convertView.findViewById(R.id.txt_listmainviewrw_title);
							list_holder.vh_content= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_username);
							list_holder.vh_layjf=(LinearLayout)convertView.findViewById(R.id.Lay_listmainviewrw_rwfy);
							list_holder.vh_kyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_xsje);
							list_holder.vh_yyjf= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwfy);
							list_holder.vh_date= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_sdate);
							list_holder.vh_btnbm= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_tjs);
							list_holder.vh_laytext=(LinearLayout)convertView.findViewById(R.id.lay_listmainviewrw_grade);
							list_holder.vh_btnshow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_audit);
							list_holder.vh_arrow= (TextView)convertView.findViewById(R.id.txt_listmainviewrw_rwzt); 
							list_holder.vh_chk = (CheckedTextView)convertView.findViewById(R.id.chk_listmainviewrw);
							list_holder.vh_laybottom=(LinearLayout)convertView.findViewById(R.id.Lay_listmainviewrw_bottom);
							convertView.setTag(list_holder);      
						}else {  
							list_holder = (ViewHolder)convertView.getTag();  
						}
						
						// Bottom bar, amount bar, status, reason and check box all start hidden on
						// each bind.
						list_holder.vh_laybottom.setVisibility(View.GONE);
						list_holder.vh_layjf.setVisibility(View.GONE);
						list_holder.vh_arrow.setVisibility(View.GONE);
						list_holder.vh_btnshow.setVisibility(View.GONE);
						list_holder.vh_chk.setVisibility(View.GONE);
						// Same checkedMap lookup as sort 9: a missing entry leaves the box
						// unchecked.
						if((mApp.checkedMap.get(position) != null) && mApp.checkedMap.get(position)) {
							list_holder.vh_chk.setChecked(true);
						} else {
							list_holder.vh_chk.setChecked(false);
						}
						// Flag "2" shows only the sex field as title with the "查看" marker on its
						// own background; the id is not shown.
						if(model.list_model_isfs.equalsIgnoreCase("2"))
						{
							list_holder.vh_arrow.setText("查看");
							list_holder.vh_arrow.setBackgroundResource(R.drawable.plugin_camera_filenum);
							list_holder.vh_arrow.setVisibility(View.VISIBLE);
							list_holder.vh_title.setText(model.list_model_usersex);
						}
						else{
							if(model.list_model_id.length()>1){
								list_holder.vh_chk.setVisibility(View.VISIBLE);
							}
							// Ids longer than seven characters keep the first seven followed by
							// "****"; "ABCDEFGHIJ" is shown as "ABCDEFG****", shorter ids are
							// shown whole.
							if(model.list_model_id.length()>7){
								list_holder.vh_title.setText(model.list_model_usersex+"　"+model.list_model_id.substring(0, 7)+"****");
							}else{
								list_holder.vh_title.setText(model.list_model_usersex+"　"+model.list_model_id);
							}
						}						
						list_holder.vh_content.setText(model.list_model_username);
						if(model.list_model_userpic.length()>1){
							ImageLoader.getInstance().displayImage(model.list_model_userpic, list_holder.vh_pic,mApp.universal_options_slt,new ImageLoadingListener() {
								
								public void onLoadingStarted(String imageUri, View view) {
									ImageView tmp_image=(ImageView)view;
									tmp_image.setImageResource(R.drawable.no_person_c);
								}
								
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									ImageView tmp_image=(ImageView)view;
									tmp_image.setImageResource(R.drawable.no_person_c);
								}
								
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									ImageView tmp_image=(ImageView)view;
									if(loadedImage!=null){
										tmp_image.setImageDrawable(new CircleDrawable(loadedImage,0));
									}else{
										tmp_image.setImageResource(R.drawable.no_person_c);
									}
								}
								
								public void onLoadingCancelled(String imageUri, View view) {
								}
							});								
						}
						else{
							list_holder.vh_pic.setImageResource(R.drawable.no_person_c);
						}
					}	
					
					break;
					
			// Other sort values leave convertView untouched and return it as passed in.
			default: break;
			}
			// The row from whichever branch ran, fresh or recycled.
			return convertView;  
		}
		
		/**
		 * Cache of a row's child views, stored as the row's tag. Each layout fills a different
		 * subset of these fields, so which ones hold views depends on the layout the row was
		 * inflated from.
		 */
		public final class ViewHolder {  
			public RelativeLayout vh_rlaymain;
			public LinearLayout vh_laytext;
			public LinearLayout vh_layjf;
			public LinearLayout vh_laybottom;
			public ImageView vh_pic;
			public ImageView vh_picbig;
			public TextView vh_title;
			public TextView vh_content;
			public TextView vh_date;
			public TextView vh_kyjf;
			public TextView vh_yyjf;
			public TextView vh_arrow;
			public TextView vh_btnshow;
			public TextView vh_btnbm;
			public ImageView vh_pic2;
			public ImageView vh_pic3;
			public FrameLayout vh_flaytb;
			public ImageView vh_tbico;
			public CheckedTextView vh_chk;
		} 
		
        /**
         * Opens webmain with the page URL and share data when the network is available; otherwise
         * only a toast is shown. tmp_z and tmp_s are passed as c_zoom and c_share, 0 or 1 in every
         * call shown here.
         */
        private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text){
    		if(mApp.isNetworkAvailable()){
    			Intent intent=new Intent();
    			intent.setClass(mContext, webmain.class);
    			Bundle bundle=new Bundle();	
    			bundle.putInt("c_zoom",tmp_z);
    			bundle.putInt("c_share",tmp_s);
    			bundle.putString("c_cur_url",c_url);
    			bundle.putString("c_share_url",tmp_s_url);
    			bundle.putString("c_share_name",tmp_s_name);
    			bundle.putString("c_share_text", tmp_s_text);
    			intent.putExtras(bundle);
    			mContext.startActivity(intent);
    		}
        	else{
        		mApp.showpubToast("网络错误，请检查网络是否正常！");
        	}
        }
    
		/**
		 * Offers VIP membership when a non-VIP user tries to pin a task; confirming opens
		 * UserAdDZ, cancelling just closes the dialog.
		 */
		private void jumpuservipdialog(){
			Dialog dialog = new AlertDialog.Builder(mContext)
			.setTitle(R.string.hello)
			.setMessage("您不是VIP会员，不能置顶，是否成为VIP会员？")
			.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
                    Intent intent=new Intent();
                    intent.setClass(mContext, UserAdDZ.class);
                    Bundle bundle=new Bundle();	
                    // c_go_lb 8 and grade "1" are passed along with the membership price held by
                    // the application.
                    bundle.putInt("c_go_lb",8);
                    bundle.putString("c_go_grade","1");
                    bundle.putString("c_go_price",mApp.c_cur_hyfy_grhy);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
			})
			.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
	            }
			})
			.create();
			dialog.show();
		}

        /**
         * Sends the pin request for a task (form type "14", mode "3") and reports the result with
         * a toast. It is called only from load_Thread's worker thread, which blocks on the post.
         */
        private void savetoprwdata(String tmp_id,String tmp_user) {
    		String tmp_lb="14";
        	// The check value is the MD5 helper's digest of a fixed prefix, the form type and
        	// GetNowDate(1); the same date string is also sent as c_acdate.
        	String c_ac =MD5.lowMD5("SAVE_SALT_PLACEHOLDER_"+tmp_lb+mApp.GetNowDate(1));
    		
    		String url =mApp.c_save_pubdata_m_url;  
    		Map<String, String> map = new HashMap<String, String>();
    		map.put("c_lb", tmp_lb);
    		map.put("c_mode", "3");
    		map.put("c_id", tmp_id);
    		map.put("c_userno", tmp_user);
    		map.put("c_title", "1");
    		map.put("c_mob", "1");
    		map.put("c_monery", "1");
    		map.put("c_num", "1");
    		map.put("C_price", "1");
    		map.put("c_ac", c_ac);
    		map.put("c_acdate", mApp.GetNowDate(1));
				
			try
			{
				// Requests go to the hdshow domain, or to the public mobile domain when that is
				// empty.
				String tmp_domain=mApp.c_cur_hdshow_domain;
				if(tmp_domain.length()==0){
					tmp_domain=mApp.c_pub_webdomain_m;
				}
				// pubfunc.sendPostRequest returns the server's reply as text; "http_error_400" is
				// treated as a connection failure and "1" as success.
				String returnid=pubfunc.sendPostRequest(tmp_domain+url,map,"utf-8",6);
				// Any reply other than "http_error_400" or "1" counts as a server-side failure; an
				// exception from the request gives a generic failure toast.
				if(returnid.equalsIgnoreCase("http_error_400"))
				{
					mApp.showpubToast("置顶失败！网络不给力，无法联接服务器！");
				}else if(returnid.equalsIgnoreCase("1"))
				{
					mApp.showpubToast("置顶成功！您的任务信息就会显示在最前面！");
				}						
				else
				{
					mApp.showpubToast("置顶失败！服务器操作失败！");
				}
			}
			catch(Exception e)
			{
				mApp.showpubToast("置顶失败！操作异常。");
			}
		
        }

        /**
         * Sends the request that turns an article into paid promotion for 2000 points (form type
         * "28") and, on success, lowers the cached points balance by the same amount. It is called
         * only from load_Thread's worker thread.
         */
        private void savetoycwzdata(String tmp_id,String tmp_user) {
        	String tmp_lb="28";
            String tmp_jf="2000";
        	String c_ac =MD5.lowMD5("SAVE_SALT_PLACEHOLDER_"+tmp_lb+mApp.GetNowDate(1));
    		// The second check value is the MD5 helper's digest of a fixed prefix followed by the
    		// form type, user, article id and points, tying the signature to exactly these fields.
    		String c_ac2 =MD5.lowMD5("SIGN_SALT_PLACEHOLDER_"+tmp_lb+tmp_user+tmp_id+tmp_jf);                
    		String url =mApp.c_save_pubdata_m_url;  
    		Map<String, String> map = new HashMap<String, String>();
    		map.put("c_lb", tmp_lb);
    		map.put("c_id", tmp_id);
    		map.put("c_uid", tmp_user);
    		map.put("c_kyjf", tmp_jf);
    		map.put("c_ac", c_ac);
    		map.put("c_acdate", mApp.GetNowDate(1));        		
    		map.put("c_ac2", c_ac2);
				
			try
			{
				String tmp_domain=mApp.c_cur_hdshow_domain;
				if(tmp_domain.length()==0){
					tmp_domain=mApp.c_pub_webdomain_m;
				}
				String returnid=pubfunc.sendPostRequest(tmp_domain+url,map,"utf-8",6);
				if(returnid.equalsIgnoreCase("http_error_400"))
				{				
					mApp.showpubToast("设置失败！网络不给力，无法联接服务器！");
				}else if(returnid.equalsIgnoreCase("1"))
				{
					// On success the local balance drops by 2000 and is stored back as float text:
					// "2500" becomes "500.0".
					mApp.c_pub_userjf_count=String.valueOf(Float.valueOf(mApp.c_pub_userjf_count) - Float.valueOf(tmp_jf));
					mApp.showpubToast("设置成功！请刷新页面查看(不要重复设置)！");	        		
				}	
				else
				{
					mApp.showpubToast("设置失败！该文章已设置或服务器异常！"+returnid);	        		
				}
			}
			catch(Exception e)
			{
				mApp.showpubToast("设置失败！操作异常。");        		
			}
		
        }
        
        /**
         * Runs a save action off the UI thread: 2 sends a pin request, 3 the paid-promotion
         * request; other values send nothing but still show and hide the overlay.
         */
        private void load_Thread(final int tmp_lb,final String tmp_id,final String tmp_user)
    	{
    		// The overlay is shown at once on the calling thread, before the worker starts.
    		closeloadshowpar(true);
 		   	Thread t=new Thread(new Runnable(){
 		         @Override
 		         public void run(){
 		        	 // Gives the worker thread its own Looper, which Android requires before a
 		        	 // Handler or Toast can be created on that thread.
 		        	 Looper.prepare();
 		        	 switch (tmp_lb){
		        	 case 2:
		        		 savetoprwdata(tmp_id,tmp_user);
		        		 break;
		        	 case 3:
		        		 savetoycwzdata(tmp_id,tmp_user);
		        		 break;
		        	 }
 		        	 // Message 1 tells load_handler the action has finished, whatever its outcome.
 		        	 Message msg = new Message();
 		        	 msg.what = 1;
 		        	 load_handler.sendMessage(msg);
 		        	 // Ends the Looper prepared at the start of run before the thread finishes.
 		        	 Looper.myLooper().quit();
 		         }
 		     });
 		   	t.start(); 	
    	}	
        /**
         * Created with the no-argument constructor while the adapter is being built, so it handles
         * messages on the constructing thread; message 1 starts hiding the overlay.
         */
        private Handler load_handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what){
				case 1:
					closeloadshowpar(false);
				break;
				}
			}
		};
		
        /**
         * true shows the loading overlay immediately; false hides it after a one-second delay.
         */
        private void closeloadshowpar(boolean b_flag){
        	if(b_flag){
        		loadshowFramelayout.setVisibility(View.VISIBLE);
        	}
        	else{
        		// The delayed hide runs through a new Handler bound to the calling thread's
        		// Looper, here the thread that handles load_handler's messages.
        		new Handler().postDelayed(new Runnable() {
                    public void run() {
                    	loadshowFramelayout.setVisibility(View.GONE);
                    }
                }, 1000);
        	}		
        }
		
	}

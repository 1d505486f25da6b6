/*
 * Full-screen photo viewer that takes a picture list and its context from the launching intent and
 * shows the pictures in a ViewPager, with up to 20 dot indicators and buttons to share, comment
 * on, follow and save. onCreate must call onInit before getPageList, because getPageList uses the
 * caption view and the indicator views that onInit looks up. The current picture and caption
 * (c_cur_pic, c_cur_text) are shared state: onPageSelected rewrites them, and the share, save and
 * comment actions read them. Network and disk work goes through load_Thread, which runs it on a
 * worker thread and posts a Message to load_handler on the main thread; the handler updates the
 * comment panel and hides the loading overlay. When a comment has been posted, closing the viewer
 * returns RESULT_OK to the caller.
 */
package com.ixvevio.wrw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MD5;
import com.ixvevio.wrw.tools.MMAlert;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoViewPage extends FragmentActivity   {
	/** Called when the activity is first created. */
	
	//数据区
	private String tmp_savepath="";
	private Bitmap mPageBitmap;
	/**
	 * Path or URL of the picture on the visible page. It starts from the "c_pic" extra and is
	 * replaced on every page change; share, save and the Umeng share read it.
	 */
	private String c_cur_pic="";
	/**
	 * Caption shown under the pager. The same text is used as the title of every page and as the
	 * share title and text.
	 */
	private String c_cur_text="";
	/**
	 * c_cur_tag, c_cur_linkid and c_cur_link_uid are only forwarded to the server, as c_tag, c_id
	 * and c_touid, by savepubdatatoweb.
	 */
	private String c_cur_tag="";
	private String c_cur_linkid="";
	private String c_cur_link_uid="";
	/**
	 * Value of the "c_ly" extra. 0 or 4 hides the comment button, 4 also hides share, and only 3
	 * shows the follow button.
	 */
	private int c_cur_sort=0;
	/**
	 * Value of the "c_fs" extra. 1 loads page images through ImageManager2; any other value uses
	 * Universal Image Loader with the application's universal_options_slt options.
	 */
	private int tmp_pic_fs=1;
	/**
	 * Becomes 1 after a comment posts successfully. The back button and a tap on a page image then
	 * call setResult(RESULT_OK) before finishing.
	 */
	private int tmp_pl_flag=0;
	/**
	 * Sent as c_plnum together with each comment.
	 */
	private String c_cur_plnum="";
	/**
	 * Picture list from the "c_array_pic" extra. When it is null the viewer shows only c_cur_pic.
	 */
	private String[] c_cur_array_pic=null;
	/**
	 * Starting page index. It indexes the filtered page list, not the raw array.
	 */
	private int c_cur_item = 0;
	private String cur_tmp_returnxml="";
	private String c_cur_pagenum = "20";
	
	//声明变量区
	private IWXAPI weixin_api;
	private ViewPager mViewPager;
	private PhotoPageAdapter mAdapter;
    // 分页图片
	private ImageView mPage0;
	private ImageView mPage1;
	private ImageView mPage2;
	private ImageView mPage3;
	private ImageView mPage4;
	private ImageView mPage5;
	private ImageView mPage6;
	private ImageView mPage7;
	private ImageView mPage8;
	private ImageView mPage9;
	private ImageView mPage10;
	private ImageView mPage11;
	private ImageView mPage12;
	private ImageView mPage13;
	private ImageView mPage14;
	private ImageView mPage15;
	private ImageView mPage16;
	private ImageView mPage17;
	private ImageView mPage18;
	private ImageView mPage19;
	/**
	 * Action bar holding the comment, follow and save buttons. It is swapped with
	 * lay_photoviewpage_send, the comment entry row, so that one of the two is visible at a time.
	 */
	private LinearLayout lay_photoviewpage_pl;
	private LinearLayout lay_photoviewpage_btnpl;
	private LinearLayout lay_photoviewpage_btngz;
	private LinearLayout lay_photoviewpage_btnsave;
	private LinearLayout lay_photoviewpage_send;
	private EditText txt_photoviewpage_msg;
	TextView txt_photoviewpage_text;
	// 输入法控制
	InputMethodManager tmp_cur_imm;
	//分页图片与标题
	List<String> m_pagelist_pic=new ArrayList<String>();
	List<String> m_pagelist_title=new ArrayList<String>();
	/**
	 * Loading overlay, inflated in onInit and shown or hidden only through closeloadshowpar.
	 */
	private View loadshowFramelayout = null;

    @SuppressLint("InflateParams")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// requestWindowFeature has to run before setContentView; otherwise the framework throws.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoviewpage);
        // Registers this activity with the application object's activity list.
        pubapplication.getInstance().addActivity(this);
        // 支持2.3以上版本严苛模式
        if (Build.VERSION.SDK_INT>10) {
        	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
            .detectDiskReads()
            .detectDiskWrites()
            .detectNetwork()   // or .detectAll() for all detectable problems
            .penaltyLog()
            .build());
	        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	            .detectLeakedSqlLiteObjects()
	            .penaltyLog()
	            .penaltyDeath()
	            .build());
		}
    	// The extras are a precondition: "c_pic" must be present, because its length() is read
    	// just below.
    	Bundle bundle = this.getIntent().getExtras();//得到传过来的bundle 
    	c_cur_array_pic = bundle.getStringArray("c_array_pic");
    	c_cur_pic = bundle.getString("c_pic");
    	c_cur_text = bundle.getString("c_text");
    	c_cur_tag = bundle.getString("c_tag");
    	c_cur_item = bundle.getInt("c_item");//跳转页面
    	c_cur_linkid = bundle.getString("c_id");
    	c_cur_link_uid = bundle.getString("c_uid");
    	c_cur_plnum = bundle.getString("c_plnum");
    	c_cur_sort = bundle.getInt("c_ly");
    	tmp_pic_fs=bundle.getInt("c_fs");
    	// When no current picture was passed but an array was, the array's first entry becomes the
    	// current picture, so share and save have a target before any page change.
    	if (c_cur_pic.length()==0 && c_cur_array_pic!=null) {//未指定图片时默认取第一张
    		c_cur_pic=c_cur_array_pic[0];
		}
    	// onInit has to come first, because getPageList below uses txt_photoviewpage_text and
    	// mPage0 to mPage19, which onInit looks up.
    	onInit();
    	
    	// The overlay is shown at once, and the false call posts its hiding for 1000 ms later. It
    	// therefore stays up for about a second after the adapter is attached.
    	closeloadshowpar(true,1000);
    	mViewPager = (ViewPager)findViewById(R.id.view_photoviewpage_page);  
        mViewPager.setOnPageChangeListener(new PhotoPageChangeListener()); 
        mAdapter = new PhotoPageAdapter(this,getPageList()); 
    	closeloadshowpar(false,1000);
    	// The adapter is set before setCurrentItem, so the start index refers to pages that
    	// already exist.
    	mViewPager.setAdapter(mAdapter); 
    	mViewPager.setCurrentItem(c_cur_item);
    	
    }
    
    private void onInit() {
    	//微信分享初始化
    	weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
    	// The overlay is added over the whole RelativeLayout at full size and starts hidden, so
    	// closeloadshowpar can cover the screen later.
    	loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
    	RelativeLayout photoviewpage_RLayout=(RelativeLayout)findViewById(R.id.lay_photoviewpage);
    	photoviewpage_RLayout.addView(loadshowFramelayout,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    	loadshowFramelayout.setVisibility(View.GONE);
    		//评论
    		 lay_photoviewpage_pl = (LinearLayout) findViewById(R.id.lay_photoviewpage_pl);
    		 lay_photoviewpage_btnpl = (LinearLayout) findViewById(R.id.lay_photoviewpage_btnpl);
    		 lay_photoviewpage_btngz = (LinearLayout) findViewById(R.id.lay_photoviewpage_btngz);
    		 lay_photoviewpage_btnsave = (LinearLayout) findViewById(R.id.lay_photoviewpage_btnsave);
    		 lay_photoviewpage_send = (LinearLayout) findViewById(R.id.lay_photoviewpage_send);
    		// The comment entry row starts hidden; the comment button reveals it.
    		lay_photoviewpage_send.setVisibility(View.GONE);
    		txt_photoviewpage_msg=(EditText)findViewById(R.id.txt_photoviewpage_msg);
    		txt_photoviewpage_text=(TextView)findViewById(R.id.txt_photoviewpage_text);
    		//初始化页图片
    		mPage0 = (ImageView) findViewById(R.id.img_photoviewpage_page0);  
    		mPage1 = (ImageView) findViewById(R.id.img_photoviewpage_page1);  
    		mPage2 = (ImageView) findViewById(R.id.img_photoviewpage_page2);  
    		mPage3 = (ImageView) findViewById(R.id.img_photoviewpage_page3);  
    		mPage4 = (ImageView) findViewById(R.id.img_photoviewpage_page4);  
    		mPage5 = (ImageView) findViewById(R.id.img_photoviewpage_page5);  
    		mPage6 = (ImageView) findViewById(R.id.img_photoviewpage_page6);  
    		mPage7 = (ImageView) findViewById(R.id.img_photoviewpage_page7);  
    		mPage8 = (ImageView) findViewById(R.id.img_photoviewpage_page8);  
    		mPage9 = (ImageView) findViewById(R.id.img_photoviewpage_page9);  
    		mPage10 = (ImageView) findViewById(R.id.img_photoviewpage_page10);  
    		mPage11 = (ImageView) findViewById(R.id.img_photoviewpage_page11);  
    		mPage12 = (ImageView) findViewById(R.id.img_photoviewpage_page12);  
    		mPage13 = (ImageView) findViewById(R.id.img_photoviewpage_page13);  
    		mPage14 = (ImageView) findViewById(R.id.img_photoviewpage_page14);  
    		mPage15 = (ImageView) findViewById(R.id.img_photoviewpage_page15);  
    		mPage16 = (ImageView) findViewById(R.id.img_photoviewpage_page16);  
    		mPage17 = (ImageView) findViewById(R.id.img_photoviewpage_page17);  
    		mPage18 = (ImageView) findViewById(R.id.img_photoviewpage_page18);  
    		mPage19 = (ImageView) findViewById(R.id.img_photoviewpage_page19);  
	        // 输入法控制初始化
			tmp_cur_imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        //返回
			ImageView btn_photoviewpage_return = (ImageView) findViewById(R.id.btn_photoviewpage_return);  
	        btn_photoviewpage_return.setOnClickListener(new OnClickListener() {
	          public void onClick(View v) { 
	        	  // RESULT_OK tells the caller that a comment was posted during this visit;
	        	  // otherwise the result is left as it was.
	        	  if (tmp_pl_flag==1) {
						setResult(RESULT_OK);
					}
	        	  PhotoViewPage.this.finish();
	          }
        });
        //分享
        ImageView btn_photoviewpage_share = (ImageView) findViewById(R.id.btn_photoviewpage_share);  
        // Sort value 4 hides the share button. INVISIBLE keeps its space in the layout.
        if (c_cur_sort==4) {
			btn_photoviewpage_share.setVisibility(View.INVISIBLE);//隐藏分享
		}
        btn_photoviewpage_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Items 0 and 1 both go to WeChat, with whichButton passed through so the helper
            	// can tell them apart; item 2 opens the Umeng share panel.
            	MMAlert.showAlert(PhotoViewPage.this, getString(R.string.send_share), 
            			getResources().getStringArray(R.array.send_share_item2),
                        null,new MMAlert.OnAlertSelectId() {
                            public void onClick(int whichButton) {
                            	switch (whichButton) {
								case 0:
								case 1:
									String url=c_cur_pic;
									// A URL that contains the app's sdcard path is a local file,
									// so it is sent from disk instead of being downloaded again.
									if (url.indexOf(((pubapplication)getApplication()).pub_cur_sdcard)>=0) {//是否已经保存到本地,避免二次下载此图片
										((pubapplication)getApplication()).weixin_pubtobdimgsend(weixin_api,url,whichButton);
									}else {
										((pubapplication)getApplication()).weixin_pubtoimgsend(weixin_api,url,whichButton);
									}
								break;
								case 2:
									readumengshare();
									break;
								default:
									break;
								}
                            }
                        });
            }
        });
        //评论
        lay_photoviewpage_btnpl.setOnClickListener(new OnClickListener() {
    	      public void onClick(View v) { 
    	    	  // An empty current-user string means nobody is logged in, so the login screen
    	    	  // opens instead. Comment, follow and send all check this; save does not.
    	    	  if (((pubapplication)getApplication()).c_pub_cur_user.length()==0) {
    	    		  Intent mainIntent = new Intent();
      	    		 mainIntent.setClass(PhotoViewPage.this, UserLogin.class);
      	    		 startActivity(mainIntent);
				}else {
					// Swaps the action bar for the comment entry row.
					lay_photoviewpage_pl.setVisibility(View.GONE);
  	  				lay_photoviewpage_send.setVisibility(View.VISIBLE);
				}
    	      }
        });
        //加关注
        lay_photoviewpage_btngz.setOnClickListener(new OnClickListener() {
  	      public void onClick(View v) { 
  	    	  if (((pubapplication)getApplication()).c_pub_cur_user.length()==0) {
  	    		  Intent mainIntent = new Intent();
  	    		 mainIntent.setClass(PhotoViewPage.this, UserLogin.class);
  	    		 startActivity(mainIntent);
			}else {
      	    	  	// Type 2 is follow. tmp_show 1 skips the overlay, but load_handler still hides
      	    	  	// it when the worker finishes.
      	    	  	load_Thread(2, 1);
			}
  	      }
        });
      //保存
        lay_photoviewpage_btnsave.setOnClickListener(new OnClickListener() {
    	      public void onClick(View v) { 
        	    	  // Type 3 saves the current picture without showing the overlay.
        	    	  load_Thread(3, 1);
    	      }
          });
      //评论发表
      Button btn_photoviewpage_send = (Button) findViewById(R.id.btn_photoviewpage_send);  
      btn_photoviewpage_send.setOnClickListener(new OnClickListener() {
    	      public void onClick(View v) { 
    	    	  if (((pubapplication)getApplication()).c_pub_cur_user.length()==0) {
    	    		  Intent mainIntent = new Intent();
      	    		 mainIntent.setClass(PhotoViewPage.this, UserLogin.class);
      	    		 startActivity(mainIntent);
				}else {
					// Empty text only shows a toast and sends no request.
					if (txt_photoviewpage_msg.getText().length()>0) {
						// toggleSoftInput with HIDE_NOT_ALWAYS closes the keyboard the user opened
						// while typing.
						tmp_cur_imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						// tmp_show 0 shows the overlay now, and load_handler hides it after the
						// reply arrives.
						load_Thread(1, 0);
					}
					else {
						((pubapplication)getApplication()).showpubToast("请输入评论内容！");//发送评论
					}
				}
    	      }
      });
      //评论退出
      Button btn_photoviewpage_quxiao = (Button) findViewById(R.id.btn_photoviewpage_quxiao);  
      // Cancel only swaps the rows back. Any typed text stays in the EditText.
      btn_photoviewpage_quxiao.setOnClickListener(new OnClickListener() {
    	      public void onClick(View v) { 
    	    	  		lay_photoviewpage_pl.setVisibility(View.VISIBLE);
    	  				lay_photoviewpage_send.setVisibility(View.GONE);
    	      }
      });
      // 隐藏
      if (c_cur_sort==0 || c_cur_sort==4) {
    	  lay_photoviewpage_btnpl.setVisibility(View.INVISIBLE);
      }
	  if (c_cur_sort==3) {//仅c_cur_sort为3时显示关注
		  lay_photoviewpage_btngz.setVisibility(View.VISIBLE);
	  }else {
		  lay_photoviewpage_btngz.setVisibility(View.INVISIBLE);
	  }
    }
    
	//给ViewPager增加数据
    private List<String> getPageList() { 
    	//初始化列表
    	m_pagelist_pic=new ArrayList<String>();
    	// Rebuilds both page lists from the intent data and shows one indicator dot per page. It
    	// returns the picture list object itself, which the adapter and page listener then share.
    	m_pagelist_title=new ArrayList<String>();
    	txt_photoviewpage_text.setText(c_cur_text);
    	//自动设置分页标题和图片
    	if (c_cur_array_pic!=null) {
			// Blank entries are skipped, so page indices can differ from array indices. For
			// example, {"a","","b"} gives two pages with "b" at index 1.
			for (int i = 0; i < c_cur_array_pic.length; i++) {
				if (c_cur_array_pic[i].length()>0) {
					m_pagelist_pic.add(c_cur_array_pic[i]);
					m_pagelist_title.add(c_cur_text);
				}
			}
		}else {
			// Single-picture mode, used when no array was passed.
			m_pagelist_pic.add(c_cur_pic);
			m_pagelist_title.add(c_cur_text);
		}
    	// Each check reveals one more dot, so a list of n pages shows dots 0 to n-1, capped at 20.
    	// Pages beyond the twentieth have no dot.
    	if (m_pagelist_pic.size()>0) {//显示最小分页
            mPage0.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>1) {//显示最小分页
            mPage1.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>2) {//显示最小分页
            mPage2.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>3) {//显示最小分页
            mPage3.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>4) {//显示最小分页
            mPage4.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>5) {//显示最小分页
            mPage5.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>6) {//显示最小分页
            mPage6.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>7) {//显示最小分页
            mPage7.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>8) {//显示最小分页
            mPage8.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>9) {//显示最小分页
            mPage9.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>10) {//显示最小分页
            mPage10.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>11) {//显示最小分页
            mPage11.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>12) {//显示最小分页
            mPage12.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>13) {//显示最小分页
            mPage13.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>14) {//显示最小分页
            mPage14.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>15) {//显示最小分页
            mPage15.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>16) {//显示最小分页
            mPage16.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>17) {//显示最小分页
            mPage17.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>18) {//显示最小分页
            mPage18.setVisibility(View.VISIBLE);
		}
    	if (m_pagelist_pic.size()>19) {//显示最小分页
            mPage19.setVisibility(View.VISIBLE);
		}
    	// With exactly one page the lone dot is hidden again, so an indicator appears only for two
    	// or more pages.
    	if (m_pagelist_pic.size()==1) {
			mPage0.setVisibility(View.GONE);//大于一页时才显示分页标题
		}
		return m_pagelist_pic;  
    }  
    
    /**
     * Creates a new ImageView for each requested position and removes it again in destroyItem, so
     * no views are reused.
     */
    private class PhotoPageAdapter extends PagerAdapter {  
          
        private List<String> mPaths;  
        private Context mContext;  
        LinearLayout.LayoutParams mlayoutParam=null;
          
        public PhotoPageAdapter(Context cx, List<String> paths) {  
            super();  
            // Keeps the application context instead of the activity.
            this.mContext = cx.getApplicationContext();  
            this.mPaths = paths;  
            mlayoutParam=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        	mlayoutParam.gravity = Gravity.CENTER;// 设置在父组件中所在位置
        }  
        @Override  
        public int getCount() {  
            // Page count is the size of the shared list returned by getPageList.
            return mPaths.size();  
        }  
    
        @Override  
        public boolean isViewFromObject(View view, Object obj) {  
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == (View)obj;  
        }  
    
        @Override  
        public void startUpdate(View container) {  
        }  
    
        @Override  
        public Object instantiateItem(View container, int position) {  
            // Tapping a picture closes the viewer the same way the back button does, including
            // RESULT_OK after a posted comment.
            ImageView iv = new ImageView(mContext);
    		iv.setOnClickListener(new OnClickListener() {
    		      public void onClick(View v) {
    		    	  if (tmp_pl_flag==1) {
							setResult(RESULT_OK);
						}
    		    	  //强制退出activity
    		    	  finish();
    		      }
    	    });
            // Load failures, including OutOfMemoryError, are swallowed and leave an empty
            // ImageView. The view is still added to the pager at index 0 and returned as the page
            // key.
            try {
            	if (tmp_pic_fs==1) {//分页显示图片
            		ImageManager2.from(mContext).displayImage(iv,
    		    			mPaths.get(position),R.drawable.loading,0,0, 0, 1);
				}else {
					ImageLoader.getInstance().displayImage(
							mPaths.get(position), iv,((pubapplication)getApplication()).universal_options_slt);
				}
            	
    		} catch (OutOfMemoryError e) {
    		} catch (Exception e2) {
    		}
            ((ViewPager) container).addView(iv, 0);  
            return iv;  
        }  
    
        /**
         * Removes the page view that instantiateItem added; the object is that same ImageView.
         */
        @Override  
        public void destroyItem(View container, int position, Object object) {  
            ((ViewPager) container).removeView((View)object);  
        }  
    
        @Override  
        public void finishUpdate(View container) {  
             
        }  
          
        @Override  
        public Parcelable saveState() {  
            // No adapter state is saved, so restoreState has nothing to read back.
            return null;  
        }  
          
        @Override  
        public void restoreState(Parcelable state, ClassLoader loader) {  
        }  
    
    }  
    
    /** 
     * Set the current page indicator. 
     */  
    public class PhotoPageChangeListener implements OnPageChangeListener {  
    
        @Override  
        public void onPageScrollStateChanged(int index) {  
        }  
    
        @Override  
        public void onPageScrolled(int arg0, float arg1, int arg2) {  
        }  
        
        @Override  
        public void onPageSelected(int index) {  
        	// Keeps the shared current picture and caption in step with the visible page, so share
        	// and save act on what the user sees.
        	c_cur_pic = m_pagelist_pic.get(index);
        	c_cur_text = m_pagelist_title.get(index);
        	txt_photoviewpage_text.setText(c_cur_text);
            //索引位是从0开始  
            mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage2.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage3.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage4.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage5.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage6.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage7.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage8.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage9.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage10.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage11.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage12.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage13.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage14.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage15.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage16.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage17.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage18.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            mPage19.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
            switch(index){  
                case 0:  
                    mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;  
                case 1:  
                    mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;  
                case 2:  
                    mPage2.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 3:  
                    mPage3.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 4:  
                    mPage4.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 5:  
                    mPage5.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 6:  
                    mPage6.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 7:  
                    mPage7.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 8:  
                    mPage8.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 9:  
                    mPage9.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 10:  
                    mPage10.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                	break;  
                case 11:  
                    mPage11.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 12:  
                    mPage12.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 13:  
                    mPage13.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 14:  
                    mPage14.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 15:  
                    mPage15.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 16:  
                    mPage16.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 17:  
                    mPage17.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 18:  
                    mPage18.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
                case 19:  
                    mPage19.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
                    break;
            }  
        }  
    
    }  
    
    //图片保存到内存卡
    private void picsavetolocmob() {
    	//保存图片
    	try {
    		// getImageURI yields the local path of the current picture. Any exception from it or
    		// from the broadcast shows the failure toast instead. This runs on load_Thread's
    		// worker thread.
    		tmp_savepath= ((pubapplication) getApplication()).getImageURI(c_cur_pic);
			//显示提示内容
    		((pubapplication) getApplication()).showpubToast("图片保存在："+tmp_savepath);
    		//显示提示内容
    		((pubapplication) getApplication()).showpubToast("图片保存在："+tmp_savepath);
    		//显示提示内容
    		((pubapplication) getApplication()).showpubToast("图片保存在："+tmp_savepath);
			// The media scanner broadcast makes the saved file show up in the gallery.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri  = Uri.fromFile(new File(tmp_savepath));
			intent.setData(uri);
			sendBroadcast(intent);
			} catch (Exception e) {
				((pubapplication)getApplication()).showpubToast("图片保存失败！");
			}
    }
    
    //加关注
    private void saveguanzhitoweb() {
    	// Follow sends type "71" with no extra fields; savepubdatatoweb shows the success or
    	// failure toast itself.
    	savepubdatatoweb("71", new HashMap<String, String>(), "关注成功！", "关注失败！");
    }

    //发表评论，成功时返回"1"
    private String saveplnrtoweb(String tmp_text) {
    	// The comment count and the text are added to the shared fields, and the request is sent
    	// as type "70".
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("c_plnum", c_cur_plnum);
    	map.put("c_text", tmp_text);
    	return savepubdatatoweb("70", map, "评论发表成功！", "评论发表失败！");
    }

    //提交到服务器，回复"1"为成功，其它显示失败提示并返回""
    private String savepubdatatoweb(String tmp_lb, Map<String, String> map, String tmp_ok, String tmp_err) {
    	// Adds the fields common to every request to the caller's map, so follow and comment
    	// differ only in type and extras.
    	map.put("c_lb", tmp_lb);
    	map.put("c_uid", ((pubapplication)getApplication()).c_pub_cur_user);
    	map.put("c_id", c_cur_linkid);
    	map.put("c_touid", c_cur_link_uid);
    	map.put("c_tag", c_cur_tag);
    	// c_ac is the lowercase MD5 of a fixed prefix, the type and GetNowDate(1). The same date
    	// string is sent as c_acdate alongside it.
    	map.put("c_ac", MD5.lowMD5("ixvevio_savepuddata_"+tmp_lb+((pubapplication)getApplication()).GetNowDate(1)));
    	map.put("c_acdate", ((pubapplication)getApplication()).GetNowDate(1));
    	// A blocking POST, which is why both callers reach it only through load_Thread.
    	String returnid = pubfunc.sendPostRequest(((pubapplication)getApplication()).c_pub_webdomain_m
    			+ ((pubapplication)getApplication()).c_save_pubdata_m_url, map, "utf-8", 6);
    	// Only a reply of "1" (case-insensitive) counts as success and is returned.
    	// "http_error_400" shows the network-error string, and any other reply, such as "0", shows
    	// tmp_err; both return "".
    	if (returnid.equalsIgnoreCase("1")) {
    		((pubapplication)getApplication()).showpubToast(tmp_ok);
    		return returnid;
    	}
    	((pubapplication)getApplication()).showpubToast(returnid.equalsIgnoreCase("http_error_400")
    			? getResources().getString(R.string.net_loaderror) : tmp_err);
    	return "";
    }
    
    private void readumengshare(){//友盟分享
    	// The caption serves as both title and text of the share.
    	String tmp_title=c_cur_text;
		String tmp_url="";
		UMImage urlImage;
		// A current picture longer than one character is shared as the image. Otherwise, or when
		// building it throws, the app icon is shared instead.
		if (this.c_cur_pic.length()>1) {
			try {
				urlImage = new UMImage(this, this.c_cur_pic);
			} catch (Exception e) {
    			urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), 
    					R.drawable.icon));
			}
		}else {
			urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), 
					R.drawable.icon));
		}
		// Opens the Umeng share panel with four platforms; the result is reported through
		// umShareListener.
		new ShareAction(this).setDisplayList( SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,
    			SHARE_MEDIA.QZONE,SHARE_MEDIA.DOUBAN)
		.withMedia( urlImage )
		.withText(tmp_title)
		.withTitle(tmp_title)
		.withTargetUrl(tmp_url)
    	.setListenerList(umShareListener,umShareListener)
		.open();
    }
    
    /**
     * Shows a toast for the success, error and cancel outcomes of an Umeng share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			((pubapplication)getApplication()).showpubToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			((pubapplication)getApplication()).showpubToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			((pubapplication)getApplication()).showpubToast("分享取消");
		}
	};
    
    // 在子线程中执行
  	private void load_Thread(final int tmp_lb, final int tmp_show) {
  		// The overlay is shown only when tmp_show is 0, but load_handler hides it after every
  		// task.
  		if (tmp_show==0) {//显示进度
  			closeloadshowpar(true,10);
  		}
  		// tmp_lb selects the task: 1 posts the comment, 2 follows, 3 saves the picture. Every type
  		// still sends a message back.
  		Thread t = new Thread(new Runnable() {
  			public void run() {
  				// 创建一个线程消息
  				Looper.prepare();
  				// A Looper is prepared on the worker before the work, and quit after the message
  				// is sent.
  				Message msg = new Message();
  				// 线程消息编号
  				msg.what = tmp_lb;
  				Bundle bdl_send = new Bundle();
  				// 实现主要的行为内容
  				switch (tmp_lb) {
  				// Only the comment task attaches data: the value returned by saveplnrtoweb, which
  				// is "1" or "".
  				case 1:// 发表评论
  					bdl_send.putString("msg_a", saveplnrtoweb(txt_photoviewpage_msg.getText().toString()));
  					msg.setData(bdl_send);
  					break;
  				case 3:// 保存图片
  					picsavetolocmob();
  					break;
  				case 2:// 关注
  					saveguanzhitoweb();
  					break;
  				default:
  					break;
  				}
  				// 发送消息至主线程
  				PhotoViewPage.this.load_handler.sendMessage(msg);
  				// Quits the Looper prepared at the start of run, after the message has been handed
  				// to the main-thread handler.
  				Looper.myLooper().quit();
  			}
  		});
  		t.start();
  	}
      
    /**
     * Created as a field initializer while the activity is built on the main thread, so it handles
     * messages there and may touch views.
     */
    private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 实现主要的行为内容
			switch (msg.what) {
			case 1:// 发送消息
				String tmp_xml=msg.getData().getString("msg_a");
				// A non-empty value means the server replied "1". In that case the flag is set for
				// RESULT_OK, the input is cleared and the action bar returns.
				if (tmp_xml!=null && tmp_xml.length()>0) {
					tmp_pl_flag=1;//同步列表
					txt_photoviewpage_msg.setText("");
	        	    lay_photoviewpage_pl.setVisibility(View.VISIBLE);
	  				lay_photoviewpage_send.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}

			// 结束子线程与关闭进度显示
			closeloadshowpar(false, 10);
		}
	};
	
	
  //显示进度条或者关闭
  	private void closeloadshowpar(boolean b_flag,int i_time) {
  		// Showing happens at once; hiding is posted i_time ms later. onCreate waits 1000 ms and
  		// load_handler waits 10 ms.
  		if (b_flag) {
  			loadshowFramelayout.setVisibility(View.VISIBLE);//设置进度条显示
  		}else{
  			final Handler handler = new Handler();
  	        handler.postDelayed(new Runnable() {
  	            @Override
  	            public void run() {
  	            	loadshowFramelayout.setVisibility(View.GONE);//设置进度条隐藏
  	            }
  	        }, i_time);
  		}
  	}
  	
	//图片内存回收
 	@Override
 	protected void onDestroy() {
		 if (mPageBitmap!=null&&!mPageBitmap.isRecycled()) {
				mPageBitmap.recycle();
				mPageBitmap=null;
				System.gc();
			}
		 // Drops the page lists. Their contents are no longer needed once the activity is
		 // destroyed.
		 m_pagelist_pic=null;m_pagelist_title=null;
 		super.onDestroy();
 	}
 	
 	@Override
 	protected void onResume() {
 		// MobclickAgent.onResume and onPause are called in pairs so the analytics library can time
 		// this page.
 		super.onResume();
 		//友盟统计
 		MobclickAgent.onResume(this);
 		
 	}

 	@Override
 	protected void onPause() {
 		super.onPause();
 		//友盟统计
 		MobclickAgent.onPause(this);
 	}

 	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		super.onActivityResult(requestCode, resultCode, data);
 		// Forwards activity results to UMShareAPI, so share callbacks reach umShareListener after
 		// the platform app returns.
 		UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data) ;
 	}
    
}

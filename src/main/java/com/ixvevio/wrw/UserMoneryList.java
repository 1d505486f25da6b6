package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

/** 现金明细（收入/支出记录） */
public class UserMoneryList extends Activity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {
	private View loadshowFramelayout = null;
	ListMasterAdapter adapter;
	RelativeLayout rlay_usermonerylist_footer;
	TextView txt_usermonerylist_kyxj;

	private int coefficient = 1;	// 当前页码
	private int m_cur_listitem = 0;	// 控制上拉加载
	private int m_cur_listitemcount = 20;	// 控制上拉加载
	private boolean endOfAlbums = false;	// 当前是否还有下一页
	private int m_load_generation = 0;	// 整表加载次数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermonerylist);
		pubapplication.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(UserMoneryList.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else {
			onInit();
		}
	}

	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout usermonerylist_RLayout = (RelativeLayout) findViewById(R.id.usermonerylist_RLayout);
		usermonerylist_RLayout.addView(loadshowFramelayout, -1, -1);
		loadshowFramelayout.setVisibility(View.GONE);
		// 加载更多
		rlay_usermonerylist_footer = (RelativeLayout) findViewById(R.id.rlay_usermonerylist_footer);
		rlay_usermonerylist_footer.setVisibility(View.GONE);
		// 可用现金
		txt_usermonerylist_kyxj = (TextView) findViewById(R.id.txt_usermonerylist_kyxj);
		txt_usermonerylist_kyxj.setText("可用现金：￥" + ((pubapplication) getApplication()).c_pub_userxj_count + "元");
		// 下拉刷新头
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_usermonerylist);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_down);
		// 返回
		ImageView img_usermonerylist_return = (ImageView) findViewById(R.id.img_usermonerylist_return);
		img_usermonerylist_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// 刷新
		ImageView img_usermonerylist_refresh = (ImageView) findViewById(R.id.img_usermonerylist_refresh);
		img_usermonerylist_refresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				load_Thread(1, 1, "1");
			}
		});
		mListView = (ListView) findViewById(R.id.lview_usermonerylist);
		adapter = new ListMasterAdapter(null, this, mListView, null, loadshowFramelayout, "", ((pubapplication) getApplication()).c_pub_cur_displaymetrics, ((pubapplication) getApplication()));
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int _lastItem = firstVisibleItem + visibleItemCount;
				if (_lastItem > 0 && totalItemCount > 0 && _lastItem == m_cur_listitemcount) {
					// 判断是否已经滚动到了最后
					if (!endOfAlbums && m_cur_listitem != _lastItem && ((pubapplication) getApplication()).isNetworkAvailable()) {
						m_cur_listitem = _lastItem;
						rlay_usermonerylist_footer.setVisibility(View.VISIBLE);
						m_cur_listitemcount = m_cur_listitemcount + 20;
						coefficient = coefficient + 1;
						load_Thread(2, 0, String.valueOf(coefficient));
					}
				}
			}
		});
		load_Thread(1, 1, "1");
	}

	private void refreshlistview(String tmp_xml) {
		adapter.clean();
		coefficient = 1;
		m_cur_listitem = 0;
		m_cur_listitemcount = 20;
		boolean tmp_empty = ((pubapplication) getApplication()).webxjlsdatatoxml(tmp_xml, "20", 1, adapter);
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		if (tmp_xml == null || tmp_xml.length() == 0) {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
		} else if (tmp_empty) {
			((pubapplication) getApplication()).showpubToast("暂时没有现金记录！");
		}
		txt_usermonerylist_kyxj.setText("可用现金：￥" + ((pubapplication) getApplication()).c_pub_userxj_count + "元");
		loadshowFramelayout.setVisibility(View.GONE);
		// 关闭加载提示
		Message msg = new Message();
		msg.what = 99;
		load_handler.sendMessage(msg);
	}

	private void refreshnextlistview(String tmp_xml) {
		((pubapplication) getApplication()).webxjlsdatatoxml(tmp_xml, "20", 1, adapter);
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		rlay_usermonerylist_footer.setVisibility(View.GONE);
	}

	// 通过线程获取网络数据【tmp_lb 1：获取第一页数据，2：获取下一页数据】
	private void load_Thread(final int tmp_lb, final int tmp_load, final String tmp_page) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			if (tmp_load == 1) {
				closeloadshowpar(true);
			}
			if (tmp_lb == 1) {
				endOfAlbums = false;
				m_load_generation++;
			}
			final int tmp_gen = m_load_generation;
			Thread t = new Thread(new Runnable() {
				public void run() {
					Looper.prepare();
					Message msg = new Message();
					msg.what = tmp_lb;
					msg.arg1 = tmp_gen;
					Bundle bundle = new Bundle();
					switch (tmp_lb) {
					case 1:
					case 2:
						// 读取数据，失败时换方式重试
						String tmp_user = ((pubapplication) getApplication()).c_pub_cur_user;
						String tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("32", "", tmp_user, "", "", "", "1", "", "20", tmp_page, 0, "");
						if (tmp_returnxml.length() < 1) {
							tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("32", "", tmp_user, "", "", "", "1", "", "20", tmp_page, 0, "1");
							if (tmp_returnxml.length() < 1) {
								tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("32", "", tmp_user, "", "", "", "1", "", "20", tmp_page, 1, "2");
							}
						}
						bundle.putString("msg_a", tmp_returnxml);
						msg.setData(bundle);
						break;
					}
					load_handler.sendMessage(msg);
					Looper.myLooper().quit();
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}

	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				refreshlistview(msg.getData().getString("msg_a"));
				break;
			case 2:
				if (msg.arg1 != m_load_generation) { rlay_usermonerylist_footer.setVisibility(View.GONE); break; }
				refreshnextlistview(msg.getData().getString("msg_a"));
				break;
			case 99:
				closeloadshowpar(false);
				break;
			}
		}
	};

	private void closeloadshowpar(boolean b_flag) {
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	@Override
	protected void onResume() {
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 下拉刷新头
	private PullRefreshLayout mPullLayout;
	private View mProgress;
	private View mActionImage;
	private TextView mActionText;
	private TextView mTimeText;
	ListView mListView;

	private Animation mRotateUpAnimation;	// 箭头向上方面的动画
	private Animation mRotateDownAnimation;	// 箭头向下方面的动画
	private static final int MSG_LOADING = 0x0001;
	private static final int MSG_LOADED = 0x0002;

	private Handler pull_mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOADING:
				load_Thread(1, 1, "1");
				sendEmptyMessageDelayed(MSG_LOADED, 1000);
				break;
			case MSG_LOADED:
				pull_dataloaded();
				break;
			}
		}
	};

	private boolean mInLoading = false;

	public void onShow() {
	}

	public void onHide() {
	}

	public void onPullOut() {
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	public void onPullIn() {
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	public void onSnapToTop() {
		if (!mInLoading) {
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);
			mActionImage.clearAnimation();
			mActionImage.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			mActionText.setText(R.string.note_pull_loading);
			pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	}

	private void pull_dataloaded() {
		if (mInLoading) {
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
			mActionImage.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			if (mPullLayout.isPullOut()) {
				mActionText.setText(R.string.note_pull_refresh);
				mActionImage.clearAnimation();
				mActionImage.startAnimation(mRotateUpAnimation);
			} else {
				mActionText.setText(R.string.note_pull_down);
			}
			mTimeText.setText(getString(R.string.note_update_at, ((pubapplication) getApplication()).GetNowDate(2)));
		}
	}
}

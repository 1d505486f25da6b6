package com.ixvevio.wrw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.wrw.tools.MMAlert;
import com.ixvevio.wrw.tools.MMAlert.OnAlertSelectId;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * 任务详细页面：WebView 显示 c_cur_url，c_share 为 1 时可分享，
 * 可提交稿件（RenWuGJAdd）。任务已完成（c_go_rwflag 1）、审核未通过（c_go_rwaudit 2）
 * 或是自己发布的任务时不能提交。
 */
public class RenWuWebShow extends Activity {
	private WebView mWebmainView = null;
	private Button btn_renwuwebshow_gjadd;
	private TextView txt_renwuwebshow_hint;
	private View loadshowFramelayout = null;
	private IWXAPI weixin_api;

	private String c_cur_url = "";
	private int c_cur_share = 0;
	private String c_cur_rwid = "";		// 任务编号
	private String c_cur_rwuser = "";	// 发布任务的会员
	private String c_cur_rwprice = "";	// 每个稿件的报酬
	private String c_cur_rwhttp = "";	// 任务链接
	private String c_cur_rwwxid = "";	// 任务微信号
	private int c_cur_rwflag = 0;		// 1 任务已完成
	private int c_cur_rwaudit = 0;		// 0 未审核 1 已审核 2 未通过

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renwuwebshow);
		pubapplication.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			c_cur_url = readextra(bundle, "c_cur_url");
			c_cur_share = bundle.getInt("c_share");
			c_cur_rwid = readextra(bundle, "c_go_rwid");
			c_cur_rwuser = readextra(bundle, "c_go_rwuser");
			c_cur_rwprice = readextra(bundle, "c_go_rwprice");
			c_cur_rwhttp = readextra(bundle, "c_go_rwhttp");
			c_cur_rwwxid = readextra(bundle, "c_go_rwwxid");
			c_cur_rwflag = bundle.getInt("c_go_rwflag");
			c_cur_rwaudit = bundle.getInt("c_go_rwaudit");
		}
		onInit();
	}

	/** 传入的字符串，没有或"0"时为空 */
	private String readextra(Bundle bundle, String tmp_key) {
		String tmp_value = bundle.getString(tmp_key);
		if (tmp_value == null || tmp_value.equals("0")) return "";
		return tmp_value.trim();
	}

	private void onInit() {
		weixin_api = WXAPIFactory.createWXAPI(this, ((pubapplication) getApplication()).weixin_App_ID);

		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout renwuwebshow_RLayout = (RelativeLayout) findViewById(R.id.renwuwebshow_RLayout);
		renwuwebshow_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		ImageView btn_renwuwebshow_return = (ImageView) findViewById(R.id.btn_renwuwebshow_return);
		btn_renwuwebshow_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		ImageView btn_renwuwebshow_share = (ImageView) findViewById(R.id.btn_renwuwebshow_share);
		btn_renwuwebshow_share.setVisibility(c_cur_share == 1 ? View.VISIBLE : View.INVISIBLE);
		btn_renwuwebshow_share.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mWebmainView.getUrl() == null || mWebmainView.getUrl().length() == 0) {
					((pubapplication) getApplication()).showpubToast("内容还没有加载出来，无法分享！");
				} else {
					readsharefun();
				}
			}
		});

		// 任务链接：在本页打开
		Button btn_renwuwebshow_http = (Button) findViewById(R.id.btn_renwuwebshow_http);
		btn_renwuwebshow_http.setVisibility(c_cur_rwhttp.startsWith("http") ? View.VISIBLE : View.GONE);
		btn_renwuwebshow_http.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mWebmainView.loadUrl(c_cur_rwhttp);
			}
		});

		// 任务微信号：复制
		Button btn_renwuwebshow_wxid = (Button) findViewById(R.id.btn_renwuwebshow_wxid);
		btn_renwuwebshow_wxid.setVisibility(c_cur_rwwxid.length() > 0 ? View.VISIBLE : View.GONE);
		btn_renwuwebshow_wxid.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(c_cur_rwwxid);
				((pubapplication) getApplication()).showpubToast("微信号 " + c_cur_rwwxid + " 已复制");
			}
		});

		// 提交稿件
		txt_renwuwebshow_hint = (TextView) findViewById(R.id.txt_renwuwebshow_hint);
		btn_renwuwebshow_gjadd = (Button) findViewById(R.id.btn_renwuwebshow_gjadd);
		btn_renwuwebshow_gjadd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_pub_cur_user.equalsIgnoreCase(c_cur_rwuser)) {
					((pubapplication) getApplication()).showpubToast("不能给自己发布的任务提交稿件！");
				} else {
					Intent intent = new Intent();
					intent.setClass(RenWuWebShow.this, RenWuGJAdd.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_go_rwid", c_cur_rwid);
					bundle.putString("c_go_user", c_cur_rwuser);
					bundle.putString("c_go_price", c_cur_rwprice);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		setgjaddshow();

		mWebmainView = (WebView) findViewById(R.id.web_renwuwebshow_wv);
		mWebmainView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url == null || url.length() == 0) return true;
				if (url.startsWith("tel:")) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				} else if (url.startsWith("http")) {
					view.loadUrl(url);
				} else {
					((pubapplication) getApplication()).openwebBrowser(RenWuWebShow.this, url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				closeloadshowpar(true);
				// 10秒后关闭加载层，以免页面无响应时挡住返回
				new Handler().postDelayed(new Runnable() {
					public void run() {
						loadshowFramelayout.setVisibility(View.GONE);
					}
				}, 10000);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				closeloadshowpar(false);
				super.onPageFinished(view, url);
			}
		});
		mWebmainView.getSettings().setJavaScriptEnabled(true);
		mWebmainView.getSettings().setDomStorageEnabled(true);
		mWebmainView.getSettings().setLoadWithOverviewMode(true);
		mWebmainView.getSettings().setUseWideViewPort(true);
		String tmp_agent = mWebmainView.getSettings().getUserAgentString();
		if (tmp_agent == null || tmp_agent.length() == 0) tmp_agent = ((pubapplication) getApplication()).c_moren_webuseragent;
		mWebmainView.getSettings().setUserAgentString(tmp_agent + " wyxokokok/" + getResources().getString(R.string.version));
		if (c_cur_url.length() > 0) {
			if (((pubapplication) getApplication()).isNetworkAvailable()) {
				mWebmainView.loadUrl(c_cur_url);
			} else {
				((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
			}
		}
	}

	/** 是否可以提交稿件 */
	private void setgjaddshow() {
		String tmp_hint = "";
		if (c_cur_rwid.length() == 0 || c_cur_rwuser.length() == 0 || c_cur_rwprice.length() == 0) {
			tmp_hint = "";
		} else if (c_cur_rwflag == 1) {
			tmp_hint = "该任务已完成，不能再提交稿件。";
		} else if (c_cur_rwaudit == 2) {
			tmp_hint = "该任务审核未通过，不能提交稿件。";
		} else if (((pubapplication) getApplication()).c_pub_cur_user.length() > 0
				&& ((pubapplication) getApplication()).c_pub_cur_user.equalsIgnoreCase(c_cur_rwuser)) {
			tmp_hint = "这是您发布的任务。";
		} else {
			txt_renwuwebshow_hint.setText("每个稿件报酬：" + c_cur_rwprice + " 元");
			btn_renwuwebshow_gjadd.setVisibility(View.VISIBLE);
			return;
		}
		txt_renwuwebshow_hint.setText(tmp_hint);
		btn_renwuwebshow_gjadd.setVisibility(View.GONE);
	}

	/** 显示分享 */
	private void readsharefun() {
		MMAlert.showAlert(RenWuWebShow.this, getString(R.string.send_share),
				getResources().getStringArray(R.array.send_share_item3), null, new OnAlertSelectId() {
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0:
						case 1:	// 微信好友、朋友圈
							readweixin(whichButton);
							break;
						case 2:	// 浏览器打开
							((pubapplication) getApplication()).openwebBrowser(RenWuWebShow.this, mWebmainView.getUrl());
							break;
						case 3:	// 其他平台
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.putExtra(Intent.EXTRA_TEXT, readsharetitle() + "\n" + mWebmainView.getUrl());
							startActivity(Intent.createChooser(intent, getString(R.string.send_share)));
							break;
						}
					}
				});
	}

	private String readsharetitle() {
		String tmp_title = mWebmainView.getTitle();
		if (tmp_title == null || tmp_title.length() == 0) tmp_title = getResources().getString(R.string.app_name);
		return tmp_title;
	}

	/** 分享到微信：0 好友，1 朋友圈 */
	private void readweixin(int whichButton) {
		if (!((pubapplication) getApplication()).checkApkExist(this, "com.tencent.mm")) {
			((pubapplication) getApplication()).showpubToast("您还没有安装微信，无法分享！");
			return;
		}
		String tmp_url = mWebmainView.getUrl();
		String tmp_title = readsharetitle();
		// 任务分享不记为文章或活动的转发
		((pubapplication) getApplication()).c_cur_baike_wzid = "";
		((pubapplication) getApplication()).c_cur_baike_sharesort = "";
		((pubapplication) getApplication()).c_cur_baike_sharems = 0;
		if (((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("0")) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = tmp_url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = tmp_title;
			msg.description = tmp_title;
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.yx_rw_cell);
			if (thumb == null) thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
			msg.thumbData = ((pubapplication) getApplication()).bmpToByteArray(thumb, true, 0, 90);
			if (pubapplication.weixin_bundle == null) {
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = ((pubapplication) getApplication()).weixin_buildTransaction("webpage");
				req.message = msg;
				if (whichButton == 0) {
					req.scene = SendMessageToWX.Req.WXSceneSession;
					((pubapplication) getApplication()).c_cur_baike_sherelb = 1;
				} else {
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					((pubapplication) getApplication()).c_cur_baike_sherelb = 2;
				}
				weixin_api.sendReq(req);
			} else {
				GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
				resp.transaction = pubapplication.weixin_getTransaction();
				resp.message = msg;
				weixin_api.sendResp(resp);
				finish();
			}
		} else {
			// 复制到剪贴板，由用户打开微信后粘贴
			ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(tmp_title + "\n\n" + tmp_url);
			((pubapplication) getApplication()).showpubToast("内容及网址已复制，请打开微信粘贴发布。");
		}
	}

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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebmainView.canGoBack()) {
			mWebmainView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

package com.ixvevio.wrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixvevio.wrw.stubserver.Stored;
import com.ixvevio.wrw.stubserver.TopUp;
import com.ixvevio.wrw.wxapi.GetWXActivity;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screens added to the build, each opened as its caller opens it, doing its job against the stand-in server. */
public class NewScreensTest extends AppTest {

	// ------------------------------------------------------------ articles, activities
	@Test
	public void repostNeedsCategoryAndSource() throws Exception {
		signIn("wang");
		BaikeAdd add = open(BaikeAdd.class, new Intent().putExtra("c_in_type", "2"));
		type(add, R.id.txt_baikeadd_title, "转载：春茶上市");
		type(add, R.id.txt_baikeadd_text, "明前龙井开采。");
		click(add, R.id.btn_baikeadd_save);
		assertEquals("请选择文章分类！", toast());
		click(add, R.id.txt_baikeadd_sort);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
		click(add, R.id.btn_baikeadd_save);
		assertEquals("请输入转载文章的来源！", toast());
		type(add, R.id.txt_baikeadd_xxly, "杭州日报");
		click(add, R.id.btn_baikeadd_save);
		waitFor(add::isFinishing);
		Matcher id = Pattern.compile("<c_id>(\\d+)</c_id>").matcher(post(app.c_read_pubxml_url, "c_lb", "17", "c_sort", "9"));
		assertTrue(id.find());
		assertTrue(get(app.c_cur_wzshow_domain + "/wenzhang/info.asp?c_id=" + id.group(1)).contains("杭州日报"));
	}

	@Test
	public void weChatShareFillsArticle() throws Exception {
		signIn("wang");
		WXMediaMessage msg = new WXMediaMessage(new WXTextObject("正文"));
		msg.title = "微信里的标题";
		msg.description = "微信里的描述";
		try {
			Activity wx = open(GetWXActivity.class, new Intent().putExtras(WXMediaMessage.Builder.toBundle(msg)));
			BaikeAdd add = open(BaikeAdd.class, shadowOf(wx).getNextStartedActivity());
			assertEquals("微信里的标题", text(add, R.id.txt_baikeadd_title));
			assertEquals("微信里的描述", text(add, R.id.txt_baikeadd_text));
		} finally {
			pubapplication.weixin_bundle = null;
		}
	}

	@Test
	public void publishedActivityShowsInListmainHD() throws Exception {
		signIn("wang");
		HuodongAdd add = open(HuodongAdd.class, new Intent());
		type(add, R.id.txt_huodongadd_title, "周末爬山");
		type(add, R.id.txt_huodongadd_text, "周六上午九点集合。");
		click(add, R.id.txt_huodongadd_sort);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		pickDate(add, R.id.btn_huodongadd_edate, 0);
		pickDate(add, R.id.btn_huodongadd_sdate, 3);
		click(add, R.id.btn_huodongadd_save);
		assertEquals("结束日期不能早于开始日期！", toast());
		pickDate(add, R.id.btn_huodongadd_edate, 5);
		click(add, R.id.chk_huodongadd_bm);
		click(add, R.id.btn_huodongadd_save);
		waitFor(add::isFinishing);
		assertEquals(2, app.c_cur_baike_add);
		// the site's new-user page: its activity link opens the activities, its article link the articles
		String guide = (app.c_cur_user_domain.length() > 0 ? app.c_cur_user_domain : app.c_pub_webdomain_m) + "/help/wyx_lchelp.asp";
		webmain web = open(webmain.class, new Intent().putExtra("c_cur_url", guide));
		WebView wv = (WebView) web.findViewById(R.id.web_wv1);
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, guide + "?fs=three_wzlist");
		assertEquals(Listmain.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, guide + "?fs=three_hdlist");
		Intent toActivities = shadowOf(web).getNextStartedActivity();
		assertEquals(ListmainHD.class.getName(), toActivities.getComponent().getClassName());
		ListmainHD hd = open(ListmainHD.class, toActivities);
		waitFor(() -> listed(hd).contains("周末爬山\n活动时间：" + day(3) + "~" + day(5)));
	}

	// ------------------------------------------------------------ card album
	@Test
	public void photoAddedShowsInFriendList() throws Exception {
		signIn("chen");
		Intent album = new Intent().putExtra("c_go_title", "我的名片相册").putExtra("c_go_userno", app.c_pub_cur_user)
				.putExtra("c_go_username", app.c_pub_cur_name).putExtra("c_go_usersex", app.c_pub_cur_sex)
				.putExtra("c_go_userlogo", app.c_pub_cur_pic).putExtra("c_go_lb", 2);
		FriendList list = open(FriendList.class, album);
		waitFor(() -> loaded(list));
		click(list, R.id.btn_mddrankinglist_refresh);
		IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
		UserPhotoAdd add = open(UserPhotoAdd.class, toAdd.intent);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", shot);
		shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
		type(add, R.id.txt_userphotoadd_name, "公司前台");
		click(add, R.id.btn_userphotoadd_save);
		waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_OK, null);
		waitFor(() -> listed(list).contains("公司前台"));
	}

	// ------------------------------------------------------------ money
	@Test
	public void cashLogListsPurchases() throws Exception {
		signIn("sun");
		TopUp.deposit(server, "sun", "100");
		app.readwebuseraddata("18", "sun");
		UserAdfw fw = open(UserAdfw.class, new Intent().putExtra("c_go_lb", 2));
		click(fw, R.id.btn_useradfw_qrdz);
		ok();
		waitFor(fw::isFinishing);
		UserMoneryList log = open(UserMoneryList.class, new Intent());
		waitFor(() -> listed(log).contains("图片样式"));
		String rows = listed(log);
		assertTrue(rows, rows.contains("充值") && rows.contains("+ ￥100") && rows.contains("- ￥" + app.c_cur_hyfy_ggys_one));
		assertTrue(shown(log).contains("可用现金：￥" + (100 - Integer.parseInt(app.c_cur_hyfy_ggys_one))));
	}

	@Test
	public void unpaidPaymentReturnsCanceledAndLeavesFeatureClosed() throws Exception {
		signIn("zhao");
		Jfmain jf = open(Jfmain.class, new Intent());
		waitFor(() -> app.c_tmp_jfval_flag.equals("0"));
		click(jf, R.id.lay_jfmain_tg);
		ok();
		IntentForResult toPay = shadowOf(jf).getNextStartedActivityForResult();
		UserAdDZ dz = open(UserAdDZ.class, toPay.intent);
		assertTrue(shown(dz).contains("开通加粉功能"));
		assertEquals(app.c_cur_hyfy_cjjf, text(dz, R.id.txt_useraddz_price));
		click(dz, R.id.btn_useraddz_pay);
		IntentForResult toWeb = shadowOf(dz).getNextStartedActivityForResult();
		webmain web = open(webmain.class, toWeb.intent);
		WebView wv = (WebView) web.findViewById(R.id.web_wv1);
		String page = get(shadowOf(wv).getLastLoadedUrl());
		assertTrue(page, page.contains("未支付") && page.contains(app.c_cur_hyfy_cjjf));
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		while (link.find() && !web.isFinishing()) shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link.group(1));
		assertTrue(web.isFinishing());
		assertNotEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
		shadowOf(dz).receiveResult(toWeb.intent, shadowOf(web).getResultCode(), null);
		click(dz, R.id.btn_useraddz_return);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(dz).getResultCode());
		shadowOf(jf).receiveResult(toPay.intent, Activity.RESULT_CANCELED, null);
		assertEquals("0", app.c_tmp_jfval_flag);
		assertTrue(app.readwebuserzwtjata("28", "zhao").contains("<c_tmp_jfval_flag>0</c_tmp_jfval_flag>"));
	}

	// ------------------------------------------------------------ the user's ad
	@Test
	public void adSetShowsSavedAdAndSavesChange() throws Exception {
		signIn("liu");
		UserAdSet set = open(UserAdSet.class, new Intent());
		waitFor(() -> loaded(set));
		type(set, R.id.txt_useradset_title, "老刘茶叶");
		type(set, R.id.txt_useradset_url, "http://tea.example/");
		click(set, R.id.btn_useradset_save);
		waitFor(set::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
		UserAdSet again = open(UserAdSet.class, new Intent());
		waitFor(() -> text(again, R.id.txt_useradset_title).equals("老刘茶叶"));
		assertEquals("http://tea.example/", text(again, R.id.txt_useradset_url));
		type(again, R.id.txt_useradset_title, "老刘茶叶 新茶到店");
		click(again, R.id.btn_useradset_save);
		waitFor(again::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
		assertEquals("1", app.c_pub_userad_sort);
		assertTrue(post(app.c_read_pubxml_url, "c_lb", "61", "c_uid", "liu").contains("<c_title>老刘茶叶 新茶到店</c_title>"));
	}

	@Test
	public void adStyleNotOpenedLeadsToPurchase() throws Exception {
		signIn("liu");
		UserAdSet set = open(UserAdSet.class, new Intent());
		waitFor(() -> loaded(set));
		click(set, R.id.rdo_useradset_pic);
		ok();
		Intent buy = shadowOf(set).getNextStartedActivity();
		assertEquals(UserAdfw.class.getName(), buy.getComponent().getClassName());
		assertEquals(2, buy.getIntExtra("c_go_lb", 0));
		type(set, R.id.txt_useradset_title, "老刘茶叶");
		type(set, R.id.txt_useradset_url, "tea.example");
		click(set, R.id.btn_useradset_save);
		assertEquals("链接地址必须以http://开头！", toast());
		assertFalse(set.isFinishing());
	}

	// ------------------------------------------------------------ feedback, settings
	@Test
	public void feedbackReachesServer() throws Exception {
		signIn("qian");
		UserYjfk fk = open(UserYjfk.class, new Intent().putExtra("c_go_txt", "目前没有(杭州)地区的用户"));
		assertEquals("目前没有(杭州)地区的用户", text(fk, R.id.txt_useryjfk_text));
		type(fk, R.id.txt_useryjfk_text, "目前没有(杭州)地区的用户，请尽快处理。");
		click(fk, R.id.btn_useryjfk_send);
		waitFor(fk::isFinishing);
		String kept = Stored.rows(server, "yj");
		assertTrue(kept, kept.contains("c_uid=qian") && kept.contains("c_text=目前没有(杭州)地区的用户，请尽快处理。"));
	}

	@Test
	public void logoutClearsSignedInUser() throws Exception {
		signIn("wu");
		UserSet set = open(UserSet.class, new Intent());
		assertTrue(shown(set).contains("wu"));
		assertFalse(shown(set).contains("推送"));
		click(set, R.id.btn_userset_logout);
		ok();
		waitFor(set::isFinishing);
		assertEquals("", app.c_pub_cur_user);
		assertEquals("0", app.c_pub_userxj_count);
		app.checktablecolumn();
		assertEquals("", app.c_pub_cur_user);
	}

	// ------------------------------------------------------------ task page
	@Test
	public void taskPageOpensSubmissionWithTaskData() throws Exception {
		String id = postTask();
		signIn("zheng");
		ListmainRW rw = open(ListmainRW.class, new Intent());
		ListView lv = (ListView) rw.findViewById(R.id.lview_listmainrw);
		waitFor(() -> lv.getAdapter().getCount() > 0);
		lv.performItemClick(null, 0, 0);
		Intent toShow = shadowOf(rw).getNextStartedActivity();
		RenWuWebShow show = open(RenWuWebShow.class, toShow);
		String url = shadowOf((WebView) show.findViewById(R.id.web_renwuwebshow_wv)).getLastLoadedUrl();
		assertEquals(toShow.getStringExtra("c_cur_url"), url);
		assertTrue(get(url).contains("转发文章到朋友圈"));
		click(show, R.id.btn_renwuwebshow_gjadd);
		Intent toGj = shadowOf(show).getNextStartedActivity();
		assertEquals(RenWuGJAdd.class.getName(), toGj.getComponent().getClassName());
		assertEquals(id, toGj.getStringExtra("c_go_rwid"));
		assertEquals("li", toGj.getStringExtra("c_go_user"));
		assertEquals("2", toGj.getStringExtra("c_go_price"));
	}

	@Test
	public void ownOrFinishedTaskTakesNoSubmission() throws Exception {
		String id = postTask();
		Intent task = new Intent().putExtra("c_cur_url", "").putExtra("c_share", 1).putExtra("c_go_rwid", id)
				.putExtra("c_go_rwuser", "li").putExtra("c_go_rwprice", "2").putExtra("c_go_rwflag", 0).putExtra("c_go_rwaudit", 1);
		assertEquals(View.GONE, open(RenWuWebShow.class, task).findViewById(R.id.btn_renwuwebshow_gjadd).getVisibility());
		signIn("zheng");
		assertEquals(View.VISIBLE, open(RenWuWebShow.class, task).findViewById(R.id.btn_renwuwebshow_gjadd).getVisibility());
		task.putExtra("c_go_rwflag", 1);
		assertEquals(View.GONE, open(RenWuWebShow.class, task).findViewById(R.id.btn_renwuwebshow_gjadd).getVisibility());
	}

	// ------------------------------------------------------------ helpers
	/** Reads the settings as UserMain does at start, then registers and signs in a member through pubapplication. */
	private void signIn(String uid) {
		app.readwebauyousetdatatoxml(app.readwebauyousetdata());
		assertEquals(0, app.userregdata(uid, "pw1234", "会员" + uid, "", "", "330100", "杭州", "男", "", "", "", "13800000000"));
	}

	/** Member "li" publishes a task (as RenWuAdd sends it) after a paid top-up; returns its id. */
	private String postTask() throws Exception {
		signIn("li");
		TopUp.deposit(server, "li", "200");
		String id = post(app.c_save_pubdata_m_url, "c_lb", "14", "c_uid", "li", "c_type", "1", "c_title", "转发文章到朋友圈",
				"c_monery", "100", "C_price", "2", "c_num", "50", "c_rwtext", "转发后截图上传。").trim();
		assertTrue(id, app.isNum(id));
		return id;
	}

	private static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/** Sets a date in the picker that the button opens: today plus the given days. */
	private static void pickDate(Activity a, int id, int days) {
		click(a, id);
		String[] ymd = day(days).split("-");
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Today plus the given days, "yyyy-MM-dd". */
	private static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return String.format(Locale.US, "%tF", c);
	}

	private static String shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The screen's wait overlay is gone (it hides a second after the reply, so the clock moves on). */
	private static boolean loaded(Activity a) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return !shown(a).contains(a.getString(R.string.wait_message));
	}

	/** Taps the positive button of the dialog shown last. */
	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** What the rows of every list of the screen show. */
	private static String listed(Activity a) {
		StringBuilder sb = new StringBuilder();
		rows(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void rows(View v, StringBuilder sb) {
		if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
			ListAdapter ad = ((ListView) v).getAdapter();
			for (int i = 0; i < ad.getCount(); i++) sb.append(texts(ad.getView(i, null, (ListView) v)));
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), sb);
	}

	private String post(String path, String... kv) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return pubfunc.sendPostRequest(app.c_pub_webdomain_m + path, m, "utf-8", 6);
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}

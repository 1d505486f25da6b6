package com.ixvevio.wrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevio.wrw.stubserver.TopUp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs reached from the home tab that the site's answers and settings decide: wallet tiles, red packets, the card, tasks, the admin menu. */
public class JobsTest extends AppTest {
	@Test
	public void walletTilesLeadToFansAndToCardsAndProjects() throws Exception {
		AccountTest.signUp(app, "other");
		AccountTest.post(app, app.c_save_pubdata_m_url, "c_lb", "13", "c_uid", "other", "c_zsname", "张经理", "c_job", "经理");
		AccountTest.signUp(app, "walker");
		UserMonery wallet = wallet(app);
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.layall_usermain_cjjf).getVisibility());
		wallet.findViewById(R.id.lay_usermain_cjjf).performClick();
		assertEquals(Jfmain.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.layall_usermain_card).getVisibility());
		wallet.findViewById(R.id.lay_usermain_card).performClick();
		UserCard card = Robolectric.buildActivity(UserCard.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
		shadowOf(card).getNextStartedActivity(); // the card editor, opened at once for a member with no card yet
		card.findViewById(R.id.lay_usercard_mplist).performClick();
		Intent toList = shadowOf(card).getNextStartedActivity();
		assertEquals(ListmainMP.class.getName(), toList.getComponent().getClassName());
		ListmainMP mp = Robolectric.buildActivity(ListmainMP.class, toList).setup().get();
		mp.findViewById(R.id.btn_listmainmp_qh_mp).performClick();
		ListView cards = (ListView) mp.findViewById(R.id.lview_listmainmp);
		waitFor(() -> cards.getAdapter() != null && AccountTest.rows(cards).contains("张经理"));
	}

	@Test
	public void redPacketWithThePrefilledChanceIsSent() throws Exception {
		AccountTest.signUp(app, "giver");
		TopUp.deposit(server, "giver", "50");
		wallet(app);
		waitFor(() -> app.c_pub_userczxj_count.equals("50"));
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		weixin.signatures = new Signature[] { new Signature("00") };
		shadowOf(app.getPackageManager()).installPackage(weixin);
		WxpyqAdd add = Robolectric.buildActivity(WxpyqAdd.class, new Intent().putExtra("c_go_lb", 3)).setup().get();
		AccountTest.type(add, R.id.edt_wxpyqadd_money, "20");
		AccountTest.type(add, R.id.edt_wxpyqadd_name, "新年红包");
		add.findViewById(R.id.btn_wxpyqadd_qrfb).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "29", "c_uid", "giver").contains("<c_title>新年红包</c_title>"));
		assertTrue(AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "18", "c_uid", "giver").contains("<c_pub_userczxj_count>30</c_pub_userczxj_count>"));
	}

	@Test
	public void cardEditOfTheJobKeepsThePictures() throws Exception {
		AccountTest.signUp(app, "carder");
		String pic = "http://localhost:" + server.getPort() + "/qr.php?data=";
		AccountTest.post(app, app.c_save_pubdata_m_url, "c_lb", "13", "c_uid", "carder", "c_zsname", "李四", "c_userpic", pic + "a",
				"c_bjtp", pic + "b", "c_wxfxico", pic + "c");
		UserCard card = Robolectric.buildActivity(UserCard.class).setup().get(); // opens the card editor
		UserCardInfo info = Robolectric.buildActivity(UserCardInfo.class, shadowOf(card).getNextStartedActivity()).setup().get();
		waitFor(() -> ((TextView) info.findViewById(R.id.txt_usercardinfo_zsname)).getText().toString().equals("李四"));
		AccountTest.type(info, R.id.txt_usercardinfo_job, "店长");
		info.findViewById(R.id.ray_usercardinfo_save).performClick();
		waitFor(info::isFinishing);
		String stored = AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "23", "c_uid", "carder");
		assertTrue(stored, stored.contains("<c_job>店长</c_job>") && stored.contains("<c_userpic>" + pic + "a</c_userpic>")
				&& stored.contains("<c_bjtp>" + pic + "b</c_bjtp>") && stored.contains("<c_fxico>" + pic + "c</c_fxico>"));
	}

	@Test
	public void musicPickedForTheCardIsSaved() throws Exception {
		AccountTest.signUp(app, "singer");
		AccountTest.post(app, app.c_save_pubdata_m_url, "c_lb", "13", "c_uid", "singer", "c_zsname", "王五");
		UserMBSel sel = Robolectric.buildActivity(UserMBSel.class, new Intent().putExtra("c_go_lb", 3)).setup().get();
		WebView page = (WebView) sel.findViewById(R.id.wv_usermbsel_a);
		String html = NewScreensTest.get(shadowOf(page).getLastLoadedUrl());
		Matcher m = Pattern.compile("document.title='([^']+)'").matcher(html);
		assertTrue(html, m.find());
		shadowOf(page).pushEntryToHistory(m.group(1)); // the user taps the first tune: its address becomes the page's title
		sel.findViewById(R.id.btn_usermbsel_save).performClick();
		waitFor(() -> AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "23", "c_uid", "singer").contains("<c_bjyy>" + m.group(1) + "</c_bjyy>"));
	}

	@Test
	public void taskRefusedByTheServerIsReportedAsFailed() throws Exception {
		AccountTest.signUp(app, "boss");
		TopUp.deposit(server, "boss", "150");
		wallet(app);
		waitFor(() -> app.c_pub_userxj_count.equals("150"));
		assertEquals("1", AccountTest.post(app, app.c_save_pubdata_m_url, "c_lb", "17", "c_uid", "boss", "c_price", "100", "c_fs", "1"));
		RenWuAdd add = taskForm("2");
		add.findViewById(R.id.btn_renwuadd_save).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("任务发布"));
		assertEquals("任务发布失败！请检查您发布的内容是否有误！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	/** RenWuAdd filled in as a member publishes a task: 60 entries for a reward of 120, at the given price each. */
	static RenWuAdd taskForm(String price) {
		RenWuAdd add = Robolectric.buildActivity(RenWuAdd.class, new Intent()).setup().get();
		AccountTest.type(add, R.id.txt_renwuadd_title, "关注公众号");
		AccountTest.type(add, R.id.txt_renwuadd_rwtext, "关注后截图");
		AccountTest.type(add, R.id.txt_renwuadd_mob, "13800000000");
		AccountTest.type(add, R.id.txt_renwuadd_xsje, "120");
		((TextView) add.findViewById(R.id.txt_renwuadd_num)).setText("60");
		AccountTest.type(add, R.id.txt_renwuadd_price, price);
		return add;
	}

	@Test
	public void adminRaisesThenDeletesAnArticle() throws Exception {
		AccountTest.signUp(app, "writer");
		String id = AccountTest.post(app, app.c_save_pubdata_m_url, "c_lb", "63", "c_sort", "3", "c_title", "好文", "c_text", "x", "c_userno", "writer");
		ListView plain = feed();
		assertNull(plain.getOnItemLongClickListener());
		AccountTest.signUp(app, app.getString(R.string.illegal_auser));
		ListView lv = feed();
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "17").contains("<c_desc>2</c_desc>"));
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		waitFor(() -> !AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "17").contains("<c_id>" + id + "</c_id>"));
	}

	/** The article feed as the home tab opens it, once its first page is shown. */
	private ListView feed() throws Exception {
		Listmain f = Robolectric.buildActivity(Listmain.class, new Intent().putExtra("c_in_type", "").putExtra("c_in_value", "")).setup().get();
		ListView lv = (ListView) f.findViewById(R.id.lview_listmain_tj);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		return lv;
	}

	/** The wallet tab, opened from the home tab once the site's settings and the balance are read. */
	static UserMonery wallet(pubapplication app) throws Exception {
		ActivityController<UserMain> home = Robolectric.buildActivity(UserMain.class, new Intent()).setup();
		waitFor(() -> app.c_cur_dhcd_flag.length() > 0);
		home.pause().resume();
		home.get().findViewById(R.id.lay_usermain_monery).performClick();
		return Robolectric.buildActivity(UserMonery.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
	}
}

package com.ixvevio.wrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixvevio.wrw.photo.activity.AlbumSelPhoto;
import com.ixvevio.wrw.stubserver.TopUp;
import com.ixvevio.wrw.stubserver.WebServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Jobs whose joins were mended: each run through its screens until the server and the screen show the result. */
public class SlipsTest extends AppTest {
	@Test
	public void templateChosenInProfileIsSavedByHome() throws Exception {
		signin("tpl");
		ActivityController<UserMain> home = Robolectric.buildActivity(UserMain.class).setup();
		home.get().findViewById(R.id.img_usermain_userlogo).performClick();
		UserUpdate upd = Robolectric.buildActivity(UserUpdate.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
		upd.findViewById(R.id.txt_userupdate_wzmb).performClick();
		WebView page = (WebView) upd.findViewById(R.id.wv_framewebview);
		assertTrue(site(shadowOf(page).getLastLoadedUrl(), "").contains("document.title='3'"));
		shadowOf(page).pushEntryToHistory("3"); // the user taps template 3: the page's title becomes "3"
		upd.findViewById(R.id.btn_framewebview_queren).performClick();
		idle(2);
		home.pause().resume();
		waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(site("/app/readpubxml.asp", "c_lb=0&c_sort=2&c_uid=tpl").contains("<userwymb>3</userwymb>"));
		usable(home.get());
	}

	@Test
	public void postDeletedInMyPostsLeavesServerAndList() throws Exception {
		signin("del");
		String old = site("/app/savepubdata.asp", "c_lb=63&c_fs=1&c_sort=1&c_title=Old&c_text=x&c_userno=del");
		String id = site("/app/savepubdata.asp", "c_lb=63&c_fs=1&c_sort=1&c_title=Gone&c_text=x&c_userno=del");
		ListmainMy my = Robolectric.buildActivity(ListmainMy.class).setup().get();
		final ListView list = (ListView) my.findViewById(R.id.lview_listmainmy_bk);
		waitFor(() -> list.getAdapter().getCount() == 2 && id.equals(((ListViewModel) list.getAdapter().getItem(0)).list_model_id));
		idle(2);
		// a post already deleted elsewhere: the server refuses, the wait overlay still closes
		assertEquals("1", site("/app/delpubdata.asp", "c_lb=3&c_uid=del&c_id=" + old));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(() -> "删除失败！可能无法链接服务器。".equals(ShadowToast.getTextOfLatestToast()));
		usable(my);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(() -> !site("/app/readpubxml.asp", "c_lb=17&c_my=1&c_uid=del").contains("<item>") && list.getAdapter().getCount() == 0);
		usable(my);
	}

	@Test
	public void twoPostsDeletedOneAfterTheOtherBothLeaveTheList() throws Exception {
		signin("two");
		for (String title : new String[] { "One", "Two" })
			site("/app/savepubdata.asp", "c_lb=63&c_fs=1&c_sort=1&c_title=" + title + "&c_text=x&c_userno=two");
		ListmainMy my = Robolectric.buildActivity(ListmainMy.class).setup().get();
		final ListView list = (ListView) my.findViewById(R.id.lview_listmainmy_bk);
		waitFor(() -> list.getAdapter().getCount() == 2);
		Field site = WebServer.class.getDeclaredField("site");
		site.setAccessible(true);
		for (int left = 1; left >= 0; left--) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			synchronized (site.get(server)) { // a slow server: the first delete's wait overlay closes while the second is on its way
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
				idle(2);
			}
			final int count = left;
			waitFor(() -> list.getAdapter().getCount() == count);
		}
		usable(my);
	}

	@Test
	public void pictureListThatCannotBeReadLeavesNoStaleGrid() throws Exception {
		pictures("/sdcard/DCIM/a.jpg");
		Intent pick = new Intent().putExtra("c_go_lb", 2).putExtra("c_go_num", 1).putExtra("c_go_title", "t");
		MutiPicSelect sel = Robolectric.buildActivity(MutiPicSelect.class, pick).setup().get();
		final GridView grid = (GridView) sel.findViewById(R.id.gview_xchistorypiclist);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		// a picture row without a file path: the list can't be built
		pictures(null);
		sel.findViewById(R.id.rdo_xchistorypiclist_png).performClick();
		usable(sel);
		assertTrue(grid.getAdapter() == null || grid.getAdapter().getCount() == 0);
	}

	/** The media store holds one picture row, its file at path. */
	private static void pictures(final String path) {
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(columns);
				c.addRow(new Object[] { 1, "a.jpg", path, 0 });
				return c;
			}
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String where, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
		});
	}

	@Test
	public void articleAdsBoxIsPaidOnceForItsPoints() throws Exception {
		signin("hy");
		TopUp.deposit(server, "hy", "100");
		Robolectric.buildActivity(UserMain.class).setup(); // reads the prices and the balance
		waitFor(() -> app.c_cur_hyfy_ycwz.equals("20") && app.c_pub_userxj_count.equals("100"));
		UserHyfw hy = Robolectric.buildActivity(UserHyfw.class, new Intent(app, UserHyfw.class).putExtra("c_go_lb", 1)).setup().get();
		hy.findViewById(R.id.chk_userhyfw_ggdz).performClick(); // untick the preselected service
		hy.findViewById(R.id.chk_userhyfw_ycgg).performClick();
		hy.findViewById(R.id.btn_userhyfw_qrdz).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> site("/app/readpubxml.asp", "c_lb=18&c_uid=hy").contains("<c_pub_userjf_count>200</c_pub_userjf_count>"));
		// the box is paid with the purchase: the points swap that follows takes nothing more
		assertEquals("80", app.c_pub_userxj_count);
		assertTrue(site("/app/readpubxml.asp", "c_lb=18&c_uid=hy").contains("<c_pub_userxj_count>80</c_pub_userxj_count>"));
		// a swap of its own still takes its amount
		UserHBDH dh = Robolectric.buildActivity(UserHBDH.class).setup().get();
		((EditText) dh.findViewById(R.id.txt_userhbdh_dhxj)).setText("10");
		dh.findViewById(R.id.btn_userhbdh_qrdh).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(dh::isFinishing);
		String left = site("/app/readpubxml.asp", "c_lb=18&c_uid=hy");
		assertTrue(left, left.contains("<c_pub_userxj_count>70</c_pub_userxj_count>") && left.contains("<c_pub_userjf_count>300</c_pub_userjf_count>"));
	}

	@Test
	public void photoViewerPostsCommentAndFollow() throws Exception {
		site("/app/savepubdata.asp", "c_lb=1&c_uid=own&c_pass=x");
		String pic = "http://localhost:" + server.getPort() + "/qr.php?data=p";
		String id = site("/app/savepubdata.asp", "c_lb=65&c_sort=2&c_uid=own&c_pic=" + pic);
		signin("fan");
		Intent in = new Intent(app, PhotoViewPage.class).putExtra("c_pic", pic).putExtra("c_text", "").putExtra("c_tag", "")
				.putExtra("c_item", 0).putExtra("c_id", id).putExtra("c_uid", "own").putExtra("c_plnum", "0").putExtra("c_ly", 3).putExtra("c_fs", 3);
		PhotoViewPage v = Robolectric.buildActivity(PhotoViewPage.class, in).setup().get();
		v.findViewById(R.id.lay_photoviewpage_btnpl).performClick();
		((EditText) v.findViewById(R.id.txt_photoviewpage_msg)).setText("Nice");
		v.findViewById(R.id.btn_photoviewpage_send).performClick();
		waitFor(() -> "评论发表成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(site("/app/readpubxml.asp", "c_lb=27&c_sort=2&c_uid=own").contains("<c_plcount>1</c_plcount>"));
		v.findViewById(R.id.lay_photoviewpage_btngz).performClick();
		waitFor(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
		v.findViewById(R.id.btn_photoviewpage_return).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the collage decodes and draws the picked photo
	public void savedPicturesReachTheGallery() throws Exception {
		signin("pic");
		new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs(); // the phone's camera folder
		// UserCard: long press on the card's QR
		site("/app/savepubdata.asp", "c_lb=13&c_uid=pic&c_zsname=Pic");
		UserCard card = Robolectric.buildActivity(UserCard.class).setup().get();
		waitFor(() -> card.findViewById(R.id.img_usercard_qr).getVisibility() == View.VISIBLE);
		card.findViewById(R.id.img_usercard_qr).performLongClick();
		waitFor(() -> gallery("pic_wyx_ewm.jpg"));
		// ListmainJF (scan mode): another member's QR, saved from its big picture while it is still on its way
		CountDownLatch sent = new CountDownLatch(1);
		HttpServer slow = HttpServer.create(new InetSocketAddress(0), 0);
		slow.setExecutor(Executors.newCachedThreadPool());
		slow.createContext("/", ex -> {
			try { sent.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { }
			ex.sendResponseHeaders(200, 3);
			ex.getResponseBody().write(new byte[] { 1, 2, 3 });
			ex.close();
		});
		slow.start();
		site("/app/savepubdata.asp", "c_lb=1&c_uid=qr&c_pass=x");
		site("/app/savepubdata.asp", "c_lb=21&c_uid=qr&c_f=1&c_username=Qr&c_usersex=1&c_pic=http://localhost:" + slow.getAddress().getPort() + "/q.jpg");
		ListmainJF jf = Robolectric.buildActivity(ListmainJF.class, new Intent(app, ListmainJF.class).putExtra("c_in_type", "2")).setup().get();
		jf.findViewById(R.id.btn_listmainjf_mnall).performClick();
		final ListView fans = (ListView) jf.findViewById(R.id.lview_listmainjf);
		waitFor(() -> fans.getAdapter().getCount() > 0);
		fans.getOnItemClickListener().onItemClick(fans, null, 0, 0);
		jf.findViewById(R.id.btn_frameimge_save).performClick();
		assertFalse(gallery("pic_ewm_.*")); // the tap has come back, the picture hasn't
		sent.countDown();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存：") && gallery("pic_ewm_.*"));
		slow.stop(0);
		// PhotoCLView: a photo of the phone's gallery picked in the album, merged, then saved
		ContentValues photo = new ContentValues();
		photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
		photo.put(MediaStore.Images.Media.SIZE, 1);
		Cursor row = app.getContentResolver().query(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo), null, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
		row.close();
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		ActivityController<PhotoCLView> cl = Robolectric.buildActivity(PhotoCLView.class).setup();
		AlbumSelPhoto sel = Robolectric.buildActivity(AlbumSelPhoto.class, shadowOf(cl.get()).getNextStartedActivity()).setup().get();
		final GridView grid = (GridView) sel.findViewById(R.id.albumselphoto_grid);
		waitFor(() -> grid.getAdapter().getCount() == 1);
		grid.getOnItemClickListener().onItemClick(grid, null, 0, 0);
		sel.findViewById(R.id.albumselphoto_done).performClick();
		cl.pause().stop().restart().start().resume();
		waitFor(() -> cl.get().findViewById(R.id.flay_photoclview_save).getVisibility() == View.VISIBLE);
		cl.get().findViewById(R.id.flay_photoclview_save).performClick();
		waitFor(() -> gallery("pic_\\d+\\.png"));
	}

	@Test
	public void profileSaveKeepsTheSexAndSendsTheCityName() throws Exception {
		assertEquals(0, app.userregdata("she", "pw123", "she", "", "", "510101", "广州", "女", "", "", "", ""));
		ActivityController<UserMain> home = Robolectric.buildActivity(UserMain.class).setup();
		home.get().findViewById(R.id.img_usermain_userlogo).performClick();
		UserUpdate upd = Robolectric.buildActivity(UserUpdate.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
		AccountTest.pickCity(upd, R.id.btn_userupdate_areaname, "北京");
		upd.findViewById(R.id.ray_userupdate_save).performClick();
		waitFor(() -> site("/app/readpubxml.asp", "c_lb=0&c_sort=2&c_uid=she").contains("<areaname>北京</areaname>"));
		assertTrue(site("/app/readpubxml.asp", "c_lb=0&c_sort=2&c_uid=she").contains("<usersex>女</usersex>"));
	}

	@Test
	public void backPressedAgainAfterTheHintLapsedAsksOnceMore() throws Exception {
		UserMain home = Robolectric.buildActivity(UserMain.class).setup().get();
		for (int i = 0; i < 3; i++) { // each press comes after the two seconds of the last hint
			home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			assertFalse(home.isFinishing());
			Thread.sleep(2300);
		}
		waitFor(() -> app.getString(R.string.quit_message).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void taskPriceThatIsNoNumberIsRefusedWithTheHint() throws Exception {
		signin("dot");
		RenWuAdd add = JobsTest.taskForm(".");
		add.findViewById(R.id.btn_renwuadd_save).performClick();
		waitFor(() -> "每个稿件悬赏金额不能小于0.5元！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void contactsGroupIsAddedOnlyWhenMissing() throws Exception {
		signin("grp");
		shadowOf(app.getContentResolver()).setCursor(ContactsContract.Groups.CONTENT_URI, group(7));
		Robolectric.buildActivity(UserZWTJ.class, new Intent().putExtra("c_in_type", "1")).setup(); // as Jfmain opens it
		assertEquals(1, groupInserts());
		shadowOf(app.getContentResolver()).setCursor(ContactsContract.Groups.CONTENT_URI, group(app.app_groupId));
		Robolectric.buildActivity(UserZWTJ.class, new Intent().putExtra("c_in_type", "1")).setup(); // as Jfmain opens it
		assertEquals(1, groupInserts());
	}

	/** The phone's contact groups: one group, of the given id. */
	private static BaseCursor group(final int id) {
		return new BaseCursor() {
			int at = -1;
			public boolean moveToFirst() { at = 0; return true; }
			public boolean moveToNext() { return ++at < 1; }
			public int getColumnIndex(String column) { return 0; }
			public int getInt(int column) { return id; }
			public void close() {}
		};
	}

	private long groupInserts() {
		return shadowOf(app.getContentResolver()).getInsertStatements().stream().filter(st -> st.getUri().equals(ContactsContract.Groups.CONTENT_URI)).count();
	}

	private void signin(String uid) {
		assertEquals(0, app.userregdata(uid, "pw123", uid, "", "", "", "", "男", "", "", "", ""));
	}

	/** A request to the stand-in server: path (or full address) and a form body. */
	private String site(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : "http://localhost:" + server.getPort() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** The saved file itself (a name pattern) was entered into MediaStore.Images, not a copy of it. */
	private boolean gallery(String name) {
		for (ShadowContentResolver.InsertStatement st : shadowOf(app.getContentResolver()).getInsertStatements())
			if (st.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && String.valueOf(st.getContentValues().getAsString("_data")).matches(".*/DCIM/(Camera/)?" + name)) return true;
		return false;
	}

	/** The wait overlay (layout loadshow, hidden a second after the work ends) goes away. */
	private static void usable(final Activity a) throws Exception {
		waitFor(() -> {
			idle(2);
			return !texts(a.getWindow().getDecorView()).contains(a.getString(R.string.wait_message));
		});
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}

package com.ixvevio.wrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevio.wrw.photo.activity.AlbumSelPhoto;
import com.ixvevio.wrw.tools.ClipPicture;
import com.ixvevio.wrw.tools.PullRefreshLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The helper classes (tools/, photo/, tagview/, ImageManager2) through the screens that use them. */
public class ToolsTest extends AppTest {

	/** Posts a form to the stand-in server, as another member's app would. */
	static void post(AppTest t, String path, String... kv) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) sb.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + t.server.getPort() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(sb.substring(1).getBytes("UTF-8"));
		}
		c.getInputStream().close();
	}

	/** A member registered on the server, logged in through the login screen. */
	static void login(AppTest t, String uid) throws Exception {
		post(t, "/app/savepubdata.asp", "c_lb", "1", "c_uid", uid, "c_pass", "pw");
		UserLogin l = Robolectric.buildActivity(UserLogin.class).setup().get();
		((EditText) l.findViewById(R.id.txt_login_user)).setText(uid);
		((EditText) l.findViewById(R.id.txt_login_pass)).setText("pw");
		l.findViewById(R.id.btn_login).performClick();
		waitFor(() -> t.app.c_pub_cur_user.equals(uid));
	}

	/** The profile editor as webmain opens it for the member. */
	static ActivityController<UserUpdate> profile(pubapplication app) {
		return Robolectric.buildActivity(UserUpdate.class, new Intent().putExtra("c_userno", app.c_pub_cur_user)
				.putExtra("c_username", "").putExtra("c_userpic", "").putExtra("c_rsgy", "").putExtra("c_lb", 1)).setup();
	}

	/** One displayed frame: time goes on and the window is drawn (Robolectric draws nothing by itself). */
	static void frame(Activity a) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		View d = a.getWindow().getDecorView();
		d.draw(new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A w×h picture added to the device's media store: its row, then its file where the store puts it. */
	static Uri picture(String name, int w, int h) throws Exception {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri u = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		Cursor c = cr.query(u, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		File f = new File(c.getString(0));
		c.close();
		f.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
		v.clear();
		v.put(MediaStore.Images.Media.SIZE, f.length());
		cr.update(u, v, null, null);
		return u;
	}

	/** A drag on the pull layout: down, moves of TOP_SHOW_HEIGHT / 2 each, up; then 1.5 s of frames. */
	static void pull(Listmain feed, int moves) {
		PullRefreshLayout p = feed.findViewById(R.id.pull_container_listmain);
		int dy = PullRefreshLayout.TOP_SHOW_HEIGHT / 2, x = p.getWidth() / 2;
		touch(p, MotionEvent.ACTION_DOWN, x, 10);
		for (int i = 1; i <= moves; i++) touch(p, MotionEvent.ACTION_MOVE, x, 10 + i * dy);
		touch(p, MotionEvent.ACTION_UP, x, 10 + moves * dy);
		for (int i = 0; i < 30; i++) frame(feed);
	}

	@Test
	public void pullDownPastThresholdReloadsFeed() throws Exception {
		post(this, "/app/savepubdata.asp", "c_lb", "1", "c_uid", "writer", "c_pass", "pw");
		post(this, "/app/savepubdata.asp", "c_lb", "63", "c_uid", "writer", "c_sort", "1", "c_title", "第一篇");
		Listmain feed = Robolectric.buildActivity(Listmain.class,
				new Intent().putExtra("c_in_type", "").putExtra("c_in_value", "")).setup().get();
		ListView list = feed.findViewById(R.id.lview_listmain_tj);
		waitFor(() -> texts(list).contains("第一篇"));
		post(this, "/app/savepubdata.asp", "c_lb", "63", "c_uid", "writer", "c_sort", "1", "c_title", "新发的一篇");
		TextView updated = feed.findViewById(R.id.refresh_time);
		String never = updated.getText().toString();
		pull(feed, 3); // the finger moves 1.5 × TOP_SHOW_HEIGHT, the list follows half of it: no refresh
		assertEquals(never, updated.getText().toString());
		assertFalse(texts(list).contains("新发的一篇"));
		pull(feed, 8);
		waitFor(() -> texts(list).contains("新发的一篇"));
		assertTrue(texts(list).contains("第一篇"));
	}

	@Test
	public void profilePictureMenuPicksAndCropReturnsBitmap() throws Exception {
		login(this, "pictaker");
		ActivityController<UserUpdate> c = profile(app);
		UserUpdate edit = c.get();
		ImageView pic = edit.findViewById(R.id.img_userupdate_userpic);
		pic.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		Uri chosen = picture("beach.png", 600, 400);
		shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(chosen));
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(ClipPicture.class.getName(), crop.intent.getComponent().getClassName());
		ClipPicture clip = Robolectric.buildActivity(ClipPicture.class, crop.intent).setup().get();
		frame(clip);
		clip.findViewById(R.id.btn_clippic_save).performClick();
		assertTrue(clip.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		Bitmap cropped = app.c_pub_cur_main_bitmap;
		assertEquals(300, cropped.getWidth());
		assertEquals(300, cropped.getHeight());
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertTrue(((BitmapDrawable) pic.getDrawable()).getBitmap() == cropped);
	}

	@Test
	public void collageCombinesPicturesPickedInAlbumIntoAnAlbumPicture() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		picture("a.png", 400, 300);
		picture("b.png", 300, 500);
		login(this, "collager");
		UserPhotoAdd add = Robolectric.buildActivity(UserPhotoAdd.class, new Intent()).setup().get();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		IntentForResult toCollage = shadowOf(add).getNextStartedActivityForResult();
		ActivityController<PhotoCLView> c = Robolectric.buildActivity(PhotoCLView.class, toCollage.intent).setup();
		Intent pick = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(9, pick.getIntExtra("c_num", 0));
		AlbumSelPhoto album = Robolectric.buildActivity(AlbumSelPhoto.class, pick).setup().get();
		GridView grid = album.findViewById(R.id.albumselphoto_grid);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		album.findViewById(R.id.albumselphoto_done).performClick();
		assertTrue(album.isFinishing());
		c.pause().stop().restart().start().resume();
		View saveBar = c.get().findViewById(R.id.flay_photoclview_save);
		waitFor(() -> saveBar.getVisibility() == View.VISIBLE);
		c.get().findViewById(R.id.btn_photoclview_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
		String made = app.getSharedPreferences("Text", 0).getString("c_text", "");
		Bitmap bg = BitmapFactory.decodeResource(app.getResources(), R.drawable.emptyframe);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(made, o);
		assertEquals(bg.getWidth(), o.outWidth);
		assertEquals(bg.getHeight(), o.outHeight);
		shadowOf(add).receiveResult(toCollage.intent, Activity.RESULT_OK, null);
		add.findViewById(R.id.btn_userphotoadd_save).performClick();
		waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		assertTrue(AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "27", "c_uid", "collager").contains("/img/upload/upimg/"));
	}

	@Test
	public void tagPickedInSelectTagIsSaved() throws Exception {
		// as UserZWTJ opens it: industries, one pick
		Intent in = new Intent().putExtra("c_go_lb", 2).putExtra("c_go_num", 1).putExtra("c_go_value", "");
		SelectTag sel = Robolectric.buildActivity(SelectTag.class, in).setup().get();
		sel.findViewById(R.id.btn_selecttag_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请先选择标签(最多1项)", ShadowToast.getTextOfLatestToast());
		assertFalse(sel.isFinishing());
		ViewGroup tags = sel.findViewById(R.id.tagview_selecttag);
		tags.getChildAt(1).performClick();
		tags.getChildAt(3).performClick();
		sel.findViewById(R.id.btn_selecttag_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
		assertEquals(" 饰品", app.getSharedPreferences("SelectTagText", 0).getString("tag_text", null));
	}
}

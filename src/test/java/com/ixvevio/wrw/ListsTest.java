package com.ixvevio.wrw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Article lists: the feed pages on as it scrolls; an article published through BaikeAdd shows in the lists. */
public class ListsTest extends AppTest {
	@Test
	public void articleFeedPagesOnWhenScrolledToTheEnd() throws Exception {
		AccountTest.signUp(app, "writer");
		for (int i = 1; i <= 25; i++)
			assertTrue(app.isNum(AccountTest.post(app, app.c_save_pubdata_m_url, "c_lb", "63", "c_sort", "3", "c_title", "文章" + i, "c_text", "内容", "c_userno", "writer")));
		Intent in = new Intent().putExtra("c_in_type", "").putExtra("c_in_value", "");
		Listmain feed = Robolectric.buildActivity(Listmain.class, in).setup().get();
		final ListView lv = (ListView) feed.findViewById(R.id.lview_listmain_tj);
		waitFor(() -> lv.getAdapter().getCount() == 20);
		assertTrue(AccountTest.rows(lv).startsWith("文章25\n") && !AccountTest.rows(lv).contains("文章5\n"));
		lv.setSelection(19);
		waitFor(() -> lv.getAdapter().getCount() == 25);
		String shown = AccountTest.rows(lv);
		assertTrue(shown, shown.indexOf("文章6\n") < shown.indexOf("文章5\n") && shown.indexOf("文章5\n") < shown.indexOf("文章1\n"));
		// each load's worker thread ends once its page is posted
		waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(st -> Arrays.toString(st).contains("com.ixvevio.wrw.Listmain$")));
	}

	@Test
	public void articlePublishedThroughBaikeAddShowsInTheLists() throws Exception {
		AccountTest.signUp(app, "author");
		ActivityController<ListmainMy> mine = Robolectric.buildActivity(ListmainMy.class, new Intent()).setup();
		final ListView my = (ListView) mine.get().findViewById(R.id.lview_listmainmy_bk);
		waitFor(() -> !texts(mine.get().getWindow().getDecorView()).contains(app.getString(R.string.wait_message)));
		mine.get().findViewById(R.id.img_listmainmy_add).performClick();
		BaikeAdd add = Robolectric.buildActivity(BaikeAdd.class, shadowOf(mine.get()).getNextStartedActivity()).setup().get();
		AccountTest.type(add, R.id.txt_baikeadd_title, "我的第一篇");
		AccountTest.type(add, R.id.txt_baikeadd_text, "正文");
		add.findViewById(R.id.txt_baikeadd_sort).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
		add.findViewById(R.id.btn_baikeadd_save).performClick();
		waitFor(() -> add.isFinishing());
		mine.pause().resume();
		waitFor(() -> my.getAdapter().getCount() == 1);
		assertTrue(AccountTest.rows(my).startsWith("我的第一篇\n"));
		Listmain feed = Robolectric.buildActivity(Listmain.class, new Intent().putExtra("c_in_type", "").putExtra("c_in_value", "")).setup().get();
		final ListView lv = (ListView) feed.findViewById(R.id.lview_listmain_tj);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		assertTrue(AccountTest.rows(lv).contains("我的第一篇\n[美食]"));
	}

	@Test
	public void articleLongPressedByAnAdminOpensItsMenuAndNotTheArticle() throws Exception {
		AccountTest.signUp(app, "admin_a");
		assertTrue(app.isNum(AccountTest.post(app, app.c_save_pubdata_m_url, "c_lb", "63", "c_sort", "3", "c_title", "文章", "c_text", "内容", "c_userno", "admin_a")));
		Listmain feed = Robolectric.buildActivity(Listmain.class, new Intent().putExtra("c_in_type", "").putExtra("c_in_value", "")).setup().get();
		final ListView lv = (ListView) feed.findViewById(R.id.lview_listmain_tj);
		waitFor(() -> lv.getChildCount() > 0);
		// a press held on the article's title, in the list as a finger gives it
		View title = lv.getChildAt(0).findViewById(R.id.txt_listmainview2_title);
		int[] at = new int[2], list = new int[2];
		title.getLocationInWindow(at);
		lv.getLocationInWindow(list);
		float x = at[0] - list[0] + title.getWidth() / 2f, y = at[1] - list[1] + title.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		lv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(feed).getNextStartedActivity());
	}
}

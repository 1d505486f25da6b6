package com.ixvevio.wrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start: the manifest's launcher intent opens UserMain, which reaches the stand-in server. */
public class AppStartTest extends AppTest {
	@Test
	public void launcherOpensHomeScreen() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(UserMain.class.getName(), launch.getComponent().getClassName());
		final UserMain home = Robolectric.buildActivity(UserMain.class, launch).setup().get();
		waitFor(() -> app.c_pub_cur_webmain_m.length() > 0);
		String shown = texts(home.getWindow().getDecorView());
		if (Boolean.getBoolean("wrw.show")) System.out.println("UserMain shows:\n" + shown);
		assertTrue(app.c_pub_cur_webmain_m.startsWith("http://localhost:" + server.getPort()));
		assertTrue(shown.length() > 0);
	}
}

package com.ixvevio.wrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvevio.wrw.stubserver.TopUp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts: registration (with the city picker), login and what the home tab then shows; refusals. */
public class AccountTest extends AppTest {
	@Test
	public void registeredAccountLogsInAndShowsOnHome() throws Exception {
		UserLogin login = Robolectric.buildActivity(UserLogin.class, new Intent()).setup().get();
		login.findViewById(R.id.btn_register).performClick();
		IntentForResult toReg = shadowOf(login).getNextStartedActivityForResult();
		UserReg reg = Robolectric.buildActivity(UserReg.class, toReg.intent).setup().get();
		pickCity(reg, R.id.txt_reg_areaname, "广州");
		assertEquals("广州", ((Button) reg.findViewById(R.id.txt_reg_areaname)).getText().toString());
		fillReg(reg, "alice01", "secret1", "爱丽丝");
		waitFor(() -> reg.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		shadowOf(login).receiveResult(toReg.intent, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());

		app.userlogout();
		TopUp.deposit(server, "alice01", "12.5");
		ActivityController<UserMain> home = Robolectric.buildActivity(UserMain.class, new Intent()).setup();
		home.get().findViewById(R.id.btn_usermain_reg).performClick();
		UserLogin login2 = Robolectric.buildActivity(UserLogin.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
		type(login2, R.id.txt_login_user, "alice01");
		type(login2, R.id.txt_login_pass, "secret1");
		login2.findViewById(R.id.btn_login).performClick();
		waitFor(() -> login2.isFinishing());
		home.pause().resume();
		String shown = texts(home.get().getWindow().getDecorView());
		assertTrue(shown, shown.contains("爱丽丝\n") && shown.contains("帐号：alice01\n") && shown.contains("12.50\n"));
		assertEquals("广州", app.c_pub_cur_areaname);
	}

	@Test
	public void wrongPasswordAndTakenAccountAreRefused() throws Exception {
		signUp(app, "bob01");
		app.userlogout();
		UserLogin login = Robolectric.buildActivity(UserLogin.class, new Intent()).setup().get();
		type(login, R.id.txt_login_user, "bob01");
		type(login, R.id.txt_login_pass, "wrong");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("登陆密码错误！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("", app.c_pub_cur_user);
		assertFalse(login.isFinishing());

		UserReg reg = Robolectric.buildActivity(UserReg.class, new Intent()).setup().get();
		pickCity(reg, R.id.txt_reg_areaname, "北京");
		fillReg(reg, "BOB01", "other1", "另一个");
		waitFor(() -> "对不起，会员已存在！请直接登陆！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", app.c_pub_cur_user);
		assertFalse(reg.isFinishing());
	}

	/** Registers and signs in an account through pubapplication (setup for other tests). */
	static void signUp(pubapplication app, String user) {
		assertEquals(0, app.userregdata(user, "pw1234", "昵称" + user, "", "", "510101", "广州", "男", "", "", "", ""));
	}

	/** A form POST to the stand-in server (path on the server's base), as the app sends them. */
	static String post(pubapplication app, String path, String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return pubfunc.sendPostRequest(app.c_pub_webdomain_m + path, m, "utf-8", 6).trim();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps the caller's city button, picks the named city in citylist and hands the result back. */
	static void pickCity(Activity caller, int button, String city) throws Exception {
		caller.findViewById(button).performClick();
		IntentForResult go = shadowOf(caller).getNextStartedActivityForResult();
		citylist pick = Robolectric.buildActivity(citylist.class, go.intent).setup().get();
		final ListView lv = (ListView) pick.findViewById(R.id.city_list);
		waitFor(() -> lv.getAdapter().getCount() > 0);
		String shown = rows(lv);
		assertTrue(shown, shown.startsWith("◎热门城市\n") && shown.contains("\n杭州\n") && shown.contains("\n" + city + "\n"));
		int at = 0;
		while (!city.equals(((Map<?, ?>) lv.getAdapter().getItem(at)).get("db_a"))) at++;
		lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
		assertTrue(pick.isFinishing());
		shadowOf(caller).receiveResult(go.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
	}

	static void fillReg(UserReg reg, String user, String pass, String name) {
		type(reg, R.id.txt_reg_user, user);
		type(reg, R.id.txt_reg_pass, pass);
		type(reg, R.id.txt_reg_qrpass, pass);
		type(reg, R.id.txt_reg_name, name);
		reg.findViewById(R.id.chk_userreg_tk).performClick();
		reg.findViewById(R.id.ray_userreg_save).performClick();
	}

	/** What every row of a list shows, one row after the other. */
	static String rows(ListView lv) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) sb.append(texts(lv.getAdapter().getView(i, null, lv)));
		return sb.toString();
	}
}

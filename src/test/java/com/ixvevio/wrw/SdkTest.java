package com.ixvevio.wrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.ixvevio.wrw.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The outside SDKs: WeChat (real SDK, WeChat itself absent), Baidu map and Umeng share (stand-ins). */
public class SdkTest extends AppTest {

	/** The picture viewer as the card album (FriendList's adapter) opens it. */
	PhotoViewPage viewer(String pic) {
		return Robolectric.buildActivity(PhotoViewPage.class, new Intent().putExtra("c_array_pic", (String[]) null)
				.putExtra("c_pic", pic).putExtra("c_text", "我的名片照片").putExtra("c_tag", "").putExtra("c_item", 0)
				.putExtra("c_id", "1").putExtra("c_uid", "someone").putExtra("c_plnum", "0").putExtra("c_ly", 0)
				.putExtra("c_fs", 3)).setup().get();
	}

	/** Picks item i of the viewer's share menu. */
	static void share(PhotoViewPage v, int i) {
		v.findViewById(R.id.btn_photoviewpage_share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** WeChat's sign-in reply, sent over the WeChat SDK's own channel to the app's WXEntryActivity. */
	Intent signInReply(String code) {
		SendAuth.Resp r = new SendAuth.Resp();
		r.errCode = 0;
		r.code = code;
		r.state = "android_wyx";
		Bundle b = new Bundle();
		r.toBundle(b);
		b.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.Args a = new MMessageActV2.Args();
		a.targetPkgName = app.getPackageName();
		a.targetClassName = WXEntryActivity.class.getName();
		a.content = "weixin://sendresp?appid=" + app.c_use_wy_wx_appid;
		a.bundle = b;
		assertTrue(MMessageActV2.send(app, a));
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void weixinShareHandsRequestToSdk() throws Exception {
		share(viewer("http://localhost:" + server.getPort() + "/img/upload/upimg/gone.jpg"), 0);
		assertEquals("图片下载失败，不能分享！", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		share(viewer("http://localhost:" + server.getPort() + "/qr.php?size=200&data=card"), 1);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// WeChat is not installed here: the real SDK takes the request and refuses to send it.
		assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
				.anyMatch(l -> l.msg.startsWith("sendReq failed for wechat app signature check failed")));
	}

	@Test
	public void weixinSignInRegistersThenLogsIn() throws Exception {
		ActivityController<UserLogin> c = Robolectric.buildActivity(UserLogin.class).setup();
		c.get().findViewById(R.id.btn_wx_login).performClick();
		waitFor(() -> app.c_cur_wyxreturn_flag == 1);
		c.pause();
		Robolectric.buildActivity(WXEntryActivity.class, signInReply("code-1")).setup();
		assertTrue(app.c_tmp_login_unionid.length() > 10);
		assertEquals("", app.c_pub_cur_user); // a new WeChat user: no member has this unionid yet
		c.resume();
		View reg = c.get().findViewById(R.id.edt_framecoopreg_user);
		waitFor(() -> reg.isShown());
		((EditText) reg).setText("wxfriend");
		c.get().findViewById(R.id.btn_framecoopreg_queren).performClick();
		waitFor(() -> app.c_pub_cur_user.equals("wxfriend"));
		waitFor(() -> "微信登录成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(weixinSex("code-1"), app.c_pub_cur_sex);
		app.userlogout();
		UserLogin again = Robolectric.buildActivity(UserLogin.class).setup().get();
		app.c_cur_wyxreturn_flag = 0;
		again.findViewById(R.id.btn_wx_login).performClick();
		waitFor(() -> app.c_cur_wyxreturn_flag == 1); // asked WeChat again, not the earlier identity's layer
		assertFalse(again.findViewById(R.id.edt_framecoopreg_user).isShown());
		Robolectric.buildActivity(WXEntryActivity.class, signInReply("code-1")).setup();
		assertEquals("wxfriend", app.c_pub_cur_user);
	}

	/** The sex that WeChat's user info gives for a sign-in code, as the app names it (1 男, else 女). */
	String weixinSex(String code) throws Exception {
		String token = NewScreensTest.get(app.c_weixin_api_domain + "/sns/oauth2/access_token?code=" + code);
		String info = NewScreensTest.get(app.c_weixin_api_domain + "/sns/userinfo?access_token=" + field(token, "access_token") + "&openid=" + field(token, "openid"));
		return info.contains("\"sex\":1,") ? "男" : "女";
	}

	static String field(String json, String name) {
		return json.replaceAll(".*\"" + name + "\":\"([^\"]*)\".*", "$1");
	}


	@Test
	public void maplocSavesLongPressedPoint() throws Exception {
		ToolsTest.login(this, "mapper");
		app.c_pub_cur_lat = "30.5";
		app.c_pub_cur_lng = "114.3";
		ActivityController<UserUpdate> c = ToolsTest.profile(app);
		c.get().findViewById(R.id.img_userupdate_glatlng).performClick();
		IntentForResult go = shadowOf(c.get()).getNextStartedActivityForResult();
		maploc map = Robolectric.buildActivity(maploc.class, go.intent).setup().get();
		MapView mv = map.findViewById(R.id.bmapsView);
		ToolsTest.touch(mv, MotionEvent.ACTION_DOWN, mv.getWidth() / 4f, mv.getHeight() / 4f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
		ToolsTest.touch(mv, MotionEvent.ACTION_UP, mv.getWidth() / 4f, mv.getHeight() / 4f);
		map.findViewById(R.id.img_mapshow_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		SharedPreferences p = app.getSharedPreferences("LatLngText", 0);
		double lat = Double.parseDouble(p.getString("dw_lat", "0")), lng = Double.parseDouble(p.getString("dw_lng", "0"));
		assertTrue("north-west of the start: " + lat + "," + lng, lat > 30.5 && lat < 31.5 && lng < 114.3 && lng > 113.3);
		shadowOf(c.get()).receiveResult(go.intent, Activity.RESULT_OK, null);
		assertTrue(((CheckBox) c.get().findViewById(R.id.chk_userupdate_glaglng)).isChecked());
	}

	@Test
	public void umengShareReachesListener() throws Exception {
		share(viewer("http://localhost:" + server.getPort() + "/qr.php?size=200&data=card"), 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}

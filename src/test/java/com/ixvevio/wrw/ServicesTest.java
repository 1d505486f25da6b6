package com.ixvevio.wrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixvevio.wrw.stubserver.TopUp;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Picture upload through UserPhotoAdd; services bought from the cash balance through UserAdfw. */
public class ServicesTest extends AppTest {
	@Test
	public void uploadedPictureComesBackAndIsServed() throws Exception {
		AccountTest.signUp(app, "painter");
		File jpg = new File(app.PIC_TEMP_PATH, "shot.jpg");
		ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		UserPhotoAdd add = Robolectric.buildActivity(UserPhotoAdd.class, new Intent().putExtra("c_pic", jpg.getPath())).setup().get();
		add.findViewById(R.id.btn_userphotoadd_save).performClick();
		waitFor(() -> add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		String album = AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "27", "c_sort", "2", "c_uid", "painter", "i_num", "20", "page", "1");
		String pic = album.replaceAll("(?s).*<c_pic>(.*?)</c_pic>.*", "$1");
		assertTrue(album, pic.startsWith(app.c_cur_picup_domain + "/img/upload/upimg/"));
		BufferedImage served = ImageIO.read(new File(app.getImageURI(pic)));
		assertEquals(120, served.getWidth());
	}

	@Test
	public void boughtServiceLowersTheWalletBalance() throws Exception {
		UserAdfw shop = openShop("buyer", "15");
		assertTrue(texts(shop.getWindow().getDecorView()).contains("￥15元\n"));
		shop.findViewById(R.id.btn_useradfw_qrdz).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shop.isFinishing());
		assertEquals("5", wallet());
	}

	@Test
	public void purchasePastTheBalanceIsRefused() throws Exception {
		UserAdfw shop = openShop("poorman", "9.5");
		shop.findViewById(R.id.btn_useradfw_qrdz).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("对不起，您的可用现金不足，无法确认开通！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("9.50", wallet());
	}

	/** A signed-in, topped-up account on the home tab (settings and balance read), then UserAdfw for the picture style, as UserAdSet opens it. */
	private UserAdfw openShop(String user, String cash) throws Exception {
		AccountTest.signUp(app, user);
		TopUp.deposit(server, user, cash);
		Robolectric.buildActivity(UserMain.class, new Intent()).setup();
		waitFor(() -> app.c_cur_hyfy_ggys_one.equals("10"));
		return Robolectric.buildActivity(UserAdfw.class, new Intent().putExtra("c_go_lb", 2)).setup().get();
	}

	/** The cash that the wallet tab shows (opened from the home tab), checked against the server's own figure. */
	private String wallet() throws Exception {
		UserMonery m = JobsTest.wallet(app);
		String cash = ((TextView) m.findViewById(R.id.txt_usermonery_xjcount)).getText().toString();
		assertTrue(AccountTest.post(app, app.c_read_pubxml_url, "c_lb", "18", "c_uid", app.c_pub_cur_user)
				.contains("<c_pub_userxj_count>" + cash + "</c_pub_userxj_count>"));
		return cash;
	}
}

package com.ixvevio.wrw.stubserver;

import java.math.BigDecimal;
import java.util.Map;

/** Tests only: a paid top-up, as a payment provider's notice would record it (the stand-in's pay page never pays). */
public class TopUp {
	public static void deposit(WebServer server, String uid, String amount) {
		synchronized (server.site) {
			Map<String, String> u = server.site.user(uid);
			BigDecimal d = new BigDecimal(amount);
			server.site.cash(u, d, "充值");
			server.site.add(u, "czxj", d);
			server.site.add(u, "topup", d);
		}
	}
}

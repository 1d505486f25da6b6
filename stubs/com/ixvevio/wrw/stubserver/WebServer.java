// Stand-in for the app's own web server (the ASP site at the "web_server" address, default http://localhost:8280),
// plus stand-ins for the QR-image service and WeChat's sign-in API. JDK + zxing only; data in memory.
// Start: java -cp <classes>:zxing.jar com.ixvevio.wrw.stubserver.WebServer [port]   (tests: WebServer.start(0))
package com.ixvevio.wrw.stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class WebServer implements HttpHandler {
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	final Site site = new Site();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<String, String[]> wxtokens = new HashMap<String, String[]>();

	private WebServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this);
		http.setExecutor(pool);
		http.start();
	}

	/** Starts a server on the port (0 = a free one). */
	public static WebServer start(int port) throws IOException {
		return new WebServer(port);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		WebServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8280);
		System.out.println("stand-in web server on http://localhost:" + s.getPort());
	}

	// ---------------------------------------------------------------- request plumbing
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = readAll(ex.getRequestBody());
			Map<String, String> p = new HashMap<String, String>();
			form(p, ex.getRequestURI().getRawQuery());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] file = null;
			String fname = "";
			if (ct != null && ct.startsWith("multipart/")) {
				String bound = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
				String all = new String(body, StandardCharsets.ISO_8859_1);
				for (String part : all.split(java.util.regex.Pattern.quote(bound))) {
					int h = part.indexOf("\r\n\r\n");
					if (h < 0) continue;
					String head = part.substring(0, h), val = part.substring(h + 4);
					if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
					String name = attr(head, "name");
					if (head.contains("filename=")) {
						file = val.getBytes(StandardCharsets.ISO_8859_1);
						fname = attr(head, "filename");
					} else if (name.length() > 0) p.put(name, new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			} else form(p, new String(body, StandardCharsets.UTF_8));
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "localhost:" + getPort());
			String ip = ex.getRemoteAddress().getAddress().getHostAddress();
			if (path.equals("/qr.php")) {
				send(ex, 200, "image/png", qr(Site.g(p, "data"), Math.min(1000, Math.max(60, Site.intv(Site.g(p, "size"), 300)))));
				return;
			}
			if (path.startsWith("/img/upload/upimg/")) {
				byte[] b;
				synchronized (site) {
					b = files.get(path.substring(18));
				}
				if (b == null) send(ex, 404, "text/plain", "not found".getBytes());
				else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", b);
				return;
			}
			String reply, type = "text/plain; charset=utf-8";
			synchronized (site) {
				if (path.equals("/app/readpubxml.asp")) reply = site.read(p, base);
				else if (path.equals("/app/savepubdata.asp")) reply = site.save(p, base, ip);
				else if (path.equals("/app/delpubdata.asp")) reply = site.del(p, files);
				else if (path.equals("/app/updateuser.asp")) reply = site.update(p);
				else if (path.equals("/upload/uppic.php")) reply = upload(p, file, fname, base);
				else if (path.equals("/upload/delpic.php")) {
					String f = Site.g(p, "file");
					reply = files.remove(f.substring(f.lastIndexOf('/') + 1)) != null ? "1" : "0";
				} else if (path.equals("/payment/pay.asp")) reply = pay(p, base);
				else if (path.equals("/payment/alipay/merchant_url.asp"))
					reply = "<html><head><title>未支付</title></head><body><p>订单未支付。</p></body></html>";
				else if (path.startsWith("/sns/")) {
					reply = weixin(path, p, base);
					type = "application/json; charset=utf-8";
				} else reply = site.page(path, p, base);
			}
			if (reply == null) {
				send(ex, 404, "text/html; charset=utf-8", "<html><head><title>404</title></head><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (reply.startsWith("<?xml")) type = "text/xml; charset=utf-8";
			if (reply.startsWith("<html")) type = "text/html; charset=utf-8";
			send(ex, 200, type, reply.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		OutputStream o = ex.getResponseBody();
		o.write(b);
		o.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) o.write(buf, 0, n);
		return o.toByteArray();
	}

	/** Adds k=v pairs (UTF-8 URL-encoded; the app sends some query values raw, so bad escapes are kept as they are). */
	private static void form(Map<String, String> p, String s) {
		if (s == null) return;
		for (String kv : s.split("&")) {
			if (kv.length() == 0) continue;
			int i = kv.indexOf('=');
			p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static String attr(String head, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : "";
	}

	/** Stand-in for the payment page: shows the order, answers unpaid and only offers the merchant (failure) link. */
	private String pay(Map<String, String> p, String base) {
		String t = "c_uid:会员,c_title:项目,c_price:金额,c_lb:类别,c_grade:等级";
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body><h3>订单</h3>");
		for (String kv : t.split(",")) sb.append("<p>").append(kv.split(":")[1]).append("：").append(Site.esc(Site.g(p, kv.split(":")[0]))).append("</p>");
		boolean ok = site.user(Site.g(p, "c_uid")) != null && Site.num(Site.g(p, "c_price")) != null && Site.num(Site.g(p, "c_price")).signum() > 0;
		sb.append("<p>").append(ok ? "状态：未支付（本站不能在线付款）" : "订单有误").append("</p>");
		sb.append("<p><a href=\"").append(base).append("/payment/alipay/merchant_url.asp\">返回</a></p></body></html>");
		return sb.toString();
	}

	// ---------------------------------------------------------------- pictures, QR, WeChat
	/** Picture upload (multipart, part "file"): keeps the bytes and answers the picture's full address. */
	private String upload(Map<String, String> p, byte[] file, String fname, String base) {
		if (file == null || file.length == 0) return "0";
		String name = fname.replaceAll("[^0-9A-Za-z_.-]", "");
		if (name.length() == 0 || !name.contains(".")) name = Site.g(p, "c_uid").replaceAll("[^0-9A-Za-z_]", "") + "_" + System.currentTimeMillis() + ".jpg";
		if (files.containsKey(name)) name = site.newid() + "_" + name;
		files.put(name, file);
		return base + "/img/upload/upimg/" + name;
	}

	static byte[] qr(String data, int size) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(data.length() == 0 ? " " : data, BarcodeFormat.QR_CODE, size, size,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < m.getWidth(); x++)
			for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(img, "png", o);
		return o.toByteArray();
	}

	/** WeChat's OAuth token and user-info calls, answering for the code handed over (ids derived from it). */
	private String weixin(String path, Map<String, String> p, String base) {
		if (path.equals("/sns/oauth2/access_token")) {
			String code = Site.g(p, "code");
			if (code.length() == 0) return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
			String h = Site.md5("wx" + code), token = "AT" + Site.md5(code + System.nanoTime());
			String openid = "o" + h.substring(0, 27), unionid = "u" + Site.md5("union" + code).substring(0, 27);
			wxtokens.put(token, new String[] { openid, unionid, h });
			site.unionOpenid.put(unionid, openid);
			return "{\"access_token\":\"" + token + "\",\"expires_in\":7200,\"refresh_token\":\"RT" + h + "\",\"openid\":\"" + openid
					+ "\",\"scope\":\"snsapi_userinfo\",\"unionid\":\"" + unionid + "\"}";
		}
		String[] t = wxtokens.get(Site.g(p, "access_token"));
		if (path.equals("/sns/userinfo") && t != null && t[0].equals(Site.g(p, "openid")))
			return "{\"openid\":\"" + t[0] + "\",\"nickname\":\"微信用户" + t[2].substring(0, 4) + "\",\"sex\":"
					+ (Character.digit(t[2].charAt(0), 16) % 2 + 1) + ",\"language\":\"zh_CN\",\"city\":\"Hangzhou\",\"province\":\"Zhejiang\",\"country\":\"CN\",\"headimgurl\":\""
					+ (base + "/qr.php?size=132&data=" + t[0]).replace("/", "\\/") + "\",\"privilege\":[],\"unionid\":\"" + t[1] + "\"}";
		return "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}";
	}
}

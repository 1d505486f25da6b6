// Stand-in for the app's own web server (the ASP site at the "web_server" address): the data behind its /app/*.asp
// endpoints (read, save, delete, update user), kept in memory and computed only from the requests it was sent.
package com.ixvevio.wrw.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Site {
	static final String[] LOGIN = { "name", "areano", "areaname", "userpic", "usersex", "userage", "email", "rsgy", "userkm",
			"c_compname", "c_add", "c_xueli", "c_job", "c_mob", "c_qq", "c_yahoo", "userwymb", "c_openid", "c_unionid", "c_vip",
			"c_like", "c_describ", "c_chinhttp" };
	static final String[] ARTICLE = { "c_lb", "c_id", "c_userno", "c_username", "c_userpic", "c_usersex", "c_title", "c_pic",
			"c_date", "c_count", "c_tj", "c_desc", "c_ms", "c_kyjf", "c_yyjf", "c_areano", "c_areaname", "c_fx" };
	static final String[] ACTIVITY = { "c_lb", "c_id", "c_userno", "c_username", "c_userpic", "c_usersex", "c_title", "c_pic",
			"c_date", "c_sdate", "c_edate", "db_fs", "c_count", "c_desc", "c_tj", "c_ms", "c_kyjf", "c_yyjf" };
	static final String[] SIGNUP = { "c_id", "c_userno", "c_title", "c_sex", "c_mail", "c_qq", "c_tel", "c_num", "c_date",
			"c_pflag", "c_pprice" };
	static final String[] POINTS = { "c_id", "c_title", "c_userno", "c_type", "c_feng", "c_date", "c_ip", "c_ms" };
	static final String[] TASK = { "c_lb", "c_id", "c_userno", "c_username", "c_userpic", "c_usersex", "c_title", "c_pic",
			"c_date", "c_edate", "db_monery", "db_price", "c_count", "c_sumnum", "c_flag", "c_audit", "c_shsm", "c_http", "c_wxid" };
	static final String[] PACKET = { "c_id", "c_userno", "c_title", "c_wfprice", "c_yfprice", "c_yfnum", "c_date", "c_flag" };
	static final String[] CARDROW = { "db_uid", "db_username", "db_userpic", "db_job", "db_compname", "db_mob", "db_date",
			"db_count", "db_grade", "db_hbflag" };
	static final String[] CASH = { "c_type", "c_id", "c_userno", "c_text", "c_price", "c_date" };
	static final String[] PROJECT = { "db_id", "db_uid", "db_username", "db_userpic", "db_title", "db_xmpic", "db_monery",
			"db_date", "db_count", "db_audit", "db_tjflag", "db_zfflag", "db_dcyj", "db_type" };
	static final String[] CARD = { "c_zsname", "c_userpic", "c_wxid", "c_qqid", "c_compname", "c_tel", "c_mob", "c_fax", "c_mail",
			"c_add", "c_glat", "c_glng", "c_dept", "c_job", "c_http", "c_rsgy", "c_text", "c_grade", "c_mpmb", "c_bjtp", "c_bjyy",
			"c_spdz", "c_fxico", "c_fxtxt", "c_audit", "c_isdl" };
	static final String[] PROFILE = { "c_text", "c_pic", "c_qunpic", "c_mob", "c_f", "c_classno", "c_classname", "c_glat", "c_glng",
			"c_username", "c_userpic", "c_usersex" };
	static final String[] INDUSTRY = { "美妆", "食品", "母婴", "饰品", "生活", "服装", "鞋子", "箱包", "数码" };
	static final double[] RATE = { 0.20, 0.15, 0.08, 0.03, 0.02 };

	final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	final Map<String, Map<String, String>> cards = new LinkedHashMap<String, Map<String, String>>();
	final Map<String, Map<String, String>> profiles = new LinkedHashMap<String, Map<String, String>>();
	final Map<String, List<Map<String, String>>> tabs = new HashMap<String, List<Map<String, String>>>();
	final Map<String, Set<String>> sentmobs = new HashMap<String, Set<String>>();
	final Set<String> shares = new HashSet<String>();
	final Map<String, String> unionOpenid = new HashMap<String, String>();
	final Map<String, String> settings = new LinkedHashMap<String, String>();
	int seq = 100;

	Site() {
		String[] s = { "c_cur_tz_flag", "0", "c_cur_tz_pic", "", "c_cur_tz_azurl", "", "c_cur_dhcd_flag", "|ym||rw||my||jf||mp||dl||ewm|",
				"c_cur_adcoop", "", "c_pub_App_updatemode", "0", "c_cur_infoshowfs", "1", "c_cur_feng_iscj", "1",
				"c_cur_fzxx_isxx", "1", "c_cur_reg_mobflag", "1", "c_cur_rw_readsort", "a", "c_pub_wxlogin_flag", "1",
				"c_pub_wxfxfs_flag", "0", "c_pub_hbhint_flag", "1", "c_pub_wzdjfx_flag", "0", "c_pub_wzhb_maxvalue", "10",
				"c_pub_zx_qq", "", "c_pub_zx_wx", "", "c_pub_Tuijian_ReadFlag", "1", "c_cur_jf_drcs", "3", "c_cur_jf_drfs", "20",
				"c_cur_jf_isktsy", "1", "c_cur_jf_isadset", "1", "c_cur_hyfy_cjjf", "30", "c_cur_hyfy_ggys", "50",
				"c_cur_hyfy_ggys_one", "10", "c_cur_hyfy_ggdz", "100", "c_cur_hyfy_gjmp", "20", "c_cur_hyfy_grhy", "50",
				"c_cur_hyfy_mpdz", "100", "c_cur_hyfy_wttg", "30", "c_cur_hyfy_xmzs", "100", "c_cur_hyfy_ycwz", "20",
				"c_cur_hbset_minone", "1", "c_cur_hbset_maxone", "200", "c_cur_hbset_minsum", "10", "c_cur_hbset_maxsum", "5000",
				"c_cur_hbset_hbbfb", "100", "c_app_text", "", "down_file", "wrw.apk" };
		for (int i = 0; i < s.length; i += 2) settings.put(s[i], s[i + 1]);
	}

	// ---------------------------------------------------------------- helpers
	static String g(Map<String, String> m, String k) {
		String s = m == null ? null : m.get(k);
		return s == null ? "" : s;
	}

	static Map<String, String> row(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	List<Map<String, String>> tab(String name) {
		List<Map<String, String>> t = tabs.get(name);
		if (t == null) tabs.put(name, t = new ArrayList<Map<String, String>>());
		return t;
	}

	Map<String, String> find(String tab, String id) {
		for (Map<String, String> r : tab(tab)) if (g(r, "c_id").equals(id)) return r;
		return null;
	}

	Map<String, String> user(String uid) {
		return uid == null ? null : users.get(uid.trim().toLowerCase());
	}

	String newid() {
		return String.valueOf(++seq);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static BigDecimal num(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (Exception e) {
			return null;
		}
	}

	static String money(BigDecimal d) {
		d = d.setScale(2, RoundingMode.HALF_UP);
		return d.stripTrailingZeros().scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString();
	}

	BigDecimal bal(Map<String, String> u, String k) {
		BigDecimal d = num(g(u, k));
		return d == null ? BigDecimal.ZERO : d;
	}

	void add(Map<String, String> u, String k, BigDecimal d) {
		u.put(k, money(bal(u, k).add(d)));
	}

	/** Moves cash; a debit also lowers the topped-up part so that it never exceeds the cash. */
	void cash(Map<String, String> u, BigDecimal d, String text) {
		add(u, "xj", d);
		if (bal(u, "czxj").compareTo(bal(u, "xj")) > 0) u.put("czxj", u.get("xj"));
		tab("xj").add(row("c_type", d.signum() >= 0 ? "1" : "2", "c_id", newid(), "c_userno", u.get("userno"), "c_text", text,
				"c_price", money(d.abs()), "c_date", now()));
	}

	void points(Map<String, String> u, int d, String linkid, String title, String type, String ip, String ms) {
		add(u, "jf", new BigDecimal(d));
		tab("jf").add(row("c_id", linkid, "c_title", title, "c_userno", u.get("userno"), "c_type", type, "c_feng",
				String.valueOf(d), "c_date", now(), "c_ip", ip, "c_ms", ms));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void el(StringBuilder sb, String k, String v) {
		sb.append('<').append(k).append('>').append(esc(v)).append("</").append(k).append('>');
	}

	/** Value for the readers that call getFirstChild() on every element: "0" stands for empty. */
	static String z(String v) {
		return v == null || v.length() == 0 ? "0" : v;
	}

	static String xml(CharSequence body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>" + body + "</root>";
	}

	static String err(String code) {
		return xml("<error>" + code + "</error>");
	}

	static List<Map<String, String>> newest(List<Map<String, String>> l) {
		List<Map<String, String>> r = new ArrayList<Map<String, String>>(l);
		Collections.reverse(r);
		return r;
	}

	static int intv(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	/** A page of a pubapplication list: &lt;item&gt; children named as the adapter's parameters. */
	static String items(Map<String, String> p, List<Map<String, String>> rows, String[] keys) {
		int n = intv(g(p, "i_num"), 20), page = Math.max(1, intv(g(p, "page"), 1));
		StringBuilder sb = new StringBuilder("<error>0</error>");
		for (int i = (page - 1) * n; i < rows.size() && i < page * n; i++) {
			sb.append("<item>");
			for (String k : keys) el(sb, k, g(rows.get(i), k));
			sb.append("</item>");
		}
		return xml(sb);
	}

	/** A screen-parsed list: &lt;date_count&gt; then &lt;lists&gt; rows, every value non-empty. */
	static String lists(List<Map<String, String>> rows, String[] keys, String extra) {
		StringBuilder sb = new StringBuilder(extra);
		el(sb, "date_count", String.valueOf(rows.size()));
		for (Map<String, String> r : rows) {
			sb.append("<lists>");
			for (String k : keys) el(sb, k, z(g(r, k)));
			sb.append("</lists>");
		}
		return xml(sb);
	}

	static <T> List<T> slice(List<T> l, Map<String, String> p) {
		int n = intv(g(p, "i_num"), 20), page = Math.max(1, intv(g(p, "page"), 1));
		int a = Math.min(l.size(), (page - 1) * n);
		return new ArrayList<T>(l.subList(a, Math.min(l.size(), a + n)));
	}

	// ---------------------------------------------------------------- c_read_pubxml_url
	String read(Map<String, String> p, String base) {
		String lb = g(p, "c_lb"), uid = g(p, "c_uid"), sort = g(p, "c_sort"), my = g(p, "c_my"), key = g(p, "c_key");
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		if (lb.equals("0")) return login(p);
		if (lb.equals("4")) {
			for (Map<String, String> u : users.values())
				if (g(u, "name").equals(g(p, "c_name")) && !g(u, "userno").equalsIgnoreCase(uid)) return err("2");
			return err("0");
		}
		if (lb.equals("17")) {
			for (Map<String, String> r : newest(tab("wz")))
				if ((sort.length() == 0 || sort.equals(g(r, "c_lb"))) && (!my.equals("1") || g(r, "c_userno").equalsIgnoreCase(uid)))
					out.add(r);
			return items(p, out, ARTICLE);
		}
		if (lb.equals("19")) {
			for (Map<String, String> r : newest(tab("hd")))
				if ((sort.length() == 0 || sort.equals(g(r, "c_lb"))) && (!my.equals("1") || g(r, "c_userno").equalsIgnoreCase(uid))
						&& (key.length() == 0 || g(r, "c_areano").startsWith(key) || key.startsWith(z(g(r, "c_areano")))))
					out.add(r);
			return items(p, out, ACTIVITY);
		}
		if (lb.equals("20")) {
			for (Map<String, String> r : newest(tab("bm"))) if (g(r, "c_hdid").equals(sort)) out.add(r);
			return items(p, out, SIGNUP);
		}
		if (lb.equals("21") || lb.equals("29")) {
			boolean jf = lb.equals("21");
			for (Map<String, String> r : newest(tab(jf ? "jf" : "hb")))
				if ((uid.length() == 0 || g(r, "c_userno").equalsIgnoreCase(uid))
						&& (sort.length() == 0 || sort.equals(g(r, jf ? "c_id" : "c_sort")))
						&& (!jf || g(p, "c_s1").length() == 0 || g(p, "c_s1").equals(g(r, "c_type"))))
					out.add(r);
			return items(p, out, jf ? POINTS : PACKET);
		}
		if (lb.equals("24")) {
			for (Map<String, String> r : tasks()) {
				boolean mine = g(r, "c_userno").equalsIgnoreCase(uid), did = submitted(g(r, "c_id"), uid);
				if ((sort.length() == 0 || sort.equals(g(r, "c_lb"))) && (key.length() == 0 || g(r, "c_title").contains(key))
						&& (!(my.equals("1") || (my.length() == 0 && uid.length() > 0)) || mine) && (!my.equals("2") || did)
						&& (!my.equals("3") || (!did && !mine)))
					out.add(r);
			}
			return items(p, out, TASK);
		}
		if (lb.equals("30")) return items(p, cardrows(sort, uid, key), CARDROW);
		if (lb.equals("32")) {
			for (Map<String, String> r : newest(tab("xj"))) if (g(r, "c_userno").equalsIgnoreCase(uid)) out.add(r);
			return items(p, out, CASH);
		}
		if (lb.equals("34")) {
			for (Map<String, String> r : newest(tab("xm"))) if (uid.length() == 0 || g(r, "db_uid").equalsIgnoreCase(uid)) out.add(r);
			return items(p, out, PROJECT);
		}
		if (lb.equals("18")) return balances(uid);
		if (lb.equals("23")) {
			Map<String, String> c = cards.get(uid.toLowerCase());
			if (c != null) {
				c.put("c_grade", z(g(user(uid), "mpgrade")));
				out.add(c);
			}
			return lists(out, CARD, "");
		}
		if (lb.equals("31")) {
			Map<String, String> u = user(uid);
			if (u != null) out.add(row("c_mpflag", z(g(u, "mpflag")), "c_jfflag", z(g(u, "jfflag")), "c_adflag", z(g(u, "adflag"))));
			return lists(out, new String[] { "c_mpflag", "c_jfflag", "c_adflag" }, "");
		}
		if (lb.equals("27")) {
			Set<String> who = new HashSet<String>(Arrays.asList(uid.toLowerCase().split(",")));
			for (Map<String, String> r : newest(tab("xc"))) if (who.contains(g(r, "c_uid").toLowerCase())) out.add(r);
			return lists(slice(out, p), new String[] { "c_id", "c_name", "c_pic", "c_uid", "c_username", "c_userpic", "c_usersex",
					"c_date", "c_plcount" }, "<t_count>" + out.size() + "</t_count>");
		}
		if (lb.equals("28")) {
			Map<String, String> u = user(uid), f = profiles.get(uid.toLowerCase());
			if (u == null) return err("1");
			StringBuilder sb = new StringBuilder("<error>0</error>");
			el(sb, "c_tmp_jfval_flag", g(u, "jfflag").equals("1") ? "1" : "0");
			for (String k : new String[] { "grpic:c_pic", "qunpic:c_qunpic", "text:c_text", "mob:c_mob", "glat:c_glat",
					"glng:c_glng", "classno:c_classno", "classname:c_classname" }) {
				String v = g(f, k.split(":")[1]);
				el(sb, "c_tmp_jfval_" + k.split(":")[0], v.equals("-0") ? "0" : z(v));
			}
			return xml(sb);
		}
		if (lb.equals("33")) return fanmobs(p, uid);
		if (lb.equals("37")) return followers(p, uid);
		if (lb.equals("40")) {
			StringBuilder sb = new StringBuilder("<error>0</error>");
			for (Map.Entry<String, String> e : settings.entrySet()) el(sb, e.getKey(), e.getValue());
			el(sb, "c_app_version", g(p, "c_ver"));
			return xml(sb);
		}
		if (lb.equals("61")) {
			Map<String, String> u = user(uid);
			if (u == null) return err("1");
			StringBuilder sb = new StringBuilder("<error>0</error>");
			el(sb, "c_sort", z(g(u, "adsort")));
			for (String k : new String[] { "c_pic", "c_title", "c_name", "c_add", "c_url", "c_adwz" }) el(sb, k, g(u, "ad" + k));
			return xml(sb);
		}
		if (lb.equals("41")) return "1";
		if (lb.equals("42")) {
			Set<String> seen = new HashSet<String>();
			for (Map<String, String> r : newest(tab("rw")))
				if (seen.add(g(r, "c_title")) && out.size() < 20)
					out.add(row("c_id", g(r, "c_id"), "c_title", g(r, "c_title"), "c_context", g(r, "c_rwtext"), "c_shenghe",
							g(r, "c_shtext"), "c_price", g(r, "db_price")));
			return lists(out, new String[] { "c_id", "c_title", "c_context", "c_shenghe", "c_price" }, "");
		}
		return err("1");
	}

	String login(Map<String, String> p) {
		String sort = g(p, "c_sort"), uid = g(p, "c_uid");
		Map<String, String> u = null;
		if (sort.equals("6")) {
			for (Map<String, String> x : users.values()) if (uid.length() > 0 && g(x, "c_unionid").equals(uid)) u = x;
		} else u = user(uid);
		if (sort.equals("7")) return err(u == null ? "0" : "2");
		if (u == null) return err("1");
		if (sort.equals("1") && !g(p, "c_pass").equalsIgnoreCase(u.get("pass")) && !g(p, "c_pass").equalsIgnoreCase(md5(u.get("pass"))))
			return err("3");
		if (g(u, "zx").equals("1")) return err("9");
		return profile(u);
	}

	/** The login reply's elements: error 0, the profile ("0" = empty), the account and its check text. */
	String profile(Map<String, String> u) {
		StringBuilder sb = new StringBuilder("<error>0</error>");
		for (String k : LOGIN) el(sb, k, z(g(u, k)));
		el(sb, "userno", u.get("userno"));
		el(sb, "c_yztxt", u.get("pass"));
		return xml(sb);
	}

	List<Map<String, String>> tasks() {
		List<Map<String, String>> l = newest(tab("rw"));
		Collections.sort(l, (a, b) -> g(b, "top").compareTo(g(a, "top")));
		return l;
	}

	boolean submitted(String rwid, String uid) {
		for (Map<String, String> r : tab("gj")) if (g(r, "c_rwid").equals(rwid) && g(r, "c_userno").equalsIgnoreCase(uid)) return true;
		return false;
	}

	boolean collected(String who, String whom) {
		for (Map<String, String> r : tab("sc"))
			if (g(r, "c_w").equals("2") && g(r, "c_uid").equalsIgnoreCase(who) && g(r, "c_fuid").equalsIgnoreCase(whom)) return true;
		return false;
	}

	List<Map<String, String>> cardrows(String sort, String uid, String key) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		final double[] at = new double[2];
		if (sort.equals("4")) {
			String[] ll = key.split(",");
			at[0] = num(ll[0]) == null ? 0 : num(ll[0]).doubleValue();
			at[1] = ll.length > 1 && num(ll[1]) != null ? num(ll[1]).doubleValue() : 0;
		}
		for (Map.Entry<String, Map<String, String>> e : cards.entrySet()) {
			Map<String, String> c = e.getValue(), u = users.get(e.getKey());
			String owner = g(u, "userno"), audit = g(c, "c_audit");
			boolean ok = sort.equals("2") ? collected(uid, owner) : sort.equals("3") ? collected(owner, uid)
					: !audit.equals("0") && !audit.equals("2");
			if (sort.equals("4")) ok = ok && num(g(c, "c_glat")) != null && num(g(c, "c_glng")) != null && !g(c, "c_glat").equals("-0");
			if (!ok || u == null) continue;
			int n = 0;
			for (Map<String, String> r : tab("sc")) if (g(r, "c_w").equals("2") && g(r, "c_fuid").equalsIgnoreCase(owner)) n++;
			boolean hb = false;
			for (Map<String, String> r : tab("hb")) if (g(r, "c_sort").equals("1") && g(r, "c_userno").equalsIgnoreCase(owner)) hb = true;
			Map<String, String> r = row("db_uid", owner, "db_username", g(c, "c_zsname").length() > 0 ? g(c, "c_zsname") : g(u, "name"),
					"db_userpic", g(c, "c_userpic"), "db_job", g(c, "c_job"), "db_compname", g(c, "c_compname"), "db_mob",
					g(c, "c_mob"), "db_date", g(c, "date"), "db_count", String.valueOf(n), "db_grade", z(g(u, "mpgrade")),
					"db_hbflag", hb ? "1" : "0", "rank", audit.equals("3") ? "1" : "0");
			if (sort.equals("4")) {
				double dx = num(g(c, "c_glat")).doubleValue() - at[0], dy = num(g(c, "c_glng")).doubleValue() - at[1];
				r.put("dist", String.format("%020.6f", dx * dx + dy * dy));
			}
			out.add(r);
		}
		Collections.reverse(out);
		if (sort.equals("4")) Collections.sort(out, (a, b) -> g(a, "dist").compareTo(g(b, "dist")));
		else if (sort.equals("1")) Collections.sort(out, (a, b) -> g(b, "rank").compareTo(g(a, "rank")));
		return out;
	}

	String balances(String uid) {
		Map<String, String> u = user(uid);
		StringBuilder sb = new StringBuilder("<error>0</error>");
		int sumnum = 0;
		BigDecimal sumzj = BigDecimal.ZERO;
		List<String> level = new ArrayList<String>(Collections.singletonList(uid.toLowerCase()));
		for (int k = 1; k <= 5; k++) {
			List<String> next = new ArrayList<String>();
			BigDecimal zj = BigDecimal.ZERO;
			for (Map<String, String> x : users.values())
				if (uid.length() > 0 && level.contains(g(x, "tjuser").toLowerCase())) {
					next.add(g(x, "userno").toLowerCase());
					zj = zj.add(bal(x, "topup").multiply(new BigDecimal(RATE[k - 1])));
				}
			zj = zj.setScale(2, RoundingMode.HALF_UP);
			if (u != null) {
				el(sb, "c_pub_userxx_num" + k, String.valueOf(next.size()));
				el(sb, "c_pub_userxx_zj" + k, money(zj));
			}
			sumnum += next.size();
			sumzj = sumzj.add(zj);
			level = next;
		}
		if (uid.length() == 0) {
			sumnum = users.size();
			for (Map<String, String> x : users.values()) sumzj = sumzj.add(bal(x, "topup"));
		}
		el(sb, "c_pub_userxx_sumnum", String.valueOf(sumnum));
		el(sb, "c_pub_userxx_sumzj", money(sumzj));
		if (u == null) return xml(sb);
		BigDecimal wf = BigDecimal.ZERO, yf = BigDecimal.ZERO;
		int hbnum = 0;
		for (Map<String, String> r : tab("hb"))
			if (g(r, "c_sort").equals("1") && g(r, "c_userno").equalsIgnoreCase(uid)) {
				wf = wf.add(num(g(r, "c_wfprice")));
				yf = yf.add(num(g(r, "c_yfprice")));
				hbnum++;
			}
		String[] kv = { "c_pub_userxj_count", money(bal(u, "xj")), "c_pub_userczxj_count", money(bal(u, "czxj")),
				"c_pub_userjf_count", money(bal(u, "jf")), "c_pub_userwt_count", money(bal(u, "wt")), "c_pub_userwt_tgzt",
				z(g(u, "wttgzt")), "c_pub_user_zxfalg", z(g(u, "zx")), "c_pub_userad_ktzt", g(u, "ktzt"), "c_pub_userad_sort",
				z(g(u, "adsort")), "c_pub_uservmp_hbwf", money(wf), "c_pub_uservmp_hbyf", money(yf), "c_pub_uservmp_hbnum",
				String.valueOf(hbnum), "c_pub_cur_uservip", z(g(u, "c_vip")) };
		for (int i = 0; i < kv.length; i += 2) el(sb, kv[i], kv[i + 1]);
		return xml(sb);
	}

	/** Phone numbers for fans (lb 33): other members' mobiles not yet handed to this user, by area and filters. */
	String fanmobs(Map<String, String> p, String uid) {
		Set<String> sent = sentmobs.get(uid.toLowerCase());
		if (sent == null) sentmobs.put(uid.toLowerCase(), sent = new HashSet<String>());
		String area = g(p, "c_areano");
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : users.values()) {
			Map<String, String> f = profiles.get(g(u, "userno").toLowerCase());
			String mob = g(f, "c_mob").length() > 0 ? g(f, "c_mob") : g(u, "c_mob");
			boolean merchant = g(f, "c_classname").trim().length() > 0;
			if (mob.length() < 5 || g(u, "userno").equalsIgnoreCase(uid) || sent.contains(mob) || (area.length() > 0 && !g(u, "areano").startsWith(area))
					|| (g(p, "c_fs").equals("1") && f == null) || (g(p, "c_w").equals("1") && merchant) || out.size() >= intv(g(p, "i_num"), 20))
				continue;
			sent.add(mob);
			out.add(row("c_uid", g(u, "userno"), "c_username", g(u, "name").length() > 0 ? g(u, "name") : g(u, "userno"), "c_mob", mob));
		}
		return lists(out, new String[] { "c_uid", "c_username", "c_mob" }, "");
	}

	/** Follower lists (lb 37): public self-recommendation profiles, by gender or industry; c_ws 2 = those with a QR. */
	String followers(Map<String, String> p, String uid) {
		String cls = g(p, "c_class");
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map.Entry<String, Map<String, String>> e : profiles.entrySet()) {
			Map<String, String> f = e.getValue();
			String sex = g(f, "c_usersex"), c = g(f, "c_classname");
			boolean ok = !e.getKey().equalsIgnoreCase(uid) && !g(f, "c_f").equals("2")
					&& (!g(p, "c_ws").equals("2") || g(f, "c_pic").length() > 1);
			if (cls.equals("man")) ok = ok && sex.equals("男");
			else if (cls.equals("nv")) ok = ok && sex.equals("女");
			else if (cls.length() > 0) ok = ok && intv(cls, 0) >= 1 && intv(cls, 0) <= 9 && c.contains(INDUSTRY[intv(cls, 0) - 1]);
			if (ok) out.add(row("c_uid", g(f, "c_uid"), "c_username", g(f, "c_username"), "c_userpic", g(f, "c_userpic"), "c_sex", sex,
					"c_pic", g(f, "c_pic"), "c_mob", g(f, "c_mob")));
		}
		Collections.reverse(out);
		return lists(slice(out, p), new String[] { "c_uid", "c_username", "c_userpic", "c_sex", "c_pic", "c_mob" }, "");
	}

	// ---------------------------------------------------------------- c_save_pubdata_m_url
	/** The saves whose callers read a numeric reply as the new id (14, 15, 22, 63, 64, 65) refuse with "error". */
	String save(Map<String, String> p, String base, String ip) {
		String r = saved(p, base, ip);
		return r.equals("0") && Arrays.asList("14", "15", "22", "63", "64", "65").contains(g(p, "c_lb")) ? "error" : r;
	}

	String saved(Map<String, String> p, String base, String ip) {
		String lb = g(p, "c_lb");
		Map<String, String> u = user(p.containsKey("c_uid") ? g(p, "c_uid") : g(p, "c_userno"));
		if (lb.equals("1")) return register(p);
		if (lb.equals("62")) {
			if (g(p, "c_text").trim().length() == 0) return "0";
			tab("yj").add(row("c_id", newid(), "c_uid", g(p, "c_uid"), "c_text", g(p, "c_text"), "c_date", now(), "c_ip", ip));
			return "1";
		}
		if (u == null) return "0";
		String uid = u.get("userno");
		if (lb.equals("12")) {
			// the swap that follows a purchase naming the article-ads box (c_lb 17) is already paid
			BigDecimal a = num(g(p, "c_dhA"));
			boolean paid = "1".equals(u.remove("ycwz"));
			if (a == null || a.signum() <= 0 || !paid && a.compareTo(bal(u, "xj")) > 0) return "0";
			int b = a.multiply(BigDecimal.TEN).intValue();
			boolean coins = g(p, "c_dbsort").equals("1");
			if (!paid) cash(u, a.negate(), "现金兑换" + (coins ? "金币" : "积分") + b);
			if (coins) add(u, "jb", new BigDecimal(b));
			else points(u, b, "0", "现金兑换积分", "3", ip, "0");
			return "1";
		}
		if (lb.equals("13")) {
			Map<String, String> c = cards.get(uid.toLowerCase());
			if (c == null) cards.put(uid.toLowerCase(), c = row("date", now(), "c_audit", "1", "c_isdl", "1", "c_mpmb", "1"));
			String[][] alias = { { "c_email", "c_mail" }, { "c_context", "c_text" }, { "c_wxfxico", "c_fxico" }, { "c_wxfxtxt", "c_fxtxt" } };
			Set<String> keep = new HashSet<String>(Arrays.asList("c_userpic", "c_bjtp", "c_wxfxico"));
			for (String k : CARD) if (p.containsKey(k) && !(keep.contains(k) && g(p, k).length() == 0)) c.put(k, p.get(k));
			for (String[] a : alias) if (p.containsKey(a[0]) && !(keep.contains(a[0]) && g(p, a[0]).length() == 0)) c.put(a[1], p.get(a[0]));
			return "1";
		}
		if (lb.equals("14")) {
			if (g(p, "c_mode").equals("3")) {
				Map<String, String> t = find("rw", g(p, "c_id"));
				if (t == null || !g(t, "c_userno").equalsIgnoreCase(uid)) return "0";
				t.put("top", now() + String.format("%09d", seq++));
				return "1";
			}
			BigDecimal m = num(g(p, "c_monery")), pr = num(g(p, "C_price")), n = num(g(p, "c_num"));
			if (g(p, "c_title").length() == 0 || m == null || pr == null || n == null || m.signum() <= 0 || pr.signum() <= 0
					|| m.compareTo(bal(u, "xj")) > 0)
				return "0";
			String id = newid();
			cash(u, m.negate(), "发布任务：" + g(p, "c_title"));
			tab("rw").add(row("c_lb", g(p, "c_type"), "c_id", id, "c_userno", uid, "c_username", g(p, "c_username"), "c_userpic",
					g(p, "c_userpic"), "c_usersex", g(p, "c_usersex"), "c_title", g(p, "c_title"), "c_pic", g(p, "c_rwpic"), "c_date",
					now(), "c_edate", "", "db_monery", money(m), "db_price", money(pr), "c_count", "0", "c_sumnum",
					n.toBigInteger().toString(), "c_flag", "0", "c_audit", "0", "c_shsm", "", "c_http", g(p, "c_http"), "c_wxid",
					g(p, "c_wxid"), "c_mob", g(p, "c_mob"), "c_rwtext", g(p, "c_rwtext"), "c_shtext", g(p, "c_shtext"), "top", ""));
			return id;
		}
		if (lb.equals("15")) {
			Map<String, String> t = find("rw", g(p, "c_rwid"));
			if (t == null || g(t, "c_userno").equalsIgnoreCase(uid) || g(t, "c_flag").equals("1") || submitted(g(t, "c_id"), uid))
				return "0";
			String id = newid();
			tab("gj").add(row("c_id", id, "c_rwid", g(t, "c_id"), "c_rwuid", g(t, "c_userno"), "c_userno", uid, "c_username",
					g(p, "c_username"), "c_userpic", g(p, "c_userpic"), "c_usersex", g(p, "c_usersex"), "c_pic", g(p, "c_rwpic"),
					"c_pic2", g(p, "c_rwpic2"), "c_pic3", g(p, "c_rwpic3"), "c_text", g(p, "c_rwtext"), "c_date", now(), "c_price",
					g(t, "db_price"), "c_audit", "0"));
			int c = intv(g(t, "c_count"), 0) + 1;
			t.put("c_count", String.valueOf(c));
			if (c >= intv(g(t, "c_sumnum"), 0)) t.put("c_flag", "1");
			return id;
		}
		if (lb.equals("17")) {
			BigDecimal pr = num(g(p, "c_price"));
			if (pr == null || pr.signum() < 0 || pr.compareTo(bal(u, "xj")) > 0) return "0";
			cash(u, pr.negate(), g(p, "c_text").length() > 0 ? g(p, "c_text") : "购买服务");
			String fs = g(p, "c_fs"), kt = g(p, "c_ktzt");
			if (g(p, "c_text").contains("有偿文章广告换积分")) u.put("ycwz", "1");
			if (fs.contains("4")) u.put("jfflag", "1");
			if (fs.contains("2")) {
				u.put("mpflag", "1");
				if (intv(g(u, "mpgrade"), 0) < 1) u.put("mpgrade", "1");
			}
			if (fs.contains("3")) u.put("mpdz", "1");
			if (fs.contains("1")) u.put("ggdz", "1");
			if (fs.contains("6")) u.put("xmzs", "1");
			if (fs.contains("7")) {
				add(u, "wt", BigDecimal.ONE);
				u.put("wttgzt", "1");
			}
			if (fs.contains("5") && !p.containsKey("c_ktzt")) kt = "a,";
			for (String s : (kt.contains("a") ? "2,3,4,5,6," : kt).split(","))
				if (s.trim().length() > 0 && !g(u, "ktzt").contains(s.trim() + ",")) u.put("ktzt", g(u, "ktzt") + s.trim() + ",");
			if (g(u, "ktzt").length() > 0) u.put("adflag", "1");
			return "1";
		}
		if (lb.equals("18")) {
			Map<String, String> c = cards.get(uid.toLowerCase());
			if (c == null) cards.put(uid.toLowerCase(), c = row("date", now(), "c_audit", "1", "c_isdl", "1"));
			String w = g(p, "c_w"), n = g(p, "c_num");
			if (w.equals("1")) c.put("c_mpmb", n);
			else if (w.equals("2")) c.put("c_bjtp", num(n) != null ? base + "/img/mb/bg/mpbg_" + n + ".jpg" : n);
			else if (w.equals("3")) c.put("c_bjyy", n);
			else return "0";
			return "1";
		}
		if (lb.equals("21")) {
			Map<String, String> f = profiles.get(uid.toLowerCase());
			if (f == null) profiles.put(uid.toLowerCase(), f = row("c_uid", uid, "date", now()));
			for (String k : PROFILE) if (p.containsKey(k)) f.put(k, p.get(k));
			return "1";
		}
		if (lb.equals("22")) {
			BigDecimal pr = num(g(p, "c_wfprice"));
			if (pr == null || pr.signum() <= 0 || pr.compareTo(bal(u, "czxj")) > 0) return "0";
			String id = newid();
			add(u, "czxj", pr.negate());
			cash(u, pr.negate(), "发红包：" + g(p, "c_title"));
			tab("hb").add(row("c_id", id, "c_userno", uid, "c_title", g(p, "c_title"), "c_wfprice", money(pr), "c_yfprice", "0",
					"c_yfnum", "0", "c_date", now(), "c_flag", g(p, "c_flag"), "c_sort", g(p, "c_sort"), "c_min", g(p, "c_min"), "c_max",
					g(p, "c_max"), "c_num", g(p, "c_num"), "c_bfb", g(p, "c_bfb"), "c_url", g(p, "c_url")));
			return id;
		}
		if (lb.equals("24")) {
			String un = g(p, "c_unionid");
			for (Map<String, String> x : users.values()) if (x != u && un.length() > 0 && un.equals(g(x, "c_unionid"))) return "0";
			if (un.length() == 0) return "0";
			u.put("c_unionid", un);
			if (unionOpenid.containsKey(un)) u.put("c_openid", unionOpenid.get(un));
			return "1";
		}
		if (lb.equals("25")) {
			if (user(g(p, "c_fuid")) == null) return "0";
			if (!g(p, "c_w").equals("2") || !collected(uid, g(p, "c_fuid")))
				tab("sc").add(row("c_w", g(p, "c_w"), "c_uid", uid, "c_fuid", user(g(p, "c_fuid")).get("userno"), "c_date", now()));
			return "1";
		}
		if (lb.equals("26")) {
			Map<String, String> a = find(g(p, "c_sort").equals("2") ? "hd" : "wz", g(p, "c_id"));
			int won = 0;
			if (a != null) {
				a.put("c_fx", String.valueOf(intv(g(a, "c_fx"), 0) + 1));
				String once = uid.toLowerCase() + "|" + g(p, "c_sort") + "|" + g(p, "c_id") + "|" + g(p, "c_fs");
				if (g(a, "c_ms").equals("1") && !g(a, "c_userno").equalsIgnoreCase(uid) && intv(g(a, "c_kyjf"), 0) >= 10 && shares.add(once)) {
					won = 10;
					a.put("c_kyjf", String.valueOf(intv(g(a, "c_kyjf"), 0) - won));
					a.put("c_yyjf", String.valueOf(intv(g(a, "c_yyjf"), 0) + won));
					points(u, won, g(a, "c_id"), g(a, "c_title"), g(p, "c_sort"), ip, "1");
				}
			}
			return xml("<error>0</error><c_pub_wzhb_czfeng>" + won + "</c_pub_wzhb_czfeng><c_pub_wzhb_czprice>0</c_pub_wzhb_czprice>");
		}
		if (lb.equals("28")) {
			Map<String, String> a = find("wz", g(p, "c_id"));
			int jf = intv(g(p, "c_kyjf"), 2000);
			if (a == null || !g(a, "c_userno").equalsIgnoreCase(uid) || g(a, "c_ms").equals("1") || jf < 2000
					|| bal(u, "jf").compareTo(new BigDecimal(jf)) < 0)
				return "0";
			points(u, -jf, g(a, "c_id"), g(a, "c_title"), "1", ip, "1");
			a.put("c_ms", "1");
			a.put("c_kyjf", String.valueOf(intv(g(a, "c_kyjf"), 0) + jf));
			return "1";
		}
		if (lb.equals("29")) return "1";
		if (lb.equals("63") || lb.equals("64")) {
			boolean wz = lb.equals("63");
			String sd = g(p, "c_sdate"), ed = g(p, "c_edate");
			if (g(p, "c_title").trim().length() == 0 || (!wz && (!sd.matches("\\d{4}-\\d{2}-\\d{2}") || !ed.matches("\\d{4}-\\d{2}-\\d{2}") || ed.compareTo(sd) < 0)))
				return "0";
			String id = newid();
			Map<String, String> r = row("c_lb", g(p, "c_sort"), "c_id", id, "c_userno", uid, "c_username", g(p, "c_username"), "c_userpic",
					g(p, "c_userpic"), "c_usersex", g(p, "c_usersex"), "c_title", g(p, "c_title"), "c_pic", "", "c_date", now(), "c_count",
					"0", "c_tj", "0", "c_desc", "0", "c_ms", "0", "c_kyjf", "0", "c_yyjf", "0", "c_areano", g(p, "c_areano"), "c_areaname",
					g(p, "c_areaname"), "c_fx", "0", "c_text", g(p, "c_text"), "c_source", g(p, "c_source"), "c_fs", g(p, "c_fs"));
			if (!wz) {
				r.put("c_sdate", sd);
				r.put("c_edate", ed);
				r.put("db_fs", g(p, "c_bm").equals("1") ? "1" : "0");
			}
			tab(wz ? "wz" : "hd").add(r);
			return id;
		}
		if (lb.equals("65")) {
			if (!g(p, "c_pic").startsWith("http")) return "0";
			String id = newid();
			tab("xc").add(row("c_id", id, "c_sort", g(p, "c_sort"), "c_name", g(p, "c_name").trim().length() > 0 ? g(p, "c_name") : "无",
					"c_pic", g(p, "c_pic"), "c_uid", uid, "c_username", g(p, "c_username"), "c_userpic", g(p, "c_userpic"), "c_usersex",
					g(p, "c_usersex"), "c_date", now(), "c_plcount", "0"));
			return id;
		}
		if (lb.equals("70")) {
			if (g(p, "c_text").trim().length() == 0) return "0";
			tab("pl").add(row("c_id", newid(), "c_linkid", g(p, "c_id"), "c_uid", uid, "c_touid", g(p, "c_touid"), "c_tag", g(p, "c_tag"),
					"c_text", g(p, "c_text"), "c_date", now()));
			Map<String, String> x = find("xc", g(p, "c_id"));
			if (x != null) x.put("c_plcount", String.valueOf(intv(g(x, "c_plcount"), 0) + 1));
			return "1";
		}
		if (lb.equals("71")) {
			Map<String, String> to = user(g(p, "c_touid"));
			if (to == null || to == u) return "0";
			boolean has = false;
			for (Map<String, String> r : tab("sc")) if (g(r, "c_w").equals("1") && g(r, "c_uid").equals(uid) && g(r, "c_fuid").equals(to.get("userno"))) has = true;
			if (!has) tab("sc").add(row("c_w", "1", "c_uid", uid, "c_fuid", to.get("userno"), "c_date", now()));
			return "1";
		}
		if (lb.equals("61")) {
			String st = g(p, "c_sort");
			if (!st.matches("[1-6]") || (!st.equals("1") && !g(u, "ktzt").contains(st + ",") && !g(u, "ktzt").contains("a,"))) return "0";
			u.put("adsort", st);
			for (String k : new String[] { "c_pic", "c_title", "c_name", "c_add", "c_url", "c_adwz" }) u.put("ad" + k, g(p, k));
			return "1";
		}
		return "0";
	}

	String register(Map<String, String> p) {
		String uid = g(p, "c_uid").trim().toLowerCase();
		if (!uid.matches("[0-9a-z_]{2,40}")) return err("1");
		if (users.containsKey(uid)) return err("2");
		String un = g(p, "c_unionid");
		Map<String, String> u = row("userno", uid, "pass", g(p, "c_pass").toLowerCase(), "name", g(p, "c_name"), "email",
				g(p, "c_email"), "tjuser", user(g(p, "c_tjuser")) != null ? g(p, "c_tjuser") : "", "areano", g(p, "c_areano"),
				"areaname", g(p, "c_areaname"), "usersex", g(p, "c_sex"), "userpic", g(p, "c_userpic"), "c_describ",
				g(p, "c_describ"), "c_unionid", un, "c_openid", g(unionOpenid, un), "c_mob", g(p, "c_mob"), "userwymb", "1",
				"date", now());
		users.put(uid, u);
		return profile(u);
	}

	// ---------------------------------------------------------------- c_del_pubdata_m_url
	String del(Map<String, String> p, Map<String, byte[]> files) {
		String lb = g(p, "c_lb"), uid = g(p, "c_uid"), fs = g(p, "c_fs");
		String t = lb.equals("3") ? "wz" : lb.equals("4") ? "hd" : lb.equals("5") ? "rw" : lb.equals("7") ? "xc" : "";
		Map<String, String> r = t.length() == 0 ? null : find(t, g(p, "c_id"));
		if (r == null || user(uid) == null) return "0";
		boolean own = g(r, t.equals("xc") ? "c_uid" : "c_userno").equalsIgnoreCase(uid);
		if (lb.equals("3") && (fs.equals("1") || fs.equals("2"))) {
			r.put("c_desc", fs);
			return "1";
		}
		if (!own && !(lb.equals("3") && fs.equals("0"))) return "0";
		if (lb.equals("5")) {
			if (!g(r, "c_audit").equals("0")) return "0";
			cash(user(g(r, "c_userno")), num(g(r, "db_monery")), "任务删除退回：" + g(r, "c_title"));
		}
		if (lb.equals("4")) for (Map<String, String> b : new ArrayList<Map<String, String>>(tab("bm"))) if (g(b, "c_hdid").equals(g(r, "c_id"))) tab("bm").remove(b);
		if (lb.equals("7")) files.remove(g(r, "c_pic").substring(g(r, "c_pic").lastIndexOf('/') + 1));
		tab(t).remove(r);
		return "1";
	}

	// ---------------------------------------------------------------- c_update_user_url
	String update(Map<String, String> p) {
		Map<String, String> u = user(g(p, "cuserno"));
		if (u == null || !g(p, "c_model").equals("2")) return "0";
		String[] map = { "cName", "name", "cUserpic", "userpic", "c_age", "userage", "cSex", "usersex", "cRsgy", "rsgy", "cCompName",
				"c_compname", "cAdd", "c_add", "cAreaNo", "areano", "cAreaName", "areaname", "clat", "glat", "clng", "glng", "cXueLi", "c_xueli", "cJob", "c_job",
				"cMob", "c_mob", "email", "email", "cQQ", "c_qq", "cYahoo", "c_yahoo", "cLike", "c_like", "cDescrib", "c_describ",
				"cChinHttp", "c_chinhttp", "chk_infoshow", "infoshow", "cwymb", "userwymb" };
		for (int i = 0; i < map.length; i += 2) {
			String v = g(p, map[i]);
			if (v.length() > 0) u.put(map[i + 1], map[i].equals("cChinHttp") && (v.equals("0") || v.equals("#")) ? "" : v);
		}
		if (g(p, "cPass").length() > 0) u.put("pass", md5(g(p, "cPass")));
		return "1";
	}

	// ---------------------------------------------------------------- plain pages the app's web views open
	String page(String path, Map<String, String> p, String base) {
		String[] seg = path.split("/");
		StringBuilder sb = new StringBuilder();
		String title = null;
		if (path.equals("/huodong/bm.asp")) {
			Map<String, String> r = find("hd", g(p, "c_id"));
			boolean ok = r != null && g(r, "db_fs").equals("1") && g(p, "c_name").trim().length() > 0 && g(p, "c_tel").trim().length() > 0;
			if (ok) {
				tab("bm").add(row("c_id", newid(), "c_hdid", g(r, "c_id"), "c_userno", g(p, "c_uid"), "c_title", g(p, "c_name"), "c_sex",
						g(p, "c_sex"), "c_mail", g(p, "c_mail"), "c_qq", g(p, "c_qq"), "c_tel", g(p, "c_tel"), "c_num",
						String.valueOf(Math.max(1, intv(g(p, "c_num"), 1))), "c_date", now(), "c_pflag", "0", "c_pprice", "0"));
				r.put("c_count", String.valueOf(intv(g(r, "c_count"), 0) + 1));
			}
			title = ok ? "报名成功" : "报名失败";
		} else if (seg.length == 3 && (seg[1].equals("wenzhang") || seg[1].equals("huodong") || seg[1].equals("renwu") || seg[1].equals("item"))) {
			String id = seg[2].startsWith("info_") ? seg[2].substring(5).split("[_~.]")[0] : g(p, "c_id");
			Map<String, String> r = find(seg[1].equals("wenzhang") ? "wz" : seg[1].equals("huodong") ? "hd" : seg[1].equals("renwu") ? "rw" : "xm", id);
			if (r == null) return null;
			title = g(r, "c_title").length() > 0 ? g(r, "c_title") : g(r, "db_title");
			for (String k : new String[] { "c_username", "c_date", "c_source", "c_text", "c_context", "c_rwtext", "c_shtext", "db_monery", "db_price",
					"c_sdate", "c_edate", "c_areaname" })
				if (g(r, k).length() > 0) sb.append("<p>").append(esc(g(r, k))).append("</p>");
			if (seg[1].equals("huodong") && g(r, "db_fs").equals("1"))
				sb.append("<form action=\"").append(base).append("/huodong/bm.asp\"><input type=\"hidden\" name=\"c_id\" value=\"").append(id)
						.append("\">姓名<input name=\"c_name\">电话<input name=\"c_tel\">人数<input name=\"c_num\" value=\"1\">邮箱<input name=\"c_mail\">")
						.append("<input type=\"submit\" value=\"报名\"></form>");
		} else if (seg.length >= 3 && (seg[1].equals("mp") || seg[1].equals("bk"))) {
			String uid = seg[2].split("@")[0];
			Map<String, String> u = user(uid), c = cards.get(uid.toLowerCase());
			if (u == null) return null;
			title = (g(c, "c_zsname").length() > 0 ? g(c, "c_zsname") : g(u, "name").length() > 0 ? g(u, "name") : g(u, "userno"));
			for (String k : CARD) if (seg[1].equals("mp") && g(c, k).length() > 0 && !k.equals("c_text")) sb.append("<p>").append(k).append("：").append(esc(g(c, k))).append("</p>");
			if (seg[1].equals("bk")) for (Map<String, String> r : newest(tab("wz")))
				if (g(r, "c_userno").equalsIgnoreCase(uid)) sb.append("<p><a href=\"").append(base).append("/wenzhang/info.asp?c_id=").append(g(r, "c_id")).append("\">").append(esc(g(r, "c_title"))).append("</a></p>");
		} else if (path.equals("/fabu/selmp.asp") || path.equals("/fabu/selbg.asp") || path.equals("/help/selmpbg.asp") || path.equals("/help/selmusic.asp")) {
			// choices: the page title carries the pick (templates: grade, class, 2-digit number, price; backgrounds: the number;
			// music: the file's address)
			boolean mb = path.equals("/fabu/selmp.asp"), mu = path.equals("/help/selmusic.asp");
			title = "";
			for (int i = 1; i <= 12; i++) {
				String v = mb ? (i <= 8 ? "0f" : "1p") + String.format("%02d", i) + (i <= 8 ? "0" : settings.get("c_cur_hyfy_gjmp"))
						: mu ? base + "/music/mpmusic_" + i + ".mp3" : String.valueOf(i);
				sb.append("<p><a href=\"#\" onclick=\"document.title='").append(v).append("';return false;\">").append(mb ? "模板" : mu ? "音乐" : "背景").append(i).append("</a></p>");
			}
		}
		if (title == null) return null;
		return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + sb + "</body></html>";
	}
}

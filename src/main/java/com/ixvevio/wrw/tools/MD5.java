package com.ixvevio.wrw.tools;

import java.security.MessageDigest;

/**
 * MD5 of a String's UTF-8 bytes as 32 lower-case hex digits.
 */
public class MD5 {

	public static String lowMD5(String s) {
		try {
			byte[] md = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (int i = 0; i < md.length; i++) {
				sb.append(Character.forDigit((md[i] >> 4) & 0xf, 16));
				sb.append(Character.forDigit(md[i] & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}

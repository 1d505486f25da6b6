package com.ixvevio.wrw.stubserver;

/** Tests only: the rows the stand-in server keeps in one of its tables (e.g. "yj" feedback), for saves that no screen reads back. */
public class Stored {
	public static String rows(WebServer server, String table) {
		synchronized (server.site) {
			return String.valueOf(server.site.tab(table));
		}
	}
}

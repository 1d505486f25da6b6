// Stand-in for Umeng Push's com.umeng.message.PushAgent (com.umeng.umsdk:push), whose real agent
// needs native libraries and Umeng's servers. It keeps the push state on the device, in the
// SharedPreferences file "umeng_push": "app_start" (time of the last onAppStart), "enabled", and
// "alias_<type>" for each alias added; addAlias answers its callback on the main thread.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

	private static PushAgent instance;
	private final SharedPreferences prefs;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private PushAgent(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void onAppStart() {
		prefs.edit().putLong("app_start", System.currentTimeMillis()).commit();
	}

	public void enable(final IUmengCallback callback) {
		prefs.edit().putBoolean("enabled", true).commit();
		if (callback != null) {
			handler.post(new Runnable() {
				public void run() {
					callback.onSuccess();
				}
			});
		}
	}

	// An empty alias or type is refused, as the real agent does; otherwise the alias replaces the
	// one of that type.
	public void addAlias(final String alias, final String type, final UTrack.ICallBack callback) {
		final boolean ok = alias != null && alias.length() > 0 && type != null && type.length() > 0;
		if (ok) {
			prefs.edit().putString("alias_" + type, alias).commit();
		}
		if (callback != null) {
			handler.post(new Runnable() {
				public void run() {
					callback.onMessage(ok, ok ? "alias " + alias + " added" : "alias or type is empty");
				}
			});
		}
	}
}

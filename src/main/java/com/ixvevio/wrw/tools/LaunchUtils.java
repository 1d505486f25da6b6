/*
 * Parses a URI string into an Intent using the given parse flags, and starts it in a new task only
 * when at least one activity resolves it. Returns true only after startActivity is called; a
 * malformed URI or no matching activity returns false.
 */
package com.ixvevio.wrw.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.net.URISyntaxException;
import java.util.List;

public class LaunchUtils {

	// 解析uri，有能处理的app时跳转
	public static boolean launchMZG(final Context mContext, final String url,final int flag) {
		boolean isSuccess = false;
		try {
			Intent intent = Intent.parseUri(url,flag);
			if (intent != null) {
				// 检查APP是否存在
				List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(intent,0);
				if (resolveInfos != null && !resolveInfos.isEmpty()) {
					// 说明有处理这个意图的app，可以跳转
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The NEW_TASK flag added above lets a Context that is not an Activity start
					// it.
					mContext.startActivity(intent);
					isSuccess = true;
				}
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
}

// Stand-in for Umeng Share's com.umeng.socialize.UMShareAPI (not served): the share service
// ShareAction hands a picked share to. It sends nothing off the device: it keeps the last share
// (getLastShare) and reports it to the share's listener as done on the picked platform.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

	private static UMShareAPI instance;
	private ShareAction lastShare;

	private UMShareAPI() {
	}

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	void doShare(ShareAction action, UMShareListener listener) {
		lastShare = action;
		if (listener != null) {
			listener.onResult(action.getPlatform());
		}
	}

	public ShareAction getLastShare() {
		return lastShare;
	}

	// The real service gets here the answer of the platform's own screen. The stand-in opens no
	// such screen (a share is done when it is picked), so no result is ever its own and all are
	// left to the caller.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

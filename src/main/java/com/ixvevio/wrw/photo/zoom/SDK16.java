/*
 * Forwards a runnable to View.postOnAnimation, which exists only from API 16, so callers must
 * check the platform level before calling it.
 */
package com.ixvevio.wrw.photo.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	// Guard against running in platforms < 16
	public static void postOnAnimation(View target, Runnable action){
		target.postOnAnimation(action);
	}
}

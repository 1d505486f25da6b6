// Stand-in for Umeng Share's com.umeng.socialize.media.UMImage (not served): the picture of a
// share, either a bitmap or the URL of a picture on the web.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	private Bitmap bitmap;
	private String url;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public Bitmap asBitmap() {
		return bitmap;
	}

	public String toUrl() {
		return url;
	}
}

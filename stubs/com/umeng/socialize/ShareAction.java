// Stand-in for Umeng Share's com.umeng.socialize.ShareAction (not served). It keeps the share's
// content (text, title, target URL, picture) and, on open(), shows a chooser (AlertDialog) of the
// display list: a pick hands the share to UMShareAPI, which reports onResult(platform); closing
// the chooser without a pick reports onCancel(null).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
	private UMShareListener[] listeners = new UMShareListener[0];
	private UMImage media;
	private String text;
	private String title;
	private String targetUrl;
	private SHARE_MEDIA platform;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		displayList = list;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	// The listener at the picked platform's position answers for it; the first one answers for
	// platforms past the end of the list and for a cancel.
	public ShareAction setListenerList(UMShareListener... listeners) {
		this.listeners = listeners;
		return this;
	}

	public void open() {
		String[] names = new String[displayList.length];
		for (int i = 0; i < displayList.length; i++) {
			names[i] = displayList[i].getShowWord();
		}
		new AlertDialog.Builder(activity).setTitle("分享到")
				.setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						platform = displayList[which];
						UMShareAPI.get(activity).doShare(ShareAction.this, listenerFor(which));
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						UMShareListener listener = listenerFor(0);
						if (listener != null) {
							listener.onCancel(null);
						}
					}
				}).show();
	}

	private UMShareListener listenerFor(int which) {
		if (listeners.length == 0) {
			return null;
		}
		return listeners[which < listeners.length ? which : 0];
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public UMImage getMedia() {
		return media;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}
}

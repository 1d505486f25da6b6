// Stand-in for Umeng Share's com.umeng.socialize.bean.SHARE_MEDIA (not served): only the
// platforms the app offers, each with the name its chooser shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA("新浪微博"), QQ("QQ"), QZONE("QQ空间"), DOUBAN("豆瓣");

	private final String showWord;

	SHARE_MEDIA(String showWord) {
		this.showWord = showWord;
	}

	public String getShowWord() {
		return showWord;
	}
}

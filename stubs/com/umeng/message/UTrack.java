// Stand-in for Umeng Push's com.umeng.message.UTrack; only its ICallBack, the answer to
// PushAgent.addAlias, is used.
package com.umeng.message;

public class UTrack {

	public interface ICallBack {
		void onMessage(boolean isSuccess, String message);
	}
}

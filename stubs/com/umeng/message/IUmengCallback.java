// Stand-in for Umeng Push's com.umeng.message.IUmengCallback, the callback of PushAgent.enable
// (the stand-in never fails, so only onSuccess is here).
package com.umeng.message;

public interface IUmengCallback {

	void onSuccess();
}

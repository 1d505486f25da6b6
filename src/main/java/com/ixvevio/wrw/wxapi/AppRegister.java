/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast.
 */
package com.ixvevio.wrw.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	 
    @Override
    public void onReceive(Context context, Intent intent) {
        
        // 将该app注册到微信
        IWXAPI mweixin_api = WXAPIFactory.createWXAPI(context, null);
        // The handle was made with a null app id, so the id is supplied here at registration.
        mweixin_api.registerApp("YOUR_WX_APP_ID");
    }
}

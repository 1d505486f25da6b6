/*
 * Relays requests from WeChat: it stores the incoming extras in the application's shared
 * weixin_bundle, then opens BaikeAdd with c_in_type "1" and closes itself.
 */
package com.ixvevio.wrw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvevio.wrw.BaikeAdd;
import com.ixvevio.wrw.R;
import com.ixvevio.wrw.pubapplication;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class GetWXActivity  extends Activity {
  private IWXAPI weixin_api;
  private Bundle bundle;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.main);
       // 通过WXAPIFactory工厂，获取IWXAPI的实例
      weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
      // The stored extras also back getTransaction, which rebuilds the WeChat request from them.
      bundle=this.getIntent().getExtras();
      ((pubapplication)getApplication()).weixin_bundle=bundle;
      Intent mintent = new Intent(GetWXActivity.this, BaikeAdd.class);
      Bundle mbundle = new Bundle();
      mbundle.putString("c_in_type", "1");
      mintent.putExtras(mbundle);
      startActivity(mintent);
      // Finishing right after the launch keeps this screen off the back stack.
      GetWXActivity.this.finish();
  }  

  @Override
  public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // A reused instance gets new extras here, which replace the shared bundle, but no new
      // BaikeAdd screen is started.
      bundle=intent.getExtras();
      pubapplication.weixin_bundle = bundle;
  }
  private String getTransaction() 
  {
	  GetMessageFromWX.Req req=new GetMessageFromWX.Req(bundle);
      return req.transaction;
  }
}

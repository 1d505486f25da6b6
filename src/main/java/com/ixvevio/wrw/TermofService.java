/*
 * Shows the terms-of-service screen from the termofservice layout without a title bar; its only
 * action is the return button, which finishes this activity.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

// 用户条款
public class TermofService extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.termofservice);
		
		// 返回按钮
		ImageView btn_termofservice_return = (ImageView) findViewById(R.id.btn_termofservice_return);
		btn_termofservice_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

}

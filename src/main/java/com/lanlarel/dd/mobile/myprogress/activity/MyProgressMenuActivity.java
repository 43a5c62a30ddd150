/*
 * Menu screen with a title bar. progress opens the progress WebView screen, progress_detail only
 * shows a toast that the feature is not yet open, and backBut closes the screen.
 */
package com.lanlarel.dd.mobile.myprogress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

public class MyProgressMenuActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myprogress_menu);
		showActionButton("首页", 1);
		showMessage("每日快报");
	}

	public void progress(View view) {
		Intent intent = new Intent();
		// No extras are passed, because the progress screen reads the username from preferences
		// itself.
		intent.setClass(this, MyProgressActivity.class);
		startActivity(intent);
	}

	public void progress_detail(View view) {
		Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
	}

	@Override
	public void backBut(View view) {
		this.finish();
	}

}

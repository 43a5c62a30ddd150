/*
 * Shows a progress page in a WebView. onCreate sets the title bar and turns on JavaScript and off
 * zoom. It attaches a client that shows a cancelable loading dialog for each page. It then loads a
 * server page whose address joins the configured base address and the stored username. The back
 * key first steps back through the WebView history before leaving the screen.
 */
package com.lanlarel.dd.mobile.myprogress.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

public class MyProgressActivity extends BaseActivity {

	/**
	 * Created and dismissed by the WebView client for each page load.
	 */
	ProgressDialog progressDialog;
	private WebView webView = null;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myprogress);
		showActionButton("每日快报", 2);
		showMessage("我的进度");
		webView = (WebView) findViewById(R.id.webview_myprogress);
		webView.setScrollBarStyle(0);
		WebSettings webSettings = webView.getSettings();

		webSettings.setSavePassword(false);

		webSettings.setSaveFormData(false);

		webSettings.setJavaScriptEnabled(true);

		webSettings.setSupportZoom(false);

		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);

			// 页面内的链接仍在当前 webView 中打开，并显示加载框
			webView.setWebViewClient(new MyProgressWebViewClient(this));

			SharedPreferences sharedPreferences = this.getSharedPreferences(
					"user", Context.MODE_PRIVATE);

			// The stored username is appended as the staffCode query value without URL encoding.
			String username = sharedPreferences.getString("username", "");
			String urlStr = this.getResources().getString(R.string.url_adress);
			url = urlStr
					+ "/ProgressAction.do?mhd=toProgressInfo&staffCode="
					+ username;

			webView.loadUrl(url);

		} catch (Exception e) {
			// Any setup failure is only printed, leaving the WebView as far as setup got.
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back key event, not repeats, moves back in history. With no history, the
		// key goes to the base activity.
		if ((webView.canGoBack()) && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Closes the screen directly, skipping the WebView history.
	 */
	@Override
	public void backBut(View view) {
		this.finish();
	}

}

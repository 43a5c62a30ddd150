/*
 * Shows the user's information page from the server in a WebView. onCreate binds the back and
 * refresh buttons and calls loadUserInfo, which sets up the WebView, reads the saved user name and
 * loads the page for it; the refresh button calls loadUserInfo again. PageLoadListener writes the
 * shared progressDialog field as pages start and finish. onKeyDown steps back through the
 * WebView's history before the back key may leave the screen.
 */
package com.lanlarel.dd.mobile.myinfo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.lanlarel.dd.mobile.R;

/**
 * 我的信息
 */
public class MyinfoActivity extends Activity {

	private String url;

	private Button backButton;

	private Button refreshButton;

	WebView webView = null;

	/* 进度dialog */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since Android throws if a window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.myinfo_layout);

		backButton = (Button) this.findViewById(R.id.myinfo_return_but_id);
		refreshButton = (Button) this.findViewById(R.id.myinfo_reload_wv_id);
		// 载入用户相关信息
		loadUserInfo();
		// 1.返回按钮点击事件
		backButton.setOnClickListener(new BackClickListener(this));
		// 刷新事件
		refreshButton.setOnClickListener(new ReloadClickListener(this));

	}

	/**
	 * 载入用户相关信息
	 */
	public final void loadUserInfo() {
		// The view is looked up on every call; a refresh loads into the same one again.
		webView = (WebView) findViewById(R.id.myinfo_wv_id);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		try {
			// 设置 WebView 支持 JavaScript
			webView.getSettings().setJavaScriptEnabled(true);
			// 禁止缩放
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
			// 设置 WebView 辅助客户端
			webView.setWebViewClient(new PageLoadListener(this));

			SharedPreferences sharedPreferences = getSharedPreferences("user",
					Context.MODE_PRIVATE);
			//登录名称
			String userName = sharedPreferences.getString("username", "");
			
			// Example: a saved name "abc" gives the url resource followed by
			// /UserAction.do?mhd=toUserInfo&uName=abc; with no saved name the parameter is left
			// empty.
			this.url = this.getResources().getString(R.string.url) +"/UserAction.do?mhd=toUserInfo&uName="
					+ userName;
			// 加载 url 网页
			webView.loadUrl(this.url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回键时网页后退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		// Only a first back press while the page has history goes back and is consumed; held
		// repeats and all other keys get the default handling.
		if (webView.canGoBack() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			webView.goBack();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}
}

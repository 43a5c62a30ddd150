/*
 * Shows a payment page in a WebView loaded from the url extra, with JavaScript enabled and a
 * WebViewHolder exposed to the page as h5ToAndorid. The hardware back key first steps back through
 * the WebView history. Once there is no history left, and for the on-screen back button, the user
 * is sent to PrecisionCalIndexActivity and this screen finishes.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanlarel.dd.mobile.common.BaseActivity;

public class ZhifubaoWebView extends BaseActivity {
	
	private WebView webView;
	private String url = "";
	private TextView titleView;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.premium_activity_zhifubao_webview);
		webView = (WebView) findViewById(R.id.webview_premium_zhifubao);
		//1、加载title
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("支付");
		showActionButton("订单列表",2);
		url=getIntent().getStringExtra("url");
		//2、加载网页
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new WebViewHolder(this),"h5ToAndorid");
		webView.loadUrl(url);
	}
	
	@Override
	public void backBut(View v){
		Intent intent = new Intent(this, PrecisionCalIndexActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();// 后退键
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(this, PrecisionCalIndexActivity.class);
		startActivity(intent);
		this.finish();
		super.onBackPressed();
	}
}

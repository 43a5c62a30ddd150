/*
 * Shows a web page whose address arrives in the Intent's "url" extra, inside a JavaScript-enabled
 * WebView with a MillionWebViewClient and a plain WebChromeClient. A progress dialog is shown
 * before loading; when the address is empty, the dialog is dismissed at once and a network-error
 * toast appears instead, leaving the page blank. A floating menu button and a toolbar swap
 * visibility, and the close button and the system back key both go through the same confirmation
 * dialog before the activity ends.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

import java.util.Timer;

public class MillionWebViewActivity extends BaseActivity implements
		OnClickListener {
	private WebView webView;
	private ImageButton menuButton;
	private Button closeButton, backButton;
	private LinearLayout toolbarLayout;

	Timer timer;
	ProgressDialog progressDialog;
	private String url = "";
	
	/**
	 * Created with this instance as the field initialiser runs, before onCreate.
	 */
	Handler handler = new DismissDialogHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		webView = (WebView) findViewById(R.id.webview_webView);
		menuButton = (ImageButton) findViewById(R.id.webview_menu_button);
		closeButton = (Button) findViewById(R.id.webview_btn_close);
		backButton = (Button) findViewById(R.id.webview_btn_back);
		toolbarLayout = (LinearLayout) findViewById(R.id.webview_toolbar_layout);
		menuButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		url = getIntent().getStringExtra("url");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在请求数据...");
		progressDialog.show();

		webView.getSettings().setJavaScriptEnabled(true);
		// Lets page scripts open windows without a user gesture.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new MillionWebViewClient(this));

		if (TextUtils.isEmpty(url)) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			toast("网络异常");		
		} else {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.webview_menu_button:
			menuButton.setVisibility(View.GONE);
			toolbarLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.webview_btn_back:
			toolbarLayout.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);
			break;
		case R.id.webview_btn_close:
			showCloseConfirmDialog();
			break;
		default:
			break;
		}
	}

	private void showCloseConfirmDialog() {
		new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("  确定关闭此页面吗？")
				.setPositiveButton("确定", new FinishOnClickListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this))
				.setCancelable(false).create().show();
	}

	@Override
	public void onBackPressed() {
		this.showCloseConfirmDialog();
	}
}

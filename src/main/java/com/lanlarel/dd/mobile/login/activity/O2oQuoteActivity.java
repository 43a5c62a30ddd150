/*
 * Shows the O2O quote web page in a JavaScript-enabled WebView. Its address comes from the config
 * JSON stored under the "cost" key of the "cost" preferences, parsed with Gson into a ListVO. A
 * progress dialog is shown before loading; an empty address dismisses it and shows a network-error
 * toast instead. The menu button and toolbar swap visibility, and the close button and the back
 * key both ask for confirmation before the screen is finished.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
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
import com.lanlarel.dd.mobile.jsonvo.ListVO;
import com.google.gson.Gson;

import java.util.Timer;

public class O2oQuoteActivity extends BaseActivity implements OnClickListener {
	private WebView webView;
	private ImageButton menuButton;
	private Button closeButton, backButton;
	private LinearLayout toolbarLayout;

	Timer timer;
	ProgressDialog progressDialog;
	private String url = "";
	
	/**
	 * Handler bound to this activity, created as a field initialiser before onCreate runs.
	 */
	Handler handler = new O2oWebHandler(this);
	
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

		// 获取config信息
		SharedPreferences costPrefs = getSharedPreferences("cost", Activity.MODE_PRIVATE);
		// Defaults to an empty string when no config has been stored; Gson parses an empty string
		// to null, which the next lines handle.
		String costJson = costPrefs.getString("cost", "");
		
		ListVO costObj = new Gson().fromJson(costJson, ListVO.class);
		// 尚未保存config信息时按地址为空处理
		url = costObj == null ? "" : costObj.getWxO2OUrl();

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在请求数据...");
		progressDialog.show();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new O2oWebViewClient(this));

		// TextUtils.isEmpty also catches a null address returned by getWxO2OUrl.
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
		new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("  确定关闭O2O报价页面并回到首页吗？")
				.setPositiveButton("确定", new FinishOnClickListener(this))
				.setNegativeButton("取消",
						new DismissDialogListener(this))
				.setCancelable(false).create().show();
	}

	@Override
	public void onBackPressed() {
		this.showCloseConfirmDialog();
	}
}

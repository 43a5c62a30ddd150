package com.lanlarel.dd.mobile.myinfo.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 辅助 WebView 框架
 */
public final class PageLoadListener extends WebViewClient {

	final MyinfoActivity activity;

	public PageLoadListener(MyinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 网页开始加载时 启动 dialog
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		activity.progressDialog = ProgressDialog.show(activity, null, "正在加载,请稍后...");
		// Each page start replaces the dialog reference once one still showing is dismissed; a
		// dialog the user cancelled stays cancelled.
		activity.progressDialog.setCancelable(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// 网页加载完毕时 关闭 dialog
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		super.onPageFinished(view, url);
	}

}

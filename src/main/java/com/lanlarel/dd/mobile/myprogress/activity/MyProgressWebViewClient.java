package com.lanlarel.dd.mobile.myprogress.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a cancelable loading dialog for each page load and hides it when the load ends.
 */
public final class MyProgressWebViewClient extends WebViewClient {

	final MyProgressActivity activity;

	public MyProgressWebViewClient(MyProgressActivity myprogressactivity) {
		super();
		activity = myprogressactivity;
	}

	@Override
	public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {

		// Each page start makes a new dialog and overwrites the activity's reference to it, once
		// an earlier one still showing is dismissed.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		activity.progressDialog = ProgressDialog.show(activity, null, "正在加载,请稍后...");
		activity.progressDialog.setCancelable(true);
		super.onPageStarted(webview, s, bitmap);
	}

	@Override
	public final void onPageFinished(WebView webview, String s) {

		// The activity's progressDialog is only set in onPageStarted, so this relies on that
		// callback having run first.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();

		super.onPageFinished(webview, s);
	}
}

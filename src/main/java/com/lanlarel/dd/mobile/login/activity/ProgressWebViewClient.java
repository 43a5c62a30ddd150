/*
 * Shows a cancelable loading dialog in MenuSecondActivity while a WebView page loads and dismisses
 * it when the page finishes, keeping the dialog in the activity's progressDialog field.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ProgressWebViewClient extends WebViewClient {

	public ProgressWebViewClient(final MenuSecondActivity param) {
		super();
		this.activity = param;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		// The field stays null until the first onPageStarted, hence the check.
		if (this.activity.progressDialog != null) {
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
		}

		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(final WebView view, final String url,
			Bitmap favicon) {
		// Each start replaces the stored dialog, so an earlier one still showing is
		// dismissed first.
		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		this.activity.progressDialog = ProgressDialog.show(this.activity, null,
				"正在努力为您加载…");
		// Being cancelable lets the back key close the dialog if the page never finishes loading.
		this.activity.progressDialog.setCancelable(true);
		super.onPageStarted(view, url, favicon);
	}

	final MenuSecondActivity activity;
}

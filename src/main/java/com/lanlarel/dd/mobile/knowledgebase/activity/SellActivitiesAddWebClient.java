/*
 * Replaces any open dialog when a page starts loading and closes it when the page is done. The
 * dialog lives in the activity's progressDialog field, which this client shares with the activity.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a cancelable progress dialog while each page loads.
 */
public final class SellActivitiesAddWebClient extends WebViewClient {
	final SellActivitiesAddActivity activity;

	public SellActivitiesAddWebClient(SellActivitiesAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A redirect starts a second load before the first ends, so the old dialog is closed first
		// and dialogs do not pile up.
		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
		this.activity.progressDialog = ProgressDialog.show(this.activity, null, "正在努力加载,请稍后...");
		// Being cancelable lets the user close the dialog with back while a slow page is still
		// loading.
		this.activity.progressDialog.setCancelable(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Closes only the dialog saved by the last page start; earlier ones were already closed.
		if (this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

}

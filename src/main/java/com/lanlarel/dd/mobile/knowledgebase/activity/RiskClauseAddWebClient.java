package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RiskClauseAddWebClient extends WebViewClient {
	final RiskClauseAddActivity activity;

	public RiskClauseAddWebClient(RiskClauseAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A new dialog opens for each page start, including redirects, once one still showing is
		// dismissed; the field then points only at the newest one.
		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
		this.activity.progressDialog = ProgressDialog.show(this.activity, null, "正在努力加载,请稍后...");
		// Can be cancelled so a slow page does not block the screen.
		this.activity.progressDialog.setCancelable(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {

		// Throws if onPageFinished comes before any onPageStarted, since the dialog would still be
		// null.
		if (this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

}

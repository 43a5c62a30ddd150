/*
 * A WebView client for the detail screen that shows one cancelable "loading" dialog on the
 * activity while a page loads. Link navigation stays inside the same WebView.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DetailLinkWebViewClient extends WebViewClient {

	final RemindWebViewDetialActivity activity ;
	
	public  DetailLinkWebViewClient( RemindWebViewDetialActivity  a){
		activity = a;
	}
	

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Closes any dialog that is still open before creating the next one, so a new load never
		// leaves an older dialog behind.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		activity.progressDialog = ProgressDialog.show(activity,
                null, "正在加载…");
		
		activity. progressDialog.setCancelable(true);
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onPageFinished( WebView view, String url){
		// Relies on onPageStarted having already created the dialog; progressDialog is not
		// null-checked here.
		if(activity.progressDialog.isShowing())
			activity. progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {	
		view.loadUrl(url);
		return false;
	}

}

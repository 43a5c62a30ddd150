/*
 * Shows a loading dialog on the list web screen while each page loads. Every link the page tries
 * to open is sent to RemindWebViewDetialActivity instead of loading here. The new activity gets
 * the URL plus the activity's title with "详情" added.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient子类，页面中的链接在详情页面中打开
 */
public final class RemindLinkWebViewClient extends WebViewClient {

	final RemindWebViewActivity activity ;
	
	public  RemindLinkWebViewClient( RemindWebViewActivity  a){
		activity = a;
	}
	

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Dismisses the dialog left from any earlier load before replacing it, so only one dialog
		// is open.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		activity.progressDialog = ProgressDialog.show(activity,
                null, "正在加载…");
		
		activity. progressDialog.setCancelable(true);
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onPageFinished( WebView view, String url){
		// Depends on onPageStarted having set progressDialog first; there is no null check.
		if(activity.progressDialog.isShowing())
			activity. progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {	
			Intent intent = new Intent();
			Bundle data = new Bundle();
			data.putString("url", url);
			data.putString("title", activity.title + "详情");
			
			intent.setClass(activity, RemindWebViewDetialActivity.class);
			intent.putExtras(data);
			activity.startActivity(intent);

		// Returning true stops this WebView from loading the URL, so the list page stays where it
		// is.
		return true;
	}

}

/*
 * Holds a final reference to the ZhifubaoWebView passed in at construction.
 */
package com.lanlarel.dd.mobile.premium.activity;

final class WebViewHolder {

	final ZhifubaoWebView webView;
	
	WebViewHolder(ZhifubaoWebView val){
		super();
		webView = val;
	}
}

/*
 * Reuses MillionWebViewClient with O2oQuoteActivity's handler, so O2oWebHandler receives the
 * page-finished message.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * The O2O page's client: closes its loading dialog when the page has loaded.
 */
final class O2oWebViewClient extends MillionWebViewClient {

	O2oWebViewClient(O2oQuoteActivity activity) {
		super(activity.handler);
	}
}

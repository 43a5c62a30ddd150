/*
 * Shows the URL given in the intent extras in a WebView with JavaScript and zoom enabled.
 * RemindLinkWebViewClient uses this activity's title and progressDialog fields and sends every
 * link to the detail screen. The refresh button reloads the page, and any other clicked view, the
 * back button here, closes the activity.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

public class RemindWebViewActivity extends Activity implements View.OnClickListener {
	private WebView webView;
	private String url;
	private TextView titleView;
	/**
	 * Package-visible so RemindLinkWebViewClient can build the detail screen's title from it.
	 */
	String title;
	private Button backButton, refreshButton;
	/**
	 * Created and dismissed only by RemindLinkWebViewClient during page loads.
	 */
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.remind_webview);
		// The extras must contain non-null "url" and "title", or toString throws.
		url = getIntent().getExtras().getString("url").toString();
		title = getIntent().getExtras().getString("title").toString();

		backButton = (Button) findViewById(R.id.backBut);
		refreshButton = (Button) findViewById(R.id.refreshBut);
		refreshButton.setText("刷新");
		refreshButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.label);
		titleView.setText(title);

		webView = (WebView) findViewById(R.id.reportWebView);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		// The client is set before the first loadUrl, so the first page also shows the loading
		// dialog.
		webView.setWebViewClient(new RemindLinkWebViewClient(this));

		webView.loadUrl(url);

	}

	@Override
	public void onClick(View v) {
		// Only the refresh button reloads; every other view with this listener finishes the
		// activity.
		if (v == refreshButton)
			webView.reload();
		else
			finish();

	}

}

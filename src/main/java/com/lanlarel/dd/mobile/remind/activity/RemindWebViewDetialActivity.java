/*
 * A detail web screen that opens the intent's URL in a WebView with JavaScript and zoom enabled.
 * It shows the intent's title in its own label. DetailLinkWebViewClient keeps later link loads in
 * this same WebView and manages the progressDialog field during each load. The refresh button
 * reloads the current page, and any other clicked view, such as back, closes the screen.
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

public class RemindWebViewDetialActivity extends Activity implements View.OnClickListener{
	 private WebView  webView;
	 private  String url;
	 private TextView titleView;
	 private  Button backButton,refreshButton;
	 /**
	  * Package-visible so DetailLinkWebViewClient can replace and dismiss it on each page load.
	  */
	 ProgressDialog progressDialog ;
	 
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.remind_webview);
		// Both "url" and "title" must be present and non-null, because toString is called on each.
		url = getIntent().getExtras().getString("url").toString();
		String title = getIntent().getExtras().getString("title").toString();
		
		backButton = (Button)findViewById(R.id.backBut);
		refreshButton = (Button)findViewById(R.id.refreshBut);
		refreshButton.setVisibility( View.VISIBLE);
		refreshButton.setText("刷新");
		
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.label);
		titleView.setText(title);
		
			webView = (WebView) findViewById(R.id.reportWebView);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			
			// Attached before loadUrl so the first page load also shows the dialog.
			webView.setWebViewClient(new DetailLinkWebViewClient(this));
			
			 webView.loadUrl(url);
		
	}
	@Override
	public void onClick(View v) {
		// The refresh button reloads the page currently shown, which after link taps may differ
		// from the starting URL.
		if(v == refreshButton)
		webView.reload();
		else
			finish();
		
	}

}

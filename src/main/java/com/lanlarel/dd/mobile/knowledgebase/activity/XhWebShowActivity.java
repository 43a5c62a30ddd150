/*
 * Shows the page given by the "httpUrl" extra in a WebView with JavaScript on and zoom, password
 * saving and form saving off. The back key walks the WebView history first and falls back to
 * normal activity handling when none is left.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lanlarel.dd.mobile.R;

public class XhWebShowActivity extends Activity {

	/**
	 * Package-private so code in this package outside the activity can hold and dismiss the
	 * progress dialog.
	 */
	ProgressDialog progressDialog;

	private Button backButton;
	
	private Button closeButton;
	
	private WebView webView = null;
	
	private String httpUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.xh_web_show_main);

		backButton = (Button) this.findViewById(R.id.back_button);
		closeButton = (Button) this.findViewById(R.id.refresh_button);
		
		// A missing extras Bundle makes getExtras return null and this line throw; a missing
		// "httpUrl" key leaves httpUrl null.
		httpUrl = getIntent().getExtras().getString("httpUrl");
		
		initWebView();
		
		backButton.setOnClickListener(new XhWebShowCloseListener(this));
		
		closeButton.setOnClickListener(new XhWebShowActionListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// Only a first back press steps back one page; repeats from a held key and all other keys
		// fall through to the default handling.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			webView.goBack();
		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	

	public final void initWebView() {

		webView = (WebView) findViewById(R.id.xhWebio);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);

		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.setWebViewClient(new XhWebShowWebClient(this));
			// Any exception from the setup or loadUrl is printed and swallowed, leaving the screen
			// open.
			webView.loadUrl(httpUrl);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}

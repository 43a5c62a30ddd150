/*
 * Shows the web page whose URL arrives in the "url" extra, in a WebView with JavaScript on, zoom
 * off and no saved passwords or form data. onKeyDown lets the back key walk back through the page
 * history before it leaves the activity.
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

public class SellActivitiesAddActivity extends Activity {

	/**
	 * Package-private, unlike the other fields, so code in this package can reach the dialog.
	 */
	ProgressDialog progressDialog;

	private Button backButton;
	
	private Button closeButton;
	
	private WebView webView = null;
	
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.sell_activities_add_main);

		backButton = (Button) this.findViewById(R.id.back_button);
		closeButton = (Button) this.findViewById(R.id.refresh_button);
		
		url = getIntent().getExtras().getString("url");
		
		initWebView();
		
		backButton.setOnClickListener(new SellActivitiesAddCloseListener(this));
		
		closeButton.setOnClickListener(new SellActivitiesAddSubmitListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// When the page has history, back steps back one page. getRepeatCount() == 0 keeps a held
		// key from stepping back again and again. Any other key, or back with no history, gets
		// default handling, where back leaves the activity.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			webView.goBack();
		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	

	public final void initWebView() {

		webView = (WebView) findViewById(R.id.webioevid);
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

			webView.setWebViewClient(new SellActivitiesAddWebClient(this));
			// If setup or loading throws, the trace is printed and the WebView is left as it is.
			webView.loadUrl(url);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}

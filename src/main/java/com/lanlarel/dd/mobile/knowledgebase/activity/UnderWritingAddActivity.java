/*
 * Loads the page named by the "url" extra into a WebView with JavaScript enabled, zoom disabled
 * and no stored passwords or form data. The back key first steps back through the WebView history;
 * only when none is left does the activity handle the key.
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

public class UnderWritingAddActivity extends Activity {

	/**
	 * Left package-private so other code in this package can set and dismiss the loading dialog.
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

		this.setContentView(R.layout.under_writing_add_main);

		backButton = (Button) this.findViewById(R.id.back_button);
		closeButton = (Button) this.findViewById(R.id.refresh_button);
		
		url = getIntent().getExtras().getString("url");
		
		initWebView();
		
		backButton.setOnClickListener(new UnderWritingAddCloseListener(this));
		
		closeButton.setOnClickListener(new UnderWritingAddSubmitListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// getRepeatCount() == 0 makes a held back key step back only one page. Without history,
		// the default handling applies and back closes the screen.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			webView.goBack();
		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	

	public final void initWebView() {

		// initWebView runs from onCreate after url is read, because loadUrl below uses that field.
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

			webView.setWebViewClient(new UnderWritingAddWebClient(this));
			// A failure in this block only prints its trace; the activity stays open with whatever
			// the WebView shows.
			webView.loadUrl(url);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}

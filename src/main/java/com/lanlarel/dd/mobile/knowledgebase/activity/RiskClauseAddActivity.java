/*
 * Loads the page named by the "url" extra into a WebView, with a close button and a save button.
 * The page load starts before the button listeners are attached. The Back key walks back through
 * the web history before it leaves the activity.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.lanlarel.dd.mobile.R;

public class RiskClauseAddActivity extends Activity {  
	
	private Button closeButton = null;
	private Button submitButton = null;
	private WebView webView = null;
	
    ProgressDialog progressDialog;// 进入本机时数据加载状态提示
    
    private String url;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.risk_clause_add_main);
        
        this.closeButton = (Button) findViewById(R.id.back_button);
        this.submitButton = (Button) findViewById(R.id.close_button);
        
        // Throws unless the starting intent carries extras, since getExtras() is null without
        // them.
        this.url = this.getIntent().getExtras().getString("url");
        
        loadWebPage();
        
        this.closeButton.setOnClickListener(new RiskClauseCloseListener(this));
        this.submitButton.setOnClickListener(new RiskClauseSaveListener(this));
    }   	
    
 
    /**
     * Configures the WebView and starts loading the page. Password and form-data saving are off,
     * JavaScript is on, and zoom and its controls are disabled. RiskClauseAddWebClient is attached
     * before loadUrl, so it handles the initial load. Exceptions are printed and then ignored.
     */
    public final void loadWebPage(){     
        webView = (WebView) findViewById (R.id.cs_web_view);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSavePassword(false);// 取消密码保存
        webView.getSettings().setSaveFormData(false);// 取消表单数据保存
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        try{               
            
            webView.getSettings().setJavaScriptEnabled(true);  
            webView.getSettings().setSupportZoom(false);  
            webView.getSettings().setBuiltInZoomControls(false);            
                    
            webView.setWebViewClient(new RiskClauseAddWebClient(this));
            webView.loadUrl(url);   
           
        } catch (Exception e){  
                e.printStackTrace( );  
        }       
    }  
    
    //点击返回键时，如果网页可以返回，则返回，而不是退出应用程序  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
            // Only a fresh press, with repeat count 0, triggers a step back, so a held key does
            // not skip through pages. Returning true stops further handling; with no history, the
            // default handling runs.
            if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK     
                && event.getRepeatCount() == 0) {  
                webView.goBack();  
                return true;  
            }  
            return super.onKeyDown(keyCode, event);  
    }  
}

/*
 * Shows a customer detail page in a WebView. The URL, customer type and customer number come from
 * the intent. The page runs with JavaScript enabled, a CustomerWebViewClient, and a
 * WebContactBridge that page scripts reach as "contact". The back key walks the WebView history
 * before it leaves the screen.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

public class WebViewActivity extends BaseActivity{
    public WebView webView;
    private String pageUrl = "";
    private String custType = "";
    private String custNo = "";
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customer_detail);
        showMessage("客户详情");
        showFooterButton("拜访记录");
        showActionButton("我的客户", 2);
        // All three extras are read unguarded, so the launching intent must carry them.
        pageUrl = this.getIntent().getExtras().getString("httpUrl") ;
        custType = this.getIntent().getExtras().getString("custType") ;
        custNo = this.getIntent().getExtras().getString("custNo") ;
        webView = (WebView)this.findViewById(R.id.customer_detail_web_view) ;

        WebSettings settings = webView.getSettings();
        // 不保存密码
        settings.setSavePassword(false);
        // 设置不保存表单数据
        settings.setSaveFormData(false);
        // 设置支持javascript
        settings.setJavaScriptEnabled(true);
        // 默认不支持zoom
        settings.setSupportZoom(false);
        // Any exception while setting up or loading is only printed; the activity stays open with
        // whatever has loaded.
        try
        {
        	webView.getSettings().setJavaScriptEnabled(true);
        	webView.getSettings().setSupportZoom(false);
        	webView.getSettings().setBuiltInZoomControls(false);
            webView.setWebViewClient(new CustomerWebViewClient(this));
            WebContactBridge bridge = new WebContactBridge(this, (byte) 0);
            // Exposed to page scripts under the name "contact"; this activity is handed to the
            // bridge.
            webView.addJavascriptInterface(bridge, "contact");
            webView.loadUrl(pageUrl);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void backBut(View v){
        finish();
    }

    @Override
    public void nextBut(View v){
       Intent intent = new Intent()  ;

       intent.setClass(this, CustomerVisitListActivity.class);
       intent.putExtra("custType",custType);
       intent.putExtra("custNo",custNo);
       Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean flag = false ;
        // Handled here only while the WebView has history, and only on the first event of a
        // repeated back press; every other key event goes to the superclass.
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
        	webView.goBack(); //goBack()表示返回WebView的上一页面
        	flag = true ;
        	// Each step back resets the title and clears historyDepth.
        	this.showMessage("客户详情");
        	historyDepth = 0 ;

        }
        // 如果返回值是true，则表示此事件看作已消费，不再进一步处理
        return flag?flag:super.onKeyDown(keyCode, event);
    }

    int historyDepth = 0 ;

}

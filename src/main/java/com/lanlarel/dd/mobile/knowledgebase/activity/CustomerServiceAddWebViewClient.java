/*
 * Links a WebView's page-load callbacks to the progress dialog stored in the customer service add
 * activity. Each page start replaces any showing dialog with a new cancelable one, and page finish
 * dismisses it.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class CustomerServiceAddWebViewClient extends WebViewClient
{

    public CustomerServiceAddWebViewClient(CustomerServiceAddActivity customerserviceaddactivity)
    {
        super();
        activity = customerserviceaddactivity;
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        // Dismissing first matters because the field is reassigned next. Without it, repeated page
        // starts would leave older dialogs showing with no reference left to close them.
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.progressDialog = ProgressDialog.show(activity, null, "\u6B63\u5728\u52AA\u529B\u52A0\u8F7D,\u8BF7\u7A0D\u540E...");
        activity.progressDialog.setCancelable(true);
        super.onPageStarted(webview, s, bitmap);
    }

    public final void onPageFinished(WebView webview, String s)
    {
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        super.onPageFinished(webview, s);
    }

    final CustomerServiceAddActivity activity;
}

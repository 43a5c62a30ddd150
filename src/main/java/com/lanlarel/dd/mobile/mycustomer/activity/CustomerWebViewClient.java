/*
 * Drives the loading dialog and title of WebViewActivity as pages load. Each page start replaces
 * the dialog with a new cancellable one. Each page finish dismisses it, sets the screen title and
 * counts the page in historyDepth.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class CustomerWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    public CustomerWebViewClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        // Runs only while the dialog is still up. If the user cancelled it, the title and
        // historyDepth stay unchanged.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            // historyDepth 0 means the first page, which is titled as customer details; later
            // pages get the policy-details title.
            if (activity.historyDepth == 0) {
                activity.showMessage("客户详情");
            } else {
                activity.showMessage("保单详情");
            }
            activity.historyDepth = 1 + activity.historyDepth;
        }
        super.onPageFinished(webview, s);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        // Dismissing any earlier dialog first keeps a single dialog up when several pages start in
        // a row.
        activity.progressDialog = ProgressDialog.show(activity, null, "正在努力加载,请稍后...");
        activity.progressDialog.setCancelable(true);
        super.onPageStarted(webview, s, bitmap);
    }
}

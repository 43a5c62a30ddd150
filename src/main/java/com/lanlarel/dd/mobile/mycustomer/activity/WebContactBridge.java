/*
 * Exposes a method to the page's JavaScript that opens the device's add-contact screen, prefilled
 * with a name and phone number.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.lanlarel.dd.mobile.common.ToastUtils;

/**
 * 打开电话薄
 *
 */
final class WebContactBridge {
    final WebViewActivity activity;

    private WebContactBridge(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    /**
     * Only forwards to the private constructor; the byte argument is ignored.
     */
    WebContactBridge(WebViewActivity webviewactivity, byte b) {
        this(webviewactivity);
    }

    @JavascriptInterface
    public final void insert(String s, String s1, String s2) {
        ToastUtils.show(activity.getApplicationContext(), "正在打开电话薄");
        Intent intent = new Intent("android.intent.action.INSERT", Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        intent.putExtra("phone", s2);
        intent.putExtra("name", s);
        activity.startActivity(intent);
    }

}

/*
 * Shows Android toasts from a string resource id or literal text; the int overloads resolve the
 * resource through the context, and every path ends in the three-argument method with a short or
 * long duration.
 */
package com.zaltedex.mpos.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, int resId) {
        String content = context.getString(resId);
        showToast(context, content);
    }

    public static void showToast(Context context, String content) {
        showToast(context, content, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, int resId) {
        String content = context.getString(resId);
        showLongToast(context, content);
    }

    public static void showLongToast(Context context, String content) {
        showToast(context, content, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String content, int duration){
        Toast.makeText(context, content, duration).show();
    }
}

/*
 * Shows long-duration toasts centered on screen, and keeps the last toast created in a static
 * field.
 */
package com.lanlarel.dd.mobile.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast的相关帮助方法
 */
public final class ToastUtils
{
    private static android.widget.Toast toast = null;
    
    public static int defaultDuration = android.widget.Toast.LENGTH_LONG;
    
    private static int shownCount = 0;
    
    /**
     * 在屏幕中央显示一条长时Toast
     */
    public static void show(Context ctx, CharSequence text)
    {
        // Always LENGTH_LONG, whatever defaultDuration holds.
        toast = android.widget.Toast.makeText(ctx, text, android.widget.Toast.LENGTH_LONG);
        // 17 is Gravity.CENTER; the zero offsets keep the toast at the exact center.
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}

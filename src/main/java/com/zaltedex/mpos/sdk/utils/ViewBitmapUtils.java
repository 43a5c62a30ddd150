/*
 * Turns a view into a Bitmap through the view's drawing cache.
 */
package com.zaltedex.mpos.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class ViewBitmapUtils {

    /**
     * 根据view 生成Bitmap
     *
     * @param context    上下文
     * @param targetView 生成bitmap的view
     * @return Bitmap，view为null时返回null
     */
    public static Bitmap createViewBitmap(
    		Context context,
    		View targetView
    		) 
    {
    	if(targetView==null) return null;
    	
        // The cache stays enabled after the call, and the returned bitmap is the view's own cache
        // bitmap, not a copy.
        targetView.setDrawingCacheEnabled(true);
        targetView.buildDrawingCache();
        Bitmap bitmap = targetView.getDrawingCache();
        
        return bitmap;
    }
    
}

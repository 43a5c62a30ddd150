/*
 * Two-level image cache for Volley's ImageLoader, with an in-memory LruCache measured in kilobytes
 * in front of a DiskCache. Reads try memory first, then disk, and writes go to both. The sizing
 * and eviction hooks forward to overridable methods.
 */
package com.zaltedex.mpos.sdk.network.volley.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * 自定义图片缓存，支持disk缓存
 */
public class BitmapCache extends LruCache<String,Bitmap> implements ImageCache{
    DiskCache diskCache;
    private String tag="BitmapCache";



    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        onItemRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }

    public BitmapCache(int maxSize) {
        super(maxSize);
        diskCache=new DiskCache();
    }

    public static int defaultCacheSize(){
        // maxMemory is in bytes, so the limit is one eighth of the heap in KB; a 64 MB heap gives
        // 67108864 / 1024 / 8 = 8192 KB.
        return (int)(Runtime.getRuntime().maxMemory()/1024)/8;
    }

    public BitmapCache(){
        this(defaultCacheSize());
    }

    protected void onItemRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        // Evicted bitmaps are not recycled: one handed out earlier may still be shown, and the
        // garbage collector frees it once nothing draws it.
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // Must use the same unit as maxSize: a 100×100 ARGB_8888 bitmap has 400 row bytes, so 400
        // × 100 / 1024 = 39 KB, and integer division counts bitmaps under 1 KB as zero.
        return bitmap.getRowBytes()*bitmap.getHeight()/1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap=get(url);
        if(bitmap!=null){
            AppLogger.logDebug(tag,"get image from LruCache");
            return bitmap;
        }else{
            bitmap=diskCache.getBitmap(url);
            // A disk hit is returned without being put back into memory.
            if(bitmap!=null){
                return bitmap;
            }
            return null;
        }
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
        AppLogger.logDebug(tag,"put image to LruCache");
        diskCache.putBitmap(bitmap,key);
        AppLogger.logDebug(tag,"put image to fileCache");
    }
}

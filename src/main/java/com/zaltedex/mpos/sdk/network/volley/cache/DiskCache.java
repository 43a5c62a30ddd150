/*
 * Keys are hashed, so any address becomes a fixed-length file name in the cache directory.
 */
package com.zaltedex.mpos.sdk.network.volley.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.utils.HashUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的磁盘缓存：应用缓存目录下 images/，文件名为地址的摘要。
 */
public class DiskCache {

    private File file(String key) {
        File dir = new File(PosSdkManager.getInstance().getContext().getCacheDir(), "images");
        // Called on every lookup, so a cleared cache directory is created again.
        dir.mkdirs();
        return new File(dir, HashUtil.hash(key));
    }

    public Bitmap getBitmap(String key) {
        File file = file(key);
        // Null when the file is absent or cannot be decoded.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void putBitmap(Bitmap bitmap, String key) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // 缓存写不进去时只用内存缓存
        }
    }
}

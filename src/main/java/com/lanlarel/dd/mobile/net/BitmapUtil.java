/*
 * Loads an image file from external storage and shows it in an ImageView, stretched to the full
 * display size.
 */
package com.lanlarel.dd.mobile.net;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class BitmapUtil {

    /**
     * Returns null when external storage is not in the mounted state or the file is missing;
     * decodeStream also yields null for data it cannot decode.
     */
    private static Bitmap decodeSdCardBitmap(String filename) {
        Bitmap bitmap = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(filename));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Any failure is caught and logged, leaving the ImageView unchanged.
     */
    public static void setScaledImage(ImageView imageView, Activity act, String filename) {
        try {
            Bitmap bmp = decodeSdCardBitmap(filename);
            if (bmp != null) {
                int bmpWidth = bmp.getWidth();
                int bmpHeight = bmp.getHeight();
                int scaleWidth = act.getWindowManager().getDefaultDisplay().getWidth();
                int scaleHeight = act.getWindowManager().getDefaultDisplay().getHeight();
                Matrix matrix = new Matrix();
                // Each axis is scaled on its own, so aspect ratio is not kept: an 800x600 bitmap
                // on a 480x800 display gets factors 0.6 and about 1.33. The float cast avoids
                // integer division, which would give 0 for the first factor.
                matrix.postScale((float) scaleWidth / bmpWidth, (float) scaleHeight / bmpHeight);
                Bitmap resizeBitmap = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
                Drawable bmpDrawable = new BitmapDrawable(resizeBitmap);
                imageView.setImageDrawable(bmpDrawable);
            }
        } catch (Exception e) {
            Log.d("bitmap2ImageView", e.getMessage());
        }
    }
}

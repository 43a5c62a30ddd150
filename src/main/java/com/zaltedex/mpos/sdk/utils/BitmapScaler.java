/*
 * Scales both sides of a bitmap by one ratio, with filtering.
 */
package com.zaltedex.mpos.sdk.utils;

import android.graphics.Bitmap;

/**
 * 按比例缩放图片。
 */
public class BitmapScaler {

	public static Bitmap scale(Bitmap bitmap, float ratio) {
		// Each side is at least 1: a width of 10 at ratio 0.04 rounds to 0 and becomes 1.
		int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
		int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}

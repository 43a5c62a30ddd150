/*
 * Turns Base64 image text into an Android Bitmap, returning null rather than throwing when the
 * text cannot be used.
 */
package com.lanlarel.dd.mobile.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 车型查询返回的验证码图片（扩展信息checkCode中的Base64文本）转成Bitmap
 */
public final class CaptchaDecoder {

	private CaptchaDecoder() {
	}

	/**
	 * 文本为空、不是Base64或不是图片时返回null
	 */
	public static Bitmap decode(String imageText) {
		// Base64.decode throws on malformed or null text and decodeByteArray returns null for
		// bytes that are not an image, so every failure path ends in null.
		try {
			byte[] bytes = Base64.decode(imageText, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

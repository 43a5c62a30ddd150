/*
 * Turns bytes into Base64 text on a single line, using Android's encoder.
 */
package com.lanlarel.android.claim.common.util;

import android.util.Base64;

/**
 * 字节数据编码（上传图片时用的Base64文本）
 */
public final class ByteEncoder {

	/**
	 * Private, so the class is used only through its static method.
	 */
	private ByteEncoder() {
	}

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}

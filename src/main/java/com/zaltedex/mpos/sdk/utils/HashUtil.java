/*
 * Computes an MD5 hex digest of a string's UTF-8 bytes.
 */
package com.zaltedex.mpos.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要：UTF-8 文本的 MD5，小写十六进制。
 */
public class HashUtil {

	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff and formatting with %02x give two digits per byte, so -1
				// becomes ff and 5 becomes 05, and the result is always 32 characters long.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

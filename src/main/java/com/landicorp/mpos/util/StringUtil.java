/*
 * Converts between bytes and hex text both ways, with the parsing direction handed to ByteUtils.
 */
package com.landicorp.mpos.util;

/**
 * Hex text for the reader's bytes.
 */
public class StringUtil {

	/** The first length bytes as upper-case hex text. */
	public static String bytesToHexString(byte[] bytes, int length) {
		StringBuilder hex = new StringBuilder();
		// length must not exceed bytes.length, or the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < length; i++) {
			// Masking turns the signed byte into 0 to 255, so each byte prints as exactly two
			// digits.
			hex.append(String.format("%02X", bytes[i] & 0xFF));
		}
		return hex.toString();
	}

	public static byte[] hexStringToBytes(String hex) {
		return ByteUtils.hexString2ByteArray(hex);
	}
}

/*
 * Turns ASCII amounts and hex text into the raw bytes sent to the reader.
 */
package com.landicorp.mpos.util;

/**
 * Byte conversions for the reader's packets.
 */
public class ByteUtils {

	/**
	 * An amount in ASCII digits as BCD, left-padded with zeros to 12 digits (6 bytes): "1234"
	 * gives 00 00 00 00 12 34.
	 */
	public static byte[] amountVarAsc2Bcd(byte[] amount) {
		String digits = new String(amount);
		// Pads until there are at least 12 digits and an even count, so 13 digits become 14 and
		// give 7 bytes.
		while (digits.length() < 12 || digits.length() % 2 != 0) {
			digits = "0" + digits;
		}
		return hexString2ByteArray(digits);
	}

	/** Hex text, upper or lower case, two digits a byte: "0A1b" gives 0A 1B. */
	public static byte[] hexString2ByteArray(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// Each pair is read in base 16, and a non-hex character throws NumberFormatException.
			// The size is half the text length rounded down, so an odd last character is not read.
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}

/*
 * Null-tolerant string helpers: emptiness and blank checks, substring search, text after a
 * separator, left padding measured in bytes, and conversion of a decimal amount to a byte array of
 * cent digits. The padLeft overloads all end in the String-padding version.
 */
package com.zaltedex.mpos.sdk.utils;

/**
 * <pre>
 *     字符串工具方法，对可能为null的字符串先判空。
 * </pre>
 */

public class StringUtil2 {

	/**
	 * Shared zero-length array; having no elements, it can be handed out without copying.
	 */
	public static final String[] EMPTY_STRINGS = new String[0];

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return value != null && value.length() > 0;
	}

	/**
	 * Blank means null, empty, or only characters that Character.isWhitespace accepts; isNotBlank
	 * gives the exact opposite.
	 */
	public static boolean isBlank(String value) {
		if (value == null) {
			return true;
		}
		int strLen;
		if ((strLen = value.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; ++i) {
			if (!Character.isWhitespace(value.charAt(i))) {
				return false;
			}
		}
		return true;

	}

	public static boolean isNotBlank(String value) {
		if (value == null) {
			return false;
		}
		int strLen;
		if ((strLen = value.length()) == 0) {
			return false;
		}
		for (int i = 0; i < strLen; ++i) {
			if (!Character.isWhitespace(value.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断子串在字符串中是否存在
	 */
	public static boolean contains(String str, String searchStr) {
		if (str == null || searchStr == null) {
			return false;
		}
		return str.indexOf(searchStr) >= 0;
	}

	/**
	 * Returns str unchanged when null or empty; a null or absent separator gives "". Only the
	 * first occurrence counts, so ("a=b=c", "=") gives "b=c".
	 */
	public static String substringAfter(String str, String separator) {
		if (StringUtil2.isEmpty(str)) {
			return str;
		}
		if (separator == null) {
			return "";
		}
		int index = str.indexOf(separator);
		if (index == -1) {
			return "";
		} else {
			return str.substring(index + separator.length());
		}
	}

	/**
	 * @see StringUtil2#padLeft(java.lang.String, int, java.lang.String)
	 */
	public static String padLeft(String str, int size) {
		return padLeft(str, size, ' ');
	}

	/**
	 * @see StringUtil2#padLeft(java.lang.String, int, java.lang.String)
	 */
	public static String padLeft(String str, int size, char padChar) {
		if (str == null) {
			return null;
		}
		// Padding is decided by byte length in the platform default charset, so a multibyte
		// character counts for more than one.
		int pads = size - str.getBytes().length;
		if (pads > 0) {
			return padLeft(str, size, String.valueOf(padChar));
		}
		return str;
	}

	public static String padLeft(String str, int size, String padStr) {
		if (str == null) {
			return null;
		}
		// A null or empty pad string falls back to a single space.
		if ((padStr == null) || (padStr.length() == 0)) {
			padStr = " ";
		}
		int padLen = padStr.getBytes().length;
		int strLen = str.getBytes().length;
		int pads = size - strLen;
		// With pads as size minus byte length: an exact fit prepends padStr once, a smaller need
		// prepends its head, e.g. ("a", 2, "xyz") gives "xa", and a larger need repeats padStr,
		// e.g. ("ab", 5, "xy") gives "xyxab".
		if (pads <= 0) {
			return str;
		} else if (pads == padLen) {
			return padStr.concat(str);
		} else if (pads < padLen) {
			return padStr.substring(0, pads).concat(str);
		} else {
			char[] padding = new char[pads];
			char[] padChars = padStr.toCharArray();
			for (int i = 0; i < pads; i++) {
				padding[i] = padChars[i % padLen];
			}
			return new String(padding).concat(str);
		}
	}

	/**
	 * 将按 xxxx 或 xxxx.xx 格式输入的金额转换成以分为单位的金额字符串的字节数组，
	 * 小数多于两位时舍弃多余部分。
	 * 
	 * @param amount
	 *            类型String
	 * @return 转换后的字节数组；格式错误或长度超过12时返回null
	 */
	public static byte[] formatAmountBytes(String amount) {
		byte[] barr = null;
		// amount must not be null; more than one dot gives null.
		String[] strarr = amount.split("\\.");
		if (strarr.length <= 2) {
			int strlen = 0;
			String newamount = null;
			String cent = null;
			if (strarr.length == 1) {
				cent = "00";
				// With no dot, parseInt both checks the digits and drops leading zeros, so "0012"
				// becomes "12" and then "1200"; "12." also lands here, since split drops the
				// trailing empty part, and fails parsing.
				try {
					newamount =
							String.valueOf(Integer.valueOf(Integer
									.parseInt(amount)));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return barr;
				}
			} else if (strarr.length == 2) {
				// One decimal is padded with "0" and extra decimals are cut, so "12.5" gives
				// "1250" and "1.239" gives "123"; the integer part is used as written, unparsed.
				strlen = strarr[1].length();
				switch (strlen) {
				case 1:
					cent = strarr[1] + "0";
					break;
				case 2:
					cent = strarr[1];
					break;
				default:
					cent = strarr[1].substring(0, 2);
					break;
				}
				newamount = strarr[0];
			} else {
				return barr;
			}
			amount = newamount + cent;
			// Results longer than 12 bytes return null.
			if (amount.getBytes().length > 12) {
				return barr;
			}
			barr = amount.getBytes();
		}
		return barr;
	}
	
}

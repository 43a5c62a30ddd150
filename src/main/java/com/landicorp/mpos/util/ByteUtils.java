package com.landicorp.mpos.util;

/**
 * Byte helpers of the reader SDK.
 */
public class ByteUtils {

    /**
     * "1A2b" gives {0x1A, 0x2B}: two hex digits, either case, to a byte.
     */
    public static byte[] hexString2ByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}

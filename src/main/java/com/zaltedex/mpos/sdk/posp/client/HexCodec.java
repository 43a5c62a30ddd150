/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte.
 */
package com.zaltedex.mpos.sdk.posp.client;

public class HexCodec {
	public static String toHex(byte[] bytes) {// 字节转16进制
        char[] digit = "0123456789ABCDEF".toCharArray();
        StringBuilder buf = new StringBuilder("");
        for (byte b : bytes) {
            // The high nibble is written first, so byte 0x3C gives '3' then 'C'. Masking with 0xF0
            // before the shift keeps a negative byte's sign bits out of the index.
            buf.append(digit[(b & 0xF0) >> 4]);
            buf.append(digit[b & 0x0F]);
        }
        return buf.toString();
    }
	
	public static byte[] fromHex (String string) { //16进制转字节
        // len rounds down, so an odd-length string loses its last character: "ABC" gives the
        // single byte 0xAB.
        int len = string.length() / 2;
        byte[] bytes = new byte[len];
        byte high;
        byte low;

        byte[] str = string.getBytes();
        for (int i = 0; i < len; i++) {
            high = str[i * 2];
            low = str[i * 2 + 1];
            bytes[i] = HexCodec.combineNibbles(high, low);
        }
        return bytes;
    }

	public static byte combineNibbles(byte high, byte low) {
        byte hexVal;
        // Each character is parsed on its own by Byte.decode, and a non-hex character throws
        // NumberFormatException. For 'A' and 'B' the result is 0xA0 XOR 0x0B = 0xAB.
        hexVal = (byte) ((Byte.decode("0x" + new String(new byte[]{high}))).byteValue() << 4);
        hexVal = (byte) (hexVal ^ ((Byte.decode("0x" + new String(new byte[]{low}))).byteValue()));
        return hexVal;
    }
}

package com.landicorp.robert.comm.util;

import com.landicorp.mpos.util.ByteUtils;

import java.util.List;

/**
 * Stand-in for the Landi link library's StringUtil (the library is not available). The hex
 * decoding hands on to the driver's own ByteUtils.
 */
public class StringUtil {

	public static byte[] ByteList2byteArray(List<Byte> list) {
		byte[] bytes = new byte[list.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = list.get(i);
		}
		return bytes;
	}

	public static byte[] hexStr2Bytes(String hex) {
		return ByteUtils.hexString2ByteArray(hex);
	}
}

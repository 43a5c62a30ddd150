/*
 * Concatenates PIN, card number and time, turns them into platform-charset bytes and runs them
 * through DesUtils' XOR MAC; a blank PIN or card number yields null.
 */
package com.zaltedex.mpos.sdk.processor.digest;

import com.zaltedex.mpos.sdk.utils.DesUtils;

public class DigestUtil {

	public static byte[] buildDigest(String pin, String pan, String time) {
		if (pin == null || pin.trim().length() == 0 || pan == null || pan.trim().length() == 0) {
			return null;
		}
		// 得到签名数据
		byte[] digest = (pin + pan + time).getBytes();
		return DesUtils.macToBytes(DesUtils.computeXorMac(digest));
	}

}

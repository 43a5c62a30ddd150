/*
 * Both helpers forward to onResult, so implementations tell an error from a swipe result by the
 * number of arguments.
 */
package com.zaltedex.mpos.sdk.device.command;

/**
 * 设备指令结果回调。指令在执行它的线程上回调；刷卡结果和错误码都落到 onResult：
 * 刷卡为 (PIN块, 卡号密文, 磁道密文, 卡号, 卡序号, IC卡有效期, 55域)，错误码为单个 Integer。
 */
public abstract class CommandCallback {

	public abstract void onResult(Object... results) throws Exception;

	public void onErrorCode(int code) throws Exception {
		// The int is boxed, so onResult sees one Integer, while a swipe always passes seven
		// values.
		onResult(code);
	}

	public void onSwipSuccess(byte[] pinBlock, byte[] panCipher, byte[] trackCipher, String pan, String panSn,
			String icExpireDate, byte[] field55) throws Exception {
		onResult(pinBlock, panCipher, trackCipher, pan, panSn, icExpireDate, field55);
	}
}

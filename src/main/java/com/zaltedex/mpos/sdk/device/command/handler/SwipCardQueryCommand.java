/*
 * Runs one combined card read on the reader and passes the card data to the callback. handle takes
 * the security index, an 8-byte voucher id, the amount and the transaction type from the bundle.
 * Only when these pass the checks does it link the device and call exeCombinedOper. Otherwise it
 * reports success with an all-zero PIN block and null card fields. A null result throws; any
 * non-zero result code goes to onErrorCode.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DateUtils;

/**
 * 设备刷卡查询命令
 */
public class SwipCardQueryCommand extends BaseCommand {

	private final int icSwipErrorCode;

	public SwipCardQueryCommand() {
		icSwipErrorCode = 0xCE12;
	}

	@Override
	public void handle(Bundle bundle, CommandCallback callback) throws Exception {
		AppLogger.logDebug(tag, "device querySwipCard");
		byte securityIndex = bundle.getByte("securityIndex");
		byte[] voucherId = bundle.getByteArray("voucherId");
		byte[] cashAmount = bundle.getByteArray("cashAmount");
		String txnType = bundle.getString("txn_type");
		TransCode transCode = TransCode.find(txnType);

		byte[] pinBlock = new byte[8];
		byte[] icDataField55 = null;
		String pan = null;
		byte[] panCipher = null;
		byte[] trackCipher = null;
		String panSn = null;
		String icExpireDate = null;

		// If any check fails, the device is skipped. For example, a 7-byte voucherId or a
		// securityIndex of 0 falls straight through to onSwipSuccess. securityIndex is a signed
		// byte, so the values 0x80 to 0xFF are negative and also fail the test.
		if (securityIndex > 0 && voucherId != null && voucherId.length == 8 && cashAmount != null) {
			long now = System.currentTimeMillis();

			autoLinkDevice();
			// The same securityIndex is passed for three index arguments. The date and time
			// strings are read from the clock at call time, and the transaction flag comes from
			// getTransFlag.
			MPosManagerResult result = manager
					.exeCombinedOper(cashAmount, securityIndex, securityIndex, securityIndex, voucherId, 0x1E, 0x3C,
										getTransFlag(transCode),
										DateUtils.formatCurrentTime("yyMMdd"),
										DateUtils.formatCurrentTime("HHmmss"),
										DateUtils.formatCurrentTime("ddHHmmss"),
										0x3C);
			long now1 = System.currentTimeMillis();
			AppLogger.logDebug(tag, "device querySwipCard interval:" + ((now1 - now) / 1000));
			// IC卡不能刷卡，需插卡
			if(null!=result && result.result == 0xCE12){
				callback.onErrorCode(result.result);
				AppLogger.logDebug(tag, "ic card swip error ,must be insert");
				return;
			}
			
			if (result == null) {
				throw new Exception("device querySwipCard returned no result");
			}
			if (result.result != 0) {
				callback.onErrorCode(result.result);
				AppLogger.logDebug(tag, "device querySwipCard failed, result:" + result.result);
				return;
			}

			// Card data is copied only on result 0 with an 8-byte PIN. A result of 0 without one
			// still reaches onSwipSuccess, with the zeroed PIN block and nulls.
			if (result != null && result.result == 0 && result.PIN != null && result.PIN.length == 8) {
				pinBlock = result.PIN;
				panCipher = result.PANCipher;
				trackCipher = result.trackCipher;
				pan = result.PAN;
				panSn = result.panSn;
				icExpireDate = result.icExpireDate;
				icDataField55 = result.field55;
			}
		}
		// Every path that did not return early ends here, including skipped reads.
		callback.onSwipSuccess(pinBlock, panCipher, trackCipher, pan, panSn, icExpireDate, icDataField55);
	}

	/**
	 * 获取交易类型标记
	 */
	private byte getTransFlag(TransCode transCode) {
		// Returns 0x20 for REFUND and CONSUME_CANCEL and 0 for every other TransCode.
		byte result = 0;
		switch (transCode) {
			case REFUND:
			case CONSUME_CANCEL:
				result = 0x20;
				break;
		}
		return result;
	}

}

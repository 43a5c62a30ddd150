/*
 * Trading-step processor that prepares the main transaction's request: it sets the request's input
 * type from card kind and PIN presence, then wraps that request in an MPosSubTxn. A null
 * transaction or one that is not an MPosMainTxn yields null instead.
 */
package com.zaltedex.mpos.sdk.processor.main;

import com.zaltedex.mpos.sdk.processor.sub.MPosSubTxn;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DesUtils;

public class CommonTradeProcessor extends TradeProcessor {
	/**
	 * The request's PIN data, as hex, is compared against this value; a match picks the input-type
	 * codes ending in 2.
	 */
	private final String emptyPin = "FFFFFFFFFFFFFFFF";

	@Override
	protected MPosSubTxn createSubTxn(MPosTxn mposTxn) {
		MPosSubTxn mposSubTxn = null;

		AppLogger.logDebug("CommonTradeProcessor", "createMPosSubTxn");
		if (null == mposTxn) {
			AppLogger.logDebug("CommonTradeProcessor", "createMPosSubTxn FAIL: mposTxn==null");
		} else if (!(mposTxn instanceof MPosMainTxn)) {
			AppLogger.logDebug("CommonTradeProcessor",
					"createMPosSubTxn FAIL: mposTxn not instanceof MPosMainTxn");
		} else {
			MPosMainTxn mposAppTxn = (MPosMainTxn) mposTxn;
			applyInputType(mposAppTxn);
			mposSubTxn = new MPosSubTxn();
			mposSubTxn.setRequest(mposAppTxn.getRequest());
		}

		return mposSubTxn;
	}

	/**
	 * 设置POS输入方式
	 */
	private void applyInputType(MPosMainTxn mposTxn) {

		if (mposTxn.needSwiper()) {
			String pin = DesUtils.bytesToHex(mposTxn.getRequest().getPinData());
			// An IC card gets "052" when its PIN data equals emptyPin, otherwise "051"; a non-IC
			// card gets "022" or "021" the same way.
			if (mposTxn.getRequest().isICTxn()) {
				if (emptyPin.equals(pin)) {
					mposTxn.getRequest().setInputType("052");
				} else {
					mposTxn.getRequest().setInputType("051");
				}
			} else {
				if (emptyPin.equals(pin)) {
					mposTxn.getRequest().setInputType("022");
				} else {
					mposTxn.getRequest().setInputType("021");
				}
			}
		}
	}

}

/*
 * Decides the outcome of a POSP exchange from its response code alone. The trimmed code of the
 * sub-transaction's response must equal the SUCCESS code of POSErrorType to give SUCC. Any other
 * code gives FAIL, including IC_ONLINE_RESULT_PROC_FAIL when PPSTradeProcessor writes it.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.enums.POSErrorType;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

/**
 * 校验POSP应答码
 */
public class PPSResponseProcessor implements TxnProcessor {

	@Override
	public ProcessCode process(MPosTxn mposTxn) {
		AppLogger.logDebug(PPSResponseProcessor.class.getSimpleName(), "process start");
		if (mposTxn == null) {
			AppLogger.logDebug(PPSResponseProcessor.class.getSimpleName(), "process FAIL: mposTxn==null");
			return ProcessCode.FAIL;
		}
        final MPosSubTxn subTxn = ((MPosSubTxn) mposTxn);
		
		// The response is read without a null check, so it must already be stored on the
		// sub-transaction.
		PospResponse response = subTxn.getResponse();
        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
                PPSResponseProcessor.class.getSimpleName(), "process",
                "MAC check ok",
                new KeyVal("referenceNo", response.getReferenceNo())
                        .add("responseCode", response.getResponseCode()));

		// Trimming lets a code padded with spaces still match the success code exactly.
		String newResponseCode = response.getResponseCode().trim();
		if(!POSErrorType.SUCCESS.getCode().equals(newResponseCode)){
			AppLogger.logDebugFormatted(PPSResponseProcessor.class.getSimpleName(), "response fail: {0}",
                newResponseCode);
			return ProcessCode.FAIL;
		}
		
		AppLogger.logDebugFormatted(PPSResponseProcessor.class.getSimpleName(),"response OK: {0}", newResponseCode);
		return ProcessCode.SUCC;
	}


}

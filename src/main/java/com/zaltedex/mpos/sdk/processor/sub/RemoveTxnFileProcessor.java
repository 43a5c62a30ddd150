/*
 * Clears the stored incomplete transaction data for one terminal, once a POSP exchange has
 * produced a response, through TransactionDataManager's clearIncompleteTransData. The result
 * passes straight through: true gives SUCC and false gives FAIL.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

/**
 * 清除交易文件
 */
public class RemoveTxnFileProcessor implements TxnProcessor {

	@Override
	public ProcessCode process(MPosTxn mposTxn) {
		AppLogger.logDebug(RemoveTxnFileProcessor.class.getSimpleName(), "process start");
		if (mposTxn == null) {
			AppLogger.logDebug(RemoveTxnFileProcessor.class.getSimpleName(), "process FAIL: mposTxn==null");
			return ProcessCode.FAIL;
		}
        final MPosSubTxn subTxn = ((MPosSubTxn) mposTxn);
        
		// The terminal number comes from the response, not the request, so the response must
		// already be stored on the sub-transaction. A null response raises NullPointerException at
		// the next line.
		PospResponse response = subTxn.getResponse();
		String terminalNo = response.getTerminalNo();

		AppLogger.logDebug(RemoveTxnFileProcessor.class.getSimpleName(), "to clearIncompleteTransData");
		boolean clearSuc = TransactionDataManager.getInstance().clearIncompleteTransData(terminalNo);
		// Both outcomes are logged at ERROR level, together with the request's business code and
		// batch number.
		if(clearSuc){
            AppLogger.logRecordWithKeyVal(LogLevelEnum.ERROR,LogLabel.TRADE,
                    RemoveTxnFileProcessor.class.getSimpleName(), "process",
                    "Remove txn file successful.",
                    new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                            .add("batchNo", subTxn.getRequest().getBatchNo()));
			AppLogger.logDebug(RemoveTxnFileProcessor.class.getSimpleName(), "clearIncompleteTransData OK");
			return ProcessCode.SUCC;
		}else{
            AppLogger.logRecordWithKeyVal(LogLevelEnum.ERROR,LogLabel.TRADE,
                    RemoveTxnFileProcessor.class.getSimpleName(), "process",
                    "Remove txn file failed.",
                    new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                            .add("batchNo", subTxn.getRequest().getBatchNo()));
			AppLogger.logDebug(RemoveTxnFileProcessor.class.getSimpleName(), "clearIncompleteTransData FAIL");
			return ProcessCode.FAIL;
		}
	}

}

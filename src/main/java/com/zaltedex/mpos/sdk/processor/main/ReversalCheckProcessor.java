/*
 * Decides whether a pending request must be reversed before the main transaction goes on. It looks
 * up the request that TransactionDataManager keeps as pending for the main transaction's terminal
 * number. If one exists it returns REVERSAL, and otherwise SUCC. A null transaction, or one that
 * is not an MPosMainTxn, gives FAIL without any lookup.
 */
package com.zaltedex.mpos.sdk.processor.main;

import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.utils.AppLogger;

public class ReversalCheckProcessor implements TxnProcessor {

    @Override
    public ProcessCode process(MPosTxn mTxn) {
        AppLogger.logDebug("ReversalCheckProcessor", "process start");

        if(mTxn==null) {
            AppLogger.logDebug("ReversalCheckProcessor", "process FAIL: mTxn==null");
            return ProcessCode.FAIL;
        }
        if(!(mTxn instanceof MPosMainTxn)) {
            AppLogger.logDebug("ReversalCheckProcessor", "process FAIL: mTxn not instanceof MPosMainTxn");
            return ProcessCode.FAIL;
        }
        MPosMainTxn mainTxn = (MPosMainTxn) mTxn;
        String terminalNo = mainTxn.getTerminalNo();

        // Only the presence of an entry matters here, and its contents are not inspected.
        Request reversalRequest = TransactionDataManager.getInstance().getPendingRequest(terminalNo);
        if (reversalRequest == null) {
            AppLogger.logDebug("ReversalCheckProcessor", "process OK");
            return ProcessCode.SUCC;
        } else {
            AppLogger.logDebug("ReversalCheckProcessor", "process REVERSAL");
            return ProcessCode.REVERSAL;
        }
    }
}

/*
 * Runs one sub-transaction on behalf of a main transaction, and subclasses supply that
 * sub-transaction through createSubTxn. process checks the input and wraps the sub-transaction in
 * an MPosTxnSubContext, then starts that context's state machine. It copies the sub-transaction's
 * response onto the main transaction and maps the final sub-state to a ProcessCode.
 */
package com.zaltedex.mpos.sdk.processor.main;

import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.processor.sub.MPosSubTxn;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.smc.sub.MPosTxnSubContext;
import com.zaltedex.mpos.sdk.smc.sub.MPosTxnSubState;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

public abstract class TradeProcessor implements TxnProcessor {

    @Override
    public ProcessCode process(final MPosTxn mTxn) {
        AppLogger.logDebug("TradeProcessor", "process start");

        if(mTxn==null) {
            AppLogger.logDebug("TradeProcessor", "process FAIL: mTxn==null");
            return ProcessCode.FAIL;
        }

        if(!(mTxn instanceof MPosMainTxn)) {
            AppLogger.logDebug("TradeProcessor", "process FAIL: mTxn not instanceof MPosMainTxn");
            return ProcessCode.FAIL;
        }

        final MPosMainTxn txn = (MPosMainTxn) mTxn;
        // The uncast MPosTxn is passed on, so each subclass repeats its own type checks. A null
        // result means there is nothing to run.
        MPosSubTxn mPosSubTxn = createSubTxn(mTxn);
        if (mPosSubTxn == null) {
            AppLogger.logDebug("TradeProcessor", "process FAIL: mPosSubTxn==null");
            return ProcessCode.FAIL;
        }
        // 子交易日志记录
        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE, "TradeProcessor",
                "process",
                "start",
                new KeyVal("bizCode", mPosSubTxn.getRequest().getBizCode())
                        .add("batchNo", mPosSubTxn.getRequest().getBatchNo()));

        MPosTxnSubContext subContext = new MPosTxnSubContext(mPosSubTxn);
        // The state and the response are read right after enterStartState returns, so only the
        // state reached by then counts.
        subContext.enterStartState();

        // The response is copied whatever the outcome, so a failed or UNKNOWN sub-transaction
        // still leaves its response, possibly null, on the main transaction.
        txn.setResponse(subContext.getMposTxn().getResponse());

        MPosTxnSubState status = subContext.getState().getStatus();
        if (MPosTxnSubState.SUCCESS == status) {
            AppLogger.logDebug("TradeProcessor", "process OK");
            return ProcessCode.SUCC;
        } else if (MPosTxnSubState.UNKNOWN == status) {
            AppLogger.logDebug("TradeProcessor", "process REVERSAL");
            return ProcessCode.REVERSAL;
        } else {
            AppLogger.logDebug("TradeProcessor", "process FAIL");
            return ProcessCode.FAIL;
        }
    }

    /**
     * Returns the sub-transaction to run, or null to make process fail.
     */
    protected abstract MPosSubTxn createSubTxn(MPosTxn mTxn);
}

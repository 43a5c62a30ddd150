/*
 * Builds the sub-transaction that reverses the terminal's pending request, which TradeProcessor
 * then runs through its sub-state machine. createSubTxn deletes the terminal's stored IC
 * transaction file and copies the pending request. It then records the original batch, trace,
 * transaction code, date and, when present, the IC card sequence number, and switches the
 * transaction code to REVERSAL. With no pending request it returns null, which TradeProcessor
 * turns into FAIL.
 */
package com.zaltedex.mpos.sdk.processor.main;

import android.text.TextUtils;

import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.processor.sub.MPosSubTxn;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.store.TransactionRequestFactory;
import com.zaltedex.mpos.sdk.utils.AppLogger;

public class ReversalProcessor extends TradeProcessor implements TxnProcessor {

    @Override
    protected MPosSubTxn createSubTxn(MPosTxn mposTxn) {
        MPosSubTxn mPosSubTxn = null;
        AppLogger.logDebug("ReversalProcessor", "createMPosSubTxn");

        if(mposTxn==null) {
            AppLogger.logDebug("ReversalProcessor", "createMPosSubTxn FAIL: mposTxn==null");
            return mPosSubTxn;
        }
        if(!(mposTxn instanceof MPosMainTxn)) {
            AppLogger.logDebug("ReversalProcessor", "createMPosSubTxn FAIL: mposTxn not instanceof MPosMainTxn");
            return mPosSubTxn;
        }
        MPosMainTxn mainTxn = (MPosMainTxn) mposTxn;
        String terminalNo = mainTxn.getTerminalNo();

        // The IC file is deleted before the pending request is checked, so it is removed even when
        // no reversal request is built.
        TransactionDataManager.getInstance().deleteIcTransFile(terminalNo);

        Request oldRequest = TransactionDataManager.getInstance().getPendingRequest(terminalNo);
        if (oldRequest != null) {
            //通过原交易信息申请冲正交易
            Request reversalRequest = TransactionRequestFactory.copyRequest(oldRequest);
            reversalRequest.setOriginalBatchNo(oldRequest.getBatchNo());
            reversalRequest.setOriginalTraceNo(oldRequest.getTraceNo());
            reversalRequest.setOriginalTransCode(oldRequest.getTransCode());
            reversalRequest.setOriginalTransDate(oldRequest.getTransDate());
            // A null or empty card sequence number is not copied, so such requests carry no
            // original IC card sequence number.
            if (!TextUtils.isEmpty(oldRequest.getICCardSN())) {
                reversalRequest.setOriginalICCardSN(oldRequest.getICCardSN());
            }
            reversalRequest.setTransCode(TransCode.REVERSAL);
            mPosSubTxn = new MPosSubTxn();
            mPosSubTxn.setRequest(reversalRequest);
        }
        return mPosSubTxn;
    }
}

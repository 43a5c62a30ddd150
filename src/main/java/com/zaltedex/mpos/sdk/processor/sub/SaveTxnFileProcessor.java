/*
 * Persists the transaction request locally as one step of the transaction flow. process casts the
 * transaction to MPosSubTxn to reach its Request. It writes that request through the
 * TransactionDataManager singleton only when the transaction code is CONSUME, and every other code
 * passes straight through as success. The returned ProcessCode tells the caller whether the flow
 * may continue, and a failed local save ends it with FAIL.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

/**
 * <p>交易数据保存处理器</p>
 */
public class SaveTxnFileProcessor implements TxnProcessor {


    /*
     * (non-Javadoc)
     * 
     * @see com.zaltedex.mpos.sdk.processor.TxnProcessor#process(com.zaltedex.mpos.sdk.smc.MPosTxn)
     */
    @Override
    public ProcessCode process(MPosTxn mPosTxn) {
        AppLogger.logDebug(this.getClass().getSimpleName(), "process start");
        // A null transaction fails at once, before any cast or logging of request fields.
        if (mPosTxn == null) {
            AppLogger.logDebug(this.getClass().getSimpleName(), "process FAIL: mposTxn==null");
            return ProcessCode.FAIL;
        }
        ProcessCode code;
        // Any MPosTxn that is not an MPosSubTxn throws ClassCastException here.
        MPosSubTxn subTxn = (MPosSubTxn) mPosTxn;
        Request request = subTxn.getRequest();

        // The start of the save is logged with the request's business code and batch number, so
        // entries for this step can be matched to one batch.
        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
                this.getClass().getSimpleName(), "process", "Start to save txn file",
                new KeyVal("bizCode",subTxn.getRequest().getBizCode())
                        .add("batchNo",subTxn.getRequest().getBatchNo()));
        if (request == null) {
            AppLogger.logDebug(this.getClass().getSimpleName(), "process FAIL, request is null.");
            AppLogger.logRecordWithKeyVal(LogLevelEnum.ERROR, LogLabel.TRADE,
                                    this.getClass().getSimpleName(), "process", "Request is null.",
                                    new KeyVal("bizCode",subTxn.getRequest().getBizCode())
                                            .add("batchNo",subTxn.getRequest().getBatchNo()));

            return ProcessCode.FAIL;
        }
        if (request.getTransCode() == TransCode.CONSUME) {
            // 仅消费交易需要保存交易文件
            if (TransactionDataManager.getInstance().setTransactionInfo(request)) {
                AppLogger.logDebug(this.getClass().getSimpleName(), " save txn file success.");

                AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
                        this.getClass().getSimpleName(), "process", "save txn file success",
                        new KeyVal("bizCode",subTxn.getRequest().getBizCode())
                                .add("batchNo",subTxn.getRequest().getBatchNo()));
                AppLogger.logDebug(this.getClass().getSimpleName(), "process OK");
                // A true return from setTransactionInfo is the only path where a file was written
                // and SUCC is returned.
                code = ProcessCode.SUCC;
            } else {
                // 本地保存失败，直接返回失败。
                AppLogger.logDebug(this.getClass().getSimpleName(), "process FAIL, save txn file failed");
                AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
                        this.getClass().getSimpleName(), "process", "save txn file failed",
                        new KeyVal("bizCode",subTxn.getRequest().getBizCode())
                                .add("batchNo",subTxn.getRequest().getBatchNo()));
                code = ProcessCode.FAIL;
            }
        } else {
            // Non-consume codes leave storage untouched and still report SUCC, so the next step
            // runs normally.
            code = ProcessCode.SUCC;
            AppLogger.logDebug(this.getClass().getSimpleName(), "process OK");
        }
        return code;
    }

}

/*
 * Initial-state check that a transaction carries the fields its TransCode needs; it returns SUCC
 * or FAIL and, unlike DeviceCheckProcessor, sets no biz notice.
 */
package com.zaltedex.mpos.sdk.processor.main;

import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

/**
 * 参数检查
 * 
 * ParameterCheckProcessor.java
 */
public class ParameterCheckProcessor implements TxnProcessor {

    private final String TAG = "ParameterCheckProcessor";

    @Override
    public ProcessCode process(MPosTxn mposTxn) {
        AppLogger.logDebug(TAG, "process start");

        if (null == mposTxn) {
            AppLogger.logDebug(TAG, "process FAIL: mTxn==null");
            return ProcessCode.FAIL;
        } else if (!(mposTxn instanceof MPosMainTxn)) {
            AppLogger.logDebug(TAG, "process FAIL: mTxn not instanceof MPosMainTxn");
            return ProcessCode.FAIL;
        }

        // The request is used without a null check; both MPosMainTxn constructors always set one.
        MPosMainTxn mainTxn = (MPosMainTxn) mposTxn;
        TransCode transCode = mainTxn.getTransCode();
        String terminalNo = mainTxn.getTerminalNo();
        // Reversals skip every other check, including amount and terminal number.
        if (TransCode.REVERSAL == transCode) {
            AppLogger.logDebug(TAG, "process OK");
            return ProcessCode.SUCC;
        }
        // The amount must be non-blank and must not contain "libs", and the terminal number must
        // be non-blank, before any type-specific rule applies.
        String traceAmount = mainTxn.getRequest().getTransAmount();
        if (StringUtil2.isBlank(traceAmount) || traceAmount.contains("libs")
                || StringUtil2.isBlank(terminalNo)) { // TerminalNumber
            AppLogger.logDebug(TAG, "process FAIL");
            return ProcessCode.FAIL;
        }

        // A cancel needs the original trace number and a refund needs both the original date and
        // reference number; consume, transfer and query need nothing more.
        if (transCode == TransCode.CONSUME_CANCEL) {
            if (StringUtil2.isNotBlank(mainTxn.getRequest().getOriginalTraceNo())) { // 原交易序列号
                AppLogger.logDebug(TAG, "process OK");
                return ProcessCode.SUCC;
            }
        } else if (transCode == TransCode.REFUND) {
            // 退货需要传参考号
            if (StringUtil2.isNotBlank(mainTxn.getRequest().getOriginalTransDate())
                    && StringUtil2.isNotBlank(mainTxn.getRequest().getOriginalReferNo())) { // 原交易日期和参考号
                AppLogger.logDebug(TAG, "process OK");
                return ProcessCode.SUCC;
            }
        } else if (transCode == TransCode.CONSUME || transCode == TransCode.TRANSFER
                || transCode == TransCode.QUERY) {
            AppLogger.logDebug(TAG, "process OK");
            return ProcessCode.SUCC;
        }

        // Reached by a cancel or refund missing its original fields, and by any TransCode not
        // listed above.
        AppLogger.logDebug(TAG, "process FAIL");
        return ProcessCode.FAIL;
    }
}

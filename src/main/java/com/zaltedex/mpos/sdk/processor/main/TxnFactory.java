/*
 * Builds MPosMainTxn objects for consume, cancel and refund. Each public method first calls
 * buildTxn, which gets a Request from TransactionRequestFactory with a formatted amount, then
 * copies in the device ID and each optional argument that is not blank, so a blank argument leaves
 * the factory's value in place. Any failure, including a missing required original field, returns
 * null instead of throwing.
 */
package com.zaltedex.mpos.sdk.processor.main;

import android.content.Context;

import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.BizCode;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.store.TransactionRequestFactory;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

/**
 * 
 * 交易对象工厂
 * 
 * TxnFactory.java
 */
public class TxnFactory {

    /**
     * Needs a non-blank terminal number and amount and a non-null TransCode; the amount is
     * reformatted by StringUtil2.formatAmountBytes and decoded with the platform charset, and a
     * null request from the factory also yields null.
     */
    private static MPosMainTxn buildTxn(Context context, String terminalNo, String traceAmount,
            String transId, TransCode transCode) {
        if (StringUtil2.isNotBlank(terminalNo) && StringUtil2.isNotBlank(traceAmount) && null != transCode) {
            Request request = TransactionRequestFactory.createTransactionRequest(transId,
                    terminalNo, new String(StringUtil2.formatAmountBytes(traceAmount)), transCode);

            if (null != request) {
                return new MPosMainTxn(request);
            }
        }
        return null;
    }

    /**
     * 消费交易对象
     * 
     * @param context
     * @param terminalNo
     * @param transAmount
     * @param transId
     * @return
     */
    public static MPosTxn createConsumeTxn(Context context, String deviceId, String terminalNo,
            String transAmount, String transId, String couponId, String originalTransAmount,
            String bizCode, String outsideOrderId, String inputType,
            String payType, String payCode) {
        MPosMainTxn mposTxn = buildTxn(context, terminalNo, transAmount, transId,
                TransCode.CONSUME);
        if (null == mposTxn || null == mposTxn.getRequest()) {
            return null;
        }
        // The device ID is always written, even when blank or null, unlike the optional fields
        // below.
        mposTxn.getRequest().setDeviceId(deviceId);
        // 设置优惠券相关信息
        if (StringUtil2.isNotBlank(couponId) && StringUtil2.isNotBlank(originalTransAmount)) {
            mposTxn.getRequest().setBizCode(BizCode.COUPON.getCode());
            mposTxn.getRequest().setCouponId(couponId);
            mposTxn.getRequest().setOriginalTransAmount(originalTransAmount);
        }

        // Runs after the coupon block, so a non-blank bizCode replaces the coupon code set there.
        if (StringUtil2.isNotBlank(bizCode)) {
            mposTxn.getRequest().setBizCode(bizCode);
        }
        if (StringUtil2.isNotBlank(outsideOrderId)) {
            mposTxn.getRequest().setOutsideOrderId(outsideOrderId);
        }
        // An input type given here survives CommonTradeProcessor only when the transaction needs
        // no swipe; otherwise it is replaced based on card kind and PIN.
        if (StringUtil2.isNotBlank(inputType)) {
            mposTxn.getRequest().setInputType(inputType);
        }
        if (StringUtil2.isNotBlank(payType)) {
            mposTxn.getRequest().setPayType(payType);
        }
        if (StringUtil2.isNotBlank(payCode)) {
            mposTxn.getRequest().setPayCode(payCode);
        }

        return mposTxn;
    }

    /**
     * 创建消费撤销交易
     * 
     * @param context
     * @param terminalNo
     * @param traceAmount
     * @param transId
     * @param originalTraceNo
     * @return
     */
    public static MPosTxn createConsumeCancelTxn(Context context, String deviceId,
            String terminalNo, String traceAmount, String transId, String originalTraceNo,
            String outsideOrderId, String payType, String inputType) {
        MPosMainTxn mposTxn = buildTxn(context, terminalNo, traceAmount, transId,
                TransCode.CONSUME_CANCEL);
        if (null == mposTxn || null == mposTxn.getRequest()) {
            return null;
        }
        mposTxn.getRequest().setDeviceId(deviceId);
        // The original batch number and date are copied from the newly built request itself, not
        // taken from the caller.
        mposTxn.getRequest().setOriginalBatchNo(mposTxn.getRequest().getBatchNo());
        mposTxn.getRequest().setOriginalTransDate(mposTxn.getRequest().getTransDate());

        if (StringUtil2.isNotBlank(payType)) {
            mposTxn.getRequest().setPayType(payType);
        }
        if (StringUtil2.isNotBlank(inputType)) {
            mposTxn.getRequest().setInputType(inputType);
        }
        if (StringUtil2.isNotBlank(outsideOrderId)) {
            mposTxn.getRequest().setOutsideOrderId(outsideOrderId);
        }

        // The cancel is discarded when the original trace number is blank, even though the other
        // fields are already set; ParameterCheckProcessor applies the same rule.
        if (StringUtil2.isNotBlank(originalTraceNo)) {
            mposTxn.getRequest().setOriginalTraceNo(originalTraceNo);
        } else {
            // 如果原交易序列号为空就为非法交易
            return null;
        }
        return mposTxn;
    }

    /**
     * 创建退款交易
     * 
     * @param context
     * @param terminalNo
     * @param traceAmount
     * @param transId
     * @param originalBatchNo
     * @param originalTransDate
     * @param originalTraceNo
     * @param originalReferNo
     * @return
     */
    public static MPosTxn createRefundTxn(Context context, String deviceId, String terminalNo,
            String traceAmount, String transId, String originalTransDate, String originalTraceNo,
            String originalBatchNo, String originalReferNo, String outsideOrderId, String payType,
            String inputType) {
        MPosMainTxn mposTxn = buildTxn(context, terminalNo, traceAmount, transId, TransCode.REFUND);
        if (null == mposTxn || null == mposTxn.getRequest()) {
            return null;
        }
        mposTxn.getRequest().setDeviceId(deviceId);

        if (StringUtil2.isNotBlank(outsideOrderId)) {
            mposTxn.getRequest().setOutsideOrderId(outsideOrderId);
        }
        if (StringUtil2.isNotBlank(payType)) {
            mposTxn.getRequest().setPayType(payType);
        }
        if (StringUtil2.isNotBlank(inputType)) {
            mposTxn.getRequest().setInputType(inputType);
        }
        // 原交易参考号、原交易日期必须要填写！
        if (StringUtil2.isNotBlank(originalTransDate) && StringUtil2.isNotBlank(originalReferNo)) {
            if (StringUtil2.isNotBlank(originalTransDate)) {
                mposTxn.getRequest().setOriginalTransDate(originalTransDate);
            }
            if (StringUtil2.isNotBlank(originalTraceNo)) {
                mposTxn.getRequest().setOriginalTraceNo(originalTraceNo);
            }
            if (StringUtil2.isNotBlank(originalBatchNo)) {
                mposTxn.getRequest().setOriginalBatchNo(originalBatchNo);
            }
            if (StringUtil2.isNotBlank(originalReferNo)) {
                mposTxn.getRequest().setOriginalReferNo(originalReferNo);
            }
            return mposTxn;
        }
        // A missing original date or reference number drops the refund even after the optional
        // fields were written.
        return null;
    }
}

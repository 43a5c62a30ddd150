/*
 * Reads the card for a main transaction through the device's swipe-card command and copies the
 * results into the transaction's request. When no swiper is needed, process returns at once.
 * Otherwise it sends the key group, a digest of terminal, batch and trace numbers, the amount and
 * the transaction code. The callback stores the returned values in instance fields, which process
 * checks after execute returns. PIN data, card number and track 3 must all be non-empty for SUCC.
 */
package com.zaltedex.mpos.sdk.processor.main;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.TxnHandler;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.processor.digest.DigestUtil;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.utils.AppLogger;

public class SwipeCardProcessor implements TxnProcessor {

    private final String logTag = "SwipeCardProcessor";

    private final String fillPattern = "FFFFFFFFFFFFFFFF";

    /**
     * Compared with a lone Integer result from the device. A match only attaches
     * POS_IC_CARD_SWIPE_CARD_FAILED as the transaction's notice, and the card fields still decide
     * the returned code.
     */
    private final int failCode=52754;
    /**
     * Written by the callback and read back by process once execute returns.
     */
    byte[] pinData;
    byte[] cardNo;
    byte[] track3;
    String clearCardNo;
    String icCardSn;
    String icExpireDate;
    byte[] icCardData;

    @Override
    public ProcessCode process(MPosTxn mTxn) {
        AppLogger.logDebug(logTag, "process start");
        if(mTxn==null) {
            AppLogger.logDebug(logTag, "process FAIL: mTxn==null");
            return ProcessCode.FAIL;
        }
        if(!(mTxn instanceof MPosMainTxn)) {
            AppLogger.logDebug(logTag, "process FAIL: mTxn not instanceof MPosMainTxn");
            return ProcessCode.FAIL;
        }
        final MPosMainTxn txn = (MPosMainTxn) mTxn;

        // A transaction that needs no card read passes with SUCC and its request untouched.
        if (!txn.needSwiper()) {
            return ProcessCode.SUCC;
        }

        // 生成摘要
        byte[] digest = DigestUtil.buildDigest(
                txn.getRequest().getTerminalNo(),
                txn.getRequest().getBatchNo(),
                txn.getRequest().getTraceNo());

        DeviceCommand command = TxnHandler.getInstance()
                .getCommand(CommandType.SWIP_CARD);

        Bundle bundle = new Bundle();
        // The int key group is narrowed to a byte, so values above 127 wrap; for example, 200
        // becomes -56.
        bundle.putByte("securityIndex", (byte) txn.getRequest()
                .getKeyGroup());

        bundle.putByteArray("voucherId", digest);

        // The amount travels as the bytes of its string form in the platform default charset.
        bundle.putByteArray("cashAmount", txn.getRequest()
                .getTransAmount().getBytes());

        bundle.putString("txn_type",txn.getRequest().getTransCode().toString());

        try {
            command.execute(bundle, new CommandCallback() {

                @Override
                public void onResult(Object... objects) {
                    // A single Integer is treated as a device error code rather than card data.
                    // This branch does not return, and with one element the card branch below is
                    // skipped, so process ends in FAIL.
                    if(objects != null && objects.length==1 && objects[0] instanceof Integer){
                       int errCode= Integer.parseInt(objects[0].toString());
                       if(errCode ==failCode){
                           txn.setBizNotice(TxnBizCode.POS_IC_CARD_SWIPE_CARD_FAILED);
                       }
                    }
                    // Results are positional. Three or more elements give PIN data, card number
                    // and track 3, and a fourth adds the clear card number. Seven or more add the
                    // IC card sequence number, expiry date and IC data. For example, a
                    // four-element result fills the first four fields and leaves the IC fields as
                    // they were.
                    if (objects != null && objects.length > 2) {
                        pinData = (byte[]) objects[0];
                        cardNo = (byte[]) objects[1];
                        track3 = (byte[]) objects[2];
                        if (objects.length > 3) {
                            clearCardNo = (String) objects[3];
                        }

                        if (objects.length > 6) {
                            icCardSn = (String) objects[4];
                            icExpireDate = (String) objects[5];
                            icCardData = (byte[]) objects[6];
                        }
                    }
                }
            });
        } catch (Exception ex) {
            AppLogger.logErrorWithThrowable(logTag, "process FAIL: e={0}", ex);
            return ProcessCode.FAIL;
        }

        // Only these three fields decide success, so a missing clear card number or missing IC
        // data still allows SUCC.
        if (pinData == null || pinData.length <= 0
                || cardNo == null || cardNo.length <= 0
                || track3 == null || track3.length <= 0
                ) {
            AppLogger.logDebug(logTag, "process FAIL");
            return ProcessCode.FAIL;
        }

        // The IC values are passed to the request even when they are null.
        txn.getRequest().setICCardSN(icCardSn);
        txn.getRequest().setICExpireDate(icExpireDate);
        txn.getRequest().setICCardDataFiled(icCardData);

        txn.getRequest().setPinData(pinData);
        txn.getRequest().setTrack3(track3);
        txn.getRequest().setCardNo(cardNo);
        if (clearCardNo != null) {
            txn.getRequest().setClearCardNo(clearCardNo);
        }

        AppLogger.logDebug(logTag, "process OK");
        return ProcessCode.SUCC;
    }
}

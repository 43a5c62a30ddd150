/*
 * Computes the MAC for a sub-transaction's packed message and rebuilds the packet with it. process
 * XORs the current datagram body into a pre-MAC value. It sends that value to the device's
 * CALC_MAC command together with the key group and a terminal, batch and trace digest. The
 * callback stores the returned 8-byte MAC in the mac field. process then sets the MAC on the
 * request and repacks the datagram with PospRequestBuilder. The datagram must therefore already
 * exist before this runs, and any failure along the way gives FAIL.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.TxnHandler;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.posp.PospException;
import com.zaltedex.mpos.sdk.posp.PospRequestBuilder;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.processor.digest.DigestUtil;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DesUtils;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

/**
 * 计算MAC
 * <p>
 * 1.获取securityIndex
 * 2.获取mac源文
 * 3.发送计算Mac命令
 * 4.包装MAC
 */
public class CalcMacProcessor implements TxnProcessor {

    /**
     * Written only by the callback in requestCalcMac and read by process after the command
     * returns. A non-null value is taken as a device result.
     */
    byte[] mac;

    @Override
    public ProcessCode process(MPosTxn mposTxn) {
        AppLogger.logDebug("CalcMacProcessor", "process start");

        if (mposTxn == null) {
            AppLogger.logDebug("CalcMacProcessor", "process FAIL: mposTxn==null");
            return ProcessCode.FAIL;
        }

        try {
            // A transaction that is not an MPosSubTxn throws ClassCastException here, which the
            // catch below turns into FAIL.
            MPosSubTxn mPosSubTxn = (MPosSubTxn) mposTxn;
            // The MAC covers the body of the packet as it was built before the MAC was added.
            byte[] preMacData = mPosSubTxn.getDatagram().getMessageBody();
            if (preMacData == null) {
                AppLogger.logDebug("CalcMacProcessor", "Mac original data is null");
                AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.CALC_MAC, "CalcMacProcessor",
                        "process",
                        "Mac original data is null",
                        new KeyVal("bizCode", mPosSubTxn.getRequest().getBizCode())
                                .add("batchNo", mPosSubTxn.getRequest().getBatchNo()));
                return ProcessCode.FAIL;
            } else {

                // computeXorMac yields hex text, which is logged and then decoded into the raw
                // bytes sent to the device.
                String preMacText = DesUtils.computeXorMac(preMacData);
                byte[] preMacHex = DesUtils.hexToBytes(preMacText);
                AppLogger.logDebugFormatted("CalcMacProcessor", "to calc mac, origData: {0}", preMacText);
                requestCalcMac(mPosSubTxn, preMacHex);
                // A null mac means the callback stored nothing, so the method falls through to
                // FAIL.
                if (mac != null) {
                    AppLogger.logDebug("CalcMacProcessor", "calc mac OK");
                    AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.CALC_MAC, "CalcMacProcessor",
                            "process",
                            "Calc mac success.",
                            new KeyVal("bizCode", mPosSubTxn.getRequest().getBizCode())
                                    .add("batchNo", mPosSubTxn.getRequest().getBatchNo()));
                    return repackageDatagram(mPosSubTxn, mac);
                } else {
                    AppLogger.logDebug("CalcMacProcessor", "mac is null.");
                }
            }
        } catch (Exception ex) {
            AppLogger.logErrorWithThrowable("CalcMacProcessor", "process fail, e={0}", ex);
            AppLogger.logRecordWithException(LogLevelEnum.ERROR, LogLabel.CALC_MAC, "CalcMacProcessor",
                    "process",
                    "Calc mac failed.",
                    ex);
        }

        return ProcessCode.FAIL;
    }

    /**
     * Sets the MAC on the request and rebuilds the whole packet from the request, replacing the
     * datagram whose body was fed to the MAC. A PospException leaves the old datagram in place and
     * returns FAIL.
     */
    private ProcessCode repackageDatagram(MPosSubTxn subTxn, byte[] mac) {
        AppLogger.logDebug("CalcMacProcessor", "repackageDatagram start");
        subTxn.getRequest().setMac(mac);
        PospRequestBuilder builder = new PospRequestBuilder();
        try {
            subTxn.setDatagram(builder.buildPacket(subTxn.getRequest()));
            AppLogger.logDebug("CalcMacProcessor", "repackageDatagram OK");
            return ProcessCode.SUCC;
        } catch (PospException e) {
            AppLogger.logErrorWithThrowable("CalcMacProcessor", "repackageDatagram fail: e={0}", e);
            AppLogger.logRecordFull(LogLevelEnum.ERROR, LogLabel.CALC_MAC, "CalcMacProcessor",
                    "repackageDatagram",
                    "打包报文失败",
                    e,
                    new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                            .add("batchNo", subTxn.getRequest().getBatchNo()));
            return ProcessCode.FAIL;
        }
    }

    /**
     * Asks the device to compute the MAC over macData. The result comes back only through the
     * callback, which writes the mac field or throws, so the caller checks that field afterwards.
     */
    private void requestCalcMac(MPosSubTxn mPosSubTxn, byte[] macData) throws Exception {
        AppLogger.logDebug("CalcMacProcessor", "requestCalcMac start");
        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.CALC_MAC, "CalcMacProcessor",
                "requestCalcMac",
                "start",
                new KeyVal("bizCode", mPosSubTxn.getRequest().getBizCode())
                        .add("batchNo", mPosSubTxn.getRequest().getBatchNo()));
        Bundle bundle = new Bundle();

        Request request = mPosSubTxn.getRequest();
        // Narrowing wraps key groups above 127; for example, 200 becomes -56.
        byte keyGroup = (byte) request.getKeyGroup();
        // Built from the same three request fields that SwipeCardProcessor uses for its voucherId.
        byte[] voucherId = DigestUtil.buildDigest(
                request.getTerminalNo(),
                request.getBatchNo(),
                request.getTraceNo());
        bundle.putByte("securityIndex", keyGroup);
        bundle.putByteArray("voucherId", voucherId);
        bundle.putByteArray("preMacPlain", macData);
        AppLogger.logDebug("CalcMacProcessor", "requestCalcMac execute");
        TxnHandler.getInstance()
                .getCommand(CommandType.CALC_MAC)
                .execute(bundle, new CommandCallback() {

                    @Override
                    public void onResult(Object... args) throws Exception {
                        AppLogger.logDebug("CalcMacProcessor", "requestCalcMac callback");
                        // Exactly one result is accepted. None, null or several make the callback
                        // throw before mac is written.
                        if (args == null || args.length != 1) {
                            AppLogger.logDebug("CalcMacProcessor", "requestCalcMac failed.");
                            throw new Exception("Mac is incorrect.");
                        }
                        //取出MAC
                        mac = (byte[]) args[0];
                        AppLogger.logDebug("CalcMacProcessor","原始计算的MAC值为:"+mac);
                        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.CALC_MAC, "CalcMacProcessor",
                                "requestCalcMac",
                                "macData valid:" + (mac == null ? false : true),
                                new KeyVal("bizCode", mPosSubTxn.getRequest().getBizCode())
                                        .add("batchNo", mPosSubTxn.getRequest().getBatchNo()));
                        // A MAC must be exactly 8 bytes, so, for example, a 16-byte result is
                        // rejected with an exception.
                        if (mac == null || mac.length != 8) {
                            AppLogger.logDebug("CalcMacProcessor", "Mac is incorrect.");
                            AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.CALC_MAC, "CalcMacProcessor",
                                    "requestCalcMac",
                                    "Mac is incorrect",
                                    new KeyVal("bizCode", mPosSubTxn.getRequest().getBizCode())
                                            .add("batchNo", mPosSubTxn.getRequest().getBatchNo()));
                            throw new Exception("Mac is incorrect.");
                        }
                    }
                });
    }
}

/*
 * Asks the card device to verify the MAC that came back in a POSP response, using a
 * sub-transaction whose request and response are already set. process builds a 16-byte block from
 * the first 8 bytes of an XOR digest over the response body, made by getPreMacResponseData,
 * followed by the first 8 bytes of the response MAC. It adds a value derived from the terminal,
 * batch and trace numbers, plus the key group as a one-byte index, and passes all three to
 * requestCheckMac. requestCheckMac runs the VALIDATE_MAC device command, mapping a normal return
 * to SUCC and any exception to FAIL.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.TxnHandler;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.store.TransactionRequestFactory;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DesUtils;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

/**
 * 验证MAC标签
 */
public class CheckMacProcessor implements TxnProcessor {

    @Override
    public ProcessCode process(MPosTxn mposTxn) {
        AppLogger.logDebug(CheckMacProcessor.class.getSimpleName(), "process start");
        if (mposTxn == null) {
            AppLogger.logDebug(CheckMacProcessor.class.getSimpleName(), "process FAIL: mposTxn==null");
            return ProcessCode.FAIL;
        }
        // The cast assumes every transaction handed to this processor is an MPosSubTxn; any other
        // MPosTxn raises ClassCastException here.
        final MPosSubTxn subTxn = ((MPosSubTxn) mposTxn);
        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "process", "start", new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                .add("batchNo", subTxn.getRequest().getBatchNo()));

        Request request = subTxn.getRequest();
        PospResponse response = subTxn.getResponse();
        // Both objects are needed: the key index and derived value come from the request, and the
        // digest and MAC come from the response.
        if (request == null || response == null) {
            AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "process", "can not requestCheckMac", new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                    .add("batchNo", subTxn.getRequest().getBatchNo()));
            AppLogger.logDebug(CheckMacProcessor.class.getSimpleName(), "process fail: 2");
            return ProcessCode.FAIL;
        }
        // The narrowing cast keeps only the low 8 bits of the key group, so for example 3 stays 3
        // while 258 becomes 2.
        byte securityIndex = (byte) request.getKeyGroup();
        byte[] macFromResponse = response.getMac();
        byte[] preMacResponseData = getPreMacResponseData(response);
        // Layout: bytes 0 to 7 hold the start of the response digest and bytes 8 to 15 the start
        // of the response MAC. Each source must be at least 8 bytes long, or System.arraycopy
        // throws.
        byte[] preMacData = new byte[16];
        byte[] voucherId = TransactionRequestFactory.computeMac(request.getTerminalNo(), request.getBatchNo(), request.getTraceNo());
        System.arraycopy(preMacResponseData, 0, preMacData, 0, 8);
        System.arraycopy(macFromResponse, 0, preMacData, 8, 8);
        Bundle data = new Bundle();
        // The three keys preMacPlain, voucherId and securityIndex make up the whole input the
        // VALIDATE_MAC command receives.
        data.putByteArray("preMacPlain", preMacData);
        data.putByteArray("voucherId", voucherId);
        data.putByte("securityIndex", securityIndex);

        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "process", "requestCheckMac", new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                .add("batchNo", subTxn.getRequest().getBatchNo()));
        return requestCheckMac(subTxn, data);
    }

    /**
     * Returns SUCC as soon as execute returns without throwing. An exception from execute,
     * including one raised in the callback if it propagates out of execute, is logged and mapped
     * to FAIL.
     */
    private ProcessCode requestCheckMac(final MPosSubTxn mposSubTxn, Bundle data) {
        AppLogger.logDebug(CheckMacProcessor.class.getSimpleName(), "requestCheckMac start");
        DeviceCommand command = TxnHandler.getDeviceCommand().getCommand(CommandType.VALIDATE_MAC);
        try {
            command.execute(data, new CommandCallback() {
                @Override
                public void onResult(Object... args) throws Exception {
                    // The device must answer with exactly one argument; no arguments, a null array
                    // or several arguments count as a failed check.
                    if (args == null || args.length != 1) {
                        AppLogger.logDebug(CheckMacProcessor.class.getSimpleName(), "requestCalcMac failed.");
                        throw new IllegalArgumentException();
                    }
                    String result = (String) args[0];
                    // Only the exact string YES passes; a blank answer, lower-case yes or a padded
                    // value all throw.
                    if (StringUtil2.isBlank(result) || !("YES".equals(result))) {
                        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "requestCheckMac", "check mac failed", new KeyVal("bizCode", mposSubTxn.getRequest().getBizCode())
                                .add("batchNo", mposSubTxn.getRequest().getBatchNo()));
                        throw new Exception("Check mac failed.");
                    }
                    AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "requestCheckMac", "check mac success", new KeyVal("bizCode", mposSubTxn.getRequest().getBizCode())
                            .add("batchNo", mposSubTxn.getRequest().getBatchNo()));

                }
            });
            AppLogger.logDebug(CheckMacProcessor.class.getSimpleName(), "requestCalcMac OK");
            return ProcessCode.SUCC;
        } catch (Exception e) {
            AppLogger.logErrorFormatted(CheckMacProcessor.class.getSimpleName(), "requestCheckMac fail, e={0}", e);
            AppLogger.logRecordFull(LogLevelEnum.ERROR, LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "requestCheckMac", "check mac failed", e, new KeyVal("bizCode", mposSubTxn.getRequest().getBizCode())
                    .add("batchNo", mposSubTxn.getRequest().getBatchNo()));
            return ProcessCode.FAIL;
        }
    }

    /**
     * Turns the raw response body into its XOR digest as bytes, or returns null when the response
     * or its stored body is missing.
     */
    private byte[] getPreMacResponseData(PospResponse response) {
        if (response != null) {
            AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "getPreMacResponseData", "start", new KeyVal("referenceNo", response.getReferenceNo())
                    .add("batchNo", response.getBatchNo()));
            byte[] preMacResponseData =  response.getOriginalBodyData();
            if (preMacResponseData != null) {
                AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "getPreMacResponseData", "success", new KeyVal("referenceNo", response.getReferenceNo()).add("batchNo", response.getBatchNo()));
                AppLogger.logDebugFormatted(CheckMacProcessor.class.getSimpleName(),"PreMAc, data={0}",
                        DesUtils.bytesToHex(preMacResponseData));
                String hexStr = DesUtils.computeXorMac(preMacResponseData);
                AppLogger.logDebugFormatted(CheckMacProcessor.class.getSimpleName(),"PreMAc, digest={0}", hexStr);
                // computeXorMac yields hex text, so this converts it back to raw bytes, each pair
                // of hex digits becoming one byte, for the 8-byte copy in process.
                return DesUtils.hexToBytes(hexStr);
            }
        }
        AppLogger.logRecord(LogLevelEnum.ERROR,LogLabel.VALIDATE_MAC, CheckMacProcessor.class.getSimpleName(), "getPreMacResponseData", "NULL");
        return null;
    }
}

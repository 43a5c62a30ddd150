/*
 * Sends the datagram that PackageProcessor stored on a sub-transaction to the POSP server, then
 * completes the IC card side of the exchange. process sends through the main POSP client and
 * resends once through the query client when the first send fails with exception code 2. It then
 * stores the response on the sub-transaction together with the clear card number.
 * processIcOnlineResult hands the host's authorisation code, response code and field 55 data to
 * the device and keeps the print data the device returns. For IC transactions whose device step
 * succeeded, the cached IC request is updated with the response's reference number.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.TxnHandler;
import com.zaltedex.mpos.sdk.config.StorageConstants;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.posp.PospException;
import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.client.PospClient;
import com.zaltedex.mpos.sdk.posp.enums.POSErrorType;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.FileUtils;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

import java.io.File;

/**
 * 发送报文到POSP
 */
public class PPSTradeProcessor implements TxnProcessor {

    public PPSTradeProcessor() {

    }

    @Override
    public ProcessCode process(MPosTxn mposTxn) {
        AppLogger.logDebug(PPSTradeProcessor.class.getSimpleName(), "process start");
        if (mposTxn == null) {
            AppLogger.logDebug(PPSTradeProcessor.class.getSimpleName(), "process FAIL: mposTxn==null");
            // With a null request processIcOnlineResult returns true at once, so this call does
            // not reach the device.
            processIcOnlineResult(null, null);
            return ProcessCode.FAIL;
        }
        final MPosSubTxn subTxn = ((MPosSubTxn) mposTxn);

        /*
         * 连接POSP服务器交易
         */
        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
                PPSTradeProcessor.class.getSimpleName(), "process", "Start to send pps txn", new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                        .add("batchNo", subTxn.getRequest().getBatchNo()));
        PospResponse response = null;
        PospClient posClient = TxnHandler.getPosHandler();
        // A PospException with any code other than 2 is only logged here, which leaves response
        // null so the null check below returns FAIL.
        try {
            response = posClient.sendPacket(subTxn.getDatagram());
        } catch (PospException e1) {
            AppLogger.logError(PPSTradeProcessor.class.getSimpleName(),e1.getMessage());
            /*
             * 异常码为2时,改用另一个POSP通道重发一次
             */
            if (e1.getExceptionCode() == 2) {
                PospClient posQueryClient = TxnHandler.getPosQueryHandler();
                try {
                    response = posQueryClient.sendPacket(subTxn.getDatagram());
                } catch (PospException e2) {
                    AppLogger.logErrorFormatted(PPSTradeProcessor.class.getSimpleName(),"process FAIL, e={0}", e1.getMessage());
                    AppLogger.logRecordFull(LogLevelEnum.ERROR,LogLabel.TRADE,
                            PPSTradeProcessor.class.getSimpleName(), "process",
                            "Send pps txn failed",
                            e1,
                            new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                                    .add("batchNo", subTxn.getRequest().getBatchNo()));
                    // When both sends fail, the device is not told of the online result, unlike on
                    // the null-response path below.
                    return ProcessCode.FAIL;
                }
            }
        }

        if (response == null) {
            AppLogger.logRecordWithKeyVal(LogLevelEnum.ERROR,LogLabel.TRADE,
                    PPSTradeProcessor.class.getSimpleName(), "process",
                    "Response is null",
                    new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                            .add("batchNo", subTxn.getRequest().getBatchNo()));
            AppLogger.logDebug(PPSTradeProcessor.class.getSimpleName(),"process FAIL, Response is null.");
            // An IC sale whose send produced no response still goes to the device, with
            // ic_proced_online false and no host fields.
            processIcOnlineResult(subTxn.getRequest(), null);
            return ProcessCode.FAIL;
        }
        // 将明文卡号附加到交易响应中
        response.setExtraInfo(subTxn.getRequest().getClearCardNo());

        subTxn.setResponse(response);
        // Logging is wrapped so that a failure to serialise the response can never abort the
        // transaction.
        try {
            AppLogger.logDebugFormatted(PPSTradeProcessor.class.getSimpleName(),
                    "Response is OK. response={0}",
                    new Gson().toJson(response));
            AppLogger.logDebugFormatted(PPSTradeProcessor.class.getSimpleName(),
                    "Response is OK........ response={0}",
                    response.toString());
        } catch (Exception e) {
        }

        AppLogger.logRecordWithKeyVal(LogLevelEnum.ERROR,LogLabel.TRADE,
                PPSTradeProcessor.class.getSimpleName(), "process",
                "Response is OK",
                new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                        .add("batchNo", subTxn.getRequest().getBatchNo()));
        boolean processIcOnlineResultSuc = processIcOnlineResult(subTxn.getRequest(), response);
        AppLogger.logDebugFormatted(PPSTradeProcessor.class.getSimpleName(),"process: {0}",
                processIcOnlineResultSuc);
        AppLogger.logRecordWithKeyVal(LogLevelEnum.ERROR,LogLabel.TRADE,
                PPSTradeProcessor.class.getSimpleName(), "process",
                "Processed online result: " + processIcOnlineResultSuc,
                new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                        .add("batchNo", subTxn.getRequest().getBatchNo())
                        .add("suc", processIcOnlineResultSuc));

        // When the host approved but the device step failed, the response code is overwritten.
        // Anything that reads it later, such as PPSResponseProcessor, then sees a failure instead
        // of an approval.
        POSErrorType responseType = POSErrorType.getByCode(response.getResponseCode());
        if (POSErrorType.SUCCESS.equals(responseType) && !processIcOnlineResultSuc) {
            response.setResponseCode(POSErrorType.IC_ONLINE_RESULT_PROC_FAIL.getCode());
            return ProcessCode.FAIL;
        }

        subTxn.setResponse(response);
        // The cache update reads the first line of filesDir/SAVE_DIR/trans/ic/<terminal number>
        // and parses it as a JSON Request. It sets the original reference number from the response
        // and saves the request again; an empty line skips the update.
        if (processIcOnlineResultSuc && subTxn.getRequest().isICTxn()) {
            File trans = new File(PosSdkManager.getInstance().getContext().getFilesDir(), StorageConstants.SAVE_DIR);
            File requestFile = new File(trans, "trans/ic");
            String path = requestFile.getAbsolutePath() + "/" + subTxn.getRequest().getTerminalNo();
            try {
                String value = FileUtils.readFirstLine(path);
                if (!TextUtils.isEmpty(value)) {
                    Request tmpRequest = new Gson().fromJson(value, Request.class);
                    tmpRequest.setOriginalReferNo(response.getReferenceNo());
                    TransactionDataManager.getInstance().saveIcRequest(tmpRequest);
                }

            } catch (Exception e) {
                // Cache errors are only logged and do not change the result.
                AppLogger.logDebugFormatted(PPSTradeProcessor.class.getSimpleName(),"process cache ic card reference no error: {0}", e.getMessage());
            }
        }
        // SUCC means the device step succeeded or was skipped, not that the host approved. For
        // example, an IC sale declined by the host takes the early true return in
        // processIcOnlineResult. This method then returns SUCC, with the decline code left on the
        // response for later checks.
        return processIcOnlineResultSuc ? ProcessCode.SUCC : ProcessCode.FAIL;
    }

    /**
     * 将IC卡联机交易结果送回终端处理
     */
    private boolean processIcOnlineResult(Request request, PospResponse response) {
        // 如果没有IC卡交易数据，ProcicOnlineResult将直接返回true
        if (request == null || !(request.isICTxn()
                && !request.getTransCode().equals(TransCode.REVERSAL))) {
            // There is no device call for a null request, a non-IC transaction or an IC reversal;
            // these cases report success.
            return true;
        } else {
            // A host reply with a non-success code also skips the device. A null response does
            // not, so an IC sale with no reply still reaches the device.
            if (response != null && !POSErrorType.SUCCESS.getCode().equals(response.getResponseCode().trim())) {
                AppLogger.logDebug(PPSTradeProcessor.class.getSimpleName(),
                        "ic card resp fail , do not  check Ic Card");
                return true;
            }
        }

        // A missing PROC_IC_ONLINE_RESULT command is treated as a failed device step.
        DeviceCommand command = TxnHandler.getDeviceCommand().getCommand(CommandType.PROC_IC_ONLINE_RESULT);
        if (command == null) {
            AppLogger.logDebug(PPSTradeProcessor.class.getSimpleName(),"procICOnlineResult FAIL");
            if (request != null) {
                AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG,LogLabel.PROC_IC_ONLINE,PPSTradeProcessor.class.getSimpleName(), "procICOnlineResult","command null", new KeyVal("bizCode", request.getBizCode())
                        .add("batchNo", request.getBatchNo()));
            }
            return false;
        }
        Bundle data = new Bundle();
        // 是否上送
        data.putBoolean("ic_proced_online", response != null ? true : false);
        if (response != null) {
            // 授权码
            data.putString("ic_field_38", response.getAuthCode());
            // 应答码
            data.putString("ic_field_39", response.getResponseCode());
            // 55域
            data.putByteArray("ic_field_55", response.getIccCardDataField());
        }
        // One-element arrays let the anonymous callback hand back its results, since locals it
        // captures must be effectively final. They are read only after execute returns, so the
        // result depends on the callback having run by then.
        final boolean[] flag = new boolean[1];
        final byte[][] data2 = new byte[1][1];
        try {
            command.execute(data, new CommandCallback() {
                @Override
                public void onResult(Object... args) {
                    // Fewer than two arguments leave flag false, which makes the method return
                    // false.
                    if (args == null || args.length < 2) {
                        return;
                    }
                    // A first argument whose text is 0 marks success; the second argument is taken
                    // as the device's print data.
                    flag[0] = args[0].toString().equals("0") ? true : false;
                    data2[0] = (byte[]) args[1];
                }
            });
            if (!flag[0]) {
                return false;
            }
            // The print data is attached to the same response object that process stored on the
            // sub-transaction.
            response.setIccPrintData(data2[0]);
            AppLogger.logDebug(PPSTradeProcessor.class.getSimpleName(),"procICOnlineResult OK");
            return true;
        } catch (Exception e) {
            AppLogger.logErrorFormatted(PPSTradeProcessor.class.getSimpleName(),"procICOnlineResult FAIL: e={0}", e);
            return false;
        }

    }
}

/*
 * Uploads IC card script data (field 55) for a transaction that was saved earlier, tied to one
 * bound terminal. execute reads binding values from the Bundle and stops if no device model is
 * present. Otherwise it points TxnHelper at the primary and backup POSP servers. uploadScript then
 * loads the saved JSON request from a file named after the terminal number and turns it into an
 * IC-script-upload packet. sendScript sends that packet on a background thread, falling back to
 * the backup server on one error code.
 */
package com.zaltedex.mpos.sdk.service.sync;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.config.StorageConstants;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.posp.PospException;
import com.zaltedex.mpos.sdk.posp.PospRequestBuilder;
import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.client.PospClient;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.posp.packet.MessagePacket;
import com.zaltedex.mpos.sdk.txn.TxnHelper;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.FileUtils;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

import java.io.File;

/**
 * <p>IC脚本上传处理器</p>
 *
 */
public class IcScriptUploadProcessor extends BaseProcessor {

    /**
     * The Bundle is handed to BaseProcessor and later read back through the data field in execute.
     */
    public IcScriptUploadProcessor(Context context, Bundle data) {
        super(context, data);
    }

    /**
     * Server URLs must be set before uploadScript runs, because the background sendScript takes
     * its clients from TxnHelper.
     */
    public void execute() {

        String tokenId = data.getString("tokenId");
        String bindedTerminalNo = data.getString("bindedTerminalNo");
        int bindedDeviceTypeCode = data.getInt("bindedDeviceTypeCode");
        // getByteArray yields null when the key is absent, and uploadScript treats null as nothing
        // to upload.
        byte[] bindedICScript = data.getByteArray("bindedICScript"); // 55域
        byte[] bindedPospMac = data.getByteArray("bindedPospMac");
        String bindedPospUrl = data.getString("bindedPospUrl");
        String bindedBakPospUrl = data.getString("bindedBakPospUrl");

        if (null == DeviceManager.getInstance().getDeviceModel()) {
            AppLogger.logError("ICScriptUploadProcessor", "mDevice null");
            return;
        }

        // 处理provider
        TxnHelper.getInstance().setServers(bindedPospUrl, bindedBakPospUrl);

        // 执行上传
        uploadScript(bindedTerminalNo, bindedICScript, bindedPospMac);
    }

    /**
     * For example, tid "12345678" resolves to filesDir/SAVE_DIR/trans/ic/12345678.
     */
    private void uploadScript(String tid, byte[] bindedICScript, byte[] mac) {
        File sdcardRoot = new File(PosSdkManager.getInstance().getContext().getFilesDir(), StorageConstants.SAVE_DIR);
        File trans = new File(sdcardRoot, "trans/ic");
        String requestFileCrypt = trans.getAbsolutePath() + "/" + tid;
        try {
            if (bindedICScript != null) {
                // Only the first line is read, and it must be a JSON-serialized Request; an empty
                // result sends nothing.
                String req = FileUtils.readFirstLine(requestFileCrypt);
                if (!TextUtils.isEmpty(req)) {
                    Gson gson = new Gson();
                    final Request transData = gson.fromJson(req, Request.class);
                    // 设置55域
                    transData.setICCardDataFiled(bindedICScript);
                    // The trace number, batch number and date are copied into the
                    // original-transaction fields before the trans code changes, so the upload
                    // refers back to the stored transaction.
                    transData.setOriginalTraceNo(transData.getTraceNo());
                    transData.setOriginalBatchNo(transData.getBatchNo());
                    transData.setOriginalTransDate(transData.getTransDate());
                    transData.setTransCode(TransCode.IC_SCRIPT_UPLOAD);
                    transData.setMac(mac);
                    // Packet building runs on the calling thread, so its exceptions reach the
                    // catch below; the send runs on a new thread that is not awaited.
                    final MessagePacket pack = new PospRequestBuilder().buildPacket(transData);
                    new Thread() {
                        @Override
                        public void run() {
                            sendScript(transData, pack);
                        }
                    }.start();

                    // This is logged as soon as the thread starts, before the send result is
                    // known.
                    AppLogger.logDebug("ICScriptUploadProcessor", "uploadScript, OK");
                }
            } else {
                // 无需上传IC脚本
                AppLogger.logDebug("ICScriptUploadProcessor", "uploadScript, Skip, icScript==null");
            }

            // Reached on every path that throws nothing, including a null script or an empty
            // request.
            FileUtils.syncFile(requestFileCrypt);
        } catch (Exception e) {
            // Failures are logged and swallowed, so the caller gets no signal.
            AppLogger.logErrorWithThrowable("ICScriptUploadProcessor", "uploadScript, err={0}", e);
        }
    }



    /**
     * <p>发送脚本，尝试2次</p>
     */
    final void sendScript(Request transData, MessagePacket pack) {
        // Makes at most two attempts: the primary server first, then the backup.
        PospClient client = TxnHelper.getInstance().getPrimaryServer();
        PospResponse response = null;
        try {
            response = client.sendPacket(pack);
        } catch (PospException e1) {

            AppLogger.logError("ICScriptUploadProcessor", e1.getMessage());

            // 异常码为2时改用备用服务器重发
            if (e1.getExceptionCode() == 2) {
                PospClient client2 = TxnHelper.getInstance().getBackupServer();
                try {
                    response = client2.sendPacket(pack);
                } catch (PospException e2) {
                    // If the backup also fails, the error is logged and the response stays null;
                    // nothing is rethrown.
                    AppLogger.logErrorFormatted("ICScriptUploadProcessor", "send ic-script by 8583, FAIL, e={0}",
                            e1.getMessage());

                    AppLogger.logRecordFull(LogLevelEnum.ERROR, LogLabel.TRADE,
                            "ICScriptUploadProcessor", "process", "Send pps txn failed", e1,
                            new KeyVal("bizCode", transData.getBizCode()).add("batchNo", transData.getBatchNo()));


                }
            }
        }

        // The response is null whenever no send succeeded, so only a successful reply's response
        // code is logged.
        if (response != null) {
            AppLogger.logDebugFormatted("ICScriptUploadProcessor", "send ic-script by 8583, res: {0}",
                    response.getResponseCode());
        }
    }
}

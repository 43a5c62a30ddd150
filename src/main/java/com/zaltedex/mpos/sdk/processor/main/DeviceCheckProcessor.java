/*
 * Verifies the card reader before a transaction by querying it through a command from TxnHandler's
 * factory, whose callback fills the instance fields the later checks read. It rejects the
 * transaction when keys stay invalid after an attempted download, when signature storage reports
 * full, or when the reported device ID differs from the request's or no terminal number is set.
 * Each rejection stores a TxnBizCode on the MPosMainTxn and returns FAIL, and the checks run in
 * that order, so a key problem hides a storage problem or a device mismatch.
 */
package com.zaltedex.mpos.sdk.processor.main;

import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.TxnHandler;
import com.zaltedex.mpos.sdk.UploadSignatureManager;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.SecretKeyIssuedManage;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.device.command.CommandFactory;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceCheckProcessor implements TxnProcessor {

    private final String TAG = "DeviceCheckProcessor";

    /**
     * Filled by the device-info callback; keyValid and signAvailable start true, so a device
     * reporting only ID and model is treated as having valid keys and free signature space.
     */
    String deviceId = null;
    String deviceModel;
    boolean keyValid = true;
    boolean needSignCheck = false;
    private boolean signAvailable = true;

    @Override
    public ProcessCode process(MPosTxn mposTxn) {
        AppLogger.logDebug(TAG, "process start");
        final Object[] objects;
        if (null == mposTxn) {
            AppLogger.logDebug(TAG, "process FAIL: mTxn==null");
            return ProcessCode.FAIL;
        } else if (!(mposTxn instanceof MPosMainTxn)) {
            AppLogger.logDebug(TAG, "process FAIL: mTxn not instanceof MPosMainTxn");
            return ProcessCode.FAIL;
        }

        MPosMainTxn mainTxn = (MPosMainTxn) mposTxn;
        CommandFactory commandFactory = TxnHandler.getDeviceCommand();
        DeviceCommand deviceInfoCommand = commandFactory.createCommand(CommandType.QUERY_DEVICE_INFO);
        // Holder the callback writes to; its slot stays null unless onResult ran with non-null
        // results before execute returned.
        objects = new Object[1];
        if (deviceInfoCommand != null) {
            try {
                deviceInfoCommand.execute(null, new CommandCallback() {
                    @Override
                    public void onResult(Object... results) {
                        objects[0] = results;
                        // Index 0 is the device ID and index 1 the model; with more than two
                        // results, index 2 sets needSignCheck and index 3 keyValid.
                        if (results != null && results.length > 1) {
                            deviceId = (String) results[0];
                            deviceModel = (String) results[1];
                            if (results.length > 2) {
                                keyValid = (Boolean) results[3];
                                needSignCheck = (Boolean) results[2];
                            }
                        }
                    }
                });
            } catch (Exception e) {
                AppLogger.logError(TAG, "process FAIL: e={}");
                // 读取外设信息失败
            }

            // No callback, a null result, or an exception thrown before onResult stored its
            // results all end here as an unreadable device.
            if (objects[0] == null) {
                mainTxn.setBizNotice(TxnBizCode.POS_DEVICE_INVALID);
                return ProcessCode.FAIL;
            } else {
                if (needSignCheck) {
                    // 检查电子签名存储是否已满
                    boolean isUnfulled = UploadSignatureManager.getInstance().uploadSignatureByNo(1);
                    signAvailable = isUnfulled;
                }
                // Keys are downloaded only when the device reports them invalid and its type needs
                // a download; this blocks for up to three minutes.
                if (!keyValid && DeviceManager.getInstance().getDeviceModel().getDeviceType().needKeyDownload()) {
                    // 刷卡器还没有密钥：下载工作密钥并写入
                    keyValid = downloadKeys(deviceId);
                }
                if (!keyValid) {
                    mainTxn.setBizNotice(TxnBizCode.POS_DEVICE_SECRET_KEY_WRONG);
                    return ProcessCode.FAIL;
                }
                if (!signAvailable) {
                    mainTxn.setBizNotice(TxnBizCode.POS_UPLOAD_SIGN_FAILED_WHEN_FULL);
                    return ProcessCode.FAIL;
                }
                // 判断是否更換設備
                if (null == mainTxn.getRequest() || null == mainTxn.getRequest().getDeviceId() ||
                        !mainTxn.getRequest().getDeviceId().equals(deviceId) ||
                        null == mainTxn.getTerminalNo()) {
                    // A non-blank reported ID that fails the check gives POS_DEVICE_ILLEGAL; a
                    // blank one gives POS_DEVICE_INVALID.
                    if (StringUtil2.isNotBlank(deviceId)) {
                        mainTxn.setBizNotice(TxnBizCode.POS_DEVICE_ILLEGAL);
                    } else {
                        mainTxn.setBizNotice(TxnBizCode.POS_DEVICE_INVALID);
                    }
                    return ProcessCode.FAIL;
                }
                return ProcessCode.SUCC;
            }
        }
        // Reached only when the factory returns no device-info command; no biz notice is set in
        // that case.
        return ProcessCode.FAIL;
    }

    /**
     * 从POS服务器下载工作密钥写入刷卡器；SecretKeyIssuedManage 在它自己的线程上回报结果，这里等它。
     */
    private boolean downloadKeys(String deviceId) {
        final CountDownLatch done = new CountDownLatch(1);
        // Single-element array so the anonymous callbacks can report success back to this method.
        final boolean[] written = {false};
        new SecretKeyIssuedManage(PosSdkManager.getInstance().getContext(), deviceId) {
            @Override
            public void onSuccess(int code, String result) {
                written[0] = true;
                done.countDown();
            }

            @Override
            public void onFail(int code, String message) {
                AppLogger.logError(TAG, "downloadKeys FAIL: " + message);
                done.countDown();
            }
        }.start();
        try {
            // On timeout the await result is ignored and written[0] is returned as it stands,
            // normally false.
            done.await(3, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
        return written[0];
    }
}

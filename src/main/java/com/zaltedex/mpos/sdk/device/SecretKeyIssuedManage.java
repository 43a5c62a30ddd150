/*
 * Downloads working keys for one terminal and writes them into the connected device, reporting the
 * outcome through the abstract onSuccess and onFail. start posts downloadTask to a private
 * HandlerThread. The task reads a random value from the device, sends it with the device ID and a
 * digest to the server, packs the returned SecretKeyPackage into an MPosKeyCipher and runs a
 * DOWNLOAD_KEY command. Every end of that chain, success or failure, goes through
 * onWriteKeyResult, which posts a message with code 20201 to the same handler, so onSuccess and
 * onFail run on the handler thread.
 */
package com.zaltedex.mpos.sdk.device;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.device.command.CommandFactory;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.modle.MPosKeyCipher;
import com.zaltedex.mpos.sdk.modle.ICParams;
import com.zaltedex.mpos.sdk.modle.KeyGroup;
import com.zaltedex.mpos.sdk.modle.SecretKeyPackage;
import com.zaltedex.mpos.sdk.network.volley.ResponseCallback;
import com.zaltedex.mpos.sdk.network.volley.ResponseResult;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.posp.client.HexCodec;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DesUtils;
import com.zaltedex.mpos.sdk.utils.DigestUtil;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class SecretKeyIssuedManage {


    String tag = "SecretKeyIssuedManage";
    private Context context;
    byte randomKey[] = null;
    private DeviceCommandHandler handler;
    String deviceId = null;

    /**
     * 构造器，需要外部传入deviceId用来下载密钥
     * @param context context
     * @param deviceId deviceId
     */
    public SecretKeyIssuedManage(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;

        // The thread gives downloadTask and the final callbacks their own looper, so the device
        // read and the result delivery run off the caller's thread.
        HandlerThread thread = new HandlerThread("com.zaltedex.mpos.device.downloadSecretKey");
        thread.start();
        handler = new DeviceCommandHandler(context, thread.getLooper()) {

            // onSuccess receives the messages flagged with arg1 == 1, which mark a failure
            @Override
            public void onSuccess(Object context,  int code, Object result) {
                // Trace: onWriteKeyResult(1, id, msg) posts arg1 = 1, dispatchResult calls this
                // onSuccess, and handleFail passes the message string to the outer onFail with
                // code 20201.
                this.handleFail((Context) context, code, (String) result);
            }

            // With arg1 = 0 the message object is the device ID, so the outer onSuccess receives
            // code 20201 and that ID as its result.
            @Override
            public void onFail(Object context,  int code, Object result) {
                this.handleSuccess((Context) context, code, (String) result);
            }


            public void handleSuccess(Context handlerContext, int code, String result) {
                AppLogger.logDebug(tag, "downloadSecretKey, deviceHandler onSuccess");
                SecretKeyIssuedManage.this.onSuccess(code, result);
            }

            public void handleFail(Context handlerContext, int code, String result) {
                AppLogger.logDebug(tag, "downloadSecretKey, deviceHandler onFail");
                SecretKeyIssuedManage.this.onFail(code, result);
            }
        };
    }

    /**
     * 开始下载密钥
     */
    public void start() {
        if (handler != null) {
            // downloadTask is an instance field initialized before the constructor body runs, so
            // it is set by the time start posts it; each call posts one more run.
            handler.post(downloadTask);
        } else {
            throw new RuntimeException("DeviceCommandHandler not be inted in SecretKeyIssuedManage");
        }
    }

    Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                byte[] random = fetchRandomKey();
                String randomStr = HexCodec.toHex(random);
                // A null hex string ends the run with a failure that carries no message, before
                // any server request.
                if (randomStr == null) {
                    onWriteKeyResult(1, deviceId, null);
                    return;
                }
                startDownload(deviceId, randomStr);
            } catch (Exception e) {
                // Any exception here, such as a null CommandFactory when no device is set, is
                // reported as a failure with no message.
                e.printStackTrace();
                onWriteKeyResult(1, deviceId, null);
            }
        }
    };

    /**
     * request server start downloadSecretKey
     *
     * @param randomStr random
     */
    private void startDownload(String deviceId, String randomStr) {
        AppLogger.logDebugFormatted(tag, "startDownloadSecretKey: random={0}", randomStr);

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("random", randomStr);
        // The s parameter is a digest over the random hex and the device ID, computed by
        // DigestUtil.
        params.put("s", DigestUtil.computeDigest(randomStr, deviceId));
        String url = PosSdkManager.getDeviceId() + "/command/terminal/downloadWorkingKey";
        Type type = new TypeToken<SecretKeyPackage>() {
        }.getType();

        VolleyController.getInstance().post(url, params, type, new ResponseCallback<SecretKeyPackage>() {
            @Override
            public void onSuccess(ResponseResult<SecretKeyPackage> result) {
                try {
                    // A null response, a response whose isResult is false (reported with the
                    // server's error message) and any exception while packing all end as failures;
                    // only a fully packed cipher reaches writeKey.
                    if (result == null) {
                        onWriteKeyResult(1, deviceId, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
                        return;
                    }

                    AppLogger.logDebugFormatted(tag, "startDownloadSecretKey, onSuccess, result={0}", new Gson().toJson(result.getData()));
                    if (result.isResult()) {
                        AppLogger.logDebug(tag, "startDownloadSecretKey, onSuccess, 1");
                        MPosKeyCipher keyCipher = new MPosKeyCipher();

                        SecretKeyPackage secretKeyPackage = result.getData();
                        // Keys are packed before the IC parameters, and ICParams is then built
                        // from the same keyCipher.
                        packKeys(secretKeyPackage, keyCipher);
                        packICCardParams(secretKeyPackage, keyCipher);
                        writeKey(keyCipher);

                    } else onWriteKeyResult(1, deviceId, result.getErrorMsg());
                } catch (Exception e) {
                    AppLogger.logDebug(tag, "catchcatchcatchcatchcatchcatch");
                    onWriteKeyResult(1, deviceId, "\u5bc6\u94a5\u4e0b\u8f7d\u5f02\u5e38");
                    AppLogger.logErrorWithThrowable(tag, "startDownloadSecretKey, failed", e);
                }
            }

            @Override
            public void onFailure(ResponseResult<SecretKeyPackage> result) {
                onWriteKeyResult(1, deviceId, result.getErrorMsg());
                AppLogger.logDebug(tag, "startDownloadSecretKey, onFailed");
            }
        });
    }

    /**
     * 填充一组秘钥：PIN和MAK
     * @param keyGroup 秘钥组
     * @param secretKey 秘钥参数：服务器返回
     */
    private void fillWorkingKey(KeyGroup keyGroup, SecretKeyPackage.MposWorkingKey secretKey) {
        // A null group or key leaves the group untouched. first takes the PIN key and second the
        // MAC key, each as encrypted key bytes with their check value, decoded from hex.
        if (keyGroup == null || secretKey == null) {
            return;
        }
        keyGroup.first.checkValue = HexCodec.fromHex(secretKey.pik.cv);//PIN_CV
        keyGroup.first.key = HexCodec.fromHex(secretKey.pik.encKeyBCD);//PIN_KEY_CIPHER

        keyGroup.second.checkValue = HexCodec.fromHex(secretKey.mak.cv);//MAC_CV
        keyGroup.second.key = HexCodec.fromHex(secretKey.mak.encKeyBCD);//MAC_KEY_CIPHER
    }


    /**
     * get Random Key
     *
     * @return byte[]
     * @throws Exception Exception
     */
    final byte[] fetchRandomKey() throws Exception {
        CommandFactory commandFactory = DeviceManager.getInstance().getCommandFactory();
        // The device command gets a null Bundle, and its callback stores the first returned
        // element in the randomKey field; that field is read as soon as execute returns.
        commandFactory.getCommand(CommandType.GET_RANDOM_KEY).execute((Bundle) null, new CommandCallback() {
            @Override
            public void onResult(Object... objects) {
                if (objects != null && objects.length != 0) {
                    randomKey = (byte[]) objects[0];
                    AppLogger.logDebugFormatted(tag, "getDeviceRandomKey: {0}", new Gson().toJson(randomKey));
                }
            }
        });
        return randomKey;
    }

    /**
     * writeKeys to device
     *
     * @param keyCipher keyCipher
     */
    final void writeKey(MPosKeyCipher keyCipher) {
        AppLogger.logDebug(tag, "\u5199\u5165\u6570\u636e~~~~~~");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", keyCipher);

        // The DOWNLOAD_KEY command runs on an AsyncTask and its result comes back through this
        // handler, not through a return value, so writeKey returns before the write finishes.
        new DeviceCommandTask(bundle, CommandType.DOWNLOAD_KEY,
                new DeviceCommandHandler(context) {
                    // onSuccess receives the messages flagged with arg1 == 1, which mark a failure
                    @Override
                    public void onSuccess(Object context, int code, Object result) {
                        // A null command result sets arg1 = 1 in DeviceCommandTask, which lands
                        // here and is reported as a write failure.
                        this.handleFail((Context) context, code, (Object[]) result);
                    }

                    @Override
                    public void onFail(Object context, int code, Object result) {
                        this.handleSuccess((Context) context, code, (Object[]) result);
                    }

                    public void handleSuccess(Context handlerContext, int code, Object[] result) {
                        // A non-null result counts only when its first element, read as an Integer
                        // status, is 0. For example {0} reports success with the device ID, while
                        // {1} or an empty array reports failure.
                        if (result != null && result.length > 0 && (Integer) result[0] == 0) {
                            AppLogger.logDebug(tag, "writeSecretKeyToDevice: OK");
                            onWriteKeyResult(0, deviceId, null);
                        } else {
                            onWriteKeyResult(1, deviceId, "\u5bc6\u94a5\u704c\u88c5\u5931\u8d25!");
                            AppLogger.logDebug(tag, "writeSecretKeyToDevice: FAIL 2");
                        }
                    }

                    public void handleFail(Context handlerContext, int code, Object[] result) {
                        onWriteKeyResult(1, deviceId, "\u5bc6\u94a5\u704c\u88c5\u5931\u8d25!");
                        AppLogger.logDebug(tag, "writeSecretKeyToDevice: FAIL");
                    }
                }).execute();
    }

    /**
     * deliver result
     *
     * @param result result
     */
    final void onWriteKeyResult(int result, String deviceId, String errorMsg) {
        AppLogger.logDebug(tag, "writeKeyResult result : " + result);
        if (result == 0) {
            // Both branches post code 20201 to the handler-thread handler, so results arrive there
            // whichever thread calls this.
            Message message = handler.obtainMessage(20201);
            message.arg1 = 0;
            message.obj = deviceId;
            message.sendToTarget();
        } else {
            Message message = handler.obtainMessage(20201);
            message.arg1 = 1;
            message.obj = errorMsg;
            message.sendToTarget();
        }
    }

    /**
     * 填充一个秘钥模型
     * @param secretKeyPackage 秘钥包
     * @param keyCipher 保存秘钥params
     */
    private void packKeys(SecretKeyPackage secretKeyPackage, MPosKeyCipher keyCipher) {
        AppLogger.logDebug(tag, "\u5305\u88c5\u79d8\u94a5~~~~~~~~");

        // The check value C_R1 is set only when the package carries a non-blank cv.
        if (StringUtil2.isNotBlank(secretKeyPackage.cv))
            keyCipher.C_R1 = HexCodec.fromHex(secretKeyPackage.cv);

        //sMasterKey
        if (secretKeyPackage.masterKey != null) {
            // Only the tmk entry of masterKey is used.
            SecretKeyPackage.KEY sMasterKey = secretKeyPackage.masterKey.tmk;
            keyCipher.C_MK.checkValue = HexCodec.fromHex(sMasterKey.cv);
            keyCipher.C_MK.key = HexCodec.fromHex(sMasterKey.encKeyBCD);
        }

        // 填充四组工作密钥
        if (secretKeyPackage.workingKeyList != null) {
            for (SecretKeyPackage.MposWorkingKey w : secretKeyPackage.workingKeyList) {
                // Index 1 to 4 selects keyGroup1 to keyGroup4. Other indexes are skipped, and a
                // repeated index overwrites the earlier entry.
                switch (w.index) {
                    case 1:
                        fillWorkingKey(keyCipher.keyGroup1, w);
                        break;
                    case 2:
                        fillWorkingKey(keyCipher.keyGroup2, w);
                        break;
                    case 3:
                        fillWorkingKey(keyCipher.keyGroup3, w);
                        break;
                    case 4:
                        fillWorkingKey(keyCipher.keyGroup4, w);
                        break;
                }
            }
        }
    }

    /**
     * 包装参数
     * @param secretKeyPackage 秘钥包
     * @param keyCipher params
     */
    private void packICCardParams(SecretKeyPackage secretKeyPackage, MPosKeyCipher keyCipher) {
        AppLogger.logDebug(tag, "\u5305\u88c5IC\u5361\u53c2\u6570~~~~~~");
        ICParams prams = new ICParams(keyCipher);
        SecretKeyPackage.ICKey key = secretKeyPackage.ic;
        // Each args value becomes one cipher entry and each puks value one signature entry,
        // converted from hex by DesUtils; the map keys are not kept. A null ic makes this throw,
        // which the download callback reports as a failure.
        for (String k : key.args.keySet()) {
            byte[] cipher = DesUtils.hexToBytes(key.args.get(k));
            prams.cipherList.add(cipher);
        }
        for (String puk : key.puks.keySet()) {
            byte[] signature = DesUtils.hexToBytes(key.puks.get(puk));
            prams.signatureList.add(signature);
        }
        keyCipher.ic = prams;
    }

    /**
     * download result : success
     *
     * @param code   code
     * @param result result
     */
    public abstract void onSuccess(int code, String result);

    /**
     * download result : fail
     *
     * @param code    code
     * @param message message
     */
    public abstract void onFail(int code, String message);
}

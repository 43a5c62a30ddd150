/*
 * Flashes reader firmware from the location in upgradeFirmwareUrl and blocks the calling thread
 * until writing ends. After linking the bound device it enters firmware update mode, starts
 * updateFirmware once, and polls a shared flag array every second. The DownloadCallback forwards
 * progress to the command callback and sets the flags on completion or error. The final callback
 * gets 0 for success and 1 for failure.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: UpdateFirmwareCommand
 * @Description: 升级设备固件
 */
public class UpdateFirmwareCommand extends SecurityParamCommand {

    @Override
    public void execute(final Bundle paramData, final CommandCallback callback) throws Exception {
        // callback is checked first because every exit, including progress reports, goes through
        // it.
        if (callback == null) {
            throw new RuntimeException("callback must not be null");
        }

        String upgradeFirmwareUrl = paramData.getString("upgradeFirmwareUrl");
        if (upgradeFirmwareUrl == null) {
            callback.onResult(1);
            return;
        }
        AppLogger.logDebugFormatted(TAG, "Firmware path:{0}", upgradeFirmwareUrl);
        if (!autoLinkDevice()) {
            // A failed link reports null rather than 1, so callers can tell it apart from the
            // other failures.
            callback.onResult((Object) null);
            return;
        }

        MPosManagerResult r = manager.enterFirmwareUpdateMode();

        // The result is logged in hex, e.g. 255 logs as ff.
        AppLogger.logDebugFormatted(TAG, "FirmwareUpdateMode, code={0}, description={1}", Integer.toHexString(r.result), r.resultDescription);

        if (r.result != 0) {
            callback.onResult(1);
            return;
        }

        // result[0]: false, 未完成,  true, 已经结束
        // result[1]: false, fail,  true, success
        final boolean[] result = new boolean[]{false, false};
        boolean started = false;
        // There is no timeout: the loop ends only after onDownloadError or onDownloadComplete sets
        // result[0], checked once per second.
        while (!result[0]) {
            if (!started) {
                started = true;
                manager.updateFirmware(upgradeFirmwareUrl, new DownloadCallback() {
                    @Override
                    public void onDownloadProgress(int i, int i1) {
                        AppLogger.logDebugFormatted(TAG, "写入进度：{0}/{1}", i, i1);
                        try {
                            // Both progress numbers are forwarded unchanged while the loop is
                            // still waiting.
                            callback.onResult(i, i1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadError(int errCode) {
                        AppLogger.logDebug(TAG, "固件写入失败: " + errCode);
                        try {

                            result[0] = true;
                            result[1] = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadComplete() {
                        AppLogger.logDebug(TAG, "固件写入完成");

                        try {

                            result[0] = true;
                            result[1] = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
            Thread.sleep(1000);
        }
        if (result[0]) {
            int status;
            if (result[1]) {
                status = 0;
            } else {
                status = 1;
            }

            callback.onResult(status);

        } else {
            callback.onResult(1);
        }
    }
}

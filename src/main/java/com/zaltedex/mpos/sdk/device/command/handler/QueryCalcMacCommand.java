/*
 * Asks the reader to compute a MAC from a key index, a voucher id and an 8-byte pre-MAC block. The
 * callback receives the MAC bytes, or null on invalid input or device failure.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: QueryCalcMacCommand
 * @Description: 计算MAC指令
 */
public class QueryCalcMacCommand extends DeviceLinkCommand {

    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {
        AppLogger.logDebug(TAG, "device queryCalcMac");

        // 输入参数为byte(macKeyIndex),byte[](S2),byte[](Bo),
        byte macKeyIndex = parms.getByte("securityIndex");
        byte[] S2 = parms.getByteArray("voucherId");
        byte[] Bo = parms.getByteArray("preMacPlain");
        byte[] MAC = null;
        // Byte is signed, so indexes above 127 are negative and rejected, e.g. (byte) 0x80 is
        // -128. Invalid input skips the device call, and no link attempt is made before calcMAC.
        if (macKeyIndex <= 0 || S2 == null || Bo == null || Bo.length != 8) {
            MAC = null;
        } else {
            long start = System.currentTimeMillis();
            MPosManagerResult managerResult = this.manager.calcMAC(macKeyIndex, S2, Bo, 60);
            long end = System.currentTimeMillis();
            AppLogger.logDebug(TAG, "device queryCalcMac interval:" + (end - start) / 1000);
            if (managerResult != null && managerResult.result == 0) {
                MAC = managerResult.MAC;
            }
        }
        callback.onResult(MAC);

    }

}

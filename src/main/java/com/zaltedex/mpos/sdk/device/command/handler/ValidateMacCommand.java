/*
 * Checks a MAC carried in preMacPlain. The first 8 bytes go to calcMAC with the key index and
 * voucher id, and the device's MAC is compared with bytes 8 to 15. The callback receives "YES" on
 * equality and "NO" otherwise.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

import java.util.Arrays;

/**
 * @ClassName: ValidateMacCommand
 * @Description: 校验mac接口
 */
public class ValidateMacCommand extends DeviceLinkCommand {
    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {
        AppLogger.logDebug(TAG, "device queryValidateMac");
        byte macKeyIndex = parms.getByte("securityIndex");
        byte[] S2 = parms.getByteArray("voucherId");
        byte[] Bo = parms.getByteArray("preMacPlain");
        boolean result = false;
        byte[] PreMacPlain = new byte[8];
        byte[] add_MAC = null;
        byte[] calc_MAC = new byte[8];
        // preMacPlain needs at least 16 bytes, else arraycopy throws; bytes after index 15 are
        // ignored.
        System.arraycopy(Bo, 0, PreMacPlain, 0, 8);
        System.arraycopy(Bo, 8, calc_MAC, 0, 8);
        // The link result is not checked; a failed link still goes on to calcMAC.
        this.autoLinkDevice();
        MPosManagerResult managerResult = this.manager.calcMAC(macKeyIndex, S2, PreMacPlain, 60);
        // On device failure add_MAC stays null and never matches.
        if (managerResult != null && managerResult.result == 0) {
            add_MAC = managerResult.MAC;
        }
        result = Arrays.equals(add_MAC, calc_MAC);
        String isPassed = result ? "YES" : "NO";
        callback.onResult(isPassed);
    }
}

/*
 * Base for reader commands that need a live connection: attach stores the MPosManager, and
 * subclasses call autoLinkDevice before talking to the reader. autoLinkDevice takes the bound
 * device from DeviceManager and hands it to linkDevice. linkDevice returns at once when
 * isLinkMismatch finds the open connection already matches; otherwise it opens the reader, over
 * Bluetooth with the device MAC or, for any other mode, with no address. attach must run with an
 * MPosManager before any link attempt, because isLinkMismatch throws when manager is null.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.content.Context;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManager;
import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.command.BaseCommand;
import com.zaltedex.mpos.sdk.device.command.DeviceCommand;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: DeviceLinkCommand
 * @Description: 需要连接设备的指令
 */
public abstract class DeviceLinkCommand extends BaseCommand implements DeviceCommand {
    /**
     * Per-class log tag, e.g. "CMD-PrintCommand" for PrintCommand.
     */
    protected String TAG = "CMD-" + getClass().getSimpleName();
    protected MPosManager manager;
    private Context context;
    public static String fileType = "file";

    /**
     * attr is kept only when it is an MPosManager; any other object leaves manager as it was,
     * possibly null.
     */
    @Override
    public void attach(Context context, Object attr) {
        this.context = context;
        if (attr instanceof MPosManager) {
            this.manager = (MPosManager) attr;
        }
    }

    /**
     * @Description: 连接当前绑定的终端设备
     * @return: 成功/失败
     */
    public boolean autoLinkDevice() {
        DeviceModel device = DeviceManager.getInstance().getDeviceModel();
        if (device != null) {
            return linkDevice(device.getLinkMode(), device.getDeviceMAC());
        } else {
            AppLogger.logError(TAG, "autoLinkDevice, fail: myDevice=null");
            return false;
        }
    }

    /**
     * @Description: 连接设备，连接方式和mac地址以当前绑定设备为准
     * @param: linkMode 连接方式，为空时连接失败
     * @param: deviceMAC 设备mac地址
     * @return: 成功/失败
     */
    public boolean linkDevice(DeviceLinkModeEnum linkMode, String deviceMAC) {
        if (linkMode == null) {
            AppLogger.logError(TAG, "autoLinkDevice, fail: linkMode=null");
            return false;
        }
        DeviceModel device = DeviceManager.getInstance().getDeviceModel();
        if (device == null) {
            AppLogger.logError(TAG, "autoLinkDevice, fail: myDevice=null");
            return false;
        }

        // Already open in the bound device's mode: nothing is reopened and the 500 ms pause below
        // is skipped.
        if (!isLinkMismatch()) {
            return true;
        }

        MPosManagerResult r;
        // The branch follows the bound device's mode, not the linkMode argument, which only has to
        // be non-null; deviceMAC is replaced by the bound device's MAC.
        if (DeviceLinkModeEnum.BLUETOOTH.equals(device.getLinkMode())) {
            deviceMAC = device.getDeviceMAC();
            r = manager.openDevice(1, deviceMAC, 0, null, null);

        } else {
            r = manager.openDevice(0, null, 0, null, null);
        }

        boolean isLinked = false;
        if (r != null && r.result == 0) {
            AppLogger.logDebugFormatted(TAG, "autoLinkDevice, OK, linkModeOfDevice={0}", device.getLinkMode());
            isLinked = true;

        } else {
            AppLogger.logDebug(TAG, "autoLinkDevice, fail");
        }

        // The pause follows every open attempt, successful or not, so each reconnect costs at
        // least 500 ms; an interrupt only ends the pause early and is logged.
        try {
            AppLogger.logDebug(TAG, "autoLinkDevice, sleep: 500");
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            AppLogger.logErrorWithThrowable(TAG, "autoLinkDevice, sleep:{0}", e);
        }
        return isLinked;
    }

    // 设备未打开，或已打开的连接方式与绑定设备不一致时返回true
    private boolean isLinkMismatch() {
        if (manager == null) {
            throw new RuntimeException("cmdController null");
        }
        if (!manager.isDeviceOpen()) {
            AppLogger.logDebug(TAG, "autoLinkDevice, not open");
            return true;
        }

        DeviceModel device = DeviceManager.getInstance().getDeviceModel();
        // device is non-null here because linkDevice checks it first. Device type 0 counts as
        // matching only AUDIO and type 1 only BLUETOOTH; any other type counts as a match.
        if (manager.getDeviceType() == 0 && !DeviceLinkModeEnum.AUDIO.equals(device.getLinkMode())) {
            AppLogger.logDebug(TAG, "audio, but not equals");
            return true;
        }

        if (manager.getDeviceType() == 1 && !DeviceLinkModeEnum.BLUETOOTH.equals(device.getLinkMode())) {
            AppLogger.logDebug(TAG, "bluetooth, but not equals");
            return true;
        }
        return false;
    }

}

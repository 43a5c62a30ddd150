/*
 * Holds the process-wide current payment device and the CommandFactory built from it, and persists
 * the device as JSON under the preference key deviceInfo. On first access the singleton restores
 * the saved device and its factory if the SDK context is available. setDeviceModel and
 * updateDeviceId change the device, rebuild the factory, save and notify listeners, in that order.
 * clearDevice drops both and overwrites the saved entry.
 */
package com.zaltedex.mpos.sdk.device;

import android.content.Context;

import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.device.command.CommandFactory;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.PreferenceUtil;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.util.HashMap;

/**
 * <p>Description: <br>
 * <p>○ 获取和设置当前设备<br>
 */
public class DeviceManager {

    private String tag = "DeviceManager";

    private static DeviceManager instance;
    private CommandFactory commandFactory;
    private DeviceModel deviceModel;
    private Context context;

    HashMap<String, DeviceListener> listeners = new HashMap<>();

    public static DeviceManager getInstance() {
        if (instance == null) {
            AppLogger.logDebug("DeviceManager", "~~~~\u65b0\u7684DeviceManager~~~~");
            instance = new DeviceManager();
        }
        return instance;
    }

    private DeviceManager() {
        this.context = PosSdkManager.getInstance().getContext();
        // With no SDK context yet, nothing is restored, and the cached instance keeps a null
        // device and factory until a device is set.
        if (this.context != null) {
            initDevice();
        }
    }


    private void initDevice() {
        deviceModel = loadSavedDevice();
        if (deviceModel != null) {
            // The factory is built only when a saved device exists; otherwise getCommandFactory
            // returns null and DeviceCommandTask yields a null result.
            commandFactory = deviceModel.getCommandFactory(context);
            AppLogger.logDebugFormatted(tag, "initDeviceManage, mCommandFactory==null:{0}", commandFactory == null);
        }

    }


    /**
     * get mCommandFactory
     *
     * @return mCommandFactory
     */
    public CommandFactory getCommandFactory() {
        return this.commandFactory;
    }

    /**
     * get deviceModel
     *
     * @return deviceModel
     */
    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    /**
     * set deviceModel
     *
     * @param deviceModel deviceModel
     */
    public synchronized boolean setDeviceModel(DeviceModel deviceModel) {
        boolean isOk = false;
        // A null model, or one with an UNKNOWN device type or link mode, is rejected: false is
        // returned and the current device, factory and saved entry stay as they were.
        if (deviceModel != null && !DeviceTypeEnum.UNKNOWN.equals(deviceModel.getDeviceType())
                && !DeviceLinkModeEnum.UNKNOWN.equals(deviceModel.getLinkMode())) {
            this.deviceModel = deviceModel;
            // The factory is rebuilt before listeners are notified, so a listener calling
            // getCommandFactory gets the one for the new device.
            commandFactory = this.deviceModel.getCommandFactory(context);
            saveDevice(this.deviceModel);
            notifyListeners(this.deviceModel);
            isOk = true;
        }
        return isOk;
    }

    /**
     * clear device
     */
    public synchronized void clearDevice() {
        deviceModel = null;
        commandFactory = null;
        // No listener is notified on clear, unlike in setDeviceModel and updateDeviceId.
        PreferenceUtil.savePreference("deviceInfo", "");
        AppLogger.logDebug(tag, "device info clear");
    }

    /**
     * update device's deviceId
     *
     * @param newDeviceId deviceId
     * @return success or failure
     */
    public synchronized boolean updateDeviceId(String newDeviceId) {
        final boolean result;
        if (deviceModel != null) {
            // The current model is changed in place, so a caller holding it from getDeviceModel
            // sees the new ID too; with no device, false is returned and nothing is saved.
            deviceModel.setDeviceID(newDeviceId);
            commandFactory = deviceModel.getCommandFactory(context);
            saveDevice(deviceModel);
            notifyListeners(deviceModel);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * save the device you choose
     *
     * @param deviceModel deviceModel
     */
    private synchronized void saveDevice(DeviceModel deviceModel) {
        final String json = PosSdkManager.getGson().toJson(deviceModel);
        PreferenceUtil.savePreference("deviceInfo", json);
    }

    /**
     * load device from preference
     * return previous chosen device or null
     *
     * @return deviceModel
     */
    private DeviceModel loadSavedDevice() {
        final String json = PreferenceUtil.getPreference("deviceInfo", null);
        DeviceModel result = null;
        if (!StringUtil2.isBlank(json)) {
            result = PosSdkManager.getGson().fromJson(json, DeviceModel.class);
        }
        return result;

    }


    /**
     * notify Listeners
     *
     * @param deviceModel deviceModel
     */
    public void notifyListeners(DeviceModel deviceModel) {
        // HashMap gives no fixed notification order, and null entries are skipped. Listeners run
        // on the caller's thread, inside the lock when called from the synchronized setters.
        for (DeviceListener listener : listeners.values()) {
            if (listener != null) {
                listener.onDeviceChanged(deviceModel);
            }
        }
    }

}

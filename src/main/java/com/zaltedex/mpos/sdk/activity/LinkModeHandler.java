/*
 * Turns a clicked link-mode row into the next step for DeviceLinkModeSelectActivity. Bluetooth
 * opens the Bluetooth settings screen for a result. Any other mode builds an audio DeviceModel,
 * stores it in DeviceManager and asks the activity to approve the device info.
 */
package com.zaltedex.mpos.sdk.activity;

import android.content.Intent;
import android.os.Message;

import com.zaltedex.mpos.sdk.device.handler.ContextHandler;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.modle.DeviceModel;

class LinkModeHandler extends ContextHandler<DeviceLinkModeSelectActivity> {

    public LinkModeHandler(DeviceLinkModeSelectActivity ref) {
        super(ref);
    }

    @Override
    protected void handleMessage(final DeviceLinkModeSelectActivity ref, Message msg) {
        // Only what 20102 is handled; messages with any other code are ignored.
        switch (msg.what) {
            // a link mode item was clicked
            case 20102:
                // msg.obj must be a DeviceLinkModeEnum or null; anything else throws
                // ClassCastException.
                DeviceLinkModeEnum linkMode = (DeviceLinkModeEnum) msg.obj;
                if (DeviceLinkModeEnum.BLUETOOTH.equals(linkMode)) {
                    Intent intent = new Intent();
                    intent.setClass(ref, DeviceBluetoothSettingActivity.class);
                    intent.putExtra("device_type_code", ref.deviceType.getCode());
                    intent.putExtra("device_link_mode_code", linkMode.getCode());
                    // The result comes back to the activity under request code 40001, with the
                    // device type and link mode codes as extras.
                    ref.startActivityForResult(intent, 40001);
                } else { // audio
                    // Any value other than BLUETOOTH, including a null obj, takes this audio path.
                    DeviceModel deviceModel = new DeviceModel();
                    deviceModel.setDeviceType(ref.deviceType);
                    deviceModel.setLinkMode(DeviceLinkModeEnum.AUDIO);
                    DeviceManager.getInstance().setDeviceModel(deviceModel);
                    ref.approveDeviceInfo(DeviceLinkModeEnum.AUDIO, false);
                }
                break;
        }
    }
}

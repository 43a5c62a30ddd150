/*
 * Lets the user pick how the card reader connects, audio or Bluetooth, from a two-row list, and
 * closes itself once a SwitchState event reports enabled. onCreate closes the current device, sets
 * the device type, shows the merchant's device number and builds the list. Item clicks reach
 * LinkModeHandler through the adapter, and the handler reads deviceType from this activity.
 */
package com.zaltedex.mpos.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.adapter.DeviceSettingAdapter;
import com.zaltedex.mpos.sdk.adapter.model.DeviceLinkModeListItem;
import com.zaltedex.mpos.sdk.adapter.model.ItemLoadState;
import com.zaltedex.mpos.sdk.state.SwitchState;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;
import com.zaltedex.mpos.sdk.utils.ToastUtil;

import java.util.ArrayList;

public class DeviceLinkModeSelectActivity extends BaseMPosActivity {

    private ListView linkModeListView;

    private DeviceSettingAdapter linkModeAdapter;
    /**
     * Handed to the adapter so that a clicked row posts a message back here; the handler keeps
     * this activity as its ref.
     */
    private Handler                  handler    = new LinkModeHandler(this);
    /**
     * Package-private because LinkModeHandler reads it to tag the chosen device model and the
     * Bluetooth intent.
     */
    DeviceTypeEnum deviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        setContentView(R.layout.sdk_act_device_link_mode_select);
        closeDevice();
        deviceType = DeviceTypeEnum.V;
        if (DeviceTypeEnum.UNKNOWN.equals(deviceType)) {
            ToastUtil.showToast(this, "未知设备类型", Toast.LENGTH_SHORT);
            finish();
        } else {
            // Must run before setupLinkModeList, because it assigns linkModeListView, which
            // setupLinkModeList sets the adapter on; in the other order setAdapter would hit a
            // null view.
            onDeviceDetectFailed();
            setupLinkModeList();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * A SwitchState with enabled true ends this screen, and false is ignored.
     */
    public void onEvent(SwitchState event) {
        if (event.enabled) {
            finish();
        }
    }

    private void onDeviceDetectFailed() {
        linkModeListView = (ListView) findViewById(R.id.lvDevice);
        ((TextView) findViewById(R.id.sdk_tv_device_number))
                .setText("设备编号 : " + merchantInfo.deviceId);
    }

    private void setupLinkModeList() {
        ArrayList<ItemLoadState> items = new ArrayList<>();
        // Row order follows insertion, so audio is the first row and Bluetooth the second.
        items.add(new DeviceLinkModeListItem(DeviceLinkModeSelectActivity.this, DeviceLinkModeEnum.AUDIO));
        items.add(new DeviceLinkModeListItem(DeviceLinkModeSelectActivity.this, DeviceLinkModeEnum.BLUETOOTH));

        linkModeAdapter = new DeviceSettingAdapter(this, handler);
        linkModeAdapter.setItems(items);
        linkModeListView.setAdapter(linkModeAdapter);
    }

}

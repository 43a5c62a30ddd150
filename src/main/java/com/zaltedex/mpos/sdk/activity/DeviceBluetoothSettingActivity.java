/*
 * Lists paired Bluetooth readers and adds readers found by discovery, then records the tapped one
 * as the current DeviceModel and asks for a Bluetooth link. Paired and discovered devices share
 * the devices list that the adapter shows, and a ContextHandler carries the tap back to bind.
 * Discovery runs from onCreate until a device is chosen or the screen is destroyed.
 */
package com.zaltedex.mpos.sdk.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.adapter.BluetoothDeviceAdapter;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.handler.ContextHandler;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.state.SwitchState;

import java.util.ArrayList;
import java.util.List;

/**
 * 选蓝牙刷卡器：列出已配对的设备，并搜索附近的设备(找到一个加一行)；点选后设为当前设备并连接，
 * 连接成功(SwitchState)即关闭。
 */
public class DeviceBluetoothSettingActivity extends BaseMPosActivity {
    private DeviceTypeEnum deviceType;
    /**
     * Backs the list view; contains relies on BluetoothDevice equality, which compares addresses,
     * so a paired device found again by discovery is not listed twice.
     */
    private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    private BluetoothDeviceAdapter adapter;
    private BluetoothAdapter bluetooth;

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each ACTION_FOUND broadcast carries one device in EXTRA_DEVICE; only new devices are
            // appended before the list is redrawn.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && !devices.contains(device)) {
                devices.add(device);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        setContentView(R.layout.sdk_act_device_bluetooth_setting);
        // Without a device_type_code extra the type falls back to DeviceTypeEnum.V.
        deviceType = DeviceTypeEnum.find(getIntent().getIntExtra("device_type_code", DeviceTypeEnum.V.getCode()));
        // getDefaultAdapter returns null on hardware without Bluetooth; the list then starts empty
        // and no discovery is started.
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth != null && bluetooth.getBondedDevices() != null) {
            devices.addAll(bluetooth.getBondedDevices());
        }
        adapter = new BluetoothDeviceAdapter(this, devices,
                new ContextHandler<DeviceBluetoothSettingActivity>(this) {
                    @Override
                    protected void handleMessage(DeviceBluetoothSettingActivity activity, Message msg) {
                        // The adapter's message must carry the chosen BluetoothDevice in obj; the
                        // cast fails for anything else.
                        activity.bind((BluetoothDevice) msg.obj);
                    }
                });
        ((ListView) findViewById(R.id.lvBth)).setAdapter(adapter);
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        if (bluetooth != null) {
            bluetooth.startDiscovery();
        }
    }

    final void bind(BluetoothDevice device) {
        if (bluetooth != null) {
            // Discovery is stopped first because an ongoing scan slows down connecting to a
            // device.
            bluetooth.cancelDiscovery();
        }
        DeviceModel model = new DeviceModel();
        model.setDeviceType(deviceType);
        model.setLinkMode(DeviceLinkModeEnum.BLUETOOTH);
        model.setDeviceMAC(device.getAddress());
        model.setDeviceName(device.getName());
        DeviceManager.getInstance().setDeviceModel(model);
        approveDeviceInfo(DeviceLinkModeEnum.BLUETOOTH, true);
    }

    /**
     * Only an enabled event closes the screen; a disabled one leaves it open so another device can
     * be picked.
     */
    public void onEvent(SwitchState event) {
        if (event.enabled) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver was registered in onCreate, so it is removed here along with any scan still
        // running.
        unregisterReceiver(foundReceiver);
        if (bluetooth != null) {
            bluetooth.cancelDiscovery();
        }
        unregisterEventBus();
        super.onDestroy();
    }
}

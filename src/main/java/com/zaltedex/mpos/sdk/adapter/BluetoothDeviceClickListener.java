/*
 * Sends the device bound to one row to the adapter's Handler when that row is clicked, as a fresh
 * Message with the device in obj and what left at zero.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.bluetooth.BluetoothDevice;
import android.os.Message;
import android.view.View;

class BluetoothDeviceClickListener implements View.OnClickListener {
    final BluetoothDeviceAdapter adapter;

    public BluetoothDeviceClickListener(BluetoothDeviceAdapter adapter, BluetoothDevice device) {
        this.adapter = adapter;
        this.device = device;
    }

    private BluetoothDevice device;
    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.obj = device;
        adapter.handler.sendMessage(msg);
    }
}

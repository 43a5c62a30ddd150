/*
 * Caches a Bluetooth row's name and address text views between rebinds.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.widget.TextView;

class BluetoothDeviceViewHolder {
    TextView nameView;
    TextView macView;
}

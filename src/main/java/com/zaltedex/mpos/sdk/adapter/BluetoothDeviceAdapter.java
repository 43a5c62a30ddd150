/*
 * Shows Bluetooth devices by name and address, one inflated row per device, with its two text
 * views cached in a BluetoothDeviceViewHolder kept in the row's tag. Clicking a row posts that
 * device to the Handler given at construction, through a BluetoothDeviceClickListener.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;

import java.util.List;

/**
 * Adapter for Bluetooth devices
 */
public class BluetoothDeviceAdapter extends BaseAdapter {
    private Context context = null;
    private List<BluetoothDevice> devices;
    /**
     * Package-private so BluetoothDeviceClickListener can post to it.
     */
    Handler handler;
    public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> devices, Handler handler){
        this.context = context;
        this.devices = devices;
        this.handler = handler;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final BluetoothDevice device = devices.get(i);
        View vi = view;
        BluetoothDeviceViewHolder holder;
        if (view == null) {
            holder = new BluetoothDeviceViewHolder();
            vi = LayoutInflater.from(context).inflate(R.layout.sdk_item_bluetooth, null);
            holder.nameView = (TextView) vi.findViewById(R.id.txtName);
            holder.macView = (TextView) vi.findViewById(R.id.txtMac);
            vi.setTag(holder);
        } else {
            holder = (BluetoothDeviceViewHolder) vi.getTag();
        }
        holder.nameView.setText(device.getName());
        holder.macView.setText(device.getAddress());
        // A new listener on every bind, so a recycled row reports the device it now shows rather
        // than the one it held before.
        vi.setOnClickListener(new BluetoothDeviceClickListener(this,device));
        return vi;
    }

    @Override
    public int getCount() {
        if (devices != null) {
            return devices.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (devices != null) {
            return devices.get(position);
        }
        // With no list this returns the position itself, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

        // A null observer is ignored rather than passed on to the base class.
        if (null != observer) {
            super.unregisterDataSetObserver(observer);
        }
    }

}

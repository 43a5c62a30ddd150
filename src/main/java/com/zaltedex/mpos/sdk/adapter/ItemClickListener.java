/*
 * Posts a message with what 20101 and the clicked item's data as obj to the adapter's Handler when
 * a device-type row is clicked.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.view.View;

import com.zaltedex.mpos.sdk.adapter.model.BaseListItem;

class ItemClickListener implements View.OnClickListener {
    final DeviceSettingAdapter adapter;
    final BaseListItem item;

    ItemClickListener(DeviceSettingAdapter adapter, BaseListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // device type selected
        adapter.handler.obtainMessage(
                20101, item.data)
                .sendToTarget();
    }
}

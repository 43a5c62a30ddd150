/*
 * On a long press of a device-type row, posts what 201011 with the item's data to the adapter's
 * Handler.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.view.View;

import com.zaltedex.mpos.sdk.adapter.model.BaseListItem;

class ItemLongClickListener implements View.OnLongClickListener {
    final DeviceSettingAdapter adapter;
    final BaseListItem item;

    ItemLongClickListener(DeviceSettingAdapter adapter, BaseListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        // device type long-pressed
        adapter.handler.obtainMessage(
                201011, item.data)
                .sendToTarget();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}

/*
 * Posts what 20102 with the item's data to the adapter's Handler when a link-mode row is clicked.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.view.View;

import com.zaltedex.mpos.sdk.adapter.model.BaseListItem;

class LinkModeClickListener implements View.OnClickListener {
    final DeviceSettingAdapter adapter;
    final BaseListItem item;

    LinkModeClickListener(DeviceSettingAdapter adapter, BaseListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // link mode selected
        adapter.handler.obtainMessage(20102,
                item.data).sendToTarget();
    }
}

/*
 * Caches a setting row's title text view and arrow image between rebinds, plus the adapter that
 * created it.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for device setting items
 */

class SettingViewHolder {
    TextView titleView;
    ImageView arrowView;

    final DeviceSettingAdapter adapter;

    SettingViewHolder(DeviceSettingAdapter adapter) {
        this.adapter = adapter;
    }
}

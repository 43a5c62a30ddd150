/*
 * Holds the text view and check icon of one selectable string row.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 可选项
 */
final class SelectableItemViewHolder {
	TextView textView;
	ImageView checkIcon;
}

/*
 * Holds the single text view of a StringListAdapter row.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.widget.TextView;

/**
 * 
 * StringArray 列表控件(TextView)。
 */
final class StringViewHolder {
  TextView textView;
}

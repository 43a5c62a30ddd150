/*
 * Source of the strings a wheel shows: the item at an index, the item count, and the longest label
 * length in characters.
 */
package com.lanlarel.android.claim.common.calendar;

public interface WheelAdapter {

    String getItem(int _index);

    int getItemCount();

    int getMaxLength();

}

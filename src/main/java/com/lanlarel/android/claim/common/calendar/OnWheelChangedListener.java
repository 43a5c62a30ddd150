/*
 * Receives a WheelView and its new value when the wheel changes.
 */
package com.lanlarel.android.claim.common.calendar;

public interface OnWheelChangedListener {

    void onChanged(WheelView _wheel, int _value);

}

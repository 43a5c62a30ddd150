/*
 * Callback that receives the DayView clicked by touch release or by the center or Enter key.
 */
package com.lanlarel.android.claim.common.calendar;

public interface DayClickListener {

    public void onDayClick(DayView _view);

}

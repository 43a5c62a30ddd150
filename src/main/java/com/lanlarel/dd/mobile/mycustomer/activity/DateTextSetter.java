package com.lanlarel.dd.mobile.mycustomer.activity;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

final class DateTextSetter implements CalendarSelectListener {
    final CustomerAddActivity activity;
    private final TextView textView;

    DateTextSetter(CustomerAddActivity customeraddactivity, TextView textview) {
        activity = customeraddactivity;
        textView = textview;
    }

    /**
     * An empty date (清空) empties the field. Parts after the third are dropped, so "yyyy-MM-dd" is
     * shown unchanged.
     */
    @Override
    public final void onDateChosen(String s) {
        if (s.equals("")) {
            textView.setText("");
        } else {
            String as[] = s.split("-");
            textView.setText((new StringBuilder(String.valueOf(as[0]))).append("-").append(as[1]).append("-").append(as[2]).toString());
        }
    }
}

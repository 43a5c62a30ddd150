/*
 * Caches the views of one remind_item_sevendays row. They are looked up once when the row is
 * inflated, so RemindSevenDaysAdapter can refill a reused row without searching the view tree
 * again.
 */
package com.lanlarel.dd.mobile.remind.adapter;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

final class SevenDaysItemHolder {
	TextView custNameView;
    TextView riskNameView;
    TextView policyNoView;
    TextView endDateView;
    TextView handleStatusView;
    TextView winBackView;
    TableRow winBackRow;
	/**
	 * The view must come from remind_item_sevendays; otherwise the lookups return null.
	 */
	public SevenDaysItemHolder(View v) {
		custNameView = (TextView)v.findViewById(R.id.td_custName);
        riskNameView = (TextView)v.findViewById(R.id.td_risk_name);
        policyNoView = (TextView)v.findViewById(R.id.td_policyNo);
        endDateView = (TextView)v.findViewById(R.id.td_respEndDate);
        handleStatusView = (TextView)v.findViewById(R.id.td_handleStatus);
        winBackRow = (TableRow)v.findViewById(R.id.tr_win_back);
        winBackView = (TextView)v.findViewById(R.id.td_winback);
	
	}

}

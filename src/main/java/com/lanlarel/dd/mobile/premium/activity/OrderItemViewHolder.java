/*
 * Holds the six child views of one order list row. They are looked up by id once from the row
 * view, so the name, number, status, date, amount and settled icon can be filled without repeating
 * findViewById.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderItemViewHolder
{
	final PrecisionCalIndexActivity activity;
	TextView nameView;
	ImageView iconView;
	TextView premiumView;
	TextView dateView;
	TextView statusView;
	TextView numberView;

	public OrderItemViewHolder( PrecisionCalIndexActivity precisioncalindexactivity, View view )
	{
		this.activity = precisioncalindexactivity;
		nameView = (TextView) view.findViewById(R.id.order_name);
		numberView = (TextView) view.findViewById(R.id.order_number);
		statusView = (TextView) view.findViewById(R.id.policy_status);
		dateView = (TextView) view.findViewById(R.id.valid_date);
		premiumView = (TextView) view.findViewById(R.id.order_amount);
		iconView = (ImageView) view.findViewById(R.id.order_settled_icon);
	}
}

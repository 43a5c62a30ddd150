/*
 * Holds the child views of one item_mypolicy_kind row, looked up once by id in the constructor, so
 * PolicyKindAdapter.getView can rebind recycled rows; the adapter separately uses kindNameView's
 * own tag to cache a badge.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

final class PolicyKindHolder {

	final PolicyKindAdapter adapter;
	TextView kindNameView;
	TextView premiumView;
	TextView amountView;
	TextView benchmarkPremiumView;
	TextView sumDiscountView;

	LinearLayout containerView;

	/**
	 * Casts assume the view types the layout declares at these ids.
	 */
	PolicyKindHolder(final PolicyKindAdapter adapter, final View convertView) {
		this.adapter = adapter;
		this.kindNameView = (TextView) convertView.findViewById(R.id.kindName);
		this.premiumView = (TextView) convertView.findViewById(R.id.premium);
		this.amountView = (TextView) convertView.findViewById(R.id.amount);
		this.benchmarkPremiumView = (TextView) convertView
				.findViewById(R.id.benchmarkPremium);
		this.sumDiscountView = (TextView) convertView
				.findViewById(R.id.sumDiscount);

		this.containerView = (LinearLayout) convertView
				.findViewById(R.id.kind_container);

	}

}

/*
 * Marker object placed in displayItems so that ClauseAdapter renders a section title instead of a
 * clause row.
 */
package com.lanlarel.dd.mobile.premium.activity;

/**
 * 用于在条款列表中表示标题
 * 
 */
public final class SpecialClauseHeader {
	public String content;

	public SpecialClauseHeader(PrecisionCal_Special q) {
		super();
		special = q;
	}

	final PrecisionCal_Special special;
}

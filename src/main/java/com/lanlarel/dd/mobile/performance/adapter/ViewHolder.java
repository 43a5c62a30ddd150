/*
 * Caches the five text views of one performance row, so getView looks them up only when a row is
 * first inflated, not on every rebind.
 */
package com.lanlarel.dd.mobile.performance.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

/**
 * 业绩列表Item控件持有类
 * 
 */
final class ViewHolder {
	/**
	 * The adapter that created this holder.
	 */
	final PerformanceAdapter adapter; 
	TextView dateText; 
	TextView evaluationText; 
	TextView premiumRateText; 
	TextView resultText; 
	TextView scoreText;

	public ViewHolder(PerformanceAdapter adapter, View convertView) {
		this.adapter = adapter;
		dateText = (TextView) convertView.findViewById(R.id.sp_date_text);
		scoreText = (TextView) convertView.findViewById(R.id.sp_score_text);
		premiumRateText = (TextView) convertView.findViewById(R.id.sp_premium_rate_text);
		evaluationText = (TextView) convertView.findViewById(R.id.sp_evaluation_text);
		resultText = (TextView) convertView.findViewById(R.id.sp_result_text);
	}
}

/*
 * Caches a row's title TextView, found once when the row is inflated, so getView can refill
 * recycled rows without a fresh lookup.
 */
package com.lanlarel.dd.mobile.knowledgebase.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

final class ViewHolder {
	TextView title =null;
	final RiskClauseAdapter adapter;

	public ViewHolder(RiskClauseAdapter adapter,View view) {
		super();
		this.adapter = adapter;
		
		title =(TextView)view.findViewById(R.id.title);
	}
}

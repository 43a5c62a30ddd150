/*
 * Holds the date, content and address views of one visit row, found once when the row is inflated,
 * so CustomerVisitAdapter can rebind a reused row without new lookups.
 */
package com.lanlarel.dd.mobile.mycustomer.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

/**
 * 拜访记录界面模型
 * 
 * @类名 : CustomerVisitHolder
 */
final class CustomerVisitHolder {

	/**
	 * The view must come from listview_customer_visit; with another layout the lookups return
	 * null.
	 */
	public CustomerVisitHolder(CustomerVisitAdapter adapter, View view) {
		this.adapter = adapter;
		this.dateView = (TextView) view.findViewById(R.id.customer_visit_item_date);
		this.contentView = (TextView) view.findViewById(R.id.customer_visit_item_content);
		this.addressView = (TextView) view.findViewById(R.id.customer_visit_item_address);
	}

	// 适配器
	final CustomerVisitAdapter adapter;

	/** 拜访日期 */
	TextView dateView;

	/** 拜访内容 */
	TextView contentView;

	/** 拜访地点 */
	TextView addressView;

}

/*
 * Holds the gender icon, name and mobile views of one customer row, found once when the row is
 * inflated, so CustomerAdapter can rebind a reused row without new lookups.
 */
package com.lanlarel.dd.mobile.mycustomer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

/**
 * 客户界面模型
 * 
 * @类名 : CustomerHolder
 */
final class CustomerHolder {

	/**
	 * The view must come from listview_customer; with another layout the lookups return null and
	 * binding fails.
	 */
	public CustomerHolder(CustomerAdapter adapter, View view) {
		this.adapter = adapter;
		this.genderIcon = (ImageView) view.findViewById(R.id.customer_item_gender);
		this.nameView = (TextView) view.findViewById(R.id.customer_item_name);
		this.mobileView = (TextView) view.findViewById(R.id.customer_item_mobile);
	}

	// 适配器
	final CustomerAdapter adapter;

	/** 性别图标 */
	ImageView genderIcon;

	/** 客户名称 */
	TextView nameView;

	/** 移动电话 */
	TextView mobileView;

}

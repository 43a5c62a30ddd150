/*
 * Holds the name, phone and contact views of one enterprise row, found once when the row is
 * inflated, so EntCustomerAdapter can rebind a reused row without new lookups.
 */
package com.lanlarel.dd.mobile.mycustomer.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

/**
 * 企业客户界面模型
 * 
 * @类名 : EntCustomerHolder
 */
final class EntCustomerHolder {

	/**
	 * The view must come from listview_ent_customer; with another layout the lookups return null.
	 */
	public EntCustomerHolder(EntCustomerAdapter adapter, View view) {
		this.adapter = adapter;
		this.contactorView = (TextView) view.findViewById(R.id.ent_customer_item_contactor_name);
		this.nameView = (TextView) view.findViewById(R.id.ent_customer_item_name);
		this.phoneView = (TextView) view.findViewById(R.id.ent_customer_item_phone);
	}

	// 适配器
	final EntCustomerAdapter adapter;

	/** 客户名称 */
	TextView nameView;

	/** 联系电话 */
	TextView phoneView;

	/** 联系人 */
	TextView contactorView;

}

/*
 * Binds a list of ResultCustomers to listview_customer rows, showing name, mobile number and a
 * gender icon. getView reuses a recycled row that carries a CustomerHolder tag; otherwise it
 * inflates and tags a new row, so child views are looked up once per row. The list is kept by
 * reference, and getCount and getItem read it directly.
 */
package com.lanlarel.dd.mobile.mycustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultCustomers;

import java.util.List;

/**
 * 客户列表适配器
 * 
 * @类名 : CustomerAdapter
 */
public final class CustomerAdapter extends BaseAdapter {

	/** 客户数据 */
	private List<ResultCustomers> customers = null;

	// 视图加载器
	LayoutInflater inflater = null;

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param customers
	 */
	public CustomerAdapter(Context context, List<ResultCustomers> customers) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.customers = customers;
	}

	@Override
	public final int getCount() {
		return customers.size();
	}

	@Override
	public final Object getItem(int position) {
		return customers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CustomerHolder holder = null;

		// A null tag means the recycled view was not made by this adapter, so a new row is
		// inflated instead of casting the tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.listview_customer, null);
			holder = new CustomerHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CustomerHolder) convertView.getTag();
		}

		// 当前项数据
		ResultCustomers customer = (ResultCustomers) getItem(position);
		holder.nameView.setText(customer.getCustName());
		holder.mobileView.setText(customer.getMobileNo());

		// 性别
		String gender = customer.getGender();
		// With no gender, the icon is made visible and its background is cleared, so a reused
		// row does not keep the icon of the customer shown in it before.
		if (gender == null || gender.equals("")) {
			holder.genderIcon.setVisibility(View.VISIBLE);
			holder.genderIcon.setBackgroundResource(0);
		} else {
			// Codes map to icons: "M" to customergender1, "F" to customergender2, and any other
			// non-empty code to customergender3.
			if (gender.equals("M")) {
				holder.genderIcon.setBackgroundResource(R.drawable.customergender1);
			} else if (gender.equals("F")) {
				holder.genderIcon.setBackgroundResource(R.drawable.customergender2);
			} else {
				holder.genderIcon.setBackgroundResource(R.drawable.customergender3);
			}
		}

		return convertView;
	}

}

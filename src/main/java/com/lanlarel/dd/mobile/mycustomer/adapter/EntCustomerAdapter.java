/*
 * Binds enterprise customers to listview_ent_customer rows, showing name, telephone and contact
 * person. A recycled row tagged with an EntCustomerHolder is reused; otherwise a new row is
 * inflated and tagged, so child views are looked up once per row.
 */
package com.lanlarel.dd.mobile.mycustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultEntCustomers;

import java.util.List;

/**
 * 企业客户列表适配器
 * 
 * @类名 : EntCustomerAdapter
 */
public final class EntCustomerAdapter extends BaseAdapter {

	/** 企业客户数据 */
	private List<ResultEntCustomers> customers = null;

	// 视图加载器
	LayoutInflater inflater = null;

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param customers
	 */
	public EntCustomerAdapter(Context context, List<ResultEntCustomers> customers) {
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EntCustomerHolder holder = null;

		// An untagged recycled view is not reused; a new row is inflated for it.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.listview_ent_customer, null);
			holder = new EntCustomerHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (EntCustomerHolder) convertView.getTag();
		}

		// 当前项数据
		ResultEntCustomers ent = (ResultEntCustomers) getItem(position);
		holder.nameView.setText(ent.getCustName());
		holder.phoneView.setText(ent.getTelPhone());

		// 联系人信息
		String contactor = ent.getContactor();
		holder.contactorView.setText(contactor);

		return convertView;
	}

}

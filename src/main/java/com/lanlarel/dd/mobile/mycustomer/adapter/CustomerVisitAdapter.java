/*
 * Binds visit records to listview_customer_visit rows, with the same tag-based row reuse as the
 * customer adapters. Each row shows the visit content after a fixed label, the visit date as
 * stored, and an address produced by SpinnerHelper.translateForward from the visit_addresses id
 * and value arrays and the stored value.
 */
package com.lanlarel.dd.mobile.mycustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.ResultCustomeVisitsVO;

import java.util.List;

/**
 * 拜访记录列表适配器
 * 
 * @类名 : CustomerVisitAdapter
 */
public final class CustomerVisitAdapter extends BaseAdapter {

	/** 拜访记录数据 */
	private List<ResultCustomeVisitsVO> visits = null;

	// 视图加载器
	LayoutInflater inflater = null;

	// SpinnerHelper
	private SpinnerHelper helper = null;

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param visits
	 */
	public CustomerVisitAdapter(Context context, List<ResultCustomeVisitsVO> visits) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.visits = visits;
		// One helper is made per adapter and shared by every getView call.
		this.helper = new SpinnerHelper(context);
	}

	@Override
	public final int getCount() {
		return visits.size();
	}

	@Override
	public final Object getItem(int position) {
		return visits.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CustomerVisitHolder holder = null;

		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.listview_customer_visit, null);
			holder = new CustomerVisitHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CustomerVisitHolder) convertView.getTag();
		}

		// 当前项数据
		ResultCustomeVisitsVO visit = (ResultCustomeVisitsVO) getItem(position);
		// String concatenation turns a null content into the text "拜访内容:null".
		holder.contentView.setText("拜访内容:" + visit.getVisitContent());
		holder.addressView.setText(helper.translateForward(R.array.visit_addresses_id,
				R.array.visit_addresses_value, visit.getVisitAddress()));
		holder.dateView.setText(visit.getVisitDate());

		return convertView;
	}

}

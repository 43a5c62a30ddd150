/*
 * Adapter that shows a list of salary records in the salary list. Each row is inflated from
 * item_salary_list, and a SalaryViewHolder stored in the row's tag caches its text views. getView
 * fills those views from the record at the given position.
 */
package com.lanlarel.dd.mobile.salary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultSalaryVO;

import java.util.List;

public final class SalaryListAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, so the item count follows any changes the caller makes to it.
	 */
	private List<ResultSalaryVO> items = null;
	LayoutInflater inflater = null;

	public SalaryListAdapter(final Context context, final List<ResultSalaryVO> items) {
		this.inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Every row reports id 0. The record id is read from the list itself when a row is tapped.
		return 0;
	}

	@Override
	public final View getView(final int position, View view, final ViewGroup viewGroup) {
		SalaryViewHolder holder = null;
		// A recycled view is reused only when it carries a holder in its tag. Otherwise a new row
		// is inflated and tagged.
		if (view == null || view.getTag() == null) {
			// Inflated with no parent, so the row is not attached here and the list adds it.
			view = this.inflater.inflate(R.layout.item_salary_list, null);
			holder = new SalaryViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (SalaryViewHolder) view.getTag();
		}
		// 绑定数据
		final ResultSalaryVO contact = (ResultSalaryVO) getItem(position);
		// Salary is prefixed with the yuan sign, and the team and organisation names get their
		// Chinese labels.
		holder.salaryView.setText("￥"+contact.getSalary());
		holder.calMonthView.setText(contact.getCalMonth());
		holder.teamNameView.setText("团队名称:"+contact.getTeamName());
		holder.comNameView.setText("机构名称:"+contact.getComName());
		return view;
	}
}

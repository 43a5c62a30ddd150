/*
 * Binds the accumulated performance records to list rows. Each row shows the record's assessment
 * period, score and premium rate, plus the display labels of its evaluation and result codes. Rows
 * are recycled through a ViewHolder stored in each view's tag.
 */
package com.lanlarel.dd.mobile.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.ResultPerformanceVO;

import java.util.List;

/**
 * 业绩列表adapter
 * 
 */
public final class PerformanceAdapter extends BaseAdapter {
	private SpinnerHelper helper = null;
	LayoutInflater inflater = null;
	private List<ResultPerformanceVO> items = null;

	public PerformanceAdapter(Context context, List<ResultPerformanceVO> performances) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is kept by reference, so records appended to it later appear once the
		// list redraws.
		items = performances;
		helper = new SpinnerHelper(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0; clicks are resolved by position instead.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a ViewHolder tag is treated as absent, and a new row is
		// inflated.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.salary_performance_item, null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		final ResultPerformanceVO performance = (ResultPerformanceVO) getItem(position);
		holder.dateText.setText("考核日期: " + performance.getStartDate() + " 至 "
				+ performance.getEndDate());
		holder.scoreText.setText(performance.getScore());
		holder.premiumRateText.setText(performance.getPremiumRate());
		// Evaluation and result codes are mapped to labels through translateForward with a label
		// array and its value array.
		holder.evaluationText.setText(helper.translateForward(R.array.assess_evaluate,
				R.array.assess_evaluate_value, performance.getEvaluation()));
		holder.resultText.setText(helper.translateForward(R.array.assess_result,
				R.array.assess_result_value, performance.getResult()));
		return convertView;
	}
}

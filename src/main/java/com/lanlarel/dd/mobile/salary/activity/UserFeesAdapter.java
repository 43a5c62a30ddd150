/*
 * Adapts fee rows for CompanyCenterListActivity into camp_item_cn views with a 1-based sequence
 * number, the user name and two amounts formatted by CompanyCenterListActivity.formatAmount. The
 * row count comes from items, which UserFeesLoadTask sets to currentFees, while each row's data is
 * read from activity.userFees at the same position. Since currentFees is filled page by page from
 * the start of userFees, position i names the same entry in both lists.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.UserFeesVO;

import java.util.List;

final class UserFeesAdapter extends BaseAdapter {
	final CompanyCenterListActivity activity;
	List items;
	LayoutInflater inflater;
	private Context context;
	private int layoutId;

	public UserFeesAdapter(
			CompanyCenterListActivity companycenterlistActivity,
			Context context1, List list) {
		inflater = null;
		activity = companycenterlistActivity;
		context = context1;
		items = list;
		layoutId = R.layout.camp_item_cn;
		inflater = (LayoutInflater) context1
				.getSystemService("layout_inflater");
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		// A recycled row is reused and all four text views are overwritten.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
		}
		TextView seqView = (TextView) view.findViewById(R.id.textView1_111);
		TextView nameView = (TextView) view.findViewById(R.id.textView1_112);
		TextView realFeeView = (TextView) view.findViewById(R.id.textView1_113);
		TextView allRealFeeView = (TextView) view.findViewById(R.id.textView1_114);
		// The sequence is the position plus one, so row 0 shows "1" and row 99 shows "100".
		String seq = String.valueOf(i + 1);
		// With an empty userFees, a reused row keeps its old text.
		if (activity.userFees.size() != 0) {
			seqView.setText(seq);
			nameView.setText(((UserFeesVO) activity.userFees.get(i))
					.getUserName());
			realFeeView.setText(CompanyCenterListActivity
					.formatAmount(((UserFeesVO) activity.userFees.get(i))
							.getRealFee()));
			allRealFeeView.setText(CompanyCenterListActivity
					.formatAmount(((UserFeesVO) activity.userFees.get(i))
							.getAllRealFee()));
		}
		return view;
	}
}

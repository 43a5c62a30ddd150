/*
 * Adapts the thirdOrgs list of CompanyItemviewActivity to camp_item rows that show each
 * organisation's name and its realFee text as received, in reverse list order.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ThirdOrgsVO;

import java.util.List;

final class ItemviewAdapter extends BaseAdapter {
	List items;
	LayoutInflater inflater;
	private Context context;
	private int layoutId;
	final CompanyItemviewActivity activity;

	public ItemviewAdapter(CompanyItemviewActivity companyitemviewActivity,
			Context context1, List list) {
		inflater = null;
		activity = companyitemviewActivity;
		context = context1;
		items = list;
		layoutId = R.layout.camp_item;
		inflater = (LayoutInflater) context1
				.getSystemService("layout_inflater");
	}

	/**
	 * The count comes from items, while getView reads activity.thirdOrgs, so rows and data line up
	 * only when both refer to the same list.
	 */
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
		// A recycled row is reused and only its text is overwritten.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
		}
		TextView orgNameView = (TextView) view.findViewById(R.id.textView1_11);
		TextView costView = (TextView) view.findViewById(R.id.textView1_11_sa);
		// With an empty thirdOrgs, a reused row keeps whatever text it had.
		if (activity.thirdOrgs.size() != 0) {
			// Row i reads index size-1-i; with 3 orgs, row 0 shows index 2.
			orgNameView.setText(((ThirdOrgsVO) activity.thirdOrgs
					.get((-1 + activity.thirdOrgs.size()) - i)).getThirdOrgName());
			costView.setText(((ThirdOrgsVO) activity.thirdOrgs
					.get((-1 + activity.thirdOrgs.size()) - i)).getRealFee());
		}
		return view;
	}
}

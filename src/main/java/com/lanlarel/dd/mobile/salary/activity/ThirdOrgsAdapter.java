/*
 * Adapts CompanyCenterActivity's thirdOrgs to cc_list_item rows with the organisation name and a
 * fee formatted by CompanyCenterActivity.formatAmount, reading the list in reverse. Because
 * ThirdOrgsLoadTask stores the server list reversed, this second reversal shows the rows in server
 * order.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ThirdOrgsVO;

import java.util.List;

final class ThirdOrgsAdapter extends BaseAdapter {
	final CompanyCenterActivity activity;
	List items;
	LayoutInflater inflater;
	private Context context;
	private int layoutId;

	public ThirdOrgsAdapter(CompanyCenterActivity companycenterActivity,
			Context context1, List list) {
		inflater = null;
		activity = companycenterActivity;
		context = context1;
		items = list;
		layoutId = R.layout.cc_list_item;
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

		if (view == null)
			view = LayoutInflater.from(context).inflate(layoutId, null);
		
		TextView orgNameView = (TextView) view.findViewById(R.id.cc_org_name);
		((LinearLayout) view.findViewById(R.id.cc_sub)).setVisibility(View.VISIBLE);
		TextView costView = (TextView) view
				.findViewById(R.id.cc_current_year_cost);
		
		// With an empty thirdOrgs, a reused row keeps its old text.
		if (activity.thirdOrgs.size() != 0) {
			orgNameView.setText(((ThirdOrgsVO) activity.thirdOrgs
					.get(-1 + activity.thirdOrgs.size() - i)).getThirdOrgName());
			
			// An empty realFee shows as the formatted value of "0"; optString in ThirdOrgsLoadTask
			// gives an empty string for a missing key, so this covers fees the server left out.
			if (((ThirdOrgsVO) activity.thirdOrgs.get((-1 + activity.thirdOrgs
					.size()) - i)).getRealFee().equals("")
					|| ((ThirdOrgsVO) activity.thirdOrgs.get((-1 + activity.thirdOrgs
							.size()) - i)).getRealFee() == null) {
				costView.setText(CompanyCenterActivity.formatAmount("0"));
			} else {
				costView.setText(CompanyCenterActivity.formatAmount(((ThirdOrgsVO) activity.thirdOrgs
						.get((-1 + activity.thirdOrgs.size()) - i)).getRealFee()));
			}
		}
		
		// The tag holds the name view; nothing in these classes reads it.
		view.setTag(orgNameView);
		
		return view;
	}
}

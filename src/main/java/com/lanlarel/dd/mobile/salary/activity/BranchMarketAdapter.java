/*
 * List adapter that draws one row of market figures per branch for the company branch list screen.
 * The row count comes from the list given to the constructor, but each row's text is read from the
 * activity's marketData at the same position, so the two lists must match in length and order.
 * Each row's organisation name is underlined and clickable, opening that branch's sub-list through
 * BranchClickListener. Each row's horizontal scroller is moved to the list's shared scroll offset.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.MarketDataVO;

import java.util.List;

final class BranchMarketAdapter extends BaseAdapter {

	final CompanyBranchListActivity activity;

	private Context context;

	private int layoutId;

	LayoutInflater inflater = null;

	List<MarketDataVO> branches;

	public BranchMarketAdapter(CompanyBranchListActivity companyBranchListActivity,
			Context context, List data) {
		this.activity = companyBranchListActivity;
		this.context = context;
		this.branches = data;

		layoutId = R.layout.bmi_list_view ;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.branches.size();
	}

	@Override
	public Object getItem(int position) {
		return this.branches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one; otherwise inflates a fresh row without a
		// parent.
		View bmiView = convertView;
		if (bmiView == null)
			bmiView = LayoutInflater.from(context).inflate(layoutId, null);
		bmiView.findViewById(R.id.bmi_mainLayout) ;
		TextView orgName = (TextView) bmiView.findViewById(R.id.bmi_orgNameText);
		TextView totalPTFYCGF = (TextView) bmiView.findViewById(R.id.bmi_padding_marketPTFYCGFText);
		TextView totalPTFGD = (TextView) bmiView.findViewById(R.id.bmi_padding_marketPTFGDText);
		TextView totalPTF = (TextView) bmiView.findViewById(R.id.bmi_padding_marketPTFText);
		TextView totalDaoGXFYCGF = (TextView) bmiView.findViewById(R.id.bmi_padding_marketDaoGXFYCGFText);
		TextView totalDaoGXF = (TextView) bmiView.findViewById(R.id.bmi_padding_marketDaoGXFText);
		TextView totalDaoGF = (TextView) bmiView.findViewById(R.id.bmi_padding_marketDaoGFText);
		TextView marketPremiumText = (TextView) bmiView.findViewById(R.id.itema10);
		
		orgName.setOnClickListener(new BranchClickListener(this, position));
		
		// With no market data loaded, the views keep whatever text the recycled row or the layout
		// already had.
		if(this.activity.marketData.size()!=0){
			orgName.setText(Html.fromHtml("<u>" + this.activity.marketData.get(position).getOrg_name()+"</u>"));
			// Each figure shows a dash placeholder when its value is empty. The later fields are
			// trimmed first, so whitespace-only values also count as empty there, while these
			// first two are compared untrimmed.
			if (this.activity.marketData.get(position).getPremium().equals("")) {
				totalPTFYCGF.setText("——");
			} else {
				totalPTFYCGF.setText(this.activity.marketData
						.get(position).getPremium());
			}
			if (this.activity.marketData.get(position).getQuotient().equals("")) {
				totalPTFGD.setText("——");
			} else {
				totalPTFGD.setText(this.activity.marketData.get(position)
						.getQuotient());
			}
			if (this.activity.marketData.get(position).getSpeed().toString().trim().equals("")) {
				totalPTF.setText("——");
			} else {
				totalPTF.setText(this.activity.marketData.get(position)
						.getSpeed());
			}
			if (this.activity.marketData.get(position).getMarket_speed().toString().trim().equals("")) {
				totalDaoGXFYCGF.setText("——");
			} else {
				totalDaoGXFYCGF.setText(this.activity.marketData.get(position)
						.getMarket_speed());
			}
			if (this.activity.marketData.get(position).getCor().toString().trim().equals("")) {
				totalDaoGXF.setText("——");
			} else {
				totalDaoGXF.setText(this.activity.marketData.get(position)
						.getCor());
			}
			if (this.activity.marketData.get(position).getMarket_cor().toString().trim().equals("")) {
				totalDaoGF.setText("——");
			} else {
				totalDaoGF.setText(this.activity.marketData.get(position)
						.getMarket_cor());
			}
			if (this.activity.marketData.get(position).getMarket_premium().toString().trim().equals("")) {
				marketPremiumText.setText("——");
			} else {
				marketPremiumText.setText(this.activity.marketData.get(position)
						.getMarket_premium());
			}
		}		

		// Scroll to previous position
		ViewGroup vg = (ViewGroup) bmiView;
		// The row's second child is its horizontally scrolling part. It is moved to the list's
		// content scroll X so that new or recycled rows line up with rows the user has already
		// scrolled. The call is skipped when the offset already matches.
		View scrollChild = vg.getChildAt(1);
		int val = activity.listView.getContentScrollX();
		if (scrollChild.getScrollX() != val) {
			scrollChild.scrollTo(activity.listView.getContentScrollX(), 0);
		}
		return bmiView;
	}

}

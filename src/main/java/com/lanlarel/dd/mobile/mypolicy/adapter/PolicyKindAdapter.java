/*
 * Binds IPolicyKindVO records to item_mypolicy_kind rows, each carrying a PolicyKindHolder on its
 * view tag. getView writes the kind name, premium, amount, benchmark premium and discount
 * percentage. It picks a row background from the row's place in the list, and shows a BadgeView on
 * the name for kinds whose flag is "1".
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.adapter.BadgeView;
import com.lanlarel.dd.mobile.mypolicy.domain.IPolicyKindVO;

import java.util.List;

public final class PolicyKindAdapter extends BaseAdapter {

	List<IPolicyKindVO> kinds = null;
	LayoutInflater inflater = null;
	Context context = null;

	public PolicyKindAdapter(Context context, List<IPolicyKindVO> kinds) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.kinds = kinds;
		this.context = context;
	}

	@Override
	public int getCount() {

		return this.kinds.size();
	}

	@Override
	public Object getItem(int position) {
		return this.kinds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PolicyKindHolder holder = null;

		// Unlike MyPolicyAdapter, only a null convertView is inflated; any recycled view is
		// assumed to carry a PolicyKindHolder tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mypolicy_kind, null);
			holder = new PolicyKindHolder(this, convertView);
			convertView.setTag(holder);

		} else {
			holder = (PolicyKindHolder) convertView.getTag();
		}

		IPolicyKindVO kind = (IPolicyKindVO) getItem(position);
		holder.kindNameView.setText(kind.getKindName() + "  ");

		holder.premiumView.setText("￥" + kind.getPremium());
		holder.amountView.setText("￥" + kind.getAmount());
		holder.benchmarkPremiumView.setText("￥"
				+ kind.getBenchmarkPremium());
		holder.sumDiscountView.setText(kind.getSumDiscount() + "%");

		// Example: a single row gets recommend_row; with three rows, row 0 gets kind_list_top, row
		// 2 gets kind_list_bottom, and row 1 is given no background by this code.
		if (this.getCount() == 1) {//背景颜色为单个险模式
			holder.containerView.setBackgroundResource(R.drawable.recommend_row);
		} else {
			if (position == 0) {
				holder.containerView.setBackgroundResource(R.drawable.kind_list_top);
			} else {
				if (position == this.getCount() - 1) {
					holder.containerView.setBackgroundResource(R.drawable.kind_list_bottom);
				}
			}

		}
		// One badge is attached per row view and kept on the name view's tag; it is shown for flag
		// "1" and hidden for other flags, so recycled rows do not keep a badge.
		Object badgeTag = holder.kindNameView.getTag();
		// Any tag that is not a BadgeView, including null, counts as no badge yet.
		BadgeView badgeView = badgeTag instanceof BadgeView ? (BadgeView) badgeTag : null;
		if ("1".equals(kind.getKindFlag())) {
			// The badge is built and styled only on the first flagged bind of this name view;
			// later binds just show the cached one.
			if (badgeView == null) {
				badgeView = new BadgeView(context, holder.kindNameView);

				badgeView.setTextColor(Color.WHITE);
				badgeView.resetPosition();
				badgeView.setBackgroundResource(R.drawable.icon_kind_kcx);
				holder.kindNameView.setTag(badgeView);
			}
			badgeView.show();
		} else if (badgeView != null) {
			badgeView.setVisibility(View.GONE);
		}

		return convertView;

	}
}

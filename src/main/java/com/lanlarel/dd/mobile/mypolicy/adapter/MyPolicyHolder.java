/*
 * Caches the child views of one item_mypolicy row so MyPolicyAdapter.getView can rebind a recycled
 * row without looking views up again. The constructor resolves each field by id from the row view
 * once, and the adapter then reads and sets the fields directly from the same package.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

public final class MyPolicyHolder {

	final MyPolicyAdapter adapter;
	TextView riskNameView;
	TextView custNameView;
	TextView policyNoView;
	TextView respEndDateView;
	TextView premiumView;
	TextView policyTypeView;
	TextView agentView;

	TextView statusView;
	LinearLayout statusLayout;

	TextView winBackView;
	LinearLayout winBackLayout;

	/**
	 * On each bind, getView sets this box's visibility and checked state and attaches a fresh
	 * CheckClickListener.
	 */
	public CheckBox checkBox;

	/**
	 * getView fills these five images in order from the risk class level; it shows either
	 * starsLayout or riskLevelView, never both, and always keeps riskLayout visible.
	 */
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	LinearLayout starsLayout;
	TextView riskLevelView;
	LinearLayout riskLayout;

	/**
	 * Each cast assumes the view type the layout declares at that id. findViewById returns null
	 * for an id absent from this row, which leaves that field null.
	 */
	public MyPolicyHolder(final MyPolicyAdapter adapter, final View convertView) {
		this.adapter = adapter;
		this.riskNameView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_riskName);
		this.custNameView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_holderName);
		this.policyNoView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_policyNo);
		this.respEndDateView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_respEndDate);
		this.premiumView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_premium);
		this.policyTypeView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_policyType);
		this.agentView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_cst_agent_name);
		this.statusView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_status);
		this.statusLayout = (LinearLayout) convertView
				.findViewById(R.id.item_mypucliy_status_layout);

		this.winBackView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_winback);
		this.winBackLayout = (LinearLayout) convertView
				.findViewById(R.id.item_mypucliy_winback_layout);
		this.checkBox = (CheckBox) convertView
				.findViewById(R.id.mypolicy_item_selection);

		this.star1 = (ImageView) convertView
				.findViewById(R.id.mycustomer_item_ImageView1);
		this.star2 = (ImageView) convertView
				.findViewById(R.id.mycustomer_item_ImageView2);
		this.star3 = (ImageView) convertView
				.findViewById(R.id.mycustomer_item_ImageView3);
		this.star4 = (ImageView) convertView
				.findViewById(R.id.mycustomer_item_ImageView4);
		this.star5 = (ImageView) convertView
				.findViewById(R.id.mycustomer_item_ImageView5);

		this.starsLayout = (LinearLayout) convertView
				.findViewById(R.id.mycustomer_item_stars);

		this.riskLevelView = (TextView) convertView
				.findViewById(R.id.item_mypucliy_riskLevel);

		this.riskLayout = (LinearLayout) convertView
				.findViewById(R.id.mycustomer_item_risk);

	}

}

/*
 * When an issuing company is chosen, saves its code as makeCompany in prefs5, broadcasts it,
 * stores it and its first four characters on the activity, reapplies company-dependent visibility
 * and reloads the use-nature spinner.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class MakeCompanySelectedListener implements
		AdapterView.OnItemSelectedListener {
	final PrecisionCal_CarInfo activity;

	MakeCompanySelectedListener(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// 默认选中该公司为常用公司
		// 保存数据
		SharedPreferences.Editor editor = activity.prefs5.edit();
		String code = SpinnerHelper
				.getSelectedValue(activity.comCodeSpinner).toString();
		editor.putString("makeCompany", code);
		// commit writes synchronously, so the saved default is in place before the broadcast goes
		// out.
		editor.commit();
		activity.sendMakeCompanyBroadcast(code);
		activity.makeCompanyOverride = code;
		// 出单公司代码的前四位
		activity.makeCompanyCode = code.substring(0, 4);
		activity.applyCompanyVisibility();

		activity.activityResultPending = false;

		// 刷新一下使用性质

		activity.loadUseNatureSpinner();

	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}

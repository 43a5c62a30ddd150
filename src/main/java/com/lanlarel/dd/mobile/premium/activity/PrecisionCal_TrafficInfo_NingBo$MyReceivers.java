package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 广播监听品牌的变化
 * 
 */
public class PrecisionCal_TrafficInfo_NingBo$MyReceivers extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo_NingBo owner;

	public PrecisionCal_TrafficInfo_NingBo$MyReceivers(
			PrecisionCal_TrafficInfo_NingBo precisioncaltrafficinfoningbo) {
		super();
		owner = precisioncaltrafficinfoningbo;
	}

	/**
	 * onReceive 获取Car信息
	 * 
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// This assumes the intent carries extras.
		Bundle bun = intent.getExtras();
		String curMake = bun.getString("makeCompany");
		// The tax flag resets to "0" only when a make was already known and the new one differs.
		if (!TextUtils.isEmpty(owner.makeCompany) && !owner.makeCompany.equals(curMake)) {
			owner.spinnerBinder.setSpinnerFromArraysReversed(
					owner.taxFlagSpinner, R.array.tax_flag_keys,
					R.array.tax_flag_values, "0");
		}
		owner.makeCompany = curMake;
	}
}

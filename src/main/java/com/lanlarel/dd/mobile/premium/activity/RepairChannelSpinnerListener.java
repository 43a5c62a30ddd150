/*
 * Rebuilds the project spinner whenever a repair channel is selected. After the prompt item, it
 * lists the project name from each loaded map keyed by that channel.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class RepairChannelSpinnerListener implements
		AdapterView.OnItemSelectedListener {

	final PrecisionCal_Customer customer;

	RepairChannelSpinnerListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Clearing first keeps an earlier channel's projects from piling up; when no map matches,
		// only the prompt item remains.
		customer.projectNames.clear();
		customer.projectNames.add("请选择");
		for (Map<String, String> map : customer.projectChannelMaps) {
			String selVal = customer.repairChannelSpinner.getSelectedItem().toString();
			if (map.containsKey(selVal)) {

				customer.projectNames.add(map.get(selVal));
			}
		}
		customer.spinnerHelper.setSpinnerItemsAlt(customer.projectSpinner, customer.projectNames, "请选择");
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}

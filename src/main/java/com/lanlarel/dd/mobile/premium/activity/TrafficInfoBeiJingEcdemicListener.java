/*
 * Shows the Beijing screen's payTaxHint and payTaxNote only when car's ecdemicVehicle is "1" and
 * spinner position 1 is selected; any other case makes both invisible.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class TrafficInfoBeiJingEcdemicListener implements
		AdapterView.OnItemSelectedListener {
	final PrecisionCal_TrafficInfo_BeiJing trafficInfoBeiJing;

	TrafficInfoBeiJingEcdemicListener(
			PrecisionCal_TrafficInfo_BeiJing trafficInfoBeiJing) {
		this.trafficInfoBeiJing = trafficInfoBeiJing;
	}

	@Override
	public void onItemSelected(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// car must be non-null when the spinner fires. INVISIBLE rather than GONE keeps the hidden
		// views' space in the layout.
		if (("1".equals(trafficInfoBeiJing.car.getEcdemicVehicle()))
				&& (paramInt == 1)) {
			trafficInfoBeiJing.payTaxHint.setVisibility(View.VISIBLE);
			trafficInfoBeiJing.payTaxNote.setVisibility(View.VISIBLE);
		} else {
			trafficInfoBeiJing.payTaxHint.setVisibility(View.INVISIBLE);
			trafficInfoBeiJing.payTaxNote.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}

/*
 * Handler that takes a vehicle inquiry response from the bundle of a what-0 message and passes it
 * to the owner's inquiry dialog; other message codes are ignored.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanlarel.dd.mobile.jsonvo.VehicleInfoInquiryResponseVO;

final class VehicleInfoHandler extends Handler {
	final PrecisionCal_CarInfo owner;

	VehicleInfoHandler(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Bundle data = msg.getData();
			// The key must match the sender's; a missing entry yields null, which is passed on as
			// is.
			VehicleInfoInquiryResponseVO vehicleInfoInquiryResponseVO = (VehicleInfoInquiryResponseVO) data.getSerializable("vehicleInfoInquiryResponseVO");
			owner.showInquiryDialog(vehicleInfoInquiryResponseVO);
			break;
		default:
			break;
		}
	}
}

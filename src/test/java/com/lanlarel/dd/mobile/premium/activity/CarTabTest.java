package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The car tab (车辆) of the precise quote. */
public class CarTabTest extends QuoteScreens {

	@Test
	public void aPlateInquiryFillsTheRegisteredCarAndOwner() {
		openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		car.licenseNoEdit.setText("沪A12345");
		PrecisionCal_CarInfo.enrollDateEdit.setText("2019-03-10");
		button(car, "车辆查询").performClick();
		waitUntil(() -> "初登日期与车辆登记信息不符".equals(ShadowToast.getTextOfLatestToast()));
		PrecisionCal_CarInfo.enrollDateEdit.setText("2020-03-10");
		button(car, "车辆查询").performClick();
		click(dialog("车辆查询结果"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("LSVAG2180E2100001", text(car.frameNoEdit));
		assertEquals("E100001", text(car.engineNoEdit));
		assertEquals("SVW7182LFD", text(car.modelNameEdit));
		assertEquals("大众", text(car.carAliasEdit));
		assertEquals("王五", text(car.insuredNameEdit));
		assertEquals("01", value(car.identifyTypeSpinner));
		assertEquals("310101198506010013", text(car.identifyNumberEdit));
		assertEquals("1985", text(car.driverAgeEdit));
		assertEquals("1", value(car.sexSpinner));
		assertEquals("02", value(car.licenseTypeSpinner));
	}
}

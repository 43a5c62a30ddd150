package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.lanlarel.dd.mobile.R;

import org.junit.Test;
import org.robolectric.Shadows;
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

	/** Types a car as the agent does before a model search, the cover to start on the date. */
	private static PrecisionCal_CarInfo typeCar(String plate, String frameNo, String enrollDate, String startDate) {
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		PrecisionCal_KindInfo.startDateView.setText(startDate);
		car.licenseNoEdit.setText(plate);
		car.frameNoEdit.setText(frameNo);
		car.engineNoEdit.setText("E100001");
		car.modelNameEdit.setText("SVW7182LFD");
		PrecisionCal_CarInfo.enrollDateEdit.setText(enrollDate);
		return car;
	}

	/** The model search screen the car tab opened picks its first model and answers the quote screen. */
	private static PrecisionCal_CarSearch pickFirstModel(QuoteMenuActivity quote) {
		Intent started = Shadows.shadowOf(quote).peekNextStartedActivity();
		PrecisionCal_CarSearch search = open(quote, PrecisionCal_CarSearch.class);
		Shadows.shadowOf(search.carListView).performItemClick(0);
		settle();
		answer(quote, started, search);
		return search;
	}

	@Test
	public void aModelSearchFillsTheModelItsPriceUseYearsAndActualValue() {
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = typeCar("沪A12345", "LSVAG2180E2100001", "2020-03-10", "2021-03-10");
		button(car, "精友查询").performClick();
		pickFirstModel(quote);
		assertEquals("DZAAKD0001", text(car, R.id.modelCode));
		assertEquals("5", text(car, R.id.seatCount));
		assertEquals("1781", text(car, R.id.exhaustScale));
		assertEquals("150000", text(car.purchasePriceEdit));
		// 12 months of use: one use year, and 12 × 0.6 % of a family car's price written off
		assertEquals("1", text(car, R.id.userYear));
		assertEquals("139200.0", text(car.actualValueText));
		assertEquals("B", car.carInfo.getImportFlag());
	}

	@Test
	public void jiangsusFrameNumberSearchAsksForThePictureCodeFirst() {
		agentOf("32010100");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = typeCar("", "LFV2A2155F3000002", "2016-08-20", "2021-08-20");
		button(car, "查询").performClick();
		Intent started = Shadows.shadowOf(quote).peekNextStartedActivity();
		PrecisionCal_CarSearch search = open(quote, PrecisionCal_CarSearch.class);
		AlertDialog ask = dialog("输入验证码");
		assertNotNull(search.checkImage.getDrawable());
		search.checkCodeEdit.setText("x");
		click(ask, AlertDialog.BUTTON_POSITIVE);
		settle();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		search.checkCodeEdit.setText(backEnd.store.getAsJsonObject("captchas").get(search.checkNoValue).getAsString());
		click(dialog("输入验证码"), AlertDialog.BUTTON_POSITIVE);
		settle();
		Shadows.shadowOf(search.carListView).performItemClick(0);
		answer(quote, started, search);
		assertEquals("ADAAHD0002", text(car, R.id.modelCode));
		assertEquals("320000", text(car.purchasePriceEdit));
	}

	@Test
	public void aCostListCompanysPickIsCheckedByThePlatform() {
		agentOf("31010000");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = typeCar("沪A12345", "LSVAG2180E2100001", "2020-03-10", "2021-03-10");
		button(car, "查询").performClick();
		pickFirstModel(quote);
		assertTrue(new Gson().toJson(quote.request.getCar()).contains("\"industryModelCode\":\"BDZAAKD0001\""));
		assertEquals("SVW7182LFD", text(car.carAliasEdit));
		assertEquals("139200.0", text(car.actualValueText));
	}
}

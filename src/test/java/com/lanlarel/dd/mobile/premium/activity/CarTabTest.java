/*
 * Exercises the car tab of the precise quote on the stub back end. It covers plate inquiry, model
 * search and price, the frame-number search that asks for a picture code, a model pick checked by
 * the platform, the kind picker, drivers, licence photo recognition and the agent query.
 * QuoteScreens helpers open the quote, find tab pages and use answer to pass a child screen's
 * result back to the screen that started it. Each test taps as a user would, then reads the
 * widgets and quote.request. Some fields, such as enrollDateEdit, are static on the page classes.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.ListView;

import com.google.gson.Gson;
import com.miririx.service.irs.mobile.camera.CameraActivity;
import com.miririx.service.irs.mobile.camera.CameraManager;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The car tab (车辆) of the precise quote. */
public class CarTabTest extends QuoteScreens {

	@Test
	public void aPlateInquiryFillsTheRegisteredCarAndOwner() {
		openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		car.licenseNoEdit.setText("沪A12345");
		// The registered car's enroll date differs from this one, so the first inquiry is refused
		// with a toast.
		PrecisionCal_CarInfo.enrollDateEdit.setText("2019-03-10");
		button(car, "车辆查询").performClick();
		waitUntil(() -> ShadowToast.showedToast("初登日期与车辆登记信息不符"));
		PrecisionCal_CarInfo.enrollDateEdit.setText("2020-03-10");
		button(car, "车辆查询").performClick();
		// The result dialog must be confirmed before its values are copied into the fields.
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

	@Test
	public void aModelSearchFillsTheModelItsPriceUseYearsAndActualValue() {
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = searchedCar(quote, "2021-03-10");
		assertEquals("DZAAKD0001", text(car, R.id.modelCode));
		assertEquals("5", text(car, R.id.seatCount));
		assertEquals("1781", text(car, R.id.exhaustScale));
		assertEquals("150000", text(car.purchasePriceEdit));
		// 12 months of use: one use year, and 12 × 0.6 % of a family car's price written off
		assertEquals("1", text(car, R.id.userYear));
		// Worked numbers: 12 × 0.6 % = 7.2 %, which is 10800 of 150000, and 150000 − 10800 =
		// 139200.0.
		assertEquals("139200.0", text(car.actualValueText));
		assertEquals("B", car.carInfo.getImportFlag());
	}

	@Test
	public void jiangsusFrameNumberSearchAsksForThePictureCodeFirst() {
		// With an agent of code 32010100, the test expects the frame search to ask for a picture
		// code.
		agentOf("32010100");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = typeCar("", "LFV2A2155F3000002", "2016-08-20", "2021-08-20");
		button(car, "查询").performClick();
		// Read before the search screen is opened, so answer can deliver that screen's result as
		// the reply to this intent.
		Intent started = Shadows.shadowOf(quote).peekNextStartedActivity();
		PrecisionCal_CarSearch search = open(quote, PrecisionCal_CarSearch.class);
		AlertDialog ask = dialog("输入验证码");
		assertNotNull(search.checkImage.getDrawable());
		search.checkCodeEdit.setText("x");
		click(ask, AlertDialog.BUTTON_POSITIVE);
		settle();
		assertTrue(ShadowToast.showedToast("验证码错误"));
		// The right code is read from the back end's captcha store, under the key the screen
		// received with the image.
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
		// The chosen model goes into the request with its industry model code, BDZAAKD0001 here.
		assertTrue(new Gson().toJson(quote.request.getCar()).contains("\"industryModelCode\":\"BDZAAKD0001\""));
		assertEquals("SVW7182LFD", text(car.carAliasEdit));
		assertEquals("139200.0", text(car.actualValueText));
		// a kind other than the searched car's asks for a new search, the same kind does not
		pickKind(quote, car, 0);
		assertEquals("2", PrecisionCal_CarInfo.getCarChangeFlag());
		pickKind(quote, car, 1);
		assertEquals("1", PrecisionCal_CarInfo.getCarChangeFlag());
		assertTrue(ShadowToast.showedToast("车辆种类更改，请重新查询车型！"));
		assertEquals("91", value(car.useNatureSpinner));
		// a start within nine months of the enroll date makes it a new car, with its invoice date asked
		PrecisionCal_KindInfo.startDateView.setText("2020-10-10");
		// From 2020-03-10 to 2020-10-10 is seven months, under nine, so the car counts as new and
		// the invoice check result becomes 1.
		assertEquals(1, PrecisionCal_CarInfo.invoiceCheckResult);
	}

	private static void pickKind(QuoteMenuActivity quote, PrecisionCal_CarInfo car, int row) {
		// Opens the kind picker, taps the row, confirms with the name button and hands the choice
		// back to the car page.
		car.carKindText.performClick();
		CarKindSelectActivity picker = open(quote, CarKindSelectActivity.class);
		Shadows.shadowOf((ListView) picker.findViewById(R.id.list_kindCarTypes)).performItemClick(row);
		picker.findViewById(R.id.bd_name).performClick();
		answer(quote, car, picker);
	}

	@Test
	public void theKindPickerSetsTheCarKind() {
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		pickKind(quote, car, 1);
		assertEquals("货车", text(car.carKindText));
		// The picked kind reaches the request only when the page saves.
		car.saveCarInfo();
		assertEquals("H0", quote.request.getCar().getCarKindCode());
	}

	@Test
	public void addedDriversGoIntoTheQuoteUpToThree() {
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		for (String name : new String[] {"赵一", "钱二", "孙三"}) {
			addDriver(quote, car, name);
		}
		// The test expects a toast naming the first licence date once the third driver is added.
		assertTrue(ShadowToast.showedToast("初次领证日期"));
		button(car, "添加驾驶员").performClick();
		assertTrue(ShadowToast.showedToast("指定驾驶员最多只能添加3个"));
		// After the delete, two drivers remain in the saved request, each aged 35 with licence
		// date 2010-05-01.
		button(car, "删除驾驶员").performClick();
		car.saveCarInfo();
		List<String> drivers = new ArrayList<String>();
		for (PrivyVO privy : quote.request.getPrivy()) {
			if ("000100".equals(privy.getInsuredFlag())) {
				drivers.add(privy.getInsuredName() + privy.getDriverAge() + privy.getAcceptLicenseDate());
			}
		}
		assertEquals(Arrays.asList("赵一352010-05-01", "钱二352010-05-01"), drivers);
	}

	@Test
	public void theLicencePhotoIsRecognisedIntoTheCarFields() throws Exception {
		// The photo path runs with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		button(car, "拍照识别").performClick();
		Intent started = Shadows.shadowOf(quote).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("03", started.getStringExtra("com.miririx.irs.EXTRA_IMAGE_TYPE"));
		// the camera, on a back camera of a fresh app process, focuses and takes the shot
		ReflectionHelpers.setStaticField(CameraManager.class, "instance", null);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Registers a single back-facing camera at index 0 for the activity to open.
		ShadowCamera.addCameraInfo(0, back);
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
		Camera device = ReflectionHelpers.getField(camera, "camera");
		camera.findViewById(com.miririx.service.irs.mobile.R.id.shutterButton).performClick();
		// Reports a successful focus after the shutter press, which lets the shot go ahead.
		Shadows.shadowOf(device).invokeAutoFocusCallback(true, device);
		// Robolectric's camera gives no bytes: the JPEG a device hands to the picture callback
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A 32 × 20 black image encoded as JPEG, so the callback receives real bytes.
		ImageIO.write(new BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		ReflectionHelpers.<Camera.PictureCallback>getField(camera, "pictureCallback").onPictureTaken(jpeg.toByteArray(), device);
		// Hands the camera's result back to the quote, which then shows the recognition dialog.
		answer(quote, started, camera);
		click(dialog("识别结果"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("沪A12345", text(car.licenseNoEdit));
		assertEquals("LSVAG2180E2100001", text(car.frameNoEdit));
		assertEquals("E100001", text(car.engineNoEdit));
		assertEquals("SVW7182LFD", text(car.modelNameEdit));
	}

	@Test
	public void anAgentsQueryGivesItsSalesmenAndAgreementWithTheCommissions() {
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		// not an agent's business: the staff's own salesmen to choose from
		assertEquals("赵六", car.internalAgentSpinner.getItemAtPosition(1).toString());
		car.findViewById(R.id.gerenjidaili_yes).performClick();
		car.businessNatureSpinner.setSelection(1);
		car.agentCodeEdit.setText("DL3101001");
		button(car, "确定").performClick();
		// Waits for the answer to the agent query before the spinners are read.
		settle();
		assertTrue(ShadowToast.showedToast("查询成功请选择[业务风险分类]和[代理协议]"));
		assertEquals("李四", car.shadowAgentSpinner.getItemAtPosition(1).toString());
		assertEquals("专业代理协议", car.agreementSpinner.getSelectedItem().toString());
		car.shadowAgentSpinner.setSelection(1);
		// Leaving and coming back to the car tab stores the agent, agreement and second handler in
		// quote.request, which are read next.
		quote.findViewById(R.id.kind_tb).performClick();
		page(PrecisionCal_KindInfo.class).compulsoryCheck.performClick();
		page(PrecisionCal_KindInfo.class).vehicleLossCheck.performClick();
		quote.findViewById(R.id.traffic_tb).performClick();
		quote.findViewById(R.id.car_tb).performClick();
		assertEquals("DL3101001", quote.request.getAgent().getAgencyCode());
		assertEquals("XY31010002", quote.request.getOther().getAgreementNum());
		assertEquals("S3101001", quote.request.getHandler2Code());
		// the compulsory cover's commission and the commercial covers'
		String commissions = new Gson().toJson(quote.request.getCommissions());
		// The pattern also fixes the order: the BZ entry at rate 4.0 must come before the B entry
		// at 10.0.
		assertTrue(commissions, commissions.matches(".*\"BZ\",\"commissionRate\":4.0.*\"B\",\"commissionRate\":10.0.*"));
	}
}

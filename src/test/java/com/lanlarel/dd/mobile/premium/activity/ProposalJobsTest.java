/*
 * Follows a quote from its result screen onwards: turning it into a proposal, the
 * anti-money-laundering forms a large premium needs, underwriting, and payment by WeChat, Alipay
 * or card. Screens and helpers such as openQuote, quoted, open, dialog and lastOrder come from
 * QuoteScreens. Each step reads back the order the back end stored last to check what was sent.
 * Card payments run through the payment SDK's own test harness in Card, whose answer is handed
 * back to the screen that asked for it. Orders are copied before each test and restored after it,
 * so one test never sees another's proposals.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.login.activity.LoginActivity;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;
import com.lanlarel.stub.server.BackEnd;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.ZalteDexSdk;
import com.zaltedex.mpos.sdk.modle.InsuranceInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A quote's way on from its result: proposal, anti-money-laundering forms, underwriting, payment. */
public class ProposalJobsTest extends QuoteScreens {

	/**
	 * An instance field filled again before every test, so each test restores only what it changed
	 * itself.
	 */
	private JsonArray orders;

	@Before
	public void keepOrders() {
		orders = backEnd.list("orders").deepCopy();
	}

	/** The stand-in's orders as they were. */
	@After
	public void restoreOrders() {
		// Emptied and refilled in place, because the store is the array the back end keeps. The
		// copy is handed back as it is, since the next test takes a new one.
		JsonArray store = backEnd.list("orders");
		while (store.size() > 0) {
			store.remove(0);
		}
		store.addAll(orders);
	}

	/** The agent logs in on the login screen, which stores what the login answer carries. */
	private static void logIn(String userCode) {
		// The wait ends once the login screen has started its next screen, that is, once the login
		// has been answered.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_usercode_input)).setText(userCode);
		((EditText) login.findViewById(R.id.login_password_input)).setText("123456");
		login.findViewById(R.id.login_button_submit).performClick();
		waitUntil(() -> shadowOf(login).getNextStartedActivity() != null);
	}

	private static String field(String name) {
		// The field must be present in the order the back end stored last.
		return lastOrder().get(name).getAsString();
	}

	/** 转投保单 on the result screen, and the choice of the dialog it asks. */
	private static void transfer(PrecisionCal_End end, int which) {
		// The button asks through a dialog. The negative choice only transfers, while the positive
		// one also submits for underwriting, as underwritten relies on.
		end.findViewById(R.id.next_btn).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("转投保单提示", shadowOf(ask).getMessage().toString());
		click(ask, which);
	}

	@Test
	public void aQuoteTransferredAsItIsBecomesAProposalWhoseNumberTheAgentSees() {
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "13900139000");
		PrecisionCal_End end = quoted(quote);
		transfer(end, AlertDialog.BUTTON_NEGATIVE);
		AlertDialog number = dialog("转投保单提示");
		// A new proposal number starts with P3101, and the dialog below shows it after a line
		// break in its own text view.
		assertTrue(field("proposalNo").startsWith("P3101"));
		assertEquals("投保单号为:\n" + field("proposalNo"), ((TextView) shadowOf(number).getView()).getText().toString());
		// not submitted: it waits for underwriting to be asked
		assertEquals("1", field("underWriteStatus"));
		assertEquals("DDH", field("riskCode"));
		click(number, AlertDialog.BUTTON_POSITIVE);
		// Confirming the number leads on to the order list.
		assertEquals(PrecisionCalIndexActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPremiumOver10000TakesThePartiesAntiMoneyLaunderingDataFirst() {
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "13900139000");
		ready(quote);
		tab(quote, R.id.kind_tb);
		// spiritCheck adds the kind whose amount is set next, which lifts the premium above 10000.
		page(PrecisionCal_KindInfo.class).spiritCheck.performClick();
		type(page(PrecisionCal_KindInfo.class), R.id.spiritAmount, "700000");
		quote.findViewById(R.id.actionBut).performClick();
		settle();
		PrecisionCal_End end = open(quote, PrecisionCal_End.class);
		// R (精神损害抚慰金) 1 % of 700000 on top of the 4055
		assertEquals("11055.00", field("sumPremium"));
		// the applicant a person and the insured the same: the form of that case, for its answer
		end.findViewById(R.id.next_btn).performClick();
		// Above 10000 the button opens the form before any transfer dialog. Peeking keeps the
		// request, with its code 123456, so its intent can be handed back through receiveResult.
		ShadowActivity.IntentForResult asked = shadowOf(end).peekNextStartedActivityForResult();
		assertEquals(123456, asked.requestCode);
		MillionPolicySix form = open(end, MillionPolicySix.class);
		form.ageEdit.setText("34");
		form.agentNameEdit.setText("王五");
		form.identityEndDateEdit.performClick();
		// The date picker's 完成 fills the end date, which must no longer be empty.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
		assertFalse(text(form.identityEndDateEdit).isEmpty());
		// 长期 clears the end date and no longer opens its picker
		form.identityPermanentBox.performClick();
		assertEquals("", text(form.identityEndDateEdit));
		// The latest dialog is kept so the test can show that clicking the date afterwards opens
		// no new picker.
		Object picker = ShadowDialog.getLatestDialog();
		form.identityEndDateEdit.performClick();
		assertEquals(picker, ShadowDialog.getLatestDialog());
		form.insuredAgentNameEdit.setText("赵六");
		form.confirmButton.performClick();
		// The form answers with code 666 on confirm, and the test hands that result back to the
		// result screen itself.
		assertEquals(666, shadowOf(form).getResultCode());
		shadowOf(end).receiveResult(asked.intent, 666, shadowOf(form).getResultIntent());
		// the next 转投保单 asks how to transfer and sends the data with the proposal
		transfer(end, AlertDialog.BUTTON_NEGATIVE);
		dialog("转投保单提示");
		// antiInfo holds one entry per party, applicant first. The applicant has flag 1, age 34,
		// agent 王五, an empty end date and identityIdEndDate 1 from 长期. The insured has flag 2,
		// equalAppliFlag 1 because it equals the applicant, and agent 赵六.
		JsonArray anti = lastOrder().getAsJsonArray("antiInfo");
		assertEquals(2, anti.size());
		JsonObject applicant = anti.get(0).getAsJsonObject(), insured = anti.get(1).getAsJsonObject();
		assertEquals("1|34|王五||1", String.join("|", applicant.get("insuredFlag").getAsString(), applicant.get("age").getAsString(),
				applicant.get("agentName").getAsString(), applicant.get("identityEndDate").getAsString(), applicant.get("identityIdEndDate").getAsString()));
		assertEquals("2|1|赵六", String.join("|", insured.get("insuredFlag").getAsString(), insured.get("equalAppliFlag").getAsString(),
				insured.get("agentName").getAsString()));
	}

	/** The texts of a view tree. */
	private static void collect(View view, List<EditText> texts) {
		// Adds every EditText of the tree, depth-first, to the list passed in.
		if (view instanceof EditText) {
			texts.add((EditText) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	@Test
	public void eachFormsLongTermBoxesClearTheirOwnDatesAndItsConfirmAnswersBothParties() throws Exception {
		// Every one of the six forms gets the same check.
		for (Class<? extends Activity> type : Arrays.asList(MillionPolicyOne.class, MillionPolicyTwo.class, MillionPolicyThree.class,
				MillionPolicyFour.class, MillionPolicyFive.class, MillionPolicySix.class)) {
			Activity form = Robolectric.buildActivity(type).setup().get();
			List<EditText> texts = new ArrayList<EditText>();
			collect(form.getWindow().getDecorView(), texts);
			// Every text gets a date, so the only ones that end up empty are those a long-term box
			// cleared.
			texts.forEach(t -> t.setText("2030-12-31"));
			// the form's long-term boxes (长期)
			List<CheckBox> boxes = new ArrayList<CheckBox>();
			// The long-term boxes are found as the class's own CheckBox fields rather than through
			// the layout.
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == CheckBox.class) {
					boxes.add((CheckBox) field.get(form));
				}
			}
			boxes.forEach(CheckBox::performClick);
			// Each box must clear exactly one text, so the empty texts must number as many as the
			// boxes.
			assertEquals(type.getSimpleName(), boxes.size(), texts.stream().filter(t -> t.length() == 0).count());
			click(form.getWindow().getDecorView(), "确定");
			assertEquals(666, shadowOf(form).getResultCode());
			List<?> parties = (List<?>) shadowOf(form).getResultIntent().getSerializableExtra("result");
			// The result list must hold the applicant and then the insured, with insuredFlag 1 and
			// 2, read through Gson's serialized form of each party.
			assertEquals(type.getSimpleName(), "[1, 2]", Arrays.toString(parties.stream().map(p -> new Gson().toJsonTree(p).getAsJsonObject().get("insuredFlag").getAsString()).toArray()));
		}
	}

	/** 转投保单并提交核保 on the result screen: the waiting screen once its eight seconds are over and it has asked. */
	private static UnderWritingWaitting underwritten(PrecisionCal_End end) {
		transfer(end, AlertDialog.BUTTON_POSITIVE);
		waitUntil(() -> shadowOf(end).peekNextStartedActivity() != null);
		UnderWritingWaitting waiting = open(end, UnderWritingWaitting.class);
		// While it waits, the proposal has status "9" at the back end.
		assertEquals("9", field("underWriteStatus"));
		// idleFor moves the main looper's clock on by eight seconds and runs the waiting screen's
		// delayed step at once. The test then waits for the screen that step starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		waitUntil(() -> shadowOf(waiting).peekNextStartedActivity() != null);
		return waiting;
	}

	@Test
	public void aProposalSubmittedForUnderwritingIsUnderwrittenThenPaidByWeChatOrCard() throws Exception {
		logIn("A1001");
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "13900139000");
		PrecisionCal_End end = quoted(quote);
		UnderWritingSucceed succeed = open(underwritten(end), UnderWritingSucceed.class);
		// Status "4" means underwriting passed, and the screen shows the proposal number, the
		// identity code and the fee.
		assertEquals("4", field("underWriteStatus"));
		assertEquals(field("proposalNo"), text(succeed, R.id.chk_proposal_no));
		assertEquals(field("identityCode"), text(succeed, R.id.chk_identity_code));
		assertEquals("￥4055.00", text(succeed, R.id.chk_sum_fee));
		// 微信支付: the QR code of the payment's WeChat page; the screen stays
		succeed.findViewById(R.id.pay_by_wxpay).performClick();
		click(succeed.getWindow().getDecorView(), "支付");
		settle();
		QRCodeActivity qr = open(succeed, QRCodeActivity.class);
		// The QR image is decoded back to the payment page address for channel wxpay and the
		// order's payApplyNo.
		assertEquals(BackEnd.base() + "/pay?channel=wxpay&paymentNo=" + field("payApplyNo"), read(qr.getIntent().getStringExtra("qrcode")));
		// 刷卡支付 through the payment SDK; its success confirms the payment and the order list follows
		succeed.findViewById(R.id.pay_by_pos).performClick();
		click(succeed.getWindow().getDecorView(), "支付");
		InsuranceInfo sent = ZalteDexSdk.getInsuranceInfo();
		// Choosing the card hands the SDK the order's data, checked in order: payment number,
		// amount, identity code, insured name and licence.
		assertEquals(field("payApplyNo") + "|4055.00|" + field("identityCode") + "|李四|沪A12345",
				String.join("|", sent.orderId, sent.money, sent.verificationCode, sent.beneficiary, sent.carLicense));
		// After the SDK's success the screen confirms the payment and opens the order list, where
		// the order shows status "6".
		assertEquals(ZalteDexSdk.RESULT.PAY_SUCCESS, new Card().pay(succeed));
		waitUntil(() -> shadowOf(succeed).peekNextStartedActivity() != null);
		PrecisionCalIndexActivity index = open(succeed, PrecisionCalIndexActivity.class);
		assertEquals("6", field("underWriteStatus"));
		assertEquals("6", ((OrderVO) index.orderAdapter.getItem(row(index, field("orderNo")))).getUnderWriteStatus());
	}

	@Test
	public void underwritingRefusesAQuoteAskedAtMoreThanThirtyPercentOff() {
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "13900139000");
		PrecisionCal_End end = quoted(quote);
		// Asking 40 percent off redoes the quote, and the toast marks its answer. Underwriting
		// then refuses it, as it is more than 30 percent off, with status "3".
		type(end, R.id.expect_discount_rate, "40");
		end.findViewById(R.id.discount_fee_btn).performClick();
		waitUntil(() -> "报价成功！".equals(ShadowToast.getTextOfLatestToast()));
		UnderWritingFailed failed = open(underwritten(end), UnderWritingFailed.class);
		assertEquals("3", field("underWriteStatus"));
		click(failed.getWindow().getDecorView(), "返回订单列表");
		assertEquals(PrecisionCalIndexActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
	}

	/** The row of the order in the list. */
	private static int row(PrecisionCalIndexActivity index, String orderNo) {
		// Linear search from row 0, so the order must be in the list.
		waitUntil(() -> index.orderAdapter != null);
		int row = 0;
		while (!orderNo.equals(((OrderVO) index.orderAdapter.getItem(row)).getOrderNo())) {
			row++;
		}
		return row;
	}

	/** 支付 in the popup of the order's row, and the method picked in its dialog. */
	private static void pay(PrecisionCalIndexActivity index, String orderNo, int method) {
		index.orderAdapter.getView(row(index, orderNo), null, index.orderList).findViewById(R.id.confirm_button).performClick();
		((View) PremiumJobsTest.withText(index.filterPopup.getContentView(), "支付").getParent()).performClick();
		// method is the id of the dialog's radio button. The tests below use RadioButton3 for
		// WeChat, RadioButton1 for Alipay and RadioButton2 for the card.
		index.dialog.findViewById(method).performClick();
		settle();
	}

	@Test
	public void theOrderListPaysAnOrderAwaitingPaymentByWeChatAlipayOrCard() throws Exception {
		logIn("A1001");
		// The vehicle menu is built directly rather than reached from the main menu.
		VehMenuActivity menu = Robolectric.buildActivity(VehMenuActivity.class).setup().get();
		PremiumJobsTest.withText(menu.getWindow().getDecorView(), "订单查询").performClick();
		PrecisionCalIndexActivity index = open(menu, PrecisionCalIndexActivity.class);
		// %s takes the channel. Order W20240004 pays under PA3101202400004.
		String page = BackEnd.base() + "/pay?channel=%s&paymentNo=PA3101202400004";
		// the QR code of the WeChat page, shown and shared as an image
		pay(index, "W20240004", R.id.RadioButton3);
		QRCodeActivity qr = open(index, QRCodeActivity.class);
		assertEquals(String.format(page, "wxpay"), read(qr.getIntent().getStringExtra("qrcode")));
		// The shown QR bitmap is 240 pixels wide.
		assertEquals(240, ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.premium_qrcode_img)).getDrawable()).getBitmap().getWidth());
		qr.findViewById(R.id.premium_qrcode_share).performClick();
		// In tests the application's WeChat api is a WXAPIFactory.Api that keeps its requests in
		// shares. The last request is the QR code, sent as image data.
		List<?> shares = ((WXAPIFactory.Api) EstarDdApplication.getInstance().getWxApi()).shares;
		SendMessageToWX.Req share = (SendMessageToWX.Req) shares.get(shares.size() - 1);
		assertTrue(((WXImageObject) share.message.mediaObject).imageData.length > 0);
		// Alipay: the cashier page of the payment, in place of the list
		pay(index, "W20240004", R.id.RadioButton1);
		ZhifubaoWebView alipay = open(index, ZhifubaoWebView.class);
		// Alipay loads the same page with channel alipay in the screen's web view.
		assertEquals(String.format(page, "alipay"), shadowOf((WebView) alipay.findViewById(R.id.webview_premium_zhifubao)).getLastLoadedUrl());
		// the card: the SDK's success confirms the payment, which the list shows when asked again
		pay(index, "W20240004", R.id.RadioButton2);
		assertEquals("PA3101202400004", ZalteDexSdk.getInsuranceInfo().orderId);
		assertEquals(ZalteDexSdk.RESULT.PAY_SUCCESS, new Card().pay(index));
		click(index.getWindow().getDecorView(), "查询");
		// After the card payment a new query must show the order in row 3 with status "6".
		waitUntil(() -> index.orderAdapter.getCount() == 4 && "6".equals(((OrderVO) index.orderAdapter.getItem(3)).getUnderWriteStatus()));
	}

	/** The text of a QR code image sent in Base64. */
	private static String read(String base64) throws Exception {
		// The Base64 text is decoded to image bytes, and the image's ARGB pixels are read row by
		// row with a stride of its width. They are then passed through zxing's luminance source,
		// hybrid binarizer and QR reader, which throws when no code is found.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	/** The payment SDK on its stand-ins (POSP host, pay servers, simulated reader), as its own tests start them. */
	static final class Card extends PaymentTestBase {

		/** The card payment a host started, swiped and signed in the SDK's screens: the SDK's answer, handed to the host. */
		int pay(Activity host) throws Exception {
			// Starts the SDK's test servers and simulated reader before the host's request is
			// served.
			startStandIns();
			Intent started = shadowOf(host).peekNextStartedActivity();
			// The host must have started the SDK for a result with REQUEST.PAY.
			assertEquals(ZalteDexSdk.REQUEST.PAY, shadowOf(host).peekNextStartedActivityForResult().requestCode);
			// The card is swiped before the signature, as the SDK's screens expect.
			sign(swipe(host));
			// The confirm screen's result code goes back to the host as the SDK's answer, with no
			// data attached.
			shadowOf(host).receiveResult(started, shadowOf(confirm).getResultCode(), null);
			return shadowOf(confirm).getResultCode();
		}
	}
}

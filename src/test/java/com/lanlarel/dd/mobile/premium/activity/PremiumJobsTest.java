/*
 * Drives the vehicle menu, the quick premium estimate and the order list through Robolectric
 * against the test back end, checking the screens, intents, dialogs and orders the back end holds.
 * Each test logs in first. Helpers chain screens by reading the intent the previous screen started
 * and building that activity from it, so a test walks the same path a user would. Answers that
 * arrive later are awaited with waitUntil rather than assumed. Orders a test changes are put back
 * afterwards from a copy taken once for the class, so every test starts from the same four orders.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.CarVO;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyCommonQueryActivity;
import com.lanlarel.dd.mobile.premium.adapter.OrderListAdapter;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The vehicle menu's jobs on the back-end stand-in, from the main menu's vehicle button. */
public class PremiumJobsTest extends BackEndTestBase {

	/**
	 * Static, so it is shared by every test of the class and holds the orders as first seen,
	 * before any test changed them; it is filled only once.
	 */
	private static JsonArray seeded;

	/**
	 * Runs before every test, but the copy is taken only on the first run, after logging in.
	 * deepCopy keeps later changes to the live array from reaching it.
	 */
	@Before
	public void logIn() {
		loggedIn();
		if (seeded == null) {
			seeded = backEnd.list("orders").deepCopy();
		}
	}

	/** The stand-in's orders as seeded again, for the calls that change or add some. */
	@After
	public void reseed() {
		// The array is emptied and refilled in place rather than replaced, because the code relies
		// on backEnd.list returning the store itself. A fresh deep copy each time keeps the saved
		// seed untouched for the next test.
		JsonArray orders = backEnd.list("orders");
		while (orders.size() > 0) {
			orders.remove(0);
		}
		orders.addAll(seeded.deepCopy());
	}

	/** The vehicle menu, opened by the main menu's vehicle button. */
	private static VehMenuActivity menu() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the click.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_vehicle_button).performClick();
		return next(main, VehMenuActivity.class);
	}

	/** The screen the activity started, which must be of the class, brought up. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// The start can come only after a back-end answer, so this waits for it. peek leaves the
		// intent queued, and the get on the next line removes it, so a later call sees only newer
		// starts.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when a different screen was started. Building the screen from the same intent
		// hands it the extras the caller sent.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the view of the screen that shows the text. */
	private static void click(Activity screen, String text) {
		// Searching from the decor view means texts outside the content area are found too.
		View view = withText(screen.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		view.performClick();
	}

	/**
	 * Depth-first search for the first TextView, buttons included, whose text equals the given one
	 * exactly; returns null when none does. It is package-visible because ProposalJobsTest uses it
	 * too.
	 */
	static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// The instanceof test in the loop condition lets a leaf view end the recursion without a
		// separate check.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Each start is taken off the queue right after its click, so the next getNextStartedActivity
	 * sees only the following click's start. The renewal query gets type "3" and a window running
	 * from today to three months after today.
	 */
	@Test
	public void theVehicleMenuOpensTheEstimateTheQuoteTheOrdersAndTheRenewalQuery() {
		VehMenuActivity menu = menu();
		click(menu, "保费估算");
		assertEquals(PremiumCalBaseActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		click(menu, "精确报价");
		Intent quote = shadowOf(menu).getNextStartedActivity();
		assertEquals(QuoteMenuActivity.class.getName(), quote.getComponent().getClassName());
		assertEquals("veh", quote.getStringExtra("from"));
		click(menu, "订单查询");
		assertEquals(PrecisionCalIndexActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		click(menu, "一键续保");
		Intent renewal = shadowOf(menu).getNextStartedActivity();
		assertEquals(MyPolicyCommonQueryActivity.class.getName(), renewal.getComponent().getClassName());
		assertEquals("3", renewal.getStringExtra("type"));
		assertEquals(LocalDate.now().toString(), renewal.getStringExtra("sdate"));
		assertEquals(LocalDate.now().plusMonths(3).toString(), renewal.getStringExtra("edate"));
	}

	@Test
	public void theQuickEstimateShowsThePremiumsTheStandInComputedFromTheCarAndKinds() {
		VehMenuActivity menu = menu();
		click(menu, "保费估算");
		PremiumCalBaseActivity car = next(menu, PremiumCalBaseActivity.class);
		((EditText) car.findViewById(R.id.priceEdit)).setText("10");
		click(car, "下一步");
		PremiumCalChosInsActivity kinds = next(car, PremiumCalChosInsActivity.class);
		// performClick toggles each box, so these four kinds are switched on only if they start
		// unchecked.
		for (int id : new int[] { R.id.prem_insurExt_bz, R.id.prem_insurExt_a, R.id.prem_insurExt_a_f, R.id.prem_insurExt_b }) {
			((CheckBox) kinds.findViewById(id)).performClick();
		}
		click(kinds, "计算");
		PremiumCalRoteActivity result = next(kinds, PremiumCalRoteActivity.class);
		// BZ 950; A 1.2 % of 100000 = 1200; B 0.3 % of 50000 = 150; M 15 % of the flagged A = 180; tax 300
		assertEquals("￥950.00", text(result, R.id.premium_re_sum));
		assertEquals("￥300.00", text(result, R.id.premium_re_sum_qz));
		assertEquals("￥2780.00", text(result, R.id.premium_re_sum_all));
	}

	@Test
	public void theCarChecksRefuseAMissingSeatCountOrPriceMoreThanTenSeatsAndAPriceTypedInYuan() {
		PremiumCalBaseActivity car = Robolectric.buildActivity(PremiumCalBaseActivity.class).setup().get();
		String yuan = "你输入的价格单位为“万”，请确认录入金额是否正确！";
		// Each row holds the seat count, the price and the toast expected. Both refused prices
		// have a six-digit whole part, which the screen reads as an amount typed in yuan rather
		// than in 万.
		String[][] refused = { { "", "10", "请录入载客数量！" }, { "5", "", "请录入车辆价值！" }, { "11", "10", "家用车载客数量不可大于10" },
				{ "5", "123456", yuan }, { "5", "150000.50", yuan } };
		for (String[] c : refused) {
			((EditText) car.findViewById(R.id.seatCountEdit)).setText(c[0]);
			((EditText) car.findViewById(R.id.priceEdit)).setText(c[1]);
			click(car, "下一步");
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// A refused entry must start no screen, and getNextStartedActivity also empties the
			// queue between cases.
			assertNull(shadowOf(car).getNextStartedActivity());
		}
		// ten seats and a price to the fen pass
		((EditText) car.findViewById(R.id.seatCountEdit)).setText("10");
		((EditText) car.findViewById(R.id.priceEdit)).setText("12.123456");
		click(car, "下一步");
		CarVO sent = (CarVO) shadowOf(car).getNextStartedActivity().getSerializableExtra("CarVO");
		assertEquals(10, sent.getSeatCount());
		// The price is turned from 万 into yuan and kept to the fen: 12.123456 × 10000 = 121234.56.
		assertEquals(121234.56, sent.getPurchasePrice(), 0.001);
	}

	/** The order list, opened from the vehicle menu, once it shows the orders. */
	private static PrecisionCalIndexActivity orders() {
		VehMenuActivity menu = menu();
		click(menu, "订单查询");
		PrecisionCalIndexActivity index = next(menu, PrecisionCalIndexActivity.class);
		// The adapter is created only once the order query has answered, so its presence marks a
		// loaded list.
		waitUntil(() -> index.orderAdapter != null);
		return index;
	}

	/**
	 * Gives the licence numbers in adapter order, which the tests compare with the order the back
	 * end returned.
	 */
	private static List<String> licences(PrecisionCalIndexActivity index) {
		List<String> licences = new ArrayList<String>();
		for (int i = 0; i < index.orderAdapter.getCount(); i++) {
			licences.add(((OrderVO) index.orderAdapter.getItem(i)).getLicenseNo());
		}
		return licences;
	}

	/** The actions popup of the order's row, opened by the row's button. */
	private static View popup(PrecisionCalIndexActivity index, int row) {
		// The row is built straight from the adapter rather than found on screen. Its button must
		// open the activity's filterPopup.
		index.orderAdapter.getView(row, null, index.orderList).findViewById(R.id.confirm_button).performClick();
		assertTrue(index.filterPopup.isShowing());
		return index.filterPopup.getContentView();
	}

	/** Clicks the popup's action that shows the text. */
	private static void act(View popup, String action) {
		((View) withText(popup, action).getParent()).performClick();
	}

	/**
	 * The first query shows the four seeded orders. Nine copies of the first order then make
	 * thirteen: the first page shows ten, and the searchLayout load-more row fetches the other
	 * three and then hides.
	 */
	@Test
	public void theOrderListShowsTheAgentsOrdersOfTheWeekTenAtATimeAndAsFiltered() {
		PrecisionCalIndexActivity index = orders();
		assertEquals(Arrays.asList("沪A12345", "沪B20001", "沪C30003", "沪D40004"), licences(index));
		View row = index.orderAdapter.getView(3, null, index.orderList);
		assertEquals("网页", ((TextView) row.findViewById(R.id.message_text)).getText().toString());
		assertEquals("待支付", ((TextView) row.findViewById(R.id.psValueName)).getText().toString());
		assertEquals("￥2950.00", ((TextView) row.findViewById(R.id.psMessage)).getText().toString());
		for (int i = 0; i < 9; i++) {
			// Each copy keeps everything from the first order except its order and licence
			// numbers, so the same query picks it up.
			JsonObject order = backEnd.list("orders").get(0).getAsJsonObject().deepCopy();
			order.addProperty("orderNo", "M2024010" + i);
			order.addProperty("licenseNo", "沪F1000" + i);
			backEnd.list("orders").add(order);
		}
		click(index, "查询");
		waitUntil(() -> index.orderAdapter.getCount() == 10);
		// A visible load-more row means more orders remain beyond the ten shown.
		assertEquals(View.VISIBLE, index.searchLayout.getVisibility());
		index.searchLayout.performClick();
		waitUntil(() -> index.searchLayout.getVisibility() == View.GONE);
		assertEquals(13, index.orderAdapter.getCount());
		// the filter screen asks over 30 days for the 沪A licences
		click(index, "筛选");
		// The filter screen is built from the intent the list started, and its result is handed
		// back through receiveResult, replaying the round trip between the two screens.
		Intent asked = shadowOf(index).getNextStartedActivity();
		PrecisionCalIndexSelectQueryActivity filter = Robolectric.buildActivity(PrecisionCalIndexSelectQueryActivity.class, asked).setup().get();
		((EditText) filter.findViewById(R.id.et_startDate)).setText(LocalDate.now().minusDays(30).toString());
		((EditText) filter.findViewById(R.id.et_licenseNo)).setText("沪A");
		click(filter, "查询");
		shadowOf(index).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		// With a 30-day window and the licence prefix 沪A, only the two 沪A orders remain, in this
		// order.
		waitUntil(() -> licences(index).equals(Arrays.asList("沪A12345", "沪A55555")));
	}

	@Test
	public void theOrderFilterNeedsBothDatesAtMost30DaysApart() {
		// The extras seed the screen's two date fields, and each case below overwrites both of
		// them.
		Intent intent = new Intent().putExtra("startDateEt", "").putExtra("endDateEt", "2024-03-31");
		PrecisionCalIndexSelectQueryActivity filter = Robolectric.buildActivity(PrecisionCalIndexSelectQueryActivity.class, intent).setup().get();
		// Each case holds the start date, the end date and the toast expected, where null means no
		// toast. A 31-day span is refused and a 30-day span is accepted.
		String[][] cases = { { "", "2024-03-31", "请输入报价起期！" }, { "2024-03-01", "", "请输入报价止期！" },
				{ "2024-03-01", "2024-04-01", "报价日期间隔不得超过30天！" }, { "2024-03-01", "2024-03-31", null } };
		for (String[] c : cases) {
			((EditText) filter.findViewById(R.id.et_startDate)).setText(c[0]);
			((EditText) filter.findViewById(R.id.et_endDate)).setText(c[1]);
			// Resetting first lets the last, accepted case read null instead of the toast left by
			// the case before it.
			ShadowToast.reset();
			click(filter, "查询");
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// Only the accepted case sets a result: code 12, with the filter as JSON under "gson".
		assertEquals(12, shadowOf(filter).getResultCode());
		assertTrue(shadowOf(filter).getResultIntent().getStringExtra("gson").contains("\"endDate\":\"2024-03-31\""));
	}

	@Test
	public void theOrderPopupOpensTheQuoteMenuInTheModeOfEachAction() {
		PrecisionCalIndexActivity index = orders();
		// Row 2 holds the underwritten order M20240003, whose popup hides the actions that no
		// longer apply to it.
		View underwritten = popup(index, 2);
		for (String gone : new String[] { "订单详情", "复制报价", "提交核保", "支付" }) {
			// Each action label sits inside a container view, and it is that parent whose
			// visibility and click count.
			assertEquals(gone, View.GONE, ((View) withText(underwritten, gone).getParent()).getVisibility());
		}
		act(underwritten, "查看");
		Intent view = shadowOf(index).getNextStartedActivity();
		assertEquals(QuoteMenuActivity.class.getName(), view.getComponent().getClassName());
		assertEquals("M20240003", ((OrderVO) view.getSerializableExtra("order")).getOrderNo());
		assertEquals("policy", view.getStringExtra("from"));
		// 查看 opens the quote from the policy side for display. 修改 below instead marks it with
		// copy_slip.
		assertTrue(view.getBooleanExtra("isShow", false) && view.getBooleanExtra("isCopySlip", false));
		act(popup(index, 2), "修改");
		Intent edit = shadowOf(index).getNextStartedActivity();
		assertEquals("copy_slip", edit.getStringExtra("copy_slip"));
		assertEquals("policy", edit.getStringExtra("from"));
		act(popup(index, 0), "复制报价");
		Intent copy = shadowOf(index).getNextStartedActivity();
		assertEquals("M20240001", ((OrderVO) copy.getSerializableExtra("order")).getOrderNo());
		assertTrue(copy.getBooleanExtra("isCopySlip", false) && copy.getBooleanExtra("hasProposal", false));
		act(popup(index, 0), "订单详情");
		// Unlike the actions above, 订单详情 starts its screen only after a back-end call, hence the
		// wait.
		waitUntil(() -> shadowOf(index).peekNextStartedActivity() != null);
		Intent detail = shadowOf(index).getNextStartedActivity();
		assertEquals(QuoteMenuActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getBooleanExtra("isCopySlip", false));
		// the stand-in's order has no proposal yet
		assertFalse(detail.hasExtra("hasProposal"));
	}

	/** The latest dialog once it is no progress dialog: the call behind it has been answered. */
	private static AlertDialog answered() {
		// A progress dialog shows while a call runs, so the first latest dialog that is not one
		// carries the answer.
		waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void thePopupShowsThePaymentCodeTheStandInGaveTheUnderwrittenOrder() {
		PrecisionCalIndexActivity index = orders();
		// The payment code is asked of the back end for order 2, which answers with a payment
		// number and a fee.
		act(popup(index, 2), "支付码");
		AlertDialog code = answered();
		JsonObject order = backEnd.list("orders").get(2).getAsJsonObject();
		assertEquals("PAP3101202400003", text(code, R.id.tv_payApplyNo));
		assertEquals(order.get("identityCode").getAsString(), text(code, R.id.tv_identityCode));
		assertEquals("5630.75", text(code, R.id.tv_payFee));
		// The copy button puts the number and the code on the clipboard together in one labelled
		// line.
		code.findViewById(R.id.btn_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) index.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("支付号:PAP3101202400003,支付验证码:" + order.get("identityCode").getAsString(), clipboard.getText().toString());
		// the order now awaits payment
		click(index, "查询");
		// Showing the code moves the order to status "4" at the back end, and the repeated query
		// must show this in row 2.
		waitUntil(() -> index.orderAdapter != null && index.orderAdapter.getCount() == 4 && "4".equals(((OrderVO) index.orderAdapter.getItem(2)).getUnderWriteStatus()));
	}

	@Test
	public void thePopupSubmitsAProposalToUnderwritingAndShowsItsStatus() {
		PrecisionCalIndexActivity index = orders();
		// Row 1 is a proposal still waiting to be submitted; its status dialog names the insured
		// 王五.
		act(popup(index, 1), "核保查询");
		AlertDialog status = answered();
		assertEquals("王五", text(status, R.id.order_name));
		assertEquals("待提交核保", text(status, R.id.valid_date));
		status.dismiss();
		act(popup(index, 1), "提交核保");
		AlertDialog submitted = answered();
		assertEquals("提交核保成功", shadowOf(submitted).getMessage().toString());
		submitted.dismiss();
		// asked about once submitted, the proposal is underwritten (the stand-in's rule) and not submitted again
		act(popup(index, 1), "核保查询");
		assertEquals("通过", text(answered(), R.id.valid_date));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		act(popup(index, 1), "提交核保");
		// A second submission is refused with a message, since the status is no longer 待提交核保.
		assertEquals("该投保单不是待提交核保状态", shadowOf(answered()).getMessage().toString());
	}

	@Test
	public void aRowSharesTheQuoteTextTheStandInWroteBySmsToTheInsuredAndByWeChat() throws Exception {
		List<BaseReq> shares = new ArrayList<BaseReq>();
		// The application's wxApi field is replaced by reflection with a proxy that records every
		// sendReq request. The proxy answers true when it records a request and false for any
		// other method.
		Field wxApi = EstarDdApplication.class.getDeclaredField("wxApi");
		wxApi.setAccessible(true);
		wxApi.set(EstarDdApplication.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] { IWXAPI.class },
				(proxy, method, args) -> method.getName().equals("sendReq") && shares.add((BaseReq) args[0])));
		PrecisionCalIndexActivity index = orders();
		String message = "尊敬的李四：您的车辆沪A12345的报价单M20240001保费合计3120.50元。";
		// The row's message_cancel button opens a share menu as the application's latest popup
		// window, not the activity's filterPopup.
		index.orderAdapter.getView(0, null, index.orderList).findViewById(R.id.message_cancel).performClick();
		waitUntil(() -> shadowOf(index.getApplication()).getLatestPopupWindow() != null && shadowOf(index.getApplication()).getLatestPopupWindow().isShowing());
		View menu = shadowOf(index.getApplication()).getLatestPopupWindow().getContentView();
		act(menu, "短信");
		Intent sms = shadowOf(index).getNextStartedActivity();
		// The SMS is addressed to the insured's mobile and carries the text the back end wrote for
		// order M20240001.
		assertEquals("smsto:13900139000", sms.getDataString());
		assertEquals(message, sms.getStringExtra("sms_body"));
		act(menu, "微信");
		// The WeChat share is the first recorded request and carries the same text as a text
		// object.
		assertEquals(message, ((WXTextObject) ((SendMessageToWX.Req) shares.get(0)).message.mediaObject).text);
	}

	@Test
	public void aRowWhoseOrderHasNoNumberYetIsStillShown() {
		OrderVO order = new OrderVO();
		order.setOrderNo("");
		order.setLicenseNo("沪G70007");
		order.setQuotationType("1");
		order.setUnderWriteStatus("0");
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// The adapter is built on a bare activity with no list, so this checks the row alone. An
		// empty order number and status "0" still give a row showing the licence and 暂存.
		View row = new OrderListAdapter(screen, Arrays.asList(order), null, 480, null).getView(0, null, null);
		assertEquals("沪G70007", ((TextView) row.findViewById(R.id.Fen)).getText().toString());
		assertEquals("暂存", ((TextView) row.findViewById(R.id.psValueName)).getText().toString());
	}
}

/*
 * Starts the older quote screens directly with hand-built intents and checks what each one shows:
 * the base screen, the step flow with its check icons and its quote, the work-off screens, the
 * underwriting status screen and the clause item. Quotes made here append orders to the back end's
 * shared list. The count taken before each test lets the @After step trim the list back to that
 * size.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlarel.dd.mobile.BackEndTestBase;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteResponseVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.lanlarel.dd.mobile.premium.domain.UndwrtStatusInquiryVO;
import com.lanlarel.stub.server.BackEnd;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older screens nothing in the app starts, each started by an explicit intent. */
public class OlderScreensTest extends BackEndTestBase {

	/**
	 * Size of the shared order list before the test. New orders are appended from this index on.
	 */
	private int orders;

	@Before
	public void logIn() {
		loggedIn();
		orders = backEnd.list("orders").size();
	}

	/** The stand-in keeps the orders as they were: the quotes here add some. */
	@After
	public void dropAddedOrders() {
		while (backEnd.list("orders").size() > orders) {
			// Each pass removes the first order past the old end, until the list is back to its
			// old size.
			backEnd.list("orders").remove(orders);
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Whether the flow shows the check icon beside the step's button. */
	private static boolean checked(PrecisionCal_Flow flow, String step) {
		// The step's button sits in a row whose second child is the check icon.
		View row = (View) PremiumJobsTest.withText(flow.getWindow().getDecorView(), step).getParent();
		return ((ViewGroup) row).getChildAt(1).getVisibility() == View.VISIBLE;
	}

	@Test
	public void theBaseScreenAddsAQuoteThroughTheCarSearchAndHasNoQueryYet() {
		PrecisionCalBaseActivity base = Robolectric.buildActivity(PrecisionCalBaseActivity.class).setup().get();
		assertEquals("订单查询", text(base, R.id.message));
		base.findViewById(R.id.back_footer).performClick();
		assertEquals(PrecisionCal_CarSearch.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
		PremiumJobsTest.withText(base.getWindow().getDecorView(), "查询").performClick();
		assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFlowChecksTheFinishedStepsAndQuotesOnTheStandIn() {
		// the main menu loads the cost configuration the result screen reads
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The test waits until the "cost" preferences entry exists before the result screen is
		// opened.
		waitUntil(() -> main.getSharedPreferences("cost", 0).contains("cost"));
		PreciseQuoteRequestVO request = new PreciseQuoteRequestVO();
		CarVO car = new CarVO();
		car.setLicenseNo("沪A12345");
		car.setUseNatureCode("8A");
		car.setSeatCount("5");
		car.setNet("1.6");
		car.setActualValue("90000");
		car.setPurchasePrice("100000");
		request.setCar(car);
		PrivyVO holder = new PrivyVO();
		holder.setInsuredFlag("001000");
		holder.setInsuredName("张三");
		holder.setIdentifyType("01");
		request.getPrivy().add(holder);
		KindVO a = new KindVO();
		a.setKindCode("A");
		KindVO bz = new KindVO();
		bz.setKindCode("BZ");
		// Only kinds A and BZ are chosen, and the expected discount 10 takes 10 % off A.
		request.setKinds(Arrays.asList(a, bz));
		request.setExpectDiscount("10");
		PrecisionCal_Flow flow = Robolectric.buildActivity(PrecisionCal_Flow.class,
				new Intent().putExtra("vo", request)).setup().get();
		// the car and the kinds are complete; the holder lacks an ID number; no tax yet
		assertEquals(Arrays.asList(true, false, true, false), Arrays.asList(checked(flow, "车辆信息"),
				checked(flow, "投保人及被保人信息"), checked(flow, "险种信息"), checked(flow, "交强险/车船税")));

		// Quoting posts the request. The test expects PrecisionCal_End to start with the response,
		// and one new order owned by the logged-in agent.
		flow.findViewById(R.id.back_footer).performClick();
		waitUntil(() -> shadowOf(flow).peekNextStartedActivity() != null);
		Intent result = shadowOf(flow).getNextStartedActivity();
		assertEquals(PrecisionCal_End.class.getName(), result.getComponent().getClassName());
		PreciseQuoteResponseVO response = (PreciseQuoteResponseVO) result.getSerializableExtra("preciseQuoteResponseVO");
		// The new order sits right at the old end of the list.
		JsonObject order = backEnd.list("orders").get(orders).getAsJsonObject();
		assertEquals(order.get("orderNo").getAsString(), response.getOrderNo());
		assertEquals(agent().get("userCode").getAsString(), order.get("staffCode").getAsString());
		// A 1.2 % of the price 100000 = 1200, 10 % off = 1080; BZ 950
		assertEquals("2030.00", response.getDdh().getSumPremium());
		PrecisionCal_End end = Robolectric.buildActivity(PrecisionCal_End.class, result).setup().get();
		assertEquals(response.getOrderNo(), text(end, R.id.orderNo));
	}

	@Test
	public void theFlowAsksForBZBeforeTheTaxStepAndShowsTheStandInsRefusal() {
		PreciseQuoteRequestVO request = new PreciseQuoteRequestVO();
		PrecisionCal_Flow flow = Robolectric.buildActivity(PrecisionCal_Flow.class,
				new Intent().putExtra("vo", request)).setup().get();
		// With no BZ cover chosen, the tax step is refused with a dialog, and nothing starts.
		PremiumJobsTest.withText(flow.getWindow().getDecorView(), "交强险/车船税").performClick();
		assertEquals("代缴车船税，请选投保交强险", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(flow).getNextStartedActivity());
		// no kinds chosen: the stand-in refuses the quote and the flow shows why
		flow.findViewById(R.id.back_footer).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请选择投保险别".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertNull(shadowOf(flow).getNextStartedActivity());
	}

	@Test
	public void theWorkOffScreensHoldTheQuoteTheyAreGiven() {
		PreciseQuoteResponseVO quote = new PreciseQuoteResponseVO();
		quote.setOrderNo("M20240001");
		Intent intent = new Intent().putExtra("preciseQuoteResponseVO", quote);
		// The client and promissory screens read the response under "preciseQuoteResponseVO",
		// while the flow screen reads it under "workOfVO".
		assertEquals("M20240001", Robolectric.buildActivity(PrecisionCal_WorkOff_Client.class, intent).setup().get()
				.preciseQuoteResponse.getOrderNo());
		assertEquals("M20240001", Robolectric.buildActivity(PrecisionCal_WorkOff_Promissory.class, intent).setup().get()
				.preciseQuoteResponse.getOrderNo());
		PrecisionCal_WorkOff_Flow flow = Robolectric.buildActivity(PrecisionCal_WorkOff_Flow.class,
				new Intent().putExtra("workOfVO", quote)).setup().get();
		assertEquals("M20240001", flow.preciseQuoteResponse.getOrderNo());
		// Masks the soft input mode down to its state bits, which the flow sets to always hidden.
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
				flow.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
	}

	@Test
	public void theUnderwritingStatusScreenShowsTheStandInsAnswer() throws Exception {
		// A raw envelope that asks underInquery about a proposal the back end has seeded.
		String asked = "{\"head\":{\"function\":\"submitCore\",\"method\":\"underInquery\"},\"data\":{\"proposalNo\":\"P3101202400002\"}}";
		String answer = HttpUtil.postForText(BackEnd.base() + "/mobile", asked, 40);
		// Only the "data" member is mapped onto the status object, which reaches the screen as
		// "usiv".
		UndwrtStatusInquiryVO status = new Gson().fromJson(JsonParser.parseString(answer).getAsJsonObject().get("data"), UndwrtStatusInquiryVO.class);
		UndwrtStatusInquiryShowActivity screen = Robolectric.buildActivity(UndwrtStatusInquiryShowActivity.class,
				new Intent().putExtra("usiv", status)).setup().get();
		// the seeded proposal awaits its submission to underwriting
		assertEquals("王五", text(screen, R.id.inquiry_undwrt_name));
		assertEquals("待提交核保", text(screen, R.id.inquiry_undwrt_status));
		PremiumJobsTest.withText(screen.getWindow().getDecorView(), "返回").performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theClauseItemShowsTheClauseAndClosesOnATouch() {
		// The first seeded clause; its name, text and code are passed as extras.
		JsonObject clause = backEnd.list("engages").get(0).getAsJsonObject();
		Intent intent = new Intent().putExtra("name", clause.get("clauseName").getAsString())
				.putExtra("clause", clause.get("clauseDesc").getAsString()).putExtra("code", clause.get("clauseCode").getAsString());
		SperlItemviewActivity item = Robolectric.buildActivity(SperlItemviewActivity.class, intent).setup().get();
		assertEquals("指定驾驶员", text(item, R.id.sperl_item_name));
		assertEquals("本保单指定驾驶员为：", text(item, R.id.sperl_item_clause));
		assertEquals("T0001", text(item, R.id.sperl_item_code));
		long now = SystemClock.uptimeMillis();
		// A single ACTION_UP touch at the current uptime is enough to close the item.
		item.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(item.isFinishing());
	}
}

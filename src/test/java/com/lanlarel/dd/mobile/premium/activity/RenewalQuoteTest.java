/*
 * Tests one-key renewal (一键续保). The policy detail is built from a MyPolicyVo that carries only the
 * number and a task status. The test waits until the detail has loaded, clicks the renewal button,
 * and takes the quote screen it starts. One test checks that the tabs are prefilled with the
 * policy's car and covers, plus the next period and the renewed policy number. The other checks
 * that a policy without a car is refused with a toast and the quote screen finishes.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.MyPolicyVo;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyAddActivity;
import com.lanlarel.dd.mobile.premium.domain.KindVO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The one-key renewal (一键续保) of a policy detail: the precise quote filled for the policy's next period. */
public class RenewalQuoteTest extends QuoteScreens {

	/** The main menu (it loads the cost configuration), then the detail of the policy as the policy list
	 *  opens it, loaded, and its 一键续保 clicked: the quote screen once the renewal call is answered. */
	private static QuoteMenuActivity renew(String policyNo) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The detail and quote screens need the cost configuration, so the wait must end before
		// they are built.
		waitUntil(() -> main.getSharedPreferences("cost", 0).contains("cost"));
		MyPolicyVo policy = new MyPolicyVo();
		policy.setPolicyNo(policyNo);
		policy.setTaskstatus("1");
		MyPolicyAddActivity detail = Robolectric.buildActivity(MyPolicyAddActivity.class,
				new Intent(main, MyPolicyAddActivity.class).putExtra("myPolicyVo", policy)).setup().get();
		// Once the detail shows the policy number, the renewal button acts on loaded data.
		waitUntil(() -> policyNo.equals(text(detail, R.id.myPolicy_policy_no_id)));
		button(detail, "一键续保").performClick();
		// open waits for the renewal call's progress dialog, so the tabs are filled before the
		// assertions.
		return open(detail, QuoteMenuActivity.class);
	}

	@Test
	public void oneKeyRenewalFillsTheTabsWithThePolicysCarCoversAndNextPeriod() {
		QuoteMenuActivity quote = renew("PDAA202431010007");
		assertEquals("保单详情", text(quote, R.id.back));
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		assertEquals("沪A10007", text(car.licenseNoEdit));
		assertEquals("LFV2A21K0A3000007", text(car.frameNoEdit));
		assertEquals("赵敏", text(car.insuredNameEdit));
		assertEquals("02", value(car.licenseTypeSpinner));
		assertEquals("85", value(car.useNatureSpinner));
		assertEquals("客车", text(car.carKindText));
		// the policy ends on the 5th three months on: the next year starts the day after
		LocalDate start = LocalDate.now().plusMonths(3).withDayOfMonth(6);
		assertEquals(start.toString(), text(PrecisionCal_KindInfo.startDateView));
		assertEquals(start.plusYears(1).minusDays(1).toString(), text(PrecisionCal_KindInfo.endDateView));
		PrecisionCal_KindInfo kind = page(PrecisionCal_KindInfo.class);
		assertTrue(kind.vehicleLossCheck.isChecked() && kind.thirdPartyLiabilityCheck.isChecked());
		assertEquals("150000", text(PrecisionCal_KindInfo.thirdPartyAmount));
		// the tabs hand the renewed covers on as a new quote's
		quote.findViewById(R.id.kind_tb).performClick();
		assertEquals(kind, shown(quote));
		List<String> kinds = new ArrayList<String>();
		for (KindVO k : quote.request.getKinds()) {
			// Each kind is formatted code:amount:flag in the request's list order, giving the
			// expected string below.
			kinds.add(k.getKindCode() + ":" + k.getAmount() + ":" + k.getKindFlag());
		}
		assertEquals("[A:150000:0, B:300000.0:1]", kinds.toString());
		assertEquals("PDAA202431010007", quote.request.getRenewPolicyNo());
	}

	@Test
	public void aPolicyWithNoCarIsRefusedAndTheQuoteCloses() {
		// an accident policy's detail offers 一键续保 too
		QuoteMenuActivity quote = renew("PEAC202431010011");
		// The refusal appears as a toast, with no dialog and no quote made.
		assertEquals("保单没有车辆信息，不能一键续保", ShadowToast.getTextOfLatestToast());
		assertTrue(quote.isFinishing());
	}
}

/*
 * Checks the personal and team premium screens of the logged-in agent against seeded figures, then
 * picks a month in the calendar dialog and checks the reloaded amounts. The last test stores an
 * agent code the back end does not know and expects the server's message as a toast, with the
 * screen closing.
 */
package com.lanlarel.dd.mobile.salary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.salary.SalaryScreens;

import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PremiumQueryActivityTest extends SalaryScreens {

	/** The month before this one (this one in January): its fee in the seed, A1001's and the team's. */
	private static final int PICKED = Math.max(1, YearMonth.now().getMonthValue() - 1);
	/**
	 * True only in January, when max pins PICKED to 1. The expected values then stay those already
	 * shown. In May, for example, PICKED is 4, the month item passed is 3 and the figures change.
	 */
	private static final boolean THIS_MONTH = PICKED == YearMonth.now().getMonthValue();

	@Test
	public void personalPremiumShowsThisMonthAndTheMonthPicked() {
		PremiumQueryActivity query = open(new Intent(RuntimeEnvironment.getApplication(), PremiumQueryActivity.class).putExtra("isSalaryMenu", true));
		assertEquals("薪资业绩", text(query, R.id.titile_right_btn));
		assertEquals("张三", text(query, R.id.user_name));
		assertEquals("12000.00元", text(query, R.id.month_premium));
		assertEquals("3000.00元", text(query, R.id.month_accrued));
		assertEquals(View.VISIBLE, query.findViewById(R.id.month_details).getVisibility());

		query.findViewById(R.id.month).performClick();
		// Month items are zero-based, so month PICKED is item PICKED - 1. Year item 0 is the first
		// year on the wheel.
		pick(0, PICKED - 1);
		assertEquals(THIS_MONTH ? "12000.00元" : "8000.00元", text(query, R.id.month_premium));
		// The details block is expected only while the current month is shown.
		assertEquals(THIS_MONTH ? View.VISIBLE : View.GONE, query.findViewById(R.id.month_details).getVisibility());
	}

	@Test
	public void teamPremiumSumsTheTeamsMembers() {
		TeamPremiumQueryActivity team = open(TeamPremiumQueryActivity.class);
		assertEquals("浦东一组", text(team, R.id.salary_sas_orgaText));
		assertEquals("团队长:张三", text(team, R.id.salary_sas_underOrganText));
		assertEquals("17000.00元", text(team, R.id.salary_sas_premiumText));
		assertEquals("4200.00元", text(team, R.id.salary_sas_jinbaofeiText));

		team.findViewById(R.id.salary_sas_dateText).performClick();
		pick(0, PICKED - 1);
		// The team total for the picked month is asserted on its own, and in January it stays
		// equal to the current month's total.
		assertEquals(THIS_MONTH ? "17000.00元" : "12000.00元", text(team, R.id.salary_sas_premiumText));
	}

	@Test
	public void anUnknownAgentGetsTheServersMessageAndTheScreenCloses() {
		// The stored userCode is what the screen queries with. commit writes synchronously, so the
		// value is in place before the activity opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("userCode", "X9").commit();
		PremiumQueryActivity query = open(PremiumQueryActivity.class);
		assertEquals("没有查到X9", ShadowToast.getTextOfLatestToast());
		// The toast carries the back end's message naming the code, and the screen finishes itself
		// rather than staying empty.
		assertEquals(true, query.isFinishing());
	}
}

/*
 * Follows the company premium screen to one centre's ranking and then to that centre's staff. It
 * toggles between yearly and monthly figures and changes centre through the picker screen's
 * result. The second test grows the shared agent list past one page to check the paging control,
 * and restores the list afterwards.
 */
package com.lanlarel.dd.mobile.salary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.salary.SalaryScreens;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CompanyPremiumQueryActivityTest extends SalaryScreens {

	@Test
	public void companyToCentreToItsStaffByYearOrMonthAndAnotherCentre() {
		CompanyPremiumQueryActivity company = open(CompanyPremiumQueryActivity.class);
		assertEquals(1, company.adapter.getCount());
		assertEquals(View.GONE, company.emptyLayout.getVisibility());
		// A null view is enough here because only position 0 is used. The click fires the centre
		// intent, which carries the branch code.
		company.listView.performItemClick(null, 0, 0);
		Intent centreIntent = next(company);
		assertEquals("3101", centreIntent.getStringExtra("code"));

		CompanyCenterActivity centre = open(centreIntent);
		assertEquals("上海分公司", text(centre, R.id.text_title));
		assertEquals("年保费排行（共2家）", text(centre, R.id.rank_title));
		centre.orgList.performItemClick(null, 0, 0);
		// The first ranked centre's row starts the staff list, opened from the intent it fired.
		CompanyCenterListActivity staff = open(next(centre));
		assertEquals("浦东中支", text(staff, R.id.fee_role));
		assertEquals("张三", staff.currentFees.get(0).getUserName());

		// The month button reloads the staff figures through click, which waits for the load to be
		// answered before the amounts are read.
		click(staff.findViewById(R.id.radioButton_mouth));
		assertEquals("12000.00", staff.currentFees.get(0).getRealFee());
		assertEquals("5000.00", staff.currentFees.get(1).getRealFee());

		staff.findViewById(R.id.btn_switch).performClick();
		// The picker is started for a result, so its intent comes from the for-result queue. The
		// picker's result is fed back by hand with request code 44, which must match the code the
		// staff screen asked with.
		Intent pickerIntent = shadowOf(staff).getNextStartedActivityForResult().intent;
		CompanyItemviewActivity picker = open(pickerIntent);
		((ListView) picker.findViewById(R.id.basis_roundup)).performItemClick(null, 1, 0);
		shadowOf(staff).receiveResult(pickerIntent, 44, shadowOf(picker).getResultIntent());
		// Delivering the result starts a reload for the newly chosen centre, so the test waits for
		// it to settle before reading names.
		waitUntil(SalaryScreens::settled);
		assertEquals("浦西中支", text(staff, R.id.fee_role));
		assertEquals("王五", staff.currentFees.get(0).getUserName());
	}

	@Test
	public void aCentreOfMoreThanAHundredShowsTheRestOnMore() {
		JsonArray agents = backEnd.list("agents");
		int seeded = agents.size();
		// 101 extra agents are placed under one centre code. The first page holds 100, leaving
		// exactly one for the more control, so the count goes 100 and then 101.
		for (int i = 0; i < 101; i++) {
			JsonObject agent = new JsonObject();
			agent.addProperty("userCode", "B" + i);
			agent.addProperty("userName", "新人" + i);
			agent.addProperty("orgCode", "31019900");
			agent.addProperty("teamCode", "T09");
			agents.add(agent);
		}
		try {
			// The staff screen is opened straight by intent with an empty centre list, since only
			// the code and name extras are needed to load its staff.
			CompanyCenterListActivity staff = open(new Intent(RuntimeEnvironment.getApplication(), CompanyCenterListActivity.class)
					.putExtra("thirdOrglist", new ArrayList<Object>()).putExtra("thirdOrgCode", "31019900").putExtra("thirdname", "新中支"));
			// Runs twice. After the month switch the pages start again, so the same 100-then-101
			// sequence must hold for the monthly figures too.
			for (int round = 0; round < 2; round++) {
				assertEquals(100, staff.listAdapter.getCount());
				assertEquals(View.VISIBLE, staff.emptyLayout.getVisibility());
				// emptyLayout serves as the more control here: it is visible while a page remains
				// and gone after the last one.
				click(staff.emptyLayout);
				assertEquals(101, staff.listAdapter.getCount());
				assertEquals(View.GONE, staff.emptyLayout.getVisibility());
				// the month figures start their pages afresh
				click(staff.findViewById(R.id.radioButton_mouth));
			}
		} finally {
			// The added agents are removed from the shared list even when an assertion fails, so
			// later tests see only the seed. Removing at index seeded each time trims the tail one
			// element at a time.
			while (agents.size() > seeded) {
				agents.remove(seeded);
			}
		}
	}
}

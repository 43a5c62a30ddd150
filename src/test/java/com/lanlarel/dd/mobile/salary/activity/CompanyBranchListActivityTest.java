/*
 * Walks the branch list for the previous month down to the centres of one branch, checking the
 * totals and per-row figures the seeded back end supplies. It then switches the date spinner and
 * checks that exactly one reload follows and no second load is started.
 */
package com.lanlarel.dd.mobile.salary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.salary.SalaryScreens;

import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class CompanyBranchListActivityTest extends SalaryScreens {

	/**
	 * Reads a TextView inside a list row, because rows are separate view trees that the
	 * activity-level text helper cannot reach.
	 */
	private static String cell(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void branchesOfADateThenTheCentresOfOne() {
		CompanyBranchListActivity branches = open(CompanyBranchListActivity.class);
		// The screen is expected to default to the month before the current one, in YearMonth's
		// string form. For example, in June it selects May of the same year.
		String latest = YearMonth.now().minusMonths(1).toString();
		assertEquals("请选择您想查看的分公司 （共2家）", text(branches, R.id.hintuse_label));
		assertEquals("合计", text(branches, R.id.name));
		assertEquals("43000.00", text(branches, R.id.premium));
		assertEquals(latest, branches.branchSpinner.getSelectedItem());
		View shanghai = branches.listView.getChildAt(0);
		assertEquals("36000", cell(shanghai, R.id.bmi_padding_marketPTFYCGFText));
		assertEquals("15.00%", cell(shanghai, R.id.bmi_padding_marketPTFGDText));

		// The click goes to the organisation name inside the row, not through the list's item
		// click. The intent it fires carries the branch code and the same date to the centre
		// screen.
		shanghai.findViewById(R.id.bmi_orgNameText).performClick();
		Intent centreIntent = next(branches);
		assertEquals("3101", centreIntent.getStringExtra("code"));
		assertEquals(latest, centreIntent.getStringExtra("date"));
		// The centre screen is opened from the very intent the branch row fired, so it receives
		// the code and date extras checked above.
		CompanyThirdBranchListActivity centres = open(centreIntent);
		assertEquals("中支（共2家）", text(centres, R.id.center_label));
		assertEquals("36000.00", text(centres, R.id.premium));
		View puxi = centres.listView.getChildAt(1);
		assertEquals("浦西中支", cell(puxi, R.id.itema3));
		assertEquals("——", cell(puxi, R.id.itema10));
		assertEquals("150,000", cell(centres.listView.getChildAt(0), R.id.itema10));

		// another date: loads it, and the dates bound anew start no further load
		branches.branchSpinner.setSelection(1);
		ShadowLooper.idleMainLooper();
		waitUntil(SalaryScreens::settled);
		// Dialogs shown are counted after settling, then again after a sleep and another idle.
		// Equal counts show that binding the new month's dates did not fire the spinner listener
		// into a second load, which would have added a dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		SystemClock.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertEquals(YearMonth.now().minusMonths(2).toString(), branches.selectedBranch);
		// For the earlier month, the second branch row shows the same dash seen on the second
		// centre row.
		assertEquals("——", cell(branches.listView.getChildAt(1), R.id.itema10));
	}
}

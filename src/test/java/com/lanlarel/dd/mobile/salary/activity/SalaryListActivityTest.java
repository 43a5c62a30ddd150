/*
 * Checks the salary list's default month and its paging of two rows at a time over a widened
 * range. It also checks the detail screen's amounts for a seeded record. A record of another agent
 * must give a connection-error toast and close the detail screen.
 */
package com.lanlarel.dd.mobile.salary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.salary.SalaryScreens;

import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SalaryListActivityTest extends SalaryScreens {

	@Test
	public void aMonthRangeListsTheSalariesTwoAtATime() {
		SalaryListActivity list = open(SalaryListActivity.class);
		YearMonth last = YearMonth.now().minusMonths(1);
		// The default label shows last month without zero padding, while a picked month is padded
		// to two digits: 3月 by default, 03月 after picking.
		assertEquals(last.getYear() + "年" + last.getMonthValue() + "月", text(list, R.id.start_time_text));
		assertEquals(1, list.salaryAdapter.getCount());
		assertEquals(0, list.listView.getFooterViewsCount());

		list.minDateText.performClick();
		YearMonth from = last.minusMonths(2);
		// The year wheel is expected to start three years before the current one, so the index is
		// the offset from there. With from in the current year the index is 3. When the current
		// month is January to March, from falls in the previous year and the index is 2.
		pick(from.getYear() - (YearMonth.now().getYear() - 3), from.getMonthValue() - 1);
		assertEquals(from.getYear() + "年" + String.format("%02d", from.getMonthValue()) + "月", text(list, R.id.start_time_text));
		click(withText(list, "查询"));
		assertEquals(2, list.salaryAdapter.getCount());
		// Three salaries match the range and two are shown per page. totalCount comes from the
		// answer, not from the rows loaded.
		assertEquals(3, list.totalCount);
		// The footer loads the third row and is then removed, because no rows remain.
		click(list.footerView);
		assertEquals(3, list.salaryAdapter.getCount());
		assertEquals(0, list.listView.getFooterViewsCount());
		// The start month of the range is the last row, so the rows run from the newest month
		// down.
		assertEquals(from.toString(), ((com.lanlarel.dd.mobile.jsonvo.ResultSalaryVO) list.salaryAdapter.getItem(2)).getCalMonth());

		list.listView.performItemClick(null, 0, 0);
		Intent detail = next(list);
		assertEquals(SalaryDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the record id, which is S1 for the first row.
		assertEquals("S1", detail.getStringExtra("id"));
	}

	@Test
	public void theDetailShowsTheMonthsMoney() {
		SalaryDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), SalaryDetailActivity.class).putExtra("id", "S1"));
		assertEquals("￥ 8650.50", text(detail, R.id.salary));
		assertEquals("￥ 3000.00", text(detail, R.id.baseSalary));
		assertEquals("￥ 4350.50", text(detail, R.id.extractFee));
		assertEquals("￥ 0.00", text(detail, R.id.supplyBaseSalary));
		assertEquals("我的薪资", text(detail, R.id.leftbtn));
		assertTrue(!detail.isFinishing());
	}

	@Test
	public void anotherAgentsSalaryIsRefusedAndTheDetailCloses() {
		SalaryDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), SalaryDetailActivity.class).putExtra("id", "S4"));
		// The refusal surfaces as the generic connection-error toast, not a message about
		// ownership.
		assertEquals("连接服务器异常，请重新连接!", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
	}
}

/*
 * Walks the assessment list from its default range to a wider one picked in the date dialog, pages
 * it with the footer, then opens the first row's detail and checks its formatted fields.
 */
package com.lanlarel.dd.mobile.performance.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.salary.SalaryScreens;

import java.time.YearMonth;

import org.junit.Test;

public class SalaryPerformanceActivityTest extends SalaryScreens {

	@Test
	public void assessmentsOfARangeTwoAtATimeAndOnesDetail() {
		SalaryPerformanceActivity list = open(SalaryPerformanceActivity.class);
		YearMonth last = YearMonth.now().minusMonths(1);
		// The default start is the first day of the month before the current one, written as
		// year年month月01日.
		assertEquals(last.getYear() + "年" + last.getMonthValue() + "月01日", text(list, R.id.sp_min_date));
		assertEquals(1, list.adapter.getCount());

		list.startDateText.performClick();
		YearMonth from = last.minusMonths(2);
		// The year column starts three years before the current year, so this index is the offset
		// of from's year. The month index is zero-based, and day index 0 is the first.
		pick(from.getYear() - (YearMonth.now().getYear() - 3), from.getMonthValue() - 1, 0);
		click(withText(list, "查询"));
		assertEquals(2, list.adapter.getCount());
		// The wider query shows two rows, and the footer loads one more. That third row starts on
		// the first day of the picked month.
		click(list.footerView);
		assertEquals(3, list.adapter.getCount());
		assertEquals(from.atDay(1).toString(), list.performances.get(2).getStartDate());

		list.listView.performItemClick(null, 0, 0);
		Intent detailIntent = next(list);
		assertEquals("P1", detailIntent.getStringExtra("id"));
		SalaryPerformanceDetailActivity detail = open(detailIntent);
		assertEquals("月度", text(detail, R.id.sp_assess_frequency));
		assertEquals("92 分", text(detail, R.id.sp_assess_score));
		assertEquals("优秀", text(detail, R.id.sp_assess_evaluate));
		assertEquals("120.00%", text(detail, R.id.sp_premium_complete_rate));
		assertEquals("晋升", text(detail, R.id.sp_adjust_rank));
		LinearLayout items = (LinearLayout) detail.findViewById(R.id.sp_items);
		assertEquals(2, items.getChildCount());
		assertEquals("保费收入", ((TextView) items.getChildAt(0).findViewById(R.id.sp_items_name)).getText().toString());
	}
}

/*
 * Checks where each salary menu button leads, that closed features only toast, and which company
 * buttons the stored role and company code reveal.
 */
package com.lanlarel.dd.mobile.salary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.performance.activity.SalaryPerformanceActivity;
import com.lanlarel.dd.mobile.salary.SalaryScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SalaryMenuActivityTest extends SalaryScreens {

	/**
	 * Built without an intent, so the menu reads whatever the user preferences hold at that
	 * moment. Each case of the second test therefore gets a fresh menu.
	 */
	private static SalaryMenuActivity menu() {
		return Robolectric.buildActivity(SalaryMenuActivity.class).setup().get();
	}

	@Test
	public void theMenuOpensEachScreenAndTheClosedOnesSaySo() {
		SalaryMenuActivity menu = menu();
		assertEquals("保费业绩", text(menu, R.id.head_tv_title));
		String[][] buttons = { { "我的薪资", SalaryListActivity.class.getName() }, { "个人保费", PremiumQueryActivity.class.getName() },
				{ "团队保费", TeamPremiumQueryActivity.class.getName() }, { "个人考核", SalaryPerformanceActivity.class.getName() } };
		// next consumes each click's intent, so each pass reads only its own button's intent. The
		// button label serves as the failure message.
		for (String[] button : buttons) {
			withText(menu, button[0]).performClick();
			Intent started = next(menu);
			assertEquals(button[0], button[1], started.getComponent().getClassName());
		}
		// One of the clicks in the loop also raises the closed-feature toast while still starting
		// its screen.
		assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.imagebutton_top).performClick();
		// The top image button starts the personal premium screen flagged as opened from the
		// salary menu.
		assertTrue(next(menu).getBooleanExtra("isSalaryMenu", false));
		menu.findViewById(R.id.team).performClick();
		assertEquals(CompanyBranchListActivity.class.getName(), next(menu).getComponent().getClassName());
		// Reset so the next assertion sees only the toast from the closed button, which starts
		// nothing.
		ShadowToast.reset();
		withText(menu, "分单业绩").performClick();
		assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
		assertEquals(null, next(menu));
	}

	@Test
	public void roleOrCompanyPrefixShowTheCompanyButtons() {
		// comRole, makeCompany, the visibility of both buttons (0 shown, 8 gone)
		String[][] cases = { { "1", "44010000", "0" }, { "2", "31120000", "0" }, { "0", "44010000", "8" }, { "0", "31030000", "0" } };
		for (String[] c : cases) {
			RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
					.putString("comRole", c[0]).putString("makeCompany", c[1]).commit();
			SalaryMenuActivity menu = menu();
			int shown = Integer.parseInt(c[2]);
			// Both buttons always share one visibility. The role and code pair is the failure
			// message.
			assertEquals(c[0] + c[1], shown, menu.findViewById(R.id.imagebutton_top).getVisibility());
			assertEquals(shown, menu.findViewById(R.id.team).getVisibility());
		}
	}
}
